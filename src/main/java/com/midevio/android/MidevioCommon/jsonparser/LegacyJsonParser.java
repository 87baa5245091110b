package com.midevio.android.MidevioCommon.jsonparser;

import android.content.Context;

import com.midevio.android.MidevioCommon.beans.BranchBean;
import com.midevio.android.MidevioCommon.beans.BranchDetailBean;
import com.midevio.android.MidevioCommon.beans.CareerNewsBean;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.JobCategoryBean;
import com.midevio.android.MidevioCommon.beans.JobDetailBean;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network access of the app: HTTP calls to the company's web services (their URLs come from the global search
 * directory, Utils.getInstance().getServiceUrl), the legacy job, category and branch calls, the apply call, the
 * career-news feed and the geocoder. VacancyJsonParser adds the vacancy API on top of it.
 */
public class LegacyJsonParser {

	/** True when the last call could not reach the server or timed out, false otherwise. */
	public static boolean networkTimeOutFlag = false;

	/** Connect and read timeout of every call, in milliseconds. */
	private static final int NETWORK_TIMEOUT = 20000;

	/** Total number of jobs found by the last search. */
	protected int totalVacancySearchCount;

	/** Total number of branches found by the last branch search. */
	private int totalNumberOfBranches;

	/**
	 * Returns the total number of jobs found by the last search (all pages).
	 */
	public int getTotalVacancySearchCount() {
		return totalVacancySearchCount;
	}

	/**
	 * Returns the total number of branches found by the last branch search (all pages).
	 */
	public int getTotalNumberOfBranches() {
		return totalNumberOfBranches;
	}

