/*
 * Gathers fixed values that other code reads by name: text keys, placeholder tokens, menu and
 * home-screen identifiers, share link prefixes, date patterns, numeric ids, request codes and
 * thresholds. Nothing here has behaviour except class initialization, which builds three shared
 * SimpleDateFormat objects from patterns declared earlier in the class. Two of them use fixed
 * patterns, while DATE_FORMATTER takes its pattern from the ConfigFileData singleton, so that
 * singleton must be able to answer whenever this class first initializes. Every caller reads the
 * same formatter instances.
 */
package com.midevio.android.MidevioCommon.utility;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Only static fields, no methods. String and int fields assigned literals are compile-time
 * constants: javac copies their values into each class that reads them, so such reads never
 * trigger this class's initialization, and a class compiled against an old value keeps it until it
 * is rebuilt.
 */
public class MidevioConstants {
    /**
     * Constants
     */
    public static final String TAG = "MidevioAndroid";
    public static final String ID = "Id";
    public static final String PARENT_ID = "ParentId";
    public static final String DEFAULT_NOT_APPLICABLE = "N/A";
    public static final String DEFAULT_NOT_SPECIFIED = "Not Specified";
    /**
     * This value (100), JOBS_NOTIFICATION_ID (101) and JOB_APPLY_NOTIFICATION_ID (102) are
     * distinct; Android's NotificationManager replaces a posted notification that has the same id,
     * so sharing one value would let one kind overwrite another.
     */
    public static final int NEWS_NOTIFICATION_ID = 100;
    /**
     * Matches the four-letter text Java produces when a null reference is concatenated into a
     * string or passed to String.valueOf(Object), unlike MODIFIED_NULL, which is wrapped in angle
     * brackets.
     */
    public static final String DEFAULT_NULL = "null";
    public static final int JOBS_NOTIFICATION_ID = 101;
    public static final String FROM_SETTING = "from_setting";
    public static final String BRANCH_LOCATION = "branchLocation";
    public static final String BRANCH_LOCATION_ID = "branchId";
    public static final String HOME_SCREEN_SETTING = "home_screen_setting";
    /**
     * Kept as text rather than an int, so it must be parsed before any arithmetic on it.
     */
    public static final String PAGE_INDEX_VAL = "1";
    public static final String CATEGORY = "category";
    public static final String TWITTER_COM = "twitter.com";
    public static final String TOGGLE_STRING = "toggle";
    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000. The L suffix matters: with DAYS_OF_MONTH, 30 ×
     * 86,400,000 = 2,592,000,000, which is above Integer.MAX_VALUE (2,147,483,647) and only fits
     * because the product is computed as a long.
     */
    public static final long MILLIS_IN_DAY = 86400000L;

    /**
     * "http" is a prefix of HTTPS, so startsWith(HTTP) is true for both schemes, while
     * startsWith(HTTPS) matches only the secure one.
     */
    public static final String HTTP = "http";

    public static final String HTTPS = "https";

    public static final int JOB_APPLY_NOTIFICATION_ID = 102;
    /**
     * Analytics
     */
    public static final String SWIPE_WORKER_THREAD = "Swip Worker Thread";
    public static final String FAVORITE = "Favorite";
    public static final String ACTION_QUICK_SEARCH = "Quick Search Start";

    public static final String ACTION_FOLLOW_US_EVENT = "Select Follow us Option";

    public static final String CATEGORY_FOLLOW_US_EVENT = "Follow Us Event";

    public static final String CATEGORY_QUICK_SEARCH = "Quick Search";


    /**
     * Drawable
     */
    public static final String EMAIL_STRING = "Email";
    /**
     * These two values equal the Android resource type names for drawables and strings, and
     * UNDERSCORE_CONSTANT is a single "_" for joining name parts.
     */
    public static final String DRAWABLE_CONSTANT = "drawable";
    public static final String STRING_CONSTANT = "string";
    public static final String UNDERSCORE_CONSTANT = "_";
    /**
     * One character, a double quote; the backslash only escapes it inside the Java literal.
     */
    public static final String DOUBLE_QUOTE_CONSTANT = "\"";

    /**
     * Constants for Analytics
     */
    public static final String ALL = "all";
    public static final String QUICK_SEARCH = "QuickSearch";
    public static final String FAVORITE_JOB_STRING = "favorite_adapter_job";
    public static final String FAVORITE_CAREER_NEWS_STRING = "favorite_adapter_career_news";
    public static final String JOB_LINK_STRING = "job_share_link";

