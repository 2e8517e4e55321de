/*
 * Binds one PlayerListItemData into a play-list card: title, selected or normal styling, playback
 * progress and buy badges. bindData calls the subclass hooks in a fixed order: getDisplayTitle
 * through bindTitle, then bindSelection, then bindExtra. After the hooks it applies the selection
 * styling and the buy state. The bound data is kept for refresh, and the PlayItem is stored as the
 * item view's tag, which onClick reads to report the tapped item. The last drawn progress
 * percentage is kept, so updates that repeat the same value post nothing.
 */
package com.pelvolio.kradio.player.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolio.kradio.common.widget.GradientProgressBar;
import com.pelvolio.kradio.common.widget.RateView;
import com.pelvolio.kradio.common.widget.ScaleConstraintLayout;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.R2;
import com.pelvolio.kradio.lib.base.adapter.BaseHolder;
import com.pelvolio.kradio.lib.base.adapter.ItemClickListener;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.TextSizeUtil;
import com.pelvolio.kradio.lib.utils.ViewAnimations;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.player.bean.PlayerListItemData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.opensdk.player.logic.model.item.RadioPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

/**
 * @Description 播放器播放列表卡片式的ViewHolder
 */

public class RadioPlayListBaseViewHolder extends BaseHolder<PlayerListItemData> {

	    @BindView(R2.id.root_layout)
	    View mItemRootLayout;
	    @BindView(R2.id.radio_playing_icon)
	    protected RateView mPlayingIcon;

	    @BindView(R2.id.buy_type_img)
	    ImageView ivBuyType;

	    @BindView(R2.id.radio_progress_view)
	    GradientProgressBar mRadioProgressView;

	    @BindView(R2.id.radio_title_block)
	    View mTitleLayout;

	    @BindView(R2.id.radio_progress_block)
	    View progressBlock;

	    @BindView(R2.id.iv_buy_type)
	    TextView tvAudition;

	    @BindView(R2.id.radio_title_text)
	    protected TextView mRadioTitleText;

	    @BindView(R2.id.radio_time_text)
	    protected TextView mRadioTimeText;

	    /**
	     * Receives the tapped PlayItem from onClick; when it is null, taps that pass the guards
	     * are ignored.
	     */
	    private ItemClickListener<PlayItem> clickListener;

	    protected Context context;



	    private PlayItem playItem;

	    /**
	     * Last data passed to bindData; it stays null until the first bind, and until then refresh
	     * does nothing.
	     */
	    private PlayerListItemData boundData;

	    /**
	     * Binds the last bound row again, so its selection, progress and buy state follow the player.
	     */
	    public void refresh() {
	        if (boundData != null) {
	            bindData(boundData, getAdapterPosition());
	        }
	    }

	    @Override
	    public void bindData(PlayerListItemData data, int pos) {
	        super.bindData(data,pos);
	        boundData = data;

	        playItem = data.playItem;
	        boolean selected = data.isSelected;

	        // While a podcast item is active, no row is drawn as selected, whatever the data says.
	        if(PlayerManagerHelper.getInstance().isPodcastItem()){
	            selected = false;
	        }
	        Log.i("PlayListContent", "updateData playItem = "+playItem.getTitle());

	        bindTitle(playItem, selected);
	        bindSelection(playItem, selected);
	        bindExtra(playItem);

	        if (selected) {
	            showSelectedState();
	            ViewUtils.setVisibilityIfChanged(mRadioProgressView, View.VISIBLE);
	            ViewUtils.setVisibilityIfChanged(mPlayingIcon, View.VISIBLE);

	            // The bar starts from the item's stored position and duration; later changes
	            // arrive through updateProgress.
	            updateProgress(playItem.getPosition(), playItem.getDuration());

	        } else {
	            showNormalState();
	            ViewUtils.setVisibilityIfChanged(mRadioProgressView, View.GONE);
	            ViewUtils.setVisibilityIfChanged(mPlayingIcon, View.GONE);
	        }

            int buyStatus = playItem.getBuyStatus();
            // Logged-out users are treated as not having bought anything.
            if (!UserManager.getInstance().isLogin()) {
                buyStatus = 0;
            }


            // A buy status other than 0 or 1 touches neither badge view, so both keep whatever an
            // earlier bind set.
            int buyType = playItem.getBuyType();
            // Purchased rows show a text label only for buy type 2, and the icon is always hidden.
            if (buyStatus == 1) {//已购买
                if (buyType == 2) {
                    tvAudition.setVisibility(View.VISIBLE);
                    tvAudition.setText(R.string.vip_purchased_text);
                } else {
                    tvAudition.setVisibility(View.GONE);
                }
                ivBuyType.setVisibility(View.GONE);

            } else if (buyStatus == 0) {
                // Not purchased: buy type 1 shows the audition label, 2 a coin icon, 3 and 4 a
                // lock icon, and any other type shows neither.
                if (buyType == 1) {//试听
                    tvAudition.setVisibility(View.VISIBLE);
                    tvAudition.setText(R.string.audition);
                    ivBuyType.setVisibility(View.GONE);
                } else {

                    tvAudition.setVisibility(View.GONE);
                    //加锁、可购买
                    if (buyType == 2) {
                        ivBuyType.setVisibility(View.VISIBLE);
                        ivBuyType.setImageResource(R.drawable.icon_user_need_pay_coin);
                    } else if(buyType == 3) {
                        ivBuyType.setVisibility(View.VISIBLE);
                        ivBuyType.setImageResource(R.drawable.icon_user_need_pay_lock);
                    } else if (buyType == 4) {
                        ivBuyType.setVisibility(View.VISIBLE);
                        ivBuyType.setImageResource(R.drawable.icon_user_need_pay_lock);
                    }else {
                        ivBuyType.setVisibility(View.GONE);
                    }
                }
            }
	        // onClick reports this tag, so it is set on every bind to the current item.
	        itemView.setTag(playItem);
	    }

