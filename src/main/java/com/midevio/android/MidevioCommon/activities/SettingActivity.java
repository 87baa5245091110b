/*
 * Runs the settings screen, with all of its state kept in the private SharedPreferences file
 * "user_profile". onCreate shows or hides sections according to ConfigFileData flags and wires
 * rows that start other activities or open the visit-us URL. It also wires a spinner that
 * schedules or cancels a repeating alarm for NotificationService and a toggle for redoing the last
 * search. Each choice is committed at once. onStart fills the login label and the name fields from
 * Base64-encoded preference values, and onStop writes the edited names back through saveUserName.
 * Names therefore persist only when the activity stops.
 */
package com.midevio.android.MidevioCommon.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.services.NotificationService;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

public class SettingActivity extends BaseActivity {
	private EditText userFirstName, userLastName;
	/**
	 * Assigned in onCreate before any listener can fire; onStart, onStop and every handler read
	 * it, so those calls depend on that order.
	 */
	private SharedPreferences userProfile;
	/**
	 * Assigned only when the redo-search flag is on; its view tag holds the current Boolean state
	 * that the click handler flips.
	 */
	private ImageView redoLastSearch;
	private TextView visitUsTextView;
	/**
	 * Rebuilt by the spinner listener on each selection it does not skip, so cancel and
	 * setRepeating act on the same PendingIntent.
	 */
	private PendingIntent pendingIntent = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGoogleTrackerPageName("Settings Screen");
		setScreenWithTitle(R.layout.setting_screen, getString(R.string.Settings_Title));

