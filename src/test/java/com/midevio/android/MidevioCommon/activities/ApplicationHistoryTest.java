package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: the application history, opened from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationHistoryTest {

	/** Applies by e-mail link for the first job the keyword finds, from the home screen. */
	private static void applyByEmailLink(Activity home, String keyword) {
		ApplyThemeActivity apply = ApplyTest.tapApply(ApplyTest.openFirstJob(home, keyword));
		apply.findViewById(R.id.btn_job_sendlink_alert).performClick();
		// A RESULT_OK from the chooser stands for the mail being sent, and that is what records
		// the application.
		shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
	}

	/** Opens the application history from the settings screen and waits for its list. */
	private static ApplicationHistoryActivity openHistory(Activity settings) {
		settings.findViewById(R.id.setting_apply_history).performClick();
		final ApplicationHistoryActivity history = AppTestSupport.openNext(settings, "activities.ApplicationHistoryActivity");
		// The list is read only once the screen reports that its data is fetched.
		AppTestSupport.waitUntil(history::isGlobalDataFetchingDone);
		return history;
	}

	/** The texts of a row of the history list: title, applied date, way. */
	private static String row(ListView list, int position) {
		// No recycled row is passed, so the adapter builds the row for each call.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.title_text)).getText() + " | " + ((TextView) row.findViewById(R.id.apply_date)).getText()
				+ " | " + ((TextView) row.findViewById(R.id.apply_by_text_view)).getText();
	}

	@Test
	public void historyListsTheAppliedJobOpensItAndIsClearedAll() {
		Activity home = AppTestSupport.startHomeScreen();
		applyByEmailLink(home, "paediatric");
		ApplicationHistoryActivity history = openHistory(ApplyTest.openHomeButton(home, "SETTINGS", "activities.SettingActivity"));

		ListView list = (ListView) history.findViewById(R.id.common_list_view);
		assertEquals(1, list.getCount());
		// The expected date is today in the app's own format, so the apply and the check must fall
		// on the same day.
		assertEquals("Paediatric Nurse | Applied on " + MidevioConstants.DATE_FORMATTER.format(new Date()) + " | Applied by e-mail",
				row(list, 0));

		list.performItemClick(null, 0, 0);
		Intent open = shadowOf(history).getNextStartedActivity();
		ArrayList<VacancyBean> jobs = open.getParcelableArrayListExtra("ParceableList");
		// The detail screen gets the whole list and a position, and the entry at that position is
		// the applied job.
		assertEquals("1002", jobs.get(open.getIntExtra("ItemPosition", -1)).getId());
		final JobDetailActivity detail = AppTestSupport.open(open);
		AppTestSupport.waitUntil(() -> detail.getTitleRightButton().getVisibility() == View.VISIBLE);

		// The title's right button clears the history after a confirmation. Afterwards the list is
		// empty, the button is disabled and the store holds nothing.
		history.getTitleRightButton().performClick();
		AppTestSupport.waitUntil(history::isGlobalDataFetchingDone);
		AlertDialog confirm = ApplyTest.nextDialog(null);
		assertEquals(history.getString(R.string.Application_History_Remove_Text), shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs what the positive button posted before the list is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getCount());
		assertFalse(history.getTitleRightButton().isEnabled());
		assertTrue(MidevioContentProvider.getAppliedHistoryList(history).isEmpty());
	}

	@Test
	public void applyingWithTheProfileForAJobAlreadyAppliedByEmailKeepsOneEntryWithBothWays() {
		// The credentials are stored before the app starts, so applying with the profile needs no
		// login.
		ApplyTest.storeCredentials(ApplyTest.USER, ApplyTest.PASSWORD);
		Activity home = AppTestSupport.startHomeScreen();
		applyByEmailLink(home, "paediatric");
		Activity settings = ApplyTest.openHomeButton(home, "SETTINGS", "activities.SettingActivity");
		ApplicationHistoryActivity history = openHistory(settings);

		((ListView) history.findViewById(R.id.common_list_view)).performItemClick(null, 0, 0);
		ApplyThemeActivity apply = ApplyTest.tapApply(AppTestSupport.openNext(history, "activities.JobDetailActivity"));
		apply.findViewById(R.id.btn_job_apply_alert).performClick();
		ApplyTest.assertDialog(apply, R.string.Job_Details_Apply_Successful_Title, R.string.Job_Details_Apply_Successful_Message,
				ApplyTest.nextDialog(null));

		// This is a new history screen from the same settings screen. The second way is merged
		// into the existing entry rather than added as a row.
		ListView list = (ListView) openHistory(settings).findViewById(R.id.common_list_view);
		assertEquals(1, list.getCount());
		assertTrue(row(list, 0).endsWith(" | Applied with profile and by e-mail"));
	}
}
