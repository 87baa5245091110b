// Stand-in for the Google Play Services map (com.google.android.gms.maps.GoogleMap): keeps markers and listeners, draws nothing.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a {@link MapFragment}. Nothing is drawn: the markers, the info-window adapter and the click listener are kept,
 * so that {@link #getMarkers()}, {@link #getInfoWindow(Marker)} and {@link #clickInfoWindow(Marker)} (the user's taps,
 * for tests) reach them as the real map would.
 */
public final class GoogleMap {

	/** Makes the view shown above a marker. */
	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	/** Called when the info window of a marker is tapped. */
	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private InfoWindowAdapter infoWindowAdapter;
	private OnInfoWindowClickListener onInfoWindowClickListener;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	/**
	 * Removes all markers.
	 */
	public void clear() {
		markers.clear();
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		onInfoWindowClickListener = listener;
	}

	/**
	 * Accepts a camera move; there is no view to move.
	 */
	public void moveCamera(CameraUpdate update) {
	}

	/**
	 * @return the markers on the map, in the order they were added
	 */
	public List<Marker> getMarkers() {
		return Collections.unmodifiableList(markers);
	}

	/**
	 * The view the map would show above the marker: the adapter's info window, else its contents; null without an adapter.
	 */
	public View getInfoWindow(Marker marker) {
		if (infoWindowAdapter == null) {
			return null;
		}
		View window = infoWindowAdapter.getInfoWindow(marker);
		return window != null ? window : infoWindowAdapter.getInfoContents(marker);
	}

	/**
	 * A tap on the marker's info window: hands the marker to the click listener, if one is set.
	 */
	public void clickInfoWindow(Marker marker) {
		if (onInfoWindowClickListener != null) {
			onInfoWindowClickListener.onInfoWindowClick(marker);
		}
	}
}
