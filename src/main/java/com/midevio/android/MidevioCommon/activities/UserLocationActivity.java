/*
 * Lets the user pick a location, either to store as the app-wide current location or to hand back
 * to the caller, depending on the "isSaveSearch" extra (true when absent). Each list fill runs
 * through UserLocationAsyncTask: onPreExecute clears the UI and makes a fresh
 * SeparatedListAdapter, doInBackground runs the saved-location load, keyword search or
 * current-position lookup chosen by searchType, and onPostExecute attaches the adapter and
 * restores the UI. The current-position path first waits on a polling thread for a fix from
 * LocationManager or LocationClient, then posts to handler, which starts the task.
 * onConfigurationChanged rebuilds the layout and, once a fetch has finished, the list from held
 * results, then re-checks the prior selection. The Done button stores or returns
 * currentLocationObject.
 */
package com.midevio.android.MidevioCommon.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.adapters.LocationListAdapter;
import com.midevio.android.MidevioCommon.adapters.SeparatedListAdapter;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.jsonparser.VacancyJsonParser;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;

import java.util.ArrayList;
import java.util.Calendar;

/*
 * 
 * Activity to update User Location
 * 
 */
public class UserLocationActivity extends BaseActivity{

	/**
	 * Location object fetched from LocClient if current location button selected
	 */
	private volatile Location currentLocationResult = null;
	
	/**
	 * Obtained in getCurrentLocation and read from the polling thread and stopLocationThread to
	 * remove locationListener; null until the first current-location request.
	 */
	private LocationManager locationManager = null;
	
	/**
	 * Message set by a search method when it finds nothing or gets no fix;
	 * updateUserlocationPostUI shows it as a toast, and onPreExecute resets it to an empty string
	 * before each task.
	 */
	private String noSearchResultString = null;
	
	/**
	 * Set when getCurrentLocation starts the polling thread and cleared by that thread once it
	 * stops waiting, so a second button press while waiting starts no second thread.
	 */
	private boolean isLocationSearchingFlag = false;
	
	/**
	 * Holds one of the three constants below and picks the work done by the task, by the rotation
	 * rebuild and by the two UI helpers; -1 until the first task is built.
	 */
	private int searchType = -1;
	
	private Button currentLocationSearchButton;
	
	/**
	 * Keyword search results; searchLocationByKeyword fetches only while this is null, so
	 * startSearch nulls it for each new search and rotations reuse it.
	 */
	private ArrayList<LocationBean> keywordSearchLocationList;
	
	/**
	 * Search types stored in searchType; each selects a branch in doInBackground and
	 * onConfigurationChanged.
	 */
	private final int LOAD_DB_SAVED_LOCATION=1;
	private final int KEYWORD_SEARCH_LOCATION=2;
	private final int SEARCH_CURRENT_USER_LOCATION=3;
	
	public ListView mUserLocationListView;
	
	/**
	 * Replaced by a new instance in each task's onPreExecute; the search methods add sections to
	 * it and updateUserlocationPostUI attaches it to the list.
	 */
	private SeparatedListAdapter locationAdapter;
	
	/**
	 * Non-null while the current-location polling thread runs; startSearch ignores keyword
	 * searches during that time.
	 */
	private Thread locationSearchThread = null;
	
	/**
	 * Last searched keyword; also carries the edit box text across a rotation.
	 */
	private String searchText;
	
	/**
	 * Current User selected location
	 */
	private LocationBean selectedLocation;
	
	/**
	 * Item at position 1 of the list after each fill, or the entry restored after rotation;
	 * cleared in onPreExecute.
	 */
	public LocationBean oldLocation = null;
	
	/**
	 * Location Google Play servers connection
	 */
	private LocationClient mLocationClient;
	
	
	/**
	 * The location that Done stores or returns; set by each search to its first result, toggled by
	 * the landscape panel and restored after rotation. Null means nothing is chosen.
	 */
	public LocationBean currentLocationObject =null;
	
	/**
	 * Stored current location shown in the landscape panel; read from the provider the first time
	 * it is needed and kept afterwards.
	 */
	public LocationBean landScapeCurrentSelectedLocation = null;
	
	/**
	 * Current Result list if user request on current location click
	 */
	private ArrayList<LocationBean> currentResultList;
	
	/**
	 * Copy of currentLocationObject taken in onConfigurationChanged; restoreListCheckeditem
	 * matches list entries against it and then sets it back to null.
	 */
	public LocationBean orientationChangeSelectedLocationObject = null;
	
	/**
	 * Recorded in onConfigurationChanged as whether currentLocationObject was non-null; when
	 * false, restoreListCheckeditem clears the selection.
	 */
	private boolean oneLocationIsSelectedFlag = true;
	
	/**
	 * Loaded once in onCreate and appended as the last section after every fill; its entries are
	 * relabelled and unchecked each time.
	 */
	private ArrayList<LocationBean> recentLocationHistoryList;
	
