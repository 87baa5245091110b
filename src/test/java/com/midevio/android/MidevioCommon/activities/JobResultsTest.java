/*
 * Drives a keyword search from the home screen into the results screen and checks the results
 * against the jobs of the replacement server. The search helper types the keyword, taps the
 * quick-search icon, opens the screen that tap started and waits for its global fetch, so every
 * assertion reads loaded data. Paging is checked through the list's header and footer counts. The
 * saved search is checked through the content provider. One test stops the server, so the method
 * run after each test starts it again.
 */
package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.SaveSearchBean;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import replacementserver.ReplacementServer;

/** J6: the results of VacancyListActvity for a keyword typed on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class JobResultsTest {

	/**
	 * Runs after every test, whether or not it stopped the server, so the next test never begins
	 * with the server down.
	 */
	@After
	public void restartServer() {
		ReplacementServer.start();
	}

	/**
	 * Returns only once isGlobalDataFetchingDone reports true, so callers can read the title and
	 * the rows straight away.
	 */
	private static VacancyListActvity search(Activity home, String keyword) {
		((TextView) home.findViewById(R.id.keyword_autoCompleteTextView)).setText(keyword);
		home.findViewById(R.id.quick_search_Imageview).performClick();
		final VacancyListActvity results = AppTestSupport.openNext(home, "activities.VacancyListActvity");
		AppTestSupport.waitUntil(results::isGlobalDataFetchingDone);
		return results;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * ListView counts header and footer views as items, so both are taken out; for example 12
	 * items with one header and one footer give 10 job rows.
	 */
	private static int jobRows(ListView list) {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void theTotalThePagesTheLastSearchAndTheSavedSearch() {
		// every open job holds a word starting with "a": 11 jobs, pages of 10
		final VacancyListActvity results = search(AppTestSupport.startHomeScreen(), "a");
		final ListView list = results.vacancyListView;
		// The title gives the full total of 11 while only the first page of 10 is in the list.
		assertEquals("11 jobs found", text(results, R.id.title_textview));
		assertEquals("for \"a\", United Kingdom", ((TextView) list.findViewById(R.id.header_footer_textView)).getText().toString());
		assertEquals(10, jobRows(list));
		// The single footer stands for the page that is not loaded yet.
		assertEquals(1, list.getFooterViewsCount());

		// Selecting the last item reaches the footer and asks for the next page; the footer is
		// gone once the 11th job is in, because no page is left.
		list.setSelection(list.getCount() - 1);
		AppTestSupport.waitUntil(() -> list.getFooterViewsCount() == 0);
		assertEquals(11, jobRows(list));
		// The keyword of the search just run is kept in preferences as the last search criteria.
		assertEquals("a", Utils.getJobSearchCriteriaFromPreference(results).getKeyword());

		results.findViewById(R.id.saved_search_button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.save_search_edit_view)).setText("Every job");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The count is polled because the save is not finished when the click returns.
		AppTestSupport.waitUntil(() -> MidevioContentProvider.getSavedSearchCount(results) == 1);
		SaveSearchBean saved = MidevioContentProvider.getSavedSearchList(results).get(0);
		assertEquals("Every job", saved.getSearchTitle());
		assertEquals("a", saved.getRefineFilter().getKeyword());
	}

	@Test
	public void noResultsShowThePanelAndAnEmptyKeywordIsRefused() {
		// No open job matches this keyword, so the no-result panel is expected.
		VacancyListActvity results = search(AppTestSupport.startHomeScreen(), "astronaut");
		assertEquals("No jobs found", text(results, R.id.title_textview));
		assertEquals(View.VISIBLE, results.findViewById(R.id.no_result_Layout).getVisibility());

		((TextView) results.findViewById(R.id.keyword_autoCompleteTextView)).setText(" ");
		results.findViewById(R.id.quick_search_Imageview).performClick();
		assertEquals(results.getString(R.string.Invalid_Search_Criteria), ShadowToast.getTextOfLatestToast());
		assertEquals("astronaut", Utils.getJobSearchCriteriaFromPreference(results).getKeyword());
	}

	@Test
	public void withTheServerDownTheResultsShowTheNoConnectionDialog() {
		Activity home = AppTestSupport.startHomeScreen();
		// The server is stopped only after the home screen is up, so it is the search that meets a
		// server that is down.
		ReplacementServer.stop();
		VacancyListActvity results = search(home, "nurse");

		assertEquals(View.VISIBLE, results.findViewById(R.id.no_result_Layout).getVisibility());
		assertEquals(results.getString(R.string.No_Connection_Error_Message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
