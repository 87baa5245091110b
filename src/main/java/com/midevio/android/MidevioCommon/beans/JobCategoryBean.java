/*
 * Carries a job category's ID, display name and parent ID as plain strings, with no validation,
 * equality check or parcelling of its own.
 */
package com.midevio.android.MidevioCommon.beans;

public class JobCategoryBean{
	
	private String jobCategoryID;
	private String jobCategoryName;
	private String jobCategoryParentID;
	
	/**
	 * The no-argument constructor leaves all three fields null until the setters fill them.
	 */
	public JobCategoryBean() {
		super();
	}
	public JobCategoryBean(String jobCategoryID, String jobCategoryName,
			String jobCategoryParentID) {
		super();
		this.jobCategoryID = jobCategoryID;
		this.jobCategoryName = jobCategoryName;
		this.jobCategoryParentID = jobCategoryParentID;
	}
	
	public String getJobCategoryID() {
		return jobCategoryID;
	}
	public void setJobCategoryID(String jobCategoryID) {
		this.jobCategoryID = jobCategoryID;
	}
	public String getJobCategoryName() {
		return jobCategoryName;
	}
	public void setJobCategoryName(String jobCategoryName) {
		this.jobCategoryName = jobCategoryName;
	}
	public String getJobCategoryParentID() {
		return this.jobCategoryParentID;
	}
	public void setJobCategoryParentID(String jobCategoryParentID) {
		this.jobCategoryParentID = jobCategoryParentID;
	}
	
}
