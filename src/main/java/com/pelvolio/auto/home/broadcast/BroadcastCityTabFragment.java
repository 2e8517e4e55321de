/*
 * Shows an expandable list of areas (groups) with their radio stations (children), and hands
 * loading, playback and subscribe actions to BroadcastCityPresenter through the BroadcastView
 * methods. The presenter fills CityListAdapter through setData, and showGroup opens a group.
 * Clicking a header collapses it or asks the presenter for its children. Clicking a station either
 * plays it or, in collect mode, fires that row's collect button, which sends a subscribe or
 * unsubscribe action chosen by the row's current state. Player and login events arrive through
 * weakly held listeners that are registered in onCreateView and removed in onDestroyView, and they
 * trigger redraws or a reload of the selected group. In navigation mode, remembered focus
 * positions and a press counter drive D-pad behaviour: focus is restored, and repeated DOWN at the
 * bottom jumps back to the top.
 */
package com.pelvolio.auto.home.broadcast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edog.car.R;
import com.pelvolio.auto.base.BaseFragment;
import com.pelvolio.auto.base.mvp.BaseMvpFragment;
import com.pelvolio.auto.base.mvp.BasePresenter;
import com.pelvolio.auto.common.BroadcastFocusLog;
import com.pelvolio.auto.contract.BroadcastView;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.home.mine.login.LoginListener;
import com.pelvolio.auto.home.mine.login.LoginManager;
import com.pelvolio.auto.home.player.PlayerCallback;
import com.pelvolio.auto.home.player.PlayerManager2;
import com.pelvolio.auto.presenter.BroadcastCityPresenter;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.DebounceClickListener;
import com.pelvolio.auto.util.ListUtils2;
import com.pelvolio.auto.util.LogUtil2;
import com.pelvolio.auto.util.NetworkUtil2;
import com.pelvolio.auto.util.ToastUtils;
import com.pelvolio.auto.util.ViewUtils;
import com.pelvolio.auto.view.ListStyleIndicator1;
import com.pelvolio.auto.view.LoadingView;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.model.AreaData;
import com.pelvolio.sdk.core.model.BroadcastRadioDetailData;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description：城市电台列表
 */
public class BroadcastCityTabFragment extends BaseMvpFragment implements BroadcastView
        , ExpandableListView.OnChildClickListener
        , ExpandableListView.OnGroupClickListener
        , ExpandableListView.OnGroupExpandListener


