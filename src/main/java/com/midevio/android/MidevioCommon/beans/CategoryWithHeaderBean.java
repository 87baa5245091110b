/*
 * Groups a list of job categories under a heading text and id, for sections shown with a header.
 * Both heading fields start as empty strings, while the list stays null until it is given to the
 * constructor or the setter.
 */
package com.midevio.android.MidevioCommon.beans;

import java.util.ArrayList;

public class CategoryWithHeaderBean {
	
	private String headingString = "";
	private String headingId ="";
	/**
	 * The list is stored and returned by reference, so changes made through getCategoryList or
	 * through the caller's original list show up in this bean.
	 */
	private ArrayList<JobCategoryBean> categoryList;
	
	public CategoryWithHeaderBean(final String headingString, final String headingID, ArrayList<JobCategoryBean> categoryList) {
		this.headingString = headingString;
		this.headingId = headingID;
		this.categoryList = categoryList;
	}
	
	public CategoryWithHeaderBean()
	{
		
	}
		
	/**
	 * @return the headingString
	 */
	public String getHeadingString() {
		return headingString;
	}

	public void setCategoryList(ArrayList<JobCategoryBean> categoryList) {
		this.categoryList = categoryList;
	}
	/**
	 * @return the headingId
	 */
	public String getHeadingId() {
		return headingId;
	}

	/**
	 * @param headingId the headingId to set
	 */
	public void setHeadingId(String headingId) {
		this.headingId = headingId;
	}

	/**
	 * @return the categoryList
	 */
	public ArrayList<JobCategoryBean> getCategoryList() {
		return categoryList;
	}	
	
	public void setHeadingString(String headingString) {
		this.headingString = headingString;
	}


}
