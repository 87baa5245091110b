/*
 * Shows job vacancies in a paged list. Each row has a title, address and date, an applied label, a
 * favourite icon and a chevron. Lists added through setNewList or addListToVacancyList first take
 * their favourite and applied flags from the vacancies stored through MidevioContentProvider.
 * getView highlights rows found in BaseActivity's viewed set. When the activity's list view has a
 * footer, reaching the last row asks VacancyListActvity to load more. Tapping the favourite icon
 * toggles the bean's flag and inserts or deletes it in the provider.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.BaseActivity;
import com.midevio.android.MidevioCommon.activities.VacancyListActvity;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VacancyListAdaptor extends MidevioBaseAdapter {

	/**
	 * Owned by the adapter. Callers get it live through getVacancyList, or as a copy through
	 * retriveVacancyList.
	 */
	private ArrayList<VacancyBean> mVacancyList = new ArrayList<VacancyBean>();
	
	public VacancyListAdaptor(VacancyListActvity vacancyListActvity,int rowViewResourceId) {
		super(vacancyListActvity);
	}
	
	public void setNewList(ArrayList<VacancyBean> vacancyList) {
		if(null != vacancyList){
			mVacancyList.clear();
			mVacancyList.addAll(setFavoriteAndAppliedFlags(vacancyList));
		}
	}
	
	/**
	 * Inserts at an index and shifts later items along. The location must be from 0 to the current
	 * size, or ArrayList throws. Flags from the provider are not applied here.
	 */
	public void setVacancyAtLocation(VacancyBean vacancyBean, int location) {
		if(null != vacancyBean){
			mVacancyList.add(location, vacancyBean);
		}
	}
	
	public void addListToVacancyList(ArrayList<VacancyBean> newList) {
		if(null != newList){
			mVacancyList.addAll(setFavoriteAndAppliedFlags(newList));
		}
	}

	public void removeAtLocation(int location) {
		if(mVacancyList != null && !mVacancyList.isEmpty())
			mVacancyList.remove(location);
	}
	
	
	
	public void clearList() {
		if(mVacancyList != null && !mVacancyList.isEmpty())
			mVacancyList.clear();
	}
	
	@Override
	public int getCount() {
		return mVacancyList.size();
	}

	@Override
	public VacancyBean getItem(int position) {
		return mVacancyList.get(position);
	}
	
	public ArrayList<VacancyBean> getVacancyList(){
		return mVacancyList;
	}
	
	/**
	 * A shallow copy: a new list holding the same bean objects. Edits to a bean still show in the
	 * adapter, but adding or removing items does not.
	 */
	public ArrayList<VacancyBean> retriveVacancyList(){
		ArrayList<VacancyBean> vancancyList  = new ArrayList<VacancyBean>();
		vancancyList.addAll(mVacancyList);
		return vancancyList;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		//reusing previous view row
		if(convertView == null) {
			convertView = getBaseAdapterView(convertView);
			holder.relativeLayout = (RelativeLayout)convertView.findViewById(R.id.parent_layout);
			holder.rightImageView.setVisibility(View.VISIBLE);
			holder.titleTextView.setVisibility(View.VISIBLE);
			holder.detailTextView.setVisibility(View.VISIBLE);
			holder.leftImageView.setVisibility(View.VISIBLE);
			convertView.setTag(holder);

		} else{
			 holder = (ItemHolder) convertView.getTag();
		}
		if(mVacancyList.size() >= position) {
			VacancyBean item = mVacancyList.get(position);
			// check for last blank view for the page loader
			if(((VacancyListActvity)activity).vacancyListView.getFooterViewsCount()>0 ){
				// Rendering the last data row while a footer is present starts the next page load,
				// so scrolling to the end fetches more.
				if(position == mVacancyList.size()-1){
					((VacancyListActvity)activity).startAsyncTask();
				}
			}
			// Reset first so a recycled row does not keep a previous vacancy's viewed highlight.
			holder.relativeLayout.setSelected(false);
			holder.relativeLayout.setBackgroundResource(R.drawable.selector_list_item);
			if(BaseActivity.getViewedVacancySet() != null && !BaseActivity.getViewedVacancySet().isEmpty())
			{ 
                Collection<VacancyBean> mVacancy = BaseActivity.getViewedVacancySet();
				
				// Once a match marks the row selected, later non-matching entries skip the
				// background reset. The highlight therefore holds whatever the order of the set.
				for(VacancyBean mVacancyItem: mVacancy) {
								
					if(VacancyBean.isEqual(mVacancyItem,item)){

						holder.relativeLayout.setBackgroundColor(ConfigFileData.getInstance().getConfigViewedJobBackgroundColor());
				        holder.relativeLayout.setSelected(true);
					} else {
						
						if(!holder.relativeLayout.isSelected())
						holder.relativeLayout.setBackgroundResource(R.drawable.selector_list_item);
					}
				}
				
			}
			// The applied label shows when either the profile apply flag or the email apply flag
			// is set.
			if(!(item.isProfileApplyFlag() || item.isEmailApplyFlag())) {
					holder.postDateTextView.setVisibility(android.view.View.GONE);	
				}
				else{
					holder.postDateTextView.setVisibility(android.view.View.VISIBLE);	
					holder.postDateTextView.setTextColor(ConfigFileData.getInstance().getConfigApplyStringTextColor());
					holder.postDateTextView.setText(R.string.Applied_Text);
					
				}
			holder.titleTextView.setText(item.getTitle());
			holder.detailTextView.setText(item.getVacancyDisplayAddressWithDate());
			holder.rightImageView.setImageResource(R.drawable.right_chevron);
			
				if(item.isFavoriteFlag()) {
					holder.leftImageView.setBackgroundResource(R.drawable.favicon_on);
					item.setFavouriteFlag(true);
						
				} else{
					holder.leftImageView.setBackgroundResource(R.drawable.favicon_off);
					item.setFavouriteFlag(false);
				}
			
			holder.leftImageView.setTag(item);
			final ImageView image = holder.leftImageView;
			// The listener uses the ImageView captured here. The bean is read back from its tag at
			// click time.
			holder.leftImageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					VacancyListAdaptor.handleFavoriteIconClick(getContext(),image);
				}
			});
		}
		return convertView;
	}
	
	/**
	 * The parameter shadows the field. The method works in place on the given list and returns it.
	 * Each bean's three flags are cleared, then set from the first stored vacancy that
	 * VacancyBean.isEqual matches. When the provider returns no stored vacancies, the beans keep
	 * the flags they came with.
	 */
	private ArrayList<VacancyBean> setFavoriteAndAppliedFlags(ArrayList<VacancyBean> mVacancyList){

		if(mVacancyList != null && !mVacancyList.isEmpty()) { 
			List<VacancyBean> DBvacancyList = MidevioContentProvider.getVacancyList(getContext());
			
			for (int i=0; i<mVacancyList.size(); i++) {
				
				if(mVacancyList.get(i) != null &&
						DBvacancyList != null && !DBvacancyList.isEmpty()) {
					mVacancyList.get(i).setFavoriteFlag(false);	
					mVacancyList.get(i).setProfileApplyFlag(false);	
					mVacancyList.get(i).setEmailApplyFlag(false);
					
					for (VacancyBean vacancyBean : DBvacancyList) {
						if(vacancyBean != null)
							if(VacancyBean.isEqual(mVacancyList.get(i),vacancyBean)) {
									if(vacancyBean.isFavoriteFlag())
										mVacancyList.get(i).setFavouriteFlag(true);
									if(vacancyBean.isEmailApplyFlag())
										mVacancyList.get(i).setEmailApplyFlag(true);
									if(vacancyBean.isProfileApplyFlag())
										mVacancyList.get(i).setProfileApplyFlag(true);
									break;
								}
					}				
				}
				
			}
		}	
		return mVacancyList;
	}
	
	/**
	 * Toggles the favourite on the bean held in the image's tag. A favourite is turned off and
	 * deleted from the provider; otherwise it is turned on and inserted. The icon changes to
	 * match. Returns the bean, or null when the image or its tag is null.
	 */
	public static VacancyBean handleFavoriteIconClick(Context context,ImageView image) {
		
		if(image != null){
			VacancyBean item = (VacancyBean) image.getTag();
			if(item != null) {
			
				if(item.isFavoriteFlag()) {
					item.setFavouriteFlag(false);
					MidevioContentProvider.deleteFavoriteVacancy(context, item);
					image.setBackgroundResource(R.drawable.favicon_off);
	
				} else {
					item.setFavouriteFlag(true);
					MidevioContentProvider.insertFavoriteVacancy(context, item);
					image.setBackgroundResource(R.drawable.favicon_on);
				}
				
				image.setTag(item);
			}
			return item;
		}else{
			return null;
		}
	}

}
