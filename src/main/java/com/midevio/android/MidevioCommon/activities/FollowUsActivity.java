/*
 * Builds a follow-us screen that lists each country's social network links from ConfigFileData's
 * global country data, and opens a tapped link in MidevioWebViewActivity. onCreate chooses one of
 * two builders. portraitScreenUI fills a sectioned ListView. landscapeScreenUI shows a four-column
 * grid for a single country; for several countries it gives each one a header row plus either a
 * one-row table (fewer than five entries) or a Gallery moved by chevrons. Every click path runs
 * the same steps: set the Twitter-share flag from the URL, send an analytics event, then start the
 * web view with the link and name. mCommonListItems is the position-indexed click list shared by
 * the portrait list and the single-country grid.
 */
package com.midevio.android.MidevioCommon.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.adapters.FollowUsAdapter;
import com.midevio.android.MidevioCommon.adapters.FollowUsGallaryViewAdapter;
import com.midevio.android.MidevioCommon.adapters.FollowUsGridAdapter;
import com.midevio.android.MidevioCommon.adapters.SeparatedListAdapter;
import com.midevio.android.MidevioCommon.beans.SocialNetworkDetailBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * follow us activity to show the social networking sites of country
 */
public class FollowUsActivity extends BaseActivity {

	/*
	 * Use this follow gridview for landscape
	 */
	private GridView followUsGridView;

	/**
	 * Container for the landscape layouts; it is looked up from the same view id that linearLayout
	 * uses.
	 */
	private LinearLayout followUsLayout;

	/**
	 * Container that the code-built portrait ListView is appended to.
	 */
	private LinearLayout linearLayout;

	/**
	 * Items indexed by click position. In portrait it mirrors the sectioned list, including one
	 * empty bean per country header. In single-country landscape it holds only the enabled sites
	 * shown in the grid.
	 */
	private List<SocialNetworkDetailBean> mCommonListItems = new ArrayList<SocialNetworkDetailBean>();

	/**
	 * Sectioned adapter that receives one FollowUsAdapter per non-empty country, titled with the
	 * app name plus the country.
	 */
	private SeparatedListAdapter sAdapter;

	/**
	 * Collects each country's enabled items, in country order, during the multi-country landscape
	 * build.
	 */
	private ArrayList<List<SocialNetworkDetailBean>> mGalleryItemList = new ArrayList<List<SocialNetworkDetailBean>>();

