package com.midevio.android.MidevioCommon.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.RefineSearchActivity;
import com.midevio.android.MidevioCommon.activities.UserLocationActivity;
import com.midevio.android.MidevioCommon.adapters.BranchAlertListAdapter;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.beans.SaveSearchBean;
import com.midevio.android.MidevioCommon.jsonparser.VacancyJsonParser;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

/**
 * Base class of the map screens (layout map_screen): a title bar with a back and a list button, a search bar, a
 * header and the map. A subclass locates its markers through {@link #MapLocatorAsyncTask()}: the PreUI and PostUI
 * hooks run on the UI thread, the DoInBackground hook on a worker thread. Leaving the screen hands the current
 * search filters (extra "refineSearchFilters") and, when nothing was found, "MapResponse" = "NoResult" back to the
 * calling list.
 */
public class BaseMapActivity extends Activity {

	/** The map, from the map fragment */
	protected GoogleMap googleMap;
	/** The intent that started the screen */
	protected Intent mapIntent;
	/** The search filters of the map: extra "refineSearchFilters", or empty ones */
	protected FilterBean mapRefineFilterBean;
	/** The header text */
	protected TextView mapTitle;
	/** The button back to the list (title bar right button) */
	protected View mListButton;
	/** The search bar, hidden unless the subclass shows it */
	protected View mSearchlayout;
	/** The save search button of the header, hidden unless the subclass shows it */
	protected View savedSearchButton;
	/** The keyword field of the search bar */
	protected AutoCompleteTextView searchTextView;
	/**
	 * Keyboard service, used to hide the keyboard before each search.
	 */
	protected InputMethodManager ime;
	/** Whether the last search could put its results on the map, set by the subclass */
	protected boolean isAbleToFindLocation;
	/** The refine button set by the subclass; when null, the search bar button changes the location */
	protected TextView refineOrLocationTextView;

