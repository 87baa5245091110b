package com.midevio.android.MidevioCommon.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.adapters.JobDetailPagerAdapter;
import com.midevio.android.MidevioCommon.beans.JobDetailPagerItemBean;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.beans.VacancyDetailBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;

/**
 * Shows the job detail screens: swipe through the jobs of the list the screen was opened from,
 * and apply for the job shown.
 * 
 */
public class JobDetailActivity extends BaseTouchSwipeActivity {

	private ArrayList<JobDetailPagerItemBean> jobPagerItemList;
	private JobDetailPagerAdapter jobDetailPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setGoogleTrackerPageName("Job Details Screen");

		// Null when the extra is missing, which leaves an empty pager.
		ArrayList<VacancyBean> vacancyList = getIntent().getParcelableArrayListExtra("ParceableList");

		jobPagerItemList = new ArrayList<JobDetailPagerItemBean>();
		if (null != vacancyList) {
			// Convert Vacancy Bean to Job Detail Pager Item Bean
			for (VacancyBean vacancy : vacancyList) {
				// Null entries are skipped, so positions count only the items kept. With three
				// vacancies where the second is null, the pager has two pages.
				if (null != vacancy)
					jobPagerItemList.add(new JobDetailPagerItemBean(vacancy));
			}
		}
		jobDetailPagerAdapter = new JobDetailPagerAdapter(this, jobPagerItemList);

