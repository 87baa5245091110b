// Stand-in for the Google Play Services map fragment (com.google.android.gms.maps.MapFragment): an empty view holding a GoogleMap.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Fragment declared in a layout ({@code <fragment android:name="com.google.android.gms.maps.MapFragment" .../>});
 * its view is an empty frame and {@link #getMap()} gives its map.
 */
public class MapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}

	public final GoogleMap getMap() {
		return map;
	}
}
