/*
 * Shows one job location as a pinned marker on a map. onCreate stores the "MarkerLocation" intent
 * extra as the filter keyword and starts the locator via MapLocatorAsyncTask. In the locator step,
 * positionLocatorDoInBackground asks VacancyJsonParser for location data and passes it to
 * showAddressOnMap. That method records in the shared isAbleToFindLocation flag whether usable
 * coordinates came back. positionLocatorPostUI then reads the flag to warn the user.
 */
package com.midevio.android.MidevioCommon.map;

import android.os.Bundle;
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

public class VacancyDetailMapActivity extends BaseMapActivity {
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.sendGoogleAnalyticsScreen(VacancyDetailMapActivity.this, "Job Location Map Screen");
		// The same extra is read again in positionLocatorDoInBackground to build the location URL.
		mapRefineFilterBean.setKeyword(mapIntent.getStringExtra("MarkerLocation"));
		MapLocatorAsyncTask();
	}

	@Override
	protected void positionLocatorDoInBackground() {
		super.positionLocatorDoInBackground();		
		if (mapIntent != null) {
			// The flag is true only when the first parsed entry has valid coordinates. It becomes
			// true as soon as the marker work is queued, before the marker is actually drawn.
			isAbleToFindLocation = showAddressOnMap(VacancyJsonParser.getInstance().prepareLocationURL(mapIntent.getStringExtra("MarkerLocation"), false),mapIntent.getStringExtra("MarkerTitle")); 	            	             
        }	
	}
	
	@Override
    protected void positionLocatorPostUI() {
		
		// The toast is shown before the parent's post-UI handling runs.
		if (!isAbleToFindLocation) {
            Utils.showMidevioToast(this,R.string.Unable_To_Find_Location);
        }
		super.positionLocatorPostUI();
	}
	
	/**
	 * Method to display location of job on maps.
	 * 
	 * @param jobAddressArray
	 *            , This holds the location information.
	 * @param title
	 *            , This holds title information.
	 */
	private boolean showAddressOnMap(ArrayList<LocationBean> jobAddressArray,final String title) {
		// Only the first entry is used. A null list, an empty list or a null first element all
		// return false.
		if (jobAddressArray != null && !jobAddressArray.isEmpty()
				&& jobAddressArray.get(0) != null) {
			if ((jobAddressArray.get(0)).isValidLocationCordinate()) {
				final LatLng latlng = new LatLng(
						Double.valueOf(jobAddressArray.get(0).getLatitude()),
						Double.valueOf(jobAddressArray.get(0).getLongitude()
								.trim()));
				       	
	        	// Map calls go through runOnUiThread. The method returns true right after posting,
	        	// without waiting for run to finish.
	        	runOnUiThread(new Runnable() {
	    			public void run() {
	    				try{
	    					setZoomLevel(latlng, null, 0);
	    					if (googleMap != null && latlng != null) {
	    	                	MarkerOptions marker;
	    	    				marker = new MarkerOptions().position(latlng)
	    	    	                            .draggable(true)
	    	    	                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.maps_pin));
		    					// The adapter captures title. Each call inflates a new view, and a
		    					// blank title hides that view.
		    					googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

		   	   			       	public View getInfoWindow(Marker marker) {
		   	   			       		View v = getLayoutInflater().inflate(R.layout.map_marker_screen, null);	
		   		   				       	if (Utils.isValidString(title)) {
		                                    v.setVisibility(View.VISIBLE);                                    
		                                    TextView titleView = (TextView) v.findViewById(R.id.marker_title);
		                                    titleView.setText(title);                               
		                                } else {
		                                    v.setVisibility(View.GONE);
		                                } 
		   		   				      	return v;
		   	   			       		}
		   	   							
		   	   			       		// Maps calls this only when getInfoWindow returns null, which
		   	   			       		// never happens here.
		   	   			       		public View getInfoContents(Marker marker) {
		   	   			       			return null;
		   	   			       		}
		   	   			       	});
		   	   			       	// showInfoWindow opens the title window at once, without waiting
		   	   			       	// for a tap.
		   	   			       	googleMap.addMarker(marker).showInfoWindow();
	    					}
	    				}catch(Exception e){
	    					// Errors from zooming or adding the marker are only logged under the
	    					// application name, so the flag stays true.
	    					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
	    				}	    				
	    			}
	    		});
				return true;			
			}
			else{
				return false;				
			}
		}else{
			return false;
		}
	}
}
