/*
 * Feeds the listening-history list. Each HistoryItem2's type id picks one of three row holders: a
 * head row with a login link, a count row with a clear-history button, and an item row showing
 * cover, title, subtitle, VIP badge and offline mark. The adapter remembers the radio id that was
 * last playing. updatePlayingState is driven by the host fragment's player listener; it sets or
 * clears the playing flag on matching items and refreshes only those rows. Item rows work out
 * their playing state again on every bind and write the result back into the item.
 */
package com.pelvolio.kradio.history.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.common.VipBadgeHelper;
import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.history.bean.HeadTitleItem;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.utils.ImageUrlUtils;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.AlbumPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.OneKeyPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.ButtonClickReportEvent;

public class HistoryAdapter extends BaseRecyclerAdapter<HistoryItem2> {

    private Context context;
    /**
     * Host fragment. The login click uses its parent fragment, and the clear button calls it only
     * when it is a HistoryFragment.
     */
    private BaseFragment host;
    /**
     * Radio id that was playing at the last update. It lets updatePlayingState find the previous
     * row to reset without scanning the playing flags.
     */
    private String playingRadioId;

    public HistoryAdapter(BaseFragment fragment) {
        // Seeded from the player's current item when the adapter is built, so the first update can
        // reset the row that was playing at that time.
        this.playingRadioId = PlayerManager.getInstance().getCurPlayItem().getRadioId();
        this.context = fragment.getContext();
        this.host = fragment;
    }

    @Override
    protected BaseViewHolder<HistoryItem2> getViewHolder(ViewGroup view, int viewType) {
        // 151: 头部类型, 152: 数量标题类型
        if (viewType == 151) {
            return new HeadHolder(inflate(view, R.layout.item_history_head, viewType));
        } else if (viewType == 152) {
            return new CountTitleHolder(inflate(view, R.layout.item_history_count, viewType));
        } else {
            // Any type id other than 151 or 152, which includes ordinary history entries, gets the
            // item row layout.
            return new HistoryHolder(inflate(view, R.layout.item_user_tab_base, viewType));
        }
    }

    /**
     * 更新播放状态
     */
    public void updatePlayingState(String newRadioId) {
        //playingRadioId  为上一个播放的节目,第一次在构造方法中赋值,之后的回调中可得到上一个播放的radioId
        //newRadioId  为新播放的节目的radioId
        for (int i = 0; i < getItemCount(); i++) {
            // Ids are compared as strings after String.valueOf. For example, moving from radio 7
            // to radio 9 sets playing on every row whose id is 9 and clears it on every row whose
            // id is 7. Each of those positions is notified, and no other row is touched.
            HistoryItem2 item = mDataList.get(i);
            // 将需要刷新播放状态的列表item 的 playing 置为true

            if (TextUtils.equals(String.valueOf(item.getRadioId()), newRadioId)) {
                item.setPlaying(true);
                notifyItemChanged(i);
            }
            //原先在播放的item 播放状态置为false
            if (TextUtils.equals(String.valueOf(item.getRadioId()), playingRadioId)) {
                item.setPlaying(false);
                notifyItemChanged(i);
            }

        }
        // Remember the new id so the next call knows which rows to reset.
        playingRadioId = newRadioId;

    }

    /**
     * The item's own type id is used as the view type, so 151 and 152 select the head and count
     * rows and any other value selects the item row. HistoryFragment's span lookup reads the same
     * value.
     */
    @Override
    public int getItemViewType(int position) {
        return getItemData(position).getTypeId();
    }

    /**
     * Head row holding the login link; its item view is disabled in the constructor.
     */
    class HeadHolder extends BaseViewHolder<HistoryItem2> {

        @BindView(R.id.tv_history_login)
        TextView tvHistoryLogin;

        HeadHolder(View itemView) {
            super(itemView);
            itemView.setEnabled(false);
        }

        @Override
        public void setupData(HistoryItem2 data, int position) {
            HistoryItem2 playItem = data;
            bindHeadTitle(playItem, position);
        }

