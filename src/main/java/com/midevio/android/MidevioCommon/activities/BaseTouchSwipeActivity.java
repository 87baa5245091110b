/*
 * Base screen for paging through job or branch details in a ViewPager, with previous and next
 * labels and a progress layout. A subclass calls touchSwipeGestureScreen in onCreate to install
 * its layout and find these views, then calls startAsyncTask to load one pager item. When
 * TouchSwipeAsyncTask wins the single task slot shared through BaseActivity, it calls
 * fetchDetailFromServer off the UI thread and then doPostWork back on it. doPostWork records the
 * viewed vacancy or removes a stale favorite, refreshes the adapter and restores the saved page.
 * Every touch event is also fed to the gesture detector inherited from BaseActivity.
 */
package com.midevio.android.MidevioCommon.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.adapters.MidevioPagerBaseAdapter;
import com.midevio.android.MidevioCommon.adapters.BranchDetailPagerAdapter;
import com.midevio.android.MidevioCommon.adapters.JobDetailPagerAdapter;
import com.midevio.android.MidevioCommon.beans.BranchDetailPagerItemBean;
import com.midevio.android.MidevioCommon.beans.JobDetailPagerItemBean;
import com.midevio.android.MidevioCommon.jsonparser.LegacyJsonParser;
import com.midevio.android.MidevioCommon.jsonparser.VacancyJsonParser;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

/**
 * The task slot, progress layout, title helpers and gesture detector used here come from
 * BaseActivity.
 */
public class BaseTouchSwipeActivity extends BaseActivity {
    /**
     * Global ViewPager instance
     */
    public ViewPager      globalViewPager;
    public RelativeLayout globalScreenTitle         = null;
    public TextView       globalPreviousTextview    = null;
    public TextView       globalNextTextview        = null;
    /**
     * Page index taken from the "ItemPosition" extra; it is -1 when the extra is absent and again
     * after onDestroy.
     */
    public int            globalListCurrentPosition = -1;
    
    /**
     * Worker thread started in onCreate and quit in onDestroy.
     */
    protected HandlerThread  globalHandlerThread  = null;
    protected Handler        globalHandler        = null;
    
    protected final int      SWIPE_MIN_DISTANCE         = 80;
    protected final int      SWIPE_MAX_OFF_PATH         = 100;
    protected final int      SWIPE_THRESHOLD_VELOCITY   = 2;
    
    protected float     diff;
    
    /**
     * fetch branch or job detail from server and attach with object.
     * @param obj
     */
    protected void fetchDetailFromServer(Object obj) {
        
        // Runs on the background thread of TouchSwipeAsyncTask; items that already hold their
        // detail are skipped, so a page is not fetched again while its bean reports that the
        // detail exists.
        if (obj != null) {
            if (obj instanceof BranchDetailPagerItemBean) {
                BranchDetailPagerItemBean pagerItem = (BranchDetailPagerItemBean) obj;
                if (!pagerItem.isBranchExist()) {
                    
                    pagerItem.setBranchDetailBean(VacancyJsonParser.getInstance().getBranchLocationDetail(pagerItem.getBranchLocationBean().getBranchID(), this));
                    // Marked done whatever the parser returned; doPostWork judges success
                    // afterwards with isBranchExist.
                    pagerItem.setFetchingDone(true);
                    
                }
            } else if (obj instanceof JobDetailPagerItemBean) {
                
                try{
                	// View changes must happen on the UI thread, so hiding the title's right
                	// button is posted there; any failure is only logged, and the fetch still
                	// proceeds.
                	if(getTitleRightButton()!=null){
		                runOnUiThread(new Runnable() {
		                    @Override
		                    public void run() {
		                        getTitleRightButton().setVisibility(View.GONE);
		                    }
		                });
                	}
                }catch(Exception e){
                	Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
                }
                
                JobDetailPagerItemBean pager = (JobDetailPagerItemBean) obj;
                if (!pager.isVacancyExist()) {
                    // Vacancy-type apps store a vacancy detail bean and other app types a job
                    // detail bean; both are looked up by the vacancy id.
                    if(ConfigFileData.getInstance().getAppType()==MidevioConstants.VACANCY_APP_CODE){
                    	pager.setVacancyDetailBean(VacancyJsonParser.getInstance().getVacancyDetailObject(pager.getVacancy().getId(), this));
                   	}else {
                        pager.setJobDetailBean(VacancyJsonParser.getInstance().getJobDetailObject(pager.getVacancy().getId(), this));
                    }
                    
                    pager.setFetchingDone(true);
                }
            }
        }
    }
    
