/*
 * Binds a favourites list whose single untyped list holds either vacancy beans or career-news
 * beans, chosen by the type key given at construction. getView builds rows through the base
 * adapter's view and its inherited holder field. It casts the item for the current key and fills
 * the title and detail text. Each row's right image gets its bean as a tag and a click listener
 * that passes the tapped view to the favourites activity's delete method. None of the list methods
 * here calls notifyDataSetChanged, so callers must refresh the list view after changing the data.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.FavouriteActivity;
import com.midevio.android.MidevioCommon.beans.CareerNewsBean;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FavoriteListAdapter extends MidevioBaseAdapter {

	/**
	 * Every entry must match the type named by callingFavoriteType; a mismatched entry makes the
	 * cast in getView throw, which is caught and logged.
	 */
	private List<Object> listItems;
	/**
	 * Compared after trimming against two literal keys; null or any other value leaves each row
	 * unbound, showing whatever the inflated or recycled view already held.
	 */
	private String callingFavoriteType;

	public FavoriteListAdapter(FavouriteActivity activity, String type) {
		super(activity);
		this.listItems = new ArrayList<Object>();
		this.callingFavoriteType = type;
	}

	public FavoriteListAdapter(FavouriteActivity activity, List<Object> favoriteList, String type) {

		super(activity);
		// The caller's list is stored by reference, so clear and add calls here also change the
		// caller's list.
		listItems = favoriteList;
		callingFavoriteType = type;
	}

	public void setNewList(ArrayList<Object> favoriteList) {
		// An existing list is refilled in place, so the favoriteList argument must be non-null
		// here because addAll rejects null; only a null current list adopts the argument by
		// reference.
		if (listItems != null) {
			listItems.clear();

			listItems.addAll(favoriteList);
		} else {
			listItems = favoriteList;
		}
	}

	public void mergeListToListAdapter(ArrayList<Object> favoriteList) {

		// A null argument is ignored, but listItems itself must already be non-null.
		if (favoriteList != null)
			listItems.addAll(favoriteList);
	}

	public void addListToFavoriteList(Object object) {

		if (object != null) {
			listItems.add(object);
		}

	}

	public void clearList() {

		if (listItems != null && !listItems.isEmpty()) {
			listItems.clear();
		}

	}

	@Override
	public int getCount() {
		int size = 0;
		// Reports 0 while no list is set, so an empty or missing list shows no rows.
		if (listItems != null)
			size = listItems.size();
		return size;
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	/**
	 * @return the listItems
	 */
	public List<Object> getJobList() {
		// Returns the live list, not a copy, and it may hold career-news beans despite the
		// method's name.
		return listItems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is built and filled by the base adapter and stored as its tag; a recycled row
		// restores its holder from the tag, so the shared holder field always points at this row's
		// views before binding.
		if (convertView == null) {
			convertView = getBaseAdapterView(convertView);
			holder.titleTextView.setVisibility(View.VISIBLE);
			holder.rightImageView.setVisibility(View.VISIBLE);
			convertView.setTag(holder);

		} else {
			holder = (ItemHolder) convertView.getTag();

		}
		// Any binding failure, including a cast failure, is logged and the row is returned as it
		// stands.
		try {

			if (callingFavoriteType != null && callingFavoriteType.trim().equals(
					"favorite_adapter_job")) {

				if (listItems != null) {
					VacancyBean favoriteItemBean = (VacancyBean) listItems.get(position);
					if (favoriteItemBean != null) {
						if (holder.titleTextView != null)
							holder.titleTextView.setText(favoriteItemBean.getTitle());

						if (holder.detailTextView != null) {
							holder.detailTextView.setText(favoriteItemBean
									.getVacancyDisplayAddressWithDate());
							holder.detailTextView.setVisibility(View.VISIBLE);
						}
						if (holder.rightImageView != null) {
							// The tag ties the icon to its bean, and the listener hands that icon
							// view to the activity.
							holder.rightImageView.setTag(favoriteItemBean);
							holder.rightImageView
									.setBackgroundResource(R.drawable.selector_delete_icon_button);
							holder.rightImageView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									((FavouriteActivity) activity).deleteFavoriteListItem(v);
								}
							});
						}

					}
				}
			}
			// Inflate the view for favorite career news tab.
			else if (callingFavoriteType != null
					&& callingFavoriteType.trim().equals(
							"favorite_adapter_career_news")) {
				if (listItems != null) {
					CareerNewsBean careerNewsItemBean = (CareerNewsBean) listItems.get(position);
					if (careerNewsItemBean != null) {
						if (holder.titleTextView != null) {
							holder.titleTextView.setText(careerNewsItemBean.getCareerNewsTitle());

						}
						holder.detailTextView.setVisibility(View.VISIBLE);
						if (holder.detailTextView != null
								&& Utils.isValidString(careerNewsItemBean.getCareerNewsDate())) {
							// The date is first parsed with the shared formatter; if that throws,
							// it is retried with a French-locale pattern that has a literal T
							// between date and time.
							try {
								holder.detailTextView.setText(Utils.getAgeOfDate(
										MidevioConstants.EDT_DATE_FORMATTER.parse(careerNewsItemBean
												.getCareerNewsDate()), activity));

							} catch (Exception e) {
								try {
									// if the date is not parsed ....try with
									// the
									// SimpleDateFormat
									holder.detailTextView
											.setText(Utils.getAgeOfDate(new SimpleDateFormat(
													"yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE).parse(careerNewsItemBean
													.getCareerNewsDate()), activity));

								} catch (Exception exception) {
									// When both parses fail, the failure is only logged and the
									// detail text keeps its previous value.
									Utils.printExceptionStack(ConfigFileData.getInstance()
											.getApplicationName(), exception);
								}
							}
							holder.detailTextView.setVisibility(View.VISIBLE);
						}
						if (holder.rightImageView != null) {
							holder.rightImageView.setTag(careerNewsItemBean);
							holder.rightImageView
									.setBackgroundResource(R.drawable.selector_delete_icon_button);
							holder.rightImageView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									((FavouriteActivity) activity).deleteFavoriteListItem(v);
								}
							});
						}
					}
				}

			}
		} catch (Exception exception) {
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), exception);
		}

		return convertView;
	}

}
