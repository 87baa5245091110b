package com.midevio.android.MidevioCommon.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.GestureDetector;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.CareerNewsBean;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.HomeScreenButtonBean;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceBean;
import com.midevio.android.MidevioCommon.beans.YouTubeVideoBean;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.MidevioGoogleAnalyticsConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the application screens: title bar, keyword and location bars, progress and no-result
 * panels, the single running async task of a screen, the screen orientation and the data the
 * screens share.
 */
public class BaseActivity extends Activity {

	/** Career news feed, shared by the career news screens and released by the home screen. */
	protected static List<CareerNewsBean> carrerNewsList;
	/** Video feed, kept between visits of the video screen and released by the home screen. */
	protected static List<YouTubeVideoBean> youTubeBeans;
	/** Contract types, fetched once for the refine and saved search screens. */
	protected static ArrayList<VacancyReferenceBean> contractTypeReferenceList;
	/** Vacancies whose detail was opened; list rows show them in the viewed colour. */
	private static Set<VacancyBean> viewedVacancySet;

	/** Search filter of the screen. */
	protected FilterBean globalRefineFilterBean;
	protected AutoCompleteTextView globalKeywordEditText;
	protected ProgressBar globalProgressbar;
	protected TextView globalTitleTextView;
	protected TextView globalLocationTextView;
	protected RelativeLayout globalProgressBarLayout;
	protected GestureDetector globalScreenGestureDetector;
	protected Button titleLeftButton;
	/** True once the screen finished its first load. */
	protected boolean isScreenInitCompleted = false;

