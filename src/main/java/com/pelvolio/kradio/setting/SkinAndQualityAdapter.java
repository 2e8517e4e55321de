/*
 * A list adapter used by both the skin dialog and the tone-quality dialog. Each row is an Item
 * whose selected flag drives how it is drawn. Skin selection is tracked by key in setSelectedSkin.
 * Tone quality is tracked by row index through setSelectedToneQuality and setSelectedPosition.
 * Either path clears the old row's flag, sets the new one, and refreshes only those rows.
 */
package com.pelvolio.kradio.setting;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.common.widget.ScaleConstraintLayout;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.utils.StringUtils;

public class SkinAndQualityAdapter extends BaseRecyclerAdapter<SkinAndQualityAdapter.Item> {
    /**
     * Starts at 0, whether or not row 0 is actually selected; setSelectedPosition clears the old
     * row using this index.
     */
    private int selectedPosition;
    private String selectedSkin = null;
    private int selectedToneQuality = -1;

    @Override
    protected BaseViewHolder<Item> getViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflate(parent, R.layout.skin_adapter_item, viewType));
    }


    /**
     * Does nothing if the value has not changed. Otherwise it moves the selection to the last row
     * whose toneQuality matches. For example, with the current quality 3 the match is i = 2: row 0
     * is cleared, row 2 is set, and selectedPosition becomes 2. If no row matches, the selection
     * is left where it was.
     */
    public void setSelectedToneQuality(int toneQuality) {
        if (selectedToneQuality != toneQuality) {
            selectedToneQuality = toneQuality;

            for (int i = 0; i < getItemCount(); i++) {
                SkinAndQualityAdapter.Item item = getItemData(i);
                if (item.toneQuality == toneQuality) {
                    setSelectedPosition(i);
                }
            }
        }
    }

    /**
     * A null key is stored as "". When the key changes, rows matching the previous key are cleared
     * and rows matching the new key are set. For example, going from "day.skin" to "night.skin"
     * clears row 0, sets row 1, and refreshes both.
     */
    public void setSelectedSkin(String currentSkin) {
        if (currentSkin == null) {
            currentSkin = "";
        }

        if (!StringUtils.isEqual(selectedSkin, currentSkin)) {
            for (int i = 0; i < getItemCount(); i++) {
                SkinAndQualityAdapter.Item item = getItemData(i);
                if (StringUtils.isEqual(item.skinKey, selectedSkin)) {
                    item.selected = false;
                    notifyItemChanged(i);
                }
                if (StringUtils.isEqual(item.skinKey, currentSkin)) {
                    item.selected = true;
                    notifyItemChanged(i);
                }
            }
            selectedSkin = currentSkin;
        }
    }

    /**
     * Both the stored position and the new one must be valid indexes. Repeating the same position
     * does nothing, because that row is already selected.
     */
    public void setSelectedPosition(int position) {
        if (this.selectedPosition != position) {//避免重复选中
            Item item = getItemData(this.selectedPosition);
            item.selected = false;
            notifyItemChanged(this.selectedPosition);
            item = getItemData(position);
            item.selected = true;
            notifyItemChanged(position);
            this.selectedPosition = position;
        }
    }

    public class Holder extends BaseViewHolder {
        @BindView(R.id.id_tv_skin_title)
        TextView mTitle;
        @BindView(R.id.id_tv_skin_subtitle)
        TextView mSubTitle;
        @BindView(R.id.id_tv_skin_sub_subtitle)
        TextView mSubSubTitle;
        @BindView(R.id.id_iv_skin_check)
        ImageView mIvCheck;
        @BindView(R.id.id_item_skin_adapter)
        ScaleConstraintLayout mItem;

        @Override
        public void setupData(Object data, int position) {
            bindItem((Item) data, position);
        }

        public Holder(View itemView) {
            super(itemView);
        }

        /**
         * Sets the same selected flag on every view in the row, so state-list resources can
         * restyle the whole row together.
         */
        public void bindItem(Item item, int position) {
            mTitle.setText(item.title);

            // A null subtitle hides the view; any other value, including a space, shows it.
            if (item.subtitle != null) {
                mSubTitle.setText(item.subtitle);
                mSubTitle.setVisibility(View.VISIBLE);
            } else {
                mSubTitle.setVisibility(View.GONE);
            }

            // A null subSubtitle hides the view.
            if (item.subSubtitle != null) {
                mSubSubTitle.setText(item.subSubtitle);
            } else {
                mSubSubTitle.setVisibility(View.GONE);
            }

            mItem.setSelected(item.selected);
            mIvCheck.setSelected(item.selected);
            mTitle.setSelected(item.selected);
            mSubTitle.setSelected(item.selected);
            mSubSubTitle.setSelected(item.selected);
        }
    }

    /**
     * The row model. selected is what Holder draws, and each dialog fills only the fields it
     * needs: skinKey for skins, toneQuality for tone quality.
     */
    public static class Item implements Parcelable {
        public String title;
        public String subtitle;
        public String subSubtitle;
        public boolean selected;
        public int toneQuality;
        public String skinKey;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
            dest.writeString(this.subSubtitle);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeInt(this.toneQuality);
            dest.writeString(this.skinKey);
        }

        public Item() {
        }

        protected Item(Parcel in) {
            this.title = in.readString();
            this.subtitle = in.readString();
            this.subSubtitle = in.readString();
            this.selected = in.readByte() != 0;
            this.toneQuality = in.readInt();
            this.skinKey = in.readString();
        }

        public static final Parcelable.Creator<Item> CREATOR = new Parcelable
                .Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel source) {
                return new Item(source);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }
}
