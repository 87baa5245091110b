/*
 * Holds, as String constants, the exact names of the XML elements and attributes that make up an
 * app configuration: global settings, home-screen layout and buttons, menu entries, job-detail
 * fields, social-network entries and the items of an RSS video feed. There are no methods and no
 * state; each field is just a value to compare against names read from XML. Each field is a
 * compile-time constant, so javac copies the string into every class that refers to it, and a
 * changed value takes effect only in classes recompiled afterwards.
 */
package com.midevio.android.MidevioCommon.xmlparser;

/**
 * Interface fields are implicitly public, static and final, so the modifiers written on each line
 * add nothing, and a class implementing this interface can use the names unqualified. XML names
 * are case-sensitive, so each value must keep its exact spelling and case for a comparison to
 * succeed.
 */
public interface XMLConstants {

    /**
     * The value is lower case, unlike most of the mixed-case names below, so "Configuration" would
     * not equal it.
     */
    public static final String ROOT_CONFIG = "configuration";

    /**
     * "Enable" differs by one letter from "Enabled", the value of SOCIAL_NETWORK_ENABLE further
     * down, so the two strings never compare equal.
     */
    public static final String ENABLE = "Enable";

    public static final String VISIBILITY = "Visibility";

    // Home Screen Constants
    public static final String HOME_SCREEN = "HomeScreen";
    public static final String BOTTOM_BUTTON = "BottomButton";
    public static final String HOME_SCREEN_BUTTON = "HomeScreenButton";
    public static final String HOME_SCREEN_EXTERNAL_URL = "HomeScreenExternalUrl";
    /**
     * There are three portrait row-alignment names, while the landscape group below has only a
     * first and a second row.
     */
    public static final String HOME_SCREEN_PORTRAIT_FIRST_ROW_ALIGNMENT = "HomeScreenPortraitFirstRowAlignment";
    public static final String HOME_SCREEN_PORTRAIT_SECOND_ROW_ALIGNMENT = "HomeScreenPortraitSecondRowAlignment";
    public static final String HOME_SCREEN_PORTRAIT_THIRD_ROW_ALIGNMENT = "HomeScreenPortraitThirdRowAlignment";

    public static final String HOME_SCREEN_LANDSCAPE_FIRST_ROW_ALIGNMENT = "HomeScreenLandscapeFirstRowAlignment";

    public static final String HOME_SCREEN_LANDSCAPE_SECOND_ROW_ALIGNMENT = "HomeScreenLandscapeSecondRowAlignment";
    public static final String HOME_SCREEN_BOTTOM_BUTTON = "HomeScreenBottomButton";
    /**
     * These button sub-names have no "HomeScreen" prefix, so "ButtonName" two lines down is the
     * same text as BUTTON_NAME in the app configuration group.
     */
    public static final String HOME_SCREEN_BUTTON_VISIBILITY = "ButtonVisibility";
    public static final String HOME_SCREEN_BUTTON_DISPLAY_ORDER = "ButtonDisplayOrder";
    public static final String HOME_SCREEN_BUTTON_NAME = "ButtonName";
    /**
     * Both the value and the constant name are spelled "Visibilty", and a lookup matches only that
     * exact spelling.
     */
    public static final String HOME_SCREEN_BOTTOM_BAR_VISIBILTY = "HomeScreenBottomBarVisibilty";

