/*
 * Builds and drives the home screen of a job-search app. onCreate reads ConfigFileData to colour
 * the title and location bars, align the table rows, wire up to six configurable image buttons and
 * two bottom text buttons, and set up the keyword search field. A search starts from either the
 * quick-search image or the keyboard's search or enter action, and both paths end in startSearch,
 * which passes globalRefineFilterBean to VacancyListActvity. That filter bean is shared state:
 * onCreate creates it, showRedoSearchDialog may replace it from preferences, onStart refreshes its
 * location, and the dialog's No button resets it.
 */
package com.midevio.android.MidevioCommon.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen activity built on BaseActivity, which supplies globalKeywordEditText,
 * globalRefineFilterBean, the keyword layout helper and the shared lists cleared in onBackPressed.
 */
public class HomeScreenActivity extends BaseActivity {

	/** Midevio Title Layout. */
	private RelativeLayout midevioTitleLayout;
	/** Current Location of the user. */
	private TextView locationText;
	/** Change Location button. */
	private Button changeLocationButton;
	/**
	 * Location bar container. On a large landscape screen it gets a bordered gradient background;
	 * otherwise it gets a flat colour.
	 */
	private RelativeLayout mLocationbarLayout;
	/**
	 * Follow-us bar. Config decides whether it is shown or gone, and on small screens it is the
	 * ABOVE anchor for the table.
	 */
	private RelativeLayout mfollowUsLayout;
	/** Quick Search ImageView. */
	private ImageView quickSearchView;
	/**
	 * Grid of home image buttons whose rows take their gravity from config alignment strings.
	 */
	private TableLayout mTableLayout;
	/**
	 * Image buttons collected row by row, so index 0 is the first button of row 0. onCreate
	 * matches these by index to the configured home page buttons. The list stays null when the
	 * table has no rows.
	 */
	private List<ImageButton> mTablelayoutItemList;
	/**
	 * Search bar, used only on small screens as the BELOW anchor for the table.
	 */
	private RelativeLayout searchBarLayout;
	/**
	 * Bottom bar text buttons. They start invisible and are shown only when a bottom button entry
	 * names their side.
	 */
	private Button mBottomBarLeftButton;
	private Button mBottomBarRightButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before every findViewById below, or those lookups find no
		// views.
		super.onCreate(savedInstanceState);
		setGoogleTrackerPageName("Home Screen");
		setContentView(R.layout.home_screen);
		// Only a non-null but empty button list finishes the activity; a null list skips this
		// check. finish() does not end onCreate early, so the setup below still runs.
		if (ConfigFileData.getInstance().getHomePageButtonsList() != null
				&& ConfigFileData.getInstance().getHomePageButtonsList().isEmpty()) {
			finish();
		}

		// Start with an empty filter. showRedoSearchDialog may replace it, and onStart sets its
		// location.
		globalRefineFilterBean = new FilterBean();

		midevioTitleLayout = (RelativeLayout) findViewById(R.id.titleBar);
		midevioTitleLayout.setBackgroundColor(ConfigFileData.getInstance().getConfigAddecoTitleBackgroundColor());
		mLocationbarLayout = (RelativeLayout) findViewById(R.id.location_bar_relative_layout);

		// A large screen counts as landscape when its orientation is landscape or undefined. The
		// row alignment below uses the same test.
		if (Utils.getInstance().isLargeScreenDevice()
				&& (getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED || getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE)) {
			// The resource is cast to GradientDrawable, so it must be a shape drawable. Its fill
			// colour is replaced with the configured title background colour.
			GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(
					R.drawable.home_screen_header_border_layout);
			drawable.setColor(ConfigFileData.getInstance().getConfigTitleTextBackgroundColor());
			mLocationbarLayout.setBackgroundDrawable(drawable);
		}
		else {
			mLocationbarLayout.setBackgroundColor(ConfigFileData.getInstance().getConfigTitleTextBackgroundColor());
		}
		locationText = (TextView) findViewById(R.id.txt_saved_location);
		locationText.setTextColor(ConfigFileData.getInstance().getConfigTitleTextForgroundColor());

		locationText.setBackgroundColor(ConfigFileData.getInstance().getConfigTitleTextBackgroundColor());
		mfollowUsLayout = (RelativeLayout) findViewById(R.id.follow_us_notification_bar);
		mfollowUsLayout.setBackgroundColor(ConfigFileData.getInstance().getConfigTitleTextBackgroundColor());

