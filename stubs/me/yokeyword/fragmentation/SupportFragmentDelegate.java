// Stand-in for Fragmentation's SupportFragmentDelegate (not served here): follows its fragment's lifecycle to tell it when it becomes visible or invisible (the first time also onLazyInitView), when it has entered, and which animations its starts and pops use.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {

    private final ISupportFragment support;
    private final Fragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentActivity activity;
    private Bundle savedInstanceState;
    private boolean supportVisible;
    private boolean firstVisible = true;

    public SupportFragmentDelegate(ISupportFragment support) {
        this.support = support;
        this.fragment = (Fragment) support;
    }

    public void onAttach(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    /** Without enter animations the fragment has entered once its activity is created. */
    public void onActivityCreated(final Bundle savedInstanceState) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    support.onEnterAnimationEnd(savedInstanceState);
                }
            }
        });
    }

    public void onResume() {
        if (!fragment.isHidden() && fragment.getUserVisibleHint()) {
            dispatchSupportVisible(true);
        }
    }

    public void onPause() {
        dispatchSupportVisible(false);
    }

    public void onHiddenChanged(boolean hidden) {
        if (fragment.isResumed()) {
            dispatchSupportVisible(!hidden);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment.isResumed()) {
            dispatchSupportVisible(isVisibleToUser);
        }
    }

    /** The support library keeps the hidden state of fragments itself. */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyView() {
        firstVisible = true;
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    private boolean isParentVisible() {
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return parent == null || (!parent.isHidden() && parent.getUserVisibleHint());
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == supportVisible || (visible && !isParentVisible())) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            support.onSupportVisible();
            if (firstVisible) {
                firstVisible = false;
                support.onLazyInitView(savedInstanceState);
            }
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment && child.isResumed() && !child.isHidden()
                        && child.getUserVisibleHint()) {
                    ((ISupportFragment) child).getSupportDelegate().dispatchSupportVisible(visible);
                }
            }
        }
        if (!visible) {
            support.onSupportInvisible();
        }
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onNewBundle(Bundle args) {
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    /** The default of the activity: no animation. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    /** Loads the animation of the fragment's animator for a start (open) or pop (close). */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        FragmentAnimator animator = support.onCreateFragmentAnimator();
        if (animator == null || activity == null) {
            return null;
        }
        int id;
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            id = enter ? animator.getEnter() : animator.getExit();
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            id = enter ? animator.getPopEnter() : animator.getPopExit();
        } else {
            return null;
        }
        return id == 0 ? null : AnimationUtils.loadAnimation(activity, id);
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(fragment.getFragmentManager(), support);
    }
}
