/*
 * Stores London as the current location, runs a nurse keyword search and opens the refine screen
 * that the results screen starts for a result. The request is kept so the refine screen's result
 * can be handed back through receiveResult. Each test sets filters through list dialogs, the
 * salary dialog, a touch drag and a seek bar. doneAndSearchAgain then closes the refine screen,
 * delivers its result to the results screen, waits for the new fetch and returns the FilterBean
 * sent back. The three fields are set up before every test and shared by the helpers.
 */
package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceBean;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J8: the refine screen opened from the results of a keyword search, around London as the current location. */
@RunWith(RobolectricTestRunner.class)
public class RefineSearchTest {

	private VacancyListActvity results;
	/**
	 * The request the results screen made; its intent opens the refine screen and goes back with
	 * the refine screen's result.
	 */
	private ShadowActivity.IntentForResult request;
	private RefineSearchActivity refine;

	@Before
	public void openRefineFromTheNurseResults() {
		// The last two arguments are London's latitude and longitude as strings.
		LocationBean london = new LocationBean(null, null, "England", "ENG", "Greater London", "London", null, "United Kingdom", "GB",
				"London, United Kingdom", null, "51.5074", "-0.1278");
		// Only a location flagged as current makes the search run around London, giving the 10 km
		// radius seen in the results.
		london.setCurrentLocationFlag(true);
		// Inserted before the home screen starts, so the search it runs already has London.
		MidevioContentProvider.insertIntoLocationTable(RuntimeEnvironment.getApplication(), london);
		Activity home = AppTestSupport.startHomeScreen();
		((AutoCompleteTextView) home.findViewById(R.id.keyword_autoCompleteTextView)).setText("nurse");
		home.findViewById(R.id.quick_search_Imageview).performClick();
		results = AppTestSupport.openNext(home, "activities.VacancyListActvity");
		AppTestSupport.waitUntil(results::isGlobalDataFetchingDone);
		// the nurse jobs within 10 km of London
		assertEquals("2 jobs found", text(results, R.id.title_textview));

		results.findViewById(R.id.change_location_button).performClick();
		request = shadowOf(results).getNextStartedActivityForResult();
		// 3 is the request code the results screen uses for the refine screen.
		assertEquals(3, request.requestCode);
		// Opened from the stored intent, because the screen was started for a result.
		refine = AppTestSupport.open(request.intent);
		AppTestSupport.waitUntil(refine::isGlobalDataFetchingDone);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps a filter row and the choice with this label in the dialog it shows; returns the labels offered. */
	private List<String> choose(int rowId, String label) {
		refine.findViewById(rowId).performClick();
		ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
		ListAdapter adapter = choices.getAdapter();
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// Items that are VacancyReferenceBean are read by their display value, and any other
			// item through toString.
			labels.add(item instanceof VacancyReferenceBean ? ((VacancyReferenceBean) item).getVacancyReferenceDisplayValue() : item.toString());
		}
		shadowOf(choices).performItemClick(labels.indexOf(label));
		return labels;
	}

