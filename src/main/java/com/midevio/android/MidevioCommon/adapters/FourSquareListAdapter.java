/*
 * Turns a list of venue beans into list rows, each a checked text view showing the venue name on
 * one line and city, state and country on the next. The constructor copies the venues into its own
 * list, which getCount, getItem and getView all read, and rows are recycled through a holder kept
 * as the view's tag.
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
import com.midevio.android.MidevioCommon.beans.VenueBean;

import java.util.ArrayList;

/*
 * FourSquareListAdapter.
 */
public class FourSquareListAdapter extends BaseAdapter {

	// Data variable.
	private ArrayList<VenueBean> dataList;
	private LayoutInflater layoutInflater;

	private class AlertSearchViewHolder {
		public CheckedTextView mAddressText;
	}

	/**
	 * Instantiates a new four square list adapter.
	 *
	 * @param context the context
	 * @param data the data
	 */
	public FourSquareListAdapter(Context context, ArrayList<VenueBean> data) {

		// Copying into a new list means later additions or removals on the caller's list do not
		// reach this adapter.
		dataList = new ArrayList<VenueBean>();
		dataList.addAll(data);

		layoutInflater = LayoutInflater.from(context);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A row is inflated only when no recycled view is offered; otherwise the holder in its tag
		// is reused, avoiding another findViewById.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.alert_list_element, null);
			holder = new AlertSearchViewHolder();

			try {
				holder.mAddressText = (CheckedTextView) convertView.findViewById(R.id.alert_list_item);

				convertView.setTag(holder);
			} catch (ClassCastException e) {
				throw e;
			}
		} else
			holder = (AlertSearchViewHolder) convertView.getTag();

		if (dataList.size() >= position) {
			VenueBean alertPlace = dataList.get(position);

			if (alertPlace != null) {

				// Example: name Cafe, city Rome, state Lazio and country Italy show as "Cafe"
				// above "Rome, Lazio, Italy".
				holder.mAddressText.setText(alertPlace.getVenueName() + "\n" + alertPlace.getVenueCity() + ", " + alertPlace.getVenueState() + ", "
						+ alertPlace.getVenueCountry());

				holder.mAddressText.setTypeface(Typeface.DEFAULT_BOLD);
			}
		}

		return convertView;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {
		return dataList.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position) {
		return dataList.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int position) {
		// The id is simply the row position.
		return position;
	}

	/**
	 * Overwritten by each getView call, so it refers to the row bound most recently.
	 */
	private AlertSearchViewHolder holder;
}
