/*
 * Backs the home RecyclerView with HomeCell items and keeps their playing flags in line with the
 * player. refreshPlayingState matches cells against the current PlayItem by id text and a mapped
 * type. refreshBroadcastState matches by broadcast id alone, and clearPlayingItem only clears.
 * Each method clears stale flags and calls notifyItemChanged for every row it touches. Binding
 * goes through CellHolder, which hands the holder's view to the cell itself to fill.
 */
package com.pelvolio.kradio.k_pelvolio.home.list;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import butterknife.ButterKnife;

/**
 * 首页加载数据的主要Adapter
 *
 */
public class HomeAdapter extends BaseRecyclerAdapter<HomeCell> {

    public HomeAdapter() {
        setHasStableIds(true);
    }

    /**
     * 更新正在播放的状态
     */
    public void refreshPlayingState() {
        PlayItem item = PlayerManager.getInstance().getCurPlayItem();
        String playId = "";
        int playType = -1;

        if (item != null) {
            playId = item.getRadioId();
            //类型映射
            playType = PlayerManager.getInstance().getCurPlayItem().getType();
            // Type mapping example: a current item of type 4 is matched by its album id against
            // cells of type 0, and type 61 is matched by radio id against cells of type 3; any
            // other type is compared unchanged.
            if (playType == 4) {
                playId = item.getAlbumId();
                playType = 0;
            }
            if (playType == 61) {
                playType = 3;
            }
        }

        int count = getItemCount();

        for (int i = 0; i < count; i++) {
            HomeCell cell = mDataList.get(i);
            // Any earlier mark is dropped before the match test, so a cell stays marked only if it
            // matches now; a cell that was and still is playing gets notified twice.
            if (cell.playing) {
                cell.playing = false;
                notifyItemChanged(i);
            }

            if (TextUtils.equals(String.valueOf(cell.id), playId) && playType == cell.type) {
                cell.playing = true;
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 更新正在播放的广播
     */
    public void refreshBroadcastState() {
        int broadcastIndex = PlayerManagerHelper.getInstance().getBroadcastIndex();
        BroadcastRadioSimpleData broadcast = PlayerManagerHelper.getInstance().getBroadcast(broadcastIndex);
        // With no broadcast at the current index the method returns before the loop, so existing
        // playing flags are left as they were.
        if (broadcast == null) {
            return;
        }
        int count = getItemCount();

        for (int i = 0; i < count; i++) {
            HomeCell cell = mDataList.get(i);
            if (cell.playing) {
                cell.playing = false;
                notifyItemChanged(i);
            }

            // Only ids are compared here, so a cell of any type whose id equals the broadcast id
            // is marked.
            if (broadcast.getBroadcastId() == cell.id) {
                cell.playing = true;
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 清除正在播放的状态
     */
    public void clearPlayingItem() {
        for (int i = 0; i < getItemCount(); i++) {
            if (mDataList.get(i).playing) {
                mDataList.get(i).playing = false;
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The view type is the layout id of the cell class.
     */
    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getViewType();
    }

    @Override
    protected BaseViewHolder<HomeCell> getViewHolder(ViewGroup parent, int viewType) {
        return new CellHolder(inflate(parent, viewType, viewType));
    }

    /**
     * The cell shown is bound to the holder's view each time, then mounts its own data there.
     */
    static class CellHolder extends BaseViewHolder<HomeCell> {

        CellHolder(View itemView) {
            super(itemView);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void setupData(HomeCell cell, int position) {
            // Cells that are not ItemMounter get no binding at all, and the recycled view keeps
            // whatever it showed before.
            if (!(cell instanceof ItemMounter)) {
                return;
            }
            // Binding runs on every setupData, since a recycled holder may be given a different
            // cell. It runs before mountView, so fields ButterKnife binds on the cell refer to
            // this holder's views.
            ButterKnife.bind(cell, itemView);
            if (cell instanceof ClickableItem) {
                ((ClickableItem) cell).setListener(mViewClickListener);
            }
            ((ItemMounter<View, HomeCell>) cell).mountView(cell, itemView, position);
        }
    }

}
