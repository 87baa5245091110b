/*
 * Exercises the location picker. openFrom reaches it through the home screen's Change button and
 * waits for its history. search types a place and runs the lookup, and rows turns the list adapter
 * into strings, marking the checked place with [x]. currentLocation reads the selection stored
 * through MidevioContentProvider, which the home screen flow saves and the saved-search flow must
 * not. Tests cover a typed place, several matches, the device's last known GPS fix, a fix
 * requested while a search is pending, failing lookups, a saved search routed back through
 * refine-screen results, and a tap in a scrolled list.
 */
package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J9: the location screen, opened from the home screen (current location) or for a saved search. */
@RunWith(RobolectricTestRunner.class)
public class UserLocationTest {

	/** Opens the location screen with the home screen's Change button and waits for the history. */
	private static UserLocationActivity openFrom(Activity home) {
		home.findViewById(R.id.btn_change_location).performClick();
		UserLocationActivity screen = AppTestSupport.openNext(home, "activities.UserLocationActivity");
		// The screen loads its location history when it opens; tests read the list only after that
		// fetch.
		AppTestSupport.waitUntil(screen::isGlobalDataFetchingDone);
		return screen;
	}

	private static void search(UserLocationActivity screen, String place) {
		((AutoCompleteTextView) screen.findViewById(R.id.keyword_autoCompleteTextView)).setText(place);
		screen.findViewById(R.id.quick_search_Imageview).performClick();
		// Once the lookup's fetch is done, the rows read afterwards include its results.
		AppTestSupport.waitUntil(screen::isGlobalDataFetchingDone);
	}

