package com.midevio.android.MidevioCommon.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Base of the screens that show a web page: title bar with back button, web view and progress
 * bar. The page comes from the extras "shareLink" (url), "urlTitle" (title of the shared job) and
 * "webHeader" (title bar text).
 */
public class BaseWebViewActivity extends BaseActivity {

	protected WebView mWebView;
	protected WebSettings webSettings;
	protected String mShareUrl;
	protected String mJobTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window progress (setProgress) is only supported before Lollipop
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			requestWindowFeature(Window.FEATURE_PROGRESS);
		}
		super.onCreate(savedInstanceState);
		mShareUrl = getIntent().getStringExtra("shareLink");
		mJobTitle = getIntent().getStringExtra("urlTitle");

		setScreenWithTitle(R.layout.midevio_web_view, getIntent().getStringExtra("webHeader"));
		setScreenTopButtons(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		}, 0, null);
		globalProgressbar = (ProgressBar) findViewById(R.id.web_view_progress_bar);
		mWebView = (WebView) findViewById(R.id.webview_compontent);
		webSettings = mWebView.getSettings();
	}

	/**
	 * Replaces the "shareLink" extra by the page that shares it: the share url followed by the
	 * encoded link, the title parameter and the encoded "urlTitle". Called before onCreate.
	 */
	protected void setSharePageLink(String shareUrl, String titleParameter) {
		String link = getIntent().getStringExtra("shareLink");
		String title = getIntent().getStringExtra("urlTitle");
		if (link != null) {
			try {
				setIntent(new Intent(getIntent()).putExtra("shareLink", shareUrl + URLEncoder.encode(link, "utf-8") + titleParameter
						+ URLEncoder.encode(title != null ? title : "", "utf-8")));
			} catch (UnsupportedEncodingException e) {
				Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
			}
		}
	}
}
