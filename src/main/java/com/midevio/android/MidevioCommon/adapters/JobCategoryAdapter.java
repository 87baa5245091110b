/*
 * Lists job categories as rows with a black title and a right chevron, built on the base adapter's
 * view and inherited holder. The adapter owns its own category list: setNewList copies elements
 * in, the other methods insert, append, remove or clear in place, and none of them notifies the
 * view.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.JobCategoryActivity;
import com.midevio.android.MidevioCommon.beans.JobCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class JobCategoryAdapter extends MidevioBaseAdapter {


    /**
     * Initialised here and never reassigned, so the null checks below always pass.
     */
    private ArrayList<JobCategoryBean> categoryList = new ArrayList<JobCategoryBean>();

    public JobCategoryAdapter(JobCategoryActivity activity) {
        super(activity);

    }

    public void setNewList(List<JobCategoryBean> categoryList) {
        // Elements are copied, so later changes to the caller's list don't reach this adapter; a
        // null argument keeps the current contents.
        if (categoryList != null){
            this.categoryList.clear();
            this.categoryList.addAll(categoryList);
        }
    }
    
    public void setCategoryAtLocation(JobCategoryBean category,int position){
    	if (categoryList != null){
    		// Inserts and shifts later items up; position must be from 0 to the current size, or
    		// add throws.
    		categoryList.add(position,category);
    	}
    }

    public void addListToCategoryList(ArrayList<JobCategoryBean> categoryList1){

        if (categoryList1 != null)
            categoryList.addAll(categoryList1);
    }

    public void removeCategoryAtLocation(int position){

        // Position must be below the size; later items shift down by one.
        if (categoryList != null && !categoryList.isEmpty())
            categoryList.remove(position);
    }

    public void clearList(){

        if (categoryList != null && !categoryList.isEmpty())
            categoryList.clear();

    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public JobCategoryBean getItem(int i) {
        return categoryList.get(i);
    }


    public ArrayList<JobCategoryBean> getCategoryList() {
        // The live list, so edits through it change what the adapter shows.
        return categoryList;
    }


    public View getView(int position, View item, ViewGroup parent) {
        // New rows are built by the base adapter and tagged with the holder; recycled rows restore
        // it, so the shared holder always matches this row.
        if (item == null) {
            item = getBaseAdapterView(item);
            holder.rightImageView.setVisibility(View.VISIBLE);
            holder.titleTextView.setVisibility(View.VISIBLE);
            item.setTag(holder);
        } else {
            holder = (ItemHolder) item.getTag();
        }

        if (categoryList != null) {
            JobCategoryBean bean = categoryList.get(position);

            if (bean != null) {
                if (holder.titleTextView != null) {
                    holder.titleTextView.setText(bean.getJobCategoryName());
                    // Color is set on every bind so recycled rows always show black titles.
                    holder.titleTextView.setTextColor(Color.BLACK);
                }

                if (holder.rightImageView != null) {
                    holder.rightImageView.setImageResource(R.drawable.right_chevron);
                }
            }
        }
        return item;
    }
}
