/*
 * Shows a paged list of branch locations around a chosen location, and lets the user type a place
 * keyword, resolve it to candidate locations, pick one, and open the detail, map or
 * location-picker screens. A quick search runs startQuickSearch, then MultiLocationAsyncTask, then
 * updateMultiLocationListPostUI. From there, startBranchSearch (directly or through the chooser
 * dialog) starts a BranchLocationAsyncTask, which appends one page to the adapter and refreshes
 * views through updateBranchLocationSearchPostUI. The search state lives in
 * globalRefineFilterBean, pageIndex, branchSearchCount and the two fetch-done flags. Both tasks
 * claim the base activity's single global task slot, and a task created while the slot is taken
 * cancels itself.
 */
package com.midevio.android.MidevioCommon.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.adapters.BranchAlertListAdapter;
import com.midevio.android.MidevioCommon.adapters.BranchListAdapter;
import com.midevio.android.MidevioCommon.beans.BranchBean;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.jsonparser.LegacyJsonParser;
import com.midevio.android.MidevioCommon.jsonparser.VacancyJsonParser;
import com.midevio.android.MidevioCommon.map.BranchListMapActivity;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;

public class BranchListActivity extends BaseActivity {

	public ListView branchLocationListView;
	private BranchListAdapter mBranchLocationListAdapter;
	/**
	 * Number of pages already appended to the adapter; the next request asks for page pageIndex +
	 * 1. For example, after two successful fetches it is 2 and the next call requests page 3.
	 * Reset to 0 by the reset paths.
	 */
	private int pageIndex = 0;
	private View footerView;
	private Toast setLocationToast;
	private Toast invalidSearchToast;
	private ImageView quickSearchButton;
	/**
	 * False from a branch fetch's onPreExecute until its onPostExecute, so onStart can tell that a
	 * fetch stopped in onStop must be started again.
	 */
	private boolean isBranchLocationFetechingDone = true;
	private boolean isMultilocationFetechingDone = true;
	private AlertDialog alert;
	private ArrayList<LocationBean> locationArray;
	private TextView changeLocation;
	/**
	 * Counts how often a non-empty list has been shown for the current search. Zero means nothing
	 * is on screen yet, which selects the progress bar in the pre-UI and the no-result layout in
	 * the post-UI instead of only hiding the footer.
	 */
	private int branchSearchCount=0;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGoogleTrackerPageName("Branch Location Results Screen");
		hideSoftKeyboard();
		
		/* Initializing the result list adapter */
		mBranchLocationListAdapter = new BranchListAdapter(this);
		// Starts from the provider's current selected location; StartSearchWithLastSavedLocation
		// may replace it with the saved branch search location.
		globalRefineFilterBean = new FilterBean(MidevioContentProvider.getCurrentSelectedLocation(this));
		/* Initializing the messages */
		setLocationToast = Toast.makeText(BranchListActivity.this, R.string.No_Address_In_Search_Criteria, Toast.LENGTH_SHORT);
		
		
		// Initiliazing the Searched Activity Screen
		initBranchSearchScreen();
		
		// Inflating the Footer View for "List Progress" 
		footerView = getLayoutInflater().inflate(R.layout.list_footer_progress, null, true);

	    // The adapter is emptied before the first search so the list starts with no rows.
	    mBranchLocationListAdapter.clearList();
	    mBranchLocationListAdapter.notifyDataSetChanged();
	    
