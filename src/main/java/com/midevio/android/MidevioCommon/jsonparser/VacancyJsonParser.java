/*
 * Builds JSON request bodies for the vacancy web service, posts them through the HTTP helper
 * inherited from LegacyJsonParser, and turns the JSON replies into bean objects. There are three
 * request and reply pairs: reference values such as categories, a paged vacancy search driven by a
 * FilterBean, and the detail of a single vacancy. Each public getter runs the same path: check the
 * service URL from Utils, build the request, post it with the configured charset, then parse the
 * reply. Most choices in the request, such as radius, sort table and optional filters, come from
 * ConfigFileData flags. Failures are logged through Utils.printExceptionStack and turned into a
 * null result rather than thrown.
 */
package com.midevio.android.MidevioCommon.jsonparser;

import android.content.Context;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.ContactBean;
import com.midevio.android.MidevioCommon.beans.DisplayAddressBean;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.JobDetailBean;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.beans.VacancyDetailBean;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceBean;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on LegacyJsonParser for excuteHttpPostRequest, the totalVacancySearchCount field and
 * getJobDetailObject; everything else it needs is here or in Utils and ConfigFileData.
 */
public class VacancyJsonParser extends LegacyJsonParser {
	
	/**
	 * Holds the one shared parser. It is created lazily by getInstance, and it is public, so any
	 * code can also read or replace it directly.
	 */
	public volatile static VacancyJsonParser instance;
	
	/**
	 * The method is synchronized, so two threads calling it together cannot each see null and each
	 * create a parser. Later calls return the same object.
	 */
	public static synchronized VacancyJsonParser getInstance() {
		if(instance == null)
			instance = new VacancyJsonParser();
		return instance;
	}
	
	/**
	 * Builds {"referenceType": n, "searchCriteria": {...}} for the reference-value service. The
	 * criteria carry the requested reference type IDs and a one-entry OrderBy array. For example,
	 * type 2 with IDs [5, 9] and sortOrder 0 gives ReferenceTypeIds [5,9] and OrderBy
	 * [{"SortOrder":0,"FieldIndexId":1,"FieldId":null}].
	 */
	private JSONObject createVacancyReferenceValueJsonRequest(int referenceType, ArrayList<Integer> referenceTypeIdList, int sortOrder) {
		JSONObject mainJsonRequestObject;
		JSONObject searchCriteriaJsonObject;
		JSONObject jsonArrayItemObject;
		JSONArray referenceIdArray, jsonOrderByArray;
		
		try {
				mainJsonRequestObject = new JSONObject();
				mainJsonRequestObject.put("referenceType", referenceType);
				searchCriteriaJsonObject = new JSONObject();
				searchCriteriaJsonObject.put("ExtendedProperties", JSONObject.NULL);
				referenceIdArray = new JSONArray();
					// A null or empty ID list still sends ReferenceTypeIds, as an empty JSON array
					// rather than JSON null.
					if(referenceTypeIdList != null && !referenceTypeIdList.isEmpty()) {
						for(Integer i : referenceTypeIdList) {
							referenceIdArray.put(i);
						}
					}	
				searchCriteriaJsonObject.put("ReferenceTypeIds", referenceIdArray);
				jsonArrayItemObject = new JSONObject();
				jsonArrayItemObject.put("SortOrder", sortOrder);
				// Only the sort direction comes from the caller. The sort field index is fixed at
				// 1 and FieldId is always null.
				jsonArrayItemObject.put("FieldIndexId",1);
				jsonArrayItemObject.put("FieldId", JSONObject.NULL);
				jsonOrderByArray = new JSONArray();
				jsonOrderByArray.put(jsonArrayItemObject);
				searchCriteriaJsonObject.put("OrderBy", jsonOrderByArray);
				// Contains is sent as an empty string, not null, so the request carries no text
				// filter on the reference values.
				searchCriteriaJsonObject.put("Contains", "");
				searchCriteriaJsonObject.put("BaseSearchOn", JSONObject.NULL);
				searchCriteriaJsonObject.put("LocationKeywordLevel", JSONObject.NULL);
				mainJsonRequestObject.put("searchCriteria", searchCriteriaJsonObject);
			} catch (JSONException e) {
				Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
				// On a JSONException the caller gets null instead of a half-built object.
				// getVacancyReferenceValuesList passes that value straight on to the POST helper.
				mainJsonRequestObject = null;
			}	
		return mainJsonRequestObject;
	}
	
	/**
	 * Returns the reference values for one reference type, with their children, or null when
	 * Utils.isValidString rejects the URL, the POST gives no body, or the body is not a JSON
	 * array. It also returns null when the array is empty, because of
	 * parseVacancyReferenceJsonResponse.
	 */
	public ArrayList<VacancyReferenceBean> getVacancyReferenceValuesList(int referenceType, ArrayList<Integer> referenceTypeIdList, int sortOrder, Context ctx){
		String result = null;
		if(Utils.isValidString(Utils.getInstance().getVacancyReferenceValueUrl())) {
			result = excuteHttpPostRequest(Utils.getInstance().getVacancyReferenceValueUrl(), createVacancyReferenceValueJsonRequest(referenceType, referenceTypeIdList, sortOrder), ConfigFileData.getInstance().getConfigCharset(), ctx);
			if(result != null) {
				try {
					// This service is expected to answer with a top-level JSON array. A JSON
					// object here throws JSONException, which is logged, and the method returns
					// null.
					return parseVacancyReferenceJsonResponse(new JSONArray(result));
				} catch (JSONException e) {
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
				}
			}
		}
		return null;
	}
	
