/*
 * Shows the list of jobs the user has applied to, loaded from MidevioContentProvider, and lets the
 * user open one in JobDetailActivity or clear the whole history. The screen is rebuilt in onStart
 * and on each configuration change, and each build starts an ApplyHistoryAsyncTask that empties
 * applyJobList, refills it off the UI thread, then updates the list and the clear-all button. The
 * task registers itself as the base activity's single global task, so a second task made while one
 * runs cancels itself, and onStop stops a task whose fetch has not finished.
 */
package com.midevio.android.MidevioCommon.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.adapters.ApplicationHistoryAdapter;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;

/**
 * This class shows the history of applied jobs in the application
 */
public class ApplicationHistoryActivity extends BaseActivity {

	private ListView mApplyHistoryListView;
	private ApplicationHistoryAdapter applicationHistoryAdapter;
	/**
	 * Backing list shared by the adapter and the loading task; the adapter is built on this same
	 * instance, so it is cleared and refilled in place rather than replaced.
	 */
	private ArrayList<VacancyBean> applyJobList = new ArrayList<VacancyBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGoogleTrackerPageName("Apply History Screen");
	}

	/**
	 * This method is used to set up Apply History screen
	 */
	private void initApplyHistoryScreen() {
		setScreenWithTitle(R.layout.apply_history_screen, getString(R.string.Application_History_Text));

		globalProgressbar = (ProgressBar) findViewById(R.id.common_progress_bar);

		setScreenTopButtons(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		}, R.drawable.selector_button_delete_all, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The reload task is started right after the confirmation dialog is shown, without
				// waiting for the user's answer.
				clearApplyHistoryList();
				new ApplyHistoryAsyncTask().execute();
			}
		});

		mApplyHistoryListView = (ListView) findViewById(R.id.common_list_view);

		applicationHistoryAdapter = new ApplicationHistoryAdapter(ApplicationHistoryActivity.this, applyJobList);
		mApplyHistoryListView.setAdapter(applicationHistoryAdapter);

		mApplyHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long resourceID) {

				Intent jobDetailIntent = new Intent(getApplicationContext(), JobDetailActivity.class);
				// The detail screen gets a fresh copy of the full history from the provider plus
				// the tapped position, not the adapter's list.
				jobDetailIntent.putParcelableArrayListExtra("ParceableList", (ArrayList<? extends Parcelable>) MidevioContentProvider.getAppliedHistoryList(ApplicationHistoryActivity.this));

				jobDetailIntent.putExtra("ItemPosition", position);
				startActivity(jobDetailIntent);
			}
		});
		new ApplyHistoryAsyncTask().execute();
	}

	@Override
	protected void onStart() {
		super.onStart();
		initApplyHistoryScreen();
	}

	public class ApplyHistoryAsyncTask extends AsyncTask<Void, Integer, Void> {

		/**
		 * Only one task runs at a time: if another is already registered, this one cancels itself
		 * here, so execute() still calls onPreExecute, which returns early, and AsyncTask then
		 * calls onCancelled instead of onPostExecute, leaving the registered task in place.
		 */
		public ApplyHistoryAsyncTask() {
			if (getGlobalSingleAsyncTask() == null) {
				setGlobalSingleAsyncTask(this);
			} else {
				cancel(true);
			}
		}

		@Override
		protected void onPreExecute() {
			if (isCancelled())
				return;
			setGlobalDataFetchingDone(false);
			// The old rows are dropped and the adapter told before the background thread starts
			// appending new ones.
			applyJobList.clear();
			applicationHistoryAdapter.notifyDataSetChanged();
			hideSoftKeyboard();
			globalProgressbar.setVisibility(View.VISIBLE);
			mApplyHistoryListView.setVisibility(View.GONE);
		}

		@Override
		protected Void doInBackground(Void... params) {

			if (!isCancelled()) {
				// Runs on a worker thread and appends to the same list the adapter reads; the
				// adapter is notified only afterwards, on the UI thread in onPostExecute.
				applyJobList.addAll(MidevioContentProvider.getAppliedHistoryList(getApplication()));
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			globalProgressbar.setVisibility(View.GONE);

			if (applyJobList != null && !applyJobList.isEmpty()) {

				applicationHistoryAdapter.notifyDataSetChanged();

				mApplyHistoryListView.setVisibility(View.VISIBLE);
				mApplyHistoryListView.invalidateViews();
				getTitleRightButton().setEnabled(true);
				// MidevioCH keeps the button's existing text
				if (!ConfigFileData.getInstance().getApplicationName().equalsIgnoreCase("MidevioCH")) {
					getTitleRightButton().setText(getString(R.string.Global_Clear_All));
				}
				getTitleRightButton().setTextColor(getResources().getColor(R.color.Red));
				getTitleRightButton().setBackgroundResource(R.drawable.selector_button_delete_all);
			} else {
				// The empty-history toast appears only while isScreenInitCompleted is still false,
				// that is before any load has finished; later empty results just disable the
				// button.
				if (!isScreenInitCompleted)
					Utils.showMidevioToast(ApplicationHistoryActivity.this, R.string.Application_History_Empty_Msg);
				getTitleRightButton().setEnabled(false);
				getTitleRightButton().setBackgroundResource(R.drawable.button_clearall_down);
			}
			isScreenInitCompleted = true;
			setGlobalDataFetchingDone(true);
			// Freeing the global slot lets the next ApplyHistoryAsyncTask register itself instead
			// of cancelling.
			setGlobalSingleAsyncTask(null);
		}
	}

	/**
	 * This method asks for confirmation and clears the apply history
	 */
	public void clearApplyHistoryList() {
		AlertDialog ad = new AlertDialog.Builder(ApplicationHistoryActivity.this).create();
		ad.setMessage(ApplicationHistoryActivity.this.getString(R.string.Application_History_Remove_Text));
		ad.setButton(AlertDialog.BUTTON_POSITIVE, ApplicationHistoryActivity.this.getString(R.string.Alert_OK), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Clears the stored history first, then the in-memory list, and disables the
				// clear-all button since nothing is left to remove.
				MidevioContentProvider.clearApplyHistory(ApplicationHistoryActivity.this);
				applyJobList.clear();
				applicationHistoryAdapter.notifyDataSetChanged();
				mApplyHistoryListView.invalidateViews();
				getTitleRightButton().setEnabled(false);
				getTitleRightButton().setBackgroundResource(R.drawable.button_clearall_down);
			}
		});
		ad.setButton(AlertDialog.BUTTON_NEGATIVE, ApplicationHistoryActivity.this.getString(R.string.Alert_Cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				ad.dismiss();
			}
		});
		ad.setIcon(android.R.drawable.ic_delete);
		ad.show();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// stop the running task if loading has not finished
		if (!isGlobalDataFetchingDone()) {
			stopCurrentRunningAsyncTask();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initApplyHistoryScreen();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
