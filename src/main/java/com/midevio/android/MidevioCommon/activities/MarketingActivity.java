package com.midevio.android.MidevioCommon.activities;

import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows the marketing web views for a fixed time before launching the home screen.
 */
public class MarketingActivity extends BaseActivity {
		
	/** Class Data Member Initialization */
	private String midevioMarketingPortraitURL = null;
	private String midevioMarketingLandscapeURL = null;
	private boolean isPortraitUrlExist = false;
	private boolean isLandscapeUrlExist = false;;
	private boolean isWebFetchingCompleted = false;
	private boolean getGSDResponceFlag = false;
	private WebView mMarketingPortraitWebView;
	private WebView mMarketinglandscapeWebView;
	private RelativeLayout relativeLayout;
	private CheckURLAsyncTask checkUrlAsyncTask;
	/**
	 * Handler provide the way to interact(launch the Home screen) with the UI thread
	 */
	private Handler handler = new Handler() {
		// Runs on the thread that created the activity, so the home screen is started on the UI
		// thread and not on homeScreenThread.
		@Override
		public void handleMessage(final Message msg) {			
			super.handleMessage(msg);
			startHomeScreen(MarketingActivity.this, getGSDResponceFlag, globalProgressbar);
		}
	};
	/**
	 * Thread for fire message after specified time interval
	 */
	Thread homeScreenThread = new Thread(new Runnable() {
            public void run() {
            	try {
	                 // The home screen starts after this configured delay whether or not any
	                 // marketing page has loaded.
	                 Thread.sleep(ConfigFileData.getInstance().getConfigDynamicAdvertisementTimeout());
	                 // An interrupt during the sleep skips this send, so a destroyed screen never
	                 // launches the home screen.
	                 handler.sendEmptyMessage(0);
            	} catch (InterruptedException e) {
            		Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
            	}
            }          
            
	});
	
	/**
	 * This method is called when the Screen is created first time
	 */
	@Override
 	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setOrientaion(this);
		setContentView(R.layout.marketing_screen);
		// The key is used as spelled and defaults to false when absent; the value is only passed
		// on to startHomeScreen.
		getGSDResponceFlag = getIntent().getBooleanExtra("gsd_rsponse", false);
		/** Initialize Parent Layout,progress bar and Marketing Url */
		relativeLayout = (RelativeLayout) findViewById(R.id.marketing_relativelayout);
		relativeLayout.setBackgroundResource(R.drawable.loading_screen);
		globalProgressbar = (ProgressBar) findViewById(R.id.marketing_progress_bar);
		// Large screens get one URL per orientation; other screens set only the portrait URL, so
		// the landscape URL and view stay null.
		if(Utils.getInstance().isLargeScreenDevice()){
			midevioMarketingLandscapeURL = ConfigFileData.getInstance().getConfigDynamicAdvertisementXlargeLandUrl();
			midevioMarketingPortraitURL = ConfigFileData.getInstance().getConfigDynamicAdvertisementXlargeUrl();
		}else{
			// Any size other than LDPI, MDPI or HDPI falls back to the xlarge portrait URL.
			if(Utils.getInstance().getDeviceScreenSize() == MidevioConstants.LDPI){
				midevioMarketingPortraitURL = ConfigFileData.getInstance().getConfigDynamicAdvertisementSize1();
			}else if(Utils.getInstance().getDeviceScreenSize() == MidevioConstants.MDPI){
				midevioMarketingPortraitURL = ConfigFileData.getInstance().getConfigDynamicAdvertisementSize2();
			}else if(Utils.getInstance().getDeviceScreenSize() == MidevioConstants.HDPI){
				midevioMarketingPortraitURL = ConfigFileData.getInstance().getConfigDynamicAdvertisementSize3();
			}else{
				midevioMarketingPortraitURL = ConfigFileData.getInstance().getConfigDynamicAdvertisementXlargeUrl();
			}					
			
		}
		
		/* Initialize webview portrait component and set its all settings */
		mMarketingPortraitWebView = setWebViewSettings((WebView) findViewById(R.id.marketing_webview_compontent));
		
		/* Attach the webview client */
		startWebView(mMarketingPortraitWebView);

		/*  Initialize webview landscape component and set its all settings */
		if(Utils.getInstance().isLargeScreenDevice()){
			// The landscape view exists only on large screens, which is the only case where
			// showMarketingWebView touches it.
			mMarketinglandscapeWebView  = setWebViewSettings((WebView) findViewById(R.id.marketing_landscape_webview_compontent));	
			/* Attach the webview client (landscape) */
			startWebView(mMarketinglandscapeWebView);
		}
		
