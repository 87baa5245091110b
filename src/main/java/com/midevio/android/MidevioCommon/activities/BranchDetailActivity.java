package com.midevio.android.MidevioCommon.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.adapters.BranchDetailPagerAdapter;
import com.midevio.android.MidevioCommon.beans.BranchBean;
import com.midevio.android.MidevioCommon.beans.BranchDetailPagerItemBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;

/**
 * Shows the branches detail screens.
 * 
 */
public class BranchDetailActivity extends BaseTouchSwipeActivity {

	private ArrayList<BranchDetailPagerItemBean> branchPagerItemList;
	private BranchDetailPagerAdapter branchDetailPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setGoogleTrackerPageName("Branch Location Details Screen");

		ArrayList<BranchBean> branchList = getIntent().getParcelableArrayListExtra("ParceableList");

		// The list is always created, even when the intent carries none, and null entries are
		// skipped so every index holds an item.
		branchPagerItemList = new ArrayList<BranchDetailPagerItemBean>();
		if (null != branchList) {
			// Convert Branch Bean to Branch Detail Pager Item Bean
			for (BranchBean branchBean : branchList) {
				if (null != branchBean)
					branchPagerItemList.add(new BranchDetailPagerItemBean(branchBean));
			}
		}
		branchDetailPagerAdapter = new BranchDetailPagerAdapter(this, branchPagerItemList);

		// The handler runs on the background thread's looper, so the server fetch stays off the UI
		// thread. Messages without an object are dropped.
		globalHandler = new Handler(globalHandlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (null == msg || null == msg.obj)
					return;

				final Object obj = msg.obj;
				// Fetch details for item from server
				fetchDetailFromServer(obj);

				// Do post work with updated object on UI Thread
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Post work is handed back to the UI thread, since the handler thread must
						// not touch views.
						doPostWork(obj, branchDetailPagerAdapter);
					}
				});

			}
		};

		globalScreenGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return false;
			}

			@Override
			public void onShowPress(MotionEvent e) {
			}

			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				try {
					float diffAbs = Math.abs(e1.getY() - e2.getY());
					float diff = e1.getX() - e2.getX();
					// A swipe that drifts vertically more than SWIPE_MAX_OFF_PATH is not a page
					// change. Every path returns false, so the fling is never reported as
					// consumed.
					if (diffAbs > SWIPE_MAX_OFF_PATH) {
						return false;
					}
					// Right to left swipe
					if (diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						// This lets the index reach the list size; newScreen then steps it back to
						// the last item.
						if (globalListCurrentPosition < (branchPagerItemList.size())) {
							newScreen(++globalListCurrentPosition);
						}
					}
					// left to right swipe
					else if (-diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						if (globalListCurrentPosition > 0) {
							newScreen(--globalListCurrentPosition);
						}
					}
				} catch (Exception exception) {
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), exception);
				}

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
		// Layout and listeners are rebuilt after a configuration change through the same setup
		// used in onCreate.
		super.onConfigurationChanged(newConfig);
		// Update layout for current orientation
		touchSwipeGestureScreen();
	}

	private void touchSwipeGestureScreen() {
		super.touchSwipeGestureScreen(R.layout.branch_detail_screen, R.string.Branch_Details_Title, branchDetailPagerAdapter, R.string.Branch_Details_NoResults_Branches);

		// Add other click listeners
		// perform NEXT
		globalNextTextview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// perform NEXT
				newScreen(++globalListCurrentPosition);
			}
		});

		globalPreviousTextview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// perform PREVIOUS
				newScreen(--globalListCurrentPosition);
			}
		});

		globalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// The index moves only one step per selection, whatever page the pager reports.
			@Override
			public void onPageSelected(int position) {
				// Check if this is the page you want.
				if (position > globalListCurrentPosition) {
					// perform NEXT
					newScreen(++globalListCurrentPosition);
				} else if (position < globalListCurrentPosition) {
					// perfoem PREVIOUS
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

		// Do first fetch for first screen
		if (!branchPagerItemList.isEmpty())
			startAsyncTask(branchPagerItemList.get(globalListCurrentPosition), branchDetailPagerAdapter);

	}

	@Override
	protected void showPrevNext() {
		super.showPrevNext();
		// Showing/Hiding NEXT option on final screen
		if (globalListCurrentPosition < branchPagerItemList.size() - 1) {
			// With an empty list the bound is -1, so NEXT stays hidden.
			globalNextTextview.setVisibility(View.VISIBLE);
		} else {
			globalNextTextview.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Shows details for next/previous branch.
	 * 
	 * @param pos
	 *            Integer position within list of same view.
	 */
	protected void newScreen(int pos) {
		// A position one past the end is pulled back to the last index, so NEXT on the final
		// branch stays put. With 3 branches at index 2, NEXT passes 3 and this returns the index
		// to 2.
		if (pos == branchPagerItemList.size()) {
			globalListCurrentPosition--;
		}

		// Scroll to the appropriate screen index
		globalViewPager.setCurrentItem(globalListCurrentPosition);

		// Only items without a detail bean are queued, so a branch whose details are already
		// loaded is not fetched again.
		if (null != branchPagerItemList && null != branchPagerItemList.get(globalListCurrentPosition) && null == branchPagerItemList.get(globalListCurrentPosition).getBranchDetailBean()) {
			// If Object found for New Item Position then fetch details from
			// server
			Message msg = new Message();
			// Set msg.obj as itemBean related to same list
			msg.obj = branchPagerItemList.get(globalListCurrentPosition);
			// Send msg to thread in background to do this task
			globalHandler.sendMessage(msg);
		}
	}

	@Override
	public void onBackPressed() {
		// Any running task is stopped before the screen is left.
		if (isAsyncTaskRunning()) {
			stopCurrentRunningAsyncTask();
		}
		// On click on BACK
		super.onBackPressed();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
