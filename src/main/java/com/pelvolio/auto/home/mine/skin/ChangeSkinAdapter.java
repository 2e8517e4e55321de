/*
 * Binds a list of SkinItem rows for choosing a skin, inflating item_change_skin through the base
 * adapter. Each bind compares the row with the skin name stored in SkinPreference. The matching
 * row, or row 0 when no name is stored, gets yellow text, a visible marker and focus. In focus
 * mode each row also gets a key listener that keeps D-pad focus inside the list.
 */
package com.pelvolio.auto.home.mine.skin;

import android.content.Context;
import android.text.TextUtils;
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

import java.util.List;

/**
 * Skin choice list with one row per SkinItem. The row whose skin name matches the string from SkinPreference
 * is highlighted.
 */
public class ChangeSkinAdapter extends BaseRecyclerAdapter<SkinItem> {


    public ChangeSkinAdapter(List<SkinItem> dataList) {
        super(dataList);
    }

    public ChangeSkinAdapter() {
    }

    @Override
    protected BaseViewHolder<SkinItem> createViewHolder(View itemView, int viewType) {
        return new ChangeSkinViewHolder(itemView);
    }

    @Override
    protected View createExtraView(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_change_skin;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the row slot and not the SkinItem in it.
        return position;
    }

    static class ChangeSkinViewHolder extends BaseViewHolder<SkinItem> {

        @BindView(R.id.view_change_skin_selected)
        View mViewChangeSkinSelected;
        @BindView(R.id.tv_change_skin_name)
        TextView mTvChangeSkinName;

        public ChangeSkinViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(BaseRecyclerAdapter<SkinItem> baseAdapter, SkinItem skinItem, int position) {
            mTvChangeSkinName.setText(skinItem.getDisplayName());
            String skinName = skin.support.utils.SkinPreference.getInstance().getSkinName();
            // With no stored skin name, row 0 is marked as selected and every other row is not.
            if (TextUtils.isEmpty(skinName)) {
                setSelectedState(itemView, position == 0);
            } else {
                setSelectedState(itemView, skinName.equals(skinItem.getSkinName()));
            }
            setupKeyListener(baseAdapter, position);

        }

        private void setupKeyListener(final BaseRecyclerAdapter<SkinItem> baseAdapter, final int position) {
            if (AppConfig.isFocusMode) {
                // Only the first row sends upward focus to the dialog's top focus view, so
                // pressing up leaves the list from there.
                if (position == 0) {
                    itemView.setNextFocusUpId(CustomerDialogUtil.topFocusViewId);
                }
                itemView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        boolean isConsume;
                        switch (event.getKeyCode()) {
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                // Down is swallowed only on the last row, so focus cannot leave
                                // the list downward. For example, with 3 items, position 2
                                // consumes the key while positions 0 and 1 let it pass. Left and
                                // right are always consumed, and other keys pass on.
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

        /**
         * Selecting a row also requests focus for it in both normal and touch mode. Colors come
         * from the skin resources, so they follow the active skin.
         */
        public void setSelectedState(View itemView, boolean isSelected) {
            Context context = MyApplication.appContext;
            if (isSelected) {
                itemView.requestFocus();
                itemView.requestFocusFromTouch();
                mTvChangeSkinName.setTextColor(skin.support.content.res.SkinCompatResources.getColor(context, R.color.text_color_yellow));
                mViewChangeSkinSelected.setVisibility(View.VISIBLE);
            } else {
                mTvChangeSkinName.setTextColor(skin.support.content.res.SkinCompatResources.getColor(context, R.color.tone_set_text_selector));
                mViewChangeSkinSelected.setVisibility(View.GONE);
            }

        }
    }
}
