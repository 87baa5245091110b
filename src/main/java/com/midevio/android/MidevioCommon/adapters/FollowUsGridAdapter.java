/*
 * Grid version of the follow-us binding: it inflates the row layout id given at construction,
 * caches image and text views in a FollowUsViewHolder tag, and fills enabled entries with bold
 * description and logo. Text visibility follows the shared config flag. Because getItem returns
 * null and getItemId returns 0, callers must look beans up in their own list by position.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.SocialNetworkDetailBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;

import java.util.List;

/**
 * The Class FollowUsGridAdapter.
 * 
 */

public class FollowUsGridAdapter extends BaseAdapter {
	// Data variable.
	private LayoutInflater layoutInflater;
	/**
	 * Layout resource inflated for every new grid cell.
	 */
	private int resId = 0;
	private List<SocialNetworkDetailBean> itemList;
	

	/**
	 * Instantiates a new follow us grid adapter.
	 * 
	 * @param context
	 *            the context
	 * @param textViewResourceId
	 *            the text view resource id
	 * @param objects
	 *            the objects
	 */
	public FollowUsGridAdapter(Context context, int textViewResourceId, List<SocialNetworkDetailBean> objects) {
		resId = textViewResourceId;
		itemList = objects;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	

	
	
	public Object getItem(int position)
    {
        // Always null, so a grid item-click handler cannot get the bean from getItemAtPosition.
        return null;
    }

    public long getItemId(int position)
    {
        // Every cell reports id 0, so ids cannot tell cells apart.
        return 0;
    }


	@Override
	public int getCount() {
		return itemList.size();
	}

	/**
	 * This method is used to get the view.
	 * 
	 * @param position
	 *            the position
	 * @param convertView
	 *            the convert view
	 * @param parent
	 *            the parent
	 * @return the view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		FollowUsViewHolder holderForList;
		if (rowView == null) {

			// Inflated without attaching; the grid adds the cell.
			rowView = layoutInflater.inflate(resId, parent, false);
			holderForList = new FollowUsViewHolder();

			try {
				holderForList.mDisplayImage = (ImageView) rowView.findViewById(R.id.displayed_image);
				holderForList.mDisplayText = (TextView) rowView.findViewById(R.id.displayed_text);

				rowView.setTag(holderForList);
			} catch (ClassCastException e) {
				
				// Rethrown so a layout with wrong view types fails immediately at inflate time.
				throw e;
			}

		} else
			holderForList = (FollowUsViewHolder) rowView.getTag();

		if (itemList.size() >= position) {
			SocialNetworkDetailBean data = itemList.get(position);
			
			// Null or disabled entries are skipped, leaving the recycled cell's previous content.
			if (data != null && data.isEnabledFlag()) {
				holderForList.mDisplayText.setText(data.getDescription());
				holderForList.mDisplayText.setTypeface(Typeface.DEFAULT_BOLD);
				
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