        public void bindHeadTitle(HistoryItem2 data, int position) {
            if (data instanceof HeadTitleItem) {
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                // Only HeadTitleItem data sets the row height, taking it from the item. Other data
                // keeps the height given by the layout.
                lp.height = ((HeadTitleItem) data).getItemHeight();
                itemView.setLayoutParams(lp);
            }
            // The listener is replaced on each bind. A click builds a LoginComponent session with
            // the host's parent fragment and the back-switch parameters, then calls getState on
            // it.
            tvHistoryLogin.setOnClickListener(view ->
                    ComponentSession.builder("LoginComponent")
                            .setTag("swith_to_login_frag")
                            .putParam("topfrag", host.getParentFragment())
                            .putParam("backtype", "BACKTYPE_SWITCH")
                            .putParam("backfragindex", 1).build()
                            .getState()
            );
        }

    }

    /**
     * Count row: shows the number of history entries and offers the clear-history button.
     */
    class CountTitleHolder extends BaseViewHolder<HistoryItem2> {

        @BindView(R.id.tv_history_count)
        TextView tvHistoryCount;

        @BindView(R.id.user_clear_his)
        ImageView mIvclearHistory;

        @Override
        public void setupData(HistoryItem2 data, int position) {
            HistoryItem2 playItem = data;
            bindCountTitle(playItem, position);
        }

