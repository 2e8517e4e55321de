/*
 * Extends the base play-list card for album episodes with an order-number prefix on the title, a
 * line of update time plus duration, and a subscribe toggle. The base bindData calls
 * getDisplayTitle, bindSelection and bindExtra in that order. bindExtra records the audio id in
 * mBoundAudioId before any query, and the query callbacks compare their item against that id so a
 * recycled holder is not painted with another item's state. Known subscription states are kept in
 * PlayStateCache keyed by audio id, which lets a later bind set the icon without querying again.
 */
package com.pelvolio.kradio.player.ui.holder;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.common.SubscribeCallback;
import com.pelvolio.kradio.common.SubscribeError;
import com.pelvolio.kradio.common.crypto.TimeFormatter;
import com.pelvolio.kradio.common.helper.SubscribeHelper;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.R2;
import com.pelvolio.kradio.lib.base.adapter.ItemClickListener;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.NoopLogger;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.utils.PlayStateCache;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.AlbumPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * @Description 播放器播放列表卡片式专辑的ViewHolder
 */

public final class RadioPlayListAlbumViewHolder extends RadioPlayListBaseViewHolder {

    @BindView(R2.id.iv_item_subscribe)
    ImageView mSubscribeIcon;

    /**
     * Format string that takes the episode order number; the view binding fills it from resources.
     */
    @BindString(R2.string.album_audio_info_format_str)
    String mAlbumAudioFormatInfoStr;

    /**
     * Audio id of the item currently shown; query callbacks skip their icon update when it no
     * longer matches.
     */
    private long mBoundAudioId;

    public RadioPlayListAlbumViewHolder(View itemView, ItemClickListener<PlayItem> itemClickListener, View.OnLongClickListener longClickListener) {
        super(itemView, itemClickListener, longClickListener);

    }

