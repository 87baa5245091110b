package com.midevio.android.MidevioCommon.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.NotificationAlertTheme;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.beans.SaveSearchBean;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceBean;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Helpers shared by the screens, adapters and parsers: validation, preferences
 * (keyword/location history, credentials, last search, share link), resource
 * lists, dates, dialogs, the apply result and the global search directory.
 * The singleton holds the per-process state (credentials, service URLs).
 */
public class Utils {

	/** Sort order; its ordinal is sent as "SortOrder". */
	public enum SortOrder {
		/**
		 * The ordinal is the value sent, so new constants must go at the end.
		 */
		ASCENDING, DESCENDING
	}

	/** Sort field; its ordinal is sent as "FieldIndexId". */
	public enum SortingField {
		/**
		 * The ordinal is the value sent, so reordering changes what the server receives.
		 */
		Relevancy, PostingStartDate, ContractType, Title
	}

	/** Day count of each entry of R.array.posting_date_array (index 0 = any date). */
	private static final int[] POSTING_DATE_DAYS = { 0, 1, 3, 7, 14, MidevioConstants.DAYS_OF_MONTH };
	/**
	 * Credentials are encoded to Base64 and decoded back with this charset.
	 */
	private static final Charset UTF8 = Charset.forName(MidevioConstants.CHAR_SET_UTF);
	private static Utils instance;

	private String emailUsername = "";
	private String emailPassword = "";
	private boolean userCredentialWrong = false;
	private boolean exitFlag = false;
	private String deviceLanguage = Locale.getDefault().getLanguage();
	/**
	 * Replaced as a whole by hitGlobalSearchDirectory. Until the first successful read it is
	 * empty, so the service URL getters return null.
	 */
	private HashMap<String, String> serviceUrls = new HashMap<String, String>();

