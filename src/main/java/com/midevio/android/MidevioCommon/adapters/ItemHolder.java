package com.midevio.android.MidevioCommon.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one row of the generic list item (layout generic_list_item), bound by
 * {@link MidevioBaseAdapter#getBaseAdapterView(android.view.View)}.
 */
public class ItemHolder {

	public RelativeLayout relativeLayout;
	public TextView titleTextView;
	public TextView detailTextView;
	public TextView postDateTextView;
	public TextView appliedDateTextView;
	public TextView appliedByTextView;
	public ImageView leftImageView;
	public ImageView rightImageView;
	public ImageView rightImageView2;
}
