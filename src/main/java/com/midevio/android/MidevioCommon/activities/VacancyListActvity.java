/*
 * Runs a paged vacancy search in a background task and shows the results in a list view, with a
 * header that sums up the filters and a footer progress row while more pages remain. onCreate
 * builds the filter from intent extras, builds the screen, and starts the task when the shared
 * fetch-done flag is set; onStart starts it when the flag is clear. Each task run fetches page
 * pageIndex+1, appends it to the adapter, advances pageIndex and vacancySearchCount, then calls
 * setListView or noResultFound. A new keyword, or a changed filter coming back from the refine or
 * map screen, replaces the list view and resets the counters before searching again. onStop stops
 * a running task and sets isAsyncTaskCancelled, so a later return from a child screen can restart
 * the interrupted fetch.
 */
package com.midevio.android.MidevioCommon.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.adapters.VacancyListAdaptor;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.beans.SaveSearchBean;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceBean;
import com.midevio.android.MidevioCommon.jsonparser.LegacyJsonParser;
import com.midevio.android.MidevioCommon.jsonparser.VacancyJsonParser;
import com.midevio.android.MidevioCommon.map.VacancyListMapActivity;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;

/**
 * This class is used to show vacancy listing to user.
 */
public class VacancyListActvity extends BaseActivity {

	//Used to show vacancy search list in list view
	private VacancyListAdaptor vacancySearchAdapter;

	// List view
	public ListView vacancyListView;

	//Used to track selected position of vacancy from list
	private int currentSelectedVacancyPosition;

	//holds number of vacancy found in search.
	private TextView numberOfJobsFoundTextView;

	/**
	 * Starts a search when the keyword has changed; it is made unclickable while the first page
	 * loads and clickable again in onPostExecute.
	 */
	private ImageView quickSearchButton;
	private TextView refineSearchTextView;

	// Header view will add to list
	private View headerView;
	// Progress bar view will add to list
	private View footerProgressbar;

	// Save search menu button
	private Button savedSearchButton;

	/**
	 * Reused buffer for the list header text; it is emptied before each rebuild in setListView and
	 * again in onPreExecute.
	 */
	private StringBuilder mListHeader = new StringBuilder(1);
	
	/**
	 * Container for the list view; every new search removes the current list view from it and adds
	 * a fresh one.
	 */
	private RelativeLayout mVacancySearchResultLayout;
	private LinearLayout mVacancySearchTitleLayout;

	//support to application suspend.
	private boolean isAsyncTaskCancelled = false;

	//handles vacancy search count variable.
	private int vacancySearchCount = 0;

	//keeps current page index value.
	private int pageIndex = 0;
	
	/**
	 * Sets the loading state of the screen, called from onPreExecute and onConfigurationChanged.
	 * With vacancySearchCount at 0 the list is hidden behind the full-screen progress bar; after a
	 * page has loaded the list stays visible. The map button is always disabled here and only
	 * setListView enables it again.
	 */
	private void updateVacancyScreenPreUI() {
		// show progress bar for the first search, otherwise keep the list visible
		if (vacancySearchCount == 0) {
			numberOfJobsFoundTextView
					.setText(R.string.Job_Listings_Searching);
			vacancyListView.setVisibility(View.GONE);
			globalProgressbar.setVisibility(View.VISIBLE);
		} else {
			vacancyListView.setVisibility(View.VISIBLE);
			globalProgressbar.setVisibility(View.GONE);
		}

		// isScreenInitCompleted stays false until the first onPostExecute, so the save search
		// button is hidden during the first load.
		if (!isScreenInitCompleted) {
			savedSearchButton.setVisibility(View.GONE);
		}
		getTitleRightButton().setBackgroundResource(R.drawable.button_map_disabled);
		getTitleRightButton().setClickable(false);
		getGlobalNoRecordFoundLayout().setVisibility(View.GONE);
	}

