/*
 * Runs the vacancy calls of VacancyJsonParser against ReplacementServer under Robolectric: keyword
 * search within a radius, paging, a single vacancy's detail and the reference value lists. Each
 * test starts from the same setup. The server is started, the configuration is parsed and the
 * global search directory is read, so the parser has its service URLs before any call. The
 * parser's total for its latest search is read after getVacancySearchList. A failed request shows
 * as a null result together with the static LegacyJsonParser.networkTimeOutFlag, so the tests
 * check both.
 */
package com.midevio.android.MidevioCommon.jsonparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.beans.VacancyDetailBean;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceBean;
import com.midevio.android.MidevioCommon.utility.Utils;
import com.midevio.android.MidevioCommon.xmlparser.ConfigFileParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacementserver.ReplacementServer;

/**
 * The vacancy API calls of VacancyJsonParser against the replacement server, with the service URLs read from the
 * global search directory after the app's configuration, as SplashActivity does.
 */
@RunWith(RobolectricTestRunner.class)
public class VacancyJsonParserTest {

	private Context context;
	private VacancyJsonParser parser;

	@Before
	public void readConfigurationAndDirectory() {
		// Started first, because reading the directory below and every parser call go to this
		// server.
		ReplacementServer.start();
		context = RuntimeEnvironment.getApplication();
		Utils.getInstance().setDeviceLanguage(Locale.getDefault().getLanguage());
		// The configuration has to be in place before the directory is read.
		new ConfigFileParser().startAppConfigParsing(context);
		// The activity only serves as the Context this call needs; a false return fails the setup
		// before any test body runs.
		assertTrue(Utils.hitGlobalSearchDirectory(Robolectric.buildActivity(Activity.class).get()));
		// A new parser for each test; getTotalVacancySearchCount is read from this instance after
		// its own search.
		parser = new VacancyJsonParser();
	}

	/**
	 * Reduces a page to its ids in result order, so a whole page can be compared in one
	 * assertEquals.
	 */
	private static List<String> ids(List<VacancyBean> jobs) {
		List<String> ids = new ArrayList<String>();
		for (VacancyBean job : jobs)
			ids.add(job.getId());
		return ids;
	}

	@Test
	public void searchFindsTheKeywordJobsWithinTheRadiusOfTheLocation() {
		// Only the region, city, country and coordinate fields are filled; the Croydon comment
		// below is measured from this point.
		LocationBean london = new LocationBean(null, null, "England", "ENG", "Greater London", "London", null, "United Kingdom", "GB",
				"London, United Kingdom", null, "51.5074", "-0.1278");
		// A filter holding the keyword "nurse" and the London location; the other filled values
		// set the radius and paging.
		FilterBean filter = new FilterBean(null, "nurse", null, london, null, null, null, null, null, "10", null, 0, 10);

		// Fetches page 1; the parser also stores the total match count that came with the
		// response.
		ArrayList<VacancyBean> jobs = parser.getVacancySearchList(filter, 1, context);

		// the nurse jobs of Croydon (15 km) and Birmingham are out of the radius
		assertEquals(Arrays.asList("1001", "1002"), ids(jobs));
		// Here the total equals the page size because both matches fit on one page.
		assertEquals(2, parser.getTotalVacancySearchCount());
		assertEquals("Intensive Care Nurse", jobs.get(0).getTitle());
		// The address parts are joined with spaces and a trailing space is kept, so the expected
		// text ends with one.
		assertEquals("10 Westminster Bridge Road London England SE1 7EH United Kingdom ", jobs.get(0).getVacancyFullAddress());
	}

	@Test
	public void laterPagesHoldTheRestOfTheTotal() {
		// No keyword and no location, so every vacancy on the server matches.
		FilterBean filter = new FilterBean(null, "", null, null, null, null, null, null, null, null, null, 0, 10);

		// With 11 vacancies and pages of ten, page 2 holds only the eleventh: 11 − 10 = 1.
		assertEquals(1, parser.getVacancySearchList(filter, 2, context).size());
		// The total counts all matches, not only those on the fetched page.
		assertEquals(11, parser.getTotalVacancySearchCount());
	}

	@Test
	public void detailReadsTheVacancyWithItsBranchContact() {
		VacancyDetailBean detail = parser.getVacancyDetailObject("1001", context);

		assertEquals("1001", detail.getId());
		assertEquals("Intensive Care Nurse", detail.getTitle());
		assertEquals("1", detail.getVancancyStatus());
		assertEquals("Permanent", detail.getContractTypeName());
		assertEquals("London", detail.getAddress().getCity());
		assertEquals("Midevio Medical London West End", detail.getBranchName());
		assertEquals("emma.clarke@midevio.example", detail.getBranchContactList().get(0).getEmail());
		assertEquals("http://127.0.0.1:8089/pages/job?id=1001", detail.getApplyBaseURI());
	}

	@Test
	public void unknownVacancyHasNoDetailAndIsNoNetworkError() {
		// An unknown id gives null but leaves the timeout flag unset, which tells a missing
		// vacancy apart from a failed request.
		assertNull(parser.getVacancyDetailObject("9999", context));
		assertFalse(LegacyJsonParser.networkTimeOutFlag);
	}

	@Test
	public void referenceValuesGiveTheCategoryTreeAndTheContractTypes() {
		// The first argument picks the list: first the one read as categories, then the one read
		// as contract types, both ascending.
		ArrayList<VacancyReferenceBean> categories = parser.getVacancyReferenceValuesList(1, null, Utils.SortOrder.ASCENDING.ordinal(), context);
		ArrayList<VacancyReferenceBean> contractTypes = parser.getVacancyReferenceValuesList(8, null, Utils.SortOrder.ASCENDING.ordinal(), context);

		List<String> names = new ArrayList<String>();
		for (VacancyReferenceBean category : categories)
			names.add(category.getVacancyReferenceDisplayValue());
		// Ascending order sorts the categories alphabetically by display value.
		assertEquals(Arrays.asList("Care and support", "Medicine", "Nursing", "Pharmacy"), names);
		// The third category carries children, and each child has its own id.
		assertEquals("Intensive care", categories.get(2).getVacancyReferenceChildren().get(0).getVacancyReferenceDisplayValue());
		assertEquals("11", categories.get(2).getVacancyReferenceChildren().get(0).getVacancyReferenceID());
		// A category without children holds null, not an empty list, so callers must check for
		// null.
		assertNull(categories.get(3).getVacancyReferenceChildren());
		assertEquals(4, contractTypes.size());
		assertEquals("Fixed-term", contractTypes.get(0).getVacancyReferenceDisplayValue());
	}

	@Test
	public void searchWithTheServerDownSetsTheNetworkTimeOutFlag() {
		// With the server stopped, the next request cannot connect.
		ReplacementServer.stop();

		// A failed search returns null rather than an empty list.
		assertNull(parser.getVacancySearchList(new FilterBean(null, "nurse", null, null, null, null, null, null, null, null, null, 0, 10), 1, context));
		assertTrue(LegacyJsonParser.networkTimeOutFlag);
	}
}
