package com.midevio.android.MidevioCommon.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;
import com.midevio.android.MidevioCommon.xmlparser.ConfigFileParser;
import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

/**
 * The Class SplashActivity is responsible for parsing the app config and
 * loading the global search directory. In case of network error, it
 * displays a no internet dialog.
 */
public class SplashActivity extends BaseActivity{

	private SplashScreenAsyncTask splashScreenAsyncTask; 
	private boolean isAsyncTaskDone = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		setGoogleTrackerPageName("Splash Screen");
		Utils.getInstance().setExitFlag(false);
        Utils.getInstance().setDeviceLanguage(Locale.getDefault().getLanguage());
		Utils.setAccountCredential(this);
		setSplashScreenLayout();

		if(!Utils.checkNetworkConnectivity(getApplicationContext())){
			Utils.showAlertDialog(this, getString(R.string.NoInternet_FirstTime_Title), 
					getString(R.string.NoInternet_FirstTime_Message), true);
		}else{
			if(isAsyncTaskDone){
				startAsyncTask();		
			}
		}

	}

	/**
	 * Sets the splash screen layout.
	 */
	private void setSplashScreenLayout(){

		try{
			setContentView(R.layout.splash_screen);
			globalProgressbar = (ProgressBar)findViewById(R.id.splash_screen_progress_bar);

		}catch(Exception e){
			Utils.showAlertDialog(this, getString(R.string.app_compatibility_text), getString(R.string.app_compatibility_mgs), true);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Utils.implementFlurryInOncreate(this);

	}

	/**
	 * Sets the splash screen layout again when the configuration, such as
	 * the device orientation, changes.
	 * 
	 * @param newConfig
	 *            the new config
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setSplashScreenLayout();
	}

	/**
	 * Start async task method is used to load global SearchDirectory web
	 * service
	 */
	private void startAsyncTask(){

		if (Utils.checkNetworkConnectivity(this)) {
			(new SplashScreenAsyncTask(this)).execute();
		} else {
			Utils.showAlertDialog(this, null, getString(R.string.No_Connection_Error_Message), true);
		}
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (ConfigFileData.getInstance().isConfigFlurryEnable() && ConfigFileData.getInstance().getConfigFlurryKey()!= null && !ConfigFileData.getInstance().getConfigFlurryKey().trim().equals("")) {
			FlurryAgent.onEndSession(this);
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (splashScreenAsyncTask != null) {
			splashScreenAsyncTask.cancel(true);
			splashScreenAsyncTask = null;
		}
	}

	/**
	 * Parses the app config and loads the global search directory, then opens
	 * the marketing or home screen.
	 */
	private class SplashScreenAsyncTask extends AsyncTask<Void, Integer, Void> {

		/** The activity. */
		private SplashActivity activity;
		/** The get gsd responce flag. */
		private boolean getGSDResponceFlag = false;

		/**
		 * Instantiates a new splash screen async task.
		 * 
		 * @param activity
		 *            the activity
		 */
		public SplashScreenAsyncTask(SplashActivity activity) {
			this.activity = activity;
			if (splashScreenAsyncTask == null) {
				splashScreenAsyncTask = this;
			} else
				this.cancel(true);
		}

		@Override
		protected void onPreExecute() {
			isAsyncTaskDone = false;
			getGSDResponceFlag = false;
			SplashActivity.this.globalProgressbar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {

			if (!isCancelled()) {
				ConfigFileParser parser = new ConfigFileParser();
				parser.startAppConfigParsing(getApplicationContext());
				getGSDResponceFlag = Utils.hitGlobalSearchDirectory(activity);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			isAsyncTaskDone = true;
			
				if (ConfigFileData.getInstance().isConfigBoolEnableAdvertisementScreen()) {
					Intent splashScreenIntent = new Intent(activity, MarketingActivity.class);
					splashScreenIntent.putExtra("gsd_rsponse", getGSDResponceFlag);
					startActivity(splashScreenIntent);
					overridePendingTransition(0, 0);
					finish();
				} else {
					startHomeScreen(activity, getGSDResponceFlag, SplashActivity.this.globalProgressbar);
				}
		}

	}
}
