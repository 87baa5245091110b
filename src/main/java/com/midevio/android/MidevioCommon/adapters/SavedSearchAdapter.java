/*
 * Binds a list of saved job searches to list rows. Each row shows the search title, a multi-line
 * summary of its stored refine filters, and delete and edit buttons. The list passed in by
 * SavedSearchActivity is kept by reference, so setNewList, mergeListToSavedSearchList and
 * clearList change the caller's list as well. getView builds the summary from the bean's refine
 * filter: keyword, category and location come first, then contract type, sorting, posting date,
 * salary, education, radius and experience, each only when its ConfigFileData flag is on. Delete
 * clicks go back to the activity with the clicked view, whose tag is the row's bean. Edit clicks
 * open AddSavedSearchActivity with the bean as an extra.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.AddSavedSearchActivity;
import com.midevio.android.MidevioCommon.activities.SavedSearchActivity;
import com.midevio.android.MidevioCommon.beans.SaveSearchBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class SavedSearchAdapter extends MidevioBaseAdapter {
	
	/**
	 * The constructor's list object, never replaced but only cleared and refilled, so the activity
	 * and the adapter keep seeing the same list.
	 */
	private List<SaveSearchBean> savedSearchListItems;
		
	public SavedSearchAdapter(SavedSearchActivity activity,ArrayList<SaveSearchBean> savedSearchList) {
		super(activity);
		// Stores the reference without copying.
		this.savedSearchListItems = savedSearchList;
	}
	
	/**
	 * Replaces the contents in place rather than swapping the list, so references held elsewhere
	 * see the new items. A null argument leaves the list unchanged.
	 */
	public void setNewList(ArrayList<SaveSearchBean> newList) {
		if(null != newList){
			savedSearchListItems.clear();
			savedSearchListItems.addAll(newList);
		}
	}
	
	/**
	 * Appends after the existing items with no duplicate check. Null input is ignored.
	 */
	public void mergeListToSavedSearchList(ArrayList<SaveSearchBean> newList) {
		if(null != newList){
			savedSearchListItems.addAll(newList);
		}
	}
	
	public void clearList() {
		if(savedSearchListItems != null && !savedSearchListItems.isEmpty())
			this.savedSearchListItems.clear();
	}
	
	@Override
	public int getCount() {
		return savedSearchListItems.size();
	}

	@Override
	public SaveSearchBean getItem(int position) {
		return savedSearchListItems.get(position);
	}
	
	/**
	 * Returns the live backing list, not a copy, so changes made through it show up in the
	 * adapter.
	 */
	public List<SaveSearchBean> getSaveSearchList() {
		return savedSearchListItems;
	}	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Any exception while binding, for example a sorting ID that is not a number, is caught at
		// the end and logged. The row is then returned with whatever had already been set on it.
		try{
			// On first use the row view is built and the shared holder is stored as its tag.
			// Recycled rows get their holder back from the tag, so the fields below point at that
			// row's own widgets.
			if(convertView == null) {
				convertView = getBaseAdapterView(convertView);				
				convertView.setTag(holder);
			} else{
				holder = (ItemHolder) convertView.getTag();
			}
			if(null != savedSearchListItems) {
				SaveSearchBean Item = savedSearchListItems.get(position);
				if(null != Item){
					// A row is only filled in when the search has a valid title. Otherwise nothing
					// below runs and the view is returned as it came in.
					if(Utils.isValidString(Item.getSearchTitle())){
						if(null != holder.titleTextView) {
							holder.titleTextView.setText(Item.getSearchTitle());
							holder.titleTextView.setVisibility(View.VISIBLE);
						}
						else
							holder.titleTextView.setVisibility(View.GONE);
	
						if(null != holder.detailTextView && null !=  Item.getRefineFilter()) {
							// The keyword goes in first with no separator. Each later criterion
							// goes through Utils.addStringBefore with a newline separator.
							StringBuilder saveSearch = new StringBuilder();
							
							//if refineSearchKeyword is valid String then it will be added to saved search item 
							if(Utils.isValidString(Item.getRefineFilter().getKeyword())){
								
								saveSearch.append(activity.getString(R.string.Global_keyword) + 
										" : " + Item.getRefineFilter().getKeyword());
							}

							//if refineSearch Category is valid String then it will be added to saved search item
							if(null != Item.getRefineFilter().getCategory() && Utils.isValidString(Item.getRefineFilter().getCategory().getVacancyReferenceDisplayValue())){
								Utils.addStringBefore(saveSearch, "\n", 
										activity.getString(R.string.Job_Details_Category) + " " + Item.getRefineFilter().getCategory().getVacancyReferenceDisplayValue());
							}
							
							//if refineSearchLocation is not null then it will be added to saved search item
							if(null != Item.getRefineFilter().getLocation()) {
								// The formatted address wins. The country name is used only when
								// there is no valid formatted address, and a value that is blank
								// once trimmed adds nothing.
								if(Utils.isValidString(Item.getRefineFilter().getLocation().getFormattedAddress())){
									if(!Item.getRefineFilter().getLocation().getFormattedAddress().trim().equals(""))
										Utils.addStringBefore(saveSearch, "\n", 
												activity.getString(R.string.Global_Location_with_colon) + " " + Item.getRefineFilter().getLocation().getFormattedAddress());
								}
								else{
									if(!Item.getRefineFilter().getLocation().getCountryName().trim().equals(""))
										Utils.addStringBefore(saveSearch, "\n", 
												activity.getString(R.string.Global_Location_with_colon) + " " + Item.getRefineFilter().getLocation().getCountryName());
								}
							}
							
							//if contract type is valid String then it will be added to saved search item
							if(ConfigFileData.getInstance().isConfigContractTypeFlag()){					
								if(null != Item.getRefineFilter().getContractType() && Utils.isValidString(Item.getRefineFilter().getContractType().getVacancyReferenceDisplayValue())){
										Utils.addStringBefore(saveSearch, "\n", 
											activity.getString(R.string.Job_Details_Contract_Type) + " "
											+ Item.getRefineFilter().getContractType().getVacancyReferenceDisplayValue());
								}	
							}
							
							//if sorting order is valid String then it will be added to saved search item
							if(ConfigFileData.getInstance().isConfigSortingFlag()){
								if(null != Item.getRefineFilter().getSortingField() && Utils.isValidString(Item.getRefineFilter().getSortingField().getVacancyReferenceID())){
									Boolean isRelevancy = true;
									// The stored ID is parsed as an int and used as an index into
									// the relevancy sorting list. The text at that index
									// overwrites the bean's display value before it is shown, so
									// the bean itself is changed; for example, ID "1" shows the
									// entry at index 1.
									Item.getRefineFilter().getSortingField().
									setVacancyReferenceDisplayValue(new StringBuffer(Utils.getSortingFieldArrayList(activity,
											isRelevancy).getItem(Integer.parseInt(Item.getRefineFilter().getSortingField().getVacancyReferenceID()))).toString());
									
									Utils.addStringBefore(saveSearch, "\n", 
											activity.getString(R.string.Sort_Via) + " : " +
											Item.getRefineFilter().getSortingField().getVacancyReferenceDisplayValue());
								}								
							}	
							
							//if posting date filter is valid String then it will be added to saved search item
							if(ConfigFileData.getInstance().isConfigPostingDateFlag()){
								if(Utils.isValidString(Item.getRefineFilter().getPostingDate())){
									Utils.addStringBefore(saveSearch, "\n", activity.getString(R.string.Saved_Search_Posting_Date) + " : "+ 
													Item.getRefineFilter().getPostingDate());
								}								
							}
							//if salary band criteria is not null then it will be added to saved search item
							if(ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_SALARY_BAND()) {
								if(null != Item.getRefineFilter().getSalaryBaseRate() || null != Item.getRefineFilter().getSalaryTopRate()){
									if(Utils.isValidString(Item.getRefineFilter().getSalaryTopRate()) || Utils.isValidString(Item.getRefineFilter().getSalaryBaseRate())){
										String salaryText = activity.getResources().
												getString(R.string.refine_search_salary_band_criteria) + " : ";
										// When both bounds are valid they form a range, so base
										// 20000 and top 30000 gives ": 20000-30000". With only one
										// valid bound, that bound is shown alone.
										if(null != Item.getRefineFilter().getSalaryBaseRate() && null != Item.getRefineFilter().getSalaryTopRate() && Utils.isValidString(Item.getRefineFilter().getSalaryTopRate()) && Utils.isValidString(Item.getRefineFilter().getSalaryBaseRate()))
											salaryText = salaryText+Item.getRefineFilter().getSalaryBaseRate()+"-"+ Item.getRefineFilter().getSalaryTopRate();
										else if(null != Item.getRefineFilter().getSalaryBaseRate() && Utils.isValidString(Item.getRefineFilter().getSalaryBaseRate())) 
											salaryText = salaryText + Item.getRefineFilter().getSalaryBaseRate();
										else if(null != Item.getRefineFilter().getSalaryTopRate() && Utils.isValidString(Item.getRefineFilter().getSalaryTopRate()))
											salaryText=salaryText + Item.getRefineFilter().getSalaryTopRate();
		
										Utils.addStringBefore(saveSearch, "\n", salaryText);
									}
								}
							}
							
							if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EDUCATION_LEVEL()) {
								if((null != Item.getRefineFilter().getEducationLevel()) && 
										Utils.isValidString(Item.getRefineFilter().getEducationLevel().getVacancyReferenceDisplayValue())) {
									String educationLevelText = activity.getResources().getString(R.string.refine_search_education_level_1) + " : " + Item.getRefineFilter().getEducationLevel().getVacancyReferenceDisplayValue();
									Utils.addStringBefore(saveSearch, "\n", educationLevelText);							
								}
							}
							
							//if radius is not null then it will be added to saved search item
							if(ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_RADIUS()){
								// Radius is shown only when it is non-empty, is not "0", and the
								// location has a valid formatted address.
								if(null != Item.getRefineFilter().getRadius())
								{
									if( Utils.isValidString (Item.getRefineFilter().getRadius()) && 
											!Item.getRefineFilter().getRadius().equals("0")) {
											if (null != Item.getRefineFilter().getLocation() && Utils.isValidString (Item.getRefineFilter().getLocation().getFormattedAddress())) {
												String radiusText = activity.getResources().getString(R.string.Radius) + " : "+Item.getRefineFilter().getRadius();
												Utils.addStringBefore(saveSearch, "\n", radiusText);
											}
									}
								}
							}
							//if experience criteria is not null then it will be added to saved search item
							if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EXPERIENCE()) {
							// A -1 in either bound skips the line. A bound of 10 shows as "10+",
							// so min 2 and max 10 gives "2 - 10+". When both bounds are 10 the
							// plus is dropped and the line reads "10 - 10".
							if(!( Item.getRefineFilter().getMaxExp() == -1 || Item.getRefineFilter().getMinExp() == -1)) {
								String maxRangeString =  String.valueOf(Item.getRefineFilter().getMaxExp());
								if (maxRangeString.equals("10")) {
									maxRangeString = "10+";
								}
								String minRangeString =  String.valueOf(Item.getRefineFilter().getMinExp());
								if (minRangeString.equals("10")) {
									minRangeString = "10+";
								}
								if (maxRangeString.equals("10+") && minRangeString.equals("10+")) {
									minRangeString = maxRangeString = "10";
								}
								String experienceRangeString = activity.getResources().getString(R.string.refine_search_experience) + " : "+
										minRangeString + " - " + maxRangeString;
								
								Utils.addStringBefore(saveSearch, "\n", experienceRangeString);
							}
							}
							// The detail text is shown only when more than one character was
							// built. An empty builder hides the view.
							if(saveSearch.toString().length() > 1){
								holder.detailTextView.setText(saveSearch.toString());
								holder.detailTextView.setVisibility(View.VISIBLE);
							}
							else
								holder.detailTextView.setVisibility(View.GONE);
						}
						else
							holder.detailTextView.setVisibility(View.GONE);
						
						if(null != holder.rightImageView) {
							holder.rightImageView.setVisibility(View.VISIBLE);
							holder.rightImageView.setBackgroundResource(R.drawable.selector_delete_icon_button);
							// The bean rides on the button's tag, so deleteSavedListItem can tell
							// from the clicked view which search it belongs to.
							holder.rightImageView.setTag(Item);
							holder.rightImageView.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									((SavedSearchActivity)activity).deleteSavedListItem(v);
								}
							});
						}
						if(null != holder.rightImageView2) {
							holder.rightImageView2.setVisibility(View.VISIBLE);
							holder.rightImageView2.setBackgroundResource(R.drawable.selector_edit_icon_button);
							holder.rightImageView2.setTag(Item);
							holder.rightImageView2.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// Opens the edit screen in modify mode. The bean is read from
									// the list by the captured position when the button is
									// clicked, not when the row is bound.
									Intent oIntent  = new Intent(activity, AddSavedSearchActivity.class);
									oIntent.putExtra("actionType", MidevioConstants.ACTION_MODIFY);
									oIntent.putExtra("refineSearchFilters", savedSearchListItems.get(position));
									activity.startActivity(oIntent);
									}									
							});
						}
					}
				}
			}
		}
		catch(Exception ex){
			Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
			
		}

		return convertView;
	}

}