    // App Configuration Constants
    public static final String APPLICATION_TYPE = "ApplicationType";
    public static final String CLIENT_KEY = "ClientKey";
    /**
     * This value is lower case, like GRAVITY, while TERMS_AND_CONDITIONS_CHARSET on the next line
     * is a separate mixed-case name.
     */
    public static final String CHARSET = "charset";
    public static final String TERMS_AND_CONDITIONS_CHARSET = "TermsAndConditionsCharSet";
    public static final String CACHE_MEMORY_CAPACITY = "CacheMemoryCapacity";
    public static final String CACHE_PURGE_FREQUENCY = "CachePurgeFrequency";
    /**
     * The value uses the plural "Categories" although the constant name is singular, and the value
     * is what gets compared.
     */
    public static final String CATEGORY_EXPIRY_TIME_OUT = "CategoriesExpiryTimeout";
    public static final String JOB_DETAIL_EXPIRY_TIME_OUT = "JobDetailsExpiryTimeout";
    public static final String BRANCH_DETAIL_EXPIRY_TIME_OUT = "BranchDetailsExpiryTimeout";
    public static final String GPS_LOCATION_TIME_OUT = "GpsLocationTimeout";

    /**
     * These are five advertisement URL names, one each for ldpi, mdpi, hdpi, xlarge and xlarge
     * landscape, and the timeout name after them is a separate setting.
     */
    public static final String DYNAMIC_ADVERTISEMENT_LDPI_URL = "AdvertisementLdpiURL";
    public static final String DYNAMIC_ADVERTISEMENT_MDPI_URL = "AdvertisementMdpiURL";
    public static final String DYNAMIC_ADVERTISEMENT_HDPI_URL = "AdvertisementHdpiURL";
    public static final String DYNAMIC_ADVERTISEMENT_XLARGE_URL = "AdvertisementXLargeURL";
    public static final String DYNAMIC_ADVERTISEMENT_XLARGE_LAND_URL = "AdvertisementXLargeLandURL";
    public static final String DYNAMIC_ADVERTISEMENT_TIMEOUT = "AdvertisementTimeout";

    public static final String FLURRY_KEY = "FlurryKey";
    public static final String FLURRY_ENABLE = "FlurryEnable";

    public static final String ENABLE_CONTRACT_TYPE_FILTER = "EnableContractTypeFilter";

    public static final String USE_RELEVANCY = "UseRelevancy";

    public static final String DEFAULT_LOCATION = "DefaultLocation";

    public static final String ENABLE_POSTING_DATE_FILTER = "EnablePostingDateFilter";

    public static final String KEYWORD_SUGGESTION_URL = "KeywordSuggestionUrl";

    public static final String SHOW_AUTO_SUGGESTION = "ShowAutoSuggestion";

    /**
     * The string compared is "NumResultsPerPage", which is not the constant's own name.
     */
    public static final String RESULT_PER_PAGE = "NumResultsPerPage";

    public static final String APPLY_JOB_LIMIT = "ApplyJobSavedLimit";

    public static final String GRAVITY = "gravity";

    public static final String SEARCH_FIELD_TEXT_COLOR = "SearchFieldTextColor";

    public static final String TITLE_TEXT_FORGROUND_COLOR = "TitleTextForgroundColor";

    public static final String MENU_DISPLAY_ORDER = "MenuDisplayOrder";

    public static final String MENU_LOGO = "MenuLogo";

    public static final String MENU_OPTION = "MenuOption";

    public static final String MENU_VISIBILITY = "MenuVisibility";

    public static final String MENU_NAME = "MenuName";

    public static final String SHOW_NOTIFICATION = "ShowNotification";

    public static final String ACTION_HOME_INCLUDE_EXTRA_BUTTON = "ActionHomeIncludesExtraButton";

    public static final String DATE_FORMAT = "DateFormat";

    public static final String GOOGLE_API_KEY = "GoogleApiKey";

    public static final String ACCEPT_LANGUAGE = "AcceptLanguage";

    public static final String COUNTRY_CODE_FOR_LOCATION_SEARCH = "CountryCodeForLocationSearch";

    public static final String GOOGLE_MAP_URI = "GoogleMapUri";

    public static final String TITLE = "Title";

    public static final String APP_NAME = "AppName";

    /**
     * This holds the same text as HOME_SCREEN_BUTTON_NAME. Equal string constants are interned, so
     * the two fields refer to the same String object and either one works wherever "ButtonName" is
     * expected.
     */
    public static final String BUTTON_NAME = "ButtonName";

