/*
 * Shows the settings screen as a grid of items and turns each tap into a skin picker, a
 * sound-quality picker, an about page, a network- and safety-gated suggestion dialog, a
 * preferences fragment, or a fragment carried by the item. initFromBundle wires the grid, reads
 * span counts, registers a component observer and attaches the presenter. The SettingView methods
 * fill the grid or open a picker from the item lists they receive. Orientation changes go through
 * updateOrientation into updateView, which sets padding and span count and refreshes an open
 * suggestion dialog. Both pickers share the dialogFragment field, and the observer registered here
 * is removed in onDestroy.
 */
package com.pelvolio.kradio.setting;

import android.content.res.Configuration;
import android.os.Bundle;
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

import com.pelvolio.kradio.common.ObserverHub;
import com.pelvolio.kradio.common.base.BaseSkinAppCompatActivity;
import com.pelvolio.kradio.common.EventReporter;
import com.pelvolio.kradio.common.helper.SkinPrefs;
import com.pelvolio.kradio.common.widget.ItemSpacingDecoration;
import com.pelvolio.kradio.component.ComponentCallback2;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.LayoutBinder;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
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

public class SettingActivity extends BaseSkinAppCompatActivity implements SettingView {

    @BindView(R.id.activity_root_layout)
    ConstraintLayout mActivityRootLayout;
    @BindView(R.id.rv_setting_content)
    RecyclerView mRvSettingContent;
    @BindView(R.id.setting_main_layout)
    ConstraintLayout mRootLayout;
    @BindView(R.id.back_view)
    ImageView mBackView;

    private SettingItemAdapter settingAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Kept in a field so onDestroy removes the same instance it registered.
     */
    SettingFragUserObserver userObserver;
    /**
     * Loaded by name and possibly null; updateView treats null as no multi-window adjustment.
     */
    public LayoutBinder layoutBinder;
    /**
     * Read from integer resources in initFromBundle; updateView picks one of the three per
     * orientation and screen shape.
     */
    private int portSpanCount;
    private int landSpanCount;
    private int landLongSpanCount;
    private String tag = "SettingFragment";
    private int currentOrientation = -1;
    private boolean isActive = true;
    private boolean isVisible = true;

    /**
     * 皮肤及音质选择对话框
     */
    private DialogFragment dialogFragment;

    /**
     * Goes through createPresenter, so overriding that protected method is enough to change the
     * presenter.
     */
    protected IPresenter onCreatePresenter() {
        return createPresenter();
    }

    @Override
    public String getPageId() {
        return "122114";
    }

    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void changeViewLayoutForStatusBar(View contentView) {

    }

    @Override
    public void initViews() {
    }

    @Override
    public void initFromBundle(Bundle savedInstanceState) {
        // The back arrow simply closes this activity.
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        portSpanCount = ResUtil.getInteger2(R.integer.settings_grid_port_screen_span_count);
        landSpanCount = ResUtil.getInteger2(R.integer.settings_grid_land_screen_span_count);
        landLongSpanCount = ResUtil.getInteger2(R.integer.settings_grid_land_long_screen_span_count);
        // The 6 is only a starting span; updateOrientation a few lines below replaces it with a
        // resource-driven count.
        gridLayoutManager = new GridLayoutManager(SettingActivity.this, 6);
        mRvSettingContent.setLayoutManager(gridLayoutManager);
        settingAdapter = createAdapter();
        mRvSettingContent.setAdapter(settingAdapter);
        // Every tap goes to onSettingItemClick with just the item; view, view type and position
        // are dropped.
        settingAdapter.setOnItemClickListener((view, viewType, settingItem, position) -> onSettingItemClick(settingItem));
        mRvSettingContent.addItemDecoration(new ItemSpacingDecoration(ResUtil.getDimenPixelSize(R.dimen.m14),
                ResUtil.getDimenPixelSize(R.dimen.m14), true));
        // Runs before layoutBinder is loaded below, so this first pass always takes the plain span
        // counts without the multi-window check.
        updateOrientation(getResources().getConfiguration().orientation);
        userObserver = new SettingFragUserObserver();
        // Registered under "SubscribeComponent"; onDestroy removes it under the same name.
        DynamicComponentObservers.addObserver("SubscribeComponent",
                userObserver);
        layoutBinder = (LayoutBinder) FlavorImplLoader.newImpl("KradioMultiWindowImpl");
        // The cast assumes the presenter came from createPresenter.
        if (presenter != null) {
            ((SettingPresent) presenter).attach();
        }
        applyRootLayout(mActivityRootLayout);
    }