    /**
     * Constants for Notification
     */
    public static final String NOTIFICATION_CAREER_NEWS_INTENT = "Add Notfi Career News";
    public static final String NOTIFICATION_JOB_FOUND_INTENT = "Add Notfi Job Found";
    public static final String NOTIFICATION_JOB_APPLY_INTENT = "Add Notfi Job Apply";

    /**
     * Constants for Follow Us
     */
    public static final String GOOGLE_PLUS_STRING = "Google+";
    public static final String LINKED_IN_STRING = "LinkedIn";
    public static final String FACEBOOK_STRING = "Facebook";
    public static final String TWITTER_STRING = "Twitter";
    public static final String VIADEO_STRING = "Viadeo";
    public static final String XING_STRING = "Xing";
    public static final String HYVES_STRING = "Hyves";
    public static final String FOURSQUARE_STRING = "Foursquare";

    /**
     * Each token is wrapped in single '#' characters, so a literal search for it does not match
     * the bare word in ordinary text.
     */
    public static final String JOB_ID_KEY = "#keyJobID#";
    public static final String JOB_TITLE_KEY = "#keyTitle#";
    public static final String JOB_LOCATION_KEY = "#keyAddress#";
    public static final String JOB_ADDRESS_KEY = "#keyAddress#";
    public static final String JOB_KEY_SALARY = "#keySalary#";
    public static final String JOB_KEY_EMPLOYMENT_TYPE = "#keyEmploymentType#";
    public static final String JOB_KEY_CONTACT = "#keyContact#";
    public static final String JOB_KEY_DESCRIPTION = "#keyDescription#";
    public static final String JOB_KEY_POSTING_DATE = "#keyPostingDate#";
    public static final String JOB_ID_URL_KEY = "#keyJobIDURI#";
    public static final String JOB_ID_SENDER_KEY = "#keySender#";
    public static final String JOB_ID_SENDER_DEFUALT = "A friend";

    /**
     * Action Type
     */
    public static final String ACTION_TYPE = "actionType";
    /**
     * Zero is not among these action values, so a zero stands apart from both add (1) and modify
     * (2).
     */
    public static final int ACTION_ADD = 1;
    public static final int ACTION_MODIFY = 2;

    public static final String BRANCH_LOCATION_LATITUDE = "BranchLocationLatitude";
    public static final String BRANCH_LOCATION_LONGITUDE = "BranchLocationLongitude";
    public static final String BRANCH_LOCATION_PARCEABLE_LIST = "BranchLocationParceableList";
    public static final String FRANCE = "france";
    /**
     * Month comes before day: two-digit month, two-digit day and four-digit year, separated by
     * slashes.
     */
    public static final String ITALY_DATE_FORMAT = "MM/dd/yyyy";

    public static final String CALLING_ACTIVITY = "callingActivity";
    public static final String LOCATION_HASH_SEPRATER = "#";
    public static final String PLAY_VIDEO_LINK = "video_link";
    public static final String PLAY_VIDEO_DATE = "video_date";
    public static final String YOUTUBE_ERROR_ONE = "&";
    public static final String YOUTUBE_ERROR_TWO = "feature=youtube_gdata";
    public static final String PLAY_VIDEO_TITLE = "video_title";
    public static final String PLAY_VIDEO_THUMB = "video_thumb";
    /**
     * The trailing '.000Z' is quoted literal text, not a fraction and zone: parsing requires
     * exactly those characters, and the time is read in the formatter's own time zone rather than
     * from the string.
     */
    public static final String YOUTUBE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'.000Z'";
    /**
     * Same layout as the pattern above up to the seconds, with no fraction or zone text;
     * DateFormat.parse(String) need not consume the whole input, so text after the seconds is
     * ignored.
     */
    public static final String CAREER_NEWS_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Writes the abbreviated month name, a two-digit day, a comma and the four-digit year; the
     * month name follows the formatter's locale.
     */
    public static final String DATE_MMM_D_YYYY = "MMM dd, yyyy";
    /**
     * Mixed-case identifiers with underscores; each differs in case and wording from the matching
     * HOME_SCREEN_BUTTON value below (for example "Find_Job" versus "JOB_SEARCH"), so the two sets
     * are not interchangeable in exact comparisons.
     */
    public static final String MENU_OPTION_FIND_JOBS = "Find_Job";
    public static final String MENU_OPTION_FAVORITE = "Favorites";
    public static final String MENU_OPTION_EXTERNAL_URL = "External_Url";
    public static final String MENU_OPTION_CAREER_NEWS = "Career_news";
    public static final String MENU_OPTION_SAVED_SEARCH = "Saved_Search";
    public static final String MENU_OPTION_VIDEOS = "Videos";
    public static final String MENU_OPTION_FOLLOW_US = "Follow_Us";
    public static final String MENU_OPTION_FIND_BRANCH = "Find_branch";
    public static final String MENU_OPTION_SETTINGS = "Settings";

