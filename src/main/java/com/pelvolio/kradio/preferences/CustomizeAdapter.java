/*
 * Backs a list of interest tags from which the user may select at most three. Selection lives in
 * two places: the selected flag on each InterestTag and the selectedNames list. toggleSelection
 * flips a tag's flag, refuses a new selection once three names are held, updates the list and asks
 * the row to rebind. bindTag then shows the flag as the title's selected state and syncs the list
 * with it again. getSelectedNames hands out the live list rather than a copy.
 */
package com.pelvolio.kradio.preferences;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.utils.NoopLogger;
import com.pelvolio.opensdk.api.personalise.model.InterestTag;

import java.util.ArrayList;
import java.util.List;

public class CustomizeAdapter extends BaseRecyclerAdapter<InterestTag> {

    /**
     * Names of selected tags, updated on each toggle and as rows bind. Tags sharing a name count once.
     */
    private List<String> selectedNames = new ArrayList<>(3);

    CustomizeAdapter() {
    }

    /**
     * 实现效果是 可以进行 选中和矿选的操作，当没有选中的时候且超过3个时候，不能再进行选中的操作
     * @return  Whether the selection state was changed.
     */
    public boolean toggleSelection(int position) {
        InterestTag itemData = getItemData(position);
        boolean selected = !itemData.isSelected();
        // Only a new selection is blocked: with three names held, tapping a fourth tag returns
        // false and changes nothing, while tapping one of the three still deselects it.
        if (selectedNames.size() >= 3 && selected) {
            // 最多选择3个
            return false;
        }

        NoopLogger.trackError("k.prefer", "select: itemData=" + itemData.getName());
        itemData.setSelected(selected);
        // The name is added or removed in selectedNames right away; rebinding the row repeats it.
        if (!selected) {
            selectedNames.remove(itemData.getName());
        } else if (!selectedNames.contains(itemData.getName())) {
            selectedNames.add(itemData.getName());
        }
        // Rebinding runs bindTag, which sets the title's selected state so the row shows the
        // change.
        notifyItemChanged(position);
        return true;
    }

    /**
     * Returns the field itself, so later toggles show up in what the caller holds;
     * PreferencesFragment reads it when the user confirms.
     */
    List<String> getSelectedNames() {
        return selectedNames;
    }


    @Override
    protected BaseViewHolder<InterestTag> getViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflate(parent, R.layout.custom_adapter_item, viewType));
    }

    public class Holder extends BaseViewHolder {
        @BindView(R.id.title)
        TextView mTitle;

        public Holder(View itemView) {
            super(itemView);
        }

        /**
         * Tags already flagged selected in the data join the list only once their row binds.
         */
        public void bindTag(InterestTag element, int position) {
            String name = element.getName();
            mTitle.setText(name);
            boolean selected = element.isSelected();

            mTitle.setSelected(selected);
            if (selected) {
                if (!selectedNames.contains(name)) {
                    selectedNames.add(name);
                }

            } else {
                selectedNames.remove(name);
            }
        }

        @Override
        public void setupData(Object o, int position) {
            bindTag((InterestTag) o, position);
        }

    }


}