    protected SettingPresent createPresenter() {
        return new SettingPresent(this);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // "voice" is the tag showQualityItems shows its picker under, so only an open quality
        // picker has its list reset when the window mode changes.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("voice");
        if (fragment != null && fragment instanceof DialogFragment) {
            DialogFragment df = (DialogFragment) fragment;
            if (df.getDialog() != null && df.getDialog().isShowing()) {
                RecyclerViewUtil.resetRecyclerView((RecyclerView) df.getDialog().findViewById(R.id.dialog_fullscreen_rv));
            }
        }
    }

    private class SettingFragUserObserver implements DynamicComponent, ComponentCallback2 {

        @Override
        public boolean onCall(ComponentEvent event) {
            String action = event.getAction();
            Log.d("SettingFragUserObserver", "actionName = " + action);
            // Only "BACKTYPE_SWITCH" is acted on, and only for a bound user; every event returns
            // false whether handled or not.
            switch (action) {
                case "BACKTYPE_SWITCH":
                    if (UserManager.getInstance().isUserBound()) {
                        showCustomizeDialog();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public Boolean shouldActionRunOnMainThread(String action, ComponentSession session) {
            // Answers TRUE for every action, whatever the session.
            return Boolean.TRUE;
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

    private void updateView(boolean isLand) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mRootLayout);
        Log.i(tag, "updateView isLand:" + isLand);
        if (isLand) {
            boolean longScreen = isLongScreen();
            Log.i(tag, "updateView longScreen:" + longScreen);
            // When the binder reports true it has handled the grid itself, and the resource span
            // counts below are skipped.
            boolean multi = layoutBinder != null && layoutBinder.adjustForMultiWindow(gridLayoutManager, this);
            Log.i(tag, "updateView multi:" + multi);
            if (!multi) {
                // Example: a 1920-wide, 720-high screen counts as long and gets landLongSpanCount;
                // a 1280-wide one does not.
                if (longScreen) {
                    gridLayoutManager.setSpanCount(landLongSpanCount);
                } else {
                    gridLayoutManager.setSpanCount(landSpanCount);
                }
            }
        } else {
            gridLayoutManager.setSpanCount(portSpanCount);
        }
        Log.i(tag, "updateView mPortSpanCount:" + portSpanCount);
        constraintSet.applyTo(mRootLayout);
        // settingDialog is only set by the safety-warning item, so this refresh touches that
        // dialog alone.
        if (settingDialog != null && settingDialog.isShowing()) {
            settingDialog.refreshLayout(isLand);
        }
    }

    /**
     * 是否长屏
     */
    private boolean isLongScreen() {
        // Example: width 1920 with no navigation bar over height 720 gives about 2.67, so long;
        // 1280 over 720 gives about 1.78, so not long.
        return (DisplayUtil.getScreenWidth() - DisplayUtil.getNavigationBarHeight()) / DisplayUtil.getScreenHeight() >= 2;
    }

    private SettingItemAdapter createAdapter() {
        return new SettingItemAdapter();
    }

    private void onSettingItemClick(SettingItem settingItem) {
        // Dispatches on the item's state code; the type check after the switch runs independently,
        // so one tap can both hit a case here and open a fragment.
        switch (settingItem.getState()) {
            // 皮肤
            case 14:
                if (presenter != null) {
                    ((SettingPresent) presenter).onSkinClicked();
                }
                break;
            // 关于我们
            case 10:
                // Sends this activity as the "context" param with the "startActivity" tag, the
                // same shape SettingComponent reads to start an activity.
                ComponentSession.builder("UserCenterAboutUsComponent")
                        .setTag("startActivity")
                        .putParam("context", this)
                        .build().clearCallback();
                break;
            // 行车安全警示
            case 11:

                // An unsafe state only shows a toast; a safe state without network does nothing at
                // all.
                if (isVehicleSafe()) {
                    //条件判断网络是否连接，没有就不跳转
                    if (NetworkUtil.isNetworkAvailable(this)) {
                        // Stored in the field so updateView can refresh it when the orientation
                        // changes.
                        settingDialog = new SuggestDialog(SettingActivity.this, R.style.CustomDialog);
                        settingDialog.show();
                    }
                } else {
                    ToastUtil.showMessageRes(this, R.string.vehicle_safety_warning_str);
                }
                break;
            // 音质
            case 12:
                if (presenter != null) {
                    ((SettingPresent) presenter).onQualityClicked();
                }

                break;
            case 17:
                // Users who are not bound get no preferences screen; the settings screen closes
                // instead.
                if (UserManager.getInstance().isUserBound()) {
                    NoopLogger.trackInfo("k.prefer", "onClick: SettingItem.ITEM_FUNCTION_PREFERENCES");
                    showCustomizeDialog();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
        // Only items of type 21 whose data is a BaseFragment open a fragment; other data is
        // ignored.
        if (settingItem.getType() == 21) {
            Object data = settingItem.getData();
            if (data instanceof BaseFragment) {
                BaseFragment fragment = (BaseFragment) data;
                showFragment(fragment);
            }
        }
    }

    private void showFragment(BaseFragment fragment) {
        // Skips a fragment already added, so a repeated tap does not load it a second time.
        if (fragment.isAdded()) {
            return;
        }

        loadRootFragment(R.id.fragment_container, fragment, false, false);
    }

    @Override
    public void showSkinItems(List<SkinAndQualityAdapter.Item> items) {
        SkinAndQualityAdapter adapter = new SkinAndQualityAdapter();
        adapter.setDataList(items);
        // Preselects the skin currently in use so the picker opens on it.
        adapter.setSelectedSkin(SkinCompatManager.getInstance().getCurSkinName());
        adapter.setOnItemClickListener((v, viewType, item, position) -> {
            adapter.setSelectedSkin(item.skinKey);
            SkinCompatManager.getInstance().loadSkin(item.skinKey, new SkinCompatManager.SkinLoaderListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    // 皮肤切换以后需要重新设置封面图片drawable
                    ImageLoader.getInstance().setDefaultDrawables(
                            ResUtil.getDrawable2(R.drawable.media_default_pic),
                            ResUtil.getDrawable2(R.drawable.media_default_pic));
                    // Observers are told only after the skin has loaded and the default cover
                    // drawables have been replaced.
                    ObserverHub.getInstance().notifyObservers();
                }

                @Override
                public void onFailed(String s) {

                }
            }, 0);

            // Saved right after loadSkin is called rather than inside onSuccess, so the name is
            // stored even if loading later fails.
            SkinPrefs.saveSkinName(SettingActivity.this, item.skinKey);
            // The field is read when the tap happens, by which time it holds the picker assigned
            // below, or whichever picker was shown after it.
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        });

        dialogFragment = new Dialogs.Builder()
                .setType(1)
                .setGravity(Gravity.CENTER)
                .setTitle(ResUtil.getString3(R.string.day_or_night_mode))
                .setAdapter(adapter)
                .create();
        dialogFragment.show(getSupportFragmentManager(), "day_or_night");
    }

    @Override
    public void showQualityItems(List<SkinAndQualityAdapter.Item> items) {
        SkinAndQualityAdapter adapter = new SkinAndQualityAdapter();
        adapter.setDataList(items);
        // Preselects the tone quality currently set.
        adapter.setSelectedToneQuality(ToneQualityHelper.getInstance().getToneQuality());
        adapter.setOnItemClickListener((v, viewType, item, position) -> {
            adapter.setSelectedPosition(position);

            // The new quality is applied first and then reported with the same value.
            ToneQualityHelper.getInstance().setToneQuality(item.toneQuality);
            EventReporter.reportCode(item.toneQuality);

            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        });

        dialogFragment = new Dialogs.Builder()
                .setType(1)
                .setGravity(Gravity.CENTER)
                .setTitle(ResUtil.getString3(R.string.sound_quality))
                .setAdapter(adapter)
                .create();
        // This tag is what onMultiWindowModeChanged looks up.
        dialogFragment.show(getSupportFragmentManager(), "voice");
    }

    @Override
    public void showSettingItems(List<SettingItem> items) {
        // Replaces the grid's whole item list.
        settingAdapter.setDataList(items);
    }

    @Override
    protected void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        updateOrientation(orientation);
    }

    private void updateOrientation(int orientation) {
        // Left padding makes room for the menu and right padding for the sidebar; top and bottom
        // both use the y40 dimension.
        int menuWidth = DisplayUtil.getMenuWidth(orientation);
        int sidebarWidth = DisplayUtil.getSidebarWidth(orientation);
        int ty40 = ResUtil.getDimenPixelSize(R.dimen.y40);
        mRootLayout.setPadding(menuWidth, ty40, sidebarWidth, ty40);
        Log.i(tag, "showAccordingToScreen...");
        // Orientations other than portrait and landscape get only the padding, with no span
        // update.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
            updateView(false);
            Log.i(tag, "showAccordingToScreen... ORIENTATION:ORIENTATION_PORTRAIT");
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            Log.i(tag, "showAccordingToScreen... ORIENTATION:ORIENTATION_LANDSCAPE");
            updateView(true);
        }
    }

