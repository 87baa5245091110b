/*
 * Runs the job application journey against the replacement server: start the home screen, search a
 * keyword, open the first job's detail, tap Apply, then apply by e-mail link, with stored
 * credentials or through the login screen. The static helpers are meant to be chained in that
 * order (openFirstJob, then tapApply, then nextDialog and assertDialog), and they are
 * package-private so other tests in the package can reuse them. The tests share two pieces of app
 * state: the credentials kept by Utils, which the test seeds through storeCredentials, and the
 * applied-history table of MidevioContentProvider. After every successful apply,
 * assertAppliedToday checks that table, and after every refused apply the tests check that it is
 * still empty.
 */
package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J12: applying for a job from its detail screen, by e-mail link or with the profile. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

	/** The candidate account of the replacement server (stubs/server/data/users.json). */
	static final String USER = "jane.doe@example.com", PASSWORD = "Secret-123";

	/** Searches the keyword from the home screen and opens the detail of the first job found. */
	static JobDetailActivity openFirstJob(Activity home, String keyword) {
		((TextView) home.findViewById(R.id.keyword_autoCompleteTextView)).setText(keyword);
		// Tapping the search icon starts the results screen. openNext checks that it is
		// VacancyListActvity before building it.
		home.findViewById(R.id.quick_search_Imageview).performClick();
		final VacancyListActvity results = AppTestSupport.openNext(home, "activities.VacancyListActvity");
		// The results list carries a header row at position 0, so the first job sits at position
		// 1. For that reason the wait needs a count above one, not just an adapter.
		AppTestSupport.waitUntil(() -> results.vacancyListView.getAdapter() != null && results.vacancyListView.getCount() > 1);
		// Clicks position 1 with id 1. No row view is passed, because the click listener is only
		// expected to need the position.
		results.vacancyListView.performItemClick(null, 1, 1);
		return AppTestSupport.openNext(results, "activities.JobDetailActivity");
	}

	/** Waits until the job detail is loaded and taps its Apply button. */
	static ApplyThemeActivity tapApply(final JobDetailActivity detail) {
		// The right title button is Apply. Its turning visible is the sign that the detail has
		// loaded, and only then may it be tapped.
		AppTestSupport.waitUntil(() -> detail.getTitleRightButton().getVisibility() == View.VISIBLE);
		detail.getTitleRightButton().performClick();
		return AppTestSupport.openNext(detail, "activities.ApplyThemeActivity");
	}

	/** Taps the home screen button of that configured name and opens the screen it starts. */
	static <T extends Activity> T openHomeButton(Activity home, String buttonName, String screen) {
		// Maps the button's index in the configured list onto the grid, which is filled row by
		// row.
		TableLayout grid = (TableLayout) home.findViewById(R.id.home_table_layout);
		int index = 0;
		// The name must be configured: the loop stops only on a match.
		while (!buttonName.equals(ConfigFileData.getInstance().getHomePageButtonsList().get(index).getButtonName())) {
			index++;
		}
		// The column count is read from the first row, which assumes every row is as wide. For
		// example, with 3 columns, index 4 falls in row 1, column 1.
		int columns = ((TableRow) grid.getChildAt(0)).getChildCount();
		((TableRow) grid.getChildAt(index / columns)).getChildAt(index % columns).performClick();
		return AppTestSupport.openNext(home, screen);
	}

	/** Waits for a dialog other than the one given, and returns it. */
	static AlertDialog nextDialog(final AlertDialog previous) {
		// Requiring a dialog other than previous lets a test wait for a second dialog while the
		// first is still the latest one shown. Passing null accepts any dialog.
		AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog() != previous);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Checks the title and message of a dialog against string resources. */
	static void assertDialog(Activity screen, int title, int message, AlertDialog dialog) {
		// The shadow returns the title and message as set on the dialog, and these are compared as
		// text with the resource strings.
		assertEquals(screen.getString(title), shadowOf(dialog).getTitle().toString());
		assertEquals(screen.getString(message), shadowOf(dialog).getMessage().toString());
	}

	/** Credentials stored by an earlier run of the app (the settings account screen stores them so). */
	static void storeCredentials(String user, String password) {
		// Saving through the app's own Utils lets later screens find the credentials just as they
		// would after a real earlier run.
		Utils.saveUserCredentials(RuntimeEnvironment.getApplication(), user, password);
	}

	/** The only applied job of the history, checked for its date (today) and way. */
	static VacancyBean assertAppliedToday(Context context, boolean byEmail, boolean byProfile) {
		// Exactly one entry is required, so this helper fits only tests that apply once on a
		// freshly started app.
		List<VacancyBean> applied = MidevioContentProvider.getAppliedHistoryList(context);
		assertEquals(1, applied.size());
		// The expected date is today formatted with the app's own DATE_FORMATTER, so both sides
		// share one format.
		assertEquals(MidevioConstants.DATE_FORMATTER.format(new Date()), applied.get(0).getAppliedDate());
		assertEquals(byEmail, applied.get(0).isEmailApplyFlag());
		assertEquals(byProfile, applied.get(0).isProfileApplyFlag());
		return applied.get(0);
	}

	/**
	 * The keyword "paediatric" leads to job 1002, which the mail text and the history are checked
	 * against.
	 */
	@Test
	public void applyByEmailLinkSendsTheJobLinkAndRecordsTheApplication() {
		ApplyThemeActivity apply = tapApply(openFirstJob(AppTestSupport.startHomeScreen(), "paediatric"));

		// The send-link button starts a chooser for a result. The mail intent itself sits inside
		// the chooser's EXTRA_INTENT.
		apply.findViewById(R.id.btn_job_sendlink_alert).performClick();
		Intent chooser = shadowOf(apply).getNextStartedActivityForResult().intent;
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Job application", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Paediatric Nurse (reference MED-1002)"));
		// The text ends with the job's page link on the replacement server, built from job id
		// 1002.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://127.0.0.1:8089/pages/job?id=1002"));

		// Handing RESULT_OK back as the chooser's result is what records the application and
		// closes the screen, and the test checks both.
		shadowOf(apply).receiveResult(chooser, Activity.RESULT_OK, null);
		assertTrue(apply.isFinishing());
		assertEquals("1002", assertAppliedToday(apply, true, false).getId());
	}

	@Test
	public void storedCredentialsApplyAtOnceAfterAFreshStart() {
		storeCredentials(USER, PASSWORD);
		// Resetting the Utils singleton's in-memory user name and password leaves the stored pair
		// as the only credentials, as after a fresh start.
		Utils.getInstance().setEmailUsername("");
		Utils.getInstance().setEmailPassword("");
		ApplyThemeActivity apply = tapApply(openFirstJob(AppTestSupport.startHomeScreen(), "radiographer"));

		apply.findViewById(R.id.btn_job_apply_alert).performClick();
		AlertDialog dialog = nextDialog(null);
		// No login screen is started, because the stored credentials suffice for an immediate
		// apply.
		assertNull(shadowOf(apply).getNextStartedActivity());
		assertDialog(apply, R.string.Job_Details_Apply_Successful_Title, R.string.Job_Details_Apply_Successful_Message, dialog);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitUntil(apply::isFinishing);
		// The first "radiographer" job is 1006, and it is recorded as applied by profile, not by
		// e-mail.
		assertEquals("1006", assertAppliedToday(apply, false, true).getId());
	}

	@Test
	public void withoutCredentialsTheLoginScreenRefusesAnEmptyFieldAndWrongOnesAndRemembersGoodOnes() {
		ApplyThemeActivity apply = tapApply(openFirstJob(AppTestSupport.startHomeScreen(), "radiographer"));
		apply.findViewById(R.id.btn_job_apply_alert).performClick();
		UserAccountLoginActvity login = AppTestSupport.openNext(apply, "activities.UserAccountLoginActvity");
		TextView user = (TextView) login.findViewById(R.id.edt_email_username);
		TextView password = (TextView) login.findViewById(R.id.edt_email_password);

		user.setText(USER);
		login.findViewById(R.id.btn_email_login).performClick();
		// With the password empty, only a toast appears. No request is made, so no dialog follows.
		assertEquals(login.getString(R.string.Settings_Credential_Alert), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		password.setText("wrong");
		login.findViewById(R.id.btn_email_login).performClick();
		// The server refuses the wrong password and the login screen shows the authentication
		// error dialog.
		AlertDialog refused = nextDialog(null);
		assertDialog(login, R.string.Profile_Error, R.string.Authentication_Error, refused);
		refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the looper lets the dismissal run before the dialog and the screen are checked.
		shadowOf(Looper.getMainLooper()).idle();
		// After a refusal the login screen stays open for another try, and nothing is recorded.
		assertFalse(refused.isShowing() || login.isFinishing());
		assertTrue(MidevioContentProvider.getAppliedHistoryList(login).isEmpty());

		password.setText(PASSWORD);
		((CheckBox) login.findViewById(R.id.remember_me_check)).setChecked(true);
		login.findViewById(R.id.btn_email_login).performClick();
		// The refused dialog is still the latest one, so the wait must look for a different
		// dialog.
		AlertDialog applied = nextDialog(refused);
		assertDialog(login, R.string.Job_Details_Apply_Successful_Title, R.string.Job_Details_Apply_Successful_Message, applied);
		applied.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitUntil(login::isFinishing);
		assertAppliedToday(login, false, true);
		// Because "remember me" was ticked, a good login also saves the credentials and enables
		// them.
		assertTrue(Utils.isUserCredentialExist(login) && Utils.isAccountCredentialEnable(login));
	}

	@Test
	public void storedCredentialsThatTheServerRefusesLeadToTheLoginScreenNextTime() {
		// A stored password that differs from the server account's makes the server refuse the
		// apply.
		storeCredentials(USER, "old-password");
		JobDetailActivity detail = openFirstJob(AppTestSupport.startHomeScreen(), "radiographer");
		ApplyThemeActivity apply = tapApply(detail);

		apply.findViewById(R.id.btn_job_apply_alert).performClick();
		AlertDialog refused = nextDialog(null);
		assertDialog(apply, R.string.Profile_Error, R.string.Authentication_Error, refused);
		refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Unlike the login screen, the apply screen closes once the refusal dialog is confirmed.
		AppTestSupport.waitUntil(apply::isFinishing);
		assertTrue(MidevioContentProvider.getAppliedHistoryList(apply).isEmpty());

		// The detail screen is still open, so Apply can be tapped again. This time the login
		// screen opens instead of an immediate apply, prefilled with the stored user name.
		ApplyThemeActivity again = tapApply(detail);
		again.findViewById(R.id.btn_job_apply_alert).performClick();
		UserAccountLoginActvity login = AppTestSupport.openNext(again, "activities.UserAccountLoginActvity");
		assertEquals(USER, ((TextView) login.findViewById(R.id.edt_email_username)).getText().toString());
	}

	@Test
	public void theAnswerComesAsNotification102WhenTheUserHasLeftTheScreen() {
		storeCredentials(USER, PASSWORD);
		ApplyThemeActivity apply = tapApply(openFirstJob(AppTestSupport.startHomeScreen(), "radiographer"));

		apply.findViewById(R.id.btn_job_apply_alert).performClick();
		// Leaving the screen before the answer arrives makes the app report the result as a
		// notification instead of a dialog.
		apply.onBackPressed();
		final NotificationManager notifications = (NotificationManager) apply.getSystemService(Context.NOTIFICATION_SERVICE);
		// The wait ends only once notification JOB_APPLY_NOTIFICATION_ID is posted, and by then
		// the application must already be recorded.
		AppTestSupport.waitUntil(() -> shadowOf(notifications).getNotification(MidevioConstants.JOB_APPLY_NOTIFICATION_ID) != null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertAppliedToday(apply, false, true);

		Notification notification = shadowOf(notifications).getNotification(MidevioConstants.JOB_APPLY_NOTIFICATION_ID);
		// Opening the notification's saved content intent builds NotificationAlertTheme, which
		// shows the job title and the result text.
		NotificationAlertTheme alert = AppTestSupport.open(shadowOf(notification.contentIntent).getSavedIntent());
		assertEquals("Diagnostic Radiographer", ((TextView) alert.findViewById(R.id.notification_alert_job)).getText().toString());
		assertEquals(alert.getString(R.string.Job_Details_Apply_Successful_Title),
				((TextView) alert.findViewById(R.id.notification_alert_title)).getText().toString());
		assertEquals(alert.getString(R.string.Job_Details_Apply_Successful_Message),
				((TextView) alert.findViewById(R.id.notification_alert_message)).getText().toString());
		// Opening that alert cancels the notification.
		assertNull(shadowOf(notifications).getNotification(MidevioConstants.JOB_APPLY_NOTIFICATION_ID));
	}
}
