/*
 * Shows a browsable tree of job categories and lets the user drill into subcategories, step back
 * out, search by keyword or open the job list for a chosen category. vacancyReferenceValueList
 * acts as a stack of levels: VacancyReferenceAsyncTask either pushes a level or pops one on back,
 * and its onPostExecute renders whatever level is on top. A pushed level is the root list fetched
 * through VacancyJsonParser or a clicked item's children. On large screens in landscape or
 * undefined orientation the top level is split across two list views, otherwise it fills one. Only
 * one task runs at a time; onStop cancels a running task and remembers its category so
 * onActivityResult or onStart can restart it, and onConfigurationChanged rebuilds the layout and
 * redraws the top level.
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
import com.midevio.android.MidevioCommon.adapters.VacancyReferenceAdapter;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceBean;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceWithHeaderBean;
import com.midevio.android.MidevioCommon.jsonparser.LegacyJsonParser;
import com.midevio.android.MidevioCommon.jsonparser.VacancyJsonParser;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class VacancyReferenceActivity extends BaseActivity
{

	/**
	 * Used only in the single-column layout; the left and right adapters below are used only in
	 * the two-column layout.
	 */
	private VacancyReferenceAdapter mVacancyReferenceAdapter;
	private VacancyReferenceAdapter mVacancyReferenceLeftAdapter;
	private VacancyReferenceAdapter mVacancyReferenceRightAdapter;
	/**
	 * Stack of levels whose last entry is what is shown; its size decides whether back closes the
	 * screen and whether a keyword search is limited to a category.
	 */
	private ArrayList<VacancyReferenceWithHeaderBean> vacancyReferenceValueList;
	private ListView mVacancyReferenceListView;
	private ListView mVacancyReferenceLeftListView;
	private ListView mVacancyReferenceRightListView;
	private TextView changeLocation;
	private LinearLayout doubleListLayout;
	private String searchKey = "";
	/**
	 * Set by onStop when a fetch is interrupted; while true, doInBackground pushes nothing and
	 * onPostExecute skips rendering, and onActivityResult takes it as a reason to retry.
	 */
	protected boolean isAsyncTaskCancelled = false;
	/**
	 * Title text captured just before the searching text replaces it; it becomes the heading of
	 * the next level pushed.
	 */
	private String preHeadingText = "";
	private ImageView quickSearchView;
	/**
	 * Category of the task that onStop interrupted, null when that task was loading the root; used
	 * to restart the same fetch.
	 */
	private VacancyReferenceBean lastSearchVacancyReference = null;

	/**
	 * Puts the screen into its loading state before a fetch or redraw by hiding the lists and
	 * showing the progress bar. The current title is stored in preHeadingText first, so a category
	 * name that the click handler wrote into the title becomes the heading of the level pushed
	 * next.
	 */
	private void updateVacancyReferencePreUI()
	{
		globalKeywordEditText.clearListSelection();
		globalKeywordEditText
				.setAdapter(Utils.getJobKeywordSuggestionAdapter(this));
		hideSoftKeyboard();
		preHeadingText = globalTitleTextView.getText().toString();
		globalTitleTextView.setText(R.string.Job_Listings_Searching);
		// Same large-screen orientation test as setVacancyReferenceLayout, so only the views
		// looked up there are touched; every such test in this class must match it.
		if (Utils.getInstance().isLargeScreenDevice() && (getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED || getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE))
		{
			doubleListLayout.setVisibility(View.GONE);
		}
		else
		{
			mVacancyReferenceListView.setVisibility(View.GONE);
		}
		globalProgressbar.setVisibility(View.VISIBLE);
		getGlobalNoRecordFoundLayout().setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The adapters must exist before setVacancyReferenceLayout binds them to the list views.
		super.onCreate(savedInstanceState);
		setGoogleTrackerPageName("Job Search Category Screen");
		globalRefineFilterBean = new FilterBean();
		vacancyReferenceValueList = new ArrayList<VacancyReferenceWithHeaderBean>();
		mVacancyReferenceAdapter = new VacancyReferenceAdapter(this);
		mVacancyReferenceLeftAdapter = new VacancyReferenceAdapter(this);
		mVacancyReferenceRightAdapter = new VacancyReferenceAdapter(this);
		setVacancyReferenceLayout();

		// The root load starts here only when no fetch is marked as running; otherwise the restart
		// is left to onStart.
		if (isGlobalDataFetchingDone())
		{
			startAsyncTask(true, null);
		}
	}

	/**
	 * Inflates the screen and wires every view and listener. It runs from onCreate and again on
	 * each configuration change, so all view fields are rebound to the newly inflated layout.
	 */
	private void setVacancyReferenceLayout()
	{
		// The layout must be set before any findViewById below.
		this.setScreenWithTitle(R.layout.job_search_category_screen, getString(R.string.Vacancy_Reference_Title));
		if (Utils.getInstance().isLargeScreenDevice() && (getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED || getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE))
		{
			doubleListLayout = (LinearLayout) findViewById(R.id.common_list_layout);
			mVacancyReferenceLeftListView = (ListView) findViewById(R.id.common_left_list_view);
			mVacancyReferenceLeftListView.setAdapter(mVacancyReferenceLeftAdapter);
			mVacancyReferenceLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					vacancyReferenceListItemClickHandler(mVacancyReferenceLeftListView, position);
				}
			});
			mVacancyReferenceRightListView = (ListView) findViewById(R.id.common_right_list_view);
			mVacancyReferenceRightListView.setAdapter(mVacancyReferenceRightAdapter);
			mVacancyReferenceRightListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					vacancyReferenceListItemClickHandler(mVacancyReferenceRightListView, position);
				}
			});

		}
		else
		{
			mVacancyReferenceListView = (ListView) findViewById(R.id.common_list_view);
			// A fresh adapter replaces the one built in onCreate, which is why
			// categoryConfigChangeUI refills it from the stack after a rotation.
			mVacancyReferenceListView.setAdapter(mVacancyReferenceAdapter = new VacancyReferenceAdapter(this));
			mVacancyReferenceListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					vacancyReferenceListItemClickHandler(mVacancyReferenceListView, position);
				}
			});
		}
		prepareAsyncComponent(getString(R.string.Job_Listings_NoResults_Description));
		setScreenKeywordLayout(getResources().getString(R.string.Job_Search_Placeholder), null, Utils
				.getJobKeywordSuggestionAdapter(this), new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// The cursor shown here is hidden again in onStart and after each task; returning
				// false lets the field's own touch handling still run.
				globalKeywordEditText.setCursorVisible(true);
				return false;
			}
		}, new TextView.OnEditorActionListener()
		{

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				boolean handled = false;
				// A null event means an IME action, and key events are acted on only at
				// ACTION_DOWN, so one Enter press searches once. Both cases report handled even
				// when the word is invalid, while key-up events fall through.
				if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
				{

					// && binds tighter than ||, so this reads as the search action or a non-null
					// Enter key, either one combined with a valid word.
					if ((actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && Utils.isValidWord(globalKeywordEditText.getText().toString()))
					{
						startSearch();
					}
					handled = true;
				}
				return handled;
			}
		}, false);
		changeLocation = (TextView) findViewById(R.id.change_location_button);
		changeLocation.setTextColor(ConfigFileData.getInstance().getConfigButtonColor());
		changeLocation.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent SetLocationActivityIntent = new Intent(getApplicationContext(), UserLocationActivity.class);
				// The result returns through onActivityResult under LOCATION_SCREEN_REQUEST, which
				// may restart an interrupted fetch.
				startActivityForResult(SetLocationActivityIntent, MidevioConstants.LOCATION_SCREEN_REQUEST);
				hideSoftKeyboard();
			}
		});
		quickSearchView = (ImageView) findViewById(R.id.quick_search_Imageview);
		quickSearchView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (Utils.isValidWord(globalKeywordEditText.getText().toString()))
				{
					startSearch();

				}
			}
		});
		setScreenTopButtons(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}

		}, 0, null);
		hideSoftKeyboard();
	}

	@Override
	public void onBackPressed()
	{
		// With one level or none the screen closes. Deeper, a task with flag false pops the top
		// level and onPostExecute shows the parent, so a size of 3 becomes 2.
		if (vacancyReferenceValueList.size() <= 1)
		{
			super.onBackPressed();
		}
		else if (vacancyReferenceValueList.size() > 1)
		{
			startAsyncTask(false, null);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// The keyword is read before setVacancyReferenceLayout inflates a new layout, because the
		// new field starts without the typed text.
		searchKey = globalKeywordEditText.getText().toString();
		setVacancyReferenceLayout();
		categoryConfigChangeUI();
		if (Utils.isValidWord(searchKey))
		{
			globalKeywordEditText.setText(searchKey);
			hideSoftKeyboard();
		}
	}

	/**
	 * Redraws after re-inflation. It first shows the loading state, and if a fetch is still
	 * running it leaves that state for the task's onPostExecute to replace. Otherwise it shows the
	 * top level, or on an empty stack the no-records view plus a no-connection dialog when the
	 * parser flagged a timeout.
	 */
	private void categoryConfigChangeUI()
	{
		updateVacancyReferencePreUI();
		if (isGlobalDataFetchingDone())
		{
			if (!vacancyReferenceValueList.isEmpty())
			{
				if(Utils.getInstance().isLargeScreenDevice() && (getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED || getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE))
				{
					divideListForLandscape(vacancyReferenceValueList.get(vacancyReferenceValueList.size()-1).getVacancyReferenceList());
					mVacancyReferenceLeftAdapter.notifyDataSetChanged();
					mVacancyReferenceRightAdapter.notifyDataSetChanged();
					doubleListLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					mVacancyReferenceAdapter.setNewList(vacancyReferenceValueList.get(vacancyReferenceValueList.size()-1).getVacancyReferenceList());
					mVacancyReferenceAdapter.notifyDataSetChanged();
					mVacancyReferenceListView.setVisibility(View.VISIBLE);
				}
				getGlobalNoRecordFoundLayout().setVisibility(View.GONE);
				globalProgressbar.setVisibility(View.GONE);
				// Restores the heading stored with the level, replacing the searching text set by
				// updateVacancyReferencePreUI.
				globalTitleTextView.setText(vacancyReferenceValueList.get(vacancyReferenceValueList.size() - 1).getHeadingString());
			}
			else if (vacancyReferenceValueList.isEmpty())
			{
				if(Utils.getInstance().isLargeScreenDevice() && (getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED || getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE))
				{
					doubleListLayout.setVisibility(View.GONE);
				}
				else
				{
					mVacancyReferenceListView.setVisibility(View.GONE);
				}
				getGlobalNoRecordFoundLayout().setVisibility(View.VISIBLE);
				globalProgressbar.setVisibility(View.GONE);
				globalTitleTextView.setText(R.string.Vacancy_Reference_Title);
				if (LegacyJsonParser.networkTimeOutFlag)
				{
					Utils.showNoConnectionAlertDialog(this);
				}
			}
		}

	}

	@Override
	protected void onStart()
	{
		super.onStart();
		ConfigFileData.CONFIG_BOOL_KEYWORD_SEARCH = false;
		// Restarts a fetch that onStop interrupted, for the remembered category. On first launch
		// onCreate's execute has already run onPreExecute synchronously and marked fetching as
		// running, so this task finds the single-task slot taken, cancels itself and does nothing.
		if (!isGlobalDataFetchingDone())
		{
			startAsyncTask(true, lastSearchVacancyReference);
		}
		globalKeywordEditText.setCursorVisible(false);
	}

	/**
	 * flag true pushes a level and false pops one; categoryBean supplies ready children, or null
	 * loads the root. Without connectivity only an alert is shown and the stack is left unchanged.
	 */
	private void startAsyncTask(boolean flag, VacancyReferenceBean categoryBean)
	{
		if (Utils.checkNetworkConnectivity(this))
		{
			new VacancyReferenceAsyncTask(this, flag, categoryBean).execute();
		}
		else
		{
			Utils.showAlertDialog(this, null, getString(R.string.No_Connection_Error_Message), true);
		}

	}

	private void vacancyReferenceListItemClickHandler(ListView list, int position)
	{
		// Acts only once the list has rendered rows.
		if (list.getChildCount() > 0)
		{
			VacancyReferenceBean vacancyReferenceItem = (VacancyReferenceBean) list.getItemAtPosition(position);
			if (vacancyReferenceItem != null)
			{
				// When subcategories are enabled, a category with children opens as a new level.
				// Its name goes into the title first, so onPreExecute captures it as that level's
				// heading. Any other category opens VacancyListActvity with an empty keyword.
				if (ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_SUBCATEGORIES() && vacancyReferenceItem.getVacancyReferenceChildren() != null && !vacancyReferenceItem.getVacancyReferenceChildren().isEmpty())
				{
					globalTitleTextView.setText(vacancyReferenceItem.getVacancyReferenceDisplayValue());
					startAsyncTask(true, vacancyReferenceItem);
				}
				else
				{
					Utils.sendGoogleAnalyticsTrackEvent(this, "Job Search", "Category Selected", "Category ID : " + vacancyReferenceItem.getVacancyReferenceID(), null);
					Intent jobIntent = new Intent(getApplicationContext(), VacancyListActvity.class);
					jobIntent.putExtra("category", vacancyReferenceItem);
					jobIntent.putExtra("SearchKeyword", "");
					startActivity(jobIntent);
				}
			}
		}
	}

	/**
	 * Saves the keyword as a suggestion and opens VacancyListActvity with it; an invalid keyword
	 * shows a toast instead. The keyboard is hidden in both cases.
	 */
	public void startSearch()
	{
		if (Utils.isValidString(globalKeywordEditText.getText().toString()))
		{
			saveKeywordSuggestion(globalRefineFilterBean);

			Intent searchResultIntent = new Intent(getApplicationContext(), VacancyListActvity.class);
			searchResultIntent.putExtra("SearchKeyword", globalKeywordEditText.getText().toString());
			// Inside a sub category, restrict the keyword search to the current category
			if (!vacancyReferenceValueList.isEmpty() && vacancyReferenceValueList.size() > 1)
			{
				// The category is rebuilt from the top level's stored ID and heading, which come
				// from the parent item that was clicked to open that level.
				searchResultIntent.putExtra("category", new VacancyReferenceBean(vacancyReferenceValueList.get(vacancyReferenceValueList.size() - 1).getHeadingID(), vacancyReferenceValueList.get(vacancyReferenceValueList.size() - 1).getHeadingString()));
			}
			startActivity(searchResultIntent);
		}
		else
		{
			Utils.showMidevioToast(this, R.string.Invalid_Search_Criteria);
		}

		hideSoftKeyboard();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode)
		{
		case MidevioConstants.LOCATION_SCREEN_REQUEST:
			// Back from the location screen, a fetch that onStop interrupted is retried. At the
			// root this is a fresh root load; deeper it reloads the remembered category, whose
			// name is put back in the title so it becomes the heading again.
			if (isGlobalDataFetchingDone() == false || isAsyncTaskCancelled == true)
			{
				if (vacancyReferenceValueList.size() <= 1)
				{
					globalTitleTextView.setText(R.string.Vacancy_Reference_Title);
					startAsyncTask(true, null);
				}
				else if (vacancyReferenceValueList.size() > 1)
				{
					globalTitleTextView.setText(lastSearchVacancyReference.getVacancyReferenceDisplayValue());
					startAsyncTask(true, lastSearchVacancyReference);
				}
			}

			break;
		}
	}

	/**
	 * Performs one push or pop of the level stack. onPreExecute locks the controls and shows
	 * loading, doInBackground changes vacancyReferenceValueList, and onPostExecute renders the
	 * result and unlocks the controls.
	 */
	private class VacancyReferenceAsyncTask extends AsyncTask<Void, Integer, Void>
	{
		/**
		 * true pushes a level, false pops the top one.
		 */
		private boolean fetchURLFlag = false;
		private VacancyReferenceBean vacancyReferenceBean = null;
		/**
		 * Stack size before this run; onPostExecute compares it with the new size to see whether a
		 * level was added or removed.
		 */
		private int preListSize;

		@Override
		protected void onPreExecute()
		{
			// A task that cancelled itself in the constructor skips all of this, so it neither
			// marks fetching as running nor clears the lists of the task that is running.
			if (!isCancelled())
			{
				setGlobalDataFetchingDone(false);
				// Cleared so this run's results are accepted; onStop sets it again if the screen
				// stops mid-fetch.
				isAsyncTaskCancelled = false;
				hideSoftKeyboard();
				// The location button, search button and keyword field stay locked until
				// onPostExecute, so no search or location change starts during the fetch.
				changeLocation.setClickable(false);
				quickSearchView.setClickable(false);
				globalKeywordEditText.setFocusableInTouchMode(false);
				preListSize = vacancyReferenceValueList.size();
				if (Utils.getInstance().isLargeScreenDevice() && (getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED || getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE))
				{
					mVacancyReferenceLeftAdapter.clear();
					mVacancyReferenceLeftAdapter.notifyDataSetChanged();
					mVacancyReferenceRightAdapter.clear();
					mVacancyReferenceRightAdapter.notifyDataSetChanged();
				}
				else
				{
					mVacancyReferenceAdapter.clear();
					mVacancyReferenceAdapter.notifyDataSetChanged();
				}
				updateVacancyReferencePreUI();
			}

		}

		/**
		 * Registers itself in the single global task slot, which onPostExecute releases.
		 */
		public VacancyReferenceAsyncTask(VacancyReferenceActivity activity, boolean flag, VacancyReferenceBean vacancyReferenceBean)
		{
			fetchURLFlag = flag;
			this.vacancyReferenceBean = vacancyReferenceBean;
			preListSize = 0;
			// Only one task may run at a time; a second one cancels itself
			if (getGlobalSingleAsyncTask() == null)
			{
				setGlobalSingleAsyncTask(this);
			}
			else
			{
				cancel(true);
			}
		}

		/**
		 * Read by onStop to remember which category was loading.
		 */
		public VacancyReferenceBean getVacancyReference()
		{
			return vacancyReferenceBean;
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			if (isCancelled() == false)
			{
				if (fetchURLFlag == true)
				{
					ArrayList<VacancyReferenceBean> vacancyReferenceList;

					// A bean with a children list is used directly without any network call.
					// Otherwise the root list is fetched, sorted ascending.
					if (vacancyReferenceBean != null && vacancyReferenceBean.getVacancyReferenceChildren() != null)
					{
						vacancyReferenceList = vacancyReferenceBean.getVacancyReferenceChildren();
					}
					else
					{
						vacancyReferenceList = VacancyJsonParser.getInstance().getVacancyReferenceValuesList(1, null, Utils.SortOrder.ASCENDING.ordinal(), VacancyReferenceActivity.this);
					}
					// A null result, or a stop during the fetch, pushes nothing and leaves the
					// size equal to preListSize.
					if (vacancyReferenceList != null && isAsyncTaskCancelled == false)
					{
						if (vacancyReferenceBean != null)
						{
							// The heading is the title captured in onPreExecute, and the ID is the
							// parent category's, which startSearch later uses to limit a keyword
							// search.
							vacancyReferenceValueList.add(new VacancyReferenceWithHeaderBean(preHeadingText, vacancyReferenceBean.getVacancyReferenceID(),
									vacancyReferenceList));
						}
						else
						{
							vacancyReferenceValueList.add(new VacancyReferenceWithHeaderBean(preHeadingText, null, vacancyReferenceList));
						}
					}
				}
				else
				{
					// Popping an empty stack is skipped, so the size stays 0.
					if (vacancyReferenceValueList.size() > 0)
					{
						vacancyReferenceValueList.remove(vacancyReferenceValueList.size() - 1);
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			// Results of a fetch that onStop interrupted are dropped here, though the controls
			// below are still unlocked.
			if (vacancyReferenceValueList != null && isAsyncTaskCancelled == false)
			{
				// A size change means a level was pushed or popped, so the new top is shown. For
				// example, preListSize 1 and a size of 2 after a push shows the child level.
				if (!vacancyReferenceValueList.isEmpty() && preListSize != vacancyReferenceValueList.size())
				{
					if(Utils.getInstance().isLargeScreenDevice() && (getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED || getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE))
					{
						divideListForLandscape(vacancyReferenceValueList.get(vacancyReferenceValueList.size()-1).getVacancyReferenceList());
						doubleListLayout.setVisibility(View.VISIBLE);
					}
					else
					{
						mVacancyReferenceAdapter.setNewList(vacancyReferenceValueList.get(vacancyReferenceValueList.size()-1).getVacancyReferenceList());
						mVacancyReferenceAdapter.notifyDataSetChanged();
						// A new level always starts scrolled to its first row.
						mVacancyReferenceListView.setSelection(0);
						mVacancyReferenceListView.setVisibility(View.VISIBLE);
					}
					getGlobalNoRecordFoundLayout().setVisibility(View.GONE);
					globalProgressbar.setVisibility(View.GONE);
					globalTitleTextView.setText(vacancyReferenceValueList.get(vacancyReferenceValueList.size() - 1).getHeadingString());
				}
				else if (vacancyReferenceValueList.isEmpty())
				{
					if(Utils.getInstance().isLargeScreenDevice() && (getScreenOrientaion() == Configuration.ORIENTATION_UNDEFINED || getScreenOrientaion() == Configuration.ORIENTATION_LANDSCAPE))
					{
						doubleListLayout.setVisibility(View.GONE);
					}
					else
					{
						mVacancyReferenceListView.setVisibility(View.GONE);
					}
					getGlobalNoRecordFoundLayout().setVisibility(View.VISIBLE);
					globalTitleTextView.setText(R.string.Vacancy_Reference_Title);
					if (LegacyJsonParser.networkTimeOutFlag)
					{
						Utils.showNoConnectionAlertDialog(VacancyReferenceActivity.this);
					}
					globalProgressbar.setVisibility(View.GONE);
				}
				else
				{	if(vacancyReferenceBean != null){
					globalProgressbar.setVisibility(View.VISIBLE);
					Utils.sendGoogleAnalyticsTrackEvent(VacancyReferenceActivity.this, "Job Search", "Category Selected", "Category ID : " + vacancyReferenceBean.getVacancyReferenceID(), null);
						Intent jobIntent = new Intent(getApplicationContext(), VacancyListActvity.class);
						jobIntent.putExtra("category", vacancyReferenceBean);
						jobIntent.putExtra("SearchKeyword", "");
						startActivity(jobIntent);
						}
				}
			}
			if (globalKeywordEditText != null)
			{
				globalKeywordEditText.setCursorVisible(false);
			}
			changeLocation.setClickable(true);
			quickSearchView.setClickable(true);
			globalKeywordEditText.setFocusableInTouchMode(true);
			// Releases the single-task slot and marks fetching done, after which onStart and
			// onActivityResult stop restarting loads.
			setGlobalSingleAsyncTask(null);
			setGlobalDataFetchingDone(true);
		}
	}

	/**
	 * Splits the list into two columns, with the left one taking the extra row when the count is
	 * odd. Seven items give left subList(0,4) and right subList(4,7), six give three each, and one
	 * item goes left only. A null or empty list leaves both adapters unchanged, though both lists
	 * are still scrolled to the top.
	 */
	private void divideListForLandscape(ArrayList<VacancyReferenceBean> categoryList)
	{	
		if(categoryList!=null && !categoryList.isEmpty())			{
			
				mVacancyReferenceLeftAdapter.clearList();
				mVacancyReferenceRightAdapter.clearList();
				
	            if(categoryList.size()==1)
	            {
	            	mVacancyReferenceLeftAdapter.setNewList(categoryList);
	            }
	            else if(categoryList.size()%2==0)
		        {
					List<VacancyReferenceBean> leftVacancyReferenceList = categoryList.subList(0, categoryList.size()/2);
					mVacancyReferenceLeftAdapter.setNewList(leftVacancyReferenceList);
					List<VacancyReferenceBean> rightVacancyReferenceList = categoryList.subList(categoryList.size()/2,categoryList.size());
					mVacancyReferenceRightAdapter.setNewList(rightVacancyReferenceList);
				}
	            else if(categoryList.size()%2==1)
		        {
					List<VacancyReferenceBean> leftVacancyReferenceList = categoryList.subList(0, categoryList.size()/2+1);
					mVacancyReferenceLeftAdapter.setNewList(leftVacancyReferenceList);
					List<VacancyReferenceBean> rightVacancyReferenceList = categoryList.subList(categoryList.size()/2+1,categoryList.size());
					mVacancyReferenceRightAdapter.setNewList(rightVacancyReferenceList);
				}
	        
		}
		
		mVacancyReferenceLeftListView.setSelection(0);
		mVacancyReferenceRightListView.setSelection(0);
		mVacancyReferenceLeftAdapter.notifyDataSetChanged();
		mVacancyReferenceRightAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Interrupts a running task, keeping its category in lastSearchVacancyReference. Setting
		// isAsyncTaskCancelled makes any late result ignored, so onActivityResult or onStart can
		// run the same fetch again.
		if (isAsyncTaskRunning())
		{
			lastSearchVacancyReference = ((VacancyReferenceAsyncTask) getGlobalSingleAsyncTask()).getVacancyReference();
			stopCurrentRunningAsyncTask();
			isAsyncTaskCancelled = true;
		}

	}

	@Override
	protected void onDestroy()
	{

		super.onDestroy();
		// Resets both flags so they no longer mark a fetch that was stopped and never finished.
		setGlobalDataFetchingDone(true);
		isAsyncTaskCancelled = false;
	}
}
