/*
 * Shows career news for the app. On creation it clears the news notification, opens the career
 * news URL in a web view screen, stores the current time as the latest-news timestamp and
 * finishes. The class also holds a list flow: an inner AsyncTask fills the shared carrerNewsList,
 * then the result is bound either to one list or split across a left and right list. The task is
 * detached and reattached across configuration changes, and a global single-task slot keeps a
 * second fetch from starting.
 */
package com.midevio.android.MidevioCommon.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.adapters.CareerNewsListAdapter;
import com.midevio.android.MidevioCommon.beans.CareerNewsBean;
import com.midevio.android.MidevioCommon.jsonparser.LegacyJsonParser;
import com.midevio.android.MidevioCommon.jsonparser.VacancyJsonParser;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;

public class CareerNewsActivity extends BaseActivity {

 /**
  * Kept across configuration changes through onRetainNonConfigurationInstance and
  * getLastNonConfigurationInstance.
  */
 private CareerNewsAsyncTask mCareerNewsAsyncTask;

 private ListView careerNewsListView;

 private ListView careerNewsLeftListView;
 private ListView careerNewsRightListView;

 private CareerNewsListAdapter careerNewsLeftListAdapter;
 private CareerNewsListAdapter careerNewsRightListAdapter;
 private CareerNewsListAdapter careerNewsListAdapter;

 public Activity currentActvity;

 /**
  * Reached from the task's onPostExecute, or from setActivity when the task finished while no
  * activity was attached.
  */
 public void onCareernewsAsyncTaskCompleted() {
  updateCareernewsPostUI();

 }

 /**
  * Runs before the fetch: shows the progress bar, hides the lists and the no-record layout, and
  * disables the refresh button so a second fetch cannot be started.
  */
 private void updateCarrerNewsPreUI() {
  globalProgressbar.setVisibility(View.VISIBLE);
  getGlobalNoRecordFoundLayout().setVisibility(View.GONE);

  // Two panes are used only on a large screen in landscape or undefined orientation; otherwise the
  // single list is used.
  if (Utils.getInstance().isLargeScreenDevice()
    && (getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED || getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE)) {
   careerNewsLeftListView.setVisibility(View.GONE);
   careerNewsRightListView.setVisibility(View.GONE);
  } else {
   careerNewsListView.setVisibility(View.GONE);
  }

  getTitleRightButton().setBackgroundResource(R.drawable.button_refresh_disable);
  getTitleRightButton().setClickable(false);
 }

 private void updateCareernewsPostUI() {
  globalProgressbar.setVisibility(View.GONE);

  // A null or empty result falls through to the no-record layout instead of the lists.
  if (carrerNewsList != null && !carrerNewsList.isEmpty()) {
   setLatestNewsTimeStamp();
   if (Utils.getInstance().isLargeScreenDevice()
     && (getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED || getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE)) {

    if (careerNewsLeftListAdapter != null) {
     // The list is split at size / 2, so the odd item goes right: with 5 items the left gets 0–1
     // and the right gets 2–4; with 1 item the left is empty.
     careerNewsLeftListAdapter.setNewList(carrerNewsList.subList(0, carrerNewsList.size() / 2));
     careerNewsLeftListAdapter.notifyDataSetChanged();
    }

    if (careerNewsRightListAdapter != null) {
     careerNewsRightListAdapter.setNewList(carrerNewsList.subList(carrerNewsList.size() / 2, carrerNewsList.size()));
     careerNewsRightListAdapter.notifyDataSetChanged();
    }
    careerNewsLeftListView.setVisibility(View.VISIBLE);
    careerNewsRightListView.setVisibility(View.VISIBLE);
   } else {
    careerNewsListAdapter.setNewList(carrerNewsList);
    careerNewsListAdapter.notifyDataSetChanged();
    careerNewsListView.setVisibility(View.VISIBLE);
   }

   getTitleRightButton().setBackgroundResource(R.drawable.selector_button_refresh);
   getTitleRightButton().setClickable(true);
  } else {
   getGlobalNoRecordFoundLayout().setVisibility(View.VISIBLE);

   if (Utils.getInstance().isLargeScreenDevice()
     && (getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED || getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE)) {
    careerNewsLeftListView.setVisibility(View.GONE);
    careerNewsRightListView.setVisibility(View.GONE);
   } else {
    careerNewsListView.setVisibility(View.GONE);
   }

   // The no-connection dialog appears only when the parser flagged a network timeout.
   if (LegacyJsonParser.networkTimeOutFlag)
    Utils.showNoConnectionAlertDialog(this);
  }

  // Frees the global single-task slot so a later fetch can register itself.
  setGlobalSingleAsyncTask(null);
 }

