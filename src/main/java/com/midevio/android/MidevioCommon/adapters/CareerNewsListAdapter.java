/*
 * Feeds career news rows to a list view of CareerNewsActivity and lets the user mark rows as
 * favorites. Every list handed in is first matched against the favorites read through
 * MidevioContentProvider, so each bean carries a favorite flag before it is shown. getView shows
 * the title, the age of the news date, a chevron and a favorite icon drawn from that flag. Tapping
 * the icon calls handleCareerNewsFavoriteIconClick, which stores or deletes the favorite and flips
 * the flag and icon together.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.CareerNewsActivity;
import com.midevio.android.MidevioCommon.beans.CareerNewsBean;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter class to manage career news list
 *
 */
public class CareerNewsListAdapter extends MidevioBaseAdapter {

	/**
	 * Owned by the adapter: setNewList copies the given beans into it instead of keeping the
	 * caller's list.
	 */
	private ArrayList<CareerNewsBean> careerNewsList = new ArrayList<CareerNewsBean>();


	/**
	 * career news list constructor
	 * @param activity - {@link CareerNewsActivity}
	 */
	public CareerNewsListAdapter(CareerNewsActivity activity){
		super(activity);
	}


	/**
	 * method to set {@link CareerNewsBean} list
	 * @param list - {@link List<CareerNewsBean>}
	 */
	public void setNewList(List<CareerNewsBean> list){
		if(list != null){
			careerNewsList.clear();
			// Flags are refreshed before the beans are stored, so rows show the current favorite
			// state.
			careerNewsList.addAll(setCareerNewaFavoriteFlagON(list));
		}
	}


	/**
	 * method to add items to career news list result
	 * @param list - new {@link ArrayList<CareerNewsBean>} to be add
	 */
	public void addListToCareerNewsList(ArrayList<CareerNewsBean> list){
		if(list != null){
			careerNewsList.addAll(setCareerNewaFavoriteFlagON(list));
		}
	}


	/**
	 * method to remove all items from {@link ListView}
	 */
	public void clearList(){
		if (careerNewsList != null && !careerNewsList.isEmpty()) {
			careerNewsList.clear();
		}
	}

	
	

	@Override
	public int getCount() {
		return careerNewsList != null?careerNewsList.size():0;
	}


	/**
	 *method to get {@link CareerNewsBean} items from {@link ArrayList<CareerNewsBean>} by position
	 */
	@Override
	public CareerNewsBean getItem(int position) {
		// Unlike getCount this has no range guard, so an index outside 0 to size-1 throws.
		return careerNewsList != null? careerNewsList.get(position):null ;
	}


