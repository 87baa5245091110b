/*
 * Plots a list of branch locations on the map and lets the user open a branch's detail screen from
 * a marker's info window. onCreate shows the search and list controls, takes an initial branch
 * list from the intent and starts the inherited locator task. positionLocatorPreUI marks the
 * search as running and saves the search location. positionLocatorDoInBackground reloads the
 * branch list for the filter location and plots it through addBranchLocationsToMap.
 * positionLocatorPostUI then sets the title, toasts and the search text from the outcome.
 * branchList, visibleMarkerMap and isAbleToFindLocation are shared by these steps, and quick
 * search or a new location from the location screen clears branchList.
 */
package com.midevio.android.MidevioCommon.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.BranchDetailActivity;
import com.midevio.android.MidevioCommon.beans.BranchBean;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.jsonparser.VacancyJsonParser;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

public class BranchListMapActivity extends BaseMapActivity {

    /**
     * Filled from the intent, replaced by the background fetch, and set back to null whenever the
     * search criteria change.
     */
    private ArrayList<BranchBean> branchList = null;
    /**
     * Maps each placed marker to its branch, so the shared info window adapter and click listener
     * can find the branch for whichever marker they are given.
     */
    private HashMap<Marker, BranchBean> visibleMarkerMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.sendGoogleAnalyticsScreen(BranchListMapActivity.this, "Branch Location Results Map Screen");
        mSearchlayout.setVisibility(View.VISIBLE);
        mListButton.setVisibility(View.VISIBLE);
        // Must exist before the locator task runs, because addBranchLocationsToMap places no
        // markers while this map is null.
        visibleMarkerMap = new HashMap<Marker, BranchBean>(1);