		// The task's constructor registers it in checkUrlAsyncTask.
		CheckURLAsyncTask task = new CheckURLAsyncTask(MarketingActivity.this, midevioMarketingPortraitURL, midevioMarketingLandscapeURL);
		task.execute();
		
  
	}	
	/**
	 * class to check whether the giver url is exist 
	 */
	private class CheckURLAsyncTask extends AsyncTask<Void, Integer, Void> {

		private MarketingActivity activity;
		private String portraitUrl = null;
		private String landscapeUrl = null;
		
		public CheckURLAsyncTask(MarketingActivity activity, String paotraitUrl, String landscapeUrl) {
			this.activity = activity;
			this.portraitUrl = paotraitUrl;
			this.landscapeUrl = landscapeUrl;			
			// Only the first task in this activity runs; checkUrlAsyncTask is never reset, so any
			// later task cancels itself and its onPostExecute is not delivered.
			if(checkUrlAsyncTask == null){	
				checkUrlAsyncTask = this;		
			}else{
				cancel(true);
			}
		}

		@Override
		protected void onPreExecute() {
			
			// Flags are cleared before the check so a visibility update made meanwhile shows no
			// view.
			isPortraitUrlExist = false;
			isLandscapeUrlExist = false;				
			if(mMarketingPortraitWebView != null){
				mMarketingPortraitWebView.setVisibility(View.GONE);
			}	
			if(mMarketinglandscapeWebView != null){
				mMarketinglandscapeWebView.setVisibility(View.GONE);
			}
			// Sets background and progress-bar position for the current orientation; no view is
			// shown yet because no page has finished.
			showMarketingWebView();
			
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			
				// A null URL is not checked and its flag stays false, so its view is never loaded.
				if(portraitUrl != null){
					isPortraitUrlExist = isURLExist(portraitUrl);
				}
				if(landscapeUrl != null){
					isLandscapeUrlExist = isURLExist(landscapeUrl);
				}			
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			try {
				// Connectivity is tested after the URL checks; without a network both views are
				// hidden and an alert is shown instead.
				if (Utils.checkNetworkConnectivity(activity)) {
					if (midevioMarketingPortraitURL != null
							&& !midevioMarketingPortraitURL.trim()
									.equalsIgnoreCase("")
							&& mMarketingPortraitWebView != null
							&& isPortraitUrlExist) {
						
						// clearCache(true) also drops disk-cached files, so the page is fetched
						// from the network.
						mMarketingPortraitWebView.clearCache(true);
						mMarketingPortraitWebView.loadUrl(midevioMarketingPortraitURL);
						
					}
					// Repeats the large-screen test because the landscape URL and view are set
					// only on large screens.
					if (Utils.getInstance().isLargeScreenDevice()
							&& midevioMarketingLandscapeURL != null
							&& !midevioMarketingLandscapeURL.trim()
									.equalsIgnoreCase("")
							&& mMarketinglandscapeWebView != null
							&& isLandscapeUrlExist) {
												
						mMarketinglandscapeWebView.clearCache(true);
						mMarketinglandscapeWebView.loadUrl(midevioMarketingLandscapeURL);
							
					}
				} else {
					if(mMarketingPortraitWebView != null){
						mMarketingPortraitWebView.setVisibility(WebView.INVISIBLE);
					}	
					if(mMarketinglandscapeWebView != null){
						mMarketinglandscapeWebView.setVisibility(WebView.INVISIBLE);
					}
					Utils.showAlertDialog(
									activity,null,
									getString(R.string.No_Connection_Error_Message),true);
				}
			} catch (Exception e) {
			}
						
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		/* Enable timer to start Home Screen */
		try {
			// Thread.start throws if the thread was already started, so a second onStart only
			// logs; the timer runs once per activity instance.
			homeScreenThread.start(); 
		} catch (Exception ex) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
		}
	}

	@Override
	public void onBackPressed() {
		// Leaving the screen ends in onDestroy, which interrupts the timer so the home screen is
		// not launched afterwards.
		super.onBackPressed();
		finish();
	}

	/**
	 * This method will be called on configuration change of the device
	 * i.e. it is responsible for handling screen position i.e. portrait/landscape
	 */
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-applies background, progress-bar position and the visible view for the new
		// orientation.
		showMarketingWebView();
	}
	
	/**
	 * This screen will show the webview according to its given url. 
	 */
	private void showMarketingWebView(){
		if(Utils.getInstance().isLargeScreenDevice()){	
			// Sizes and margins here are raw pixels, not density-independent units.
			RelativeLayout.LayoutParams progressParam = new RelativeLayout.LayoutParams(40, 40); 
			progressParam.addRule(RelativeLayout.CENTER_HORIZONTAL, relativeLayout.getId());
			progressParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, relativeLayout.getId());
				
			// Any orientation other than undefined or landscape takes the portrait layout;
			// undefined takes the landscape one.
			if(getScreenOrientaion() != Configuration.ORIENTATION_UNDEFINED && getScreenOrientaion() != Configuration.ORIENTATION_LANDSCAPE){		
				progressParam.setMargins(0, 0, 0,280 );
				relativeLayout.setBackgroundResource(R.drawable.loading_screen);
				// isWebFetchingCompleted is shared by both views, so once either page finishes the
				// other view is shown if only its URL check passed.
				if(isWebFetchingCompleted ){
					if(isPortraitUrlExist){
						mMarketingPortraitWebView.setVisibility(WebView.VISIBLE);
					}
					mMarketinglandscapeWebView.setVisibility(WebView.GONE);
				}
			}else{
				relativeLayout.setBackgroundResource(R.drawable.loading_screen_marketing_land);	
				progressParam.setMargins(0, 0, 0,170 );				
				if(isWebFetchingCompleted ){
					mMarketingPortraitWebView.setVisibility(WebView.GONE);
					if(isLandscapeUrlExist){
						mMarketinglandscapeWebView.setVisibility(WebView.VISIBLE);
					}
				}
			}
			globalProgressbar.setLayoutParams(progressParam);
		}else{			
			relativeLayout.setBackgroundResource(R.drawable.loading_screen);
			if(isWebFetchingCompleted && isPortraitUrlExist){
				mMarketingPortraitWebView.setVisibility(WebView.VISIBLE);
			}
		}
	}
	
	/**
	 * This method attaches a client that shows the given webview once its page has loaded.
	 */
	private void startWebView(final WebView webview){
		webview.setWebViewClient(new WebViewClient() {
			
			        @Override
			        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {            
			            // The default handling cancels the load on an SSL error.
			            super.onReceivedSslError(view, handler, error);
			        }

					@Override
					public void onPageFinished(final WebView view, final String url) {
						// Must be set before showMarketingWebView, which shows nothing until this
						// flag is true.
						isWebFetchingCompleted = true;
						showMarketingWebView();
						super.onPageFinished(view, url);
						
					}
				});				
		
	}
		
	
	/**
	 * This method will set the propertly for given webview components
	 */
	private WebView setWebViewSettings(final WebView webview){
		
		/* Set WebView visibility to false */
		webview.setVisibility(WebView.GONE);
		/* Set WebView initial scale as when screen renders it will scale full screen */
		webview.setInitialScale(100);
		/* Set style for scroll bar appearance */
		webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// Scrollbars stay visible instead of fading out.
		webview.setScrollbarFadingEnabled(false);		
		/* Set WebSetting for current webview */
		WebSettings webviewSettings = webview.getSettings();		
		/* Set single column Layout Algorithm for cell bounds */
		webviewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN );		
		/* Set rendering of webpage after loading */
		webviewSettings.setLoadWithOverviewMode(true);		
		/* Set mozilla user agent build information */
		String mozAgent="Mozilla/5.0 (Linux; Android 4.4.4; Nexus 7 Build/KTU84P) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 Safari/537.36";
		// The same fixed user-agent string is sent on every device.
		webviewSettings.setUserAgentString(mozAgent);
		/* Set wide viewport for webpage */
		webviewSettings.setUseWideViewPort(true);
		/* Enable javascript of given URL/webview */
		webviewSettings.setJavaScriptEnabled(true);	
		
		return webview;
				
	}
	
	/** 
	 * This method will check the url exist or not
	 */
	private boolean isURLExist(final String url) {

		try {
			 //Checks whether 'url' is a valid URL.
			if (URLUtil.isValidUrl(url)){
				URL u = new URL(url);
				HttpURLConnection huc = (HttpURLConnection) u.openConnection();
				// Redirects are not followed, so a 3xx answer counts as missing; only 200 counts
				// as existing, and any exception returns false.
				huc.setInstanceFollowRedirects(false);
				if (huc.getResponseCode() == HttpURLConnection.HTTP_OK) {				
					return true;
				}
			}
		} catch (Exception e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);			
		}
		return false;
	}


	/**
	 * This is called when the screen are interrupt to release all screen variables
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();		
		// Interrupting makes the pending sleep throw, so the home-screen message is never sent.
		if(homeScreenThread != null && homeScreenThread.isAlive()){
			homeScreenThread.interrupt();
			homeScreenThread = null;
		}	
		
	}	

}
