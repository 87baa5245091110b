/*
 * Holds the criteria of a job vacancy search and carries them between Android components as a
 * Parcelable: keyword, category, contract type, sort order and location, plus advanced limits such
 * as posting date, salary rates, radius, education level and an experience range. The Parcel
 * constructor and writeToParcel must read and write fields in one shared order, so a field added
 * to one needs the same slot in the other. isEmptyFileds tells whether any criterion other than
 * location is set, while equals, the static isEqual and the private compare share one
 * field-by-field check.
 */
package com.midevio.android.MidevioCommon.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.midevio.android.MidevioCommon.utility.Utils;

public class FilterBean implements Parcelable {
	private VacancyReferenceBean category;
	private String keyword = null;
	private VacancyReferenceBean contractType;
	private LocationBean location;
	private VacancyReferenceBean sortingField;
	// Advance Filter Fields
	private String postingDate = null;
	private String salaryBandField = null; 
	private String salaryBaseRate = null;
	private String salaryTopRate = null;
	private String radius = null;
	private VacancyReferenceBean educationLevel;
	/**
	 * Minus one marks an experience bound that was never set; resetFields sets 0 and 10 instead,
	 * so a reset bean does not compare equal to a newly built one whose other fields match.
	 */
	private int minExp = -1;
	private int maxExp = -1;

	/**
	 * Parcelable requires this so Android can rebuild a FilterBean from a Parcel; it hands the
	 * work to the Parcel constructor.
	 */
	public static final Parcelable.Creator<FilterBean> CREATOR = new Parcelable.Creator<FilterBean>() {
		public FilterBean createFromParcel(Parcel in) {
			return new FilterBean(in);
		}

		public FilterBean[] newArray(int size) {
			return new FilterBean[size];
		}
	};

	public FilterBean() {
		super();
	}

	/**
	 * Reads in exactly the order writeToParcel writes: category, keyword, contract type, sorting
	 * field, location, then the advanced fields. Each nested bean is loaded with its own class
	 * loader so unparcelling can resolve its type.
	 */
	public FilterBean(Parcel in) {
		this.category = in.readParcelable(VacancyReferenceBean.class
				.getClassLoader());
		this.keyword = in.readString();
		this.contractType = in.readParcelable(VacancyReferenceBean.class
				.getClassLoader());
		this.sortingField = in.readParcelable(VacancyReferenceBean.class
				.getClassLoader());
		this.location = in.readParcelable(LocationBean.class.getClassLoader());
		// Advance Filter Field
		this.postingDate = in.readString();
		this.salaryBandField = in.readString();
		this.salaryBaseRate = in.readString();
		this.salaryTopRate = in.readString();
		this.radius = in.readString();
		this.educationLevel = in.readParcelable(VacancyReferenceBean.class
				.getClassLoader());
		this.minExp = in.readInt();
		this.maxExp = in.readInt();

	}

	public FilterBean(LocationBean location) {
		super();
		this.location = location;
	}

	// Complete Limits Filter Constructor. . .
	public FilterBean(VacancyReferenceBean category, String keyword,
			VacancyReferenceBean contractType, LocationBean location,
			String postingDate, VacancyReferenceBean sortingField,
			String salaryBandField, String salaryBaseRate,
			String salaryTopRate, String radius,
			VacancyReferenceBean educationLevel, int minExp, int maxExp) {
		super();
		// Parameters run in a different order from the parcel layout (location before posting
		// date, posting date before sorting field), so match call arguments against this
		// signature, not the parcel order.
		this.category = category;
		this.keyword = keyword;
		this.contractType = contractType;
		this.location = location;
		this.postingDate = postingDate;
		this.sortingField = sortingField;
		this.salaryBandField = salaryBandField;
		this.salaryBaseRate = salaryBaseRate;
		this.salaryTopRate = salaryTopRate;
		this.radius = radius;
		this.educationLevel = educationLevel;
		this.minExp = minExp;
		this.maxExp = maxExp;
	}

