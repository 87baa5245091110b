/*
 * Starts the app from its launcher intent and checks two outcomes. With ReplacementServer running,
 * the home grid shows as many visible cells as the configuration has visible buttons. With it
 * stopped, the splash screen shows the no-connection dialog, and confirming it closes the screen.
 * The @After method starts the server after every test, so a test that stopped it leaves the next
 * one a running server.
 */
package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.HomeScreenButtonBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import replacementserver.ReplacementServer;

/** J1: the app started from its launcher intent, with and without the servers. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void restartServer() {
		ReplacementServer.start();
	}

	@Test
	public void startReachesTheHomeScreenWithTheConfiguredButtons() {
		Activity home = AppTestSupport.startHomeScreen();

		List<String> expected = new ArrayList<String>();
		// The expected names come from the loaded configuration, counting only buttons flagged
		// visible.
		for (HomeScreenButtonBean button : ConfigFileData.getInstance().getHomePageButtonsList()) {
			if (button.isButtonVisibility()) {
				expected.add(button.getButtonName());
			}
		}
		TableLayout grid = (TableLayout) home.findViewById(R.id.home_table_layout);
		int visible = 0;
		// Visible cells are counted across every row; cells left hidden are not counted.
		for (int row = 0; row < grid.getChildCount(); row++) {
			TableRow tableRow = (TableRow) grid.getChildAt(row);
			for (int column = 0; column < tableRow.getChildCount(); column++) {
				if (tableRow.getChildAt(column).getVisibility() == View.VISIBLE) {
					visible++;
				}
			}
		}
		// Without this lower bound, a configuration with no visible buttons would pass with both
		// counts at zero.
		assertTrue(expected.size() >= 6);
		assertEquals(expected.size(), visible);
	}

	@Test
	public void withTheServerDownTheSplashScreenShowsTheNoConnectionDialog() {
		// The server is stopped before the app starts, so the splash screen's first request fails.
		ReplacementServer.stop();
		Activity splash = AppTestSupport.startApp();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(splash.getString(R.string.NoInternet_FirstTime_Message),
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming the dialog makes the splash screen finish, which the test waits for.
		AppTestSupport.waitUntil(splash::isFinishing);
	}
}
