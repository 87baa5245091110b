/*
 * Keeps recent search locations, saved or applied vacancies, saved career news and saved searches
 * in four SQLite tables, and exposes them through an Android content provider. The provider
 * methods map each table's URI, through a static UriMatcher, to a table name and open the database
 * lazily through the nested SQLiteOpenHelper. The static helper methods do not use the database
 * handle themselves: they build a URI from the shared content URI prefix plus a table name and go
 * through the caller's ContentResolver, turning beans into ContentValues and cursor rows back into
 * beans. Several helpers cap a table's size by deleting the row with the lowest _id before
 * inserting. Most helpers catch exceptions, log them through Utils and return a neutral value such
 * as 0, -1, false, null or an empty list.
 */
package com.midevio.android.MidevioCommon.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.midevio.android.MidevioCommon.beans.CareerNewsBean;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.beans.SaveSearchBean;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every table has a collection URI (the table name) and an item URI (the table name plus one path
 * segment). insert, update and delete act only on the collection form, while getType also answers
 * for the item form.
 */
public class MidevioContentProvider extends ContentProvider {
    /**
     * Created in onCreate. Each CRUD method asks it for the writable database, which
     * SQLiteOpenHelper opens and caches on first use, running the helper's onCreate or onUpgrade
     * when needed.
     */
    private DatabaseHelper mDbHelper;
    /**
     * Match codes that mUriMatcher returns. The values only need to be distinct, and any URI not
     * registered below yields UriMatcher.NO_MATCH, which reaches the default branch of each switch
     * or no branch at all.
     */
    private static final int LOCATION_TABLE_MATCHER_NOTES = 1;
    private static final int LOCATION_ITEM_MATCHER_NOTE = 2;
    private static final int VACANCY_TABLE_MATCHER_NOTE = 3;
    private static final int VACANCY_ITEM_MATCHER_NOTE = 4;
    private static final int CAREER_TABLE_MATCHER_NOTES = 5;
    private static final int CAREER_NEWS_ITEM_MATCHER_NOTES = 6;
    private static final int SAVED_SEARCH_TABLE_MATCHER_NOTES = 9;
    private static final int SAVED_SEARCH_ITEM_MATCHER_NOTES = 10;
    /**
     * Filled once in the static block before any provider instance exists, and afterwards only
     * read by match calls.
     */
    private static final UriMatcher mUriMatcher;

    static {
        // With NO_MATCH as the root code, any path that was not added below makes match return -1.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI("com.midevio.providers.medical.MidevioContentProvider", "location", LOCATION_TABLE_MATCHER_NOTES);
        mUriMatcher.addURI("com.midevio.providers.medical.MidevioContentProvider", "location/*", LOCATION_ITEM_MATCHER_NOTE);
        mUriMatcher.addURI("com.midevio.providers.medical.MidevioContentProvider", "favorite_job", VACANCY_TABLE_MATCHER_NOTE);
        mUriMatcher.addURI("com.midevio.providers.medical.MidevioContentProvider", "favorite_job/*", VACANCY_ITEM_MATCHER_NOTE);
        mUriMatcher.addURI("com.midevio.providers.medical.MidevioContentProvider", "favorite_career_news", CAREER_TABLE_MATCHER_NOTES);
        mUriMatcher.addURI("com.midevio.providers.medical.MidevioContentProvider", "favorite_career_news/*", CAREER_NEWS_ITEM_MATCHER_NOTES);
        mUriMatcher.addURI("com.midevio.providers.medical.MidevioContentProvider", "saved_search", SAVED_SEARCH_TABLE_MATCHER_NOTES);
        mUriMatcher.addURI("com.midevio.providers.medical.MidevioContentProvider", "saved_search/*", SAVED_SEARCH_ITEM_MATCHER_NOTES);
    }

    /**
     * Empties the four tables by deleting with a null where clause, which removes every row but
     * keeps the schemas. DELETE does not reset the AUTOINCREMENT counters, so new rows keep
     * getting higher _ids, which the oldest-row pruning relies on. It works on a handle the caller
     * supplies and sends no change notifications, so cursors returned by query are not told.
     */
    public void deleteAllTables(SQLiteDatabase database) {
        database.delete("location",null,null);
        database.delete("favorite_job",null,null);
        database.delete("favorite_career_news",null,null);
        database.delete("saved_search",null,null);
    }