	/**
	 * Landscape panel views are looked up only when setUserLocationScreenLayout runs on a large
	 * screen in landscape or undefined orientation, so they stay null otherwise and their uses sit
	 * behind the same test.
	 */
	public ImageView currentSelectionLocationLandscapeCheckImage;
	
	private RelativeLayout currentSelectedLocationLandscapeLayout;
	
	private TextView currentSelectionLocationLandscapeTextview;
	
	/**
	 * Quick search icon; made non-clickable while a task runs.
	 */
	private ImageView searchImageView;

	
	/**
	 * Prepares the screen for a fill by hiding the list behind the progress bar and emptying the
	 * adapter. On large screens it also refreshes the landscape panel, sets a title naming the
	 * running search type and puts searchText back into the edit box when the box holds something
	 * else, as after a rotation.
	 */
	private void updateUserlocationPreUI(){
		mUserLocationListView.setVisibility(View.GONE);
		globalProgressbar.setVisibility(View.VISIBLE);
		locationAdapter.clear();
		locationAdapter.notifyDataSetChanged();
		if((Utils.getInstance().isLargeScreenDevice())){
		       showLandscapeCurrentSelectedlocation();
		       switch (searchType) {
		        case KEYWORD_SEARCH_LOCATION:
                     globalTitleTextView.setText(R.string.Location_Picker_Geocoding_Address);
                     if(Utils.isValidWord(searchText) && !globalKeywordEditText.getText().toString().trim().equals(searchText)){
                    	 globalKeywordEditText.setText(searchText);
                    	 
                     }
                     
                    break;
		         case SEARCH_CURRENT_USER_LOCATION:
                    globalTitleTextView.setText(R.string.Location_Picker_Geocoding_Current_Location);
                    break;
		             
                 default:
                     break;
                     
		       }
		}
		hideSoftKeyboard();
	}
	
	
	/**
	 * Shows a finished fill; for LOAD_DB_SAVED_LOCATION it runs getCurrentSelectedLocationFromDB
	 * again before the adapter is attached. setAdapter is needed because onPreExecute replaced the
	 * adapter object the list was using.
	 */
	private void updateUserlocationPostUI(){
		switch (searchType) {
		case LOAD_DB_SAVED_LOCATION:
			getCurrentSelectedLocationFromDB();
			break;
           default:
                 break;
        }
		showLandscapeCurrentSelectedlocation();
		locationAdapter.notifyDataSetChanged();
		mUserLocationListView.invalidate();
		mUserLocationListView.setAdapter(locationAdapter);
		globalTitleTextView.setText(R.string.Location_Picker_Title);
		mUserLocationListView.setVisibility(View.VISIBLE);
		globalProgressbar.setVisibility(View.GONE);
		// After a keyword or current-position fill on a large landscape screen the first result is
		// the checked one, so the check beside the stored location in the panel is hidden.
		if((Utils.getInstance().isLargeScreenDevice()) && (getScreenOrientaion()==Configuration.ORIENTATION_UNDEFINED
				|| getScreenOrientaion()==Configuration.ORIENTATION_LANDSCAPE)){
			switch (searchType) {
				case KEYWORD_SEARCH_LOCATION:
					 currentSelectionLocationLandscapeCheckImage.setVisibility(View.INVISIBLE);
	                 break;
				case SEARCH_CURRENT_USER_LOCATION:
					currentSelectionLocationLandscapeCheckImage.setVisibility(View.INVISIBLE);
	                 break;
				default:
                     break;
				}	
		}
		// Shows the no-result or no-fix message that the search method left in
		// noSearchResultString.
		if(Utils.isValidWord(noSearchResultString)){
			Utils.showMidevioToast(UserLocationActivity.this, noSearchResultString);
		}
		// Takes the entry at position 1, the one after position 0, whenever the list is not empty.
		if(mUserLocationListView.getCount()>0)
			oldLocation = (LocationBean) mUserLocationListView.getItemAtPosition(1);
		if(globalKeywordEditText!=null){
			globalKeywordEditText.setCursorVisible(false);
		}
		hideSoftKeyboard();
	}
	
	
	/**
	 * Loads the recent history and builds the screen before starting the first task, since the
	 * task's search methods add to the adapter and history made here. When the caller passes
	 * isSaveSearch false, the location it passed as "currentLocation" becomes the checked
	 * selection that getCurrentSelectedLocationFromDB shows.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGoogleTrackerPageName("User Location Finder Screen");
		recentLocationHistoryList=MidevioContentProvider.getRecentLocationHistoryList(this, true, "_id");
		locationAdapter = new SeparatedListAdapter(this,R.layout.generic_list_header);
		setUserLocationScreenLayout();
		globalKeywordEditText.setAdapter(Utils.getLocationKeywordSuggestionAdapter(UserLocationActivity.this));
		hideSoftKeyboard();
	    if(!(getIntent().getBooleanExtra("isSaveSearch", true))){
	    	currentLocationObject=(LocationBean)getIntent().getParcelableExtra("currentLocation");
	    	if(currentLocationObject!=null)
	    	currentLocationObject.setLocationCheckFlag(true);
	    }
		startAsyncTask(LOAD_DB_SAVED_LOCATION);

	}
	
	/**
	 * Inflates the screen and wires its listeners; it runs again on every rotation, so every view
	 * is looked up anew. Tapping the landscape panel row toggles the same check image as tapping
	 * the image itself.
	 */
	private void setUserLocationScreenLayout(){
		
		setScreenWithTitle(R.layout.change_user_location_screen,getString(R.string.Location_Picker_Title));
		if((Utils.getInstance().isLargeScreenDevice()) && (getScreenOrientaion()==Configuration.ORIENTATION_UNDEFINED
				|| getScreenOrientaion()==Configuration.ORIENTATION_LANDSCAPE)){
			currentSelectedLocationLandscapeLayout=(RelativeLayout)findViewById(R.id.current_selected_location_relative_layout);
		    currentSelectedLocationLandscapeLayout.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					landscapeCurrentLocationClickHandle(currentSelectionLocationLandscapeCheckImage);
				}
		    
		    });
		    currentSelectionLocationLandscapeTextview=(TextView)findViewById(R.id.current_selected_location_textview);
		    currentSelectionLocationLandscapeCheckImage = (ImageView) findViewById(R.id.current_selected_location_check_Image);
		    currentSelectionLocationLandscapeCheckImage.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					landscapeCurrentLocationClickHandle(v);
				}
		    });
			
		}
		globalProgressbar=(ProgressBar)findViewById(R.id.location_search_progress_bar);
		// The touch listener shows the cursor and returns false so the edit box still handles the
		// touch normally.
		setScreenKeywordLayout(getResources().getString(R.string.Location_Picker_Search_Placeholder),null,Utils.getLocationKeywordSuggestionAdapter(getApplicationContext()),new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				globalKeywordEditText.setCursorVisible(true);
				return false;
			}
		},new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				// Reacts to IME actions (no key event) and to key-down events, and Enter or the
				// search action starts a search; both are consumed by returning true, while key-up
				// events return false. Since && binds tighter than ||, the key code is read only
				// when event is non-null.
				if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
					if (actionId==EditorInfo.IME_ACTION_SEARCH||event != null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER){
						startSearch();
						
					}
					return true;
				}
				return false;
			}
		},true);
		// Cancel ends with RESULT_CANCELED and changes nothing; Done goes through doneButtonClick.
		setScreenTopButtons(R.drawable.selector_global_cancel_button,R.drawable.selector_global_done_button,getResources().getString(R.string.Global_Cancel),getResources().getString(R.string.Global_Done),new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
			    finish();
				
			}
		},new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				  doneButtonClick();
				
			}
		} );
		mUserLocationListView = (ListView) findViewById(R.id.location_search_listView);
		mUserLocationListView.setDividerHeight(0);
		mUserLocationListView.setHorizontalFadingEdgeEnabled(false);
		mUserLocationListView.setVerticalFadingEdgeEnabled(false);
		
		///Quick search image
		searchImageView = (ImageView) findViewById(R.id.quick_search_Imageview);
		searchImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				startSearch();
				
			}
		});
		
		
		
		currentLocationSearchButton = (Button) findViewById(R.id.set_location_ButtonBar);
		currentLocationSearchButton.setText(getResources().getString(R.string.Location_Picker_Use_Current_Location));
		// Large screens get the larger background and 10 px vertical padding, others 8 px.
		if(Utils.getInstance().isLargeScreenDevice()){
		   currentLocationSearchButton.setBackgroundResource(R.drawable.use_current_location_xlarge_layout);
		   currentLocationSearchButton.setPadding(0, 10, 0, 10);
		 }
		else{
		   currentLocationSearchButton.setBackgroundResource(R.drawable.use_current_location_small_layout);
		   currentLocationSearchButton.setPadding(0, 8, 0, 8);
		}
		currentLocationSearchButton.setTextColor(Color.BLACK);
		currentLocationSearchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideSoftKeyboard();
				searchType=SEARCH_CURRENT_USER_LOCATION;
				setGlobalDataFetchingDone(false);
				// With a fix already held the lookup task starts at once; otherwise
				// getCurrentLocation waits for a fix and starts the task itself through handler.
				if(currentLocationResult==null)
					getCurrentLocation();
				else{
					startAsyncTask(SEARCH_CURRENT_USER_LOCATION);
					}
			}
		});	
				
	}
	@Override
	protected void onStart() {
		super.onStart();
	
		// Keeps the keyboard and cursor hidden each time the screen comes back into view.
		hideSoftKeyboard();
		globalKeywordEditText.setCursorVisible(false);
	}
	
	/**
	 * Rebuilds the screen after a rotation without a new task. The keyword text and the selection
	 * are saved first because setUserLocationScreenLayout and updateUserlocationPreUI replace the
	 * views and empty the adapter. If a fetch has completed, the search method for searchType runs
	 * again on this thread into the emptied adapter, reusing a held keyword or current-position
	 * list when there is one; restoreListCheckeditem then re-checks the saved selection.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		searchText=globalKeywordEditText.getText().toString();
		
		if(currentLocationObject==null)
			oneLocationIsSelectedFlag=false;
		else
			oneLocationIsSelectedFlag=true;
		orientationChangeSelectedLocationObject=currentLocationObject;		
		
		setUserLocationScreenLayout();
		updateUserlocationPreUI();
		// If a task is still running, its onPostExecute fills the list instead.
		if(isGlobalDataFetchingDone()){
			switch (searchType) {
			   case LOAD_DB_SAVED_LOCATION:
					getCurrentSelectedLocationFromDB();
					break;
               case KEYWORD_SEARCH_LOCATION:
                     searchLocationByKeyword();
                     break;
               case SEARCH_CURRENT_USER_LOCATION:
            	   getCurrentUserLocation();
                     break;
                   default:
                     break;
                     
            }
			updateUserlocationPostUI();
		}
	
			if(globalKeywordEditText!=null){
				globalKeywordEditText.setCursorVisible(false);
				globalKeywordEditText.setText(searchText);
				hideSoftKeyboard();
			}
			
	
		restoreListCheckeditem();

    }
	
	
	/**
	 * Start the location AsyncTask for the given search type if the network is available
	 * @param searchType
	 */
	private void startAsyncTask(int searchType) {
		// When offline an alert is shown instead of a task, so searchType and the list stay as
		// they were.
		if (Utils.checkNetworkConnectivity(this)) {
			new UserLocationAsyncTask(searchType).execute();
			
		} else {
			Utils.showAlertDialog(this, null, getString(R.string.No_Connection_Error_Message), true);
		}
	}
	
	/**
	 *  If large screen is shown in landScape then on currnt select Location
	 * @param view
	 */
	private void landscapeCurrentLocationClickHandle(View view){
		// An invisible check means the stored location in the panel is not chosen, so tapping
		// loads it from the provider as currentLocationObject and shows the check; a visible check
		// clears the selection and hides it.
		if(view!=null){
			if(view.getVisibility()==View.INVISIBLE){
			    currentLocationObject=MidevioContentProvider.getCurrentSelectedLocation(getApplicationContext());
			    currentLocationObject.setDisplayListHeader(getString(R.string.Location_Picker_Current_Location_Section_Header));
			    // Only when saving globally is the loaded location marked as the current one; the
			    // check is shown in both cases.
			    if(getIntent().getBooleanExtra("isSaveSearch", true))
			    	   currentLocationObject.setCurrentLocationFlag(true);
			    	view.setVisibility(View.VISIBLE);
			    	
		   }
			else{
				currentLocationObject=null;
				view.setVisibility(View.INVISIBLE);
			}
		}
		// Hides the check image on every list row so only the panel is marked. getChildAt covers
		// only rows on screen, so indexes past them return null and are skipped.
		for(int i=0;i<mUserLocationListView.getCount();i++){
			if(mUserLocationListView.getChildAt(i)!=null){
				ImageView listImage=(ImageView)mUserLocationListView.getChildAt(i).findViewById(R.id.right_image_view);
			    if(listImage!=null)
			    	listImage.setVisibility(View.INVISIBLE);
			}
		}
		
		
	}
	
	/**
	 * Restore the checked location in the list after an orientation change
	 */
	private void restoreListCheckeditem(){
		// Walks every adapter item whose class is exactly LocationBean, so section headers are
		// skipped. The item equal to orientationChangeSelectedLocationObject is checked and
		// becomes the selection; all others are unchecked.
		boolean gotCheckedFlag=false;
		if(locationAdapter!=null){
			for (int i = 0; i < locationAdapter.getCount(); i++) {
				if(locationAdapter.getItem(i)!=null && locationAdapter.getItem(i).getClass().equals(LocationBean.class)){
		                LocationBean location = (LocationBean) locationAdapter.getItem(i);
		                if(orientationChangeSelectedLocationObject!=null && LocationBean.isEqual(location, orientationChangeSelectedLocationObject)){
		                	location.setLocationCheckFlag(true);
		                	currentLocationObject=location;
		                	oldLocation=currentLocationObject;
		                	oneLocationIsSelectedFlag=true;
		                	gotCheckedFlag=true;
		                }
		                else{
		                	location.setLocationCheckFlag(false);
		                }
		                
		          	
				}
			}
			locationAdapter.notifyDataSetChanged();
			mUserLocationListView.invalidate();
		}
		// On a large landscape screen the panel check is shown only when a selection existed but
		// no list row matched it, as happens when the selection is the stored location, which in
		// landscape appears only in the panel.
		if((Utils.getInstance().isLargeScreenDevice()) && (getScreenOrientaion()==Configuration.ORIENTATION_UNDEFINED
				|| getScreenOrientaion()==Configuration.ORIENTATION_LANDSCAPE)){
			if(oneLocationIsSelectedFlag && !gotCheckedFlag && orientationChangeSelectedLocationObject!=null){
				currentSelectionLocationLandscapeCheckImage.setVisibility(View.VISIBLE);
			}
			else{
			    currentSelectionLocationLandscapeCheckImage.setVisibility(View.INVISIBLE); 
			}	
		}
		// With no selection before the rotation, the selection stays empty even if the rebuild set
		// one.
		if(!oneLocationIsSelectedFlag){
			currentLocationObject=null;
			if((Utils.getInstance().isLargeScreenDevice()) && (getScreenOrientaion()==Configuration.ORIENTATION_UNDEFINED
					|| getScreenOrientaion()==Configuration.ORIENTATION_LANDSCAPE)){
					currentSelectionLocationLandscapeCheckImage.setVisibility(View.INVISIBLE); 
			}
		}
		// Cleared so a later call does not re-check a stale entry.
		orientationChangeSelectedLocationObject=null;

	}
	
	
	/**
	 * With isSaveSearch true (the default) the provider's current-location flag moves: an existing
	 * row gets flag 1 and the previous current row, if different, gets 0; a new location is
	 * inserted with the flag set after the old one is cleared; no choice clears the old flag. With
	 * isSaveSearch false only a new location with a valid address is inserted, and the choice goes
	 * back to the caller in the result intent.
	 */
	private  void doneButtonClick(){
		LocationBean currentSelectedLocation=MidevioContentProvider.getCurrentSelectedLocation(UserLocationActivity.this);
		boolean isGlobalLocation=getIntent().getBooleanExtra("isSaveSearch", true);
		if(isGlobalLocation){
			if(currentLocationObject!=null){
				currentLocationObject.setCurrentLocationFlag(true);
				if(MidevioContentProvider.isLocationExistInDB(UserLocationActivity.this, currentLocationObject)){
					if(currentSelectedLocation!=null && !LocationBean.isEqual(currentSelectedLocation,currentLocationObject)){
						MidevioContentProvider.updateCurrentLocationFlag(UserLocationActivity.this,currentSelectedLocation,0);
					}
					MidevioContentProvider.updateCurrentLocationFlag(UserLocationActivity.this,currentLocationObject,1);	
				}
				else{
					if(currentSelectedLocation!=null)
						MidevioContentProvider.updateCurrentLocationFlag(UserLocationActivity.this,currentSelectedLocation,0);
						currentLocationObject.setCurrentLocationFlag(true);
					    MidevioContentProvider.insertIntoLocationTable(UserLocationActivity.this, currentLocationObject);
					    Utils.sendGoogleAnalyticsTrackEvent(this, "Location Save", "Save Selected Location", "Location Saved: " + currentLocationObject.getFormattedAddress(), null);
				}  		
			}
			else{
				MidevioContentProvider.updateCurrentLocationFlag(UserLocationActivity.this,currentSelectedLocation,0);
			}
			       
		}
		else
		{
			if(currentLocationObject!=null && !MidevioContentProvider.isLocationExistInDB(UserLocationActivity.this, currentLocationObject)){
				
				if(Utils.isValidString(currentLocationObject.getFormattedAddress()))
					MidevioContentProvider.insertIntoLocationTable(UserLocationActivity.this, currentLocationObject);
			}
		}
		// Resets the working radius count to the configured value on either path.
		ConfigFileData.getInstance().setLOCATION_SPECIFIC_RADIUS_COUNT_VAR(ConfigFileData.getInstance().getLOCATION_SPECIFIC_RADIUS_COUNT());
		// The caller receives the chosen location, possibly null, only when not saving globally;
		// otherwise just RESULT_OK is returned.
		if(!isGlobalLocation){
			Intent locationIntent=new Intent();
			locationIntent.putExtra("currentLocation", currentLocationObject);
			locationIntent.putExtra("isSaveSearch", isGlobalLocation);
			setResult(RESULT_OK, locationIntent);	
		} else { 
		    setResult(RESULT_OK);
		 }
		finish();
	}
	

	
	/**
	 * Only one task runs at a time through the base activity's single-task slot: the constructor
	 * claims the slot and sets searchType, or cancels itself when the slot is taken. A cancelled
	 * task skips onPreExecute's work and the search, and onCancelled replaces onPostExecute, so
	 * the running task's slot and UI are left alone.
	 */
	private class UserLocationAsyncTask extends AsyncTask<Void, Integer, Void> {
		
		public UserLocationAsyncTask(int searchType){
			if (getGlobalSingleAsyncTask() == null) {
				UserLocationActivity.this.searchType=searchType;
				setGlobalSingleAsyncTask(UserLocationAsyncTask.this);
			} else {
				this.cancel(true);
			}
			
		}

		/**
		 * Locks the search controls, clears the old message and list entry, and when saving
		 * globally drops the selection so the fill chooses anew. The fresh adapter is made after
		 * updateUserlocationPreUI has cleared the old one.
		 */
		@Override
		protected void onPreExecute() {
			if (isCancelled())
				return;
			setGlobalDataFetchingDone(false);
			globalKeywordEditText.setClickable(false);
			searchImageView.setClickable(false);
			hideSoftKeyboard();
			noSearchResultString ="";
			oldLocation=null;
			if(getIntent().getBooleanExtra("isSaveSearch", true))
				currentLocationObject=null;
			updateUserlocationPreUI();
			locationAdapter = new SeparatedListAdapter(UserLocationActivity.this,R.layout.generic_list_header);

		}

		/**
		 * Runs the search for searchType off the UI thread; each method fetches its results and
		 * adds sections to locationAdapter.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			if (!isCancelled()) {
				 switch (searchType) {
					  case LOAD_DB_SAVED_LOCATION:
						    getCurrentSelectedLocationFromDB();
							break;
		              case KEYWORD_SEARCH_LOCATION:
		                     searchLocationByKeyword();
		                     break;
		              case SEARCH_CURRENT_USER_LOCATION:
		            	   getCurrentUserLocation();
		                     break;
		                   default:
		                     break;
		                     
		            }
			}
			return null;

		}
		/**
		 * Once the list is shown, releases the single-task slot and unlocks the controls;
		 * setGlobalDataFetchingDone(true) lets onConfigurationChanged rebuild the list.
		 */
		@Override
		protected void onPostExecute(Void result) {
			updateUserlocationPostUI();
			setGlobalDataFetchingDone(true);
			setGlobalSingleAsyncTask(null);
			globalKeywordEditText.setClickable(true);
			searchImageView.setClickable(true);
			
		}
	}
	
	
	
	/**
	 *  Show current location on landscape mode 
	 *  (Check image get shown after adding in the location list )
	 */
	private void showLandscapeCurrentSelectedlocation(){
		
		// Fills the panel text with the stored address, or hides the panel when none is stored.
		if((Utils.getInstance().isLargeScreenDevice()) && (getScreenOrientaion()==Configuration.ORIENTATION_UNDEFINED
				|| getScreenOrientaion()==Configuration.ORIENTATION_LANDSCAPE)){
			if(landScapeCurrentSelectedLocation==null)
				landScapeCurrentSelectedLocation=MidevioContentProvider.getCurrentSelectedLocation(getApplicationContext());
			 	if(landScapeCurrentSelectedLocation!=null){
					currentSelectionLocationLandscapeTextview.setText(landScapeCurrentSelectedLocation.getFormattedAddress());
					currentSelectedLocationLandscapeLayout.setVisibility(View.VISIBLE);
				}
			 	else
			 		currentSelectedLocationLandscapeLayout.setVisibility(View.GONE);
		    }
	}
	
	/**
	 *  Add the recent selected location and the location history to the list
	 */
	private  void getCurrentSelectedLocationFromDB(){
		//local selected location is used to restore new list from old stored value in case of orientationChange 
		if(selectedLocation==null)
		    selectedLocation = MidevioContentProvider.getCurrentSelectedLocation(UserLocationActivity.this);
		
		 // When not saving globally, the location the caller passed in is shown instead of the
		 // stored one, but only if it has a valid address.
		 if(!(getIntent().getBooleanExtra("isSaveSearch", true))){
			 	if(currentLocationObject!=null && Utils.isValidString(currentLocationObject.getFormattedAddress()))
			 		selectedLocation = currentLocationObject;
			 	else
			 		selectedLocation = null;
		 }
		// The current-location section is added only on a large screen in portrait or square
		// orientation, or on a small screen with undefined orientation; in large-screen landscape
		// the side panel shows it instead. Either way the location becomes the selection.
		if(selectedLocation!=null){
			if( (Utils.getInstance().isLargeScreenDevice()) && (getScreenOrientaion()==Configuration.ORIENTATION_PORTRAIT
					|| getScreenOrientaion()==Configuration.ORIENTATION_SQUARE)||
					(!Utils.getInstance().isLargeScreenDevice())&& getScreenOrientaion()==Configuration.ORIENTATION_UNDEFINED){
				ArrayList<LocationBean> locationList=new ArrayList<LocationBean>();
				selectedLocation.setLocationCheckFlag(true);
				selectedLocation.setDisplayListHeader((getString(R.string.Location_Picker_Current_Location_Section_Header)));
				locationList.add(selectedLocation);
				locationAdapter.addSection(getString(R.string.Location_Picker_Current_Location_Section_Header),new LocationListAdapter(UserLocationActivity.this,R.layout.search_list_item, locationList));
			}
			currentLocationObject=selectedLocation;

		}
		// History always forms the last section.
		addLocationHistoryToList();
	}
	
	/**
	 * 
	 * On Keyword location search get the list and add to adapter
	 */
	private void searchLocationByKeyword(){
		
		// Sends an analytics event on every call, including rebuilds after rotation.
		Utils.sendGoogleAnalyticsTrackEvent(this, "Location Search", "Action Location Search", "Location Search Key : " + searchText, null);

		// Fetches only when no list is held, and labels each result with the selected-location
		// header.
		if(keywordSearchLocationList==null && searchText!=null){
			keywordSearchLocationList = VacancyJsonParser.getInstance().prepareLocationURL(searchText, false);
			if(keywordSearchLocationList!=null && keywordSearchLocationList.size()>0)
			 for (int i = 0; i < keywordSearchLocationList.size(); i++) {
				 if(keywordSearchLocationList.get(i)!=null)
			      keywordSearchLocationList.get(i).setDisplayListHeader(getString(R.string.Location_Picker_Selected_Location_Section_Header));
			     }
	 	}
		// The first result becomes the checked selection; with no results the message is set and
		// only history is shown.
		if(keywordSearchLocationList!=null && keywordSearchLocationList.size() > 0){
			  keywordSearchLocationList.get(0).setLocationCheckFlag(true);
			  currentLocationObject=keywordSearchLocationList.get(0);
			  locationAdapter.addSection(getString(R.string.Location_Picker_Selected_Location_Section_Header),new LocationListAdapter(UserLocationActivity.this,R.layout.search_list_item, keywordSearchLocationList));
		}
	   else
		   noSearchResultString = getString(R.string.No_Location_Search_Text);
		
		addLocationHistoryToList();

	}
	
	/**
	 * On CurrentUser location search get the list and add to adapter
	 */
	private void getCurrentUserLocation(){
		
		// The fix goes out as "latitude, longitude" text, so 51.5 and -0.12 give "51.5, -0.12",
		// with true as the second argument where the keyword search passes false. The list is
		// fetched only while currentResultList is null and reused otherwise.
		if(currentLocationResult!=null){
			if(currentResultList==null){
				currentResultList= VacancyJsonParser.getInstance().prepareLocationURL(Double.toString(currentLocationResult.getLatitude())+", "+Double.toString(currentLocationResult.getLongitude()), true);
				if(currentResultList!=null && currentResultList.size()>0)
					 for (int i = 0; i < currentResultList.size(); i++) {
						 if(currentResultList.get(i)!=null)
						      currentResultList.get(i).setDisplayListHeader(getString(R.string.Location_Picker_Selected_Location_Section_Header));
						     }
				}
			  
		     
			// As in the keyword search, the first result becomes the selection; having no fix at
			// all sets the location-service failure message instead.
			if(currentResultList!=null && currentResultList.size() > 0){
				  currentResultList.get(0).setLocationCheckFlag(true);
				  currentLocationObject=currentResultList.get(0);
				  locationAdapter.addSection(getString(R.string.Location_Picker_Selected_Location_Section_Header),new LocationListAdapter(UserLocationActivity.this,R.layout.search_list_item, currentResultList));	  
				}
			else
				 noSearchResultString = getString(R.string.No_Location_Search_Text);
			
		}
		else
			noSearchResultString=getString(R.string.Location_Picker_LocSvc_Failed_Message);
		addLocationHistoryToList();

	}
	
	/**
	 * Every history entry is relabelled and unchecked before its section is added, so a check left
	 * by an earlier fill does not carry over.
	 */
	private void addLocationHistoryToList(){
		if (recentLocationHistoryList != null && !recentLocationHistoryList.isEmpty()) {
			for(int i =0; i<recentLocationHistoryList.size(); i++){
				if(recentLocationHistoryList.get(i)!=null){
				    recentLocationHistoryList.get(i).setDisplayListHeader(getString(R.string.Location_Picker_Search_Results_Section_Header));
				    recentLocationHistoryList.get(i).setLocationCheckFlag(false);
				   }
			      }

			    locationAdapter.addSection(getString(R.string.Location_Picker_Search_Results_Section_Header),new LocationListAdapter(UserLocationActivity.this,R.layout.search_list_item, recentLocationHistoryList));
		      }
	}
	
	
	/**
	 * 
	 *	Request the current location and wait for it on a timer thread
	 */
	
   public void getCurrentLocation() {
      // Clears any earlier fix, asks the network provider when enabled, else connects
      // LocationClient for its last known location when GPS is enabled, and then starts a polling
      // thread unless one is running. The listener or the client callback stores the fix in
      // currentLocationResult. A provider check that throws leaves both flags false.
      currentLocationResult =null;
      boolean gpsEnabled = false;
      boolean networkEnabled = false;
      locationManager =(LocationManager) getSystemService(Context.LOCATION_SERVICE);
      
      try {
             gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
             networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);          
             
      } catch (Exception ex) {
                   //nothing 
      }
      
      //don't start listeners if no providers enabled
      if (!gpsEnabled && !networkEnabled){
              // With neither provider on, no request is made and the thread below waits out the
              // timeout before the task reports the failure message.
              locationManager.removeUpdates(locationListener);
          
      }
       
     if(networkEnabled)
              locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
      
     else  if(gpsEnabled){
          mLocationClient = new LocationClient(this, new GooglePlayServicesClient.ConnectionCallbacks() {
			
			@Override
			public void onDisconnected() {
				
			}
			
			@Override
			public void onConnected(Bundle connectionHint) {
				 // Stores the last known location, which may be null, and disconnects; null leaves
				 // the thread waiting until the timeout.
				 currentLocationResult = mLocationClient.getLastLocation();
				 mLocationClient.disconnect();
			}
		}, new GooglePlayServicesClient.OnConnectionFailedListener() {
			
			@Override
			public void onConnectionFailed(ConnectionResult result) {
				
			}
		});
          mLocationClient.connect();
     }
     if(!isLocationSearchingFlag){
      isLocationSearchingFlag = true;
      // The thread posts the waiting UI to the main thread, then checks every 2000 ms until a fix
      // arrives or the configured timeout passes. It then removes the listener, clears the
      // searching flag and thread field, and sends an empty message to handler, which starts the
      // lookup task. An interrupt from stopLocationThread ends the wait with no message.
      locationSearchThread = new Thread(new Runnable() {
             public void run() {
                    Handler locationHandler = handler;
                    if(locationHandler!=null)
                           {
                           locationHandler.post(new Runnable() {
                                 public void run() {
                                	 globalTitleTextView.setText(R.string.Location_Picker_Geocoding_Current_Location);
                      				 mUserLocationListView.setVisibility(View.GONE);
                      				 globalProgressbar.setVisibility(View.VISIBLE);
                                 }
                           });
                           }
                    Long startTime=Calendar.getInstance().getTimeInMillis();
                    // the wait ends when the location comes, at the timeout, or when the thread is interrupted
                    while (true) {
                    try {
                           // With a configured timeout of 10000 ms and no fix, the loop sleeps
                           // about five times before giving up.
                           while ((Calendar.getInstance().getTimeInMillis()-startTime)<ConfigFileData.getInstance().getConfigGpsLocTimeOut() && currentLocationResult==null){
                                 Thread.sleep(2000);
                           }
                           if (locationManager!=null && locationListener!=null){
                                 isLocationSearchingFlag = false;
                                 locationSearchThread =null;
                                 locationManager.removeUpdates(locationListener);
                                 // Re-reads handler so that a null set by stopLocationThread in
                                 // the meantime suppresses the message.
                                 locationHandler = handler;
                                 if(locationHandler!=null)
                              locationHandler.sendEmptyMessage(0);
                           }
                           return;
                    } catch (InterruptedException e) {
                          return;
                    }
                    }
             }
      });
      locationSearchThread.start();
      }      
}
	
	
	/**
	 *  Start search On keyword entered
	 */
	   public  void startSearch() {
		   // Keyword searches are ignored while the current-location thread is waiting. Blank
		   // input shows a toast; otherwise the held results are dropped so the task fetches
		   // afresh, and the keyword is saved to history and the suggestion adapter rebuilt.
		   if(locationSearchThread==null){
				 if(!Utils.isValidString(globalKeywordEditText.getText().toString().trim()))
					 Utils.showMidevioToast(this, R.string.Invalid_Search_Criteria);
				 else{
					 searchText = globalKeywordEditText.getText().toString().trim();
				     keywordSearchLocationList=null;
				     Utils.saveLocationKeywordToLocationHistory(getApplicationContext(),searchText);
				     globalKeywordEditText.setAdapter(Utils.getLocationKeywordSuggestionAdapter(getApplicationContext()));
				     hideSoftKeyboard();
					  startAsyncTask(KEYWORD_SEARCH_LOCATION);
				 }
			   }

	   }
	    

	    
	    /**
	     * Handler for the location timer
	     */
	    private volatile Handler handler = new Handler() {
	        // Created on the thread that builds the activity, so the task is started from there as
	        // AsyncTask requires; stopLocationThread sets it to null so a stopped wait starts no
	        // task.
	        public void handleMessage(Message msg) {
	            super.handleMessage(msg);
     	        startAsyncTask(SEARCH_CURRENT_USER_LOCATION);
	         
	        }
	    };
	    
	    
	    /* Class My Location Listener */
	    private  LocationListener locationListener = new LocationListener() {
	           // Keeps the first fix and removes itself so no further updates arrive;
	           // currentLocationResult is volatile so the polling thread sees the write.
	           public void onLocationChanged(Location location) {
	                  
	        	   currentLocationResult=location;
	                  //Got the location!
	                  locationManager.removeUpdates(this);
	                  
	           }
	           public void onProviderDisabled(String provider) { }
	           public void onProviderEnabled(String provider) { }
	           public void onStatusChanged(String provider, int status, Bundle extras) { }
	    };
	    
	    
	    /**
	    *  Stop the Thread
	    */
	    private void stopLocationThread() {
	           // Acts only while the thread is alive: the interrupt ends its sleep so it returns
	           // without a message, updates are removed and handler is set to null.
	           if(locationSearchThread!=null && locationSearchThread.isAlive()){
	        	   locationSearchThread.interrupt();
	              if(locationManager!=null && locationListener!=null){
	                  locationManager.removeUpdates(locationListener);
	              }
	              locationSearchThread=null;
	              handler=null;
	           }   
	    }
	    
	    @Override
	    protected void onStop() {
	    	// Stops any running task through the base activity before the superclass stop.
	    	stopCurrentRunningAsyncTask();
	    	super.onStop();
	    }
	    
	    @Override
	    protected void onDestroy() {
	        // Ends any location wait so no task starts after the activity is gone.
	        stopLocationThread();
	        super.onDestroy();   
	
	}
	
	}