    public static final String MENU_OPTION_APPLY_HISTORY = "Apply_History";

    /**
     * Home Screen Buttons content
     */
    public static final String HOME_SCREEN_BUTTON_JOB_SEARCH = "JOB_SEARCH";
    public static final String HOME_SCREEN_BUTTON_FAVORITE = "FAVORITES";
    public static final String HOME_SCREEN_BUTTON_EXTERNAL_URL = "EXTERNAL_URL";
    public static final String HOME_SCREEN_BUTTON_CAREER_NEWS = "CAREER_NEWS";
    public static final String HOME_SCREEN_BUTTON_SAVED_SEARCH = "SAVED_SEARCH";
    public static final String HOME_SCREEN_BUTTON_VIDEOS = "VIDEOS";
    public static final String HOME_SCREEN_BUTTON_SOCIAL = "FOLLOW_US";
    public static final String HOME_SCREEN_BUTTON_BRANCH_LOCATOR = "BRANCH_LOCATOR";
    public static final String HOME_SCREEN_BUTTON_SETTINGS = "SETTINGS";
    /**
     * The bottom-bar identifiers all share the prefix "HomeScreen_Bottom_" followed by a feature
     * name.
     */
    public static final String HOME_SCREEN_BOTTOM_FIND_JOBS = "HomeScreen_Bottom_Job_Search";
    public static final String HOME_SCREEN_BOTTOM_FIND_BRANCH = "HomeScreen_Bottom_Branch_Location";
    public static final String HOME_SCREEN_BOTTOM_VIDEOS = "HomeScreen_Bottom_Videos";
    public static final String HOME_SCREEN_BOTTOM_FAVORITE = "HomeScreen_Bottom_Favorites";
    public static final String HOME_SCREEN_BOTTOM_FOLLOW_US = "HomeScreen_Bottom_Follow_Us";
    public static final String HOME_SCREEN_BOTTOM_CAREER_NEWS = "HomeScreen_Bottom_Career_News";
    public static final String HOME_SCREEN_BOTTOM_SETTINGS = "HomeScreen_Bottom_Settings";
    public static final String HOME_SCREEN_BOTTOM_EXTERNAL_URL = "HomeScreen_Bottom_External_Url";
    public static final String HOME_SCREEN_BOTTOM_SAVED_SEARCH = "HomeScreen_Bottom_Saved_Search";


    /***
     * Job Alert constants
     */
    public static final String KEEP_ME_TOGGLE_FLAG = "keepMeToggleFlag";
    public static final String JOB_SEARCH_HISTORY_PREFERENCE = "job_search_history_pref";
    public static final String JOB_SEARCH_HISTORY_STRING = "job_search_history";
    public static final String JOB_SHARE_LINK_PREFERENCE = "job_share_link_pref";
    public static final String WEB_VIEW_HTML_STRING = "htmlString";
    public static final String WEB_VIEW_HEADER = "webHeader";
    /**
     * Two colons, not one, so splitting on this delimiter leaves single colons inside an entry
     * intact; an entry that itself contains "::" would split into two pieces.
     */
    public static final String HISTORY_DELIMETER = "::";
    /**
     * Job Card Constants
     */
    public static final int REFINE_SCREEN_REQUEST = 3;
    public static final int MAP_SCREEN_REQUEST = 2;
    public static final int LOCATION_SCREEN_REQUEST = 1;
    public static final int BRANCH_DETAIL_SCREEN_REQUEST = 4;
    public static final int EMAIL_SCREEN_REQUEST = 5;
    public static final int APPLY_THEME_SCREEN_REQUEST = 6;
    public static final String REFINE_SEARCH_FILTER = "refineSearchFilters";
    public static final String APPLY_BY_EMAIL = "Email";
    public static final String APPLY_BY_PROFILE = "Profile";

    public static final String LAST_TIME_STAMP_PREF = "LastNewsTimeStampPreference";
    public static final String LAST_NEWS_TIME_STAMP_TAG = "LastNewsPostedDate";
    public static final String NOTIFICATION_FREQUENCY_PREF_STRING = "NotificationFrequency";
    public static final String IS_REDO_LAST_SEARCH_PREF_STRING = "isRedoLastSearch";
    public static final String USER_FIRST_NAME_PREF_STRING = "user_first_name";


