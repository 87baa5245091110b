/*
 * Holds one career news item: a title, a date text, a URL and a favourite flag. Equality uses
 * title, date and URL through Utils.compareStrings, so two items with different favourite flags
 * still match. The static isEqual offers the same test for references that may be null.
 */
package com.midevio.android.MidevioCommon.beans;

import com.midevio.android.MidevioCommon.utility.Utils;

public class CareerNewsBean {
	private String careerNewsTitle;
	private String careerNewsDate;
	private String careerNewsURL;
	private boolean favoriteFlagOn = false;

	public String getCareerNewsTitle() {
		return careerNewsTitle;
	}

	public void setCareerNewsTitle(String careerNewsTitle) {
		this.careerNewsTitle = careerNewsTitle;
	}

	public String getCareerNewsDate() {
		return careerNewsDate;
	}

	public void setCareerNewsDate(String careerNewsDate) {
		this.careerNewsDate = careerNewsDate;
	}

	public String getCareerNewsURL() {
		return careerNewsURL;
	}

	public void setCareerNewsURL(String careerNewsURL) {
		this.careerNewsURL = careerNewsURL;
	}

	public boolean isFavoriteFlagOn() {
		return favoriteFlagOn;
	}

	public void setFavoriteFlagOn(boolean favoriteFlagOn) {
		this.favoriteFlagOn = favoriteFlagOn;
	}

	@Override
	public boolean equals(Object compareObj)
	{
		if (this == compareObj)
			return true;
		if ((this != null) && (compareObj == null))
			return false;
		// A null argument was rejected above, so from here on only the type is checked.
		if (!(compareObj instanceof CareerNewsBean))
			return false;

		CareerNewsBean another = (CareerNewsBean) compareObj;
		if ( Utils.compareStrings(this.getCareerNewsTitle(), another.getCareerNewsTitle())
				&& Utils.compareStrings(this.getCareerNewsDate(), another.getCareerNewsDate()) 
				&& Utils.compareStrings(this.getCareerNewsURL(), another.getCareerNewsURL()) )
		{
			return true;
		}

		return false;

	}

		/**
		 * Returns 0 for a match and -1 for anything else, never a positive value, so it tests
		 * equality and cannot order items; two nulls are the same reference and give 0, while one
		 * null gives -1.
		 */
		private	static int compare(CareerNewsBean currentObject, CareerNewsBean compareObj)
		{
			if (currentObject == compareObj)
				return 0;

			if ((currentObject == null) && (compareObj != null))
				return -1;

			if ((currentObject != null) && (compareObj == null))
				return -1;

			if (!(compareObj instanceof CareerNewsBean))
				return -1;

			if ( Utils.compareStrings(currentObject.getCareerNewsTitle(), compareObj.getCareerNewsTitle())
					&& Utils.compareStrings(currentObject.getCareerNewsDate(), compareObj.getCareerNewsDate()) 
					&& Utils.compareStrings(currentObject.getCareerNewsURL(), compareObj.getCareerNewsURL()) )
			{
				return 0;
			}

			return -1;
		}
		
		/**
		 * Unlike equals, this can be called when either argument is null.
		 */
		public static boolean isEqual(CareerNewsBean currentObject, CareerNewsBean compareObj)
		{
			return(compare(currentObject,compareObj)==0);
		}

		@Override
		public int hashCode() {
			// Only the URL feeds the hash; items differing just in title or date collide, and a
			// URL that fails isValidString gives 0.
			return Utils.isValidString(getCareerNewsURL()) ? getCareerNewsURL().hashCode() : 0;
		}
}
