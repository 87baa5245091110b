/*
 * Robolectric tests of the Follow us screen, which is opened through the fifth button of the home
 * grid. In portrait it lists each country's header followed by that country's enabled networks. A
 * tap opens the in-app browser on the network's URL, with the network name as the title. The
 * landscape test edits the shared ConfigFileData singleton before opening the screen and expects
 * the networks as a gallery.
 */
package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.SocialNetworkDetailBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J20: the social networks of the configuration per country, opened from the home screen's Follow us button. */
@RunWith(RobolectricTestRunner.class)
public class FollowUsTest {

	/** Starts the app and opens Follow us with the home screen's fifth grid button (display order 5 in the configuration). */
	private static FollowUsActivity openFollowUs(Activity home) {
		// The grid is read row by row, left to right, so index 4 is the fifth button in display
		// order.
		List<View> buttons = new ArrayList<View>();
		TableLayout grid = (TableLayout) home.findViewById(R.id.home_table_layout);
		for (int row = 0; row < grid.getChildCount(); row++) {
			TableRow tableRow = (TableRow) grid.getChildAt(row);
			for (int column = 0; column < tableRow.getChildCount(); column++) {
				buttons.add(tableRow.getChildAt(column));
			}
		}
		buttons.get(4).performClick();
		return AppTestSupport.openNext(home, "activities.FollowUsActivity");
	}

	@Test
	public void portraitListsTheEnabledNetworksPerCountryAndATapOpensTheLink() {
		FollowUsActivity followUs = openFollowUs(AppTestSupport.startHomeScreen());

		LinearLayout layout = (LinearLayout) followUs.findViewById(R.id.follow_us_linearlayout);
		// The network list is the last child of the screen's layout.
		ListView list = (ListView) layout.getChildAt(layout.getChildCount() - 1);
		ListAdapter adapter = list.getAdapter();
		List<String> shown = new ArrayList<String>();
		for (int position = 0; position < adapter.getCount(); position++) {
			View row = adapter.getView(position, null, list);
			// Country headers are plain TextViews, while network rows hold their text in
			// displayed_text.
			shown.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.displayed_text))).getText().toString());
		}
		// YouTube is disabled in the configuration
		assertEquals(Arrays.asList("Midevio UK", "Like us on Facebook", "Follow us on Twitter", "Connect with us on LinkedIn",
				"Midevio France", "Rejoignez-nous sur Facebook", "Suivez-nous sur Viadeo"), shown);

		// Position 6 is the last entry, "Suivez-nous sur Viadeo", so the page loads the France
		// Viadeo URL and shows "Viadeo" as its title.
		shadowOf(list).performItemClick(6);
		MidevioWebViewActivity page = AppTestSupport.openNext(followUs, "activities.MidevioWebViewActivity");
		assertEquals("http://127.0.0.1:8089/pages/viadeo.com/midevio-fr", shadowOf(page.mWebView).getLastLoadedUrl());
		assertEquals("Viadeo", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-xlarge-land")
	public void landscapeOnALargeScreenShowsACountryOfFiveNetworksAsAGallery() {
		Activity home = AppTestSupport.startHomeScreen();
		// first a country whose links are all disabled: the parser keeps it without links
		ConfigFileData.getInstance().getmGlobalCountryData().add(0, new ArrayList<SocialNetworkDetailBean>());
		// After the insert, the UK list is at index 1.
		List<SocialNetworkDetailBean> uk = ConfigFileData.getInstance().getmGlobalCountryData().get(1);
		// Both networks are enabled. The three enabled UK networks shown in portrait plus these
		// two give the gallery its five items.
		for (String name : new String[] { "Xing", "Viadeo" }) {
			SocialNetworkDetailBean network = new SocialNetworkDetailBean();
			network.setCountry("UK");
			network.setName(name);
			network.setEnabledFlag(true);
			network.setDescription(name + " UK");
			network.setUrl("http://127.0.0.1:8089/pages/" + name.toLowerCase() + ".com/midevio-uk");
			network.setLogoName("logo_viadeo");
			uk.add(network);
		}
		FollowUsActivity followUs = openFollowUs(home);

		Gallery gallery = (Gallery) followUs.findViewById(601);
		assertEquals(5, gallery.getAdapter().getCount());
		assertEquals("Midevio UK", ((TextView) followUs.findViewById(101)).getText().toString());
		assertEquals("Midevio France", ((TextView) followUs.findViewById(102)).getText().toString());

		// The gallery runs Facebook, Twitter, LinkedIn, Xing, Viadeo, so position 3 is the Xing
		// entry added above.
		gallery.performItemClick(null, 3, 3);
		MidevioWebViewActivity page = AppTestSupport.openNext(followUs, "activities.MidevioWebViewActivity");
		assertEquals("http://127.0.0.1:8089/pages/xing.com/midevio-uk", shadowOf(page.mWebView).getLastLoadedUrl());
	}
}