    /**
     * User profile
     **/
    public static final String USER_PROFILE = "user_profile";
    /**
     * Profile
     **/
    public static final String ZERO_STRING = "0000000000";
    /**
     * Lower case works because Java charset names are matched case-insensitively.
     */
    public static final String CHAR_SET_UTF = "utf-8";
    public static final String MAIL_TYPE = "plain/text";

    /**
     * Ends with '?', so query parameters are appended directly with no extra separator.
     */
    public static final String MAP_ROUTE_URL = "https://maps.google.com/maps?";
    /**
     * Each share prefix ends with '=', so the link goes straight after it as a query value and
     * must be URL-encoded, or an '&' inside it would start a new parameter.
     */
    public static final String FACEBOOK_SHARE_URL = "https://m.facebook.com/sharer.php?u=";

    /**
     * Starts with '&' because it follows the encoded link as a second query parameter;
     * LINKED_IN_SHARE_TITLE has the same shape.
     */
    public static final String FACEBOOK_SHARE_TITLE = "&t=";
    public static final String GOOGLE_PLUS_URL = "https://plus.google.com/share?url=";
    public static final String NEW_LINE = "\n";
    public static final String DOUBLE_NEW_LINE = "\n\n";

    public static final String MODIFIED_NULL = "<null>";
    public static final String DIRECTION_TEXT = "Direction";
    public static final String PROFILE_TITLE = "Profile_Title";
    public static final String PROFILE_MESSAGE = "Profile_Message";
    public static final String FORWARD_SLASH = "/";
    public static final String COLON = ":";
    /**
     * Spaces are part of the value on each side of the separator here and in SINGLE_HYPHEN, so
     * joining with them needs no extra padding.
     */
    public static final String COLON_WITH_GAP = " : ";
    public static final String DEFAULT = "";
    public static final String SPACE = " ";
    public static final String SINGLE_HYPHEN = " - ";
    public static final String SINGLE_COMMA_WITH_SPACE = ", ";
    public static final String NO_RESULT_FOUND = "NoResult";
    public static final String NAME = "Name";
    public static final String CURRENT_LOCATION = "currentLocation";
    public static final String IS_GLOBAL_LOCATION = "isSaveSearch";
    public static final String PARCEABLE_LIST = "ParceableList";
    public static final String SELECTED_ITEM_POSITION = "ItemPosition";
    /**
     * Wrapped in double '#' pairs, unlike the single-hash job tokens above; CLIENT_ID uses the
     * same double-hash form.
     */
    public static final String KEYWORD = "##keyword##";
    public static final String AMPERSAND = "&";
    public static final String CLIENT_ID = "##clientid##";
    public static final String VACANCY_ENABLE_LOGIN = "vacancy_login";
    public static final String VACANCY_ENABLE_FORM = "vacancy_form";
    public static final String VACANCY_APPLY_EMAIL = "vacancy_apply_email";
    public static final String VACANCY_SEARCH_BY_REFERENCE_FLAG = "vacancySearchByReference";
    public static final String RESULT_FOUND = "result_found";
    /**
     * EEE and MMM give English day and month abbreviations under Locale.ENGLISH, and ZZZ writes a
     * numeric offset such as +0000.
     */
    public static final String EDT_DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss ZZZ";
    /**
     * Locale.ENGLISH keeps the output independent of the device language, so the same value always
     * yields the same text.
     */
    public static final SimpleDateFormat ITALY_DATE_FORMATTER = new SimpleDateFormat(ITALY_DATE_FORMAT, Locale.ENGLISH);
    /**
     * English names let strings with English day and month abbreviations parse on a device set to
     * any language.
     */
    public static final SimpleDateFormat EDT_DATE_FORMATTER = new SimpleDateFormat(EDT_DATE_FORMAT, Locale.ENGLISH);
    /**
     * The pattern is read once, when the class initializes, so later changes to the configured
     * format are not seen; if the call throws or returns null, the SimpleDateFormat constructor
     * fails and class initialization ends in ExceptionInInitializerError.
     */
    public static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat(ConfigFileData.getInstance()
            .getConfigDateFormat(), Locale.ENGLISH);
    public static final String MAP_HEADER_TEXT_KEY = "MapHeaderTextKey";
    public static final String SEARCH_KEYWORD = "SearchKeyword";
    public static final String MAP_SEARCH_KEY = "MapSearchKey";
    public static final String MAP_SCREEN_TITLE = "ScreenTitle";
    /**
     * "%i" is not a java.util.Formatter conversion, so passing it through String.format throws
     * UnknownFormatConversionException; only plain text replacement handles it.
     */
    public static final String VALUE_PLACE_HOLDER = "%i";
    public static final String VACANCY_TITLE = "vacancyTitle";
    public static final String MAP_MARKER_LOCATION = "MarkerLocation";
    public static final String MAP_MARKER_TITLE = "MarkerTitle";
    public static final String MAP_RESPONSE = "MapResponse";
    public static final String VIDEO_THUMB_FILE_SAVE = "image.jpg";
    public static final String ALIGMENT_LEFT = "left";
    public static final String ALIGMENT_RIGHT = "right";
    public static final String ALIGMENT_CENTER = "center";
    public static final String DATE_D_MMM_YYYY = "dd MMM, yyyy";
    public static final String DATE_YYYY_D_MMM = "yyyy, dd MMM";
    public static final String BRANCH_LOCATION_TITLE = "BranchLocationTitle";
    public static final String GSD_RESPONSE_FLAG = "gsd_rsponse";
    /**
     * Same text as ALIGMENT_LEFT and ALIGMENT_RIGHT, so equals() treats the two pairs as
     * interchangeable.
     */
    public static final String LEFT_STRING = "left";
    public static final String RIGHT_STRING = "right";
    public static final String NO_BRANCH_SEARCH_CRITERIA = "NoSearchCriteria";
    public static final String LAST_BRANCH_SEARCH_LOCATION_PREF = "LastBranchLocationPreference";
    public static final String LAST_BRANCH_SEARCH_LOCATION = "LastBranchLocation";
    /**
     * Codes 0 and 1 are distinct, so a single int tells the two app modes apart.
     */
    public static final int LEGACY_APP_CODE = 0;
    public static final int VACANCY_APP_CODE = 1;
    /**
     * Notification
     */
    public static final String LAST_JOB_SEARCH_FILTER_PREF = "LastJobSearchFilterPreference";
    public static final String LAST_JOB_SEARCH_KEYWORD = "LastJobSearchKeyword";
    public static final String LAST_JOB_SEARCH_CATEGORY_NAME = "LastJobSearchCategoryName";
    public static final String LAST_JOB_SEARCH_CATEGORY_ID = "LastJobSearchCategoryId";
    public static final String LAST_JOB_SEARCH_CONTRACT_TYPE_NAME = "LastJobSearchContractName";
    public static final String LAST_JOB_SEARCH_CONTRACT_TYPE_ID = "LastJobSearchContractId";
    public static final String LAST_JOB_SEARCH_POSTING_DATE = "LastJobSearchDate";
    public static final String USER_LAST_NAME_PREF_STRING = "user_last_name";
    public static final String VACANCY_SHARE_URI = "vacancyShareUri";
    public static final String VACANCY_SHARE_URI2 = "vacancyShareUri2";
    public static final String LOGIN_NAME = "login_name";
    public static final String LOGIN_PASSWORD = "login_pass";
    public static final String JOB_SHARING_TITLE = "urlTitle";
    public static final String SHARING_URL = "shareLink";

