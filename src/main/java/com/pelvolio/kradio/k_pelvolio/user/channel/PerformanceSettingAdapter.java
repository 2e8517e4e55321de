/*
 * RecyclerView adapter for a list of setting titles where only one item is selected at a time.
 * Each Item holds a title and a selected flag. The ViewHolder copies both onto a TextView, and
 * setSelectedPosition moves the flag and refreshes the old row and the new row.
 */
package com.pelvolio.kradio.k_pelvolio.user.channel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;

public class PerformanceSettingAdapter extends BaseRecyclerAdapter<PerformanceSettingAdapter.Item> {
    /**
     * Starts at 0, so the first call to setSelectedPosition clears item 0. The list must not be
     * empty, or get(0) throws IndexOutOfBoundsException.
     */
    private int selectedPosition = 0;


    @Override
    protected BaseViewHolder<Item> getViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflate(parent, R.layout.item_performance_setting, viewType);
        return new ViewHolder(itemView);
    }

    // Clears the previously selected item and marks the new one as selected
    public void setSelectedPosition(int selectedPosition) {
        // Example: if item 0 is selected and the new position is 2, item 0 is cleared and
        // refreshed, then item 2 is set and refreshed, and the field becomes 2. If the new
        // position equals the old one, the item is cleared and then set again, so it stays
        // selected.
        mDataList.get(this.selectedPosition).setSelected(false);
        notifyItemChanged(this.selectedPosition);
        mDataList.get(selectedPosition).setSelected(true);
        notifyItemChanged(selectedPosition);
        this.selectedPosition = selectedPosition;
    }


    class ViewHolder extends BaseViewHolder {
        TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_setting_title);
        }

        @Override
        public void setupData(Object item, int position) {
            bind((Item) item, position);
        }

        /**
         * The selected state is set in both branches, because a recycled holder may still show the
         * state of an earlier row.
         */
        public void bind(Item item, int position) {
            titleView.setText(item.title);
            if (item.selected){
                titleView.setSelected(true);
            }else {
                titleView.setSelected(false);
            }
        }
    }


    public static class Item {
        private String title;
        private boolean selected;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
