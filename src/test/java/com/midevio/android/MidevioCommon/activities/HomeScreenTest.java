/*
 * Robolectric tests of the home screen. GRID maps the config's home-button order to view ids.
 * clickHomeButton and searchWithTheKeyboard are package-level helpers that other screen tests
 * reuse. The first test checks that the home buttons, links and quick search start their screens,
 * and that an empty keyword is rejected with a toast. The last test stores a previous search
 * before start-up and checks both answers to the redo prompt: accepting reruns that search, while
 * declining leaves a keyword-only filter for the next quick search.
 */
package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.HomeScreenButtonBean;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J3: the home screen's buttons, quick keyword search and redo-last-search prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Index i holds the view of the i-th home button in the configuration, so exactly six buttons
	 * are covered.
	 */
	private static final int[] GRID = { R.id.button_one, R.id.button_two, R.id.button_three, R.id.button_four,
			R.id.button_five, R.id.button_six };

	/** Types "nurse" in the screen's keyword bar and presses the keyboard's search action, which must open the results. */
	static void searchWithTheKeyboard(Activity screen) {
		TextView keyword = (TextView) screen.findViewById(R.id.keyword_autoCompleteTextView);
		keyword.setText("nurse");
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppTestSupport.waitUntil(() -> true);
		// The returned screen is not used; the call stands as the check that the results screen
		// was started.
		AppTestSupport.openNext(screen, "activities.VacancyListActvity");
	}

	/** Taps the home grid button that the config names {@code name}. */
	static void clickHomeButton(Activity home, String name) {
		List<HomeScreenButtonBean> buttons = ConfigFileData.getInstance().getHomePageButtonsList();
		// The configuration must list at least six buttons, or get throws. Each of the first six
		// whose name matches is clicked, and if no name matches nothing is clicked.
		for (int index = 0; index < GRID.length; index++) {
			if (buttons.get(index).getButtonName().equals(name)) {
				home.findViewById(GRID[index]).performClick();
			}
		}
	}

	@Test
	public void buttonsAndQuickSearchOpenTheirScreens() {
		Activity home = AppTestSupport.startHomeScreen();

		clickHomeButton(home, "SETTINGS");
		// getNextStartedActivity removes the intent it returns, so each assert sees only the
		// screen started by the click just before it.
		assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.bottom_left_button).performClick();
		assertEquals(CareerNewsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.btn_change_location).performClick();
		assertEquals(UserLocationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.txtview_setting_visit_us).performClick();
		assertEquals("http://127.0.0.1:8089/pages/visit-us", shadowOf(home).getNextStartedActivity().getDataString());

		home.findViewById(R.id.quick_search_Imageview).performClick();
		// With an empty keyword nothing is started and the invalid-criteria toast is shown.
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(home.getString(R.string.Invalid_Search_Criteria), ShadowToast.getTextOfLatestToast());

		((TextView) home.findViewById(R.id.keyword_autoCompleteTextView)).setText("nurse");
		home.findViewById(R.id.quick_search_Imageview).performClick();
		Intent results = shadowOf(home).getNextStartedActivity();
		assertEquals(VacancyListActvity.class.getName(), results.getComponent().getClassName());
		// The search criteria travel as a FilterBean under "refineSearchFilters".
		assertEquals("nurse", ((FilterBean) results.getParcelableExtra("refineSearchFilters")).getKeyword());
	}

	@Test
	public void theKeyboardsSearchActionOpensTheResults() {
		searchWithTheKeyboard(AppTestSupport.startHomeScreen());
	}

	@Test
	public void aStoredLastSearchIsOfferedAgain() {
		FilterBean last = new FilterBean();
		last.setKeyword("midwife");
		last.setCategory(new VacancyReferenceBean("11", "Intensive care"));
		// The filter is stored before the home screen starts, because the prompt is shown at
		// start-up.
		Utils.saveLastVacancySearchFilter(RuntimeEnvironment.getApplication(), last);
		Activity home = AppTestSupport.startHomeScreen();

		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals(home.getString(R.string.Job_Search_Redo_Last_Search_Prompt_Title), shadowOf(prompt).getTitle().toString());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work posted by the button click before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent results = shadowOf(home).getNextStartedActivity();
		assertEquals(VacancyListActvity.class.getName(), results.getComponent().getClassName());
		assertEquals("midwife", ((FilterBean) results.getParcelableExtra("refineSearchFilters")).getKeyword());

		// declined, the last search leaves nothing behind: a quick search looks for its keyword only
		ShadowAlertDialog.reset();
		home = AppTestSupport.startHomeScreen();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((TextView) home.findViewById(R.id.keyword_autoCompleteTextView)).setText("nurse");
		home.findViewById(R.id.quick_search_Imageview).performClick();
		FilterBean quick = shadowOf(home).getNextStartedActivity().getParcelableExtra("refineSearchFilters");
		assertEquals("nurse", quick.getKeyword());
		// The declined search's category is not carried into the new filter.
		assertNull(quick.getCategory());
	}
}