    public static final String LOCATION_SEARCH_HISTORY_PREFERENCE = "location_search_history_pref";
    public static final String LOCATION_SEARCH_HISTORY_STRING = "location_search_history";
    public static final String VACANCY = "vacancy";
    public static final String VACANCY_ID = "vacancyID";
    public static final String VACANCY_SAVED_SEARCH = "vacancySaveSearch";
    /** Viadeo Social Link **/
    public static final String VIADEO_SHARE_URL = "https://www.viadeo.com/shareit/share/?url=";
    /** Xing Social Link **/
    public static final String XING_URL = "https://www.xing-share.com/app/user?op=share;sc_p=xing-share;url=";
    /** Twitter Social Link **/
    public static final String TWITTER_SHARE_URL = "https://www.twitter.com/share?url=";
    public static final String TWITTER_SHARE_TITLE = "POST";
    /** Hyves Social Link **/
    public static final String HYVES_URL = "https://www.hyves.nl/mini";
    /** LinkedIn Social Link**/
    public static final String LINKED_IN_SHARE_URL = "https://www.linkedin.com/shareArticle?mini=true&url=";
    public static final String LINKED_IN_SHARE_TITLE = "&title=";


    public static final int PORTRAIT_WIDTH_THRESHOLD = 1024;
    public static final int PORTRAIT_HEIGHT_THRESHOLD = 600;
    /**
     * Fixed at 30, so any span built from it ignores that calendar months run 28 to 31 days.
     */
    public static final int DAYS_OF_MONTH = 30;
    public static final int POSTING_DATE_PICKER_DIALOG_ID = 1;
    /**
     * Resolution
     */
    public static final int LDPI = 1;
    public static final int MDPI = 2;
    public static final int HDPI = 3;
    public static final int XHDPI = 4;
}
