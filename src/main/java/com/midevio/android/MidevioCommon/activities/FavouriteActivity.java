/*
 * Shows the user's saved favorite jobs and career news, read from the local content provider,
 * either as one sectioned list or, on a large screen whose orientation reads as landscape or
 * undefined, as two side-by-side lists. Every load and every email action runs as a
 * FavoriteAsyncTask that claims the base activity's single global task slot; a task built while
 * the slot is taken cancels itself and does nothing. onStart and onConfigurationChanged rebuild
 * the screen through initFavoriteScreen, which starts a load only when the global fetching flag is
 * set. The background pass fills favoriteJobList and careerNewsList, and onPostExecute shows the
 * lists and enables the email button when rows exist. The email task builds its message from those
 * same two lists, so it depends on an earlier load, and a confirmed delete removes the item from
 * storage and then reloads.
 */
package com.midevio.android.MidevioCommon.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.adapters.FavoriteListAdapter;
import com.midevio.android.MidevioCommon.adapters.SeparatedListAdapter;
import com.midevio.android.MidevioCommon.beans.CareerNewsBean;
import com.midevio.android.MidevioCommon.beans.JobDetailBean;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.beans.VacancyDetailBean;
import com.midevio.android.MidevioCommon.jsonparser.VacancyJsonParser;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;

public class FavouriteActivity extends BaseActivity{
	/**
	 * Only the views for the active layout are assigned: mFavoriteListView in the single-list
	 * layout, the job and career views in the two-pane layout.
	 */
	private ListView mFavoriteListView, mJobFavoriteListView, mCareerFavoriteListView;
	/**
	 * Holds one section per category, each with a title row, and is filled through addSection in
	 * the single-list layout only.
	 */
	private SeparatedListAdapter favoriteAdapter;
	/**
	 * Created once in onCreate and reused across screen rebuilds; setNewList swaps their contents
	 * in the two-pane layout.
	 */
	private FavoriteListAdapter vacancyFavoriteAdapter ,careerFavoriteAdapter;
	/**
	 * Filled on the background thread by each load and read later by onMailButtonClick; both stay
	 * null until the first load runs.
	 */
	private ArrayList<Object> favoriteJobList, careerNewsList;
	/**
	 * Assigned only in the two-pane layout, where each list shows its own header row.
	 */
	private TextView vacancyHeaderTextView ,careerHeaderTextView;

	// Favorite Async code
	private final int FAVORITE_ASYNC_TASK = 1, VACANCY_LINK_ASYNC_TASK = 2;

	/**
	 * Updates the UI before asynchronous method to fetch the favorite list
	 * 
	 * @return void This method updates the following point to the UI 1. Clears
	 *         all the listview 2. Show Progress bar 3. Disables the email
	 *         button
	 */
	private void updateFavoritePreUI() {
		// The same large-screen and orientation test chooses the layout in initFavoriteScreen, so
		// the adapters cleared here are the ones that layout uses.
		if((Utils.getInstance().isLargeScreenDevice()) && ((getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED) || (getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE ) ) ){
			vacancyFavoriteAdapter.clear();
			vacancyFavoriteAdapter.notifyDataSetChanged();
			
			careerFavoriteAdapter.clear();
			careerFavoriteAdapter.notifyDataSetChanged();
		}else{
			// Clearing drops the sections from the previous load; without it, each reload would
			// append its sections after the old ones.
			favoriteAdapter.clear();
			favoriteAdapter.notifyDataSetChanged();
		}
		
		// Shows the progress bar
		globalProgressbar.setVisibility(View.VISIBLE);

		// Removes the error message
		getGlobalNoRecordFoundLayout().setVisibility(View.GONE);

		// Disables the right button
		getTitleRightButton().setBackgroundResource(
				R.drawable.button_email_disabled);
		// The email button stays disabled until onPostExecute finds at least one row to share.
		getTitleRightButton().setClickable(false);
		
		// The lists stay hidden while loading and are shown again in onPostExecute.
		if((Utils.getInstance().isLargeScreenDevice()) && ((getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED) || (getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE))){
			mJobFavoriteListView.setVisibility(View.GONE);
			mCareerFavoriteListView.setVisibility(View.GONE);
		}else{
			mFavoriteListView.setVisibility(View.GONE);
		}
	}

