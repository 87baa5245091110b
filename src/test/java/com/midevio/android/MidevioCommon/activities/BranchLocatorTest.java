/*
 * Exercises the branch locator. openBranchList marks a resolved place as the current location and
 * opens the branch list from the home grid. shownBranches waits for all paging to end before
 * reading the rows. openDetail and page then move through the detail screen's pager, one branch
 * per page. The tests change shared state: the ConfigFileData singleton's page size and contact
 * format, the location table, and the replacement server, which one test stops and the @After
 * method starts again.
 */
package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.jsonparser.VacancyJsonParser;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import replacementserver.ReplacementServer;

/** J21: the branch locator from the home screen's button: the branch list and the branch detail. */
@RunWith(RobolectricTestRunner.class)
public class BranchLocatorTest {

	/**
	 * Branch names as the replacement server's data returns them. The list and the detail pages
	 * are checked against these.
	 */
	private static final String WEST_END = "Midevio Medical London West End";
	private static final String EUSTON = "Midevio Medical London Euston";
	private static final String CROYDON = "Midevio Medical Croydon";

	/**
	 * One test stops the server. Starting it again after each test leaves it running for whatever
	 * runs next.
	 */
	@After
	public void restartServer() {
		ReplacementServer.start();
	}

	/** Starts the app with the place that fits {@code address} as the user's current location, and opens the branch list from the home grid. */
	public static BranchListActivity openBranchList(String address) {
		Activity home = AppTestSupport.startHomeScreen();
		// The address is resolved into candidate places and the first one is used. It is flagged
		// as the current location and stored, so the list searches around it.
		LocationBean location = VacancyJsonParser.getInstance().prepareLocationURL(address, false).get(0);
		location.setCurrentLocationFlag(true);
		MidevioContentProvider.insertIntoLocationTable(home, location);
		// Taps the home button configured as BRANCH_LOCATOR.
		HomeScreenTest.clickHomeButton(home, "BRANCH_LOCATOR");
		return AppTestSupport.openNext(home, "activities.BranchListActivity");
	}

	/** Waits for the searches of the list to end (every page the list's end asks for), and returns the branch names it shows (none while it is hidden). */
	public static List<String> shownBranches(final BranchListActivity list) {
		final ListView rows = list.branchLocationListView;
		// No search may be running and no loading footer may remain, so that every page requested
		// by scrolling to the end has arrived before the rows are read.
		AppTestSupport.waitUntil(() -> list.getGlobalSingleAsyncTask() == null && rows.getFooterViewsCount() == 0);
		List<String> names = new ArrayList<String>();
		// The visibility test sits in the loop condition, so a hidden list yields no names even if
		// old row views remain. Only rows currently laid out are read.
		for (int row = 0; rows.getVisibility() == View.VISIBLE && row < rows.getChildCount(); row++) {
			names.add(((TextView) rows.getChildAt(row).findViewById(R.id.title_text)).getText().toString());
		}
		return names;
	}

	/** Types an address in the search bar of the list and taps the search button. */
	private static void search(BranchListActivity list, String address) {
		((TextView) list.findViewById(R.id.keyword_autoCompleteTextView)).setText(address);
		list.findViewById(R.id.quick_search_Imageview).performClick();
	}

