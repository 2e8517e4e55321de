/*
 * Side bar of radio buttons that switches the main screens through a FragmentController and
 * reports user-driven switches as statistics events. In normal mode the program-library, player
 * and user-center buttons switch to their fragments. In back mode, set with
 * setBackNavigation(true), the program-library button acts as a back arrow and the player button
 * adds a player detail page. The mode is kept as a Boolean tag on the program-library and player
 * buttons and read in the shared checked listener. A WeakHandler message later checks the empty
 * button so that a back or detail tap does not stay checked, and ignoreNextCheck mutes the report
 * for the tab check that follows a back press.
 */
package com.pelvolio.auto.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.edog.car.R;
import com.pelvolio.auto.base.BaseFragment;
import com.pelvolio.auto.base.FragmentController;
import com.pelvolio.auto.fragment.PlayerDetailFragment;
import com.pelvolio.auto.fragment.PlayerFragment;
import com.pelvolio.auto.fragment.UserCenterFragment;
import com.pelvolio.auto.fragment.programlibrary.ProgramLibraryFragment;
import com.pelvolio.auto.home.MainActivity;
import com.pelvolio.auto.util.ViewUtil;
import com.pelvolio.auto.util.WeakHandler;
import com.pelvolio.sdk.core.statistics.CommonEvent;
import com.pelvolio.sdk.core.statistics.StatisticsManager;

import java.util.ArrayList;

public class SideNavigation extends LinearLayout implements WeakHandler.Callback {

    private RadioButton programLibRadio;

    private RadioButton playerRadio;

    private RadioButton userCenterRadio;

    /**
     * Checked by handleMessage to move the selection off the tabs; it has no checked listener, so
     * checking it starts no fragment switch.
     */
    private RadioButton emptyRadio;

    /**
     * Set by a back press on the program-library button. The next check of program library, player
     * or user center then skips its statistics report and clears the flag.
     */
    private boolean ignoreNextCheck;

    /**
     * Page code used by reportSecondPageEvent; nothing is sent while it is null or empty.
     */
    private String secondPageCode;

    /**
     * Every message sent here, whatever its what value, ends in handleMessage checking the empty
     * button.
     */
    private WeakHandler handler = new WeakHandler<>(this);

    public SideNavigation(Context context) {
        super(context);
        initViews();
    }

    public SideNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SideNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SideNavigation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    @Override
    public void handleMessage(Message msg) {
        setNavigationChecked(R.id.navigation_empty_radioButton);
    }

    /**
     * 导航栏选中了某个Item
     */
    public interface OnNavigationSelectedListener {
        void onNavigationSelected(int checkedId);
    }

    private ArrayList<OnNavigationSelectedListener> navigationListeners = new ArrayList<>();

    public void addNavigationListener(SideNavigation.OnNavigationSelectedListener onNavigationSelectedListener) {
        // Duplicates are ignored, so a listener added twice is still called once per selection.
        if (!navigationListeners.contains(onNavigationSelectedListener)) {
            navigationListeners.add(onNavigationSelectedListener);
        }
    }

    public void removeNavigationListener(SideNavigation.OnNavigationSelectedListener onNavigationSelectedListener) {
        if (navigationListeners.contains(onNavigationSelectedListener)) {
            navigationListeners.remove(onNavigationSelectedListener);
        }
    }

    private void notifyNavigationSelected(int checkedId) {
        // Loops over a copy so a listener can add or remove listeners during its callback without
        // disturbing this loop, and null entries are skipped.
        ArrayList<OnNavigationSelectedListener> onNavigationSelectedListeners = (ArrayList<OnNavigationSelectedListener>) this.navigationListeners.clone();
        int size = onNavigationSelectedListeners.size();
        for (int i = 0; i < size; i++) {
            OnNavigationSelectedListener navigationSelectedListener = onNavigationSelectedListeners.get(i);
            if (navigationSelectedListener != null) {
                navigationSelectedListener.onNavigationSelected(checkedId);
            }
        }
    }

