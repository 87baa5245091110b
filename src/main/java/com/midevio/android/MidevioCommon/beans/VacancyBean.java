/*
 * Holds one vacancy's text fields and three flags, and moves them between Android components as a
 * Parcel. writeToParcel and the Parcel constructor must read and write the same fields in the same
 * order, with booleans stored as ints. Equality and ordering both go through the private compare
 * method, which uses only id, reference number, posting date, title and full address. hashCode,
 * equals, compareTo and isEqual all build on those fields, so a change to that set must be made in
 * every one of them.
 */
package com.midevio.android.MidevioCommon.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.midevio.android.MidevioCommon.utility.Utils;

public class VacancyBean implements Parcelable, Comparable<VacancyBean>{
    /**
     * All string fields start as empty strings in every constructor, but later assignments and
     * setters can replace them with null, so readers of these values should not assume non-null.
     */
    private String id, referenceNumber, title, vacancyDisplayAddressWithDate, vacancyFullAddress, postingDate, appliedDate;
    /**
     * Only these three flags differ from plain text, and none of them, like appliedDate and the
     * display address, take part in equality or ordering.
     */
    private boolean favoriteFlag, profileApplyFlag, emailApplyFlag;

    public VacancyBean(){
        id = "";
        referenceNumber = "";
        title = "";
        vacancyDisplayAddressWithDate =  "";
        vacancyFullAddress =  "";
        postingDate = "";
	    appliedDate = "";
        favoriteFlag = false;
        profileApplyFlag = false;
        emailApplyFlag = false;
    }

    /**
     * Rebuilds a bean written by writeToParcel; the reads must follow the exact write order (seven
     * strings, then three ints), or fields would be filled with each other's values.
     */
    public VacancyBean(Parcel in){
        id = "";
        referenceNumber = "";
        title = "";
        vacancyDisplayAddressWithDate =  "";
        vacancyFullAddress =  "";
        postingDate = "";
	    appliedDate = "";
        favoriteFlag = false;
        profileApplyFlag = false;
        emailApplyFlag = false;
        id = in.readString();
        referenceNumber = in.readString();
        title = in.readString();
        vacancyDisplayAddressWithDate = in.readString();
        vacancyFullAddress = in.readString();
        postingDate = in.readString();
	    appliedDate = in.readString();
        // A flag is stored as 1 or 0, so any non-zero int reads back as true.
        favoriteFlag = in.readInt() != 0;
        profileApplyFlag = in.readInt() != 0;
        emailApplyFlag = in.readInt() != 0;
    }

