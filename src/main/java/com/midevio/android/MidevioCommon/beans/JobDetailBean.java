/*
 * Carries the details of one job posting as plain mutable fields: title, pay, terms, dates, the
 * job's address, the contact's name, branch, address, email and phone, and a description. Every
 * text field starts as an empty string, so a getter returns null only after its setter was given
 * null. Setters store values as given, with no trimming, parsing or checks. No field depends on
 * another, so they can be set in any order.
 */
package com.midevio.android.MidevioCommon.beans;

public class JobDetailBean {

	/**
	 * Empty-string defaults let callers show or concatenate a field that was never filled without
	 * a null check; a caller testing whether a value is present must compare against the empty
	 * string, not null.
	 */
	private String jobTitle = "";
	private String jobLocation = "";
	private String jobPay = "";
	private String jobContractType = "";
	private String jobExperience = "";
	private String jobCategory = "";
	private String jobIndustry = "";
	private String jobEducationLevel = "";
	private String jobShift = "";
	private String jobStatus = "";
	/**
	 * jobDate, jobStartDate and jobEndDate are kept as raw strings; nothing here parses, compares
	 * or orders them, so a start date later than the end date is stored without complaint.
	 */
	private String jobDate = "";
	/**
	 * The reference and the URI are plain strings too; jobURI is not checked to be a valid URI.
	 */
	private String jobIDReference = "";
	private String jobURI = "";
	/**
	 * Both flags default to false and are read through isLoginEnable() and isFormEnable(); the
	 * getter may share the field's name because Java keeps methods and fields in separate
	 * namespaces.
	 */
	private boolean isLoginEnable = false;
	private boolean isFormEnable = false;
	private String jobStartDate = "";
	private String jobEndDate = "";
	/**
	 * The job's own address parts; jobLocation above is a separate field and is not built from
	 * them.
	 */
	private String jobAddressLine1 = "";
	private String jobAddressLine2 = "";
	private String jobCity = "";
	private String jobProvinceOrState = "";
	private String jobCountry = "";
	private String jobPostalOrZipCode = "";
	/**
	 * Contact fields mirror the job address fields but are stored independently, so changing one
	 * set never touches the other.
	 */
	private String jobContactFirstName = ""; 
	private String jobContactLastName = "";
	private String jobContactBranchName = "";
	private String jobContactBranchCode = "";
	private String jobContactAddressLine1 = "";
	private String jobContactAddressLine2 = "";
	private String jobContactCity = "";
	/**
	 * jobContactLocation is independent of jobContactCity and the other contact address parts.
	 */
	private String jobContactLocation = "";
	private String jobContactProvinceOrState = "";
	private String jobContactPostalOrZipCode = "";
	private String jobContactCountry = "";
	private String jobContactEmail = "";
	/**
	 * Phone and extension are separate strings; nothing joins them, so a caller showing both must
	 * combine them itself.
	 */
	private String jobContactPhone = "";
	private String jobContactPhoneExtension = "";
	/**
	 * Holds free text of any length; no limit is applied.
	 */
	private String jobDescription = "";

	public String getJobTitle() {
		return jobTitle;
	}

	/**
	 * Stores the value as given; passing null replaces the empty-string default, after which
	 * getJobTitle returns null.
	 */
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getJobStatus() {
		return jobStatus;
	}

	public void setJobStatus(String jobStatus) {
		this.jobStatus = jobStatus;
	}

	public String getJobPay() {
		return jobPay;
	}

	public void setJobPay(String jobPay) {
		this.jobPay = jobPay;
	}
	
	public String getJobIDReference() {
		return jobIDReference;
	}

	public void setJobIDReference(String jobIDReference) {
		this.jobIDReference = jobIDReference;
	}

	public String getJobURI() {
		return jobURI;
	}

	public void setJobURI(String jobURI) {
		this.jobURI = jobURI;
	}

	/**
	 * Reads the field of the same name; the matching setter is setLoginEnable, without the "is"
	 * prefix.
	 */
	public boolean isLoginEnable() {
		return isLoginEnable;
	}

	public void setLoginEnable(boolean isLoginEnable) {
		this.isLoginEnable = isLoginEnable;
	}

	public boolean isFormEnable() {
		return isFormEnable;
	}

	public void setFormEnable(boolean isFormEnable) {
		this.isFormEnable = isFormEnable;
	}

	public String getJobAddressLine1() {
		return jobAddressLine1;
	}

	public void setJobAddressLine1(String jobAddressLine1) {
		this.jobAddressLine1 = jobAddressLine1;
	}

	public String getJobAddressLine2() {
		return jobAddressLine2;
	}

	public void setJobAddressLine2(String jobAddressLine2) {
		this.jobAddressLine2 = jobAddressLine2;
	}

	public String getJobCity() {
		return jobCity;
	}

	public void setJobCity(String jobCity) {
		this.jobCity = jobCity;
	}

	public String getJobCountry() {
		return jobCountry;
	}

	public void setJobCountry(String jobCountry) {
		this.jobCountry = jobCountry;
	}

	public String getJobDate() {
		return jobDate;
	}

	public void setJobDate(String jobDate) {
		this.jobDate = jobDate;
	}

	public String getJobStartDate() {
		return jobStartDate;
	}

