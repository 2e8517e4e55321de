// Stand-in for Fragmentation's ExtraTransaction (not served here): starts, replaces and removes fragments on the support FragmentManager, seen from the fragment (or activity top) it was taken from.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class ExtraTransaction {

    static final String ARG_CONTAINER = "fragmentation_arg_container";

    private final FragmentManager fm;
    private final ISupportFragment from;

    ExtraTransaction(FragmentManager fm, ISupportFragment from) {
        this.fm = fm;
        this.from = from;
    }

    private static String tag(Object fragment) {
        return fragment.getClass().getName();
    }

    private static Bundle args(Fragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        return args;
    }

    private int container() {
        int id = from == null ? 0 : args((Fragment) from).getInt(ARG_CONTAINER);
        return id != 0 ? id : android.R.id.content;
    }

    void loadRootFragment(int containerId, ISupportFragment to, boolean addToBackStack) {
        args((Fragment) to).putInt(ARG_CONTAINER, containerId);
        FragmentTransaction ft = fm.beginTransaction().replace(containerId, (Fragment) to, tag(to));
        if (addToBackStack) {
            ft.addToBackStack(tag(to));
        }
        ft.commitAllowingStateLoss();
    }

    void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            args((Fragment) tos[i]).putInt(ARG_CONTAINER, containerId);
            ft.add(containerId, (Fragment) tos[i], tag(tos[i]));
            if (i != showPosition) {
                ft.hide((Fragment) tos[i]);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows the fragment and hides every other fragment of the manager. */
    void showHideFragment(ISupportFragment show) {
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != null && fragment != show) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Pops the top entry of the back stack at once where the manager allows it. */
    void pop() {
        if (fm.getBackStackEntryCount() == 0) {
            return;
        }
        try {
            fm.popBackStackImmediate();
        } catch (IllegalStateException e) {
            fm.popBackStack();
        }
    }

    public void start(ISupportFragment to) {
        start(to, ISupportFragment.STANDARD);
    }

    /**
     * Adds the fragment above the current one (which is hidden) on the back stack. SINGLETOP reuses
     * a top fragment of the same class and SINGLETASK pops back to one; the reused fragment gets
     * the new arguments through onNewBundle.
     */
    public void start(ISupportFragment to, int launchMode) {
        if (launchMode != ISupportFragment.STANDARD) {
            Fragment existing = fm.findFragmentByTag(tag(to));
            if (existing instanceof ISupportFragment
                    && (launchMode == ISupportFragment.SINGLETASK || existing == SupportHelper.getTopFragment(fm))) {
                if (existing != SupportHelper.getTopFragment(fm)) {
                    try {
                        fm.popBackStackImmediate(tag(to), 0);
                    } catch (IllegalStateException e) {
                        fm.popBackStack(tag(to), 0);
                    }
                }
                ((ISupportFragment) existing).onNewBundle(((Fragment) to).getArguments());
                return;
            }
        }
        add(container(), to, true);
    }

    /** Adds the fragment above the current one, which stays shown. */
    public void startDontHideSelf(ISupportFragment to) {
        add(container(), to, false);
    }

    private void add(int containerId, ISupportFragment to, boolean hideFrom) {
        args((Fragment) to).putInt(ARG_CONTAINER, containerId);
        FragmentTransaction ft = fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(containerId, (Fragment) to, tag(to));
        if (from != null && hideFrom) {
            ft.hide((Fragment) from);
        }
        ft.addToBackStack(tag(to)).commitAllowingStateLoss();
    }

    /** Starts the fragment in place of the one this transaction was taken from. */
    public void startWithPop(ISupportFragment to) {
        int containerId = container();
        if (fm.getBackStackEntryCount() > 0 && from == SupportHelper.getTopFragment(fm)) {
            pop();
            new ExtraTransaction(fm, SupportHelper.getTopFragment(fm)).add(containerId, to, true);
            return;
        }
        args((Fragment) to).putInt(ARG_CONTAINER, containerId);
        FragmentTransaction ft = fm.beginTransaction();
        if (from != null) {
            ft.remove((Fragment) from);
        }
        ft.add(containerId, (Fragment) to, tag(to)).commitAllowingStateLoss();
    }

    /** Removes the fragment; with showPreFragment the fragment added before it is shown again. */
    public void remove(ISupportFragment fragment, boolean showPreFragment) {
        FragmentTransaction ft = fm.beginTransaction().remove((Fragment) fragment);
        if (showPreFragment) {
            List<Fragment> fragments = fm.getFragments();
            int index = fragments.indexOf(fragment);
            for (int i = index - 1; i >= 0; i--) {
                if (fragments.get(i) instanceof ISupportFragment) {
                    ft.show(fragments.get(i));
                    break;
                }
            }
        }
        ft.commitAllowingStateLoss();
    }
}
