package com.midevio.android.MidevioCommon.beans;

import java.util.ArrayList;

/**
 * One level of the reference value drill-down: the heading (text and id of the parent value) and the
 * values shown under it.
 */
public class VacancyReferenceWithHeaderBean {

	private String headingString = "";
	private String headingID = "";
	private ArrayList<VacancyReferenceBean> vacancyReferenceList;

	public VacancyReferenceWithHeaderBean(final String headingString, final String headingID, ArrayList<VacancyReferenceBean> vacancyReferenceList) {
		this.headingString = headingString;
		this.headingID = headingID;
		this.vacancyReferenceList = vacancyReferenceList;
	}

	/**
	 * @return the headingString
	 */
	public String getHeadingString() {
		return headingString;
	}

	/**
	 * @return the headingID
	 */
	public String getHeadingID() {
		return headingID;
	}

	/**
	 * @return the vacancyReferenceList
	 */
	public ArrayList<VacancyReferenceBean> getVacancyReferenceList() {
		return vacancyReferenceList;
	}
}