    /**
     * The empty-string defaults are all overwritten by the arguments, so a null argument leaves
     * that field null.
     */
    public VacancyBean(String vacancyID, String referenceNumber, String vacancyTitle, String vacancyDisplayAddressWithDate, String vacancyFullAddress, String vacancyPostingDate, String appliedDate, boolean favoriteflag, boolean profileApplyFlag, boolean emailApplyFlag) {
        this.id = "";
        this.referenceNumber = "";
        title = "";
        this.vacancyDisplayAddressWithDate =  "";
        this.vacancyFullAddress =  "";
        postingDate = "";
	    this.appliedDate = "";
        favoriteFlag = false;
        this.profileApplyFlag = false;
        this.emailApplyFlag = false;
        this.id = vacancyID;
        this.referenceNumber = referenceNumber;
        title = vacancyTitle;
        this.vacancyDisplayAddressWithDate = vacancyDisplayAddressWithDate;
        this.vacancyFullAddress = vacancyFullAddress;
        postingDate = vacancyPostingDate;
	    this.appliedDate = appliedDate;
        this.favoriteFlag = favoriteflag;
        this.profileApplyFlag = profileApplyFlag;
        this.emailApplyFlag = emailApplyFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;

    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getVacancyDisplayAddressWithDate() {
        return vacancyDisplayAddressWithDate;
    }

    public void setVacancyDisplayAddressWithDate(String vacancyDisplayAddressWithDate) {
        this.vacancyDisplayAddressWithDate = vacancyDisplayAddressWithDate;
    }

	public String getVacancyFullAddress() {
		return vacancyFullAddress;
	}

	public void setVacancyFullAddress(String vacancyFullAddress) { this.vacancyFullAddress = vacancyFullAddress; }


    public void setPostingDate(String postingDate) {
        this.postingDate = postingDate;
    }

    public String getPostingDate() {
        return postingDate;
    }

    public String getAppliedDate() {
	    return appliedDate;
    }

    public void setAppliedDate(String appliedDate) { this.appliedDate = appliedDate; }

    public void setFavoriteFlag(boolean favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
    }

    /**
     * Sets the same field as setFavoriteFlag; the two spellings are interchangeable.
     */
    public void setFavouriteFlag(boolean favoriteFlagOn) {
	    favoriteFlag = favoriteFlagOn;
    }

    public boolean isFavoriteFlag() {
        return favoriteFlag;
    }

    public boolean isEmailApplyFlag() {
        return emailApplyFlag;
    }

    public void setEmailApplyFlag(boolean emailApplyFlag) {
        this.emailApplyFlag = emailApplyFlag;
    }

    public boolean isProfileApplyFlag() {
        return profileApplyFlag;
    }

    public void setProfileApplyFlag(boolean profileApplyFlag) {
        this.profileApplyFlag = profileApplyFlag;
    }

    /**
     * Returning 0 tells the Parcel framework that the written data holds no file descriptors or
     * other special objects.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Hashes the joined text of four fields; vacancyFullAddress is compared in equals but left
        // out here, so equal beans still share these four fields and get the same hash.
        return (id+referenceNumber+title+postingDate).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Delegates to compare, so two beans are equal when the five key fields match under
        // Utils.compareStrings.
        return compare(this, ((VacancyBean) o)) == 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(referenceNumber);
        out.writeString(title);
        out.writeString(vacancyDisplayAddressWithDate);
        out.writeString(vacancyFullAddress);
        out.writeString(postingDate);
	    out.writeString(appliedDate);
        out.writeInt(favoriteFlag ? 1 : 0);
        out.writeInt(profileApplyFlag ? 1 : 0);
        out.writeInt(emailApplyFlag ? 1 : 0);
    }

    /**
     * Android looks up this static CREATOR field by name to unpack a VacancyBean from a Parcel or
     * to allocate arrays of them.
     */
    public static final Parcelable.Creator<VacancyBean> CREATOR = new Parcelable.Creator<VacancyBean>() {
        public VacancyBean createFromParcel(Parcel in) {
            return new VacancyBean(in);
        }

        public VacancyBean[] newArray(int size) {
            return new VacancyBean[size];
        }
    };

    /**
     * Orders beans by the first differing key field, checked as id, reference number, posting
     * date, title, then full address, with a null bean sorting before any non-null one.
     */
    private static int compare(VacancyBean currentObject, VacancyBean compareObj){
        if(currentObject == compareObj)
            return 0;
        if(currentObject == null && compareObj != null){
            return -1;
        }
        else if(currentObject != null && compareObj == null){
            return 1;
        }
        else if(!(compareObj instanceof VacancyBean)){
            return -1;
        }
        else{
            // When all five key fields match, the result is 0 before any ordering work is done.
            if(Utils.compareStrings(currentObject.getId(), compareObj.getId())
                    && Utils.compareStrings(currentObject.getReferenceNumber(), compareObj.getReferenceNumber())
                    && Utils.compareStrings(currentObject.getPostingDate(), compareObj.getPostingDate())
                    && Utils.compareStrings(currentObject.getTitle(), compareObj.getTitle())
                    && Utils.compareStrings(currentObject.getVacancyFullAddress(), compareObj.getVacancyFullAddress())){
                return 0;
            }
            // Both arrays must list the fields in the same order, since index i of one is compared
            // with index i of the other.
            String[] current = {currentObject.getId(), currentObject.getReferenceNumber(), currentObject.getPostingDate(), currentObject.getTitle(), currentObject.getVacancyFullAddress()};
            String[] other = {compareObj.getId(), compareObj.getReferenceNumber(), compareObj.getPostingDate(), compareObj.getTitle(), compareObj.getVacancyFullAddress()};
            for(int i = 0; i < current.length; i++){
                // A string that Utils.isValidString rejects is compared as "" so compareTo is
                // never called with null; the comparison is by characters, not by number or date,
                // so an id of "12" sorts before "9" because '1' < '9'.
                if(!Utils.compareStrings(current[i], other[i]))
                    return (Utils.isValidString(current[i]) ? current[i] : "").compareTo(Utils.isValidString(other[i]) ? other[i] : "");
            }
        }
        return -1;
    }

    /**
     * Null-tolerant form of equals: two nulls give true, and one null gives false.
     */
    public static boolean isEqual(VacancyBean currentObject, VacancyBean compareObj){
       return compare(currentObject, compareObj) == 0;
    }

    @Override
    public int compareTo(VacancyBean another) {
        return compare(this, another);
    }
}
