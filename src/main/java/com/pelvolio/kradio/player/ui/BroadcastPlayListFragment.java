/*
 * Shows a broadcast's program schedule in a vertical list and keeps the player's playlist and the
 * highlighted row in step with playback. initView sets up the list and asks the presenter for
 * programs. The presenter answers through showPrograms, which builds row data, merges the programs
 * into the broadcast playlist control and posts a delayed scroll to the selected row. Each row's
 * isSelected flag is paired with the hasLine flag of the row above it, and every selection change
 * updates both. Row clicks either start the item from the current playlist or first rebuild the
 * playlist from the shown rows, and both clicks and exposures are reported.
 */
package com.pelvolio.kradio.player.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.events.LabelFormatter;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.adapter.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.adapter.ItemClickListener;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ExposeHelper;
import com.pelvolio.kradio.player.bean.PlayerListItemData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.intercept.OverhaulInterceptManager;
import com.pelvolio.kradio.player.ui.holder.PlayerListBroadcastViewHolder;
import com.pelvolio.kradio.player.ui.mvp.BroadcastProgramListPresenter;
import com.pelvolio.kradio.player.ui.mvp.BroadcastProgramRequestBean;
import com.pelvolio.kradio.player.ui.mvp.BroadcastProgramView;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.IPlayListControl;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.playlist.BroadcastPlayListControl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：广播播放列表页面
 */
