package com.midevio.android.MidevioCommon.beans;

import java.util.ArrayList;

import android.os.Parcel;
import android.os.Parcelable;

import com.midevio.android.MidevioCommon.utility.Utils;

/**
 * A reference value of the vacancy service (category, contract type, education level or sorting field):
 * its id, its display value and, for categories, its sub-categories.
 */
public class VacancyReferenceBean implements Parcelable {
	private String vacancyReferenceID = null;
	private String vacancyReferenceDisplayValue = null;
	private ArrayList<VacancyReferenceBean> vacancyReferenceChildren = null;

	public static final Parcelable.Creator<VacancyReferenceBean> CREATOR = new Parcelable.Creator<VacancyReferenceBean>() {
		public VacancyReferenceBean createFromParcel(Parcel in) {
			return new VacancyReferenceBean(in);
		}

		public VacancyReferenceBean[] newArray(int size) {
			return new VacancyReferenceBean[size];
		}
	};

	public VacancyReferenceBean() {
		super();
	}

	public VacancyReferenceBean(String vacancyReferenceID, String vacancyReferenceDisplayValue) {
		super();
		this.vacancyReferenceID = vacancyReferenceID;
		this.vacancyReferenceDisplayValue = vacancyReferenceDisplayValue;
	}

	public VacancyReferenceBean(Parcel in) {
		this.vacancyReferenceID = in.readString();
		this.vacancyReferenceDisplayValue = in.readString();
		this.vacancyReferenceChildren = in.createTypedArrayList(CREATOR);
	}

	public String getVacancyReferenceID() {
		return vacancyReferenceID;
	}

	public void setVacancyReferenceID(String vacancyReferenceID) {
		this.vacancyReferenceID = vacancyReferenceID;
	}

	public String getVacancyReferenceDisplayValue() {
		return vacancyReferenceDisplayValue;
	}

	public void setVacancyReferenceDisplayValue(String vacancyReferenceDisplayValue) {
		this.vacancyReferenceDisplayValue = vacancyReferenceDisplayValue;
	}

	public ArrayList<VacancyReferenceBean> getVacancyReferenceChildren() {
		return vacancyReferenceChildren;
	}

	public void setVacancyReferenceChildren(ArrayList<VacancyReferenceBean> vacancyReferenceChildren) {
		this.vacancyReferenceChildren = vacancyReferenceChildren;
	}

	/**
	 * Build a reference value from the id and name columns of a saved search.
	 * 
	 * @return the reference value, or null when neither id nor name is stored
	 */
	public static VacancyReferenceBean getVacancyReferenceBean(String id, String displayValue) {
		if (!Utils.isValidString(id) && !Utils.isValidString(displayValue)) {
			return null;
		}
		return new VacancyReferenceBean(id, displayValue);
	}

	/**
	 * @return true when both are null, or both have the same id and display value
	 */
	public static boolean isEqual(VacancyReferenceBean currentObject, VacancyReferenceBean compareObj) {
		if (currentObject == compareObj) {
			return true;
		}
		if (currentObject == null || compareObj == null) {
			return false;
		}
		return Utils.compareStrings(currentObject.getVacancyReferenceID(), compareObj.getVacancyReferenceID())
				&& Utils.compareStrings(currentObject.getVacancyReferenceDisplayValue(), compareObj.getVacancyReferenceDisplayValue());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(vacancyReferenceID);
		out.writeString(vacancyReferenceDisplayValue);
		out.writeTypedList(vacancyReferenceChildren);
	}
}