    public static final String TITLE_TEXT_BACKGROUND_COLOR = "TitleTextBackgroundColor";

    public static final String CHANGE_BUTTON_TEXT_COLOR = "ChangeButtonTextColor";

    public static final String ADDECO_TITLE_BACKGROUND_COLOR = "AddecoTitleBackgroundColor";

    public static final String MENU = "Menu";

    /**
     * The value ends in "Enable", not "Button", as does the GSD login value two lines down, so
     * compare against the value and not the constant name.
     */
    public static final String ENABLE_GSD_FORM_BUTTON = "EnableGSDFormEnable";

    public static final String ENABLE_GSD_LOGIN_BUTTON = "EnableGSDLoginEnable";

    public static final String YAHOO_PIPE_SHARE_FEED_URL = "YahooPipeUrl";

    public static final String HOME_BUTTON_TEXT_COLOR = "HomeButtonTextColor";

    public static final String ENABLE_ANALYTICS = "EnableAnalytics";

    public static final String GOOGLE_ANALYTICS_ACCOUNT_ID = "GoogleAnalyticsAccountID";

    public static final String RADIUS = "Radius";

    public static final String SHOW_RADIUS = "ShowRadius";

    public static final String LOCATION_SPECIFIC_RADIUS = "LocationSpecificRadius";

    public static final String JOB_PAY = "JobPay";

    public static final String JOB_LOCATION = "JobLocation";

    /**
     * JOB_DATE holds "JobStartDate", and the matching end-date name is JOB_END_DATE below.
     */
    public static final String JOB_DATE = "JobStartDate";

    public static final String JOB_EXPERIENCE = "JobExperience";

    public static final String JOB_CONTRACTTYPE = "JobContractType";

    public static final String JOB_EDUCATION_LEVEL = "JobEducationLevel";

    public static final String JOB_SHIFT = "JobShift";

    public static final String JOB_INDUSTRY = "JobIndustry";

    public static final String JOB_REFERENCE = "JobReference";

    public static final String JOB_STATUS = "JobStatus";

    public static final String VIEWED_JOB_BACKGROUND_COLOR = "ViewedJobBackgroundColor";

    public static final String JOB_END_DATE = "JobEndDate";

    public static final String JOB_CATEGORY = "JobCategory";

    public static final String JOB_SHARE_URL = "JobShareUrl";

    public static final String MAX_RADIUS = "MaxRadius";

    public static final String SHARE_NETWORKS = "ShareNetworks";

    public static final String MAX_JOB_CATEGORY_LEVEL = "MaxJobCategoryLevel";

    public static final String SHOW_SUB_CATEGORIES = "ShowSubCategories";

    public static final String GLOBAL_SERVICE_DIRECTORY_URL = "GlobalServiceDirectoryUrl";

    public static final String SOCIAL_NETWORK = "SocialNetworkDetail";

    /**
     * The value is in lower camel case, unlike the names around it, so its first letter must stay
     * lowercase to match.
     */
    public static final String JOB_POST_SOCIAL_NETWORK = "jobShareNetwork";

    public static final String GOOGLE_CLIENT_ID = "GoogleClientId";

    public static final String GOOGLE_CLIENT_SIGNATURE = "GoogleClientSignature";

    public static final String YOU_TUBE_SHARE_FEED_URL = "YouTubeFeedUrl";

    public static final String APPLY_STRING_TEXT_COLOR = "ApplyStringTextColor";

    public static final String SHOW_VISIT_US_URL = "ShowVisitUsUrl";

    public static final String VISIT_US_URL = "VisitUsUrl";

    public static final String JOB_CONTACT_EMAIL = "JobContactEmail";

    public static final String SHOW_PREPOPULATED_EMAIL = "ShowPrepopulatedEmail";

    public static final String JOB_CONTACT_PHONE = "JobContactPhone";

    public static final String CONTACT_DETAIL_FORMAT = "ContactDetailFormat";

