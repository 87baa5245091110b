/*
 * Saves searches from the results screen and from the add form, then checks how the saved-search
 * screen lists, modifies, runs and deletes them, and when it refuses one. The saved-search screen
 * is built with an ActivityController, so back can take it through pause, stop, restart and resume
 * as when a screen it opened closes. Its rows are then read again from the adapter. Every screen
 * goes through loaded, which waits on isGlobalDataFetchingDone. Dialogs are reached through
 * ShadowAlertDialog.getLatestAlertDialog, and saveDialog compares the latest dialog before and
 * after the tap to tell when none was shown.
 */
package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.SaveSearchBean;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceBean;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J15: searches saved from the results or in the saved-search form, listed, modified, run and deleted. */
@RunWith(RobolectricTestRunner.class)
public class SavedSearchTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Runs the keyword search of the home screen and returns the results once they are in. */
	private static VacancyListActvity search(Activity home, String keyword) {
		((TextView) home.findViewById(R.id.keyword_autoCompleteTextView)).setText(keyword);
		home.findViewById(R.id.quick_search_Imageview).performClick();
		return loaded(AppTestSupport.openNext(home, "activities.VacancyListActvity"));
	}

	/**
	 * Generic, so each screen comes back with its own type after the wait.
	 */
	private static <T extends BaseActivity> T loaded(final T screen) {
		AppTestSupport.waitUntil(screen::isGlobalDataFetchingDone);
		return screen;
	}

	/** Taps the save button of the results and returns the name dialog, or null when none was shown. */
	private static AlertDialog saveDialog(Activity results) {
		// Kept so that a dialog left over from an earlier step is not taken for a new one; the two
		// are compared by identity.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		results.findViewById(R.id.saved_search_button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == before ? null : dialog;
	}

	private static void save(AlertDialog dialog, String name) {
		((EditText) dialog.findViewById(R.id.save_search_edit_view)).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitUntil(() -> true);
	}

	/** Opens the location screen that {@code from} started, finds the place and confirms it. */
	private static Activity chooseLocation(Activity from, String place) {
		// The location screen has to finish loading before a place is typed in it.
		Activity location = loaded((BaseActivity) AppTestSupport.openNext(from, "activities.UserLocationActivity"));
		((TextView) location.findViewById(R.id.keyword_autoCompleteTextView)).setText(place);
		location.findViewById(R.id.quick_search_Imageview).performClick();
		// The place lookup is waited for before btn_title_two confirms the place found.
		loaded((BaseActivity) location).findViewById(R.id.btn_title_two).performClick();
		// Returned so the caller can read its result code and result intent.
		return location;
	}

	private static ActivityController<SavedSearchActivity> openSavedSearches(Activity home) {
		HomeScreenTest.clickHomeButton(home, "SAVED_SEARCH");
		Intent intent = shadowOf(home).getNextStartedActivity();
		// Built from the started intent through a controller rather than openNext, so that back
		// can drive its lifecycle later.
		ActivityController<SavedSearchActivity> screen = Robolectric.buildActivity(SavedSearchActivity.class, intent).setup();
		loaded(screen.get());
		return screen;
	}

	/** Shows the saved-search screen again after a screen it opened closed. */
	private static SavedSearchActivity back(ActivityController<SavedSearchActivity> screen) {
		// The same steps the screen goes through when a screen it started closes, so it loads its
		// list again.
		screen.pause().stop().restart().resume();
		return loaded(screen.get());
	}

	private static View row(SavedSearchActivity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.common_list_view);
		// getView with no view to reuse builds the row from the adapter, without waiting for the
		// list to lay out.
		return list.getAdapter().getView(position, null, list);
	}

	private static String criteria(View row) {
		// Title and detail are joined by a line break to match the expected strings.
		return ((TextView) row.findViewById(R.id.title_text)).getText() + "\n" + ((TextView) row.findViewById(R.id.detail_text)).getText();
	}

	/**
	 * Picks the item at this position in the dialog's list, not by its label.
	 */
	private static void choose(Activity form, int field, int item) {
		form.findViewById(field).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void aSearchSavedFromTheResultsIsListedModifiedRunAndDeleted() {
		Activity home = AppTestSupport.startHomeScreen();
		// the results of a category, opened as the category screen opens them
		Intent category = new Intent(home, VacancyListActvity.class);
		// The same extras the category screen puts on its intent: a reference with ID 30 named
		// Pharmacy and an empty keyword.
		category.putExtra("category", new VacancyReferenceBean("30", "Pharmacy"));
		category.putExtra("SearchKeyword", "");
		Activity results = loaded((VacancyListActvity) AppTestSupport.open(category));
		assertEquals("2 jobs found", text(results, R.id.title_textview));
		save(saveDialog(results), "Pharmacy jobs");
		assertEquals(home.getString(R.string.Job_Listings_Saved_search_confirmed_msg), ShadowToast.getTextOfLatestToast());

		ActivityController<SavedSearchActivity> screen = openSavedSearches(home);
		// Besides its name the row lists the category, the default sort order and the default
		// experience range.
		assertEquals("Pharmacy jobs\nCategory: Pharmacy\nSort by : Newest first\nExperience (years) : 0 - 10+", criteria(row(screen.get(), 0)));

		// right_image_view2 on a row opens the form that modifies that saved search.
		row(screen.get(), 0).findViewById(R.id.right_image_view2).performClick();
		Activity form = loaded((AddSavedSearchActivity) AppTestSupport.openNext(screen.get(), "activities.AddSavedSearchActivity"));
		assertEquals(form.getString(R.string.Saved_Search_Modify_Title_Text), text(form, R.id.title_text));
		assertEquals("Pharmacy", text(form, R.id.refine_search_category));
		// Position 4 of the contract types is Temporary, as the modified row shows below.
		choose(form, R.id.refine_contract_type_textview, 4);
		form.findViewById(R.id.btn_title_two).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The form closes only after the positive button of its confirmation.
		AppTestSupport.waitUntil(form::isFinishing);

		SavedSearchActivity list = back(screen);
		// Still one row: the search was changed in place, not added.
		assertEquals(1, ((ListView) list.findViewById(R.id.common_list_view)).getCount());
		assertEquals("Pharmacy jobs\nCategory: Pharmacy\nContract type: Temporary\nSort by : Newest first\nExperience (years) : 0 - 10+",
				criteria(row(list, 0)));
		// Tapping a row runs its search again, and with Temporary added one job is left.
		shadowOf((ListView) list.findViewById(R.id.common_list_view)).performItemClick(0);
		Activity rerun = loaded((VacancyListActvity) AppTestSupport.openNext(list, "activities.VacancyListActvity"));
		assertEquals("1 job found", text(rerun, R.id.title_textview));

		// right_image_view deletes the row once its confirmation is accepted.
		row(list, 0).findViewById(R.id.right_image_view).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The deletion reloads the list, so the screen is waited on again.
		loaded(list);
		assertEquals(0, ((ListView) list.findViewById(R.id.common_list_view)).getCount());
		assertEquals(0, MidevioContentProvider.getSavedSearchCount(list));
	}

	@Test
	public void theFormAddsASearchWithEveryCriterion() {
		Activity home = AppTestSupport.startHomeScreen();
		ActivityController<SavedSearchActivity> screen = openSavedSearches(home);
		// An empty list announces itself with a toast when the screen opens.
		assertEquals(home.getString(R.string.Saved_Search_Empty_Msg), ShadowToast.getTextOfLatestToast());
		screen.get().findViewById(R.id.btn_title_two).performClick();
		Activity form = loaded((AddSavedSearchActivity) AppTestSupport.openNext(screen.get(), "activities.AddSavedSearchActivity"));
		assertEquals(form.getString(R.string.Saved_Search_Add_Title_Text), text(form, R.id.title_text));

		((TextView) form.findViewById(R.id.keyword_autoCompleteTextView)).setText("nurse");
		// Positions 1, 3 and 5 give Fixed-term, Last 7 days and Title (A-Z), as the joined texts
		// below show.
		choose(form, R.id.refine_contract_type_textview, 1);
		choose(form, R.id.refine_posting_date_textview, 3);
		choose(form, R.id.sorting_field_textview, 5);
		form.findViewById(R.id.generic_location_layout).performClick();
		// Peeked, not taken, so chooseLocation can still open the location screen from the same
		// start.
		Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
		Activity location = chooseLocation(form, "London");
		// The location screen's result is handed to the form as if it had returned.
		shadowOf(form).receiveResult(request, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
		SeekBar distance = (SeekBar) form.findViewById(R.id.distance_field_seekbar);
		distance.setProgress(30);
		// As in the refine screen, only onStopTrackingTouch makes the form take the new distance.
		shadowOf(distance).getOnSeekBarChangeListener().onStopTrackingTouch(distance);
		assertEquals("Fixed-term|Last 7 days|Title (A-Z)|London, United Kingdom|Distance (km): 30",
				text(form, R.id.refine_contract_type_textview) + "|" + text(form, R.id.refine_posting_date_textview) + "|"
						+ text(form, R.id.sorting_field_textview) + "|" + text(form, R.id.generic_location_text_view) + "|"
						+ text(form, R.id.distance_field_value));
		form.findViewById(R.id.btn_title_two).performClick();
		// The form's save shows the same name dialog as the results screen.
		save(ShadowAlertDialog.getLatestAlertDialog(), "Nurses in London");
		AppTestSupport.waitUntil(form::isFinishing);

		SavedSearchActivity list = back(screen);
		// Every criterion chosen in the form appears in the row, the radius as 30.
		assertEquals("Nurses in London\nKeyword : nurse\nLocation: London, United Kingdom\nContract type: Fixed-term\n"
				+ "Sort by : Title (A-Z)\nPosted : Last 7 days\nRadius : 30\nExperience (years) : 0 - 10+", criteria(row(list, 0)));
		shadowOf((ListView) list.findViewById(R.id.common_list_view)).performItemClick(0);
		Activity rerun = loaded((VacancyListActvity) AppTestSupport.openNext(list, "activities.VacancyListActvity"));
		assertEquals("1 job found", text(rerun, R.id.title_textview));
	}

	@Test
	public void theFormTakesASalaryBandBeyondTheIntRange() {
		Activity home = AppTestSupport.startHomeScreen();
		ActivityController<SavedSearchActivity> screen = openSavedSearches(home);
		screen.get().findViewById(R.id.btn_title_two).performClick();
		Activity form = loaded((AddSavedSearchActivity) AppTestSupport.openNext(screen.get(), "activities.AddSavedSearchActivity"));
		form.findViewById(R.id.refine_salary_band_textview).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.minSalry)).setText("3000000000");
		((EditText) dialog.findViewById(R.id.maxSalry)).setText("4000000000");
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		AppTestSupport.waitUntil(() -> true);
		// The band is shown exactly as typed, with no overflow.
		assertEquals("3000000000 to 4000000000", text(form, R.id.refine_salary_band_textview));
	}

	@Test
	public void anEmptyNameASameNameAndTheSameCriteriaAreRefused() {
		Activity home = AppTestSupport.startHomeScreen();
		// London becomes the location from the home screen, and the home screen is opened again so
		// it uses that location.
		home.findViewById(R.id.btn_change_location).performClick();
		chooseLocation(home, "London");
		home = AppTestSupport.open(new Intent(home, HomeScreenActivity.class));

		Activity results = search(home, "nurse");
		// A name of only spaces is refused with Global_user_input, and nothing is saved.
		save(saveDialog(results), "  ");
		assertEquals(home.getString(R.string.Global_user_input), ShadowToast.getTextOfLatestToast());
		// The next save on the same results opens a fresh dialog and stores the search.
		save(saveDialog(results), "London nurses");
		assertEquals(1, MidevioContentProvider.getSavedSearchCount(home));

		// the same criteria, with the location of the geocoder, under another name
		assertNull(saveDialog(search(home, "nurse")));
		assertEquals(home.getString(R.string.Job_Listings_Saved_search_exist_msg), ShadowToast.getTextOfLatestToast());
		// New criteria under a name already taken are refused as well, so the count stays 1.
		save(saveDialog(search(home, "pharmacist")), "London nurses");
		assertEquals(home.getString(R.string.Job_Listings_Saved_search_already_exist_text), ShadowToast.getTextOfLatestToast());
		assertEquals(1, MidevioContentProvider.getSavedSearchCount(home));
	}

	@Test
	public void noSearchIsSavedOrAddedPastTheConfiguredLimit() {
		Activity home = AppTestSupport.startHomeScreen();
		// Fills the table straight through the provider up to the configured limit, each search
		// with its own keyword and title.
		for (int index = 0; index < ConfigFileData.getInstance().getSavedSearchLimit(); index++) {
			FilterBean filter = new FilterBean();
			filter.setKeyword("keyword" + index);
			SaveSearchBean saved = new SaveSearchBean(filter);
			saved.setSearchTitle("search " + index);
			MidevioContentProvider.insertIntoSavedSearchTable(home, saved);
		}

		// At the limit the results screen opens no name dialog.
		assertNull(saveDialog(search(home, "nurse")));
		assertEquals(home.getString(R.string.Job_Listings_Saved_search_reached_limit_text), ShadowToast.getTextOfLatestToast());
		SavedSearchActivity list = openSavedSearches(home).get();
		list.findViewById(R.id.btn_title_two).performClick();
		// The add button of the saved-search screen starts no form, and only the limit toast is
		// shown.
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals(home.getString(R.string.Job_Listings_Saved_search_reached_limit_text), ShadowToast.getTextOfLatestToast());
		// The list still holds exactly the searches inserted, no more.
		assertEquals(ConfigFileData.getInstance().getSavedSearchLimit(), ((ListView) list.findViewById(R.id.common_list_view)).getCount());
	}
}
