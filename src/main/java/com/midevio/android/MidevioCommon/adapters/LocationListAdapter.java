/*
 * Lists location beans by formatted address with a tick on the selected one, and handles taps on
 * rows. Selection state lives on the activity: oldLocation is the last ticked bean,
 * currentLocationObject is the current choice or null. Each bean's check flag drives the tick when
 * a row is bound, and handleLocationSelection updates both the flags and the visible ticks, so the
 * two stay in step as rows scroll.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.UserLocationActivity;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class LocationListAdapter.
 * 
 */
public class LocationListAdapter extends ArrayAdapter<LocationBean> {
	private LayoutInflater layoutInflater;

	public UserLocationActivity activity;
	/**
	 * The same list object given to super, so the mutators below also change the superclass's
	 * backing list.
	 */
	private List<LocationBean> locationList;

	public LocationListAdapter(UserLocationActivity activity, int resourceId, List<LocationBean> objects) {
		super(activity, 0, objects);

		this.activity = activity;
		this.locationList = objects;

		layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * @param arrayList
	 */
	public void setNewList(ArrayList<LocationBean> arrayList) {
		// Refills the list in place; a null argument keeps the current contents.
		if (arrayList != null) {
			locationList.clear();

			locationList.addAll(arrayList);
		}
	}

	/**
	 * @param locationList1
	 */
	public void mergeLocationToLocationList(ArrayList<LocationBean> locationList1) {

		// Appends; null is ignored.
		if (locationList1 != null)
			locationList.addAll(locationList1);
	}

	/**
	 * @param object
	 */
	public void addLocationToLocationList(LocationBean object) {

		if (object != null) {
			locationList.add(object);
		}

	}

	/**
	 * Clear list.
	 */
	public void clearList() {
		if (locationList != null && !locationList.isEmpty()) {
			locationList.clear();
		}

	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getCount()
	 */
	@Override
	public int getCount() {
		return locationList.size();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getItem(int)
	 */
	@Override
	public LocationBean getItem(int position) {
		return locationList.get(position);
	}

	/**
	 * @return the location list
	 */
	public List<LocationBean> getLocationList() {
		// Returns the live list, not a copy.
		return locationList;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		SearchViewHolder holderForList;
		if (rowView == null) {

			// New rows cache the address text and tick image in a SearchViewHolder tag; recycled
			// rows restore it.
			rowView = layoutInflater.inflate(R.layout.search_list_item, parent, false);
			holderForList = new SearchViewHolder();

			try {
				holderForList.mDisplayText = (TextView) rowView.findViewById(R.id.single_list_item);
				holderForList.mDisplayImage = (ImageView) rowView.findViewById(R.id.tick_location);
				rowView.setTag(holderForList);
			} catch (ClassCastException e) {

				throw e;
			}

		} else
			holderForList = (SearchViewHolder) rowView.getTag();

		if (locationList.size() >= position) {
			LocationBean locationObject = locationList.get(position);

			if (locationObject != null) {

				holderForList.mDisplayText.setText(locationObject.getFormattedAddress());
				holderForList.mDisplayText.setTypeface(Typeface.DEFAULT_BOLD);
				

				// The bean's flag, not the view, decides the tick, so a recycled row shows a tick
				// only when its own bean is checked.
				if (locationObject != null && locationObject.isLocationCheckFlag()) {
					holderForList.mDisplayImage.setVisibility(View.VISIBLE);
				} else {
					holderForList.mDisplayImage.setVisibility(View.INVISIBLE);
				}

				// handleLocationSelection reads the bean back from this tag on the tapped row's
				// tick.
				holderForList.mDisplayImage.setTag(locationObject);

				rowView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// On large screens in landscape, the activity's separate
							// current-location check image is hidden first, so it does not show
							// alongside a tick in the list.
							if (Utils.getInstance().isLargeScreenDevice()) {
								// orientation values 0 and 2 are treated as landscape
								if (activity.getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED
										|| activity.getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE) {
									if (activity.currentSelectionLocationLandscapeCheckImage.getVisibility() == View.VISIBLE)
										activity.currentSelectionLocationLandscapeCheckImage.setVisibility(View.INVISIBLE);

								}
							}
							// Any failure during selection is swallowed, leaving the selection
							// state as far as it got.
							handleLocationSelection(getContext(), v);
						} catch (Exception e) {

						}

					}
				});

			}

		}

