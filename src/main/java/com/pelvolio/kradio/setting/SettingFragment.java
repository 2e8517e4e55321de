/*
 * Shows the settings grid and the list dialogs it opens. initView builds the RecyclerView with a
 * SettingItemAdapter and registers a user observer. initData attaches SettingPresent, which reads
 * the items from SettingModel and hands them back through showSettingItems. A tap goes to
 * handleItemClick, which does one of these: asks the presenter for skin or tone-quality options
 * (they come back through showSkinItems or showQualityItems and open in a dialog), opens the
 * suggestion dialog, opens the preferences fragment, starts a login session, or starts a child
 * fragment. The grid's span count and the root padding follow the screen orientation through
 * showAccordingToScreen and updateLayout.
 */
package com.pelvolio.kradio.setting;

import android.content.res.Configuration;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.component.ComponentCallback2;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.kradio.common.ObserverHub;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.helper.SkinPrefs;
import com.pelvolio.kradio.common.widget.ItemSpacingDecoration;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.LayoutBinder;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.base.ui.BaseFragment2;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.dialog.Dialogs;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.NoopLogger;
import com.pelvolio.kradio.lib.utils.RecyclerViewUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.preferences.PreferencesFragment;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.opensdk.player.logic.util.ToneQualityHelper;

import java.util.List;

import skin.support.SkinCompatManager;

/**
 * 设置 UI
 */

public class SettingFragment extends BaseFragment2 implements SettingView {
    @BindView(R.id.id_rv_setting_content)
    RecyclerView mRvSettingContent;
    private SettingItemAdapter itemAdapter;
    /**
     * Shared by the skin and tone-quality dialogs, so it always holds whichever of the two was
     * created last; each click lambda reads it when the click happens, not when the lambda was
     * built.
     */
    private DialogFragment dialogFragment;
    @BindView(R.id.id_setting_content_rl)
    ConstraintLayout mRootLayout;
    /**
     * Kept so a later orientation change can call refreshLayout on it while it is showing.
     */
    private SuggestDialog settingDialog;

    /**
     * Column counts read from integer resources in initView; updateGridSpan and updateLayout
     * choose between them.
     */
    private int portSpanCount;
    private int landSpanCount;
    private int longLandSpanCount;

    private GridLayoutManager gridLayoutManager;
    private String logTag;
    private SettingFragUserObserver userObserver;

    /**
     * Built by FlavorImplLoader and may be null, which is why updateLayout checks it before use.
     */
    public LayoutBinder multiWindowHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    /**
     * Delegates to newPresenter; that method is protected, so a subclass can supply its own
     * SettingPresent.
     */
    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected SettingPresent newPresenter() {
        return new SettingPresent(this);
    }

    @Override
    public void initView(View view) {
        portSpanCount = ResUtil.getInteger(R.integer.settings_grid_port_screen_span_count);
        landSpanCount = ResUtil.getInteger(R.integer.settings_grid_land_screen_span_count);
        longLandSpanCount = ResUtil.getInteger(R.integer.settings_grid_land_long_screen_span_count);
        // The 6 passed here is only a starting value; updateGridSpan replaces it a few lines
        // later.
        gridLayoutManager = new GridLayoutManager(getContext(), 6);
        mRvSettingContent.setLayoutManager(gridLayoutManager);
        itemAdapter = newItemAdapter();
        mRvSettingContent.setAdapter(itemAdapter);
        // Only the tapped SettingItem is passed on; the view, position and id the listener also
        // receives are ignored.
        itemAdapter.setOnItemClickListener((itemView, position, item, id) -> handleItemClick(item));
        mRvSettingContent.addItemDecoration(new ItemSpacingDecoration(ResUtil.getDimenPixelSize(R.dimen.m14),
                ResUtil.getDimenPixelSize(R.dimen.m14), true));

        // Chooses only between the two landscape counts. The portrait count is applied later, when
        // showAccordingToScreen calls updateLayout(false).
        updateGridSpan();

        // The observer is registered under "SubscribeComponent" and removed under the same key in
        // onDestroy; the two keys must stay identical, or the observer outlives the fragment.
        userObserver = new SettingFragUserObserver();
        DynamicComponentObservers.addObserver("SubscribeComponent", userObserver);
        this.multiWindowHelper = (LayoutBinder) FlavorImplLoader.newImpl("KradioMultiWindowImpl");
    }

