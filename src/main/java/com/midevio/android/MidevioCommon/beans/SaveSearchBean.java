/*
 * Holds a saved search as a title plus a FilterBean and lets it travel between Android components
 * as a Parcelable: writeToParcel writes the title and then the filter, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.midevio.android.MidevioCommon.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class SaveSearchBean implements Parcelable {

	private String searchTitle = "";
	private FilterBean refineFilter;

	public SaveSearchBean() {
		refineFilter = new FilterBean();
	}

	/**
	 * Reads must follow the write order in writeToParcel; swapping them would misread the stream.
	 */
	public SaveSearchBean(Parcel in) {
		searchTitle = in.readString();
		refineFilter = in.readParcelable(FilterBean.class.getClassLoader());
	}

	/**
	 * The title starts empty, and the filter is kept as given, so it may be null.
	 */
	public SaveSearchBean(FilterBean refineFilter) {
		this.searchTitle = "";
		this.refineFilter = refineFilter;
	}

	public void setSearchTitle(String searchTitle) {
		this.searchTitle = searchTitle;
	}

	public String getSearchTitle() {
		return searchTitle;
	}

	public FilterBean getRefineFilter() {
		return refineFilter;
	}

	public void setRefineFilter(FilterBean refineFilter) {
		this.refineFilter = refineFilter;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(searchTitle);
		out.writeParcelable(refineFilter, flags);
	}

	public static final Parcelable.Creator<SaveSearchBean> CREATOR = new Parcelable.Creator<SaveSearchBean>() {
		@Override
		public SaveSearchBean createFromParcel(Parcel in) {
			return new SaveSearchBean(in);
		}

		@Override
		public SaveSearchBean[] newArray(int size) {
			return new SaveSearchBean[size];
		}
	};
}
