/*
 * Checks how a job's detail screen shares it. openJobDetail walks from home through the category
 * screen, a keyword search and the first result to the detail, waiting for each fetch.
 * shareButtons keeps the visible slots of the share bar in bar order, and sharePage taps one and
 * returns the URL its web view loaded. The first test checks the mail intent and each web share
 * URL. The second signs in to Foursquare and checks in at a chosen venue. The third replaces the
 * network list in ConfigFileData before the detail screen opens.
 */
package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.VacancySocialNetworkBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J11: a job shared from its detail screen on the networks of the configuration, in their configured order. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * The job link in the URL-encoded form it takes inside every web share URL built below.
	 */
	private static final String ENCODED_LINK = "http%3A%2F%2F127.0.0.1%3A8089%2Fpages%2Fjob%3Fid%3D1003";

	/**
	 * The eight share bar slots in bar order; shareButtons keeps only the visible ones, so indexes
	 * into its result follow the enabled networks, not the slots.
	 */
	private static final int[] SHARE_BUTTONS = { R.id.share_button_one, R.id.share_button_two, R.id.share_button_three,
			R.id.share_button_four, R.id.share_button_five, R.id.share_button_six, R.id.share_button_seven, R.id.share_button_eight };

	/** From the home screen: searches the jobs with a keyword and opens the detail of the first one found. */
	private static JobDetailActivity openJobDetail(Activity home, String keyword) {
		((TableRow) ((TableLayout) home.findViewById(R.id.home_table_layout)).getChildAt(0)).getChildAt(0).performClick();
		// The first cell of the home grid opens the category screen, where the keyword search is
		// typed.
		VacancyReferenceActivity categories = AppTestSupport.openNext(home, "activities.VacancyReferenceActivity");
		((TextView) categories.findViewById(R.id.keyword_autoCompleteTextView)).setText(keyword);
		categories.findViewById(R.id.quick_search_Imageview).performClick();
		final VacancyListActvity results = AppTestSupport.openNext(categories, "activities.VacancyListActvity");
		// The list is clicked only after its fetch is done; before that it holds no jobs to click.
		AppTestSupport.waitUntil(results::isGlobalDataFetchingDone);
		results.vacancyListView.performItemClick(null, 1, 1); // row 0 is the header
		final JobDetailActivity detail = AppTestSupport.openNext(results, "activities.JobDetailActivity");
		// Callers read the share bar and the mail text right after this returns, so the detail's
		// own fetch must be done first.
		AppTestSupport.waitUntil(detail::isGlobalDataFetchingDone);
		return detail;
	}

	/** The share buttons the detail screen shows, in the order of the share bar. */
	private static List<View> shareButtons(Activity detail) {
		List<View> shown = new ArrayList<View>();
		for (int id : SHARE_BUTTONS) {
			// Each slot is looked up again to add it; a slot counts only when fully VISIBLE, not
			// INVISIBLE or GONE.
			if (detail.findViewById(id).getVisibility() == View.VISIBLE) {
				shown.add(detail.findViewById(id));
			}
		}
		return shown;
	}

	/** Taps a share button and opens the screen it starts; returns the page that screen's web view loads. */
	private static String sharePage(JobDetailActivity detail, View button, String screen) {
		button.performClick();
		BaseWebViewActivity share = AppTestSupport.openNext(detail, "activities." + screen);
		// getLastLoadedUrl gives the most recent URL loaded into that web view, read right after
		// the screen opened.
		return shadowOf(share.mWebView).getLastLoadedUrl();
	}

	/** Shares on Foursquare; the sign-in page, a service not rebuilt here, hands back its token. */
	private static FoursquareActivity signInToFoursquare(JobDetailActivity detail) {
		List<View> buttons = shareButtons(detail);
		// In the full configuration Foursquare is the last visible button, index 7 of 8.
		buttons.get(buttons.size() - 1).performClick();
		FoursquareActivity foursquare = AppTestSupport.openNext(detail, "activities.FoursquareActivity");
		WebView signIn = foursquare.mWebView;
		// Calling the web view client's shouldOverrideUrlLoading with a callback URL whose
		// fragment carries access_token hands the activity the redirect a finished sign-in would
		// produce, without loading any page.
		shadowOf(signIn).getWebViewClient().shouldOverrideUrlLoading(signIn, "exampleapp://app.example#access_token=T0KEN");
		return foursquare;
	}

	/** Waits for the dialog shown after the progress dialog. */
	private static AlertDialog nextDialog() {
		// A ProgressDialog is also an AlertDialog and is the latest while work runs, so the wait
		// skips it and also requires the dialog to be showing.
		AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog) && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String row(AlertDialog dialog, int position) {
		// The row's view is built from the list's adapter rather than taken from a laid-out child,
		// so the text can be read even before the list is drawn.
		return ((TextView) dialog.getListView().getAdapter().getView(position, null, dialog.getListView()).findViewById(R.id.alert_list_item))
				.getText().toString();
	}

	@Test
	public void eachConfiguredNetworkSharesTheJobInItsOrder() {
		JobDetailActivity detail = openJobDetail(AppTestSupport.startHomeScreen(), "Theatre");
		List<View> buttons = shareButtons(detail);
		assertEquals(8, buttons.size()); // Hyves is disabled

		// Email is the first button; the started intent wraps the mail, so the send intent is read
		// from its EXTRA_INTENT.
		buttons.get(0).performClick();
		Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("A friend sends you a job: Theatre Nurse", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The mail body must start with the title and location, include the description and end
		// with the plain job link.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Theatre Nurse\nLocation: Croydon, England, CR0 1PA, United Kingdom"));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Relocation bonus for overseas nurses: US$2,500."));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://127.0.0.1:8089/pages/job?id=1003"));
		// Facebook and LinkedIn open their own screens and add the title, URL-encoded with spaces
		// as +, while Twitter, Google+, Xing and Viadeo load in ShareWebViewActivity.
		assertEquals("https://m.facebook.com/sharer.php?u=" + ENCODED_LINK + "&t=Theatre+Nurse",
				sharePage(detail, buttons.get(1), "FacebookActivity"));
		assertEquals("https://www.twitter.com/share?url=" + ENCODED_LINK, sharePage(detail, buttons.get(2), "ShareWebViewActivity"));
		assertEquals("https://www.linkedin.com/shareArticle?mini=true&url=" + ENCODED_LINK + "&title=Theatre+Nurse",
				sharePage(detail, buttons.get(3), "LinkedinActivity"));
		// checkActivities(true) makes Robolectric throw for an intent no activity resolves, which
		// is what sends this button to its web page.
		shadowOf(detail.getApplication()).checkActivities(true); // no Google+ app: its share page instead
		assertEquals("https://plus.google.com/share?url=" + ENCODED_LINK, sharePage(detail, buttons.get(4), "ShareWebViewActivity"));
		assertEquals("https://www.xing-share.com/app/user?op=share;sc_p=xing-share;url=" + ENCODED_LINK,
				sharePage(detail, buttons.get(5), "ShareWebViewActivity"));
		assertEquals("https://www.viadeo.com/shareit/share/?url=" + ENCODED_LINK + "&title=Theatre+Nurse",
				sharePage(detail, buttons.get(6), "ShareWebViewActivity"));
		// Foursquare's screen first loads the OAuth sign-in page, so only its prefix is checked.
		assertTrue(sharePage(detail, buttons.get(7), "FoursquareActivity").startsWith("https://foursquare.com/oauth2/authenticate?"));
	}

	/** Waits for the dialog that asks where to look for venues, and types the place in it. */
	private static void typePlace(FoursquareActivity foursquare, String place) {
		// nextDialog waits past the progress dialog of any lookup still running.
		AlertDialog dialog = nextDialog();
		assertEquals(foursquare.getString(R.string.Four_Square_Input_Location_Title), shadowOf(dialog).getTitle().toString());
		((EditText) shadowOf(dialog).getView()).setText(place);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void foursquareListsTheVenuesNearTheTypedPlaceAndChecksInAtTheChosenOne() {
		FoursquareActivity foursquare = signInToFoursquare(openJobDetail(AppTestSupport.startHomeScreen(), "Theatre"));

		typePlace(foursquare, "Bristol");
		typePlace(foursquare, "Croydon"); // asked again: no venue near Bristol
		// The Bristol search left the no-venue toast, which is still the latest toast here.
		assertEquals(foursquare.getString(R.string.Four_Square_No_Venue_error), ShadowToast.getTextOfLatestToast());
		AlertDialog venues = nextDialog();
		assertEquals(1, venues.getListView().getAdapter().getCount()); // the London venues are too far from Croydon
		// A venue row holds its name, a newline, then city, region and country.
		assertEquals("Croydon Clocktower Cafe\nCroydon, England, United Kingdom", row(venues, 0));
		// Choosing the venue checks in; the test waits for the screen to finish and then expects
		// the success toast.
		shadowOf(venues).clickOnItem(0);
		AppTestSupport.waitUntil(foursquare::isFinishing);
		assertEquals(foursquare.getString(R.string.Four_Square_Share_Success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theShareBarShowsTheEnabledNetworksOfAListShorterThanIt() {
		Activity home = AppTestSupport.startHomeScreen();
		// Builds a two-entry list in which only Hyves is enabled and Email is not.
		List<VacancySocialNetworkBean> networks = new ArrayList<VacancySocialNetworkBean>();
		for (String name : Arrays.asList("Email", "Hyves")) {
			VacancySocialNetworkBean network = new VacancySocialNetworkBean();
			network.setSocialName(name);
			network.setEnable(name.equals("Hyves"));
			networks.add(network);
		}
		// The list is replaced in the ConfigFileData singleton before the detail screen opens, so
		// that screen's share bar reflects it.
		ConfigFileData.getInstance().setVacancyShareNetworkList(networks);
		JobDetailActivity detail = openJobDetail(home, "Theatre");

		List<View> buttons = shareButtons(detail);
		// With one enabled entry in a list shorter than the eight slots, exactly one button shows
		// and every other slot stays hidden.
		assertEquals(1, buttons.size());
		// The single visible button is Hyves, whose share page URL carries no job link.
		assertEquals("https://www.hyves.nl/mini", sharePage(detail, buttons.get(0), "ShareWebViewActivity"));
	}
}
