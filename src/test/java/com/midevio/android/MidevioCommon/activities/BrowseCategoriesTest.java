/*
 * Walks the category tree of VacancyReferenceActivity, which is opened from the home grid's first
 * cell. Each tap on a category loads its next level from the replacement server, so every tap is
 * followed by a wait on isGlobalDataFetchingDone before the rows are read. A tap on a leaf starts
 * the results screen, which loads its jobs the same way. The helpers rows, tap and title read and
 * drive any of these lists, and the @After method restarts the server after the test that stops
 * it.
 */
package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import replacementserver.ReplacementServer;

/** J4: the category tree of VacancyReferenceActivity (reference values type 1), opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class BrowseCategoriesTest {

	@After
	public void restartServer() {
		// One test stops the server. Restarting it after each test keeps it up for the next one.
		ReplacementServer.start();
	}

	/** Taps the home grid's job search button (display order 1: the first cell) and opens the screen it starts. */
	static <T extends Activity> T tapJobSearch(Activity home, String screen) {
		((TableRow) ((TableLayout) home.findViewById(R.id.home_table_layout)).getChildAt(0)).getChildAt(0).performClick();
		// openNext checks the started screen's class before building it.
		return AppTestSupport.openNext(home, screen);
	}

	/** The titles of the rows the list shows. */
	static List<String> rows(ListView list) {
		List<String> titles = new ArrayList<String>();
		// Only rows laid out on screen are read. Rows without a title_text view, such as a header,
		// are skipped.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.title_text);
			if (title != null)
				titles.add(title.getText().toString());
		}
		return titles;
	}

	/** Taps the row of the list that shows the title. */
	static void tap(ListView list, String title) {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView text = (TextView) list.getChildAt(i).findViewById(R.id.title_text);
			if (text != null && title.equals(text.getText().toString())) {
				// Child indexes count from the first visible row, so that row's position is added.
				// For example, child 2 with first visible position 3 gives position 5.
				list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
				return;
			}
		}
		// Fails with the titles actually shown, so the message says what the list held instead.
		fail(title + " not in " + rows(list));
	}

	static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.title_text)).getText().toString();
	}

	/** Opens the categories and waits for the top level. */
	static VacancyReferenceActivity openCategories() {
		final VacancyReferenceActivity categories = tapJobSearch(AppTestSupport.startHomeScreen(), "activities.VacancyReferenceActivity");
		// The top level comes from the server, so rows can be read only once fetching is done.
		AppTestSupport.waitUntil(categories::isGlobalDataFetchingDone);
		return categories;
	}

	@Test
	public void drillIntoACategoryBackUpAndOpenTheResultsOfALeaf() {
		final VacancyReferenceActivity categories = openCategories();
		ListView list = (ListView) categories.findViewById(R.id.common_list_view);
		assertEquals("Categories", title(categories));
		assertEquals(Arrays.asList("Care and support", "Medicine", "Nursing", "Pharmacy"), rows(list));

		tap(list, "Medicine");
		AppTestSupport.waitUntil(categories::isGlobalDataFetchingDone);
		assertEquals("Medicine", title(categories));
		assertEquals(Arrays.asList("General practice", "Radiology"), rows(list));

		// The first title button goes up one level; here it leads back to the top "Categories"
		// level with its four rows.
		categories.findViewById(R.id.btn_title_one).performClick();
		AppTestSupport.waitUntil(categories::isGlobalDataFetchingDone);
		assertEquals("Categories", title(categories));
		assertEquals(4, rows(list).size());

		tap(list, "Medicine");
		AppTestSupport.waitUntil(categories::isGlobalDataFetchingDone);
		tap(list, "General practice");
		final VacancyListActvity results = AppTestSupport.openNext(categories, "activities.VacancyListActvity");
		AppTestSupport.waitUntil(results::isGlobalDataFetchingDone);
		// The header row of results is skipped by rows, so only the two job titles remain.
		assertEquals("2 jobs found", ((TextView) results.findViewById(R.id.title_textview)).getText().toString());
		assertEquals(Arrays.asList("Locum GP", "General Practitioner"), rows(results.vacancyListView));
	}

	@Test
	public void aKeywordSearchInsideACategoryKeepsToThatCategory() {
		final VacancyReferenceActivity categories = openCategories();
		ListView list = (ListView) categories.findViewById(R.id.common_list_view);
		tap(list, "Nursing");
		AppTestSupport.waitUntil(categories::isGlobalDataFetchingDone);

		((TextView) categories.findViewById(R.id.keyword_autoCompleteTextView)).setText("nurse");
		categories.findViewById(R.id.quick_search_Imageview).performClick();
		final VacancyListActvity results = AppTestSupport.openNext(categories, "activities.VacancyListActvity");
		AppTestSupport.waitUntil(results::isGlobalDataFetchingDone);

		// the Care and support job "Night Nurse in Elderly Care" is left out
		assertEquals("3 jobs found", ((TextView) results.findViewById(R.id.title_textview)).getText().toString());
		// The list header repeats the keyword, the category and the country the search kept to.
		assertEquals("for \"nurse\" in Nursing, United Kingdom",
				((TextView) results.vacancyListView.findViewById(R.id.header_footer_textView)).getText().toString());
	}

	@Test
	public void theKeyboardsSearchActionOpensTheResults() {
		// Runs the home screen's keyboard search check on the categories screen.
		HomeScreenTest.searchWithTheKeyboard(openCategories());
	}

	@Test
	public void withTheServerDownTheCategoriesShowTheNoConnectionDialog() {
		Activity home = AppTestSupport.startHomeScreen();
		// The server stops only after the home screen has loaded, so only the categories fetch
		// fails.
		ReplacementServer.stop();
		final VacancyReferenceActivity categories = tapJobSearch(home, "activities.VacancyReferenceActivity");
		// Fetching counts as done after a failure too, which lets the wait end.
		AppTestSupport.waitUntil(categories::isGlobalDataFetchingDone);

		assertEquals(View.VISIBLE, categories.findViewById(R.id.no_result_Layout).getVisibility());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog is the no-connection alert, and the list area shows the no-result
		// layout.
		assertEquals(categories.getString(R.string.No_Connection_Error_Message), shadowOf(dialog).getMessage().toString());
	}
}