		LinearLayout notification_layout = (LinearLayout) findViewById(R.id.setting_notification_layout);
		if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_NOTIFICATION())
			notification_layout.setVisibility(LinearLayout.VISIBLE);
		else
			notification_layout.setVisibility(LinearLayout.GONE);

		userProfile = getSharedPreferences("user_profile", Activity.MODE_PRIVATE);

		userFirstName = (EditText) findViewById(R.id.edt_setting_first_name);
		// Touching the first-name field reveals the cursor in both fields, which onStart and the
		// Done action hide. Returning false lets the EditText still handle the touch for focus and
		// cursor placement.
		userFirstName.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				userFirstName.setCursorVisible(true);
				userLastName.setCursorVisible(true);
				return false;
			}
		});
		userLastName = (EditText) findViewById(R.id.edt_setting_last_name);
		userLastName.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				userLastName.setCursorVisible(true);
				return false;
			}
		});
		// Done on the last-name field hides both cursors and the keyboard. The listener returns
		// true for every action, not only Done, so each IME action is reported as consumed.
		userLastName.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					userFirstName.setCursorVisible(false);
					userLastName.setCursorVisible(false);
					getInputMethodManager().hideSoftInputFromWindow(userLastName.getWindowToken(), 0);
				}
				return true;
			}
		});

		// When the profile flag is off, the listener is never set and the whole account-setting
		// container is hidden instead.
		if (ConfigFileData.getInstance().isConfigShowSettingUserProfile()) {
			RelativeLayout accountSettings = (RelativeLayout) findViewById(R.id.setting_Account_Text_layout);
			accountSettings.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Utils.sendGoogleAnalyticsTrackEvent(SettingActivity.this, "Setting ",
												  		"Start Account Setting", "Account Setting", null);
					Intent userLogin = new Intent();
					userLogin.setClass(getBaseContext(), UserAccountLoginActvity.class);
					userLogin.putExtra("from_setting", true);
					startActivity(userLogin);
				}
			});
		} else {
			findViewById(R.id.profile_account_setting).setVisibility(RelativeLayout.GONE);
		}
		setGlobalLocationLayout("Setting ", "Start location setting", "Start location screen", null, null, true, null);

		RelativeLayout history = (RelativeLayout) findViewById(R.id.setting_apply_history);
		history.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Utils.sendGoogleAnalyticsTrackEvent(SettingActivity.this,"Setting ",
											  		"Start Application History", null, null);

				startActivity(new Intent(SettingActivity.this
						.getApplicationContext(), ApplicationHistoryActivity.class));
			}
		});

		RelativeLayout termscondition = (RelativeLayout) findViewById(R.id.setting_terms_condition);
		termscondition.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any exception while building or starting the web-view intent is logged instead
				// of ending the activity.
				try {
					Utils.sendGoogleAnalyticsTrackEvent(SettingActivity.this, "Setting ",
												  		"Terms and condition", "Terms and condition", null);
					Intent intent = new Intent(SettingActivity.this.getApplicationContext(), MidevioWebViewActivity.class);
					intent.putExtra("webHeader", getString(R.string.Terms_And_Condition_Title));
					intent.putExtra("htmlString", getResources().getString(R.string.Terms_And_Condition_Message));
					startActivity(intent);
				} catch (Exception e) {
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
				}
			}
		});

		// Hides the keyboard for both name fields before leaving, so it does not stay open over
		// the previous screen.
		setScreenTopButtons(new OnClickListener() {
			public void onClick(View v) {
				getInputMethodManager().hideSoftInputFromWindow(userFirstName.getWindowToken(), 0);
				getInputMethodManager().hideSoftInputFromWindow(userLastName.getWindowToken(), 0);
				onBackPressed();
			}
		}, 0, null);

		visitUsTextView = (TextView) findViewById(R.id.txtview_setting_visit_us);
		visitUsTextView.setTextColor(getResources().getColor(R.color.Blue));
		visitUsTextView.setText(R.string.Visit_Us_Hyper_Link);
		// Only the visibility depends on the flag; the click listener below is attached in both
		// cases.
		if (!ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_VISIT_US_URL_ON_SETTINGS())
			visitUsTextView.setVisibility(TextView.GONE);
		visitUsTextView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Utils.sendGoogleAnalyticsTrackEvent(SettingActivity.this,"Setting ","Start Visit us Setting",
											  		"Visit us Screen", null);

				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigFileData.getInstance().getVisitUsUrl())));
			}
		});

		Spinner s = (Spinner) findViewById(R.id.ServiceRepeater);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.repeat_array, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// The spinner id is the stored frequency code: 0 turns notifications off, and 1 to 4 mean
		// intervals of 1, 6, 12 and 24 hours.
		s.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				long Duration = 0;
				// FLAG_NO_CREATE returns null when no matching PendingIntent exists. This skips
				// rescheduling only when the chosen code equals the stored one and an alarm intent
				// already exists, as on the selection fired by setSelection below.
				if (id == userProfile.getLong("NotificationFrequency", 0) && PendingIntent.getService(SettingActivity.this, 0,
						new Intent(SettingActivity.this, NotificationService.class), PendingIntent.FLAG_NO_CREATE) != null)
					return;
				// Uses the same request code 0 and the same NotificationService intent as the
				// check above, so cancel and setRepeating match the earlier alarm.
				pendingIntent = PendingIntent.getService(SettingActivity.this, 0, new Intent(SettingActivity.this, NotificationService.class), 0);
				final AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());

				// With an ArrayAdapter the id equals the position, so the cast to int selects the
				// case directly. An id with no case leaves Duration at 0.
				switch ((int) id) {
				// Code 0 cancels the alarm, stores 0 and returns before any alarm is scheduled.
				case 0:
					if (pendingIntent != null)
						alarmManager.cancel(pendingIntent);
					setNotificationFrequency(0);
					return;
				case 1:
					Duration = 1;
					break;
				case 2:
					Duration = 6;
					break;
				case 3:
					Duration = 12;
					break;
				case 4:
					Duration = 24;
					break;
				}

				// The first alarm fires one interval from now. For id 2, that is now plus 6 hours,
				// then every 6 * 3600 * 1000 = 21,600,000 ms. Duration is a long, so the product
				// is computed in long.
				calendar.add(Calendar.HOUR, (int) Duration);

				if (pendingIntent != null)
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), (Duration * 3600 * 1000), pendingIntent);

				// Stores the code rather than the hours, so the check above and setSelection below
				// can compare it with a spinner id.
				setNotificationFrequency(id);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		s.setAdapter(adapter);
		// The adapter must be set before this call. Restoring the stored code fires
		// onItemSelected, which the early-return check turns into a no-op when the alarm already
		// exists.
		s.setSelection((int) userProfile.getLong("NotificationFrequency", 0));
		if (ConfigFileData.getInstance().isConfigBoolRedoSearch()) {
			redoLastSearch = (ImageView) findViewById(R.id.toggle_redo_last_search);
			redoLastSearch.setBackgroundResource(R.drawable.toggle_off);
			redoLastSearch.setTag(false);
			// An absent key counts as true, so the toggle starts on until the user turns it off.
			if (userProfile.getBoolean("isRedoLastSearch", true)) {
				redoLastSearch.setBackgroundResource(R.drawable.toggle_on);
				redoLastSearch.setTag(true);
			}
			redoLastSearch.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if ((Boolean) redoLastSearch.getTag()) {
						redoLastSearch.setBackgroundResource(R.drawable.toggle_off);
						redoLastSearch.setTag(false);
					} else {
						redoLastSearch.setBackgroundResource(R.drawable.toggle_on);
						redoLastSearch.setTag(true);
					}
					// Persists the new state on every click, not only when the activity stops.
					setRedoLastSearch((Boolean) redoLastSearch.getTag());
				}
			});
		} else {
			((RelativeLayout) findViewById(R.id.setting_redo_last_search_layout)).setVisibility(RelativeLayout.GONE);

			// With the feature hidden, the stored value is forced to false each time the screen is
			// created.
			setRedoLastSearch(false);
		}
		
		// The versionName comes from the package manager; a NameNotFoundException is only logged,
		// leaving the label unchanged.
		try {
			TextView versionNumber = (TextView) findViewById(R.id.txtview_setting_version_number);
			versionNumber.setText(getBaseContext().getPackageManager().getPackageInfo(getBaseContext().getPackageName(), 0).versionName);

		} catch (PackageManager.NameNotFoundException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			// login_name holds Base64 of UTF-8 bytes. Any failure, such as malformed Base64, is
			// caught and logged, and the label keeps its layout text.
			if (Utils.isUserCredentialExist(SettingActivity.this)) {
				((TextView) findViewById(R.id.txtview_setting_profile)).setText(new String(Base64.decode(userProfile.getString("login_name", ""), Base64.DEFAULT),"utf-8"));
			} else {
				((TextView) findViewById(R.id.txtview_setting_profile)).setText(getResources().getString(R.string.Settings_Login_Unset));
			}
		} catch (Exception e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}

		// null marks a name that could not be decoded. An absent key decodes from "" to an empty
		// string, not null, so the field is then set to empty text.
		final String DEFAULT_NAME_VALUE = null;
		String savedFirstName = DEFAULT_NAME_VALUE;
		try {
			savedFirstName = new String(Base64.decode(userProfile.getString("user_first_name", ""), Base64.DEFAULT), "utf-8");
		} catch (UnsupportedEncodingException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		} catch (NullPointerException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}

		String savedLastName = DEFAULT_NAME_VALUE;
		try {
			savedLastName = new String(Base64.decode(userProfile.getString("user_last_name", ""), Base64.DEFAULT), "utf-8");
		} catch (UnsupportedEncodingException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		} catch (NullPointerException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}

		// A null name leaves the field's current text and cursor as they are.
		if (savedFirstName != null) {
			userFirstName.setText(savedFirstName);
			userFirstName.setCursorVisible(false);
		}

		if (savedLastName != null) {
			userLastName.setText(savedLastName);
			userLastName.setCursorVisible(false);
		}
		// Keeps the keyboard hidden when the screen reappears, matching the hidden cursors.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/**
	 * Reads the stored names back with the same decoding as onStart, then writes each new name.
	 * Every branch stores the trimmed name as UTF-8 bytes in Base64 with the DEFAULT flag, which
	 * appends a newline: "Ann" becomes "QW5u\n".
	 */
	private void saveUserName(String firstName, String lastName) {
		final String DEFAULT_NAME_VALUE = null;
		String savedFirstName = DEFAULT_NAME_VALUE;
		try {
			savedFirstName = new String(Base64.decode(userProfile.getString("user_first_name", ""), Base64.DEFAULT), "utf-8");
		} catch (UnsupportedEncodingException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		} catch (NullPointerException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}

		String savedLastName = DEFAULT_NAME_VALUE;
		try {
			savedLastName = new String(Base64.decode(userProfile.getString("user_last_name", ""), Base64.DEFAULT), "utf-8");
		} catch (UnsupportedEncodingException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		} catch (NullPointerException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}

		Editor editor = userProfile.edit();

		try {
			// != compares against the null sentinel by reference. A differing stored value is
			// removed before the put, while the else branch writes the same encoded value.
			if (savedFirstName != DEFAULT_NAME_VALUE && !savedFirstName.trim().equals(firstName.trim())) {
				editor.remove("user_first_name");
				editor.putString("user_first_name", Base64.encodeToString(firstName.trim().getBytes("utf-8"), Base64.DEFAULT));
			} else {
				editor.putString("user_first_name", Base64.encodeToString(firstName.trim().getBytes("utf-8"), Base64.DEFAULT));
			}

			if (savedLastName != DEFAULT_NAME_VALUE && !savedLastName.trim().equals(lastName.trim())) {
				editor.remove("user_last_name");
				editor.putString("user_last_name", Base64.encodeToString(lastName.trim().getBytes("utf-8"), Base64.DEFAULT));
			} else {
				editor.putString("user_last_name", Base64.encodeToString(lastName.trim().getBytes("utf-8"), Base64.DEFAULT));
			}

		} catch (Exception e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		} finally {
			// commit writes synchronously, so the names are on disk before onStop returns.
			editor.commit();
		}

	}

	/**
	 * Called from the spinner listener with the selected id, which later drives both setSelection
	 * and the skip check.
	 */
	private void setNotificationFrequency(long id) {
		Editor editor = userProfile.edit();
		editor.putLong("NotificationFrequency", id);
		editor.commit();
	}

	private void setRedoLastSearch(boolean redoLastSearch) {
		Editor editor = userProfile.edit();
		editor.putBoolean("isRedoLastSearch", redoLastSearch);
		editor.commit();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The names are trimmed here and again inside saveUserName, so stray spaces are never
		// stored.
		saveUserName(userFirstName.getText().toString().trim(), userLastName.getText().toString().trim());
	}

	@Override
	public void onBackPressed() {
		// Runs the default back behaviour first, then hides the keyboard for both fields and calls
		// finish explicitly.
		super.onBackPressed();
		getInputMethodManager().hideSoftInputFromWindow(userFirstName.getWindowToken(), 0);
		getInputMethodManager().hideSoftInputFromWindow(userLastName.getWindowToken(), 0);
		finish();
	}

}
