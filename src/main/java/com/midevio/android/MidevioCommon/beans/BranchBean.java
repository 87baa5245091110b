/*
 * Holds one branch's identity, address parts and coordinates as strings, and lets Android pass it
 * between components through a Parcel. writeToParcel flattens the ten fields in a fixed order, and
 * CREATOR rebuilds an instance through the Parcel constructor, which reads them back in that same
 * order; the two must change together or values will land in the wrong fields. Any field may be
 * null, since writeString and readString carry nulls through.
 */
package com.midevio.android.MidevioCommon.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BranchBean implements Parcelable{
	private String branchID = null;
	private String branchTitle = null;
	private String branchAddressLine1 = null;
	private String branchAddressLine2 = null;
	private String branchCity = null;
	private String branchProvinceOrState = null;
	private String branchPostalOrZipCode = null;
	private String branchCountry = null;
	private String branchLongitude = null;
	private String branchLatitude = null;
	
	/**
	 * The branchName argument is stored as the title, and the coordinates are kept as text rather
	 * than parsed numbers.
	 */
	public BranchBean(String branchID, String branchName, String branchAddressLine1,
			String branchAddressLine2, String branchCity, String branchProvinceOrState,
			String branchPostalOrZipCode, String branchCountry,
			String branchAddress, String branchLongitude, String branchLatitude) 
	{		
		super();
		this.branchID = branchID;
		this.branchTitle=branchName;
		this.branchAddressLine1=branchAddressLine1;
		this.branchAddressLine2=branchAddressLine2;
		this.branchCity=branchCity;
		this.branchProvinceOrState=branchProvinceOrState;
		this.branchPostalOrZipCode=branchPostalOrZipCode;
		this.branchCountry=branchCountry;
		this.branchLongitude = branchLongitude;
		this.branchLatitude = branchLatitude;
	}
	
	/**
	 * Leaves every field null, so callers must fill it through the setters before use.
	 */
	public BranchBean() {
		branchID = null;
		branchTitle = null;
		branchAddressLine1 = null;
		branchAddressLine2 = null;
		branchCity = null;
		branchProvinceOrState = null;
		branchPostalOrZipCode = null;
		branchCountry = null;
		branchLongitude = null;
		branchLatitude = null;
	}

	public String getBranchID() 
	{
		return branchID;
	}

	public void setBranchID(String branchID) 
	{
		this.branchID = branchID;
	}
	
	public void setBranchTitle(String branchTitle) {
		this.branchTitle = branchTitle;
	}
	
	public String getBranchTitle() {
		return branchTitle;
	}
	
	public void setBranchAddressLine1(String branchaddressLine1){
		this.branchAddressLine1=branchaddressLine1;
	}
	
	public String getBranchAddressLine1(){
		return branchAddressLine1;
	}
	
	public void setBranchAddressLine2(String branchaddressLine2){
		this.branchAddressLine2=branchaddressLine2;
	}
	
	public String getBranchAddressLine2(){
		return branchAddressLine2;
	}
	
	public void setBranchCity(String branchcity){
		this.branchCity=branchcity;
	}
	
	public String getBranchCity(){
		return branchCity;
	}
	
	public void setBranchProvinceOrState(String branchprovinceOrState){
		this.branchProvinceOrState=branchprovinceOrState;
	}

	public String getBranchProvinceOrState(){
		return branchProvinceOrState;
	}
	public void setBranchPostalOrZipCode(String branchpostalOrZipCode){
		this.branchPostalOrZipCode=branchpostalOrZipCode;
	}
	
	public String getBranchPostalOrZipCode(){
		return branchPostalOrZipCode;
	}
	public void setBranchCountry(String branchcountry){
		this.branchCountry=branchcountry;
	}

	public String getBranchCountry(){
		return branchCountry;
	}

	public String getBranchLatitude() {
		return branchLatitude;
	}

	public void setBranchLatitude(String branchLatitude) {
		this.branchLatitude = branchLatitude;
	}

	public String getBranchLongitude() {
		return branchLongitude;
	}

	public void setBranchLongitude(String branchLongitude) {
		this.branchLongitude = branchLongitude;
	}
	
	/**
	 * Zero means the flattened form holds no file descriptors, because only plain strings are
	 * written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Writes exactly ten strings, longitude before latitude, and does not consult the flags
	 * argument. Adding a field means appending a writeString here and a readString at the same
	 * position in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel Out, int Flag) {
		Out.writeString(branchID);
		Out.writeString(branchTitle);
		Out.writeString(branchAddressLine1);
		Out.writeString(branchAddressLine2);
		Out.writeString(branchCity);
		Out.writeString(branchProvinceOrState);
		Out.writeString(branchPostalOrZipCode);
		Out.writeString(branchCountry);
		Out.writeString(branchLongitude);
		Out.writeString(branchLatitude);
	}
	
	/**
	 * Android looks up this static CREATOR field by name when unparcelling, so it must stay
	 * public, static and named exactly this.
	 */
	public static final Parcelable.Creator<BranchBean> CREATOR= new Parcelable.Creator<BranchBean>() {
		@Override
	public BranchBean createFromParcel(Parcel in) {
	          return new BranchBean(in);
	       }
		@Override
	public BranchBean[] newArray(int size) {
	          return new BranchBean[size];
	       }
	 };
	
	/**
	 * Reads the strings in the same order writeToParcel wrote them, so the ninth string read is
	 * the longitude, matching the ninth one written.
	 */
	public BranchBean(Parcel in){
		branchID = in.readString();
		branchTitle = in.readString();
		branchAddressLine1 = in.readString();
		branchAddressLine2 = in.readString();
		branchCity = in.readString();
		branchProvinceOrState = in.readString();
		branchPostalOrZipCode = in.readString();
		branchCountry = in.readString();
		branchLongitude = in.readString();
		branchLatitude = in.readString();
	}
}
