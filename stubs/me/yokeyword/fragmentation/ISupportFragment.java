// Stand-in for Fragmentation's ISupportFragment (not served here): a fragment that the fragment stack starts, pops and tells about visibility and back presses.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {

    /** Launch modes of {@link ExtraTransaction#start(ISupportFragment, int)}. */
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;

    SupportFragmentDelegate getSupportDelegate();

    ExtraTransaction extraTransaction();

    void onEnterAnimationEnd(Bundle savedInstanceState);

    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    FragmentAnimator onCreateFragmentAnimator();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    void onNewBundle(Bundle args);

    boolean onBackPressedSupport();
}