		if (ConfigFileData.getInstance().isConfigBoolHomeBottomBarVisibility()) {
			mfollowUsLayout.setVisibility(View.VISIBLE);

		}
		else {
			mfollowUsLayout.setVisibility(View.GONE);
		}

		mTableLayout = (TableLayout) findViewById(R.id.home_table_layout);
		// Buttons are collected only when the table has at least one row.
		if (mTableLayout.getChildCount() > 0) {
			mTablelayoutItemList = new ArrayList<ImageButton>();

			for (int i = 0; i < mTableLayout.getChildCount(); i++) {

				// Every direct child of the table is cast to TableRow.
				TableRow tableRow = (TableRow) mTableLayout.getChildAt(i);

				// Large landscape screens align rows 0 and 1, and other screens align rows 0 to 2.
				// Later rows, and values other than center, left or right, keep the layout's own
				// gravity. For example, " Center " trims and matches case-insensitively to
				// Gravity.CENTER.
				if (Utils.getInstance().isLargeScreenDevice()
						&& (getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED || getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE)) {

					if (i == 0) {

						if (ConfigFileData.getInstance().getmHomeScreenLandscapeFirstRowAlignment().trim()
								.equalsIgnoreCase("center")) {

							tableRow.setGravity(Gravity.CENTER);
						}
						else if (ConfigFileData.getInstance().getmHomeScreenLandscapeFirstRowAlignment().trim()
								.equalsIgnoreCase("left")) {

							tableRow.setGravity(Gravity.LEFT);
						}
						else if (ConfigFileData.getInstance().getmHomeScreenLandscapeFirstRowAlignment().trim()
								.equalsIgnoreCase("right")) {

							tableRow.setGravity(Gravity.RIGHT);
						}

					}
					else if (i == 1) {

						if (ConfigFileData.getInstance().getmHomeScreenLandscapeSecondRowAlignment().trim()
								.equalsIgnoreCase("center")) {

							tableRow.setGravity(Gravity.CENTER);
						}
						else if (ConfigFileData.getInstance().getmHomeScreenLandscapeSecondRowAlignment().trim()
								.equalsIgnoreCase("left")) {

							tableRow.setGravity(Gravity.LEFT);
						}
						else if (ConfigFileData.getInstance().getmHomeScreenLandscapeSecondRowAlignment().trim()
								.equalsIgnoreCase("right")) {

							tableRow.setGravity(Gravity.RIGHT);
						}
					}

				}
				else {
					if (i == 0) {

						if (ConfigFileData.getInstance().getmHomeScreenPortraitFirstRowAlignment().trim()
								.equalsIgnoreCase("center")) {
							tableRow.setGravity(Gravity.CENTER);
						}
						else if (ConfigFileData.getInstance().getmHomeScreenPortraitFirstRowAlignment().trim()
								.equalsIgnoreCase("left")) {
							tableRow.setGravity(Gravity.LEFT);
						}
						else if (ConfigFileData.getInstance().getmHomeScreenPortraitFirstRowAlignment().trim()
								.equalsIgnoreCase("right")) {
							tableRow.setGravity(Gravity.RIGHT);
						}
					}
					else if (i == 1) {

						if (ConfigFileData.getInstance().getmHomeScreenPortraitSecondRowAlignment().trim()
								.equalsIgnoreCase("center")) {
							tableRow.setGravity(Gravity.CENTER);
						}
						else if (ConfigFileData.getInstance().getmHomeScreenPortraitSecondRowAlignment().trim()
								.equalsIgnoreCase("left")) {
							tableRow.setGravity(Gravity.LEFT);
						}
						else if (ConfigFileData.getInstance().getmHomeScreenPortraitSecondRowAlignment().trim()
								.equalsIgnoreCase("right")) {
							tableRow.setGravity(Gravity.RIGHT);
						}
					}
					else if (i == 2) {

						if (ConfigFileData.getInstance().getmHomeScreenPortraitThirdRowAlignment().trim()
								.equalsIgnoreCase("center")) {
							tableRow.setGravity(Gravity.CENTER);
						}
						else if (ConfigFileData.getInstance().getmHomeScreenPortraitThirdRowAlignment().trim()
								.equalsIgnoreCase("left")) {
							tableRow.setGravity(Gravity.LEFT);
						}
						else if (ConfigFileData.getInstance().getmHomeScreenPortraitThirdRowAlignment().trim()
								.equalsIgnoreCase("right")) {
							tableRow.setGravity(Gravity.RIGHT);
						}
					}
				}

				for (int j = 0; j < tableRow.getChildCount(); j++) {
					// Each child is looked up again by its id, so every button in the table needs
					// a unique id and must be an ImageButton.
					mTablelayoutItemList.add((ImageButton) findViewById(tableRow.getChildAt(j).getId()));
				}
			}
		}

