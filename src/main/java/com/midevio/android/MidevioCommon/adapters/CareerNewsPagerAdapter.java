/*
 * Pages a list of career news items in a ViewPager, each page being a WebView that loads the
 * item's URL. instantiateItem calls initPagerItemLayout to inflate and configure a page; that
 * method stores the page's views in the shared pagerItemHolder field. updateCareerNewsPostUI then
 * reads the same holder to load the URL, or to hide the view when offline, so the two must run in
 * that order. SpecialWebView and SpecialWebChromeClient are attached to each page to drive its
 * progress bar, handle SSL and timeout errors and ask before a page reads location.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.BaseTouchSwipeActivity;
import com.midevio.android.MidevioCommon.beans.CareerNewsBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Career News list pager adapter to handle pages
 * 
 * 
*/
public class CareerNewsPagerAdapter extends MidevioPagerBaseAdapter {

    /**
     * Holds the caller's list by reference, not a copy; it stays null if the constructor and
     * setNewList only ever receive null or empty lists.
     */
    private List<CareerNewsBean> pagerItemList = null;
    private static final String SHOW_PROGRESS = "show";
    private static final String HIDE_PROGRESS = "hide";
    private static final String PROGRESS = "progress";
    /**
     * Sent as the user agent of every page's WebView, in place of the default one.
     */
    final String KITKAT_USER_AGENT = "Mozilla/5.0 (Linux; Android 4.4.4; Nexus 7 Build/KTU84P) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 Safari/537.36";
    /**
     * Career news list pager adapter constructor
     *
     * @param activity - {@link BaseTouchSwipeActivity}
     * @param careerNewsList - {@link List<CareerNewsBean>}
     */
    public CareerNewsPagerAdapter(BaseTouchSwipeActivity activity, List<CareerNewsBean> careerNewsList) {
        super(activity);

        // A null or empty list is ignored, which leaves pagerItemList null.
        if (careerNewsList != null && !careerNewsList.isEmpty()) {
            this.pagerItemList = careerNewsList;
        }

        // The base adapter may already supply layoutInflater; it is looked up from the activity
        // only when still null.
        if (layoutInflater == null) {
            layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }
    /**
     * Keeps the views of the page being built so the helper methods can reach them without passing
     * them as arguments.
     */
    private class ItemHolder {

        WebView mWebView;
        ProgressBar webViewProgressBar;
    }

    /**
     * Overwritten by each initPagerItemLayout call, so it refers only to the most recently built
     * page.
     */
    private ItemHolder pagerItemHolder;

    /**
     * method to remove all items from {@link ListView}
     */
    public void clearList() {
        // Empties the same list object that was handed in, so the caller's list is cleared too.
        if (pagerItemList != null && !pagerItemList.isEmpty()) {
            pagerItemList.clear();
        }
    }

    /**
     * method to add items to result
     *
     * @param careerNewsList - new {@link ArrayList<CareerNewsBean>} to be add
     */
    public void setNewList(ArrayList<CareerNewsBean> careerNewsList) {
        // Replaces the reference only for a non-null, non-empty list; otherwise the current list
        // is kept.
        if (careerNewsList != null && !careerNewsList.isEmpty()) {
            this.pagerItemList = careerNewsList;
        }
    }

    @Override
    public int getCount() {
        return pagerItemList.size();
    }

    @Override
    public Object instantiateItem(View collection, int position) {

        // Must run first: it sets pagerItemHolder, which updateCareerNewsPostUI and the client
        // setup below both read.
        View view = initPagerItemLayout();

        if (pagerItemList.size() >= position) {

            updateCareerNewsPostUI(pagerItemList.get(position));
        }

        // Clients are attached after loadUrl has been called, each bound to this page's own
        // progress bar.
        pagerItemHolder.mWebView.setWebViewClient(new SpecialWebView(pagerItemHolder.webViewProgressBar, activity));
        pagerItemHolder.mWebView.setWebChromeClient(new SpecialWebChromeClient(pagerItemHolder.webViewProgressBar));

        ((ViewPager) collection).addView(view, 0);
        return view;
    }

    protected View initPagerItemLayout() {

        // Inflated without a parent; instantiateItem adds it to the ViewPager afterwards.
        View view = layoutInflater.inflate(R.layout.generic_web_view, null);

        pagerItemHolder = new ItemHolder();

        pagerItemHolder.mWebView = (WebView) view.findViewById(R.id.webview_compontent);
        pagerItemHolder.webViewProgressBar = (ProgressBar) view.findViewById(R.id.web_view_progress_bar);

        WebSettings webSettings = pagerItemHolder.mWebView.getSettings();
        // JavaScript starts off and is turned on below only for certain URLs.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setBuiltInZoomControls(true);
        // following settings are added to improve the visual appearance
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        if (Utils.isValidString(pagerItemList.get(0).getCareerNewsURL()) && (pagerItemList.get(0).getCareerNewsURL().startsWith("https://") || pagerItemList.get(0).getCareerNewsURL().startsWith("http://blog.lachaineduoui.fr/"))) {
            webSettings.setJavaScriptEnabled(true);
        }
        pagerItemHolder.mWebView.setHorizontalScrollBarEnabled(false);
        pagerItemHolder.mWebView.setHorizontalScrollbarOverlay(false);
        pagerItemHolder.mWebView.setVerticalScrollBarEnabled(true);
        pagerItemHolder.mWebView.setVerticalScrollbarOverlay(false);
        // Pages open at 50 percent scale.
        pagerItemHolder.mWebView.setInitialScale(50);
        pagerItemHolder.mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        pagerItemHolder.mWebView.setScrollbarFadingEnabled(false);
        if (webSettings != null) {
            webSettings
                    .setUserAgentString(KITKAT_USER_AGENT);
        }
        return view;
    }

    /**
     * Method to update the pager View with latest data
     *
     * @param pagerItem
     */
    private void updateCareerNewsPostUI(CareerNewsBean pagerItem) {

        // Check for network connectivity
        if (Utils.checkNetworkConnectivity(activity)) {
            // Loads the page only when a connection is available.
            pagerItemHolder.mWebView.loadUrl(pagerItem.getCareerNewsURL());
        } else {
            // Offline, the WebView is hidden and an alert is shown instead; nothing is loaded.
            pagerItemHolder.mWebView.setVisibility(View.GONE);
            Utils.showAlertDialog(activity, null, activity.getString(R.string.No_Connection_Error_Message), true);
        }

    }

    /**
     * Page-loading callbacks: they show the progress bar for each in-page navigation, hide it when
     * a page finishes, and react to SSL and timeout errors.
     */
    public static class SpecialWebView extends WebViewClient {

        private ProgressBar progressBar;
        private final String dataFormat = "text/html";
        /**
         * Same value as WebViewClient.ERROR_TIMEOUT.
         */
        private final int ERROR_TIMEOUT = -8;
        private Activity activity;

        public SpecialWebView(ProgressBar progressBar, Activity activity) {
            this.progressBar = progressBar;
            this.activity = activity;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The dialog's OK button sets the app's exit flag and finishes the hosting activity;
            // dismissing the dialog another way does neither.
            AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
            builder1.setMessage(R.string.Alert_SSL_Error);
            builder1.setCancelable(true);
            builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Utils.getInstance().setExitFlag(true);
                    activity.finish();
                }
            });

