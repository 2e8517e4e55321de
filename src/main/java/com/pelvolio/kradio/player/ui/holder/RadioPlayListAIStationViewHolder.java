/*
 * Fills the secondary lines of a play-list card: a tag label, an update time, a subtitle and a
 * split line between them. The base class's bindData calls bindSelection, which picks one of two
 * paths by item type. One-key-listen items take their subtitle from the album title; all other
 * types take it from the radio info, and only when the item is a radio item. Both paths use the
 * same four-way layout, chosen by which of update time and subtitle are present, and both write
 * into the time text view inherited from the base class.
 */
package com.pelvolio.kradio.player.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.kradio.common.crypto.TimeFormatter;
import com.pelvolio.kradio.k_pelvolio.R2;
import com.pelvolio.kradio.lib.base.adapter.ItemClickListener;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.player.bean.PlayerListItemData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.ui.horizontal.widget.RadioPlaySourceFoundView;
import com.pelvolio.opensdk.player.logic.model.item.RadioPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerConstants;

/**
 *   播放器播放列表卡片式的ViewHolder
 */

public final class RadioPlayListAIStationViewHolder extends RadioPlayListBaseViewHolder {

    /**
     * Views injected by ButterKnife from the row layout ids; the tag, subtitle and split line are
     * the views this class toggles for each item.
     */
    @BindView(R2.id.ai_tts_found)
    RadioPlaySourceFoundView mAiRadioPlaySourceFoundView;
    @BindView(R2.id.radio_tag_text)
    TextView mRadioSubTagText;
    @BindView(R2.id.radio_sub_title_text)
    TextView mRadioSubTitleText;
    @BindView(R2.id.split_line)
    View mSplitLine;

    @Override
    public void bindData(PlayerListItemData data, int pos) {
        super.bindData(data,pos);

    }

    public RadioPlayListAIStationViewHolder(View itemView, ItemClickListener<PlayItem> itemClickListener, View.OnLongClickListener longClickListener) {
        super(itemView, itemClickListener, longClickListener);

    }

    @Override
    protected void bindSelection(PlayItem playItem, boolean selected) {
        // One-key-listen items go to the album path and show the album title; every other type,
        // radio or not, goes to the radio path.
        if (playItem.getType() == PlayerConstants.RESOURCES_TYPE_ONE_KEY_LISTENER_TYPE) {
            bindAlbumItem(playItem, selected);
        } else {
            bindRadioItem(playItem, selected);
        }
    }

    private void bindRadioItem(PlayItem playItem, boolean selected) {

        // The selected state is pushed to the tag, subtitle and split line so they match the row's
        // selected state.
        mRadioSubTagText.setSelected(selected);
        mRadioSubTitleText.setSelected(selected);
        mSplitLine.setSelected(selected);
        String updateTime = playItem.getUpdateTime();
        // These defaults stay empty for non-radio types, so such items show no tag and fall into
        // the time-only or hidden layout below.
        String subheadName = "";
        String radioSubTag = "";
        if (playItem.getType() == PlayerConstants.RESOURCES_TYPE_RADIO) {
            // The cast relies on the type constant: an item reporting RESOURCES_TYPE_RADIO must be
            // a RadioPlayItem, or this throws ClassCastException.
            RadioPlayItem radioPlayItem = (RadioPlayItem) playItem;
            subheadName = radioPlayItem.getRadioInfoData().getSubheadName();
            radioSubTag = radioPlayItem.getRadioInfoData().getRadioSubTag();
        }

        if (!StringUtils.isEmpty(radioSubTag)) { //radioSubTag不为null
            // The tag is checked twice because cleaning can empty it: a tag made only of spaces
            // becomes null after cleanTag, and the label is then hidden.
            radioSubTag = cleanTag(radioSubTag);
            if (!StringUtils.isEmpty(radioSubTag)) { //tag过滤“ ”之后不为null才设置显示
                ViewUtils.setVisibilityIfChanged(mRadioSubTagText, View.VISIBLE);
                mRadioSubTagText.setText(radioSubTag);
            } else {
                ViewUtils.setVisibilityIfChanged(mRadioSubTagText, View.GONE);
            }
        } else {
            ViewUtils.setVisibilityIfChanged(mRadioSubTagText, View.GONE);
        }

        // Music-category items keep only the tag. The time, subtitle and split line are hidden,
        // and the rest of the layout logic is skipped.
        if (PlayerManagerHelper.getInstance().isMusicCategory(playItem)) {
            ViewUtils.setVisibilityIfChanged(mSplitLine, View.GONE);
            ViewUtils.setVisibilityIfChanged(mRadioTimeText, View.GONE);
            ViewUtils.setVisibilityIfChanged(mRadioSubTitleText, View.GONE);
            return;
        }


        // The split line separates time from subtitle, so it is hidden whenever either one is
        // missing.
        if (TextUtils.isEmpty(updateTime) || TextUtils.isEmpty(subheadName)) {
            mSplitLine.setVisibility(View.GONE);
        }

        // From here exactly one of four blocks runs, keyed on which of updateTime and subheadName
        // are non-empty.
        if ((!TextUtils.isEmpty(updateTime) && !TextUtils.isEmpty(subheadName))) {
            if (!PlayerManagerHelper.getInstance().isMusicCategory(playItem)) {
                mSplitLine.setVisibility(View.VISIBLE);
                // updateTime must parse as a long; a non-numeric string throws
                // NumberFormatException here.
                mRadioTimeText.setText(TimeFormatter.formatUpdateTime(context, Long.parseLong(updateTime)));
                mRadioSubTitleText.invalidate();
                // The subtitle is capped at 9 ems when the item has a source name and widened to
                // 60 ems when it has none.
                if (com.pelvolio.kradio.lib.utils.StringUtils.isEmpty(playItem.getSourceName())) {
                    mRadioSubTitleText.setMaxEms(60);
                } else {
                    mRadioSubTitleText.setMaxEms(9);
                }
                mRadioSubTitleText.setText(subheadName);
                mRadioTimeText.setVisibility(View.VISIBLE);
                mRadioSubTitleText.setVisibility(View.VISIBLE);
            } else {
                mSplitLine.setVisibility(View.GONE);
                mRadioTimeText.setText(subheadName);
                mRadioTimeText.setVisibility(View.VISIBLE);
                mRadioSubTitleText.setVisibility(View.GONE);
            }

        }
        // Time only: the subtitle view is hidden and the time view shows the formatted time.
        if (TextUtils.isEmpty(subheadName) && !TextUtils.isEmpty(updateTime)) {
            if (!PlayerManagerHelper.getInstance().isMusicCategory(playItem)) {
                mRadioTimeText.setText(TimeFormatter.formatUpdateTime(context, Long.parseLong(updateTime)));
            } else {
                mRadioTimeText.setText(null);
            }
            mRadioTimeText.setVisibility(View.VISIBLE);
            mRadioSubTitleText.setVisibility(View.GONE);
        }
        // Subtitle only: the subtitle text moves into the time view, so the row still shows one
        // secondary line.
        if (TextUtils.isEmpty(updateTime) && !TextUtils.isEmpty(subheadName)) {
            mRadioTimeText.setText(subheadName);
            mRadioTimeText.setVisibility(View.VISIBLE);
            mRadioSubTitleText.setVisibility(View.GONE);
        }
        // Neither value is present, so both secondary text views are hidden.
        if ((TextUtils.isEmpty(updateTime) && TextUtils.isEmpty(subheadName))) {
            mRadioTimeText.setVisibility(View.GONE);
            mRadioSubTitleText.setVisibility(View.GONE);
        }
    }

