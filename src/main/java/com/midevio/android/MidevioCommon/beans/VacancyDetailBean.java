/*
 * Carries the details of one vacancy as plain mutable state: scalar values are kept as strings,
 * addresses and the main contact as nested bean objects, and the multi-valued parts as ArrayLists.
 * Apart from the constructor, every method is a getter or setter over one field, with no parsing,
 * validation, copying or derived values. Whatever a setter receives is exactly what the matching
 * getter later returns. Unlike SaveSearchBean it does not implement Parcelable, so it cannot be
 * written to a Parcel as it stands.
 */
package com.midevio.android.MidevioCommon.beans;

import java.util.ArrayList;

public class VacancyDetailBean {
  /**
   * Every string field starts as an empty string rather than null, so calling a String method on a
   * getter's result does not throw unless a setter has stored null. Numeric-looking values such as
   * latitude, distance and salary rates also stay strings, so any arithmetic needs parsing by the
   * caller.
   */
  private String applicationCloseDate = "",
      applyBaseURI = "",
      applyBaseURI2 = "",
      benefits = "",
      customFilter = "",
      description = "",
      distance = "",
      externalID = "",
      id = "",
      language = "",
      shareJobDetailURI = "",
      addressLocationAccuracy = "",
      addressLocationLatitude = "",
      addressLocationLongitude = "",
      branchExtendedProperties = "",
      branchId = "",
      branchName = "",
      branchLogoURI = "",
      branchBusinessUnitId = "",
      branchBusinessUnitName = "",
      branchCostCode = "",
      branchExternalID = "",
      branchTypeName = "",
      brandId = "",
      brandName = "",
      clientDescription = "",
      clientId = "",
      clientLogoUri = "",
      clientName = "",
      contractTypeId = "",
      contractTypeName = "",
      industryId = "",
      industryName = "",
      postingContactPerson = "",
      postingEndDate = "",
      postingStartDate = "",
      salaryDetailBaseRate = "",
      salaryDetailCurrency = "",
      salaryDetailTopRate = "",
      salaryDetailFrequencyId = "",
      salaryDetailFrequencyName = "",
      shiftId = "",
      shiftName = "",
      referenceNumber = "",
      title = "",
      vancancyStatus = "",
      yearsOfExperience = "";

  /**
   * Unlike the string fields, the two address objects and the contact below have no initializer
   * and start as null. Code reading them must check for null until the matching setter has run.
   */
  private DisplayAddressBean address, branchAddress;
  private ContactBean contact;
  /**
   * These lists start empty, so a vacancy with no categories or education levels gives a list of
   * size zero instead of null. The getters hand back the list object itself, so adding to a
   * returned list changes this bean's contents directly.
   */
  private ArrayList<String> branchCategoriesList = new ArrayList<>(),
                            branchIndustrieList = new ArrayList<>(),
                            educationLevelList = new ArrayList<>();
  /**
   * Holds full ContactBean objects for the branch, separate from the single contact field above.
   */
  private ArrayList<ContactBean> branchContactList = new ArrayList<>();
  /**
   * Categories are VacancyReferenceBean objects, not plain strings like the branch categories
   * list.
   */
  private ArrayList<VacancyReferenceBean> categoryList = new ArrayList<>();

  /**
   * Needs no body, because every default comes from the field initializers: strings and lists
   * start empty and the three bean fields start null.
   */
  public VacancyDetailBean() {

  }

  /**
   * Returns null unless setAddress has stored an object; branchAddress is a separate field and is
   * not used as a fallback.
   */
  public DisplayAddressBean getAddress() {
    return address;
  }

  public void setAddress(DisplayAddressBean address) {
    this.address = address;
  }

  public String getApplicationCloseDate() {
    return applicationCloseDate;
  }

  public void setApplicationCloseDate(String applicationCloseDate) {
    this.applicationCloseDate = applicationCloseDate;
  }

  public String getApplyBaseURI() {
    return applyBaseURI;
  }

  public void setApplyBaseURI(String applyBaseURI) {
    this.applyBaseURI = applyBaseURI;
  }

  /**
   * The two apply URIs are independent fields: setting one never changes the other, and both start
   * empty.
   */
  public String getApplyBaseURI2() {
    return applyBaseURI2;
  }

  public void setApplyBaseURI2(String applyBaseURI2) {
    this.applyBaseURI2 = applyBaseURI2;
  }

  public String getBenefits() {
    return benefits;
  }

  public void setBenefits(String benefits) {
    this.benefits = benefits;
  }

  /**
   * Returns the stored list reference, not a copy, so callers iterating it see additions made
   * through other references.
   */
  public ArrayList<VacancyReferenceBean> getCategoryList() {
    return categoryList;
  }

  /**
   * Keeps the caller's list object, so changes the caller makes to it afterwards show up here.
   * Passing null replaces the empty default, and getCategoryList then returns null.
   */
  public void setCategoryList(ArrayList<VacancyReferenceBean> categoryList) {
    this.categoryList = categoryList;
  }

