/*
 * Shows a pushed vacancy's job title with the profile title and message in a window without a
 * title bar, closed by its OK button. On creation it also cancels the job-apply notification. On
 * start it may send an analytics event for the vacancy, and on destroy it stops analytics.
 */
package com.midevio.android.MidevioCommon.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

/**
 * File: NotificationAlertTheme.java
 * Description: This activity provide showing of Job title,Message on notfication message arrivel.
 */
public class NotificationAlertTheme extends Activity {

	/** Class Data Member Initialization */	
	private Button ok_button;
	public VacancyBean vacancy;
	private NotificationManager notificationManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws an exception.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);		
		Utils.setOrientaion(this);
		setContentView(R.layout.notification_alert);
		// The "vacancy" extra is required, because its title is read on the next line with no null
		// check.
		vacancy = (VacancyBean) getIntent().getParcelableExtra("vacancy");
		((TextView) findViewById(R.id.notification_alert_job)).setText(vacancy.getTitle());
		((TextView) findViewById(R.id.notification_alert_title)).setText(getIntent().getStringExtra("Profile_Title"));
		((TextView) findViewById(R.id.notification_alert_message)).setText(getIntent().getStringExtra("Profile_Message"));
		ok_button = (Button) findViewById(R.id.btn_notification_alert);
		ok_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Clears the job-apply notification from the status bar, since this screen now shows its
		// content.
		notificationManager.cancel(MidevioConstants.JOB_APPLY_NOTIFICATION_ID);
	}
	

	@Override
	protected void onStart() {
		super.onStart();
		
		try{
			// The extra key contains spaces and defaults to false, so the event is sent only when
			// the sender set it.
			if(getIntent().getBooleanExtra("Add Notfi Job Apply", false)){
				// The vacancy field is set in onCreate, which always runs before onStart.
				Utils.sendGoogleAnalyticsTrackEvent(NotificationAlertTheme.this, "Notification View", "Job Apply", "Applied Job ID : " + vacancy.getId(), null);
			}			
		}catch(Exception e){
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}
	}
	
	/**
	 * This is called when the screen are interrupt to release all screen variables
	 */
	@Override
	protected void onDestroy() 
	{super.onDestroy();		
		Utils.stopGoogleAnalytics(this);
	}
	
	
}
