package com.midevio.android.MidevioCommon.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.BaseActivity;

/**
 * Base class of the list adapters whose rows are the generic list item: it inflates the row and binds its views
 * into {@link #holder}.
 */
public abstract class MidevioBaseAdapter extends BaseAdapter {

	/** The screen showing the list */
	protected BaseActivity activity;
	/** The views of the row being built */
	protected ItemHolder holder;

	/**
	 * @param activity - the screen showing the list
	 */
	public MidevioBaseAdapter(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Inflates a new generic list row and binds its views into a new {@link #holder}; its views start hidden, the
	 * subclass shows the ones it fills.
	 * 
	 * @param convertView - the row to replace (not reused)
	 * @return the new row
	 */
	protected View getBaseAdapterView(View convertView) {
		convertView = LayoutInflater.from(activity).inflate(R.layout.generic_list_item, null);
		holder = new ItemHolder();
		holder.titleTextView = (TextView) convertView.findViewById(R.id.title_text);
		holder.detailTextView = (TextView) convertView.findViewById(R.id.detail_text);
		holder.postDateTextView = (TextView) convertView.findViewById(R.id.apply_text);
		holder.appliedDateTextView = (TextView) convertView.findViewById(R.id.apply_date);
		holder.appliedByTextView = (TextView) convertView.findViewById(R.id.apply_by_text_view);
		holder.leftImageView = (ImageView) convertView.findViewById(R.id.left_image_view);
		holder.rightImageView = (ImageView) convertView.findViewById(R.id.right_image_view);
		holder.rightImageView2 = (ImageView) convertView.findViewById(R.id.right_image_view2);
		return convertView;
	}

	/**
	 * @return the context of the list: its screen
	 */
	protected Context getContext() {
		return activity;
	}

	/**
	 * Removes every item of the list.
	 */
	public abstract void clearList();

	/**
	 * Removes every item of the list; the caller then calls notifyDataSetChanged().
	 */
	public void clear() {
		clearList();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
