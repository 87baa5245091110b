package com.midevio.android.MidevioCommon.foursquare;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.EditText;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.adapters.FourSquareListAdapter;
import com.midevio.android.MidevioCommon.beans.VenueBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares a job on Foursquare once the user has signed in (FoursquareActivity hands over the redirect URL that holds
 * the access token): asks the user where to look, lists the venues near the place typed and checks in at the chosen
 * one with the job's title and link. The API base URL is the string resource foursquare_api_base.
 */
public class FoursquareAuth {

	/**
	 * Results of the venue search and of the check-in.
	 */
	public interface FsqAuthListener {
		/** The check-in was made. */
		void onSuccess();

		/** A call failed; the error text is shown to the user. */
		void onFail(String error);

		/** The venues found near the place the user typed (empty when there are none). */
		void updateVenueList(ArrayList<VenueBean> venueList);
	}

	private static final String ACCESS_TOKEN = "#access_token=";
	/** Foursquare API version sent with every call (parameter v). */
	private static final String API_VERSION = "20140101";

	private Activity activity;
	private String shareUrl;
	private String jobTitle;
	private FsqAuthListener listener;
	private String accessToken;
	private ProgressDialog progressDialog;

	public FoursquareAuth(Activity activity, String shareUrl, String jobTitle, FsqAuthListener listener) {
		this.activity = activity;
		this.shareUrl = shareUrl;
		this.jobTitle = jobTitle;
		this.listener = listener;
	}

	/**
	 * Takes the access token from the sign-in redirect URL and asks the user where to look for venues.
	 *
	 * @param redirectUrl the URL holding "#access_token=..."
	 */
	public void startVenueSearch(String redirectUrl) {
		accessToken = redirectUrl.substring(redirectUrl.indexOf(ACCESS_TOKEN) + ACCESS_TOKEN.length()).split("&")[0];
		final EditText locationEditText = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle(R.string.Four_Square_Input_Location_Title)
				.setMessage(R.string.Four_Square_Input_Location_Message).setView(locationEditText)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new VenueSearchAsyncTask().execute(locationEditText.getText().toString());
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	/**
	 * Shows the venues; the chosen one is checked in at.
	 */
	public void setVenueListDialog(final ArrayList<VenueBean> venueList) {
		new AlertDialog.Builder(activity).setTitle(R.string.Job_Details_Share_Foursquare)
				.setSingleChoiceItems(new FourSquareListAdapter(activity, venueList), -1, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						new CheckinAsyncTask().execute(venueList.get(which));
					}
				}).show();
	}

	/**
	 * Calls the Foursquare API.
	 *
	 * @param path the path under the API base, with its query
	 * @param form the form body of a POST, null for a GET
	 * @return the answer (also for an error status), null when the server cannot be reached
	 */
	private JSONObject callApi(String path, String form) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(activity.getString(R.string.foursquare_api_base) + path).openConnection();
			try {
				if (form != null) {
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = connection.getOutputStream();
					out.write(form.getBytes(MidevioConstants.CHAR_SET_UTF));
					out.close();
				}
				InputStream in = connection.getResponseCode() == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream();
				return new JSONObject(Utils.convertInputStreamToString(in, MidevioConstants.CHAR_SET_UTF));
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		} catch (JSONException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}
		return null;
	}

	/** The error text of a failed answer. */
	private String getErrorText(JSONObject answer) {
		JSONObject meta = answer == null ? null : answer.optJSONObject("meta");
		return meta != null && meta.has("errorDetail") ? meta.optString("errorDetail") : activity.getString(R.string.No_Connection_Error_Message);
	}

	private static boolean isSuccess(JSONObject answer) {
		return answer != null && answer.optJSONObject("meta") != null && answer.optJSONObject("meta").optInt("code") == 200;
	}

	private void showProgress() {
		progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.Four_Square_getting_venue_text), true);
	}

	private void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * Searches the venues near the typed place (GET venues/search?near=).
	 */
	private class VenueSearchAsyncTask extends AsyncTask<String, Void, JSONObject> {

		@Override
		protected void onPreExecute() {
			showProgress();
		}

		@Override
		protected JSONObject doInBackground(String... place) {
			try {
				return callApi("venues/search?near=" + URLEncoder.encode(place[0], MidevioConstants.CHAR_SET_UTF) + "&oauth_token="
						+ URLEncoder.encode(accessToken, MidevioConstants.CHAR_SET_UTF) + "&v=" + API_VERSION, null);
			} catch (IOException e) {
				Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(JSONObject answer) {
			hideProgress();
			if (!isSuccess(answer)) {
				listener.onFail(getErrorText(answer));
				return;
			}
			ArrayList<VenueBean> venueList = new ArrayList<VenueBean>();
			try {
				JSONArray venues = answer.getJSONObject("response").getJSONArray("venues");
				for (int i = 0; i < venues.length(); i++) {
					JSONObject venue = venues.getJSONObject(i);
					JSONObject location = venue.getJSONObject("location");
					venueList.add(new VenueBean(venue.getString("id"), venue.getString("name"), location.optString("city"),
							location.optString("state"), location.optString("country")));
				}
			} catch (JSONException e) {
				Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
			}
			listener.updateVenueList(venueList);
		}
	}

	/**
	 * Checks in at a venue with the job's title and link as shout (POST checkins/add).
	 */
	private class CheckinAsyncTask extends AsyncTask<VenueBean, Void, JSONObject> {

		@Override
		protected void onPreExecute() {
			showProgress();
		}

		@Override
		protected JSONObject doInBackground(VenueBean... venue) {
			try {
				String shout = activity.getString(R.string.Four_Square_job_sharing_text) + " " + jobTitle + " " + shareUrl;
				return callApi("checkins/add", "venueId=" + URLEncoder.encode(venue[0].getVenueId(), MidevioConstants.CHAR_SET_UTF)
						+ "&shout=" + URLEncoder.encode(shout, MidevioConstants.CHAR_SET_UTF) + "&oauth_token="
						+ URLEncoder.encode(accessToken, MidevioConstants.CHAR_SET_UTF) + "&v=" + API_VERSION);
			} catch (IOException e) {
				Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(JSONObject answer) {
			hideProgress();
			if (isSuccess(answer))
				listener.onSuccess();
			else
				listener.onFail(getErrorText(answer));
		}
	}
}
