/*
 * Holds the app's settings in one object shared by the whole process. The constructor is private
 * and the only instance is created when the class is initialised, so every caller of getInstance
 * reads and writes the same fields. Setters are the only way values get in. Each setter stores its
 * argument as given, with no range, null or format check, and each getter returns whatever was
 * stored last. The field initialisers are what a getter returns when its setter has never been
 * called. The lists are kept by reference, so a caller that changes a list it passed in or got
 * back changes what every later reader sees.
 */
package com.midevio.android.MidevioCommon.utility;

import android.graphics.Color;

import com.midevio.android.MidevioCommon.beans.HomeScreenBottomButtonBean;
import com.midevio.android.MidevioCommon.beans.HomeScreenButtonBean;
import com.midevio.android.MidevioCommon.beans.MenuItemBean;
import com.midevio.android.MidevioCommon.beans.SocialNetworkDetailBean;
import com.midevio.android.MidevioCommon.beans.VacancySocialNetworkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of the app, read from res/raw/app_configuration.xml by ConfigFileParser and XmlParseHandler
 * (the comment of each field names its element), and a few values the screens change at run time.
 * One instance for the process; the field values are the defaults used when the file leaves a setting out.
 */
public class ConfigFileData {

	/** true while the current search was started from a keyword */
	public static boolean CONFIG_BOOL_KEYWORD_SEARCH = false;

	/**
	 * Built during class initialisation, which the JVM runs once per class loader. The object
	 * therefore exists before the first getInstance call, and no lazy null check or lock is needed
	 * to create it.
	 */
	private static final ConfigFileData instance = new ConfigFileData();

	// Application and services
	private String applicationName = "Midevio"; // AppName; log tag of the app
	/**
	 * The setter stores any int, so values other than the two listed can be held; nothing in this
	 * class maps them to a default.
	 */
	private int appType = 1; // ApplicationType: 0 legacy job service, 1 vacancy service
	/**
	 * Only the name of a charset is kept here. Nothing in this class checks that the name is one
	 * the platform supports, so a misspelt name is stored unchanged.
	 */
	private String configCharset = "utf-8"; // charset of the service requests
	private String configTermsAndConditionsCharset = "utf-8"; // TermsAndConditionsCharSet
	private String configAcceptLanguage; // AcceptLanguage
	/**
	 * Like every String field here without an initialiser, this reads as null until its setter
	 * runs.
	 */
	private String configClientKey; // ClientKey sent to the service directory
	private String configGlobalServiceDirectoryUrl; // GlobalServiceDirectoryUrl
	/**
	 * The ##keyword## and ##clientid## markers are stored exactly as written. This class does no
	 * substitution, so whoever builds the request must replace both markers.
	 */
	private String keywordSuggestionURL; // KeywordSuggestionUrl, with ##keyword## and ##clientid##
	/**
	 * This field and the next start as empty strings rather than null, unlike the other URL
	 * fields. A read before the setter runs therefore never returns null for these two.
	 */
	private String careerNewsFeedUrl = ""; // YahooPipeUrl
	private String youtubeFeedUrl = ""; // YouTubeFeedUrl
	private String visitUsUrl; // VisitUsUrl
	private String configHomeScreenExternalUrl; // HomeScreenExternalUrl
	private String googleAnalyticsAccountId; // GoogleAnalyticsAccountID
	private String googleApiKey; // GoogleApiKey
	private String googleMapUrl; // GoogleMapUri: the geocoder
	private String googleClientId; // GoogleClientId
	private String googleClientSignature; // GoogleClientSignature
	private boolean configFlurryEnable = false; // FlurryEnable
	private String configFlurryKey; // FlurryKey
	private boolean configBoolEnableAnalytics = false; // EnableAnalytics

	// Formats, location and limits
	private String configDateFormat = "dd/MM/yyyy"; // DateFormat; read when MidevioConstants is loaded, so never null
	private String configCountryName; // DefaultLocation
	private String configCountryCodeForLocationSearch; // CountryCodeForLocationSearch
	/**
	 * An int field without an initialiser starts at 0, so the page size reads 0 until
	 * setPageSizeVal is called. The same is true of the radius, radius limit, applied-job limit,
	 * saved-search limit and JOB_SHARE_URL fields below.
	 */
	private int pageSizeVal; // NumResultsPerPage
	private int radiusCount; // Radius
	private int LOCATION_SPECIFIC_RADIUS_COUNT; // LocationSpecificRadius
	/**
	 * This value is independent of LOCATION_SPECIFIC_RADIUS_COUNT: setting one never changes the
	 * other. Nothing in this class copies the configured radius into this field, so it stays 0
	 * until a caller sets it.
	 */
	private int LOCATION_SPECIFIC_RADIUS_COUNT_VAR; // the radius currently chosen on the refine screens
	/**
	 * No relation between the radius fields is enforced. For example, radiusCount 50 and
	 * MAX_RADIUS_COUNT 25 are both stored as given, with no clamping.
	 */
	private int MAX_RADIUS_COUNT; // MaxRadius
	private int appliedJobLimit; // ApplyJobSavedLimit
	private int savedSearchLimit; // SavedSearchLimit
	/**
	 * Defaults to 30000. The setter keeps zero or negative values unchanged.
	 */
	private long configGpsLocTimeOut = 30000L; // GpsLocationTimeout, in milliseconds
	private int configContactDetailFormat = 1; // ContactDetailFormat
	private int maxSubCategoryLevel = 0; // MaxJobCategoryLevel
	/**
	 * Reads 0 until setJOB_SHARE_URL is called, because the field has no initialiser.
	 */
	private int JOB_SHARE_URL; // JobShareUrl: 0 shares the ApplyBaseURI of the vacancy
	/**
	 * Stored as a float so that fractional zoom levels such as 12.5f are kept. The default is
	 * 10.0f.
	 */
	private float configZoomLevelForDetailPage = 10.0f; // ZoomLevelForDetailPage