	/** The rows of the list: section headers as they are, places as their address, "[x]" after the checked one. */
	private static List<String> rows(UserLocationActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.location_search_listView);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			// Header rows are plain objects shown by toString, and LocationBean rows show their
			// formatted address, so a header and one ticked place read as "Selected location",
			// "Manchester, United Kingdom [x]".
			rows.add(row instanceof LocationBean ? ((LocationBean) row).getFormattedAddress() + (((LocationBean) row).isLocationCheckFlag() ? " [x]" : "") : row.toString());
		}
		return rows;
	}

	private static String currentLocation() {
		// Reads straight from the content provider, so it reports what was saved, not what is
		// ticked on a screen.
		LocationBean current = MidevioContentProvider.getCurrentSelectedLocation(RuntimeEnvironment.getApplication());
		return current == null ? null : current.getFormattedAddress();
	}

	@Test
	public void aTypedPlaceBecomesTheCurrentLocationAndStaysInTheHistory() {
		Activity home = AppTestSupport.startHomeScreen();
		UserLocationActivity screen = openFrom(home);
		search(screen, "Manchester");
		// A single match appears under the Selected location header and is ticked.
		assertEquals(Arrays.asList("Selected location", "Manchester, United Kingdom [x]"), rows(screen));

		// The second title button confirms the ticked place and closes the screen with RESULT_OK.
		screen.findViewById(R.id.btn_title_two).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("Manchester, United Kingdom", currentLocation());
		// Reopening shows the place again from the history, now under Search results and not
		// ticked.
		assertEquals(Arrays.asList("Search results", "Manchester, United Kingdom"), rows(openFrom(home)));
	}

	@Test
	public void aPlaceWithSeveralMatchesLetsTheUserChoose() {
		UserLocationActivity screen = openFrom(AppTestSupport.startHomeScreen());
		search(screen, "London");
		// With two matches the first is ticked by default; child 2 of the list is London, Canada,
		// after the header and the first match.
		assertEquals(Arrays.asList("Selected location", "London, United Kingdom [x]", "London, Canada"), rows(screen));

		((ListView) screen.findViewById(R.id.location_search_listView)).getChildAt(2).performClick();
		// Confirming saves the tapped place, not the one ticked by default.
		screen.findViewById(R.id.btn_title_two).performClick();

		assertEquals("London, Canada", currentLocation());
	}

	@Test
	public void theDeviceLocationFromTheLocationClientIsReverseGeocoded() {
		UserLocationActivity screen = openFrom(AppTestSupport.startHomeScreen());
		// The shadow LocationManager is given a GPS fix as its last known location, which the test
		// expects to resolve to Manchester.
		LocationManager locationManager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(53.47);
		fix.setLongitude(-2.24);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		// The device location button reads that fix and looks up its address; the result replaces
		// the history with one ticked place.
		screen.findViewById(R.id.set_location_ButtonBar).performClick();
		AppTestSupport.waitUntil(screen::isGlobalDataFetchingDone);
		assertEquals(Arrays.asList("Selected location", "Manchester, United Kingdom [x]"), rows(screen));
		screen.findViewById(R.id.btn_title_two).performClick();

		assertEquals("Manchester, United Kingdom", currentLocation());
	}

	@Test
	public void theDeviceLocationAskedWhileASearchRunsLeavesTheSearchResults() throws Exception {
		UserLocationActivity screen = openFrom(AppTestSupport.startHomeScreen());
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(53.47);
		fix.setLongitude(-2.24);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		screen.findViewById(R.id.set_location_ButtonBar).performClick();
		AppTestSupport.waitUntil(screen::isGlobalDataFetchingDone);

		// the place is found but not yet shown when the user taps the device location button again
		((AutoCompleteTextView) screen.findViewById(R.id.keyword_autoCompleteTextView)).setText("London");
		screen.findViewById(R.id.quick_search_Imageview).performClick();
		// get() blocks until the search's AsyncTask has finished, so the button below is tapped
		// after the lookup completes but before its result reaches the list.
		screen.getGlobalSingleAsyncTask().get();
		screen.findViewById(R.id.set_location_ButtonBar).performClick();
		AppTestSupport.waitUntil(screen::isGlobalDataFetchingDone);
		// The London results remain, and the device location request does not replace them.
		assertEquals(Arrays.asList("Selected location", "London, United Kingdom [x]", "London, Canada"), rows(screen));
	}

	@Test
	public void anUnknownPlaceOrNoDeviceLocationIsReportedAndNothingIsChosen() {
		UserLocationActivity screen = openFrom(AppTestSupport.startHomeScreen());
		search(screen, "Atlantis");
		// An unknown place shows the no-location toast and adds nothing.
		assertEquals(screen.getString(R.string.No_Location_Search_Text), ShadowToast.getTextOfLatestToast());

		// no location provider has a fix: the wait for one ends after the configured timeout
		ConfigFileData.getInstance().setConfigGpsLocTimeOut(500);
		screen.findViewById(R.id.set_location_ButtonBar).performClick();
		AppTestSupport.waitUntil(screen::isGlobalDataFetchingDone);
		assertEquals(screen.getString(R.string.Location_Picker_LocSvc_Failed_Message), ShadowToast.getTextOfLatestToast());

		// Neither failure adds a row, and confirming with nothing chosen leaves no stored
		// location.
		assertEquals(Arrays.asList(), rows(screen));
		screen.findViewById(R.id.btn_title_two).performClick();
		assertNull(currentLocation());
	}

	@Test
	public void forASavedSearchTheChoiceGoesBackToTheRefineScreenOnly() {
		AppTestSupport.startHomeScreen();
		LocationBean london = new LocationBean(null, null, "England", "ENG", "Greater London", "London", null, "United Kingdom", "GB",
				"London, United Kingdom", null, "51.5074", "-0.1278");
		// the results of a saved search, as the saved search screen opens them
		Intent savedSearch = new Intent(RuntimeEnvironment.getApplication(), VacancyListActvity.class);
		// The filter carries the keyword nurse and the London location, so the results screen
		// opens the way a saved search opens it.
		savedSearch.putExtra("refineSearchFilters", new FilterBean(null, "nurse", null, london, null, null, null, null, null, "10", null, 0, 10));
		savedSearch.putExtra("isSaveSearch", false);
		VacancyListActvity results = AppTestSupport.open(savedSearch);
		AppTestSupport.waitUntil(results::isGlobalDataFetchingDone);
		results.findViewById(R.id.change_location_button).performClick();
		// Each hop is started for a result; the test opens each requested intent itself and later
		// passes the results back with receiveResult.
		ShadowActivity.IntentForResult refineRequest = shadowOf(results).getNextStartedActivityForResult();
		RefineSearchActivity refine = AppTestSupport.open(refineRequest.intent);
		AppTestSupport.waitUntil(refine::isGlobalDataFetchingDone);
		refine.findViewById(R.id.generic_location_layout).performClick();
		ShadowActivity.IntentForResult locationRequest = shadowOf(refine).getNextStartedActivityForResult();
		UserLocationActivity screen = AppTestSupport.open(locationRequest.intent);
		AppTestSupport.waitUntil(screen::isGlobalDataFetchingDone);

		search(screen, "Birmingham");
		screen.findViewById(R.id.btn_title_two).performClick();
		// The location screen's result code and intent are delivered to the refine screen under
		// the intent that requested them.
		shadowOf(refine).receiveResult(locationRequest.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

		// A place chosen for a saved search changes only the refine screen, not the stored current
		// location.
		assertNull(currentLocation());
		assertEquals("Birmingham, United Kingdom", ((TextView) refine.findViewById(R.id.generic_location_text_view)).getText().toString());
		refine.findViewById(R.id.btn_title_two).performClick();
		// The refine screen's result, now carrying Birmingham, makes the results screen search
		// again.
		shadowOf(results).receiveResult(refineRequest.intent, shadowOf(refine).getResultCode(), shadowOf(refine).getResultIntent());
		AppTestSupport.waitUntil(results::isGlobalDataFetchingDone);
		// the one nurse job near Birmingham
		assertEquals("1 job found", ((TextView) results.findViewById(R.id.title_textview)).getText().toString());
	}

	@Test
	public void aPlaceTappedInTheScrolledListIsTicked() {
		Activity home = AppTestSupport.startHomeScreen();
		// Six towns are written straight into the location history, which together with the London
		// results makes the list long enough to scroll.
		for (String town : new String[] { "Leeds", "Bristol", "Oxford", "York", "Bath", "Hull" })
			MidevioContentProvider.insertIntoLocationTable(home, new LocationBean(null, null, "England", "ENG", null, town, null,
					"United Kingdom", "GB", town + ", United Kingdom", null, "52", "-1"));
		UserLocationActivity screen = openFrom(home);
		search(screen, "London");
		ListView list = (ListView) screen.findViewById(R.id.location_search_listView);
		// setSelection(3) scrolls the first three rows out of view; idling the main looper runs
		// the layout before children are read.
		list.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		View hull = list.getChildAt(1); // the list scrolled by three rows: the first place of the history
		hull.performClick();

		// The tapped row's tick view must now be visible, and confirming stores that row's place.
		assertEquals(View.VISIBLE, hull.findViewById(R.id.tick_location).getVisibility());
		screen.findViewById(R.id.btn_title_two).performClick();
		assertEquals("Hull, United Kingdom", currentLocation());
	}
}