    /**
     * Redraw UI with updated object. If the detail could not be fetched, show a no connection alert
     * or remove the vacancy from favorites.
     * @param obj
     */
    protected void doPostWork(Object obj, MidevioPagerBaseAdapter adapter) {
        
        try { 
            // Runs on the UI thread from onPostExecute; a branch that still lacks its detail only
            // triggers the no connection alert.
            if (obj != null) {
                if (obj instanceof BranchDetailPagerItemBean && !((BranchDetailPagerItemBean) obj).isBranchExist()) {
                    Utils.showNoConnectionAlertDialog(this);
                } else if (obj instanceof JobDetailPagerItemBean) {
                    JobDetailPagerItemBean job = (JobDetailPagerItemBean) obj;
                    if (job != null && job.isVacancyExist()) {
                        // A vacancy with a fetched detail is added to the viewed set kept by the
                        // base activity.
                        getViewedVacancySet().add(job.getVacancy());
                    } else {
                        // When the detail is missing and the parser's timeout flag is set, the no
                        // connection alert is shown; without the flag, the vacancy is deleted from
                        // the stored favorites.
                        if(LegacyJsonParser.networkTimeOutFlag){
                            Utils.showNoConnectionAlertDialog(this);
                        }else if(!job.isVacancyExist()){
                            MidevioContentProvider.deleteFavoriteVacancy(this, job.getVacancy());
                        }
                    }
                }
            }
            // refreshAdapter is called through the concrete adapter type; adapters of any other
            // type are not refreshed.
            if(adapter!=null){
	            if(adapter instanceof JobDetailPagerAdapter){
	                ((JobDetailPagerAdapter)adapter).refreshAdapter();
	            }else if(adapter instanceof BranchDetailPagerAdapter){
	            	 ((BranchDetailPagerAdapter)adapter).refreshAdapter();
	            }
            }
            // Re-selects the saved position after the refresh and updates the previous label; an
            // exception anywhere above is logged and skips the remaining steps.
            globalViewPager.setCurrentItem(globalListCurrentPosition);
            showPrevNext();
        } catch (Exception ex) {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        globalListCurrentPosition = getIntent().getIntExtra("ItemPosition", -1);
        // The thread must be started before its looper can serve a handler.
        globalHandlerThread = new HandlerThread("Swip Worker Thread");
        globalHandlerThread.start();
    }
    
    protected void startAsyncTask(Object obj, MidevioPagerBaseAdapter adapter) {
        if (Utils.checkNetworkConnectivity(this)) {
            new TouchSwipeAsyncTask(this, obj, adapter).execute(new Void[0]);
        } else {
            Utils.showAlertDialog(this, null, getString(R.string.No_Connection_Error_Message), true);
        }
    }
    
    private class TouchSwipeAsyncTask extends AsyncTask<Void, Integer, Void> {
        
        private Object                obj;
        private MidevioPagerBaseAdapter adapter;
        
        /**
         * Claims the shared task slot; a task that finds it taken cancels itself and leaves its
         * fields null, and because AsyncTask gives a cancelled task onCancelled instead of
         * onPostExecute, only the winning task releases the slot.
         */
        public TouchSwipeAsyncTask(BaseTouchSwipeActivity activity, Object object, MidevioPagerBaseAdapter adapter) {
            if (getGlobalSingleAsyncTask() == null) {
                setGlobalSingleAsyncTask(this);
                this.obj = object;
                this.adapter = adapter;
            } else {
                cancel(true);
            }
        }
        
        @Override
        protected void onPreExecute() {
            // A cancelled task leaves the screen as it is; otherwise the pager and both labels are
            // hidden and the progress layout is shown while loading.
            if (isCancelled())
                return;
            setGlobalDataFetchingDone(false);
            globalProgressBarLayout.setVisibility(View.VISIBLE);
            getGlobalNoRecordFoundLayout().setVisibility(View.GONE);
            globalViewPager.setVisibility(View.GONE);
            globalNextTextview.setVisibility(View.INVISIBLE);
            globalPreviousTextview.setVisibility(View.INVISIBLE);
        }
        
        @Override
        protected Void doInBackground(Void... arg0) {
            
            fetchDetailFromServer(obj);
            return null;
        }
        
        @Override
        protected void onPostExecute(Void result) {
            
            doPostWork(obj, adapter);
            globalProgressBarLayout.setVisibility(View.GONE);
            getGlobalNoRecordFoundLayout().setVisibility(View.GONE);
            globalViewPager.setVisibility(View.VISIBLE);
            // Releasing the slot here lets the next startAsyncTask call proceed instead of
            // cancelling itself.
            setGlobalSingleAsyncTask(null);
            setGlobalDataFetchingDone(true);
        }
    }
    
    /**
     * This method will set view pager's adapter.
     * 
     * @param adapter
     */
    protected void setGlobalViewpager(PagerAdapter adapter) {
        // Requires the layout that holds global_view_pager to be installed already, as
        // touchSwipeGestureScreen does before calling this.
        globalViewPager = (ViewPager) findViewById(R.id.global_view_pager);
        globalViewPager.setAdapter(adapter);
    }
    
    /**
     * This method will set view pager's prev and next button.
     */
    protected void setGlobalPrevNextTextView() {
        
        // Each view is optional in the layout; a missing view stays null and is skipped, and the
        // present ones take their colors from the configuration.
        globalScreenTitle = (RelativeLayout) findViewById(R.id.global_screen_title);
        if(globalScreenTitle!=null){
            globalScreenTitle.setBackgroundColor(ConfigFileData.getInstance().getConfigTitleTextBackgroundColor());
        }
        globalPreviousTextview = (TextView) findViewById(R.id.previous_textview);
        if(globalPreviousTextview!=null){
            globalPreviousTextview.setTextColor(ConfigFileData.getInstance().getConfigTitleTextForgroundColor());
            globalPreviousTextview.setBackgroundColor(ConfigFileData.getInstance().getConfigTitleTextBackgroundColor());
        }
        globalNextTextview = (TextView) findViewById(R.id.next_textview);
        if(globalNextTextview!=null){
            globalNextTextview.setTextColor(ConfigFileData.getInstance().getConfigTitleTextForgroundColor());
            globalNextTextview.setBackgroundColor(ConfigFileData.getInstance().getConfigTitleTextBackgroundColor());
        }
        
    }
    
    protected void showPrevNext() {
        
        // Only the previous label depends on position: at 0 or -1 it is invisible, and at 1 or
        // more it is visible; setGlobalPrevNextTextView must have found it, since there is no null
        // check here.
        if (globalListCurrentPosition > 0) {
            globalPreviousTextview.setVisibility(View.VISIBLE);
        } else {
            globalPreviousTextview.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * To enable touch/swipe gesture capability, need to call below method in onCreate method.
     * 
     * @param screen_layout_id
     * @param screen_title
     */
    protected void touchSwipeGestureScreen(int screen_layout_id, int screen_title, MidevioPagerBaseAdapter adapter, int stringResource) {
        
        // The layout is installed first so that the view lookups that follow can find their views.
        setScreenWithTitle(screen_layout_id, getString(screen_title));
        setGlobalPrevNextTextView();
        setGlobalViewpager(adapter);
        globalProgressBarLayout = (RelativeLayout) findViewById(R.id.progress_bar_layout);
        
        prepareAsyncComponent(getString(stringResource));
        
        // The top-left button behaves like the system back key.
        setScreenTopButtons(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                onBackPressed();
                
            }
        }, 0, null);
        
        setGlobalPrevNextTextView();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        // Each call re-attaches a listener so that touches handled by the pager also reach the
        // gesture detector; globalViewPager must already be set, so touchSwipeGestureScreen has to
        // run before the first touch.
        globalViewPager.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return globalScreenGestureDetector.onTouchEvent(event);
                
            }
        });
        
        return globalScreenGestureDetector.onTouchEvent(touchevent);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event is offered to the gesture detector before normal dispatch; the detector's
        // answer is ignored, and dispatch proceeds as usual.
        onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    protected void onDestroy() {
        // The position is reset and the worker thread stopped before super.onDestroy; quit
        // discards pending messages, and any exception is only logged.
        globalListCurrentPosition = -1;
        try{
        	if(globalHandlerThread!=null && globalHandlerThread.isAlive()){
        		globalHandlerThread.quit();
        		globalHandlerThread.interrupt();
	        	globalHandler=null;
	        }
        }catch(Exception e){
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
        }
        super.onDestroy();
    }
}
