package com.midevio.android.MidevioCommon.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.VideoActivity;
import com.midevio.android.MidevioCommon.beans.YouTubeVideoBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class VideoListAdapter extends MidevioBaseAdapter {

	/**
	 * Created in the constructor and never reassigned, so getVideoList returns the same live list
	 * that the edit methods change.
	 */
	private List<YouTubeVideoBean> youTubeListItems;
	public Date currentDate = new Date();
	public Calendar currentCalendar = Calendar.getInstance();
	public Calendar pastCalendar;
	public Date pastDate;

	/**
	 * Constructor for Adapter Class
	 * 
	 * @param context
	 */
	public VideoListAdapter(VideoActivity context) {
		super(context);
		// The calendar is fixed to the moment the adapter was built, not the moment each row is
		// drawn.
		currentCalendar.setTime(currentDate);
		pastCalendar = Calendar.getInstance();
		youTubeListItems = new ArrayList<YouTubeVideoBean>();
	}

	/**
	 * set new video list to new blank one or first video list
	 */
	public void setNewList(List<YouTubeVideoBean> leftList) {
		if (leftList != null) {
			youTubeListItems.clear();
			youTubeListItems.addAll(leftList);
		}
	}

	/**
	 * add video list to existing video list
	 */
	public void mergeListToVideoList(List<YouTubeVideoBean> list) {
		if (list != null) {
			youTubeListItems.addAll(list);
		}
	}

	/**
	 * add video to video list
	 */
	public void addVideoToVideoList(YouTubeVideoBean object) {
		// Null beans are dropped here, but setNewList and mergeListToVideoList copy any null
		// elements in their argument; getView then skips such rows, leaving recycled content in
		// them.
		if (object != null) {
			youTubeListItems.add(object);
		}
	}

	/**
	 * Clear video list
	 */
	public void clearList() {
		if (youTubeListItems != null && !youTubeListItems.isEmpty()) {
			youTubeListItems.clear();
		}
	}

	/**
	 * Return count of video list
	 */
	@Override
	public int getCount() {
		return youTubeListItems.size();
	}

	/**
	 * Get item from video list
	 */
	@Override
	public YouTubeVideoBean getItem(int position) {
		return youTubeListItems.get(position);
	}

	public List<YouTubeVideoBean> getVideoList() {
		return youTubeListItems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Inflate the base item layout
			convertView = getBaseAdapterView(convertView);
			holder.leftImageView.setVisibility(View.VISIBLE);
			holder.rightImageView.setVisibility(View.VISIBLE);
			holder.titleTextView.setVisibility(View.VISIBLE);
			holder.detailTextView.setVisibility(View.VISIBLE);

			// The holder goes on the view so the else branch can restore it when the list recycles
			// this row.
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		if (youTubeListItems != null) {
			YouTubeVideoBean youtubeItem = youTubeListItems.get(position);

			if (youtubeItem != null) {

				if (holder.titleTextView != null) {
					holder.titleTextView.setText(youtubeItem.getVideoTitle());
				}

				if (holder.detailTextView != null) {
					try {

						// The quoted '.000Z' is literal text, so only timestamps ending in exactly
						// that parse; one ending in ".123Z" throws and the age line is hidden.
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd'T'HH:mm:ss'.000Z'", Locale.ENGLISH);
						// The trailing Z is matched as text, not read as a zone, so UTC must be
						// set here or the time would be read in the device's zone.
						formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

						// Parse the string into Date object
						Date postedDate = formatter.parse(youtubeItem.getPostingDate());

						// show how long ago the video was posted
						String newDate = Utils.getAgeOfDate(postedDate, activity);
						holder.detailTextView.setText(newDate);

						// Needed because a recycled row may still be GONE from an earlier bean
						// whose date failed to parse.
						holder.detailTextView.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						// Any exception from parsing or from building the age text lands here and
						// hides the line instead of breaking the row.
						Utils.printExceptionStack(ConfigFileData.getInstance()
								.getApplicationName(), e);

						holder.detailTextView.setVisibility(View.GONE);
					}
				}

				if (holder.leftImageView != null) {
					holder.leftImageView.setImageBitmap(youtubeItem
							.getThumbImage());
					// The thumbnail view carries its bean, so code given only this view can reach
					// the video it shows.
					holder.leftImageView.setTag(youtubeItem);
				}

				if (holder.rightImageView != null) {
					holder.rightImageView.setImageResource(R.drawable.right_chevron);
				}
			}
		}
		return convertView;
	}

}
