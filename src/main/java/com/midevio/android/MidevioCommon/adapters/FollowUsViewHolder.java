package com.midevio.android.MidevioCommon.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The Class FollowUsViewHolder.
 */
public class FollowUsViewHolder {

	/** The m display text. */
	public TextView mDisplayText;

	/** The m display image. */
	public ImageView mDisplayImage;
}
