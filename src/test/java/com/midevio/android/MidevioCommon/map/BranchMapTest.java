package com.midevio.android.MidevioCommon.map;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.BranchDetailActivity;
import com.midevio.android.MidevioCommon.activities.BranchListActivity;
import com.midevio.android.MidevioCommon.activities.BranchLocatorTest;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** J21: the branches on the map of the list and the branch on the map of its detail; a branch without coordinates is placed at its address. */
@RunWith(RobolectricTestRunner.class)
public class BranchMapTest {

	/** Waits until the map has located its markers, and returns them by the title of their info window. */
	private static Map<String, Marker> markers(BaseMapActivity map) {
		// The progress bar goes away once the map has located its markers.
		AppTestSupport.waitUntil(() -> map.findViewById(R.id.map_view_progress_bar).getVisibility() == View.GONE);
		Map<String, Marker> markers = new HashMap<String, Marker>();
		for (Marker marker : map.googleMap.getMarkers()) {
			// Markers are keyed by their info window title, so two with the same title would keep
			// only the last.
			markers.put(((TextView) map.googleMap.getInfoWindow(marker).findViewById(R.id.marker_title)).getText().toString(), marker);
		}
		return markers;
	}

	@Test
	public void theListMapShowsTheBranchesAndOpensTheTappedOne() {
		BranchListActivity list = BranchLocatorTest.openBranchList("Oxford Street London");
		BranchLocatorTest.shownBranches(list);
		list.findViewById(R.id.btn_title_two).performClick();
		BranchListMapActivity map = AppTestSupport.openNext(list, "map.BranchListMapActivity");

		// Euston's coordinates are empty text: it is placed at its address, not at the branch located before it
		Map<String, Marker> markers = markers(map);
		// All three branches get a marker, Euston included despite its empty coordinates.
		assertEquals(3, markers.size());
		assertEquals(51.5154, markers.get("Midevio Medical London West End").getPosition().latitude, 1e-6);
		assertEquals(51.5260, markers.get("Midevio Medical London Euston").getPosition().latitude, 1e-6);
		assertEquals(-0.1350, markers.get("Midevio Medical London Euston").getPosition().longitude, 1e-6);
		map.googleMap.clickInfoWindow(markers.get("Midevio Medical Croydon"));
		BranchDetailActivity detail = AppTestSupport.openNext(map, "activities.BranchDetailActivity");
		BranchLocatorTest.page(detail, "Midevio Medical Croydon");
	}

	@Test
	public void theDetailMapPlacesABranchWithoutCoordinatesAtItsAddress() {
		// the Leeds branch has neither coordinates nor a street: its town is its address
		BranchDetailActivity detail = BranchLocatorTest.openDetail(BranchLocatorTest.openBranchList("Leeds"), 0);
		BranchLocatorTest.page(detail, "Midevio Medical Leeds").findViewById(R.id.branch_detail_location).performClick();
		Intent mapIntent = Shadows.shadowOf(detail).peekNextStartedActivity();
		// A branch without coordinates is passed to the map as latitude "0", so the map has to
		// geocode its address.
		assertEquals("0", mapIntent.getStringExtra("BranchLocationLatitude"));
		BranchDetailMapActivity map = AppTestSupport.openNext(detail, "map.BranchDetailMapActivity");

		Marker marker = markers(map).get("Midevio Medical Leeds");
		// The town alone, geocoded, gives the Leeds marker.
		assertEquals(53.8008, marker.getPosition().latitude, 1e-6);
		assertEquals(-1.5491, marker.getPosition().longitude, 1e-6);
	}
}
