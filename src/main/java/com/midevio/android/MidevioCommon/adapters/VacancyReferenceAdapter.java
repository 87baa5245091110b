/*
 * Keeps an in-memory list of vacancy reference beans and serves it to a list view: callers
 * replace, insert, append, remove or clear entries, and getCount, getItem and getView all read the
 * same list. Each row reuses the base adapter layout, shows its title and right image, and fills
 * them with the bean's display value in black and a chevron.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.VacancyReferenceActivity;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceBean;

import java.util.ArrayList;
import java.util.List;

public class VacancyReferenceAdapter extends MidevioBaseAdapter {

	/**
	 * Created once and never reassigned, so every edit and every getter works on this one
	 * instance.
	 */
	private ArrayList<VacancyReferenceBean> vacancyReferenceList = new ArrayList<VacancyReferenceBean>();

	/**
	 * Constructor for Adapter Class
	 * 
	 * @param context
	 */
	public VacancyReferenceAdapter(VacancyReferenceActivity context) {
		super(context);
	}

	/**
	 * set new parent vacancyReference List to new blank one or first
	 * vacancyReference list
	 */
	public void setNewList(List<VacancyReferenceBean> leftList) {
		// A null argument is ignored and the old rows stay; otherwise the contents are replaced by
		// copying the elements, so later changes to the caller's list do not reach this adapter.
		if (leftList != null) {
			vacancyReferenceList.clear();
			vacancyReferenceList.addAll(leftList);
		}
	}

	/**
	 * insert VacancyReference at the given position
	 */
	public void setCategoryAtLocation(VacancyReferenceBean vacancyReference,
			int position) {
		if (vacancyReferenceList != null) {
			// Later rows shift down by one; position must lie between 0 and the current size
			// inclusive, or ArrayList throws IndexOutOfBoundsException.
			vacancyReferenceList.add(position, vacancyReference);
		}
	}

	/**
	 * add vacancyReference list to existing vacancyReference list
	 */
	public void addListToVacancyReferenceList(
			ArrayList<VacancyReferenceBean> list) {
		if (list != null) {
			vacancyReferenceList.addAll(list);
		}
	}

	/**
	 * remove VacancyReference from list
	 */
	public void removeVacancyReferenceAtLocation(int position) {
		// The empty check only avoids removing from an empty list; a position outside 0 to size
		// minus one still throws.
		if (vacancyReferenceList != null && !vacancyReferenceList.isEmpty()) {
			vacancyReferenceList.remove(position);
		}
	}

	/**
	 * Clear VacancyReference list
	 */
	public void clearList() {
		if (vacancyReferenceList != null && !vacancyReferenceList.isEmpty()) {
			vacancyReferenceList.clear();
		}
	}

	/**
	 * Return count of vacancyReference list
	 */
	@Override
	public int getCount() {
		return vacancyReferenceList.size();
	}

	/**
	 * Get item from vacancyReference list
	 */
	@Override
	public VacancyReferenceBean getItem(int position) {
		return vacancyReferenceList.get(position);
	}

	/**
	 * Returns the live list, so changes made through it change what the adapter shows.
	 */
	public ArrayList<VacancyReferenceBean> getVacancyReferenceList() {
		return vacancyReferenceList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflate the base item layout
			convertView = getBaseAdapterView(convertView);
			holder.titleTextView.setVisibility(View.VISIBLE);
			holder.rightImageView.setVisibility(View.VISIBLE);
			// The holder is stored on the new view so a recycled view can hand it back in the else
			// branch.
			convertView.setTag(holder);
		} else {
			// A recycled row keeps the visibility set when it was first inflated, so only text and
			// image are refreshed below.
			holder = (ItemHolder) convertView.getTag();
		}

		if (vacancyReferenceList != null) {
			VacancyReferenceBean vacancyReference = vacancyReferenceList
					.get(position);

			if (vacancyReference != null) {

				if (holder.titleTextView != null) {
					holder.titleTextView.setText(vacancyReference
							.getVacancyReferenceDisplayValue());
					holder.titleTextView.setTextColor(Color.BLACK);
				}

				if (holder.rightImageView != null) {
					holder.rightImageView.setImageResource(R.drawable.right_chevron);
				}
			}
		}
		return convertView;
	}

}
