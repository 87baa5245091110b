/*
 * Supplies the rows of a single-choice list of locations, each row showing one location's
 * formatted address in bold. The row position also serves as the item id, and getItem returns the
 * LocationBean itself, so a chosen row leads straight back to its location.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.LocationBean;

import java.util.ArrayList;

/**
 * Adapter of the single-choice dialog listing the addresses that match a typed location.
 */
public class BranchAlertListAdapter extends BaseAdapter {

	private ArrayList<LocationBean> locationList;
	private LayoutInflater layoutInflater;

	/**
	 * @param context - the screen showing the dialog
	 * @param locationList - the matching addresses
	 */
	public BranchAlertListAdapter(Context context, ArrayList<LocationBean> locationList) {
		this.locationList = locationList;
		// The inflater is built once here so that getView does not look it up for every row.
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return locationList.size();
	}

	@Override
	public LocationBean getItem(int position) {
		return locationList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when none is recycled; a recycled row still shows an earlier
			// address, so the lines below refill every row.
			convertView = layoutInflater.inflate(R.layout.alert_list_element, null);
		}
		// The text view is looked up on each call, for new and recycled rows alike, since this
		// adapter keeps no holder.
		CheckedTextView addressText = (CheckedTextView) convertView.findViewById(R.id.alert_list_item);
		addressText.setText(locationList.get(position).getFormattedAddress());
		addressText.setTypeface(Typeface.DEFAULT_BOLD);
		return convertView;
	}
}
