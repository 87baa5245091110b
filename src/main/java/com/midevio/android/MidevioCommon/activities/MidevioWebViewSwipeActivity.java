/*
 * Pages through the career news items in carrerNewsList, inherited from BaseTouchSwipeActivity,
 * using a view pager, Next and Previous text views and a fling gesture detector. Every navigation
 * path moves globalListCurrentPosition by one step and calls newScreen, which puts the pager on
 * that index and posts the selected item to globalHandler when it has no career news URL. The
 * screen is built in onCreate and rebuilt on configuration changes, and going back clears the
 * page's string fields.
 */
package com.midevio.android.MidevioCommon.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.adapters.CareerNewsPagerAdapter;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

public class MidevioWebViewSwipeActivity extends BaseTouchSwipeActivity {

	private final String youtubeVND = "vnd.youtube:";
	private final String dataFormat = "text/html";

	// Value returned from webview for onReceivedError method for connection timed out error
	private final int ERROR_TIMEOUT = -8;

	protected String mShareUrl;

	protected String mJobTitle;
	protected String headerString = null;
	protected String htmlCode = null;
	protected String webCharset = "iso-8859-1";

	protected final String HIDDEN_PAUSE = "onPause";
	protected final String HIDDEN_RESUME = "onResume";

	private CareerNewsPagerAdapter careerNewsPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		careerNewsPagerAdapter = new CareerNewsPagerAdapter(this, carrerNewsList);

		// The handler runs on globalHandlerThread's looper, so its messages are handled off the UI
		// thread.
		this.globalHandler = new Handler(globalHandlerThread.getLooper()) {

			@Override
			public void handleMessage(Message msg) {
				if (msg != null && msg.obj != null) {
					Object careerNewsBean = msg.obj;
				}
			}
		};

		globalScreenGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

			@Override
			public void onShowPress(MotionEvent e) {
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return false;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {

			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				try {
					final float yDiff = Math.abs(e1.getY() - e2.getY());
					diff = e1.getX() - e2.getX();
					if (yDiff > SWIPE_MAX_OFF_PATH) {
						// not swipe so do nothing. cancel fling
						return false;
					}

					// Worked case: a fling from x=400 to x=100 gives diff=300; if that exceeds
					// SWIPE_MIN_DISTANCE and the horizontal speed beats the threshold, it counts
					// as a left swipe and shows the next item, unless the current one is the last.
					if (diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY && globalListCurrentPosition < carrerNewsList.size() - 1) {
						// for Swipe left
						newScreen(++globalListCurrentPosition);
					} else if (-diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY && globalListCurrentPosition > 0) {
						// for swipe right
						newScreen(--globalListCurrentPosition);
					}

				} catch (Exception e) {
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
				}
				// Returns false in every case, so the fling is never reported as consumed.
				return false;
			}

			@Override
			public boolean onDown(MotionEvent e) {
				return false;
			}
		});

		touchSwipeGestureScreen();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		touchSwipeGestureScreen();
	}

	/**
	 * This method is used to set up the swipe screen and its navigation listeners
	 */
	protected void touchSwipeGestureScreen() {
		super.touchSwipeGestureScreen(R.layout.branch_detail_screen, R.string.Career_news, careerNewsPagerAdapter, R.string.Career_News_No_Search_Result);

		// Starts on the position passed as the ItemPosition extra, or on the first item when it is
		// absent.
		globalViewPager.setCurrentItem(getIntent().getIntExtra("ItemPosition", 0));
		globalNextTextview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				newScreen(++globalListCurrentPosition);

			}
		});

		globalPreviousTextview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				newScreen(--globalListCurrentPosition);
			}

		});

		globalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// A pager selection becomes a one-step move relative to the stored index; since
				// newScreen then sets the pager to that index, a selection equal to it does
				// nothing.
				if (position > globalListCurrentPosition) {
					newScreen(++globalListCurrentPosition);
				} else if (position < globalListCurrentPosition) {
					newScreen(--globalListCurrentPosition);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				showPrevNext();
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				showPrevNext();
			}
		});
	}

	protected void newScreen(int pos) {

		// Steps back from one past the end: with 5 items at index 4, Next makes the index 5, which
		// is turned back to 4 so the pager stays on the last item.
		if (pos == carrerNewsList.size()) {
			globalListCurrentPosition--;
		}

		globalViewPager.setCurrentItem(globalListCurrentPosition);

		// Only items without a career news URL are sent to the background handler, wrapped in a
		// new Message with the bean as its object.
		if (carrerNewsList != null && carrerNewsList.get(globalListCurrentPosition) != null && carrerNewsList.get(globalListCurrentPosition).getCareerNewsURL() == null) {
			Message msg = new Message();
			msg.obj = carrerNewsList.get(globalListCurrentPosition);
			globalHandler.sendMessage(msg);
		}
	}

	@Override
	protected void showPrevNext() {
		super.showPrevNext();
		// Next shows only while at least one item follows the current index; Previous visibility
		// is left to the base class.
		if (globalListCurrentPosition < carrerNewsList.size() - 1) {
			globalNextTextview.setVisibility(View.VISIBLE);
		} else {
			globalNextTextview.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent is handled by starting it as a fresh activity and finishing this one.
		if (intent != null) {
			startActivity(intent);
			finish();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled and consumed here, running the same cleanup as onBackPressed and then
		// finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// Drops the page's HTML, share URL, title and header strings before the base class handles
		// back.
		htmlCode = null;
		mShareUrl = null;
		mJobTitle = null;
		headerString = null;
		htmlCode = null;
		super.onBackPressed();
	}
}