public final class BroadcastPlayListFragment extends BaseFragment implements ExposeHelper.ExposeListener,
        BroadcastProgramView {

    /**
     * Bound from the layout's rv_list view; the public update methods return early when it is
     * null.
     */
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    /**
     * 节目列表的位置索引
     */
    private int programIndex;

    /**
     * 节目单日期
     */
    private String date;

    /**
     * Radio id of the current play item, captured in showPrograms and null when nothing was
     * playing then; getCurrentRadioId returns it.
     */
    private String radioId;

    /**
     * 滚动停止后要滚动到的位置
     */
    private int scrollTargetPosition;
    /**
     * Set by the backward branch of scrollToItem; on the next idle scroll state the listener
     * clears it and jumps straight to scrollTargetPosition, so the target is reached even if the
     * smooth scroll stopped short.
     */
    private boolean scrollPending;
    /**
     * Carries the delayed scroll to the selected row; it is created in initArgs and its pending
     * messages are dropped in onDestroy.
     */
    private MessageHandler messageHandler;

    /**
     * Item 布局的高度
     */
    private int itemHeight;

    /**
     * 条目点击监听器
     */
    private ItemClickListener itemClickListener = new ItemClickListener<PlayItem>() {

        // Only one of three branches runs: start from the existing playlist, or rebuild the
        // playlist from the shown rows when it is empty or lacks the item.
        @Override
        public void onItemClick(PlayItem playItem) {
            // Status 3 rows only show a toast and return, so nothing is intercepted, played or
            // reported for them.
            if (playItem.getStatus() == 3) {
                // 未上线
                ToastUtil.showTextRes(getContext(), R.string.broadcast_tomorrow);
                return;
            }

            // Called before any playback change; its return value is not checked, so the click
            // goes on to play in every case.
            OverhaulInterceptManager.getInstance().intercept(getContext(), playItem, true);

            List<PlayItem> playList = PlayerManager.getInstance().getPlayList();

            if (CollectionUtils.isEmpty(playList)) {
                // 播放列表为空时，同步列表
                syncPlayList(playItem);
            } else if (!containsAudio(playList, playItem)) {
                // 被点击Item不在播放列表中，同步列表
                syncPlayList(playItem);
            } else {
                // The item is already in the playlist, so it is started by its audio id without
                // rebuilding the list.
                PlayerManagerHelper.getInstance().startPlay(String.valueOf(playItem.getAudioId()), 11);
            }

            // Reached on both the sync path and the direct start path, so every accepted click is
            // reported once.
            reportPlay(playItem);
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only a pending backward scroll triggers the follow-up jump, and the flag is cleared
            // first so the jump happens once.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollPending) {
                scrollPending = false;
                mRecyclerView.scrollToPosition(scrollTargetPosition);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Left empty so no status-bar adjustment is applied to this fragment's root view.
     */
    @Override
    protected void changeViewLayoutForStatusBar(View rootView) {
    }

    /**
     * requestPrograms casts mPresenter to BroadcastProgramListPresenter, so whatever
     * createProgramPresenter returns must be of that type.
     */
    @Override
    protected IPresenter createPresenter() {
        return createProgramPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_list_layout;
    }

    @Override
    public void initView(View rootView) {
        Context context = getContext();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The cast assumes the default item animator. Change animations are turned off so the
        // notifyItemChanged calls from selection updates redraw rows without a cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        // Needed for the pending backward scroll; onDestroy removes it again.
        mRecyclerView.addOnScrollListener(scrollListener);

        // Programs are requested once the views are bound, so showPrograms always finds
        // mRecyclerView ready.
        requestPrograms();
    }

    /**
     * 请求节目列表
     */
    public void requestPrograms() {
        // The request combines the schedule position and date from the arguments with the radio id
        // of the current play item.
        BroadcastProgramRequestBean programRequestBean = new BroadcastProgramRequestBean();

        programRequestBean.setProgramIndex(programIndex);
        programRequestBean.setDate(date);

        // Stays 0 when the current item can't be read or its radio id is not a number. For
        // example, radio id "123" gives 123, while a non-numeric id leaves 0 after the caught
        // exception.
        long parentId = 0L;

        try {
            String radioId = PlayerManager.getInstance().getCurPlayItem().getRadioId();
            parentId = Long.parseLong(radioId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        programRequestBean.setParentId(parentId);

        // With no presenter the request is skipped and no loading callback follows.
        if (mPresenter != null) {
            ((BroadcastProgramListPresenter) mPresenter).loadPrograms(programRequestBean);
        }
    }

    protected BroadcastProgramListPresenter createProgramPresenter() {
        // The presenter gets this fragment as its view, so results arrive in showPrograms or
        // showError.
        return new BroadcastProgramListPresenter(this);
    }

    @Override
    public void initArgs() {
        Bundle bundle = getArguments();
        // Defaults to 2 when the argument is missing; addToPlayList treats index 0 specially by
        // putting the programs in front of the playlist.
        programIndex = bundle.getInt("broadcast_program_position_index", 2);
        date = bundle.getString("broadcast_program_date");

        // Created here because showPrograms and onDestroy both use it; initArgs must run
        // before either.
        messageHandler = new MessageHandler(this);
    }

    @Override
    public void onDestroy() {
        // The listener is unregistered and every pending delayed scroll is dropped, so no scroll
        // runs against a destroyed fragment.
        mRecyclerView.removeOnScrollListener(scrollListener);
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 播放列表的动画
     */
    private void playLayoutAnimation() {
        // The animation is scheduled rather than started, so it plays on the next layout pass
        // after the new data is set.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(mRecyclerView.getContext(),
                R.anim.layout_animation_from_bottom);

        mRecyclerView.setLayoutAnimation(animation);
        mRecyclerView.scheduleLayoutAnimation();
    }

    /**
     * 展示播放列表
     *
     * @param playItems 节目列表
     */
    private void showPlayList(List<PlayItem> playItems) {
        // The adapter and the exposure helper are created on the first show only; later calls
        // reuse the adapter and just replace its data.
        ProgramAdapter programAdapter = (ProgramAdapter) mRecyclerView.getAdapter();
        if (programAdapter == null) {
            programAdapter = new ProgramAdapter(getContext(), itemClickListener);
            mRecyclerView.setAdapter(programAdapter);
            ExposeHelper exposeHelper = new ExposeHelper();
            exposeHelper.setup(mRecyclerView, this);
        }

        // playItems must not be null here, because its size is read before any check.
        int size = playItems.size();
        PlayItem currentPlayItem = PlayerManager.getInstance().getCurPlayItem();
        ArrayList<PlayerListItemData> itemDataList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            PlayerListItemData itemData = new PlayerListItemData();
            PlayItem playItem = playItems.get(i);
            itemData.playItem = playItem;

            // A row is selected when its audio id equals the current item's, and the row above it
            // loses its divider. For example, with the current item at index 2, row 2 gets
            // isSelected and row 1 gets hasLine false.
            if (currentPlayItem != null && playItem != null) {
                itemData.isSelected = currentPlayItem.getAudioId() == playItem.getAudioId();
                if (i > 0 && itemData.isSelected) {
                    itemDataList.get(i - 1).hasLine = false;
                }
            }

            itemDataList.add(itemData);
        }

        programAdapter.setDataList(itemDataList);
        playLayoutAnimation();
        // The same programs are then merged into the player's broadcast playlist.
        addToPlayList(playItems);
    }

    /**
     * 将节目列表中的节目添加到播放列表中去
     *
     * @param playItems 节目列表
     */
    private void addToPlayList(List<PlayItem> playItems) {
        long id;
        // An empty or null batch adds nothing; otherwise the first program's audio id decides
        // whether the batch is new.
        if (playItems == null || playItems.size() <= 0) {
            return;
        } else {
            // 节目列表中第一个AudioId
            id = playItems.get(0).getAudioId();
        }

        // 原始播放列表
        List<PlayItem> playList = PlayerManager.getInstance().getPlayList();
        // If the first program's id is already in the playlist, the whole batch is treated as
        // present and nothing is added. For example, a playlist [5, 6] with programs [5, 7] adds
        // nothing.
        for (PlayItem playItem : playList) {
            long id1 = playItem.getAudioId();
            if (id == id1) {
                return;
            }
        }

        // 播放列表不包含第一个待添加的节目时，才进行添加
        IPlayListControl remote = PlayerManager.getInstance().getPlayListControl();
        // Only a broadcast playlist control is extended; with any other control the playlist is
        // left unchanged.
        if (!(remote instanceof BroadcastPlayListControl)) {
            return;
        }

        // Captured before the insert so the current position can be pointed back at it afterwards.
        PlayItem currentPlayItem = PlayerManager.getInstance().getCurPlayItem();

        BroadcastPlayListControl broadcastPlayListControl = (BroadcastPlayListControl) remote;
        Log.d("ttt", "before add size " + broadcastPlayListControl.getSongPlayList().size());
        // Programs at index 0 go in front of the existing list, and any other index appends them.
        // For example, [10, 11] plus [8, 9] at index 0 becomes [8, 9, 10, 11].
        if (programIndex == 0) {
            broadcastPlayListControl.getPlayList().addAll(0, playItems);
        } else {
            broadcastPlayListControl.getPlayList().addAll(playItems);
        }

        // 取一次，为了打印日志
        int size2 = broadcastPlayListControl.getSongPlayList().size();
        int size3 = PlayerManager.getInstance().getPlayList().size();
        Log.d("ttt", "after add size " + size2 + "--" + size3);

        // Inserting at the front shifts every index, so the current position is set again from the
        // saved item to keep it on the same program.
        broadcastPlayListControl.setCurPosition(currentPlayItem);
    }

    /**
     * 判断播放列表中是否有被选中的条目
     */
    public boolean hasSelectedItem() {
        // Returns false until an adapter exists; otherwise it is true at the first row whose
        // isSelected is set.
        boolean hasSelected = false;
        ProgramAdapter programAdapter = (ProgramAdapter) mRecyclerView.getAdapter();
        if (programAdapter == null) {
            return hasSelected;
        }

        ArrayList<PlayerListItemData> dataList = programAdapter.getDataList();
        for (PlayerListItemData itemData : dataList) {
            if (itemData.isSelected) {
                hasSelected = true;
                break;
            }
        }

        return hasSelected;
    }

    /**
     * 更新选择状态
     *
     * @param singleSelection 只更新选择的节目，如果为false表示需要选择真正播放的节目
     */
    public void updateSelection(boolean singleSelection) {
        if (mRecyclerView == null) {
            return;
        }

        ProgramAdapter adapter = (ProgramAdapter) mRecyclerView.getAdapter();
        if (adapter == null) {
            return;
        }

        ArrayList<PlayerListItemData> dataList = adapter.getDataList();
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }

        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        // Counts changed rows, one cancel and one select at most; the scan stops once both have
        // been found.
        int needUpdateCount = 0;
        int cancelPosition = -1;
        int selectPosition = -1;
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            PlayerListItemData itemData = dataList.get(i);
            // Single mode redraws the first selected row and ends, without comparing it to the
            // playing item.
            if (singleSelection) {
                if (itemData.isSelected) {
                    // 只选择当前选中的节目，只更新选中的条目
                    adapter.notifyItemChanged(i);
                    return;
                }
            } else {
                if (itemData.isSelected) {
                    // The selected row is still the playing one, so only that row is redrawn.
                    if (curPlayItem != null && curPlayItem.getAudioId() == itemData.playItem.getAudioId()) {
                        adapter.notifyItemChanged(i);
                        return;
                    }

                    // 选中的节目不是当前正在播放的节目
                    ++needUpdateCount;
                    // 取消选择
                    itemData.isSelected = false;
                    // The row above gets its divider back when this row loses selection.
                    if (i > 0) {
                        dataList.get(i - 1).hasLine = true;
                    }

                    cancelPosition = i;
                } else {
                    // The newly playing row becomes selected and hides the divider of the row
                    // above it.
                    if (curPlayItem != null && curPlayItem.getAudioId() == itemData.playItem.getAudioId()) {
                        ++needUpdateCount;
                        itemData.isSelected = true;
                        if (i > 0) {
                            dataList.get(i - 1).hasLine = false;
                        }

                        selectPosition = i;
                    }
                }

                if (needUpdateCount > 1) {
                    break;
                }
            }
        }

        // Each changed row and the row above it, whose hasLine changed, are redrawn. For example,
        // moving the selection from 4 to 6 notifies rows 4, 3, 6 and 5.
        if (needUpdateCount > 0) {
            // 有变化时才刷新
            if (cancelPosition != -1) {
                adapter.notifyItemChanged(cancelPosition);
                if (cancelPosition > 0) {
                    adapter.notifyItemChanged(cancelPosition - 1);
                }
            }

            if (selectPosition != -1) {
                adapter.notifyItemChanged(selectPosition);
                if (selectPosition > 0) {
                    adapter.notifyItemChanged(selectPosition - 1);
                }
            }
        }
    }

    /**
     * 清除与当前播放节目不一致的旧选择
     */
    public void clearOldSelection() {
        if (mRecyclerView == null) {
            return;
        }

        ProgramAdapter adapter = (ProgramAdapter) mRecyclerView.getAdapter();
        if (adapter == null) {
            return;
        }

        ArrayList<PlayerListItemData> dataList = adapter.getDataList();
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }

        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        // With no current item there is nothing to compare against, so every selection is kept.
        if (curPlayItem == null) {
            return;
        }

        int needUpdateCount = 0;
        // Starts at 0 but is only read after a row has actually been deselected.
        int cancelPosition = 0;
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            PlayerListItemData itemData = dataList.get(i);
            if (itemData.isSelected) {
                if (curPlayItem.getAudioId() != itemData.playItem.getAudioId()) {
                    ++needUpdateCount;
                    // 取消选择
                    itemData.isSelected = false;
                    if (i > 0) {
                        dataList.get(i - 1).hasLine = true;
                    }

                    cancelPosition = i;
                }
            }

            // The loop stops after the first stale selection, so one call clears at most one row.
            if (needUpdateCount > 0) {
                break;
            }
        }

        if (needUpdateCount > 0) {
            // 有变化时才刷新
            adapter.notifyItemChanged(cancelPosition);
            // The row above is redrawn too, because its hasLine flag was restored.
            if (cancelPosition > 0) {
                adapter.notifyItemChanged(cancelPosition - 1);
            }
        }
    }


    @Override
    public void showPrograms(List<PlayItem> programs) {
        hideLoading();
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        // Recorded before the list is built, so getCurrentRadioId reports the radio these programs
        // were shown for.
        radioId = curPlayItem != null ? curPlayItem.getRadioId() : null;

        showPlayList(programs);
        // The 1-second delay lets the list lay out first, since scrollToItem returns early while
        // the RecyclerView has no children.
        if (hasSelectedItem()) {
            // 延后滚动
            messageHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void showError(int code, String errorMsg) {
        // Only the loading state is hidden; any list already shown stays as it was.
        hideLoading();
    }

    public String getCurrentRadioId() {
        return radioId;
    }

    @Override
    public void onExposure(boolean local, int position) {
        // Only exposures flagged local are reported.
        if (!local) {
            return;
        }

        if (mRecyclerView == null) {
            return;
        }

        ProgramAdapter programAdapter = (ProgramAdapter) mRecyclerView.getAdapter();
        if (programAdapter == null) {
            return;
        }

        // position is an adapter index supplied by the exposure helper.
        PlayerListItemData itemData = programAdapter.getItem(position);
        PlayItem playItem = itemData.playItem;

        String buyType = LabelFormatter.formatBuyType(playItem);
        String audioId = String.valueOf(playItem.getAudioId());
        String audioType = LabelFormatter.formatChannelCode(playItem.getType());
        String menuAudioId = String.valueOf(playItem.getRadioId());
        //cId 广播播放列表栏目ID
        String cId = "141200";
        // Vip and fine values of 1 become the two flags passed to the label formatter.
        String vipLabel = LabelFormatter.formatVipLabel(playItem.getVip() == 1,
                playItem.getFine() == 1);
        // Sent as a click report with the displayed row's data and the fixed column id; the last
        // two fields are empty strings.
        ReportManager.reportFullClick(audioId, audioType, buyType,
                menuAudioId, vipLabel, cId, "", "");
    }

    /**
     * 上报播放
     */
    private void reportPlay(PlayItem playItem) {

        // Builds the same fields as onExposure but sends them with reportFull, and passes the
        // radio id string directly as the menu id.
        String buyType = LabelFormatter.formatBuyType(playItem);
        String audioId = String.valueOf(playItem.getAudioId());
        String audioType = LabelFormatter.formatChannelCode(playItem.getType());
        String menuId = playItem.getRadioId();
        //cId 广播播放列表栏目ID
        String cId = "141200";
        String vipLabel = LabelFormatter.formatVipLabel(playItem.getVip() == 1,
                playItem.getFine() == 1);
        ReportManager.reportFull(audioId, audioType, buyType,
                menuId, vipLabel, cId, "", "");


    }

    private boolean containsAudio(List<PlayItem> playItems, PlayItem playItem) {
        // Returns false for a null item or one without a play URL, even when its audio id is in
        // the list, so such clicks go through syncPlayList.
        if (playItem == null || playItem.getPlayUrl() == null) {
            return false;
        }

        long audioId = playItem.getAudioId();
        boolean flag = false;
        for (PlayItem item : playItems) {
            long id = item.getAudioId();
            if (audioId == id) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 同步展示的节目列表的播放列表
     */
    private void syncPlayList(PlayItem playItem) {
        // The playlist is rebuilt from every shown row in display order before the clicked item
        // plays; with no adapter or no rows nothing is played.
        ProgramAdapter adapter = (ProgramAdapter) mRecyclerView.getAdapter();
        if (adapter == null) {
            return;
        }

        ArrayList<PlayerListItemData> playItemDataList = adapter.getDataList();
        if (CollectionUtils.isEmpty(playItemDataList)) {
            return;
        }

        int size = playItemDataList.size();
        ArrayList<PlayItem> playItems = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            PlayerListItemData playItemData = playItemDataList.get(i);
            playItems.add(playItemData.playItem);
        }


        replacePlayList(playItems, playItem);
    }

    /**
     * 替换播放列表
     */
    private void replacePlayList(ArrayList<PlayItem> playItems, PlayItem playItem) {
        IPlayListControl playListControl = PlayerManager.getInstance().getPlayListControl();
        // The song list is cleared and refilled only for a broadcast control; with any other
        // control the item is still played from whatever list exists.
        if (playListControl instanceof BroadcastPlayListControl) {
            BroadcastPlayListControl broadcastPlayListControl = (BroadcastPlayListControl) playListControl;
            broadcastPlayListControl.getSongPlayList().clear();
            broadcastPlayListControl.addSongPlayItem(playItems);
        }

        PlayerManagerHelper.getInstance().playItemInList(playItem);
    }

    /**
     * 在播放列表区域滚动到对应节目
     *
     * @param initial 是否是初始化时滚动
     */
    public void scrollToItem(int position, boolean initial) {
        if (mRecyclerView == null) {
            return;
        }

        // No attached children means no layout yet, so nothing can be measured or scrolled.
        int childCount = mRecyclerView.getChildCount();
        if (childCount <= 0) {
            // 获取不到child
            return;
        }

        View childAt = mRecyclerView.getChildAt(0);
        if (childAt == null) {
            return;
        }

        // -1 asks for the player's current playlist position.
        if (position == -1) {
            position = PlayerManager.getInstance().getPlayListCurrentPosition();
        }

        if (position < 0) {
            return;
        }

        // Positions past the adapter's last row are ignored.
        if (position >= ((ProgramAdapter) mRecyclerView.getAdapter()).getItemCount()) {
            return;
        }

        PlayerListItemData playerListItemData = ((ProgramAdapter) mRecyclerView.getAdapter()).getItem(position);
        // Only a row marked selected is scrolled to, so a stale position does nothing.
        if (!playerListItemData.isSelected) {
            // 只滚动到选中状态的条目
            return;
        }

        // Row height is measured once from the first child and cached, and all rows are taken as
        // equally tall for the backward distance.
        if (itemHeight == 0) {
            itemHeight = childAt.getHeight();
        }

        // firstChildPosition is the layout position of the first attached child and
        // lastChildPosition that of the last. A target strictly between them is left alone, so the
        // two edge rows still get scrolled.
        int firstChildPosition = mRecyclerView.getChildLayoutPosition(childAt);
        int childCount2 = mRecyclerView.getChildCount();
        int lastChildPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(childCount2 - 1));
        // For example, with rows 3 to 9 attached, targets 4 to 8 return here, while 3 and 9 fall
        // through and are scrolled.
        if (position > firstChildPosition && position < lastChildPosition) {
            // position位于当前显示范围，无需滚动
            return;
        }

        // Moving back, an initial call jumps at once and any other call smooth-scrolls by whole
        // rows. For example, target 2 with first row 5 and height 80 scrolls by -240. The pending
        // flag then snaps to the target when scrolling goes idle.
        if (position < firstChildPosition) {
            // 往回滚动
            if (initial) {
                mRecyclerView.scrollToPosition(position);
            } else {
                int distance = (position - firstChildPosition) * itemHeight;
                mRecyclerView.smoothScrollBy(0, distance);
            }
            scrollTargetPosition = position;
            scrollPending = true;
        } else if (position <= lastChildPosition) {
            // 往下滚动
            int scrollRelativePosition = position - firstChildPosition;
            // The offset from the first row indexes attached children; outside them the row has no
            // view to measure.
            if (scrollRelativePosition < 0 || scrollRelativePosition >= mRecyclerView.getChildCount()) {
                return;
            }

            View viewToScroll = mRecyclerView.getChildAt(scrollRelativePosition);
            if (viewToScroll == null) {
                return;
            }

            int top = viewToScroll.getTop();
            // Scrolling by the child's top moves that row to the top edge of the list.
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            // 一次性滚到底部
            mRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Detaching and reattaching the same adapter makes the list create new view holders, so
        // rows are rebuilt under the new configuration.
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
        mRecyclerView.setAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Every row uses one layout, while the view type comes from each row's own data.
     */
    private static class ProgramAdapter extends BaseRecyclerAdapter<PlayerListItemData, RecyclerView.ViewHolder> {

        /**
         * Holds only the most recently created holder; each getViewHolder call replaces it.
         */
        public PlayerListBroadcastViewHolder viewHolder;

        private ItemClickListener itemListener;

        public ProgramAdapter(Context context, ItemClickListener itemListener) {
            super(context);
            this.itemListener = itemListener;
        }

        @Override
        protected int getLayoutId(int itemType) {
            return R.layout.play_list_broadcast_item;
        }

        @Override
        protected RecyclerView.ViewHolder getViewHolder(View view, int itemType) {
            // Each holder gets the fragment's click listener, so row clicks reach onItemClick.
            viewHolder = new PlayerListBroadcastViewHolder(view, itemListener);
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            PlayerListItemData playItemData = getItem(position);
            return playItemData.viewType;
        }
    }

    private static class MessageHandler extends Handler {

        /**
         * A weak reference lets a delayed message outlive the fragment without keeping it in
         * memory; once the fragment is collected, the message does nothing.
         */
        private WeakReference<BroadcastPlayListFragment> fragmentRef;

        public MessageHandler(BroadcastPlayListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BroadcastPlayListFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            switch (msg.what) {
                // Message 1 scrolls, not as an initial scroll, to the first selected row; the
                // adapter exists because showPrograms created it before posting.
                case 1:
                    ProgramAdapter programAdapter = (ProgramAdapter) fragment.mRecyclerView.getAdapter();
                    int itemCount = programAdapter.getItemCount();
                    for (int i = 0; i < itemCount; i++) {
                        PlayerListItemData itemData = programAdapter.getItem(i);
                        if (itemData.isSelected) {
                            fragment.scrollToItem(i, false);
                            break;
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