	public void setJobStartDate(String jobStartDate) {
		this.jobStartDate = jobStartDate;
	}

	public String getJobEndDate() {
		return jobEndDate;
	}

	public void setJobEndDate(String jobEndDate) {
		this.jobEndDate = jobEndDate;
	}

	public String getJobLocation() {
		return jobLocation;
	}

	public void setJobLocation(String jobLocation) {
		this.jobLocation = jobLocation;
	}

	public String getJobPostalOrZipCode() {
		return jobPostalOrZipCode;
	}

	public void setJobPostalOrZipCode(String jobPostalOrZipCode) {
		this.jobPostalOrZipCode = jobPostalOrZipCode;
	}

	public String getJobProvinceOrState() {
		return jobProvinceOrState;
	}

	public void setJobProvinceOrState(String jobProvinceOrState) {
		this.jobProvinceOrState = jobProvinceOrState;
	}

	public String getJobContactFirstName() {
		return jobContactFirstName;
	}

	public void setJobContactFirstName(String jobContactFirstName) {
		this.jobContactFirstName = jobContactFirstName;
	}

	public String getJobContactLastName() {
		return jobContactLastName;
	}

	/**
	 * Assigns the parameter to jobContactLastName; the parameter's own name differs from the field
	 * it sets.
	 */
	public void setJobContactLastName(String jobContactListName) {
		this.jobContactLastName = jobContactListName;
	}

	/**
	 * Branch code and branch name are separate fields; setting one leaves the other as it was.
	 */
	public void setJobContactBranchCode(String jobContactBranchCode) {
		this.jobContactBranchCode = jobContactBranchCode;
	}

	public String getJobContactBranchCode() {
		return jobContactBranchCode;
	}

	public void setJobContactBranchName(String jobContactBranchName) {
		this.jobContactBranchName = jobContactBranchName;
	}

	public String getJobContactBranchName() {
		return jobContactBranchName;
	}

	public String getJobContactAddressLine1() {
		return jobContactAddressLine1;
	}

	public void setJobContactAddressLine1(String jobContactAddressLine1) {
		this.jobContactAddressLine1 = jobContactAddressLine1;
	}

	public String getJobContactAddressLine2() {
		return jobContactAddressLine2;
	}

	public void setJobContactAddressLine2(String jobContactAddressLine2) {
		this.jobContactAddressLine2 = jobContactAddressLine2;
	}

	public String getJobContactCity() {
		return jobContactCity;
	}

	public void setJobContactCity(String jobContactCity) {
		this.jobContactCity = jobContactCity;
	}

	public String getJobContactCountry() {
		return jobContactCountry;
	}

	public void setJobContactCountry(String jobContactCountry) {
		this.jobContactCountry = jobContactCountry;
	}

	public String getJobContactEmail() {
		return jobContactEmail;
	}

	public void setJobContactEmail(String jobContactEmail) {
		this.jobContactEmail = jobContactEmail;
	}

	public String getJobContactLocation() {
		return jobContactLocation;
	}

	public void setJobContactLocation(String jobContactLocation) {
		this.jobContactLocation = jobContactLocation;
	}

	public String getJobContactPhone() {
		return jobContactPhone;
	}

	public void setJobContactPhone(String jobContactPhone) {
		this.jobContactPhone = jobContactPhone;
	}

	public String getJobContactPhoneExtension() {
		return jobContactPhoneExtension;
	}

	public void setJobContactPhoneExtension(String jobContactPhoneExtension) {
		this.jobContactPhoneExtension = jobContactPhoneExtension;
	}
	
	public String getJobContactPostalOrZipCode() {
		return jobContactPostalOrZipCode;
	}

	public void setJobContactPostalOrZipCode(String jobContactPostalOrZipCode) {
		this.jobContactPostalOrZipCode = jobContactPostalOrZipCode;
	}

	public String getJobContactProvinceOrState() {
		return jobContactProvinceOrState;
	}

	public void setJobContactProvinceOrState(String jobContactProvinceOrState) {
		this.jobContactProvinceOrState = jobContactProvinceOrState;
	}	


	public String getJobDescription() {
		return jobDescription;
	}

	/**
	 * Like every setter here, keeps the String passed in; since String is immutable, the caller
	 * cannot alter the stored text afterwards.
	 */
	public void setJobDescription(String jobDescription) {
		this.jobDescription = jobDescription;
	}

	public String getJobExperience() {
		return jobExperience;
	}

	public void setJobExperience(String jobExperience) {
		this.jobExperience = jobExperience;
	}

	public String getJobContractType() {
		return jobContractType;
	}

	public void setJobContractType(String jobContractType) {
		this.jobContractType = jobContractType;
	}

	public String getJobShift() {
		return jobShift;
	}

	public void setJobShift(String jobShift) {
		this.jobShift = jobShift;
	}

	public String getJobCategory() {
		return jobCategory;
	}

	public void setJobCategory(String jobCategory) {
		this.jobCategory = jobCategory;
	}

	public String getJobIndustry() {
		return jobIndustry;
	}

	public void setJobIndustry(String jobIndustry) {
		this.jobIndustry = jobIndustry;
	}

	public String getJobEducationLevel() {
		return jobEducationLevel;
	}

	public void setJobEducationLevel(String jobEducationLevel) {
		this.jobEducationLevel = jobEducationLevel;
	}

}
