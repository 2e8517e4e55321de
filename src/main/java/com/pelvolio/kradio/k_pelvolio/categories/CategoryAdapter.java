/*
 * Recycler adapter for category items. Each PlayInfo's own type picks its view holder, and
 * refreshSelection marks the items that match the player's current play item. Types without a
 * dedicated holder fall back to a plain category holder, so an unexpected type still renders.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.categories.broadcast.BroadcastCategoryViewHolder;
import com.pelvolio.kradio.k_pelvolio.categories.broadcast.BroadcastLocalViewHolder;
import com.pelvolio.kradio.k_pelvolio.categories.viewholder.BaseCategoryViewHolder;
import com.pelvolio.kradio.k_pelvolio.categories.viewholder.RadioChannelViewHolder;
import com.pelvolio.kradio.k_pelvolio.categories.viewholder.SongMenuViewHolder;
import com.pelvolio.kradio.k_pelvolio.categories.viewholder.SubcategoryGridTitleViewHolder;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public class CategoryAdapter extends BaseRecyclerAdapter<PlayInfo> {

    @Override
    public int getItemViewType(int position) {
        // Positions at or beyond the item count report type 0, which the default branch of
        // getViewHolder handles.
        return position < getItemCount() ? mDataList.get(position).getType() : 0;
    }

    /**
     * 刷新当前选中
     */
    public void refreshSelection() {
        PlayItem playItem = PlayerManager.getInstance().getCurPlayItem();
        if (playItem == null) {
            return;
        }
        //当前播放的id
        String playId = playItem.getRadioId();
        int playType = playItem.getType();
        // Play type 4 is compared as 0, so a play item of type 4 matches items whose getCount is
        // 0.
        if (playType == 4) {
            playType = 0;
        }
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            PlayInfo info = mDataList.get(i);
            //取消前面的选择
            if(info.isSelected()){
                info.setSelected(false);
                notifyItemChanged(i);
            }
            // An item matches when its getDuration value, as a string, equals the play item's
            // radio id and its getCount equals the play type. For radio id "42" and type 4, an
            // item with getDuration 42 and getCount 0 is selected.
            if (TextUtils.equals(String.valueOf(info.getDuration()), playId) &&
                    (playType == info.getCount())
                    ) {
                Log.i("kradio.cate", "  setSelected: title=" + info.getTitle());
                info.setSelected(true);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    protected BaseViewHolder<PlayInfo> getViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<PlayInfo> holder = null;
        // Each known type maps to its own layout and holder. Type 101 and the default branch share
        // the title layout.
        switch (viewType) {
            case 102:
                holder = new SongMenuViewHolder(inflate(parent, R.layout.item_subcategory_songmenu, viewType));
                break;
            case 101:
                SubcategoryGridTitleViewHolder titleHolder =
                        new SubcategoryGridTitleViewHolder(inflate(parent, R.layout.item_subcategory_title, viewType));


                holder = titleHolder;
                break;
            case 111:
                holder = new BroadcastLocalViewHolder(inflate(parent, R.layout.item_subcategory_broadcast_local, viewType));
                break;
            case 112:
                holder = new BroadcastCategoryViewHolder(inflate(parent, R.layout.item_subcategory_broadcast_category, viewType));
                break;
            case 109:
                holder = new RadioChannelViewHolder(inflate(parent, R.layout.item_subcategory_radio_channel, viewType), null);
                break;
            default:
                //加这个原因，服务器下发的类型有可能会在本地获取不到
                holder = new BaseCategoryViewHolder(inflate(parent, R.layout.item_subcategory_title, viewType));
                break;
        }
        return holder;
    }
}
