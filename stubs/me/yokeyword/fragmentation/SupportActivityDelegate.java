// Stand-in for Fragmentation's SupportActivityDelegate (not served here): runs the activity's fragment stack and hands back presses to the top fragment first.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class SupportActivityDelegate {

    private final FragmentActivity activity;

    public SupportActivityDelegate(ISupportActivity support) {
        this.activity = (FragmentActivity) support;
    }

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    /** A transaction taken from the top fragment of the activity. */
    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(fm(), getTopFragment());
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(fm());
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        new ExtraTransaction(fm(), null).loadRootFragment(containerId, toFragment, addToBackStack);
    }

    /** Starts the fragment above the top fragment. */
    public void start(ISupportFragment toFragment) {
        extraTransaction().start(toFragment);
    }

    /** Shows the fragment and hides the other fragments of the activity. */
    public void showHideFragment(ISupportFragment showFragment) {
        new ExtraTransaction(fm(), null).showHideFragment(showFragment);
    }

    public void pop() {
        new ExtraTransaction(fm(), null).pop();
    }

    /** Offers the back press to the visible top fragment and its children; true if one took it. */
    boolean dispatchBackPressed() {
        return dispatchBackPressed(fm());
    }

    private boolean dispatchBackPressed(FragmentManager fm) {
        for (int i = fm.getFragments().size() - 1; i >= 0; i--) {
            Fragment fragment = fm.getFragments().get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isHidden()) {
                return dispatchBackPressed(fragment.getChildFragmentManager())
                        || ((ISupportFragment) fragment).onBackPressedSupport();
            }
        }
        return false;
    }
}
