package com.midevio.android.MidevioCommon.providers;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class MidevioTableInformation 
{
	private MidevioTableInformation()
	{}

   /*
	* Information used by the MidevioContentProvider class. This class contains all the content provider specific
	* meta-data along with table specific constants.
	*/
	
	public static final String TAG = "MidevioContentProvider";
	
	/** authority used by the content provider */
	public static final String AUTHORITY = "com.midevio.providers.medical.MidevioContentProvider";
	
	/** uri used by the content provider */
	public static final Uri CONTENT_URI = Uri.parse("content://"+ AUTHORITY + "/");
	
	/** database name */
	public static final String DATABASE_NAME = "midevio.db";
	
	/** database version */
	public static final int DATABASE_VERSION = 8;
	
	
	/**
	 * This class contains only the constants specific to the Table and the 
	 * base interface {@link BaseColumns} provides the unique '_id' column
	 * which is the primary key of this table.
	 */
	public static final class VacancyTable implements BaseColumns {
		public static final String _ID = "_id";
		public static final String VACANCY_TABLE = "favorite_job";
		
		public static final String VACANCY_CONTENT_TYPE_COLLECTIONS = ContentResolver.CURSOR_DIR_BASE_TYPE + 
				"/vnd.midevio.android." + VACANCY_TABLE;
		public static final String VACANCY_CONTENT_TYPE_ONE_ITEM = ContentResolver.CURSOR_ITEM_BASE_TYPE + 
				"/vnd.midevio.android." + VACANCY_TABLE;
		
		public static final String VACANCY_ID = "vacancy_id";
		
		// reference number of the job shown in the job detail page
		public static final String REFERENCE_NUMBER = "reference_number";
		
		public static final String TITLE = "title";
		
		public static final String ADDRESS = "address";
		
		public static final String ADDRESS_WITH_DATE = "address_with_date";
		
		public static final String POST_DATE = "post_date";
		
		public static final String APPLIED_DATE = "applied_date";
		
		// flag to check if vacancy is marked as favorite 
		public static final String FAVORITE = "favorite";
		
		public static final String PROFILE_APPLY = "profile_apply";
		
		public static final String EMAIL_APPLY = "email_apply";
		
		/** SQL statement to create a table with the Vacancy fields. */
		public static final String CREATE_TABLE_VACANCY = "CREATE TABLE IF NOT EXISTS "+VACANCY_TABLE+" ( "
				+_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+VACANCY_ID + " VARCHAR(15) NOT NULL, "
				+REFERENCE_NUMBER + " VARCHAR(25) NOT NULL, "
				+TITLE + " VARCHAR(50), "
				+ADDRESS + " VARCHAR(60), " //address of the job
				+ADDRESS_WITH_DATE + " VARCHAR(80), "
				+POST_DATE+" TEXT(20), "
				+APPLIED_DATE + " VARCHAR(20), "
				+ FAVORITE +" INTEGER DEFAULT 0, "
				+ PROFILE_APPLY +" INTEGER DEFAULT 0, "
				+ EMAIL_APPLY +" INTEGER DEFAULT 0"
				+" );";			
	}
	
	/**
	 * This class contains only the constants specific to the Table and the 
	 * base interface {@link BaseColumns} provides the unique '_id' column
	 * which is the primary key of this table.
	 */
	public static final class CareerNewsTable implements BaseColumns {
		
		public static final String _ID = "_id";
		public static final String FAVOURITE_CAREER_NEWS_TABLE = "favorite_career_news";
		
		public static final String FAVOURITE_CAREER_NEWS_CONTENT_TYPE_COLLECTIONS = ContentResolver.CURSOR_DIR_BASE_TYPE + 
				"/vnd.midevio.android." + FAVOURITE_CAREER_NEWS_TABLE;
		public static final String FAVOURITE_CAREER_NEWS_CONTENT_TYPE_ONE_ITEM = ContentResolver.CURSOR_ITEM_BASE_TYPE + 
				"/vnd.midevio.android." + FAVOURITE_CAREER_NEWS_TABLE;
		
		//unique id from the server associated with the news item
		public static final String CAREER_NEWS_ID = "careerNews_ID";
		
		//title of the news item
		public static final String CAREER_NEWS_TITLE = "career_news_title";
		
		public static final String CAREER_NEWS_DATE = "news_posting_date";
		
		public static final String CAREER_NEWS_URL = "career_news_URL";
		
		public static final String CREATE_TABLE_CAREER_NEWS = "CREATE TABLE IF NOT EXISTS "+FAVOURITE_CAREER_NEWS_TABLE+" ( "
				+_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+CAREER_NEWS_ID + " VARCHAR(20), "
				+CAREER_NEWS_TITLE + " VARCHAR(50), "
				+CAREER_NEWS_DATE + " DATE, "
				+CAREER_NEWS_URL + " VARCHAR(400) NOT NULL"
				+" );";
	}
	
	/**
	 * This class contains only the constants specific to the Table and the 
	 * base interface {@link BaseColumns} provides the unique '_id' column
	 * which is the primary key of this table.
	 */
	public static final class LocationTable implements BaseColumns {
		
		public static final String _ID = "_id";
		public static final String LOCATION_TABLE = "location";
		public static final String LOCATION_CONTENT_TYPE_COLLECTIONS = ContentResolver.CURSOR_DIR_BASE_TYPE + 
				"/vnd.midevio.android." + LOCATION_TABLE;
		public static final String LOCATION_CONTENT_TYPE_ONE_ITEM = ContentResolver.CURSOR_ITEM_BASE_TYPE + 
				"/vnd.midevio.android." + LOCATION_TABLE;
		
		public static final String STREET_NUMBER = "street_number";
		
		public static final String ROUTE = "route";
		
		public static final String ADMINISTRATIVE_AREA_1 = "administrative_area_level_1";
		
		public static final String ADMINISTRATIVE_AREA_1_SHORT = "administrative_area_level_1_short";
		
		public static final String ADMINISTRATIVE_AREA_2 = "administrative_area_level_2";
		
		public static final String SUB_LOCALITY = "sub_locality";
		
		public static final String LOCALITY = "locality";
		
		public static final String COUNTRY_CODE = "country_code";
		
		public static final String COUNTRY = "country";
		
		public static final String ADDRESS = "address";
		
		public static final String LATITUDE = "latitude";
		
		public static final String LONGITUDE = "longitude";
		
		public static final String POSTAL_CODE = "postal_code";
		
		public static final String IS_CURRENT_LOCATION = "current_location_flag";
		
		
		public static final String CREATE_TABLE_LOCATION = "CREATE TABLE IF NOT EXISTS "+LOCATION_TABLE+" ( "
				+_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+STREET_NUMBER + " VARCHAR(20), "
				+ ROUTE + " VARCHAR(20), "
				+ ADMINISTRATIVE_AREA_1 + " VARCHAR(25), "
				+ ADMINISTRATIVE_AREA_1_SHORT + " VARCHAR(25), "
				+ ADMINISTRATIVE_AREA_2 + " VARCHAR(25), "
				+ SUB_LOCALITY + " VARCHAR(20), "
				+ LOCALITY + " VARCHAR(20), " // city/town
				+ COUNTRY_CODE + " VARCHAR(15) NOT NULL, "
				+ COUNTRY + " VARCHAR(20) NOT NULL, "
				+ ADDRESS + " VARCHAR(80) NOT NULL, "
				+ LATITUDE + " VARCHAR(15), "
				+ LONGITUDE + " VARCHAR(15), "
				+ POSTAL_CODE + " VARCHAR(10), "
				+ IS_CURRENT_LOCATION +" INTEGER DEFAULT 0"
				+" );";
	}
	
	/**
	 * This class contains only the constants specific to the Table and the 
	 * base interface {@link BaseColumns} provides the unique '_id' column
	 * which is the primary key of this table.
	 */
	public static final class SavedSearchTable implements BaseColumns {
		
		public static final String _ID = "_id";
		public static final String SAVED_SEARCH_TABLE_NAME = "saved_search";
		public static final String SAVED_SEARCH_CONTENT_TYPE_COLLECTIONS = ContentResolver.CURSOR_DIR_BASE_TYPE + 
				"/vnd.midevio.android." + SAVED_SEARCH_TABLE_NAME;
		public static final String SAVED_SEARCH_CONTENT_TYPE_ONE_ITEM = ContentResolver.CURSOR_ITEM_BASE_TYPE + 
				"/vnd.midevio.android." + SAVED_SEARCH_TABLE_NAME;
		
		public static final String TITLE = "title";
		
		public static final String CATEGORY_ID = "category_id";
		
		public static final String CATEGORY_NAME = "category_name";
		
		public static final String CONTRACT_TYPE_ID = "contract_type_id";
		
		public static final String CONTRACT_TYPE_NAME = "contract_type_name";
		
		public static final String POSTING_DATE = "posting_date";
		
		public static final String SORTING_FIELD_ID = "sorting_field_id";
		
		public static final String KEYWORD = "search_keyword";
		
		public static final String RADIUS = "radius";
		
		public static final String SALARY_BASE_RATE = "salary_base_rate";
		
		public static final String SALARY_TOP_RATE = "salary_top_rate";
		
		public static final String STREET_NUMBER = "street_number";
		
		public static final String ROUTE = "route";
		
		public static final String ADMINISTRATIVE_AREA_1 = "administrative_area_level_1";
		
		public static final String ADMINISTRATIVE_AREA_1_SHORT = "administrative_area_level_1_short";
		
		public static final String ADMINISTRATIVE_AREA_2 = "administrative_area_level_2";
		
		public static final String SUB_LOCALITY = "sub_locality";
		
		public static final String LOCALITY = "locality";
		
		public static final String COUNTRY_CODE = "countryCode";
		
		public static final String COUNTRY_NAME = "countryName";
		
		public static final String ADDRESS = "address";
		
		public static final String LATITUDE = "latitude";
		
		public static final String LONGITUDE = "longitude";
		
		public static final String EDUCATION_LEVEL_ID = "educationLevelId";
		
		public static final String EDUCATION_LEVEL_NAME = "educationLevelName";
		
		public static final String MIN_EXP = "minExp";
		
		public static final String MAX_EXP = "maxExp";
		
		public static final String POSTAL_CODE = "postalCode";
		
		
		public static final String CREATE_TABLE_SAVED_SEARCH = "CREATE TABLE IF NOT EXISTS "+SAVED_SEARCH_TABLE_NAME
				+" ( "
				+_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+TITLE + " VARCHAR(25) NOT NULL COLLATE NOCASE, " //title of saved search - user defined
				+CATEGORY_ID + " VARCHAR(15), "
				+CATEGORY_NAME + " VARCHAR(50), "
				+CONTRACT_TYPE_ID+" VARCHAR(15), "
				+CONTRACT_TYPE_NAME+" VARCHAR(50), " // contract type name
				+POSTING_DATE + " VARCHAR(20), "
				+SORTING_FIELD_ID + " VARCHAR(15), "
				+KEYWORD + " VARCHAR(30) COLLATE NOCASE, "
				+RADIUS + " VARCHAR(20), "
				+SALARY_BASE_RATE + " VARCHAR(20), "
				+SALARY_TOP_RATE + " VARCHAR(20), "
				+STREET_NUMBER + " VARCHAR(20), "
				+ROUTE + " VARCHAR(20), "
				+ADMINISTRATIVE_AREA_1 + " VARCHAR(50), "
				+ADMINISTRATIVE_AREA_1_SHORT + " VARCHAR(50), "
				+ADMINISTRATIVE_AREA_2 + " VARCHAR(50), "
				+SUB_LOCALITY + " VARCHAR(50), "
				+LOCALITY + " VARCHAR(50), "
				+COUNTRY_CODE + " VARCHAR(10), "
				+COUNTRY_NAME + " VARCHAR(30) NOT NULL, "
				+ADDRESS + " VARCHAR(80), "
				+LATITUDE + " VARCHAR(15), "
				+LONGITUDE + " VARCHAR(15), "
				+EDUCATION_LEVEL_ID + " VARCHAR(15), "
				+EDUCATION_LEVEL_NAME + " VARCHAR(50), "
				+MIN_EXP+" INTEGER, " // Minimum Experience 
				+MAX_EXP+" INTEGER, " // Maximum Experience 
				+POSTAL_CODE+" VARCHAR(10)"
				+" );";
	}
}
