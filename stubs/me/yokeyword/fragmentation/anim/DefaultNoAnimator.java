// Stand-in for Fragmentation's DefaultNoAnimator (not served here): fragments start and pop without animation.
package me.yokeyword.fragmentation.anim;

public class DefaultNoAnimator extends FragmentAnimator {
}