	// Advertisement screen
	private boolean configBoolEnableAdvertisementScreen = false; // EnableAdvertisementScreen
	/**
	 * Defaults to 10000 and, like the GPS timeout, takes any long without a range check.
	 */
	private long configDynamicAdvertisementTimeout = 10000L; // AdvertisementTimeout, in milliseconds
	/**
	 * This field and the four after it each start null and stay null until their own setter runs.
	 * Setting one size never fills in another.
	 */
	private String configDynamicAdvertisementSize1; // AdvertisementLdpiURL
	private String configDynamicAdvertisementSize2; // AdvertisementMdpiURL
	private String configDynamicAdvertisementSize3; // AdvertisementHdpiURL
	private String configDynamicAdvertisementXlargeUrl; // AdvertisementXLargeURL
	private String configDynamicAdvertisementXlargeLandUrl; // AdvertisementXLargeLandURL

	// Colours
	private int configButtonColor = Color.BLACK; // ChangeButtonTextColor
	private int configHomeButtonColor = Color.WHITE; // HomeButtonTextColor
	private int configSearchFieldTextColor = Color.BLACK; // SearchFieldTextColor
	private int configTitleTextForgroundColor = Color.WHITE; // TitleTextForgroundColor
	/**
	 * Color.GRAY is 0xFF888888, and Color.LTGRAY, used by the three fields after the next one, is
	 * 0xFFCCCCCC.
	 */
	private int configTitleTextBackgroundColor = Color.GRAY; // TitleTextBackgroundColor
	private int configAddecoTitleBackgroundColor = Color.WHITE; // AddecoTitleBackgroundColor
	private int configViewedJobBackgroundColor = Color.LTGRAY; // ViewedJobBackgroundColor
	private int configJobDetailShareBarBackgroundColor = Color.LTGRAY; // JobDetailShareBarBackgroundColor
	private int configApplyStringTextColor = Color.LTGRAY; // ApplyStringTextColor

	// Feature switches
	private boolean configBoolHomeExtraButton = false; // ActionHomeIncludesExtraButton
	private boolean configBoolHomeBottomBarVisibility = false; // HomeScreenBottomBarVisibilty
	private boolean configBoolHandicapImage = false; // EnableHandicapJobDetailImage
	private boolean configEnableApply = false; // EnableGSDLoginEnable
	private boolean configEnableForm = false; // EnableGSDFormEnable
	private boolean configContractTypeFlag = false; // EnableContractTypeFilter
	private boolean configPostingDateFlag = false; // EnablePostingDateFilter
	private boolean configSortingFlag = false; // EnableSortingField
	private boolean configUseRelevancy = false; // UseRelevancy
	private boolean CONFIG_BOOL_SHOW_EDUCATION_LEVEL = false; // ShowEducationLevel
	private boolean CONFIG_BOOL_SHOW_EXPERIENCE = false; // ShowExperiance
	private boolean configShowSettingUserProfile = false; // ShowUserProfileOnSetting
	private boolean configBoolRedoSearch = false; // RedoSearchFunctionAvailable
	private boolean CONFIG_BOOL_ENABLE_SALARY_BAND = false; // ShowSalaryBand
	private boolean CONFIG_BOOL_ENABLE_SUBCATEGORIES = false; // ShowSubCategories
	private boolean CONFIG_BOOL_PREPOPULATED_EMAIL = false; // ShowPrepopulatedEmail
	private boolean CONFIG_BOOL_SHOW_TEXT_IN_FOLLOW_US_SCREEN = false; // ShowTextInFollowUs
	private boolean CONFIG_BOOL_SHOW_AUTO_SUGGESTION = false; // ShowAutoSuggestion
	private boolean CONFIG_BOOL_ENABLE_VISIT_US_URL = false; // ShowVisitUsUrl
	private boolean CONFIG_BOOL_ENABLE_VISIT_US_URL_ON_SETTINGS = false; // ShowVisitUsUrlOnSettings
	private boolean CONFIG_BOOL_ENABLE_RADIUS = true; // ShowRadius
	private boolean CONFIG_BOOL_SHOW_BRANCH_NAME_ON_JOB_DETAIL_SCREEN = true; // ShowBranchNameOnJobDetailPage
	/**
	 * Private and assigned only here, with no setter in this class.
	 * isCONFIG_BOOL_SHOW_NOTIFICATION therefore always returns true.
	 */
	private boolean CONFIG_BOOL_SHOW_NOTIFICATION = true; // ShowNotification is recognised by the parser but not stored: the job alert settings show

	// Rows of the job detail screen
	private boolean configJobLocation = true; // JobLocation
	private boolean configJobStatus = true; // JobStatus
	private boolean configJobPay = true; // JobPay
	private boolean configJobDate = true; // JobStartDate
	/**
	 * Set through setCONFIG_END_JOB_DATE and read through isCONFIG_END_JOB_DATE, despite its
	 * different naming from the other row flags.
	 */
	private boolean CONFIG_END_JOB_DATE = true; // JobEndDate
	private boolean configJobReference = true; // JobReference
	private boolean configJobContactEmail = true; // JobContactEmail
	private boolean configJobContactPhone = true; // JobContactPhone
	private boolean configJobExperience = true; // JobExperience
	private boolean configJobContractType = true; // JobContractType
	private boolean configJobShift = true; // JobShift
	private boolean configjobCategory = true; // JobCategory
	private boolean configJobIndustry = true; // JobIndustry
	private boolean configJobEducationLevel = true; // JobEducationLevel

