/*
 * Binds the same social-network entries into the fixed follow-us row layout for a gallery-style
 * view. It reuses FollowUsViewHolder through the row tag. Enabled entries get black description
 * text, config-driven text visibility, and a logo stretched to fill its view. getItem and
 * getItemId both return the position rather than the bean, so callers read beans from their own
 * list by position.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.FollowUsActivity;
import com.midevio.android.MidevioCommon.beans.SocialNetworkDetailBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;

import java.util.List;

/**
 * The Class FollowUsGallaryViewAdapter.
 */
public class FollowUsGallaryViewAdapter extends BaseAdapter {

	/** The layout inflater. */
	// Data variable.
	private LayoutInflater layoutInflater;
	/**
	 * Used for the inflater and for resolving the black text color resource.
	 */
	private FollowUsActivity activity;

	/**
	 * Held by reference, so changes to the caller's list show up after the view refreshes.
	 */
	private List<SocialNetworkDetailBean> dataList;
	
	/**
	 * Instantiates a new follow us gallary view adapter.
	 * 
	 * @param activity
	 *            the activity
	 * @param data
	 *            the data
	 */
	public FollowUsGallaryViewAdapter(FollowUsActivity activity, List<SocialNetworkDetailBean> data) {

		this.dataList = data;
		this.activity = activity;

		layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return dataList.size();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the bean.
		return position;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		FollowUsViewHolder holderForList;
		if (rowView == null) {

			rowView = layoutInflater.inflate(R.layout.follow_us_listview_item, parent, false);
			holderForList = new FollowUsViewHolder();

			// A ClassCastException is swallowed, leaving the failed field null while the holder is
			// still attached as the tag below.
			try {
				holderForList.mDisplayImage = (ImageView) rowView.findViewById(R.id.displayed_image);
				holderForList.mDisplayText = (TextView) rowView.findViewById(R.id.displayed_text);
			} catch (ClassCastException e) {
			}
			rowView.setTag(holderForList);

		} else
			holderForList = (FollowUsViewHolder) rowView.getTag();

		if (dataList.size() >= position) {
			SocialNetworkDetailBean data = dataList.get(position);

			// Null or disabled entries leave the row as it was inflated or recycled.
			if (data != null && data.isEnabledFlag()) {
				holderForList.mDisplayText.setText(data.getDescription());
				holderForList.mDisplayText.setTextColor(activity.getResources().getColor(R.color.Black));				

				if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_TEXT_IN_FOLLOW_US_SCREEN())
					holderForList.mDisplayText.setVisibility(View.VISIBLE);
				else
					holderForList.mDisplayText.setVisibility(View.GONE);

				holderForList.mDisplayImage.setImageResource(data.getLogoImage());
				// FIT_XY stretches the logo to the view's bounds without keeping its aspect ratio.
				holderForList.mDisplayImage.setScaleType(ImageView.ScaleType.FIT_XY);
				
			}
		}

		return rowView;

	}

}