		// Start Branch Search with last saved Location
	    StartSearchWithLastSavedLocation();
	}
	
	// ************************************************************************
	/**
	 * <h3><b>Javadoc For Method ..</b></h3><br>
	 * onStart: Restarts any search that had not finished before the screen was stopped.
	 * 
	 */
	@Override
	protected void onStart() {
		super.onStart();
		hideSoftKeyboard();
		// onStop cancels a running task but leaves its flag false, so the work is restarted here
		// without a reset, keeping the list and pageIndex and fetching the same next page.
		if (!isMultilocationFetechingDone) {
			startMultiLocationSearchAsyncTask(false);
		}
		if (!isBranchLocationFetechingDone) {
			startBranchLocationAsyncTask(false);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// initBranchSearchScreen lays the screen out again and rebinds every listener, and
		// updateBranchLocationPreUI writes the filter keyword into the field, so the typed text is
		// read first and written back afterwards.
		String preTextString = globalKeywordEditText.getText().toString();
		initBranchSearchScreen();

		// A finished fetch is replayed through the pre- and post-UI to restore visibility and the
		// footer on the new views; note that the post-UI increments branchSearchCount again when
		// the list is non-empty.
		if (isBranchLocationFetechingDone) {
			updateBranchLocationPreUI();
			updateBranchLocationSearchPostUI();
		} else {
			startBranchLocationAsyncTask(false);
		}
		globalKeywordEditText.setText(preTextString);
		hideSoftKeyboard();
	}

	// ************************************************************************
	/**
	 * <h3><b>Javadoc For Method initBranchSearchScreen()... </b></h3><br>
	 * This method executes at the initialization of Screen before the View is being shown.
	 */
	private void initBranchSearchScreen(){

		setScreenWithTitle(R.layout.branch_location_list, getString(R.string.Branch_Listings_Title));
		prepareAsyncComponent(getString(R.string.Branch_Listings_NoResults_Branches));
		globalProgressbar.setVisibility(View.GONE);
		branchLocationListView = (ListView) findViewById(R.id.common_list_view);
		branchLocationListView.setHorizontalFadingEdgeEnabled(false);
		branchLocationListView.setHorizontalScrollBarEnabled(false);
		branchLocationListView.setVerticalFadingEdgeEnabled(false);
		branchLocationListView.setVerticalScrollBarEnabled(true);
		branchLocationListView.setScrollContainer(false);
		// The list stays hidden until a fetch reports results.
		branchLocationListView.setVisibility(View.GONE);
		branchLocationListView.setAdapter(mBranchLocationListAdapter);

		branchLocationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long resourceID) {

				// Rows below pageIndex × page size are loaded branches; a higher position is the
				// footer row, which loads the next page. With page size 10 and pageIndex 2,
				// positions 0–19 open the detail screen and position 20 starts a fetch.
				if (position >= 0 && position <= (pageIndex * ConfigFileData.getInstance().getPageSizeVal() - 1)) {

					if (mBranchLocationListAdapter.getItem(position) != null) {
						Intent branchLocationIntent = new Intent(getApplicationContext(), BranchDetailActivity.class);
						// The whole loaded list plus the tapped position are passed so the detail
						// screen has every loaded branch and knows which one was tapped.
						branchLocationIntent.putParcelableArrayListExtra("ParceableList", mBranchLocationListAdapter.getBranchLocationList());
						branchLocationIntent.putExtra("ItemPosition", position);
						Utils.sendGoogleAnalyticsTrackEvent(BranchListActivity.this, "Branch Detail","Branch Detail in Text",
								"Branch Key : "
										+ mBranchLocationListAdapter.getItem(
												position).getBranchID(), null);

						startActivityForResult(branchLocationIntent, MidevioConstants.BRANCH_DETAIL_SCREEN_REQUEST);
					}
				} else if (position > (pageIndex * ConfigFileData.getInstance().getPageSizeVal() - 1)) {
					startBranchLocationAsyncTask(false);
				}
			}
		});

		// The left button closes the screen, cancelling any pending toasts first so they do not
		// stay up after finish. The map button does nothing while the list is empty.
		setScreenTopButtons(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftKeyboard();
				if (setLocationToast != null) {
					setLocationToast.cancel();
				}
				if (invalidSearchToast != null) {
					invalidSearchToast.cancel();
				}
				finish();
			}
		}, R.drawable.selector_button_map, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftKeyboard();
				if (!mBranchLocationListAdapter.isEmpty()) {
					if (Utils.isValidWord(globalRefineFilterBean.getKeyword())) {
						Utils.sendGoogleAnalyticsTrackEvent(BranchListActivity.this, "Branch Search",
								"Branch Search in Map",
								"Branch Search Key: "
										+ globalRefineFilterBean.getKeyword(), null);
					}

					Intent mapIntent = new Intent(getApplicationContext(), BranchListMapActivity.class);
					mapIntent.putExtra("callingActivity", BranchListActivity.class.getName());
					mapIntent.putExtra("refineSearchFilters", globalRefineFilterBean);
					mapIntent.putParcelableArrayListExtra("BranchLocationParceableList", mBranchLocationListAdapter.getBranchLocationList());
					startActivityForResult(mapIntent, MidevioConstants.MAP_SCREEN_REQUEST);
				}
			}
		});

		

		/* Creating the Search Text Layout with top button */ 
		setScreenKeywordLayout(getResources().getString(R.string.Location_Picker_Search_Placeholder),null,Utils.getLocationKeywordSuggestionAdapter(this),new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// While a task is running, touching the field makes it non-focusable so the
				// keyword cannot be edited mid-search; returning false lets normal touch handling
				// continue.
				if (isAsyncTaskRunning()) {
					globalKeywordEditText.setCursorVisible(false);
					globalKeywordEditText.setFocusable(false);
				} else {
					globalKeywordEditText.setFocusableInTouchMode(true);
					globalKeywordEditText.setCursorVisible(true);
				}
				return false;
			}
		}, new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean consumed = false;

				// Only key-down events are handled; an IME action delivered with a null event is
				// not consumed. Any key-down is consumed, even when it is not the search or enter
				// key.
				if (event != null) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if (actionId == EditorInfo.IME_ACTION_SEARCH
								|| event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
							
							// A search starts only when the trimmed text differs from the keyword
							// already in the filter, so resubmitting the address shown after a
							// search does nothing.
							if (globalKeywordEditText.getText().toString().trim() != null
									&& !(globalKeywordEditText.getText().toString().trim().equals(globalRefineFilterBean.getKeyword()))) {
									
								startQuickSearch();
							}
						}
						consumed = true;
					}
				}
				return consumed;
			}
		},true);

		changeLocation = (TextView) findViewById(R.id.change_location_button);
		changeLocation.setTextColor(ConfigFileData.getInstance().getConfigButtonColor());
		changeLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftKeyboard();
				// The keyword is cleared before opening the picker; onActivityResult sets it from
				// the new location's formatted address.
				globalRefineFilterBean.setKeyword("");
				Intent SetLocationActivityIntent = new Intent(getApplicationContext(), UserLocationActivity.class);
				startActivityForResult(SetLocationActivityIntent, MidevioConstants.LOCATION_SCREEN_REQUEST);
			}
		});

		quickSearchButton = (ImageView) findViewById(R.id.quick_search_Imageview);
		quickSearchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same rule as the keyboard search action: only a keyword different from the
				// current filter keyword starts a search.
				if (globalKeywordEditText.getText().toString().trim() != null
						&& !(globalKeywordEditText.getText().toString().trim().equals(globalRefineFilterBean.getKeyword()))) {
					startQuickSearch();
				}

			}
		});
	}

	
	/**
	 * Start Search with Last Saved Location from the preference.
	 * 
	 * Called when Branch Search Screen is Initilialzed (At Screen Load)
	 */
	private void StartSearchWithLastSavedLocation(){
		// Reads the location saved by the last branch fetch's onPreExecute.
		LocationBean location = Utils.GetBranchSearchLocation(BranchListActivity.this);
		
		// Start last Save location
		if(location!=null)
		{
			globalRefineFilterBean.setLocation(Utils.GetBranchSearchLocation(BranchListActivity.this));
		}
		
		// Populate saved location must not be null before starting Asynchronous Task 
		if(globalRefineFilterBean.getLocation()!=null){
			if (Utils.isValidWord(globalRefineFilterBean.getLocation().getFormattedAddress())) {
				globalRefineFilterBean.setKeyword(globalRefineFilterBean.getLocation().getFormattedAddress());
			}else{
				globalRefineFilterBean.setKeyword("");
			}
			startBranchLocationAsyncTask(false);
		}else{
			setLocationToast.show();
			getTitleRightButton().setBackgroundResource(R.drawable.button_map_disabled);
			getTitleRightButton().setClickable(false);
		}
	}
	
	// ************************************************************************
	/**
	 * <h3><b>Javadoc For Method startBranchLocationAsyncTask(boolean)... </b></h3><br>
	 * This method starts BranchLocationAsyncTask thread
	 */
	public void startBranchLocationAsyncTask(boolean resetFlag) {
		// With resetFlag the text, list, footer, branchSearchCount and pageIndex are cleared, so
		// page 1 is fetched for a new search. Without it, the next page is appended to the
		// existing list.
		hideSoftKeyboard();
		if(resetFlag){ /* Resetting the search */
			globalKeywordEditText.setText("");
			mBranchLocationListAdapter.clearList();
			mBranchLocationListAdapter.notifyDataSetChanged();
			if (branchLocationListView.getFooterViewsCount() > 0) {
				branchLocationListView.removeFooterView(footerView);
			}
			branchSearchCount = 0;
			pageIndex = 0;
		}
		
		// Connectivity is checked before creating the task, so when offline the fetch-done flag is
		// left as it was and only the no-connection dialog appears.
		if(Utils.checkNetworkConnectivity(BranchListActivity.this)){
			new BranchLocationAsyncTask(this).execute();
		}else{
			Utils.showAlertDialog(BranchListActivity.this, null, getString(R.string.No_Connection_Error_Message), false);
		}
		}


	/**
	 * Fetches one page of branches for the filter's location and appends it to the adapter on the
	 * UI thread.
	 */
	private class BranchLocationAsyncTask extends AsyncTask<Void, Integer, Void> {

		/** All Activity Context Declaration */
		private Context context;
		private ArrayList<BranchBean> branchList;

		// ************************************************************************
		/**
		 * <h3><b>Javadoc For Method BranchLocationAsyncTask()... </b></h3><br>
		 * Registers this task as the single running task, or cancels it if another one is already running
		 */
		public BranchLocationAsyncTask(Context Context) {
			hideSoftKeyboard();
			this.context = Context;
			// Only one task may hold the global slot. A task created while it is taken cancels
			// itself; AsyncTask still runs onPreExecute for it when executed, but then skips
			// onPostExecute, so the running task keeps the slot.
			if(getGlobalSingleAsyncTask()==null){
				setGlobalSingleAsyncTask(this);
			}else{
				cancel(true);
			}
		}

		// ************************************************************************
		/**
		 * <h3><b>Javadoc For Method onPreExecute()... </b></h3><br>
		 * This method executes in a non-Background thread and do the following task :<br>
		 * 1. Saving the searched location <br>
		 * 2. Setting the global_keyword_edittext and disabling the Map button <br>
		 * 3. Disabling the change location button for a new search
		 */
		@Override
		protected void onPreExecute() {
			// Cleared here and set again in onPostExecute; onStart relies on it to restart an
			// interrupted fetch.
			isBranchLocationFetechingDone = false;
			// The location is persisted on every fetch, which is what
			// StartSearchWithLastSavedLocation reads on the next screen load.
			Utils.saveBranchSearchLocation(context, globalRefineFilterBean.getLocation());
			updateBranchLocationPreUI();
			// Changing the location is blocked only while the first page of a search loads;
			// onPostExecute re-enables it.
			if(branchSearchCount == 0 ){
				changeLocation.setClickable(false);
			}
			hideSoftKeyboard();
		}

		// ************************************************************************
		/**
		 * <h3><b>Javadoc For Method doInBackground(Void...)... </b></h3><br>
		 * This method fetches the Branch details and sends the list to the next method for displaying
		 */
		@Override
		protected Void doInBackground(Void... params) {

			// Runs off the UI thread and reads the shared filter; page numbers sent to the parser
			// are one-based, so pageIndex 0 requests page 1.
			if (!isCancelled() && globalRefineFilterBean != null
					&& globalRefineFilterBean.getLocation() != null) {

				if (Utils.isValidWord(globalRefineFilterBean.getKeyword())) {
					Utils.sendGoogleAnalyticsTrackEvent(BranchListActivity.this, "Branch Search", "Branch Search in List",
							"Branch Search Key: "
									+ globalRefineFilterBean.getKeyword(), null);
				}
				
				branchList = VacancyJsonParser.getInstance()
						.getBranchLocationList(globalRefineFilterBean.getLocation(), pageIndex + 1, BranchListActivity.this);
			}
			return null;
		}
		/**
		 * <h3><b>Javadoc For Method onPostExecute(Void)... </b></h3><br>
		 * This method executes in a non-Background thread and update the UI post branch search
		 */
		@Override
		protected void onPostExecute(Void result) {
			// Releasing the slot first lets the next task claim it.
			setGlobalSingleAsyncTask(null);
			isBranchLocationFetechingDone = true;

			// pageIndex advances only on a non-empty page, so an empty or failed page leaves it
			// unchanged and the next attempt requests the same page.
			if (branchList != null && !branchList.isEmpty()) {
				pageIndex++;
				mBranchLocationListAdapter.addToList(branchList);
			}
			updateBranchLocationSearchPostUI();
			changeLocation.setClickable(true);
		}
	}
	
	/**
	 * <h3><b>Javadoc For Method updateBranchLocationSearchPostUI()... </b></h3><br>
	 * This method executes in a non-Background thread and update the UI post branch search
	 */
	private void updateBranchLocationSearchPostUI(){
		
		// check whether a location has been set
		    if(globalRefineFilterBean.getLocation()==null){
		    	// No location is set: all result views are hidden, and the prompt is shown only
		    	// when no usable keyword exists either.
		    	branchLocationListView.setVisibility(View.GONE);
				globalProgressbar.setVisibility(View.GONE);
				getGlobalNoRecordFoundLayout().setVisibility(View.GONE);
				// Show Set Location.
				if(!Utils.isValidWord(globalRefineFilterBean.getKeyword())){
					setLocationToast.show();
				}
		    }else{
				// The map button is enabled whenever a location exists; noResultFound disables it
				// again when nothing was found.
				getTitleRightButton().setBackgroundResource(R.drawable.selector_button_map);
				getTitleRightButton().setClickable(true);
					// check the mBranchLocationListAdapter.getCount() 
						if (mBranchLocationListAdapter.getCount() > 0) {
							branchSearchCount++;
							setFooterToList(branchLocationListView.getFirstVisiblePosition());
							branchLocationListView.invalidate();
							branchLocationListView.setVisibility(View.VISIBLE);
							globalProgressbar.setVisibility(View.GONE);
							getGlobalNoRecordFoundLayout().setVisibility(View.GONE);
						} else {
							// The parser's static timeout flag takes priority. Otherwise, an empty
							// first search shows the no-result layout, while an empty later page
							// only hides the footer.
							if (LegacyJsonParser.networkTimeOutFlag) {
								// Show The Dialog on Timeout..
								Utils.showNoConnectionAlertDialog(BranchListActivity.this);
							} else if (branchSearchCount == 0) {
								noResultFound();
							} else {
								if (footerView != null) {
				    	    		footerView.setVisibility(View.INVISIBLE);
				    	    	}
							}
						}
		    }
			hideSoftKeyboard();
	}

	// ************************************************************************
	/**
	 * <h3><b>Javadoc For Method updateBranchLocationPreUI()... </b></h3><br>
	 * This method updated UI before the async thread executes
	 */
	private void updateBranchLocationPreUI(){
			// Shows the filter keyword, which after a location search is that location's formatted
			// address.
			globalKeywordEditText.setText(globalRefineFilterBean.getKeyword());
			getTitleRightButton().setBackgroundResource(R.drawable.button_map_disabled);
			getTitleRightButton().setClickable(false);
			// When results are already shown (a next-page load), the list stays visible; otherwise
			// the progress bar replaces it.
			if (branchSearchCount > 0) {
				branchLocationListView.setVisibility(View.VISIBLE);
	    	    globalProgressbar.setVisibility(View.GONE);
	    	} else {
	    		branchLocationListView.setVisibility(View.GONE);
	    		globalProgressbar.setVisibility(View.VISIBLE);
	    	}
			getGlobalNoRecordFoundLayout().setVisibility(View.GONE);
	}
	
	
	/**
	 * Starts the lookup of locations matching the entered keyword
	 */
	private void startMultiLocationSearchAsyncTask(boolean resetFlag) {
		// With resetFlag, any running task is stopped and the branch flag is forced true so
		// onStart will not restart the stopped fetch. The list, footer and counters are then
		// cleared as in startBranchLocationAsyncTask.
		hideSoftKeyboard();
		if(resetFlag){
			stopCurrentRunningAsyncTask();
			isBranchLocationFetechingDone = true;
			globalKeywordEditText.setText("");
			mBranchLocationListAdapter.clearList();
			mBranchLocationListAdapter.notifyDataSetChanged();
			if (branchLocationListView.getFooterViewsCount() > 0) {
				branchLocationListView.removeFooterView(footerView);
			}
			branchSearchCount = 0;
			pageIndex = 0;
		}
		
		if(Utils.checkNetworkConnectivity(BranchListActivity.this)){
			new MultiLocationAsyncTask().execute();
		}else{
			Utils.showAlertDialog(BranchListActivity.this, null, getString(R.string.No_Connection_Error_Message), true);
		}
	}

	/**
	 * Multiple Location Async Task initiate from execute method
	 */
	private class MultiLocationAsyncTask extends AsyncTask<Void, Integer, Void> {

		/**
		 * Claims the same single global slot as the branch task and cancels itself if it is taken.
		 */
		public MultiLocationAsyncTask() {
			hideSoftKeyboard();
			if(getGlobalSingleAsyncTask()==null){
				setGlobalSingleAsyncTask(this);
			}else{
				cancel(true);
			}
		}

		@Override
		protected void onPreExecute() {
			isMultilocationFetechingDone = false;
			globalKeywordEditText.setText(globalRefineFilterBean.getKeyword());
			hideSoftKeyboard();
			getTitleRightButton().setBackgroundResource(R.drawable.button_map_disabled);
			getTitleRightButton().setClickable(false);
			// Zeroing the count makes the following branch fetch behave as a new search in the
			// pre- and post-UI.
			branchSearchCount = 0;
			branchLocationListView.setVisibility(View.GONE);
			globalProgressbar.setVisibility(View.VISIBLE);
			getGlobalNoRecordFoundLayout().setVisibility(View.GONE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			// When the keyword is not a valid word, locationArray is not assigned and keeps
			// whatever value it had.
			if (Utils.isValidWord(globalRefineFilterBean.getKeyword())) {
				locationArray = VacancyJsonParser.getInstance().prepareLocationURL(globalRefineFilterBean.getKeyword(), false);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			setGlobalSingleAsyncTask(null);
			isMultilocationFetechingDone = true;
			
			updateMultiLocationListPostUI();
			hideSoftKeyboard();
		}
	}
	
	/**
	 * Update for Multiloction UI after doInBackground return in Post Execution
	 */
	private void updateMultiLocationListPostUI(){
		
		// One match goes straight to a branch search and several matches open the chooser. With
		// none, the timeout dialog, the set-location prompt or the no-result layout is shown, in
		// that order of priority.
		if (locationArray != null && locationArray.size() > 0) {
			if (locationArray.size() == 1) {
				startBranchSearch(locationArray.get(0));
			} else {
				startAlertListDialog(locationArray);
			}
		} else {
			globalProgressbar.setVisibility(View.GONE);

			/*
			 * If locationArray size is 0 then it mean there is no results so
			 * showing up two things :- 1. invalid address if keyword length is 0
			 * 2. No reults for this address.
			 */
			if (LegacyJsonParser.networkTimeOutFlag) {
				Utils.showNoConnectionAlertDialog(BranchListActivity.this);
			} else if (!Utils.isValidWord(globalRefineFilterBean.getKeyword())) {
				setLocationToast.show();
			} else {
				noResultFound();
			}
		}
	}
	
	
	private void startAlertListDialog(final ArrayList<LocationBean> locationArray) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.Branch_Select_An_Address);

		// Cancelling re-shows the same dialog, so back or outside touches cannot close it; the
		// user must pick an address.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				alert.show();
			}
		});
		// No item is preselected (-1). The clicked index is used directly on locationArray, so the
		// adapter must list the locations in the same order.
		builder.setSingleChoiceItems(new BranchAlertListAdapter(BranchListActivity.this, locationArray), -1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				startBranchSearch(locationArray.get(item));
				dialog.dismiss();
			}
		});
		alert = builder.create();
		alert.show();

	}
	
	/**
	 * Switches to the progress state first. With a null location no fetch starts. Otherwise the
	 * location and its address become the filter, and a fetch starts without reset.
	 */
	private void startBranchSearch(LocationBean location) {
		globalProgressbar.setVisibility(View.VISIBLE);
		branchLocationListView.setVisibility(View.GONE);
		getGlobalNoRecordFoundLayout().setVisibility(View.GONE);

		if (location != null) {

			globalRefineFilterBean.setLocation(location);
			if (Utils.isValidWord(location.getFormattedAddress())) {
				globalRefineFilterBean.setKeyword(location
						.getFormattedAddress());
			} else {
				globalRefineFilterBean.setKeyword("");
			}
			globalKeywordEditText.setText(globalRefineFilterBean.getKeyword());
			hideSoftKeyboard();
			// After a quick search the list and pageIndex were already cleared by the reset in
			// startMultiLocationSearchAsyncTask, so this fetch requests page 1.
			branchSearchCount = 0;
			startBranchLocationAsyncTask(false);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	public void setFooterToList(int currentVisiblePostion) {

		// Branches not yet loaded = total reported by the parser − pageIndex × page size. With 25
		// total and page size 10, pageIndex 2 gives 5, so a footer is added; pageIndex 3 gives −5,
		// so it is removed.
		int PendingBranches = VacancyJsonParser.getInstance()
				.getTotalNumberOfBranches()
				- (pageIndex * ConfigFileData.getInstance().getPageSizeVal());

		if (PendingBranches > 0 && branchLocationListView.getFooterViewsCount() == 0) {
			branchLocationListView.addFooterView(footerView);
		} else if (PendingBranches <= 0 && branchLocationListView.getFooterViewsCount() > 0) {
			branchLocationListView.removeFooterView(footerView);
		}

		// The adapter is set again after the footer changes because older Android versions show a
		// footer only if it was added before setAdapter. Resetting it scrolls to the top, hence
		// the setSelection afterwards.
		branchLocationListView.setAdapter(mBranchLocationListAdapter);
		// Gets updated from View more and shows the list from a position
		branchLocationListView.setSelection(currentVisiblePostion);
	}

	public void startQuickSearch() {

		hideSoftKeyboard();
		// The trimmed field text becomes the filter keyword. A valid keyword is stored in the
		// location history and starts a reset location lookup; an invalid one shows a toast kept
		// in a field so the back button can cancel it.
		globalRefineFilterBean.setKeyword(globalKeywordEditText.getText().toString().trim());
		
		if (Utils.isValidWord(globalRefineFilterBean.getKeyword())) {
			Utils.saveLocationKeywordToLocationHistory(getApplicationContext(), globalRefineFilterBean.getKeyword());
			startMultiLocationSearchAsyncTask(true);
			
		} else {
			invalidSearchToast = Toast.makeText(getBaseContext(), R.string.Invalid_Search_Criteria, Toast.LENGTH_SHORT);
			invalidSearchToast.show();
		}
	}

	/**
	 * Shows only the no-result layout and disables the map button.
	 */
	private void noResultFound(){
		branchLocationListView.setVisibility(View.GONE);
		globalProgressbar.setVisibility(View.GONE);
		getGlobalNoRecordFoundLayout().setVisibility(View.VISIBLE);
		getTitleRightButton().setBackgroundResource(R.drawable.button_map_disabled);
		getTitleRightButton().setClickable(false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		hideSoftKeyboard();
		// Branch Map Activity Search
		if (requestCode == MidevioConstants.MAP_SCREEN_REQUEST) {
			if (resultCode == RESULT_OK && data != null) {
				// The map screen's filter replaces the current one only when it differs;
				// filterEqualFlag records the equal case so an unchanged filter triggers no
				// refetch.
				boolean filterEqualFlag = false;

				FilterBean resultFilter = data
						.getParcelableExtra("refineSearchFilters");

				if (!FilterBean.isEqual(resultFilter, globalRefineFilterBean)) {
					globalRefineFilterBean = resultFilter;
				} else {
					filterEqualFlag = true;
				}
				// Guards against a missing filter extra before writing the keyword into the field.
				if(globalRefineFilterBean!=null && globalRefineFilterBean.getKeyword()!=null)
					globalKeywordEditText.setText(globalRefineFilterBean.getKeyword());
				hideSoftKeyboard();
				
				// If there No Result searched found
				String mapResponse = data.getStringExtra("MapResponse");
				// "NoResult" shows the no-result layout and "NoSearchCriteria" forces a reset
				// fetch. Otherwise a reset fetch runs only when the filter changed.
				if (mapResponse != null && mapResponse.trim().equals("NoResult")) {
					noResultFound();
					} else if(mapResponse != null && mapResponse.trim().equals("NoSearchCriteria")){
							startBranchLocationAsyncTask(true);
						} else if (!filterEqualFlag) {
							startBranchLocationAsyncTask(true);
							
				}	
			}
		} else if (requestCode == MidevioConstants.LOCATION_SCREEN_REQUEST) {
			
			if (resultCode == RESULT_OK) {

				// The picker's choice is read back from the provider; a reset fetch runs only when
				// it differs from the filter's location, and the keyword becomes its address or
				// empty.
				LocationBean newLocation = MidevioContentProvider.getCurrentSelectedLocation(getApplicationContext());
				if (!(LocationBean.isEqual(newLocation, globalRefineFilterBean.getLocation()))) {
					
					globalRefineFilterBean.setLocation(newLocation);
					if (newLocation != null && Utils.isValidWord(newLocation.getFormattedAddress())) {
						globalRefineFilterBean.setKeyword(newLocation.getFormattedAddress());
					} else {
						globalRefineFilterBean.setKeyword("");
					}
					hideSoftKeyboard();
					startBranchLocationAsyncTask(true);
				}
			}
		}
		hideSoftKeyboard();

	}

	@Override
	protected void onStop() {
		hideSoftKeyboard();
		super.onStop();

		// A running task is stopped while its flag stays false, so onStart restarts it. The typed
		// keyword is kept in the filter and the progress bar is shown so the restarted fetch
		// starts from a loading view.
		if (getGlobalSingleAsyncTask() != null) {
			stopCurrentRunningAsyncTask();
			globalRefineFilterBean.setKeyword(globalKeywordEditText.getText().toString().trim());
			branchLocationListView.setVisibility(View.GONE);
			globalProgressbar.setVisibility(View.VISIBLE);
			getGlobalNoRecordFoundLayout().setVisibility(View.GONE);
		}

	}

	@Override
	protected void onPause() {
		hideSoftKeyboard();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Marking both fetches done prevents any restart logic from treating them as pending.
		isBranchLocationFetechingDone = true;
		isMultilocationFetechingDone = true;
		super.onDestroy();
	}

}