	private RelativeLayout globalNoRecordFoundLayout;
	private AsyncTask<Void, Integer, Void> globalSingleAsyncTask;
	private boolean globalDataFetchingDone = true;
	/**
	 * Stays ORIENTATION_UNDEFINED until onCreate reads the real orientation.
	 */
	private int screenOrientation = Configuration.ORIENTATION_UNDEFINED;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Later changes arrive through onConfigurationChanged, which Android calls only for
		// configuration changes the activity declares it handles itself.
		screenOrientation = getResources().getConfiguration().orientation;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		screenOrientation = newConfig.orientation;
	}

	/**
	 * Shows the current location again in the location bar when the location screen, opened by
	 * {@link #setGlobalLocationLayout}, changed the current location.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refreshes only when the location screen returned OK without data. It does nothing while
		// the location bar is not bound yet, because the field is still null.
		if (requestCode == MidevioConstants.LOCATION_SCREEN_REQUEST && resultCode == RESULT_OK && data == null && globalLocationTextView != null) {
			setGlobalCurrentLocation(this, globalLocationTextView, R.string.Settings_Location_Unset, 0);
		}
	}

	/**
	 * Sets the screen layout, which includes the title bar, and shows the title in the configured
	 * title colours.
	 * 
	 * @param layoutResId
	 *            layout of the screen
	 * @param title
	 *            title text
	 */
	public void setScreenWithTitle(int layoutResId, String title) {
		setContentView(layoutResId);
		// The layout given must contain global_screen_title and title_text, or these lookups
		// return null and the calls on them throw.
		findViewById(R.id.global_screen_title).setBackgroundColor(ConfigFileData.getInstance().getConfigTitleTextBackgroundColor());
		globalTitleTextView = (TextView) findViewById(R.id.title_text);
		globalTitleTextView.setTextColor(ConfigFileData.getInstance().getConfigTitleTextForgroundColor());
		globalTitleTextView.setText(title);
	}

	/**
	 * Shows the back button on the left of the title bar and an image button on the right.
	 * 
	 * @param left
	 *            action of the back button
	 * @param rightBackgroundResId
	 *            image of the right button
	 * @param right
	 *            action of the right button; the right button is hidden when null
	 */
	public void setScreenTopButtons(View.OnClickListener left, int rightBackgroundResId, View.OnClickListener right) {
		// Empty texts make each button show the word that belongs to its image, for example "Back"
		// for the back image.
		setScreenTopButtons(R.drawable.selector_button_back, rightBackgroundResId, "", "", left, right);
	}

	/**
	 * Shows the two buttons of the title bar; a button without action is hidden.
	 */
	public void setScreenTopButtons(int leftBackgroundResId, int rightBackgroundResId, String leftText, String rightText,
			View.OnClickListener left, View.OnClickListener right) {
		// The layout must contain btn_title_one and btn_title_two.
		titleLeftButton = (Button) findViewById(R.id.btn_title_one);
		setTitleButton(titleLeftButton, leftBackgroundResId, leftText, left);
		setTitleButton(getTitleRightButton(), rightBackgroundResId, rightText, right);
	}

	private void setTitleButton(Button button, int backgroundResId, String text, View.OnClickListener listener) {
		button.setBackgroundResource(backgroundResId);
		// The text must not be null. An empty text falls back to the word of the image, and an
		// image without a word gives an empty label.
		button.setText(text.length() > 0 ? text : getTitleButtonWord(backgroundResId));
		button.setOnClickListener(listener);
		// INVISIBLE rather than GONE, so a hidden button still takes its place in the title bar.
		button.setVisibility(listener != null ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * @return the word shown on a title bar button that is given no text, after the image it shows
	 */
	private String getTitleButtonWord(int backgroundResId) {
		switch (backgroundResId) {
		case R.drawable.selector_button_back:
			return getString(R.string.Global_Back);
		case R.drawable.selector_button_map:
		case R.drawable.button_map_disabled:
			return getString(R.string.Job_Details_Map_View);
		case R.drawable.selector_button_refresh:
			return getString(R.string.Global_Refresh);
		case R.drawable.selector_button_email:
			return getString(R.string.Global_Email);
		case R.drawable.selector_button_delete_all:
			return getString(R.string.Global_Clear_All);
		default:
			return "";
		}
	}

	/**
	 * @return the right button of the title bar
	 */
	public Button getTitleRightButton() {
		return (Button) findViewById(R.id.btn_title_two);
	}

	/**
	 * Binds the keyword bar of the screen.
	 * 
	 * @param hint
	 *            text shown while the field is empty
	 * @param keyword
	 *            initial text, may be null
	 * @param suggestions
	 *            keywords offered while typing, may be null
	 * @param isLocationSearch
	 *            true when the field takes an address
	 */
	public void setScreenKeywordLayout(String hint, String keyword, ArrayAdapter<String> suggestions, View.OnTouchListener touchListener,
			TextView.OnEditorActionListener editorActionListener, boolean isLocationSearch) {
		globalKeywordEditText = (AutoCompleteTextView) findViewById(R.id.keyword_autoCompleteTextView);
		// Location searches get the postal address keyboard variant; keyword searches get plain
		// text.
		globalKeywordEditText.setInputType(isLocationSearch ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS : InputType.TYPE_CLASS_TEXT);
		globalKeywordEditText.setTextColor(ConfigFileData.getInstance().getConfigSearchFieldTextColor());
		globalKeywordEditText.setHint(hint);
		globalKeywordEditText.setText(keyword);
		globalKeywordEditText.setAdapter(suggestions);
		globalKeywordEditText.setOnTouchListener(touchListener);
		globalKeywordEditText.setOnEditorActionListener(editorActionListener);
	}

	/**
	 * Copies the keyword field into the filter and keeps a valid keyword in the search history.
	 */
	public void saveKeywordSuggestion(FilterBean filter) {
		// Trimmed, so a field holding only spaces counts as empty.
		String keyword = globalKeywordEditText.getText().toString().trim();
		// The keyword is always copied, even when empty, so clearing the field also clears the
		// filter keyword.
		filter.setKeyword(keyword);
		if (Utils.isValidString(keyword)) {
			Utils.saveJobKeywordToSearchHistory(this, keyword);
			// Set only when a keyword was saved; it is never reset here.
			ConfigFileData.CONFIG_BOOL_KEYWORD_SEARCH = true;
		}
	}

	/**
	 * Binds the location bar: it shows the current location (global location) or the given
	 * location, and a click opens the location screen for result (request code 1).
	 * 
	 * @param gaCategory
	 *            analytics category of the click
	 * @param gaAction
	 *            analytics action of the click
	 * @param gaLabel
	 *            analytics label of the click
	 * @param titleButton
	 *            title bar button of the calling screen (not used)
	 * @param filter
	 *            filter of the calling screen (not used)
	 * @param isGlobalLocation
	 *            true: the current location of the application is shown and changed
	 * @param location
	 *            location shown when it is not the global location
	 */
	public void setGlobalLocationLayout(final String gaCategory, final String gaAction, final String gaLabel, View titleButton, FilterBean filter,
			final boolean isGlobalLocation, final LocationBean location) {
		// The layout must contain generic_location_text_view and generic_location_layout.
		globalLocationTextView = (TextView) findViewById(R.id.generic_location_text_view);
		if (isGlobalLocation) {
			setGlobalCurrentLocation(this, globalLocationTextView, R.string.Settings_Location_Unset, 0);
		} else if (location != null && Utils.isValidString(location.getFormattedAddress())) {
			globalLocationTextView.setText(location.getFormattedAddress());
		} else {
			resetFields(globalLocationTextView, R.string.Settings_Location_Unset, 0);
		}
		findViewById(R.id.generic_location_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.sendGoogleAnalyticsTrackEvent(BaseActivity.this, gaCategory, gaAction, gaLabel, null);
				Intent locationIntent = new Intent(BaseActivity.this, UserLocationActivity.class);
				// The location screen receives isGlobalLocation under "isSaveSearch". When
				// location is null, "currentLocation" is null.
				locationIntent.putExtra("isSaveSearch", isGlobalLocation);
				locationIntent.putExtra("currentLocation", location);
				// The result comes back to onActivityResult, which shows the current location
				// again.
				startActivityForResult(locationIntent, MidevioConstants.LOCATION_SCREEN_REQUEST);
			}
		});
	}

	/**
	 * Shows the current location of the application in a text view.
	 * 
	 * @param unsetHintResId
	 *            hint shown when no location is set, or 0
	 * @param unsetTextResId
	 *            text shown when no location is set and no hint is given
	 */
	public void setGlobalCurrentLocation(Activity activity, TextView textView, int unsetHintResId, int unsetTextResId) {
		LocationBean location = MidevioContentProvider.getCurrentSelectedLocation(activity);
		if (location != null && Utils.isValidString(location.getFormattedAddress())) {
			textView.setText(location.getFormattedAddress());
		} else if (unsetHintResId != 0) {
			resetFields(textView, unsetHintResId, 0);
		} else {
			textView.setText(unsetTextResId);
		}
	}

	/**
	 * Empties a field and shows its placeholder as hint.
	 * 
	 * @param textView
	 *            the field; nothing is done while it is null (not bound yet)
	 * @param hintResId
	 *            placeholder text
	 * @param hintColor
	 *            colour of the placeholder, 0 for the default colour
	 */
	public void resetFields(TextView textView, int hintResId, int hintColor) {
		if (textView == null) {
			return;
		}
		// The text is emptied first so that the hint becomes visible.
		textView.setText("");
		textView.setHint(hintResId);
		// Colour 0 keeps the current hint colour, so fully transparent black (0x00000000) cannot
		// be set through this method.
		if (hintColor != 0) {
			textView.setHintTextColor(hintColor);
		}
	}

	/**
	 * Binds the progress bar and the no-result panel of the screen.
	 * 
	 * @param noRecordText
	 *            text of the no-result panel
	 */
	public void prepareAsyncComponent(String noRecordText) {
		// The layout must contain common_progress_bar, no_result_Layout and no_Record_Detail_text.
		globalProgressbar = (ProgressBar) findViewById(R.id.common_progress_bar);
		// getGlobalNoRecordFoundLayout returns null until this has run.
		globalNoRecordFoundLayout = (RelativeLayout) findViewById(R.id.no_result_Layout);
		((TextView) findViewById(R.id.no_Record_Detail_text)).setText(noRecordText);
	}

	public RelativeLayout getGlobalNoRecordFoundLayout() {
		return globalNoRecordFoundLayout;
	}

	public void setGlobalNoRecordFoundLayout(RelativeLayout noRecordFoundLayout) {
		globalNoRecordFoundLayout = noRecordFoundLayout;
	}

	public boolean isGlobalDataFetchingDone() {
		return globalDataFetchingDone;
	}

	public void setGlobalDataFetchingDone(boolean dataFetchingDone) {
		globalDataFetchingDone = dataFetchingDone;
	}

	/**
	 * @return the task the screen is running, or null
	 */
	public AsyncTask<Void, Integer, Void> getGlobalSingleAsyncTask() {
		return globalSingleAsyncTask;
	}

	public void setGlobalSingleAsyncTask(AsyncTask<Void, Integer, Void> asyncTask) {
		globalSingleAsyncTask = asyncTask;
	}

	public boolean isAsyncTaskRunning() {
		// A task that is created but not yet executed (PENDING) also counts as running. Only
		// cancelling or finishing ends it.
		return globalSingleAsyncTask != null && !globalSingleAsyncTask.isCancelled()
				&& globalSingleAsyncTask.getStatus() != AsyncTask.Status.FINISHED;
	}

	/**
	 * Cancels the task the screen is running.
	 */
	public void stopCurrentRunningAsyncTask() {
		if (globalSingleAsyncTask != null) {
			// cancel(true) may interrupt the worker thread. A cancelled task skips onPostExecute
			// and gets onCancelled instead.
			globalSingleAsyncTask.cancel(true);
			// Cleared so that isAsyncTaskRunning returns false and a new task can be set.
			globalSingleAsyncTask = null;
		}
	}

	/**
	 * @return the orientation of the screen, a {@link Configuration} orientation value
	 */
	public int getScreenOrientaion() {
		return screenOrientation;
	}

	public void setScreenOrientaion(int orientation) {
		screenOrientation = orientation;
	}

	public InputMethodManager getInputMethodManager() {
		return (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	}

	/**
	 * Hides the soft keyboard of the screen.
	 */
	public void hideSoftKeyboard() {
		// Uses the token of the whole window, so the keyboard hides whichever field has the focus.
		getInputMethodManager().hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * Sends the view of the screen to analytics.
	 */
	public void setGoogleTrackerPageName(String pageName) {
		Utils.sendGoogleAnalyticsTrackEvent(this, pageName, MidevioGoogleAnalyticsConstants.ACTION_START_ACTVITY, null, null);
	}

	/**
	 * Sets whether the last apply with the profile was refused for wrong credentials, as the login screen reads it.
	 */
	public void setLoginFailed(boolean isLoginFailed) {
		// Kept in the Utils instance rather than in this screen, so the flag outlives the screen
		// that sets it.
		Utils.getInstance().setUserCredentialWrong(isLoginFailed);
	}

	public static Set<VacancyBean> getViewedVacancySet() {
		// Created on first use and static, so all screens share one set for the life of the
		// process. After setViewedVacancySet(null), the next call starts an empty set. Membership
		// follows the equals and hashCode of VacancyBean.
		if (viewedVacancySet == null) {
			viewedVacancySet = new HashSet<VacancyBean>();
		}
		return viewedVacancySet;
	}

	public static void setViewedVacancySet(Set<VacancyBean> vacancySet) {
		viewedVacancySet = vacancySet;
	}

	/**
	 * Opens the home screen once the configuration is loaded and closes the calling screen; shows the
	 * no-connection dialog instead when the global search directory could not be read.
	 * 
	 * @param activity
	 *            calling screen
	 * @param isGsdResponseOk
	 *            true when the global search directory was read; passed on as extra "gsd_rsponse"
	 * @param progressBar
	 *            progress bar of the calling screen
	 */
	public void startHomeScreen(Activity activity, boolean isGsdResponseOk, ProgressBar progressBar) {
		// The progress bar is hidden in both outcomes.
		progressBar.setVisibility(View.GONE);
		if (!isGsdResponseOk) {
			// without the service directory no search can run: the no-connection dialog closes the app
			Utils.showAlertDialog(activity, getString(R.string.NoInternet_FirstTime_Title),
					getString(R.string.NoInternet_FirstTime_Message), true);
			return;
		}
		// The buttons must have their screens and images before the home screen is started.
		setHomeScreenButtonActivities();
		Intent homeIntent = new Intent(activity, HomeScreenActivity.class);
		// Always true at this point, because the false case returned above.
		homeIntent.putExtra("gsd_rsponse", isGsdResponseOk);
		activity.startActivity(homeIntent);
		// The calling screen is closed, so Back from the home screen does not return to it.
		activity.finish();
	}

	/**
	 * Gives each configured home screen button the screen it opens and its image.
	 */
	private void setHomeScreenButtonActivities() {
		List<HomeScreenButtonBean> buttons = ConfigFileData.getInstance().getHomePageButtonsList();
		// Without configured buttons nothing is set.
		if (buttons == null) {
			return;
		}
		for (HomeScreenButtonBean button : buttons) {
			// String.valueOf turns a null name into the text "null" instead of throwing.
			String name = String.valueOf(button.getButtonName()).trim();
			Intent intent = null;
			int image = 0;
			if (name.equals(MidevioConstants.HOME_SCREEN_BUTTON_JOB_SEARCH)) {
				// The legacy app type opens the category screen; every other type opens the
				// vacancy reference screen.
				intent = new Intent(this, ConfigFileData.getInstance().getAppType() == MidevioConstants.LEGACY_APP_CODE ? JobCategoryActivity.class : VacancyReferenceActivity.class);
				image = R.drawable.selector_button_job_search;
			} else if (name.equals(MidevioConstants.HOME_SCREEN_BUTTON_FAVORITE)) {
				intent = new Intent(this, FavouriteActivity.class);
				image = R.drawable.selector_button_favorites;
			} else if (name.equals(MidevioConstants.HOME_SCREEN_BUTTON_EXTERNAL_URL)) {
				intent = new Intent(this, MidevioWebViewActivity.class);
				intent.putExtra("shareLink", ConfigFileData.getInstance().getConfigHomeScreenExternalUrl());
				intent.putExtra("webHeader", getString(R.string.Home_External_Url_Title));
				image = R.drawable.selector_button_external_url;
			} else if (name.equals(MidevioConstants.HOME_SCREEN_BUTTON_CAREER_NEWS)) {
				intent = new Intent(this, CareerNewsActivity.class);
				image = R.drawable.selector_button_career_news;
			} else if (name.equals(MidevioConstants.HOME_SCREEN_BUTTON_SAVED_SEARCH)) {
				intent = new Intent(this, SavedSearchActivity.class);
				image = R.drawable.selector_button_saved_search;
			} else if (name.equals(MidevioConstants.HOME_SCREEN_BUTTON_VIDEOS)) {
				intent = new Intent(this, VideoActivity.class);
				image = R.drawable.selector_button_videos;
			} else if (name.equals(MidevioConstants.HOME_SCREEN_BUTTON_SOCIAL)) {
				intent = new Intent(this, FollowUsActivity.class);
				image = R.drawable.selector_button_follow_us;
			} else if (name.equals(MidevioConstants.HOME_SCREEN_BUTTON_BRANCH_LOCATOR)) {
				intent = new Intent(this, BranchListActivity.class);
				image = R.drawable.selector_button_branch_locator;
			} else if (name.equals(MidevioConstants.HOME_SCREEN_BUTTON_SETTINGS)) {
				intent = new Intent(this, SettingActivity.class);
				image = R.drawable.selector_button_settings;
			}
			// A name that matches no constant gets a null intent and image 0. Each run overwrites
			// the earlier values.
			button.setButtonAssociatedActivity(intent);
			button.setButtonImageResource(image);
		}
	}
}