	/**
	 * method to get {@link ArrayList<CareerNewsBean>}
	 */
	public  ArrayList<CareerNewsBean> getCareerNewsList(){
		return careerNewsList;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row view stores the holder as its tag, and a recycled one supplies its own, so the
		// holder fields always belong to the returned view.
		if(convertView == null){
			convertView = getBaseAdapterView(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ItemHolder) convertView.getTag();

		}

		if(careerNewsList.size()>= position){

			CareerNewsBean listItem = careerNewsList.get(position);

			if(listItem != null){
				holder.titleTextView.setText(listItem.getCareerNewsTitle());
				holder.titleTextView.setVisibility(View.VISIBLE);

				// The date line is filled only when the layout has a detail view and the bean has
				// a usable date string.
				if(holder.detailTextView != null && Utils.isValidString(listItem.getCareerNewsDate())){
					try {
						// Three parsers are tried in turn: the shared EDT formatter, then
						// yyyy-MM-dd'T'HH:mm:ss, then MM/dd/yyyy. If the shared formatter rejects
						// a value like 03/15/2020, the ISO-style pattern rejects it too and the
						// third pattern reads it.
						holder.detailTextView.setText(Utils.getAgeOfDate(
								MidevioConstants.EDT_DATE_FORMATTER.parse(listItem.getCareerNewsDate()),activity));
					}catch (Exception e1) {
						try {
							// Fall back to other date formats when the default formatter fails
							holder.detailTextView.setText(Utils.getAgeOfDate(
									new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",Locale.FRANCE).parse(listItem.getCareerNewsDate()),activity));
						}catch (ParseException e2) {
							try{
								holder.detailTextView.setText(Utils.getAgeOfDate(
										new SimpleDateFormat("MM/dd/yyyy",Locale.ENGLISH).parse(listItem.getCareerNewsDate()),activity));
							}catch (ParseException e3) {
								Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e3);
							}

						}
					}

					holder.detailTextView.setVisibility(View.VISIBLE);
				}

				if (holder.rightImageView != null) {
					holder.rightImageView.setVisibility(View.VISIBLE);
					holder.rightImageView.setImageResource(R.drawable.right_chevron);
				}

				if (holder.leftImageView != null) {
					holder.leftImageView.setVisibility(View.VISIBLE);
					if(listItem.isFavoriteFlagOn()){
						holder.leftImageView.setBackgroundResource(R.drawable.favicon_on);
						listItem.setFavoriteFlagOn(true);
					}else{
						holder.leftImageView.setBackgroundResource(R.drawable.favicon_off);
						listItem.setFavoriteFlagOn(false);
					}
					// The bean rides on the icon as its tag, so the click handler reads this row's
					// item even after the holder is reused for other positions.
					holder.leftImageView.setTag(listItem);
					// A final local is needed for the anonymous listener, and it pins this row's
					// icon rather than whatever the shared holder points to when the click
					// happens.
					final ImageView finalImageView = holder.leftImageView;
					holder.leftImageView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							handleCareerNewsFavoriteIconClick(getContext(), finalImageView);
						}
					});
				}
			}
		}

		return convertView;
	}

	/**
	 * Resets every bean's flag to false, then sets it true on the first favorite that equals it,
	 * so n items against m favorites cost up to n*m equals calls. The list is changed in place and
	 * returned, and a null or empty favorites list leaves every flag false.
	 */
	private List<CareerNewsBean> setCareerNewaFavoriteFlagON( List<CareerNewsBean> careerNewsList){

		if(careerNewsList != null && ! careerNewsList.isEmpty()){
			List<CareerNewsBean> favoriteNewsList = MidevioContentProvider.getFavoriteCareernewsList(getContext());
			for (int i = 0; i < careerNewsList.size(); i++) {

				careerNewsList.get(i).setFavoriteFlagOn(false);

				if(favoriteNewsList != null && !favoriteNewsList.isEmpty()){

					for (int j = 0; j < favoriteNewsList.size(); j++) {
						if(careerNewsList.get(i).equals(favoriteNewsList.get(j))){

							careerNewsList.get(i).setFavoriteFlagOn(true);
							break;
						}
					}
				}
			}
		}

		return careerNewsList;

	}

	/**
	 * Method to handle the Career news item as favorite, if user click on the favorite image.
	 * @param context - the current context
	 * @param imageView - the current imageview
	 * @return - the {@link CareerNewsBean}. 
	 */
	public static CareerNewsBean handleCareerNewsFavoriteIconClick(Context context,
			ImageView imageView) {

		CareerNewsBean favouriteCareerNews = null;

		if (imageView != null) {

			favouriteCareerNews = (CareerNewsBean) imageView.getTag();
			// A view whose tag is null is ignored and null is returned.
			if(favouriteCareerNews!= null ){
				// Stored favorites are removed by news URL but added as the whole bean; icon and
				// flag switch in the same step, so the next tap toggles back.
				if(favouriteCareerNews.isFavoriteFlagOn()){
					MidevioContentProvider.deleteCareernews(context, favouriteCareerNews.getCareerNewsURL());
					imageView.setBackgroundResource(R.drawable.favicon_off);
					favouriteCareerNews.setFavoriteFlagOn(false);
				}else{
					MidevioContentProvider.insertIntoCareerNewsTable(context, favouriteCareerNews);
					imageView.setBackgroundResource(R.drawable.favicon_on);
					favouriteCareerNews.setFavoriteFlagOn(true);
				}
				imageView.setTag(favouriteCareerNews);
			}
		}
		return favouriteCareerNews;
	
	}


}
