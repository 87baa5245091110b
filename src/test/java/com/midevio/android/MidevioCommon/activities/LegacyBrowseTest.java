/*
 * Switches the app type to 0 at runtime and enters the home screen again. It then walks the legacy
 * category tree into the results and the detail of a job. Helpers from BrowseCategoriesTest and
 * JobDetailTest read list rows, tap a row by its label and read the detail page. The type switch
 * is made on the ConfigFileData instance, so the method run after each test parses the app's
 * configuration again. That method also restarts the server that one test stops.
 */
package com.midevio.android.MidevioCommon.activities;

import static com.midevio.android.MidevioCommon.activities.BrowseCategoriesTest.rows;
import static com.midevio.android.MidevioCommon.activities.BrowseCategoriesTest.tap;
import static com.midevio.android.MidevioCommon.activities.BrowseCategoriesTest.title;
import static com.midevio.android.MidevioCommon.activities.JobDetailTest.shown;
import static com.midevio.android.MidevioCommon.activities.JobDetailTest.shownPage;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.xmlparser.ConfigFileParser;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import replacementserver.ReplacementServer;

/** J5: with ApplicationType 0, the legacy categories, results and detail of JobCategoryActivity and LegacyJsonParser. */
@RunWith(RobolectricTestRunner.class)
public class LegacyBrowseTest {

	/**
	 * Parsing again restores the configured values, the app type among them, before the next test
	 * reads ConfigFileData.
	 */
	@After
	public void readTheAppsOwnConfiguration() {
		new ConfigFileParser().startAppConfigParsing(RuntimeEnvironment.getApplication());
		ReplacementServer.start();
	}

	/** Starts the app, switches it to the legacy services and enters the home screen again, as the splash screen does. */
	private static HomeScreenActivity openLegacyHome() {
		BaseActivity home = (BaseActivity) AppTestSupport.startHomeScreen();
		// Set before startHomeScreen runs, so the home screen it opens is the one for the legacy
		// services.
		ConfigFileData.getInstance().setAppType(0);
		home.startHomeScreen(home, true, new ProgressBar(home));
		// The home screen comes up again as a new activity, and the one the call started is the
		// one returned.
		return AppTestSupport.openNext(home, "activities.HomeScreenActivity");
	}

	/** Opens the categories from the legacy home screen and waits for their load. */
	private static JobCategoryActivity openLegacyCategories(HomeScreenActivity home) {
		// Waiting on the categories' own fetch means the list rows exist before the tests read
		// them.
		final JobCategoryActivity categories = BrowseCategoriesTest.tapJobSearch(home, "activities.JobCategoryActivity");
		AppTestSupport.waitUntil(categories::isGlobalDataFetchingDone);
		return categories;
	}

	private static JobCategoryActivity openLegacyCategories() {
		return openLegacyCategories(openLegacyHome());
	}

	@Test
	public void legacyCategoriesLeadToTheResultsAndTheDetail() {
		final JobCategoryActivity categories = openLegacyCategories();
		ListView list = (ListView) categories.findViewById(R.id.common_list_view);
		// The top-level legacy categories come in the order the server gives them.
		assertEquals(Arrays.asList("Nursing", "Medicine", "Pharmacy", "Care and support"), rows(list));

		// A category with children loads them into the same screen, so the same activity is waited
		// on again, and its title becomes the category's name.
		tap(list, "Medicine");
		AppTestSupport.waitUntil(categories::isGlobalDataFetchingDone);
		assertEquals("Medicine", title(categories));
		// MaxJobCategoryLevel 2 reached: a tap opens the results
		tap(list, "General practice");
		// The tap starts a new screen rather than a fetch in place, so the results are taken from
		// what the categories screen started.
		final VacancyListActvity results = AppTestSupport.openNext(categories, "activities.VacancyListActvity");
		AppTestSupport.waitUntil(results::isGlobalDataFetchingDone);
		assertEquals("2 jobs found", ((TextView) results.findViewById(R.id.title_textview)).getText().toString());
		assertEquals(Arrays.asList("General Practitioner", "Locum GP"), rows(results.vacancyListView));

		tap(results.vacancyListView, "General Practitioner");
		final JobDetailActivity detail = AppTestSupport.openNext(results, "activities.JobDetailActivity");
		// Both conditions are needed: the detail page must exist and its fetch must be finished
		// before the fields are read.
		AppTestSupport.waitUntil(() -> shownPage(detail) != null && detail.isGlobalDataFetchingDone());
		assertEquals("General Practitioner", shown(detail, R.id.first_block_JobTitle_textview));
		assertEquals("Open", shown(detail, R.id.job_detail_status));
		assertEquals("sophie.walker@midevio.example", shown(detail, R.id.job_detail_Contact_Detail_email_id));
	}

	@Test
	public void aCategoryWithoutChildrenOpensItsResults() {
		final JobCategoryActivity categories = openLegacyCategories();
		ListView list = (ListView) categories.findViewById(R.id.common_list_view);
		String heading = title(categories);
		// Pharmacy has no children, so one tap is enough to start the results.
		tap(list, "Pharmacy");
		AppTestSupport.waitUntil(categories::isGlobalDataFetchingDone);

		final VacancyListActvity results = AppTestSupport.openNext(categories, "activities.VacancyListActvity");
		AppTestSupport.waitUntil(results::isGlobalDataFetchingDone);
		assertEquals(Arrays.asList("Hospital Pharmacist", "Pharmacy Technician"), rows(results.vacancyListView));

		// Back from the results shows the categories again, to choose another one
		assertEquals(View.VISIBLE, list.getVisibility());
		// The progress bar of the finished load must be hidden again under the list.
		assertEquals(View.GONE, categories.globalProgressbar.getVisibility());
		assertEquals(heading, title(categories));
	}

	@Test
	public void theKeyboardsSearchActionOpensTheResults() {
		// The keyboard-search check written for the home screen, run here from the legacy
		// categories screen.
		HomeScreenTest.searchWithTheKeyboard(openLegacyCategories());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-xlarge-land")
	public void onALargeLandscapeScreenNoCategoriesStayShownThroughAConfigurationChange() {
		HomeScreenActivity home = openLegacyHome();
		// Stopped before the categories open, so their fetch fails and the no-result panel is
		// shown.
		ReplacementServer.stop();
		JobCategoryActivity categories = openLegacyCategories(home);
		// Calling onConfigurationChanged directly keeps the same activity, and the panel must
		// still be visible afterwards.
		categories.onConfigurationChanged(categories.getResources().getConfiguration());
		assertEquals(View.VISIBLE, categories.findViewById(R.id.no_result_Layout).getVisibility());
	}
}