	    public RadioPlayListBaseViewHolder(View itemView, ItemClickListener<PlayItem> itemClickListener, View.OnLongClickListener longClickListener) {
	        super(itemView);
	        context = itemView.getContext();

	        clickListener = itemClickListener;
	        itemView.setOnLongClickListener(longClickListener);
	    }

	    @Override
	    @OnClick(R2.id.root_layout)
	    public void onClick(View view) {
	        super.onClick(view);

	        // The guards run in order, a fast repeat tap and then no network, and either one drops
	        // the click silently.
	        if (ClickUtils.isFastDoubleClick(view.getId())) {
	            return;
	        }

	        if (!NetworkUtil.isNetworkAvailable(view.getContext())){
	            return;
	        }

	        if (clickListener != null) {
	            clickListener.onItemClick((PlayItem) itemView.getTag());
	        }
	    }

	    /**
	     * 显示选中播放的item显示状态
	     */
	    private void showSelectedState() {
	        mItemRootLayout.setSelected(true);

	        // Scaling is turned off while the row is selected and turned back on in
	        // showNormalState.
	        if (mItemRootLayout instanceof ScaleConstraintLayout) {
	            ((ScaleConstraintLayout) mItemRootLayout).setCanScale(false);
	        }
	        TextSizeUtil.setAdaptiveTextSize(mRadioTitleText, mRadioTitleText, R.dimen.text_size4, R.dimen.player_radio_item_selected_text_size);
	        mRadioTitleText.setSingleLine(true);
	        mRadioTitleText.setMaxLines(1);
	        mRadioTitleText.setSelected(true);
	        // Marquee scrolling in a TextView runs only while the view is selected, which the
	        // setSelected call above provides.
	        mRadioTitleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	        // Brings the row back to full size if it was left scaled when it became selected.
	        if (mItemRootLayout.getScaleX() != 1.0f || mItemRootLayout.getScaleY() != 1.0f) {
	            ViewAnimations.scaleUp(mItemRootLayout);
	        }
	    }

	    /**
	     * 显示不选中item的普通状态
	     */
	    private void showNormalState() {

	        mItemRootLayout.setSelected(false);
	        if (mItemRootLayout instanceof ScaleConstraintLayout) {
	            ((ScaleConstraintLayout) mItemRootLayout).setCanScale(true);
	        }
	        TextSizeUtil.setAdaptiveTextSize(mRadioTitleText, mRadioTitleText, R.dimen.text_size4, R.dimen.player_radio_item_normal_text_size);
	        mRadioTitleText.setSingleLine(false);
	        // Normal rows wrap to two lines with an end ellipsis instead of scrolling.
	        mRadioTitleText.setMaxLines(2);
	        mRadioTitleText.setSelected(false);
	        mRadioTitleText.setEllipsize(TextUtils.TruncateAt.END);

	    }

	    /**
	     * Last progress percentage sent to the bar; it starts at 0.
	     */
	    private int progress;

	    public void updateProgress(int elapsed, int duration) {
	        Log.i("PlayListContent", "updateProgress elapsed: "+elapsed+" total = "+duration);
	        final int newProgress;
	        if (duration != 0) {
	            // The percentage is truncated toward zero, so elapsed 30000 of duration 120000
	            // gives 25; a zero duration gives 0.
	            newProgress = (int) ((float) elapsed / duration * 100f);
	        } else {
	            newProgress = 0;
	        }
	        // An equal value, including a first value of 0, posts nothing. A changed value is
	        // posted to the item view's queue and passes the view's width at the time it runs.
	        if (this.progress != newProgress) {
	            Log.i("PlayListContent", "updateProgress mProgress = "+progress );
	            Log.i("PlayListContent", "item title = "+playItem.getTitle());
	            this.progress = newProgress;
	            itemView.post(() -> mRadioProgressView.updateProgress(newProgress, itemView.getWidth()));
	        }
	    }


	    public void updatePlayingIconState() {
	        Log.i("PlayListContent", "updatePlayingIconState");
            // This only ever shows the icon; bindData hides it for unselected rows.
            itemView.post(() -> mPlayingIcon.setVisibility(View.VISIBLE));
	    }

	    protected void bindTitle(PlayItem playItem, boolean selected) {
	        final String title = getDisplayTitle(playItem);
	        // A null title leaves the previous text in place, which a recycled row may still be
	        // showing.
	        if (title != null) {
	            mRadioTitleText.setText(title);
	            mRadioTitleText.setActivated(selected);
	        }
	    }

	    protected String getDisplayTitle(PlayItem playItem) {
	        String title = playItem.getTitle();
	        // Radio items show the main title, or the subhead name for music categories, instead
	        // of the item title.
	        if (playItem instanceof RadioPlayItem) {
	            RadioPlayItem radioPlayItem = (RadioPlayItem) playItem;
	            String mainTitleName = radioPlayItem.getRadioInfoData().getMainTitleName();
	            title = PlayerManagerHelper.getInstance().isMusicCategory(playItem) ? radioPlayItem.getRadioInfoData().getSubheadName() : mainTitleName;
	        }

	        return title;
	    }

	    /**
	     * Hook for subclasses. It is empty here, so base rows get only the title, selection
	     * styling and buy state.
	     */
	    protected void bindSelection(PlayItem playItem, boolean selected) {

	    }

	    protected void bindExtra(PlayItem playItem) {
	    }

}
