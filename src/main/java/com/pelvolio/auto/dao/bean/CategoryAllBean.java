/*
 * A parcelable category entry that holds a name, a numeric id and a selection state. It is written
 * to a Parcel as id, name, state and read back in the same order.
 */
package com.pelvolio.auto.dao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryAllBean implements Parcelable {
    private String categoryName;
    private int categoryId;
    private int selectedState = -1;

    public CategoryAllBean() {
    }

    /**
     * Reads in the order writeToParcel writes. Reordering either side would put the values in the
     * wrong fields.
     */
    protected CategoryAllBean(Parcel in) {
        categoryId = in.readInt();
        categoryName = in.readString();
        selectedState = in.readInt();
    }

    public void setSelectedState(int selectedState) {
        this.selectedState = selectedState;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Only a state of exactly 1 counts as selected. Any other value, e.g. 0, returns false and is
     * overwritten with -1, so this check changes the bean.
     */
    public boolean isSelected() {
        if (selectedState == 1) {
            return  true;
        } else {
            selectedState = -1;
            return false;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeInt(selectedState);
    }

	/**
	 * Parcel uses this to rebuild beans through the protected constructor and to create typed
	 * arrays.
	 */
	public static final Parcelable.Creator<CategoryAllBean> CREATOR = new Creator() {

		public CategoryAllBean createFromParcel(Parcel source) {
			return new CategoryAllBean(source);
		}

		public CategoryAllBean[] newArray(int size) {
			return new CategoryAllBean[size];
		}
	};
}
