/*
 * Shows job vacancies as pins on a Google map, with a keyword search field and header text above
 * it. A list and a header can arrive in the launching intent; otherwise, and whenever a filter,
 * location or keyword change sets jobList back to null, the background locate step fetches page 1
 * of results from VacancyJsonParser. Each job's address is geocoded, and the map work is posted to
 * the UI thread, where eventMarkerMap links every marker to its vacancy for the info window and
 * the tap handling. Typing fetches keyword suggestions on a worker thread and hands them to
 * adapterHandler, which builds the dropdown on the main thread.
 */
package com.midevio.android.MidevioCommon.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.JobDetailActivity;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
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

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The Class VacancyListMapActivity.
 */
public class VacancyListMapActivity extends BaseMapActivity
{

	/**
	 * Null means no results are loaded, and the next background locate step fetches them; any
	 * other value, including an empty list, is reused as it is.
	 */
	private ArrayList<VacancyBean>	jobList;

	/**
	 * Filled on the UI thread as markers are added; read by the info window adapter and the click
	 * listener to find the vacancy behind a marker.
	 */
	private HashMap<Marker,VacancyBean>	eventMarkerMap;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		Utils.sendGoogleAnalyticsScreen(this,"Job Search Result Map Screen");

		// When the intent carries a list, jobList is non-null, so positionLocatorDoInBackground
		// skips the network fetch and only plots those jobs.
		if (mapIntent != null)
		{
			jobList = mapIntent.getParcelableArrayListExtra("ParceableList");
			mapTitle.setText ( mapIntent.getStringExtra("MapHeaderTextKey") );
		}
		
		// Keeps the header left-aligned on devices that Utils does not report as large-screen.
		if(!Utils.getInstance().isLargeScreenDevice())
		{
			mapTitle.setGravity( Gravity.LEFT);
		}

		refineOrLocationTextView = Utils.setRefineSearchButton(VacancyListMapActivity.this);

		// Initial capacity 1 only; the map grows as markers are added.
		eventMarkerMap = new HashMap<Marker,VacancyBean>(1);
				
		savedSearchButton.setVisibility(View.VISIBLE);
		mSearchlayout.setVisibility(View.VISIBLE);
		mListButton.setVisibility(View.VISIBLE);
		
		// start locating and loading the jobs for the map
		MapLocatorAsyncTask();
		
		searchTextView.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{
			}

			public void beforeTextChanged(CharSequence s,
					int start, int count, int after)
			{
			}

