package com.pelvolio.auto.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edog.car.R;
import com.pelvolio.auto.base.loadimage.ImageLoader2;
import com.pelvolio.auto.base.loadimage.ImageOptions;
import com.pelvolio.auto.base.loadimage.UniversalView;
import com.pelvolio.auto.util.ImageUrlUtil;
import com.pelvolio.auto.util.ViewUtils;

/**
 * History/offline list row built from item_history. Clicks are routed to the inflated root, not to
 * this view.
 */
public class OfflineAndHistoryItemView extends RelativeLayout {

    private UniversalView coverImage;
    private TextView titleView;
    private TextView subtitleView;
    private View arrowView;
    private ImageView playStateIcon;
    private TextView updateNumView;

    private boolean showPlayState;

    private View rootView;
    private LinearLayout textLayout;
    /**
     * A single options object is reused and changed on every setImageUrl call.
     */
    private ImageOptions imageOptions = new ImageOptions(3);

    private Context context;

    public OfflineAndHistoryItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    public OfflineAndHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }


    public OfflineAndHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.item_history, this);

        rootView = findViewById(R.id.item_base_root);
        coverImage = (UniversalView) findViewById(R.id.item_history_icon_iv);
        playStateIcon = (ImageView) findViewById(R.id.item_history_play_state_iv);
        titleView = (TextView) findViewById(R.id.item_histroy_title_tv);
        subtitleView = (TextView) findViewById(R.id.item_histroy_subtitle_tv);
        arrowView = findViewById(R.id.arrow_right);
        textLayout = (LinearLayout) findViewById(R.id.text_layout);
        updateNumView = (TextView) findViewById(R.id.tv_favourite_item_update_num);
    }


    /**
     * Reads showPlayState, so call setPlayStateVisible first. INVISIBLE hides the icon but keeps
     * its space.
     */
    public void setPlayState(boolean isPlaying) {
        if (isPlaying) {
            rootView.setBackgroundResource(R.drawable.selector_bg_item_playing);
            if (showPlayState) {
                ViewUtils.setVisibility(playStateIcon, VISIBLE);
                playStateIcon.setImageResource(R.drawable.history_item_icon_playing);
            } else {
                ViewUtils.setVisibility(playStateIcon, INVISIBLE);
            }
        } else {
            rootView.setBackgroundResource(R.drawable.selector_bg_item);
            if (showPlayState) {
                ViewUtils.setVisibility(playStateIcon, VISIBLE);
                playStateIcon.setImageResource(R.drawable.history_item_icon_unplay);
            } else {
                ViewUtils.setVisibility(playStateIcon, INVISIBLE);
            }
        }
    }


    public void setImageUrl(String imgUrl) {
        imageOptions.setUrl(ImageUrlUtil.buildUrl("/100_100", imgUrl));
        coverImage.setOptions(imageOptions);
        ImageLoader2.getInstance().display(coverImage);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setSubtitle(CharSequence subTitle) {
        subtitleView.setText(subTitle);
    }

    public void setSubtitleOrHide(CharSequence subTitle, boolean ifEmptyGone) {
        // When ifEmptyGone is false, visibility is left alone. A subtitle hidden earlier stays
        // hidden even with new text.
        if (ifEmptyGone) {
            if (TextUtils.isEmpty(subTitle)) {
                subtitleView.setVisibility(GONE);
            } else {
                subtitleView.setVisibility(VISIBLE);
                subtitleView.setText(subTitle);
            }
        } else {
            subtitleView.setText(subTitle);
        }
    }

    /**
     * INVISIBLE keeps the arrow's space, so the text layout does not shift.
     */
    public void setArrowVisible(boolean isShow) {
        if (isShow) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.INVISIBLE);
        }
    }

    public void setPlayStateVisible(boolean isShowPlayState) {
        showPlayState = isShowPlayState;

        if (isShowPlayState) {
            playStateIcon.setVisibility(View.VISIBLE);
        } else {
            playStateIcon.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Redirected to rootView so the root's pressed and playing selector backgrounds react to the
     * click.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        rootView.setOnClickListener(l);
    }


    /**
     * Zero or a negative count removes the badge (GONE). Above 99 it shows "···": 100 → "···", 99
     * → "99".
     */
    public void setUpdateNum(int updateNum) {
        if (updateNum > 0) {
            ViewUtils.setVisibility(updateNumView, VISIBLE);
            if (updateNum > 99) {
                updateNumView.setText("···");
            } else {
                updateNumView.setText(String.valueOf(updateNum));
            }
        } else {
            ViewUtils.setVisibility(updateNumView, GONE);
        }

    }
}
