/*
 * Pairs a branch with its detail record for one pager page and tracks loading. isBranchExist
 * reports only whether a detail bean is set, while the fetching flag is set separately, so a
 * finished fetch with no detail can be told apart from one still pending.
 */
package com.midevio.android.MidevioCommon.beans;

public class BranchDetailPagerItemBean {
	
	private BranchBean branchBean = null;
	private BranchDetailBean branchDetailBean = null;
	private boolean isFetchingDone = false;
	
	public BranchDetailPagerItemBean(BranchBean locatonBean)
	{
		branchBean = locatonBean;		
	}
	
	public boolean isBranchExist()
	{
		return branchDetailBean != null;
	}
	
	public BranchBean getBranchLocationBean()
	{
		return branchBean;
	}

	public void setBranchLocationBean(BranchBean locationBean)
	{
		this.branchBean = locationBean;
	}
	
	public BranchDetailBean getBranchDetailBean()
	{
		return branchDetailBean;
	}

	public void setBranchDetailBean(BranchDetailBean branchDetailBean)
	{
		this.branchDetailBean = branchDetailBean;
	}

	public boolean isFetchingDone() 
	{
		return isFetchingDone;
	}

	public void setFetchingDone(boolean isFetchingDone) 
	{
		this.isFetchingDone = isFetchingDone;
	}	

}