    /**
     * Name and version come from the shared table-information constants. Raising the version makes
     * the next open run onUpgrade.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context c) {
            super(c, MidevioTableInformation.DATABASE_NAME, null, MidevioTableInformation.DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // country_code, country and address are NOT NULL, so a location insert fails when any
            // of them is null. Latitude and longitude are text columns, so equality lookups
            // compare the exact strings stored.
            db.execSQL("CREATE TABLE IF NOT EXISTS location ( _id INTEGER PRIMARY KEY AUTOINCREMENT, street_number VARCHAR(20), route VARCHAR(20), administrative_area_level_1 VARCHAR(25), administrative_area_level_1_short VARCHAR(25), administrative_area_level_2 VARCHAR(25), sub_locality VARCHAR(20), locality VARCHAR(20), country_code VARCHAR(15) NOT NULL, country VARCHAR(20) NOT NULL, address VARCHAR(80) NOT NULL, latitude VARCHAR(15), longitude VARCHAR(15), postal_code VARCHAR(10), current_location_flag INTEGER DEFAULT 0 );");
            // One table holds both favourites and applications. favorite, profile_apply and
            // email_apply are 0/1 flags on the same row, and a non-empty applied_date puts a row
            // into the applied history.
            db.execSQL("CREATE TABLE IF NOT EXISTS favorite_job ( _id INTEGER PRIMARY KEY AUTOINCREMENT, vacancy_id VARCHAR(15) NOT NULL, reference_number VARCHAR(25) NOT NULL, title VARCHAR(50), address VARCHAR(60), address_with_date VARCHAR(80), post_date TEXT(20), applied_date VARCHAR(20), favorite INTEGER DEFAULT 0, profile_apply INTEGER DEFAULT 0, email_apply INTEGER DEFAULT 0 );");
            // career_news_URL is NOT NULL and is the value deleteCareernews matches on.
            db.execSQL("CREATE TABLE IF NOT EXISTS favorite_career_news ( _id INTEGER PRIMARY KEY AUTOINCREMENT, careerNews_ID VARCHAR(20), career_news_title VARCHAR(50), news_posting_date DATE, career_news_URL VARCHAR(400) NOT NULL );");
            // title and search_keyword use COLLATE NOCASE, so equality tests on them ignore ASCII
            // case. countryName is NOT NULL, and the empty-string defaults written by the
            // saved-search helpers satisfy it when no location is given.
            db.execSQL("CREATE TABLE IF NOT EXISTS saved_search ( _id INTEGER PRIMARY KEY AUTOINCREMENT, title VARCHAR(25) NOT NULL COLLATE NOCASE, category_id VARCHAR(15), category_name VARCHAR(50), contract_type_id VARCHAR(15), contract_type_name VARCHAR(50), posting_date VARCHAR(20), sorting_field_id VARCHAR(15), search_keyword VARCHAR(30) COLLATE NOCASE, radius VARCHAR(20), salary_base_rate VARCHAR(20), salary_top_rate VARCHAR(20), street_number VARCHAR(20), route VARCHAR(20), administrative_area_level_1 VARCHAR(50), administrative_area_level_1_short VARCHAR(50), administrative_area_level_2 VARCHAR(50), sub_locality VARCHAR(50), locality VARCHAR(50), countryCode VARCHAR(10), countryName VARCHAR(30) NOT NULL, address VARCHAR(80), latitude VARCHAR(15), longitude VARCHAR(15), educationLevelId VARCHAR(15), educationLevelName VARCHAR(50), minExp INTEGER, maxExp INTEGER, postalCode VARCHAR(10) );");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
            // An upgrade drops all four tables and recreates them empty, so stored locations,
            // jobs, news and searches are discarded rather than migrated.
            db.execSQL("DROP TABLE IF EXISTS location");
            db.execSQL("DROP TABLE IF EXISTS favorite_job");
            db.execSQL("DROP TABLE IF EXISTS favorite_career_news");
            db.execSQL("DROP TABLE IF EXISTS saved_search");
            onCreate(db);
        }
    }

    @Override
    public boolean onCreate() {
        // Only constructs the helper. The database file is not opened until the first
        // getWritableDatabase call, and returning true reports that the provider loaded.
        mDbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        // Only collection URIs resolve to a table; item URIs and unknown paths reach the default
        // branch and throw. Row filtering comes entirely from where and whereArgs, and a null
        // where deletes every row of the table.
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        String tableName = "";
        switch (mUriMatcher.match(uri)) {
            case LOCATION_TABLE_MATCHER_NOTES:
                tableName = "location";
                break;
            case VACANCY_TABLE_MATCHER_NOTE:
                tableName = "favorite_job";
                break;
            case CAREER_TABLE_MATCHER_NOTES:
                tableName = "favorite_career_news";
                break;
            case SAVED_SEARCH_TABLE_MATCHER_NOTES:
                tableName = "saved_search";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        int count = db.delete(tableName, where, whereArgs);
        // Observers of the URI are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // dir types describe whole-table URIs and item types describe row URIs. The favorite_job
        // paths report a vacancy type, and unknown paths throw instead of returning null.
        switch (mUriMatcher.match(uri)) {
            case LOCATION_TABLE_MATCHER_NOTES:
                return "vnd.android.cursor.dir/vnd.midevio.android.location";
            case LOCATION_ITEM_MATCHER_NOTE:
                return "vnd.android.cursor.item/vnd.midevio.android.location";
            case VACANCY_TABLE_MATCHER_NOTE:
                return "vnd.android.cursor.dir/vnd.midevio.android.vacancy";
            case VACANCY_ITEM_MATCHER_NOTE:
                return "vnd.android.cursor.item/vnd.midevio.android.vacancy";
            case CAREER_TABLE_MATCHER_NOTES:
                return "vnd.android.cursor.dir/vnd.midevio.android.favorite_career_news";
            case CAREER_NEWS_ITEM_MATCHER_NOTES:
                return "vnd.android.cursor.item/vnd.midevio.android.favorite_career_news";
            case SAVED_SEARCH_TABLE_MATCHER_NOTES:
                return "vnd.android.cursor.dir/vnd.midevio.android.saved_search";
            case SAVED_SEARCH_ITEM_MATCHER_NOTES:
                return "vnd.android.cursor.item/vnd.midevio.android.saved_search";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Unlike delete, an unmatched URI does not throw inside the switch. rowID simply stays 0,
        // and the check after the switch rejects it.
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        long rowID = 0;
        switch (mUriMatcher.match(uri)) {
            case LOCATION_TABLE_MATCHER_NOTES:
                // insertOrThrow raises SQLException on a constraint failure, such as a null NOT
                // NULL column, instead of returning -1. That exception leaves this method before
                // the row check.
                rowID = db.insertOrThrow("location", null, values);
                break;
            case VACANCY_TABLE_MATCHER_NOTE:
                rowID = db.insertOrThrow("favorite_job", null, values);
                break;
            case CAREER_TABLE_MATCHER_NOTES:
                rowID = db.insertOrThrow("favorite_career_news", null, values);
                break;
            case SAVED_SEARCH_TABLE_MATCHER_NOTES:
                rowID = db.insertOrThrow("saved_search", null, values);
                break;
        }
        // Only a positive id counts as success. For example, id 7 on the location URI returns
        // location/7, and notification goes out on that row URI. Unknown and item URIs keep rowID
        // at 0 and end in the IllegalArgumentException.
        if (rowID > 0) {
            Uri _uri = ContentUris.withAppendedId(uri, rowID);
            getContext().getContentResolver().notifyChange(_uri, null);
            return _uri;
        }
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The writable handle is used for reads as well. The builder limits the SELECT to the
        // matched table, and projection, selection, arguments and sort order pass through
        // unchanged, with no grouping or having clause.
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();
        switch (mUriMatcher.match(uri)) {
            case LOCATION_TABLE_MATCHER_NOTES:
                sqlBuilder.setTables("location");
                break;
            case VACANCY_TABLE_MATCHER_NOTE:
                sqlBuilder.setTables("favorite_job");
                break;
            case CAREER_TABLE_MATCHER_NOTES:
                sqlBuilder.setTables("favorite_career_news");
                break;
            case SAVED_SEARCH_TABLE_MATCHER_NOTES:
                sqlBuilder.setTables("saved_search");
                break;
        }
        Cursor cursor = sqlBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // The cursor's observer also watches descendant URIs. So insert's notification on a row
        // URI and the notifications from update and delete on the table URI all reach a cursor
        // opened on the table URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // An unmatched URI leaves count at 0, so nothing is written or notified and 0 is returned.
        int count = 0;
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        switch (mUriMatcher.match(uri)) {
            case LOCATION_TABLE_MATCHER_NOTES:
                count = db.update("location", values, selection, selectionArgs);
                break;
            case VACANCY_TABLE_MATCHER_NOTE:
                count = db.update("favorite_job", values, selection, selectionArgs);
                break;
            case CAREER_TABLE_MATCHER_NOTES:
                count = db.update("favorite_career_news", values, selection, selectionArgs);
                break;
            case SAVED_SEARCH_TABLE_MATCHER_NOTES:
                count = db.update("saved_search", values, selection, selectionArgs);
                break;
        }
        // Notifies only when rows changed, unlike delete, which notifies every time.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /**
     * Insert location details into Database
     *
     * @param location
     * @return 1 if inserted else 0
     */
    public static long insertIntoLocationTable(Context context,LocationBean location) {
        // Keep the recent search location list short by dropping the oldest entry
        int locationCount = getLocationCount(context);
        // getLocationCount returns -1 on failure, which skips pruning. Above 5 rows, the
        // lowest-_id row is dropped first. With 6 rows, one is deleted and this insert restores 6;
        // with 5 rows nothing is deleted and the table grows to 6. So the table settles at six
        // entries.
        if (locationCount > 5) {
            deleteLocationFromDB(context);
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("street_number", location.getStreetNumber());
        contentValues.put("route", location.getRoute());
        contentValues.put("administrative_area_level_2", location.getAdministrativeAreaLevel2());
        contentValues.put("administrative_area_level_1", location.getAdministrativeAreaLevel1());
        contentValues.put("administrative_area_level_1_short", location.getAdministrativeAreaLevel1Short());
        contentValues.put("sub_locality", location.getSubLocality());
        contentValues.put("locality", location.getLocality());
        contentValues.put("country", location.getCountryName());
        contentValues.put("country_code", location.getCountryCode());
        contentValues.put("address", location.getFormattedAddress());
        contentValues.put("longitude", location.getLongitude());
        contentValues.put("latitude", location.getLatitude());
        contentValues.put("postal_code", location.getPostalCode());
        // Stored as the text "1" or "0". The INTEGER column's affinity converts it to a number,
        // which getInt and the current_location_flag=? lookups depend on.
        contentValues.put("current_location_flag", String.valueOf(location.isCurrentLocationFlag() ? 1 : 0));
        try
        {
            // Returns 1 when the resolver hands back a row URI. Any exception from the provider,
            // such as a NOT NULL violation on country or address, is logged and 0 is returned.
            Uri uri = context.getContentResolver().insert(Uri.parse(MidevioTableInformation.CONTENT_URI + "location"), contentValues);
            if (uri != null) {
                return 1;
            }
        } catch(Exception exp) {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
        }
        return 0;
    }

    /**
     * This function is used to get number of search locations
     *
     * @param context
     * @return number of location in location table
     */
    public static int getLocationCount(Context context) {
        // Reads the whole table only to take its row count. -1 means no cursor came back or the
        // query threw, and callers compare it against their limits as if the table were small. The
        // finally block closes the cursor even after the return inside try.
        Cursor locationCursor = null;
        try {
            locationCursor = context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "location"), null, null, null, null);
            return (locationCursor == null) ? -1 : locationCursor.getCount();
        } catch (Exception exp) {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
        } finally {
            if (locationCursor != null) {
                locationCursor.close();
            }
        }
        return -1;
    }

    /**
     * Update the current location flag of the matching location.
     *
     * @param locationToSearch -
     * @return true if one or more rows were modified in the table else false
     */
    public static boolean updateCurrentLocationFlag(Context context,LocationBean locationToSearch, int currentlocationBit) {
        // Sets the flag only on rows whose address, longitude and latitude strings equal the
        // bean's. Rows already flagged are not cleared, so callers must reset them to keep a
        // single current location: getCurrentSelectedLocation returns null when two rows carry the
        // flag.
        if (locationToSearch != null) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("current_location_flag", String.valueOf(currentlocationBit));
                int noOfRows = context.getContentResolver().update(Uri.parse(MidevioTableInformation.CONTENT_URI + "location"), contentValues, "address=? AND longitude=? AND latitude=?",
                        new String[] { locationToSearch.getFormattedAddress(), String.valueOf(locationToSearch.getLongitude()), String.valueOf(locationToSearch.getLatitude()) });
                getRecentLocationHistoryList(context,true,"_id");
                // true when at least one row changed. A null bean or an exception gives false.
                return noOfRows > 0 ? true : false;
            } catch (Exception exp) {
                Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
            }
        }
        return false;
    }

    /**
     * If descendingSort is true then ordering will be DESC else ASC.
     *
     * @param descendingSort to identify the ordering of data
     * @param sortOrderBy on specific column
     * @return array of data
     */
    public static ArrayList<LocationBean> getRecentLocationHistoryList(Context context,boolean descendingSort, String sortOrderBy) {
        Cursor savedCursor = null;
        ArrayList<LocationBean> savedLocationList = new ArrayList<LocationBean>();
        try {
            // The direction is appended only to a non-null column name. "_id" with descendingSort
            // true becomes "_id DESC" (newest first), and false gives "_id ASC". A null name
            // leaves the order to SQLite and ignores descendingSort.
            if (sortOrderBy != null) {
                if (descendingSort) {
                    sortOrderBy += " DESC";
                } else {
                    sortOrderBy += " ASC";
                }
            }
            savedCursor = context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "location"), null, null, null, sortOrderBy);
            // An empty table gives an empty list, never null. A failure part-way through returns
            // the rows read so far.
            if (savedCursor != null && savedCursor.moveToFirst()) {
                do {
                    LocationBean location = new LocationBean();
                    location.setStreetNumber(savedCursor.getString(savedCursor.getColumnIndex("street_number")));
                    location.setRoute(savedCursor.getString(savedCursor.getColumnIndex("route")));
                    location.setAdministrativeAreaLevel2(savedCursor.getString(savedCursor.getColumnIndex("administrative_area_level_2")));
                    location.setAdministrativeAreaLevel1(savedCursor.getString(savedCursor.getColumnIndex("administrative_area_level_1")));
                    location.setAdministrativeAreaLevel1Short(savedCursor.getString(savedCursor.getColumnIndex("administrative_area_level_1_short")));
                    location.setSubLocality(savedCursor.getString(savedCursor.getColumnIndex("sub_locality")));
                    location.setLocality(savedCursor.getString(savedCursor.getColumnIndex("locality")));
                    location.setCountryName(savedCursor.getString(savedCursor.getColumnIndex("country")));
                    location.setCountryCode(savedCursor.getString(savedCursor.getColumnIndex("country_code")));
                    location.setFormattedAddress(savedCursor.getString(savedCursor.getColumnIndex("address")));
                    location.setLongitude(savedCursor.getString(savedCursor.getColumnIndex("longitude")));
                    location.setLatitude(savedCursor.getString(savedCursor.getColumnIndex("latitude")));
                    location.setPostalCode(savedCursor.getString(savedCursor.getColumnIndex("postal_code")));
                    // Any stored value other than 1 maps to false.
                    location.setCurrentLocationFlag(savedCursor.getInt(savedCursor.getColumnIndex("current_location_flag")) == 1 ? true : false);
                    savedLocationList.add(location);
                } while (savedCursor.moveToNext());
            }
        } catch (Exception exp) {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
        } finally {
            if (savedCursor != null) {
                savedCursor.close();
            }
        }
        return savedLocationList;
    }

    /**
     * Search for the location whose current location flag is 1 in database and return it if found.
     *
     * @return returns the current selected location details or null
     */
    public static LocationBean getCurrentSelectedLocation(Context context) {
        Cursor locationCursor = null;
        try {
            // Binds "1" against the INTEGER flag column; column affinity makes the comparison
            // numeric.
            locationCursor = context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "location"), null, "current_location_flag=?",
                    new String[] { String.valueOf(1) }, null);
            if (locationCursor != null && locationCursor.moveToFirst()) {
                // A location is returned only when exactly one row carries the flag. Zero or
                // several flagged rows both give null.
                if (locationCursor.getCount() == 1) {
                    if (locationCursor.getInt(locationCursor.getColumnIndex("current_location_flag")) == 1) {
                        LocationBean location = new LocationBean();
                        location.setStreetNumber(locationCursor.getString(locationCursor.getColumnIndex("street_number")));
                        location.setRoute(locationCursor.getString(locationCursor.getColumnIndex("route")));
                        location.setAdministrativeAreaLevel2(locationCursor.getString(locationCursor.getColumnIndex("administrative_area_level_2")));
                        location.setAdministrativeAreaLevel1(locationCursor.getString(locationCursor.getColumnIndex("administrative_area_level_1")));
                        location.setAdministrativeAreaLevel1Short(locationCursor.getString(locationCursor.getColumnIndex("administrative_area_level_1_short")));
                        location.setSubLocality(locationCursor.getString(locationCursor.getColumnIndex("sub_locality")));
                        location.setLocality(locationCursor.getString(locationCursor.getColumnIndex("locality")));
                        location.setCountryName(locationCursor.getString(locationCursor.getColumnIndex("country")));
                        location.setCountryCode(locationCursor.getString(locationCursor.getColumnIndex("country_code")));
                        location.setFormattedAddress(locationCursor.getString(locationCursor.getColumnIndex("address")));
                        location.setLongitude(locationCursor.getString(locationCursor.getColumnIndex("longitude")));
                        location.setLatitude(locationCursor.getString(locationCursor.getColumnIndex("latitude")));
                        location.setPostalCode(locationCursor.getString(locationCursor.getColumnIndex("postal_code")));
                        location.setCurrentLocationFlag(locationCursor.getInt(locationCursor.getColumnIndex("current_location_flag")) == 1 ? true : false);
                        return location;
                    }
                }
            }
        } catch (Exception exp) {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
        } finally {
            if (locationCursor != null) {
                locationCursor.close();
            }
        }
        return null;
    }

    /**
     * Check is Location exist in DB
     *
     * @param locationToSearch
     * @return true if location is exist in database
     */
    public static boolean isLocationExistInDB(Context context,LocationBean locationToSearch) {
        if (locationToSearch != null) {
            Cursor LocationCursor = null;
            try {
                // All five columns must match exactly as text, so a latitude stored as "51.5" does
                // not match "51.50". A null among these values cannot be bound, and the resulting
                // exception is caught and reported as false.
                String selection = "country_code=? AND country=? AND address=? AND latitude=? AND longitude=?";
                LocationCursor = context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "location"), null, selection,
                        new String[] { locationToSearch.getCountryCode(), locationToSearch.getCountryName(), locationToSearch.getFormattedAddress(), locationToSearch.getLatitude(),
                                locationToSearch.getLongitude() }, null);
                if (LocationCursor != null && LocationCursor.getCount() > 0) {
                    return true;

                }
            } catch (Exception exp) {
                Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
            } finally {
                if (LocationCursor != null) {
                    LocationCursor.close();
                }
            }
        }
        return false;
    }

    /**
     * Delete Oldest location from Location table
     *
     * @return true if oldest location can be get and delete
     */
    public static boolean deleteLocationFromDB(Context context) {
        Cursor cursor = null;
        try {
            // Sorting by _id ASC puts the earliest inserted surviving row first, because
            // AUTOINCREMENT ids only grow. That row's _id is read as text and bound as the delete
            // argument.
            cursor = context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "location"), null, null, null, "_id ASC");
            if (cursor != null && cursor.moveToFirst()) {
                context.getContentResolver().delete(Uri.parse(MidevioTableInformation.CONTENT_URI + "location"), "_id=?",
                        new String[] { cursor.getString(cursor.getColumnIndex("_id")) });
            }
        } catch (Exception exp) {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // true also when the table was empty and nothing was deleted. false only when an exception
        // occurred.
        return true;
    }

    /**
     * Get All favorite/applied Vacancy in a List
     *
     * @return List<VacancyBean>
     */
    public static List<VacancyBean> getVacancyList(Context context) {
        // Returns every row of the table, favourites and applications alike. The null returned
        // here, for a missing context or a failed query call, differs from the empty list the
        // cursor helper gives for an empty table.
        if (context != null) {
            try {
                return getVacancyListFromCursor(context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "favorite_job"), null, null, null, null));
            } catch (Exception exp) {
                Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
            }
        }
        return null;
    }

    /**
     * Get ArrayList<VacancyBean> from cursor
     */
    private static ArrayList<VacancyBean> getVacancyListFromCursor(Cursor cursor) {
        // Takes ownership of the cursor and closes it in finally, so callers must not use it
        // afterwards. A null cursor gives an empty list, and a failure mid-loop returns the rows
        // built so far.
        ArrayList<VacancyBean> vacancyList = new ArrayList<VacancyBean>();
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        VacancyBean vacancyBean = new VacancyBean();
                        vacancyBean.setId(cursor.getString(cursor.getColumnIndex("vacancy_id")));
                        vacancyBean.setReferenceNumber(cursor.getString(cursor.getColumnIndex("reference_number")));
                        vacancyBean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                        vacancyBean.setVacancyFullAddress(cursor.getString(cursor.getColumnIndex("address")));
                        vacancyBean.setVacancyDisplayAddressWithDate(cursor.getString(cursor.getColumnIndex("address_with_date")));
                        vacancyBean.setPostingDate(cursor.getString(cursor.getColumnIndex("post_date")));
                        vacancyBean.setAppliedDate(cursor.getString(cursor.getColumnIndex("applied_date")));
                        // Flag columns are read as integers, and only the value 1 counts as set.
                        vacancyBean.setFavouriteFlag(cursor.getInt(cursor.getColumnIndex("favorite")) == 1 ? true : false);
                        vacancyBean.setProfileApplyFlag(cursor.getInt(cursor.getColumnIndex("profile_apply")) == 1 ? true : false);
                        vacancyBean.setEmailApplyFlag(cursor.getInt(cursor.getColumnIndex("email_apply")) == 1 ? true : false);
                        vacancyList.add(vacancyBean);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception exp) {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return vacancyList;
    }

    /**
     * Check Vacancy already Exist of not
     *
     * @param vacancyBean
     * @return true if exist in database
     */
    public static boolean isVacancyExistInDB(Context context,VacancyBean vacancyBean, String selection, String[] selectionArgs) {
        // The bean is only null-checked; the row is chosen entirely by selection and
        // selectionArgs.
        if (vacancyBean != null) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "favorite_job"), null, selection,selectionArgs, null);
                // exactly one matching row counts as existing
                if (cursor != null && cursor.moveToFirst()) {
                    // So two rows with the same vacancy_id report false, which sends
                    // insertFavoriteVacancy and insertAppliedVacancy to their insert branch.
                    if (cursor.getCount() == 1) {
                        return true;
                    }
                }
            } catch (Exception exp) {
                Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
                return false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return false;
    }

    /**
     * Function to prepare table content and insert in DB
     */
    public static int insertIntoVacancy(Context context,VacancyBean vacancyBean) {
        // Writes every column from the bean. vacancy_id and reference_number are NOT NULL, so a
        // bean missing either makes the provider throw, which is logged and becomes 0. Success
        // returns 1, never a row id.
        if (vacancyBean != null) {
            ContentValues vacancy = new ContentValues();
            vacancy.put("vacancy_id", vacancyBean.getId());
            vacancy.put("reference_number", vacancyBean.getReferenceNumber());
            vacancy.put("title", vacancyBean.getTitle());
            vacancy.put("address", vacancyBean.getVacancyFullAddress());
            vacancy.put("address_with_date", vacancyBean.getVacancyDisplayAddressWithDate());
            vacancy.put("post_date", vacancyBean.getPostingDate());
            vacancy.put("applied_date", vacancyBean.getAppliedDate());
            // Flags are stored here as integers 1 or 0.
            vacancy.put("favorite", vacancyBean.isFavoriteFlag() ? 1 : 0);
            vacancy.put("profile_apply", vacancyBean.isProfileApplyFlag() ? 1 : 0);
            vacancy.put("email_apply", vacancyBean.isEmailApplyFlag() ? 1 : 0);
            try {
                Uri uri = context.getContentResolver().insert(Uri.parse(MidevioTableInformation.CONTENT_URI + "favorite_job"), vacancy);
                if (uri != null) {
                    return 1;
                }
            } catch (Exception exp) {
                Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
            }
        }
        return 0;
    }

    /**
     * Update vacancy rows matching the selection
     *
     * @param vacancyBean - values to be written
     * @return no of rows modified
     */
    private static int updateVacancy(Context context,ContentValues values, String selection, String[] selectionArgs) {
        try {
            // Returns the number of rows changed, or 0 when context or values is null, nothing
            // matched, or the call threw.
            if (context != null && values != null) {
                int i = context.getContentResolver().update(Uri.parse(MidevioTableInformation.CONTENT_URI + "favorite_job"), values, selection,selectionArgs);
                if (i > 0) {
                    return i;
                }

            }
        } catch (Exception exp) {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
        }
        return 0;
    }

    /**
     * Add a favorite vacancy or update the favorite flag of an existing one
     *
     * @param vacancy
     * @return
     */
    public static int insertFavoriteVacancy(Context context,VacancyBean vacancy) {
        // Matches by vacancy_id alone. An existing row has only its favorite column rewritten, so
        // its application data survive; otherwise the whole bean is inserted. The result is the
        // updated row count, or 1 for a new insert, or 0 on failure.
        int count = 0;
        String selection = "vacancy_id=?";
        String[] selectionArgs = new String[] { vacancy.getId() };
        if (context != null && vacancy != null) {
            if (isVacancyExistInDB(context,vacancy, selection, selectionArgs)) {
                ContentValues values = new ContentValues();
                values.put("favorite", String.valueOf(vacancy.isFavoriteFlag() ? 1 : 0));
                count = updateVacancy(context,values, selection, selectionArgs);
            } else {
                count = insertIntoVacancy(context,vacancy);
            }
        }
        return count;
    }

    /**
     * Get All Favorite Vacancies from database
     *
     * @return ArrayList<VacancyBean>
     */
    public static ArrayList<VacancyBean> getFavoriteVacancyList(Context context) {
        // The "1" argument is compared numerically with the favorite column, and the list builder
        // closes the cursor.
        String selection = "favorite=?";
        String[] selectionArgs = new String[] { String.valueOf(1) };
        return getVacancyListFromCursor(context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "favorite_job"), null, selection, selectionArgs, null));
    }

    /**
     * Manage all Favorite actions delete
     *
     * @param vacancyToDelete
     * @return true if data deleted suceessfully
     */
    public static boolean deleteFavoriteVacancy(Context context,VacancyBean vacancyToDelete) {
        int count = 0;
        String selection = "vacancy_id=?";
        String[] selectionArgs = new String[] { vacancyToDelete.getId() };
        Cursor cursor = null;
        if (vacancyToDelete != null) {
            try {
                cursor = context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "favorite_job"), null, selection,
                        selectionArgs, null);
                // The row is deleted only when exactly one exists and neither apply flag is set.
                // In every other case favorite is cleared instead, so an applied vacancy stays in
                // the applied history. With no matching row, the update changes nothing, count
                // stays 0 and false is returned.
                if ((cursor != null) && (cursor.getCount() == 1) && (cursor.moveToFirst())
                        && (cursor.getInt(cursor.getColumnIndex("profile_apply")) == 0)
                        && (cursor.getInt(cursor.getColumnIndex("email_apply")) == 0)) {
                    count = context.getContentResolver().delete(Uri.parse(MidevioTableInformation.CONTENT_URI + "favorite_job"), selection, selectionArgs);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("favorite", 0);
                    count = updateVacancy(context,values, selection, selectionArgs);
                }
                if (count > 0) {
                    return true;
                }
            } catch (Exception exp) {
                Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return false;
    }

    /**
     * Vacancy is exist in favorite or not
     *
     * @param vacancyBean
     * @return
     */
    public static boolean isVacancyExistInFavourite(Context context,VacancyBean vacancyBean) {
        // Requires exactly one row with this vacancy_id whose favorite flag is 1, checked through
        // isVacancyExistInDB.
        String selection = "vacancy_id=? AND favorite=?";
        String[] selectionArgs = new String[] { vacancyBean.getId(), String.valueOf(1) };
        return isVacancyExistInDB(context,vacancyBean, selection, selectionArgs);
    }

    /**
     * Function to prepare table content and insert career news data into DB
     *
     * @return
     */
    public static long insertIntoCareerNewsTable(Context context,CareerNewsBean careerNews) {
        if (careerNews != null) {
            ContentValues contentValue = new ContentValues();
            // careerNews_ID is not written, so it stays NULL. The URL must be non-null for the NOT
            // NULL column, or the provider throws and the exception is logged. Every path returns
            // -1.
            contentValue.put("career_news_title", careerNews.getCareerNewsTitle());
            contentValue.put("news_posting_date", careerNews.getCareerNewsDate());
            contentValue.put("career_news_URL", careerNews.getCareerNewsURL());
            try {
                context.getContentResolver().insert(Uri.parse(MidevioTableInformation.CONTENT_URI + "favorite_career_news"), contentValue);
            } catch (Exception exp) {
                Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
            }
        }
        return -1;
    }

    /**
     * get List of Favorite Career News from database
     *
     * @return
     */
    public static List<CareerNewsBean> getFavoriteCareernewsList(Context context) {
        // Returns an empty list rather than null when the table is empty or the query fails.
        List<CareerNewsBean> careerNewsList = new ArrayList<CareerNewsBean>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "favorite_career_news"), null, null, null, null);

            // fetch the cursor from content provider fetch data from cursor and set it in careerNewsBean
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CareerNewsBean favCareerNews = new CareerNewsBean();
                    favCareerNews.setCareerNewsTitle(cursor.getString(cursor.getColumnIndex("career_news_title")));
                    favCareerNews.setCareerNewsDate(cursor.getString(cursor.getColumnIndex("news_posting_date")));
                    favCareerNews.setCareerNewsURL(cursor.getString(cursor.getColumnIndex("career_news_URL")));
                    // career news is already stored in favorite table so this is set to true
                    favCareerNews.setFavoriteFlagOn(true);
                    careerNewsList.add(favCareerNews);
                } while (cursor.moveToNext());
            }
            return careerNewsList;
        } catch (Exception exp) {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
            return careerNewsList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * @param deleteCareerNewsURL
     * @return true if data deleted sucussessfully
     */
    public static boolean deleteCareernews(Context context,String deleteCareerNewsURL) {
        try {
            if (deleteCareerNewsURL != null) {
                // Removes every row with this exact URL and returns true once the call returns,
                // whether or not a row matched. A null URL or an exception gives false, and that
                // exception is not logged.
                context.getContentResolver().delete(Uri.parse(MidevioTableInformation.CONTENT_URI + "favorite_career_news"), "career_news_URL=?", new String[] { deleteCareerNewsURL });
                return true;
            }
        } catch (Exception exp) {
            return false;
        }
        return false;
    }

    /**
     * Insert vacanacy data into DB
     *
     * @param vacancy
     * @return
     */
    public static int insertAppliedVacancy(Context context,VacancyBean vacancy) {
        // INITIALIZE
        int count = 0;
        String selection = "vacancy_id=?";
        String[] selectionArgs = new String[] { vacancy.getId() };
        // SET/UPDATE PROFILE APPLY FLAG
        if (context != null && vacancy != null) {
            // The limit is checked before the insert. With a limit of 20 and 20 applied rows, the
            // first row the unordered applied query returns is deleted, or just reset if it is a
            // favourite, before this one is added. A -1 count from a failed query stays below any
            // non-negative limit.
            if (getApplyHistoryCount(context) >= ConfigFileData.getInstance().getAppliedJobLimit()) {
                deleteOldestAppliedVacancy(context);
            }
            try {
                // An existing row has only its applied date and both apply flags rewritten, which
                // keeps its favorite flag. A new vacancy is inserted whole.
                if (isVacancyExistInDB(context,vacancy, selection, selectionArgs)) {
                    ContentValues values = new ContentValues();
                    values.put("applied_date", vacancy.getAppliedDate());
                    values.put("profile_apply", String.valueOf((vacancy.isProfileApplyFlag() ? 1 : 0)));
                    values.put("email_apply", String.valueOf((vacancy.isEmailApplyFlag() ? 1 : 0)));
                    count = updateVacancy(context,values, selection, selectionArgs);
                } else {
                    count = insertIntoVacancy(context,vacancy);
                }
            } catch (Exception exp) {
                Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
            }
        }
        return count;
    }

    /**
     * Get All Applied Vacancies from database
     *
     * @return ArrayList<VacancyBean>
     */
    public static List<VacancyBean> getAppliedHistoryList(Context context) {
        // A null cursor from a failed query becomes an empty list, and the list builder closes the
        // cursor.
        return getVacancyListFromCursor(getAppliedVacancyCursor(context));
    }

    private static Cursor getAppliedVacancyCursor(Context context) {
        // applied_date!='' excludes empty strings and also NULLs, because comparing NULL yields
        // NULL in SQL. The caller owns and must close the returned cursor. null comes back for a
        // missing context or a failed query, and no sort order is given.
        String selection = "applied_date!=''";
        if (context != null) {
            try {
                return context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "favorite_job"), null, selection, null, null);
            } catch (Exception exp) {
                Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
            }
        }
        return null;
    }

    /**
     * Remove the first applied vacancy returned from the applied vacancies
     *
     * @return always 0
     */
    public static int deleteOldestAppliedVacancy(Context context) {
        Cursor cursor = getAppliedVacancyCursor(context);
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        // The first row of the unordered applied query is taken, and its _id and
                        // favourite flag decide whether it is deleted or only reset.
                        deleteVacancyFromDB(context,"_id=?", new String[] { cursor.getString(cursor.getColumnIndex("_id")) },
                                cursor.getInt(cursor.getColumnIndex("favorite")));
                    }
                }
            }
        } catch (Exception exp) {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Delete All Application for get job History
     */
    public static void clearApplyHistory(Context context) {
        Cursor cursor = getAppliedVacancyCursor(context);
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            // Walks every applied row. Favourites are kept with their application
                            // data cleared, and other rows are deleted outright.
                            deleteVacancyFromDB(context,"_id=?", new String[] { cursor.getString(cursor.getColumnIndex("_id")) },
                                    cursor.getInt(cursor.getColumnIndex("favorite")));
                        } while (cursor.moveToNext());
                    }
                }
            }
        } catch (Exception exp) {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Delete Vacancy from DB
     *
     * @param selection
     * @param selectionArgs
     */
    private static void deleteVacancyFromDB(Context context,String selection, String[] selectionArgs, int favoriteFlag) {
        try {
            // if not a favorite then delete else reset the apply data
            if (favoriteFlag == 0) {
                context.getContentResolver().delete(Uri.parse(MidevioTableInformation.CONTENT_URI + "favorite_job"), selection, selectionArgs);
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("email_apply", 0);
                contentValues.put("profile_apply", 0);
                // The empty date takes the row out of the applied query's results, while its
                // favourite flag keeps it in the favourites list.
                contentValues.put("applied_date", "");
                updateVacancy(context,contentValues, selection, selectionArgs);
            }
        } catch (Exception exp) {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
        }
    }

    /**
     * Get No of Application
     *
     * @return
     */
    public static int getApplyHistoryCount(Context context) {
        Cursor cursor = null;
        // Counts rows with either apply flag set, which is a different test from the applied_date
        // filter used when choosing a row to prune. -1 means the query failed or returned no
        // cursor.
        String selection = "profile_apply=? OR email_apply=?";
        String[] selectionArgs = new String[] { String.valueOf(1), String.valueOf(1) };
        try {
            cursor = context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "favorite_job"), null, selection, selectionArgs, null);
            return (cursor == null) ? -1 : cursor.getCount();
        } catch (Exception exp) {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * is job applied by profile
     */
    public static boolean isAppliedByProfile(Context context, VacancyBean vacancy) {
        if (vacancy != null) {
            Cursor cursor = null;
            String selection = "vacancy_id=? AND profile_apply=?";
            try {
                cursor = context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "favorite_job"), null, selection, new String[] { vacancy.getId(), String.valueOf(1) }, null);
                // Requires exactly one matching row, whereas the email and both-flags checks
                // accept any positive count.
                if (cursor != null && cursor.moveToFirst() && (cursor.getCount() == 1)) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception exception) {
                Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exception);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return false;
    }

    /**
     * is job applied by email
     */
    public static boolean isAppliedByEmail(Context context, VacancyBean vacancy) {
        Cursor cursor = null;
        if (vacancy != null) {
            try {
                // Any row with this vacancy_id and email_apply equal to 1 counts.
                String selection = "vacancy_id=? AND email_apply=?";
                cursor = context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "favorite_job"), null, selection, new String[] { vacancy.getId(), String.valueOf(1) }, null);
                if (cursor != null && cursor.moveToFirst() && (cursor.getCount() > 0)) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception exception) {
                Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exception);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return false;
    }

    /**
     * is vacancy applied by both
     *
     * @param vacancy
     * @return
     */
    public static boolean isAppliedByBoth(Context context, VacancyBean vacancy) {
        Cursor cursor = null;
        // Both flags must be 1 on the same row; binding "1" works because of the columns' integer
        // affinity.
        String selection = "vacancy_id=? AND profile_apply=? AND email_apply=?";
        String[] args = new String[] { vacancy.getId(), String.valueOf(1), String.valueOf(1) };
        if (vacancy != null) {
            try {
                cursor = context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "favorite_job"), null, selection, args, null);
                if (cursor != null && cursor.moveToFirst() && (cursor.getCount() > 0)) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception exp) {
                Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return false;
    }

    /**
     * Insert search data into saved_search DB
     */
    public static int insertIntoSavedSearchTable(Context context, SaveSearchBean savedSearch) {
        if (savedSearch != null) {
            // When the table already holds the configured limit, the lowest-_id search is removed
            // first. With a limit of 10 and 10 rows, one is deleted and the new search brings the
            // total back to 10. A -1 count from a failed query skips pruning.
            int countSavedSearch = getSavedSearchCount(context);
            if (countSavedSearch >= ConfigFileData.getInstance().getSavedSearchLimit()) {
                deleteOldestSavedSearchFromDB(context);
            }
            ContentValues values = new ContentValues();
            // Every criterion column starts as "", and experience starts as 0 and 10. These are
            // the same defaults isSearchCriteriaExistInDB binds for unset fields, so any change
            // here must also be made there and in the update helper, or stored searches stop
            // matching.
            values.put("category_id", "");
            values.put("category_name", "");
            values.put("search_keyword", "");
            values.put("contract_type_id", "");
            values.put("contract_type_name", "");
            values.put("posting_date", "");
            values.put("sorting_field_id", "");
            values.put("street_number", "");
            values.put("route", "");
            values.put("administrative_area_level_2", "");
            values.put("administrative_area_level_1", "");
            values.put("administrative_area_level_1_short", "");
            values.put("sub_locality", "");
            values.put("locality", "");
            values.put("countryName", "");
            values.put("countryCode", "");
            values.put("address", "");
            values.put("longitude", "");
            values.put("latitude", "");
            values.put("postalCode", "");
            values.put("salary_base_rate", "");
            values.put("salary_top_rate", "");
            values.put("radius", "");
            values.put("educationLevelId", "");
            values.put("educationLevelName", "");

            values.put("minExp", 0);
            values.put("maxExp", 10);

            // title is written only when valid. The column is NOT NULL, so without a title the
            // provider rejects the row and 0 is returned.
            if (Utils.isValidString(savedSearch.getSearchTitle())) {
                values.put("title", savedSearch.getSearchTitle());
            }
            if (savedSearch.getRefineFilter() != null) {
                if (savedSearch.getRefineFilter().getCategory() != null) {
                    values.put("category_id", savedSearch.getRefineFilter().getCategory().getVacancyReferenceID());
                    values.put("category_name", savedSearch.getRefineFilter().getCategory().getVacancyReferenceDisplayValue());
                }
                if (Utils.isValidWord(savedSearch.getRefineFilter().getKeyword())) {
                    values.put("search_keyword", savedSearch.getRefineFilter().getKeyword());
                }
                if (savedSearch.getRefineFilter().getContractType() != null) {
                    values.put("contract_type_id", savedSearch.getRefineFilter().getContractType().getVacancyReferenceID());
                    values.put("contract_type_name", savedSearch.getRefineFilter().getContractType().getVacancyReferenceDisplayValue());
                }
                if (Utils.isValidWord(savedSearch.getRefineFilter().getPostingDate())) {
                    values.put("posting_date", savedSearch.getRefineFilter().getPostingDate());
                }
                // An explicit sorting field wins. Otherwise a default comes from the relevancy
                // sort list, but only when both the sorting and relevancy config flags are on: its
                // first entry when the filter has a keyword, its second entry in the category and
                // fallback branches. With either flag off, sorting_field_id stays "".
                if (savedSearch.getRefineFilter().getSortingField() != null) {
                    values.put("sorting_field_id",savedSearch.getRefineFilter().getSortingField().getVacancyReferenceID());
                } else {
                    if (ConfigFileData.getInstance().isConfigSortingFlag()) {
                        if (savedSearch.getRefineFilter() != null && savedSearch.getRefineFilter().getSortingField() == null && ConfigFileData.getInstance().isConfigUseRelevancy()) {
                            if (Utils.isValidString(savedSearch.getRefineFilter().getKeyword())) {
                                values.put("sorting_field_id",Utils.getSortFieldList(context,true).get(0).getVacancyReferenceID());
                            } else if (savedSearch.getRefineFilter().getCategory() != null && Utils.isValidString(savedSearch.getRefineFilter().getCategory().getVacancyReferenceDisplayValue()) && ConfigFileData.getInstance().isConfigUseRelevancy()) {
                                values.put("sorting_field_id",Utils.getSortFieldList(context,true).get(1).getVacancyReferenceID());
                            } else if (ConfigFileData.getInstance().isConfigUseRelevancy()) {
                                values.put("sorting_field_id",Utils.getSortFieldList(context,true).get(1).getVacancyReferenceID());
                            } else {
                                values.put("sorting_field_id",Utils.getSortFieldList(context,false).get(0).getVacancyReferenceID());
                            }
                        }
                    }
                }
                // Salary, radius and education are stored only when their feature flag is on. With
                // a flag off the column keeps its "" default, which is also what the criteria
                // check binds.
                if (ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_SALARY_BAND() && savedSearch.getRefineFilter().getSalaryBaseRate() != null) {
                    values.put("salary_base_rate", savedSearch.getRefineFilter().getSalaryBaseRate());
                }
                if (ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_SALARY_BAND() && savedSearch.getRefineFilter().getSalaryTopRate() != null) {
                    values.put("salary_top_rate", savedSearch.getRefineFilter().getSalaryTopRate());
                }
                if (ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_RADIUS() && savedSearch.getRefineFilter().getRadius() != null) {
                    values.put("radius", savedSearch.getRefineFilter().getRadius());
                }
                if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EDUCATION_LEVEL() && savedSearch.getRefineFilter().getEducationLevel() != null) {
                    values.put("educationLevelId", savedSearch.getRefineFilter().getEducationLevel().getVacancyReferenceID());
                    values.put("educationLevelName",savedSearch.getRefineFilter().getEducationLevel().getVacancyReferenceDisplayValue());
                }
                // With the experience flag on, the filter's own min and max replace the 0 and 10
                // defaults.
                if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EXPERIENCE()) {
                    values.put("maxExp", savedSearch.getRefineFilter().getMaxExp());
                    values.put("minExp", savedSearch.getRefineFilter().getMinExp());
                }
                // Location parts are copied as they are, nulls included. Without a location, all
                // these columns keep "" and countryName still satisfies its NOT NULL constraint.
                if (savedSearch.getRefineFilter().getLocation() != null) {
                    values.put("street_number", savedSearch.getRefineFilter().getLocation().getStreetNumber());
                    values.put("route", savedSearch.getRefineFilter().getLocation().getRoute());
                    values.put("administrative_area_level_2", savedSearch.getRefineFilter().getLocation().getAdministrativeAreaLevel2());
                    values.put("administrative_area_level_1", savedSearch.getRefineFilter().getLocation().getAdministrativeAreaLevel1());
                    values.put("administrative_area_level_1_short", savedSearch.getRefineFilter().getLocation().getAdministrativeAreaLevel1Short());
                    values.put("sub_locality", savedSearch.getRefineFilter().getLocation().getSubLocality());
                    values.put("locality", savedSearch.getRefineFilter().getLocation().getLocality());
                    values.put("countryName", savedSearch.getRefineFilter().getLocation().getCountryName());
                    values.put("countryCode", savedSearch.getRefineFilter().getLocation().getCountryCode());
                    values.put("address", savedSearch.getRefineFilter().getLocation().getFormattedAddress());
                    values.put("longitude", savedSearch.getRefineFilter().getLocation().getLongitude());
                    values.put("latitude", savedSearch.getRefineFilter().getLocation().getLatitude());
                    values.put("postalCode", savedSearch.getRefineFilter().getLocation().getPostalCode());
                }
            }
            try {
                // Returns 1 on success, and 0 for a null bean, an exception or a missing row URI.
                Uri uri = context.getContentResolver().insert(Uri.parse(MidevioTableInformation.CONTENT_URI + "saved_search"), values);
                if (uri != null) {
                    return 1;
                }
            } catch (Exception exp) {
                Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
            }
        }
        return 0;
    }

    /**
     * Update saved_search DB by searchtitle
     */
    public static int updateSavedSearchTable(Context context, SaveSearchBean savedSearch) {
        try {
            if (savedSearch != null) {
                // Builds the same values as the insert helper, so the whole row is rewritten. Any
                // criterion missing from the filter is reset to its default rather than left as it
                // was.
                ContentValues values = new ContentValues();
                values.put("category_id", "");
                values.put("category_name", "");
                values.put("search_keyword", "");
                values.put("contract_type_id", "");
                values.put("contract_type_name", "");
                values.put("posting_date", "");
                values.put("sorting_field_id", "");
                values.put("street_number", "");
                values.put("route", "");
                values.put("administrative_area_level_2", "");
                values.put("administrative_area_level_1", "");
                values.put("administrative_area_level_1_short", "");
                values.put("sub_locality", "");
                values.put("locality", "");
                values.put("countryName", "");
                values.put("countryCode", "");
                values.put("address", "");
                values.put("longitude", "");
                values.put("latitude", "");
                values.put("postalCode", "");
                values.put("salary_base_rate", "");
                values.put("salary_top_rate", "");
                values.put("radius", "");
                values.put("educationLevelId", "");
                values.put("educationLevelName", "");

                values.put("minExp", 0);
                values.put("maxExp", 10);

                if (Utils.isValidString(savedSearch.getSearchTitle())) {
                    values.put("title", savedSearch.getSearchTitle());
                }
                if (savedSearch.getRefineFilter() != null) {
                    if (savedSearch.getRefineFilter().getCategory() != null) {
                        values.put("category_id", savedSearch.getRefineFilter().getCategory().getVacancyReferenceID());
                        values.put("category_name", savedSearch.getRefineFilter().getCategory().getVacancyReferenceDisplayValue());
                    }
                    if (Utils.isValidWord(savedSearch.getRefineFilter().getKeyword())) {
                        values.put("search_keyword", savedSearch.getRefineFilter().getKeyword());
                    }
                    if (savedSearch.getRefineFilter().getContractType() != null) {
                        values.put("contract_type_id", savedSearch.getRefineFilter().getContractType().getVacancyReferenceID());
                        values.put("contract_type_name", savedSearch.getRefineFilter().getContractType().getVacancyReferenceDisplayValue());
                    }
                    if (Utils.isValidWord(savedSearch.getRefineFilter().getPostingDate())) {
                        values.put("posting_date",savedSearch.getRefineFilter().getPostingDate());
                    }
                    if (savedSearch.getRefineFilter().getSortingField() != null) {
                        values.put("sorting_field_id",savedSearch.getRefineFilter().getSortingField().getVacancyReferenceID());
                    } else {
                        if (ConfigFileData.getInstance().isConfigSortingFlag()) {
                            if (savedSearch.getRefineFilter() != null  && savedSearch.getRefineFilter().getSortingField() == null && ConfigFileData.getInstance().isConfigUseRelevancy()) {
                                if (Utils.isValidString(savedSearch.getRefineFilter().getKeyword())) {
                                    values.put("sorting_field_id",Utils.getSortFieldList(context,true).get(0).getVacancyReferenceID());
                                } else if (savedSearch.getRefineFilter().getCategory() != null && Utils.isValidString(savedSearch.getRefineFilter().getCategory().getVacancyReferenceDisplayValue()) && ConfigFileData.getInstance().isConfigUseRelevancy()) {
                                    values.put("sorting_field_id",Utils.getSortFieldList(context,true).get(1).getVacancyReferenceID());
                                } else if (ConfigFileData.getInstance().isConfigUseRelevancy()) {
                                    values.put("sorting_field_id",Utils.getSortFieldList(context,true).get(1).getVacancyReferenceID());
                                } else {
                                    values.put("sorting_field_id",Utils.getSortFieldList(context,false).get(0).getVacancyReferenceID());
                                }
                            }
                        }
                    }
                    if (ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_SALARY_BAND() && savedSearch.getRefineFilter().getSalaryBaseRate() != null) {
                        values.put("salary_base_rate",savedSearch.getRefineFilter().getSalaryBaseRate());
                    }
                    if (ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_SALARY_BAND() && savedSearch.getRefineFilter().getSalaryTopRate() != null) {
                        values.put("salary_top_rate",savedSearch.getRefineFilter().getSalaryTopRate());
                    }
                    if (ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_RADIUS() && savedSearch.getRefineFilter().getRadius() != null) {
                        values.put("radius",savedSearch.getRefineFilter().getRadius());
                    }
                    if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EDUCATION_LEVEL() && savedSearch.getRefineFilter().getEducationLevel() != null) {
                        values.put("educationLevelId",savedSearch.getRefineFilter().getEducationLevel().getVacancyReferenceID());
                        values.put("educationLevelName",savedSearch.getRefineFilter().getEducationLevel().getVacancyReferenceDisplayValue());
                    }
                    if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EXPERIENCE()) {
                        values.put("maxExp", savedSearch.getRefineFilter().getMaxExp());
                        values.put("minExp", savedSearch.getRefineFilter().getMinExp());
                    }
                    if (savedSearch.getRefineFilter().getLocation() != null) {
                        values.put("street_number",savedSearch.getRefineFilter().getLocation().getStreetNumber());
                        values.put("route", savedSearch.getRefineFilter().getLocation().getRoute());
                        values.put("administrative_area_level_2",savedSearch.getRefineFilter().getLocation().getAdministrativeAreaLevel2());
                        values.put("administrative_area_level_1",savedSearch.getRefineFilter().getLocation().getAdministrativeAreaLevel1());values.put("administrative_area_level_1_short",savedSearch.getRefineFilter().getLocation().getAdministrativeAreaLevel1Short());
                        values.put("sub_locality", savedSearch.getRefineFilter().getLocation().getSubLocality());
                        values.put("locality", savedSearch.getRefineFilter().getLocation().getLocality());
                        values.put("countryName",savedSearch.getRefineFilter().getLocation().getCountryName());
                        values.put("countryCode", savedSearch.getRefineFilter().getLocation().getCountryCode());
                        values.put("address", savedSearch.getRefineFilter().getLocation().getFormattedAddress());
                        values.put("longitude", savedSearch.getRefineFilter().getLocation().getLongitude());
                        values.put("latitude", savedSearch.getRefineFilter().getLocation().getLatitude());
                        values.put("postalCode", savedSearch.getRefineFilter().getLocation().getPostalCode());
                    }
                }
                int i;
                // The row is found by title under COLLATE NOCASE, so "Nurses" updates a row saved
                // as "nurses". The title is not trimmed here, unlike in the exists and delete
                // helpers.
                String where = "title=?";
                String[] conditionArr = new String[] { savedSearch.getSearchTitle() };
                // Returns the number of rows changed, or 0 when nothing matched, the bean is null
                // or the call threw.
                i = context.getContentResolver().update(Uri.parse(MidevioTableInformation.CONTENT_URI + "saved_search"), values, where, conditionArr);
                if (i > 0) {
                    return i;
                }

            }
        } catch (Exception exp) {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
        }
        return 0;
    }

    /**
     * Get Saved Searches From DataBase
     */
    public static ArrayList<SaveSearchBean> getSavedSearchList(Context context) {
        ArrayList<SaveSearchBean> savedSearchList = new ArrayList<SaveSearchBean>();
        Cursor cursor = null;
        try
        {
            // _id DESC lists the newest searches first.
            cursor = context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "saved_search"), null, null, null, "_id DESC");
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
            {
                do
                {
                    SaveSearchBean savedSearch = new SaveSearchBean();
                    savedSearch.setSearchTitle(cursor.getString(cursor.getColumnIndex("title")));
                    savedSearch.getRefineFilter().setKeyword(cursor.getString(cursor.getColumnIndex("search_keyword")));
                    // Category and contract type are rebuilt by a factory from the stored id and
                    // name, which are "" when unset.
                    savedSearch.getRefineFilter().setCategory(VacancyReferenceBean.getVacancyReferenceBean(cursor.getString(cursor.getColumnIndex("category_id")), cursor.getString(cursor.getColumnIndex("category_name"))));
                    savedSearch.getRefineFilter().setContractType(VacancyReferenceBean.getVacancyReferenceBean(cursor.getString(cursor.getColumnIndex("contract_type_id")), cursor.getString(cursor.getColumnIndex("contract_type_name"))));
                    savedSearch.getRefineFilter().setPostingDate(cursor.getString(cursor.getColumnIndex("posting_date")));
                    // Education level and experience are restored only when their flags are on;
                    // otherwise the filter keeps whatever the new bean already holds.
                    if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EDUCATION_LEVEL())
                    {
                        savedSearch.getRefineFilter().setEducationLevel(VacancyReferenceBean.getVacancyReferenceBean(cursor.getString(cursor.getColumnIndex("educationLevelId")), cursor.getString(cursor.getColumnIndex("educationLevelName"))));
                    }
                    if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EXPERIENCE())
                    {
                        savedSearch.getRefineFilter().setMaxExp(cursor.getInt(cursor.getColumnIndex("maxExp")));
                        savedSearch.getRefineFilter().setMinExp(cursor.getInt(cursor.getColumnIndex("minExp")));
                    }
                    // Only the sorting id is stored, so the rebuilt sorting field has a null
                    // display value.
                    savedSearch.getRefineFilter().setSortingField(new VacancyReferenceBean(cursor.getString(cursor.getColumnIndex("sorting_field_id")), null));
                    // Empty salary and radius strings, the stored defaults, become null again, so
                    // callers see unset values as null.
                    if (Utils.isValidString(cursor.getString(cursor.getColumnIndex("salary_base_rate"))))
                    {
                        savedSearch.getRefineFilter().setSalaryBaseRate(cursor.getString(cursor.getColumnIndex("salary_base_rate")));
                    }
                    else
                    {
                        savedSearch.getRefineFilter().setSalaryBaseRate(null);
                    }
                    if (Utils.isValidString(cursor.getString(cursor.getColumnIndex("salary_top_rate"))))
                    {
                        savedSearch.getRefineFilter().setSalaryTopRate(cursor.getString(cursor.getColumnIndex("salary_top_rate")));
                    }
                    else
                    {
                        savedSearch.getRefineFilter().setSalaryTopRate(null);
                    }
                    if (Utils.isValidString(cursor.getString(cursor.getColumnIndex("radius"))))
                    {
                        savedSearch.getRefineFilter().setRadius(cursor.getString(cursor.getColumnIndex("radius")));
                    }
                    else
                    {
                        savedSearch.getRefineFilter().setRadius(null);
                    }
                    // Column values are passed by position, so their order must follow the
                    // LocationBean constructor's parameters, which is not the column order of the
                    // table. A bean is built even when every location column is "".
                    savedSearch.getRefineFilter().setLocation(new LocationBean(cursor.getString(cursor.getColumnIndex("street_number")), cursor.getString(cursor.getColumnIndex("route")), cursor.getString(cursor.getColumnIndex("administrative_area_level_1")), cursor.getString(cursor.getColumnIndex("administrative_area_level_1_short")),
                            cursor.getString(cursor.getColumnIndex("administrative_area_level_2")), cursor.getString(cursor.getColumnIndex("locality")), cursor.getString(cursor.getColumnIndex("sub_locality")), cursor.getString(cursor.getColumnIndex("countryName")),
                            cursor.getString(cursor.getColumnIndex("countryCode")), cursor.getString(cursor.getColumnIndex("address")), cursor.getString(cursor.getColumnIndex("postalCode")), cursor.getString(cursor.getColumnIndex("latitude")),
                            cursor.getString(cursor.getColumnIndex("longitude"))));
                    savedSearchList.add(savedSearch);
                }
                while (cursor.moveToNext());
            }
        }
        catch (Exception exp)
        {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return savedSearchList;
    }

    /**
     * This function is used for get number of saved searches
     * @param context
     * @return no of row/s in saved search table
     */
    public static int getSavedSearchCount(Context context) {
        Cursor cursor = null;
        try {
            // -1 signals failure and keeps the insert helper from pruning.
            cursor = context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "saved_search"), null, null, null, null);
            return (cursor == null) ? -1 : cursor.getCount();
        } catch (Exception exp) {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * This function is used to check whether a saved search title already exists
     *
     * @param savedSearch
     * @return true if title exists in database
     */
    public static boolean isSavedSearchTitleExistInDB(Context context, SaveSearchBean savedSearch) {
        if ((savedSearch != null) && Utils.isValidWord(savedSearch.getSearchTitle())) {
            Cursor cursor = null;
            try {
                String selection = "title=?";
                // Compares the trimmed title under the column's NOCASE collation, so a stored
                // "Nurses" is found for " nurses ".
                cursor = context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "saved_search"), null, selection, new String[] { savedSearch.getSearchTitle().trim() }, null);
                if ((cursor != null) && cursor.moveToFirst() && (cursor.getCount() > 0)) {
                    return true;
                }
            } catch (Exception exp) {
                Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return false;
    }

    /**
     * This function is used to check is saved Search Criteria is already exist in Database
     *
     * @param savedSearch
     * @param isExistWithTitle  to check search criteria exist or not exist with title
     * @return true if exist
     */
    public static boolean isSearchCriteriaExistInDB(Context context, SaveSearchBean savedSearch, boolean isExistWithTitle) {
        // Looks for a stored search whose criterion columns all equal the filter's normalised
        // values. With isExistWithTitle set, it only counts rows saved under a different title.
        boolean resetSortingField = false;
        if (savedSearch != null) {
            // IF RADIUS=0  THEN RADIUS=NULL
            if ((savedSearch.getRefineFilter().getRadius() != null && savedSearch.getRefineFilter().getRadius().equals("0"))
                    || (savedSearch.getRefineFilter().getLocation() == null || !Utils.isValidString(savedSearch.getRefineFilter().getLocation().getFormattedAddress()))) {
                // This change is made on the caller's bean and stays after return. A missing or
                // blank location address also clears the radius.
                savedSearch.getRefineFilter().setRadius(null);
            }
            // Fills in a default sorting field by the same rules the insert helper uses, so a
            // search saved without one can still match. resetSortingField records that the bean
            // must be set back to null after the query.
            if (ConfigFileData.getInstance().isConfigSortingFlag()) {
                if (savedSearch.getRefineFilter() != null && savedSearch.getRefineFilter().getSortingField() == null && ConfigFileData.getInstance().isConfigUseRelevancy()) {
                    if (Utils.isValidString(savedSearch.getRefineFilter().getKeyword())) {
                        savedSearch.getRefineFilter().setSortingField(Utils.getSortFieldList(context,true).get(0));
                    } else if (savedSearch.getRefineFilter().getCategory() != null && Utils.isValidString(savedSearch.getRefineFilter().getCategory().getVacancyReferenceDisplayValue()) && ConfigFileData.getInstance().isConfigUseRelevancy()) {
                        savedSearch.getRefineFilter().setSortingField(Utils.getSortFieldList(context,true).get(1));
                    } else if (ConfigFileData.getInstance().isConfigUseRelevancy()) {
                        savedSearch.getRefineFilter().setSortingField(Utils.getSortFieldList(context,true).get(1));
                    } else {
                        savedSearch.getRefineFilter().setSortingField(Utils.getSortFieldList(context,false).get(0));
                    }
                    resetSortingField = true;
                }
            }
            Cursor cursor = null;
            try {
                // default condition
                String where = "category_id=? AND category_name=? AND search_keyword=? AND contract_type_id=? AND contract_type_name=? AND posting_date=? AND sorting_field_id=? AND street_number=? AND route=? AND administrative_area_level_2=? AND administrative_area_level_1=? AND administrative_area_level_1_short=? AND sub_locality=? AND locality=? AND countryName=? AND countryCode=? AND address=? AND longitude=? AND latitude=? AND postalCode=? AND salary_base_rate=? AND salary_top_rate=? AND educationLevelId=? AND educationLevelName=? AND minExp=? AND maxExp=? AND radius=?";
                // Placeholders are positional: 27 in the base clause and 28 with the title test.
                // The argument arrays below must list them in the same order.
                if (isExistWithTitle) {
                    where += " AND title!=?";
                }
                String[] conditionArr = null;
                if (isExistWithTitle) {
                    // Each unset criterion binds "", and experience binds "0" and "10", mirroring
                    // the stored defaults. Index 24 is minExp, 25 maxExp, 26 radius and 27 the
                    // title. The experience columns are INTEGER, so affinity makes "0" compare
                    // equal to a stored 0.
                    conditionArr = new String[] { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "0", "10", "", "" };
                } else {
                    conditionArr = new String[] { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "0", "10", "" };
                }
                FilterBean filter = savedSearch.getRefineFilter();
                if (filter != null) {
                    if (filter.getCategory() != null) {
                        if (Utils.isValidString(filter.getCategory().getVacancyReferenceID())) {
                            // Values are trimmed before binding, so a category name with
                            // surrounding spaces is compared without them.
                            conditionArr[0] = filter.getCategory().getVacancyReferenceID().trim();
                        }
                        if (Utils.isValidString(filter.getCategory().getVacancyReferenceDisplayValue())) {
                            conditionArr[1] = filter.getCategory().getVacancyReferenceDisplayValue().trim();
                        }
                    }
                    if (Utils.isValidWord(filter.getKeyword())) {
                        conditionArr[2] = filter.getKeyword().trim();
                    }
                    if (filter.getContractType() != null) {
                        if (Utils.isValidString(filter.getContractType().getVacancyReferenceID())) {
                            conditionArr[3] = filter.getContractType().getVacancyReferenceID().trim();
                        }
                        if (Utils.isValidString(filter.getContractType().getVacancyReferenceDisplayValue())) {
                            conditionArr[4] = filter.getContractType().getVacancyReferenceDisplayValue().trim();
                        }
                    }
                    if (Utils.isValidString(filter.getPostingDate())) {
                        conditionArr[5] = filter.getPostingDate().trim();
                    }
                    if (filter.getSortingField() != null && Utils.isValidString(filter.getSortingField().getVacancyReferenceID())) {
                        conditionArr[6] = filter.getSortingField().getVacancyReferenceID().trim();
                    }
                    if (filter.getLocation() != null) {
                        // Null location parts become "", because a null bind argument is not
                        // accepted by the query.
                        conditionArr[7] = trimmedOrEmpty(filter.getLocation().getStreetNumber());
                        conditionArr[8] = trimmedOrEmpty(filter.getLocation().getRoute());
                        conditionArr[9] = trimmedOrEmpty(filter.getLocation().getAdministrativeAreaLevel2());
                        conditionArr[10] = trimmedOrEmpty(filter.getLocation().getAdministrativeAreaLevel1());
                        conditionArr[11] = trimmedOrEmpty(filter.getLocation().getAdministrativeAreaLevel1Short());
                        conditionArr[12] = trimmedOrEmpty(filter.getLocation().getSubLocality());
                        conditionArr[13] = trimmedOrEmpty(filter.getLocation().getLocality());
                        conditionArr[14] = trimmedOrEmpty(filter.getLocation().getCountryName());
                        conditionArr[15] = trimmedOrEmpty(filter.getLocation().getCountryCode());
                        conditionArr[16] = trimmedOrEmpty(filter.getLocation().getFormattedAddress());
                        conditionArr[17] = trimmedOrEmpty(filter.getLocation().getLongitude());
                        conditionArr[18] = trimmedOrEmpty(filter.getLocation().getLatitude());
                        conditionArr[19] = trimmedOrEmpty(filter.getLocation().getPostalCode());
                    }
                    // Gated fields are bound only when their config flag is on; otherwise they
                    // stay "", as the insert helper leaves them.
                    if (ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_SALARY_BAND() && Utils.isValidString(filter.getSalaryBaseRate())) {
                        conditionArr[20] = filter.getSalaryBaseRate();
                    }
                    if (ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_SALARY_BAND() && Utils.isValidString(filter.getSalaryTopRate())) {
                        conditionArr[21] = filter.getSalaryTopRate();
                    }
                    if (filter.getEducationLevel() != null) {
                        if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EDUCATION_LEVEL() && Utils.isValidString(filter.getEducationLevel().getVacancyReferenceID().trim())) {
                            conditionArr[22] = filter.getEducationLevel().getVacancyReferenceID().trim();
                        }
                        if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EDUCATION_LEVEL() && Utils.isValidString(filter.getEducationLevel().getVacancyReferenceDisplayValue().trim())) {
                            conditionArr[23] = filter.getEducationLevel().getVacancyReferenceDisplayValue().trim();
                        }
                    }
                    if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EXPERIENCE()) {
                        conditionArr[24] = String.valueOf(filter.getMinExp());
                    }
                    if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EXPERIENCE()) {
                        conditionArr[25] = String.valueOf(filter.getMaxExp());
                    }
                    if (ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_RADIUS() && Utils.isValidString(filter.getRadius())) {
                        conditionArr[26] = filter.getRadius().trim();
                    }
                    // The trimmed title fills the extra title!=? placeholder, which exists only in
                    // this mode.
                    if (isExistWithTitle) {
                        conditionArr[27] = savedSearch.getSearchTitle().trim();
                    }
                }
                cursor = context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "saved_search"), null, where, conditionArr, null);
                // The temporary sorting field is cleared right after the query, before the result
                // is read, so the caller's bean ends with a null sorting field again. If the query
                // throws, this reset does not run.
                if (resetSortingField) {
                    savedSearch.getRefineFilter().setSortingField(null);
                }
                // search_keyword and title compare case-insensitively, so criteria that differ
                // only in keyword case count as the same search.
                if ((cursor != null) && cursor.moveToFirst() && (cursor.getCount() > 0)) {
                    return true;
                }
            } catch (Exception exp) {
                Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return false;
    }

    /**
     * A location part of the search criteria: trimmed, or empty when the location lacks it.
     */
    private static String trimmedOrEmpty(String text) {
        return text != null ? text.trim() : "";
    }

    /**
     * This function is used to delete Saved Search from Database
     *
     * @param savedSearch
     * @return true if deleted
     */
    public static boolean deleteSavedSearch(Context context, SaveSearchBean savedSearch) {
        try {
            if ((savedSearch != null) && (savedSearch.getSearchTitle() != null)) {
                // Deletes by trimmed title with NOCASE matching and returns true once the call
                // completes, even if no row matched. It returns false only for a null bean or
                // title, or an exception.
                context.getContentResolver().delete(Uri.parse(MidevioTableInformation.CONTENT_URI + "saved_search"), "title=?", new String[] { savedSearch.getSearchTitle().trim() });
                return true;
            }
        } catch (Exception exp) {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
        }
        return false;
    }

    /**
     * Delete Oldest Saved Search from Database
     *
     * @return true if deleted successfully
     */
    public static boolean deleteOldestSavedSearchFromDB(Context context) {
        Cursor cursor = null;
        try {
            // The lowest _id is the earliest surviving search, because AUTOINCREMENT never reuses
            // or lowers ids. The method returns true also when the table is empty.
            cursor = context.getContentResolver().query(Uri.parse(MidevioTableInformation.CONTENT_URI + "saved_search"), null, null, null, "_id ASC");
            if (cursor != null && cursor.moveToFirst()) {
                context.getContentResolver().delete(Uri.parse(MidevioTableInformation.CONTENT_URI + "saved_search"), "_id=?",new String[] { cursor.getString(cursor.getColumnIndex("_id")) });
            }
        } catch (Exception exp) {
            Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(),exp);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }
}
