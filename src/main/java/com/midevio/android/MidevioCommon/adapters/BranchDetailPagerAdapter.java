/*
 * Supplies ViewPager pages, one per branch bean, each showing the branch name, a formatted
 * address, an email and a phone number, or else a loading or no-result state. instantiateItem
 * first calls initPagerItemLayout, which inflates a page, stores its views in the shared
 * pagerItemHolder field and wires the directions links. It then calls updateBranchDetailPostUI,
 * which fills that same holder from the bean, so the two calls must run back to back for each
 * page. The address is built in reused buffers in one of three orders picked by the configured
 * contact format. Taps open a Google Maps directions URL in the web view activity, the branch map
 * screen, an email chooser or the dialer.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.MidevioWebViewActivity;
import com.midevio.android.MidevioCommon.activities.BaseTouchSwipeActivity;
import com.midevio.android.MidevioCommon.activities.BranchDetailActivity;
import com.midevio.android.MidevioCommon.beans.BranchDetailBean;
import com.midevio.android.MidevioCommon.beans.BranchDetailPagerItemBean;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.map.BranchDetailMapActivity;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;

/**
 * Pager adapter showing the details of one branch per page.
 * 
 */
public class BranchDetailPagerAdapter extends MidevioPagerBaseAdapter {

	// Holds the views of the current page
	private ItemHolder pagerItemHolder;
	// Holds the data list
	private ArrayList<BranchDetailPagerItemBean> pagerItemList = null;

	/**
	 * Reused by every page bind: emptied at the start of each bind, then filled with the displayed
	 * address. Its separators are ", " on large screens and line breaks otherwise.
	 */
	private StringBuilder addressBuff = new StringBuilder();

	/**
	 * Space-separated address built alongside addressBuff and passed as the map search keyword.
	 * Each bind resets it to "", and none of the three format branches ever adds the postal code
	 * to it.
	 */
	private String mapBranchLocationAddress = "null";

