// Stand-in for Fragmentation's SupportActivity (not served here): an AppCompatActivity that loads its root fragment, starts and pops fragments and delivers back presses to them.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity implements ISupportActivity {

    final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return mDelegate;
    }

    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    /** The top fragment gets the back press first; {@link #onBackPressedSupport()} gets the rest. */
    @Override
    public final void onBackPressed() {
        if (!mDelegate.dispatchBackPressed()) {
            onBackPressedSupport();
        }
    }

    /** Pops the fragment stack, or finishes the activity when only the root is left. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        mDelegate.loadRootFragment(containerId, toFragment, addToBackStack, allowAnimation);
    }

    public void pop() {
        mDelegate.pop();
    }

    public ISupportFragment getTopFragment() {
        return mDelegate.getTopFragment();
    }
}
