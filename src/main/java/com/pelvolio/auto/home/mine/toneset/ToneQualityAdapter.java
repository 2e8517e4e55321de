/*
 * Backs a two-row list for choosing low or high tone quality. The constructor builds the rows from
 * the value stored by ToneSetHelper and records the checked row in a static selectedPosition. bind
 * colors the checked row, gives it focus and refreshes selectedPosition, and selectItem moves the
 * check and redraws the list. selectItem only changes the rows and does not write the tone setting
 * back. In focus mode, left and right keys are swallowed, and down is swallowed on the last row.
 */
package com.pelvolio.auto.home.mine.toneset;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.edog.car.R;
import com.pelvolio.auto.adapter.BaseRecyclerAdapter;
import com.pelvolio.auto.adapter.BaseViewHolder;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.CustomerDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ToneQualityAdapter extends BaseRecyclerAdapter<ToneQualityAdapter.ToneQualityItem> {

    /**
     * This field is static, so all adapter instances share it. It is set by the constructor and by
     * selectItem, is also written when a checked row is bound, and is read by selectItem.
     */
    private static int selectedPosition;

    public ToneQualityAdapter() {
        // dataList is the base adapter's list. It is replaced here with the two built rows before
        // selectedPosition reads index 1.
        dataList = buildToneList();
        // Index 1 is the high row. A stored 3 gives 1, and a stored 1 or any other value gives 0.
        selectedPosition = dataList.get(1).checked ? 1 : 0;
    }


    @Override
    protected BaseViewHolder<ToneQualityItem> createViewHolder(View itemView, int viewType) {
        return new ToneQualityViewHolder(itemView);
    }

    @Override
    protected View createExtraView(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_tone_set;
    }

    private List<ToneQualityItem> buildToneList() {
        ArrayList<ToneQualityItem> toneList = new ArrayList<>();
        Resources resources = MyApplication.appContext.getResources();
        // The stored value is read once here. Later changes to it show only in an adapter built
        // afterwards.
        ToneSetHelper toneSetHelper = ToneSetHelper.getInstance();
        // A stored value of 1 checks the low row and 3 checks the high row. Any other value checks
        // neither row, and the constructor then sets selectedPosition to 0.
        int toneSetValue = toneSetHelper.getToneQuality();
        // The low row is added first (index 0) and the high row second (index 1). The
        // constructor's index-1 check and the 0-or-1 positions in selectItem depend on this order.
        ToneQualityItem lowQualityItem = new ToneQualityItem();
        lowQualityItem.title = resources.getString(R.string.setting_tone_low_str);
        lowQualityItem.subtitle = resources.getString(R.string.setting_tone_low_ps_str);
        lowQualityItem.checked = toneSetValue == 1;
        toneList.add(lowQualityItem);
        ToneQualityItem highQualityItem = new ToneQualityItem();
        highQualityItem.title = resources.getString(R.string.setting_tone_high_str);
        highQualityItem.subtitle = resources.getString(R.string.setting_tone_high_ps_str);
        highQualityItem.checked = toneSetValue == 3;
        toneList.add(highQualityItem);
        return toneList;
    }

    static class ToneQualityViewHolder extends BaseViewHolder<ToneQualityItem> {

        @BindView(R.id.tv_tone_quality_title)
        TextView mTvToneQualityTitle;
        @BindView(R.id.tv_tone_quality_subtitle)
        TextView mTvToneQualitySubtitle;
        @BindView(R.id.view_tone_quality_checked)
        View mViewToneQualityChecked;

        public ToneQualityViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(BaseRecyclerAdapter<ToneQualityItem> baseAdapter, ToneQualityItem toneQualityItem, int position) {
            mTvToneQualityTitle.setText(toneQualityItem.title);
            mTvToneQualitySubtitle.setText(toneQualityItem.subtitle);
            // The checked row takes focus and yellow colors. Unchecked rows get the tone-set text
            // colors and hide the check marker.
            if (toneQualityItem.checked) {
                itemView.requestFocus();
                itemView.requestFocusFromTouch();
                // Binding a checked row also updates this field.
                selectedPosition = position;
                mTvToneQualityTitle.setTextColor(skin.support.content.res.SkinCompatResources.getColor(MyApplication.appContext, R.color.text_color_yellow));
                mTvToneQualitySubtitle.setTextColor(skin.support.content.res.SkinCompatResources.getColor(MyApplication.appContext,
                        R.color.kaola_yellow_70_color));
                mViewToneQualityChecked.setVisibility(View.VISIBLE);
            } else {
                mTvToneQualityTitle.setTextColor(skin.support.content.res.SkinCompatResources.getColor(MyApplication.appContext,
                        R.color.tone_set_text_selector));
                mTvToneQualitySubtitle.setTextColor(skin.support.content.res.SkinCompatResources.getColor(MyApplication.appContext,
                        R.color.tone_set_ps_text_selector));
                mViewToneQualityChecked.setVisibility(View.GONE);
            }
            setupKeyListener(baseAdapter, position);
        }

        private void setupKeyListener(final BaseRecyclerAdapter<ToneQualityItem> baseAdapter, final int position) {
            // Only the first row sends upward focus to the dialog's top focus view.
            if (AppConfig.isFocusMode) {
                if (position == 0) {
                    itemView.setNextFocusUpId(CustomerDialogUtil.topFocusViewId);
                }
                itemView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        boolean isConsume;
                        switch (event.getKeyCode()) {
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                // With two rows, down is consumed only on row 1, so focus stays in
                                // the list. Left and right are always consumed, and other keys
                                // pass on.
                                isConsume = position == baseAdapter.getItemCount() - 1;
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                isConsume = true;//消费事件
                                break;
                            default:
                                isConsume = false;
                                break;
                        }
                        return isConsume;
                    }
                });
            }
        }
    }

    /**
     * Moves the check mark from selectedPosition to position, and does nothing when they are
     * equal. position must be 0 or 1. selectedPosition is set to position right away. For example,
     * with row 0 selected, selectItem(1) unchecks row 0, checks row 1 and sets selectedPosition to 1.
     */
    public void selectItem(int position) {
        if (position != selectedPosition) {// 不是相同item
            // The rows are mutated in place, and set() stores the same objects back at their
            // indexes.
            ToneQualityItem oldSelectedItem = dataList.get(selectedPosition);
            oldSelectedItem.setChecked(false);
            dataList.set(selectedPosition, oldSelectedItem);
            ToneQualityItem selectedItem = dataList.get(position);
            selectedItem.setChecked(true);
            dataList.set(position, selectedItem);
            selectedPosition = position;
            // Rebinds every row. bind then gives focus to the newly checked row and writes
            // selectedPosition again.
            notifyDataSetChanged();// 更新列表

        }
    }

    /**
     * Each row's title and subtitle are display strings from resources, and checked marks the row
     * that matches the stored setting.
     */
    public static class ToneQualityItem {
        String title;
        String subtitle;
        boolean checked;

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