	/**
	 * Turns each array element into a VacancyReferenceBean, calling itself for any "Children"
	 * array, so the beans form a tree as deep as the reply. For example,
	 * [{"Id":"3","DisplayValue":"Sales","Children":[{"Id":"7","DisplayValue":"Retail"}]}] gives
	 * one bean "3" whose child list holds one bean "7".
	 */
	private ArrayList<VacancyReferenceBean> parseVacancyReferenceJsonResponse(JSONArray jsonVacancyReferenceArrayList) {
		JSONObject vacancyReferenceJsonObject;
		VacancyReferenceBean vacancyReferenceBean;
		ArrayList<VacancyReferenceBean> vacancyReferenceList;
		try {
			// A null or empty array gives null, not an empty list. So a "Children": [] entry
			// leaves the parent's children set to null.
			if(jsonVacancyReferenceArrayList != null && jsonVacancyReferenceArrayList.length() > 0) {
				vacancyReferenceList = new ArrayList<VacancyReferenceBean>();
				for(int i=0; i<jsonVacancyReferenceArrayList.length(); i++) {
					vacancyReferenceJsonObject = jsonVacancyReferenceArrayList.getJSONObject(i);
					vacancyReferenceBean = new VacancyReferenceBean();
					// Any key that is missing or JSON null is skipped, and its setter is not
					// called.
					if(vacancyReferenceJsonObject != null) {
						if(!vacancyReferenceJsonObject.isNull("Children")){
							// A JSONException inside a child array is caught by the recursive
							// call, which returns null for that subtree. The parent and its
							// siblings are still parsed.
							vacancyReferenceBean.setVacancyReferenceChildren(parseVacancyReferenceJsonResponse(vacancyReferenceJsonObject.getJSONArray("Children")));
					 	}
						if(!vacancyReferenceJsonObject.isNull("DisplayValue")) {
							vacancyReferenceBean.setVacancyReferenceDisplayValue(vacancyReferenceJsonObject.getString("DisplayValue"));
						}
						if(!vacancyReferenceJsonObject.isNull("Id")) {
							vacancyReferenceBean.setVacancyReferenceID(vacancyReferenceJsonObject.getString("Id"));
						}
						// The bean is added even when Id, DisplayValue and Children are all
						// absent, so list positions match the reply array.
						vacancyReferenceList.add(vacancyReferenceBean);
					}
				}
				// A JSONException at this level discards the whole list, including entries already
				// parsed, and the method returns null.
				return vacancyReferenceList;
			}
		} catch (JSONException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
		}	
		return null;
	}
	
