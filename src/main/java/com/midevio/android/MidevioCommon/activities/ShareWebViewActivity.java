/*
 * Displays a share page (YouTube, Twitter, Hyves or LinkedIn) in the inherited web view and closes
 * itself once a page signals that sharing is done. onCreate picks a user agent from the share URL,
 * then installs a chrome client that drives the progress bar and a web client that watches
 * finished pages, errors and navigation. The two clients share state through the flags and the job
 * link fields, which onCreate resets or reads before the first page load. The initial load happens
 * last, only when a share URL exists and the network is reachable.
 */
package com.midevio.android.MidevioCommon.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

/**
 * The Class ShareWebViewActivity is responsible to display various sharing link
 * in webview.
 * 
 */
public class ShareWebViewActivity extends BaseWebViewActivity {

	/**
	 * The Twitter redirect url1 and url2 are responsible for finish this activity
	 * while redirect to the respective twitter page.
	 */
	private final String twitterRedirectURL1 ="mobile.twitter.com/";
	/**
	 * Checked after twitterRedirectURL1 in onPageFinished; since "mobile.twitter.com/" also ends
	 * with this string, that order is what lets mobile redirects finish without the posted toast.
	 */
	private final String twitterRedirectURL2 ="twitter.com/";

	/**
	 * The Careernews Twitter links select the user agent and the progress handling.
	 */
	private final String careerNewsTwitterLinkforFrance = "twitter.com/Adia_France/statuses";
	private final String careerNewsTwitterExpert = "twitter.com/ExpertsRecrute/statuses";

	/**
	 * The Hyves share url, followed by the job link, is loaded to share a job on Hyves.
	 */
	private final String hyvesShareUrl= "https://www.hyves-share.nl/button/respect/?hc_hint=1&url=";

	/**
	 * Prefix of Youtube video links; such links are opened outside the webview.
	 */
	private final String youtubeVND = "vnd.youtube:";

	/** The data format of the error page. */
	private final String dataFormat = "text/html";

	/** The encoding of the error page. */
	private final String encoding = "utf-8";

	/** Urls ending with the Twitter home string are not loaded in the webview. */
	private final String TWITTER_HOME = "twitter.com/home";

	/** The Hyves string identifies Hyves pages. */
	private final String HYVES = "hyves";

	/** The Hyves end with is responsible for finishing Hyves webview. */
	private final String HYVES_END_WITH = "external/";

	/** The twitter share complete flag.*/
	private boolean isTwitterToastShown = false;

	/**
	 * Set only when the configuration marks a Twitter share, so the progress bar on small screens
	 * hides at 45 percent instead of at 100.
	 */
	private boolean twitterProgressFlag = false;

	/** The LinkedIN share complete flag.*/
	private boolean isLinkedinLoginDone  = false;

	/** The Linkedin default redirect.*/
	private final String LINKEDIN_REDIRECT_1  = "https://touch.www.linkedin.com/";

	/** The job link */
	private String jobLink = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isTwitterToastShown = false;
		twitterProgressFlag = false;

		// Read from the launching intent; it is appended to the Hyves share URL and blocked from
		// being reloaded in shouldOverrideUrlLoading.
		jobLink = getIntent().getStringExtra("job_share_link");

