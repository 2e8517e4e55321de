/*
 * Next-track image button. Construction reads location and icon from XML, styles the button, binds
 * the click and creates the presenter with the location. A click first passes the fast
 * double-click and network checks. For type 11 with BroadcastPlayListFragment on top, it needs a
 * next item that is not done and passes that item to OverhaulInterceptManager. Otherwise it only
 * needs hasNextItem and shows a toast chosen by type when there is none. The optional
 * ClickListener is then notified before presenter.onNextClick. setActivatedState applies the same
 * type 11 rule to the activated look.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.MultiWindowUtils;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.intercept.OverhaulInterceptManager;
import com.pelvolio.kradio.player.ui.BroadcastPlayListFragment;
import com.pelvolio.kradio.player.ui.horizontal.widget.presenter.PlayerControlViewNextPresenter;
import com.pelvolio.kradio.player.ui.horizontal.widget.view.IPlayerControlNextContract;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 播放控制next按钮
 */

public class PlayerControlViewNext extends AppCompatImageView implements IPlayerControlNextContract.NextView {

    /**
     * 下一首点击回调
     */
    public interface ClickListener {
        /**
         * Called on a valid next click, before the presenter handles it.
         */
        void onNextClick();
    }

    /**
     * 位置类型
     */
    private int location = 0;
    /**
     * 图标资源id
     */
    private int iconRes = 0;

    /**
     * Created in initPresenter with the location read from XML.
     */
    private PlayerControlViewNextPresenter presenter;

    /**
     * Optional; set through setOnPlayerControlNextClick and skipped when null.
     */
    private ClickListener clickListener;

    public PlayerControlViewNext(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PlayerControlViewNext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayerControlViewNext, 0, 0);
        try {
            // Location defaults to 0 and the icon to playerbar_next when the attributes are
            // absent.
            location = typedArray.getInt(R.styleable.PlayerControlViewNext_next_location, 0);
            iconRes = typedArray.getResourceId(R.styleable.PlayerControlViewNext_next_icon,
                    R.drawable.playerbar_next);
        } finally {
            typedArray.recycle();
        }
        setPadding(ResUtil.getDimenPixelSize(R.dimen.m20), ResUtil.getDimenPixelSize(R.dimen.m20),
                ResUtil.getDimenPixelSize(R.dimen.m20), ResUtil.getDimenPixelSize(R.dimen.m20));
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        // iconRes is kept so onConfigurationChanged can reload the same icon.
        setImageDrawable(ResUtil.getDrawable2(iconRes));
        setBackgroundDrawable(ResUtil.getDrawable2(R.drawable.color_main_button_click_selector));
        bindClick(context);
        initPresenter();

        // Deferred with post so it runs after construction, once a parent has assigned layout
        // params. The cast expects a ConstraintLayout parent.
        post(new Runnable() {
            @Override
            public void run() {
                if (MultiWindowUtils.multiWindowFallback) {
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) PlayerControlViewNext.this.getLayoutParams();
                    // In multi-window fallback mode the size becomes 70 by 70 pixels, overriding
                    // the size from XML.
                    lp.width = 70;
                    lp.height = 70;
                    PlayerControlViewNext.this.setLayoutParams(lp);
                }
            }
        });
    }

    private void initPresenter() {
        presenter =
                (PlayerControlViewNextPresenter) new PlayerControlViewNextPresenter().attachView(this, location);
    }

    /**
     * 绑定播放控制区域下一首按钮点击
     *
     * @param context 上下文
     */
    private void bindClick(Context context) {
        setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v.getId())) {
                return;
            }

            if (!NetworkUtil.isNetworkAvailableShowToast(getContext(), true)) {
                return;
            }

            // Set to true once the intercept path has handled the next item, which skips the
            // generic hasNextItem check below.
            boolean isNormalIntercept = false;
            // Casts the context to SupportActivity to read the top fragment, so the view must be
            // hosted by one.
            if (11 == PlayerManagerHelper.getInstance().getCurrentType()
                    && ((SupportActivity) getContext()).getTopFragment() instanceof BroadcastPlayListFragment) {
                // For example, if a next item exists but isItemDone reports it done, a
                // no_next_program toast is shown and the click stops.
                if (!PlayerManagerHelper.getInstance().hasNextItem() || PlayerManagerHelper.getInstance().isItemDone(PlayerManagerHelper.getInstance().getNextPlayItem())) {
                    ToastUtil.show(getContext(), R.string.no_next_program);
                    return;
                }
                // After the intercept the click still continues to the listener and the presenter.
                OverhaulInterceptManager.getInstance().intercept(getContext(), PlayerManagerHelper.getInstance().getNextPlayItem(), true);
                isNormalIntercept = true;
            }
            if (!isNormalIntercept) {
                if (!PlayerManagerHelper.getInstance().hasNextItem()) {
                    // Type 11 gets no_next_broadcast and any other type gets
                    // player_next_invalid_msg.
                    if (11 == PlayerManagerHelper.getInstance().getCurrentType())
                        ToastUtil.show(getContext(), R.string.no_next_broadcast);
                    else
                        ToastUtil.show(getContext(), R.string.player_next_invalid_msg);
                    return;
                }
            }

            if (clickListener != null) {
                clickListener.onNextClick();
            }
            presenter.onNextClick(context);
        });
    }

    public void setOnPlayerControlNextClick(ClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void setActivatedState(boolean state) {
        // In the type 11 playlist case the passed state is replaced: activated only when a next
        // item exists and is not done.
        if (11 == PlayerManagerHelper.getInstance().getCurrentType()
                && ((SupportActivity) getContext()).getTopFragment() instanceof BroadcastPlayListFragment) {
            if (!PlayerManagerHelper.getInstance().hasNextItem() || PlayerManagerHelper.getInstance().isItemDone(PlayerManagerHelper.getInstance().getNextPlayItem()))
                state = false;
            else
                state = true;
        }
        setActivated(state);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posts a reload of iconRes so the drawable resolves against the new configuration.
        post(new Runnable() {
            @Override
            public void run() {
                setImageDrawable(ResUtil.getDrawable2(iconRes));
            }
        });
    }
}
