/*
 * Shows a drill-down browser of job categories, kept as a stack of fetched levels in which the
 * last entry is the level on screen. Tapping a category runs a background task that fetches its
 * children and pushes a new level. Back pops a level. When the configured depth is reached, or a
 * fetch adds no level, the tapped category opens the vacancy list instead. Only one task runs at a
 * time: the base activity holds the running task in a single shared slot, and a task created while
 * the slot is taken cancels itself. onStop saves the pending category, and onStart or the
 * location-screen result starts that fetch again.
 */
package com.midevio.android.MidevioCommon.activities;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.adapters.JobCategoryAdapter;
import com.midevio.android.MidevioCommon.beans.CategoryWithHeaderBean;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.JobCategoryBean;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceBean;
import com.midevio.android.MidevioCommon.jsonparser.LegacyJsonParser;
import com.midevio.android.MidevioCommon.jsonparser.VacancyJsonParser;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class JobCategoryActivity extends BaseActivity {

    private ImageView               quickSearchView;
    private LinearLayout            doubleListLayout;
    /**
     * The single list is used on normal screens, and the left and right pair on large screens in
     * landscape or undefined orientation. Only the set that matches the current layout has been
     * looked up, so any code that touches them must use the same screen test.
     */
    private ListView                mCategoryListView, mCategoryLeftListView, mCategoryRightListView;
    private TextView                changeLocation;
    /**
     * Holds the typed keyword while the layout is rebuilt on a configuration change.
     */
    private String                  searchKey                     = "";
    /**
     * Stack of category levels. The top entry is drawn, and each level holds its heading, its
     * parent category id (null for the root) and its child categories. It is empty until the root
     * fetch succeeds.
     */
    private ArrayList<CategoryWithHeaderBean> jobCategorylist;
    private JobCategoryAdapter      mCategoryAdapter, mCategoryLeftAdapter, mCategoryRightAdapter;
    /**
     * When true, fetched results are not pushed, and onPostExecute and the location result skip
     * their UI updates. Each task start and onDestroy reset it to false.
     */
    protected boolean               isAsyncTaskCancelled          = false;
    /**
     * Title shown just before "Searching" replaced it. It becomes the heading of the next pushed
     * level. After a category tap this is the tapped category's name, and for the root fetch it is
     * the default screen title.
     */
    private String                  preHeadingText                = "";
    /**
     * Number of pushed levels. It is compared with the configured maximum sub-category level to
     * decide between fetching deeper and opening vacancies.
     */
    private int                     categoryLevelCount            = 0;
    /**
     * Category of the task that onStop interrupted, kept so that onStart or the location result
     * can fetch it again.
     */
    private JobCategoryBean         lastSearchCategory            = null;
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGoogleTrackerPageName("Job Search Category Screen");
        globalRefineFilterBean = new FilterBean();
        jobCategorylist = new ArrayList<CategoryWithHeaderBean>();
        categoryLevelCount = 0;
        // The single-list layout replaces this adapter every time it is built, so its rows are
        // refilled afterwards by categoryConfigChangeUI or updateJobCategoryPostUI.
        mCategoryAdapter = new JobCategoryAdapter(this);

        mCategoryLeftAdapter = new JobCategoryAdapter(this);
        mCategoryRightAdapter = new JobCategoryAdapter(this);

        setJobCategoryLayout();

        // The root fetch starts here only when the base activity reports no fetch in progress. In
        // the opposite case onStart starts a fetch for lastSearchCategory.
        if (isGlobalDataFetchingDone()) {
            startAsyncTask(true,null);
        }
    }

    private void setJobCategoryLayout() {
        
        // Re-inflates the whole screen. onCreate and onConfigurationChanged both call it, so every
        // view reference below is looked up again.
        setScreenWithTitle(R.layout.job_search_category_screen, getString(R.string.Vacancy_Reference_Title));

        if(com.midevio.android.MidevioCommon.utility.Utils.getInstance().isLargeScreenDevice() && (getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE || getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED)){
            doubleListLayout =(LinearLayout)findViewById(R.id.common_list_layout);
            
            mCategoryLeftListView = (ListView) findViewById(R.id.common_left_list_view);
            mCategoryLeftListView.setAdapter(mCategoryLeftAdapter);
            mCategoryLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    categoryListItemClickHandler(mCategoryLeftListView ,position);
                }
            });           
            mCategoryRightListView = (ListView) findViewById(R.id.common_right_list_view);
            mCategoryRightListView.setAdapter(mCategoryRightAdapter);
            mCategoryRightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    categoryListItemClickHandler(mCategoryRightListView ,position);
                }
            });
        }else{
            mCategoryListView = (ListView) findViewById(R.id.common_list_view);
            mCategoryAdapter = new JobCategoryAdapter(this);
            mCategoryListView.setAdapter(mCategoryAdapter);
            mCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    categoryListItemClickHandler(mCategoryListView ,position);
                }
            });
        }
        // Sets up the shared progress bar and the empty-state view, using the no-results text as
        // its message.
        prepareAsyncComponent(getString(R.string.Job_Listings_NoResults_Description));
        
        // While a fetch runs, touching the keyword box makes it unfocusable and disables the
        // search icon. Returning false lets normal touch handling go on.
        setScreenKeywordLayout(getResources().getString(R.string.Job_Search_Placeholder), null, null, new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (isAsyncTaskRunning()) {
                    globalKeywordEditText.setCursorVisible(false);
                    globalKeywordEditText.setFocusable(false);
                    quickSearchView.setClickable(false);
                } else {
                    globalKeywordEditText.setFocusableInTouchMode(true);
                    globalKeywordEditText.setCursorVisible(true);
                    quickSearchView.setClickable(true);
                }
                return false;
            }
        }, new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // A null event means an IME action rather than a hardware key. Any key-down or IME
                // action is consumed, but only Search or Enter starts a search; because && binds
                // tighter than ||, the Enter test applies only when an event exists.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        startSearch();
                    }
                    handled = true;
                }
                return handled;
            }
        }, false);
        
        changeLocation = (TextView) findViewById(R.id.change_location_button);
        changeLocation.setTextColor(ConfigFileData.getInstance().getConfigButtonColor());
        changeLocation.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
                Intent SetLocationActivityIntent = new Intent(getApplicationContext(), UserLocationActivity.class);
                // The result returns through onActivityResult under LOCATION_SCREEN_REQUEST.
                startActivityForResult(SetLocationActivityIntent, MidevioConstants.LOCATION_SCREEN_REQUEST);
                hideSoftKeyboard();
            }
        });
        quickSearchView = (ImageView) findViewById(R.id.quick_search_Imageview);
        quickSearchView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startSearch();
            }
        });
        // The top-left button goes through onBackPressed, so it pops a level like the hardware
        // back key.
        setScreenTopButtons(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        }, 0, null);
        hideSoftKeyboard();
    }

    protected void onStart() {
        super.onStart();
        // Clears the global keyword-search flag whenever this screen becomes visible.
        ConfigFileData.CONFIG_BOOL_KEYWORD_SEARCH = false;
        /*
         * if job category is loaded, don't need to call it again
         */
        if (!isGlobalDataFetchingDone()) {
            // Restarts a fetch that onStop interrupted, using the category it saved, or the root
            // when that is null.
            startAsyncTask(true,lastSearchCategory);
        }
        globalKeywordEditText.setCursorVisible(false);
    }

    @Override
    public void onBackPressed() {
        // At the root level, or with nothing loaded, the activity closes. Otherwise a task with
        // flag false pops the top level in the background. For example, a size of 3 drops to 2,
        // and onPostExecute sees the size change and draws level 2.
        if( jobCategorylist.size() <= 1){
            super.onBackPressed();
        }else   if(jobCategorylist.size() > 1){
            startAsyncTask(false,null);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The keyword is read before the layout is rebuilt so it can be restored into the new
        // keyword box afterwards.
        searchKey = globalKeywordEditText.getText().toString();

        setJobCategoryLayout();

        categoryConfigChangeUI();

        if (com.midevio.android.MidevioCommon.utility.Utils.isValidWord(searchKey)) {
            globalRefineFilterBean.setKeyword(searchKey);
            globalKeywordEditText.setText(searchKey);
        }
        hideSoftKeyboard();
    }
    
    private void categoryConfigChangeUI() {
        // Shows the spinner and hides the lists first. If a fetch is still running, the screen
        // stays that way until onPostExecute draws the result.
        updateJobCategoryPreUI();
        if (isGlobalDataFetchingDone()) {
            if (!jobCategorylist.isEmpty()) {
                
                // Redraws the top level into whichever list layout the new orientation uses, then
                // clears the spinner and restores the level heading as the title.
                if(com.midevio.android.MidevioCommon.utility.Utils.getInstance().isLargeScreenDevice() && (getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE || getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED)){
                    divideListForLandscape(jobCategorylist.get(jobCategorylist.size()-1).getCategoryList());
                    doubleListLayout.setVisibility(View.VISIBLE);
                }else{
                    mCategoryAdapter.setNewList(jobCategorylist.get(jobCategorylist.size()-1).getCategoryList());
                    mCategoryAdapter.notifyDataSetChanged();
                    mCategoryListView.setVisibility(View.VISIBLE);
                }
                
                getGlobalNoRecordFoundLayout().setVisibility(View.GONE);
                globalProgressbar.setVisibility(View.GONE);
                globalTitleTextView.setText(jobCategorylist.get(jobCategorylist.size()-1).getHeadingString());
                
            } else if (jobCategorylist.isEmpty()) {
                // Nothing is loaded, so the no-records view is shown, along with the no-connection
                // dialog if the parser flagged a network timeout.
                if(com.midevio.android.MidevioCommon.utility.Utils.getInstance().isLargeScreenDevice() && (getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE || getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED)){
                    doubleListLayout.setVisibility(View.GONE);
                }else{
                    mCategoryListView.setVisibility(View.GONE);
                }
                getGlobalNoRecordFoundLayout().setVisibility(View.VISIBLE);
                globalTitleTextView.setText(R.string.Vacancy_Reference_Title);
                if(LegacyJsonParser.networkTimeOutFlag){
                    Utils.showNoConnectionAlertDialog(JobCategoryActivity.this);
                }
                globalProgressbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A true flag fetches the children of category, or the root level when category is null. False
     * pops the top level. Without network only an alert appears and the stack is not changed.
     */
    private void startAsyncTask(boolean flag ,JobCategoryBean category) {
        if (Utils.checkNetworkConnectivity(this)) {
            new JobCategoryAsyncTask(this,flag,category).execute();
        } else {
            Utils.showAlertDialog(JobCategoryActivity.this, null, getString(R.string.No_Connection_Error_Message), true);
        }
    }

    private void categoryListItemClickHandler(ListView list,int position){
        // Guards against taps on an empty list.
        if(list.getChildCount() > 0 ){
            JobCategoryBean category  = (JobCategoryBean)list.getItemAtPosition(position);
            if (category != null) {
                // Below the maximum depth the children are fetched. At the maximum the vacancy
                // list opens directly. For example, with a maximum of 2, the root load makes the
                // count 1, one tap fetches a level and makes it 2, and the next tap opens
                // vacancies.
                if (categoryLevelCount < ConfigFileData.getInstance().getMaxSubCategoryLevel()) {
                    // This title is saved into preHeadingText by onPreExecute and becomes the new
                    // level's heading.
                    globalTitleTextView.setText(category.getJobCategoryName());
                    startAsyncTask(true,category);
                } else {
                    Utils.sendGoogleAnalyticsTrackEvent(JobCategoryActivity.this, "Job Search", "Category Selected", "Category ID : "+category.getJobCategoryID(), null);
                    Intent jobIntent = new Intent(getApplicationContext(), VacancyListActvity.class);
                    jobIntent.putExtra("category", new VacancyReferenceBean(category.getJobCategoryID(), category.getJobCategoryName()));
                    jobIntent.putExtra("SearchKeyword", "");
                    startActivity(jobIntent);
                }
            }
        }
    }
    
    public void startSearch() {
        // The trimmed text decides validity, but the untrimmed text is saved to history and sent
        // to the vacancy list.
        if (Utils.isValidString(globalKeywordEditText.getText().toString().trim())) {
            Utils.saveJobKeywordToSearchHistory(JobCategoryActivity.this,globalKeywordEditText.getText().toString());
            globalKeywordEditText.setAdapter(Utils.getJobKeywordSuggestionAdapter(JobCategoryActivity.this));
            hideSoftKeyboard();
            Intent jobIntent = new Intent(getApplicationContext(), VacancyListActvity.class);
            jobIntent.putExtra("SearchKeyword", globalKeywordEditText.getText().toString());
            // The search is scoped to the top level only above the root, because the root level
            // carries a null heading id. Its heading id and heading text are passed as the
            // category.
            if(!jobCategorylist.isEmpty() && jobCategorylist.size()>1){
                jobIntent.putExtra("category", new VacancyReferenceBean(jobCategorylist.get(jobCategorylist.size() - 1).getHeadingId(), jobCategorylist.get(jobCategorylist.size() - 1).getHeadingString()));
            }
            startActivity(jobIntent);
        } else {
            Utils.showMidevioToast(JobCategoryActivity.this, R.string.Invalid_Search_Criteria);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MidevioConstants.LOCATION_SCREEN_REQUEST:
                // If no fetch was interrupted, the current level is simply redrawn.
                if (isGlobalDataFetchingDone() && !isAsyncTaskCancelled) {
                        updateJobCategoryPostUI();
                } else {
                    // Otherwise the interrupted fetch is restarted: the root if nothing had
                    // loaded, or the saved category if the depth is still under the maximum. When
                    // onStart has already started a task, the single slot makes this second one
                    // cancel itself.
                    if (lastSearchCategory == null && jobCategorylist.isEmpty()) {
                        categoryLevelCount = 0;
                        globalTitleTextView.setText(R.string.Vacancy_Reference_Title);
                        startAsyncTask(true, null);
                    } else if (lastSearchCategory != null && categoryLevelCount < ConfigFileData.getInstance().getMaxSubCategoryLevel()) {
                        globalTitleTextView.setText(lastSearchCategory.getJobCategoryName());
                        startAsyncTask(true, lastSearchCategory);
                    }
                }
                break;
            default:
                break;
        }
    }
    
    protected void onStop() {
        super.onStop();
        if (isAsyncTaskRunning()) {
            // The cast relies on the shared slot holding this activity's task. The category is
            // saved before the task is stopped.
            lastSearchCategory = ((JobCategoryAsyncTask) getGlobalSingleAsyncTask()).getSearchCategory();
            stopCurrentRunningAsyncTask();
        }
    }

    protected void onDestroy() {
        // Leaves the shared state marked as not fetching, so no fetch is treated as still in
        // progress after this screen is gone.
        setGlobalDataFetchingDone(true);
        isAsyncTaskCancelled = false;
        super.onDestroy();
    }
    
    private void updateJobCategoryPreUI(){
        globalKeywordEditText.clearListSelection();
        globalKeywordEditText.setAdapter(Utils.getJobKeywordSuggestionAdapter(JobCategoryActivity.this));
        hideSoftKeyboard();
        // Must run before the title changes to "Searching", since the saved text becomes the next
        // level's heading.
        preHeadingText = globalTitleTextView.getText().toString();
        globalTitleTextView.setText(R.string.Job_Listings_Searching);
        if(com.midevio.android.MidevioCommon.utility.Utils.getInstance().isLargeScreenDevice() && (getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE || getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED)){
            doubleListLayout.setVisibility(View.GONE);
        }else{
            mCategoryListView.setVisibility(View.GONE);
        }
        globalProgressbar.setVisibility(View.VISIBLE);
        getGlobalNoRecordFoundLayout().setVisibility(View.GONE);
    }
    
    /**
     * Draws the top level, restores the title from its heading and re-enables the inputs that
     * onPreExecute disabled. It does nothing when the stack is empty.
     */
    private void updateJobCategoryPostUI(){
        if(jobCategorylist != null && !jobCategorylist.isEmpty()){
            changeLocation.setClickable(true);
            globalKeywordEditText.setFocusableInTouchMode(true);
            quickSearchView.setClickable(true);
            if(com.midevio.android.MidevioCommon.utility.Utils.getInstance().isLargeScreenDevice() && (getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE || getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED)){
                divideListForLandscape(jobCategorylist.get(jobCategorylist.size()-1).getCategoryList());
                doubleListLayout.setVisibility(View.VISIBLE);
            }else{
                mCategoryAdapter.setNewList(jobCategorylist.get(jobCategorylist.size()-1).getCategoryList());
                mCategoryAdapter.notifyDataSetChanged();
                mCategoryListView.setSelection(0);
                mCategoryListView.setVisibility(View.VISIBLE);
            }
            getGlobalNoRecordFoundLayout().setVisibility(View.GONE);
            globalProgressbar.setVisibility(View.GONE);
            globalTitleTextView.setText(jobCategorylist.get(jobCategorylist.size()-1).getHeadingString());
        }
    }
    
    /**
     * Splits a level between the two landscape lists, and the left list gets the extra item when
     * the count is odd. For example, 5 items gives left 0 to 3 (3 items) and right 3 to 5 (2
     * items), while 4 gives 2 and 2. A null or empty list leaves both adapters unchanged apart
     * from the scroll reset.
     */
    private void divideListForLandscape(ArrayList<JobCategoryBean> categoryList) {
        if(categoryList != null && !categoryList.isEmpty()){
        mCategoryLeftAdapter.clearList();
        mCategoryRightAdapter.clearList();
        // With one item, the left list holds it and the right list stays cleared.
        if (categoryList.size() == 1) {
            mCategoryLeftAdapter.setNewList(categoryList);
        } else if (categoryList.size() % 2 == 0) {
                List<JobCategoryBean> leftJobCategorylist =categoryList.subList(0, categoryList.size() / 2);
                mCategoryLeftAdapter.setNewList(leftJobCategorylist);
                List<JobCategoryBean> rightJobCategorylist = categoryList.subList(categoryList.size() / 2, categoryList.size());
                mCategoryRightAdapter.setNewList(rightJobCategorylist);
        } else if (categoryList.size() % 2 == 1) {
                List<JobCategoryBean> leftJobCategorylist =categoryList.subList(0, (categoryList.size() / 2) + 1);
                mCategoryLeftAdapter.setNewList(leftJobCategorylist);
                List<JobCategoryBean> rightJobCategorylist = categoryList.subList((categoryList.size() / 2) + 1, categoryList.size());
                mCategoryRightAdapter.setNewList(rightJobCategorylist);
        }
        }
        mCategoryLeftListView.setSelection(0);
        mCategoryRightListView.setSelection(0);
        mCategoryLeftAdapter.notifyDataSetChanged();
        mCategoryRightAdapter.notifyDataSetChanged();
    }

    /**
     * Either pushes a fetched child level or pops the top level, then updates the screen. It
     * shares the stack, the level count and the UI fields with the activity.
     */
    private class JobCategoryAsyncTask extends AsyncTask<Void, Integer, Void> {
        private boolean fetchURLFlag = false;
        private JobCategoryBean searchCategory = null;
        /**
         * Stack size before the task ran. onPostExecute compares it with the size afterwards to
         * tell whether a level was pushed or popped.
         */
        private int preListSize;

        public JobCategoryAsyncTask(JobCategoryActivity activity, boolean flag , JobCategoryBean searchCategory) {
            this.fetchURLFlag = flag;
            this.searchCategory = searchCategory;
            preListSize = 0;
            // Takes the shared slot if it is free. Otherwise the task cancels itself, so its
            // callbacks skip their work.
            if (getGlobalSingleAsyncTask() == null) {
                setGlobalSingleAsyncTask(this);
            } else {
                this.cancel(true);
            }
        }

        public JobCategoryBean getSearchCategory() {
            return searchCategory;
        }

        protected void onPreExecute() {
            if (!isCancelled()) {
                // Marks a fetch as in progress, which the lifecycle methods and the keyword-box
                // touch listener rely on.
                setGlobalDataFetchingDone(false);
                isAsyncTaskCancelled = false;                
                hideSoftKeyboard();
                changeLocation.setClickable(false);
                globalKeywordEditText.setFocusableInTouchMode(false);
                quickSearchView.setClickable(false);
                // Recorded on the UI thread before doInBackground can change the stack.
                preListSize = jobCategorylist.size();
                if(com.midevio.android.MidevioCommon.utility.Utils.getInstance().isLargeScreenDevice() && (getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE || getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED)){
                    mCategoryLeftAdapter.clear();
                    mCategoryLeftAdapter.notifyDataSetChanged();
                    mCategoryRightAdapter.clear();
                    mCategoryRightAdapter.notifyDataSetChanged();
                }else{
                    mCategoryAdapter.clear();
                    mCategoryAdapter.notifyDataSetChanged();
                }
                updateJobCategoryPreUI();

            }
        }
        
        protected Void doInBackground(Void... arg0) {
            if (!isCancelled()) {
                if (fetchURLFlag) {
                    ArrayList<JobCategoryBean> jobCategory = null;
                    if (searchCategory != null) {
                        // A category whose id equals its parent id is not fetched. No level is
                        // then pushed, so onPostExecute treats the category as a leaf and opens
                        // its vacancies.
                        if(!searchCategory.getJobCategoryID().equals(searchCategory.getJobCategoryParentID())){
                            jobCategory = VacancyJsonParser.getInstance().getJobCategoryList(searchCategory.getJobCategoryID(), JobCategoryActivity.this);
                        }
                    } else {
                        jobCategory = VacancyJsonParser.getInstance().getJobCategoryList(null, JobCategoryActivity.this);
                    }
                    // A result is pushed only if the fetch returned a list, the task was not
                    // flagged cancelled and the task still holds the shared slot. A null result
                    // leaves the stack unchanged.
                    if(jobCategory != null && !isAsyncTaskCancelled && getGlobalSingleAsyncTask() != null){
                        if (searchCategory != null) {
                            // The heading is the title saved before the fetch began, and the id is
                            // the category just opened, which startSearch later uses as the search
                            // scope.
                            jobCategorylist.add(new CategoryWithHeaderBean(preHeadingText, searchCategory.getJobCategoryID(), jobCategory));
                        } else {
                            jobCategorylist.add(new CategoryWithHeaderBean(preHeadingText, null, jobCategory));
                        }
                        categoryLevelCount++;
                    }
                }else{
                    // Pops the top level. Callers only pop when more than one level exists, so the
                    // root stays.
                    if (jobCategorylist.size() > 0) {
                        jobCategorylist.remove(jobCategorylist.size() - 1);
                        categoryLevelCount--;
                    }
                }
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            if (jobCategorylist != null && !isAsyncTaskCancelled) {

                // A changed size means a push or a pop happened, so the new top level is drawn.
                if (!jobCategorylist.isEmpty() && preListSize != jobCategorylist.size()) {
                    updateJobCategoryPostUI();
                } else if (jobCategorylist.isEmpty()) {
                    if(com.midevio.android.MidevioCommon.utility.Utils.getInstance().isLargeScreenDevice() && (getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE || getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED)){
                        doubleListLayout.setVisibility(View.GONE);
                    }else{
                        mCategoryListView.setVisibility(View.GONE);
                    }
                    getGlobalNoRecordFoundLayout().setVisibility(View.VISIBLE);
                    globalTitleTextView.setText(R.string.Vacancy_Reference_Title);
                    if(LegacyJsonParser.networkTimeOutFlag){
                        Utils.showNoConnectionAlertDialog(JobCategoryActivity.this);
                    }
                    globalProgressbar.setVisibility(View.GONE);
                }
                else if(searchCategory != null && searchCategory.getJobCategoryID() != null && !searchCategory.getJobCategoryID().trim().equals("") && 
                                                              searchCategory.getJobCategoryName() != null && !searchCategory.getJobCategoryName().trim().equals("")){
                    // The size did not change, so the tapped category gave no deeper level and its
                    // vacancy list opens, provided it has a non-blank id and name.
                    updateJobCategoryPostUI();
                    Intent jobIntent = new Intent(getApplicationContext(), VacancyListActvity.class);
                    Utils.sendGoogleAnalyticsTrackEvent(JobCategoryActivity.this, "Job Search", "Category Selected", "Category ID : "+searchCategory.getJobCategoryID(), null);
                    jobIntent.putExtra("category", new VacancyReferenceBean(searchCategory.getJobCategoryID(),searchCategory.getJobCategoryName()));
                    jobIntent.putExtra("SearchKeyword", "");
                    startActivity(jobIntent);
                }
            }
            globalKeywordEditText.setCursorVisible(false);
            // Frees the shared slot and marks fetching done after every run that reaches here, so
            // the next startAsyncTask can take the slot.
            setGlobalSingleAsyncTask(null);
            setGlobalDataFetchingDone(true);
         }
        }
}