	/**
	 * Sends a request and returns the body of a 200 answer, or null. Sets networkTimeOutFlag when the server
	 * cannot be reached or does not answer in time.
	 *
	 * @param url the URL
	 * @param body the POST body, or null for a GET
	 * @param contentType the type of the body
	 */
	private String excuteHttpRequest(String url, byte[] body, String contentType) {
		networkTimeOutFlag = false;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				connection.setConnectTimeout(NETWORK_TIMEOUT);
				connection.setReadTimeout(NETWORK_TIMEOUT);
				if (body != null) {
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", contentType);
					OutputStream out = connection.getOutputStream();
					out.write(body);
					out.close();
				}
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
					return Utils.convertInputStreamToString(connection.getInputStream(), MidevioConstants.CHAR_SET_UTF);
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			networkTimeOutFlag = true;
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}
		return null;
	}

	/**
	 * HTTP GET of a URL.
	 *
	 * @return the body of a 200 answer, or null
	 */
	private String excuteHttpGetRequest(String url) {
		return excuteHttpRequest(url, null, null);
	}

	/**
	 * HTTP POST of a JSON body encoded with the given charset.
	 *
	 * @return the body of a 200 answer, or null
	 */
	protected String excuteHttpPostRequest(String url, JSONObject body, String charset, Context ctx) {
		try {
			return excuteHttpRequest(url, String.valueOf(body).getBytes(charset), "application/json; charset=" + charset);
		} catch (UnsupportedEncodingException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}
		return null;
	}

	/**
	 * Turns the typed keyword into the "Keywords" array of a search: its words, or JSON null when there are none.
	 */
	protected Object getKeywordJSONArray(String keyword) {
		if (!Utils.isValidWord(keyword))
			return JSONObject.NULL;
		JSONArray keywords = new JSONArray();
		for (String word : keyword.trim().split("\\s+"))
			keywords.put(word);
		return keywords;
	}

	/** "&amp;name=value", the value URL-encoded; nothing for a value without text. */
	private static String param(String name, String value) throws UnsupportedEncodingException {
		return Utils.isValidString(value) ? "&" + name + "=" + URLEncoder.encode(value.trim(), MidevioConstants.CHAR_SET_UTF) : "";
	}

	/** The text of a key, "" when it is missing or null. */
	private static String getText(JSONObject object, String key) throws JSONException {
		return object.isNull(key) ? "" : object.getString(key);
	}

	/**
	 * Legacy job search (config ApplicationType 0): GET of the directory's JobList service with the keyword, category,
	 * contract type and location of the filter. Also sets the total of the search.
	 *
	 * @param pageNo page, from 1
	 * @param sortOrder Utils.SortOrder ordinal of the title order
	 * @return the jobs of the page, or null on failure
	 */
	public ArrayList<VacancyBean> getJobList(FilterBean filter, int pageNo, int sortOrder, Context ctx) {
		String url = Utils.getInstance().getServiceUrl("JobList");
		if (!Utils.isValidString(url))
			return null;
		try {
			StringBuilder query = new StringBuilder(url).append("?pageIndex=").append(pageNo)
					.append("&pageSize=").append(ConfigFileData.getInstance().getPageSizeVal()).append("&sortOrder=").append(sortOrder)
					.append(param("keyword", filter.getKeyword()))
					.append(param("radius", Utils.isValidString(filter.getRadius()) ? filter.getRadius()
							: String.valueOf(ConfigFileData.getInstance().getRadiusCount())));
			if (filter.getCategory() != null)
				query.append(param("categoryId", filter.getCategory().getVacancyReferenceID()));
			if (filter.getContractType() != null)
				query.append(param("contractTypeId", filter.getContractType().getVacancyReferenceID()));
			if (filter.isValidLocationCordinate())
				query.append(param("latitude", filter.getLocation().getLatitude())).append(param("longitude", filter.getLocation().getLongitude()));
			else if (filter.getLocation() != null)
				query.append(param("city", filter.getLocation().getLocality()));
			String result = excuteHttpGetRequest(query.toString());
			if (result != null) {
				JSONObject response = new JSONObject(result);
				totalVacancySearchCount = response.getInt("TotalNumberOfResults");
				JSONArray rows = response.getJSONArray("Results");
				ArrayList<VacancyBean> jobList = new ArrayList<VacancyBean>(rows.length());
				for (int i = 0; i < rows.length(); i++)
					jobList.add(getVacancyFromJson(rows.getJSONObject(i)));
				return jobList;
			}
		} catch (UnsupportedEncodingException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		} catch (JSONException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}
		return null;
	}

	/**
	 * A result row: id, reference, title, posting date, the full address (geocoded by the map) and the
	 * "City, Province - date" line.
	 */
	private VacancyBean getVacancyFromJson(JSONObject row) throws JSONException {
		VacancyBean vacancy = new VacancyBean();
		vacancy.setId(getText(row, "Id"));
		vacancy.setReferenceNumber(getText(row, "ReferenceNumber"));
		vacancy.setTitle(getText(row, "Title"));
		vacancy.setPostingDate(Utils.getFormattedDate(getText(row, "PostingStartDate")));
		JSONObject address = row.getJSONObject("Address");
		StringBuilder fullAddress = new StringBuilder();
		for (String key : new String[] { "AddressLine1", "AddressLine2", "AddressLine3", "City", "ProvinceOrState", "PostalOrZipCode", "Country" })
			Utils.addStringBefore(fullAddress, " ", getText(address, key));
		vacancy.setVacancyFullAddress(fullAddress.toString());
		StringBuilder displayAddress = new StringBuilder();
		if (Utils.isValidString(getText(address, "City")))
			displayAddress.append(getText(address, "City")).append(", ");
		if (Utils.isValidString(getText(address, "ProvinceOrState")))
			displayAddress.append(getText(address, "ProvinceOrState")).append(" - ");
		vacancy.setVacancyDisplayAddressWithDate(displayAddress.append(vacancy.getPostingDate()).toString());
		return vacancy;
	}

	/**
	 * Legacy job detail: GET of the directory's JobDetail service.
	 *
	 * @return the job, or null when it is unknown or the call failed
	 */
	public JobDetailBean getJobDetailObject(String id, Context ctx) {
		String url = Utils.getInstance().getServiceUrl("JobDetail");
		if (!Utils.isValidString(url))
			return null;
		try {
			String result = excuteHttpGetRequest(url + "?jobId=" + URLEncoder.encode(id, MidevioConstants.CHAR_SET_UTF));
			if (result != null) {
				JSONObject job = new JSONObject(result);
				JobDetailBean detail = new JobDetailBean();
				detail.setJobTitle(getText(job, "JobTitle"));
				detail.setJobLocation(getText(job, "JobLocation"));
				detail.setJobPay(getText(job, "JobPay"));
				detail.setJobContractType(getText(job, "JobContractType"));
				detail.setJobExperience(getText(job, "JobExperience"));
				detail.setJobCategory(getText(job, "JobCategory"));
				detail.setJobIndustry(getText(job, "JobIndustry"));
				detail.setJobEducationLevel(getText(job, "JobEducationLevel"));
				detail.setJobShift(getText(job, "JobShift"));
				detail.setJobStatus(getText(job, "JobStatus"));
				detail.setJobDate(Utils.getFormattedDate(getText(job, "JobDate")));
				detail.setJobIDReference(getText(job, "JobIDReference"));
				detail.setJobURI(getText(job, "JobURI"));
				detail.setLoginEnable(job.optBoolean("IsLoginEnable"));
				detail.setFormEnable(job.optBoolean("IsFormEnable"));
				detail.setJobStartDate(Utils.getFormattedDate(getText(job, "JobStartDate")));
				detail.setJobEndDate(Utils.getFormattedDate(getText(job, "JobEndDate")));
				detail.setJobAddressLine1(getText(job, "JobAddressLine1"));
				detail.setJobAddressLine2(getText(job, "JobAddressLine2"));
				detail.setJobCity(getText(job, "JobCity"));
				detail.setJobProvinceOrState(getText(job, "JobProvinceOrState"));
				detail.setJobCountry(getText(job, "JobCountry"));
				detail.setJobPostalOrZipCode(getText(job, "JobPostalOrZipCode"));
				detail.setJobContactFirstName(getText(job, "JobContactFirstName"));
				detail.setJobContactLastName(getText(job, "JobContactLastName"));
				detail.setJobContactBranchName(getText(job, "JobContactBranchName"));
				detail.setJobContactBranchCode(getText(job, "JobContactBranchCode"));
				detail.setJobContactAddressLine1(getText(job, "JobContactAddressLine1"));
				detail.setJobContactAddressLine2(getText(job, "JobContactAddressLine2"));
				detail.setJobContactCity(getText(job, "JobContactCity"));
				detail.setJobContactLocation(getText(job, "JobContactLocation"));
				detail.setJobContactProvinceOrState(getText(job, "JobContactProvinceOrState"));
				detail.setJobContactPostalOrZipCode(getText(job, "JobContactPostalOrZipCode"));
				detail.setJobContactCountry(getText(job, "JobContactCountry"));
				detail.setJobContactEmail(getText(job, "JobContactEmail"));
				detail.setJobContactPhone(getText(job, "JobContactPhone"));
				detail.setJobContactPhoneExtension(getText(job, "JobContactPhoneExtension"));
				detail.setJobDescription(getText(job, "JobDescription"));
				return detail;
			}
		} catch (UnsupportedEncodingException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		} catch (JSONException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}
		return null;
	}

	/**
	 * Legacy categories: GET of the directory's JobCategories service.
	 *
	 * @param parentId the category whose children are wanted, null for the top level
	 * @return the sub-categories, or null when the category has none or the call failed
	 */
	public ArrayList<JobCategoryBean> getJobCategoryList(String parentId, Context ctx) {
		String url = Utils.getInstance().getServiceUrl("JobCategories");
		if (!Utils.isValidString(url))
			return null;
		try {
			String result = excuteHttpGetRequest(parentId == null ? url : url + "?parentId=" + URLEncoder.encode(parentId, MidevioConstants.CHAR_SET_UTF));
			if (result != null) {
				JSONArray categories = new JSONArray(result);
				if (categories.length() == 0)
					return null;
				ArrayList<JobCategoryBean> categoryList = new ArrayList<JobCategoryBean>(categories.length());
				for (int i = 0; i < categories.length(); i++) {
					JSONObject category = categories.getJSONObject(i);
					categoryList.add(new JobCategoryBean(getText(category, MidevioConstants.ID), getText(category, MidevioConstants.NAME),
							getText(category, MidevioConstants.PARENT_ID)));
				}
				return categoryList;
			}
		} catch (UnsupportedEncodingException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		} catch (JSONException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}
		return null;
	}

	/**
	 * Branch search: GET of the directory's BranchSearch service with the location's coordinates (or its city) and
	 * the configured radius. Also sets the total of the search.
	 *
	 * @param pageNo page, from 1
	 * @return the branches of the page, nearest first, or null on failure
	 */
	public ArrayList<BranchBean> getBranchLocationList(LocationBean location, int pageNo, Context ctx) {
		String url = Utils.getInstance().getServiceUrl("BranchSearch");
		if (!Utils.isValidString(url))
			return null;
		try {
			StringBuilder query = new StringBuilder(url).append("?pageIndex=").append(pageNo)
					.append("&pageSize=").append(ConfigFileData.getInstance().getPageSizeVal())
					.append("&radius=").append(ConfigFileData.getInstance().getRadiusCount());
			if (location.isValidLocationCordinate())
				query.append(param("latitude", location.getLatitude())).append(param("longitude", location.getLongitude()));
			else
				query.append(param("city", location.getLocality()));
			String result = excuteHttpGetRequest(query.toString());
			if (result != null) {
				JSONObject response = new JSONObject(result);
				totalNumberOfBranches = response.getInt("TotalNumberOfResults");
				JSONArray rows = response.getJSONArray("Results");
				ArrayList<BranchBean> branchList = new ArrayList<BranchBean>(rows.length());
				for (int i = 0; i < rows.length(); i++) {
					JSONObject row = rows.getJSONObject(i);
					JSONObject address = row.getJSONObject("Address");
					BranchBean branch = new BranchBean();
					branch.setBranchID(getText(row, "Id"));
					branch.setBranchTitle(getText(row, "Name"));
					branch.setBranchAddressLine1(getText(address, "AddressLine1"));
					branch.setBranchAddressLine2(getText(address, "AddressLine2"));
					branch.setBranchCity(getText(address, "City"));
					branch.setBranchProvinceOrState(getText(address, "ProvinceOrState"));
					branch.setBranchPostalOrZipCode(getText(address, "PostalOrZipCode"));
					branch.setBranchCountry(getText(address, "Country"));
					branch.setBranchLatitude(getText(address.getJSONObject("Location"), "Latitude"));
					branch.setBranchLongitude(getText(address.getJSONObject("Location"), "Longitude"));
					branchList.add(branch);
				}
				return branchList;
			}
		} catch (UnsupportedEncodingException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		} catch (JSONException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}
		return null;
	}

	/**
	 * Branch detail: GET of the directory's BranchDetail service.
	 *
	 * @return the branch, or null when it is unknown or the call failed
	 */
	public BranchDetailBean getBranchLocationDetail(String branchId, Context ctx) {
		String url = Utils.getInstance().getServiceUrl("BranchDetail");
		if (!Utils.isValidString(url))
			return null;
		try {
			String result = excuteHttpGetRequest(url + "?branchId=" + URLEncoder.encode(branchId, MidevioConstants.CHAR_SET_UTF));
			if (result != null) {
				JSONObject branch = new JSONObject(result);
				JSONObject address = branch.getJSONObject("Address");
				BranchDetailBean detail = new BranchDetailBean();
				detail.setBranchTitle(getText(branch, "Name"));
				detail.setAddressLine1(getText(address, "AddressLine1"));
				detail.setAddressLine2(getText(address, "AddressLine2"));
				detail.setCity(getText(address, "City"));
				detail.setProvinceOrState(getText(address, "ProvinceOrState"));
				detail.setPostalOrZipCode(getText(address, "PostalOrZipCode"));
				detail.setCountry(getText(address, "Country"));
				detail.setLattitude(getText(address.getJSONObject("Location"), "Latitude"));
				detail.setLongitude(getText(address.getJSONObject("Location"), "Longitude"));
				detail.setBranchEmail(getText(branch, "Email"));
				detail.setBranchPhone(getText(branch, "Phone"));
				return detail;
			}
		} catch (UnsupportedEncodingException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		} catch (JSONException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}
		return null;
	}

	/**
	 * Geocoding through the configured geocoder (GoogleMapUri, Google Geocoding JSON): the places that fit a typed
	 * address, or the place at a point.
	 *
	 * @param address an address, or "lat, lng" when isReverse
	 * @param isReverse true to look up the place at a point
	 * @return the places found, or null when none was found or the call failed
	 */
	public ArrayList<LocationBean> prepareLocationURL(String address, boolean isReverse) {
		if (!Utils.isValidString(address) || !Utils.isValidString(ConfigFileData.getInstance().getGoogleMapUrl()))
			return null;
		try {
			String result = excuteHttpGetRequest(ConfigFileData.getInstance().getGoogleMapUrl() + (isReverse ? "?latlng=" : "?address=")
					+ URLEncoder.encode(address, MidevioConstants.CHAR_SET_UTF) + "&sensor=false");
			if (result != null) {
				JSONArray results = new JSONObject(result).getJSONArray("results");
				ArrayList<LocationBean> locationList = new ArrayList<LocationBean>(results.length());
				for (int i = 0; i < results.length(); i++) {
					JSONObject place = results.getJSONObject(i);
					LocationBean location = new LocationBean();
					JSONArray components = place.getJSONArray("address_components");
					for (int j = 0; j < components.length(); j++) {
						JSONObject component = components.getJSONObject(j);
						JSONArray types = component.getJSONArray("types");
						for (int k = 0; k < types.length(); k++) {
							String type = types.getString(k);
							if (type.equals("street_number"))
								location.setStreetNumber(component.getString("long_name"));
							else if (type.equals("route"))
								location.setRoute(component.getString("long_name"));
							else if (type.equals("sublocality"))
								location.setSubLocality(component.getString("long_name"));
							else if (type.equals("locality"))
								location.setLocality(component.getString("long_name"));
							else if (type.equals("administrative_area_level_2"))
								location.setAdministrativeAreaLevel2(component.getString("long_name"));
							else if (type.equals("administrative_area_level_1")) {
								location.setAdministrativeAreaLevel1(component.getString("long_name"));
								location.setAdministrativeAreaLevel1Short(component.getString("short_name"));
							} else if (type.equals("country")) {
								location.setCountryName(component.getString("long_name"));
								location.setCountryCode(component.getString("short_name"));
							} else if (type.equals("postal_code"))
								location.setPostalCode(component.getString("long_name"));
						}
					}
					location.setFormattedAddress(place.getString("formatted_address"));
					JSONObject point = place.getJSONObject("geometry").getJSONObject("location");
					location.setLatitude(point.getString("lat"));
					location.setLongitude(point.getString("lng"));
					locationList.add(location);
				}
				return locationList.isEmpty() ? null : locationList;
			}
		} catch (UnsupportedEncodingException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		} catch (JSONException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}
		return null;
	}

	/**
	 * Reads the items of the career-news feed (config YahooPipeUrl), newest first.
	 *
	 * @return the feed's items (title, RFC 822 date, link), or null when the call failed
	 */
	public ArrayList<CareerNewsBean> getCareerNewsFeed(Context ctx) {
		if (!Utils.isValidString(ConfigFileData.getInstance().getCareerNewsFeedUrl()))
			return null;
		String result = excuteHttpGetRequest(ConfigFileData.getInstance().getCareerNewsFeedUrl());
		if (result != null) {
			try {
				JSONArray items = new JSONObject(result).getJSONObject("value").getJSONArray("items");
				ArrayList<CareerNewsBean> newsList = new ArrayList<CareerNewsBean>(items.length());
				for (int i = 0; i < items.length(); i++) {
					CareerNewsBean news = new CareerNewsBean();
					news.setCareerNewsTitle(getText(items.getJSONObject(i), "title"));
					news.setCareerNewsDate(getText(items.getJSONObject(i), "pubDate"));
					news.setCareerNewsURL(getText(items.getJSONObject(i), "link"));
					newsList.add(news);
				}
				return newsList;
			} catch (JSONException e) {
				Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
			}
		}
		return null;
	}

	/**
	 * Counts the news of the feed published after a time.
	 *
	 * @param lastViewedTime time the news were last seen, in seconds since 1970
	 * @return the number of newer news, 0 when the feed cannot be read
	 */
	public int getNumberOfLatestNews(long lastViewedTime) {
		int count = 0;
		ArrayList<CareerNewsBean> newsList = getCareerNewsFeed(null);
		if (newsList != null) {
			SimpleDateFormat format = new SimpleDateFormat(MidevioConstants.EDT_DATE_FORMAT, Locale.ENGLISH);
			for (CareerNewsBean news : newsList) {
				try {
					if (format.parse(news.getCareerNewsDate()).getTime() / 1000L > lastViewedTime)
						count++;
				} catch (ParseException e) {
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
				}
			}
		}
		return count;
	}

	/**
	 * Applies to a job with the candidate's profile: POST of the vacancy id and credentials to the directory's Apply
	 * service.
	 *
	 * @return the answer {"Success","ErrorCode" (0 applied, 1 wrong credentials, 2 other error)}, or null
	 *         when the call failed
	 */
	public JSONObject getApplyResponse(String vacancyId, String username, String password, Context ctx) {
		String url = Utils.getInstance().getServiceUrl("Apply");
		if (!Utils.isValidString(url))
			return null;
		try {
			JSONObject request = new JSONObject();
			request.put("vacancyId", vacancyId);
			request.put("username", username);
			request.put("password", password);
			String result = excuteHttpPostRequest(url, request, ConfigFileData.getInstance().getConfigCharset(), ctx);
			if (result != null)
				return new JSONObject(result);
		} catch (JSONException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
		}
		return null;
	}
}
