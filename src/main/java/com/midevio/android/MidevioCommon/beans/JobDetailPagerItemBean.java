/*
 * Wraps one VacancyBean with the detail objects loaded for it and a flag recording whether loading
 * finished. The vacancy is given to the constructor, while the JobDetailBean or VacancyDetailBean
 * and the flag are filled in later through setters.
 */
package com.midevio.android.MidevioCommon.beans;

public class JobDetailPagerItemBean {
	private VacancyBean vacancy = null;
	private JobDetailBean jobDetailBean = null;
	private VacancyDetailBean vacancyDetailBean = null;
	private boolean isFetchingDone = false;
	
	public JobDetailPagerItemBean(VacancyBean vacancyBean) {
		super();
		this.vacancy = vacancyBean;
	}

	
	public VacancyBean getVacancy() {
		return vacancy;
	}

	public void setVacancy(VacancyBean vacancy) {
		this.vacancy = vacancy;
	}

	public JobDetailBean getJobDetailBean() {
		return jobDetailBean;
	}

	public void setJobDetailBean(JobDetailBean jobDetailBean) {
		this.jobDetailBean = jobDetailBean;
	}

	public VacancyDetailBean getVacancyDetailBean() {
		return vacancyDetailBean;
	}

	public void setVacancyDetailBean(VacancyDetailBean vacancyDetailBean) {
		this.vacancyDetailBean = vacancyDetailBean;
	}

	public boolean isVacancyExist(){
		// True when either detail bean is set, whatever the fetching flag says; false only while
		// both are still null.
		return this.vacancyDetailBean != null || this.jobDetailBean != null; 
	}


	public boolean isFetchingDone() {
		return isFetchingDone;
	}


	public void setFetchingDone(boolean isFetchingDone) {
		this.isFetchingDone = isFetchingDone;
	}

}
