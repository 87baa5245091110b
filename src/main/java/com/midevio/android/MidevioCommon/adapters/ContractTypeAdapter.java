/*
 * Supplies list rows for a set of vacancy reference values, each row a CheckedTextView showing the
 * item's display value in bold. The constructor copies the given list, so later changes to the
 * caller's list do not reach the adapter.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class ContractTypeAdapter extends BaseAdapter {

	private ArrayList<VacancyReferenceBean>  dataList;
	private LayoutInflater layoutInflater;
	/**
	 * Shared across getView calls; it points at the row currently being filled.
	 */
	private CheckedTextView mAddressText;
	
	public ContractTypeAdapter(Context aContext,List<VacancyReferenceBean> list) {
		dataList = new ArrayList<VacancyReferenceBean>(list);
		layoutInflater = LayoutInflater.from(aContext);
	} 

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// New rows are inflated once and their text view is stored as the tag; recycled rows get
		// it back from the tag instead of searching again.
		if (convertView == null){
        	convertView =  layoutInflater.inflate(R.layout.alert_list_element, null);
				try {
					mAddressText=(CheckedTextView) convertView.findViewById(R.id.alert_list_item);
			    } catch (ClassCastException e) {
			    	Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
			    }
				
			convertView.setTag(mAddressText);
		} else {
			mAddressText=(CheckedTextView) convertView.getTag();
        }
		if(dataList.size() >= position){
			VacancyReferenceBean item=dataList.get(position);
			// Rows whose item is null or whose display value fails Utils.isValidString are
			// returned without setting text.
			if(item !=null && Utils.isValidString(item.getVacancyReferenceDisplayValue())){
				mAddressText.setText(item.getVacancyReferenceDisplayValue());
				mAddressText.setTypeface(Typeface.DEFAULT_BOLD); 
			}
		}
		return convertView;
	}
}