        CountTitleHolder(View itemView) {
            super(itemView);
            itemView.setEnabled(false);
            // The clear listener is set once per holder, not on each bind. It acts only when the
            // host is a HistoryFragment: it opens the confirm dialog and queues a button-click
            // report event.
            mIvclearHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (host != null) {
                        if (host instanceof HistoryFragment) {
                            ((HistoryFragment) host).showClearHistoryDialog();
                            ButtonClickReportEvent event = new ButtonClickReportEvent("03");
                            ReportHelper.getInstance().addEvent(event);
                        }
                    }

                }
            });
        }

        public void bindCountTitle(HistoryItem2 data, int position) {
            if (data instanceof HeadTitleItem) {
                // Only a HeadTitleItem carries a count, so other data leaves the text unchanged.
                String format = ResUtil.getString3(R.string.history_count);
                tvHistoryCount.setText(String.format(format, ((HeadTitleItem) data).getCount()));

            }
        }

    }

    class HistoryHolder extends BaseViewHolder<HistoryItem2> {

        @BindView(R.id.iv_play_cover)
        ImageView mIvPlayCover;

        @BindView(R.id.user_tab_title)
        TextView mTvHistoryTitle;

        @BindView(R.id.user_tab_content)
        TextView mTvHistoryContent;

        @BindView(R.id.rootView)
        View rootView;

        @BindView(R.id.vip_icon)
        ImageView mVipIcon;

        @BindView(R.id.cover_offline)
        ImageView mCoverOffline;

        @Override
        public void setupData(HistoryItem2 data, int position) {
            HistoryItem2 playItem = data;
            bindItem(playItem, position);
        }

        public HistoryHolder(View itemView) {
            super(itemView);
        }

        public void bindItem(HistoryItem2 data, int position) {
            String content;

            // Playing is true when the player's current radio id equals this item's id, or when
            // the item already has its playing flag set. With no current item the id stays empty,
            // so only the flag counts.
            PlayItem playingItem = PlayerManager.getInstance().getCurPlayItem();
            String playingRadioId = "";
            if (playingItem != null) {
                playingRadioId = String.valueOf(playingItem.getRadioId());
            }
            boolean playing = playingRadioId.equals(data.getRadioId()) || data.isPlaying();

            //下方文字内容
            content = buildSubtitle(data, playing);
            //设置title
            mTvHistoryTitle.setText(data.getRadioTitle());
            //设置下方文字内容
            mTvHistoryContent.setText(content);
            // The cover is requested at the 250_250 adaptive size built by ImageUrlUtils from the
            // item's picture URL.
            ImageLoader.getInstance().loadImageInto(context,
                    ImageUrlUtils.getAdaptivePicUrl("/250_250",
                            data.getPicUrl()), mIvPlayCover);

            //设置是否选中
            rootView.setActivated(playing);
            //设置title是否选中
            mTvHistoryTitle.setSelected(playing);
            //设置content是否选中
            mTvHistoryContent.setSelected(playing);

            boolean offLine = data.isOffline();
            // Offline entries show the offline overlay on the cover; others hide it with GONE.
            mCoverOffline.setVisibility(offLine ? View.VISIBLE : View.GONE);
            // Writing the computed state back keeps the item's flag in line with what the row now
            // shows.
            data.setPlaying(playing);
            VipBadgeHelper.showBadge(mVipIcon, data.getVip(), data.getFine(), true);
        }

        /**
         * 构建下标题
         */
        protected String buildSubtitle(HistoryItem2 item, boolean playing) {
            // Starts from the unknown string. That string is returned for a null item and, through
            // the default case, for a type that does not parse, since typeId then stays -1.
            String subtitle = ResUtil.getString3(R.string.unknown);
            if (item == null) {
                return subtitle;
            }
            int typeId = -1;
            try {
                typeId = Integer.parseInt(item.getType());
            } catch (Exception e) {

            }
            // Types 6 and 4 read the player's one-key item, type 0 reads the album item, and types
            // 3 and 11 give fixed labels.
            switch (typeId) {
                case 6:
                case 4: {
                    String num = "";
                    // The number text is built only for an order number above zero; otherwise num
                    // is empty in the formatted subtitle.
                    if (item.getOrderNum() > 0) {
                        num = String.format(ResUtil.getString3(R.string.audio_num), item.getOrderNum());
                    }
                    // While playing, the number and title come from the player's current item
                    // rather than this history entry. If that item is not a OneKeyPlayItem, the
                    // subtitle stays the unknown string.
                    if (playing) {
                        PlayItem playItem = PlayerManager.getInstance().getCurPlayItem();
                        if (playItem instanceof OneKeyPlayItem) {
                            num = String.format(ResUtil.getString3(R.string.audio_num),
                                    ((OneKeyPlayItem) playItem).getInfoData().getOrderNum());
                            subtitle = StringUtils.format(
                                    ResUtil.getString3(R.string.is_playing), num,
                                    ((OneKeyPlayItem) playItem).getInfoData().getTitle());
                        }
                    } else {
                        // Not playing: the last-played text is built from this entry's own number
                        // and audio title.
                        subtitle = StringUtils.format(ResUtil.getString3(R.string.last_play), num, item.getAudioTitle());
                    }
                    return subtitle;
                }
                case 0: {
                    String num = "";
                    if (item.getOrderNum() > 0) {
                        num = String.format(ResUtil.getString3(R.string.audio_num), item.getOrderNum());
                    }
                    // Same logic as the case above, except the current item must be an
                    // AlbumPlayItem.
                    if (playing) {
                        PlayItem playItem = PlayerManager.getInstance().getCurPlayItem();
                        if (playItem instanceof AlbumPlayItem) {
                            //专辑播放时显示
                            num = String.format(ResUtil.getString3(R.string.audio_num), ((AlbumPlayItem) playItem).getInfoData().getOrderNum());
                            subtitle = StringUtils.format(ResUtil.getString3(R.string.is_playing), num, ((AlbumPlayItem) playItem).getInfoData().getTitle());
                        }
                    } else {
                        subtitle = StringUtils.format(ResUtil.getString3(R.string.last_play), num, item.getAudioTitle());
                    }
                    return subtitle;
                }
                case 3:
                    subtitle = ResUtil.getString3(R.string.pgc);
                    return subtitle;
                case 11:
                    subtitle = ResUtil.getString3(R.string.broadcast);
                    return subtitle;
                default:
                    subtitle = ResUtil.getString3(R.string.unknown);
                    return subtitle;
            }

        }
    }

}