	/** Fills the salary dialog that is shown and taps OK. */
	private static void enterSalary(String min, String max) {
		// Works on the latest dialog, so the salary dialog must be the last one shown.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.minSalry)).setText(min);
		((EditText) dialog.findViewById(R.id.maxSalry)).setText(max);
		// In this dialog the neutral button is the one that accepts the values.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Idling the main looper runs what the click posted, such as a toast or the dialog shown
		// again, before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Down, move and up at the same instant and at y 1 make one drag from fromX to toX inside the
	 * bar.
	 */
	private static void drag(View bar, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 1, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, 1, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 1, 0));
	}

	/** Done on the refine screen, and its result handed back to the results screen, which searches again. */
	private FilterBean doneAndSearchAgain() {
		refine.findViewById(R.id.btn_title_two).performClick();
		assertTrue(refine.isFinishing());
		// The original request intent is passed so the results screen can match the result to its
		// request code 3.
		shadowOf(results).receiveResult(request.intent, shadowOf(refine).getResultCode(), shadowOf(refine).getResultIntent());
		AppTestSupport.waitUntil(results::isGlobalDataFetchingDone);
		// The filter comes back as a parcelable extra under "refineSearchFilters".
		return shadowOf(refine).getResultIntent().getParcelableExtra("refineSearchFilters");
	}

	private List<String> resultTitles() {
		ViewGroup layout = (ViewGroup) results.findViewById(R.id.job_search_bottom_layout);
		// The job list is taken as the last child of the bottom layout.
		ListView list = (ListView) layout.getChildAt(layout.getChildCount() - 1);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Only VacancyBean items are jobs; any other item in the adapter is left out.
			if (list.getAdapter().getItem(i) instanceof VacancyBean) {
				titles.add(((VacancyBean) list.getAdapter().getItem(i)).getTitle());
			}
		}
		return titles;
	}

	@Test
	public void everyFilterGoesBackToTheResultsWhichSearchAgain() {
		assertEquals(Arrays.asList("All contract types", "Fixed-term", "Locum", "Permanent", "Temporary"),
				choose(R.id.refine_contract_type_textview, "Fixed-term"));
		choose(R.id.refine_posting_date_textview, "Last 7 days");
		// with a keyword, relevance is the first sort order
		assertEquals("Relevance", choose(R.id.sorting_field_textview, "Title (A-Z)").get(0));
		// Sets the education level that comes back below as reference 3.
		choose(R.id.education_field_textview, "Bachelor's degree");
		refine.findViewById(R.id.refine_salary_band_textview).performClick();
		enterSalary("30000", "40000");
		View experience = ((ViewGroup) refine.findViewById(R.id.experience_field_seekbar_layout)).getChildAt(0);
		// Dragging the upper thumb from the right end to the middle lowers the maximum to 5, which
		// is why the label reads 0 - 5.
		drag(experience, experience.getWidth(), experience.getWidth() / 2f);
		SeekBar distance = (SeekBar) refine.findViewById(R.id.distance_field_seekbar);
		distance.setProgress(5);
		// setProgress alone does not call onStopTrackingTouch, which only a touch triggers, so it
		// is called here for the screen to take the new distance.
		shadowOf(distance).getOnSeekBarChangeListener().onStopTrackingTouch(distance);

		assertEquals("Fixed-term", text(refine, R.id.refine_contract_type_textview));
		assertEquals("Last 7 days", text(refine, R.id.refine_posting_date_textview));
		assertEquals("Title (A-Z)", text(refine, R.id.sorting_field_textview));
		assertEquals("Bachelor's degree", text(refine, R.id.education_field_textview));
		assertEquals("30000 to 40000", text(refine, R.id.refine_salary_band_textview));
		assertEquals("Experience (years) : 0 - 5", text(refine, R.id.experience_field_value));
		assertEquals("Distance (km): 5", text(refine, R.id.distance_field_value));

		FilterBean filter = doneAndSearchAgain();

		// These are the reference IDs of the chosen labels: Fixed-term is 2 and Title (A-Z) is 5.
		assertEquals("2", filter.getContractType().getVacancyReferenceID());
		assertEquals("5", filter.getSortingField().getVacancyReferenceID());
		assertEquals("3", filter.getEducationLevel().getVacancyReferenceID());
		assertEquals(5, filter.getMaxExp());
		// The radius is kept as text, so the distance of 5 comes back as "5".
		assertEquals("5", filter.getRadius());
		// Of the two nurse jobs only one meets every filter.
		assertEquals("1 job found", text(results, R.id.title_textview));
		assertEquals(Arrays.asList("Paediatric Nurse"), resultTitles());
	}

	@Test
	public void resetClearsTheFilterAndWithoutKeywordTheSortOrdersLeaveOutRelevance() {
		choose(R.id.refine_contract_type_textview, "Permanent");
		// btn_title_one resets the filter, once the positive button of its confirmation is
		// clicked.
		refine.findViewById(R.id.btn_title_one).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("", text(refine, R.id.keyword_autoCompleteTextView));
		assertEquals("", text(refine, R.id.refine_contract_type_textview));
		// an empty filter has nothing to reset
		assertFalse(refine.findViewById(R.id.btn_title_one).isClickable());
		// The keyword was cleared by the reset, so the first order offered is Newest first, not
		// Relevance.
		assertEquals("Newest first", choose(R.id.sorting_field_textview, "Title (A-Z)").get(0));

		FilterBean filter = doneAndSearchAgain();

		// The contract type chosen before the reset is gone from the filter sent back.
		assertNull(filter.getContractType());
		// every job within 10 km of London, by title
		assertEquals(Arrays.asList("Intensive Care Nurse", "Paediatric Nurse", "Pharmacy Technician"), resultTitles());
	}

	@Test
	public void aSalaryBandIsRefusedWhenEmptyOrWithTheMinimumAboveTheMaximum() {
		refine.findViewById(R.id.refine_salary_band_textview).performClick();
		// Both fields empty are refused with Salary_Message.
		enterSalary("", "");
		assertEquals(refine.getString(R.string.Salary_Message), ShadowToast.getTextOfLatestToast());
		// the dialog is shown again
		enterSalary("50000", "40000");
		// A minimum of 50000 above a maximum of 40000 is refused with its own message.
		assertEquals(refine.getString(R.string.Salary_Limit_Message), ShadowToast.getTextOfLatestToast());

		// After both refusals the dialog is still shown, the row keeps its prompt text and no
		// salary is stored in the filter.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(refine.getString(R.string.refine_search_salary_band_criteria), text(refine, R.id.refine_salary_band_textview));
		assertNull(refine.globalRefineFilterBean.getSalaryBaseRate());
	}
}
