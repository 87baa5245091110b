/*
 * Opens the video screen from the home screen's bottom-right button and checks the feed served by
 * ReplacementServer. The list must hold four rows, newest first, each with a title, an age and a
 * thumbnail bitmap, and tapping a row must start an ACTION_VIEW intent for its video page. Before
 * each test the default zone is set to New York, and afterwards it is restored and the server
 * restarted. The second test stops the server so that a refresh fails and shows the no-result
 * panel.
 */
package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacementserver.ReplacementServer;

/** J19: the video feed of the replacement server listed from the home screen; a tap plays a video. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	private final TimeZone deviceZone = TimeZone.getDefault();

	/** The feed's times are UTC; the device runs in New York here, hours behind it. */
	@Before
	public void setDeviceZone() {
		// TimeZone.setDefault is JVM-wide, which is why @After must undo it.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
	}

	@After
	public void restoreZoneAndServer() {
		TimeZone.setDefault(deviceZone);
		ReplacementServer.start();
	}

	@Test
	public void videosAreListedWithThumbnailsAndAgesAndATapStartsTheVideo() {
		Activity home = AppTestSupport.startHomeScreen();
		home.findViewById(R.id.bottom_right_button).performClick();
		VideoActivity videos = AppTestSupport.openNext(home, "activities.VideoActivity");
		final ListView list = (ListView) videos.findViewById(R.id.common_list_view);
		// The list stays hidden until the feed is loaded, so its visibility is the signal to read
		// it.
		AppTestSupport.waitUntil(() -> list.getVisibility() == View.VISIBLE);

		// four videos, newest first; the channel entry of the feed is skipped
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("A night on the intensive care unit", ((TextView) row.findViewById(R.id.title_text)).getText().toString());
		// The age is computed against the device's zone; with New York set, the newest video reads
		// 2 days ago.
		assertEquals("2 days ago", ((TextView) row.findViewById(R.id.detail_text)).getText().toString());
		// The thumbnail must have been downloaded and decoded: a missing bitmap fails here, and a
		// drawable that is not a BitmapDrawable fails the cast.
		assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.left_image_view)).getDrawable()).getBitmap());

		// Position 1 is the second video; its id appears as the v parameter of the watch URL.
		shadowOf(list).performItemClick(1);
		Intent play = shadowOf(videos).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("https://www.youtube.com/watch?v=mdvGP000002", play.getDataString());
	}

	@Test
	public void refreshingWithoutTheFeedShowsTheNoResultPanel() {
		Activity home = AppTestSupport.startHomeScreen();
		home.findViewById(R.id.bottom_right_button).performClick();
		final VideoActivity videos = AppTestSupport.openNext(home, "activities.VideoActivity");
		final ListView list = (ListView) videos.findViewById(R.id.common_list_view);
		AppTestSupport.waitUntil(() -> list.getVisibility() == View.VISIBLE);

		// The server is stopped only after the first load showed the list, so the list turning
		// GONE comes from the refresh.
		ReplacementServer.stop();
		// The title bar's right button refreshes the feed, which now fails.
		videos.getTitleRightButton().performClick();
		AppTestSupport.waitUntil(() -> videos.getGlobalNoRecordFoundLayout().getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
	}
}