{
    public static AtomicBoolean sLoaded = new AtomicBoolean(false);

    /**
     * The expandable list that holds the area groups and their station rows, bound by ButterKnife
     * in onCreateView.
     */
    @BindView(R.id.exlv_content)
    ExpandableListView mBroadcastCityExpandableListView;
    /**
     * Shows loading, error and retry states; the presenter drives it through showError and
     * hideLoading.
     */
    @BindView(R.id.cityLoadingView)
    LoadingView mBroadcastLoadingView;

    /**
     * Focus sink: group and child clicks move focus here so the clicked row gives it up, and in
     * navigation mode the sink releases focus again after two seconds.
     */
    @BindView(R.id.v_bc_tab_null)
    View v_bc_tab_null;

    /**
     * Created in setupListeners during onViewCreated, so it is null before then; several methods
     * check it for that reason.
     */
    private CityListAdapter adapter;

    /**
     * Read from the fragment arguments in onCreate and passed to the presenter in onViewCreated;
     * both stay 0 if there are no arguments.
     */
    private int broadcastType;
    private int categoryId;

    /**
     * Read as a mode flag by the row listeners: 0 makes a row click play the station, and 1 sends
     * the click to the row's collect button and swallows LEFT/RIGHT keys. With any other value a
     * row click does nothing.
     */
    public AtomicInteger collectState = new AtomicInteger(0);
    /**
     * Station lists keyed by group position and filled through CityListAdapter.setData. A group
     * with no entry reports zero children, and getRadioData must not be asked about such a group.
     */
    private SparseArray<List<BroadcastRadioDetailData>> childDataMap;
    /**
     * Invoked by the row click listeners that getChildView builds; set once in setupListeners.
     */
    private ItemCallback childClickCallback;
    private ItemCallback groupClickCallback;
    private PlayerEventListener playerListener;
    private LoginEventListener loginListener;
    /**
     * Set to true by a station click and cleared by refreshAdapter or a player failure. While it
     * is true, getChildView marks the playing row by playingChildPosition instead of by broadcast
     * id.
     */
    public boolean isPlaybackActive;

    /**
     * Group whose header gets the selected background. Set when a header click loads children,
     * reset to -1 by collapseGroupAt, and passed to the presenter on login or logout.
     */
    private int selectedGroupPosition = -1;//选中的组位置
    /**
     * Only the child index is stored, and getChildView compares it against childPosition alone,
     * not against the group.
     */
    private int playingChildPosition = -1;//正在播放的item位置
    boolean isHidden = true;
    /**
     * Lets refreshAdapter skip its delayed redraw on the first playing event after the fragment is
     * created.
     */
    private boolean firstLoad = true;
    /**
     * Counts DOWN presses taken at the bottom of the list and is shared by group headers and
     * station rows. Presses one and two only raise the count (0→1, 1→2). On the third press the
     * count is 2, which is greater than 1, so a jump to the top is posted and the count is reset
     * to 0.
     */
    private int edgeKeyCount = 0;
    /**
     * Set in onScroll once the last item is visible and cleared by a DPAD_UP on any row.
     */
    private boolean reachedEnd = false;

    /**
     * Mirrors the size of the area list given to setData. The DOWN handlers subtract one from it
     * to get the flat position of the last group header.
     */
    public int groupCount = 0;// 记录电台大类个数
    private int childCount = 0;


    /**
     * Last clicked or playing group and child (-1 when unset). When the list regains focus in
     * navigation mode it reselects these, and while the group is set, adapter refreshes pull focus
     * back into the list.
     */
    private int focusGroupPosition = -1;
    private int focusChildPosition = -1;
    private View clickedView = null;
    /**
     * Flat list position reported by OnItemSelectedListener, where expanded children count as
     * rows. The key handlers compare it with 0 and with the bottom position.
     */
    private int selectedPosition;

    /**
     * Delegates to createPresenter, so a subclass can supply a different presenter by overriding
     * only that method.
     */
    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * The two ids are stored under the same keys that onCreate(Bundle) reads back.
     */
    public static BroadcastCityTabFragment newInstance(int broadcastType, int categoryId) {
        Bundle args = new Bundle();
        args.putInt("broadcastTypeId", broadcastType);
        args.putInt("broadcastCategoryId", categoryId);
        BroadcastCityTabFragment fragment = new BroadcastCityTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs once per fragment instance. The player listener is built here, while the login listener
     * is rebuilt on every onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            broadcastType = args.getInt("broadcastTypeId");
            categoryId = args.getInt("broadcastCategoryId");
        }
        // Kept across view recreation so that the same object can be added in onCreateView and
        // removed in onDestroyView.
        playerListener = new PlayerEventListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Both listeners are added here and removed in onDestroyView(). Each holds the fragment only weakly.
        PlayerManager2.getInstance(MyApplication.appContext).addPlayerListener(playerListener);
        // A new login listener is made each time the view is built, matching the unregister call
        // in onDestroyView.
        loginListener = new LoginEventListener(this);
        final View view = inflater.inflate(R.layout.fragment_broadcast_city_tab, container, false);
        ButterKnife.bind(this, view);

        setupDivider();
        // Lets the focusable header and row layouts that the adapter makes in navigation mode take
        // focus, instead of the list rows themselves.
        mBroadcastCityExpandableListView.setItemsCanFocus(true);

        // Retry hides the error state and asks the presenter to load everything again.
        mBroadcastLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBroadcastLoadingView.hide();
                ((BroadcastCityPresenter) presenter).loadData();
            }
        });
        LoginManager.getInstance().registerListener(loginListener);

        return view;
    }


    /**
     * setupListeners runs first so that the adapter and callbacks exist before the presenter is
     * configured and starts loading.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //设置适配器
        setupListeners();
        ((BroadcastCityPresenter) presenter).setBroadcastType(broadcastType, categoryId);
        // Loading is shown before the request; the presenter later clears it through hideLoading
        // or replaces it through showError.
        mBroadcastLoadingView.showLoading();
        ((BroadcastCityPresenter) presenter).loadData();
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * When the fragment is shown again, the rows are redrawn so that playing and subscribe changes
     * made while it was hidden appear.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!hidden && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes both listeners added in onCreateView so that neither the login manager nor the
     * player manager keeps calling this destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoginManager.getInstance().unregisterListener(loginListener);
        PlayerManager2.getInstance(MyApplication.appContext).removePlayerListener(playerListener);
    }

    /**
     * Called for each player playing event. It first clears isPlaybackActive so rows go back to
     * matching the player's broadcast id, and it continues only while the listener's
     * getBaseFragmentRef yields a live fragment. The first such event only clears firstLoad. Later
     * events post a redraw 100 ms ahead on a Handler tied to the calling thread's looper, and the
     * reference is checked again at that time.
     */
    private void refreshAdapter() {

        isPlaybackActive = false;
        WeakReference<BaseFragment> kaolaBaseFragmentWeakReference = playerListener.getBaseFragmentRef();
        if (kaolaBaseFragmentWeakReference != null && kaolaBaseFragmentWeakReference.get() != null) {
            if (firstLoad) {
                firstLoad = false;
            } else {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WeakReference<BaseFragment> kaolaBaseFragmentWeakReferenceInner = playerListener.getBaseFragmentRef();
                        if (kaolaBaseFragmentWeakReferenceInner != null && kaolaBaseFragmentWeakReferenceInner.get() != null) {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, 100);

            }
        }

    }

    /**
     * 更新子节点的收藏状态
     *
     * @param broadcastId 电台ID
     */
    public void updateCollectState(String broadcastId, boolean isCollect) {
        if (null != presenter && !TextUtils.isEmpty(broadcastId)) {
            ((BroadcastCityPresenter) presenter).updateCollectState(broadcastId, isCollect);

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 刷新UI
     */
    public void notifyAdapter() {

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置分割线颜色
     */
    private void setupDivider() {
        // The drawable is built from a colour resource through AppConfig, and the child divider is
        // changed only when that yields a non-null drawable.
        Drawable divider = AppConfig.getDrawable(MyApplication.appContext, R.color.normal_separate_line, null);
        if (divider != null) {

            mBroadcastCityExpandableListView.setChildDivider(divider);
        }
    }

    /**
     * 广播页面 监听
     */
    private void setupListeners() {

        // The adapter inflates rows with the host activity's context.
        adapter = new CityListAdapter(getActivity());
        mBroadcastCityExpandableListView.setAdapter(adapter);
        mBroadcastCityExpandableListView.setOnChildClickListener(this);
        mBroadcastCityExpandableListView.setOnGroupClickListener(this);
        mBroadcastCityExpandableListView.setOnGroupExpandListener(this);

        // Station click: remembers the child index for the playing highlight, moves focus off the
        // row, and asks the presenter to act with code 2. The item is passed as null, so only the
        // group and child positions identify the station.
        setChildClickCallback(new ItemCallback() {
            @Override
            public void onItemAction(Object item, int position, int groupP) {

                playingChildPosition = position;

                if (v_bc_tab_null != null) {
                    // Both calls are made so the sink takes focus whether or not the window is in
                    // touch mode.
                    v_bc_tab_null.requestFocus();
                    v_bc_tab_null.requestFocusFromTouch();
                }
                ((BroadcastCityPresenter) presenter).handleItemAction(null, 2, groupP, position);
                adapter.notifyDataSetChanged();
            }
        });
        // Header click toggles the group: an open group is collapsed, and a closed one has its
        // children requested from the presenter and becomes the selected group.
        setGroupClickCallback(new ItemCallback() {
            @Override
            public void onItemAction(Object item, int position, int groupPosition) {

                if (mBroadcastCityExpandableListView.isGroupExpanded(groupPosition)) {
                    collapseGroupAt(groupPosition);
                } else {

                    if (v_bc_tab_null != null) {
                        v_bc_tab_null.requestFocus();
                        v_bc_tab_null.requestFocusFromTouch();
                    }
                    ((BroadcastCityPresenter) presenter).loadGroupChildren(groupPosition);
                    selectedGroupPosition = groupPosition;
                }

            }
        });

        if (AppConfig.isNavigationMode) {

            // When the sink gains focus, the base focus helper is reset and a check is posted for
            // two seconds later; if the sink still holds focus then, it lets go.
            v_bc_tab_null.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        getFocusHelper().reset();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (v_bc_tab_null != null && v_bc_tab_null.isFocused()) {
                                    v_bc_tab_null.clearFocus();
                                }
                            }
                        }, 2000);
                    }
                }
            });

            // When focus returns to the list, the remembered child is reselected, or only the
            // group when no child is remembered. With nothing remembered, the list keeps its own
            // selection.
            mBroadcastCityExpandableListView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (adapter != null) {
                            if ((focusGroupPosition != -1 && focusChildPosition != -1)) {
                                mBroadcastCityExpandableListView.setSelectedChild(focusGroupPosition, focusChildPosition, true);
                            } else if (focusGroupPosition != -1) {
                                mBroadcastCityExpandableListView.setSelectedGroup(focusGroupPosition);
                            }
                        }
                    }
                }
            });


            // Records the flat selection position that the DOWN and UP key handlers use for their
            // top and bottom checks.
            mBroadcastCityExpandableListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                    selectedPosition = position;
                    LogUtil2.log(BroadcastCityTabFragment.class, "FOCUS_TAG--城市列表--onItemSelected" + selectedPosition);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            mBroadcastCityExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                // The end is reached when the first visible index plus the visible count equals
                // the total. For example, 12 + 8 = 20 with 20 items.
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    int lastSelectedItem = mBroadcastCityExpandableListView.getLastVisiblePosition();
                    if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                        reachedEnd = true;
                    }
                }
            });

        } else {

            // Outside navigation mode, the list selector is a transparent shape.
            mBroadcastCityExpandableListView.setSelector(R.drawable.shape_trans100_rectangle);

        }

    }

    protected BroadcastCityPresenter createPresenter() {
        return new BroadcastCityPresenter();
    }

    @Override
    public ExpandableListView getListView() {
        return mBroadcastCityExpandableListView;
    }

    @Override
    public CityListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showError(int code) {

        mBroadcastLoadingView.showError(code);
    }

    @Override
    public void hideLoading() {

        mBroadcastLoadingView.hide();
    }

    /**
     * Redraws first so the child count is current, and then expands the group. Expanding fires
     * onGroupExpand, which closes the other groups.
     */
    @Override
    public void showGroup(int groupPosition) {
        adapter.notifyDataSetChanged();
        mBroadcastCityExpandableListView.expandGroup(groupPosition);
    }

    /**
     * Returning true stops the list's default click handling; station clicks are handled by the
     * row root's own click listener instead.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        return true;
    }

    /**
     * Returning true stops the list from expanding or collapsing a group on its own, so the
     * header's click listener and groupClickCallback decide.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    /**
     * Collapses the group, clears the selected group and sets the presenter's expandedChildCount
     * back to 0. The DOWN handlers read that 0 as meaning no group is open.
     */
    private void collapseGroupAt(int groupPosition) {
        mBroadcastCityExpandableListView.collapseGroup(groupPosition);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        selectedGroupPosition = -1;
        ((BroadcastCityPresenter) presenter).expandedChildCount = 0;
    }

    /**
     * Keeps only one group open. Once every group before it is collapsed, the group's flat
     * position equals its group index, so setSelection(groupPosition) lands on its header. The
     * local groupCount hides the field of the same name.
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            if (groupPosition != i) {
                mBroadcastCityExpandableListView.collapseGroup(i);
            }
        }
        mBroadcastCityExpandableListView.setSelection(groupPosition);
    }

    /**
     * Inner rather than static, because it reads and writes the fragment's childDataMap,
     * groupCount, focus positions, callbacks and presenter.
     */
    public class CityListAdapter extends BaseExpandableListAdapter {

        private LayoutInflater inflater;
        private List<AreaData> groups;

        /**
         * Reused to build each collect button tag and emptied after each use.
         */
        private StringBuilder keyBuilder = new StringBuilder();

        public CityListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Stores the given list by reference and replaces the fragment's childDataMap. areas is
         * dereferenced for its size, so it must not be null.
         */
        public void setData(List<AreaData> areas, SparseArray<List<BroadcastRadioDetailData>> childData) {

            groups = areas;
            childDataMap = childData;
            groupCount = groups.size();
            notifyDataSetChanged();

        }

        @Override
        public int getGroupCount() {
            return groups == null ? 0 : groups.size();
        }

        /**
         * Returns 0 when the map or the group's entry is missing. It also records the last size
         * returned in childCount.
         */
        @Override
        public int getChildrenCount(int groupPosition) {

            if (childDataMap != null && childDataMap.get(groupPosition) != null) {
                int size = childDataMap.get(groupPosition).size();
                childCount = size;
                return size;
            } else {
                return 0;
            }
        }

        /**
         * Makes the first notify in navigation mode skip the focus pull, so the initial fill does
         * not take focus away from whatever holds it.
         */
        boolean skipNextNotify = true;

        /**
         * After the normal refresh, outside navigation mode nothing more happens. In navigation
         * mode every refresh after the first pulls focus into the list once a group has been
         * remembered, and the list's focus listener then reselects the remembered row.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (mBroadcastCityExpandableListView != null) {

                if (!AppConfig.isNavigationMode) {
                    return;
                }

                if (skipNextNotify) {
                    skipNextNotify = false;
                } else {
                    if (mBroadcastCityExpandableListView != null && this != null) {
                        if (focusGroupPosition != -1) {
                            mBroadcastCityExpandableListView.requestFocus();
                            mBroadcastCityExpandableListView.requestFocusFromTouch();
                        }
                    }
                }

            }
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getAreaData(groupPosition);
        }


        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getRadioData(groupPosition, childPosition);
        }

        /**
         * No bounds check; groupPosition must be within the area list.
         */
        public AreaData getAreaData(int groupPosition) {
            return groups.get(groupPosition);
        }

        /**
         * The group must have an entry in childDataMap, and childPosition must lie within that
         * entry.
         */
        public BroadcastRadioDetailData getRadioData(int groupPosition, int childPosition) {
            return childDataMap.get(groupPosition).get(childPosition);
        }

        /**
         * Ids are just positions, and hasStableIds reports false because they change whenever the
         * data changes.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * A new header view is inflated on every call and convertView is not used, so the
         * listeners below are attached to each fresh view.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final AreaData cityData = getAreaData(groupPosition);

            View bView = inflater.inflate(R.layout.item_broadcast_city_group_list_view, parent, false);

            RelativeLayout group_img_arrow = bView.findViewById(R.id.item_broadcast_city_group_root_layout);
            TextView group_text = bView.findViewById(R.id.item_broadcast_city_group_name_tv);

            View layout_Group_focus = bView.findViewById(R.id.layout_group_focus);

            if (cityData != null) {
                group_text.setText(cityData.getName());

                // Only the selected group's header gets the selected-group background.
                if (selectedGroupPosition == groupPosition) {
                    group_img_arrow.setBackgroundDrawable(skin.support.content.res.SkinCompatResources.getDrawable(MyApplication.appContext, R.drawable.selector_brocast_group_select));

                } else {
                    group_img_arrow.setBackgroundDrawable(skin.support.content.res.SkinCompatResources.getDrawable(MyApplication.appContext, R.drawable.selector_bg_item));
                }

                // A header click records the group as the focus target with no child, then passes
                // the area to groupClickCallback with child position 0.
                group_img_arrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (groupClickCallback != null) {

                            focusGroupPosition = groupPosition;
                            focusChildPosition = -1;
                            groupClickCallback.onItemAction(cityData, 0, groupPosition);

                        }
                    }
                });
                if (AppConfig.isNavigationMode) {

                    group_img_arrow.setFocusable(true);
                    group_img_arrow.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // There is no action check in this handler. Down and up events of one
                            // press reach it, and the 200 ms DOWN debounce filters repeats.
                            switch (event.getKeyCode()) {

                                case KeyEvent.KEYCODE_DPAD_DOWN:
                                    long currentClickTime = SystemClock.elapsedRealtime();
                                    if (currentClickTime - lastClickTime < minClickInterval) {
                                        return true;
                                    }

                                    lastClickTime = SystemClock.elapsedRealtime();

                                    // The presenter's count of children in the open group; 0 means
                                    // no group is open. Example: with 5 groups and none open, the
                                    // bottom is flat position 4. With an open group of 8 children,
                                    // the bottom is 4 + 8 = 12.
                                    int childPositon = ((BroadcastCityPresenter) presenter).expandedChildCount;
                                    int bottomGrouPosition = groupCount - 1;
                                    // 在列表底部连续按下时回到顶部
                                    if (childPositon == 0) {
                                        if (selectedPosition == bottomGrouPosition) {
                                            // The jump is posted only once edgeKeyCount is already
                                            // above 1, so it fires on the third consecutive bottom
                                            // press. Every press at the bottom is consumed so
                                            // focus stays inside the list.
                                            if (edgeKeyCount > 1) {

                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mBroadcastCityExpandableListView.setSelection(0);
                                                        edgeKeyCount = 0;
                                                    }
                                                }, 100);
                                            }
                                            edgeKeyCount++;
                                            return true;
                                        }

                                    } else {
                                        if (childPositon != 0 && selectedPosition == bottomGrouPosition + childPositon) {

                                            if (edgeKeyCount > 1) {

                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mBroadcastCityExpandableListView.setSelection(0);
                                                        // With a group open, the jump to the top also
                                                        // collapses that group, which resets
                                                        // expandedChildCount.
                                                        collapseGroupAt(selectedGroupPosition);
                                                        edgeKeyCount = 0;
                                                    }
                                                }, 100);
                                            }
                                            edgeKeyCount++;
                                            return true;
                                        }
                                    }
                                    break;

                                case KeyEvent.KEYCODE_DPAD_UP:

                                    reachedEnd = false;
                                    // At the first position, UP is consumed so focus does not
                                    // leave the list upward.
                                    if (selectedPosition == 0) {
                                        return true;
                                    }
                                    break;

                                case KeyEvent.KEYCODE_DPAD_LEFT:

                                    ListStyleIndicator1 left_listView;
                                    // LEFT hands focus to the activity's left_listView indicator.
                                    // If that view is missing or of another type, the key falls
                                    // through and false is returned.
                                    View view = BroadcastCityTabFragment.this.getActivity().getWindow().getDecorView().findViewById(R.id.left_listView);

                                    if (view != null && view instanceof ListStyleIndicator1) {

                                        left_listView = (ListStyleIndicator1) view;
                                        left_listView.focusCurrentItem();
                                        return true;
                                    }

                            }
                            return false;
                        }
                    });

                    // Focus is drawn on a separate overlay view, so the header's own selected or
                    // normal background stays unchanged.
                    group_img_arrow.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {

                                LogUtil2.log(BroadcastFocusLog.class, "广播大分类获得焦点");
                                layout_Group_focus.setBackgroundDrawable(skin.support.content.res.SkinCompatResources.getDrawable(MyApplication.appContext, R.drawable.selector_program_item));


                            } else {

                                LogUtil2.log(BroadcastFocusLog.class, "广播大分类失去焦点");
                                layout_Group_focus.setBackgroundColor(MyApplication.appContext.getResources().getColor(R.color.transparent_color));

                            }
                        }
                    });
                }
            }
            return bView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View
                convertView, ViewGroup parent) {

            // As with headers, each row is inflated fresh and convertView is not used.
            View bView = inflater.inflate(R.layout.item_broadcast_child_list_view, parent, false);

            final RelativeLayout layout_root = bView.findViewById(R.id.item_broadcast_child_root_layout);
            final ImageView broadcast_playing_indicator_img = bView.findViewById(R.id.item_broadcast_playing_indicator_img);
            final TextView child_text = bView.findViewById(R.id.item_broadcast_child_name_tv);
            final ImageView broadcast_collect_img = bView.findViewById(R.id.item_broadcast_city_collect_img);
            final TextView broadcast_collect_text = bView.findViewById(R.id.item_broadcast_city_collect_text);
            final View layout_focus = bView.findViewById(R.id.layout_focus);

            final LinearLayout broadcast_collect_layout = bView.findViewById(R.id.broadcast_city_collect_layout);
            // Every row shares one debounced listener and tells it which station was tapped
            // through the tag. Example: group 2, child 5 gives "2_5", which collectClickListener
            // splits and parses back.
            broadcast_collect_layout.setOnClickListener(collectClickListener);

            broadcast_collect_layout.setTag(keyBuilder.append(groupPosition).append("_").append(childPosition).toString());
            keyBuilder.delete(0, keyBuilder.length());

            final BroadcastRadioDetailData broadcastRadioDetailData = getRadioData(groupPosition, childPosition);

            if (broadcastRadioDetailData != null) {

                // Subscribed stations show the already-collected text and icon, and the others
                // show the collect ones.
                if (broadcastRadioDetailData.getIsSubscribe()) {
                    broadcast_collect_text.setText(R.string.collect_already);
                    broadcast_collect_img.setImageResource(R.drawable.selector_collected);
                } else {
                    broadcast_collect_text.setText(R.string.collect);
                    broadcast_collect_img.setImageResource(R.drawable.selector_collect);
                }

                final long curBroadcastId = broadcastRadioDetailData.getBroadcastId();
                long broadcastId = PlayerManager2.getInstance(MyApplication.appContext).getCurrentBroadcastId();

                // After a click in this list, the playing row is found by child index. Otherwise
                // it is found by comparing the player's current broadcast id with this row's id as
                // strings. While the flag is set, the playing row writes its positions into
                // focusGroupPosition and focusChildPosition.
                if (isPlaybackActive) {
                    if (childPosition == playingChildPosition) {
                        focusGroupPosition = groupPosition;
                        focusChildPosition = childPosition;
                        ViewUtils.setVisibility(broadcast_playing_indicator_img, View.VISIBLE);
                        layout_root.setBackgroundDrawable(skin.support.content.res.SkinCompatResources.getDrawable(MyApplication.appContext, R.drawable.selector_bg_item_playing));
                    } else {
                        ViewUtils.setVisibility(broadcast_playing_indicator_img, View.GONE);
                        layout_root.setBackgroundDrawable(skin.support.content.res.SkinCompatResources.getDrawable(MyApplication.appContext, R.drawable.selector_bg_item));
                    }
                } else {
                    if ((TextUtils.equals(String.valueOf(broadcastId), String.valueOf(curBroadcastId)))) {
                        ViewUtils.setVisibility(broadcast_playing_indicator_img, View.VISIBLE);
                        layout_root.setBackgroundDrawable(skin.support.content.res.SkinCompatResources.getDrawable(MyApplication.appContext, R.drawable.selector_bg_item_playing));
                    } else {
                        ViewUtils.setVisibility(broadcast_playing_indicator_img, View.GONE);
                        layout_root.setBackgroundDrawable(skin.support.content.res.SkinCompatResources.getDrawable(MyApplication.appContext, R.drawable.selector_bg_item));
                    }
                }

                // The label is the name followed directly by the frequency and a trailing space. A
                // null or empty frequency leaves the name alone.
                String Freq = "";
                if (broadcastRadioDetailData.getFreq() != null && broadcastRadioDetailData.getFreq().length() != 0) {
                    Freq = broadcastRadioDetailData.getFreq() + " ";
                }

                child_text.setText(broadcastRadioDetailData.getName() + Freq);

                // Nothing happens unless NetworkUtil2.checkNetwork passes. In mode 0 the click
                // marks playback active, remembers the row and calls childClickCallback. In mode 1
                // it remembers the row and fires the row's collect button.
                layout_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (v != null) {

                            if (NetworkUtil2.checkNetwork(BroadcastCityTabFragment.this.getContext(), true)) {


                                clickedView = v;
                                if (childClickCallback != null) {

                                    if (collectState.get() == 0) {
                                        isPlaybackActive = true;
                                        focusGroupPosition = groupPosition;
                                        focusChildPosition = childPosition;

                                        childClickCallback.onItemAction(broadcastRadioDetailData, childPosition, groupPosition);

                                    } else if (collectState.get() == 1) {
                                        focusGroupPosition = groupPosition;
                                        focusChildPosition = childPosition;

                                        View cView = v.findViewById(R.id.broadcast_city_collect_layout);
                                        // callOnClick exists only from API 15 on, hence the
                                        // version check.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                            cView.callOnClick();
                                        }
                                    }
                                }
                            }
                        }
                    }
                });

                if (AppConfig.isNavigationMode) {
                    layout_root.setFocusable(true);
                    layout_root.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {

                            // The action is read only for LEFT and RIGHT, where key-up events are
                            // consumed before anything else.
                            int action = event.getAction();

                            switch (event.getKeyCode()) {

                                // Same bottom-of-list logic as the group header. The debounce time
                                // and edgeKeyCount are shared, so presses on headers and rows add
                                // to the same count.
                                case KeyEvent.KEYCODE_DPAD_DOWN:

                                    long currentClickTime = SystemClock.elapsedRealtime();
                                    if (currentClickTime - lastClickTime < minClickInterval) {
                                        return true;
                                    }

                                    lastClickTime = SystemClock.elapsedRealtime();

                                    int childPositon = ((BroadcastCityPresenter) presenter).expandedChildCount;
                                    int bottomGrouPosition = groupCount - 1;
                                    // 在列表底部连续按下时回到顶部
                                    if (childPositon == 0) {
                                        if (selectedPosition == bottomGrouPosition) {
                                            if (edgeKeyCount > 1) {

                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mBroadcastCityExpandableListView.setSelection(0);
                                                        edgeKeyCount = 0;
                                                    }
                                                }, 100);
                                            }
                                            edgeKeyCount++;
                                            return true;
                                        }

                                    } else {
                                        if (childPositon != 0 && selectedPosition == bottomGrouPosition + childPositon) {

                                            if (edgeKeyCount > 1) {

                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mBroadcastCityExpandableListView.setSelection(0);
                                                        collapseGroupAt(selectedGroupPosition);
                                                        edgeKeyCount = 0;
                                                    }
                                                }, 100);
                                            }
                                            edgeKeyCount++;
                                            return true;
                                        }
                                    }
                                    break;
                                case KeyEvent.KEYCODE_DPAD_UP:
                                    reachedEnd = false;
                                    if (selectedPosition == 0) {
                                        return true;
                                    }
                                    break;

                                // A LEFT key-down on a row in mode 0 sends focus to the left
                                // indicator. In mode 1 it is consumed, so focus stays on the row.
                                case KeyEvent.KEYCODE_DPAD_LEFT:

                                    if (action == KeyEvent.ACTION_UP) {

                                        return true;
                                    }

                                    if (AppConfig.isNavigationMode) {

                                        if (v instanceof RelativeLayout && v.getId() == R.id.item_broadcast_child_root_layout) {

                                            final RelativeLayout layout = v.findViewById(R.id.item_broadcast_child_content_name);
                                            final LinearLayout layout1 = v.findViewById(R.id.broadcast_city_collect_layout);
                                            if (collectState.get() == 0) {

                                                ListStyleIndicator1 left_listView;
                                                View view = BroadcastCityTabFragment.this.getActivity().getWindow().getDecorView().findViewById(R.id.left_listView);

                                                if (view != null && view instanceof ListStyleIndicator1) {

                                                    left_listView = (ListStyleIndicator1) view;
                                                    left_listView.focusCurrentItem();
                                                }
                                                return true;
                                            } else if (collectState.get() == 1) {
                                                return true;
                                            }
                                        }

                                    }
                                    break;

                                // Every RIGHT event reaching this row is consumed: key-up at once,
                                // and key-down in both collect modes, so RIGHT never moves focus
                                // out of a station row.
                                case KeyEvent.KEYCODE_DPAD_RIGHT:
                                    if (action == KeyEvent.ACTION_UP) {

                                        return true;

                                    }

                                    if (AppConfig.isNavigationMode) {

                                        if (v instanceof RelativeLayout && v.getId() == R.id.item_broadcast_child_root_layout) {

                                            final RelativeLayout layout = v.findViewById(R.id.item_broadcast_child_content_name);
                                            final LinearLayout layout1 = v.findViewById(R.id.broadcast_city_collect_layout);
                                            if (collectState.get() == 0) {
                                                return true;

                                            } else if (collectState.get() == 1) {

                                            }
                                            return true;
                                        }
                                        return true;
                                    }
                                    break;
                            }
                            return false;
                        }
                    });

                    // On focus gain in mode 0, the row gets the focused background, using the
                    // playing variant when this station matches the player's current broadcast id.
                    // On focus loss, the inner highlights are cleared and the row goes back to its
                    // playing or normal background.
                    layout_root.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {

                                LogUtil2.log(BroadcastFocusLog.class, "广播小分类获得焦点");

                                if (v instanceof RelativeLayout && v.getId() == R.id.item_broadcast_child_root_layout) {

                                    final RelativeLayout layout = v.findViewById(R.id.item_broadcast_child_content_name);
                                    final LinearLayout broadcast_city_collect_layout = v.findViewById(R.id.broadcast_city_collect_layout);


                                    // The player's current id is read again here rather than
                                    // reused from bind time, so the highlight follows a station
                                    // change that happened after the row was drawn.
                                    long broadcastId = PlayerManager2.getInstance(MyApplication.appContext).getCurrentBroadcastId();
                                    boolean isSelected = TextUtils.equals(String.valueOf(broadcastId), String.valueOf(curBroadcastId));

                                    if (collectState.get() == 0) {

                                        applyItemBackground(v, broadcast_city_collect_layout, childPosition, isSelected);

                                    } else if (collectState.get() == 1) {


                                    }

                                }
                            } else {

                                LogUtil2.log(BroadcastFocusLog.class, "广播小分类失去焦点");

                                if (v instanceof RelativeLayout && v.getId() == R.id.item_broadcast_child_root_layout) {

                                    RelativeLayout item_broadcast_child_content_name = v.findViewById(R.id.item_broadcast_child_content_name);
                                    LinearLayout broadcast_city_collect_layout = v.findViewById(R.id.broadcast_city_collect_layout);

                                    broadcast_city_collect_layout.setBackgroundColor(BroadcastCityTabFragment.this.getResources().getColor(R.color.transparent_color));
                                    item_broadcast_child_content_name.setBackgroundColor(BroadcastCityTabFragment.this.getResources().getColor(R.color.transparent_color));

                                    long broadcastId = PlayerManager2.getInstance(MyApplication.appContext).getCurrentBroadcastId();
                                    if (TextUtils.equals(String.valueOf(broadcastId), String.valueOf(curBroadcastId))) {
                                        v.setBackgroundDrawable(skin.support.content.res.SkinCompatResources.getDrawable(MyApplication.appContext, R.drawable.selector_bg_item_playing));
                                    } else {
                                        layout_root.setBackgroundDrawable(skin.support.content.res.SkinCompatResources.getDrawable(MyApplication.appContext, R.drawable.selector_bg_item));
                                    }
                                }
                            }
                        }
                    });
                }

            }
            return bView;
        }

        /**
         * Adapter-wide debounce state: a DOWN within 200 ms of the last accepted DOWN, on any
         * header or row, is swallowed.
         */
        private long lastClickTime = 0;
        private long minClickInterval = 200;


        /**
         * Every child is selectable, which setSelectedChild and D-pad focus on station rows depend
         * on.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, final int childPosition) {

            return true;
        }


        /**
         * Built when the adapter is constructed, so getActivity() is read at that time. With no
         * network it shows a toast and stops. Otherwise it parses the "group_child" tag, looks up
         * the station, and sends action 4 if the station is already subscribed or 3 if it is not.
         * An out-of-range child is ignored, and number parse errors are caught and dropped.
         */
        DebounceClickListener collectClickListener = new DebounceClickListener(BroadcastCityTabFragment.this.getActivity()) {
            @Override
            public void onDebouncedClick(View v) {

                if (!NetworkUtil2.isNetworkAvailable(BroadcastCityTabFragment.this.getContext())) {
                    ToastUtils.show(BroadcastCityTabFragment.this.getContext(), BroadcastCityTabFragment.this.getContext().getResources().getString(R.string.no_network), "2");
                    return;
                }
                Object tag = v.getTag();

                if (tag != null) {
                    String position = tag.toString();

                    if (!TextUtils.isEmpty(position)) {
                        String[] s = position.split("_");
                        if (s != null && !TextUtils.isEmpty(s[0]) && !TextUtils.isEmpty(s[1])) {
                            try {
                                int groupPsotion = Integer.parseInt(s[0]);
                                int childPosition = Integer.parseInt(s[1]);

                                List<BroadcastRadioDetailData> broadcastRadioDetails = childDataMap.get(groupPsotion);
                                if (!ListUtils2.isEmpty(broadcastRadioDetails)) {
                                    if (childPosition >= 0 && childPosition < broadcastRadioDetails.size()) {

                                        BroadcastRadioDetailData broadcastRadioDetailData = broadcastRadioDetails.get(childPosition);

                                        if (broadcastRadioDetailData.getIsSubscribe()) {

                                            ((BroadcastCityPresenter) presenter).handleItemAction(broadcastRadioDetailData, 4, groupPsotion, childPosition);

                                        } else {

                                            ((BroadcastCityPresenter) presenter).handleItemAction(broadcastRadioDetailData, 3, groupPsotion, childPosition);

                                        }
                                    }
                                }

                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Only the root row and the collect layout are restyled here: a playing or normal focused
     * shape on the row and a transparent collect area.
     */
    private void applyItemBackground(View v, LinearLayout broadcast_collect_layout, int childPosition, boolean
            selected) {

        if (selected) {
            v.setBackgroundDrawable(skin.support.content.res.SkinCompatResources.getDrawable(MyApplication.appContext, R.drawable.shape_focused_playing_normal));
        } else {
            v.setBackgroundDrawable(skin.support.content.res.SkinCompatResources.getDrawable(MyApplication.appContext, R.drawable.shape_focused_normal));
        }
        broadcast_collect_layout.setBackgroundColor(getResources().getColor(R.color.transparent_color));
    }

    public void setChildClickCallback(ItemCallback callback) {
        this.childClickCallback = callback;
    }

    public void setGroupClickCallback(ItemCallback callback) {
        this.groupClickCallback = callback;
    }

    /**
     * Static and holding the fragment weakly, so the player manager's reference to this listener
     * does not keep a finished fragment alive. Playing events trigger refreshAdapter, and failures
     * only clear isPlaybackActive without a redraw.
     */
    private static class PlayerEventListener extends PlayerCallback {

        private WeakReference<BroadcastCityTabFragment> fragmentRef;

        public PlayerEventListener(BroadcastCityTabFragment broadcastCityTabFragment) {
            this.fragmentRef = new WeakReference<>(broadcastCityTabFragment);
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            BroadcastCityTabFragment broadcastCityTabFragment = fragmentRef.get();
            if (broadcastCityTabFragment != null) {
                broadcastCityTabFragment.refreshAdapter();
            }
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int errorCode, int errorExtra) {
            BroadcastCityTabFragment broadcastCityTabFragment = fragmentRef.get();
            if (broadcastCityTabFragment != null) {
                broadcastCityTabFragment.isPlaybackActive = false;
            }
        }


    }

    // implements LoginListener 实现登录监听
    private static class LoginEventListener implements LoginListener {

        /**
         * Weak reference for the same reason as in PlayerEventListener; each callback does nothing
         * once the fragment has been collected.
         */
        private WeakReference<BroadcastCityTabFragment> fragmentRef;

        public LoginEventListener(BroadcastCityTabFragment broadcastTabFragment) {
            this.fragmentRef = new WeakReference<>(broadcastTabFragment);
        }

        @Override
        public void onLogin() {
            BroadcastCityTabFragment broadcastTabFragment = fragmentRef.get();
            if (broadcastTabFragment != null) {
                broadcastTabFragment.onLoginRefresh();
            }
        }

        @Override
        public void onLogout() {
            BroadcastCityTabFragment broadcastTabFragment = fragmentRef.get();
            if (broadcastTabFragment != null) {
                broadcastTabFragment.onLogoutRefresh();
            }
        }

        /**
         * Login errors are received but cause no change in the fragment.
         */
        @Override
        public void onLoginError(int errorCode) {
            BroadcastCityTabFragment broadcastTabFragment = fragmentRef.get();
        }
    }

    /**
     * Asks the presenter to reload the selected group so subscribe states match the new account.
     * The value may be -1 when no group is open, and what happens then is up to the presenter.
     */
    public void onLoginRefresh() {

        ((BroadcastCityPresenter) presenter).refreshGroup(selectedGroupPosition);
    }

    public void onLogoutRefresh() {
        ((BroadcastCityPresenter) presenter).refreshGroup(selectedGroupPosition);

    }

    /**
     * Used raw in this file, so item arrives as Object. The child callback receives the station
     * and the header callback the area, but neither callback reads it.
     */
    public interface ItemCallback<T> {

        public void onItemAction(T item, int position, int groupPosition);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