    /**
     * Removes every ASCII space and ideographic space (U+3000) anywhere in the tag, then trims any
     * remaining leading or trailing whitespace and control characters. It returns null when
     * nothing is left, so "A B" becomes "AB" and a tag made only of spaces becomes null.
     */
    private String cleanTag(String tag) {
        tag = tag.replace(" ", "");
        tag = tag.replace("\u3000", "");
        tag = tag.trim();
        return StringUtils.isEmpty(tag) ? null : tag;
    }

    /**
     * Album path for one-key-listen items: the tag label is always hidden, and the album title
     * plays the subtitle's role in the same four-way layout as the radio path. There is no early
     * return for music categories here, so the music branches run. With both values present, the
     * album title goes into the time view; with time only, the time view is cleared but kept
     * visible.
     */
    private void bindAlbumItem(PlayItem playItem, boolean selected) {

        ViewUtils.setVisibilityIfChanged(mRadioSubTagText, View.GONE);
        mRadioSubTitleText.setSelected(selected);
        mSplitLine.setSelected(selected);
        String updateTime = playItem.getUpdateTime();
        String albumTitle = playItem.getAlbumTitle();
        if (TextUtils.isEmpty(updateTime) || TextUtils.isEmpty(albumTitle)) {
            mSplitLine.setVisibility(View.GONE);
        }

        if ((!TextUtils.isEmpty(updateTime) && !TextUtils.isEmpty(albumTitle))) {
            if (!PlayerManagerHelper.getInstance().isMusicCategory(playItem)) {
                mSplitLine.setVisibility(View.VISIBLE);
                mRadioTimeText.setText(TimeFormatter.formatUpdateTime(context, Long.parseLong(updateTime)));
                mRadioSubTitleText.invalidate();
                if (com.pelvolio.kradio.lib.utils.StringUtils.isEmpty(playItem.getSourceName())) {
                    mRadioSubTitleText.setMaxEms(60);
                } else {
                    mRadioSubTitleText.setMaxEms(9);
                }
                mRadioSubTitleText.setText(albumTitle);
                mRadioTimeText.setVisibility(View.VISIBLE);
                mRadioSubTitleText.setVisibility(View.VISIBLE);
            } else {
                mSplitLine.setVisibility(View.GONE);
                mRadioTimeText.setText(albumTitle);
                mRadioTimeText.setVisibility(View.VISIBLE);
                mRadioSubTitleText.setVisibility(View.GONE);
            }

        }
        if (TextUtils.isEmpty(albumTitle) && !TextUtils.isEmpty(updateTime)) {
            if (!PlayerManagerHelper.getInstance().isMusicCategory(playItem)) {
                mRadioTimeText.setText(TimeFormatter.formatUpdateTime(context, Long.parseLong(updateTime)));
            } else {
                mRadioTimeText.setText(null);
            }
            mRadioTimeText.setVisibility(View.VISIBLE);
            mRadioSubTitleText.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(updateTime) && !TextUtils.isEmpty(albumTitle)) {
            mRadioTimeText.setText(albumTitle);
            mRadioTimeText.setVisibility(View.VISIBLE);
            mRadioSubTitleText.setVisibility(View.GONE);
        }
        if ((TextUtils.isEmpty(updateTime) && TextUtils.isEmpty(albumTitle))) {
            mRadioTimeText.setVisibility(View.GONE);
            mRadioSubTitleText.setVisibility(View.GONE);
        }
    }


}
