/*
 * Builds a side navigation bar from a layout. It routes icon clicks through a debounced onClick
 * into checkNavItem, which keeps at most one checked tab id. On a change it swaps that tab's
 * drawable, runs the reselected listeners for the item left behind, and then runs the selected
 * listeners for the new one. changeBackground switches the bar and the main layout between a
 * player background and a normal background, and caches the last state so repeated calls are
 * cheap. Flavor hooks for sizing and custom buttons are created by class name and may be null. An
 * EventBus subscription for skin changes is dropped on detach and restored on attach.
 */
package com.pelvolio.auto.view.nav;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edog.car.R;
import com.pelvolio.auto.flavor.NavigationUIInter;
import com.pelvolio.auto.flavor.OnNavigationSizeChangedInter;
import com.pelvolio.auto.home.MainActivity;
import com.pelvolio.auto.skin.NoSkinImageView;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.ViewUtils;
import com.pelvolio.sdk.core.util.ClazzUtil;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatRelativeLayout;

public class SimpleNavigationUI extends SkinCompatRelativeLayout
        implements View.OnClickListener {
    /**
     * Taps closer together than this many milliseconds are ignored.
     */
    private static final long CLICK_TIME_LIMITE = 100L;
    //搜索
    protected ImageView searchIcon;

    protected ImageView newIcon;
    protected ImageView podcastIcon;
    protected ImageView userCenterIcon;
    protected View playerFrame;
    protected NoSkinImageView playerIcon;
    protected ImageView backIcon;

    protected View navContainer;
    /**
     * Static, so the width computed by the last instance to initialise is the one every reader
     * sees.
     */
    public static int navWidth = 0;
    protected View firstPageContainer;
    protected RelativeLayout secondPageContainer;
    protected OnNavigationSizeChangedInter sizeChangedListener;
    /**
     * 导航栏是否能显示
     */
    protected boolean isNavVisible = false;
    /**
     * 导航栏是否已经加载完成
     */
    protected boolean isReady = false;
    /**
     * 导航栏是否能拿到焦点
     */
    protected boolean isFocusable = true;
    /**
     * 当前被选中的id
     */
    protected int currentCheckedId = -1;
    /**
     * 上次取消选择的id
     */
    protected int lastUncheckedId = -1;

    private View dividerLine;
    private SkinCompatBackgroundHelper skinHelper;

    /**
     * Compared with the elapsed time since lastClickTime in onClick. Protected, so subclasses can
     * change it.
     */
    protected long clickIntervalMs = CLICK_TIME_LIMITE;
    protected long lastClickTime = 0;

    private NavigationUIInter flavorNavUI;

    protected int pageLevel = 1;

    protected ArrayList<OnNavigationItemSelectedListener> selectedListeners = new ArrayList<>();

    protected ArrayList<OnNavigationItemReselectedListener> reselectedListeners
            = new ArrayList<>();

    /**
     * -1 means no background has been applied yet, 0 means the player background and 1 means the
     * normal one. Starting at -1 ensures the first changeBackground call always paints.
     */
    private int currentBgState = -1;

    /**
     * Set only when onDetachedFromWindow unregisters, so onAttachedToWindow does not register a
     * second time after the registration made in initViews.
     */
    private boolean unregisteredOnDetach = false;

    public SimpleNavigationUI(Context context) {
        super(context);
        initViews(context, null);
    }

    public SimpleNavigationUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public SimpleNavigationUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * 初始化图标，标记位，回调等
     *
     * @param context
     */
    protected void initViews(Context context, AttributeSet attrs) {
        setScrollContainer(false);
        // Inflated without attaching so the container width can be set before addView. Views are
        // looked up on the inflated tree, not on this layout.
        View parentView = LayoutInflater.from(context).inflate(R.layout.layout_navigation_new, this, false);

        searchIcon = (ImageView) parentView.findViewById(R.id.iv_nav_search);
        backIcon = (ImageView) parentView.findViewById(R.id.iv_nav_back);
        newIcon = (ImageView) parentView.findViewById(R.id.iv_nav_new);
        podcastIcon = (ImageView) parentView.findViewById(R.id.iv_nav_podcast);
        playerFrame = parentView.findViewById(R.id.iv_nav_player_frame);
        playerIcon = (NoSkinImageView) parentView.findViewById(R.id.iv_nav_player);
        userCenterIcon = (ImageView) parentView.findViewById(R.id.iv_nav_user_center);
        navContainer = parentView.findViewById(R.id.fl_nav);
        firstPageContainer = parentView.findViewById(R.id.rl_nav_first);
        secondPageContainer = (RelativeLayout) parentView.findViewById(R.id.rl_nav_sec);
        dividerLine = parentView.findViewById(R.id.v_line);

        // Every tab, plus back, sends its click here, to onClick.
        searchIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        newIcon.setOnClickListener(this);
        podcastIcon.setOnClickListener(this);
        playerFrame.setOnClickListener(this);
        userCenterIcon.setOnClickListener(this);

        // The result is null-checked in onSizeChanged before use.
        sizeChangedListener = (OnNavigationSizeChangedInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl" +
                ".OnNavigationSizeChangedImpl");

        setNavSize(context);
        // isReady must be true before any click or setPageLevel call has an effect.
        isReady = true;

        addView(parentView);


        //init skinHelper
        skinHelper = new SkinCompatBackgroundHelper(dividerLine);
        // attrs is null when the one-argument constructor is used.
        skinHelper.loadFromAttributes(attrs, 0);
        updateDividerColor();
        //register eventbus
        EventBus.getDefault().register(this);

        //根据apk设置是否改变自定义按钮ui
        flavorNavUI = (NavigationUIInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.NavigationUIImpl");
        if (null != flavorNavUI) {
            flavorNavUI.initRadioNavUI(SimpleNavigationUI.this, newIcon);
        }
    }

    /**
     * 用来设置自定义按钮的显示和隐藏
     *
     * @param visibility
     */
    public void setCustomNavVisibility(int visibility) {
        if (null != flavorNavUI) {
            flavorNavUI.showOrHiddenCustomNavUI(newIcon, visibility);
        }
    }

    private void setNavSize(Context context) {
        // Wide screens get a twelfth of the width, others an eighth, with integer division.
        // Example: 1920 / 12 = 160 and 1366 / 12 = 113.
        int screenWidth = NavigationHelper.getScreenWidth(context);
        if (NavigationHelper.getInstance(context).isWideScreen(context)) {
            navWidth = screenWidth / 12;
        } else {
            navWidth = screenWidth / 8;
        }
        // Both branches set the same width and height, so the screen type matters only through
        // navWidth.
        ViewGroup.LayoutParams lpGroup = navContainer.getLayoutParams();
        if (NavigationHelper.getInstance(context).isWideScreen(context)) {
            lpGroup.width = navWidth;
            lpGroup.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            lpGroup.width = navWidth;
            lpGroup.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        navContainer.setLayoutParams(lpGroup);
        navContainer.postInvalidate();
    }


    @Override
    public void onClick(View v) {
        // lastClickTime starts at 0, so the first tap always passes. Example: taps at 5000 ms and
        // 5050 ms give 50 < 100, so the second is ignored. A tap before isReady is dropped without
        // updating the time.
        final long nowTimePro = SystemClock.elapsedRealtime();
        if ((nowTimePro - lastClickTime) >= clickIntervalMs) {
            if (isReady) {
                lastClickTime = SystemClock.elapsedRealtime();
                final int id = v.getId();
                checkNavItem(id);
            }
        }
    }

    /**
     * 点击相应的Button处理
     *
     * @param id
     */
    protected void checkNavItem(int id) {
        // A player frame selected on level 2 is not in currentCheckedId, so a tab clears it here
        // and is taken even when it is the one recorded.
        if (playerFrame.isSelected() && currentCheckedId != R.id.iv_nav_player_frame && id != R.id.iv_nav_player_frame
                && id != R.id.iv_nav_back && id != R.id.iv_nav_home_back) {
            uncheckNavItem(R.id.iv_nav_player_frame);
            if (currentCheckedId == id) {
                currentCheckedId = -1;
            }
        }
        //search
        if (id == R.id.iv_nav_search && currentCheckedId != id) {
            // Clicking the already checked tab does nothing (unless the block above cleared a
            // level-2 player frame), while back and home-back act every time. The old item is
            // unchecked, with its reselected listeners run, before selected listeners see the new
            // one.
            uncheckNavItem(currentCheckedId);
            currentCheckedId = id;
            searchIcon.setImageResource(R.drawable.selector_navigation_search_checked);
            notifySelected(searchIcon);
            changeBackground(false);
        } else if (id == R.id.iv_nav_new && currentCheckedId != id) {
            //new
            uncheckNavItem(currentCheckedId);
            currentCheckedId = id;

            if (null != flavorNavUI) {
                // A false result means the flavor hook did not restyle the icon, so the default
                // checked drawable is applied.
                boolean flag = flavorNavUI.changeRadioNavUI(newIcon, true);
                if (!flag) {
                    newIcon.setImageResource(R.drawable.selector_navigation_new_checked);
                }
            } else {
                newIcon.setImageResource(R.drawable.selector_navigation_new_checked);
            }

            notifySelected(newIcon);
            changeBackground(false);
        } else if (id == R.id.iv_nav_podcast && currentCheckedId != id) {
            //podcast
            uncheckNavItem(currentCheckedId);
            currentCheckedId = id;
            podcastIcon.setImageResource(R.drawable.selector_navigation_podcast_checked);
            notifySelected(podcastIcon);
            changeBackground(false);
        } else if (id == R.id.iv_nav_user_center && currentCheckedId != id) {
            //mine
            uncheckNavItem(currentCheckedId);
            currentCheckedId = id;
            userCenterIcon.setImageResource(R.drawable.selector_navigation_user_center_checked);
            notifySelected(userCenterIcon);
            changeBackground(false);
        } else if (id == R.id.iv_nav_player_frame && currentCheckedId != id) {//playerFrame
            // On level 2 the previous tab stays recorded and stays checked. The frame is only
            // marked selected, and the first block of checkNavItem clears it on the next tab tap.
            if (pageLevel != 2) {
                //二级页面时不改变当前选中项
                uncheckNavItem(currentCheckedId);
                currentCheckedId = id;
            }
            playerFrame.setSelected(true);

            notifySelected(playerFrame);
            // Only the player frame switches to the player background. Every tab branch restores
            // the normal one.
            changeBackground(true);
        } else if (id == R.id.iv_nav_home_back) {
            // Home-back goes straight to NavigationHelper and notifies no listener.
            if (null != getContext()) {
                NavigationHelper.getInstance(getContext()).backToHome();
            }
        } else if (id == R.id.iv_nav_back) {
            // Back changes no checked state, so its listeners run on every tap that passes the
            // debounce.
            notifySelected(backIcon);
        }

    }

    /**
     * 设置取消其他的Button选中
     *
     * @param id
     */
    protected void uncheckNavItem(int id) {
        // -1, meaning nothing checked, is ignored. Otherwise the id is remembered in
        // lastUncheckedId before its drawable is reset.
        if (id != -1) {
            lastUncheckedId = id;
            if (id == R.id.iv_nav_search) {
                searchIcon.setImageResource(R.drawable.selector_navigation_search_unchecked);
                notifyReselected(searchIcon);
            } else if (id == R.id.iv_nav_new) {
                if (null != flavorNavUI) {
                    boolean flag = flavorNavUI.changeRadioNavUI(newIcon, false);
                    if (!flag) {
                        newIcon.setImageResource(R.drawable.selector_navigation_new_unchecked);
                    }
                } else {
                    newIcon.setImageResource(R.drawable.selector_navigation_new_unchecked);
                }

                notifyReselected(newIcon);
            } else if (id == R.id.iv_nav_podcast) {
                podcastIcon.setImageResource(R.drawable.selector_navigation_podcast_unchecked);
                notifyReselected(podcastIcon);
            } else if (id == R.id.iv_nav_user_center) {
                userCenterIcon.setImageResource(R.drawable.selector_navigation_user_center_unchecked);
                notifyReselected(userCenterIcon);
            } else if (id == R.id.iv_nav_player_frame) {
                playerFrame.setSelected(false);
                // Only the frame's selected state is cleared. playerIcon is not changed here.
                notifyReselected(playerFrame);
            }
        }
    }

    /**
     * 导航item选中的回调
     */
    public interface OnNavigationItemSelectedListener {
        boolean onItemSelected(View view);
    }

    /**
     * 导航item取消选中时的回调
     */
    public interface OnNavigationItemReselectedListener {
        public void onItemReselected(View view);
    }

    /**
     * The listener is appended without a duplicate check. Removal takes out the first equal entry.
     */
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener mOnNavigationItemSelectedListener) {
        selectedListeners.add(mOnNavigationItemSelectedListener);
    }

    public void removeOnNavigationItemSelectedListener(OnNavigationItemSelectedListener mOnNavigationItemSelectedListener) {
        selectedListeners.remove(mOnNavigationItemSelectedListener);
    }

    public void setOnNavigationItemReselectedListener(
            OnNavigationItemReselectedListener mOnNavigationItemReselectedListener) {
        reselectedListeners.add(mOnNavigationItemReselectedListener);
    }

    /**
     * Listeners run in the order they were added, and null entries are skipped.
     */
    protected void notifyReselected(View view) {
        for (OnNavigationItemReselectedListener listener : reselectedListeners) {
            if (listener != null) {
                listener.onItemReselected(view);
            }
        }
    }

    /**
     * Each listener's boolean result is discarded, so every listener runs whatever an earlier one
     * returned.
     */
    protected void notifySelected(View view) {
        for (OnNavigationItemSelectedListener listener : selectedListeners) {
            if (listener != null) {
                listener.onItemSelected(view);
            }
        }
    }

    /**
     * 改变Nav背景样式
     */
    public void changeBackground(boolean isChangeToPlayerBg) {
        // Maps the request to the cached state code: 0 for the player background, 1 for the normal
        // one.
        int value;
        if (isChangeToPlayerBg) {
            value = 0;
        } else {
            value = 1;
        }

        if (currentBgState == value) {
            return;
        }

        // The state is cached before the null checks below, so a call that returns early still
        // blocks a repeat with the same value.
        currentBgState = value;

        // The cast requires the view's context to be a MainActivity. The early return below needs
        // all three conditions to hold at once.
        MainActivity mainActivity = (MainActivity) getContext();
        if (mainActivity == null && navContainer == null && !isReady) {
            return;
        }
        View item = null;
        // The divider is shown first. The normal branch then hides it unless the white skin is
        // active, while the player background always keeps it visible.
        ViewUtils.setVisibility(dividerLine, View.VISIBLE);
        if (isChangeToPlayerBg) {
            navContainer.setBackgroundColor(AppConfig.getColor(getContext(), R.color.transparent_color));
            item = mainActivity.findViewById(R.id.home_main_relativeLayout);
            if (item != null) {
                item.setBackgroundResource(R.drawable.player_bg);
            }
        } else {
            //当前皮肤为白色皮肤时，分割线显示
            String skinResource = skin.support.utils.SkinPreference.getInstance().getSkinName();
            // Only the white skin keeps the divider, and changeSkin applies the same rule when the
            // skin changes later.
            if (!"white.skin".equals(skinResource)) {
                ViewUtils.setVisibility(dividerLine, View.GONE);
            }
            if (getContext() != null) {
                if (null != navContainer) {
                    MainActivity pActivity = (MainActivity) getContext();
                    navContainer.setBackgroundResource(R.drawable.shape_navigation_line_bg);
                    item = pActivity.findViewById(R.id.home_main_relativeLayout);
                }
            }

            if (item != null) {
                item.setBackgroundResource(R.drawable.home_main_bg);
            }
        }
    }

    /**
     * Invoked by EventBus for posts tagged event_skin_change.
     */
    @Subscriber(tag = "event_skin_change")
    private void changeSkin(String skinName) {
        if ("white.skin".equals(skinName)) {
            ViewUtils.setVisibility(dividerLine, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(dividerLine, View.GONE);
        }
    }

    @Override
    protected void detachAllViewsFromParent() {
        super.detachAllViewsFromParent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registers again only after a detach unregistered this view, so the first attach does not
        // repeat the registration from initViews.
        if (unregisteredOnDetach) {
            unregisteredOnDetach = false;
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The EventBus registration is made again in onAttachedToWindow when the view is
        // reattached.
        EventBus.getDefault().unregister(this);
        unregisteredOnDetach = true;
    }

    @Override
    public void applySkin() {
        // skinHelper is created in initViews. Until then only the superclass skin is applied.
        super.applySkin();

        if (null != skinHelper) {
            skinHelper.applySkin();

            updateDividerColor();
        }
    }

    /**
     * Recolours the divider from the skin's nav_gap colour. It is called after the skin helper
     * repaints the divider background, so this colour is the one that stays.
     */
    public void updateDividerColor() {
        //分割线 
        int color = skin.support.content.res.SkinCompatResources.getColor(getContext(), R.color.nav_gap);
        dividerLine.setBackgroundColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (null != sizeChangedListener) {
            sizeChangedListener.onSizeChanged(playerIcon, w, h, oldw, oldh);
        }
    }
}
