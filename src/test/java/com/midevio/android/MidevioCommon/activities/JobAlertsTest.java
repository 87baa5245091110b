/*
 * Robolectric test of the job-alert alarm and NotificationService. A "nurse" search first stores
 * the last search, which finds four jobs. Choosing a frequency in the settings schedules a
 * repeating alarm, whose intent starts the service. The test then runs the service itself and
 * reads the jobs notification (id 101) and the news notification (id 100). Opening each
 * notification's screen clears what it counts, and frequency 0 removes the alarm. The second test
 * counts news against a stored timestamp when no search is stored.
 */
package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.services.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

/** J16: the alarm set in the settings runs NotificationService, which posts the job alert and the news notification. */
@RunWith(RobolectricTestRunner.class)
public class JobAlertsTest {

	private static ShadowNotificationManager notifications(Context context) {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static String title(Notification notification) {
		return shadowOf(notification).getContentTitle().toString();
	}

	@Test
	public void theAlarmCountsTheLastSearchAndTheNewsAndTheNotificationsOpenThem() throws Exception {
		Activity home = AppTestSupport.startHomeScreen();
		((TextView) home.findViewById(R.id.keyword_autoCompleteTextView)).setText("nurse");
		home.findViewById(R.id.quick_search_Imageview).performClick();
		BaseActivity results = AppTestSupport.openNext(home, "activities.VacancyListActvity");
		AppTestSupport.waitUntil(results::isGlobalDataFetchingDone);
		// This count of four is the number that the jobs notification must report later.
		assertEquals("4 jobs found", ((TextView) results.findViewById(R.id.title_textview)).getText().toString());

		HomeScreenTest.clickHomeButton(home, "SETTINGS");
		Activity settings = AppTestSupport.openNext(home, "activities.SettingActivity");
		Spinner frequency = (Spinner) settings.findViewById(R.id.ServiceRepeater);
		// Spinner position 2 gives a 6-hour interval: 6 × 3600 × 1000 = 21,600,000 ms.
		frequency.setSelection(2);
		AppTestSupport.waitUntil(() -> true);
		AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(6 * 3600 * 1000L, alarm.interval);

		// Firing the alarm's PendingIntent only records the service start, so the service is built
		// and started by hand with that recorded intent.
		alarm.operation.send();
		Intent service = shadowOf(settings.getApplication()).getNextStartedService();
		assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
		Notification jobs = notifications(settings).getNotification(101);
		Notification news = notifications(settings).getNotification(100);
		assertEquals("4 new jobs", title(jobs));
		assertEquals("6 new career news", title(news));
		assertEquals(CareerNewsActivity.class.getName(), shadowOf(news.contentIntent).getSavedIntent().getComponent().getClassName());
		// The jobs notification opens the results of the stored search, and opening it removes
		// that notification.
		BaseActivity alerted = AppTestSupport.open(shadowOf(jobs.contentIntent).getSavedIntent());
		AppTestSupport.waitUntil(alerted::isGlobalDataFetchingDone);
		assertEquals("4 jobs found", ((TextView) alerted.findViewById(R.id.title_textview)).getText().toString());
		assertNull(notifications(settings).getNotification(101));

		// the news read, the next alarm has none to count
		AppTestSupport.open(shadowOf(news.contentIntent).getSavedIntent());
		// The service runs again after the news screen has been opened, and finds no unread news
		// to notify.
		Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
		assertNull(notifications(settings).getNotification(100));

		// Position 0 turns the alerts off, and no alarm is left scheduled.
		frequency.setSelection(0);
		AppTestSupport.waitUntil(() -> true);
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
	}

	@Test
	public void withoutAStoredSearchOnlyTheNewsNewerThanTheLastSeenAreNotified() {
		Activity home = AppTestSupport.startHomeScreen();
		// The timestamp is kept in seconds: the current millis divided by 1000, minus 86,400, is
		// one day earlier, and only news after it counts.
		home.getSharedPreferences("LastNewsTimeStampPreference", 0).edit()
				.putLong("LastNewsPostedDate", System.currentTimeMillis() / 1000L - 24 * 3600).commit();

		Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
		// Without a stored search there is nothing to count for jobs, so only the news
		// notification is posted.
		assertNull(notifications(home).getNotification(101));
		assertEquals("2 new career news", title(notifications(home).getNotification(100)));
	}
}