	/**
	 * Builds the {"searchCriteria": {...}} body for one page of the vacancy search. Filters come
	 * from refineFilter, which may be null. Radius, sorting, optional filters and the relevancy
	 * flag come from ConfigFileData. MidevioContentProvider supplies the stored location used for
	 * the radius choice. Returns null if a JSONException or UnsupportedEncodingException is thrown
	 * anywhere outside the inner handlers.
	 */
	private JSONObject createVacancySearchJsonRequest(FilterBean refineFilter, int pageNo, Context context) {
		JSONObject mainJsonRequestObject, searchCriteriaJsonObject, locationObject;
		JSONObject nearAddressObject = null;
		JSONObject orderByObject = null;
		
		try {
					mainJsonRequestObject = new JSONObject();
					searchCriteriaJsonObject = new JSONObject();
					searchCriteriaJsonObject.put("ExtendedProperties", JSONObject.NULL);
					//Key : PageIndex
					searchCriteriaJsonObject.put("PageIndex", pageNo);
					// The caller's page number is sent as-is as PageIndex, and the page size
					// always comes from configuration. When refineFilter is null the Keywords key
					// is left out entirely rather than sent as null.
					searchCriteriaJsonObject.put("PageSize",  ConfigFileData.getInstance().getPageSizeVal());
				
					//Key : Keywords --> values : JSONArray
					if(refineFilter != null)
						searchCriteriaJsonObject.put("Keywords", getKeywordJSONArray(refineFilter.getKeyword()));
					
					//Key : NearAddress
					nearAddressObject = new JSONObject();
					// NearAddress always carries these address keys as JSON null. Only
					// PostalOrZipCode, City and the coordinates below can take real values.
					nearAddressObject.put("ExtendedProperties", JSONObject.NULL);
					nearAddressObject.put("AddressLine1", JSONObject.NULL);
					nearAddressObject.put("AddressLine2", JSONObject.NULL);
					nearAddressObject.put("AddressLine3", JSONObject.NULL);
					nearAddressObject.put("ProvinceOrState", JSONObject.NULL);
					nearAddressObject.put("Country", JSONObject.NULL);
					
					// PostalOrZipCode and City are added only when the filter has a location.
					// Without one, both keys are absent from NearAddress rather than null.
					if(refineFilter != null) {
						try {
							if(refineFilter.getLocation() != null) {
								if(Utils.isValidString(refineFilter.getLocation().getPostalCode())) {
									// The postal code is encoded with the platform default
									// charset, and those bytes are decoded as the configured
									// charset before sending. An unknown charset name throws
									// UnsupportedEncodingException, which the outer handler turns
									// into a null request.
									nearAddressObject.put("PostalOrZipCode", new String (refineFilter.getLocation().getPostalCode().getBytes(), ConfigFileData.getInstance().getConfigCharset()));
								} else
									nearAddressObject.put("PostalOrZipCode", JSONObject.NULL);
								// City is filled only from the locality. If the locality fails
								// Utils.isValidString, the builder stays empty and City is sent as
								// null.
								StringBuilder city = new StringBuilder();
								if(Utils.isValidString(refineFilter.getLocation().getLocality()))
									city.append(refineFilter.getLocation().getLocality());	
		 
								if(Utils.isValidString(city.toString())) {
									nearAddressObject.put("City", new String (city.toString().getBytes(), ConfigFileData.getInstance().getConfigCharset()));
								} else
									nearAddressObject.put("City", JSONObject.NULL);	
							}
						} catch(NullPointerException e) {
							Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
						}	
					}
				
					// A NullPointerException in the location block above is only logged, so Region
					// and the coordinates are still added afterwards.
					nearAddressObject.put("Region", JSONObject.NULL);
					//Key : Longitude / Latitude
					locationObject = new JSONObject();
					// Real coordinates are sent only when the filter reports a valid coordinate
					// pair. Otherwise Longitude and Latitude are both null, and the Location
					// object is always present.
					if(refineFilter != null && refineFilter.isValidLocationCordinate()) {
						locationObject.put("Longitude", refineFilter.getLocation().getLongitude());
						locationObject.put("Latitude", refineFilter.getLocation().getLatitude());
					} else {
						locationObject.put("Longitude", JSONObject.NULL);
						locationObject.put("Latitude",  JSONObject.NULL);
					}
					nearAddressObject.put("Location", locationObject);
					searchCriteriaJsonObject.put("NearAddress", nearAddressObject);
					// The stored location is used only to pick the radius. When radius is enabled,
					// the filter's own radius wins, then the location-specific radius if a
					// location is stored. In all other cases, including radius disabled, the
					// default radius count from configuration is sent.
					LocationBean currentSelectedLocation = MidevioContentProvider.getCurrentSelectedLocation(context);
				
					//Key : Radius
					if(ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_RADIUS() && refineFilter != null && refineFilter.getRadius() != null && Utils.isValidString(refineFilter.getRadius()))
						searchCriteriaJsonObject.put("Radius", refineFilter.getRadius());
					else if(ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_RADIUS() && currentSelectedLocation != null)
						searchCriteriaJsonObject.put("Radius", ConfigFileData.getInstance().getLOCATION_SPECIFIC_RADIUS_COUNT_VAR());
					else 
						searchCriteriaJsonObject.put("Radius", ConfigFileData.getInstance().getRadiusCount()); //set Radius from configFileData 
				
					// OrderBy is a single object with SortOrder and FieldIndexId, both taken from
					// enum ordinals in Utils. Reordering those enums changes the numbers sent to
					// the service.
					orderByObject = new JSONObject();
					// The filter's sorting-field ID selects an entry in one of two tables. Which
					// table is used depends on whether relevancy is configured, so the same ID
					// means a different sort in each mode.
					if(refineFilter != null && refineFilter.getSortingField() != null && Utils.isValidString(refineFilter.getSortingField().getVacancyReferenceID())) {
						// With relevancy on, ID 0 means relevancy and IDs 1 to 6 cover the date,
						// contract-type and title sorts. For example, ID "3" gives ascending
						// ContractType here.
						if(ConfigFileData.getInstance().isConfigUseRelevancy()) {
							// The ID must be numeric. A NumberFormatException from parseInt is not
							// caught by this method's handlers. An ID outside the listed cases
							// leaves OrderBy as an empty object.
							switch(Integer.parseInt(refineFilter.getSortingField().getVacancyReferenceID())) {
								case 0 : orderByObject.put("SortOrder", Utils.SortOrder.ASCENDING.ordinal());
										 orderByObject.put("FieldIndexId", Utils.SortingField.Relevancy.ordinal());
										 break;
								case 1 : orderByObject.put("SortOrder", Utils.SortOrder.DESCENDING.ordinal());
										 orderByObject.put("FieldIndexId", Utils.SortingField.PostingStartDate.ordinal());
										 break;
								case 2 : orderByObject.put("SortOrder", Utils.SortOrder.ASCENDING.ordinal());
										 orderByObject.put("FieldIndexId", Utils.SortingField.PostingStartDate.ordinal());
										 break;
								case 3 : orderByObject.put("SortOrder", Utils.SortOrder.ASCENDING.ordinal());
										 orderByObject.put("FieldIndexId", Utils.SortingField.ContractType.ordinal());
										 break;
								case 4 : orderByObject.put("SortOrder", Utils.SortOrder.DESCENDING.ordinal());
										 orderByObject.put("FieldIndexId", Utils.SortingField.ContractType.ordinal());
										 break;
								case 5 : orderByObject.put("SortOrder", Utils.SortOrder.ASCENDING.ordinal());
										 orderByObject.put("FieldIndexId", Utils.SortingField.Title.ordinal());
										 break;
								case 6 : orderByObject.put("SortOrder", Utils.SortOrder.DESCENDING.ordinal());
										 orderByObject.put("FieldIndexId", Utils.SortingField.Title.ordinal());
										 break;
							}
						} else {
							// Without relevancy the table is shifted down by one and there are
							// only IDs 0 to 5. The same ID "3" gives descending ContractType here,
							// and ID 6 leaves OrderBy empty.
							switch(Integer.parseInt(refineFilter.getSortingField().getVacancyReferenceID())) {
							case 0 : orderByObject.put("SortOrder", Utils.SortOrder.DESCENDING.ordinal());
									 orderByObject.put("FieldIndexId", Utils.SortingField.PostingStartDate.ordinal());
									 break;
							case 1 : orderByObject.put("SortOrder", Utils.SortOrder.ASCENDING.ordinal());
									 orderByObject.put("FieldIndexId", Utils.SortingField.PostingStartDate.ordinal());
								     break;
							case 2 : orderByObject.put("SortOrder", Utils.SortOrder.ASCENDING.ordinal());
								     orderByObject.put("FieldIndexId", Utils.SortingField.ContractType.ordinal());
								     break;
							case 3 : orderByObject.put("SortOrder", Utils.SortOrder.DESCENDING.ordinal());
								     orderByObject.put("FieldIndexId", Utils.SortingField.ContractType.ordinal());
								     break;
							case 4 : orderByObject.put("SortOrder", Utils.SortOrder.ASCENDING.ordinal());
								     orderByObject.put("FieldIndexId", Utils.SortingField.Title.ordinal());
								     break;
							case 5 : orderByObject.put("SortOrder", Utils.SortOrder.DESCENDING.ordinal());
								     orderByObject.put("FieldIndexId", Utils.SortingField.Title.ordinal());
								     break;
				    		}
						}
					} else {	
						if(ConfigFileData.getInstance().isConfigUseRelevancy()) { //No sorting field chosen and relevancy is enabled: sort by relevancy.
							orderByObject.put("SortOrder", Utils.SortOrder.ASCENDING.ordinal());
							orderByObject.put("FieldIndexId", Utils.SortingField.Relevancy.ordinal());
						} else {				   // No sorting field chosen: sort by posting start date, descending
							orderByObject.put("SortOrder", Utils.SortOrder.DESCENDING.ordinal());
							orderByObject.put("FieldIndexId", Utils.SortingField.PostingStartDate.ordinal());		
						}	
					}
					
					// Unlike the reference-value request, where OrderBy is an array, the search
					// sends OrderBy as a plain object.
					searchCriteriaJsonObject.put("OrderBy", orderByObject);
		
					//Key : CategoryIds
					if(refineFilter != null && refineFilter.getCategory() != null && Utils.isValidString(refineFilter.getCategory().getVacancyReferenceID())) {
						// Only one category can be chosen, so CategoryIds is a one-element array
						// holding the reference ID as a string.
						JSONArray referenceIDList = new JSONArray();
						referenceIDList.put(refineFilter.getCategory().getVacancyReferenceID());
						searchCriteriaJsonObject.put("CategoryIds", referenceIDList);
					} else
						searchCriteriaJsonObject.put("CategoryIds", JSONObject.NULL);

					//Key : IndustryIds
					searchCriteriaJsonObject.put("IndustryIds", JSONObject.NULL);
		
					//Key : ContractTypeIds
					if(ConfigFileData.getInstance().isConfigContractTypeFlag() && refineFilter != null && refineFilter.getContractType() != null && Utils.isValidString(refineFilter.getContractType().getVacancyReferenceID())) {
						// ContractTypeIds is filled only when the contract-type flag is enabled in
						// configuration. With the flag off, any filter value is ignored and JSON
						// null is sent.
						JSONArray contractTypeIDList = new JSONArray();
						contractTypeIDList.put(refineFilter.getContractType().getVacancyReferenceID());
						searchCriteriaJsonObject.put("ContractTypeIds", contractTypeIDList);
					} else
						searchCriteriaJsonObject.put("ContractTypeIds", JSONObject.NULL);
					//Key : EducationLevelIds
					if(ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EDUCATION_LEVEL() && refineFilter != null && refineFilter.getEducationLevel() != null && Utils.isValidString(refineFilter.getEducationLevel().getVacancyReferenceID())) {
						// The education-level filter is likewise sent only when configuration
						// shows education level, again as a one-element string array.
						JSONArray educationIDList = new JSONArray();
						educationIDList.put(refineFilter.getEducationLevel().getVacancyReferenceID());
						searchCriteriaJsonObject.put("EducationLevelIds", educationIDList);
					} else
						searchCriteriaJsonObject.put("EducationLevelIds", JSONObject.NULL);
					
					//Key : SalaryFrequencyIds
					searchCriteriaJsonObject.put("SalaryFrequencyIds", JSONObject.NULL);
		
					// Key : ShiftIds --> values : Null
					searchCriteriaJsonObject.put("ShiftIds", JSONObject.NULL);
		
					//Key : SalaryBaseRate
					if(refineFilter != null && refineFilter.getSalaryBaseRate() != null)
						searchCriteriaJsonObject.put("SalaryBaseRate", refineFilter.getSalaryBaseRate());
					else 
						searchCriteriaJsonObject.put("SalaryBaseRate", JSONObject.NULL);
					//Key : SalaryTopRate
					if(refineFilter != null && refineFilter.getSalaryTopRate() != null)
						searchCriteriaJsonObject.put("SalaryTopRate", refineFilter.getSalaryTopRate());
					else 
						searchCriteriaJsonObject.put("SalaryTopRate", JSONObject.NULL);
		
					//Key : CustomFilterIds --> Values: Null
					searchCriteriaJsonObject.put("CustomFilterIds", JSONObject.NULL);
		
					//Key : BranchIds --> values : Null
					searchCriteriaJsonObject.put("BranchIds", JSONObject.NULL);
		
					//Key : ClientIds --> values : Null
					searchCriteriaJsonObject.put("ClientIds", JSONObject.NULL);
		
					//Key : LicenceTypeIds --> values : Null
					searchCriteriaJsonObject.put("LicenceTypeIds", JSONObject.NULL);
		
					//Key : PostingStartDate
					String date;
					// The posting-date filter is applied only when the posting-date flag is on and
					// a filter exists. Utils.getQueryPostingDateFormat turns the filter's choice
					// into the query value, using the context.
					if(ConfigFileData.getInstance().isConfigPostingDateFlag() && refineFilter != null) {
						// When the formatter returns null, JSON null is sent explicitly. An
						// exception while putting a real date is only logged, which leaves the key
						// absent.
						if((date = Utils.getQueryPostingDateFormat(refineFilter.getPostingDate(), context)) != null) {
							try {
								searchCriteriaJsonObject.put("PostingStartDate", date);
							} catch(Exception e){
								Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
							}
						} else {
							searchCriteriaJsonObject.put("PostingStartDate", JSONObject.NULL);
						}
					} else {
						searchCriteriaJsonObject.put("PostingStartDate", JSONObject.NULL);		
					}
		
					//Key : ProvinceNames
					if(refineFilter != null && refineFilter.getLocation() != null) {
						// ProvinceNames and Country are added only when the filter has a location.
						// Without one, both keys are missing from the request rather than null.
						try {
							if(Utils.isValidString(refineFilter.getLocation().getAdministrativeAreaLevel1Short())) {
								JSONArray provinceList = new JSONArray();
								// For a country name equal to "France", ignoring case, the short
								// province name is decoded as iso-8859-1. Any other country uses
								// the configured charset, following the same re-encoding as
								// PostalOrZipCode above.
								if(Utils.isValidString(refineFilter.getLocation().getCountryName()) && refineFilter.getLocation().getCountryName().equalsIgnoreCase("France")) {
									provinceList.put(new String (refineFilter.getLocation().getAdministrativeAreaLevel1Short().getBytes(), "iso-8859-1"));
								} else
									provinceList.put(new String (refineFilter.getLocation().getAdministrativeAreaLevel1Short().getBytes(), ConfigFileData.getInstance().getConfigCharset()));
								searchCriteriaJsonObject.put("ProvinceNames", provinceList);
							} else
								searchCriteriaJsonObject.put("ProvinceNames", JSONObject.NULL);
							//Key : Country
							if(Utils.isValidString(refineFilter.getLocation().getCountryName())) {
								JSONArray countryList = new JSONArray();
								// Country, like ProvinceNames, is sent as a one-element array.
								// Errors here are logged inside this block, so the rest of the
								// criteria are still built.
								countryList.put(new String (refineFilter.getLocation().getCountryName().getBytes(), ConfigFileData.getInstance().getConfigCharset()));
								searchCriteriaJsonObject.put("Country", countryList);
							} else
								searchCriteriaJsonObject.put("Country", JSONObject.NULL);
						} catch(JSONException e) {
							Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
						} catch(UnsupportedEncodingException e) {
							Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
						} catch(NullPointerException e) {
							Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
						}
					}
		
					//Key : BaseSearchOn
					searchCriteriaJsonObject.put("BaseSearchOn", 1);
		
					//Key : IncludeExclusionLogic
					searchCriteriaJsonObject.put("IncludeExclusionLogic", JSONObject.NULL);
		
					//Key : SearchArea
					searchCriteriaJsonObject.put("SearchArea", JSONObject.NULL);
					
					//Key : DoExtensiveSearch
					searchCriteriaJsonObject.put("DoExtensiveSearch", JSONObject.NULL);
					
					//Key : YearsOfExpMin / YearsOfExpMax
					if(ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EXPERIENCE() && refineFilter != null && refineFilter.getMinExp() != -1) {
						// A minimum of -1 means no experience range was chosen. When a range is
						// set and the experience flag is on, both bounds are sent. Otherwise a
						// single YearOfExperience key is sent as null.
						searchCriteriaJsonObject.put("YearsOfExpMin", refineFilter.getMinExp()); 
						searchCriteriaJsonObject.put("YearsOfExpMax", refineFilter.getMaxExp()); 
					}	else
						searchCriteriaJsonObject.put("YearOfExperience", JSONObject.NULL); 
					
					// UseRelevancy repeats the configuration flag that chose the sort table above,
					// so the service and the sort mapping agree on relevancy mode.
					searchCriteriaJsonObject.put("UseRelevancy", ConfigFileData.getInstance().isConfigUseRelevancy()); 
					//Key : searchCriteria
					mainJsonRequestObject.put("searchCriteria", searchCriteriaJsonObject);
				// Returning here, inside the try block, means only a caught exception reaches the
				// final return null.
				return mainJsonRequestObject;
				
			} catch(JSONException e) {
				Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
			} catch(UnsupportedEncodingException e) {
				Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
			}
		return null;
	}
	
