package com.midevio.android.MidevioCommon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start command (see README): starts the replacement server, launches the app under Robolectric
 * as the launcher intent does, runs it until the home screen is up and prints what that screen shows.
 * Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() {
		Activity home = AppTestSupport.startHomeScreen();
		StringBuilder screen = new StringBuilder("\n=== " + home.getClass().getSimpleName() + " ===\n");
		screen.append("title: ").append(home.getTitle()).append('\n');
		screen.append("location: ").append(((TextView) home.findViewById(R.id.txt_saved_location)).getText()).append('\n');
		screen.append("buttons:\n");
		TableLayout grid = (TableLayout) home.findViewById(R.id.home_table_layout);
		// Each grid row is a TableRow. Hidden buttons are left out, and each shown button is named
		// by its resource id.
		for (int row = 0; row < grid.getChildCount(); row++) {
			TableRow tableRow = (TableRow) grid.getChildAt(row);
			for (int column = 0; column < tableRow.getChildCount(); column++) {
				View button = tableRow.getChildAt(column);
				if (button.getVisibility() == View.VISIBLE) {
					screen.append("  [").append(home.getResources().getResourceEntryName(button.getId())).append("] opens ")
							.append(opened(home, button)).append('\n');
				}
			}
		}
		// The two bottom buttons sit outside the grid and are named by their text.
		for (int id : new int[] { R.id.bottom_left_button, R.id.bottom_right_button }) {
			Button button = (Button) home.findViewById(id);
			if (button.getVisibility() == View.VISIBLE) {
				screen.append("  [").append(button.getText()).append("] opens ").append(opened(home, button)).append('\n');
			}
		}
		System.out.println(screen);
	}

	/** Taps a button and names the screen it starts. */
	private static String opened(Activity home, View button) {
		button.performClick();
		// Reading the started intent also consumes it, so the next tap's screen is not taken for
		// this one. A tap that starts no screen gives "nothing".
		Intent next = shadowOf(home).getNextStartedActivity();
		return next == null ? "nothing" : next.getComponent().getShortClassName();
	}
}
