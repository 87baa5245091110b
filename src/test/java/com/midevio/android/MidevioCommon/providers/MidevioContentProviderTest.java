/*
 * Exercises the static methods of MidevioContentProvider on the Robolectric application context.
 * It covers favourites, the applied-job history and its size limit, saved searches with their
 * refine filters, and the current location. The setup parses the app configuration first, because
 * limits such as the applied-job limit come from ConfigFileData. Each test writes beans through
 * the insert methods and reads them back through the query methods. Locations and reference values
 * are compared with their isEqual helpers. Some tests follow the app's own order of calls, such as
 * clearing the current flag before a newly chosen location is inserted.
 */
package com.midevio.android.MidevioCommon.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.beans.SaveSearchBean;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.xmlparser.ConfigFileParser;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Favourites, applied jobs, saved searches and the current location kept by the app's content provider. */
@RunWith(RobolectricTestRunner.class)
public class MidevioContentProviderTest {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// the limits of the provider come from the app configuration
		new ConfigFileParser().startAppConfigParsing(context);
	}

	private static VacancyBean vacancy(String id) {
		// Builds a vacancy whose reference and title come from the id; for id "11" the title is
		// "Nurse 11". The three booleans are false.
		return new VacancyBean(id, "REF-" + id, "Nurse " + id, "London - 01/02/2024", "London", "01/02/2024", "", false, false, false);
	}

	private static LocationBean location(String city, String lat) {
		// Builds a location where only the city, its display text and the latitude vary, so two
		// calls with a different city and latitude give different locations.
		return new LocationBean("1", "High Street", "England", "ENG", "Greater London", city, "", "United Kingdom", "GB",
				city + ", UK", "W1", lat, "-0.12");
	}

	@Test
	public void favouriteIsKeptAndRemoved() {
		VacancyBean job = vacancy("11");
		job.setFavouriteFlag(true);
		MidevioContentProvider.insertFavoriteVacancy(context, job);

		assertTrue(MidevioContentProvider.isVacancyExistInFavourite(context, job));
		assertEquals("Nurse 11", MidevioContentProvider.getFavoriteVacancyList(context).get(0).getTitle());

		job.setFavouriteFlag(false);
		// The delete reports true when the favourite row was removed.
		assertTrue(MidevioContentProvider.deleteFavoriteVacancy(context, job));
		// With nothing left, the list is empty, not null.
		assertTrue(MidevioContentProvider.getFavoriteVacancyList(context).isEmpty());
	}

	@Test
	public void appliedJobStaysInHistoryWhenNoLongerFavourite() {
		VacancyBean job = vacancy("12");
		job.setFavouriteFlag(true);
		MidevioContentProvider.insertFavoriteVacancy(context, job);
		job.setEmailApplyFlag(true);
		job.setProfileApplyFlag(true);
		job.setAppliedDate("03/02/2024");
		// The applied record is for the same job that is already a favourite; with both apply
		// flags set, isAppliedByBoth is true.
		MidevioContentProvider.insertAppliedVacancy(context, job);
		assertTrue(MidevioContentProvider.isAppliedByBoth(context, job));

		// Removing the favourite keeps the applied record, so the history still holds the job with
		// its email flag.
		MidevioContentProvider.deleteFavoriteVacancy(context, job);
		List<VacancyBean> history = MidevioContentProvider.getAppliedHistoryList(context);
		assertEquals(1, history.size());
		assertTrue(history.get(0).isEmailApplyFlag());
		assertTrue(MidevioContentProvider.isAppliedByEmail(context, job));

		MidevioContentProvider.clearApplyHistory(context);
		// After the history is cleared, and with the favourite already gone, no vacancy is kept at
		// all.
		assertTrue(MidevioContentProvider.getVacancyList(context).isEmpty());
	}

	@Test
	public void historyDropsTheOldestApplicationAtTheConfiguredLimit() {
		int limit = ConfigFileData.getInstance().getAppliedJobLimit();
		// Inserts limit + 1 applications, A0 to A<limit>: with a limit of 10, eleven rows go in.
		for (int i = 0; i <= limit; i++) {
			VacancyBean job = vacancy("A" + i);
			job.setProfileApplyFlag(true);
			job.setAppliedDate("03/02/2024");
			MidevioContentProvider.insertAppliedVacancy(context, job);
		}
		List<VacancyBean> history = MidevioContentProvider.getAppliedHistoryList(context);
		// The oldest, A0, was dropped, so exactly limit rows remain.
		assertEquals(limit, history.size());
		// The history is listed oldest first, so its head is now the second insert.
		assertEquals("A1", history.get(0).getId());
	}

	@Test
	public void savedSearchIsKeptAndFoundAgain() {
		SaveSearchBean search = new SaveSearchBean();
		search.setSearchTitle("Nights in London");
		search.getRefineFilter().setKeyword("nurse");
		search.getRefineFilter().setCategory(new VacancyReferenceBean("7", "Nursing"));
		search.getRefineFilter().setSortingField(new VacancyReferenceBean("0", "Relevancy"));
		search.getRefineFilter().setLocation(location("London", "51.50"));
		// The insert returns 1 for this first saved search.
		assertEquals(1, MidevioContentProvider.insertIntoSavedSearchTable(context, search));

		assertEquals(1, MidevioContentProvider.getSavedSearchCount(context));
		assertTrue(MidevioContentProvider.isSavedSearchTitleExistInDB(context, search));
		assertTrue(MidevioContentProvider.isSearchCriteriaExistInDB(context, search, false));
		SaveSearchBean saved = MidevioContentProvider.getSavedSearchList(context).get(0);
		assertEquals("nurse", saved.getRefineFilter().getKeyword());
		// The read-back beans are new objects, so the category and location are compared by value
		// with isEqual.
		assertTrue(VacancyReferenceBean.isEqual(search.getRefineFilter().getCategory(), saved.getRefineFilter().getCategory()));
		assertTrue(LocationBean.isEqual(search.getRefineFilter().getLocation(), saved.getRefineFilter().getLocation()));

		MidevioContentProvider.deleteSavedSearch(context, saved);
		// Deleting the read-back bean removes its row and brings the count back to zero.
		assertEquals(0, MidevioContentProvider.getSavedSearchCount(context));
	}

	@Test
	public void savedSearchIsFoundAgainWhenItsLocationLacksAPart() {
		SaveSearchBean search = new SaveSearchBean();
		search.setSearchTitle("Leeds nurses");
		search.getRefineFilter().setKeyword("nurse");
		search.getRefineFilter().setLocation(location("Leeds", "53.80"));
		search.getRefineFilter().getLocation().setStreetNumber("");
		MidevioContentProvider.insertIntoSavedSearchTable(context, search);

		// A null street number in the lookup still matches the stored empty one, so empty and null
		// count as the same location part.
		search.getRefineFilter().getLocation().setStreetNumber(null);
		assertTrue(MidevioContentProvider.isSearchCriteriaExistInDB(context, search, false));
	}

	@Test
	public void currentLocationMovesToTheNewlyChosenOne() {
		// Before any location is inserted, there is no current one and the lookup gives null.
		assertNull(MidevioContentProvider.getCurrentSelectedLocation(context));
		LocationBean london = location("London", "51.50");
		london.setCurrentLocationFlag(true);
		MidevioContentProvider.insertIntoLocationTable(context, london);

		// as UserLocationActivity does on "Done" with a location not yet in the history
		LocationBean leeds = location("Leeds", "53.80");
		assertFalse(MidevioContentProvider.isLocationExistInDB(context, leeds));
		// Clears the flag of the old current location (0), so that only Leeds is flagged once it
		// is inserted.
		MidevioContentProvider.updateCurrentLocationFlag(context, MidevioContentProvider.getCurrentSelectedLocation(context), 0);
		leeds.setCurrentLocationFlag(true);
		MidevioContentProvider.insertIntoLocationTable(context, leeds);

		assertTrue(LocationBean.isEqual(leeds, MidevioContentProvider.getCurrentSelectedLocation(context)));
		// Both locations stay in the recent history, which is ordered by the "_id" column.
		assertEquals(2, MidevioContentProvider.getRecentLocationHistoryList(context, true, "_id").size());
	}
}
