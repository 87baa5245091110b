/*
 * Robolectric tests of the job detail pager. The pager is opened either from a "nurse" search,
 * whose results screen is kept under a controller, or from a hand-built intent carrying a job list
 * and a start position. shownPage finds the page at the pager's current item, and the tests read
 * fields, tap contact links, toggle the favourite star and swipe through it. The viewed-jobs set
 * lives in a static on BaseActivity and is cleared before each test. Because one test stops the
 * replacement server, the server is started again after each test.
 */
package com.midevio.android.MidevioCommon.activities;

import static com.midevio.android.MidevioCommon.activities.BrowseCategoriesTest.rows;
import static com.midevio.android.MidevioCommon.activities.BrowseCategoriesTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import replacementserver.ReplacementServer;

/** J7: the job detail pager opened from the results, its contact intents, the favourite star and the viewed jobs. */
@RunWith(RobolectricTestRunner.class)
public class JobDetailTest {

	@Before
	public void noJobViewedYet() {
		// The viewed set is static, so without this reset jobs viewed in an earlier test would
		// colour rows in this one.
		BaseActivity.setViewedVacancySet(null);
	}

	@After
	public void restartServer() {
		ReplacementServer.start();
	}

	/** The page the pager shows: the one laid out at the current item; null before the layout. */
	static View shownPage(JobDetailActivity detail) {
		// The pager lays out the page for item i at left offset i × width, so with item 2 and a
		// width of 480 the shown page is the child at 960. Before layout no child matches, and the
		// method returns null.
		ViewPager pager = detail.globalViewPager;
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth())
				return pager.getChildAt(i);
		return null;
	}

	static String shown(JobDetailActivity detail, int id) {
		View page = shownPage(detail);
		return page == null ? null : ((TextView) page.findViewById(id)).getText().toString();
	}

	/** Searches the keyword from the home screen; the results screen is kept under control to be stopped and restarted. */
	private static ActivityController<VacancyListActvity> search(String keyword) {
		Activity home = AppTestSupport.startHomeScreen();
		((TextView) home.findViewById(R.id.keyword_autoCompleteTextView)).setText(keyword);
		home.findViewById(R.id.quick_search_Imageview).performClick();
		// A controller is kept here instead of using openNext, so that the results screen can be
		// stopped while the detail is open and restarted afterwards.
		final ActivityController<VacancyListActvity> results = Robolectric.buildActivity(VacancyListActvity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		AppTestSupport.waitUntil(results.get()::isGlobalDataFetchingDone);
		return results;
	}

	private static JobDetailActivity openJob(ActivityController<VacancyListActvity> results, String title) {
		tap(results.get().vacancyListView, title);
		// The results screen is paused and stopped, as it would be while covered by the detail.
		// The main test restarts it later to see the viewed colouring.
		results.pause().stop();
		final JobDetailActivity detail = AppTestSupport.openNext(results.get(), "activities.JobDetailActivity");
		// Both the fetch and a laid-out page are needed before fields can be read.
		AppTestSupport.waitUntil(() -> detail.isGlobalDataFetchingDone() && shownPage(detail) != null);
		return detail;
	}

	@Test
	public void detailSwipesContactsFavouriteAndViewedJobs() {
		ActivityController<VacancyListActvity> results = search("nurse");
		ListView list = results.get().vacancyListView;
		assertEquals(Arrays.asList("Theatre Nurse", "Intensive Care Nurse", "Paediatric Nurse"), rows(list).subList(0, 3));

		final JobDetailActivity detail = openJob(results, "Intensive Care Nurse");
		assertEquals("Intensive Care Nurse", shown(detail, R.id.first_block_JobTitle_textview));
		assertEquals("MED-1001", shown(detail, R.id.job_detail_JobID));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.previous_textview).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.next_textview).getVisibility());

		shownPage(detail).findViewById(R.id.job_detail_Contact_Detail_email_id).performClick();
		// The mail intent is wrapped in a chooser's EXTRA_INTENT.
		Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "emma.clarke@midevio.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		shownPage(detail).findViewById(R.id.job_detail_Contact_Detail_phone).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+44 20 7946 0111", dial.getDataString());

		// Starring stores the job in the provider's favourites at once.
		shownPage(detail).findViewById(R.id.job_detail_favorite_image_view).performClick();
		assertEquals("Intensive Care Nurse", MidevioContentProvider.getFavoriteVacancyList(detail).get(0).getTitle());

		// The test swipes to the third job and back, so the star is tapped again on a page shown
		// anew, and this second tap removes the favourite.
		detail.globalViewPager.setCurrentItem(2);
		AppTestSupport.waitUntil(() -> "Paediatric Nurse".equals(shown(detail, R.id.first_block_JobTitle_textview)));
		detail.globalViewPager.setCurrentItem(1);
		AppTestSupport.waitUntil(() -> "Intensive Care Nurse".equals(shown(detail, R.id.first_block_JobTitle_textview)));
		shownPage(detail).findViewById(R.id.job_detail_favorite_image_view).performClick();
		assertTrue(MidevioContentProvider.getFavoriteVacancyList(detail).isEmpty());

		detail.finish();
		results.restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		int viewed = ConfigFileData.getInstance().getConfigViewedJobBackgroundColor();
		// Child 0 precedes the jobs, so child 1 is Theatre Nurse, which was never shown and has no
		// viewed colour. Children 2 and 3 are Intensive Care Nurse and Paediatric Nurse, both
		// shown in the pager.
		assertFalse(list.getChildAt(1).getBackground() instanceof ColorDrawable);
		assertEquals(viewed, ((ColorDrawable) list.getChildAt(2).getBackground()).getColor());
		assertEquals(viewed, ((ColorDrawable) list.getChildAt(3).getBackground()).getColor());
	}

	/** Opens the detail pager on a list of jobs at its first job, as a list screen does. */
	private static JobDetailActivity openJobs(Activity home, VacancyBean... jobs) {
		// The intent carries the same extras that a list screen sends: the job list under
		// "ParceableList" and the start index under "ItemPosition".
		Intent intent = new Intent(home, JobDetailActivity.class);
		intent.putParcelableArrayListExtra("ParceableList", new ArrayList<VacancyBean>(Arrays.asList(jobs)));
		intent.putExtra("ItemPosition", 0);
		return AppTestSupport.open(intent);
	}

	@Test
	public void openedWithNoJobsTheDetailShowsTheNoResultsPanel() {
		// With no jobs the list extra is empty, and the screen falls back to its no-results panel.
		JobDetailActivity detail = openJobs(AppTestSupport.startHomeScreen());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.no_result_Layout).getVisibility());
	}

	@Test
	public void aJobTheServerDoesNotKnowShowsNoRecordAndIsRemovedFromTheFavourites() {
		Activity home = AppTestSupport.startHomeScreen();
		VacancyBean gone = new VacancyBean("9999", "MED-9999", "Ward Sister", "London - 01/01/2020", "London", "01/01/2020", "", true, false, false);
		// The job is stored as a favourite first, so its removal can be seen once the server does
		// not know it.
		MidevioContentProvider.insertFavoriteVacancy(home, gone);

		final JobDetailActivity detail = openJobs(home, gone);
		AppTestSupport.waitUntil(() -> detail.isGlobalDataFetchingDone() && shownPage(detail) != null);

		assertEquals(View.VISIBLE, shownPage(detail).findViewById(R.id.pager_no_result_Layout).getVisibility());
		// With no record there is nothing to act on, so the title-bar button is not visible.
		assertTrue(detail.getTitleRightButton().getVisibility() != View.VISIBLE);
		assertTrue(MidevioContentProvider.getFavoriteVacancyList(detail).isEmpty());
	}

	@Test
	public void aClosedVacancyShowsNoApplyButtonAlsoWhenSwipedBackTo() {
		Activity home = AppTestSupport.startHomeScreen();
		// Both jobs share a title but differ in id, and the closed one comes first.
		VacancyBean closed = new VacancyBean("1012", "MED-1012", "Intensive Care Nurse", "London - 01/01/2026", "London", "01/01/2026", "", true, false, false);
		VacancyBean open = new VacancyBean("1001", "MED-1001", "Intensive Care Nurse", "London - 01/01/2026", "London", "01/01/2026", "", true, false, false);

		final JobDetailActivity detail = openJobs(home, closed, open);
		AppTestSupport.waitUntil(() -> detail.isGlobalDataFetchingDone() && "MED-1012".equals(shown(detail, R.id.job_detail_JobID)));
		assertEquals(View.GONE, detail.getTitleRightButton().getVisibility());
		// Swiping to the open job must bring the button back, and swiping back must hide it again.
		// This shows that the button follows the current page rather than the page last fetched.
		detail.globalViewPager.setCurrentItem(1);
		AppTestSupport.waitUntil(() -> detail.isGlobalDataFetchingDone() && "MED-1001".equals(shown(detail, R.id.job_detail_JobID)));
		assertEquals(View.VISIBLE, detail.getTitleRightButton().getVisibility());
		detail.globalViewPager.setCurrentItem(0);
		AppTestSupport.waitUntil(() -> "MED-1012".equals(shown(detail, R.id.job_detail_JobID)));
		assertEquals(View.GONE, detail.getTitleRightButton().getVisibility());
	}

	@Test
	public void withTheServerDownTheDetailShowsTheNoConnectionDialogAndKeepsTheFavourite() {
		ActivityController<VacancyListActvity> results = search("nurse");
		ListView list = results.get().vacancyListView;
		// Child 1, Theatre Nurse, is starred while the server is still up.
		list.getChildAt(1).findViewById(R.id.left_image_view).performClick();
		ReplacementServer.stop();

		JobDetailActivity detail = openJob(results, "Theatre Nurse");
		assertEquals(detail.getString(R.string.No_Connection_Error_Message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Unlike the unknown-job case, a failed connection does not remove the favourite.
		assertEquals("Theatre Nurse", MidevioContentProvider.getFavoriteVacancyList(detail).get(0).getTitle());
	}
}