	/**
	 * Constructor for initializing the layout and data list
	 * 
	 * @param context
	 *            - the parent activity context
	 * @param result
	 *            - the data list
	 */
	public BranchDetailPagerAdapter(BaseTouchSwipeActivity context, ArrayList<BranchDetailPagerItemBean> result) {

		super(context);
		// A null or empty result leaves pagerItemList null, so getCount reports 0 pages. A
		// non-empty list is kept by reference, so clearList later empties the caller's list as
		// well.
		if (result != null && !result.isEmpty()) {
			this.pagerItemList = result;
		}

		// The inherited inflater is fetched from the context only when it is still null after the
		// super constructor.
		if (layoutInflater == null) {
			this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	/**
	 * Empties the held list in place and keeps the reference, so getCount then returns 0.
	 */
	public void clearList() {
		if (pagerItemList != null && !pagerItemList.isEmpty()) {
			pagerItemList.clear();
		}
	}

	/**
	 * Null or empty input is ignored and the old list stays, so this cannot empty the pager;
	 * clearList does that.
	 */
	public void setNewList(ArrayList<BranchDetailPagerItemBean> result) {
		if (result != null && !result.isEmpty()) {
			this.pagerItemList = result;
		}
	}

	@Override
	public int getCount() {
		return pagerItemList != null ? pagerItemList.size() : 0;
	}

	@Override
	public Object instantiateItem(View collection, int position) {

		// Inflating must come first because it replaces pagerItemHolder with this page's views,
		// which updateBranchDetailPostUI then fills.
		View pagerView = initPagerItemLayout();

		if (pagerItemList.size() >= position) {
			updateBranchDetailPostUI(pagerItemList.get(position));
		}
		((ViewPager) collection).addView(pagerView, 0);

		return pagerView;
	}

	/**
	 * Method for initializing the required layouts
	 * 
	 * @return the inflated page view
	 */
	protected View initPagerItemLayout() {

		// Inflated with no parent; instantiateItem attaches it to the ViewPager after binding.
		View convertView = layoutInflater.inflate(R.layout.branch_detail_list_item, null);
		pagerItemHolder = new ItemHolder();

		pagerItemHolder.mBranchDetailOuterlayout = (RelativeLayout) convertView
				.findViewById(R.id.branch_detail_outer_layout);
		pagerItemHolder.mBranchPhoneTextview = (TextView) convertView.findViewById(R.id.branch_detail_phone);
		pagerItemHolder.mBranchEmailTextview = (TextView) convertView.findViewById(R.id.branch_detail_email);

		pagerItemHolder.mBranchLocationRow = (TableRow) convertView.findViewById(R.id.branch_detail_location_row);
		pagerItemHolder.mBranchPhoneRow = (TableRow) convertView.findViewById(R.id.branch_detail_phone_row);
		pagerItemHolder.mBranchEmailRow = (TableRow) convertView.findViewById(R.id.branch_detail_email_row);

		pagerItemHolder.mdirectionToHereTextview = (TextView) convertView.findViewById(R.id.direction_to_here_textView);

		pagerItemHolder.mBranchhTitleTextview = (TextView) convertView
				.findViewById(R.id.first_block_Branch_Name_textview);
		pagerItemHolder.mBranchLocationTextview = (TextView) convertView.findViewById(R.id.branch_detail_location);
		// Copied into a final local so the directions listeners below read this page's location
		// text, even after pagerItemHolder has moved on to a later page.
		final TextView pageLocationTextview = pagerItemHolder.mBranchLocationTextview;

		pagerItemHolder.progressLayout = (RelativeLayout) convertView
				.findViewById(R.id.branch_pager_progress_bar_layout);
		pagerItemHolder.noRecordFoundLayout = (RelativeLayout) convertView.findViewById(R.id.pager_no_result_Layout);
		pagerItemHolder.noRecordFoundText = (TextView) convertView.findViewById(R.id.no_Record_Detail_text);

		if (pagerItemHolder.noRecordFoundText != null) {
			pagerItemHolder.noRecordFoundText.setText(R.string.Branch_Details_NoResults_Branches);
		}

		// Set onClick listener to the branch detail to direction to my location
		pagerItemHolder.mdirectionToHereTextview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The dialog warns that the user is leaving the app; nothing is launched unless OK
				// is pressed.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.Google_Map)
						.setMessage(R.string.GoogleMaps_LeavingApplicationWarning)
						.setCancelable(true)
						.setPositiveButton(R.string.Alert_OK, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								Intent mDirectionToIntent = new Intent(activity, MidevioWebViewActivity.class);
								mDirectionToIntent.putExtra("webHeader",
										activity.getString(R.string.Branch_Details_Directions_To_Here));

								// The current selected location decides whether the URL names both
								// ends of the route or only the branch.
								LocationBean currentLoc = MidevioContentProvider.getCurrentSelectedLocation(activity);

								// Here the current address is the start and the branch is the
								// destination, giving maps?saddr=<current>&daddr=<branch>. Line
								// breaks in the shown address are turned into spaces before
								// Uri.encode, since small screens split the address over lines.
								if (null != currentLoc && Utils.isValidString(currentLoc.getFormattedAddress())) {
									mDirectionToIntent.putExtra("shareLink",
											"https://maps.google.com/maps?saddr=" + Uri.encode(currentLoc.getFormattedAddress())
													+ "&daddr="
													+ Uri.encode(pageLocationTextview.getText().toString().replace("\n", " ")));

								} else {
									// Without a usable current address, only the branch is given,
									// as the destination.
									mDirectionToIntent.putExtra("shareLink",
											"https://maps.google.com/maps?daddr="
													+ Uri.encode(pageLocationTextview.getText().toString().replace("\n", " ")));
								}
								activity.startActivity(mDirectionToIntent);
							}

						}).setNegativeButton(R.string.Alert_Cancel, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Cancel closes the dialog without starting any activity.
								dialog.cancel();

							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		// Set onClick listener to the branch detail to direction from My
		// location
		pagerItemHolder.mdirectionFromHereTextview = (TextView) convertView
				.findViewById(R.id.direction_from_here_textView);
		pagerItemHolder.mdirectionFromHereTextview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.Google_Map)
						.setMessage(R.string.GoogleMaps_LeavingApplicationWarning)
						.setCancelable(true)
						.setPositiveButton(R.string.Alert_OK, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								Intent mDirectionfromIntent = new Intent(activity, MidevioWebViewActivity.class);
								mDirectionfromIntent.putExtra("webHeader",
										activity.getString(R.string.Branch_Details_Directions_From_Here));

								LocationBean currentLoc = MidevioContentProvider.getCurrentSelectedLocation(activity);

								// This is the reverse of the to-here link: the branch is the start
								// (saddr) and the current address is the destination.
								if (null != currentLoc && Utils.isValidString(currentLoc.getFormattedAddress())) {

									mDirectionfromIntent.putExtra("shareLink",
											"https://maps.google.com/maps?saddr="
													+ Uri.encode(pageLocationTextview.getText().toString().replace("\n", " "))
													+ "&daddr="
													+ Uri.encode(currentLoc.getFormattedAddress()));
								} else {
									// Without a current address, only the branch is given, as the
									// start point.
									mDirectionfromIntent.putExtra("shareLink",
											"https://maps.google.com/maps?saddr="
													+ Uri.encode(pageLocationTextview.getText().toString().replace("\n", " ")));
								}
								activity.startActivity(mDirectionfromIntent);
							}
						}).setNegativeButton(R.string.Alert_Cancel, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();

							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		// Each new page starts in the loading state; updateBranchDetailPostUI switches it to
		// details, no result or loading.
		pagerItemHolder.progressLayout.setVisibility(View.VISIBLE);
		pagerItemHolder.mBranchDetailOuterlayout.setVisibility(View.GONE);

		return convertView;
	}

	/**
	 * Fills the page held in pagerItemHolder and picks one of three states. With a bean it shows
	 * details; with no bean, a branch reported missing and fetching done, it shows the no-result
	 * layout; otherwise it shows the progress layout. Listeners set here capture final locals, so
	 * each page keeps its own email, phone and map data.
	 */
	private void updateBranchDetailPostUI(BranchDetailPagerItemBean pagerItem) {

		// Set before the bean is checked; each branch below then sets the final visibility of all
		// three layouts.
		pagerItemHolder.progressLayout.setVisibility(View.GONE);
		pagerItemHolder.mBranchDetailOuterlayout.setVisibility(View.VISIBLE);

		if (pagerItem != null && pagerItem.getBranchDetailBean() != null) {

			final BranchDetailBean branchLocationDetailObject = pagerItem.getBranchDetailBean();

			if (Utils.isValidString(branchLocationDetailObject.getBranchTitle())) {
				// The title is trimmed; a missing or invalid title shows the Global_NA string
				// instead.
				pagerItemHolder.mBranchhTitleTextview.setText(branchLocationDetailObject.getBranchTitle().trim());
			} else {
				pagerItemHolder.mBranchhTitleTextview.setText(activity
						.getString(R.string.Global_NA));
			}

			// Both buffers are shared fields, so they must be reset here or the previous page's
			// address would lead this one.
			addressBuff.delete(0, addressBuff.length());
			mapBranchLocationAddress = "";

			if (Utils.isValidString(branchLocationDetailObject.getAddressLine1())) {
				addressBuff.append(branchLocationDetailObject.getAddressLine1().trim());
				mapBranchLocationAddress = branchLocationDetailObject.getAddressLine1().trim();
			}

			if (Utils.isValidString(branchLocationDetailObject.getAddressLine2())) {
				Utils.addStringBefore(addressBuff, ", ", branchLocationDetailObject.getAddressLine2().trim());
				mapBranchLocationAddress = mapBranchLocationAddress + " "
						+ branchLocationDetailObject.getAddressLine2().trim();
			}

			// The contact format sets the order of the remaining parts. Format 1 and format 2 have
			// their own branches; any other value uses the default order.
			switch (ConfigFileData.getInstance().getConfigContactDetailFormat()) {
			// Format 1 adds a separator, then "country - postal", then city and province, each
			// followed by a space. For example, country "US" and postal "12345" give "US - 12345".
			// The separator is appended even when every later part is missing.
			case 1:
				if (Utils.getInstance().isLargeScreenDevice()) {
					addressBuff.append(", ");
				} else {
					addressBuff.append("\n");
				}

				if (Utils.isValidString(branchLocationDetailObject.getCountry())) {
					addressBuff.append(branchLocationDetailObject.getCountry().trim() + " - ");
					mapBranchLocationAddress = mapBranchLocationAddress + " "
							+ branchLocationDetailObject.getCountry().trim() + " ";
				}

				if (Utils.isValidString(branchLocationDetailObject.getPostalOrZipCode())) {
					addressBuff.append(branchLocationDetailObject.getPostalOrZipCode().trim());
				}

				if (Utils.isValidString(branchLocationDetailObject.getCity())) {
					Utils.addStringBefore(addressBuff, ", ", branchLocationDetailObject.getCity().trim());
					addressBuff.append(" ");
					mapBranchLocationAddress = mapBranchLocationAddress + " "
							+ branchLocationDetailObject.getCity().trim() + " ";
				}

				if (Utils.isValidString(branchLocationDetailObject.getProvinceOrState())) {
					Utils.addStringBefore(addressBuff, ", ", branchLocationDetailObject.getProvinceOrState().trim());
					addressBuff.append(" ");
					mapBranchLocationAddress = mapBranchLocationAddress + " "
							+ branchLocationDetailObject.getProvinceOrState().trim() + " ";
				}

				break;
			// Format 2 orders the parts postal, city, province, country. Postal, city and country
			// go on new lines on small screens, and province always follows ", ".
			case 2:
				if (Utils.isValidString(branchLocationDetailObject.getPostalOrZipCode())) {
					if (Utils.getInstance().isLargeScreenDevice()) {
						Utils.addStringBefore(addressBuff, ", ", branchLocationDetailObject.getPostalOrZipCode().trim());
					} else {
						Utils.addStringBefore(addressBuff, "\n", branchLocationDetailObject.getPostalOrZipCode().trim());
					}

				}

				if (Utils.isValidString(branchLocationDetailObject.getCity())) {
					if (Utils.getInstance().isLargeScreenDevice()) {
						Utils.addStringBefore(addressBuff, ", ", branchLocationDetailObject.getCity().trim());

					} else {
						Utils.addStringBefore(addressBuff, "\n", branchLocationDetailObject.getCity().trim());
					}
					mapBranchLocationAddress = mapBranchLocationAddress + " "
							+ branchLocationDetailObject.getCity().trim() + " ";
				}

				if (Utils.isValidString(branchLocationDetailObject.getProvinceOrState())) {
					Utils.addStringBefore(addressBuff, ", ", branchLocationDetailObject.getProvinceOrState().trim());
					mapBranchLocationAddress = mapBranchLocationAddress + " "
							+ branchLocationDetailObject.getProvinceOrState().trim() + " ";
				}

				if (Utils.isValidString(branchLocationDetailObject.getCountry())) {
					if (Utils.getInstance().isLargeScreenDevice()) {
						Utils.addStringBefore(addressBuff, ", ", branchLocationDetailObject.getCountry().trim());

					} else {
						Utils.addStringBefore(addressBuff, "\n", branchLocationDetailObject.getCountry().trim());
					}

					mapBranchLocationAddress = mapBranchLocationAddress + " "
							+ branchLocationDetailObject.getCountry().trim() + " ";
				}

				break;
			default:
				if (Utils.isValidString(branchLocationDetailObject.getCity())) {
					if (Utils.getInstance().isLargeScreenDevice()) {
						Utils.addStringBefore(addressBuff, ", ", branchLocationDetailObject.getCity().trim());

					} else {
						Utils.addStringBefore(addressBuff, "\n", branchLocationDetailObject.getCity().trim());
					}
					mapBranchLocationAddress = mapBranchLocationAddress + " "
							+ branchLocationDetailObject.getCity().trim() + " ";
				}

				if (Utils.isValidString(branchLocationDetailObject.getProvinceOrState())) {
					Utils.addStringBefore(addressBuff, ", ", branchLocationDetailObject.getProvinceOrState().trim());
					mapBranchLocationAddress = mapBranchLocationAddress + " "
							+ branchLocationDetailObject.getProvinceOrState().trim() + " ";
				}

				if (Utils.getInstance().isLargeScreenDevice()) {
					addressBuff.append(", ");
				} else {
					addressBuff.append("\n");
				}

				if (Utils.isValidString(branchLocationDetailObject.getCountry())) {
					addressBuff.append(branchLocationDetailObject.getCountry().trim() + ", ");
					mapBranchLocationAddress = mapBranchLocationAddress + " "
							+ branchLocationDetailObject.getCountry().trim() + " ";
				}

				if (Utils.isValidString(branchLocationDetailObject.getPostalOrZipCode())) {
					addressBuff.append(branchLocationDetailObject.getPostalOrZipCode().trim());
				}

				break;
			}

			// If the trimmed display text is exactly N/A in any case, the location row is hidden;
			// otherwise the built address is shown.
			if (addressBuff.toString().trim().equalsIgnoreCase("N/A")) {
				pagerItemHolder.mBranchLocationTextview.setText(R.string.Global_NA);
				pagerItemHolder.mBranchLocationRow.setVisibility(View.GONE);
			} else {
				pagerItemHolder.mBranchLocationTextview.setText(addressBuff.toString());
				pagerItemHolder.mBranchLocationRow.setVisibility(View.VISIBLE);
			}

			// Trimmed into a final local because mapBranchLocationAddress is overwritten when the
			// next page binds. This keeps the inner double spaces from the example above.
			final String pageMapAddress = mapBranchLocationAddress.trim();
			pagerItemHolder.mBranchLocationTextview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// The map screen gets the branch coordinates, the title and the keyword, plus
					// the BranchDetailActivity class name as the calling activity.
					Intent mapIntent = new Intent(activity, BranchDetailMapActivity.class);
					mapIntent.putExtra("callingActivity", BranchDetailActivity.class.getName());
					mapIntent.putExtra("BranchLocationLatitude", branchLocationDetailObject.getLattitude());
					mapIntent.putExtra("BranchLocationLongitude", branchLocationDetailObject.getLongitude());
					mapIntent.putExtra("BranchLocationTitle", branchLocationDetailObject.getBranchTitle());
					mapIntent.putExtra("SearchKeyword", pageMapAddress);
					activity.startActivity(mapIntent);
				}
			});

			// The email row is shown and made tappable only for a valid trimmed address; otherwise
			// it is hidden.
			final String mEmail = branchLocationDetailObject.getBranchEmail().trim();
			if (Utils.isValidString(mEmail)) {

				pagerItemHolder.mBranchEmailRow.setVisibility(View.VISIBLE);
				pagerItemHolder.mBranchEmailTextview.setText(mEmail);

				pagerItemHolder.mBranchEmailTextview.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (pagerItemHolder.mBranchEmailTextview != null && Utils.isValidString(mEmail)) {
							// Builds a text/plain ACTION_SEND with the branch address as recipient
							// and an empty CC and subject. It goes through a chooser with an empty
							// title, so the user picks the mail app.
							Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.setType("text/plain");
							emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { mEmail });
							emailIntent.putExtra(android.content.Intent.EXTRA_CC, new String[] { "" });
							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");

							// The analytics event is sent before the chooser opens, so it records
							// taps and not sent mail.
							Utils.sendGoogleAnalyticsTrackEvent(activity, "Contact Tracking",
									"Send mail to branch",
									"Mail ID: " + mEmail, null);

							activity.startActivity(Intent.createChooser(emailIntent, ""));
						}
					}
				});

			} else {
				pagerItemHolder.mBranchEmailRow.setVisibility(View.GONE);
			}

			final String mPhone = branchLocationDetailObject.getBranchPhone().trim();
			// A number of ten zeros is treated like no phone, and the row is hidden.
			if (Utils.isValidString(mPhone) && !mPhone.equals("0000000000")) {
				pagerItemHolder.mBranchPhoneRow.setVisibility(View.VISIBLE);
				pagerItemHolder.mBranchPhoneTextview.setText(mPhone);
				pagerItemHolder.mBranchPhoneTextview.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (pagerItemHolder.mBranchPhoneTextview != null) {
							if (Utils.isValidString(mPhone)) {
								Utils.sendGoogleAnalyticsTrackEvent(
										activity, "Contact Tracking", "Dial branch phone number",
										"Phone Number : " + mPhone, null);
								// ACTION_DIAL opens the dialer with the number filled in and does
								// not place the call. If no activity can start, the exception is
								// caught and logged under the application name, so the tap simply
								// does nothing.
								Intent callIntent = new Intent(Intent.ACTION_DIAL);
								callIntent.setData(Uri.parse("tel:" + mPhone));
								try {
									activity.startActivity(callIntent);
								} catch (Exception ex) {
									Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
								}
							}
						}
					}
				});

			} else {
				pagerItemHolder.mBranchPhoneRow.setVisibility(View.GONE);
			}

			// The no-record layout is not touched during inflation, so it is hidden here
			// explicitly so that only the details are visible.
			pagerItemHolder.progressLayout.setVisibility(View.GONE);
			pagerItemHolder.mBranchDetailOuterlayout.setVisibility(View.VISIBLE);
			pagerItemHolder.noRecordFoundLayout.setVisibility(View.GONE);
		} else if (!pagerItem.isBranchExist() && pagerItem.isFetchingDone()) {

			pagerItemHolder.progressLayout.setVisibility(View.GONE);
			pagerItemHolder.mBranchDetailOuterlayout.setVisibility(View.GONE);
			pagerItemHolder.noRecordFoundLayout.setVisibility(View.VISIBLE);
		} else {

			pagerItemHolder.progressLayout.setVisibility(View.VISIBLE);
			pagerItemHolder.mBranchDetailOuterlayout.setVisibility(View.GONE);
			pagerItemHolder.noRecordFoundLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Holder class for holding the required views
	 * 
	 * 
	 */
	private class ItemHolder {

		TextView mBranchhTitleTextview;
		TextView mBranchLocationTextview;
		TextView mBranchPhoneTextview, mBranchEmailTextview, mdirectionToHereTextview, mdirectionFromHereTextview;

		TableRow mBranchLocationRow, mBranchPhoneRow, mBranchEmailRow;

		RelativeLayout progressLayout;

		RelativeLayout noRecordFoundLayout, mBranchDetailOuterlayout;
		TextView noRecordFoundText;

	}

}