		// Only the first matching branch applies, so a URL containing both "youtube" and
		// "linkedin" gets the YouTube agent and JavaScript is not enabled here.
		if(mShareUrl!=null){
			if(mShareUrl.contains("youtube")){
				webSettings.setUserAgentString("Mozilla/5.0 (Mozilla/5.0 (Linux; U; Android 2.3.5; en-ch; HTC Desire HD A9191 Build/GRJ90) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1"); 
			}else if(ConfigFileData.getInstance().isTwitterShareURL()){
				webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 1.5; en-za; HTC Hero Build/CUPCAKE) AppleWebKit/528.5+ (KHTML, like Gecko) Version/3.1.2 Mobile Safari/525.20.1");
				// The configuration flag is cleared so it applies to this one share screen only.
				ConfigFileData.getInstance().setTwitterShareURL(false);
				twitterProgressFlag = true;  		
			} else if(mShareUrl.contains(careerNewsTwitterLinkforFrance)){
				webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 1.5; en-za; HTC Hero Build/CUPCAKE) AppleWebKit/528.5+ (KHTML, like Gecko) Version/3.1.2 Mobile Safari/525.20.1");	
			}  else if(mShareUrl.contains(careerNewsTwitterExpert)){
				webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 1.5; en-za; HTC Hero Build/CUPCAKE) AppleWebKit/528.5+ (KHTML, like Gecko) Version/3.1.2 Mobile Safari/525.20.1");	
			} else if(mShareUrl.contains(HYVES)){
				webSettings.setUserAgentString("Mozilla/5.0 (Mozilla/5.0 (Linux; U; Android 2.3.5; en-ch; HTC Desire HD A9191 Build/GRJ90) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
			} else if(mShareUrl.contains("linkedin")){
				webSettings.setUserAgentString("Mozilla/5.0 (Linux; " +
						"Android 4.4.4; Nexus 7 Build/KTU84P) " +
						"AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 Safari/537.36");
				webSettings.setJavaScriptEnabled(true);
			}

		}

		mWebView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// Activity progress runs from 0 to 10000, so the 0 to 100 value is scaled by 100;
				// 45 becomes 4500.
				setProgress(progress*100);
				globalProgressbar.setVisibility(View.VISIBLE);

				// Large-screen devices skip these early cut-offs and keep the bar visible until
				// progress reaches 100.
				if (!Utils.getInstance().isLargeScreenDevice()) {
					if (twitterProgressFlag && progress >= 45) {
						globalProgressbar.setVisibility(View.GONE);
					} else if (
							mShareUrl!=null && 
							mShareUrl.contains("twitter.com/Adia_France/statuses") && 
							progress >= 30
					){
						globalProgressbar.setVisibility(View.GONE);
					} else if (
							mShareUrl != null && 
							mShareUrl.contains("twitter.com/ExpertsRecrute/statuses") && 
							progress >= 30
					){
						globalProgressbar.setVisibility(View.GONE);
					}
				} 

				if (progress == 100){  

					globalProgressbar.setVisibility(View.GONE);
				}
			}
		});

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			@SuppressLint("NewApi")
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

				// Any SSL error shows a cancelable alert; pressing OK sets the exit flag and
				// closes the activity.
				AlertDialog.Builder builder1 = new AlertDialog.Builder(ShareWebViewActivity.this);
				builder1.setMessage(R.string.Alert_SSL_Error);
				builder1.setCancelable(true);
				builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						Utils.getInstance().setExitFlag(true);
						finish();
					}
				});
				AlertDialog alert11 = builder1.create();
				alert11.show();
			}


			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				globalProgressbar.setVisibility(View.GONE);
				// Only a timeout replaces the page with the no-connection message; other errors
				// just hide the progress bar.
				if(errorCode == WebViewClient.ERROR_TIMEOUT) {
					view.stopLoading();
					view.loadData(getResources().getString(R.string.No_Connection_Error_Message), dataFormat, encoding);
				}

			}

			@Override
			public void onPageFinished(WebView view, String url) {

				super.onPageFinished(view, url);

				// Either Twitter redirect ends the activity; the toast flag keeps the posted
				// message from showing twice.
				if(url.endsWith(twitterRedirectURL1)){
					finish();
				}else if(url.endsWith(twitterRedirectURL2)){
					if(!isTwitterToastShown){
						Utils.showMidevioToast(ShareWebViewActivity.this, R.string.TWITTER_POSTED);
					}

					isTwitterToastShown = true;
					finish();
				}

				/**
				 * After the Linkedin login redirect, load the share url once.
				 */
				if (url.startsWith(LINKEDIN_REDIRECT_1) && !isLinkedinLoginDone) {
					// Set before loading so that the next finished LinkedIn page does not trigger
					// another reload.
					isLinkedinLoginDone = true;
					view.loadUrl(mShareUrl);

				}

				if ((url.contains("#") && url.contains(HYVES))) {
					view.loadUrl(hyvesShareUrl+jobLink);
				}

				// A Hyves URL ending in "external/" means the share went through, so the user is
				// told and the activity closes.
				if (url.endsWith(HYVES_END_WITH) && url.contains(HYVES)){
					Utils.showMidevioToast(ShareWebViewActivity.this, R.string.Hyves_job_sharing_text);
					finish();
				}
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith(youtubeVND)) { 
					int index = url.indexOf("?");
					if (index > 0) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://www.youtube.com/v/%s", url.substring(youtubeVND.length(), index)))));
					}
				} 
				else if (!url.equals("about:blank") && 
						 Utils.isValidString(url) &&
						 !url.endsWith(TWITTER_HOME) &&
						 !url.endsWith("twitter.com/") && 
						 !url.equals(jobLink)
						) 
				{
					// Blank pages, Twitter home or root URLs and the job link itself are not
					// loaded, so the share page stays on screen.
					view.loadUrl(url);
				}
				return true;
			}
		});

		try{
			if(mShareUrl !=null){
				// With no connectivity the web view is hidden and an alert shown instead, and the
				// activity stays open.
				if(Utils.checkNetworkConnectivity(this)){
					mWebView.setVisibility(View.VISIBLE);
					mWebView.loadUrl(mShareUrl);
				}
				else{
					mWebView.setVisibility(View.GONE);
					Utils.showAlertDialog(this, null, getString(R.string.No_Connection_Error_Message), true);
				}
			}else{
				// Without a share URL there is nothing to show, so the activity closes
				// immediately.
				finish();
			}
		}catch(Exception ex){
			// Load failures are only logged under the application name, so the screen may stay
			// empty.
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
