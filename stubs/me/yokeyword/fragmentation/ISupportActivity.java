// Stand-in for Fragmentation's ISupportActivity (not served here): an activity whose fragment stack its delegate runs.
package me.yokeyword.fragmentation;

public interface ISupportActivity {

    SupportActivityDelegate getSupportDelegate();
}