	public VacancyReferenceBean getSortingField() {
		return sortingField;
	}

	public void setSortingField(VacancyReferenceBean sortingField) {
		this.sortingField = sortingField;
	}

	public String getSalaryBandField() {
		return salaryBandField;
	}

	public void setSalaryBandField(String salaryBandField) {
		this.salaryBandField = salaryBandField;
	}

	public String getSalaryBaseRate() {
		return salaryBaseRate;
	}

	public void setSalaryBaseRate(String salaryBaseRate) {
		this.salaryBaseRate = salaryBaseRate;
	}

	public String getSalaryTopRate() {
		return salaryTopRate;
	}

	public void setSalaryTopRate(String salaryTopRate) {
		this.salaryTopRate = salaryTopRate;
	}

	public VacancyReferenceBean getCategory() {
		return category;
	}

	public void setCategory(VacancyReferenceBean category) {
		this.category = category;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public VacancyReferenceBean getContractType() {
		return contractType;
	}

	public void setContractType(VacancyReferenceBean contractType) {
		this.contractType = contractType;
	}

	public LocationBean getLocation() {
		return location;
	}

	public void setLocation(LocationBean location) {
		this.location = location;
	}

	public void setPostingDate(String postingDate) {
		this.postingDate = postingDate;
	}

	public String getPostingDate() {
		return postingDate;
	}

	public String getRadius() {
		return this.radius;
	}

	public void setRadius(String radius) {
		this.radius = radius;
	}

	public VacancyReferenceBean getEducationLevel() {
		return educationLevel;
	}

	public void setEducationLevel(VacancyReferenceBean educationLevel) {
		this.educationLevel = educationLevel;
	}

	public int getMinExp() {
		return minExp;
	}

	public void setMinExp(int minExp) {
		this.minExp = minExp;
	}

	public int getMaxExp() {
		return maxExp;
	}

	public void setMaxExp(int maxExp) {
		this.maxExp = maxExp;
	}
	
	/**
	 * Clears the keyword and advanced criteria but keeps category and location, so the chosen
	 * category and search position survive a reset.
	 */
	public void resetFields(){
		keyword = null;
		contractType = null;
		postingDate = null;
		sortingField = null;
		salaryBandField = null;
		salaryBaseRate = null;
		salaryTopRate = null;
		radius = null;
		educationLevel = null;
		minExp = 0;
		maxExp = 10;

	}

	/**
	 * True only when every criterion except location, salary band and the experience range is
	 * blank. A string counts as blank when it is null or only whitespace. A reference bean counts
	 * as blank when it is null or when either its ID or its display value fails
	 * Utils.isValidString, so a category with an ID but no display value is treated as unset.
	 */
	public boolean isEmptyFileds() {
		if ( (keyword == null || keyword.trim().equals("") )
				&& (this.category == null 
				|| !Utils.isValidString(this.category.getVacancyReferenceID()) 
				|| !Utils.isValidString(this.category.getVacancyReferenceDisplayValue()))
				&& (this.contractType == null 
				|| !Utils.isValidString(this.contractType.getVacancyReferenceID())
				|| !Utils.isValidString(this.contractType.getVacancyReferenceDisplayValue()))
				&&(this.sortingField == null 
				|| !Utils.isValidString(this.sortingField.getVacancyReferenceID())
				|| !Utils.isValidString(this.sortingField.getVacancyReferenceDisplayValue()))
				&& (postingDate == null || postingDate.trim().equals(""))
				&& (salaryBaseRate == null || salaryBaseRate.trim().equals(""))
				&& (salaryTopRate == null || salaryTopRate.trim().equals(""))
				&& (radius == null || radius.trim().equals("")) 
				&& (educationLevel == null
				|| !Utils.isValidString(educationLevel.getVacancyReferenceID())
				|| !Utils.isValidString(educationLevel.getVacancyReferenceDisplayValue()))) {
			return true;
		}
		return false;

	}

	/**
	 * False for a missing location; otherwise the location's own check decides.
	 */
	public boolean isValidLocationCordinate() {
		return this.location != null && this.location.isValidLocationCordinate();
	}

	@Override
	public int describeContents() {

		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// This write order is the layout that the Parcel constructor reads back. Null strings and
		// null nested beans can be written.
		out.writeParcelable(category, flags);
		out.writeString(keyword);
		out.writeParcelable(contractType, flags);
		out.writeParcelable(sortingField, flags);
		out.writeParcelable(location, flags);
		// Advance Filter Fields
		out.writeString(postingDate);
		out.writeString(salaryBandField);
		out.writeString(salaryBaseRate);
		out.writeString(salaryTopRate);
		out.writeString(radius);
		out.writeParcelable(educationLevel, flags);
		out.writeInt(minExp);
		out.writeInt(maxExp);
	}
	
	@Override
	public boolean equals(Object compareObj) {
		boolean isEquals = true;
		if (this == compareObj) {
			return true;
		}
		if (this != null
				&& compareObj == null) {
			return false;
		}
		if (!(compareObj instanceof FilterBean)) {
			return false;
		}
		FilterBean another = (FilterBean) compareObj;
		
		if( compare(this, another) != 0 ){
			return false;
		}
		
		return isEquals;
	}
	
	/**
	 * Returns 0 when the two beans match and -1 otherwise, and never a positive value, so it is an
	 * equality test rather than an ordering. Two null arguments match through the identity check,
	 * and a single null gives -1.
	 */
	private static int compare(FilterBean currentObject, FilterBean compareObj) {
		int isEquals = 0;
		if (currentObject == compareObj) {
			return 0;
		}
		if (currentObject == null && compareObj != null) {
			return -1;
		} else if (currentObject != null
				&& compareObj == null) {
			return -1;
		}
		if (!(compareObj instanceof FilterBean)) {
			return -1;
		}
		
		// Salary band is not part of the comparison, so two filters that differ only there compare
		// equal. Nested beans are compared through their own static isEqual helpers.
		if( !Utils.compareStrings(currentObject.getKeyword(), compareObj.getKeyword())
				|| !VacancyReferenceBean.isEqual(currentObject.getCategory(), compareObj.getCategory())
				|| !VacancyReferenceBean.isEqual(currentObject.getContractType(), compareObj.getContractType())
				|| !VacancyReferenceBean.isEqual(currentObject.getSortingField(), compareObj.getSortingField())
				
				|| !LocationBean.isEqual(currentObject.getLocation(), compareObj.getLocation())
				|| !Utils.compareStrings(currentObject.getPostingDate(), compareObj.getPostingDate())
				|| !Utils.compareStrings(currentObject.getSalaryBaseRate(), compareObj.getSalaryBaseRate())
				|| !Utils.compareStrings(currentObject.getSalaryTopRate(), compareObj.getSalaryTopRate())
				|| !Utils.compareStrings(currentObject.getRadius(), compareObj.getRadius())
				|| !VacancyReferenceBean.isEqual(currentObject.getEducationLevel(), compareObj.getEducationLevel())
				|| currentObject.getMinExp() != compareObj.getMinExp()
				|| currentObject.getMaxExp() != compareObj.getMaxExp()
				
				){
			return -1;
		}
		
		return isEquals;
	}
	
	/**
	 * Unlike equals, this takes null on either side; passing two nulls gives true.
	 */
	public static boolean isEqual(FilterBean currentObject, FilterBean compareObj) {
		return compare(currentObject, compareObj) == 0;
		
	}
	
	@Override
	public int hashCode() {
		// Only the keyword feeds the hash, and a keyword that fails Utils.isValidString hashes to
		// 0, so filters that differ only in other fields share a bucket.
		return Utils.isValidString(getKeyword()) ? getKeyword().hashCode() : 0;
	}
}
