package com.midevio.android.MidevioCommon.adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.midevio.android.MidevioCommon.activities.BaseTouchSwipeActivity;

/**
 * Base class of the detail pagers: one page view per item, rebuilt when the data of the pages changes.
 */
public abstract class MidevioPagerBaseAdapter extends PagerAdapter {

	/** The swipe screen showing the pages */
	protected BaseTouchSwipeActivity activity;
	/** Inflates the pages, set by the subclass */
	protected LayoutInflater layoutInflater;

	/**
	 * @param activity - the swipe screen showing the pages
	 */
	public MidevioPagerBaseAdapter(BaseTouchSwipeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Rebuilds the pages, so that they show the data loaded since they were made.
	 */
	public void refreshAdapter() {
		notifyDataSetChanged();
	}

	/**
	 * Every page is rebuilt on {@link #notifyDataSetChanged()}.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View collection, int position, Object object) {
		((ViewPager) collection).removeView((View) object);
	}
}