		// Messages are handled one at a time on the handler thread, so detail fetches run in order
		// off the UI thread. Only doPostWork goes back to the UI thread.
		globalHandler = new Handler(globalHandlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// A message without an object is ignored.
				if (null == msg || null == msg.obj)
					return;

				final Object obj = msg.obj;
				// Fetch details for item from server
				fetchDetailFromServer(obj);

				// Do post work with updated object on UI Thread
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						doPostWork(obj, jobDetailPagerAdapter);
					}
				});
			}
		};

		globalScreenGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Any exception in the fling is logged, and the fling then counts as not consumed.
				try {
					float diff = e1.getX() - e2.getX();
					// A fling that moves more than SWIPE_MAX_OFF_PATH vertically is not treated as
					// a swipe.
					if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
						return false;
					}
					// Right to left swipe
					if (diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY
							&& globalListCurrentPosition < jobPagerItemList.size() - 1) {
						newScreen(++globalListCurrentPosition);
					}
					// left to right swipe
					else if (-diff > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY && globalListCurrentPosition > 0) {
						newScreen(--globalListCurrentPosition);
					}
				} catch (Exception exception) {
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), exception);
				}
				// Always false, so the fling is never consumed and the pager still sees the event.
				return false;
			}
		});

		touchSwipeGestureScreen();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Update layout for current orientation
		touchSwipeGestureScreen();
	}

	private void touchSwipeGestureScreen() {
		// Runs again on every orientation change. It sets up the layout anew, so every listener
		// below is bound again.
		super.touchSwipeGestureScreen(R.layout.job_detail_screen, R.string.Job_Details_Title, jobDetailPagerAdapter, R.string.Job_Listings_NoResults_Description);

		// The right title button applies for the job shown; it is shown once its detail is loaded
		Button applyButton = getTitleRightButton();
		applyButton.setText(R.string.Apply_Button);
		applyButton.setBackgroundResource(R.drawable.selector_global_done_button);
		applyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Applies for the job at the current position when the button is tapped, not when
				// it was bound.
				startApplyScreen(jobPagerItemList.get(globalListCurrentPosition));
			}
		});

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

			@Override
			public void onPageSelected(int position) {
				// newScreen has already moved globalListCurrentPosition to the page it selects.
				// The page change that setCurrentItem reports then matches it, and no second step
				// follows.
				if (position > globalListCurrentPosition) {
					// perform NEXT
					newScreen(++globalListCurrentPosition);
				} else if (position < globalListCurrentPosition) {
					// perform PREVIOUS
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
		if (jobPagerItemList.isEmpty()) {
			getGlobalNoRecordFoundLayout().setVisibility(View.VISIBLE);
		} else {
			// The first item is fetched through the screen's async task. Later items go through
			// the handler in newScreen.
			startAsyncTask(jobPagerItemList.get(globalListCurrentPosition), jobDetailPagerAdapter);
		}
	}

	@Override
	protected void showPrevNext() {
		super.showPrevNext();
		// Showing/Hiding NEXT option on final screen
		if (globalListCurrentPosition < jobPagerItemList.size() - 1) {
			globalNextTextview.setVisibility(View.VISIBLE);
		} else {
			globalNextTextview.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Shows details for next/previous job.
	 * 
	 * @param pos
	 *            Integer position within list of same view.
	 */
	protected void newScreen(int pos) {
		// Reached after NEXT from the last item. With 3 jobs, index 2 becomes 3 and is pulled back
		// to 2.
		if (pos == jobPagerItemList.size()) {
			globalListCurrentPosition--;
		}

		// Scroll to the appropriate screen index
		globalViewPager.setCurrentItem(globalListCurrentPosition);

		// An item already fetched only updates the apply button. Otherwise the handler fetches it,
		// and doPostWork follows on the UI thread.
		if (!jobPagerItemList.get(globalListCurrentPosition).isFetchingDone()) {
			// Fetch the detail of the new item in background
			Message msg = new Message();
			msg.obj = jobPagerItemList.get(globalListCurrentPosition);
			globalHandler.sendMessage(msg);
		} else {
			setApplyButtonVisibility();
		}
	}

	/**
	 * Shows the apply button when the detail of the job shown is loaded, unless the vacancy services give it
	 * the "Vacancy Status" 0 (closed).
	 */
	public void setApplyButtonVisibility() {
		JobDetailPagerItemBean job = jobPagerItemList.get(globalListCurrentPosition);
		// The status is checked only for the vacancy app type. "0".equals also copes with a null
		// status.
		if (job.isVacancyExist() && !(ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE && job.getVacancyDetailBean() != null
				&& "0".equals(job.getVacancyDetailBean().getVancancyStatus()))) {
			getTitleRightButton().setVisibility(View.VISIBLE);
		} else {
			getTitleRightButton().setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the apply screen for a job with its links, contact e-mail and whether the profile
	 * apply is allowed.
	 */
	private void startApplyScreen(JobDetailPagerItemBean job) {
		Intent applyIntent = new Intent(this, ApplyThemeActivity.class);
		applyIntent.putExtra("vacancy", job.getVacancy());
		VacancyDetailBean vacancyDetail = job.getVacancyDetailBean();
		if (vacancyDetail != null) {
			applyIntent.putExtra("vacancyShareUri", vacancyDetail.getApplyBaseURI());
			applyIntent.putExtra("vacancyShareUri2", vacancyDetail.getApplyBaseURI2());
			// The email of the first branch contact is preferred, then the email of the vacancy
			// contact.
			if (vacancyDetail.getBranchContactList() != null && !vacancyDetail.getBranchContactList().isEmpty()
					&& vacancyDetail.getBranchContactList().get(0) != null) {
				applyIntent.putExtra("vacancy_apply_email", vacancyDetail.getBranchContactList().get(0).getEmail());
			} else if (vacancyDetail.getContact() != null) {
				applyIntent.putExtra("vacancy_apply_email", vacancyDetail.getContact().getEmail());
			}
			applyIntent.putExtra("vacancy_login", ConfigFileData.getInstance().isConfigEnableApply());
		} else if (job.getJobDetailBean() != null) {
			applyIntent.putExtra("vacancyShareUri", job.getJobDetailBean().getJobURI());
			applyIntent.putExtra("vacancy_apply_email", job.getJobDetailBean().getJobContactEmail());
			applyIntent.putExtra("vacancy_login", job.getJobDetailBean().isLoginEnable());
		}
		startActivity(applyIntent);
	}

	@Override
	public void onBackPressed() {
		// The running fetch is cancelled before the screen closes.
		if (isAsyncTaskRunning()) {
			stopCurrentRunningAsyncTask();
		}
		// On click on BACK
		super.onBackPressed();
	}
}