			public void onTextChanged(CharSequence s,
					int start, int before, int count)
			{
				// API suggestions need more than one character, the vacancy app type, the config
				// flag and a network connection. For example "ja" can trigger a request but "j"
				// does nothing, and clearing the field restores the local history adapter.
				if ( (s.toString().length() > 1)
						&& (ConfigFileData.getInstance()
								.getAppType() == MidevioConstants.VACANCY_APP_CODE) )
				{
					if ( ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_AUTO_SUGGESTION() && Utils.checkNetworkConnectivity(VacancyListMapActivity.this))
					{
						getJobKeywordSuggestionAdapterByAPI(s.toString()); // For Search
																			// Keyword as per
																			// match Input
					}
				}
				else if (s.toString().length() == 0)
				{
					ArrayAdapter<String> adapter = Utils
							.getJobKeywordSuggestionAdapter(VacancyListMapActivity.this);
					if (adapter != null)
					{
						searchTextView.setAdapter(adapter);
					}
				}
			}
		});

		searchTextView.setTextColor(ConfigFileData.getInstance().getConfigSearchFieldTextColor());

		// The dropdown may open after the first typed character, although API suggestions only
		// start at two.
		searchTextView.setThreshold(1);
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
	}
	
	@Override
	protected void onResume()
	{
		// The keyboard is hidden before the base class resumes, so a returning screen does not
		// reopen it over the map.
		Utils.hideSoftKeyboard(this,ime,searchTextView);		
		super.onResume();		
	}

	public ArrayList<VacancyBean> getJobList()
	{
		return jobList;
	}

	public void setJobList(ArrayList<VacancyBean> jobList)
	{
		this.jobList = jobList;
	}
	
	@Override 
	protected void multiLocationPreUI()
	{
		super.multiLocationPreUI();

		// Null-guarded here, unlike positionLocatorPreUI, which calls setVisibility directly.
		if(savedSearchButton != null)
		{
			savedSearchButton.setVisibility( View.GONE );
		}
	}

	@Override
	protected void positionLocatorPreUI()
	{
		super.positionLocatorPreUI();
		mapTitle.setText(getResources().getString(R.string.Job_Listings_Searching));
		savedSearchButton.setVisibility( View.GONE );
	}	

	@Override
	protected void positionLocatorDoInBackground()
	{
		super.positionLocatorDoInBackground();
		// Fetches only when nothing is loaded. The legacy app type asks for page 1 in ascending
		// sort order, and other app types use the vacancy search call for page 1.
		if (jobList == null)
		{
			if(ConfigFileData.getInstance().getAppType() == MidevioConstants.LEGACY_APP_CODE)
			{
				jobList = VacancyJsonParser.getInstance().getJobList(mapRefineFilterBean,
						1,
						Utils.SortOrder.ASCENDING.ordinal(), this);
			}
			else
			{
				jobList = VacancyJsonParser.getInstance().getVacancySearchList(mapRefineFilterBean,
						1,
						this);							
			}
		}
		
		// The result is kept in a field so positionLocatorPostUI can choose between the count
		// header and the location toast.
		isAbleToFindLocation = addJobsToMap(jobList);		
	}
	
	@Override
	protected void positionLocatorPostUI()
	{				
		savedSearchButton.setVisibility( View.VISIBLE );	
		
		// A null list, which means the fetch failed or returned nothing, and an empty list both
		// show the no-results header.
		if (jobList == null || jobList.isEmpty())
		{
			mapTitle.setText(" "+getString(R.string.Job_Listings_Search_Results_None));
			noResultFound();	
		}
		else
		{
			if ( isAbleToFindLocation )
			{
				StringBuilder headerText = new StringBuilder();
				// The count comes from the parser's total rather than jobList.size(). A total of 1
				// uses the singular string, and 0 or 2 and up use the plural one, so 3 gives "3 "
				// plus the plural text.
				headerText.append(VacancyJsonParser.getInstance().getTotalVacancySearchCount() + " ");
				
				if (VacancyJsonParser.getInstance().getTotalVacancySearchCount() == 1)
				{
					headerText.append(getString(R.string.Job_Listings_Search_Results_Single));
				}
				else 
				{
					headerText.append(getString(R.string.Job_Listings_Search_Results_Multiple));
				}
				
				mapTitle.setText(headerText);			
			}
			else 
			{
				// Jobs were loaded, but no address produced a usable position on the map.
				Utils.showMidevioToast(this, R.string.Unable_To_Find_Location);
			}
		}
		// Restores the list button's look and makes it clickable again.
		mListButton.setBackgroundResource(R.drawable.selector_button_list);
		mListButton.setClickable(true);
		
		savedSearchButton.setVisibility( View.VISIBLE );
		
		super.positionLocatorPostUI();									
	}


	/**
	 * Adds the jobs to map.
	 * 
	 * @param vacancyList the job list
	 * 
	 * @return true, if successful
	 */
	private boolean addJobsToMap(ArrayList<VacancyBean> vacancyList)
	{
		// Shared by every marker runnable, so the bounds a runnable builds can already include
		// positions that the loop added after its own marker.
		final LatLngBounds.Builder builder = new LatLngBounds.Builder();
		// Stays true until at least one job yields a numeric position while the map exists.
		boolean mapEmptyFlag = true;
		if (vacancyList != null && !vacancyList.isEmpty())
		{			
			// Walks the list from the last job to the first.
			for (int i=vacancyList.size()-1;i>-1;i--)
			{
				final VacancyBean vacancyMarker = vacancyList.get(i);
				if (vacancyMarker != null)
				{
					// Only the first geocoding result for each job's full address is used.
					ArrayList<LocationBean> addressArray = VacancyJsonParser.getInstance().prepareLocationURL(vacancyMarker.getVacancyFullAddress(), false);
					if (addressArray != null && !addressArray.isEmpty() && addressArray.get(0) != null)
					{
						try
						{
							// Double.valueOf throws on a null or non-numeric coordinate, and the
							// catch below skips only that job.
							final LatLng latlng = new LatLng(Double.valueOf(addressArray.get(0).getLatitude()),Double.valueOf(addressArray.get(0).getLongitude()));
							// A position counts toward the result only when the map and the marker
							// map exist; otherwise the job is silently left off.
							if (googleMap != null && eventMarkerMap!= null )
							{
								mapEmptyFlag = false;
								builder.include( latlng );
								
								// Each posted runnable adds one marker, then re-registers the same
								// adapter and listener and refits the camera. The method returns
								// true before these runnables have necessarily run.
								runOnUiThread(new Runnable()
								{									
									@Override
									public void run()
									{
										if (latlng!= null)
										{
											final Marker marker = googleMap.addMarker(new MarkerOptions().position(latlng).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.maps_pin))); 
											eventMarkerMap.put(marker ,vacancyMarker);
											// Opens this marker's window at once, using the custom
											// view from getInfoWindow.
											marker.showInfoWindow();
											
											googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter()
											{
												@Override
												public View getInfoContents(Marker contentsMarker)
												{
													// Never reached for content, because getInfoWindow
													// below always returns a view.
													return null;
												}

												public View getInfoWindow(Marker shownMarker)
												{
													final VacancyBean vacancy = eventMarkerMap.get(shownMarker);
													View myContentsView = getLayoutInflater().inflate(R.layout.map_marker_screen, null);
													if(vacancy!= null)
													{
														myContentsView.setVisibility(View.VISIBLE);
														ImageView chevron =  (ImageView) myContentsView.findViewById(R.id.marker_chevron);
														chevron.setVisibility(View.VISIBLE);
														TextView text =  (TextView) myContentsView.findViewById(R.id.marker_title);
														if(Utils.isValidString(vacancy.getTitle()))
														{
															text.setText(vacancy.getTitle());
														}
														
													}
													else
													{
														// A marker with no vacancy in the map gets the
														// inflated view hidden instead of a null view.
														myContentsView.setVisibility(View.GONE);
													}											
													return myContentsView;
												}
											});
									
											googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener()
											{											
												@Override
												public void onInfoWindowClick(Marker clickedMarker)
												{
													VacancyBean vacancy = eventMarkerMap.get(clickedMarker);																										
													Intent intent = new Intent(VacancyListMapActivity.this, JobDetailActivity.class);	
													// The detail screen gets the whole list plus the
													// tapped job's index; indexOf gives -1 when the
													// vacancy is not in jobList.
													if (jobList!=null && !jobList.isEmpty())
													{
														intent.putParcelableArrayListExtra("ParceableList", jobList);
														intent.putExtra("ItemPosition", jobList.indexOf(vacancy));											
													}	
													startActivity(intent);
												}
											});
											
											try
											{
												// Fits the camera to every position gathered so far,
												// with 90 as the padding argument. If that fails,
												// the fallback centers on this single marker.
												setZoomLevel(null,builder.build(),90);
											}
											catch(Exception exception)
											{
												Utils.printExceptionStack( ConfigFileData.getInstance().getApplicationName(), exception);
												setZoomLevel(latlng,null,0);
											}																			
										}
									}
								});																																					
							}								
						}
						catch (Exception e)
						{
							Utils.printExceptionStack(ConfigFileData.getInstance()
									.getApplicationName(), e);
						}																																	
					}	
				}				
			}	
			// True when at least one position was computed; false for a null or empty list or when
			// every job failed.
			if(!mapEmptyFlag)
			{
				return true;
			}
		}
		return false;
	}
	
	@Override
	protected void newFilterSearch(FilterBean newFilters)
	{
		// Results are dropped only when the filters really changed, so returning identical filters
		// keeps the plotted jobs.
		if(!FilterBean.isEqual(newFilters, mapRefineFilterBean))
			jobList = null;
		super.newFilterSearch(newFilters);
	}
	
	@Override
	public void mapQuickSearch()
	{
		super.mapQuickSearch();
		// Searches again only for a valid word that differs from the current keyword; repeating
		// the same keyword also shows the invalid-criteria toast.
		if(Utils.isValidWord( searchTextView.getText().toString())
				&& !searchTextView.getText().toString().trim().equals( mapRefineFilterBean.getKeyword() ))
		{
			mapRefineFilterBean.setKeyword( searchTextView.getText().toString().trim() );
			Utils.saveJobKeywordToSearchHistory(VacancyListMapActivity.this, mapRefineFilterBean.getKeyword());
			mapTitle.setText(getResources().getString(R.string.Job_Listings_Searching));
			// Clearing the list makes the restarted locate task fetch the results again instead of
			// replotting the old jobs.
			jobList = null;
			MapLocatorAsyncTask();			
		}
		else
		{
			Utils.showMidevioToast(this, R.string.Invalid_Search_Criteria);
		}
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{	
		// Cancelled results are ignored here, but the base class always receives the callback.
		if( resultCode == Activity.RESULT_OK )
		{
			Utils.hideSoftKeyboard(VacancyListMapActivity.this,ime,searchTextView);

			LocationBean newLocation;
			switch( requestCode )
			{
				case MidevioConstants.LOCATION_SCREEN_REQUEST:							
					// The new location is read from the content provider, not from the returned
					// intent.
					newLocation = MidevioContentProvider.getCurrentSelectedLocation(getApplicationContext());

					// Results are dropped only when the location differs from the current filter's
					// location.
					if(!LocationBean.isEqual(newLocation, mapRefineFilterBean.getLocation()))
					{						
						mapRefineFilterBean.setLocation( newLocation );	
						// reset Job List
						jobList = null;
					}
					break;
					
				case MidevioConstants.REFINE_SCREEN_REQUEST:
					// Hands the returned filters to newFilterSearch, which compares them with the
					// current filters before clearing the results.
					newFilterSearch( data.getParcelableExtra( "refineSearchFilters"));
					break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Get The List For Job Keyword Suggestion Adapter By API
	 */
	public void getJobKeywordSuggestionAdapterByAPI(final String keyword)
	{
		// Each call starts a new thread; a handler message is sent only when both the response and
		// its entity are non-null.
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					// Build the suggestion URL and create a new HttpClient with a GET request
					String api_url = ConfigFileData.getInstance().getKeywordSuggestionURL()
							.replace("##keyword##", URLEncoder.encode(keyword, "UTF-8"));
					// The keyword is URL-encoded as UTF-8, but the client key is inserted as it
					// is.
					api_url = api_url.replace("##clientid##",
							ConfigFileData.getInstance().getConfigClientKey());
					HttpClient httpclient = new DefaultHttpClient();
					HttpGet httpget = new HttpGet(api_url);

					// Execute HTTP Get Request
					HttpResponse newsResponse = httpclient.execute(httpget);
					if (newsResponse != null)
					{
						HttpEntity httpEntity = newsResponse.getEntity();
						if (httpEntity != null)
						{
							InputStream instream = httpEntity.getContent();
							// The response body is decoded as ISO-8859-1 before being passed on.
							String suggestionHistoryString = Utils.convertInputStreamToString(
									instream, "iso-8859-1");
							Message msg = new Message();
							Bundle b = new Bundle();
							b.putString("Name", suggestionHistoryString);
							// Sends the typed keyword along with the response, so the handler
							// filters local history by the same text that was requested.
							b.putString( "##keyword##", keyword);
							msg.setData(b);
							adapterHandler.sendMessage(msg);
							instream.close();
						}
					}
				}
				catch (Exception e1)
				{
				}
			}
		}).start();
	}
	
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and can touch
	 * searchTextView.
	 */
	private Handler		adapterHandler	= new Handler()
										{
											@Override
											public void handleMessage(Message msg)
											{
												super.handleMessage(msg);
												String suggestionHistoryString = msg.getData().getString("Name");
												String keyword = msg.getData().getString( "##keyword##" );

												ArrayList<String> suggestionList = new ArrayList<String>();

												if ((suggestionHistoryString != null)
														&& Utils.isValidWord(suggestionHistoryString))
												{
													// The vacancy app splits the response on new lines;
													// other app types split on "::".
													String seprator;
													if (ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE)
													{
														seprator = "\n";
													}
													else
													{
														seprator = "::";
													}

													String[] splitArr = suggestionHistoryString.split(seprator);

													ArrayAdapter<String> adapter = Utils
															.getJobKeywordSuggestionAdapter( VacancyListMapActivity.this );
													// Local history entries that contain the keyword,
													// ignoring case, come first. API entries follow,
													// unfiltered and trimmed, each skipped when
													// Utils.containsCaseInsensitive finds it already in
													// the list. For example, keyword "dev", history
													// Developer and Nurse, and response "DevOps\nTester"
													// give Developer, DevOps, Tester.
													if (adapter != null && adapter.getCount() > 0)
													{
														for (int i = 0; i < adapter.getCount(); i++)
														{
															if (adapter.getItem(i).toString()
																	.toLowerCase()
																	.contains(keyword.toLowerCase())
																	&& !Utils.containsCaseInsensitive(
																			adapter.getItem(i).toString(),
																			suggestionList))
															{
																suggestionList.add(adapter.getItem(i)
																		.toString());
															}
														}
													}
													
													if (splitArr != null && splitArr.length > 0)
													{
														for (int i = 0; i < splitArr.length; i++)
														{
															if (!Utils.containsCaseInsensitive(splitArr[i],suggestionList))
															{
																suggestionList.add(splitArr[i].trim());
															}
														}
													}

													// A fresh adapter replaces the previous one on every
													// response, so only the latest merged list is shown.
													ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
															VacancyListMapActivity.this,
															R.layout.keyword_suggestion_item, suggestionList);
													searchTextView.setAdapter(adapter1);
													adapter1.setNotifyOnChange(true);
													adapter1.notifyDataSetChanged();
												}
											}
										};

}
