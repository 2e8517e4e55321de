/*
 * A text view that acts as a drop-down for picking a search category. Tapping it opens a
 * SearchTypePopup directly below it, and tapping again closes it. An arrow drawable on the right
 * switches and animates between collapsed and expanded looks. Picking an option in the popup
 * stores its value and shows its label as the text. The options or an error reach the popup
 * through setData or showNetworkError, which also record the load state. While there is no
 * network, a tap shows a toast instead of opening the popup.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;

import java.util.List;

/**
 * 搜索页面分类下拉框
 */
public class TypeSpinner extends AppCompatTextView {

    private static final String TAG = "TypeSpinner";
    public static final int STATE_LOADING = 0;
    public static final int STATE_LOADED = 1;
    public static final int STATE_LOAD_FAILED = 2;

    /**
     * The load state of the category list. It starts as loading and changes only through setState,
     * setData and showNetworkError.
     */
    private int state = STATE_LOADING;

    /**
     * The value of the chosen category. It stays "0" until an option is picked or setType is
     * called.
     */
    private String type = "0";
    private Drawable arrowDrawableSelect;
    private Drawable arrowDrawableUnSelect;
    private OnExpandListener mOnExpandListener;

    private boolean isExpanded = false;
    private boolean isSupportAnimate = true;

    public TypeSpinner(Context context) {
        super(context);
        init(context);
    }

    public TypeSpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TypeSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        arrowDrawableSelect = ResUtil.getDrawable2(R.drawable.type_arrow_select);
        arrowDrawableUnSelect = ResUtil.getDrawable2(R.drawable.type_arrow_unselect);
        final int width = ResUtil.getDimenPixelSize(R.dimen.m14);
        final int height = ResUtil.getDimenPixelSize(R.dimen.m10);
        // Compound drawables are drawn at their bounds, and setCompoundDrawables does not set
        // bounds itself, so both arrows get a fixed size here before use.
        arrowDrawableSelect.setBounds(0, 0, width, height);
        arrowDrawableUnSelect.setBounds(0, 0, width, height);

        setCompoundDrawables(null, null, arrowDrawableUnSelect, null);
        mPopupWindow = new SearchTypePopup(context);
        // Picking an option updates only the stored value and the shown text.
        mPopupWindow.setOnTypeSelectedListener(item -> {
            setType(item.getValue());
            setText(item.getLabel());
        });

        // Resetting the flag, the selected state and the arrow here keeps them correct however the
        // popup closes, including the dismiss in showAccordingToScreen, which does not go through
        // collapse.
        mPopupWindow.setOnDismissListener(() -> {
            isExpanded = false;
            Log.i(TAG, "isExpanded:" + isExpanded);
            setSelected(false);
            animateArrow(false);
        });
        // Being clickable makes the base onTouchEvent accept ACTION_DOWN, which is what lets the
        // later ACTION_UP reach onTouchEvent. The click listener itself does nothing.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 展开/收起在 onTouchEvent 中处理
            }
        });
    }

    /**
     * Created in init, so it is non-null once any constructor has returned. The other methods use
     * it without a null check, except showAccordingToScreen.
     */
    private SearchTypePopup mPopupWindow;

    public void setData(List<SearchType> list) {
        setState(STATE_LOADED);
        mPopupWindow.showTypes(list);
    }

    public void showNetworkError(String message) {
        setState(STATE_LOAD_FAILED);
        mPopupWindow.showNetworkError(message);
    }


    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // The popup toggles on finger release, not on press. A disabled or non-clickable view
        // ignores the touch.
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled() && isClickable()) {

            if (!mPopupWindow.isShowing()) {
                // With no network, only a toast is shown and the popup stays closed.
                if (!NetworkUtil.isNetworkAvailableShowToast(getContext(), false)) {
                    ToastUtil.showMessageRes(AppDelegate.getInstance().getApplication(), R.string.no_net_work_str);
                } else {
                    expand();
                }
            } else {
                collapse();
            }
        }
        // The base handler still runs, so the pressed state and the click listener behave as for
        // any clickable view, and its return value keeps the touch sequence coming.
        return super.onTouchEvent(event);
    }

    public boolean isWindowShow() {
        return mPopupWindow.isShowing();
    }

    public void collapse() {
        isExpanded = false;
        Log.i(TAG, "isExpanded:" + isExpanded);
        setSelected(false);
        animateArrow(false);
        // The flag, the selected state and the arrow are reset before the popup is dismissed.
        mPopupWindow.dismiss();
    }

    public void expand() {
        isExpanded = true;
        Log.i(TAG, "isExpanded:" + isExpanded);
        // The listener is told before the selected state, the arrow and the popup change.
        if (mOnExpandListener != null) {
            mOnExpandListener.onExpand();
        }
        setSelected(true);
        animateArrow(true);
        // Anchored to this view with no offset, so the popup opens directly below it.
        mPopupWindow.showAsDropDown(TypeSpinner.this, 0, 0);
    }

    public void setSupportAnimate(boolean isSupportAnimate) {
        this.isSupportAnimate = isSupportAnimate;
    }

    private void animateArrow(boolean shouldExpand) {
        // With animation turned off, the arrow drawable is not swapped either, so it keeps the
        // unselected arrow set in init.
        if (!isSupportAnimate) {
            return;
        }
        // Drawable levels run from 0 to 10000, so the arrow sweeps its whole level range: upward
        // when expanding and downward when collapsing. What a level change looks like is decided
        // by the drawable resource.
        int start = shouldExpand ? 0 : 10000;
        int end = shouldExpand ? 10000 : 0;
        Drawable targetDrawable;
        if (shouldExpand) {
            targetDrawable = arrowDrawableSelect;
        } else {
            targetDrawable = arrowDrawableUnSelect;
        }
        setCompoundDrawables(null, null, targetDrawable, null);
        ObjectAnimator animator = ObjectAnimator.ofInt(targetDrawable, "level", start, end);
        animator.start();
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        mOnExpandListener = onExpandListener;
    }

    public interface OnExpandListener {
        void onExpand();
    }

    /**
     * 关闭正在显示的弹窗，再按参数更新弹窗布局
     */
    public void showAccordingToScreen(int orientation) {
        // An open popup is dismissed before its layout is updated for the given orientation, so
        // the new layout takes effect the next time it opens.
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mPopupWindow.updateLayoutForScreen(orientation);
        }
    }

    public boolean isExpanded() {
        // Returns the flag kept by expand, collapse and the dismiss listener. isWindowShow, by
        // contrast, asks the popup directly.
        return isExpanded;
    }
}