		return rowView;
	}

	private class SearchViewHolder {

		/** The m display text. */
		public TextView mDisplayText;

		/** The m display image. */
		public ImageView mDisplayImage;
	}

	/**
	 * Handle selection.
	 * 
	 * @param context the context
	 * @param v the v
	 */
	private void handleLocationSelection(Context context, View v) {

		// Toggles or moves the selection by comparing the tapped bean with the activity's
		// oldLocation and updating ticks, bean flags, and both activity fields.
		if (v != null) {
			ImageView tick = (ImageView) v.findViewById(R.id.tick_location);
			View oldSelectedListView = null;

			if (tick != null) {
				LocationBean lastSelectedLocation = (LocationBean) tick.getTag();

				// Cleared first; each branch below sets it again when a location ends up selected.
				activity.currentLocationObject = null;

				// When a different location is tapped, every visible tick is hidden and the row
				// showing the old bean is remembered. Child index i maps to adapter position
				// firstPosition + i: with first visible 10, child 2 is item 12. getChildAt returns
				// null past the visible rows, and the null check skips those.
				if (activity.oldLocation != null && !activity.oldLocation.equals(lastSelectedLocation)) {

					int firstPosition = activity.mUserLocationListView.getFirstVisiblePosition();
					for (int i = 0; i < activity.mUserLocationListView.getCount(); i++) {

						View searchListItem = activity.mUserLocationListView.getChildAt(i);

						if (searchListItem != null) {
							ImageView tickLocation = (ImageView) searchListItem.findViewById(R.id.tick_location);

							if (tickLocation != null) {

								tickLocation.setVisibility(View.INVISIBLE);

								if (activity.mUserLocationListView.getItemAtPosition(firstPosition + i) != null) {
									// Items that are Strings are skipped; only beans are compared
									// with oldLocation.
									if (!activity.mUserLocationListView.getItemAtPosition(firstPosition + i).getClass().equals(String.class)) {

										Object locationBean = activity.mUserLocationListView.getItemAtPosition(firstPosition + i);

										if (activity.oldLocation.equals(locationBean)) {

											oldSelectedListView = searchListItem;

										}
									}
								}
							}
						}
					}
				}

				// Tapping the already selected location toggles it: a visible tick is cleared and
				// nothing is selected, a hidden tick is shown and the bean becomes current again.
				if (activity.oldLocation != null && lastSelectedLocation != null && lastSelectedLocation.equals(activity.oldLocation)) {
					if (tick.getVisibility() == View.VISIBLE) {
						tick.setVisibility(View.INVISIBLE);
						lastSelectedLocation.setLocationCheckFlag(false);
						activity.currentLocationObject = null;
					} else {
						tick.setVisibility(View.VISIBLE);
						lastSelectedLocation.setLocationCheckFlag(true);
						activity.currentLocationObject = lastSelectedLocation;
					}
				} else {

					// Tapping a new location ticks it, unticks the old row and clears the old
					// bean's flag, then makes the new bean both current and old.
					tick.setVisibility(View.VISIBLE);

					if (oldSelectedListView != null) {
						View imageView = oldSelectedListView.findViewById(R.id.tick_location);

						imageView.setVisibility(View.INVISIBLE);
					}
					if (activity.oldLocation != null)
						activity.oldLocation.setLocationCheckFlag(false);
					lastSelectedLocation.setLocationCheckFlag(true);
					activity.currentLocationObject = lastSelectedLocation;
					activity.oldLocation = lastSelectedLocation;
				}
			}
		}

	}
}