	private View mapProgressBar;
	// "NoResult" once a search found nothing
	private String mapResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_screen);
		mapIntent = getIntent();
		// A missing extra gives empty filters, so the filters are never null after onCreate.
		mapRefineFilterBean = mapIntent.getParcelableExtra("refineSearchFilters");
		if (mapRefineFilterBean == null) {
			mapRefineFilterBean = new FilterBean();
		}
		ime = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// getMap can return null, so every later use checks googleMap first.
		googleMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map_fragment)).getMap();
		mapProgressBar = findViewById(R.id.map_view_progress_bar);

		((TextView) findViewById(R.id.title_text)).setText(mapIntent.getStringExtra("ScreenTitle"));
		TextView backButton = (TextView) findViewById(R.id.btn_title_one);
		backButton.setBackgroundResource(R.drawable.selector_button_back);
		backButton.setText(R.string.Global_Back);
		backButton.setVisibility(View.VISIBLE);
		// Back and List share one listener. Both leave through onBackPressed and so return the
		// filters.
		View.OnClickListener backListener = new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		};
		backButton.setOnClickListener(backListener);
		mListButton = findViewById(R.id.btn_title_two);
		mListButton.setBackgroundResource(R.drawable.selector_button_list);
		((TextView) mListButton).setText(R.string.Global_List);
		mListButton.setOnClickListener(backListener);

		findViewById(R.id.map_header_layout).setBackgroundColor(ConfigFileData.getInstance().getConfigTitleTextBackgroundColor());
		mapTitle = (TextView) findViewById(R.id.map_search_title);
		mapTitle.setTextColor(ConfigFileData.getInstance().getConfigTitleTextForgroundColor());
		savedSearchButton = findViewById(R.id.map_search_saved_button);
		savedSearchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Saves the filters the map currently shows.
				Utils.startSaveSearchDialog(BaseMapActivity.this, new SaveSearchBean(mapRefineFilterBean));
			}
		});

		mSearchlayout = findViewById(R.id.locationBar);
		searchTextView = (AutoCompleteTextView) findViewById(R.id.keyword_autoCompleteTextView);
		searchTextView.setText(mapRefineFilterBean.getKeyword());
		searchTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Accepts the keyboard search action or a hardware Enter key press. Only the
				// key-down of Enter triggers; the key-up is not consumed.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					mapQuickSearch();
					return true;
				}
				return false;
			}
		});
		findViewById(R.id.quick_search_Imageview).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mapQuickSearch();
			}
		});
		findViewById(R.id.change_location_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The chosen location is handled in onActivityResult. This screen does not read it
				// from the result here.
				startActivityForResult(new Intent(getApplicationContext(), UserLocationActivity.class), MidevioConstants.LOCATION_SCREEN_REQUEST);
			}
		});
	}

	/**
	 * Binds the refine button that the subclass has set up in onCreate: it opens the refine screen on the map's
	 * filters (request {@link MidevioConstants#REFINE_SCREEN_REQUEST}).
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs after the subclass onCreate, so a refine button set up there is bound. Each
		// start binds it again.
		if (refineOrLocationTextView != null) {
			refineOrLocationTextView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent refineSearchIntent = new Intent(BaseMapActivity.this, RefineSearchActivity.class);
					refineSearchIntent.putExtra("refineSearchFilters", mapRefineFilterBean);
					// "isSaveSearch" defaults to true when the starting intent lacks it.
					refineSearchIntent.putExtra("isSaveSearch", mapIntent.getBooleanExtra("isSaveSearch", true));
					startActivityForResult(refineSearchIntent, MidevioConstants.REFINE_SCREEN_REQUEST);
				}
			});
		}
	}

	/**
	 * Starts locating and loading the markers: {@link #positionLocatorPreUI()}, then
	 * {@link #positionLocatorDoInBackground()} on a worker thread, then {@link #positionLocatorPostUI()}.
	 */
	protected void MapLocatorAsyncTask() {
		// Each call starts a new task; nothing cancels an earlier one.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				positionLocatorPreUI();
			}

			@Override
			protected Void doInBackground(Void... params) {
				positionLocatorDoInBackground();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				positionLocatorPostUI();
			}
		}.execute();
	}

	/**
	 * UI thread, before the search: shows the progress, disables the list button and removes the old markers.
	 */
	protected void positionLocatorPreUI() {
		Utils.hideSoftKeyboard(this, ime, searchTextView);
		mapProgressBar.setVisibility(View.VISIBLE);
		mListButton.setClickable(false);
		// Cleared so that a "NoResult" from an earlier search is not returned for this one.
		mapResponse = null;
		if (googleMap != null) {
			// Removes every marker of the earlier search.
			googleMap.clear();
		}
	}

	/**
	 * Worker thread: the subclass searches and adds its markers (through runOnUiThread).
	 */
	protected void positionLocatorDoInBackground() {
		// Overrides should call this first and then set true when the search succeeds.
		isAbleToFindLocation = false;
	}

	/**
	 * UI thread, after the search: hides the progress.
	 */
	protected void positionLocatorPostUI() {
		mapProgressBar.setVisibility(View.GONE);
	}

	/**
	 * UI thread, before the typed address is looked up: shows the progress.
	 */
	protected void multiLocationPreUI() {
		Utils.hideSoftKeyboard(this, ime, searchTextView);
		mapProgressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Looks up the addresses matching the keyword of the map filters; one match, or the one the user picks among
	 * several, becomes the filter location and the markers are located again.
	 */
	protected void startMultiLocationAsyncTask() {
		new AsyncTask<Void, Void, ArrayList<LocationBean>>() {
			@Override
			protected void onPreExecute() {
				multiLocationPreUI();
			}

			@Override
			protected ArrayList<LocationBean> doInBackground(Void... params) {
				// Runs on the worker thread; the keyword is looked up as an address.
				return VacancyJsonParser.getInstance().prepareLocationURL(mapRefineFilterBean.getKeyword(), false);
			}

			@Override
			protected void onPostExecute(final ArrayList<LocationBean> locationList) {
				mapProgressBar.setVisibility(View.GONE);
				if (locationList == null || locationList.isEmpty()) {
					Utils.showMidevioToast(BaseMapActivity.this, R.string.Unable_To_Find_Location);
				} else if (locationList.size() == 1) {
					searchLocation(locationList.get(0));
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(BaseMapActivity.this);
					builder.setTitle(R.string.Branch_Select_An_Address);
					// -1 leaves no address preselected. The dialog closes before the new search
					// starts.
					builder.setSingleChoiceItems(new BranchAlertListAdapter(BaseMapActivity.this, locationList), -1, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							dialog.dismiss();
							searchLocation(locationList.get(item));
						}
					});
					builder.create().show();
				}
			}
		}.execute();
	}

	private void searchLocation(LocationBean location) {
		mapRefineFilterBean.setLocation(location);
		MapLocatorAsyncTask();
	}

	/**
	 * Takes the new search filters and searches again when they differ from the map's.
	 */
	protected void newFilterSearch(FilterBean newFilters) {
		// Equal filters start no search, so returning unchanged from the refine screen does not
		// reload.
		if (!FilterBean.isEqual(newFilters, mapRefineFilterBean)) {
			mapRefineFilterBean = newFilters;
			searchTextView.setText(mapRefineFilterBean.getKeyword());
			MapLocatorAsyncTask();
		}
	}

	/**
	 * Search button or search key of the search bar; the subclass then starts its search.
	 */
	public void mapQuickSearch() {
		Utils.hideSoftKeyboard(this, ime, searchTextView);
	}

	/**
	 * The search found nothing: the calling list is told so ("MapResponse" = "NoResult") when the screen is left.
	 */
	protected void noResultFound() {
		mapResponse = "NoResult";
	}

	/**
	 * Moves the camera to the bounds with the given padding, or else to the point at the zoom level of the config.
	 */
	protected void setZoomLevel(LatLng latlng, LatLngBounds bounds, int padding) {
		if (googleMap != null) {
			if (bounds != null) {
				// The padding is in pixels. A bounds update needs the map view to be laid out
				// already.
				googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
			} else {
				// latlng must not be null when no bounds are given.
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, ConfigFileData.getInstance().getConfigZoomLevelForDetailPage()));
			}
		}
	}

	/**
	 * A new location was chosen (request {@link MidevioConstants#LOCATION_SCREEN_REQUEST}; the subclass has taken it into the filters): searches again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// No search starts while the screen is finishing.
		if (requestCode == MidevioConstants.LOCATION_SCREEN_REQUEST && resultCode == RESULT_OK && !isFinishing()) {
			MapLocatorAsyncTask();
		}
	}

	/**
	 * Hands the map's search filters (and "MapResponse" when nothing was found) back to the calling screen.
	 */
	@Override
	public void onBackPressed() {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("refineSearchFilters", mapRefineFilterBean);
		// Null unless the last search found nothing.
		returnIntent.putExtra("MapResponse", mapResponse);
		// Always RESULT_OK, so a plain Back also hands back the filters.
		setResult(RESULT_OK, returnIntent);
		// setResult must come before super.onBackPressed, which finishes the screen.
		super.onBackPressed();
	}
}