    private void updateGridSpan() {
        if (isLongScreen()) {
            gridLayoutManager.setSpanCount(longLandSpanCount);
        } else {
            gridLayoutManager.setSpanCount(landSpanCount);
        }
    }

    /**
     * attach ends in showSettingItems, which uses itemAdapter, so initView must already have run.
     */
    @Override
    protected void initData() {
        if (mPresenter != null) {
            ((SettingPresent) mPresenter).attach();
        }
    }

    private SettingItemAdapter newItemAdapter() {
        return new SettingItemAdapter();
    }

    /**
     * The switch handles the state, and then the type check below runs separately, so a single
     * item can trigger both a state action and a child fragment.
     */
    private void handleItemClick(SettingItem item) {
        switch (item.getState()) {
            // State 14 is the day/night entry from SettingModel; the presenter answers through
            // showSkinItems.
            case 14:
                if (mPresenter != null) {
                    ((SettingPresent) mPresenter).onSkinClicked();
                }
                break;
            // State 11 is the suggestion entry. When resumeCheck() passes, the dialog opens only
            // if the network is up, and nothing happens otherwise. When resumeCheck() fails, a
            // warning toast is shown instead.
            case 11:
                if (resumeCheck()) {
                    if (NetworkUtil.isNetworkAvailable(AppDelegate.getInstance().getApplication())) {
                        settingDialog = new SuggestDialog(getActivity(), R.style.CustomDialog);
                        settingDialog.show();
                    }
                } else {
                    ToastUtil.showMessageRes(AppDelegate.getInstance()
                            .getApplication(), R.string.vehicle_safety_warning_str);
                }
                break;
            // State 17 is the customize entry. A bound user gets the preferences dialog straight
            // away; anyone else is sent to a LoginComponent session.
            case 17:
                if (UserManager.getInstance().isUserBound()) {
                    NoopLogger.trackInfo("k.prefer", "onClick: SettingItem.ITEM_FUNCTION_PREFERENCES");
                    showPreferenceDialog();
                } else {
                    Fragment parentFragment = getParentFragment();
                    // The back type "BACKTYPE_SWITCH" sent here is the same action name that
                    // SettingFragUserObserver.onCall reacts to by opening the preferences dialog.
                    ComponentSession.builder("LoginComponent")
                            .setTag("swith_to_login_frag")
                            .putParam("topfrag", parentFragment)
                            .putParam("backtype", "BACKTYPE_SWITCH")
                            .putParam("backfragindex", 4)
                            .build()
                            .getState();
                }
                break;
            // State 12 asks the presenter for the tone-quality options, which come back through
            // showQualityItems.
            case 12:
                if (mPresenter != null) {
                    ((SettingPresent) mPresenter).onQualityClicked();
                }
                break;
        }

        // Type 21 items carry the screen to open in their data; this only acts when that data is a
        // BaseFragment.
        if (item.getType() == 21) {
            Object data = item.getData();
            if (data instanceof BaseFragment) {
                addChildFragment((BaseFragment) data);
            }
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // "voice" is the tag that showQualityItems gives the tone-quality dialog; if that dialog
        // is showing, its list is reset for the new window size.
        Fragment f = getFragmentManager().findFragmentByTag("voice");
        if (f != null && f instanceof DialogFragment) {
            DialogFragment voiceDialog = (DialogFragment) f;
            if (voiceDialog.getDialog() != null && voiceDialog.getDialog().isShowing()) {
                RecyclerViewUtil.resetRecyclerView((RecyclerView) voiceDialog.getDialog()
                        .findViewById(R.id.dialog_fullscreen_rv));
            }
        }
    }

    /**
     * A fragment that is already added is skipped, so a second tap does not start it twice. The
     * parent fragment must be a BaseFragment, because the new fragment is started through the
     * parent's extraTransaction without hiding this one.
     */
    private void addChildFragment(BaseFragment fragment) {
        if (fragment.isAdded()) {
            return;
        }
        ((BaseFragment) getParentFragment()).extraTransaction().startDontHideSelf(fragment);
    }

    @Override
    public void showSkinItems(List<SkinAndQualityAdapter.Item> items) {
        // A new adapter is built on every call, so the selection state never carries over between
        // openings.
        SkinAndQualityAdapter adapter = new SkinAndQualityAdapter();
        adapter.setDataList(items);
        // Syncs the highlighted row with the skin that SkinCompatManager reports as current.
        adapter.setSelectedSkin(SkinCompatManager.getInstance().getCurSkinName());
        adapter.setOnItemClickListener((itemView, position, item, id) -> {
            adapter.setSelectedSkin(item.skinKey);
            // On success, the image loader's default drawables are set again from resources and
            // ObserverHub observers are notified. The start and failure callbacks do nothing.
            SkinCompatManager.getInstance().loadSkin(item.skinKey, new SkinCompatManager.SkinLoaderListener() {
                @Override
                public void onSuccess() {
                    ImageLoader.getInstance().setDefaultDrawables(ResUtil.getDrawable(R.drawable.media_default_pic),
                            ResUtil.getDrawable(R.drawable.media_default_pic));
                    ObserverHub.getInstance().notifyObservers();
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFailed(String currentSkinName) {

                }
            }, 0);
            // The skin key is saved and the dialog is dismissed right after loadSkin is called,
            // whichever listener callback follows.
            SkinPrefs.saveSkinName(getContext(), item.skinKey);

            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        });

        dialogFragment = new Dialogs.Builder()
                .setType(1)
                .setGravity(Gravity.CENTER)
                .setTitle(ResUtil.getString(R.string.day_or_night_mode))
                .setAdapter(adapter)
                .create();
        // The tag "day_or_night" lets the fragment manager find this dialog.
        dialogFragment.show(getFragmentManager(), "day_or_night");
    }

    @Override
    public void showQualityItems(List<SkinAndQualityAdapter.Item> items) {
        SkinAndQualityAdapter adapter = new SkinAndQualityAdapter();
        adapter.setDataList(items);
        // Preselects the row whose toneQuality matches the player's current setting; see
        // SkinAndQualityAdapter.setSelectedToneQuality.
        adapter.setSelectedToneQuality(ToneQualityHelper.getInstance().getToneQuality());
        // On click the selection moves to id, the player's tone quality is set to the row's value,
        // the value is reported, and the current dialog is dismissed.
        adapter.setOnItemClickListener((view1, position, item, id) -> {
            adapter.setSelectedPosition(id);
            ToneQualityHelper.getInstance().setToneQuality(item.toneQuality);
            ReportManager.reportCode(item.toneQuality);
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        });

        dialogFragment = new Dialogs.Builder()
                .setType(1)
                .setGravity(Gravity.CENTER)
                .setTitle(ResUtil.getString(R.string.sound_quality))
                .setAdapter(adapter)
                .create();
        // Shown under "voice", the tag onMultiWindowModeChanged looks for.
        dialogFragment.show(getFragmentManager(), "voice");
    }

    @Override
    public void showSettingItems(List<SettingItem> items) {
        // Replaces the whole grid content with the presenter's list.
        itemAdapter.setDataList(items);
    }

    /**
     * Reacts only to the "BACKTYPE_SWITCH" action, and only opens preferences if the user is bound
     * by then. onCall always returns false.
     */
    private class SettingFragUserObserver implements DynamicComponent, ComponentCallback2 {
        @Override
        public boolean onCall(ComponentEvent event) {
            final String actionName = event.getActionName();
            Log.d("SettingFragUserObserver", "actionName = " + actionName);
            switch (actionName) {
                case "BACKTYPE_SWITCH":
                    if (UserManager.getInstance().isUserBound()) {
                        showPreferenceDialog();
                    }
                    break;
            }
            return false;
        }

        @Override
        public Boolean shouldActionRunOnMainThread(String actionName, ComponentSession session) {
            return true;
        }

        @Override
        public String getName() {
            return "SettingFragment-UserObserver";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DynamicComponentObservers.removeObserver("SubscribeComponent", userObserver);
    }

    /**
     * isLand is true for landscape. In landscape, a multi-window helper that returns true takes over
     * the span count; otherwise the long or normal landscape count is used. Portrait always uses
     * portSpanCount.
     */
    private void updateLayout(boolean isLand) {
        // The constraint set is copied from the root layout and then applied back to it after the
        // span count has been set.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mRootLayout);
        Log.i(logTag, "updateView isLand:" + isLand);
        if (isLand) {
            boolean longScreen = isLongScreen();
            Log.i(logTag, "updateView longScreen:" + longScreen);
            // In landscape, when the helper returns true, the span count is left as
            // adjustForMultiWindow set it, and the long/normal choice below is skipped.
            boolean multi = multiWindowHelper != null && multiWindowHelper.adjustForMultiWindow(gridLayoutManager, this);
            Log.i(logTag, "updateView multi:" + multi);
            if (!multi) {
                if (longScreen) {
                    gridLayoutManager.setSpanCount(longLandSpanCount);
                } else {
                    gridLayoutManager.setSpanCount(landSpanCount);
                }
            }
        } else {
            gridLayoutManager.setSpanCount(portSpanCount);
        }
        Log.i(logTag, "updateView mPortSpanCount:" + portSpanCount);
        constraintSet.applyTo(mRootLayout);

        // An open suggestion dialog is told the new orientation so it can lay itself out again.
        if (settingDialog != null && settingDialog.isShowing()) {
            settingDialog.refreshLayout(isLand);
        }
    }

    /**
     * Compares usable width to height with integer division, so the fraction is dropped. For
     * example, (1920 − 80) / 720 = 2 counts as long, while 1280 / 720 = 1 does not.
     */
    private boolean isLongScreen() {
        int screenW = DisplayUtil.getScreenWidth() - DisplayUtil.getNavigationBarHeight();
        int screenH = DisplayUtil.getScreenHeight();
        int ratio = screenW / screenH;
        return ratio >= 2;
    }

    @Override
    public String getPageId() {
        return "122114";
    }

    @Override
    public boolean isReportFragment() {
        return true;
    }

    /**
     * Left empty, so nothing here changes v; the root padding is set in showAccordingToScreen
     * instead.
     */
    @Override
    protected void changeViewLayoutForStatusBar(View v) {

    }

    @Override
    protected void addFragmentRootViewPadding(View v) {

    }


    /**
     * Left padding is the menu width and right padding the sidebar width for this orientation,
     * with dimension y40 above and below. Only portrait and landscape go on to update the grid;
     * any other orientation value changes the padding alone.
     */
    @Override
    protected void showAccordingToScreen(int orientation) {
        super.showAccordingToScreen(orientation);
        int leftPadding = DisplayUtil.getMenuWidth(orientation);
        int right = DisplayUtil.getSidebarWidth(orientation);
        int verticalPadding = ResUtil.getDimenPixelSize(R.dimen.y40);
        mRootLayout.setPadding(leftPadding, verticalPadding, right, verticalPadding);
        Log.i(logTag, "showAccordingToScreen...");
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            updateLayout(false);
            Log.i(logTag, "showAccordingToScreen... ORIENTATION:ORIENTATION_PORTRAIT");
        } else if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            Log.i(logTag, "showAccordingToScreen... ORIENTATION:ORIENTATION_LANDSCAPE");
            updateLayout(true);
        }
    }

    /**
     * 显示我的偏好对话框
     */
    public void showPreferenceDialog() {
        // Without a network connection nothing is shown.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            // Any earlier fragment tagged "pre" is removed before a fresh PreferencesFragment is
            // added under the same tag.
            Fragment preFragment = getFragmentManager().findFragmentByTag("pre");
            NoopLogger.trackError("k.prefer", "showCustomizeDialog: f=" + preFragment);
            if (preFragment != null) {
                getFragmentManager().beginTransaction().remove(preFragment).commit();
            }
            PreferencesFragment fragment = new PreferencesFragment();
            getFragmentManager().beginTransaction().add(fragment, "pre").commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Grid adapter for SettingItem rows; each row is inflated from item_setting.
     */
    static class SettingItemAdapter extends BaseRecyclerAdapter<SettingItem> {

        @Override
        protected BaseViewHolder<SettingItem> getViewHolder(ViewGroup parent, int viewType) {
            return new SettingHolder(inflate(parent, R.layout.item_setting, viewType));
        }

    }

    static class SettingHolder extends BaseViewHolder {
        @BindView(R.id.id_iv_setting_item_icon)
        ImageView mIvSettingItemIcon;
        @BindView(R.id.id_tv_setting_item_name)
        TextView mTvSettingItemName;

        @Override
        public void setupData(Object data, int position) {
            bindItem((SettingItem) data, position);
        }

        public SettingHolder(View itemView) {
            super(itemView);
        }

        /**
         * Shows the item's icon resource and title; nothing else about the item is drawn.
         */
        public void bindItem(SettingItem data, int position) {
            mIvSettingItemIcon.setImageResource(data.getIconRes());
            mTvSettingItemName.setText(data.getTitle());
        }
    }
}