    @Override
    protected String getDisplayTitle(PlayItem playItem) {
        // The prefix is added only for AlbumPlayItem: with format result F and base title T, the
        // title becomes "F  T", two spaces apart.
        String title = super.getDisplayTitle(playItem);
        if (playItem instanceof AlbumPlayItem) {
            AlbumPlayItem albumItem = (AlbumPlayItem) playItem;
            int orderNum = albumItem.getInfoData().getOrderNum();
            String titleAlbumFormat = StringUtils.format(mAlbumAudioFormatInfoStr, orderNum);
            title = titleAlbumFormat + "  " + title;
        }

        return title;
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void bindSelection(PlayItem playItem, boolean selected) {
        super.bindSelection(playItem,selected);
        String updateTime = playItem.getUpdateTime();
        // The duration label follows the formatted update time with no separator, and the
        // formatted duration follows the label.
        String audio_duration_str = ResUtil.getString(R.string.audio_duration_str);
        String playDurationStr = TimeFormatter.formatDuration(playItem.getDuration());
        audio_duration_str += playDurationStr;

        // Music-category items and items without an update time get an empty time line. updateTime
        // must parse as a long, or this throws NumberFormatException.
        if (!TextUtils.isEmpty(updateTime) && !PlayerManagerHelper.getInstance().isMusicCategory(playItem)) {
            mRadioTimeText.setText(TimeFormatter.formatUpdateTime(context, Long.parseLong(updateTime)) + audio_duration_str);
        } else {
            mRadioTimeText.setText(null);
        }
    }

    @Override
    protected void bindExtra(PlayItem playItem) {
        super.bindExtra(playItem);
        mBoundAudioId = playItem.getAudioId();
        boolean hasSubscribe;
        // The subscribe icon is hidden only when play-list info exists and its no-subscribe flag
        // equals 1; with no play-list info the icon is shown.
        if (PlayerManager.getInstance().getPlayListInfo() != null && PlayerManager.getInstance().getPlayListInfo().getNoSubscribe() == 1) {
            hasSubscribe = false;
        } else {
            hasSubscribe = true;
        }
        if (!hasSubscribe) {
            mSubscribeIcon.setVisibility(View.GONE);

        } else {
            mSubscribeIcon.setVisibility(View.VISIBLE);
            // A cached state sets the icon at once. Otherwise the icon starts as unsubscribed, and
            // checkSubscribed fills the cache and corrects the icon when the result arrives.
            if (PlayStateCache.getInstance().hasState(playItem.getAudioId())) {
                NoopLogger.trackInfo("RadioPlayTag", "contains key=" + playItem.getAudioId());
                boolean hasSub = PlayStateCache.getInstance().getState(playItem.getAudioId());
                mSubscribeIcon.setImageResource(hasSub ? R.drawable.player_item_sub_icon_select : R.drawable.player_item_un_subscribe_selector);
            } else {
                NoopLogger.trackInfo("RadioPlayTag", "not contains key=" + playItem.getAudioId());
                mSubscribeIcon.setImageResource(R.drawable.player_item_un_subscribe_selector);
                checkSubscribed(playItem);
            }
            // The tap area grows by the m20 dimension on each side, cut to whole pixels by the int
            // cast.
            int offset = (int) mSubscribeIcon.getResources().getDimension(R.dimen.m20);
            ViewUtils.expandTouchArea(mSubscribeIcon, offset, offset, offset, offset);
            // A new listener is set on every bind, so a tap always acts on the item captured in
            // this bind.
            mSubscribeIcon.setOnClickListener(view1 -> {
                if (ClickUtils.isFastDoubleClick(view1.getId())) {
                    return;
                }

                // Without a network the tap does nothing and shows no message.
                if (!NetworkUtil.isNetworkAvailable(view1.getContext())){
                    return;
                }

                // Users without a bound account are sent to login instead of toggling.
                if (!UserManager.getInstance().isUserBound()) {
                    openLoginFragment();
                    return;
                }
                // With no cached state the tap only runs the query, so the user must tap again to
                // toggle once the state is known.
                if (PlayStateCache.getInstance().hasState(playItem.getAudioId())) {
                    boolean hasSub = PlayStateCache.getInstance().getState(playItem.getAudioId());
                    toggleSubscribe(playItem, hasSub);
                } else {
                    checkSubscribed(playItem);
                }
            });
        }
    }

    private void openLoginFragment() {
        // context comes from the item view, so this cast requires the row to sit in a
        // SupportActivity; any other host throws ClassCastException.
        SupportActivity activity = (SupportActivity) context;
        // The activity's top fragment is handed to the login component as the topfrag parameter,
        // together with a pop back type.
        Fragment fragment = (Fragment) activity.getTopFragment();
        //打开新的页面
        ComponentSession session = ComponentSession.builder("LoginComponent")
                .setTag("swith_to_login_frag")
                .putParam("topfrag", fragment)
                .putParam("backtype", "BACKTYPE_POP")
                .build();
        session.getState();
    }


    /**
     * currentState is the cached subscription state: true unsubscribes, false subscribes.
     */
    private void toggleSubscribe(PlayItem playItem, boolean currentState) {

        if (currentState) {
            unsubscribe(playItem);
        } else {
            subscribe(playItem);
        }

    }

    private void checkSubscribed(PlayItem playItem) {
        // Queries the subscription state of this audio id, which is passed as a string.
        SubscribeHelper.isSubscribed(1, String.valueOf(playItem.getAudioId()), new SubscribeCallback() {
            @Override
            public void onResult(boolean subscribed, int code) {
                NoopLogger.trackInfo("RadioPlayTag", "result=" + subscribed + ":code=" + code + ":id=" + playItem.getAudioId());
                // The result is cached before the binding check, so a later bind of this item can
                // use it even if this holder has moved on.
                PlayStateCache.getInstance().setState(playItem.getAudioId(), subscribed);
                if (playItem.getAudioId() != mBoundAudioId) {
                    return;
                }
                if (subscribed) {
                    mSubscribeIcon.setImageResource(R.drawable.player_item_sub_icon_select);
                } else {
                    mSubscribeIcon.setImageResource(R.drawable.player_item_un_subscribe_selector);
                }
            }

            @Override
            public void onFailure(SubscribeError error) {
                NoopLogger.trackInfo("RadioPlayTag", error.toString());
                // A failure caches nothing, so the next bind or tap queries again. The icon falls
                // back to unsubscribed only if the holder still shows this item.
                if (playItem.getAudioId() != mBoundAudioId) {
                    return;
                }
                mSubscribeIcon.setImageResource(R.drawable.player_item_un_subscribe_selector);
            }
        });
    }

    private void unsubscribe(PlayItem playItem) {
        ContentInfo ct = buildContentInfo(playItem.getAudioId(), playItem.getType());
        SubscribeHelper.unsubscribe(1, ct, new SubscribeCallback() {
            @Override
            public void onResult(boolean successed, int code) {
                // The icon and cache change only on success; a false result or a failure leaves
                // both unchanged and only shows a toast.
                if (successed) {
                    mSubscribeIcon.setImageResource(R.drawable.player_item_un_subscribe_selector);
                    PlayStateCache.getInstance().setState(playItem.getAudioId(), false);
                    ToastUtil.showText(context, ResUtil.getString(R.string.un_subscribed_success_str));
                } else {
                    ToastUtil.showText(context, ResUtil.getString(R.string.un_subscribe_failed_str));
                }
            }

            @Override
            public void onFailure(SubscribeError error) {
                ToastUtil.showText(context, ResUtil.getString(R.string.un_subscribe_failed_str));
            }
        });
    }

    private void subscribe(PlayItem playItem) {
        ContentInfo ct = buildContentInfo(playItem.getAudioId(), playItem.getType());
        SubscribeHelper.subscribe(1, ct, new SubscribeCallback() {
            @Override
            public void onResult(boolean successed, int code) {
                // On success the icon and cache switch to subscribed, so the next tap on this item
                // unsubscribes.
                if (successed) {
                    mSubscribeIcon.setImageResource(R.drawable.player_item_sub_icon_select);
                    PlayStateCache.getInstance().setState(playItem.getAudioId(), true);
                    ToastUtil.showText(context, ResUtil.getString(R.string.subscribed_success_str));
                } else {
                    ToastUtil.showText(context, ResUtil.getString(R.string.subscribe_failed_str));
                }
            }

            @Override
            public void onFailure(SubscribeError error) {
                ToastUtil.showText(context, ResUtil.getString(R.string.subscribe_failed_str));
            }
        });
    }

    /**
     * Carries the audio id in createdAt; the summary and sort order are fixed values.
     */
    private ContentInfo buildContentInfo(long audioId, int type) {
        ContentInfo ct = new ContentInfo();
        ct.setSummary("1");
        ct.setCreatedAt(audioId);
        ct.setSortOrder(5);
        return ct;
    }
}