	/**
	 * Returns one page of search results, or null when the URL fails Utils.isValidString, no body
	 * comes back, the body is not a JSON object, or it has no Results. As a side effect, parsing
	 * updates totalVacancySearchCount from the reply.
	 */
	public ArrayList<VacancyBean> getVacancySearchList(FilterBean refineFilter, int pageNo, Context context){
		String result = null;
		if(Utils.isValidString(Utils.getInstance().getVacancySearchUrl())) {
			result = excuteHttpPostRequest(Utils.getInstance().getVacancySearchUrl(), createVacancySearchJsonRequest(refineFilter, pageNo, context), ConfigFileData.getInstance().getConfigCharset(), context);
			if(result != null) {
				try {
					// The search service is expected to answer with a JSON object holding
					// TotalNumberOfResults and Results.
					return parseVacancySearchJsonResponse(new JSONObject(result));
				} catch (JSONException e) {
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
				}
			}
		}
		return null;
	}

	/**
	 * Maps the search reply to VacancyBeans, one per entry in Results. It fills id, posting date,
	 * reference number, title and two address strings, and it stores the total hit count on the
	 * parser.
	 */
	private ArrayList<VacancyBean> parseVacancySearchJsonResponse(JSONObject jsonVacancySearchObject) {
		ArrayList<VacancyBean> vacancyList = null;
		VacancyBean vacancy = null;
		if (jsonVacancySearchObject != null) 
			try {
				// The total is read as a string and parsed. A non-numeric value throws
				// NumberFormatException, which is not among the exceptions caught here. When the
				// key is null or absent, the previous total is kept.
				if (!jsonVacancySearchObject.isNull("TotalNumberOfResults")) 
					this.totalVacancySearchCount = Integer.parseInt(jsonVacancySearchObject.getString("TotalNumberOfResults")); 
				// If Results is missing or null, vacancyList stays null and the method returns
				// null, even though the total may have just been updated.
				if (!jsonVacancySearchObject.isNull("Results")) {
					JSONArray vacancyResultList = jsonVacancySearchObject.getJSONArray("Results");
					// The list is sized to the number of results; only entries that are JSON
					// objects are turned into beans.
					vacancyList = new ArrayList<VacancyBean>(vacancyResultList.length());
					for (int i = 0; i < vacancyResultList.length(); i++) {
						JSONObject vacancyObject = vacancyResultList.getJSONObject(i);
						if (vacancyObject != null) {
						 	vacancy = new VacancyBean();
						 	
						 	if (!vacancyObject.isNull("Id")) 
						 		vacancy.setId(vacancyObject.getString("Id")); 
						 	//Converting the date format
						 	if (!vacancyObject.isNull("PostingStartDate")) { 
						 		// A posting date the formatter cannot handle is only logged. The
						 		// vacancy is still added, without a posting date.
						 		try {
						 			vacancy.setPostingDate(Utils.getFormattedDate(vacancyObject.getString("PostingStartDate"))); 
						 		}catch(Exception e){
						 			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
						 		}					 		
						 	}
						 	if (!vacancyObject.isNull("ReferenceNumber")) 
						 		vacancy.setReferenceNumber(vacancyObject.getString("ReferenceNumber")); 
						 	if (!vacancyObject.isNull("Title")) 
						 		vacancy.setTitle(vacancyObject.getString("Title"));
						 	//Address Object
						 	if (!vacancyObject.isNull("Address")) {
								// Builds two strings from the address. The full address joins the
								// three address lines, city, province, postal code and country,
								// each followed by a space. The short display form is "City,
								// Province - " followed by the posting date.
								JSONObject locationObj = vacancyObject.getJSONObject("Address");
								if (locationObj != null) {
									// Example: City "Leeds", ProvinceOrState "West Yorkshire" and
									// PostalOrZipCode "LS1" give the full address "Leeds West
									// Yorkshire LS1 " with a trailing space, and the display
									// prefix "Leeds, West Yorkshire - ".
									StringBuilder addressStr = new StringBuilder(),vacancyWithAddress=new StringBuilder();
									if (!locationObj.isNull("AddressLine1") && Utils.isValidString(locationObj.getString("AddressLine1"))) 
										addressStr.append(locationObj.getString("AddressLine1")+ " "); 
									if (!locationObj.isNull("AddressLine2") && Utils.isValidString(locationObj.getString("AddressLine2"))) 
										addressStr.append(locationObj.getString("AddressLine2")+ " "); 
									if (!locationObj.isNull("AddressLine3") && Utils.isValidString(locationObj.getString("AddressLine3"))) 
										addressStr.append(locationObj.getString("AddressLine3")+ " ");
									if (!locationObj.isNull("City") && Utils.isValidString(locationObj.getString("City"))) {
										addressStr.append(locationObj.getString("City")+ " "); 
										vacancyWithAddress.append(locationObj.getString("City")+ ", ");
									}
									if (!locationObj.isNull("ProvinceOrState") && Utils.isValidString(locationObj.getString("ProvinceOrState"))){
										addressStr.append(locationObj.getString("ProvinceOrState")+ " "); 
										vacancyWithAddress.append(locationObj.getString("ProvinceOrState")+ " - ");
									}	
									if (!locationObj.isNull("PostalOrZipCode") && Utils.isValidString(locationObj.getString("PostalOrZipCode"))) 
										addressStr.append(locationObj.getString("PostalOrZipCode")+ " "); 
									if (!locationObj.isNull("Country") && Utils.isValidString(locationObj.getString("Country"))) 
										addressStr.append(locationObj.getString("Country")+ " "); 
									vacancy.setVacancyFullAddress(addressStr.toString()); 
									// The posting date is parsed earlier in this loop, so the
									// value appended here is already formatted. A vacancy without
									// an Address object gets neither address string.
									vacancy.setVacancyDisplayAddressWithDate(vacancyWithAddress.append(vacancy.getPostingDate()).toString()); 
							   	}
						   	}
							// Vacancies without an Address are still added, so the list keeps the
							// reply's order and length for object entries.
							vacancyList.add(vacancy);
						}
					}	
				}
				// An empty Results array gives an empty list, not null.
				return vacancyList;
			} catch (JSONException e) {
				Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
			} 
		return null;
	}	
	