	// Home screen
	private String mHomeScreenPortraitFirstRowAlignment = "center"; // HomeScreenPortraitFirstRowAlignment: left, center or right
	private String mHomeScreenPortraitSecondRowAlignment = "center"; // HomeScreenPortraitSecondRowAlignment
	private String mHomeScreenPortraitThirdRowAlignment = "center"; // HomeScreenPortraitThirdRowAlignment
	private String mHomeScreenLandscapeFirstRowAlignment = "center"; // HomeScreenLandscapeFirstRowAlignment
	private String mHomeScreenLandscapeSecondRowAlignment = "center"; // HomeScreenLandscapeSecondRowAlignment
	/**
	 * Null until setHomePageButtonsList is called, unlike the bottom-button list below.
	 */
	private List<HomeScreenButtonBean> homePageButtonsList; // HomeScreen buttons, in display order
	/**
	 * Starts as an empty ArrayList, so getHomePageBottomButtonsList returns a non-null, modifiable
	 * list before any setter runs. Adding to that returned list changes this field's contents
	 * directly.
	 */
	private List<HomeScreenBottomButtonBean> homePageBottomButtonsList = new ArrayList<HomeScreenBottomButtonBean>(); // HomeScreenBottomButton buttons

	// Lists of the configuration
	private List<List<SocialNetworkDetailBean>> mGlobalCountryData; // SocialNetworks: the follow-us links of each country
	private List<MenuItemBean> menuItemList; // Menu options, in display order
	/**
	 * Kept in the order the setter received. This class does no sorting, so the position order
	 * must already be in the list passed in.
	 */
	private List<VacancySocialNetworkBean> vacancyShareNetworkList; // ShareNetworks of the job detail share bar, in position order

	// Run-time values
	private boolean twitterShareURL = false; // true while the web view shows a twitter.com page

	/**
	 * Private, so the static instance is the only object of this class.
	 */
	private ConfigFileData() {
	}

	/**
	 * @return the configuration of the app
	 */
	public static ConfigFileData getInstance() {
		// Returns the same object on every call, so a value set through one caller's reference is
		// seen through every other.
		return instance;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		// Replaces the default name. A null argument is stored as is, and getApplicationName then
		// returns null.
		this.applicationName = applicationName;
	}

