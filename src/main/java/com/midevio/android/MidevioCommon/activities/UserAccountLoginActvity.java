/*
 * Collects a username and password and either stores or removes saved account credentials, or uses
 * them to apply for a vacancy passed in the launching intent. The "from_setting" extra picks the
 * mode: in settings mode a valid submit saves the credentials or removes the profile and finishes;
 * otherwise it starts ApplyJobAsyncTask, which sends the request off the main thread and shows the
 * result. The deleteAccount flag, set by showDeleteProfile and cleared by showSaveProfile and
 * showApplyJob, decides whether the login button saves or removes. backKeyPressed is shared with
 * the task, so a request still running after the user leaves ends in a notification instead of a
 * dialog.
 */
package com.midevio.android.MidevioCommon.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.jsonparser.LegacyJsonParser;
import com.midevio.android.MidevioCommon.jsonparser.VacancyJsonParser;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccountLoginActvity extends BaseActivity {

	/**
	 * Read from the "vacancy" parcelable extra; only the apply path uses its id.
	 */
	private VacancyBean vacancy;
	private Button loginButton;
	private EditText userNameEditText;
	private EditText passwordEditText;
	private CheckBox rememberMe;
	/**
	 * Set by Cancel and Back and reset when a request starts, so it is true in onPostExecute only
	 * if the user left during that request.
	 */
	private boolean backKeyPressed = false;
	private Button cancel;
	private LinearLayout mProgressbarlayout;
	/**
	 * True while the login button acts as sign out, so a settings-mode click removes the stored
	 * profile instead of saving the typed values.
	 */
	private boolean deleteAccount = false;
	/**
	 * Overwritten in onCreate from the intent, where a missing "from_setting" extra gives false
	 * and therefore apply mode.
	 */
	private boolean comingFromSetting = true;

	/**
	 * Method to set the content view and inflate the first layout and
	 * initialize other UI components.
	 * 
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGoogleTrackerPageName("Midevio Profile Job Apply/Save Screen");
		comingFromSetting = getIntent().getBooleanExtra("from_setting", false);
		// A failure while building the screen is only logged, leaving the activity open with
		// whatever views were set up.
		try {
			initAccountLoginScreen();
		} catch (Exception e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}
	}

	/**
	 * Inflates the layout and wires every listener on fresh views. onConfigurationChanged calls it
	 * again, so all view fields are reassigned to the new views each time.
	 */
	private void initAccountLoginScreen() {
		setScreenWithTitle(R.layout.account_info, getString(R.string.Login_Title));

		mProgressbarlayout = (LinearLayout) findViewById(R.id.login_progress_bar);
		rememberMe = (CheckBox) findViewById(R.id.remember_me_check);
		TextView profileAvailableTextView = (TextView) findViewById(R.id.text_profile_available);
		Linkify.addLinks(profileAvailableTextView, Linkify.ALL);

		vacancy = getIntent().getParcelableExtra("vacancy");

		loginButton = (Button) findViewById(R.id.btn_email_login);
		loginButton.setBackgroundResource(R.drawable.selector_login_button);
		loginButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both keyboards are hidden before validation, so they close even when the toast
				// for missing input is shown.
				getInputMethodManager().hideSoftInputFromWindow(userNameEditText.getWindowToken(), 0);
				getInputMethodManager().hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
				if (Utils.isCredentialEntered(userNameEditText.getText().toString().trim(), passwordEditText.getText().toString().trim())) {
					if (comingFromSetting) {
						// In settings mode a valid submit removes the profile when sign-out mode
						// is active, otherwise saves the typed pair, and both cases finish the
						// screen.
						if (deleteAccount) {
							Utils.removeUserProfileWithToggle(UserAccountLoginActvity.this);
						} else {
							Utils.saveUserCredentials(UserAccountLoginActvity.this, userNameEditText.getText().toString(),
									passwordEditText.getText().toString());
							Utils.setAccountCredential(UserAccountLoginActvity.this);
						}
						finish();
					} else {
						startApplyAsyncTask();
					}

				} else {
					Utils.showMidevioToast(UserAccountLoginActvity.this, R.string.Settings_Credential_Alert);
				}
			}
		});
		userNameEditText = (EditText) findViewById(R.id.edt_email_username);
		userNameEditText.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the touch continue to the EditText, so focus and normal
				// cursor placement still happen.
				userNameEditText.setCursorVisible(true);
				return false;
			}
		});

		try {
			// Pre-fills only the username, and only when a wrong-credential state and valid stored
			// credentials are both reported.
			if (Utils.getInstance().isUserCredentialWrong()) {
				if (Utils.isValidLoginCredentails())
					userNameEditText.setText(Utils.getInstance().getEmailUsername());
			}
		} catch (Exception e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}
		passwordEditText = (EditText) findViewById(R.id.edt_email_password);
		passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// && binds tighter than ||, so this holds for the Search or Done actions, or for
				// any event whose key code is Enter when an event is supplied.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || event != null
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					if (Utils.isCredentialEntered(userNameEditText.getText().toString().trim(), passwordEditText.getText().toString())) {
						getInputMethodManager().hideSoftInputFromWindow(userNameEditText.getWindowToken(), 0);
						getInputMethodManager().hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
						// In settings mode the keyboard action always saves the typed credentials
						// and finishes; it does not consult deleteAccount as the button click
						// does.
						if (comingFromSetting) {
							Utils.saveUserCredentials(getBaseContext(), userNameEditText.getText().toString(), passwordEditText
									.getText().toString());
							Utils.setAccountCredential(UserAccountLoginActvity.this);
							finish();
						} else {
							startApplyAsyncTask();
						}
					} else {
						getInputMethodManager().hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
						Utils.showMidevioToast(UserAccountLoginActvity.this, R.string.Settings_Credential_Alert);
						// Returning false tells the framework the action was not handled, after
						// the toast has been shown.
						return false;
					}
				}
				// Also returned for actions other than the three accepted ones, which consumes
				// them.
				return true;
			}

		});

		cancel = (Button) findViewById(R.id.btn_title_one);
		cancel.setVisibility(View.VISIBLE);
		cancel.setText(getResources().getString(R.string.Global_Cancel));
		cancel.setBackgroundResource(R.drawable.selector_global_cancel_button);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Marks that the user left, so a request still in flight reports through a
				// notification.
				backKeyPressed = true;
				getInputMethodManager().hideSoftInputFromWindow(userNameEditText.getWindowToken(), 0);
				getInputMethodManager().hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
				finish();

			}
		});
		// Settings mode with stored credentials opens in sign-out mode; without them the
		// remember-me box is hidden and the button becomes Save.
		if (comingFromSetting) {
			if (Utils.isUserCredentialExist(this)) {
				showDeleteProfile();
			} else {
				rememberMe.setVisibility(View.GONE);
				loginButton.setBackgroundResource(R.drawable.selector_global_save_button);
				loginButton.setText(getResources().getString(R.string.Global_Save));
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Keeps the soft keyboard closed when the screen first appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Values are read before initAccountLoginScreen replaces the views and are written back
		// only if non-empty. Both come back trimmed, so " pw " returns as "pw".
		String username = userNameEditText.getText().toString().trim();
		String password = passwordEditText.getText().toString().trim();
		initAccountLoginScreen();
		if (username != null && !username.equals("")) {
			userNameEditText.setText(username);
		}
		if (password != null && !password.equals("")) {
			passwordEditText.setText(password);
		}
		userNameEditText.setCursorVisible(false);
		passwordEditText.setCursorVisible(false);

		// The new progress layout starts in its layout default, so it is shown or hidden again
		// from the shared fetching flag, which the running task sets to false.
		if (isGlobalDataFetchingDone()) {
			mProgressbarlayout.setVisibility(View.GONE);
		} else {
			mProgressbarlayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Background Async Task to Apply for a vacancy in Midevio
	 */
	private class ApplyJobAsyncTask extends AsyncTask<Void, Integer, Void> {

		/**
		 * Filled by doInBackground and read in onPostExecute; null means no usable response.
		 */
		private JSONObject jobApplyResponse;

		/**
		 * Claims a global single-task slot. If another task already holds it, this one cancels
		 * itself, so doInBackground skips the request and AsyncTask delivers onCancelled instead
		 * of onPostExecute, leaving the slot to its owner.
		 */
		public ApplyJobAsyncTask(Context context) {

			if (getGlobalSingleAsyncTask() == null) {
				setGlobalSingleAsyncTask(this);
			} else {
				this.cancel(true);

			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Marks a fetch in progress so a configuration change during the request keeps the
			// progress bar visible.
			setGlobalDataFetchingDone(false);
			rememberMe.setClickable(false);
			// Clears any earlier Back or Cancel so only one during this request leads to a
			// notification.
			backKeyPressed = false;
			setLoginFailed(false);
			mProgressbarlayout.setVisibility(View.VISIBLE);
			Utils.sendGoogleAnalyticsTrackEvent(UserAccountLoginActvity.this, "Midevio Profile",
					"Midevio Profile Apply",
					"Applied Job ID : " + vacancy.getId(), null);
			// Blocks repeated submits until onPostExecute re-enables the button.
			loginButton.setClickable(false);
			getInputMethodManager().hideSoftInputFromWindow(userNameEditText.getWindowToken(), 0);
			getInputMethodManager().hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (!isCancelled()) {
				jobApplyResponse = VacancyJsonParser.getInstance().getApplyResponse(vacancy.getId(), userNameEditText.getText().toString(),
						passwordEditText.getText().toString(), UserAccountLoginActvity.this);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Three outcomes: with a response, a notification if the user left or a dialog
			// otherwise; with none and the parser's timeout flag set, a no-connection alert; any
			// other failure, a service-unavailable alert.
			if (jobApplyResponse != null) {
				mProgressbarlayout.setVisibility(View.GONE);

				if (backKeyPressed) {
					Utils.showApplyNotification(jobApplyResponse, UserAccountLoginActvity.this, vacancy, rememberMe);
				} else {
					Utils.showApplyAlertDialog(UserAccountLoginActvity.this, jobApplyResponse, vacancy, rememberMe);
				}
			} else if (LegacyJsonParser.networkTimeOutFlag) {
				Utils.showNoConnectionAlertDialog(UserAccountLoginActvity.this);
			} else {
				Utils.showAlertDialog(UserAccountLoginActvity.this, getString(R.string.Service_Error),
						getString(R.string.Service_Unavilable), true);

			}
			loginButton.setClickable(true);
			rememberMe.setClickable(true);
			// Freeing the slot lets the next ApplyJobAsyncTask claim it instead of cancelling
			// itself.
			setGlobalSingleAsyncTask(null);

			setGlobalDataFetchingDone(true);

		}

	}

	private void startApplyAsyncTask() {

		// Without connectivity only an alert is shown and no task is created.
		if (Utils.checkNetworkConnectivity(UserAccountLoginActvity.this)) {
			new ApplyJobAsyncTask(UserAccountLoginActvity.this).execute();
		} else {
			Utils.showAlertDialog(UserAccountLoginActvity.this, null,
					UserAccountLoginActvity.this.getString(R.string.No_Connection_Error_Message), true);
		}

	}

	/**
	 * Sets the button mode from the current fields. Either field blank: sign-out when
	 * deleteAccount is set and the stored values match the fields, otherwise the button is made
	 * unclickable. Fields equal to the stored Utils username and password: sign-out styling. Any
	 * other input: Save in settings mode, Sign In otherwise. For example, stored "a"/"b" with
	 * typed "a"/"b" gives sign out.
	 */
	public synchronized void enableLoginButton() throws JSONException {
		SharedPreferences sharedPreferences = getSharedPreferences("user_profile", MODE_PRIVATE);
		if ("".equals(userNameEditText.getText().toString().trim()) || "".equals(passwordEditText.getText().toString().trim())) {
			if (deleteAccount
					&& (sharedPreferences.getString("login_name", null).equals(userNameEditText.getText()
							.toString().trim()) && sharedPreferences.getString("login_pass", null).equals(
							passwordEditText.getText().toString().trim()))) {
				showDeleteProfile();
			} else {
				loginButton.setClickable(false);
			}
		}

		else if (!"".equals(Utils.getInstance().getEmailUsername()) && !"".equals(Utils.getInstance().getEmailPassword())
				&& Utils.getInstance().getEmailUsername().equals(userNameEditText.getText().toString().trim())
				&& Utils.getInstance().getEmailPassword().equals(passwordEditText.getText().toString())) {
			deleteAccount = true;
			loginButton.setText(getResources().getString(R.string.Login_Sign_Out));
			loginButton.setBackgroundResource(R.drawable.account_info_delete_button_border);
			if (Utils.getInstance().isLargeScreenDevice()) {
				// setPadding takes pixels, so these values are not scaled by screen density.
				loginButton.setPadding(25, 10, 25, 10);
			} else {
				loginButton.setPadding(15, 5, 15, 5);
			}
			loginButton.setTextColor(Color.BLACK);
			loginButton.setClickable(true);
		} else {
			if (comingFromSetting) {
				showSaveProfile();
			} else {
				showApplyJob();
			}
		}
	}

	/**
	 * Method to handle the back or return key device.
	 */
	@Override
	public void onBackPressed() {
		// The flag is set after super has already started finishing; a running task still reads it
		// in onPostExecute.
		super.onBackPressed();
		getInputMethodManager().hideSoftInputFromWindow(userNameEditText.getWindowToken(), 0);
		getInputMethodManager().hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
		backKeyPressed = true;
	}

	// Show delete profile button
	public void showDeleteProfile() {
		rememberMe.setVisibility(View.GONE);
		SharedPreferences sharedPreferences = getSharedPreferences("user_profile", MODE_PRIVATE);
		deleteAccount = true;
		loginButton.setText(getResources().getString(R.string.Login_Sign_Out));
		loginButton.setBackgroundResource(R.drawable.selector_delete_account_info_button);
		loginButton.setTextColor(Color.BLACK);
		loginButton.setClickable(true);
		userNameEditText.setEnabled(false);
		passwordEditText.setEnabled(false);
		if (Utils.getInstance().isLargeScreenDevice()) {
			loginButton.setPadding(25, 10, 25, 10);
		} else {
			loginButton.setPadding(15, 5, 15, 5);
		}
		// Checked first so a missing key leaves the field untouched; the decode then reads it with
		// an empty-string default.
		if (Utils.isValidString(sharedPreferences.getString("login_name", null))) {
			try {
				userNameEditText.setText(new String(Base64.decode(
						sharedPreferences.getString("login_name", ""), Base64.DEFAULT), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
			}
		}
		if (Utils.isValidString(sharedPreferences.getString("login_pass", null))) {
			try {
				passwordEditText.setText(new String(Base64.decode(
						sharedPreferences.getString("login_pass", ""), Base64.DEFAULT), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
			}
		}
		userNameEditText.setCursorVisible(false);
		passwordEditText.setCursorVisible(false);
	}

	/**
	 * Returns to save mode with editable fields; clearing deleteAccount makes the next
	 * settings-mode click save.
	 */
	public void showSaveProfile() {
		loginButton.setText(getResources().getString(R.string.Global_Save));
		loginButton.setClickable(true);
		loginButton.setBackgroundResource(R.drawable.account_info_save_button_normal_border);
		loginButton.setTextColor(Color.WHITE);
		userNameEditText.setEnabled(true);
		passwordEditText.setEnabled(true);
		if (Utils.getInstance().isLargeScreenDevice()) {
			loginButton.setPadding(40, 10, 40, 10);
		} else {
			loginButton.setPadding(25, 5, 25, 5);
		}
		deleteAccount = false;
	}

	/**
	 * Apply-mode button state; clearing deleteAccount keeps a submit from being treated as sign
	 * out.
	 */
	public void showApplyJob() {
		loginButton.setText(getResources().getString(R.string.Login_Sign_In));
		loginButton.setClickable(true);
		loginButton.setBackgroundResource(R.drawable.selector_login_button);
		userNameEditText.setEnabled(true);
		passwordEditText.setEnabled(true);
		if (Utils.getInstance().isLargeScreenDevice()) {
			loginButton.setPadding(40, 10, 40, 10);
		} else {
			loginButton.setPadding(25, 5, 25, 5);
		}
		deleteAccount = false;
	}
}