	/**
	 * Builds {"vacancyIds": [id]} for the detail service. If vacancyID fails Utils.isValidString,
	 * the result is an empty object {} rather than null.
	 */
	private JSONObject createVacancyDetailJsonRequest(String vacancyID) {
		JSONObject object = null;
		try {
				object = new JSONObject();
				if (Utils.isValidString(vacancyID)) { 
					JSONArray vacancyIDJSONArray = new JSONArray(); 
					vacancyIDJSONArray.put(vacancyID); 
					object.put("vacancyIds", vacancyIDJSONArray); //put jsonarray 
				} 
				 
		} catch(JSONException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
			object = null;
		}
		return object;
	}

	/**
	 * Fetches and parses the detail of one vacancy. The ID goes into the request and is also
	 * passed to the parser, which can use it to build a share URL. Returns null when the URL fails
	 * Utils.isValidString, no body comes back, or parsing fails.
	 */
	public VacancyDetailBean getVacancyDetailObject(String vacancyID, Context ctx) {
		String result = null;
		if(Utils.isValidString(Utils.getInstance().getVacancyDetailUrl())) {
			result = excuteHttpPostRequest(Utils.getInstance().getVacancyDetailUrl(), createVacancyDetailJsonRequest(vacancyID), ConfigFileData.getInstance().getConfigCharset(), ctx);
			if(result != null)
				return parseVacancyDetailJsonResponse(result, vacancyID, ctx);
		}
		return null;
	}

