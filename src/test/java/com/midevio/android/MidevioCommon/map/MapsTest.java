/*
 * Drives the map screens under Robolectric. A keyword search from the home screen leads to the
 * results screen, whose title button opens the results map, and the location on a job detail opens
 * a map of that job's address. The helpers wait until the progress bar is hidden, which marks the
 * end of marker placement, and then read the markers and their info-window titles from the
 * GoogleMap of the screen's MapFragment. Taps are simulated with performClick and clickInfoWindow.
 * The started intents are taken from the activity shadows and opened through AppTestSupport. One
 * test returns the map's result to the results screen to check that a search made on the map
 * replaces the results.
 */
package com.midevio.android.MidevioCommon.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;
import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.JobDetailActivity;
import com.midevio.android.MidevioCommon.activities.VacancyListActvity;
import com.midevio.android.MidevioCommon.beans.VacancyBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J10: the results map, opened from the results of a keyword search, and the map of a job's address. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {

	/**
	 * Types "nurse" on the home screen and runs the quick search, then waits until the results
	 * screen has finished fetching, so its list and title are filled.
	 */
	private static VacancyListActvity nurseResults() {
		Activity home = AppTestSupport.startHomeScreen();
		((AutoCompleteTextView) home.findViewById(R.id.keyword_autoCompleteTextView)).setText("nurse");
		home.findViewById(R.id.quick_search_Imageview).performClick();
		VacancyListActvity results = AppTestSupport.openNext(home, "activities.VacancyListActvity");
		AppTestSupport.waitUntil(results::isGlobalDataFetchingDone);
		return results;
	}

	private static GoogleMap map(BaseMapActivity screen) {
		// The map comes from the fragment with id map_fragment in the screen's layout.
		return ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.map_fragment)).getMap();
	}

	/** Waits until the map has located its markers. */
	private static void waitForMarkers(final BaseMapActivity screen) {
		// The progress bar is hidden once placing has ended, whether or not a marker was found;
		// the unknown-address test relies on that too.
		AppTestSupport.waitUntil(() -> screen.findViewById(R.id.map_view_progress_bar).getVisibility() == View.GONE);
	}

	/** The titles shown in the info windows of the markers. */
	private static List<String> markerTitles(GoogleMap map) {
		List<String> titles = new ArrayList<String>();
		for (Marker marker : map.getMarkers()) {
			// The title is read from the view built by the map's info-window adapter, so it is the
			// text a user would see above the marker.
			titles.add(((TextView) map.getInfoWindow(marker).findViewById(R.id.marker_title)).getText().toString());
		}
		return titles;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void theResultsAreMarkersAndATapOnOneOpensTheJob() {
		VacancyListActvity results = nurseResults();
		// The second title button opens the map through startActivityForResult, so the intent is
		// taken from getNextStartedActivityForResult.
		results.findViewById(R.id.btn_title_two).performClick();
		VacancyListMapActivity screen = AppTestSupport.open(shadowOf(results).getNextStartedActivityForResult().intent);
		waitForMarkers(screen);

		// The title counts the four nurse jobs that are shown as markers.
		assertEquals("4 jobs found", text(screen, R.id.map_search_title));
		GoogleMap map = map(screen);
		assertEquals(Arrays.asList("Night Nurse in Elderly Care", "Paediatric Nurse", "Intensive Care Nurse", "Theatre Nurse"), markerTitles(map));

		// Tapping the second marker's info window starts the job detail with the whole job list
		// and the tapped job's position in it.
		map.clickInfoWindow(map.getMarkers().get(1));
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
		ArrayList<VacancyBean> jobs = detail.getParcelableArrayListExtra("ParceableList");
		// The position extra indexes into the parcelled list; if the extra were absent, the
		// default -1 would make get throw.
		assertEquals("Paediatric Nurse", jobs.get(detail.getIntExtra("ItemPosition", -1)).getTitle());
	}

	@Test
	public void aKeywordSearchFromTheMapOffersSuggestionsAndGoesBackToTheResults() {
		VacancyListActvity results = nurseResults();
		results.findViewById(R.id.btn_title_two).performClick();
		// The request is kept so that its intent can carry the map's result back to the results
		// screen at the end.
		ShadowActivity.IntentForResult request = shadowOf(results).getNextStartedActivityForResult();
		final VacancyListMapActivity screen = AppTestSupport.open(request.intent);
		waitForMarkers(screen);

		final AutoCompleteTextView keyword = (AutoCompleteTextView) screen.findViewById(R.id.keyword_autoCompleteTextView);
		// Typing "Pha" starts the suggestion lookup; the wait below polls until the adapter holds
		// both names.
		keyword.setText("Pha");
		// the suggestion service's names that start with the typed text
		AppTestSupport.waitUntil(() -> keyword.getAdapter() != null && keyword.getAdapter().getCount() == 2);
		ListAdapter suggestions = keyword.getAdapter();
		assertEquals(Arrays.asList("Pharmacy", "Pharmacy Technician"), Arrays.asList(suggestions.getItem(0), suggestions.getItem(1)));
		// Choosing the first suggestion searches for "Pharmacy", and the map reloads its markers
		// with the two pharmacy jobs.
		keyword.setText(suggestions.getItem(0).toString());
		screen.findViewById(R.id.quick_search_Imageview).performClick();
		waitForMarkers(screen);
		assertEquals(Arrays.asList("Hospital Pharmacist", "Pharmacy Technician"), markerTitles(map(screen)));

		// The title button closes the map with a result; receiveResult hands its code and intent
		// to the results screen the way the platform would.
		screen.findViewById(R.id.btn_title_two).performClick();
		shadowOf(results).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		AppTestSupport.waitUntil(results::isGlobalDataFetchingDone);
		// The results screen takes over the map's last search, so it now counts two jobs.
		assertEquals("2 jobs found", text(results, R.id.title_textview));
	}

	@Test
	public void anEmptyKeywordOnTheMapIsRefused() {
		VacancyListActvity results = nurseResults();
		results.findViewById(R.id.btn_title_two).performClick();
		VacancyListMapActivity screen = AppTestSupport.open(shadowOf(results).getNextStartedActivityForResult().intent);
		waitForMarkers(screen);

		((AutoCompleteTextView) screen.findViewById(R.id.keyword_autoCompleteTextView)).setText(" ");
		screen.findViewById(R.id.quick_search_Imageview).performClick();

		assertEquals(screen.getString(R.string.Invalid_Search_Criteria), ShadowToast.getTextOfLatestToast());
		// The four markers of the earlier search remain, which shows that no new search ran.
		assertEquals(4, map(screen).getMarkers().size());
	}

	@Test
	public void theJobDetailShowsTheJobAddressAsAMarker() {
		VacancyListActvity results = nurseResults();
		ViewGroup layout = (ViewGroup) results.findViewById(R.id.job_search_bottom_layout);
		// The result list is the last child of the bottom layout.
		ListView list = (ListView) layout.getChildAt(layout.getChildCount() - 1);
		// the first row after the header: Theatre Nurse, in Croydon
		list.performItemClick(list.getChildAt(1), 1, 1);
		final JobDetailActivity detail = AppTestSupport.openNext(results, "activities.JobDetailActivity");
		AppTestSupport.waitUntil(detail::isGlobalDataFetchingDone);
		View location = null;
		// The location view is found by its id among all touchable views of the window.
		for (View view : detail.getWindow().getDecorView().getTouchables()) {
			if (view.getId() == R.id.job_detail_location) {
				location = view;
			}
		}
		location.performClick();
		VacancyDetailMapActivity screen = AppTestSupport.openNext(detail, "map.VacancyDetailMapActivity");
		waitForMarkers(screen);

		GoogleMap map = map(screen);
		assertEquals(Arrays.asList("Theatre Nurse"), markerTitles(map));
		// The marker is placed at the job address's latitude, matched to within 0.0001.
		assertEquals(51.374, map.getMarkers().get(0).getPosition().latitude, 0.0001);
	}

	@Test
	public void anAddressTheGeocoderDoesNotKnowGivesNoMarker() {
		// The home screen is started first, as in the other tests, before the map screen is opened
		// directly.
		AppTestSupport.startHomeScreen();
		// the intent the job detail sends for a job address
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VacancyDetailMapActivity.class);
		// These four extras are what the screen reads; MarkerLocation is the address that is
		// geocoded to place the marker.
		intent.putExtra("callingActivity", JobDetailActivity.class.getName());
		intent.putExtra("ScreenTitle", "Map");
		intent.putExtra("MarkerLocation", "1 Lost Lane, Atlantis");
		intent.putExtra("MarkerTitle", "Diver");
		VacancyDetailMapActivity screen = AppTestSupport.open(intent);
		waitForMarkers(screen);

		// An address the geocoder cannot resolve leaves the map empty and shows
		// Unable_To_Find_Location.
		assertTrue(map(screen).getMarkers().isEmpty());
		assertEquals(screen.getString(R.string.Unable_To_Find_Location), ShadowToast.getTextOfLatestToast());
	}
}