	public int getAppType() {
		return appType;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	/**
	 * Returns "utf-8" until setConfigCharset is called.
	 */
	public String getConfigCharset() {
		return configCharset;
	}

	public void setConfigCharset(String configCharset) {
		this.configCharset = configCharset;
	}

	/**
	 * Independent of configCharset: changing either one leaves the other as it was.
	 */
	public String getConfigTermsAndConditionsCharset() {
		return configTermsAndConditionsCharset;
	}

	public void setConfigTermsAndConditionsCharset(String configTermsAndConditionsCharset) {
		this.configTermsAndConditionsCharset = configTermsAndConditionsCharset;
	}

	public void setConfigAcceptLanguage(String configAcceptLanguage) {
		this.configAcceptLanguage = configAcceptLanguage;
	}

	public String getConfigClientKey() {
		return configClientKey;
	}

	public void setConfigClientKey(String configClientKey) {
		this.configClientKey = configClientKey;
	}

	public String getConfigGlobalServiceDirectoryUrl() {
		return configGlobalServiceDirectoryUrl;
	}

	public void setConfigGlobalServiceDirectoryUrl(String configGlobalServiceDirectoryUrl) {
		this.configGlobalServiceDirectoryUrl = configGlobalServiceDirectoryUrl;
	}

	public String getKeywordSuggestionURL() {
		return keywordSuggestionURL;
	}

	public void setKeywordSuggestionURL(String keywordSuggestionURL) {
		this.keywordSuggestionURL = keywordSuggestionURL;
	}

	public String getCareerNewsFeedUrl() {
		return careerNewsFeedUrl;
	}

	public void setCareerNewsFeedUrl(String careerNewsFeedUrl) {
		this.careerNewsFeedUrl = careerNewsFeedUrl;
	}

	public String getYoutubeFeedUrl() {
		return youtubeFeedUrl;
	}

	public void setYoutubeFeedUrl(String youtubeFeedUrl) {
		this.youtubeFeedUrl = youtubeFeedUrl;
	}

	public String getVisitUsUrl() {
		return visitUsUrl;
	}

	public void setVisitUsUrl(String visitUsUrl) {
		this.visitUsUrl = visitUsUrl;
	}

	public String getConfigHomeScreenExternalUrl() {
		return configHomeScreenExternalUrl;
	}

	public void setConfigHomeScreenExternalUrl(String configHomeScreenExternalUrl) {
		this.configHomeScreenExternalUrl = configHomeScreenExternalUrl;
	}

	public void setGoogleAnalyticsAccountId(String googleAnalyticsAccountId) {
		this.googleAnalyticsAccountId = googleAnalyticsAccountId;
	}

	public void setGoogleApiKey(String googleApiKey) {
		this.googleApiKey = googleApiKey;
	}

	public String getGoogleMapUrl() {
		return googleMapUrl;
	}

	public void setGoogleMapUrl(String googleMapUrl) {
		this.googleMapUrl = googleMapUrl;
	}

	public void setGoogleClientId(String googleClientId) {
		this.googleClientId = googleClientId;
	}

	public void setGoogleClientSignature(String googleClientSignature) {
		this.googleClientSignature = googleClientSignature;
	}

	public boolean isConfigFlurryEnable() {
		return configFlurryEnable;
	}

	public void setConfigFlurryEnable(boolean configFlurryEnable) {
		this.configFlurryEnable = configFlurryEnable;
	}

	public String getConfigFlurryKey() {
		return configFlurryKey;
	}

	public void setConfigFlurryKey(String configFlurryKey) {
		this.configFlurryKey = configFlurryKey;
	}

	public boolean isConfigBoolEnableAnalytics() {
		return configBoolEnableAnalytics;
	}

	public void setConfigBoolEnableAnalytics(boolean configBoolEnableAnalytics) {
		this.configBoolEnableAnalytics = configBoolEnableAnalytics;
	}

	/**
	 * The pattern uses SimpleDateFormat letters, where dd is the day of the month, MM the month
	 * number and yyyy the four-digit year. The setter does not check the pattern, so an invalid
	 * one is stored without error.
	 */
	public String getConfigDateFormat() {
		return configDateFormat;
	}

	public void setConfigDateFormat(String configDateFormat) {
		this.configDateFormat = configDateFormat;
	}

	/**
	 * Null until setConfigCountryName is called, because the field has no initialiser.
	 */
	public String getConfigCountryName() {
		return configCountryName;
	}

	public void setConfigCountryName(String configCountryName) {
		this.configCountryName = configCountryName;
	}

	public void setConfigCountryCodeForLocationSearch(String configCountryCodeForLocationSearch) {
		this.configCountryCodeForLocationSearch = configCountryCodeForLocationSearch;
	}

	/**
	 * Returns 0 before setPageSizeVal runs, so code that divides by or loops over this value sees
	 * 0 at that point.
	 */
	public int getPageSizeVal() {
		return pageSizeVal;
	}

	public void setPageSizeVal(int pageSizeVal) {
		this.pageSizeVal = pageSizeVal;
	}

	public int getRadiusCount() {
		return radiusCount;
	}

	/**
	 * Sets only the general radius. The two location-specific radius fields keep their own values.
	 */
	public void setRadiusCount(int radiusCount) {
		this.radiusCount = radiusCount;
	}

	public int getLOCATION_SPECIFIC_RADIUS_COUNT() {
		return LOCATION_SPECIFIC_RADIUS_COUNT;
	}

	/**
	 * Sets the configured location radius. It does not touch the _VAR field used for the current
	 * choice.
	 */
	public void setLOCATION_SPECIFIC_RADIUS_COUNT(int LOCATION_SPECIFIC_RADIUS_COUNT) {
		this.LOCATION_SPECIFIC_RADIUS_COUNT = LOCATION_SPECIFIC_RADIUS_COUNT;
	}

	public int getLOCATION_SPECIFIC_RADIUS_COUNT_VAR() {
		return LOCATION_SPECIFIC_RADIUS_COUNT_VAR;
	}

	/**
	 * Stores the radius chosen at run time. Any int is accepted, including one above
	 * getMAX_RADIUS_COUNT.
	 */
	public void setLOCATION_SPECIFIC_RADIUS_COUNT_VAR(int LOCATION_SPECIFIC_RADIUS_COUNT_VAR) {
		this.LOCATION_SPECIFIC_RADIUS_COUNT_VAR = LOCATION_SPECIFIC_RADIUS_COUNT_VAR;
	}

	public int getMAX_RADIUS_COUNT() {
		return MAX_RADIUS_COUNT;
	}

	/**
	 * No clamp is applied here: after setMAX_RADIUS_COUNT(25), a stored radius of 50 still reads
	 * 50.
	 */
	public void setMAX_RADIUS_COUNT(int MAX_RADIUS_COUNT) {
		this.MAX_RADIUS_COUNT = MAX_RADIUS_COUNT;
	}

	public int getAppliedJobLimit() {
		return appliedJobLimit;
	}

	/**
	 * Any int is stored, including 0 or a negative limit, and no saved data is checked against it
	 * here.
	 */
	public void setAppliedJobLimit(int appliedJobLimit) {
		this.appliedJobLimit = appliedJobLimit;
	}

	public int getSavedSearchLimit() {
		return savedSearchLimit;
	}

	public void setSavedSearchLimit(int savedSearchLimit) {
		this.savedSearchLimit = savedSearchLimit;
	}

	public long getConfigGpsLocTimeOut() {
		return configGpsLocTimeOut;
	}

	/**
	 * Overwrites the 30000 default. Passing 0 stores 0.
	 */
	public void setConfigGpsLocTimeOut(long configGpsLocTimeOut) {
		this.configGpsLocTimeOut = configGpsLocTimeOut;
	}

	/**
	 * Starts at 1. This class assigns no meaning to the number; it only stores it.
	 */
	public int getConfigContactDetailFormat() {
		return configContactDetailFormat;
	}

	public void setConfigContactDetailFormat(int configContactDetailFormat) {
		this.configContactDetailFormat = configContactDetailFormat;
	}

	public int getMaxSubCategoryLevel() {
		return maxSubCategoryLevel;
	}

	/**
	 * Starts at 0 and accepts any int as the deepest category level.
	 */
	public void setMaxSubCategoryLevel(int maxSubCategoryLevel) {
		this.maxSubCategoryLevel = maxSubCategoryLevel;
	}

	public int getJOB_SHARE_URL() {
		return JOB_SHARE_URL;
	}

	/**
	 * Overwrites the default of 0 with any int.
	 */
	public void setJOB_SHARE_URL(int JOB_SHARE_URL) {
		this.JOB_SHARE_URL = JOB_SHARE_URL;
	}

	public float getConfigZoomLevelForDetailPage() {
		return configZoomLevelForDetailPage;
	}

	public void setConfigZoomLevelForDetailPage(float configZoomLevelForDetailPage) {
		this.configZoomLevelForDetailPage = configZoomLevelForDetailPage;
	}

	public boolean isConfigBoolEnableAdvertisementScreen() {
		return configBoolEnableAdvertisementScreen;
	}

	public void setConfigBoolEnableAdvertisementScreen(boolean configBoolEnableAdvertisementScreen) {
		this.configBoolEnableAdvertisementScreen = configBoolEnableAdvertisementScreen;
	}

	public long getConfigDynamicAdvertisementTimeout() {
		return configDynamicAdvertisementTimeout;
	}

	/**
	 * Overwrites the 10000 default. Any long is kept, including 0.
	 */
	public void setConfigDynamicAdvertisementTimeout(long configDynamicAdvertisementTimeout) {
		this.configDynamicAdvertisementTimeout = configDynamicAdvertisementTimeout;
	}

	public String getConfigDynamicAdvertisementSize1() {
		return configDynamicAdvertisementSize1;
	}

	public void setConfigDynamicAdvertisementSize1(String configDynamicAdvertisementSize1) {
		this.configDynamicAdvertisementSize1 = configDynamicAdvertisementSize1;
	}

	public String getConfigDynamicAdvertisementSize2() {
		return configDynamicAdvertisementSize2;
	}

	public void setConfigDynamicAdvertisementSize2(String configDynamicAdvertisementSize2) {
		this.configDynamicAdvertisementSize2 = configDynamicAdvertisementSize2;
	}

	public String getConfigDynamicAdvertisementSize3() {
		return configDynamicAdvertisementSize3;
	}

	public void setConfigDynamicAdvertisementSize3(String configDynamicAdvertisementSize3) {
		this.configDynamicAdvertisementSize3 = configDynamicAdvertisementSize3;
	}

	public String getConfigDynamicAdvertisementXlargeUrl() {
		return configDynamicAdvertisementXlargeUrl;
	}

	public void setConfigDynamicAdvertisementXlargeUrl(String configDynamicAdvertisementXlargeUrl) {
		this.configDynamicAdvertisementXlargeUrl = configDynamicAdvertisementXlargeUrl;
	}

	public String getConfigDynamicAdvertisementXlargeLandUrl() {
		return configDynamicAdvertisementXlargeLandUrl;
	}

	public void setConfigDynamicAdvertisementXlargeLandUrl(String configDynamicAdvertisementXlargeLandUrl) {
		this.configDynamicAdvertisementXlargeLandUrl = configDynamicAdvertisementXlargeLandUrl;
	}

	public int getConfigButtonColor() {
		return configButtonColor;
	}

	/**
	 * Takes a packed ARGB int. For example, Color.parseColor("#FF0000") returns 0xFFFF0000, opaque
	 * red, which is stored unchanged.
	 */
	public void setConfigButtonColor(int configButtonColor) {
		this.configButtonColor = configButtonColor;
	}

	public int getConfigHomeButtonColor() {
		return configHomeButtonColor;
	}

	public void setConfigHomeButtonColor(int configHomeButtonColor) {
		this.configHomeButtonColor = configHomeButtonColor;
	}

	public int getConfigSearchFieldTextColor() {
		return configSearchFieldTextColor;
	}

	public void setConfigSearchFieldTextColor(int configSearchFieldTextColor) {
		this.configSearchFieldTextColor = configSearchFieldTextColor;
	}

	public int getConfigTitleTextForgroundColor() {
		return configTitleTextForgroundColor;
	}

	public void setConfigTitleTextForgroundColor(int configTitleTextForgroundColor) {
		this.configTitleTextForgroundColor = configTitleTextForgroundColor;
	}

	public int getConfigTitleTextBackgroundColor() {
		return configTitleTextBackgroundColor;
	}

	public void setConfigTitleTextBackgroundColor(int configTitleTextBackgroundColor) {
		this.configTitleTextBackgroundColor = configTitleTextBackgroundColor;
	}

	public int getConfigAddecoTitleBackgroundColor() {
		return configAddecoTitleBackgroundColor;
	}

	public void setConfigAddecoTitleBackgroundColor(int configAddecoTitleBackgroundColor) {
		this.configAddecoTitleBackgroundColor = configAddecoTitleBackgroundColor;
	}

	public int getConfigViewedJobBackgroundColor() {
		return configViewedJobBackgroundColor;
	}

	public void setConfigViewedJobBackgroundColor(int configViewedJobBackgroundColor) {
		this.configViewedJobBackgroundColor = configViewedJobBackgroundColor;
	}

	public int getConfigJobDetailShareBarBackgroundColor() {
		return configJobDetailShareBarBackgroundColor;
	}

	public void setConfigJobDetailShareBarBackgroundColor(int configJobDetailShareBarBackgroundColor) {
		this.configJobDetailShareBarBackgroundColor = configJobDetailShareBarBackgroundColor;
	}

	public int getConfigApplyStringTextColor() {
		return configApplyStringTextColor;
	}

	public void setConfigApplyStringTextColor(int configApplyStringTextColor) {
		this.configApplyStringTextColor = configApplyStringTextColor;
	}

	public boolean isConfigBoolHomeExtraButton() {
		return configBoolHomeExtraButton;
	}

	public void setConfigBoolHomeExtraButton(boolean configBoolHomeExtraButton) {
		this.configBoolHomeExtraButton = configBoolHomeExtraButton;
	}

	/**
	 * Reads false until setConfigBoolHomeBottomBarVisibility(true) is called. It is independent of
	 * whether the bottom-button list has entries.
	 */
	public boolean isConfigBoolHomeBottomBarVisibility() {
		return configBoolHomeBottomBarVisibility;
	}

	public void setConfigBoolHomeBottomBarVisibility(boolean configBoolHomeBottomBarVisibility) {
		this.configBoolHomeBottomBarVisibility = configBoolHomeBottomBarVisibility;
	}

	public boolean isConfigBoolHandicapImage() {
		return configBoolHandicapImage;
	}

	public void setConfigBoolHandicapImage(boolean configBoolHandicapImage) {
		this.configBoolHandicapImage = configBoolHandicapImage;
	}

	/**
	 * Starts false, like the other feature switches. The apply and form switches are set
	 * separately.
	 */
	public boolean isConfigEnableApply() {
		return configEnableApply;
	}

	public void setConfigEnableApply(boolean configEnableApply) {
		this.configEnableApply = configEnableApply;
	}

	public void setConfigEnableForm(boolean configEnableForm) {
		this.configEnableForm = configEnableForm;
	}

	public boolean isConfigContractTypeFlag() {
		return configContractTypeFlag;
	}

	public void setConfigContractTypeFlag(boolean configContractTypeFlag) {
		this.configContractTypeFlag = configContractTypeFlag;
	}

	public boolean isConfigPostingDateFlag() {
		return configPostingDateFlag;
	}

	public void setConfigPostingDateFlag(boolean configPostingDateFlag) {
		this.configPostingDateFlag = configPostingDateFlag;
	}

	public boolean isConfigSortingFlag() {
		return configSortingFlag;
	}

	public void setConfigSortingFlag(boolean configSortingFlag) {
		this.configSortingFlag = configSortingFlag;
	}

	public boolean isConfigUseRelevancy() {
		return configUseRelevancy;
	}

	public void setConfigUseRelevancy(boolean configUseRelevancy) {
		this.configUseRelevancy = configUseRelevancy;
	}

	public boolean isCONFIG_BOOL_SHOW_EDUCATION_LEVEL() {
		return CONFIG_BOOL_SHOW_EDUCATION_LEVEL;
	}

	public void setCONFIG_BOOL_SHOW_EDUCATION_LEVEL(boolean CONFIG_BOOL_SHOW_EDUCATION_LEVEL) {
		this.CONFIG_BOOL_SHOW_EDUCATION_LEVEL = CONFIG_BOOL_SHOW_EDUCATION_LEVEL;
	}

	public boolean isCONFIG_BOOL_SHOW_EXPERIENCE() {
		return CONFIG_BOOL_SHOW_EXPERIENCE;
	}

	public void setCONFIG_BOOL_SHOW_EXPERIENCE(boolean CONFIG_BOOL_SHOW_EXPERIENCE) {
		this.CONFIG_BOOL_SHOW_EXPERIENCE = CONFIG_BOOL_SHOW_EXPERIENCE;
	}

	public boolean isConfigShowSettingUserProfile() {
		return configShowSettingUserProfile;
	}

	public void setConfigShowSettingUserProfile(boolean configShowSettingUserProfile) {
		this.configShowSettingUserProfile = configShowSettingUserProfile;
	}

	public boolean isConfigBoolRedoSearch() {
		return configBoolRedoSearch;
	}

	public void setConfigBoolRedoSearch(boolean configBoolRedoSearch) {
		this.configBoolRedoSearch = configBoolRedoSearch;
	}

	public boolean isCONFIG_BOOL_ENABLE_SALARY_BAND() {
		return CONFIG_BOOL_ENABLE_SALARY_BAND;
	}

	public void setCONFIG_BOOL_ENABLE_SALARY_BAND(boolean CONFIG_BOOL_ENABLE_SALARY_BAND) {
		this.CONFIG_BOOL_ENABLE_SALARY_BAND = CONFIG_BOOL_ENABLE_SALARY_BAND;
	}

	public boolean isCONFIG_BOOL_ENABLE_SUBCATEGORIES() {
		return CONFIG_BOOL_ENABLE_SUBCATEGORIES;
	}

	public void setCONFIG_BOOL_ENABLE_SUBCATEGORIES(boolean CONFIG_BOOL_ENABLE_SUBCATEGORIES) {
		this.CONFIG_BOOL_ENABLE_SUBCATEGORIES = CONFIG_BOOL_ENABLE_SUBCATEGORIES;
	}

	public boolean isCONFIG_BOOL_PREPOPULATED_EMAIL() {
		return CONFIG_BOOL_PREPOPULATED_EMAIL;
	}

	public void setCONFIG_BOOL_PREPOPULATED_EMAIL(boolean CONFIG_BOOL_PREPOPULATED_EMAIL) {
		this.CONFIG_BOOL_PREPOPULATED_EMAIL = CONFIG_BOOL_PREPOPULATED_EMAIL;
	}

	public boolean isCONFIG_BOOL_SHOW_TEXT_IN_FOLLOW_US_SCREEN() {
		return CONFIG_BOOL_SHOW_TEXT_IN_FOLLOW_US_SCREEN;
	}

	public void setCONFIG_BOOL_SHOW_TEXT_IN_FOLLOW_US_SCREEN(boolean CONFIG_BOOL_SHOW_TEXT_IN_FOLLOW_US_SCREEN) {
		this.CONFIG_BOOL_SHOW_TEXT_IN_FOLLOW_US_SCREEN = CONFIG_BOOL_SHOW_TEXT_IN_FOLLOW_US_SCREEN;
	}

	public boolean isCONFIG_BOOL_SHOW_AUTO_SUGGESTION() {
		return CONFIG_BOOL_SHOW_AUTO_SUGGESTION;
	}

	public void setCONFIG_BOOL_SHOW_AUTO_SUGGESTION(boolean CONFIG_BOOL_SHOW_AUTO_SUGGESTION) {
		this.CONFIG_BOOL_SHOW_AUTO_SUGGESTION = CONFIG_BOOL_SHOW_AUTO_SUGGESTION;
	}

	public boolean isCONFIG_BOOL_ENABLE_VISIT_US_URL() {
		return CONFIG_BOOL_ENABLE_VISIT_US_URL;
	}

	public void setCONFIG_BOOL_ENABLE_VISIT_US_URL(boolean CONFIG_BOOL_ENABLE_VISIT_US_URL) {
		this.CONFIG_BOOL_ENABLE_VISIT_US_URL = CONFIG_BOOL_ENABLE_VISIT_US_URL;
	}

	public boolean isCONFIG_BOOL_ENABLE_VISIT_US_URL_ON_SETTINGS() {
		return CONFIG_BOOL_ENABLE_VISIT_US_URL_ON_SETTINGS;
	}

	public void setCONFIG_BOOL_ENABLE_VISIT_US_URL_ON_SETTINGS(boolean CONFIG_BOOL_ENABLE_VISIT_US_URL_ON_SETTINGS) {
		this.CONFIG_BOOL_ENABLE_VISIT_US_URL_ON_SETTINGS = CONFIG_BOOL_ENABLE_VISIT_US_URL_ON_SETTINGS;
	}

	/**
	 * One of the two switches that start true.
	 */
	public boolean isCONFIG_BOOL_ENABLE_RADIUS() {
		return CONFIG_BOOL_ENABLE_RADIUS;
	}

	public void setCONFIG_BOOL_ENABLE_RADIUS(boolean CONFIG_BOOL_ENABLE_RADIUS) {
		this.CONFIG_BOOL_ENABLE_RADIUS = CONFIG_BOOL_ENABLE_RADIUS;
	}

	/**
	 * Starts true, like the radius switch. Every other feature switch starts false.
	 */
	public boolean isCONFIG_BOOL_SHOW_BRANCH_NAME_ON_JOB_DETAIL_SCREEN() {
		return CONFIG_BOOL_SHOW_BRANCH_NAME_ON_JOB_DETAIL_SCREEN;
	}

	public void setCONFIG_BOOL_SHOW_BRANCH_NAME_ON_JOB_DETAIL_SCREEN(boolean CONFIG_BOOL_SHOW_BRANCH_NAME_ON_JOB_DETAIL_SCREEN) {
		this.CONFIG_BOOL_SHOW_BRANCH_NAME_ON_JOB_DETAIL_SCREEN = CONFIG_BOOL_SHOW_BRANCH_NAME_ON_JOB_DETAIL_SCREEN;
	}

	/**
	 * Always returns true, because the field is private, final in practice, and never assigned
	 * after its declaration.
	 */
	public boolean isCONFIG_BOOL_SHOW_NOTIFICATION() {
		return CONFIG_BOOL_SHOW_NOTIFICATION;
	}

	public boolean isConfigJobLocation() {
		return configJobLocation;
	}

	public void setConfigJobLocation(boolean configJobLocation) {
		this.configJobLocation = configJobLocation;
	}

	public boolean isConfigJobStatus() {
		return configJobStatus;
	}

	public void setConfigJobStatus(boolean configJobStatus) {
		this.configJobStatus = configJobStatus;
	}

	public boolean isConfigJobPay() {
		return configJobPay;
	}

	public void setConfigJobPay(boolean configJobPay) {
		this.configJobPay = configJobPay;
	}

	public boolean isConfigJobDate() {
		return configJobDate;
	}

	public void setConfigJobDate(boolean configJobDate) {
		this.configJobDate = configJobDate;
	}

	/**
	 * Starts true, like the other row flags.
	 */
	public boolean isCONFIG_END_JOB_DATE() {
		return CONFIG_END_JOB_DATE;
	}

	public void setCONFIG_END_JOB_DATE(boolean CONFIG_END_JOB_DATE) {
		this.CONFIG_END_JOB_DATE = CONFIG_END_JOB_DATE;
	}

	public boolean isConfigJobReference() {
		return configJobReference;
	}

	public void setConfigJobReference(boolean configJobReference) {
		this.configJobReference = configJobReference;
	}

	public boolean isConfigJobContactEmail() {
		return configJobContactEmail;
	}

	public void setConfigJobContactEmail(boolean configJobContactEmail) {
		this.configJobContactEmail = configJobContactEmail;
	}

	public boolean isConfigJobContactPhone() {
		return configJobContactPhone;
	}

	public void setConfigJobContactPhone(boolean configJobContactPhone) {
		this.configJobContactPhone = configJobContactPhone;
	}

	public boolean isConfigJobExperience() {
		return configJobExperience;
	}

	public void setConfigJobExperience(boolean configJobExperience) {
		this.configJobExperience = configJobExperience;
	}

	public void setConfigJobContractType(boolean configJobContractType) {
		this.configJobContractType = configJobContractType;
	}

	public boolean isConfigJobShift() {
		return configJobShift;
	}

	public void setConfigJobShift(boolean configJobShift) {
		this.configJobShift = configJobShift;
	}

	/**
	 * The lower-case j in this accessor's name follows the field name configjobCategory.
	 */
	public boolean isConfigjobCategory() {
		return configjobCategory;
	}

	public void setConfigjobCategory(boolean configjobCategory) {
		this.configjobCategory = configjobCategory;
	}

	public boolean isConfigJobIndustry() {
		return configJobIndustry;
	}

	public void setConfigJobIndustry(boolean configJobIndustry) {
		this.configJobIndustry = configJobIndustry;
	}

	public boolean isConfigJobEducationLevel() {
		return configJobEducationLevel;
	}

	public void setConfigJobEducationLevel(boolean configJobEducationLevel) {
		this.configJobEducationLevel = configJobEducationLevel;
	}

	/**
	 * Returns "center" until its setter runs. Any string stored later is returned unchanged.
	 */
	public String getmHomeScreenPortraitFirstRowAlignment() {
		return mHomeScreenPortraitFirstRowAlignment;
	}

	public void setmHomeScreenPortraitFirstRowAlignment(String mHomeScreenPortraitFirstRowAlignment) {
		this.mHomeScreenPortraitFirstRowAlignment = mHomeScreenPortraitFirstRowAlignment;
	}

	public String getmHomeScreenPortraitSecondRowAlignment() {
		return mHomeScreenPortraitSecondRowAlignment;
	}

	public void setmHomeScreenPortraitSecondRowAlignment(String mHomeScreenPortraitSecondRowAlignment) {
		this.mHomeScreenPortraitSecondRowAlignment = mHomeScreenPortraitSecondRowAlignment;
	}

	public String getmHomeScreenPortraitThirdRowAlignment() {
		return mHomeScreenPortraitThirdRowAlignment;
	}

	public void setmHomeScreenPortraitThirdRowAlignment(String mHomeScreenPortraitThirdRowAlignment) {
		this.mHomeScreenPortraitThirdRowAlignment = mHomeScreenPortraitThirdRowAlignment;
	}

	public String getmHomeScreenLandscapeFirstRowAlignment() {
		return mHomeScreenLandscapeFirstRowAlignment;
	}

	public void setmHomeScreenLandscapeFirstRowAlignment(String mHomeScreenLandscapeFirstRowAlignment) {
		this.mHomeScreenLandscapeFirstRowAlignment = mHomeScreenLandscapeFirstRowAlignment;
	}

	public String getmHomeScreenLandscapeSecondRowAlignment() {
		return mHomeScreenLandscapeSecondRowAlignment;
	}

	public void setmHomeScreenLandscapeSecondRowAlignment(String mHomeScreenLandscapeSecondRowAlignment) {
		this.mHomeScreenLandscapeSecondRowAlignment = mHomeScreenLandscapeSecondRowAlignment;
	}

	/**
	 * Returns the stored list itself, not a copy, and returns null before setHomePageButtonsList
	 * is called.
	 */
	public List<HomeScreenButtonBean> getHomePageButtonsList() {
		return homePageButtonsList;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list are seen
	 * through getHomePageButtonsList.
	 */
	public void setHomePageButtonsList(List<HomeScreenButtonBean> homePageButtonsList) {
		this.homePageButtonsList = homePageButtonsList;
	}

	public List<HomeScreenBottomButtonBean> getHomePageBottomButtonsList() {
		return homePageBottomButtonsList;
	}

	/**
	 * Passing null replaces the initial empty list, after which getHomePageBottomButtonsList
	 * returns null.
	 */
	public void setHomePageBottomButtonsList(List<HomeScreenBottomButtonBean> homePageBottomButtonsList) {
		this.homePageBottomButtonsList = homePageBottomButtonsList;
	}

	/**
	 * Returns the nested lists by reference. Changing an inner list changes that country's
	 * networks for every reader.
	 */
	public List<List<SocialNetworkDetailBean>> getmGlobalCountryData() {
		return mGlobalCountryData;
	}

	public void setmGlobalCountryData(List<List<SocialNetworkDetailBean>> mGlobalCountryData) {
		this.mGlobalCountryData = mGlobalCountryData;
	}

	public void setMenuItemList(List<MenuItemBean> menuItemList) {
		this.menuItemList = menuItemList;
	}

	/**
	 * Returns the stored reference, or null before setVacancyShareNetworkList is called.
	 */
	public List<VacancySocialNetworkBean> getVacancyShareNetworkList() {
		return vacancyShareNetworkList;
	}

	public void setVacancyShareNetworkList(List<VacancySocialNetworkBean> vacancyShareNetworkList) {
		this.vacancyShareNetworkList = vacancyShareNetworkList;
	}

	/**
	 * Starts false. Only calls to setTwitterShareURL change it.
	 */
	public boolean isTwitterShareURL() {
		return twitterShareURL;
	}

	/**
	 * Overwrites the flag with no link to any other field. Leaving it true after the page changes
	 * keeps it true for every reader until it is set false.
	 */
	public void setTwitterShareURL(boolean twitterShareURL) {
		this.twitterShareURL = twitterShareURL;
	}
}
