/*
 * Image button that toggles a plus feedback flag on the current play item. The flag lives in the
 * item's map cache under "showPlusFeedback" as "1" or "0", so it follows the item rather than the
 * view. refresh keeps the button hidden unless the item's radio sub tag type is 5, then shows it
 * selected or unselected from the flag. Turning the flag on reports through the presenter and
 * shows a toast. Turning it off only resets the flag and shows a toast, with no report.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.player.ui.horizontal.widget.presenter.AIRadioPlusFeedbackPresenter;
import com.pelvolio.kradio.player.ui.horizontal.widget.view.IAIRadioPlusFeedbackContract;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public class AIRadioPlusFeedbackView extends AppCompatImageView implements IAIRadioPlusFeedbackContract.PlusView {

    /**
     * Created once during construction and attached to this view.
     */
    private AIRadioPlusFeedbackPresenter presenter;

    public AIRadioPlusFeedbackView(Context context) {
        super(context);
        initView();
    }

    public AIRadioPlusFeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AIRadioPlusFeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors share this setup; no XML attributes are read.
     */
    private void initView() {
        setPadding(ResUtil.getDimenPixelSize(R.dimen.m15), ResUtil.getDimenPixelSize(R.dimen.m15),
                ResUtil.getDimenPixelSize(R.dimen.m15), ResUtil.getDimenPixelSize(R.dimen.m15));
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setImageDrawable(ResUtil.getDrawable2(R.drawable.plus_feedback_selector));
        bindListeners();
        initPresenter();
    }

    private void bindListeners() {
        setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v.getId())) {
                return;
            }
            toggleFeedback();
        });
    }

    private void initPresenter() {
        presenter =
                (AIRadioPlusFeedbackPresenter) new AIRadioPlusFeedbackPresenter().attachView(this);
    }

    /**
     * 显示或隐藏按钮
     *
     * @param isPlus 为true时显示
     */
    private void setPlusVisible(boolean isPlus) {
        // setVisibilityIfChanged touches visibility only when it differs from the current value.
        if (isPlus) {
            ViewUtils.setVisibilityIfChanged(this, VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(this, GONE);
        }
    }

    /**
     * The selected state picks the matching state of the plus_feedback_selector drawable.
     */
    private void showSelected() {
        setSelected(true);
        setPlusVisible(true);
    }

    private void showUnselected() {
        setSelected(false);
        setPlusVisible(true);
    }

    /**
     * 反馈Plus内容
     */
    private void toggleFeedback() {
        PlayItem item = PlayerManager.getInstance().getCurPlayItem();
        String isPlus = item.getMapCacheData("showPlusFeedback");
        // Only the exact string "1" counts as on. Null, "0" or any other value turns the flag on.
        if (isPlus != null && isPlus.equals("1")) {
            // 取消反馈
            showUnselected();
            // Writing "0" back lets refresh show the unselected state later for this item.
            item.addMapCacheData("showPlusFeedback", "0");
            ToastUtil.show(getContext(), getResources().getString(R.string.cancel_plus_feedback_success_str));
        } else {
            // 反馈
            showSelected();
            item.addMapCacheData("showPlusFeedback", "1");
            // The report is sent only when feedback is turned on, never when it is cancelled.
            presenter.reportPlusFeedback();
            ToastUtil.show(getContext(), getResources().getString(R.string.plus_feedback_success_str));
        }
    }

    @Override
    public void refresh() {
        // Hides the button first so that each early return leaves it GONE.
        setPlusVisible(false);
        PlayItem playItem = PlayerManager.getInstance().getCurPlayItem();
        if (playItem == null) {
            return;
        }
        // For example, an item with sub tag type 3 keeps the button hidden.
        if (playItem.getRadioSubTagType() != 5) {
            return;
        }
        String isPlus = playItem.getMapCacheData("showPlusFeedback");
        if (isPlus != null && isPlus.equals("1")) {
            showSelected();
        } else {
            showUnselected();
        }
    }
}