	/**
	 * Inflates the layout, wires every button and text listener, and adds a new list view that has
	 * no adapter yet. Because it also runs after a configuration change, the next setListView call
	 * sees a null adapter and rebuilds the header, footer and adapter on the new list.
	 */
	private void initVacancySearchScreen() {
		setContentView(R.layout.job_search_result_screen);

		//get instance of root layout.
		mVacancySearchResultLayout = (RelativeLayout)findViewById(R.id.job_search_bottom_layout);
		
		//gets instance of no result found layout
		setGlobalNoRecordFoundLayout((RelativeLayout) findViewById(R.id.no_result_Layout));
		mVacancySearchTitleLayout = (LinearLayout)findViewById(R.id.job_search_title_layout);
		// Title colours come from the shared config singleton rather than from the layout.
		mVacancySearchTitleLayout.setBackgroundColor(ConfigFileData.getInstance().getConfigTitleTextBackgroundColor());
		
		//Enable make save search with currently selected vacancy search filters menu button
		savedSearchButton = (Button)findViewById(R.id.saved_search_button);
		// Made visible here, but updateVacancyScreenPreUI hides it again until the first search
		// has completed.
		savedSearchButton.setVisibility(View.VISIBLE);
		savedSearchButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Utils.sendGoogleAnalyticsTrackEvent(VacancyListActvity.this, "Save Search", "Launch popup", null, null);
				// The saved search is built from the current filter, so it reflects the last
				// applied filters rather than any unsubmitted text in the keyword field.
				Utils.startSaveSearchDialog(VacancyListActvity.this, new SaveSearchBean(globalRefineFilterBean));
			}
		});
		
		//gets instance for number of vacany found
		numberOfJobsFoundTextView = (TextView)findViewById(R.id.title_textview);
		numberOfJobsFoundTextView.setTextColor(ConfigFileData.getInstance().getConfigTitleTextForgroundColor());
		if(!Utils.getInstance().isLargeScreenDevice()){
			numberOfJobsFoundTextView.setGravity(Gravity.LEFT);
		}
		//setup no record found layout
		((TextView) findViewById(R.id.no_Record_Detail_text)).setText(R.string.Job_Listings_NoResults_Description);
				
		//gets the instance of global progress bar
		globalProgressbar = (ProgressBar) findViewById(R.id.job_list_progress_bar);
		
		//setup screen top buttons.
		setScreenTopButtons
		(
			new OnClickListener(){//left menu button action
				@Override
				public void onClick(View v) { onBackPressed(); }
			}, 
			R.drawable.button_map_disabled,//right menu button background resource
			new OnClickListener() { // right menu button action
				// Does nothing while the adapter is empty. Otherwise it passes the filter, the
				// title text, the loaded vacancies and the isSaveSearch extra (default true) to
				// the map screen, and the result comes back to onActivityResult as
				// MAP_SCREEN_REQUEST.
				public void onClick(View v) {
					hideSoftKeyboard();
					if (!vacancySearchAdapter.isEmpty()) {
						Intent mapIntent = new Intent(getApplicationContext(), VacancyListMapActivity.class);
						mapIntent.putExtra("callingActivity",VacancyListActvity.class.getName());
						mapIntent.putExtra("refineSearchFilters", globalRefineFilterBean);
						mapIntent.putExtra("MapHeaderTextKey", numberOfJobsFoundTextView.getText().toString());
						mapIntent.putParcelableArrayListExtra("ParceableList", vacancySearchAdapter.getVacancyList());
						mapIntent.putExtra("isSaveSearch", getIntent().getBooleanExtra("isSaveSearch", true));
						startActivityForResult(mapIntent, MidevioConstants.MAP_SCREEN_REQUEST);
					}
				}
			}
		);
		// The map button stays unclickable until setListView has shown a result list.
		getTitleRightButton().setClickable(false);
		setScreenKeywordLayout//setup job search keyword layout
		(
			getResources().getString(R.string.Job_Search_Placeholder),//Keyword hint label
			globalRefineFilterBean.getKeyword(),//default job keyword value
			Utils.getJobKeywordSuggestionAdapter(this),//adapter for job keyword
			new OnTouchListener() {
				// Shows the cursor once the field is touched (onPostExecute hides it). Returning
				// false lets the normal touch handling go on.
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					globalKeywordEditText.setCursorVisible(true);
					return false;
				}
			},
			new TextView.OnEditorActionListener()//for keyboard search button
			{
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// Only key-down events are handled. When the IME sends a null event the action
					// is ignored, so no search starts from that path.
					if( event != null && event.getAction() == KeyEvent.ACTION_DOWN )
					{
						if( (actionId == EditorInfo.IME_ACTION_SEARCH) || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						{
							// Searches only when the trimmed text differs from the filter's
							// keyword. For example, with the filter keyword "nurse", entering
							// "nurse " trims to "nurse" and starts nothing.
							if (globalKeywordEditText.getText().toString().trim() != null
									&& !globalKeywordEditText.getText().toString().trim().equals(globalRefineFilterBean.getKeyword())) {
								startSearch();
							}
						}
					}
					// Returning false leaves the editor's default action handling in place.
					return false;
				}
			}, 
			false
		);

		//setup quick search button
		quickSearchButton = (ImageView) findViewById(R.id.quick_search_Imageview);
		// Uses the same changed-keyword rule as the keyboard search action.
		quickSearchButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (globalKeywordEditText.getText().toString().trim() != null
						&& !globalKeywordEditText.getText().toString().trim().equals(globalRefineFilterBean.getKeyword())) {
					startSearch();
				}
			}
		});
			
		//setup refine button
		refineSearchTextView = Utils.setRefineSearchButton(this);
		// Opens the refine screen with the current filter. Its result comes back to
		// onActivityResult as REFINE_SCREEN_REQUEST.
		refineSearchTextView.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Utils.sendGoogleAnalyticsTrackEvent(VacancyListActvity.this, "Refine Search", "Refine button selected", "Refine Search", null);
				Intent refineSearchIntent = new Intent(VacancyListActvity.this, RefineSearchActivity.class);
				refineSearchIntent.putExtra("refineSearchFilters", globalRefineFilterBean);
				refineSearchIntent.putExtra("isSaveSearch", getIntent().getBooleanExtra("isSaveSearch", true));
				startActivityForResult(refineSearchIntent, MidevioConstants.REFINE_SCREEN_REQUEST);
			}
		});
		
		// set list view
		mVacancySearchResultLayout.addView(vacancyListView = getNewListView()); 
		
		//hides soft keyboard
		hideSoftKeyboard();
	}

	/**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setGoogleTrackerPageName("Job Search Result Screen");
           // The adapter is created once per activity instance and keeps its vacancies across
           // configuration changes, because onConfigurationChanged only rebuilds the views.
           vacancySearchAdapter = new VacancyListAdaptor(this, R.layout.generic_list_item);
           // A filter passed in the intent takes priority. Otherwise a new one is built from the
           // category and keyword extras plus the current location.
           if (getIntent().getParcelableExtra("refineSearchFilters") != null) {
                  globalRefineFilterBean = (FilterBean) getIntent().getParcelableExtra("refineSearchFilters");
                  // The filter's radius string is copied into the config as an int;
                  // Integer.parseInt throws on text that is not a whole number.
                  if ((globalRefineFilterBean.getRadius() != null) && (Utils.isValidString(globalRefineFilterBean.getRadius()))) {
                	  ConfigFileData.getInstance().setLOCATION_SPECIFIC_RADIUS_COUNT_VAR(Integer.parseInt(globalRefineFilterBean.getRadius()));
                  }
    		   }
           else {
        	  // The current location may be null, in which case the general radius count is used
        	  // below.
        	  LocationBean currentSelectedLocation = MidevioContentProvider.getCurrentSelectedLocation(this);
        	  // The location-specific radius is used only when radius support is enabled and a
        	  // location exists; in every other case the general radius count goes into the
        	  // filter.
        	  if (ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_RADIUS() && currentSelectedLocation != null){
                    globalRefineFilterBean = new FilterBean((VacancyReferenceBean) getIntent().getParcelableExtra("category"),getIntent().getStringExtra("SearchKeyword"),null, MidevioContentProvider.getCurrentSelectedLocation(this),null, null, null, null, null,
                                  String.valueOf(ConfigFileData.getInstance().getLOCATION_SPECIFIC_RADIUS_COUNT_VAR()), null, 0,10);
            }	else {
                    globalRefineFilterBean = new FilterBean((VacancyReferenceBean) getIntent().getParcelableExtra("category"),getIntent().getStringExtra("SearchKeyword"),null, MidevioContentProvider.getCurrentSelectedLocation(this),null, null, null, null, null,
                                  String.valueOf(ConfigFileData.getInstance().getRadiusCount()), null, 0,10);
                  }
         
           }
           // Clears the jobs notification, since the results it announced are now on screen.
           NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
           notificationManager.cancel(MidevioConstants.JOBS_NOTIFICATION_ID);
           initVacancySearchScreen();
           // The header and footer views are inflated once and reattached to each new list view
           // built later.
           headerView = getLayoutInflater().inflate(R.layout.list_header, null,true);
           //Gets the instance of footer progress bar view
           footerProgressbar = getLayoutInflater().inflate(R.layout.list_footer_progress, null, true);
			
           //start vacancy search if not started
           if (isGlobalDataFetchingDone()) {
                  // Starts the first search only when the shared fetch-done flag is set; onStart
                  // handles the case where it is clear.
                  startAsyncTask();
           }

    }

    @Override
    protected void onStart() {
           super.onStart();
           // Starts a search when the fetch-done flag is clear, for example after onStop
           // interrupted a fetch. A task constructed while another is still registered as the
           // single global task cancels itself in its constructor.
           if (!isGlobalDataFetchingDone()) {
                  startAsyncTask();
           }
          
           // On a return to the screen, resets the adapter's list from its own stored list and
           // redraws the rows.
           if (vacancySearchAdapter != null && !vacancySearchAdapter.isEmpty()) {
                  ArrayList<VacancyBean> jobList = vacancySearchAdapter.retriveVacancyList();
                  vacancySearchAdapter.setNewList(jobList);
                  vacancySearchAdapter.notifyDataSetChanged();


           }
           
           try {
				// Sends an analytics event when the screen was opened from a job notification. Any
				// failure here is only logged.
				if (getIntent().getBooleanExtra("Add Notfi Job Found", false)) {
						Utils.sendGoogleAnalyticsTrackEvent(VacancyListActvity.this, "Notification View", "View Job List", "", null);
				}
			} catch (Exception e) {
				Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
			}

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	// Runs in place of recreating the activity, so the fields and the adapter survive and only
    	// the views are rebuilt.
    	super.onConfigurationChanged(newConfig);
    	
    	if(globalRefineFilterBean != null)
    	{
    		 // The keyword is saved into the filter first, because initVacancySearchScreen fills
    		 // the keyword field from the filter.
    		 globalRefineFilterBean.setKeyword(globalKeywordEditText.getText().toString().trim());
    		 hideSoftKeyboard();
    	}
    	
    	initVacancySearchScreen();
    	updateVacancyScreenPreUI();

    	// With vacancies already loaded, setListView attaches the adapter to the new list view. A
    	// finished fetch with no page loaded shows the no-result state instead; a fetch still
    	// running leaves the loading state.
    	if(!vacancySearchAdapter.getVacancyList().isEmpty())
    		setListView();
    	else if(isGlobalDataFetchingDone() && vacancySearchCount <= 0)
    		noResultFound();
    }
    
    // start search at list layout
    public void startAsyncTask() {
           // Without network connectivity no task is created and only an alert is shown, so the
           // fetch-done flag and counters are unchanged.
           if (Utils.checkNetworkConnectivity(this)) {
                  JobSearchListAsyncTask asyncTask = new JobSearchListAsyncTask(
                               this);
                  asyncTask.execute();
           } else {
                  Utils.showAlertDialog(
                               this,
                               null,
                               getString(R.string.No_Connection_Error_Message),
                               true);
           }
    }

    // create a new vacancy list view
    private ListView getNewListView() {
           // Builds a fresh list view, with no header, footer or adapter, that fills the result
           // container from the top.
           RelativeLayout.LayoutParams listViewParam = new RelativeLayout.LayoutParams(
                        LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT);
           listViewParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
           ListView jobListView = new ListView(this);
           jobListView.setHorizontalFadingEdgeEnabled(false);
           jobListView.setHorizontalScrollBarEnabled(false);
           jobListView.setVerticalFadingEdgeEnabled(false);
           jobListView.setVerticalScrollBarEnabled(true);
           jobListView.setScrollContainer(false);
           jobListView.setScrollContainer(false);
           // A transparent cache colour hint keeps the container background visible while
           // scrolling.
           jobListView.setCacheColorHint(Color.TRANSPARENT);
           jobListView.setBackgroundColor(Color.TRANSPARENT);
           jobListView.setSelectionAfterHeaderView();
           jobListView.setLayoutParams(listViewParam);


           jobListView.setOnItemClickListener(new OnItemClickListener() {
                  public void onItemClick(AdapterView<?> parent, View view, int position, long resourceID) {
                        // position 0 is the header view
                        if (position > 0 && position <= (pageIndex * ConfigFileData.getInstance().getPageSizeVal())) {
                               // Rows whose vacancy has a null id do not open a detail screen.
                               if(vacancySearchAdapter.getItem(position-1).getId() != null) {
                                   currentSelectedVacancyPosition = position - 1;
                                     Utils.sendGoogleAnalyticsTrackEvent(VacancyListActvity.this, "Job Detail", "View Job Detail", "Job ID : "+vacancySearchAdapter.getItem(currentSelectedVacancyPosition).getId(), null);
                                     Intent intent = new Intent(getApplicationContext(), JobDetailActivity.class);
                                     // The detail screen receives the whole loaded list plus the
                                     // chosen index.
                                     intent.putParcelableArrayListExtra("ParceableList", vacancySearchAdapter.getVacancyList());
                                     intent.putExtra("ItemPosition", currentSelectedVacancyPosition);
                                     startActivity(intent);
                                 }
                            }
                  }
           });

           return jobListView;
    }

    // hide progress bar and show vacancy list
    public void setListView() {
           // The total comes from the parser's last search, not from the number of rows loaded.
           int totalNumberOfJobsFound = VacancyJsonParser.getInstance().getTotalVacancySearchCount();
           // set job list title
           if (vacancyListView.getAdapter() == null) {
        	   // Totals of 1 or less use the singular results string.
        	   if(totalNumberOfJobsFound > 1)
        	   {
	                  numberOfJobsFoundTextView.setText(totalNumberOfJobsFound+ " "+getResources().getString(R.string.Job_Listings_Search_Results_Multiple));                               
        	   }
        	   else
        	   {
                   numberOfJobsFoundTextView.setText(totalNumberOfJobsFound+ " "+getResources().getString(R.string.Job_Listings_Search_Results_Single));
        	   }
               mListHeader.delete(0, mListHeader.length());
               if (vacancyListView.getFooterViewsCount() == 0) {
                  // add header view in top of list
                  if (globalRefineFilterBean != null && Utils.isValidWord(globalRefineFilterBean.getKeyword())) {
                         // The header is assembled from resource strings. For example, keyword
                         // "nurse", category "Health" and address "Leeds" give: keywords label
                         // "nurse" category label Health, location label Leeds.
                         mListHeader.append(getResources().getString(R.string.Job_Listings_Search_Results_Keywords)+" \"" + globalRefineFilterBean.getKeyword().trim() + "\"");
                  }
                  if (globalRefineFilterBean != null && globalRefineFilterBean.getCategory() != null
                               && Utils.isValidString(globalRefineFilterBean.getCategory().getVacancyReferenceDisplayValue())) {
                         mListHeader.append(" "+getResources().getString(R.string.Job_Listings_Search_Results_Category)+" "
                                      + globalRefineFilterBean.getCategory().getVacancyReferenceDisplayValue());
                  }
                  // The comma separator is added only when keyword or category text is already
                  // present.
                  if (Utils.isValidString(mListHeader.toString())) {
                         mListHeader.append(", ");
                  }
                  // Location fallback: the formatted address when it is a valid word; otherwise
                  // the location's country name if the header already has text; otherwise the
                  // configured country name. With no location at all, the configured country name
                  // is used.
                  if (globalRefineFilterBean != null && globalRefineFilterBean.getLocation() != null) {
                         if (Utils.isValidWord(globalRefineFilterBean.getLocation().getFormattedAddress())) {
                                mListHeader.append(getString(R.string.Job_Listings_Search_Results_Location)+" " + globalRefineFilterBean.getLocation().getFormattedAddress());
                         } else if(Utils.isValidString(mListHeader.toString())){
                                mListHeader.append(globalRefineFilterBean.getLocation().getCountryName());
                         } else{
                            mListHeader.append(ConfigFileData.getInstance().getConfigCountryName());
                         }
                  } else {
                      mListHeader.append(ConfigFileData.getInstance().getConfigCountryName());
                  }
                  TextView headerText = (TextView) headerView.findViewById(R.id.header_footer_textView);
                  headerText.setText(mListHeader.toString());
                  // The header's text view is kept as the view's tag.
                  headerView.setTag(headerText);
                  vacancyListView.addHeaderView(headerView);
               }

              // The footer progress row is added only when the total is more than one page. For
              // example, a total of 25 with a page size of 10 adds it.
              if (vacancyListView.getFooterViewsCount() == 0 && totalNumberOfJobsFound > ConfigFileData.getInstance().getPageSizeVal()) {
                  footerProgressbar.setVisibility(View.VISIBLE);
                  vacancyListView.addFooterView(footerProgressbar);
               }

           // The header and footer are added before setAdapter, which older ListView versions
           // require.
           vacancyListView.setAdapter(vacancySearchAdapter);

           } else {
                  // Removes the footer once the loaded pages cover the total. With a total of 25
                  // and a page size of 10, it is removed after page 3, because 25 - 30 <= 0.
                  if (totalNumberOfJobsFound
                               - (pageIndex * ConfigFileData.getInstance()
                                             .getPageSizeVal()) <= 0) {
                         vacancyListView.removeFooterView(footerProgressbar);
                  }
           }
           
           getGlobalNoRecordFoundLayout().setVisibility(View.GONE);

           vacancyListView.setVisibility(View.VISIBLE);
           globalProgressbar.setVisibility(View.GONE);
           savedSearchButton.setVisibility(View.VISIBLE);
           // Switches to the active map button and makes it clickable, now that there are
           // vacancies to plot.
           getTitleRightButton().setBackgroundResource(R.drawable.selector_button_map);
           getTitleRightButton().setClickable(true);
           hideSoftKeyboard();
    }

    // method to show no results found
    public void noResultFound() {
           // Shows the no-result title and layout, hides the list and progress bar, and disables
           // the map button. The save search button stays available.
           numberOfJobsFoundTextView.setText(getResources().getString(R.string.Job_Listings_Search_Results_None));
           
           //show no Vacancy found layout
           getGlobalNoRecordFoundLayout().setVisibility(View.VISIBLE);
           
           vacancyListView.setVisibility(View.GONE);
           globalProgressbar.setVisibility(View.GONE);
           savedSearchButton.setVisibility(View.VISIBLE);
           getTitleRightButton().setBackgroundResource(R.drawable.button_map_disabled);
           getTitleRightButton().setClickable(false);
           // If the parser flagged a network timeout, a connection alert is shown on top of the
           // no-result state.
           if(LegacyJsonParser.networkTimeOutFlag){
                          Utils.showNoConnectionAlertDialog(VacancyListActvity.this);
                   }
           hideSoftKeyboard();
    }

    // handle results from map and refine search screens
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
           super.onActivityResult(requestCode, resultCode, data);
           try {
                  // A cancelled child screen only restarts a fetch that onStop interrupted; a
                  // completed fetch is left alone.
                  if (resultCode == RESULT_CANCELED) {
                        if (!isGlobalDataFetchingDone()) {
                               // restart the search that was cancelled when the screen was stopped
                               if (isAsyncTaskCancelled) {
                                      startAsyncTask();
                               }
                        }
                  } else if (resultCode == RESULT_OK && data != null) {
                        switch (requestCode) {
                        case MidevioConstants.MAP_SCREEN_REQUEST:
                               // A "NoResult" response from the map still applies the returned
                               // filter, but shows no results instead of searching.
                               if (data.getStringExtra("MapResponse") != null&& data.getStringExtra("MapResponse").trim().equals("NoResult")) {
                                      newFilterSearch((FilterBean) data.getParcelableExtra("refineSearchFilters"), false);
                               } else {
                                      newFilterSearch((FilterBean) data.getParcelableExtra("refineSearchFilters"), true);
                               }
                               break;
                        case MidevioConstants.REFINE_SCREEN_REQUEST:
                               newFilterSearch((FilterBean) data.getParcelableExtra("refineSearchFilters"), true);
                               break;
                        }
                  }
           } catch (Exception ex) {
                  Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
           }

    }

    /**
     * If the returned filter differs from the current one by FilterBean.isEqual, it replaces the
     * current filter, syncs the keyword field, clears the adapter and swaps in a fresh list view.
     * It then resets the counters and either searches or shows no results. With equal filters it
     * only restarts a fetch that onStop interrupted.
     */
    private void newFilterSearch(FilterBean newFilters,boolean startAsyncTasklag) {
           // check if refine search filters are same as global
           if (!FilterBean.isEqual(newFilters, globalRefineFilterBean)) {
                  globalRefineFilterBean = newFilters;
                  // The keyword field is emptied when the new keyword is not a valid word.
                  if(globalRefineFilterBean.getKeyword() != null && Utils.isValidWord(globalRefineFilterBean.getKeyword())) {
                         globalKeywordEditText.setText(globalRefineFilterBean.getKeyword());
                  }else {
                         globalKeywordEditText.setText("");
                  }
	// clear vacancy list and adapter
                 vacancySearchAdapter.clearList();
                 vacancySearchAdapter.notifyDataSetChanged();
           // remove vacancy listView from screen
                mVacancySearchResultLayout.removeView(vacancyListView);
           // set list view
                mVacancySearchResultLayout.addView(vacancyListView = getNewListView());
                // With vacancySearchCount back at 0, the next onPreExecute shows the full-screen
                // progress and disables the inputs; isScreenInitCompleted false hides the save
                // search button, and pageIndex 0 makes the task fetch page 1.
                vacancySearchCount = 0;
                isScreenInitCompleted = false;
                pageIndex = 0;
              if(startAsyncTasklag)
                 {
                  	startAsyncTask();
                 }else {
                      noResultFound();
                 }
           }
           else if(!isGlobalDataFetchingDone()){
                  // restart the search that was cancelled when the screen was stopped
                  if (isAsyncTaskCancelled) {
                         startAsyncTask();
                  }
           }
           hideSoftKeyboard();
    }

    // starts a new search
    public void startSearch() {
    
    	// A blank keyword only shows an invalid-search toast, and the current results stay as they
    	// are.
    	if(Utils.isValidString(globalKeywordEditText.getText().toString().trim())){
    		vacancySearchCount = 0;
    		isScreenInitCompleted = false;

    		//save current search keyword
    		saveKeywordSuggestion(globalRefineFilterBean);

    		// remove vacancy listView from screen
    		mVacancySearchResultLayout.removeView(vacancyListView);
    		// clear list and adapter
            vacancySearchAdapter.clearList();
            vacancySearchAdapter.notifyDataSetChanged();
                
    		// set list view
    		mVacancySearchResultLayout.addView(vacancyListView = getNewListView());
    		// Reset so the task requests page 1.
    		pageIndex = 0;
    		startAsyncTask();
    	}else{
    		Utils.showMidevioToast(this, R.string.Invalid_Search_Criteria);
    	}
    	hideSoftKeyboard();
    }

    @Override
    protected void onStop() {
           super.onStop();
           // Stops only a running task and marks it as interrupted; onActivityResult and
           // newFilterSearch use this flag to restart it.
           if (isAsyncTaskRunning()) {
                  stopCurrentRunningAsyncTask();
                  isAsyncTaskCancelled = true;
           } 
    }

    @Override
    protected void onDestroy() {
           super.onDestroy();
           // Clears the interruption flag so a destroyed screen leaves nothing to restart.
           isAsyncTaskCancelled = false;
    }
	
	/**
	 * Async task for job search.
	 */
	private class JobSearchListAsyncTask extends AsyncTask<Void, Integer, Void>
	{
		/**
		 * Used to build the keyword suggestion adapter in onPreExecute.
		 */
		private Context context;
		/**
		 * Page of results written in doInBackground and read in onPostExecute; it stays null when
		 * the fetch is skipped.
		 */
		private ArrayList<VacancyBean> vacancyList;

		//Constructor to initialize context
		public JobSearchListAsyncTask(Context context) {
			this.context = context;
			// only one search task may run at a time; cancel this one if another is registered
			if (getGlobalSingleAsyncTask() == null) {
				setGlobalSingleAsyncTask(this);
				// The search-start analytics event is sent only for a non-blank keyword and when
				// analytics are enabled in the config.
				if ((globalRefineFilterBean != null)&&
						 (globalRefineFilterBean.getKeyword() != null) && ((!globalRefineFilterBean.getKeyword().trim().equals("")))) {
						if(ConfigFileData.getInstance().isConfigBoolEnableAnalytics()){
							Utils.sendGoogleAnalyticsTrackEvent(VacancyListActvity.this, "Job Search", "Job Search Start", "Job Search Key : "+globalRefineFilterBean.getKeyword(), null);  
								
						}
				}

				  
			} else {
				cancel(true);
			}
		}

		@Override
		protected void onPreExecute()
		{
			// set is data fetching complete.
			setGlobalDataFetchingDone(false);
			// A new fetch is not interrupted yet, so doInBackground and onPostExecute will use its
			// results.
			isAsyncTaskCancelled = false;

			mListHeader.delete(0, mListHeader.length());

			// get search keyword
			globalRefineFilterBean.setKeyword(globalKeywordEditText.getText().toString().trim());
			// remove drop down of keyword if there is
			globalKeywordEditText.clearListSelection();
			// Replaces the suggestion adapter with a fresh one after the drop-down selection is
			// cleared.
			globalKeywordEditText.setAdapter(Utils.getJobKeywordSuggestionAdapter(context));
			hideSoftKeyboard();

			// for first time only
			if (vacancySearchCount == 0) {

				// Only while the first page loads, the keyword field, quick search and refine
				// controls are disabled; onPostExecute enables them again. Later page loads keep
				// them usable.
				globalKeywordEditText.setFocusableInTouchMode(false);
				globalKeywordEditText.setFocusable(false);

				quickSearchButton.setClickable(false);
				refineSearchTextView.setClickable(false);

			}

			// Runs after vacancySearchCount has been read above, so the first page shows the
			// full-screen progress and later pages keep the list visible.
			updateVacancyScreenPreUI();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// Checks if task is not cancelled then parse json data for job search with search criteria.
			if (!isCancelled() && !isAsyncTaskCancelled) {
				// Both branches request the 1-based page pageIndex+1 (page 1 when pageIndex is 0).
				// The legacy app type also passes the ascending sort order's ordinal.
				if(ConfigFileData.getInstance().getAppType() == MidevioConstants.LEGACY_APP_CODE){
					this.vacancyList = VacancyJsonParser.getInstance().getJobList
					(
							globalRefineFilterBean,
							pageIndex+1,
							Utils.SortOrder.ASCENDING.ordinal(),
							VacancyListActvity.this
					);
				}
				else {
					this.vacancyList = VacancyJsonParser.getInstance().getVacancySearchList
					(
							globalRefineFilterBean,
							pageIndex+1,
							VacancyListActvity.this
					);
				}
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			// Results of a fetch interrupted by onStop are dropped, but the state resets below
			// still run.
			if (!isAsyncTaskCancelled) {

				// save the last used search filters
				Utils.saveLastVacancySearchFilter(VacancyListActvity.this, globalRefineFilterBean);

				// A non-empty page advances pageIndex and vacancySearchCount, appends to the
				// adapter, and refreshes the title, header and footer through setListView.
				if (vacancyList != null && !vacancyList.isEmpty()) {

					pageIndex++;
					vacancySearchCount += 1;
					vacancySearchAdapter.addListToVacancyList(vacancyList);
					vacancySearchAdapter.notifyDataSetChanged();

					setListView();
					if ((globalRefineFilterBean != null) && Utils.isValidWord(globalRefineFilterBean.getKeyword())) {
							
							Utils.sendGoogleAnalyticsTrackEvent(VacancyListActvity.this, "Job Search", "Job Search Done", "Job Search Key : "+globalRefineFilterBean.getKeyword(), null);  

					}
				}
				//vacancylist is null and vacancy search count is zero it means that there is not any result found for search criteria.  
				else if (vacancySearchCount == 0) {
					// An empty first page means no vacancies match. An empty later page only hides
					// the footer progress row and keeps the loaded list.
					noResultFound();
				} else {
					// no result found for next search pages.Hence hiding progress bar.
					if (footerProgressbar != null) {
						footerProgressbar.setVisibility(View.INVISIBLE);
					}
				}

			}  

			// These resets run whether or not the results were kept: the global task slot is freed
			// and fetching is marked done, so the next startAsyncTask can register a new task.
			isScreenInitCompleted = true;
			setGlobalSingleAsyncTask(null);
			setGlobalDataFetchingDone(true);

			// set state for refine search and keyword edittext
			savedSearchButton.setClickable(true);
			refineSearchTextView.setClickable(true);
			// The cursor stays hidden until the field is touched again, and the field becomes
			// focusable once more after the first-page lock.
			globalKeywordEditText.setCursorVisible(false);
			globalKeywordEditText.setFocusableInTouchMode(true);
			quickSearchButton.setClickable(true);

			hideSoftKeyboard();
		}
	};
}
