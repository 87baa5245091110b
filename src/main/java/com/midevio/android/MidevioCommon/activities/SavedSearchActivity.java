package com.midevio.android.MidevioCommon.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.adapters.SavedSearchAdapter;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.beans.SaveSearchBean;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;

/**
 * File: SavedSearchActivity.java
 * Description: This activity class provide Showing of Save Search List, Delete from Saved Search DB, Click on Saved Search List Item 
 */
public class SavedSearchActivity extends BaseActivity {
	
	/** Class Data Member Initialization */
	private ListView mSavedSearchListView;
	/**
	 * The adapter holds this same list, so it is cleared and refilled in place and never replaced.
	 */
	private ArrayList<SaveSearchBean> savedSearchList = new ArrayList<SaveSearchBean>();
	private SavedSearchAdapter savedSearchAdapter;

	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**Set Screen Name For Tracking .*/
		setGoogleTrackerPageName("Saved Search Screen");
	}
	
	/**
	 * This method initializes the screen and manage all screen variable initialization
	 */
	private void initSavedSearchScreen()
	{	
		// Runs from onStart and onConfigurationChanged, so layout, adapter and a fresh fetch are
		// rebuilt each time the screen starts or rotates.
		setScreenWithTitle(R.layout.saved_search_screen, getString(R.string.Saved_Search_Title_Text));
		globalProgressbar = (ProgressBar) findViewById(R.id.common_progress_bar);
		setScreenTopButtons(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						onBackPressed();
						
					}
		}, 0, null);			
		setScreenTopButtons(R.drawable.selector_button_back, R.drawable.selector_global_done_button, "", getResources().getString(R.string.Global_Add), new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				onBackPressed();				
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				/* Check current save in db is less than limit then navigate to saved screen */
				if (MidevioContentProvider.getSavedSearchCount(SavedSearchActivity.this) < ConfigFileData.getInstance().getSavedSearchLimit()) {
					Intent oIntent = new Intent(SavedSearchActivity.this, AddSavedSearchActivity.class);
					/* Set Extra parameters with intend for identify navigation source */
					oIntent.putExtra("actionType", MidevioConstants.ACTION_ADD);
					startActivity(oIntent);
				} else {
					Utils.showMidevioToast(SavedSearchActivity.this,
							R.string.Job_Listings_Saved_search_reached_limit_text);
				}
				
			}
		});	
		mSavedSearchListView = (ListView) findViewById(R.id.common_list_view);
		
		/** Attached Adapter with Item Click Handling*/
		mSavedSearchListView.setAdapter((savedSearchAdapter = new SavedSearchAdapter(this, savedSearchList)));	
		mSavedSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long resourceID) {				
				/* Find Saved Search Position and fire Saved search on search screen /Vacancy list Screen */			
				SaveSearchBean savedSearch = (SaveSearchBean) mSavedSearchListView.getItemAtPosition(position);
				if (savedSearch != null && savedSearch.getRefineFilter() != null) {
					if (LocationBean.isDefaultLocation(savedSearch.getRefineFilter().getLocation())) {

					}
					// A radius of "0" is cleared to null on the stored bean before searching, so
					// zero means no radius filter.
					if (savedSearch.getRefineFilter().getRadius() != null
							&& savedSearch.getRefineFilter().getRadius().equals("0")) {
						savedSearch.getRefineFilter().setRadius(null);
					}

					/** Send google analytics information to google server */
					Utils.sendGoogleAnalyticsTrackEvent(SavedSearchActivity.this, "Saved Search",
							"Initiating saved search",
							Utils.extractFilterCriteriaString(savedSearch.getRefineFilter()), null);
									
					// Static flag shared with later screens; it must be set before the list screen
					// starts.
					if (Utils.isValidString(savedSearch.getRefineFilter().getKeyword())) {
						ConfigFileData.CONFIG_BOOL_KEYWORD_SEARCH = true;
					} else {
						ConfigFileData.CONFIG_BOOL_KEYWORD_SEARCH = false;
					}
					Intent intent = new Intent(getApplicationContext(),	VacancyListActvity.class);
					intent.putExtra("refineSearchFilters",savedSearch.getRefineFilter());
					intent.putExtra("isSaveSearch", false);
					startActivity(intent);

				}			
			}
		});
		/* Data Fetch for given Saved Search */
		SavedSearchAsyncTask task = new SavedSearchAsyncTask(this);
		task.execute();
	}
	
	/**
	 * Class data fetching for gvien Saved Search
	 */
	private class SavedSearchAsyncTask extends AsyncTask<Void, Integer, Void> {

	/**
	 * Only one task may hold the global slot; if another already holds it, this one cancels
	 * itself, skips its fetch, and gets no onPostExecute.
	 */
	public SavedSearchAsyncTask(final SavedSearchActivity activity) {
			if(getGlobalSingleAsyncTask() == null){	
				setGlobalSingleAsyncTask(this);		
			}else{
				cancel(true);
			}
			
		}

		@Override
		protected void onPreExecute() {
			if (isCancelled())
				return;
			// Stays false until onPostExecute; onStop uses it to stop a fetch still running.
			setGlobalDataFetchingDone(false);
			
			/* Clear Saved Search List */
			savedSearchList.clear();
			// Notified right after clearing because the adapter shares this list.
			savedSearchAdapter.notifyDataSetChanged();
			
			/* Show Progress before Data Fetch */
			globalProgressbar.setVisibility(View.VISIBLE);			
			
			/* Make List View invisible */
			mSavedSearchListView.setVisibility(View.GONE);
			
		}

		@Override
		protected void onPostExecute(final Void result) {
			/* Hide Progress after completion of Fetching process */
			globalProgressbar.setVisibility(View.GONE);
			if (savedSearchList == null || savedSearchList.isEmpty()) {	
				// The empty-list toast appears only on the first load; later refreshes after a
				// delete or rotation stay silent and keep the list hidden.
				if (!isScreenInitCompleted) {					
					/* Show No Saved list Message */
					Utils.showMidevioToast(SavedSearchActivity.this, R.string.Saved_Search_Empty_Msg);					
				}
							
			} else {				
				/* Update Adapter and  make List View visible if it is fetching data */
				savedSearchAdapter.notifyDataSetChanged();				
				mSavedSearchListView.setVisibility(View.VISIBLE);
				mSavedSearchListView.invalidateViews();
			}  			
			isScreenInitCompleted = true;				
			setGlobalDataFetchingDone(true);
			// Released last so a later refresh can take the slot.
			setGlobalSingleAsyncTask(null);
		}

		@Override
		protected Void doInBackground(final Void... arg0) {
			if (!isCancelled()
					) {
				/* Fetch list of Saved Searches from the content provider */
				savedSearchList.addAll(MidevioContentProvider.getSavedSearchList(SavedSearchActivity.this.getApplication()));
				
			}
			return null;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		/* init Screen */
		initSavedSearchScreen();


	}
	
	/**
	 * This method will be called on configuration change of the device
	 * i.e. it is responsible for handling screen position i.e. portrait/landscape
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		/**
		 * Initializing of each screen variable and content Update on change 
		 *  Configuration of screen from Portrait to landscape vice versa 	 
		 */
		initSavedSearchScreen();
		
	}
	
	/**
	 * This function is called when clicked on delete on the saved search item & will remove it from Saved search list
	 * @param view Refers to list item view
	 */
	public void deleteSavedListItem(final View view) {
		final ImageView deleteIcon = (ImageView) view.findViewById(R.id.right_image_view);
		/* Must be Saved Search Bean */
		if (deleteIcon.getTag() != null && deleteIcon.getTag().getClass().equals(SaveSearchBean.class)) {
			final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setMessage(getString(R.string.Saved_Search_Remove_Text));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.Alert_OK), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					/* Delete Item for given user saved search */
					MidevioContentProvider.deleteSavedSearch(SavedSearchActivity.this,(SaveSearchBean) deleteIcon.getTag());
					/** Refresh the screen content*/
					SavedSearchAsyncTask task = new SavedSearchAsyncTask(SavedSearchActivity.this);
					task.execute();
				}
			});
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.Alert_Cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					alertDialog.dismiss();
				}
			});
			alertDialog.setIcon(android.R.drawable.ic_delete);
			alertDialog.show();
			
		}

	}
	@Override
	protected void onStop() {
		super.onStop();    
		// Only a fetch that has not finished is stopped.
		if(!isGlobalDataFetchingDone()){
			stopCurrentRunningAsyncTask();		
		}	
	}
	/**
	 * This is called when the screen are interrupt to release all screen variables
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
}