	// Only the first vacancy of the response is parsed
	private VacancyDetailBean parseVacancyDetailJsonResponse(String result, String vacancyId, Context ctx) {
		// The reply is a JSON array, but the loop returns on its first element. So only the first
		// vacancy is parsed, and an empty array returns null.
		if (result != null) 
			try {
				JSONArray jsonVacancyDetailArray = new JSONArray(result);
				VacancyDetailBean vacancyDetailBean;
				JSONObject branchJsonObject, brandJsonObject, categoryJsonObject, contractTypeJsonObject,
					industryTypeJsonObject, jsonVacancyDetailObject, postingJsonObject, salaryFrequencyJsonObject, salaryJsonObject, shiftJsonObject, businessUnitJsonObject;
				JSONArray categoryJsonArr, educationLevelJsonArr;
				for (int i = 0; i < jsonVacancyDetailArray.length(); i++) {
					jsonVacancyDetailObject = jsonVacancyDetailArray.getJSONObject(i);
					vacancyDetailBean = new VacancyDetailBean();
					// getAddressFromJSON reads the "Address" key from the object it is given, so
					// it is passed the whole vacancy object, not the address itself.
					if(!jsonVacancyDetailObject.isNull("Address")) 
						vacancyDetailBean.setAddress(getAddressFromJSON(jsonVacancyDetailObject));
					vacancyDetailBean.setApplicationCloseDate(Utils.getValidJSONString(jsonVacancyDetailObject,
						"ApplicationCloseDate"));
					// When JOB_SHARE_URL is 0, ApplyBaseURI is the service's own value. Otherwise
					// that value is kept in ApplyBaseURI2, and ApplyBaseURI becomes a share link
					// built from configuration.
					if(ConfigFileData.getInstance().getJOB_SHARE_URL()==0)
					vacancyDetailBean.setApplyBaseURI(Utils.getValidJSONString(jsonVacancyDetailObject,
						"ApplyBaseURI"));
					else
					{
						
					vacancyDetailBean.setApplyBaseURI2(Utils.getValidJSONString(jsonVacancyDetailObject,
							"ApplyBaseURI"));
						
					// The share link is the R.string.Job_Share_Url resource followed directly by
					// the vacancy ID, with no separator added. This needs a non-null context, and
					// a null context ends in the NullPointerException handler, which returns null.
					String jobShareUrl = new StringBuilder().append(ctx.getResources().getString(R.string.Job_Share_Url)).append(vacancyId).toString();
					vacancyDetailBean.setApplyBaseURI(jobShareUrl);
					
					}
					vacancyDetailBean.setBenefits(Utils.getValidJSONString(jsonVacancyDetailObject,
						"Benefits"));
						// Each optional section below has its own try block. A missing or mistyped
						// section, such as Branch, Brand or Category, is logged and skipped while
						// the other sections are still read.
						if (!jsonVacancyDetailObject.isNull("Branch"))
						try {
							branchJsonObject = jsonVacancyDetailObject.getJSONObject("Branch");
							if (branchJsonObject != null) {
								vacancyDetailBean.setBranchId(Utils.getValidJSONString(branchJsonObject, "Id")); 
								vacancyDetailBean.setBranchName(Utils.getValidJSONString(branchJsonObject, "Name"));
								vacancyDetailBean.setBranchAddress(getAddressFromJSON(branchJsonObject));
								vacancyDetailBean.setBranchLogoURI(Utils.getValidJSONString(branchJsonObject, "BranchLogoURI"));
								// BusinessUnit has its own try block because getJSONObject throws
								// when the key is missing. Without it, a branch lacking a business
								// unit would also lose its contacts, cost code and external ID.
								try {
									businessUnitJsonObject = branchJsonObject.getJSONObject("BusinessUnit");
									if (businessUnitJsonObject != null) 
										vacancyDetailBean.setBranchBusinessUnitId(Utils.getValidJSONString(businessUnitJsonObject, "Id"));
								} catch(JSONException exception) {
									Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exception);
								}	
								if (!branchJsonObject.isNull("Categories")) {}
								if (!branchJsonObject.isNull("Contacts")) {
									JSONArray contactJSONArray = branchJsonObject.getJSONArray("Contacts");
									if (contactJSONArray != null && contactJSONArray.length() > 0) {
										ArrayList<ContactBean> branchContactList = new ArrayList<ContactBean>(
												contactJSONArray.length());
										// Each entry in the branch Contacts array goes through
										// getContactFromJson. An entry with no Contact or Contacts
										// key of its own is read as the contact itself.
										for (int index = 0; index < contactJSONArray.length(); index++)
											branchContactList.add(getContactFromJson(contactJSONArray
													.getJSONObject(index)));
										vacancyDetailBean.setBranchContactList(branchContactList);
									}
								}
								vacancyDetailBean.setBranchCostCode(Utils.getValidJSONString(
										branchJsonObject, "CostCode")); 
								vacancyDetailBean.setBranchExternalID(Utils.getValidJSONString(
										branchJsonObject, "ExternalID"));
								if (!branchJsonObject.isNull("Industries")) {}
							} 
						}catch (JSONException exception) {
							Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exception);
						}
						try {
							brandJsonObject = jsonVacancyDetailObject.getJSONObject("Brand");
							if (brandJsonObject != null) {
								vacancyDetailBean.setBrandId(Utils.getValidJSONString(brandJsonObject,"Id")); 
								vacancyDetailBean.setBrandName(Utils.getValidJSONString(brandJsonObject,"Name")); 
							}
						} catch(JSONException exception) {
							Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exception);
						}
						try {
							categoryJsonArr = jsonVacancyDetailObject.getJSONArray("Category");
							if (categoryJsonArr != null) {
								// The bean's category list is cleared before filling, so it holds
								// exactly the categories in this reply.
								vacancyDetailBean.getCategoryList().clear();
								for (int j = 0; j < categoryJsonArr.length(); j++) {
									categoryJsonObject = categoryJsonArr.getJSONObject(j);
									VacancyReferenceBean vacancyReference = new VacancyReferenceBean();
									vacancyReference.setVacancyReferenceID(Utils.getValidJSONString(categoryJsonObject,"Id")); 
									vacancyReference.setVacancyReferenceDisplayValue(Utils.getValidJSONString(categoryJsonObject,"Name")); 
									vacancyDetailBean.getCategoryList().add(vacancyReference);
								}
							}
						} catch(JSONException exception){
							Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exception);
						}
						// The vacancy-level contact is taken from "Contact", then "Contacts", or
						// else from the vacancy object's own fields.
						vacancyDetailBean.setContact(getContactFromJson(jsonVacancyDetailObject)); 
						try {
							contractTypeJsonObject = jsonVacancyDetailObject.getJSONObject("ContractType");
							if (contractTypeJsonObject != null) {
								vacancyDetailBean.setContractTypeId(Utils.getValidJSONString(contractTypeJsonObject,"Id")); 
								vacancyDetailBean.setContractTypeName(Utils.getValidJSONString(contractTypeJsonObject,"Name")); 
							}
						} catch(JSONException exception) {
							Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exception);
						}
						vacancyDetailBean.setDescription(Utils.getValidJSONString(jsonVacancyDetailObject,"Description")); 
						System.out.println("##########"+Utils.getValidJSONString(jsonVacancyDetailObject,"Description")); 
						try {
							// Only the Name of each education level is kept, as a plain string
							// list, and the list is cleared first as for categories.
							educationLevelJsonArr = jsonVacancyDetailObject.getJSONArray("EducationLevel");
							if (educationLevelJsonArr != null) {
								vacancyDetailBean.getEducationLevelList().clear();
								for (int j = 0; j < educationLevelJsonArr.length(); j++) {
									vacancyDetailBean.getEducationLevelList().add(
										Utils.getValidJSONString(educationLevelJsonArr.getJSONObject(j),
												"Name"));
								}
							} 
						} catch(JSONException exception) {
							Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exception);
						}

						vacancyDetailBean.setExternalID(Utils.getValidJSONString(jsonVacancyDetailObject,
								"ExternalID")); 
						// The literal is upper-cased before the lookup, so the vacancy ID is read
						// from the key "ID". The branch, brand and category lookups above use
						// "Id".
						vacancyDetailBean.setId(Utils.getValidJSONString(jsonVacancyDetailObject,
								"Id".toUpperCase())); 
						try {
							industryTypeJsonObject = jsonVacancyDetailObject.getJSONObject("Industry");
							if (industryTypeJsonObject != null) {
								vacancyDetailBean.setIndustryId(Utils.getValidJSONString(industryTypeJsonObject, "Id")); 
								vacancyDetailBean.setIndustryName(Utils.getValidJSONString(industryTypeJsonObject, "Name")); 
							}
						} catch(JSONException exception) {
							Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exception);
						}

						vacancyDetailBean.setLanguage(Utils.getValidJSONString(jsonVacancyDetailObject,"Language")); 
						try {
							postingJsonObject = jsonVacancyDetailObject.getJSONObject("Posting");
							if (postingJsonObject != null) {
								// The posting start and end dates pass through
								// Utils.getFormattedDate, as in the search results, so the detail
								// view shows the same date format as the list.
								vacancyDetailBean.setPostingStartDate(Utils.getFormattedDate(Utils.getValidJSONString(
								 	 postingJsonObject,
													"StartDate"))); 
								vacancyDetailBean.setPostingContactPerson(Utils.getValidJSONString(postingJsonObject,
													"ContactPerson")); 
								vacancyDetailBean.setPostingEndDate(Utils.getFormattedDate(Utils.getValidJSONString(
										        postingJsonObject,
												 "EndDate"))); 
							}
						} catch(JSONException exception) {
							Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exception);
						}
						vacancyDetailBean.setReferenceNumber(Utils.getValidJSONString(jsonVacancyDetailObject,
					    		"ReferenceNumber"));
						try {
							salaryJsonObject = jsonVacancyDetailObject.getJSONObject("SalaryDetails");
							if (salaryJsonObject != null) {
								vacancyDetailBean.setSalaryDetailBaseRate(Utils.getValidJSONString(salaryJsonObject, "BaseRate")); 
								vacancyDetailBean.setSalaryDetailTopRate(Utils.getValidJSONString(salaryJsonObject, "TopRate")); 
								vacancyDetailBean.setSalaryDetailCurrency(Utils.getValidJSONString(salaryJsonObject, "Currency")); 
								// Frequency sits inside SalaryDetails. If it is missing, the throw
								// is caught by the salary block's handler, but the rates and
								// currency set just above are kept.
								salaryFrequencyJsonObject = salaryJsonObject.getJSONObject("Frequency");
								if (salaryFrequencyJsonObject != null) {
									vacancyDetailBean.setSalaryDetailFrequencyId(Utils.getValidJSONString(salaryFrequencyJsonObject, "Id")); 
									vacancyDetailBean.setSalaryDetailFrequencyName(Utils.getValidJSONString(salaryFrequencyJsonObject, "Name")); 
								}
							}
						} catch(JSONException exception) {
							Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exception);
						}
						try {
							shiftJsonObject = jsonVacancyDetailObject.getJSONObject("Shift");
							if (shiftJsonObject != null) { 
								vacancyDetailBean.setShiftId(Utils.getValidJSONString(shiftJsonObject,"Id"));
								vacancyDetailBean.setShiftName(Utils.getValidJSONString(shiftJsonObject,"Name")); 
							}
						} catch(JSONException exception) {
							Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exception);
						}
						vacancyDetailBean.setTitle(Utils.getValidJSONString(jsonVacancyDetailObject,"Title")); 
						vacancyDetailBean.setVancancyStatus(Utils.getValidJSONString(jsonVacancyDetailObject,"Vacancy Status")); 
					       vacancyDetailBean.setYearsOfExperience(Utils.getValidJSONString(jsonVacancyDetailObject,"YearsOfExperience")); 
						// Returning here ends the loop after the first element.
						return vacancyDetailBean;
					}
			} catch (NullPointerException e) {
				Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
			}catch(JSONException e) {
				Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
			}
		return null;
	}
	
	/**
	 * Builds a ContactBean from a "Contact" object, then a "Contacts" object, and otherwise from
	 * the given object's own fields. Returns null only for a null argument or a thrown exception.
	 * An object with no contact fields still gives a bean, with whatever Utils.getValidJSONString
	 * returns for each missing key.
	 */
	private ContactBean getContactFromJson(JSONObject jsonObject) {
		ContactBean contact = new ContactBean();
		JSONObject contactJsonObject;
		if (jsonObject != null) 
			try {
				if (!jsonObject.isNull("Contact")) {
					contactJsonObject = jsonObject.getJSONObject("Contact");
				} else {
					if (!jsonObject.isNull("Contacts")) {
						// If "Contacts" holds an array rather than an object, getJSONObject throws
						// JSONException and the whole contact becomes null.
						contactJsonObject = jsonObject.getJSONObject("Contacts");
					} else {
						// This fallback lets one method handle both a parent object that wraps the
						// contact and a bare contact object, such as an element of a branch's
						// Contacts array.
						contactJsonObject = jsonObject;
					}
				}
				if (contactJsonObject != null) { 
					contact.setAddress(getAddressFromJSON(contactJsonObject)); 
					contact.setEmail(Utils.getValidJSONString(contactJsonObject, "Email")); 
					contact.setEmail1(Utils.getValidJSONString(contactJsonObject, "Email1")); 
					contact.setEmail2(Utils.getValidJSONString(contactJsonObject, "Email2")); 
					contact.setFax(Utils.getValidJSONString(contactJsonObject, "Fax"));	 
					contact.setFirstName(Utils.getValidJSONString(contactJsonObject, "FirstName")); 
					contact.setLastName(Utils.getValidJSONString(contactJsonObject, "LastName")); 
					contact.setPhone(Utils.getValidJSONString(contactJsonObject, "Phone")); 
					contact.setPhoneExtension(Utils.getValidJSONString(contactJsonObject, "PhoneExtension")); 
					contact.setTelephone1(Utils.getValidJSONString(contactJsonObject, "Telephone1")); 
					contact.setTelephone1Extension(Utils.getValidJSONString(contactJsonObject, "Telephone1Extension")); 
					contact.setTelephone2(Utils.getValidJSONString(contactJsonObject, "Telephone2")); 
					contact.setTelephone2Extension(Utils.getValidJSONString(contactJsonObject, "Telephone2Extension")); 
				}	
				return contact;
			 }catch (NullPointerException e) {
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
				} catch(JSONException e) { 
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
				}
		return null;
	}
	
	/**
	 * Reads the "Address" object inside the given parent into a DisplayAddressBean, including the
	 * optional Location coordinates and accuracy. Returns null when the parent is null or has no
	 * Address.
	 */
	private DisplayAddressBean getAddressFromJSON(JSONObject jsonObject) {
		DisplayAddressBean bean;
		JSONObject addressJsonObject;
		JSONObject locationJsonObject;
		try {
			// The bean is created only after Address is known to exist, so "no address" comes back
			// as null rather than an empty bean.
			if (jsonObject != null && !jsonObject.isNull("Address")) { 
				bean = new DisplayAddressBean();
				addressJsonObject = jsonObject.getJSONObject("Address");
				if (addressJsonObject != null) {
					bean.setAddressLine1(Utils.getValidJSONString(addressJsonObject, "AddressLine1"));
					bean.setAddressLine2(Utils.getValidJSONString(addressJsonObject, "AddressLine2"));
					bean.setAddressLine3(Utils.getValidJSONString(addressJsonObject, "AddressLine3"));
					bean.setCity(Utils.getValidJSONString(addressJsonObject, "City"));
					bean.setCountry(Utils.getValidJSONString(addressJsonObject, "Country")); 
					// Location is optional. Without it, accuracy, latitude and longitude are
					// simply not set, and the rest of the address is still filled.
					if (!addressJsonObject.isNull("Location")) {
						locationJsonObject = addressJsonObject.getJSONObject("Location");
						if (locationJsonObject != null) {
							bean.setAccuracy(Utils.getValidJSONString(locationJsonObject, "Accuracy")); 
							bean.setLatitude(Utils.getValidJSONString(locationJsonObject, "Latitude")); 
							bean.setLongitude(Utils.getValidJSONString(locationJsonObject, "Longitude")); 
						}	
					}
					bean.setPostalOrZipCode(Utils.getValidJSONString(addressJsonObject, "PostalOrZipCode")); 
					bean.setProvinceOrState(Utils.getValidJSONString(addressJsonObject, "ProvinceOrState")); 
					bean.setRegion(Utils.getValidJSONString(addressJsonObject, "Region")); 
				}	
				return bean;
			}
		} catch (NullPointerException e) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
		} catch (JSONException e) { 
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),e);
		}
		return null;
	}
	
	/**
	 * Finds the job share link for an ID and saves it to preferences, returning nothing. Vacancy
	 * apps use the detail's ApplyBaseURI, which getVacancyDetailObject may already have replaced
	 * with the configured share URL. Other app types use the JobURI from the inherited
	 * getJobDetailObject.
	 */
	public void getJobDetailUrlLink(Context context, String id) {
		String jobLink = null;
		//Get Job Share Link
		if(ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE) {
			// This runs a full detail request over HTTP only to read one field from the result.
			VacancyDetailBean vacancyDetail = getVacancyDetailObject(id, context);
			if(vacancyDetail != null && Utils.isValidString(vacancyDetail.getApplyBaseURI()))
				jobLink = vacancyDetail.getApplyBaseURI();
		} else {
			JobDetailBean jobDetail = getJobDetailObject(id, context);
			if(jobDetail != null && Utils.isValidString(jobDetail.getJobURI()))
				jobLink = jobDetail.getJobURI();
		}
		// The link is cut just after its last '='. For example, "a?b=42" becomes "a?b=", so an ID
		// can be appended later. A link with no '=' becomes the empty string, since lastIndexOf
		// gives -1 and the cut ends at 0. When no link is found, nothing is saved.
		if(jobLink != null) {
			// Keep the link up to and including the last '='
			jobLink = jobLink.substring(0, jobLink.lastIndexOf("=")+1);
			Utils.saveJobShareLinkToPreference(context, jobLink);
		}
	}
}
