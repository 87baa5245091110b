/*
 * Each start command runs two checks and then stops the service. First it counts news items newer
 * than a timestamp kept in shared preferences. Then it runs the job search saved in preferences.
 * Each check that finds results posts its own vibrating notification, which opens the matching
 * activity. Both checks share one VacancyJsonParser created in onCreate and keep their counts in
 * fields, so the order is news, then jobs, then stopSelf.
 */
package com.midevio.android.MidevioCommon.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.CareerNewsActivity;
import com.midevio.android.MidevioCommon.activities.VacancyListActvity;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.jsonparser.VacancyJsonParser;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

public class NotificationService extends Service {
	
	/**
	 * This parser is shared by both checks; the job count is read from it only after a search call
	 * on this same instance, so the search must run first.
	 */
	private VacancyJsonParser jsonParser;
	private FilterBean filterBean;
	private int numberOfNewNews = 0, numberOfJobsFound = 0;
	private long lastNewsViewedTime = 0;
	
	@Override
	public void onCreate() {
		this.jsonParser = new VacancyJsonParser();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		showNewsNotification();
		showJobsNotification();
		// The checks run inline, so the service stops itself once both have returned.
		stopSelf();
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	private void showNewsNotification(){
		//lastNewsViewedTime defaults to 0 so that the posted date entry of first news will result in notification
		lastNewsViewedTime = getSharedPreferences("LastNewsTimeStampPreference", MODE_PRIVATE).getLong("LastNewsPostedDate", 0);
		numberOfNewNews = jsonParser.getNumberOfLatestNews(lastNewsViewedTime);

		if (numberOfNewNews > 0) {
			Intent notificationIntent = new Intent(this, CareerNewsActivity.class);
			
			if(ConfigFileData.getInstance().isConfigBoolEnableAnalytics()){
				//The boolean flag will indicate the AdditionalNotfi in 'CareerNewsActivity'
				notificationIntent.putExtra("Add Notfi Career News", true);
			}
			
			// The title's "%i" placeholder is replaced with the count, so 3 new items puts "3"
			// into the title; the pending intent uses request code 0 and no flags.
			showNotification(this, getString(R.string.News_Notification_Ticker_Text), getResources().getString(R.string.News_Notification_Title).replace("%i", String.valueOf(numberOfNewNews)), getResources().getString(R.string.News_Notification_Content_Text), 
	        		PendingIntent.getActivity(this, 0, notificationIntent, 0), MidevioConstants.NEWS_NOTIFICATION_ID);
		}
	}
	
	private void showJobsNotification(){
		
		filterBean = Utils.getJobSearchCriteriaFromPreference(this);
		
		// The search runs only when the saved criteria are not empty; otherwise no request is made
		// and no job notification is shown.
		if(!filterBean.isEmptyFileds()){
			// Legacy apps search with getJobList using page 1 and the ascending sort ordinal; all
			// others use getVacancySearchList with page 1.
			if(ConfigFileData.getInstance().getAppType()==MidevioConstants.LEGACY_APP_CODE){
				jsonParser.getJobList(filterBean, 1, Utils.SortOrder.ASCENDING.ordinal(),this);
			}else{
				jsonParser.getVacancySearchList(filterBean, 1, this);
			}
			numberOfJobsFound = jsonParser.getTotalVacancySearchCount();
			
			if(numberOfJobsFound>0){
				Intent notificationIntent = new Intent(this, VacancyListActvity.class);
				notificationIntent.putExtra("refineSearchFilters", filterBean);
				
				if(ConfigFileData.getInstance().isConfigBoolEnableAnalytics()){
					//The boolean flag will indicate the AdditionalNotfi in 'VacancyListActivity'
					notificationIntent.putExtra("Add Notfi Job Found", true);
				}
				
				String notificationTitle;
				
				// Two or more results use the plural title and exactly one uses the singular
				// title; both replace "%i" with the count.
				if(numberOfJobsFound>1){
					notificationTitle = getString(R.string.Jobs_Notification_Title).replace("%i", String.valueOf(numberOfJobsFound));
				}else{
					notificationTitle = getString(R.string.Single_Job_Notification_Title).replace("%i", String.valueOf(numberOfJobsFound));
				}
				
				// FLAG_CANCEL_CURRENT drops any earlier pending intent, so tapping the
				// notification delivers the current filterBean extra rather than an old one.
				showNotification(this, getString(R.string.Jobs_Notification_Ticker_Text), notificationTitle, getResources().getString(R.string.Jobs_Notification_Content_Text), 
		        		PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT), MidevioConstants.JOBS_NOTIFICATION_ID);
			}
		}
	}


	/**
	 * Helper method to show a Local Notification
	 * 
	 * @param context
	 * @param tickerText
	 * @param contentTitle
	 * @param contentText
	 * @param contentIntent
	 * @param notificationID
	 */
	private void showNotification(Context context, String tickerText, String contentTitle, String contentText, PendingIntent contentIntent, int notificationID) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.icon, tickerText, System.currentTimeMillis());
		
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// The pattern waits 0 ms, vibrates 100 ms, pauses 200 ms, then vibrates 300 ms.
		notification.vibrate = new long[] { 0, 100, 200, 300 };
		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

		// Each kind has a fixed ID, so a new news or jobs notification replaces the previous one
		// of the same kind instead of stacking.
		notificationManager.notify(notificationID, notification);
	}

}
