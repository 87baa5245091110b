/*
 * Shows a list of YouTube videos fetched as JSON from the configured feed URL. Most devices get
 * one list; large screens in landscape or undefined orientation get two lists side by side.
 * onStart starts a DownloadVideoAsyncTask: its onPreExecute clears and hides the lists, its
 * background step downloads and parses the feed into the shared youTubeBeans list and attaches a
 * scaled thumbnail to each bean, and its onPostExecute fills the adapters and re-enables the
 * refresh button. Across a configuration change the running task is handed to the new instance as
 * its non-configuration instance. Tapping a row opens that video's link.
 */
package com.midevio.android.MidevioCommon.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.adapters.VideoListAdapter;
import com.midevio.android.MidevioCommon.beans.YouTubeVideoBean;
import com.midevio.android.MidevioCommon.jsonparser.LegacyJsonParser;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;
import com.midevio.android.MidevioCommon.xmlparser.YouTubeXMLParseHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoActivity extends BaseActivity {
	private YouTubeXMLParseHandler youTubeXMLParseHandler;

	/**
	 * The task for the current download. While it is non-null, startDownloadVideoAsyncTask starts
	 * no new task, and updateDownloadVideoPostUI only touches the screen when it is set; refresh
	 * and onDestroy reset it to null.
	 */
	private DownloadVideoAsyncTask mVideoAsyncTask;

	/**
	 * onCreate sets up only one layout: this single list, or the left and right pair below. The
	 * fields of the other layout stay null, which is why most uses are null-checked.
	 */
	private ListView videoListView;
	private VideoListAdapter videoListAdapter;

	private ListView videoLeftListView;
	private VideoListAdapter videoListLeftAdapter;

	private ListView videoRightListView;
	private VideoListAdapter videoListRightAdapter;

	/* Method to Parse YouTube JSON feed */
	public List<YouTubeVideoBean> parseYouTubeFeeds(String jsonString) {
		// Builds one bean per item whose id object has a videoId, so items without one are
		// skipped, and forms the watch URL by appending that id. The returned list is never null:
		// on a JSONException, the beans added before the failing item are returned, and malformed
		// top-level JSON yields an empty list.
		List<YouTubeVideoBean> youtubeList = new ArrayList<YouTubeVideoBean>();
		YouTubeVideoBean oYouTubeVideoBean = null;
		try {

			JSONObject jObject = new JSONObject(jsonString);
			JSONArray oJsonArray = jObject.getJSONArray("items");
			for (int i = 0; i < oJsonArray.length(); i++) {
				// Check whether Video id is present in the response item
				// or not
				if (oJsonArray.getJSONObject(i).getJSONObject("id").has("videoId")) {
					oYouTubeVideoBean = new YouTubeVideoBean();
					oYouTubeVideoBean.setVideoLink("https://www.youtube.com/watch?v=" + oJsonArray.getJSONObject(i).getJSONObject("id")
							.getString("videoId"));
					oYouTubeVideoBean.setPostingDate(oJsonArray.getJSONObject(i).getJSONObject("snippet")
							.getString("publishedAt"));
					oYouTubeVideoBean.setVideoTitle(oJsonArray.getJSONObject(i).getJSONObject("snippet")
							.getString("title"));
					oYouTubeVideoBean.setVideoThumbLink(oJsonArray.getJSONObject(i).getJSONObject("snippet")
							.getJSONObject("thumbnails").getJSONObject("default").getString("url"));
					youtubeList.add(oYouTubeVideoBean);
				}
			}
		} catch (JSONException je) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), je);
		}
		return youtubeList;
	}

	public void onDownloadVideoAsyncTaskCompleted() {
		updateDownloadVideoPostUI();
	}

	/** Updating the UI elements of DownloadVideo AsyncTask */
	private void updateDownloadVideoPreUI() {

		// Runs on the main thread before each download, from onCreate and from onPreExecute. It
		// hides the no-record message, shows the progress bar, hides and empties whichever lists
		// this layout uses, and disables refresh until results arrive.
		getGlobalNoRecordFoundLayout().setVisibility(View.GONE);
		globalProgressbar.setVisibility(View.VISIBLE);

		try {
			// Large screen device with two lists
			if (Utils.getInstance().isLargeScreenDevice()
					&& (getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED || getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE)) {

				// The lists stay hidden until updateDownloadVideoPostUI makes them visible again.
				videoLeftListView.setVisibility(View.GONE);
				videoRightListView.setVisibility(View.GONE);

				// Clear List
				if (videoListLeftAdapter != null) {
					videoListLeftAdapter.clearList();
					videoListLeftAdapter.notifyDataSetChanged();
				}
				if (videoListRightAdapter != null) {
					videoListRightAdapter.clearList();
					videoListRightAdapter.notifyDataSetChanged();
				}
			} else {
				videoListView.setVisibility(View.GONE);

				if (videoListAdapter != null) {
					videoListAdapter.clearList();
					videoListAdapter.notifyDataSetChanged();
				}
			}

			if (youTubeXMLParseHandler == null) {
				youTubeXMLParseHandler = new YouTubeXMLParseHandler();
			}
		} catch (Exception e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}

		// Title Buttons
		getTitleRightButton().setBackgroundResource(R.drawable.button_refresh_disable);
		// Refresh stays unclickable until updateDownloadVideoPostUI finds at least one loaded
		// item, so it cannot be pressed while a download runs.
		getTitleRightButton().setClickable(false);
	}

	/** Updating the UI elements of DownloadVideo AsyncTask */
	private void updateDownloadVideoPostUI() {

		// Reached from onPostExecute, or from setActivity after a configuration change; nothing is
		// updated when no task is set, as after onDestroy.
		if (mVideoAsyncTask != null) {

			globalProgressbar.setVisibility(View.GONE);

			// An empty result shows the no-record message, plus a no-connection dialog when
			// LegacyJsonParser's timeout flag is set; the refresh button is then left disabled.
			if (youTubeBeans == null || youTubeBeans.isEmpty()) {

				// Show 'No Records' Text on UI
				getGlobalNoRecordFoundLayout().setVisibility(View.VISIBLE);
				if (LegacyJsonParser.networkTimeOutFlag) {
					// Show AlertDialog for 'Socket Timed Out Exception'
					Utils.showNoConnectionAlertDialog(VideoActivity.this);
				}
			} else {
				// Large screen device with two lists
				if (Utils.getInstance().isLargeScreenDevice()
						&& (getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED || getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE)) {
					// If only 1 entry is present then load it on Left Side
					if (youTubeBeans.size() == 1) {
						if (videoLeftListView != null && videoListLeftAdapter != null) {
							videoListLeftAdapter.setNewList(youTubeBeans);
							videoListLeftAdapter.notifyDataSetChanged();
							videoLeftListView.invalidate();
						}
					}
					// If More than 1 entries are present then Calculate equal
					// number of records and load it on Both sides
					else {
						// With an odd count, the left list takes the extra item. For 5 beans,
						// indexValue is 1, so the left gets indices 0 to 2 (3 items) and the right
						// gets 3 to 4 (2 items); for 4 beans, each side gets 2.
						int indexValue = 0;
						if ((youTubeBeans.size() % 2 != 0)) {
							indexValue = 1;
						}
						if (videoLeftListView != null && videoListLeftAdapter != null) {
							videoListLeftAdapter.setNewList(youTubeBeans.subList(0,
									(youTubeBeans.size()) / 2 + indexValue));
							videoListLeftAdapter.notifyDataSetChanged();
							videoLeftListView.invalidate();
						}
						if (videoRightListView != null && videoListRightAdapter != null) {
							videoListRightAdapter.setNewList(youTubeBeans.subList(
									(youTubeBeans.size()) / 2 + indexValue, youTubeBeans.size()));
							videoListRightAdapter.notifyDataSetChanged();
							videoRightListView.invalidate();
						}
					}

					// Check whether either Adapter contains data or not
					// Enabling Refresh button
					if (videoListLeftAdapter.getCount() > 0 || videoListRightAdapter.getCount() > 0) {
						getTitleRightButton().setClickable(true);
						getTitleRightButton().setBackgroundResource(R.drawable.selector_button_refresh);
					}

					videoLeftListView.setVisibility(View.VISIBLE);
					videoRightListView.setVisibility(View.VISIBLE);
				}
				// Any other Device
				else {

					if (videoListView != null && videoListAdapter != null) {
						videoListAdapter.setNewList(youTubeBeans);
						videoListAdapter.notifyDataSetChanged();
						videoListView.invalidate();

						videoListView.setVisibility(View.VISIBLE);

						if (videoListAdapter.getCount() > 0) {
							getTitleRightButton().setClickable(true);
							getTitleRightButton().setBackgroundResource(R.drawable.selector_button_refresh);
						}
					}
				}

			}

			// Clears the shared task slot so that a later DownloadVideoAsyncTask constructor can
			// register itself there.
			setGlobalSingleAsyncTask(null);
		}
	}

	/**
	 * Picks the layout from screen size and orientation on each creation, so a rotation rebuilds
	 * the lists for the new orientation. The refresh listener empties youTubeBeans and drops the
	 * task reference, which makes the next background run download the feed again instead of
	 * reusing loaded beans.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Track a view for Analytics
		setGoogleTrackerPageName("Videos Screen");

		// Set the screen layout with its title
		setScreenWithTitle(R.layout.video_screen, getString(R.string.YouTube_Title));

		// The list is only created when absent; an existing non-empty list makes doInBackground
		// skip the download.
		if (youTubeBeans == null) {
			// Get YouTube data field
			youTubeBeans = new ArrayList<YouTubeVideoBean>();
		}

		// AsyncTask operations
		prepareAsyncComponent(getString(R.string.Service_Unavilable));

		// Title Buttons Click handling
		setScreenTopButtons(new View.OnClickListener() {
			public void onClick(View view) {
				onBackPressed();
			}
		}, R.drawable.selector_button_refresh, new View.OnClickListener() {
			public void onClick(View view) {
				youTubeBeans.clear();
				mVideoAsyncTask = null;
				startDownloadVideoAsyncTask();
			}
		});

		// Large screen device with two lists
		if (Utils.getInstance().isLargeScreenDevice()
				&& (getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED || getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE)) {
			videoLeftListView = (ListView) findViewById(R.id.common_left_list_view);
			if (videoLeftListView != null) {
				videoListLeftAdapter = new VideoListAdapter(this);
				videoLeftListView.setAdapter(videoListLeftAdapter);

				videoLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						onVideoClickHandler(videoListLeftAdapter, position);
					}
				});
			}

			videoRightListView = (ListView) findViewById(R.id.common_right_list_view);
			if (videoRightListView != null) {
				videoListRightAdapter = new VideoListAdapter(this);
				videoRightListView.setAdapter(videoListRightAdapter);

				videoRightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						onVideoClickHandler(videoListRightAdapter, position);
					}
				});
			}
		}
		// Any other Device
		else {
			videoListView = (ListView) findViewById(R.id.common_list_view);
			if (videoListView != null) {
				videoListAdapter = new VideoListAdapter(this);
				videoListView.setAdapter(videoListAdapter);

				videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						onVideoClickHandler(videoListAdapter, position);
					}
				});
			}
		}

		// Updating some of the UI Elements
		updateDownloadVideoPreUI();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Check Internet Connectivity
		if (Utils.checkNetworkConnectivity(this)) {
			startDownloadVideoAsyncTask();
		} else {
			Utils.showAlertDialog(VideoActivity.this, null,
					getString(R.string.No_Connection_Error_Message), true);
		}
	}

	/** Fetching video from server */
	/**
	 * Private function to start downloadvideoASyncTask from Both onStart() and
	 * onClick() Events
	 */
	private void startDownloadVideoAsyncTask() {
		// After a configuration change, the old instance's task is returned here; it is
		// re-attached and registered as the shared task, and setActivity delivers its results at
		// once if it has already finished. Otherwise, a new task is started only when none is
		// held, so repeated onStart calls do not start duplicates.
		Object retained = getLastNonConfigurationInstance();
		if (retained != null && (retained instanceof DownloadVideoAsyncTask)) {
			mVideoAsyncTask = (DownloadVideoAsyncTask) retained;
			mVideoAsyncTask.setActivity(this);
			setGlobalSingleAsyncTask(mVideoAsyncTask);
		} else if (mVideoAsyncTask == null) {
			mVideoAsyncTask = new DownloadVideoAsyncTask(this);
			mVideoAsyncTask.execute();
		}
	}

	/**
	 * Executes a GET on the configured feed URL and returns the response entity's content stream.
	 * On a protocol or I/O failure it returns null, which doInBackground treats as nothing to
	 * parse.
	 */
	public InputStream getYouTubeXMLFeed() {
		InputStream inputStream = null;

		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGetYouTube = new HttpGet(ConfigFileData.getInstance().getYoutubeFeedUrl());
			HttpResponse mhttpResp = httpClient.execute(httpGetYouTube);

			if (mhttpResp != null) {
				HttpEntity mhttpEntity = mhttpResp.getEntity();
				if (mhttpEntity != null) {
					inputStream = mhttpEntity.getContent();
				}
			}
		} catch (ClientProtocolException cpe) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), cpe);
		} catch (IOException ioe) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ioe);
		}

		return inputStream;
	}

	/** Download image from Server */
	private Bitmap ImageOperations(String url, String saveFilename) {
		// Returns the decoded bitmap, or null when the URL is malformed or cannot be opened;
		// BitmapFactory also yields null for data it cannot decode.
		try {
			InputStream is = (InputStream) this.fetch(url);
			if (is != null) {
				return BitmapFactory.decodeStream(is);
			}
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * Opens the address with URL.openStream and returns the stream typed as Object, so
	 * ImageOperations casts it back.
	 */
	public Object fetch(String address) throws MalformedURLException, IOException {
		URL url = new URL(address);
		return url.openStream();
	}

	/** Activity Lifecycle Handling */
	@Override
	public void onBackPressed() {
		// Stops any running task so that it delivers no results after the activity is gone.
		super.onBackPressed();
		// Stop Any Running AsyncTask
		stopCurrentRunningAsyncTask();
		finish();
	}

	/** On Video Link Click Handler */
	private void onVideoClickHandler(VideoListAdapter adapter, int position) {

		// Ignores positions with no item or no link. Otherwise it logs an analytics event with the
		// title and sends an ACTION_VIEW intent for the watch URL, leaving the system to pick an
		// app that can open it.
		if (adapter != null && adapter.getItem(position) != null
				&& adapter.getItem(position).getVideoLink() != null) {

			// Track Video Action for Google Analytics
			Utils.sendGoogleAnalyticsTrackEvent(VideoActivity.this, "Video Category", "Video Action - Play", "Video Name : " + adapter.getItem(position).getVideoTitle(), null);

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.getItem(position)
					.getVideoLink()));
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			startActivity(intent);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/** Activity Lifecyle handling of AsyncTask */
	@Override
	public Object onRetainNonConfigurationInstance() {
		// Detaches the task from this instance so it does not call into the old activity, then
		// hands it over; the next instance picks it up in startDownloadVideoAsyncTask.
		if (mVideoAsyncTask != null) {
			mVideoAsyncTask.setActivity(null);
		}
		return mVideoAsyncTask;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onRetainNonConfigurationInstance has already returned the task by this point, so a
		// retained task still reaches the next instance.
		mVideoAsyncTask = null;
	}

	/**
	 * AsyncTask to Download Video From Server
	 */
	private class DownloadVideoAsyncTask extends AsyncTask<Void, Integer, Void> {

		/**
		 * The activity to notify; it is null while the task is detached between instances, and
		 * then onPostExecute only records completion.
		 */
		private VideoActivity activity = null;
		/**
		 * Set in onPostExecute so that setActivity can replay the completion call for an activity
		 * attached after the task ended.
		 */
		private boolean fetchingDatacompleted;

		public DownloadVideoAsyncTask(VideoActivity activity) {
			this.activity = activity;

			// Registers itself as the shared task only if none is registered, so an existing one
			// is not replaced.
			if (getGlobalSingleAsyncTask() == null) {
				setGlobalSingleAsyncTask(this);
			}
		}

		@Override
		protected void onPreExecute() {
			fetchingDatacompleted = false;

			if (activity != null) {
				activity.updateDownloadVideoPreUI();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (!isCancelled() && youTubeBeans != null) {

				// To fetch new data only once from server, till user
				// press refresh button
				InputStream feed = youTubeBeans.isEmpty() ? getYouTubeXMLFeed() : null;
				if (feed != null) {

					String responce = null;
					try {
						responce = Utils.convertInputStreamToString(feed, "utf-8");
					} catch (IOException e1) {
						Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e1);
					}

					// The parsed list replaces youTubeBeans on the background thread;
					// onPostExecute then reads it on the main thread.
					if (responce != null && (youTubeBeans = parseYouTubeFeeds(responce)) != null) {

						for (int i = 0; i < youTubeBeans.size(); i++) {
							try {
								// Each thumbnail is downloaded and scaled to 150x100 on large
								// screens, 80x50 on LDPI screens and 140x100 otherwise, and the
								// full-size bitmap is then recycled. If the download returns null,
								// createScaledBitmap throws, the catch skips that bean so it keeps
								// no thumbnail, and the loop goes on with the next one.
								Bitmap image = ImageOperations(youTubeBeans.get(i)
										.getVideoThumbLink(), "image.jpg");

								Bitmap bMapScaled;
								if(Utils.getInstance().isLargeScreenDevice()){
									bMapScaled = Bitmap.createScaledBitmap(image, 150, 100, true);
								} else if (Utils.getInstance().getDeviceScreenSize() == MidevioConstants.LDPI) {
									bMapScaled = Bitmap.createScaledBitmap(image, 80, 50, true);
								} else {
									bMapScaled = Bitmap.createScaledBitmap(image, 140, 100, true);
								}

								// Free unused space by scaled bitmap
								image.recycle();

								// Add image to the list
								youTubeBeans.get(i).setThumbImage(bMapScaled);
							} catch (Exception ex) {

							}
						}

					}
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			fetchingDatacompleted = true;
			// Frees the shared slot before notifying, so another task can register even if no
			// activity is attached.
			setGlobalSingleAsyncTask(null);

			if (activity != null) {
				activity.onDownloadVideoAsyncTaskCompleted();
			}
		}

		private void setActivity(VideoActivity activity) {
			this.activity = activity;

			// If the task finished while detached, the new activity is updated immediately,
			// because onPostExecute will not run again.
			if (fetchingDatacompleted && activity != null) {
				activity.onDownloadVideoAsyncTaskCompleted();
			}
		}
	}
}
