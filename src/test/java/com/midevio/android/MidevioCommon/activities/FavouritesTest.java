/*
 * Robolectric tests of the favourites screen. In the main test, two jobs are starred from a
 * "nurse" search and one news item is inserted through the content provider. The list must then
 * show a "Jobs" section and a "Career news" section, in that order. A tap on a row opens the job
 * pager, the title-bar button builds the favourites mail, and a row's delete icon removes the job
 * after a confirmation dialog. The other tests cover the empty state and a load that is
 * interrupted by the screen being paused, stopped and resumed. openFavourites and rows hold the
 * opening and the row reading that the tests share.
 */
package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.CareerNewsBean;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** J14: the favourite jobs and news, opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	/** Opens the favourites from the home screen and waits for the list. */
	private static FavouriteActivity openFavourites(Activity home) {
		final FavouriteActivity favourites = ApplyTest.openHomeButton(home, "FAVORITES", "activities.FavouriteActivity");
		// The favourites load in the background, so the list is only read once the screen reports
		// that its data fetch is done.
		AppTestSupport.waitUntil(favourites::isGlobalDataFetchingDone);
		return favourites;
	}

	/** The text of each row of the list: a section header, or the title of a favourite. */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Section headers are plain Strings, while favourites are VacancyBean or CareerNewsBean
		// rows, each mapped to its title.
		for (int position = 0; position < list.getCount(); position++) {
			Object item = list.getItemAtPosition(position);
			rows.add(item instanceof VacancyBean ? ((VacancyBean) item).getTitle() : item instanceof CareerNewsBean
					? ((CareerNewsBean) item).getCareerNewsTitle() : (String) item);
			// For bean rows the adapter's view is also built, with a null convertView so that it
			// is always inflated fresh, and its title_text must match the bean. This checks the
			// rendered rows as well as the data.
			if (!(item instanceof String)) {
				TextView title = (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title_text);
				assertEquals(rows.get(position), title.getText().toString());
			}
		}
		return rows;
	}

	@Test
	public void favouritesAreListedOpenedMailedAndDeleted() {
		Activity home = AppTestSupport.startHomeScreen();
		((TextView) home.findViewById(R.id.keyword_autoCompleteTextView)).setText("nurse");
		home.findViewById(R.id.quick_search_Imageview).performClick();
		final VacancyListActvity results = AppTestSupport.openNext(home, "activities.VacancyListActvity");
		// Positions 1 and 2 are read below, so the loop needs at least three rows and an adapter
		// that is already set.
		AppTestSupport.waitUntil(() -> results.vacancyListView.getAdapter() != null && results.vacancyListView.getCount() > 2);
		List<String> ids = new ArrayList<String>();
		// The left image of a result row stars that job. The ids are kept in star order so that
		// the pager and mail checks can use them.
		for (int position = 1; position <= 2; position++) {
			ids.add(((VacancyBean) results.vacancyListView.getItemAtPosition(position)).getId());
			results.vacancyListView.getAdapter().getView(position, null, results.vacancyListView).findViewById(R.id.left_image_view)
					.performClick();
		}
		CareerNewsBean news = new CareerNewsBean();
		news.setCareerNewsTitle("Nurses in demand");
		news.setCareerNewsURL("http://127.0.0.1:8089/pages/news/nurses-in-demand");
		news.setCareerNewsDate("Mon, 07 Dec 2026 09:00:00 +0000");
		// The news favourite is written straight to the provider rather than starred through the
		// news screen.
		MidevioContentProvider.insertIntoCareerNewsTable(home, news);

		FavouriteActivity favourites = openFavourites(home);
		ListView list = (ListView) favourites.findViewById(R.id.common_list_view);
		// The job titles come from the server's results, so they are read back from the favourites
		// list instead of being fixed in the test.
		String first = ((VacancyBean) list.getItemAtPosition(1)).getTitle(), second = ((VacancyBean) list.getItemAtPosition(2)).getTitle();
		assertEquals(Arrays.asList("Jobs", first, second, "Career news", "Nurses in demand"), rows(list));

		// Position 2 is the second starred job. The pager gets a job list plus ItemPosition, and
		// the job at that index must carry the second id.
		list.performItemClick(null, 2, 2);
		Intent open = shadowOf(favourites).getNextStartedActivity();
		assertEquals(JobDetailActivity.class.getName(), open.getComponent().getClassName());
		ArrayList<VacancyBean> jobs = open.getParcelableArrayListExtra("ParceableList");
		assertEquals(ids.get(1), jobs.get(open.getIntExtra("ItemPosition", -1)).getId());

		favourites.getTitleRightButton().performClick();
		AppTestSupport.waitUntil(favourites::isGlobalDataFetchingDone);
		// The started intent is a chooser, and the actual mail intent sits in its EXTRA_INTENT.
		Intent mail = shadowOf(favourites).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(favourites.getString(R.string.Email_Favorites_Subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body lists a job URL per starred id in star order, then the news URL, with each
		// entry followed by a blank line.
		assertEquals("Here are my favourites:\n\nJobs:\n\nhttp://127.0.0.1:8089/pages/job?id=" + ids.get(0)
				+ "\n\nhttp://127.0.0.1:8089/pages/job?id=" + ids.get(1)
				+ "\n\nCareer news:\n\nhttp://127.0.0.1:8089/pages/news/nurses-in-demand\n\n\n", mail.getStringExtra(Intent.EXTRA_TEXT));

		// The right image of row 1, the first job, asks to delete it. The confirmation's positive
		// button deletes it.
		list.getAdapter().getView(1, null, list).findViewById(R.id.right_image_view).performClick();
		AlertDialog confirm = ApplyTest.nextDialog(null);
		assertEquals(favourites.getString(R.string.Favorite_Job_Remove_Text), shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work that the dialog posted. The screen then refetches,
		// and only the second job is left under "Jobs".
		shadowOf(Looper.getMainLooper()).idle();
		AppTestSupport.waitUntil(favourites::isGlobalDataFetchingDone);
		assertEquals(Arrays.asList("Jobs", second, "Career news", "Nurses in demand"), rows(list));
	}

	@Test
	public void withoutFavouritesTheListSaysSoAndTheMailButtonIsOff() {
		// A fresh install has no favourites.
		FavouriteActivity favourites = openFavourites(AppTestSupport.startHomeScreen());

		ListView list = (ListView) favourites.findViewById(R.id.common_list_view);
		assertEquals(Arrays.asList("No favourite jobs"), rows(list));
		// With nothing to mail, the title-bar button is not clickable and no activity has been
		// started.
		assertFalse(favourites.getTitleRightButton().isClickable());
		assertNull(shadowOf(favourites).getNextStartedActivity());
	}

	@Test
	public void leftWhileTheyLoadTheFavouritesLoadAgainOnReturn() {
		Activity home = AppTestSupport.startHomeScreen();
		// AsyncTask background work is held in this executor, so the load is still pending while
		// the screen goes through its lifecycle.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		HomeScreenTest.clickHomeButton(home, "FAVORITES");
		// The activity is built from the home screen's intent by hand, so that the controller can
		// drive pause, stop, restart and resume.
		ActivityController<FavouriteActivity> favourites = Robolectric.buildActivity(FavouriteActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();

		favourites.pause().stop().restart().resume();
		// Only after the lifecycle cycle are the queued tasks run, and the main looper delivers
		// their results. The list must still end up with its empty-state row.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("No favourite jobs"), rows((ListView) favourites.get().findViewById(R.id.common_list_view)));
	}
}