 /**
  * Called when the activity is first created.
  */
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);

  setGoogleTrackerPageName("Career News Screen");

  // Starts as an empty list, because doInBackground fetches only when the list is non-null and
  // empty.
  if (carrerNewsList == null) {
   carrerNewsList = new ArrayList<>();
  }

  /* clear third party notifcation */
  NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
  // Removes the news notification that may have opened this screen.
  mNotificationManager.cancel(MidevioConstants.NEWS_NOTIFICATION_ID);

  /* career news is shown in a web view */
  Intent i = new Intent(getApplicationContext(), MidevioWebViewActivity.class);
  i.putExtra("webHeader", getString(R.string.News_Title));
  i.putExtra("shareLink", getResources().getString(R.string.Career_News_Url));
  startActivity(i);

  // Opening the news counts as seeing the latest news, so the timestamp is stored before this
  // activity closes.
  setLatestNewsTimeStamp();
  finish();
 }

 /**
  * Logs an analytics event with the news title, then opens the swipe web view at the clicked
  * position. Any exception is only printed.
  */
 private void handleOnitemClick(CareerNewsBean selectedCareerNewsBean, int itemPosition) {
  if (selectedCareerNewsBean != null) {
   try {
    Utils.sendGoogleAnalyticsTrackEvent(CareerNewsActivity.this, "News Category",
      "News View", "News Title : "
        + selectedCareerNewsBean.getCareerNewsTitle(), null);

    Intent intent = new Intent(getApplicationContext(), MidevioWebViewSwipeActivity.class);
    intent.putExtra("shareLink", selectedCareerNewsBean.getCareerNewsURL());
    intent.putExtra("ItemPosition", itemPosition);
    intent.putExtra("webHeader", getResources().getString(R.string.News_Title));
    startActivity(intent);
   } catch (Exception e) {
    Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
   }
  }
 }

 private void startAsyncTask() {
  if (Utils.checkNetworkConnectivity(CareerNewsActivity.this)) {
   startCareerNewsAsyncTask();
  } else {
   Utils.showAlertDialog(CareerNewsActivity.this, null, getString(R.string.No_Connection_Error_Message), true);
  }
 }

 @Override
 protected void onStart() {
  super.onStart();

  try {
   // Set when the screen is opened from a notification, so that view is tracked separately.
   if (getIntent().getBooleanExtra("Add Notfi Career News", false)) {
    Utils.sendGoogleAnalyticsTrackEvent(this, "Notification View",
      "View Career News", "", null);
   }

   startAsyncTask();
  } catch (Exception e) {
  }

 }

 /* Start CareerNewsAsyncTask */
 private void startCareerNewsAsyncTask() {
  // After a configuration change the old task is handed back here and reattached instead of
  // starting a new fetch.
  Object data = getLastNonConfigurationInstance();
  if (data != null && data instanceof CareerNewsAsyncTask) {
   mCareerNewsAsyncTask = (CareerNewsAsyncTask) data;
   mCareerNewsAsyncTask.setActivity(this);
   setGlobalSingleAsyncTask(mCareerNewsAsyncTask);
  } else {
   // A task exists only after the first start; later starts just reattach it.
   if (mCareerNewsAsyncTask == null) {
    mCareerNewsAsyncTask = new CareerNewsAsyncTask(CareerNewsActivity.this);
    mCareerNewsAsyncTask.execute();
   } else {
    mCareerNewsAsyncTask.setActivity(this);
   }
  }
 }

 @Override
 public void onBackPressed() {
  super.onBackPressed();

  stopCurrentRunningAsyncTask();

  finish();
 }

 @Override
 protected void onStop() {
  super.onStop();
 }

 @Override
 public Object onRetainNonConfigurationInstance() {
  // The old activity is detached before the task is handed over, so the task does not call back
  // into an instance being destroyed.
  if (mCareerNewsAsyncTask != null)
   mCareerNewsAsyncTask.setActivity(null);
  return mCareerNewsAsyncTask;
 }

 @Override
 protected void onDestroy() {
  super.onDestroy();
 }

 /**
  * Stored latest news timestamp
  * 
  */
 private void setLatestNewsTimeStamp() {
  SharedPreferences lastNewsPreferences;

  lastNewsPreferences = getSharedPreferences("LastNewsTimeStampPreference", MODE_PRIVATE);

  SharedPreferences.Editor editor = lastNewsPreferences.edit();
  // Stored in seconds: 1,700,000,000,123 ms becomes 1,700,000,000.
  editor.putLong("LastNewsPostedDate", (System.currentTimeMillis() / 1000L));
  editor.commit();
 }

 /**
  * Holds its own activity reference, which is swapped by setActivity while the task runs.
  */
 private class CareerNewsAsyncTask extends AsyncTask<Void, Integer, Void> {

  private CareerNewsActivity activity;

  public CareerNewsAsyncTask(CareerNewsActivity cna) {
   activity = cna;
   // Only one global task may run: if the slot is taken, this task cancels itself. doInBackground
   // then skips the fetch, and AsyncTask calls onCancelled instead of onPostExecute.
   if (getGlobalSingleAsyncTask() == null) {
    setGlobalSingleAsyncTask(this);

   } else {
    cancel(true);
   }
  }

  @Override
  protected void onPreExecute() {
   // Cleared so setActivity does not deliver results before this fetch finishes.
   setGlobalDataFetchingDone(false);
   if (activity != null) {
    activity.updateCarrerNewsPreUI();
   }
  }

  @Override
  protected Void doInBackground(Void... params) {
   if (!isCancelled()) {
    /* get career news */
    if (carrerNewsList != null && carrerNewsList.isEmpty()) {
     carrerNewsList = VacancyJsonParser.getInstance().getCareerNewsFeed(CareerNewsActivity.this);
    }
   }
   return null;
  }

  @Override
  protected void onPostExecute(Void result) {
   // The done flag is set before notifying, so a reattach that races with completion still
   // delivers through setActivity.
   setGlobalDataFetchingDone(true);
   setGlobalSingleAsyncTask(null);

   if (activity != null) {
    activity.onCareernewsAsyncTaskCompleted();
   }
  }

  private void setActivity(CareerNewsActivity activity) {
   this.activity = activity;

   // Covers a task that finished while detached: the new activity gets the result as soon as it
   // attaches.
   if (isGlobalDataFetchingDone() && activity != null) {
    activity.onCareernewsAsyncTaskCompleted();
   }
  }

 }

}