	/**
	 * Start of the activity
	 * 
	 * @return void This method sets the tracker page name and creates the
	 *         favorite adapters
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setGoogleTrackerPageName("Favorites Screen");
		// Section titles are drawn with the generic_list_header layout.
		favoriteAdapter = new SeparatedListAdapter(this, R.layout.generic_list_header);
		// The string tag chooses the row style; the per-section adapters built during a load pass
		// the same tags.
		vacancyFavoriteAdapter = new FavoriteListAdapter( FavouriteActivity.this, "favorite_adapter_job");
		careerFavoriteAdapter = new FavoriteListAdapter( FavouriteActivity.this, "favorite_adapter_career_news");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Set before initFavoriteScreen, which reads the orientation to choose the layout.
		setScreenOrientaion(Configuration.ORIENTATION_PORTRAIT);
		// The screen is rebuilt, and favorites are read again from storage, every time the
		// activity starts.
		initFavoriteScreen();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Inflate the favorite page
	 * 
	 * @return void This method inflate the following to the page 1. Favorite
	 *         list views 2. Back button and email button handlers
	 */
	private void initFavoriteScreen() {
		// Draw the Favorite's page content
		setScreenWithTitle(R.layout.favorite_screen,getString(R.string.Favorites_Title));
		
		if((Utils.getInstance().isLargeScreenDevice()) && ((getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED) || (getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE ))){

			mJobFavoriteListView = (ListView) findViewById(R.id.common_left_list_view);
			mJobFavoriteListView.setHorizontalFadingEdgeEnabled(false);
			mJobFavoriteListView.setHorizontalScrollBarEnabled(false);
			mJobFavoriteListView.setVerticalFadingEdgeEnabled(false);
			mJobFavoriteListView.setVerticalScrollBarEnabled(true);
			mJobFavoriteListView.setScrollContainer(false);
			
			// The header row becomes position 0 of the list, so the first favorite sits at
			// position 1.
			View view = getLayoutInflater().inflate(R.layout.list_header, null, true);
			vacancyHeaderTextView = (TextView) view.findViewById(R.id.header_footer_textView);
			vacancyHeaderTextView.setText(R.string.Favorites_Jobs_Section_Header);
			vacancyHeaderTextView.setGravity(Gravity.LEFT);
			vacancyHeaderTextView.setPadding(20,10,10,10);

			// The header is added before setAdapter, the order ListView requires on older platform
			// versions.
			mJobFavoriteListView.addHeaderView(view);
			mJobFavoriteListView.setAdapter(vacancyFavoriteAdapter);
			mJobFavoriteListView.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View view, int position,long resourceID) {
					// The handler receives the list itself, so it reads the item through
					// getItemAtPosition, which accounts for the header row.
					onListItemClickhandler(mJobFavoriteListView,position);
				}
			});
			
			
			mCareerFavoriteListView = (ListView) findViewById(R.id.common_right_list_view);
			mCareerFavoriteListView.setHorizontalFadingEdgeEnabled(false);
			mCareerFavoriteListView.setHorizontalScrollBarEnabled(false);
			mCareerFavoriteListView.setVerticalFadingEdgeEnabled(false);
			mCareerFavoriteListView.setVerticalScrollBarEnabled(true);
			mCareerFavoriteListView.setScrollContainer(false);
			
			View careerView = getLayoutInflater().inflate(R.layout.list_header, null, true);
			careerHeaderTextView = (TextView) careerView.findViewById(R.id.header_footer_textView);
			careerHeaderTextView.setText(R.string.Favorites_News_Section_Header);
			careerHeaderTextView.setGravity(Gravity.LEFT);
			careerHeaderTextView.setPadding(20,10,10,10);

			mCareerFavoriteListView.addHeaderView(careerView);
			mCareerFavoriteListView.setAdapter(careerFavoriteAdapter);
			mCareerFavoriteListView.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View view, int position,long resourceID) {
					onListItemClickhandler(mCareerFavoriteListView,position);					
				}
			});
			
		}else{
			mFavoriteListView = (ListView) findViewById(R.id.common_list_view);
			mFavoriteListView.setHorizontalFadingEdgeEnabled(false);
			mFavoriteListView.setHorizontalScrollBarEnabled(false);
			mFavoriteListView.setVerticalFadingEdgeEnabled(false);
			mFavoriteListView.setVerticalScrollBarEnabled(true);
			mFavoriteListView.setScrollContainer(false);
			
			// A transparent cache hint keeps the screen background visible while the list scrolls.
			mFavoriteListView.setCacheColorHint(Color.TRANSPARENT);
			mFavoriteListView.setBackgroundColor(Color.TRANSPARENT);
			
			mFavoriteListView.setOnItemClickListener(new OnItemClickListener() {
				
				public void onItemClick(AdapterView<?> arg0, View view,int position, long resourceID) {
					onListItemClickhandler(mFavoriteListView,position);					
				}
			});
		}
		prepareAsyncComponent(null);
		// The left button goes back; the right button starts the email task.
		setScreenTopButtons(new OnClickListener() {
			public void onClick(View v) {
				FavouriteActivity.this.onBackPressed();
			}
		}, R.drawable.selector_button_email, new OnClickListener() {
			public void onClick(View view) {
				// A new task is built on each click; if another task still holds the global slot,
				// this one cancels itself and nothing is sent.
				new FavoriteAsyncTask(VACANCY_LINK_ASYNC_TASK).execute();
			}
		});
		
		// Call the asynchronous task to fetch the favorite list from Sqlite
		if (isGlobalDataFetchingDone()) {
			new FavoriteAsyncTask(FAVORITE_ASYNC_TASK).execute();
		}
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		// The whole screen is rebuilt, so the layout choice is made again for the new
		// configuration.
		setScreenOrientaion(Configuration.ORIENTATION_PORTRAIT);
		// Draw the Favorite's page content
		initFavoriteScreen();		
	}

	/**
	 * Dispatches on the exact class of the clicked item; null items, such as the row added with
	 * addHeaderView(View), are ignored.
	 */
	private void onListItemClickhandler(ListView list , int position){
		if(list.getItemAtPosition(position) != null){
			if(list.getItemAtPosition(position).getClass().equals(VacancyBean.class)){
				Intent intent = new Intent(FavouriteActivity.this,JobDetailActivity.class);
				// The detail screen receives the full favorite vacancy list, freshly read from
				// storage, and ItemPosition indexes into it; for example, the first job at list
				// position 1 gives ItemPosition 0.
				intent.putParcelableArrayListExtra(
						"ParceableList",
						MidevioContentProvider
						.getFavoriteVacancyList(FavouriteActivity.this));
				// The list starts with a header row, so the item index is one less
				intent.putExtra("ItemPosition",position-1);
				startActivity(intent);
			}else if(list.getItemAtPosition(position).getClass().equals(CareerNewsBean.class)){
				Intent intent = new Intent(FavouriteActivity.this,MidevioWebViewActivity.class);
				intent.putExtra("webHeader",getResources().getString(R.string.News_Title));
				// News opens in the web view, with the item's URL passed as shareLink.
				intent.putExtra("shareLink",((CareerNewsBean) list.getItemAtPosition(position)).getCareerNewsURL());
				startActivity(intent);
			}
		}
	}

	/**
	 * Fetches favorite jobs
	 * 
	 * @return void This method does the following 1. Fetch favorite jobs from
	 *         sqlite 2. It adds it to SeparatedListAdapter with a title
	 */
	private void addFavoriteJobToList() {
		// Runs on the background thread: storage is read here, and view updates are posted to the
		// UI thread below.
		favoriteJobList = new ArrayList<Object>();
		favoriteJobList.addAll(MidevioContentProvider.getFavoriteVacancyList(FavouriteActivity.this));
		// Posted before doInBackground returns, so it runs on the main thread ahead of
		// onPostExecute, which then notifies the adapters.
		runOnUiThread(new Runnable() {
			public void run() {
				if((Utils.getInstance().isLargeScreenDevice()) && ((getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED) || (getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE ))){ 
					
					if ((favoriteJobList != null && !favoriteJobList.isEmpty())) {
						vacancyHeaderTextView.setText(R.string.Favorites_Jobs_Section_Header);
					} else {
						vacancyHeaderTextView.setText(R.string.Favorites_No_Jobs_Section_Header);
					}
					vacancyFavoriteAdapter.setNewList(favoriteJobList);
					
				}else{
					if ((favoriteJobList != null && !favoriteJobList.isEmpty())) {
						// The jobs section is always added, and an empty list gets the "no jobs"
						// title, so the section header still appears.
						favoriteAdapter.addSection(getString(R.string.Favorites_Jobs_Section_Header),new FavoriteListAdapter( FavouriteActivity.this, favoriteJobList, "favorite_adapter_job"));
						
					} else {// gather from resource
						favoriteAdapter.addSection(getString(R.string.Favorites_No_Jobs_Section_Header),new FavoriteListAdapter( FavouriteActivity.this, favoriteJobList, "favorite_adapter_job"));
					}
				}
			}
		});

		// When no job share link is stored and at least one favorite exists, the parser is asked
		// for the detail link of the first favorite, synchronously on this background thread.
		if (!Utils.isValidString(Utils.getJobShareLinkFromPreference(FavouriteActivity.this)) && !favoriteJobList.isEmpty()) {
			VacancyJsonParser.getInstance().getJobDetailUrlLink(FavouriteActivity.this,(((VacancyBean)favoriteJobList.get(0)).getId()));
		}
	}

	/**
	 * Fetches favorite career news
	 * 
	 * @return void This method does the following 1. Fetch favorite career
	 *         news from sqlite 2. It adds it to SeparatedListAdapter with a
	 *         title
	 */
	private void addCareerNewsToList() {
		careerNewsList = new ArrayList<Object>();
		careerNewsList.addAll(MidevioContentProvider.getFavoriteCareernewsList(FavouriteActivity.this));
		runOnUiThread(new Runnable() {
			public void run() {
				if((Utils.getInstance().isLargeScreenDevice()) && ((getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED) || (getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE ))){ 
					
					if (careerNewsList != null && !careerNewsList.isEmpty()) {
						careerHeaderTextView.setText(R.string.Favorites_News_Section_Header);
					} else {
						careerHeaderTextView.setText(R.string.Favorites_No_News_Section_Header);
						// In the two-pane layout an empty news list hides its header completely,
						// unlike jobs, which show a "no jobs" title.
						careerHeaderTextView.setVisibility(View.GONE);
					}
					careerFavoriteAdapter.setNewList(careerNewsList);
					
				}else{
					// In the single-list layout the news section is added only when it has items.
					if (careerNewsList != null && !careerNewsList.isEmpty())
						favoriteAdapter.addSection(getString(R.string.Favorites_News_Section_Header),
								new FavoriteListAdapter(FavouriteActivity.this,careerNewsList, "favorite_adapter_career_news"));
				}
			}
		});
	}

	/**
	 * Deletes a favorite item
	 * 
	 * @return void This method does the following 1. Delete favorite item based
	 *         on View
	 * @param view
	 *            row view holding the delete image view
	 */
	public void deleteFavoriteListItem(View view) {
		// The delete icon's tag holds the bean of the row; rows without a tag get no dialog.
		final ImageView deleteIcon = (ImageView) view.findViewById(R.id.right_image_view);
		if (deleteIcon.getTag() != null) {
			final AlertDialog alertDialog = new AlertDialog.Builder(FavouriteActivity.this).create();

			// Only the setMessage calls depend on the class; the buttons and the display below
			// apply to any tagged row.
			if (deleteIcon.getTag().getClass().equals(VacancyBean.class))
				alertDialog.setMessage(getString(R.string.Favorite_Job_Remove_Text));
			
			else if (deleteIcon.getTag().getClass().equals(CareerNewsBean.class)) 
				alertDialog.setMessage(getString(R.string.Favorite_Career_News_Remove_Text));
				// OK deletes the item from storage by its bean or, for news, by URL, then reloads
				// the screen.
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
						getString(R.string.Alert_OK),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// A failed delete is only logged; the reload below runs either way.
						try {
							if (deleteIcon.getTag().getClass().equals(VacancyBean.class))
								MidevioContentProvider.deleteFavoriteVacancy(FavouriteActivity.this, ((VacancyBean) deleteIcon.getTag()));
							else if (deleteIcon.getTag().getClass().equals(CareerNewsBean.class))
								MidevioContentProvider.deleteCareernews(FavouriteActivity.this, ((CareerNewsBean)deleteIcon.getTag()).getCareerNewsURL());
						} catch (Exception e) {
							Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
						}
						// If another task still holds the global slot, this reload cancels itself
						// and the list is not refreshed.
						new FavoriteAsyncTask(FAVORITE_ASYNC_TASK).execute();
					}
				});
				alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
						getString(R.string.Alert_Cancel),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				
				// Back dismisses the dialog; returning false also lets the default key handling
				// run.
				alertDialog.setOnKeyListener(new OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							alertDialog.dismiss();
						}
						return false;
					}
				});
				
				alertDialog.setIcon(android.R.drawable.ic_delete);
				alertDialog.show();
		}
	}

	/**
	 * Mail button handler
	 * 
	 * @return void This method adds the favorite list to email body
	 */
	protected void onMailButtonClick() {
		// Called from doInBackground, so it runs off the UI thread; that is why the toast below is
		// posted with runOnUiThread.
		final StringBuilder mailBody = new StringBuilder(
				getResources().getString(R.string.Email_Favorites_Body));

		// Append favorite job processor
		if (favoriteJobList != null && !favoriteJobList.isEmpty()) {
			mailBody.append(getString(R.string.Favorites_Jobs_Section_Header)+ ":\n\n");
			if (Utils.isValidString(mailBody.toString())) {
				for (int i = 0; i < favoriteJobList.size(); i++) {
					// Vacancy apps take the apply URI from the vacancy detail, preferring the
					// second apply URI for one configured application name; other apps take the
					// job URI. A favorite with no detail or no valid link is left out without
					// notice.
					if(ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE){
						VacancyDetailBean vacancyDetailBean = VacancyJsonParser.getInstance().getVacancyDetailObject(((VacancyBean)favoriteJobList.get(i)).getId(),FavouriteActivity.this);
						if (ConfigFileData.getInstance().getApplicationName().equalsIgnoreCase("MidevioCH") && vacancyDetailBean !=null && Utils.isValidString(vacancyDetailBean.getApplyBaseURI2())) 
							mailBody.append(vacancyDetailBean.getApplyBaseURI2() + "\n\n");
						else if(vacancyDetailBean !=null && Utils.isValidString(vacancyDetailBean.getApplyBaseURI()))
							mailBody.append(vacancyDetailBean.getApplyBaseURI() + "\n\n");
					}else{
						JobDetailBean jobDetailBean = VacancyJsonParser.getInstance().getJobDetailObject(((VacancyBean)favoriteJobList.get(i)).getId(),FavouriteActivity.this);
						if(jobDetailBean !=null && Utils.isValidString(jobDetailBean.getJobURI()))
							mailBody.append(jobDetailBean.getJobURI() + "\n\n");	
					}
				}
			} else {
				runOnUiThread(new Runnable() {
					public void run() {
						Utils.showMidevioToast(FavouriteActivity.this,R.string.Favorite_Job_Link_Error_text);
					}
				});
			}
		}

		// Append favorite career news
		if (careerNewsList != null && !careerNewsList.isEmpty()){
			// Each news URL is followed by a blank line, and one extra newline closes the section.
			mailBody.append(getString(R.string.Favorites_News_Section_Header)+ ":\n\n");
			for (int i = 0; i < careerNewsList.size(); i++) {
				mailBody.append(((CareerNewsBean)careerNewsList.get(i)).getCareerNewsURL() + "\n\n");
			}
			mailBody.append("\n");
		}

		// The email is sent only while the global task is still registered and not cancelled, so a
		// task stopped by onStop sends nothing.
		try {
			if (this.getGlobalSingleAsyncTask() != null && !this.getGlobalSingleAsyncTask().isCancelled()) {

				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						getResources().getString(R.string.Email_Favorites_Subject));
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						mailBody.toString());
				// The chooser is shown with an empty title.
				startActivity(Intent.createChooser(emailIntent, ""));
				Utils.sendGoogleAnalyticsTrackEvent(this, "Favorite Category",
						"Favorites email sharing", "", null);
			}

		} catch (final Exception ex) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
		}
	}


	@Override
	protected void onStop() {
		// A cancelled AsyncTask never reaches onPostExecute, so this is where the slot is freed
		// and the fetching flag restored; otherwise the next onStart would never load.
		super.onStop();
		// Destroy Single Class Level Asyc Task
		if (getGlobalSingleAsyncTask() != null) {
			getGlobalSingleAsyncTask().cancel(true);
			setGlobalSingleAsyncTask(null);
			setGlobalDataFetchingDone(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Asynchronous task that either fetches the favorite list from Sqlite
	 * (FAVORITE_ASYNC_TASK) or prepares and sends the favorites email
	 * (VACANCY_LINK_ASYNC_TASK) in the background
	 */
	private class FavoriteAsyncTask extends AsyncTask<Void, Integer, Void> {
		/**
		 * Stays FAVORITE_ASYNC_TASK unless the constructor claims the global slot.
		 */
		private int asyncType = FAVORITE_ASYNC_TASK;

		/**
		 * Runs on the calling thread and claims the slot if it is free; otherwise the task cancels
		 * itself, so onPreExecute and doInBackground return at once and onPostExecute is skipped.
		 */
		public FavoriteAsyncTask(final int asyncTask) {
			// Check if there are any running tasks
			if (getGlobalSingleAsyncTask() == null) {
				setGlobalSingleAsyncTask(this);
				asyncType = asyncTask;
			} else {
				cancel(true);
			}
		}

		@Override
		protected void onPreExecute() {
			if (isCancelled())
				return;
			// Clearing the flag stops initFavoriteScreen from starting another load while this
			// task runs.
			setGlobalDataFetchingDone(false);// applies lock to avoid and API
												// call from different criteria

			if (asyncType == VACANCY_LINK_ASYNC_TASK) {
				// The email path shows progress and blocks the button but keeps the current list
				// contents.
				globalProgressbar.setVisibility(View.VISIBLE);
				getTitleRightButton().setClickable(false);
			} else {
				updateFavoritePreUI();// Reset the Favorite screen when page
										// load is initiated
			}
		}

		@Override
		protected Void doInBackground(Void... v) {
			if (!isCancelled()) {
				// Both branches block this background thread; the list branches post their view
				// changes to the UI thread themselves.
				if (asyncType == VACANCY_LINK_ASYNC_TASK) {
					onMailButtonClick();
				} else {
					addFavoriteJobToList();
					addCareerNewsToList();
				}
			}
			return null;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Void result) {
			// Also runs after the email task; the lists are then shown again and the button is
			// enabled again if rows exist.
			globalProgressbar.setVisibility(View.GONE);

			if((Utils.getInstance().isLargeScreenDevice()) && ((getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED) || (getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE)) ){

				vacancyFavoriteAdapter.notifyDataSetChanged();
				mJobFavoriteListView.setVisibility(View.VISIBLE);
				mJobFavoriteListView.invalidateViews();
				
				careerFavoriteAdapter.notifyDataSetChanged();
				mCareerFavoriteListView.setVisibility(View.VISIBLE);
				mCareerFavoriteListView.invalidateViews();
				
				// In the two-pane layout, one row in either list is enough to enable email.
				if(vacancyFavoriteAdapter.getCount()> 0  || careerFavoriteAdapter.getCount() > 0 ){
					getTitleRightButton().setBackgroundResource( R.drawable.selector_button_email);
					getTitleRightButton().setClickable(true);
				}
				
			}else{
				if (mFavoriteListView != null) {
					favoriteAdapter.notifyDataSetChanged();
					// The adapter is attached here, after the load has filled its sections.
					mFavoriteListView.setAdapter(favoriteAdapter);
					mFavoriteListView.setVisibility(View.VISIBLE);
					mFavoriteListView.invalidateViews();
					// The jobs section is always present, even when empty, so the threshold is one
					// rather than zero.
					if (favoriteAdapter.getCount() > 1) {
						getTitleRightButton().setBackgroundResource(R.drawable.selector_button_email);
						getTitleRightButton().setClickable(true);
					}
				}
			}
			
			// Restoring the flag and freeing the slot lets the next load or email task start.
			setGlobalDataFetchingDone(true);
			setGlobalSingleAsyncTask(null);
		}
	}
}
