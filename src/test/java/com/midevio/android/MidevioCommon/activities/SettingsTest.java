/*
 * Drives the settings screen under Robolectric, reached from the home screen's SETTINGS button.
 * openSettings builds a SettingActivity from the intent the home screen started. account taps the
 * account row, opens the login screen, fills it only when a user name is given, and submits it.
 * The first test checks that typed names and a signed-in user survive a stop-and-restart cycle,
 * then signs out and follows the history, terms and visit-us links. The second checks that turning
 * off the redo-last-search switch stops the home screen raising its prompt.
 */
package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** J17: the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Reads any TextView-based view, EditText included, as a plain string; the cast throws
	 * ClassCastException if the id names another kind of view.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static ActivityController<SettingActivity> openSettings(Activity home) {
		HomeScreenTest.clickHomeButton(home, "SETTINGS");
		// getNextStartedActivity pops the intent queued by the SETTINGS click, so the activity
		// gets the extras the home screen put in it; setup runs it through create, start and
		// resume and makes it visible.
		return Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
	}

	/** Fills the account screen that the settings opened and taps its button. */
	private static Activity account(Activity settings, String userName, String password) {
		settings.findViewById(R.id.setting_Account_Text_layout).performClick();
		Activity login = AppTestSupport.openNext(settings, "activities.UserAccountLoginActvity");
		// A null user name skips filling the fields, so the button acts on whatever the login
		// screen already shows.
		if (userName != null) {
			((EditText) login.findViewById(R.id.edt_email_username)).setText(userName);
			((EditText) login.findViewById(R.id.edt_email_password)).setText(password);
		}
		login.findViewById(R.id.btn_email_login).performClick();
		// In both the sign-in and the sign-out case the login screen must close itself after the
		// tap; it is returned so callers can still read its fields.
		assertTrue(login.isFinishing());
		return login;
	}

	@Test
	public void theSettingsKeepTheNamesAndTheAccountAndOpenTheirPages() {
		Activity home = AppTestSupport.startHomeScreen();
		ActivityController<SettingActivity> screen = openSettings(home);
		SettingActivity settings = screen.get();
		assertEquals("6.3", text(settings, R.id.txtview_setting_version_number));
		// With no account signed in, the profile row shows the Settings_Login_Unset string instead
		// of a user.
		assertEquals(settings.getString(R.string.Settings_Login_Unset), text(settings, R.id.txtview_setting_profile));

		((EditText) settings.findViewById(R.id.edt_setting_first_name)).setText("Ada");
		((EditText) settings.findViewById(R.id.edt_setting_last_name)).setText("Lovelace");
		account(settings, "ada@example.com", "secret");
		// The assertions below depend on this cycle: the profile row is expected to show the
		// signed-in user only after it, and the names typed before it must survive it.
		screen.pause().stop().restart().resume();
		assertEquals("ada@example.com", text(settings, R.id.txtview_setting_profile));
		assertEquals("Ada Lovelace", text(settings, R.id.edt_setting_first_name) + " " + text(settings, R.id.edt_setting_last_name));

		// The login screen still shows the stored user name, and tapping its button this time
		// signs out, as the unset profile after the next cycle shows.
		Activity signOut = account(settings, null, null);
		assertEquals("ada@example.com", text(signOut, R.id.edt_email_username));
		screen.pause().stop().restart().resume();
		assertEquals(settings.getString(R.string.Settings_Login_Unset), text(settings, R.id.txtview_setting_profile));

		settings.findViewById(R.id.setting_apply_history).performClick();
		// openNext only confirms the history screen was the one started; the activity is not kept.
		AppTestSupport.openNext(settings, "activities.ApplicationHistoryActivity");
		settings.findViewById(R.id.setting_terms_condition).performClick();
		Activity terms = AppTestSupport.openNext(settings, "activities.MidevioWebViewActivity");
		assertEquals(settings.getString(R.string.Terms_And_Condition_Title), text(terms, R.id.title_text));
		settings.findViewById(R.id.txtview_setting_visit_us).performClick();
		// Visit us opens no screen of the app: it fires an ACTION_VIEW intent whose data must
		// equal the URL in ConfigFileData.
		Intent visit = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, visit.getAction());
		assertEquals(ConfigFileData.getInstance().getVisitUsUrl(), visit.getDataString());
	}

	@Test
	public void theHomeScreenOffersTheLastSearchOnlyWhileTheSwitchIsOn() {
		Activity home = AppTestSupport.startHomeScreen();
		((TextView) home.findViewById(R.id.keyword_autoCompleteTextView)).setText("nurse");
		// The search from the home screen records nurse as the last search; waiting for the
		// results' fetch lets it finish before the home screen is opened again.
		home.findViewById(R.id.quick_search_Imageview).performClick();
		BaseActivity results = AppTestSupport.openNext(home, "activities.VacancyListActvity");
		AppTestSupport.waitUntil(results::isGlobalDataFetchingDone);

		// A fresh home screen opened with the switch on raises the redo-last-search prompt,
		// recognised by its title.
		AppTestSupport.open(new Intent(home, HomeScreenActivity.class));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.Job_Search_Redo_Last_Search_Prompt_Title), shadowOf(prompt).getTitle().toString());

		SettingActivity settings = openSettings(home).get();
		settings.findViewById(R.id.toggle_redo_last_search).performClick();
		// The switch keeps its state as a Boolean tag, and one click turns it from on to off.
		assertFalse((Boolean) settings.findViewById(R.id.toggle_redo_last_search).getTag());
		AppTestSupport.open(new Intent(home, HomeScreenActivity.class));
		// assertSame shows no newer dialog was created: the latest is still the earlier prompt, so
		// the home screen opened after switching off asked nothing.
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}
}
