/*
 * Parses res/raw/app_configuration.xml with ConfigFileParser into the ConfigFileData singleton and
 * checks what lands there. It covers the home screen buttons in file order, the share networks
 * with their enable flags, the per-country social links, the title colour, page size, radius
 * count, GPS timeout and keyword suggestion URL. A single parse feeds every assertion of the one
 * test.
 */
package com.midevio.android.MidevioCommon.xmlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.HomeScreenButtonBean;
import com.midevio.android.MidevioCommon.beans.SocialNetworkDetailBean;
import com.midevio.android.MidevioCommon.beans.VacancySocialNetworkBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's res/raw/app_configuration.xml, read the way SplashActivity reads it, fills ConfigFileData. */
@RunWith(RobolectricTestRunner.class)
public class ConfigFileParserTest {

	@Test
	public void appConfigurationFillsConfigFileData() {
		// The parser returns nothing; it fills the shared ConfigFileData instance, which is read
		// through getInstance afterwards.
		new ConfigFileParser().startAppConfigParsing(RuntimeEnvironment.getApplication());
		ConfigFileData config = ConfigFileData.getInstance();

		List<String> buttons = new ArrayList<String>();
		for (HomeScreenButtonBean button : config.getHomePageButtonsList()) {
			buttons.add(button.getButtonName());
		}
		// The button names keep the order they have in the file.
		assertEquals(Arrays.asList("JOB_SEARCH", "FAVORITES", "SAVED_SEARCH", "BRANCH_LOCATOR", "FOLLOW_US", "SETTINGS"), buttons);
		assertEquals("left", config.getHomePageBottomButtonsList().get(0).getGravity());
		assertEquals("HomeScreen_Bottom_Videos", config.getHomePageBottomButtonsList().get(1).getName());

		List<String> networks = new ArrayList<String>();
		for (VacancySocialNetworkBean network : config.getVacancyShareNetworkList()) {
			networks.add(network.getSocialName());
		}
		assertEquals(Arrays.asList("Email", "Facebook", "Twitter", "LinkedIn", "Google+", "Xing", "Viadeo", "Foursquare", "Hyves"), networks);
		// The ninth network stays in the list while disabled, whereas disabled country links are
		// left out below.
		assertFalse(config.getVacancyShareNetworkList().get(8).isEnable());

		// one list per country, disabled links left out, description keys turned into their text
		List<List<SocialNetworkDetailBean>> countries = config.getmGlobalCountryData();
		assertEquals(2, countries.size());
		// The first country keeps three links once its disabled ones are removed.
		assertEquals(3, countries.get(0).size());
		assertEquals("UK", countries.get(0).get(2).getCountry());
		assertEquals("Connect with us on LinkedIn", countries.get(0).get(2).getDescription());
		// The logo name is resolved to a drawable resource id.
		assertEquals(R.drawable.logo_linkedin, countries.get(0).get(2).getLogoImage());
		assertEquals("France", countries.get(1).get(1).getCountry());
		assertEquals("http://127.0.0.1:8089/pages/viadeo.com/midevio-fr", countries.get(1).get(1).getUrl());

		// The colour text is stored as an int colour, so the expected value goes through
		// Color.parseColor too.
		assertEquals(Color.parseColor("#1F4E79"), config.getConfigTitleTextBackgroundColor());
		assertEquals(10, config.getPageSizeVal());
		assertEquals(10, config.getLOCATION_SPECIFIC_RADIUS_COUNT_VAR());
		// The GPS timeout is held as a long, hence 30000L.
		assertEquals(30000L, config.getConfigGpsLocTimeOut());
		// The URL keeps its ##keyword## and ##clientid## placeholders, to be filled in when it is
		// used.
		assertEquals("http://127.0.0.1:8089/suggest?keyword=##keyword##&clientid=##clientid##", config.getKeywordSuggestionURL());
	}
}
