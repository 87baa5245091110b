/*
 * Shows a single branch on the map as a pin with a title window. onCreate titles the screen and
 * starts the inherited locator task through MapLocatorAsyncTask. The overridden
 * positionLocatorDoInBackground reads the branch latitude, longitude, search keyword and title
 * from the launching intent and passes them to addBranchAddressToMap. That method picks a
 * position, either the intent coordinates or the first geocoded match for the keyword, and then
 * posts the marker and zoom changes to the main thread.
 */
package com.midevio.android.MidevioCommon.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.jsonparser.VacancyJsonParser;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class BranchDetailMapActivity extends BaseMapActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.sendGoogleAnalyticsScreen(BranchDetailMapActivity.this, "Branch Location Details Map Screen");
		if (mapTitle != null) {
			mapTitle.setText(getString(R.string.Branch_Listings_Title));
		}
		MapLocatorAsyncTask();
	}

	@Override
	protected void positionLocatorDoInBackground() {
		super.positionLocatorDoInBackground();		
		// Without a launching intent nothing is plotted, so the map keeps whatever state the base
		// class gave it.
		if (mapIntent != null) {
			addBranchAddressToMap(mapIntent.getStringExtra("BranchLocationLatitude"), mapIntent.getStringExtra("BranchLocationLongitude"), mapIntent.getStringExtra("SearchKeyword"), mapIntent.getStringExtra("BranchLocationTitle"));  
        }
	}
		
	/**
	 * Resolves the branch position from the given coordinates or keyword and adds a marker for it to the map.
	 * 
	 */
	private boolean addBranchAddressToMap(final String branchLatitude,final String branchLongitude,final String branchKeyword,final String branchTitle){
	
		// Both coordinates stay 0.0 unless a source yields a position, and 0.0 for both is the
		// "nothing found" signal tested below.
		final LatLng latlng;
		double latitude = 0.0;
		double longitude = 0.0;
		
		try{
			// Intent coordinates are used only when both strings are present and both parse to
			// nonzero values. For example, "51.5" and "-0.12" are used directly, while "0" for
			// either one falls through to the keyword lookup. A non-numeric string makes
			// Double.valueOf throw, which also skips the keyword lookup and leaves both values at
			// 0.0.
			if (Utils.isValidString(branchLatitude) && Utils.isValidString(branchLongitude) && Double.valueOf(branchLatitude.trim()) != 0.0 && Double.valueOf(branchLongitude.trim()) != 0.0) {
				latitude = Double.valueOf(branchLatitude.trim());
				longitude = Double.valueOf(branchLongitude.trim());
			} else if (Utils.isValidWord(branchKeyword)) {
				
				// Geocodes the keyword and uses only the first match, and only when that match
				// reports usable coordinates.
				ArrayList<LocationBean> jobAddressArray = VacancyJsonParser.getInstance().prepareLocationURL(branchKeyword, false);
				if (jobAddressArray != null && jobAddressArray.size() > 0 && jobAddressArray.get(0)!= null) {
					if (jobAddressArray.get(0).isValidLocationCordinate()) {
						latitude = Double.valueOf(jobAddressArray.get(0).getLatitude().trim());
						longitude = Double.valueOf(jobAddressArray.get(0).getLongitude().trim());
					} 
				}
			} 
		}catch(Exception e){
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}
		// Only the both-zero case aborts, so a keyword match at latitude 0 with a nonzero
		// longitude still gets a marker.
		if (latitude == 0.0 && longitude == 0.0) {
			return false;
		}
		
		latlng = new LatLng(latitude, longitude);
		// GoogleMap objects may only be changed on the main thread, so the zoom, adapter and
		// marker work is posted there from the background step.
		runOnUiThread(new Runnable() {
			public void run() {
				try{
					if (googleMap != null && latlng != null) {
						setZoomLevel(latlng, null, 0);
	                	MarkerOptions marker;
	    				marker = new MarkerOptions().position(latlng)
	    	                            .draggable(true)
	    	                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.maps_pin));
	    				// getInfoWindow always returns a full custom view, so getInfoContents is
	    				// never used. When there is no title the view is set to GONE, which leaves
	    				// the pin with no visible window.
	    				googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

		   					public View getInfoWindow(Marker marker) {
		   				       	View v = ((LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.map_marker_screen, null);
		   				       	if (Utils.isValidString(branchTitle)) {
                                    v.setVisibility(View.VISIBLE);                                    
                                    TextView title = (TextView) v.findViewById(R.id.marker_title);
                                    title.setText(branchTitle);                               
                                } else {
                                    v.setVisibility(View.GONE);
                                } 
		   				      	return v;
		   					}
		   					public View getInfoContents(Marker marker) {
		   						return null;
		   					}
		   				});
	    				// Opening the info window right away shows the branch title without the
	    				// user having to tap the pin.
	    				googleMap.addMarker(marker).showInfoWindow();
					}
				}catch(Exception e){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
				}
			}
		});
		return true;	
	}
}