    /**
     * The value differs from the constant name, so a search for this setting in configuration XML
     * should use the value string, not a name derived from the constant.
     */
    public static final String ENABLE_SHARE_ON_VIDEO = "EnableShareOnViadeo";

    public static final String ENABLE_SHARE_LINKEDIN = "EnableShareOnLinkedIn";

    public static final String SAVED_SEARCH_LIMIT = "SavedSearchLimit";

    public static final String JOB_DETAIL_SHARE_BAR_BACKGROUND_COLOR = "JobDetailShareBarBackgroundColor";

    public static final String NETWORK = "Network";

    public static final String POSITION = "Position";

    public static final String SOCIAL_MIDEVIO = "Midevio";

    public static final String SHOW_TEXT_IN_FOLLOW_US = "ShowTextInFollowUs";

    public static final String SHOW_EDUCATION_LEVEL = "ShowEducationLevel";

    /**
     * The value's spelling differs from the EXPERIENCE in the constant name, and only the value's
     * spelling is compared.
     */
    public static final String SHOW_EXPERIENCE = "ShowExperiance";

    public static final String SHOW_USER_PROFILE_ON_SETTING = "ShowUserProfileOnSetting";

    public static final String SHOW_SALARY_BAND = "ShowSalaryBand";

    public static final String JOB_DETAIL_ENABLE_LANDSCAPE = "JobDetailsEnableLandscape";

    public static final String REDO_SEARCH_FUNCTION_AVAILABLE = "RedoSearchFunctionAvailable";

    public static final String ENABLE_HANDICAP_JOB_DETAIL_IMAGE = "EnableHandicapJobDetailImage";

    /**
     * The value ends in "Field" even though the constant name ends in FILTER.
     */
    public static final String ENABLE_SORTING_FILTER = "EnableSortingField";

    public static final String ENABLE_DYNAMIC_ADVERTISEMENT_SCREEN = "EnableAdvertisementScreen";

    public static final String SHOW_BRANCH_NAME_ON_JOB_DETAIL_PAGE = "ShowBranchNameOnJobDetailPage";

    public static final String SHOW_VISIT_US_URL_ON_SETTINGS = "ShowVisitUsUrlOnSettings";

    public static final String ZOOM_LEVEL_FOR_DETAIL_PAGE = "ZoomLevelForDetailPage";

    // XML Node "Global Social Network"
    public static final String SOCIAL_NETWORKS = "SocialNetworks";
    /**
     * Unlike most names here, these child names carry no prefix, so the same text could appear
     * under unrelated elements, and the string alone does not say which parent it belongs to.
     */
    public static final String SOCIAL_NETWORK_NAME = "Name";
    public static final String SOCIAL_NETWORK_ENABLE = "Enabled";
    public static final String SOCIAL_NETWORK_URL = "URL";
    public static final String SOCIAL_NETWORK_LOGO = "Logo";
    public static final String SOCIAL_NETWORK_DESCRIPTION_KEY = "DescriptionKey";

    // You Tube XML Node
    public static final String YOUTUBE_RSS = "rss";
    public static final String YOUTUBE_CHANNEL = "channel";
    public static final String YOUTUBE_ITEM = "item";
    public static final String YOUTUBE_VIDEO_TITLE = "title";
    public static final String YOUTUBE_LINK = "link";
    public static final String YOUTUBE_DESCRIPTION = "description";
    /**
     * Unlike its neighbours, this value contains a space, and an XML element name cannot contain
     * whitespace, so it is not a tag name on its own.
     */
    public static final String YOUTUBE_THUMB_LINK = "img alt";
    public static final String YOUTUBE_VIDEO_PUBDATE = "pubDate";

    /**
     * This is a lower-case attribute name, kept apart from the mixed-case social-network element
     * names above.
     */
    public static final String SOCIAL_NETWORK_COUNTRY_ATTRIBUTE = "country";

}