		// Place the table layout between the search bar and the follow-us bar on small screens.
		if (!Utils.getInstance().isLargeScreenDevice()) {
			searchBarLayout = (RelativeLayout) findViewById(R.id.home_screen_search_Bar_relative_layout);
			// Both dimensions are MATCH_PARENT, but the BELOW and ABOVE rules limit the height to
			// the gap between the search bar and the follow-us bar.
			RelativeLayout.LayoutParams tableparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			tableparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			tableparam.addRule(RelativeLayout.BELOW, searchBarLayout.getId());
			tableparam.addRule(RelativeLayout.ABOVE, mfollowUsLayout.getId());
			mTableLayout.setLayoutParams(tableparam);
		}

		// Configured entry N drives mTablelayoutItemList entry N for N from 0 to 5. A button
		// changes only when its entry has an intent and is flagged visible; otherwise it keeps its
		// layout visibility and background.
		if (ConfigFileData.getInstance().getHomePageButtonsList() != null
				&& !ConfigFileData.getInstance().getHomePageButtonsList().isEmpty()) {
			for (int index = 0; index < 6; index++) {
				if (ConfigFileData.getInstance().getHomePageButtonsList().get(index).getButtonAssociatedActivity() != null
						&& ConfigFileData.getInstance().getHomePageButtonsList().get(index).isButtonVisibility()) {
					// Declared final so the click listener can capture it, which gives each button
					// its own intent.
					final Intent intent = ConfigFileData.getInstance().getHomePageButtonsList().get(index)
							.getButtonAssociatedActivity();
					mTablelayoutItemList.get(index).setVisibility(View.VISIBLE);
					mTablelayoutItemList.get(index).setBackgroundResource(
							ConfigFileData.getInstance().getHomePageButtonsList().get(index).getButtonImageResource());
					mTablelayoutItemList.get(index).setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							startActivity(intent);
						}
					});
				}
			}
		}

		changeLocationButton = (Button) findViewById(R.id.btn_change_location);
		changeLocationButton.setText(getResources().getString(R.string.Home_Change_Title));
		changeLocationButton.setTextColor(ConfigFileData.getInstance().getConfigHomeButtonColor());
		changeLocationButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The analytics event is sent before the location screen opens.
				Utils.sendGoogleAnalyticsTrackEvent(HomeScreenActivity.this, "Set Location", "Start location setting",
						"Start location screen", null);
				Intent setLocationActivityIntent = new Intent(getApplicationContext(), UserLocationActivity.class);
				startActivity(setLocationActivityIntent);
			}
		});

		quickSearchView = (ImageView) findViewById(R.id.quick_search_Imageview);
		quickSearchView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				startSearch();
			}
		});

		// Text buttons positioned at the bottom of the screen.
		mBottomBarLeftButton = (Button) findViewById(R.id.bottom_left_button);
		// Both buttons are hidden first, so a side with no configured entry stays hidden.
		// INVISIBLE still keeps the button's space in the layout.
		mBottomBarLeftButton.setVisibility(View.INVISIBLE);
		mBottomBarRightButton = (Button) findViewById(R.id.bottom_right_button);
		mBottomBarRightButton.setVisibility(View.INVISIBLE);
		if (ConfigFileData.getInstance().isConfigBoolHomeExtraButton()) {
			mBottomBarLeftButton.setTextColor(ConfigFileData.getInstance().getConfigHomeButtonColor());
			mBottomBarRightButton.setTextColor(ConfigFileData.getInstance().getConfigHomeButtonColor());
			// An entry is used only if it is non-null, has a valid gravity string and is visible.
			// "left" or "right" (any case) selects the button, and other values are ignored. If
			// two entries name the same side, the later one overwrites the text and listener.
			for (int i = 0; i < ConfigFileData.getInstance().getHomePageBottomButtonsList().size(); i++) {

				if (ConfigFileData.getInstance().getHomePageBottomButtonsList().get(i) != null
						&& Utils.isValidString(ConfigFileData.getInstance().getHomePageBottomButtonsList().get(i).getGravity())
						&& ConfigFileData.getInstance().getHomePageBottomButtonsList().get(i).isVisibility()) {
					if (ConfigFileData.getInstance().getHomePageBottomButtonsList().get(i).getGravity().equalsIgnoreCase("left")) {

						sethomeScreenBottomBarActivity(ConfigFileData.getInstance().getHomePageBottomButtonsList().get(i).getName(),
								mBottomBarLeftButton);
					}
					else if (ConfigFileData.getInstance().getHomePageBottomButtonsList().get(i).getGravity()
							.equalsIgnoreCase("right")) {
						sethomeScreenBottomBarActivity(ConfigFileData.getInstance().getHomePageBottomButtonsList().get(i).getName(),
								mBottomBarRightButton);
					}
				}

			}
		}

		// Keyword field setup with the placeholder text and suggestion adapter. The touch listener
		// shows the cursor and returns false, so normal touch handling still runs.
		setScreenKeywordLayout(getResources().getString(R.string.Job_Search_Placeholder), null,
				Utils.getJobKeywordSuggestionAdapter(this), new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						globalKeywordEditText.setCursorVisible(true);
						return false;
					}
				}, new OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

						// Fires when the event is null, as for a soft-keyboard action, or is a
						// key-down, and the action is IME_ACTION_SEARCH or the key is Enter. A
						// hardware Enter sends ACTION_DOWN then ACTION_UP; only the down triggers,
						// so one press starts one search.
						if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN)
								&& (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							startSearch();
							// Returning true consumes the action, so the editor does no default
							// handling after the search starts.
							return true;
						}
						return false;
					}
				}, false);

		try {
			// A failure in the connectivity check is only logged, and the screen opens without the
			// alert.
			boolean networkActive = Utils.checkNetworkConnectivity(HomeScreenActivity.this);
			if (!networkActive) {
				Utils.showAlertDialog(HomeScreenActivity.this, getString(R.string.NoInternet_FirstTime_Title),
						getString(R.string.NoInternet_FirstTime_Message), true);
			}
		}
		catch (Exception ex) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
		}

		if (ConfigFileData.getInstance().isConfigBoolRedoSearch()) {
			SharedPreferences preference = getSharedPreferences("user_profile", MODE_PRIVATE);
			// The prompt appears unless the user has stored false; a missing key counts as true.
			boolean isRedoLastSearchEnabled = preference.getBoolean("isRedoLastSearch", true);
			if (isRedoLastSearchEnabled) {
				showRedoSearchDialog();
			}
		}

		TextView visitUsTextView = (TextView) findViewById(R.id.txtview_setting_visit_us);
		visitUsTextView.setTextColor(getResources().getColor(R.color.Pink));
		visitUsTextView.setText(R.string.Visit_Us_Hyper_Link);
		// Making the visit us visible false.
		if (!ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_VISIT_US_URL()) {
			// When disabled, the link is hidden, but the click listener below is still attached.
			visitUsTextView.setVisibility(View.GONE);
		}
		visitUsTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.sendGoogleAnalyticsTrackEvent(HomeScreenActivity.this, "Setting ",
						"Start Visit us Setting", "Visit us Screen",
						null);
				// Opens the configured visit-us URL with ACTION_VIEW, letting the system pick the
				// handler.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigFileData.getInstance().getVisitUsUrl())));

			}
		});

	}

	@Override
	protected void onStart() {
		// Runs on every start and from onConfigurationChanged. It resets the keyword field and the
		// location each time the screen returns.
		super.onStart();

		globalKeywordEditText.clearListSelection();
		// The suggestion adapter is rebuilt so suggestions saved by an earlier search appear.
		globalKeywordEditText.setAdapter(Utils.getJobKeywordSuggestionAdapter(this));
		globalKeywordEditText.setText("");
		// To avoid opening of keyboard on activity load
		hideSoftKeyboard();

		// The base-class helper receives locationText and the default-location string resource.
		setGlobalCurrentLocation(HomeScreenActivity.this, locationText, 0, R.string.Home_Location_Default);

		// Because onStart follows onCreate, this also replaces the location in a filter restored
		// by showRedoSearchDialog before the user answers.
		globalRefineFilterBean.setLocation(MidevioContentProvider.getCurrentSelectedLocation(HomeScreenActivity.this));

	}

	// Refresh the screen state once the configuration changed
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only the onStart work is repeated. Row alignment, bar backgrounds and the table layout
		// set in onCreate keep their earlier values.
		onStart();
	}

	/**
	 * Shows the message in a custom centred white 20-size TextView. Yes opens the results list
	 * with the current filter under "refineSearchFilters", the same key startSearch uses.
	 */
	public void showYNAlertBox(String title, String message) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setTitle(title);
		TextView myMsg = new TextView(this);
		myMsg.setText(message);
		myMsg.setTextColor(getResources().getColor(R.color.White));
		myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		myMsg.setTextSize(20);
		alertbox.setView(myMsg);

		alertbox.setPositiveButton(R.string.Alert_Yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				Intent jobListIntent = new Intent(getApplicationContext(), VacancyListActvity.class);
				jobListIntent.putExtra("refineSearchFilters", globalRefineFilterBean);
				startActivity(jobListIntent);
			}
		});

		alertbox.setNegativeButton(R.string.Alert_No, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// No discards the restored criteria and keeps only the selected location, so later
				// searches do not inherit them.
				globalRefineFilterBean = new FilterBean();
				globalRefineFilterBean.setLocation(MidevioContentProvider.getCurrentSelectedLocation(HomeScreenActivity.this));
				dialog.cancel();
			}
		});

		alertbox.show();

	}

	private void showRedoSearchDialog() {
		// Loads the saved criteria. A null or empty result shows no dialog, and the field keeps
		// that value.
		globalRefineFilterBean = Utils.getJobSearchCriteriaFromPreference(this);
		if (globalRefineFilterBean != null && !globalRefineFilterBean.isEmptyFileds()) {
			StringBuilder alertMsg = new StringBuilder(1);
			// Message lines are keyword, category label, location and formatted posting date. A
			// missing location falls back to the configured country name.
			if (Utils.isValidWord(globalRefineFilterBean.getKeyword())) {
				alertMsg.append(globalRefineFilterBean.getKeyword() + "\n");
			}
			if (globalRefineFilterBean.getCategory() != null
					&& Utils.isValidString(globalRefineFilterBean.getCategory().getVacancyReferenceDisplayValue())) {
				alertMsg.append(globalRefineFilterBean.getCategory().getVacancyReferenceDisplayValue() + "\n");
			}
			if (globalRefineFilterBean.getLocation() != null) {
				// Locality plus country is preferred over the formatted address. For example,
				// keyword "Nurse", no category and locality "Leeds" with country "UK" give
				// "Nurse\nLeeds, UK".
				if (Utils.isValidString(globalRefineFilterBean.getLocation().getLocality())) {
					alertMsg.append(globalRefineFilterBean.getLocation().getLocality() + ", "
							+ globalRefineFilterBean.getLocation().getCountryName());
				}
				else if (Utils.isValidString(globalRefineFilterBean.getLocation().getFormattedAddress())) {
					alertMsg.append(globalRefineFilterBean.getLocation().getFormattedAddress() + "\n");
				}
			}
			else {
				alertMsg.append(ConfigFileData.getInstance().getConfigCountryName() + "\n");
			}
			if (Utils.isValidString(globalRefineFilterBean.getPostingDate())) {
				alertMsg.append(Utils.getFormattedDate(globalRefineFilterBean.getPostingDate()));
			}
			showYNAlertBox(getString(R.string.Job_Search_Redo_Last_Search_Prompt_Title), alertMsg.toString());
		}
	}

	/**
	 * Method to create search criteria and launch the search results screen.
	 */
	public void startSearch() {
		// The keyword field must hold non-blank text. Spaces alone count as blank and show the
		// invalid-criteria toast.
		if (Utils.isValidString(globalKeywordEditText.getText().toString().trim())) {
			// The current filter goes to the base-class keyword saver before the results screen
			// opens with it under "refineSearchFilters".
			saveKeywordSuggestion(globalRefineFilterBean);
			Intent searchResultIntent = new Intent(HomeScreenActivity.this, VacancyListActvity.class);
			searchResultIntent.putExtra("refineSearchFilters", globalRefineFilterBean);
			startActivity(searchResultIntent);
		}
		else {
			Utils.showMidevioToast(this, R.string.Invalid_Search_Criteria);
		}
		// The keyboard is hidden on both paths.
		hideSoftKeyboard();
	}

	/**
	 * Makes the button visible first, then matches the exact, case-sensitive name to set its label
	 * and target screen. An unknown name leaves the button visible with its old text and listener.
	 * A null name throws inside the try and is only logged, after the button has already been
	 * shown.
	 */
	public void sethomeScreenBottomBarActivity(String activityName, Button bottomButton) {

		try {

			bottomButton.setVisibility(View.VISIBLE);
			if (activityName.equals("HomeScreen_Bottom_Job_Search")) {
				bottomButton.setText(R.string.HomeScreen_Bottom_Job_Search);

				bottomButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getApplicationContext(), VacancyReferenceActivity.class));

					}
				});

			}
			else if (activityName.equals("HomeScreen_Bottom_Career_News")) {
				bottomButton.setText(getString(R.string.HomeScreen_Bottom_Career_News));

				bottomButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getApplicationContext(), CareerNewsActivity.class));

					}
				});

			}
			else if (activityName.equals("HomeScreen_Bottom_Branch_Location")) {
				bottomButton.setText(getString(R.string.HomeScreen_Bottom_Branch_Location));

				bottomButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getApplicationContext(), BranchListActivity.class));

					}
				});

			}
			else if (activityName.equals("HomeScreen_Bottom_Favorites")) {
				bottomButton.setText(getString(R.string.HomeScreen_Bottom_Favorite));

				bottomButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getApplicationContext(), FavouriteActivity.class));

					}
				});

			}
			else if (activityName.equals("HomeScreen_Bottom_Videos")) {
				bottomButton.setText(getString(R.string.HomeScreen_Bottom_Videos));

				bottomButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getApplicationContext(), VideoActivity.class));

					}
				});

			}
			else if (activityName.equals("HomeScreen_Bottom_Settings")) {
				bottomButton.setText(getString(R.string.HomeScreen_Bottom_Settings));

				bottomButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getApplicationContext(), SettingActivity.class));

					}
				});

			}
			else if (activityName.equals("HomeScreen_Bottom_Follow_Us")) {
				bottomButton.setText(getString(R.string.HomeScreen_Bottom_Follow_Us));

				bottomButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getApplicationContext(), FollowUsActivity.class));

					}
				});

			}
			else if (activityName.equals("HomeScreen_Bottom_External_Url")) {
				bottomButton.setText(getString(R.string.HomeScreen_Bottom_External_Url));

				bottomButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent externalUrlIntent = new Intent(getApplicationContext(), MidevioWebViewActivity.class);
						// The web screen gets the configured external URL as "shareLink" and its
						// title as "webHeader".
						externalUrlIntent.putExtra("shareLink", ConfigFileData.getInstance().getConfigHomeScreenExternalUrl());
						externalUrlIntent.putExtra("webHeader", getResources().getString(R.string.Home_External_Url_Title));
						startActivity(externalUrlIntent);

					}
				});

			}
			else if (activityName.equals("HomeScreen_Bottom_Saved_Search")) {
				bottomButton.setText(getString(R.string.HomeScreen_Bottom_Saved_Search));
				bottomButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getApplicationContext(), SavedSearchActivity.class));
					}
				});
			}

		}
		catch (Exception e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}
	}

	// Release the global resources used by the application
	@Override
	public void onBackPressed() {
		// super finishes the activity first, then the cleanup below runs.
		super.onBackPressed();

		// Each shared list is cleared before its field is nulled, so any other holder of the same
		// list sees it empty.
		if (getViewedVacancySet() != null) {
			getViewedVacancySet().clear();
			setViewedVacancySet(null);
		}
		if (carrerNewsList != null) {
			carrerNewsList.clear();
			carrerNewsList = null;
		}
		if (youTubeBeans != null) {
			youTubeBeans.clear();
			youTubeBeans = null;
		}
		if (contractTypeReferenceList != null) {
			contractTypeReferenceList.clear();
			contractTypeReferenceList = null;
		}

		// The stored email username and password in the Utils singleton are cleared when leaving
		// the home screen with back.
		Utils.getInstance().setEmailUsername(null);
		Utils.getInstance().setEmailPassword(null);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
