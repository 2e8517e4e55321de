/*
 * A parcelable record of four strings, id, title, type and value, with plain getters and setters.
 */
package com.pelvolio.auto.dao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendOperateData  implements Parcelable {
	private String id;
	private String title;
	private String type;
	private String value;


	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel strings are read back by position, so the order id, title, type, value must match
		// the protected constructor. Any of the fields may be null.
		dest.writeString(this.id);
		dest.writeString(this.title);
		dest.writeString(this.type);
		dest.writeString(this.value);
	}

	public RecommendOperateData() {
	}

	protected RecommendOperateData(Parcel in) {
		this.id = in.readString();
		this.title = in.readString();
		this.type = in.readString();
		this.value = in.readString();
	}

	/**
	 * Parcel uses this to rebuild instances through the protected constructor and to create typed
	 * arrays.
	 */
	public static final Parcelable.Creator<RecommendOperateData> CREATOR = new Creator() {

		public RecommendOperateData createFromParcel(Parcel source) {
			return new RecommendOperateData(source);
		}

		public RecommendOperateData[] newArray(int size) {
			return new RecommendOperateData[size];
		}
	};
}