	/** Waits for a dialog (the chooser of addresses, the no-connection alert) and returns it. */
	private static AlertDialog shownDialog() {
		// Requiring isShowing skips dialogs that were already dismissed but are still the latest.
		AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void branchesNearTheCurrentOrTypedLocationArePagedNearestFirst() {
		BranchListActivity list = openBranchList("Oxford Street London");
		// From Oxford Street the nearest branch is West End, then Euston, then Croydon.
		assertEquals(Arrays.asList(WEST_END, EUSTON, CROYDON), shownBranches(list));

		search(list, "London");
		// "London" matches two places, so a chooser of addresses appears. Item 1 is London,
		// Canada, which has no branches nearby.
		AlertDialog addresses = shownDialog();
		assertEquals(2, addresses.getListView().getAdapter().getCount());
		assertEquals("London, Canada", ((LocationBean) addresses.getListView().getAdapter().getItem(1)).getFormattedAddress());
		shadowOf(addresses).clickOnItem(1);
		assertEquals(Arrays.asList(), shownBranches(list));
		// An empty result hides the list and shows the no-result layout.
		assertEquals(View.VISIBLE, list.findViewById(R.id.no_result_Layout).getVisibility());

		// With a page size of 1, the three branches arrive over three pages. shownBranches waits
		// for all of them, now ordered nearest to Croydon.
		ConfigFileData.getInstance().setPageSizeVal(1);
		search(list, "Croydon");
		assertEquals(Arrays.asList(CROYDON, WEST_END, EUSTON), shownBranches(list));

		// the next visit starts with the location searched last, not the current location
		BranchListActivity again = AppTestSupport.open(new Intent(list, BranchListActivity.class));
		// The new screen starts from the location searched last, so the order is again nearest to
		// Croydon.
		assertEquals(Arrays.asList(CROYDON, WEST_END, EUSTON), shownBranches(again));
	}

	@Test
	public void aDetailOpenedWithNoBranchesShowsNoPage() {
		// An intent without branch extras gives a pager with zero pages.
		BranchDetailActivity empty = AppTestSupport.open(new Intent(AppTestSupport.startHomeScreen(), BranchDetailActivity.class));
		assertEquals(0, empty.globalViewPager.getAdapter().getCount());
	}

	/** Taps a row of the list and opens the detail screen it starts. */
	public static BranchDetailActivity openDetail(BranchListActivity list, int row) {
		// Passes the row's view together with the row as both position and id.
		list.branchLocationListView.performItemClick(list.branchLocationListView.getChildAt(row), row, row);
		return AppTestSupport.openNext(list, "activities.BranchDetailActivity");
	}

	/** Waits until the detail shows the page of the branch named {@code name}, and returns that page. */
	public static View page(BranchDetailActivity detail, String name) {
		ViewPager pager = detail.globalViewPager;
		// The wait includes the name on the current page, so after a tap or a swipe it returns the
		// target page rather than the one shown before.
		AppTestSupport.waitUntil(() -> detail.getGlobalSingleAsyncTask() == null && pager.getVisibility() == View.VISIBLE
				&& name.equals(((TextView) currentPage(pager).findViewById(R.id.first_block_Branch_Name_textview)).getText().toString()));
		return currentPage(pager);
	}

	private static View currentPage(ViewPager pager) {
		// Pages lie side by side, so the current one starts at the current item times the pager
		// width. For example, item 2 in a 480-pixel pager starts at 960. The method returns null
		// if that page is not laid out.
		for (int child = 0; child < pager.getChildCount(); child++) {
			if (pager.getChildAt(child).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return pager.getChildAt(child);
			}
		}
		return null;
	}

	@Test
	public void detailCallsMailsAndShowsTheWayToTheBranchOnScreen() {
		BranchDetailActivity detail = openDetail(openBranchList("Oxford Street London"), 0);
		View westEnd = page(detail, WEST_END);
		assertEquals("+44 20 7946 0101", ((TextView) westEnd.findViewById(R.id.branch_detail_phone)).getText().toString());
		westEnd.findViewById(R.id.branch_detail_phone).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		// The phone tap starts a dial intent carrying the shown number as a tel: URI.
		assertEquals("tel:+44 20 7946 0101", call.getDataString());
		westEnd.findViewById(R.id.branch_detail_email).performClick();
		// The e-mail tap starts a chooser whose EXTRA_INTENT is a send intent addressed to the
		// branch.
		Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(Arrays.asList("westend@midevio.example"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));

		detail.findViewById(R.id.next_textview).performClick();
		View euston = page(detail, EUSTON);
		// Euston has no phone or e-mail, so both rows are hidden.
		assertEquals(View.GONE, euston.findViewById(R.id.branch_detail_phone_row).getVisibility());
		assertEquals(View.GONE, euston.findViewById(R.id.branch_detail_email_row).getVisibility());
		// Item 2 is Croydon, the third branch in the list.
		detail.globalViewPager.setCurrentItem(2); // a swipe to the next branch
		page(detail, CROYDON);
		detail.findViewById(R.id.previous_textview).performClick();
		euston = page(detail, EUSTON);
		euston.findViewById(R.id.direction_to_here_textView).performClick();
		// The directions link first asks for confirmation. After the positive button, idling runs
		// the posted work that starts the web view.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent directions = shadowOf(detail).getNextStartedActivity();
		assertEquals(MidevioWebViewActivity.class.getName(), directions.getComponent().getClassName());
		// "To here" goes from the current location on Oxford Street to Euston. "From here" then
		// reverses the start and the end.
		assertTrue(directions.getStringExtra("shareLink").startsWith(
				"https://maps.google.com/maps?saddr=25%20Oxford%20Street%2C%20W1D%202DW%20London%2C%20United%20Kingdom&daddr=200%20Euston%20Road"));
		euston.findViewById(R.id.direction_from_here_textView).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("shareLink").startsWith("https://maps.google.com/maps?saddr=200%20Euston%20Road"));
		euston.findViewById(R.id.branch_detail_location).performClick();
		// Tapping the location starts a screen whose search keyword begins with the branch's
		// street address.
		assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("SearchKeyword").startsWith("200 Euston Road"));
	}

	/** Waits for the no-connection dialog, checks it and closes it. */
	private static void closeNoConnectionDialog(Activity screen) {
		AlertDialog dialog = shownDialog();
		assertEquals(screen.getString(R.string.No_Connection_Error_Message), shadowOf(dialog).getMessage().toString());
		dialog.dismiss();
	}

	@Test
	public void aServerThatIsDownOrAnUnknownAddressIsShown() {
		BranchListActivity list = openBranchList("Oxford Street London");
		// The list is loaded first so that row 0 exists before the server stops.
		shownBranches(list);
		ReplacementServer.stop();
		BranchDetailActivity detail = openDetail(list, 0);
		closeNoConnectionDialog(detail);
		// A failed detail load shows the no-result layout on the current page, as well as the
		// no-connection dialog.
		assertEquals(View.VISIBLE, currentPage(detail.globalViewPager).findViewById(R.id.pager_no_result_Layout).getVisibility());
		search(list, "Croydon");
		closeNoConnectionDialog(list);

		ReplacementServer.start();
		// With the server back up, an unknown address gives no branches and the no-branches text.
		search(list, "Atlantis");
		assertEquals(Arrays.asList(), shownBranches(list));
		assertEquals(View.VISIBLE, list.findViewById(R.id.no_result_Layout).getVisibility());
		assertEquals(list.getString(R.string.Branch_Listings_NoResults_Branches),
				((TextView) list.findViewById(R.id.no_Record_Detail_text)).getText().toString());
	}

	@Test
	public void theListShowsThePostalCodeApartFromTheStreetInContactFormatTwo() {
		BranchListActivity list = openBranchList("Oxford Street London");
		// The format is set before the search, so the rows built afterwards use it. Format 2
		// places the postal code between the street and the town.
		ConfigFileData.getInstance().setConfigContactDetailFormat(2);
		search(list, "Croydon");
		assertEquals(CROYDON, shownBranches(list).get(0));
		assertEquals("12 George Street, CR0 1PA, Croydon, England, United Kingdom",
				((TextView) list.branchLocationListView.getChildAt(0).findViewById(R.id.detail_text)).getText().toString());
	}
}
