/*
 * Presents several child adapters as one flat list, with a header row from the header adapter
 * before each section's rows. Every position-based method walks the sections in insertion order,
 * treating each as its item count plus one header, and subtracts that size until the position
 * lands inside a section. Sections added later change the positions of nothing before them.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class SeparatedListAdapter extends BaseAdapter {

	/**
	 * Insertion order fixes the on-screen section order and must match the header adapter's order,
	 * since getView indexes headers by section count.
	 */
	public final Map<String,Adapter> sectionItemList = new LinkedHashMap<String,Adapter>();
	public final ArrayAdapter<String> sectionHeadersAdapter; 
	
	public final static int TYPE_SECTION_HEADER = 0;
	
	
	public SeparatedListAdapter(Context context, int resource) {
		sectionHeadersAdapter = new ArrayAdapter<String>(context, resource);
	}
	
	public void addSection(String section, Adapter adapter) {
		sectionHeadersAdapter.add(section);
		sectionItemList.put(section, adapter);
		adapter.registerDataSetObserver(mDataSetObserver);
	}
	
	public void clear(){
		sectionHeadersAdapter.clear();
		sectionItemList.clear();
		notifyDataSetChanged();
		notifyDataSetInvalidated();
	}

	/**
	 * Example: sections of 2 and 3 items; position 4 skips the first (size 3), leaving 1, which is
	 * the second section's item 0.
	 */
	public Object getItem(int position) {
		for(Object section : this.sectionItemList.keySet()) {
			Adapter adapter = sectionItemList.get(section);
			int size = adapter.getCount() + 1;

			if(position == 0) return section;
			if(position < size) return adapter.getItem(position - 1);

			position -= size;
		}
		return null;
	}

	@Override
	public int getCount() {
		
		int total = 0;
		for(Adapter adapter : this.sectionItemList.values())
			total += adapter.getCount() + 1;
		return total;
		
	}

	@Override
	public int getViewTypeCount() {
				
		int total = 1;
		for(Adapter adapter : this.sectionItemList.values())
			total += adapter.getViewTypeCount();
		return total;		
	
	}

	public int getItemViewType (int position) {
		
		// Starts at 1 because 0 is reserved for headers; with a first section of 2 view types, the
		// second section's types begin at 3.
		int type = 1;
		for(Object section : this.sectionItemList.keySet()) {	
			Adapter adapter = sectionItemList.get(section);
			int size = adapter.getCount() + 1;
			
			if(position == 0) return TYPE_SECTION_HEADER;
			if(position < size) return type + adapter.getItemViewType(position - 1);
	
			position -= size;
			type += adapter.getViewTypeCount();
		}
			
		return -1;
	
	}
	
	@Override
	public boolean areAllItemsEnabled() {		
		return false;	
	}
	
	@Override
	public boolean isEnabled(int position) {		
		// Header rows cannot be clicked or selected.
		return (getItemViewType(position) != TYPE_SECTION_HEADER);	
	}
	
	@Override
	public boolean isEmpty() {
		return (getCount() == 0);
	}	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int sectionnum = 0;
		for (Object section : this.sectionItemList.keySet()) {
			Adapter adapter = sectionItemList.get(section);
			int size = adapter.getCount() + 1;
		
			if (position == 0) return sectionHeadersAdapter.getView(sectionnum, convertView, parent);
			if (position < size) return adapter.getView(position - 1, convertView, parent);
			
			position -= size;
			sectionnum++;
		}
		return null;
	
	}
	
	@Override
	public long getItemId(int position) {
		// Ids are flat positions, so they shift when sections change; hence hasStableIds returns
		// false.
		return position;
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	/**
	 * Shared by every child adapter, so any section's change makes the whole list recount its
	 * positions.
	 */
	private DataSetObserver mDataSetObserver = new DataSetObserver() {
		public void onChanged() {
			notifyDataSetChanged();
		}
	};	
	
	

}
