/*
 * Lists the jobs the user has applied for. The adapter keeps the very list the activity fills, so
 * the activity's changes and clearList act on the same list. Rows come from the base adapter's
 * generic item: a new row makes its texts and chevron visible once and stores its holder as the
 * tag, while a recycled row gets its holder back from the tag. Each call then writes the job's
 * texts into the row.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.ApplicationHistoryActivity;
import com.midevio.android.MidevioCommon.beans.VacancyBean;

import java.util.ArrayList;

/**
 * Adapter of the application history: one row per applied job with its title, address, applied date and the way it
 * was applied for (e-mail, profile or both).
 */
public class ApplicationHistoryAdapter extends MidevioBaseAdapter {

	/**
	 * The constructor stores the caller's reference, not a copy, so clearing it here also empties
	 * the activity's list.
	 */
	private ArrayList<VacancyBean> appliedJobList;

	/**
	 * @param activity - {@link ApplicationHistoryActivity}
	 * @param appliedJobList - the applied jobs, filled and cleared by the activity
	 */
	public ApplicationHistoryAdapter(ApplicationHistoryActivity activity, ArrayList<VacancyBean> appliedJobList) {
		super(activity);
		this.appliedJobList = appliedJobList;
	}

	public void clearList() {
		// Reached through the base class clear(); count and rows follow the emptied list only
		// after the list view is told to refresh.
		appliedJobList.clear();
	}

	@Override
	public int getCount() {
		// An empty list gives zero rows, so getView is never called with a position past the end.
		return appliedJobList.size();
	}

	@Override
	public VacancyBean getItem(int position) {
		return appliedJobList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Visibility and the chevron are set only on a new row, because a recycled row keeps
			// them from its first use.
			convertView = getBaseAdapterView(convertView);
			holder.titleTextView.setVisibility(View.VISIBLE);
			holder.detailTextView.setVisibility(View.VISIBLE);
			holder.appliedDateTextView.setVisibility(View.VISIBLE);
			holder.appliedByTextView.setVisibility(View.VISIBLE);
			holder.rightImageView.setVisibility(View.VISIBLE);
			holder.rightImageView.setImageResource(R.drawable.right_chevron);
			// The tag is how the else branch finds this row's views when the row comes back for
			// another position.
			convertView.setTag(holder);
		} else {
			// The shared holder field is overwritten with this row's holder, so the lines below
			// always fill the row being returned.
			holder = (ItemHolder) convertView.getTag();
		}

		VacancyBean vacancy = appliedJobList.get(position);
		holder.titleTextView.setText(vacancy.getTitle());
		holder.detailTextView.setText(vacancy.getVacancyDisplayAddressWithDate());
		holder.appliedDateTextView.setText(activity.getString(R.string.Applied_on_Text) + " " + vacancy.getAppliedDate());
		// Both flags give the both text and only e-mail gives the e-mail text; anything else,
		// including neither flag set, gives the profile text.
		if (vacancy.isEmailApplyFlag() && vacancy.isProfileApplyFlag()) {
			holder.appliedByTextView.setText(R.string.Applied_By_Both);
		} else if (vacancy.isEmailApplyFlag()) {
			holder.appliedByTextView.setText(R.string.Applied_By_Email_text);
		} else {
			holder.appliedByTextView.setText(R.string.Applied_By_Profile_text);
		}
		return convertView;
	}
}
