/*
 * Feeds branch rows to a list view of BranchListActivity from one list of branch beans that
 * callers replace, extend or clear. Binding a row fills the inherited holder with the branch
 * title, a chevron and an address line whose part order comes from the configured contact detail
 * format. Binding the last row while the list view still has a footer asks the activity to load
 * more branches, so scrolling drives paging.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.BranchListActivity;
import com.midevio.android.MidevioCommon.beans.BranchBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;

/**
 * Adapter class for branch location result list
 */
public class BranchListAdapter extends MidevioBaseAdapter {

	/**
	 * Starts empty so getCount works before any result arrives, but setNewList may swap in the
	 * caller's own list object.
	 */
	private ArrayList<BranchBean> mBranchLocationDetailList = new ArrayList<BranchBean>();

	/**
	 * Branch list constructor
	 * @param activity - {@link BranchListActivity}
	 */
	public BranchListAdapter(BranchListActivity activity){
		super(activity);
	}


	/**
	 * set branch list result
	 * @param branchList - new {@link ArrayList<BranchBean>} to be set
	 */
	public void setNewList(ArrayList<BranchBean> branchList){
		if(branchList != null){
			// The reference is kept, not copied, so later addToList or clearList calls change the
			// caller's list too; a null argument leaves the current rows in place.
			mBranchLocationDetailList = branchList;
		}
	}


	/**
	 * add and set branch list result
	 * @param branchLocationDetailList - new {@link ArrayList<BranchBean>} to be add
	 */
	public void addToList(ArrayList<BranchBean> branchLocationDetailList){
		if(branchLocationDetailList != null){
			// Appends after the existing rows, which is how further pages join earlier ones.
			mBranchLocationDetailList.addAll(branchLocationDetailList);
		}
	}


	/**
	 * method to remove all items from {@link ListView}
	 */
	public void clearList(){
		if(mBranchLocationDetailList != null){
			mBranchLocationDetailList.clear();
		}
	}



	@Override
	public int getCount() {
		return mBranchLocationDetailList.size();
	}


	/**
	 *method to get {@link BranchBean} items from {@link ArrayList<BranchBean>} by position
	 */
	@Override
	public BranchBean getItem(int position) {
		// Returns null on an empty list instead of letting get throw; a position out of range on a
		// non-empty list still throws.
		return mBranchLocationDetailList != null && !mBranchLocationDetailList.isEmpty() ?  mBranchLocationDetailList.get(position) : null ;
	}


	/**
	 * method to get {@link ArrayList<BranchBean>}
	 */
	public ArrayList<BranchBean> getBranchLocationList(){
		// Returns the live backing list, so changes the caller makes show up in the adapter.
		return mBranchLocationDetailList;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row view stores the holder as its tag, and a recycled one hands its own holder
		// back, so the fields set below belong to the view being returned.
		if(convertView == null){
			convertView = getBaseAdapterView(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ItemHolder) convertView.getTag();

		}

		if(mBranchLocationDetailList.size()>= position){

			/*
			 * If the current position is the last position then load data from server to update adapter
			 */
			if(((BranchListActivity) activity).branchLocationListView.getFooterViewsCount()>0 && position==mBranchLocationDetailList.size()-1){
				((BranchListActivity) activity).startBranchLocationAsyncTask(false);

			}

			BranchBean listItem = mBranchLocationDetailList.get(position);

			if(listItem != null){
				holder.titleTextView.setText(listItem.getBranchTitle());
				holder.titleTextView.setVisibility(View.VISIBLE);
				holder.rightImageView.setImageResource(R.drawable.right_chevron);
				holder.rightImageView.setVisibility(View.VISIBLE);

				StringBuilder addressBuff = new StringBuilder();
				// Address construction differs as per the configuration
				if(Utils.isValidString(listItem.getBranchAddressLine1())){
					addressBuff.append(listItem.getBranchAddressLine1());
				}
				if(Utils.isValidString(listItem.getBranchAddressLine2())){
					Utils.addStringBefore(addressBuff, ", ", listItem.getBranchAddressLine2());
				}
				switch (ConfigFileData.getInstance().getConfigContactDetailFormat()){
				// Format 1 adds country, then the postal code with a dash separator, then city and
				// province or state.
				case 1:{
					if(Utils.isValidString(listItem.getBranchCountry())){
						Utils.addStringBefore(addressBuff, ", ", listItem.getBranchCountry());
					}
					if(Utils.isValidString(listItem.getBranchPostalOrZipCode())){
						Utils.addStringBefore(addressBuff, " - ", listItem.getBranchPostalOrZipCode());
					}
					if(Utils.isValidString(listItem.getBranchCity())){
						Utils.addStringBefore(addressBuff, ", ", listItem.getBranchCity());
					}
					if(Utils.isValidString(listItem.getBranchProvinceOrState())){
						Utils.addStringBefore(addressBuff, ", ", listItem.getBranchProvinceOrState());
					}
					break;
				}

				// Format 2 adds postal code, city, province or state and country, each with a
				// comma separator.
				case 2:{

					if(Utils.isValidString(listItem.getBranchPostalOrZipCode())){
						Utils.addStringBefore(addressBuff, ", ", listItem.getBranchPostalOrZipCode());
					}
					if(Utils.isValidString(listItem.getBranchCity())){
						Utils.addStringBefore(addressBuff, ", ", listItem.getBranchCity());
					}
					if(Utils.isValidString(listItem.getBranchProvinceOrState())){
						Utils.addStringBefore(addressBuff, ", ", listItem.getBranchProvinceOrState());
					}
					if(Utils.isValidString(listItem.getBranchCountry())){
						Utils.addStringBefore(addressBuff, ", ", listItem.getBranchCountry());
					}
					break;
				}

				// Any other format value adds city, province or state, country and then postal
				// code.
				default:{

					if(Utils.isValidString(listItem.getBranchCity())){
						Utils.addStringBefore(addressBuff, ", ", listItem.getBranchCity());
					}
					if(Utils.isValidString(listItem.getBranchProvinceOrState())){
						Utils.addStringBefore(addressBuff, ", ", listItem.getBranchProvinceOrState());
					}
					if(Utils.isValidString(listItem.getBranchCountry())){
						Utils.addStringBefore(addressBuff, ", ", listItem.getBranchCountry());
					}
					if(Utils.isValidString(listItem.getBranchPostalOrZipCode())){
						Utils.addStringBefore(addressBuff, ", ", listItem.getBranchPostalOrZipCode());
					}
					break;
				}

				}

				holder.detailTextView.setText(addressBuff.toString());
				holder.detailTextView.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
}