        if (mapIntent != null) {
        	// This list is overwritten in positionLocatorDoInBackground whenever a filter bean
        	// exists, so it only survives when there is none.
        	branchList = mapIntent.getParcelableArrayListExtra("BranchLocationParceableList");
        }
        MapLocatorAsyncTask();        
    }

    @Override
    protected void positionLocatorPreUI() {
        super.positionLocatorPreUI();
        // Shows a searching title while the fetch runs; positionLocatorPostUI replaces it with a
        // result title.
        mapTitle.setText(getResources().getString(R.string.Job_Listings_Searching));
        // Remember the searched branch location
        Utils.saveBranchSearchLocation(this, mapRefineFilterBean.getLocation());
    }
    
    public ArrayList<BranchBean> getBranchLocationList() {
        return branchList;
    }

    @Override
    protected void positionLocatorDoInBackground() {
        super.positionLocatorDoInBackground();
        if (mapRefineFilterBean != null) {
            // Always asks for the page given by PAGE_INDEX_VAL, so only that one page of branches
            // is plotted per search.
            branchList = VacancyJsonParser.getInstance().getBranchLocationList(mapRefineFilterBean.getLocation(), Integer.parseInt(MidevioConstants.PAGE_INDEX_VAL), this);
            // The flag is true only if at least one branch ended up with a usable position and a
            // marker was queued.
            isAbleToFindLocation = addBranchLocationsToMap(branchList);
        }
    }

    @Override
    protected void positionLocatorPostUI() {
        if (branchList != null && !branchList.isEmpty()) {
            mapTitle.setText(getResources().getString(R.string.Branch_Listings_Title));
            // Having branches but no plottable position counts as a failure to locate, which is
            // different from having no results at all.
            if (!isAbleToFindLocation) {
                Utils.showMidevioToast(this, R.string.Unable_To_Find_Location);
            }
        } else {
            mapTitle.setText(getResources().getString(R.string.Branch_Listings_Search_Results_None));
            noResultFound();
        }
        // A geocoded location's formatted address replaces the typed keyword, so the search field
        // shows the resolved place name.
        if (mapRefineFilterBean.getLocation() != null && Utils.isValidWord(mapRefineFilterBean.getLocation().getFormattedAddress())) {
            mapRefineFilterBean.setKeyword(mapRefineFilterBean.getLocation().getFormattedAddress());
        }

        searchTextView.setText(mapRefineFilterBean.getKeyword());
        mListButton.setBackgroundResource(R.drawable.selector_button_list);
        mListButton.setClickable(true);
        // The base class's post step runs last, after this screen's title, search text and list
        // button are set.
        super.positionLocatorPostUI();
    }

    private boolean addBranchLocationsToMap(final ArrayList<BranchBean> branchLocationList) {
        // One bounds builder gathers every plotted point, so the camera can frame all of the
        // markers together.
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (branchLocationList != null && !branchLocationList.isEmpty()) {
            double latitude = 0.0;
            double longitude = 0.0;
            boolean mapEmptyFlag = true;
            // Walks the list from last to first; a marker is queued for each branch that ends up
            // with a position.
            for (int i = branchLocationList.size() - 1; i > -1; i--) {
                final BranchBean branch = branchLocationList.get(i);
                // Reset for each branch so that a failed parse never reuses the previous branch's
                // position.
                latitude = 0.0;
                longitude = 0.0;

                if (branch != null) {
                    try {
                        // A null coordinate string makes trim throw, and text such as "n/a" makes
                        // Double.valueOf throw. Both are logged and leave 0.0, which sends the
                        // branch to the address lookup.
                        latitude = Double.valueOf(branch.getBranchLatitude().trim());
                        longitude = Double.valueOf(branch.getBranchLongitude().trim());
                    } catch (Exception e) {
                        Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
                    }
                    
                    /*Look up the coordinates from the branch address when the given ones are not usable*/
                    if (!isValidLocation(latitude, longitude)) {
                        LocationBean mBranchAddress = null;
                        StringBuffer mapBranchLocationAddressBuff = new StringBuffer();
                        if (Utils.isValidString(branch.getBranchAddressLine1())) {
                            mapBranchLocationAddressBuff.append(branch.getBranchAddressLine1().trim() + " ");
                        }
                        if (Utils.isValidString(branch.getBranchAddressLine2())) {
                            mapBranchLocationAddressBuff.append(branch.getBranchAddressLine2().trim() + " ");
                        }
                        if (Utils.isValidString(branch.getBranchCity())) {
                            mapBranchLocationAddressBuff.append(branch.getBranchCity().trim() + " ");
                        }
                        if (Utils.isValidString(branch.getBranchProvinceOrState())) {
                            mapBranchLocationAddressBuff.append(branch.getBranchProvinceOrState().trim() + " ");
                        }
                        if (Utils.isValidString(branch.getBranchCountry())) {
                            mapBranchLocationAddressBuff.append(branch.getBranchCountry().trim());
                        }

                        if (Utils.isValidString(mapBranchLocationAddressBuff.toString())) {
                            // Geocodes the assembled address and takes only the first match.
                            ArrayList<LocationBean> jobAddressArray = VacancyJsonParser.getInstance().prepareLocationURL(mapBranchLocationAddressBuff.toString().trim(), false);
                            if (jobAddressArray != null && jobAddressArray.size() > 0) {
                                mBranchAddress = jobAddressArray.get(0);
                            }

                            if (mBranchAddress != null && mBranchAddress.isValidLocationCordinate()) {
                                try {
                                    latitude = Double.valueOf(mBranchAddress.getLatitude());
                                    longitude = Double.valueOf(mBranchAddress.getLongitude());
                                } catch (Exception e) {
                                    Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
                                }
                            }
                        }
                    }

                    // Both coordinates must be nonzero, so a branch exactly on the equator or the
                    // prime meridian is treated as unlocated and gets no marker.
                    if (isValidLocation(latitude, longitude)) {
                        if (googleMap != null && visibleMarkerMap != null) {
                        	final LatLng latlng = new LatLng(latitude, longitude);
                        	mapEmptyFlag = false;
                            // The point is added to the builder on the background thread before
                            // the UI runnable is posted, so every runnable sees its own point in
                            // the bounds.
                            builder.include(latlng);
                            
                        	// Each marker is added in its own main-thread runnable, because
                        	// GoogleMap may only be changed on the main thread.
                        	runOnUiThread(new Runnable() {
                            	public void run() {
                        			if (latlng != null) {
	                                    Marker marker;	                                    
	                                    marker = googleMap.addMarker(new MarkerOptions().position(latlng)
	                                            .draggable(true)
	                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.maps_pin)));
	                                        // Registering the marker in visibleMarkerMap is what
	                                        // lets the info window show this branch's title and
	                                        // lets a click open this branch.
	                                        visibleMarkerMap.put(marker, branch);
	                                        marker.showInfoWindow();
	                                    // The adapter and click listener are set again for each
	                                    // marker. This is harmless because both look the branch up
	                                    // through visibleMarkerMap rather than capturing it.
	                                    googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
	                                        public View getInfoWindow(Marker marker) {
	                                            BranchBean branchBean = visibleMarkerMap.get(marker);
	                                            View v = getLayoutInflater().inflate(R.layout.map_marker_screen, null);
	                                            if (branchBean != null) {
	                                                v.setVisibility(View.VISIBLE);
	                                                ImageView chevron = (ImageView) v.findViewById(R.id.marker_chevron);
	                                                // Unlike the single-branch screen, the chevron is
	                                                // shown here to hint that tapping the window opens
	                                                // details.
	                                                chevron.setVisibility(View.VISIBLE);
	                                                TextView title = (TextView) v.findViewById(R.id.marker_title);
	                                                // If a branch has no title, the window still shows,
	                                                // with the layout's default text.
	                                                if (Utils.isValidString(branchBean.getBranchTitle())) {
	                                                    title.setText(branchBean.getBranchTitle());
	                                                }
	                                            } else {
	                                                v.setVisibility(View.GONE);
	                                            }
	                                            return v;
	                                        }
	
	                                        public View getInfoContents(Marker marker) {
	                                            return null;
	                                        }
	                                    });
	                                    googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
	                                        public void onInfoWindowClick(Marker marker) {
	                                            BranchBean branchBean = visibleMarkerMap.get(marker);
	                                            Intent intent = new Intent(BranchListMapActivity.this, BranchDetailActivity.class);
	                                            // Passes the whole list plus the tapped branch's
	                                            // index, so the detail screen can page through
	                                            // branches. indexOf gives -1 if the bean is not in
	                                            // the list.
	                                            if (branchLocationList != null && !branchLocationList.isEmpty()) {
	                                                intent.putParcelableArrayListExtra("ParceableList", branchLocationList);
	                                                intent.putExtra("ItemPosition", branchLocationList.indexOf(branchBean));
	                                            }
	                                            startActivity(intent);
	                                        }
	                                    });
	                                    try{                                   
	                                    	// Each runnable reframes the camera to the bounds
	                                    	// gathered so far, with 220 as the last argument, so
	                                    	// the final runnable frames all of the points.
	                                    	setZoomLevel(null, builder.build(), 220);
					    				}catch(Exception e){
					    					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
					    					//No bounds could be built, so zoom to this marker instead
					    					setZoomLevel(latlng, null, 0);
					    				}
                        			}
                                }
                        	});		                                    
                        }
                    }
                }
            }
            // Reports success only when at least one marker was queued; an empty or null list and
            // all-unlocatable lists both return false.
            if (!mapEmptyFlag) {
                return true;
            }
        }
        return false;
    }

    private boolean isValidLocation(double latitude, double longitude) {
        // Zero in either coordinate counts as "no position", matching how failed parses and
        // lookups leave 0.0.
        if (latitude != 0.0 && longitude != 0.0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts a new branch search with the keyword entered in the search field.
     */
    public void mapQuickSearch() {
        super.mapQuickSearch();
        // The search only runs when the trimmed text is a valid word and differs from the current
        // keyword. For example, with keyword "Paris", typing " Paris " trims to the same keyword
        // and shows the invalid-criteria toast instead of searching again.
        if (Utils.isValidWord(searchTextView.getText().toString()) && !(searchTextView.getText().toString().trim().equals(mapRefineFilterBean.getKeyword()))) {
            mapRefineFilterBean.setKeyword(searchTextView.getText().toString().trim());
            // Clearing the list keeps stale results from being reused by the new search.
            branchList = null;
            startMultiLocationAsyncTask();
        } else {
            Utils.showMidevioToast(this, R.string.Invalid_Search_Criteria);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MidevioConstants.LOCATION_SCREEN_REQUEST:
                    LocationBean newLocation = MidevioContentProvider.getCurrentSelectedLocation(this.getApplicationContext());
                    // A new location that differs from the current one replaces the filter
                    // location, and its formatted address becomes the keyword, or "" when it has
                    // none.
                    if (newLocation != null && !LocationBean.isEqual(newLocation, mapRefineFilterBean.getLocation())) {
                        mapRefineFilterBean.setLocation(newLocation);
                        if (mapRefineFilterBean.getLocation() != null && Utils.isValidString(mapRefineFilterBean.getLocation().getFormattedAddress())) {
                            mapRefineFilterBean.setKeyword(mapRefineFilterBean.getLocation().getFormattedAddress());
                        } else {
                            mapRefineFilterBean.setKeyword("");
                        }
                        branchList = null;
                    } else if (newLocation == null && mapRefineFilterBean != null) {
                        mapRefineFilterBean.setLocation(null);
                        mapRefineFilterBean.setKeyword("");
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("refineSearchFilters", mapRefineFilterBean);
                        returnIntent.putExtra("MapResponse", "NoSearchCriteria");
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
        // The base class sees every result, including the cancelled ones and the ones with other
        // request codes that this switch ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