	/**
	 * Returns the single instance.
	 */
	public static synchronized Utils getInstance() {
		// Synchronized so that two threads calling at once cannot create two instances.
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	/**
	 * Tells whether a string holds some text (not null, not blank, not "null").
	 */
	public static boolean isValidString(String value) {
		return value != null && value.trim().length() > 0 && !MidevioConstants.DEFAULT_NULL.equalsIgnoreCase(value.trim());
	}

	/**
	 * Tells whether a string is valid and holds at least one letter or digit.
	 */
	public static boolean isValidWord(String value) {
		if (isValidString(value)) {
			for (int index = 0; index < value.length(); index++) {
				if (Character.isLetterOrDigit(value.charAt(index))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Compares two strings; two strings without text are equal.
	 */
	public static boolean compareStrings(String first, String second) {
		// Null, blank and DEFAULT_NULL text all equal each other. Other strings must match exactly
		// with case, so "a" and "A" differ.
		return (!isValidString(first) && !isValidString(second)) || (first != null && first.equals(second));
	}

	/**
	 * Appends a valid text to the builder, preceded by the separator when the builder is not empty.
	 */
	public static void addStringBefore(StringBuilder builder, String separator, String text) {
		if (isValidString(text)) {
			if (builder.length() > 0) {
				builder.append(separator);
			}
			builder.append(text);
		}
	}

	/**
	 * Tells whether the list holds the value, ignoring case and surrounding blanks.
	 */
	public static boolean containsCaseInsensitive(String value, List<String> list) {
		for (String item : list) {
			// A null entry or a null value never matches.
			if (item != null && value != null && item.trim().equalsIgnoreCase(value.trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the string value of a key, or null when the key is missing or null.
	 */
	public static String getValidJSONString(JSONObject object, String key) throws JSONException {
		return object.isNull(key) ? null : object.getString(key);
	}

	/**
	 * Reads a whole stream with the given charset.
	 */
	public static String convertInputStreamToString(InputStream stream, String charset) throws IOException {
		Reader reader = new InputStreamReader(stream, charset);
		StringBuilder text = new StringBuilder();
		char[] buffer = new char[4096];
		// Reads until read returns -1, appending only the chars each call filled. The stream is
		// read to the end but not closed here; the caller keeps it.
		for (int count; (count = reader.read(buffer)) != -1;) {
			text.append(buffer, 0, count);
		}
		return text.toString();
	}

	/**
	 * Logs an exception under the given tag.
	 */
	public static void printExceptionStack(String tag, Exception exception) {
		// getMessage can be null; String.valueOf turns it into text so Log.e always gets a
		// message.
		Log.e(tag != null ? tag : MidevioConstants.TAG, String.valueOf(exception.getMessage()), exception);
	}

	/**
	 * Tells whether the device has a connected network.
	 */
	public static boolean checkNetworkConnectivity(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/**
	 * Shows a short toast with a string resource.
	 */
	public static void showMidevioToast(Context context, int messageId) {
		Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows a short toast with a text.
	 */
	public static void showMidevioToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows an alert with one OK button; when finishActivity is true the activity finishes on OK.
	 */
	public static void showAlertDialog(final Activity activity, String title, String message, final boolean finishActivity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.Alert_OK, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (finishActivity) {
					activity.finish();
				}
			}
		});
		builder.create().show();
	}

	/**
	 * Shows the no-connection alert after a request that timed out.
	 */
	public static void showNoConnectionAlertDialog(Activity activity) {
		showAlertDialog(activity, null, activity.getString(R.string.No_Connection_Error_Message), false);
	}

	/**
	 * Hides the soft keyboard opened for the given view.
	 */
	public static void hideSoftKeyboard(Activity activity, InputMethodManager inputMethodManager, View view) {
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Locks phones in portrait; tablets follow the sensor.
	 */
	public static void setOrientaion(Activity activity) {
		activity.setRequestedOrientation(getInstance().isLargeScreenDevice() ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Turns the change-location button of the search bar into the Refine button and returns it.
	 */
	public static TextView setRefineSearchButton(Activity activity) {
		TextView refineButton = (TextView) activity.findViewById(R.id.change_location_button);
		refineButton.setText(R.string.Global_Refine);
		refineButton.setVisibility(View.VISIBLE);
		refineButton.setClickable(true);
		return refineButton;
	}

	/**
	 * Returns the adapter of the saved job keywords.
	 */
	public static ArrayAdapter<String> getJobKeywordSuggestionAdapter(Context context) {
		return new ArrayAdapter<String>(context, R.layout.keyword_suggestion_item, getHistory(context,
				MidevioConstants.JOB_SEARCH_HISTORY_PREFERENCE, MidevioConstants.JOB_SEARCH_HISTORY_STRING));
	}

	/**
	 * Returns the adapter of the saved location keywords.
	 */
	public static ArrayAdapter<String> getLocationKeywordSuggestionAdapter(Context context) {
		return new ArrayAdapter<String>(context, R.layout.keyword_suggestion_item, getHistory(context,
				MidevioConstants.LOCATION_SEARCH_HISTORY_PREFERENCE, MidevioConstants.LOCATION_SEARCH_HISTORY_STRING));
	}

	/**
	 * Puts a job keyword first in the job keyword history.
	 */
	public static void saveJobKeywordToSearchHistory(Context context, String keyword) {
		saveToHistory(context, MidevioConstants.JOB_SEARCH_HISTORY_PREFERENCE, MidevioConstants.JOB_SEARCH_HISTORY_STRING, keyword);
	}

	/**
	 * Puts a location keyword first in the location history.
	 */
	public static void saveLocationKeywordToLocationHistory(Context context, String keyword) {
		saveToHistory(context, MidevioConstants.LOCATION_SEARCH_HISTORY_PREFERENCE, MidevioConstants.LOCATION_SEARCH_HISTORY_STRING, keyword);
	}

	private static ArrayList<String> getHistory(Context context, String preference, String key) {
		ArrayList<String> history = new ArrayList<String>();
		String saved = context.getSharedPreferences(preference, Context.MODE_PRIVATE).getString(key, null);
		if (isValidString(saved)) {
			// split takes the delimiter as a regular expression and drops trailing empty entries.
			history.addAll(Arrays.asList(saved.split(MidevioConstants.HISTORY_DELIMETER)));
		}
		return history;
	}

	private static void saveToHistory(Context context, String preference, String key, String keyword) {
		if (isValidWord(keyword)) {
			ArrayList<String> history = getHistory(context, preference, key);
			// Walks backwards so that removing an entry does not skip the next one. Every
			// case-insensitive duplicate goes, so saving "Java" over "java" and "JAVA" leaves one
			// "Java" at the front.
			for (int index = history.size() - 1; index >= 0; index--) {
				if (history.get(index).equalsIgnoreCase(keyword.trim())) {
					history.remove(index);
				}
			}
			// The history has no size limit; every new keyword only moves to the front.
			history.add(0, keyword.trim());
			StringBuilder joined = new StringBuilder();
			for (String item : history) {
				// addStringBefore skips invalid items, so empty pieces never get stored.
				addStringBefore(joined, MidevioConstants.HISTORY_DELIMETER, item);
			}
			context.getSharedPreferences(preference, Context.MODE_PRIVATE).edit().putString(key, joined.toString()).commit();
		}
	}

	/**
	 * Stores the location of the last branch search (removes it when null).
	 */
	public static void saveBranchSearchLocation(Context context, LocationBean location) {
		SharedPreferences.Editor editor = context.getSharedPreferences(MidevioConstants.LAST_BRANCH_SEARCH_LOCATION_PREF,
				Context.MODE_PRIVATE).edit();
		if (location == null) {
			editor.remove(MidevioConstants.LAST_BRANCH_SEARCH_LOCATION);
		} else {
			// The order of these 13 fields is the stored format: GetBranchSearchLocation reads
			// positions 0..12 in the same order.
			editor.putString(MidevioConstants.LAST_BRANCH_SEARCH_LOCATION, new JSONArray(Arrays.asList(location.getStreetNumber(),
					location.getRoute(), location.getAdministrativeAreaLevel1(), location.getAdministrativeAreaLevel1Short(),
					location.getAdministrativeAreaLevel2(), location.getLocality(), location.getSubLocality(),
					location.getCountryName(), location.getCountryCode(), location.getFormattedAddress(), location.getPostalCode(),
					location.getLatitude(), location.getLongitude())).toString());
		}
		editor.commit();
	}

	/**
	 * Returns the location of the last branch search, or null.
	 */
	public static LocationBean GetBranchSearchLocation(Context context) {
		String saved = context.getSharedPreferences(MidevioConstants.LAST_BRANCH_SEARCH_LOCATION_PREF, Context.MODE_PRIVATE)
				.getString(MidevioConstants.LAST_BRANCH_SEARCH_LOCATION, null);
		if (saved != null) {
			try {
				JSONArray fields = new JSONArray(saved);
				String[] value = new String[fields.length()];
				for (int index = 0; index < value.length; index++) {
					// A JSON null stays null instead of becoming the text "null" that getString
					// would return.
					value[index] = fields.isNull(index) ? null : fields.getString(index);
				}
				// Expects the 13 entries written by saveBranchSearchLocation.
				return new LocationBean(value[0], value[1], value[2], value[3], value[4], value[5], value[6], value[7], value[8],
						value[9], value[10], value[11], value[12]);
			} catch (JSONException e) {
				printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
			}
		}
		return null;
	}

	/**
	 * Stores the keyword, category, contract type and posting date of the last job search.
	 */
	public static void saveLastVacancySearchFilter(Context context, FilterBean filter) {
		SharedPreferences.Editor editor = context.getSharedPreferences(MidevioConstants.LAST_JOB_SEARCH_FILTER_PREF,
				Context.MODE_PRIVATE).edit().clear();
		editor.putString(MidevioConstants.LAST_JOB_SEARCH_KEYWORD, filter.getKeyword());
		editor.putString(MidevioConstants.LAST_JOB_SEARCH_POSTING_DATE, filter.getPostingDate());
		if (filter.getCategory() != null) {
			editor.putString(MidevioConstants.LAST_JOB_SEARCH_CATEGORY_ID, filter.getCategory().getVacancyReferenceID());
			editor.putString(MidevioConstants.LAST_JOB_SEARCH_CATEGORY_NAME, filter.getCategory().getVacancyReferenceDisplayValue());
		}
		if (filter.getContractType() != null) {
			editor.putString(MidevioConstants.LAST_JOB_SEARCH_CONTRACT_TYPE_ID, filter.getContractType().getVacancyReferenceID());
			editor.putString(MidevioConstants.LAST_JOB_SEARCH_CONTRACT_TYPE_NAME, filter.getContractType().getVacancyReferenceDisplayValue());
		}
		editor.commit();
	}

	/**
	 * Returns the filter of the last job search (empty when none was stored); never null.
	 */
	public static FilterBean getJobSearchCriteriaFromPreference(Context context) {
		SharedPreferences preference = context.getSharedPreferences(MidevioConstants.LAST_JOB_SEARCH_FILTER_PREF, Context.MODE_PRIVATE);
		FilterBean filter = new FilterBean();
		filter.setKeyword(preference.getString(MidevioConstants.LAST_JOB_SEARCH_KEYWORD, null));
		filter.setPostingDate(preference.getString(MidevioConstants.LAST_JOB_SEARCH_POSTING_DATE, null));
		// A reference is restored only when its id is valid; a stored name alone is ignored.
		if (isValidString(preference.getString(MidevioConstants.LAST_JOB_SEARCH_CATEGORY_ID, null))) {
			filter.setCategory(new VacancyReferenceBean(preference.getString(MidevioConstants.LAST_JOB_SEARCH_CATEGORY_ID, null),
					preference.getString(MidevioConstants.LAST_JOB_SEARCH_CATEGORY_NAME, null)));
		}
		if (isValidString(preference.getString(MidevioConstants.LAST_JOB_SEARCH_CONTRACT_TYPE_ID, null))) {
			filter.setContractType(new VacancyReferenceBean(preference.getString(MidevioConstants.LAST_JOB_SEARCH_CONTRACT_TYPE_ID, null),
					preference.getString(MidevioConstants.LAST_JOB_SEARCH_CONTRACT_TYPE_NAME, null)));
		}
		return filter;
	}

	/**
	 * Stores the share link prefix of the jobs.
	 */
	public static void saveJobShareLinkToPreference(Context context, String link) {
		context.getSharedPreferences(MidevioConstants.JOB_SHARE_LINK_PREFERENCE, Context.MODE_PRIVATE).edit()
				.putString(MidevioConstants.JOB_LINK_STRING, link).commit();
	}

	/**
	 * Returns the stored share link prefix of the jobs, or null.
	 */
	public static String getJobShareLinkFromPreference(Context context) {
		return context.getSharedPreferences(MidevioConstants.JOB_SHARE_LINK_PREFERENCE, Context.MODE_PRIVATE)
				.getString(MidevioConstants.JOB_LINK_STRING, null);
	}

	/**
	 * Returns the sort choices (ids = positions); the relevancy choice comes first when asked for and configured.
	 */
	public static ArrayList<VacancyReferenceBean> getSortFieldList(Context context, boolean withRelevancy) {
		return getReferenceList(context, getSortingArrayId(withRelevancy));
	}

	/**
	 * Returns the labels of the sort choices for a single-choice dialog.
	 */
	public static ArrayAdapter<CharSequence> getSortingFieldArrayList(Context context, boolean withRelevancy) {
		return ArrayAdapter.createFromResource(context, getSortingArrayId(withRelevancy), R.layout.alert_list_element);
	}

	/**
	 * Returns the education levels (ids = positions, 0 = any level).
	 */
	public static ArrayList<VacancyReferenceBean> getEducationFieldList(Context context) {
		return getReferenceList(context, R.array.education_field_array);
	}

	/**
	 * Returns the labels of the education levels for a single-choice dialog.
	 */
	public static ArrayAdapter<CharSequence> getEducationFieldArrayList(Context context) {
		return ArrayAdapter.createFromResource(context, R.array.education_field_array, R.layout.alert_list_element);
	}

	private static int getSortingArrayId(boolean withRelevancy) {
		// The extra array is used only when it is both asked for and configured. Ids are positions
		// in the chosen array, so the same id can mean different fields in the two arrays.
		return withRelevancy && ConfigFileData.getInstance().isConfigUseRelevancy() ? R.array.sorting_field_array_extra
				: R.array.sorting_field_array;
	}

	private static ArrayList<VacancyReferenceBean> getReferenceList(Context context, int arrayId) {
		ArrayList<VacancyReferenceBean> list = new ArrayList<VacancyReferenceBean>();
		String[] labels = context.getResources().getStringArray(arrayId);
		for (int index = 0; index < labels.length; index++) {
			// The id is the position as text, so the third label gets id "2".
			list.add(new VacancyReferenceBean(String.valueOf(index), labels[index]));
		}
		return list;
	}

	/**
	 * Returns a readable summary of the filter.
	 */
	public static String extractFilterCriteriaString(FilterBean filter) {
		StringBuilder criteria = new StringBuilder();
		addStringBefore(criteria, MidevioConstants.SINGLE_COMMA_WITH_SPACE, filter.getKeyword());
		// Summary order: keyword, category, contract type, education, sorting, location, posting
		// date. Null or empty parts are left out.
		for (VacancyReferenceBean reference : new VacancyReferenceBean[] { filter.getCategory(), filter.getContractType(),
				filter.getEducationLevel(), filter.getSortingField() }) {
			if (reference != null) {
				addStringBefore(criteria, MidevioConstants.SINGLE_COMMA_WITH_SPACE, reference.getVacancyReferenceDisplayValue());
			}
		}
		if (filter.getLocation() != null) {
			addStringBefore(criteria, MidevioConstants.SINGLE_COMMA_WITH_SPACE, filter.getLocation().getFormattedAddress());
		}
		addStringBefore(criteria, MidevioConstants.SINGLE_COMMA_WITH_SPACE, filter.getPostingDate());
		return criteria.toString();
	}

	/**
	 * Converts a server date (yyyy-MM-dd'T'HH:mm:ss) into the configured date format; other text is returned as is.
	 */
	public static String getFormattedDate(String date) {
		// The ParsePosition form returns null instead of throwing on text it cannot parse. English
		// locale keeps parsing independent of the device language.
		Date parsed = isValidString(date) ? new SimpleDateFormat(MidevioConstants.CAREER_NEWS_DATE_FORMAT, Locale.ENGLISH).parse(
				date, new ParsePosition(0)) : null;
		return parsed == null ? date : MidevioConstants.DATE_FORMATTER.format(parsed);
	}

	/**
	 * Returns the start date of a posting-date label of R.array.posting_date_array, or null for any date.
	 */
	public static String getQueryPostingDateFormat(String postingDateLabel, Context context) {
		String[] labels = context.getResources().getStringArray(R.array.posting_date_array);
		// Starts at 1 because index 0 means any date, which gives null. The loop stops at the
		// shorter of the two arrays.
		for (int index = 1; index < labels.length && index < POSTING_DATE_DAYS.length; index++) {
			if (labels[index].equals(postingDateLabel)) {
				return new SimpleDateFormat(MidevioConstants.CAREER_NEWS_DATE_FORMAT, Locale.ENGLISH).format(new Date(
						System.currentTimeMillis() - POSTING_DATE_DAYS[index] * MidevioConstants.MILLIS_IN_DAY));
			}
		}
		return null;
	}

	/**
	 * Returns how long ago the date was, e.g. "3 days ago".
	 */
	public static String getAgeOfDate(Date date, Context context) {
		// Future dates count as 0 minutes. Integer division rounds down: 4000 minutes is at least
		// 1440, so it becomes 2 days.
		long age = Math.max(0, System.currentTimeMillis() - date.getTime()) / 60000;
		int single = R.string.Global_Minute;
		int plural = R.string.Global_Minutes;
		// A year is 365 days and a month DAYS_OF_MONTH days. Checks go from the largest unit down,
		// so the first unit reached wins.
		if (age >= 60 * 24 * 365) {
			age /= 60 * 24 * 365;
			single = R.string.Global_Year;
			plural = R.string.Global_Years;
		} else if (age >= 60 * 24 * MidevioConstants.DAYS_OF_MONTH) {
			age /= 60 * 24 * MidevioConstants.DAYS_OF_MONTH;
			single = R.string.Global_Month;
			plural = R.string.Global_Months;
		} else if (age >= 60 * 24) {
			age /= 60 * 24;
			single = R.string.Global_Day;
			plural = R.string.Global_Days;
		} else if (age >= 60) {
			age /= 60;
			single = R.string.Global_Hour;
			plural = R.string.Global_Hours;
		}
		return context.getString(R.string.News_Item_Age_Format).replace(MidevioConstants.VALUE_PLACE_HOLDER,
				age + MidevioConstants.SPACE + context.getString(age == 1 ? single : plural));
	}

	/**
	 * Asks a name and saves the search, unless the limit is reached, the filter is empty, the
	 * same criteria or the same name is already saved.
	 */
	public static void startSaveSearchDialog(Activity activity, SaveSearchBean saveSearch) {
		// Checks run in this order and only the first failing reason is shown.
		if (MidevioContentProvider.getSavedSearchCount(activity) >= ConfigFileData.getInstance().getSavedSearchLimit()) {
			showMidevioToast(activity, R.string.Job_Listings_Saved_search_reached_limit_text);
		} else if (saveSearch.getRefineFilter().isEmptyFileds()) {
			showMidevioToast(activity, R.string.Job_Listings_Saved_search_no_criteria);
		} else if (MidevioContentProvider.isSearchCriteriaExistInDB(activity, saveSearch, false)) {
			showMidevioToast(activity, R.string.Job_Listings_Saved_search_exist_msg);
		} else {
			showSaveSearchDialog(activity, saveSearch, false);
		}
	}

	/**
	 * Confirms and updates a saved search (keeping its name), unless another saved search has the same criteria.
	 */
	public static void startUpdateSaveSearchDialog(Activity activity, SaveSearchBean saveSearch) {
		if (MidevioContentProvider.isSearchCriteriaExistInDB(activity, saveSearch, true)) {
			showMidevioToast(activity, R.string.Job_Listings_Saved_search_exist_msg);
		} else {
			showSaveSearchDialog(activity, saveSearch, true);
		}
	}

	private static void showSaveSearchDialog(final Activity activity, final SaveSearchBean saveSearch, final boolean update) {
		View view = LayoutInflater.from(activity).inflate(R.layout.save_search_dialog_screen, null);
		((TextView) view.findViewById(R.id.save_search_text_view)).setText(R.string.Save_Search_Text);
		final EditText nameEditText = (EditText) view.findViewById(R.id.save_search_edit_view);
		if (update) {
			nameEditText.setText(saveSearch.getSearchTitle());
			// An update keeps the stored title, so the name field is shown but cannot be edited.
			nameEditText.setEnabled(false);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.Job_Listings_Saved_search_title);
		builder.setView(view);
		builder.setNegativeButton(R.string.Alert_Cancel, null);
		builder.setPositiveButton(R.string.Alert_Save, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (update) {
					MidevioContentProvider.updateSavedSearchTable(activity, saveSearch);
				} else {
					// After the toast the dialog still closes, as AlertDialog buttons dismiss on
					// click; the user has to start again.
					if (!isValidWord(nameEditText.getText().toString())) {
						showMidevioToast(activity, R.string.Global_user_input);
						return;
					}
					saveSearch.setSearchTitle(nameEditText.getText().toString().trim());
					if (MidevioContentProvider.isSavedSearchTitleExistInDB(activity, saveSearch)) {
						showMidevioToast(activity, R.string.Job_Listings_Saved_search_already_exist_text);
						return;
					}
					MidevioContentProvider.insertIntoSavedSearchTable(activity, saveSearch);
				}
				showMidevioToast(activity, R.string.Job_Listings_Saved_search_confirmed_msg);
				// The saved-search form (started with an action type) closes; the result list stays.
				if (activity.getIntent().hasExtra(MidevioConstants.ACTION_TYPE)) {
					activity.finish();
				}
			}
		});
		builder.create().show();
	}

	/**
	 * Shows the result of a profile apply in a dialog; the activity finishes on OK, except the
	 * login form after wrong credentials.
	 */
	public static void showApplyAlertDialog(Activity activity, JSONObject response, VacancyBean vacancy, CheckBox rememberMe) {
		String[] result = handleApplyResponse(activity, response, vacancy, rememberMe);
		showAlertDialog(activity, result[0], result[1],
				!(getInstance().userCredentialWrong && activity.findViewById(R.id.edt_email_username) != null));
	}

	/**
	 * Shows the result of a profile apply as notification 102, which opens NotificationAlertTheme.
	 */
	@SuppressWarnings("deprecation")
	public static void showApplyNotification(JSONObject response, Activity activity, VacancyBean vacancy, CheckBox rememberMe) {
		String[] result = handleApplyResponse(activity, response, vacancy, rememberMe);
		Intent intent = new Intent(activity, NotificationAlertTheme.class);
		intent.putExtra(MidevioConstants.VACANCY, vacancy);
		intent.putExtra(MidevioConstants.PROFILE_TITLE, result[0]);
		intent.putExtra(MidevioConstants.PROFILE_MESSAGE, result[1]);
		if (ConfigFileData.getInstance().isConfigBoolEnableAnalytics()) {
			intent.putExtra(MidevioConstants.NOTIFICATION_JOB_APPLY_INTENT, true);
		}
		Notification notification = new Notification.Builder(activity).setSmallIcon(R.drawable.icon).setTicker(result[0])
				.setWhen(System.currentTimeMillis()).setContentTitle(result[0]).setContentText(result[1])
				.setContentIntent(PendingIntent.getActivity(activity, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build();
		((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).notify(
				MidevioConstants.JOB_APPLY_NOTIFICATION_ID, notification);
	}

	/**
	 * Reads the apply response ({"Success", "ErrorCode": 0 applied, 1 wrong credentials, 2 other}),
	 * records a successful apply in the history and the credentials when asked to, and returns title and message.
	 */
	private static String[] handleApplyResponse(Activity activity, JSONObject response, VacancyBean vacancy, CheckBox rememberMe) {
		Utils utils = getInstance();
		// The typed credentials are read only when the screen shows the login form; otherwise the
		// session credentials stay as they were.
		EditText userNameEditText = (EditText) activity.findViewById(R.id.edt_email_username);
		EditText passwordEditText = (EditText) activity.findViewById(R.id.edt_email_password);
		if (userNameEditText != null && passwordEditText != null) {
			utils.setEmailUsername(userNameEditText.getText().toString());
			utils.setEmailPassword(passwordEditText.getText().toString());
		}
		boolean success = response.optBoolean("Success", false);
		// A missing ErrorCode counts as 2, so only an explicit 1 marks wrong credentials. The flag
		// is set again on every response, success included.
		utils.userCredentialWrong = !success && response.optInt("ErrorCode", 2) == 1;
		if (success) {
			vacancy.setProfileApplyFlag(true);
			vacancy.setAppliedDate(MidevioConstants.DATE_FORMATTER.format(Long.valueOf(System.currentTimeMillis())));
			MidevioContentProvider.insertAppliedVacancy(activity, vacancy);
			// Credentials are stored only after a successful apply, so refused ones never reach
			// the profile.
			if (rememberMe != null && rememberMe.isChecked()) {
				saveUserCredentials(activity, utils.getEmailUsername(), utils.getEmailPassword());
			}
			return new String[] { activity.getString(R.string.Job_Details_Apply_Successful_Title),
					activity.getString(R.string.Job_Details_Apply_Successful_Message) };
		}
		if (utils.userCredentialWrong) {
			// stored credentials are no longer used for a direct apply: the login form is shown next time
			activity.getSharedPreferences(MidevioConstants.USER_PROFILE, Context.MODE_PRIVATE).edit()
					.putBoolean(MidevioConstants.KEEP_ME_TOGGLE_FLAG, false).commit();
			return new String[] { activity.getString(R.string.Profile_Error), activity.getString(R.string.Authentication_Error) };
		}
		return new String[] { activity.getString(R.string.Profile_Error), activity.getString(R.string.Apply_Now_Error) };
	}

	/**
	 * Tells whether both a user name and a password were typed.
	 */
	public static boolean isCredentialEntered(String userName, String password) {
		return isValidString(userName) && isValidString(password);
	}

	/**
	 * Tells whether the credentials held for this session are complete.
	 */
	public static boolean isValidLoginCredentails() {
		return isCredentialEntered(getInstance().getEmailUsername(), getInstance().getEmailPassword());
	}

	/**
	 * Stores the credentials (Base64) in the user profile and enables their use for applying.
	 */
	public static void saveUserCredentials(Context context, String userName, String password) {
		context.getSharedPreferences(MidevioConstants.USER_PROFILE, Context.MODE_PRIVATE).edit()
				.putString(MidevioConstants.LOGIN_NAME, Base64.encodeToString(userName.getBytes(UTF8), Base64.DEFAULT))
				.putString(MidevioConstants.LOGIN_PASSWORD, Base64.encodeToString(password.getBytes(UTF8), Base64.DEFAULT))
				.putBoolean(MidevioConstants.KEEP_ME_TOGGLE_FLAG, true).commit();
	}

	/**
	 * Loads the stored credentials into this session.
	 */
	public static void setAccountCredential(Activity activity) {
		SharedPreferences profile = activity.getSharedPreferences(MidevioConstants.USER_PROFILE, Context.MODE_PRIVATE);
		// Missing keys decode to empty strings, so with nothing stored isValidLoginCredentails
		// returns false.
		getInstance().setEmailUsername(new String(Base64.decode(profile.getString(MidevioConstants.LOGIN_NAME, ""), Base64.DEFAULT), UTF8));
		getInstance().setEmailPassword(new String(Base64.decode(profile.getString(MidevioConstants.LOGIN_PASSWORD, ""), Base64.DEFAULT), UTF8));
	}

	/**
	 * Removes the stored credentials and their use for applying, and clears them from this session.
	 */
	public static void removeUserProfileWithToggle(Activity activity) {
		activity.getSharedPreferences(MidevioConstants.USER_PROFILE, Context.MODE_PRIVATE).edit()
				.remove(MidevioConstants.LOGIN_NAME).remove(MidevioConstants.LOGIN_PASSWORD)
				.remove(MidevioConstants.KEEP_ME_TOGGLE_FLAG).commit();
		getInstance().setEmailUsername("");
		getInstance().setEmailPassword("");
	}

	/**
	 * Tells whether credentials are stored in the user profile.
	 */
	public static boolean isUserCredentialExist(Context context) {
		// Only the stored user name is checked, not the password.
		return isValidString(context.getSharedPreferences(MidevioConstants.USER_PROFILE, Context.MODE_PRIVATE)
				.getString(MidevioConstants.LOGIN_NAME, null));
	}

	/**
	 * Tells whether the stored credentials may be used to apply directly.
	 */
	public static boolean isAccountCredentialEnable(Context context) {
		return context.getSharedPreferences(MidevioConstants.USER_PROFILE, Context.MODE_PRIVATE).getBoolean(
				MidevioConstants.KEEP_ME_TOGGLE_FLAG, false);
	}

	/**
	 * Reads the global search directory of the configured client and keeps its service URLs.
	 *
	 * @return true when the directory was read
	 */
	public static boolean hitGlobalSearchDirectory(Activity activity) {
		// URLs go into a new map that replaces serviceUrls only after a complete read, so a failed
		// or partial read keeps the previous URLs.
		HashMap<String, String> services = new HashMap<String, String>();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(ConfigFileData.getInstance()
					.getConfigGlobalServiceDirectoryUrl() + "?clientKey="
					+ URLEncoder.encode(ConfigFileData.getInstance().getConfigClientKey(), MidevioConstants.CHAR_SET_UTF)
					+ "&language=" + URLEncoder.encode(getInstance().deviceLanguage, MidevioConstants.CHAR_SET_UTF)).openConnection();
			try {
				// A non-200 answer returns false; the finally block still disconnects.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return false;
				}
				JSONArray array = new JSONObject(convertInputStreamToString(connection.getInputStream(),
						MidevioConstants.CHAR_SET_UTF)).getJSONArray("Services");
				for (int index = 0; index < array.length(); index++) {
					// An entry without Name or Url throws, and the whole read counts as failed.
					services.put(array.getJSONObject(index).getString("Name"), array.getJSONObject(index).getString("Url"));
				}
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			// Any failure (URL, encoding, network or JSON) is logged and gives false.
			printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
			return false;
		}
		getInstance().serviceUrls = services;
		return true;
	}

	/**
	 * Starts the Flurry session when Flurry is configured.
	 */
	public static void implementFlurryInOncreate(Activity activity) {
		if (ConfigFileData.getInstance().isConfigFlurryEnable() && isValidString(ConfigFileData.getInstance().getConfigFlurryKey())) {
			FlurryAgent.onStartSession(activity, ConfigFileData.getInstance().getConfigFlurryKey());
		}
	}

	/**
	 * Records an analytics event (logged only: there is no analytics service) when analytics are enabled.
	 */
	public static void sendGoogleAnalyticsTrackEvent(Activity activity, String category, String action, String label, Long value) {
		logAnalytics(category + MidevioConstants.COLON_WITH_GAP + action + MidevioConstants.COLON_WITH_GAP + label);
	}

	/**
	 * Records an analytics screen view when analytics are enabled.
	 */
	public static void sendGoogleAnalyticsScreen(Activity activity, String screenName) {
		logAnalytics(screenName);
	}

	/**
	 * Ends the analytics session of the activity when analytics are enabled.
	 */
	public static void stopGoogleAnalytics(Activity activity) {
		logAnalytics(activity.getClass().getSimpleName() + " stopped");
	}

	private static void logAnalytics(String text) {
		if (ConfigFileData.getInstance().isConfigBoolEnableAnalytics()) {
			Log.i(MidevioConstants.TAG, text);
		}
	}

	/**
	 * Returns the URL of a service of the global search directory, or null.
	 */
	public String getServiceUrl(String name) {
		return serviceUrls.get(name);
	}

	/**
	 * Returns the vacancy search URL of the global search directory.
	 */
	public String getVacancySearchUrl() {
		return getServiceUrl("VacancySearch");
	}

	/**
	 * Returns the vacancy detail URL of the global search directory.
	 */
	public String getVacancyDetailUrl() {
		return getServiceUrl("VacancyDetail");
	}

	/**
	 * Returns the reference values URL of the global search directory.
	 */
	public String getVacancyReferenceValueUrl() {
		return getServiceUrl("VacancyReferenceValues");
	}

	/**
	 * Tells whether the screen is a tablet one (at least 1024 x 600 dp).
	 */
	public boolean isLargeScreenDevice() {
		// System display metrics, not those of a particular activity or window.
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		float width = metrics.widthPixels / metrics.density;
		float height = metrics.heightPixels / metrics.density;
		// Compared in dp and independent of orientation: the longer side against
		// PORTRAIT_WIDTH_THRESHOLD, the shorter against PORTRAIT_HEIGHT_THRESHOLD. 1280 x 800 px
		// at density 1.0 is 1280 x 800 dp.
		return Math.max(width, height) >= MidevioConstants.PORTRAIT_WIDTH_THRESHOLD
				&& Math.min(width, height) >= MidevioConstants.PORTRAIT_HEIGHT_THRESHOLD;
	}

	/**
	 * Returns the density class of the screen: LDPI 1, MDPI 2, HDPI 3 or XHDPI 4.
	 */
	public int getDeviceScreenSize() {
		int density = Resources.getSystem().getDisplayMetrics().densityDpi;
		// Bounds are inclusive: 160 dpi is MDPI, 213 dpi falls in HDPI, and anything above 240 dpi
		// is XHDPI.
		if (density <= DisplayMetrics.DENSITY_LOW) {
			return MidevioConstants.LDPI;
		} else if (density <= DisplayMetrics.DENSITY_MEDIUM) {
			return MidevioConstants.MDPI;
		} else if (density <= DisplayMetrics.DENSITY_HIGH) {
			return MidevioConstants.HDPI;
		}
		return MidevioConstants.XHDPI;
	}

	/**
	 * Returns the user name of the profile used to apply in this session.
	 */
	public String getEmailUsername() {
		return emailUsername;
	}

	/**
	 * Sets the user name of the profile used to apply in this session.
	 */
	public void setEmailUsername(String emailUsername) {
		this.emailUsername = emailUsername;
	}

	/**
	 * Returns the password of the profile used to apply in this session.
	 */
	public String getEmailPassword() {
		return emailPassword;
	}

	/**
	 * Sets the password of the profile used to apply in this session.
	 */
	public void setEmailPassword(String emailPassword) {
		this.emailPassword = emailPassword;
	}

	/**
	 * Tells whether the last profile apply was refused for wrong credentials.
	 */
	public boolean isUserCredentialWrong() {
		return userCredentialWrong;
	}

	/**
	 * Sets whether the last profile apply was refused for wrong credentials.
	 */
	public void setUserCredentialWrong(boolean userCredentialWrong) {
		this.userCredentialWrong = userCredentialWrong;
	}

	/**
	 * Records that a web view was closed after an SSL error (false at start).
	 */
	public void setExitFlag(boolean exitFlag) {
		this.exitFlag = exitFlag;
	}

	/**
	 * Sets the device language sent to the global search directory.
	 */
	public void setDeviceLanguage(String deviceLanguage) {
		this.deviceLanguage = deviceLanguage;
	}
}