    private void initViews() {
        View parentView = inflate(getContext(), R.layout.layout_navigation, this);
        programLibRadio = (RadioButton) parentView.findViewById(R.id.navigation_program_lib_radioButton);
        // Tags start as false, meaning normal mode. The checked listener casts these tags to
        // boolean, so they must be set before the first check.
        programLibRadio.setTag(false);
        playerRadio = (RadioButton) parentView.findViewById(R.id.navigation_player_radioButton);
        playerRadio.setTag(false);
        userCenterRadio = (RadioButton) parentView.findViewById(R.id.navigation_user_center_radioButton);
        emptyRadio = (RadioButton) parentView.findViewById(R.id.navigation_empty_radioButton);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 切换导航栏,作为返回箭头，或显示3个主页
     *
     * @param changeToBackNavigation true 返回箭头, false 3个主页
     */
    public void setBackNavigation(boolean changeToBackNavigation) {
        // Both tags are updated because the listener reads programLibRadio's tag even when
        // handling the player button.
        programLibRadio.setTag(changeToBackNavigation);
        playerRadio.setTag(changeToBackNavigation);
        if (changeToBackNavigation) {
            programLibRadio.setButtonDrawable(R.drawable.selector_navigation_back);
            ViewUtil.setVisibility(userCenterRadio, View.GONE);
            // Unchecking lets a later tap check the button again and fire the listener, and the
            // queued message then checks the empty button.
            programLibRadio.setChecked(false);

            handler.sendEmptyMessage(0);
        } else {
            programLibRadio.setButtonDrawable(R.drawable.selector_navigation_program_lib);
            ViewUtil.setVisibility(userCenterRadio, View.VISIBLE);
        }
    }

    public void setSecondPageCode(String secondPageCode) {
        this.secondPageCode = secondPageCode;
    }

    /**
     * 设置导航栏的 radio 图片的背景图片，选中状态
     *
     * @param checkId 导航栏中的一个，id为
     *                {@link com.edog.car.R.id#navigation_program_lib_radioButton}
     *                {@link com.edog.car.R.id#navigation_player_radioButton}
     *                {@link com.edog.car.R.id#navigation_user_center_radioButton}
     *                {@link com.edog.car.R.id#navigation_empty_radioButton}
     */
    public void setNavigationChecked(int checkId) {
        // Ids other than these four are ignored. Checking one of the three tab buttons runs the
        // listener from setOnCheckedChangedListener just as a tap would, so it may switch
        // fragments and report events.
        switch (checkId) {
            case R.id.navigation_program_lib_radioButton:
                programLibRadio.setChecked(true);
                break;
            case R.id.navigation_player_radioButton:
                playerRadio.setChecked(true);
                break;
            case R.id.navigation_user_center_radioButton:
                userCenterRadio.setChecked(true);
                break;
            case R.id.navigation_empty_radioButton:
                emptyRadio.setChecked(true);
                break;
        }
    }

    /**
     * 设置导航栏的 radio 图片的背景图片，未选中状态
     *
     * @param checkId 导航栏3个Tab中的一个，id为
     *                {@link com.edog.car.R.id#navigation_program_lib_radioButton}
     *                {@link com.edog.car.R.id#navigation_player_radioButton}
     *                {@link com.edog.car.R.id#navigation_user_center_radioButton}
     */
    public void setNavigationUnChecked(int checkId) {
        // The empty button has no case here, and other ids are ignored.
        switch (checkId) {
            case R.id.navigation_program_lib_radioButton:
                programLibRadio.setChecked(false);
                break;
            case R.id.navigation_player_radioButton:
                playerRadio.setChecked(false);
                break;
            case R.id.navigation_user_center_radioButton:
                userCenterRadio.setChecked(false);
                break;
        }
    }

    /**
     * 绑定RadioButton的状态改变时的处理
     *
     */
    public void setOnCheckedChangedListener(final FragmentController fragmentMgr) {
        // 设置RadioButton的状态改变时的处理
        final CompoundButton.OnCheckedChangeListener onCheckedChangedListener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the button that becomes checked is handled; the callback for the button
                // that loses its check does nothing.
                if (isChecked) {
                    MainActivity mainActivity = (MainActivity) fragmentMgr.getActivity();
                    switch (buttonView.getId()) {
                        case R.id.navigation_program_lib_radioButton:
                            boolean back = (boolean) buttonView.getTag();
                            if (back) {
                                // The flag stays set until the next tab check and mutes that
                                // check's report, since the empty-button check queued below has no
                                // listener.
                                ignoreNextCheck = true;

                                BaseFragment fragment = fragmentMgr.getCurrentFragment();
                                // Drops any pending empty-button message so that only the one sent
                                // below runs.
                                handler.removeCallbacksAndMessages(null);
                                // If the current fragment handles the back press, the activity is
                                // left alone; otherwise the activity's onBackPressed runs. Both
                                // paths queue a check of the empty button.
                                if (fragment != null && fragment.handleBackPressed()) {
                                    handler.sendEmptyMessage(0);
                                } else {
                                    handler.sendEmptyMessage(0);
                                    mainActivity.onBackPressed();
                                }
                            } else {
                                // Listeners are told before the fragment switch happens.
                                notifyNavigationSelected(R.id.navigation_program_lib_radioButton);
                                fragmentMgr.switchFragment(ProgramLibraryFragment.class);
                                if (!ignoreNextCheck) {
                                    reportNavigationEvent(1);
                                }
                                ignoreNextCheck = false;
                            }

                            break;
                        case R.id.navigation_player_radioButton:
                            // Back mode is read from the program-library tag, not from this
                            // button's own tag.
                            if ((boolean) programLibRadio.getTag()) {
                                Fragment fragment = fragmentMgr.getCurrentFragment();
                                // In back mode the detail page is added only when the current
                                // fragment is not a PlayerFragment; otherwise nothing happens and
                                // ignoreNextCheck keeps its value.
                                if (!(fragment instanceof PlayerFragment)) {
                                    if (!ignoreNextCheck) {
                                        reportNavigationEvent(2);
                                        reportSecondPageEvent();
                                    }
                                    ignoreNextCheck = false;
                                    fragmentMgr.addFragment(PlayerDetailFragment.class);
                                    // After 500 ms the empty button is checked, so the player
                                    // button is free to fire this listener on a later tap.
                                    handler.sendEmptyMessageDelayed(0, 500);
                                }
                            } else {
                                fragmentMgr.switchFragment(PlayerFragment.class);
                                if (!ignoreNextCheck) {
                                    reportNavigationEvent(2);
                                }
                                ignoreNextCheck = false;
                            }

                            break;
                        case R.id.navigation_user_center_radioButton:
                            fragmentMgr.switchFragment(UserCenterFragment.class);
                            if (!ignoreNextCheck) {
                                reportNavigationEvent(3);
                            }
                            ignoreNextCheck = false;
                            break;
                        case R.id.navigation_home_radioButton:
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            mainActivity.startActivity(intent);

                            ignoreNextCheck = false;
                            handler.sendEmptyMessageDelayed(0, 500);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        programLibRadio.setOnCheckedChangeListener(onCheckedChangedListener);
        playerRadio.setOnCheckedChangeListener(onCheckedChangedListener);
        userCenterRadio.setOnCheckedChangeListener(onCheckedChangedListener);
    }

    /**
     * 上报导航事件
     *
     * @param eventType
     */
    private void reportNavigationEvent(int eventType) {
        // eventType is 1 for program library, 2 for player and 3 for user center, as passed from
        // the checked listener.
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setEventCode("300001");
        commonEvent.setEventType(String.valueOf(eventType));
        StatisticsManager.getInstance().reportEventToServer(commonEvent);
    }

    /**
     * 上报二级页事件
     */
    private void reportSecondPageEvent() {
        // Skipped until a page code has been set through setSecondPageCode.
        if (!TextUtils.isEmpty(secondPageCode)) {
            CommonEvent commonEvent = new CommonEvent();
            commonEvent.setEventCode("300002");
            commonEvent.setPageCode(secondPageCode);
            StatisticsManager.getInstance().reportEventToServer(commonEvent);
        }
    }

    /**
     * Gives callers the buttons themselves, and changing their checked state runs the same
     * listener logic as a tap.
     */
    public RadioButton getNavigationProgramLib() {
        return programLibRadio;
    }

    public RadioButton getNavigationPlayer() {
        return playerRadio;
    }

    public RadioButton getNavigationUserCenter() {
        return userCenterRadio;
    }

}