    /**
     * Only the safety-warning item assigns this; updateView refreshes it while it is showing.
     */
    private SuggestDialog settingDialog;

    public void showCustomizeDialog() {
        // Without network nothing happens, and any existing preferences fragment stays.
        if (NetworkUtil.isNetworkAvailable(SettingActivity.this)) {
            Fragment f = getSupportFragmentManager().findFragmentByTag("pre");
            NoopLogger.trackError("k.prefer", "showCustomizeDialog: f=" + f);
            // Any earlier fragment under "pre" is removed before a new one is added under the same
            // tag.
            if (f != null) {
                getSupportFragmentManager().beginTransaction().remove(f).commit();
            }
            PreferencesFragment fragment = new PreferencesFragment();
            // Added without a container view, identified only by the "pre" tag.
            getSupportFragmentManager().beginTransaction()
                    .add(fragment, "pre")
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void applyRootLayout(ConstraintLayout layout) {

    }

    static class SettingItemAdapter extends BaseRecyclerAdapter<SettingItem> {
        @Override
        protected BaseViewHolder<SettingItem> getViewHolder(ViewGroup parent, int viewType) {
            // Every view type inflates the same item_setting layout into a SettingHolder.
            return new SettingHolder(
                    inflate(parent, R.layout.item_setting, viewType));
        }
    }

    static class SettingHolder extends BaseViewHolder {

        @BindView(R.id.iv_setting_item_icon)
        ImageView mIvSettingItemIcon;
        @BindView(R.id.tv_setting_item_name)
        TextView mTvSettingItemName;

        @Override
        public void setupData(Object bean, int position) {
            // Any bean that is not a SettingItem fails here with a ClassCastException.
            bindData((SettingItem) bean, position);
        }

        public SettingHolder(View view) {
            super(view);
        }

        public void bindData(SettingItem item, int position) {
            // Icon and title both come from the item; the views are filled in by
            // SettingActivity$SettingHolder_ViewBinding.
            mIvSettingItemIcon.setImageResource(item.getIconRes());
            mTvSettingItemName.setText(item.getTitle());
        }
    }
}