            AlertDialog alert11 = builder1.create();
            alert11.show();

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            // In case of slow net connection i.e . Edge , corp case the call is in Timeout and leads to load invalid page.
            if (errorCode == ERROR_TIMEOUT) {

                // Stops the timed-out load and shows the no-connection message as HTML in the same
                // view, using the charset from ConfigFileData.
                view.stopLoading();
                view.loadData(activity.getResources().getString(R.string.No_Connection_Error_Message), dataFormat, ConfigFileData.getInstance().getConfigTermsAndConditionsCharset());
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // To load the nested page within the same web view along with the ProgressDialog
            progressBar.setVisibility(View.VISIBLE);
            // Resets progress to zero so the chrome client's updates start fresh for the new page.
            // Returning the default lets the WebView load the URL itself.
            progressBar.setProgress(0);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Feeds load progress into the page's progress bar and asks the user before a page may read
     * location.
     */
    public static class SpecialWebChromeClient extends WebChromeClient {

        ProgressBar progressBar;

        public SpecialWebChromeClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onProgressChanged(WebView view, int progress) {
            progressBar.setProgress(progress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Uses the progress bar's context, since this client holds no activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(progressBar.getContext());
            builder.setTitle(origin);
            builder.setMessage("Allow this page to access your location?");
            builder.setCancelable(true);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // The last argument, false, means the choice is not remembered, so the prompt
                    // appears again on the next request.
                    callback.invoke(origin, true, false);
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {
                    callback.invoke(origin, false, false);
                }
            });
            // Dismissing the dialog counts as a refusal, so the callback still gets an answer.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    callback.invoke(origin, false, false);
                }
            });
            builder.create().show();
        }
    }
}