	/**
	 * Hold the chevrons created for the most recent country row. Each row's listeners capture
	 * their own local references, so a later row replacing these fields does not change an earlier
	 * row.
	 */
	private ImageView leftChevronImage, rightChevronImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGoogleTrackerPageName("Follow Us Screen");
		setScreenWithTitle(R.layout.follow_us_screen, getString(R.string.Home_Follow_Us_Title));
		setScreenTopButtons(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		}, 0
				, null);
		// Portrait mode
		if (!Utils.getInstance().isLargeScreenDevice()
				|| (getScreenOrientaion() != Configuration.ORIENTATION_UNDEFINED && getScreenOrientaion() != Configuration.ORIENTATION_LANDSCAPE)) {
			portraitScreenUI();
		} else {
			// landscape mode
			landscapeScreenUI();
		}
	}

	/**
	 * Builds the portrait list in one pass over the country data: each non-empty country becomes a
	 * section of its enabled sites, and mCommonListItems grows in step with the list positions so
	 * that a click position can index it directly. When the country data is null, finish() does
	 * not return early, so the list setup below still runs with an empty adapter.
	 */
	private void portraitScreenUI() {
		linearLayout = (LinearLayout) findViewById(R.id.follow_us_linearlayout);
		sAdapter = new SeparatedListAdapter(this, R.layout.generic_list_header);

		if (ConfigFileData.getInstance().getmGlobalCountryData() == null) {
			finish();
		} else {
			if (ConfigFileData.getInstance().getmGlobalCountryData().size() > 0) {
				for (int i = 0; i < ConfigFileData.getInstance().getmGlobalCountryData().size(); i++) {
					List<SocialNetworkDetailBean> countrySpecificDataSet = null;
					countrySpecificDataSet = ConfigFileData.getInstance().getmGlobalCountryData().get(i);
					if (countrySpecificDataSet != null && countrySpecificDataSet.size() > 0) {
						// The section title starts as the app name plus a space; the country is
						// appended only when the first site's country passes Utils.isValidWord.
						String countryName = getString(R.string.app_name) + " ";
						List<SocialNetworkDetailBean> rowItem = new ArrayList<SocialNetworkDetailBean>();
						for (int index = 0; index < countrySpecificDataSet.size(); index++) {
							SocialNetworkDetailBean mEachSiteDetailSet = countrySpecificDataSet
									.get(index);
							if (mEachSiteDetailSet != null) {
								// The site at index 0, when non-null, supplies the country name
								// and adds the header placeholder. Example: country A with a1 and
								// a2 enabled, and country B with b1 enabled, gives [empty, a1, a2,
								// empty, b1], so tapping list position 2 opens a2.
								if (index == 0) {
									if(Utils.isValidWord(mEachSiteDetailSet.getCountry())){
										countryName = countryName + mEachSiteDetailSet.getCountry();
									}									
									// Placeholder item matching the section header position
									mCommonListItems.add(new SocialNetworkDetailBean());
								}
								// Disabled sites are left out of both the section adapter and the
								// click list, which keeps the two aligned.
								if(mEachSiteDetailSet.isEnabledFlag()){
									mCommonListItems.add(mEachSiteDetailSet);
									rowItem.add(mEachSiteDetailSet);
								}									
							}
						}
						// create the list adapter for the each country
						if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_TEXT_IN_FOLLOW_US_SCREEN())
							sAdapter.addSection(countryName, new FollowUsAdapter(this, R.layout.follow_us_listview_item, rowItem));
						else
							sAdapter.addSection(countryName, new FollowUsAdapter(this, R.layout.follow_us_listview_item_without_text, rowItem));
					}
				}
			}
		}
		// The ListView is created in code rather than inflated, then appended to the container
		// below.
		ListView list = new ListView(this);
		list.setDividerHeight(1);
		list.setHorizontalFadingEdgeEnabled(false);
		list.setVerticalFadingEdgeEnabled(false);
		list.setSelected(true);
		list.setCacheColorHint(Color.TRANSPARENT);
		list.setAdapter(sAdapter);
		LinearLayout.LayoutParams listParam;
		// On large-screen devices the list fills the container; on other devices it wraps its
		// content.
		if (Utils.getInstance().isLargeScreenDevice())
			listParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		else
			listParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		list.setLayoutParams(listParam);
		linearLayout.addView(list);

		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position counts section headers too, which is why mCommonListItems holds one
				// placeholder per section.
				handleListItemClick(mCommonListItems, position);
			}
		});
	}

	/**
	 * This method displays landscape UI.
	 */
	private void landscapeScreenUI() {
		// With one country the screen shows a header and a four-column grid. With more than one,
		// each country gets its own row with a header, a bottom border and either a table or a
		// Gallery. An empty country list matches neither branch and adds nothing.
		followUsLayout = (LinearLayout) findViewById(R.id.follow_us_linearlayout);
		followUsLayout.setVisibility(View.VISIBLE);

		// show the grid if only one country is required
		if (ConfigFileData.getInstance().getmGlobalCountryData() == null) {
			finish();
		} else {
			if (ConfigFileData.getInstance().getmGlobalCountryData().size() == 1) {
				TextView rowHeaderTextView = null;
				// The header text is filled in further down, from the first site's country, once
				// the data has been read.
				rowHeaderTextView = new TextView(this);
				// Set the Id for the country header.
				rowHeaderTextView.setId(100);
				// Set the Gravity.
				rowHeaderTextView.setGravity(Gravity.LEFT);
				// Set the Text color and size
				rowHeaderTextView.setTextColor(getResources().getColor(R.color.Dark_Gray));
				rowHeaderTextView.setTextSize(18);
				rowHeaderTextView.setTypeface(null, Typeface.BOLD);
				rowHeaderTextView.setPadding(15, 10, 10, 10);
				rowHeaderTextView.setBackgroundColor(getResources().getColor(R.color.follow_us_text_background));
				// Add row header to the layout.
				LinearLayout.LayoutParams textviewLayoutParams = new LinearLayout.LayoutParams(800, LayoutParams.WRAP_CONTENT);
				textviewLayoutParams.setMargins(0, 20, 0, 0);
				followUsLayout.addView(rowHeaderTextView, textviewLayoutParams);

				followUsGridView = new GridView(this);
				// Four fixed columns; the stretch mode and spacing depend on whether site text is
				// shown.
				followUsGridView.setNumColumns(4);
				followUsGridView.setCacheColorHint(Color.TRANSPARENT);
				followUsGridView.setSelector(android.R.color.transparent);
				followUsGridView.setGravity(Gravity.CENTER);
				followUsGridView.setVisibility(View.VISIBLE);
				if (!ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_TEXT_IN_FOLLOW_US_SCREEN()) {
					followUsGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
					followUsGridView.setHorizontalSpacing(3);
					followUsGridView.setVerticalSpacing(3);
				} else {
					followUsGridView.setHorizontalSpacing(2);
					followUsGridView.setVerticalSpacing(2);
				}
				// The grid is 800 pixels wide and takes the full available height.
				LinearLayout.LayoutParams gridLayoutParams = new LinearLayout.LayoutParams(800, LayoutParams.MATCH_PARENT);
				followUsLayout.addView(followUsGridView, gridLayoutParams);
				gridLayoutParams.setMargins(0, 20, 0, 0);

				followUsGridView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView parent, View v, int position, long id) {
						// Grid positions index mCommonListItems directly because the grid has no
						// header rows.
						handleListItemClick(mCommonListItems, position);
					}
				});


				// Cleared so that the grid's adapter sees only this country's enabled sites.
				mCommonListItems.clear();
				List<SocialNetworkDetailBean> socialDataSet = ConfigFileData.getInstance().getmGlobalCountryData().get(0);

				if (socialDataSet != null && socialDataSet.size() > 0) {
					followUsLayout.setVisibility(View.VISIBLE);
					String countryName = getString(R.string.app_name) + " ";
					for (int index = 0; index < socialDataSet.size(); index++) {
						if (socialDataSet.get(index) != null) {
							if (index == 0) {

								// The header uses the country at index 0 without the isValidWord
								// check that the portrait list applies.
								rowHeaderTextView.setText(countryName + socialDataSet.get(index).getCountry());
								rowHeaderTextView.setVisibility(View.VISIBLE);
							}
							if(socialDataSet.get(index).isEnabledFlag()){
								mCommonListItems.add(socialDataSet.get(index));
							}							
						}
					}
					// The adapter is given mCommonListItems itself, the same list the click
					// handler indexes.
					if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_TEXT_IN_FOLLOW_US_SCREEN())
						followUsGridView.setAdapter(new FollowUsGridAdapter(this, R.layout.follow_us_listview_item, mCommonListItems));
					else
						followUsGridView.setAdapter(new FollowUsGridAdapter(this, R.layout.follow_us_listview_item_without_text, mCommonListItems));
				}
			} else {

				if (ConfigFileData.getInstance().getmGlobalCountryData().size() > 1) {
					/*
					 * Use this follow us gallery for landscape and more country
					 */
					mGalleryItemList.clear();

					// Each country gets its own row; countries with null or empty data are
					// skipped.
					for (int countryIndex = 0; countryIndex < ConfigFileData.getInstance().getmGlobalCountryData().size(); countryIndex++) {
						List<SocialNetworkDetailBean> countrySpecificDataSet = null;
						countrySpecificDataSet = ConfigFileData.getInstance().getmGlobalCountryData().get(countryIndex);
						if (countrySpecificDataSet != null && !countrySpecificDataSet.isEmpty()) {

							String countryName = getString(R.string.app_name) + " ";
							// Create the row as linear layout.
							ArrayList<SocialNetworkDetailBean> rowItem = new ArrayList<SocialNetworkDetailBean>();
							// The outer horizontal row holds, in order, the optional left chevron,
							// the header-and-content column, and the optional right chevron.
							LinearLayout socialLayout = new LinearLayout(this);
							socialLayout.setOrientation(LinearLayout.HORIZONTAL);
							socialLayout.setGravity(Gravity.CENTER);
							// Add the Linear layout to the follow us layout
							LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
									LayoutParams.WRAP_CONTENT);
							param.setMargins(0, 30, 0, 0);
							followUsLayout.addView(socialLayout, param);

							// Add the left hand side scroll image
							if (countrySpecificDataSet.size() > 4) {
								// A left chevron exists only for more than four raw entries, which
								// is exactly the case in which the Gallery branch below runs and
								// wires it up.
								leftChevronImage = new ImageView(this);
								// Ids are offset by the country index: headers from 100, tables
								// from 200, galleries from 600, chevrons from 7000.
								leftChevronImage.setId(7000 + countryIndex);
								LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT);
								socialLayout.addView(leftChevronImage, param1);
							}
							// Add layout the hold the row header and items.
							LinearLayout rowLayout = new LinearLayout(this);
							rowLayout.setOrientation(LinearLayout.VERTICAL);
							// The content column is 800 pixels wide, with 25-pixel side margins.
							LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(800, LayoutParams.WRAP_CONTENT);
							param3.setMargins(25, 0, 25, 0);
							socialLayout.addView(rowLayout, param3);

							TextView rowHeaderTextView = null;
							rowHeaderTextView = new TextView(this);
							// Set the Id for the country header.
							rowHeaderTextView.setId(100 + countryIndex);
							// Set the Gravity.
							rowHeaderTextView.setGravity(Gravity.LEFT);
							// Set the Text color and size
							rowHeaderTextView.setTextColor(getResources().getColor(R.color.Dark_Gray));
							rowHeaderTextView.setTextSize(18);
							rowHeaderTextView.setTypeface(null, Typeface.BOLD);
							rowHeaderTextView.setPadding(15, 10, 10, 10);
							rowHeaderTextView.setBackgroundColor(getResources().getColor(R.color.follow_us_text_background));
							// Add row header to the layout.
							LinearLayout.LayoutParams textviewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
									LayoutParams.WRAP_CONTENT);
							rowLayout.addView(rowHeaderTextView, textviewLayoutParams);

							// Exactly one of these is created, chosen by the raw entry count,
							// which includes disabled sites.
							Gallery mGallery = null;
							TableLayout mTableLayout = null;
							/**
							 * to handle less than 5 social networks, use the TableLayout
							 */
							if (countrySpecificDataSet.size() < 5) {
								// Fewer than five entries: one TableRow is added now and filled
								// with cells after the enabled items are collected.
								mTableLayout = new TableLayout(this);
								mTableLayout.setGravity(Gravity.CENTER);
								mTableLayout.setId(200 + countryIndex);
								LinearLayout.LayoutParams tableparam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
										LayoutParams.WRAP_CONTENT);
								rowLayout.addView(mTableLayout, tableparam);

								TableRow row = new TableRow(this);
								row.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
								mTableLayout.addView(row);
							} else {
								// Add gallery to the layout.
								mGallery = new Gallery(this);
								mGallery.setGravity(Gravity.CENTER);
								mGallery.setId(600 + countryIndex);
								LinearLayout.LayoutParams galleryLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
										LayoutParams.WRAP_CONTENT);
								galleryLayoutParams.setMargins(-620, 0, 0, 0);
								rowLayout.addView(mGallery, galleryLayoutParams);

								// Final copies let the listeners reach this row's own gallery and
								// chevrons.
								final Gallery gallery = mGallery;
								final ImageView leftChevron = leftChevronImage;
								final ImageView rightChevron = new ImageView(this);
								// Add the click listener to the gallery to listen to the click events of
								// the items in gallery.
								mGallery.setOnItemClickListener(new OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

										// Gallery positions index rowItem, which is filled with
										// this country's enabled sites further down, before any
										// click can arrive.
										handleListItemClick(rowItem, position);

									}
								});

								// Add the select item listener to the gallery to listen to item selection.
								mGallery.setOnItemSelectedListener(new OnItemSelectedListener() {
									// The right chevron shows while at least four items follow the
									// selection, and the left chevron shows everywhere except the
									// first item. Example with 7 items: positions 0 to 2 show the
									// right chevron and positions 3 to 6 hide it.
									@Override
									public void onItemSelected(AdapterView parent, View view, int position, long id) {
										// Check if right hand side chevron is enabled or not.
										if (rightChevron != null) {
											// Check if more items are left on the right.
											if (position <= rowItem.size() - 5) {
												// Show the right chevron image.
												rightChevron.setVisibility(View.VISIBLE);
											} else {
												// Hide right chevron image.
												rightChevron.setVisibility(View.INVISIBLE);
											}
											// Check if scroll is toward left.
											if (position == 0) {
												// Hide left chevron image.
												leftChevron.setVisibility(View.INVISIBLE);
											} else {
												// Show the left chevron image.
												leftChevron.setVisibility(View.VISIBLE);
											}
										}
									}

									// This will be called when item selection is not there.
									@Override
									public void onNothingSelected(AdapterView<?> arg0) {
									}
								});

								// Initialize the right hand side scroll image
								rightChevronImage = rightChevron;
								rightChevronImage.setId(7000 + countryIndex);
								LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT);
								// Added after the content column, so it sits on the right of the
								// row.
								socialLayout.addView(rightChevronImage, param2);

								// Add the click listener to the left hand side chevron image.
								leftChevronImage.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										// Moves the gallery one item left, stopping at the first
										// item.
										if (gallery != null && gallery.getSelectedItemPosition() > 0) {
											gallery.setSelection(gallery.getSelectedItemPosition() - 1);
										}
									}
								});

								// Add the click listener to the right hand side chevron image.
								rightChevronImage.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										// Moves the gallery one item right, stopping at the last
										// item.
										if (gallery != null && gallery.getSelectedItemPosition() < gallery.getCount() - 1) {
											gallery.setSelection(gallery.getSelectedItemPosition() + 1);
										}
									}
								});

							}

							// A 1-pixel line in the header background colour under each row's
							// content.
							ImageView borderImage = new ImageView(this);
							borderImage.setBackgroundColor(getResources().getColor(R.color.follow_us_text_background));
							LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
							rowLayout.addView(borderImage, imageLayoutParams);



							// Index 0 names the header with the app name, a space and the country;
							// only enabled sites enter rowItem.
							for (int index = 0; index < countrySpecificDataSet.size(); index++) {
								if (countrySpecificDataSet.get(index) != null) {
									if (index == 0) {
										rowHeaderTextView.setText(countryName + countrySpecificDataSet.get(index).getCountry());
									}
									if(countrySpecificDataSet.get(index).isEnabledFlag()){
										rowItem.add(countrySpecificDataSet.get(index));
									}									
								}
							}
							mGalleryItemList.add(rowItem);

							// The table is used when it was built. When the raw count was five or
							// more but fewer than five sites are enabled, mTableLayout is null, so
							// the Gallery gets the adapter instead.
							if (rowItem.size() < 5 && mTableLayout != null
									&& mTableLayout.getChildCount() > 0) {

								// Each enabled site becomes one vertical cell in the single table
								// row, holding its logo and description.
								final TableRow tableRow = (TableRow) mTableLayout.getChildAt(0);
								for (int i = 0; i < rowItem.size(); i++) {

									final LinearLayout rowlayout = new LinearLayout(this);
									rowlayout.setOrientation(LinearLayout.VERTICAL);
									rowlayout.setGravity(Gravity.CENTER);
									rowlayout.setPadding(15, 20, 15, 20);
									rowlayout.setBackgroundResource(R.drawable.selector_list_item);
									// Set the row layout tag to hold the corresponding social netwrok detail
									// bean object.
									rowlayout.setTag(rowItem.get(i));

									TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT);
									// Each cell wraps its content, so the row is as wide as its
									// sites.
									tableRow.addView(rowlayout, layoutParams);

									rowlayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											// The bean is read back from the cell's tag and
											// handled with the same steps as handleListItemClick.
											SocialNetworkDetailBean socialDetaileBeanObject = (SocialNetworkDetailBean) rowlayout
											.getTag();
											if (socialDetaileBeanObject != null) {
												if (socialDetaileBeanObject.getUrl().contains("twitter.com"))
													ConfigFileData.getInstance().setTwitterShareURL(true);
												else
													ConfigFileData.getInstance().setTwitterShareURL(false);

												// Send this to Google Analytics.
												Utils.sendGoogleAnalyticsTrackEvent(FollowUsActivity.this,
														"Follow Us Event",
														"Select Follow us Option",
														socialDetaileBeanObject.getName(), null);

												Intent intent = new Intent(getApplicationContext(), MidevioWebViewActivity.class);
												intent.putExtra("shareLink", socialDetaileBeanObject.getUrl());
												intent.putExtra("webHeader", socialDetaileBeanObject.getName());
												startActivity(intent);

											}
										}

									});

									ImageView image = new ImageView(this);
									// The logo is a drawable resource id stored on the bean,
									// stretched to the view with FIT_XY.
									image.setImageResource(rowItem.get(i).getLogoImage());
									image.setScaleType(ImageView.ScaleType.FIT_XY);
									LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
									rowlayout.addView(image, imageViewLayoutParams);

									TextView displayText = new TextView(this);
									displayText.setGravity(Gravity.CENTER);
									displayText.setTextColor(getResources().getColor(R.color.Black));
									displayText.setTextSize(18);
									displayText.setTypeface(null, Typeface.BOLD);
									// The description text sits 12 pixels below the logo.
									displayText.setText(rowItem.get(i).getDescription());
									LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
											LayoutParams.WRAP_CONTENT);
									textLayoutParams.setMargins(0, 12, 0, 0);
									rowlayout.addView(displayText, textLayoutParams);

								}
							} else {
								// Reached only when a Gallery was built, which is when the raw
								// entry count was five or more.
								mGallery.setAdapter(new FollowUsGallaryViewAdapter(this, rowItem));
							}
						}
					}
				}
			}
		}
	}

	 /**
	  * Shared click handler, so position must be valid in list. It sets the Twitter share flag
	  * when the URL contains twitter.com, reports the site name to analytics, then opens
	  * MidevioWebViewActivity with the URL as shareLink and the name as webHeader.
	  */
	 private void handleListItemClick(List<SocialNetworkDetailBean> list, int position) {
		if (list.get(position).getUrl().contains("twitter.com")) {
			ConfigFileData.getInstance().setTwitterShareURL(true);
		} else {
			ConfigFileData.getInstance().setTwitterShareURL(false);
		}

		Utils.sendGoogleAnalyticsTrackEvent(FollowUsActivity.this, "Follow Us Event",
				"Select Follow Us option", list.get(position).getName(), null);

		Intent intent = new Intent(getApplicationContext(), MidevioWebViewActivity.class);
		intent.putExtra("shareLink", list.get(position).getUrl());
		intent.putExtra("webHeader", list.get(position).getName());
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
