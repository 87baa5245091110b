/*
 * Shows social-network entries in a list whose row layout id comes from the constructor. Each
 * row's image and text views are cached in a FollowUsViewHolder stored as the row's tag. Only
 * entries that are non-null and enabled are bound: they get a bold description, their logo, and
 * text visibility taken from the shared config flag.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.SocialNetworkDetailBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;

import java.util.List;

public class FollowUsAdapter extends ArrayAdapter<SocialNetworkDetailBean> {
	private LayoutInflater layoutInflater;
	/**
	 * Row layout inflated in getView; super receives 0 because getView is overridden and never
	 * calls the superclass version.
	 */
	private int resId = 0;
	private List<SocialNetworkDetailBean> itemList;
	

	public FollowUsAdapter(Context context, int textViewResourceId, List<SocialNetworkDetailBean> objects) {
		super(context, 0, objects);
		resId = textViewResourceId;
		// The same list object is passed to super, so the superclass count and this field stay in
		// agreement.
		itemList = objects;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		FollowUsViewHolder holderForList;
		if (rowView == null) {

			// Inflated without attaching to the parent, so the ListView can add the row itself.
			rowView = layoutInflater.inflate(resId, parent, false);
			holderForList = new FollowUsViewHolder();

			try {
				holderForList.mDisplayImage = (ImageView) rowView.findViewById(R.id.displayed_image);
				holderForList.mDisplayText = (TextView) rowView.findViewById(R.id.displayed_text);

				rowView.setTag(holderForList);
			} catch (ClassCastException e) {
				// Rethrown, so a layout whose ids are not an ImageView and a TextView fails at the
				// first inflate.
				throw e;
			}

		} else
			holderForList = (FollowUsViewHolder) rowView.getTag();

		if (itemList.size() >= position) {
			SocialNetworkDetailBean data = itemList.get(position);
			
			// Null or disabled entries are not bound, so their row keeps the content of the
			// inflated or recycled view.
			if (data != null && data.isEnabledFlag()) {
				holderForList.mDisplayText.setText(data.getDescription());
				holderForList.mDisplayText.setTypeface(Typeface.DEFAULT_BOLD);
				
				// The config flag is read on every bind, so a changed setting takes effect as rows
				// are redrawn.
				if(ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_TEXT_IN_FOLLOW_US_SCREEN())
					holderForList.mDisplayText.setVisibility(View.VISIBLE);
				else
					holderForList.mDisplayText.setVisibility(View.GONE);
				
				holderForList.mDisplayImage.setImageResource(data.getLogoImage());
				
			}
		}

		return rowView;
	}

}