  public String getCustomFilter() {
    return customFilter;
  }

  public void setCustomFilter(String customFilter) {
    this.customFilter = customFilter;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * Distance is returned exactly as stored; no unit is attached and no conversion happens here.
   */
  public String getDistance() {
    return distance;
  }

  public void setDistance(String distance) {
    this.distance = distance;
  }

  public ArrayList<String> getEducationLevelList() {
    return educationLevelList;
  }

  public void setEducationLevelList(ArrayList<String> educationLevelList) {
    this.educationLevelList = educationLevelList;
  }

  public String getExternalID() {
    return externalID;
  }

  public void setExternalID(String externalID) {
    this.externalID = externalID;
  }

  public String getId() {
    return id;
  }

  /**
   * Accepts any value, including null or an empty string; nothing here checks uniqueness across
   * vacancies.
   */
  public void setId(String id) {
    this.id = id;
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public String getReferenceNumber() {
    return referenceNumber;
  }

  public void setReferenceNumber(String referenceNumber) {
    this.referenceNumber = referenceNumber;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getYearsOfExperience() {
    return yearsOfExperience;
  }

  public void setYearsOfExperience(String yearsOfExperience) {
    this.yearsOfExperience = yearsOfExperience;
  }

  public String getAddressLocationAccuracy() {
    return addressLocationAccuracy;
  }

  public void setAddressLocationAccuracy(String addressLocationAccuracy) {
    this.addressLocationAccuracy = addressLocationAccuracy;
  }

  /**
   * Coordinates are strings, so a caller needing a number must parse them. With the empty default,
   * Double.parseDouble throws NumberFormatException, so an unset latitude has to be checked before
   * parsing.
   */
  public String getAddressLocationLatitude() {
    return addressLocationLatitude;
  }

  public void setAddressLocationLatitude(String addressLocationLatitude) {
    this.addressLocationLatitude = addressLocationLatitude;
  }

  public String getAddressLocationLongitude() {
    return addressLocationLongitude;
  }

  public void setAddressLocationLongitude(String addressLocationLongitude) {
    this.addressLocationLongitude = addressLocationLongitude;
  }

  public String getBranchExtendedProperties() {
    return branchExtendedProperties;
  }

  public void setBranchExtendedProperties(String branchExtendedProperties) {
    this.branchExtendedProperties = branchExtendedProperties;
  }

  public String getBranchId() {
    return branchId;
  }

  public void setBranchId(String branchId) {
    this.branchId = branchId;
  }

  public String getBranchName() {
    return branchName;
  }

  public void setBranchName(String branchName) {
    this.branchName = branchName;
  }

  /**
   * Returns null until setBranchAddress runs; it is kept apart from the vacancy's own address
   * returned by getAddress.
   */
  public DisplayAddressBean getBranchAddress() {
    return branchAddress;
  }

  public void setBranchAddress(DisplayAddressBean branchAddress) {
    this.branchAddress = branchAddress;
  }

  public String getBranchBusinessUnitId() {
    return branchBusinessUnitId;
  }

  public void setBranchBusinessUnitId(String branchBusinessUnitId) {
    this.branchBusinessUnitId = branchBusinessUnitId;
  }

  public void setBranchBusinessUnitName(String branchBusinessUnitName) {
    this.branchBusinessUnitName = branchBusinessUnitName;
  }

  public String getBranchBusinessUnitName() {
    return branchBusinessUnitName;
  }

  public String getBranchLogoURI() {
    return branchLogoURI;
  }

  /**
   * Stores its argument in branchLogoURI, the field that getBranchLogoURI returns.
   */
  public void setBranchLogoURI(String branchBranchLogoURI) {
    this.branchLogoURI = branchBranchLogoURI;
  }

  public ArrayList<String> getBranchCategoriesList() {
    return branchCategoriesList;
  }

  public void setBranchCategoriesList(ArrayList<String> branchCategoriesList) {
    this.branchCategoriesList = branchCategoriesList;
  }

  /**
   * Returns the live list of branch contacts; removing an element through it removes it from this
   * bean.
   */
  public ArrayList<ContactBean> getBranchContactList() {
    return branchContactList;
  }

  public void setBranchContactList(ArrayList<ContactBean> branchContactList) {
    this.branchContactList = branchContactList;
  }

  public ArrayList<String> getBranchIndustrieList() {
    return branchIndustrieList;
  }

  public void setBranchIndustrieList(ArrayList<String> branchIndustrieList) {
    this.branchIndustrieList = branchIndustrieList;
  }

  public String getBranchCostCode() {
    return branchCostCode;
  }

  public void setBranchCostCode(String branchCostCode) {
    this.branchCostCode = branchCostCode;
  }

  public String getBranchExternalID() {
    return branchExternalID;
  }

  public void setBranchExternalID(String branchExternalID) {
    this.branchExternalID = branchExternalID;
  }

  public String getBranchTypeName() {
    return branchTypeName;
  }

  public void setBranchTypeName(String branchTypeName) {
    this.branchTypeName = branchTypeName;
  }

  public String getBrandId() {
    return brandId;
  }

  public void setBrandId(String brandId) {
    this.brandId = brandId;
  }

  public String getBrandName() {
    return brandName;
  }

  public void setBrandName(String brandName) {
    this.brandName = brandName;
  }

  public String getClientDescription() {
    return clientDescription;
  }

  public void setClientDescription(String clientDescription) {
    this.clientDescription = clientDescription;
  }

  public String getClientId() {
    return clientId;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  public String getClientLogoUri() {
    return clientLogoUri;
  }

  public void setClientLogoUri(String clientLogoUri) {
    this.clientLogoUri = clientLogoUri;
  }

  public String getClientName() {
    return clientName;
  }

  public void setClientName(String clientName) {
    this.clientName = clientName;
  }

  /**
   * Returns null until setContact runs, since the contact field has no initializer.
   */
  public ContactBean getContact() {
    return contact;
  }

  public void setContact(ContactBean contact) {
    this.contact = contact;
  }

  public String getContractTypeId() {
    return contractTypeId;
  }

  public void setContractTypeId(String contractTypeId) {
    this.contractTypeId = contractTypeId;
  }

  public String getContractTypeName() {
    return contractTypeName;
  }

  public void setContractTypeName(String contractTypeName) {
    this.contractTypeName = contractTypeName;
  }

  public String getIndustryId() {
    return industryId;
  }

  public void setIndustryId(String industryId) {
    this.industryId = industryId;
  }

  public String getIndustryName() {
    return industryName;
  }

  public void setIndustryName(String industryName) {
    this.industryName = industryName;
  }

  public String getPostingContactPerson() {
    return postingContactPerson;
  }

  public void setPostingContactPerson(String postingContactPerson) {
    this.postingContactPerson = postingContactPerson;
  }

  public String getPostingEndDate() {
    return postingEndDate;
  }

  public void setPostingEndDate(String postingEndDate) {
    this.postingEndDate = postingEndDate;
  }

  public String getPostingStartDate() {
    return postingStartDate;
  }

  public void setPostingStartDate(String postingStartDate) {
    this.postingStartDate = postingStartDate;
  }

  /**
   * Rates are text, so comparing them as strings is lexicographic: "900".compareTo("1000") is
   * positive even though 900 is the smaller amount. Convert them to numbers before ranking
   * salaries.
   */
  public String getSalaryDetailBaseRate() {
    return salaryDetailBaseRate;
  }

  public void setSalaryDetailBaseRate(String salaryDetailBaseRate) {
    this.salaryDetailBaseRate = salaryDetailBaseRate;
  }

  public String getSalaryDetailCurrency() {
    return salaryDetailCurrency;
  }

  public void setSalaryDetailCurrency(String salaryDetailCurrency) {
    this.salaryDetailCurrency = salaryDetailCurrency;
  }

  public String getSalaryDetailTopRate() {
    return salaryDetailTopRate;
  }

  public void setSalaryDetailTopRate(String salaryDetailTopRate) {
    this.salaryDetailTopRate = salaryDetailTopRate;
  }

  public String getSalaryDetailFrequencyId() {
    return salaryDetailFrequencyId;
  }

  /**
   * Frequency id and name are set independently, and nothing here keeps the name matching the id.
   */
  public void setSalaryDetailFrequencyId(String salaryDetailFrequencyId) {
    this.salaryDetailFrequencyId = salaryDetailFrequencyId;
  }

  public String getSalaryDetailFrequencyName() {
    return salaryDetailFrequencyName;
  }

  public void setSalaryDetailFrequencyName(String salaryDetailFrequencyName) {
    this.salaryDetailFrequencyName = salaryDetailFrequencyName;
  }

  public String getShiftId() {
    return shiftId;
  }

  public void setShiftId(String shiftId) {
    this.shiftId = shiftId;
  }

  public String getShiftName() {
    return shiftName;
  }

  public void setShiftName(String shiftName) {
    this.shiftName = shiftName;
  }

  /**
   * Returns the raw status text with no mapping to fixed values; it is empty until
   * setVancancyStatus runs.
   */
  public String getVancancyStatus() {
    return vancancyStatus;
  }

  public void setVancancyStatus(String vancancyStatus) {
    this.vancancyStatus = vancancyStatus;
  }

  public String getShareJobDetailURI() {
    return shareJobDetailURI;
  }

  /**
   * Stores the value unchanged, with no URI parsing or format check, so a malformed link is only
   * noticed by whatever later uses it.
   */
  public void setShareJobDetailURI(String shareJobDetailURI) {
    this.shareJobDetailURI = shareJobDetailURI;
  }
}
