/*
 * Builds and fills the pages of a swipeable job detail screen. Each page is inflated from one
 * layout, its views go into a holder, and it is filled from either a vacancy detail bean or a job
 * detail bean, depending on the configured application type. The holder and the map address buffer
 * are single fields shared by all pages, so initPagerItemLayout must run before the populate
 * methods, which write into the page inflated last. Click handlers read the item at the activity's
 * current list position and launch map, mail, dialer, favorite and social share actions. Flags
 * from the configuration singleton decide which rows and share slots appear and what field order
 * addresses use.
 */
package com.midevio.android.MidevioCommon.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.activities.FacebookActivity;
import com.midevio.android.MidevioCommon.activities.FoursquareActivity;
import com.midevio.android.MidevioCommon.activities.JobDetailActivity;
import com.midevio.android.MidevioCommon.activities.LinkedinActivity;
import com.midevio.android.MidevioCommon.activities.ShareWebViewActivity;
import com.midevio.android.MidevioCommon.beans.DisplayAddressBean;
import com.midevio.android.MidevioCommon.beans.JobDetailBean;
import com.midevio.android.MidevioCommon.beans.JobDetailPagerItemBean;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.beans.VacancyDetailBean;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceBean;
import com.midevio.android.MidevioCommon.beans.VacancySocialNetworkBean;
import com.midevio.android.MidevioCommon.htmltextview.HtmlTextView;
import com.midevio.android.MidevioCommon.map.VacancyDetailMapActivity;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.XMLReader;

/**
 * 
 * @category Job Detail 
 * @Purpose::This adapter is use for handling different pages for Job detail Pager.
 *
 */
public class JobDetailPagerAdapter extends MidevioPagerBaseAdapter{
	
	/** This list holds all the items to show on job pager page. */
	private List<JobDetailPagerItemBean> pagerItemList = null;
	
	/**
	 * Views of the page most recently built by initPagerItemLayout. Each inflation replaces it, so
	 * populateUiWithJobDetailData, populateUiWithVacancyDetail, setFavorite and
	 * populateSocialShare act only on that newest page, never on a page built earlier.
	 */
	private ItemHolder pagerItemHolder;
	
	/** This instance holds the address to show in map screen. */
	private StringBuffer showAddressToMap = new StringBuffer(1);

	/**
	 * @Function::Public constructor of this adapter class.
	 * @param Passing activity object reference into base class
	 */
	public JobDetailPagerAdapter(JobDetailActivity activity,List<JobDetailPagerItemBean> data) {
		super(activity);
		// A null or empty list leaves pagerItemList null, and getCount reports that as zero pages
		// rather than failing.
		if(data != null && !data.isEmpty()){
			// The caller's list is kept by reference, not copied, so a later clearList empties
			// that same list object for the caller too.
			pagerItemList = data;
		}
		// layoutInflater is not declared in this class; it is only fetched from the activity here
		// when the base constructor has not already set it.
		if(layoutInflater == null)
			layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * @Function::Public method for clearing job list.
	 */
	public void clearList() {
		// Clears the list in place rather than dropping the reference, so getCount then returns
		// zero while the list object itself stays non-null.
		if(pagerItemList != null && !pagerItemList.isEmpty()){
			pagerItemList.clear();
		}
	}
	
	/**
	 * @Function::Public method for refreshing job list.
	 */
	public void setNewList(List<JobDetailPagerItemBean> data) {
		// Null or empty input is ignored and the previous list stays in use, so clearList is the
		// way to empty the pager from outside.
		if(data != null && !data.isEmpty()){
			pagerItemList = data;
		}
	}

	@Override
	public int getCount() {
		// A null list means no pages, matching the constructor that leaves the field null for
		// empty input.
		return pagerItemList != null ? pagerItemList.size() : 0;
	}
	
	@Override
	public Object instantiateItem(View collection, int position) {
		// Inflation must come first: it replaces pagerItemHolder, and the populate call below
		// writes into that new holder.
		View pagerItemview = initPagerItemLayout();
		if(pagerItemList.size() >= position){
			// The application type picks the source bean: vacancy apps fill the page from the
			// vacancy detail, every other type from the job detail bean.
			if(ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE){
				populateUiWithVacancyDetail(pagerItemList.get(position));
			}else{
				populateUiWithJobDetailData(pagerItemList.get(position));
			}
		}
        ((ViewPager) collection).addView(pagerItemview, 0);
        // The inflated page view is added at child index 0 of the pager and returned as the object
        // for this position.
        return pagerItemview;
	}

	/**
	 * @Purpose : This method creates view for pager listing item.
	 * @return view containing view from resource xml file
	 */
	protected View initPagerItemLayout() {
		// Inflated without a parent; instantiateItem attaches it to the pager afterwards.
		View pagerItem = layoutInflater.inflate(R.layout.job_detail_list_item, null);
		pagerItemHolder = new ItemHolder();

		pagerItemHolder.mScrollView = (ScrollView)pagerItem.findViewById(R.id.job_detail_scrollview);
		// Resets the outer scroll so a newly built page starts at its top.
		pagerItemHolder.mScrollView.scrollTo(0,0);
		pagerItemHolder.mDescriptionScrollView = (ScrollView)pagerItem.findViewById(R.id.job_detail_description_scrollview);
		pagerItemHolder.jobLocationRow = (TableRow)pagerItem.findViewById(R.id.JobLocationTableRow);
		pagerItemHolder.jobStatusRow = (TableRow)pagerItem.findViewById(R.id.JobStatusTableRow);
		pagerItemHolder.jobPayRow = (TableRow)pagerItem.findViewById(R.id.JobPayTableRow);
		pagerItemHolder.jobDateRow = (TableRow)pagerItem.findViewById(R.id.JobDateTableRow);
		pagerItemHolder.jobReferenceRow = (TableRow)pagerItem.findViewById(R.id.JobReferenceTableRow);
		pagerItemHolder.jobExperienceRow = (TableRow)pagerItem.findViewById(R.id.JobExperienceTableRow);
		pagerItemHolder.jobContractTypeRow = (TableRow)pagerItem.findViewById(R.id.JobContractTypeTableRow);
		pagerItemHolder.jobShiftRow = (TableRow)pagerItem.findViewById(R.id.JobShiftTableRow);
		pagerItemHolder.jobCategoryRow = (TableRow)pagerItem.findViewById(R.id.JobCategoryTableRow);
		pagerItemHolder.jobIndustryRow = (TableRow)pagerItem.findViewById(R.id.JobIndustryTableRow);
		pagerItemHolder.jobEducationLevelRow = (TableRow)pagerItem.findViewById(R.id.JobEducationLevelTableRow);
		pagerItemHolder.jobEndDateTableRow = (TableRow)pagerItem.findViewById(R.id.JobEndDateTableRow);
		pagerItemHolder.mJobTitleTextview = (TextView)pagerItem.findViewById(R.id.first_block_JobTitle_textview);
		pagerItemHolder.mJobStatusTextview = (TextView)pagerItem.findViewById(R.id.job_detail_status);
		pagerItemHolder.mJobReferenceIDTextview = (TextView)pagerItem.findViewById(R.id.job_detail_JobID);
		pagerItemHolder.mJobPayTextview = (TextView)pagerItem.findViewById(R.id.job_detail_pay);
		pagerItemHolder.mJobDateTextview = (TextView)pagerItem.findViewById(R.id.job_detail_date);
		pagerItemHolder.mJobExperienceTextview = (TextView)pagerItem.findViewById(R.id.job_detail_Experience);
		pagerItemHolder.mJobContractTypeTextview = (TextView)pagerItem.findViewById(R.id.job_detail_ContractType);
		pagerItemHolder.mJobShiftTextview = (TextView)pagerItem.findViewById(R.id.job_detail_Shift);
		pagerItemHolder.mJobCategoryTextview = (TextView)pagerItem.findViewById(R.id.job_detail_Category);
		pagerItemHolder.mJobIndustryTextview = (TextView)pagerItem.findViewById(R.id.job_detail_Industry);
		pagerItemHolder.mJobEducationLevelTextview = (TextView)pagerItem.findViewById(R.id.job_detail_EducationLevel);
		pagerItemHolder.mJobdetailEndDateTextView = (TextView)pagerItem.findViewById(R.id.job_detail_end_date);
		pagerItemHolder.mJobDescriptionTextview = (HtmlTextView)pagerItem.findViewById(R.id.job_Detail_Description_text_view);
		pagerItemHolder.mJobDetailSharelayout = (RelativeLayout)pagerItem.findViewById(R.id.job_Detail_Share_Linear_layout);
		// The share bar's border drawable is tinted with the configured background color before it
		// is set as the bar's background.
		GradientDrawable bgDrawable = (GradientDrawable)activity.getResources().getDrawable(R.drawable.job_detail_social_share_border);
		bgDrawable.setColor(ConfigFileData.getInstance().getConfigJobDetailShareBarBackgroundColor());
		pagerItemHolder.mJobDetailSharelayout.setBackgroundDrawable(bgDrawable);
		pagerItemHolder.mShareTableLayout = (TableLayout)pagerItem.findViewById(R.id.job_detail_share_table_layout);
		// Every child of every row in the share table is collected in order, row by row and left
		// to right, giving a flat list of share slots. With two rows of three icons the list holds
		// six slots, indexes 0 to 5, which populateSocialShare fills in that order. The list stays
		// null when the table has no rows.
		if(pagerItemHolder.mShareTableLayout.getChildCount() > 0){
			pagerItemHolder.mTablelayoutItemList = new ArrayList<ImageView>();
			for(int index=0;index<pagerItemHolder.mShareTableLayout.getChildCount();index++) {
				TableRow tRow = (TableRow)pagerItemHolder.mShareTableLayout.getChildAt(index);
				for(int cIndex=0;cIndex<tRow.getChildCount();cIndex++) {
					// Each child is looked up again by its id and cast to ImageView, so every cell
					// of the share table must be an ImageView carrying an id.
					pagerItemHolder.mTablelayoutItemList.add((ImageView) pagerItem.findViewById(tRow.getChildAt(cIndex).getId()));
				}
			}
		}
		
		pagerItemHolder.mFavoriteImageView = (ImageView)pagerItem.findViewById(R.id.job_detail_favorite_image_view);
		pagerItemHolder.mFavoriteImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the item at the activity's current position, not the position this page
				// was built for, so the toggle acts on the page currently on screen.
				JobDetailPagerItemBean object = pagerItemList.get(activity.globalListCurrentPosition);
				
				if(object != null && object.getVacancy() != null){
					// The favorite store decides the toggle direction, not the bean's flag. The
					// flag and the stored record change together, then the clicked icon switches
					// between its on and off drawables.
					if(MidevioContentProvider.isVacancyExistInFavourite(activity, object.getVacancy())){
						object.getVacancy().setFavoriteFlag(false);
						MidevioContentProvider.deleteFavoriteVacancy(activity, object.getVacancy());
						v.setBackgroundResource(R.drawable.favicon_off);
					}else{
						object.getVacancy().setFavoriteFlag(true);
						MidevioContentProvider.insertFavoriteVacancy(activity, object.getVacancy());
						v.setBackgroundResource(R.drawable.favicon_on);
					}
				}
				// The adapter refresh runs even when the item has no vacancy and nothing was
				// toggled.
				refreshAdapter();
			}
		});
		pagerItemHolder.mJobLocationTextview = (TextView)pagerItem.findViewById(R.id.job_detail_location);
		pagerItemHolder.mJobLocationTextview.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any failure while building the location or launching the map is logged and
				// otherwise ignored, so a tap never crashes the page.
				try{
					String temp = null;
					if(pagerItemList.get(activity.globalListCurrentPosition) != null){
						if(pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean() != null){
							// A vacancy detail takes priority over a job detail. The location uses
							// the same configurable field order as the location row, and the
							// detail title becomes the map marker title. A vacancy detail without
							// an address throws inside getVacancyLocationDetail and ends in the
							// catch below.
							temp = getVacancyLocationDetail(pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean());
							sendAddresstoMap(temp, pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getTitle());
						}else if(pagerItemList.get(activity.globalListCurrentPosition).getJobDetailBean() != null){
							temp = getJobLocationDetail(pagerItemList.get(activity.globalListCurrentPosition).getJobDetailBean());
							sendAddresstoMap(temp, pagerItemList.get(activity.globalListCurrentPosition).getJobDetailBean().getJobTitle());
						}
					}
							
				}catch(Exception e){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
				}
			}
		});
		pagerItemHolder.mContactAdressTextview = (TextView)pagerItem.findViewById(R.id.job_detail_Contact_Detail_adress);
		pagerItemHolder.mContactAdressTextview.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the map with the contact address built by setAddress, not the job location
				// used by the location row.
				setAddress(pagerItemList.get(activity.globalListCurrentPosition));
			}
		});
		pagerItemHolder.mContactEmailTextview = (TextView)pagerItem.findViewById(R.id.job_detail_Contact_Detail_email_id);
		pagerItemHolder.mContactEmailTextview.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					String temp = null;
					if(pagerItemList.get(activity.globalListCurrentPosition) != null){
						// Email source order: the first branch contact, then the vacancy's own
						// contact when the contact email flag is on, then the job detail contact
						// email. The first branch contact's email is taken even when blank; the
						// validity check below then stops the chooser from opening.
						if(pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean() != null && 
							pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getBranchContactList() != null &&
							!pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getBranchContactList().isEmpty() &&
							pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getBranchContactList().get(0) != null){
							
							temp = pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getBranchContactList().get(0).getEmail();
						}else if(pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean() != null && 
								 pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getContact() != null &&
								 pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getContact().getEmail() != null){
							// With the contact email flag off, temp stays null here and no chooser
							// opens, even though an email exists.
							if(ConfigFileData.getInstance().isConfigJobContactEmail() && Utils.isValidString(pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getContact().getEmail())){
								temp = pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getContact().getEmail().trim();
							}
						}else if(pagerItemList.get(activity.globalListCurrentPosition).getJobDetailBean() != null){
							// The job detail email is trimmed directly, so this path expects a
							// non-null job contact email.
							temp = pagerItemList.get(activity.globalListCurrentPosition).getJobDetailBean().getJobContactEmail().trim();
						}
					}
					// Nothing opens unless an address was found. An analytics event records the
					// address, then a plain text send intent with empty CC and subject goes
					// through a chooser with an empty title.
					if(Utils.isValidString(temp)){
						Utils.sendGoogleAnalyticsTrackEvent(activity, "Contact Tracking", "Send mail", "Mail ID: "+temp, null);
						Intent emailIntent = new Intent(Intent.ACTION_SEND);
						emailIntent.setType("text/plain");
						emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {temp});
						emailIntent.putExtra(Intent.EXTRA_CC, new String[] {""});
					    emailIntent.putExtra(Intent.EXTRA_SUBJECT, ""); 
						activity.startActivity(Intent.createChooser(emailIntent, "")); 
					}
				}catch( Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
				}
			}
		});
		pagerItemHolder.mContactPhoneTextview = (TextView)pagerItem.findViewById(R.id.job_detail_Contact_Detail_phone);
		pagerItemHolder.mContactPhoneTextview.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					String temp = null;
					if(pagerItemList.get(activity.globalListCurrentPosition) != null){
						// Phone source order mirrors the email handler: first branch contact, then
						// the vacancy contact when the phone flag is on, then the job detail
						// phone.
						if(pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean() != null &&
							pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getBranchContactList() != null &&
							!pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getBranchContactList().isEmpty() &&
							pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getBranchContactList().get(0) != null){
							temp = pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getBranchContactList().get(0).getPhone();
						}else if(pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean() != null && 
								pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getContact() != null &&
								pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getContact().getPhone() != null){
							if(ConfigFileData.getInstance().isConfigJobContactPhone() && Utils.isValidString(pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getContact().getPhone())){

								// A phone made of ten zeros is treated as no number and leaves
								// temp null.
								if(!"0000000000".equals(pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getContact().getPhone()))
								temp = pagerItemList.get(activity.globalListCurrentPosition).getVacancyDetailBean().getContact().getPhone().trim();
							}
						}else if(pagerItemList.get(activity.globalListCurrentPosition).getJobDetailBean() != null){
							temp = pagerItemList.get(activity.globalListCurrentPosition).getJobDetailBean().getJobContactPhone().trim();
						}
					}
					// The ten-zero value is rejected again here because the branch contact and job
					// detail phones skip the earlier check.
					if(Utils.isValidString(temp) && !"0000000000".equals(temp)){
						// Dots are stripped before dialing, so 12.34.56 becomes 123456.
						temp = temp.replace(".", "");
						Utils.sendGoogleAnalyticsTrackEvent(activity, "Contact Tracking", "Dial phone number", "Phone Number : "+temp, null);
						// ACTION_DIAL opens the dialer with the number filled in; the user still
						// has to place the call.
						Intent callIntent = new Intent(Intent.ACTION_DIAL);
						callIntent.setData(Uri.parse("tel:"+temp));
						activity.startActivity(callIntent);
					}
				}catch(Exception e){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
				}
			}
		});
		
     // Handicap icon
        pagerItemHolder.mHandicapMidevio = (ImageView)pagerItem.findViewById(R.id.handicap_midevio);
        // Only switches the icon on; with the flag off, the visibility set in the layout file
        // stays.
        if(ConfigFileData.getInstance().isConfigBoolHandicapImage()){
        	pagerItemHolder.mHandicapMidevio.setVisibility(View.VISIBLE);
        }

        pagerItemHolder.noRecordFoundLayout = (RelativeLayout)pagerItem.findViewById(R.id.pager_no_result_Layout);
        pagerItemHolder.noRecordFoundText = (TextView)pagerItem.findViewById(R.id.no_Record_Detail_text);
        // The no-result text view may be absent from the layout, hence the null check before
        // setting its text.
        if (pagerItemHolder.noRecordFoundText != null) {
        	pagerItemHolder.noRecordFoundText.setText(R.string.Job_Listings_NoResults_Description);
		}
        pagerItemHolder.progressLayout= (RelativeLayout)pagerItem.findViewById(R.id.pager_progress_bar_layout);
		
		// Each detail row is only made visible when its config flag is on; otherwise the layout's
		// visibility stays. The populate methods later hide rows whose value is empty, so a row
		// stays on screen only when both the flag and the data allow it.
		if(ConfigFileData.getInstance().isConfigJobLocation()){
			pagerItemHolder.jobLocationRow.setVisibility(View.VISIBLE);
		}
		if(ConfigFileData.getInstance().isConfigJobStatus()){
			pagerItemHolder.jobStatusRow.setVisibility(View.VISIBLE);
		}
		if(ConfigFileData.getInstance().isConfigJobPay()){
			pagerItemHolder.jobPayRow.setVisibility(View.VISIBLE);
		}
		if(ConfigFileData.getInstance().isConfigJobDate()){
			pagerItemHolder.jobDateRow.setVisibility(View.VISIBLE);
		}
		if(ConfigFileData.getInstance().isCONFIG_END_JOB_DATE()){
			pagerItemHolder.jobEndDateTableRow.setVisibility(View.VISIBLE);
		}
		if(ConfigFileData.getInstance().isConfigJobReference()){
			pagerItemHolder.jobReferenceRow.setVisibility(View.VISIBLE);
		}
		if(ConfigFileData.getInstance().isConfigJobExperience()){
			pagerItemHolder.jobExperienceRow.setVisibility(View.VISIBLE);
		}
		if(ConfigFileData.getInstance().isConfigContractTypeFlag()){
			pagerItemHolder.jobContractTypeRow.setVisibility(View.VISIBLE);
		}
		if(ConfigFileData.getInstance().isConfigJobShift()){
			pagerItemHolder.jobShiftRow.setVisibility(View.VISIBLE);
		}
		if(ConfigFileData.getInstance().isConfigjobCategory()){
			pagerItemHolder.jobCategoryRow.setVisibility(View.VISIBLE);
		}
		if(ConfigFileData.getInstance().isConfigJobIndustry()){
			pagerItemHolder.jobIndustryRow.setVisibility(View.VISIBLE);
		}
		if(ConfigFileData.getInstance().isConfigJobEducationLevel()){
			pagerItemHolder.jobEducationLevelRow.setVisibility(View.VISIBLE);
		}
		// Email and phone views follow the same rule: the config flag shows them here, and the
		// populate methods hide them again when no usable value exists.
		if(ConfigFileData.getInstance().isConfigJobContactEmail()){
			pagerItemHolder.mContactEmailTextview.setVisibility(View.VISIBLE);
		}
		if(ConfigFileData.getInstance().isConfigJobContactPhone()){
			pagerItemHolder.mContactPhoneTextview.setVisibility(View.VISIBLE);
		}
		return(pagerItem);
	}

	/**
	 * @Purpose : This method populates the job detail data in item to show on pager.
	 * @param Job item bean. 
	 */
	protected void populateUiWithJobDetailData(JobDetailPagerItemBean pagerItem) {
		
		// Nothing happens for a null item. Otherwise the favorite icon is set first, even when the
		// detail bean has not arrived yet.
		if(pagerItem != null){
			JobDetailBean jobDetailObject = pagerItem.getJobDetailBean();
			setFavorite(pagerItem.getVacancy());
			if(jobDetailObject != null){
				// Share slots are bound to this job detail; the vacancy is passed along only for
				// analytics events and the mail subject.
				populateSocialShare(jobDetailObject, null,pagerItem.getVacancy());
				
				((JobDetailActivity)activity).setApplyButtonVisibility();

				// The share link is stored once: only when none is stored yet, and only the part
				// up to and including the last '='. A URI ending in '?id=42' stores the prefix
				// ending in '?id='. A URI without '=' stores an empty string, because lastIndexOf
				// gives -1 and the cut falls at 0.
				String temp = jobDetailObject.getJobURI();
				if(Utils.isValidString(temp) && Utils.getJobShareLinkFromPreference(activity) == null){
					temp = temp.substring(0, temp.lastIndexOf("=")+1);
					Utils.saveJobShareLinkToPreference(activity, temp);
				}
				// The literal N/A from the data is swapped for the localized Global_NA string. The
				// title is trimmed without a null check, so this path expects a non-null title.
				if(jobDetailObject.getJobTitle().trim().equalsIgnoreCase("N/A")){
					pagerItemHolder.mJobTitleTextview.setText(R.string.Global_NA);
				}else{
					pagerItemHolder.mJobTitleTextview.setText(jobDetailObject.getJobTitle().trim());
				}
				
				// Pattern for the rows below: a valid value is trimmed and shown, otherwise the
				// whole row is hidden.
				if(Utils.isValidString(jobDetailObject.getJobStatus())){
					pagerItemHolder.mJobStatusTextview.setText(jobDetailObject.getJobStatus().trim());
				}else{
					pagerItemHolder.jobStatusRow.setVisibility(View.GONE);
				}
				
				if(Utils.isValidString(jobDetailObject.getJobIDReference())){
					pagerItemHolder.mJobReferenceIDTextview.setText(jobDetailObject.getJobIDReference().trim());
				}else{
					pagerItemHolder.jobReferenceRow.setVisibility(View.GONE);
				}
				
				if(Utils.isValidString(jobDetailObject.getJobPay())){
					pagerItemHolder.mJobPayTextview.setText(jobDetailObject.getJobPay().trim());
				}else{
					pagerItemHolder.jobPayRow.setVisibility(View.GONE);
				}
				
				if(Utils.isValidString(jobDetailObject.getJobExperience())){
					pagerItemHolder.mJobExperienceTextview.setText(jobDetailObject.getJobExperience().trim());
				}else{
					pagerItemHolder.jobExperienceRow.setVisibility(View.GONE);
				}
				
				if(Utils.isValidString(jobDetailObject.getJobContractType())){
					pagerItemHolder.mJobContractTypeTextview.setText(jobDetailObject.getJobContractType().trim());
				}else{
					pagerItemHolder.jobContractTypeRow.setVisibility(View.GONE);
				}
				
				if(Utils.isValidString(jobDetailObject.getJobShift())){
					pagerItemHolder.mJobShiftTextview.setText(jobDetailObject.getJobShift().trim());
				}else{
					pagerItemHolder.jobShiftRow.setVisibility(View.GONE);
				}
				
				// Dates are shown exactly as received, without trimming or parsing; the try block
				// only logs an exception from setText and keeps filling the page.
				if(Utils.isValidString(jobDetailObject.getJobDate())){
					try{
						pagerItemHolder.mJobDateTextview.setText(jobDetailObject.getJobDate());
					}catch(Exception e){
						Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
					}
				}else{
					pagerItemHolder.jobDateRow.setVisibility(View.GONE);
				}
				
				if(Utils.isValidString(jobDetailObject.getJobEndDate())){
					try{
						pagerItemHolder.mJobdetailEndDateTextView.setText(jobDetailObject.getJobEndDate());
					}catch(Exception e){
						Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
					}
				}else{
					pagerItemHolder.jobEndDateTableRow.setVisibility(View.GONE);
				}
				
				if(Utils.isValidString(jobDetailObject.getJobCategory())){
					pagerItemHolder.mJobCategoryTextview.setText(jobDetailObject.getJobCategory().trim());
				}else{
					pagerItemHolder.jobCategoryRow.setVisibility(View.GONE);
				}
				
				if(Utils.isValidString(jobDetailObject.getJobIndustry())){
					pagerItemHolder.mJobIndustryTextview.setText(jobDetailObject.getJobIndustry().trim());
				}else{
					pagerItemHolder.jobIndustryRow.setVisibility(View.GONE);
				}
				
				if(Utils.isValidString(jobDetailObject.getJobEducationLevel())){
					pagerItemHolder.mJobEducationLevelTextview.setText(jobDetailObject.getJobEducationLevel().trim());
				}else{
					pagerItemHolder.jobEducationLevelRow.setVisibility(View.GONE);
				}
				
				// The location string can carry a dangling separator, so one leading or one
				// trailing ", " is cut, never both. A buffer of "Main St, " becomes "Main St".
				temp = getJobLocationDetail(jobDetailObject);
				
				if(!Utils.isValidString(temp)){
					pagerItemHolder.jobLocationRow.setVisibility(View.GONE);
				}else if(temp.startsWith(", ")){
					pagerItemHolder.mJobLocationTextview.setText(temp.substring(2));
				}else if(temp.endsWith(", ")){
					pagerItemHolder.mJobLocationTextview.setText(temp.subSequence(0, temp.length()-2));
				}else{
					pagerItemHolder.mJobLocationTextview.setText(temp);
				}
				
				// addressBuff holds the multi-line text shown in the contact address view.
				// showAddressToMap is reset here and collects the same parts, each followed by ",
				// ", which setAddress later uses as a fallback marker title.
				StringBuilder addressBuff = new StringBuilder(1);
				showAddressToMap = new StringBuffer(1);
				
				if(Utils.isValidString(jobDetailObject.getJobContactFirstName())){
					addressBuff.append(jobDetailObject.getJobContactFirstName().trim()+" ");
				}else{
					addressBuff.append("");
				}
				if(Utils.isValidString(jobDetailObject.getJobContactLastName())){
					addressBuff.append(jobDetailObject.getJobContactLastName().trim());
				}
				// The branch name is added only when the config flag asks for it, and placed after
				// the contact name via Utils.addStringBefore with a newline.
				if(ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_BRANCH_NAME_ON_JOB_DETAIL_SCREEN()){
					if(Utils.isValidString(jobDetailObject.getJobContactBranchName())){
						Utils.addStringBefore(addressBuff, "\n", jobDetailObject.getJobContactBranchName().trim());
					}
				}
				if(Utils.isValidString(jobDetailObject.getJobContactAddressLine1())){
					Utils.addStringBefore(addressBuff, "\n", jobDetailObject.getJobContactAddressLine1().trim());
					showAddressToMap.append(jobDetailObject.getJobContactAddressLine1().trim()+", ");
				}
				if(Utils.isValidString(jobDetailObject.getJobContactAddressLine2())){
					Utils.addStringBefore(addressBuff, ", ", jobDetailObject.getJobContactAddressLine2().trim());
					showAddressToMap.append(jobDetailObject.getJobContactAddressLine2().trim()+", ");
				}
				
				// The config value picks the field order. 1 puts the country, a dash, then postal
				// code, city and state. 2 puts postal code, city, state, then country. Any other
				// value puts city, state, country, then postal code.
				switch(ConfigFileData.getInstance().getConfigContactDetailFormat()){
				case 1:
					if(Utils.isValidString(jobDetailObject.getJobContactCountry())){
						Utils.addStringBefore(addressBuff, "\n", jobDetailObject.getJobContactCountry().trim());
						addressBuff.append(" - ");
						showAddressToMap.append(jobDetailObject.getJobContactCountry().trim()+", ");
					}else{
						// Without a country, a newline is still appended so the postal code starts
						// on its own line.
						addressBuff.append("\n");
					}
					if(Utils.isValidString(jobDetailObject.getJobContactPostalOrZipCode())){
						addressBuff.append(jobDetailObject.getJobContactPostalOrZipCode().trim());
						showAddressToMap.append(jobDetailObject.getJobContactPostalOrZipCode().trim()+", ");
					}
					if(Utils.isValidString(jobDetailObject.getJobContactCity())){
						Utils.addStringBefore(addressBuff, ", ", jobDetailObject.getJobContactCity().trim());
						showAddressToMap.append(jobDetailObject.getJobContactCity().trim()+", ");
					}
					if(Utils.isValidString(jobDetailObject.getJobContactProvinceOrState())){
						Utils.addStringBefore(addressBuff, ", ", jobDetailObject.getJobContactProvinceOrState().trim());
						showAddressToMap.append(jobDetailObject.getJobContactProvinceOrState().trim()+", ");
					}
				 	break;
				case 2:
					if(Utils.isValidString(jobDetailObject.getJobContactPostalOrZipCode())){
						Utils.addStringBefore(addressBuff, "\n", jobDetailObject.getJobContactPostalOrZipCode().trim());
						showAddressToMap.append(jobDetailObject.getJobContactPostalOrZipCode().trim()+", ");
					}
					if(Utils.isValidString(jobDetailObject.getJobContactCity())){
						Utils.addStringBefore(addressBuff, "\n", jobDetailObject.getJobContactCity().trim());
						showAddressToMap.append(jobDetailObject.getJobContactCity().trim()+", ");
					}
					if(Utils.isValidString(jobDetailObject.getJobContactProvinceOrState())){
						Utils.addStringBefore(addressBuff, ", ", jobDetailObject.getJobContactProvinceOrState().trim());
						showAddressToMap.append(jobDetailObject.getJobContactProvinceOrState().trim()+", ");
					}
					if(Utils.isValidString(jobDetailObject.getJobContactCountry())){
						Utils.addStringBefore(addressBuff, "\n", jobDetailObject.getJobContactCountry().trim());
						showAddressToMap.append(jobDetailObject.getJobContactCountry().trim()+", ");
					}
					break;
				default:
					if(Utils.isValidString(jobDetailObject.getJobContactCity())){
						Utils.addStringBefore(addressBuff, "\n", jobDetailObject.getJobContactCity().trim());
						showAddressToMap.append(jobDetailObject.getJobContactCity().trim()+", ");
					}
					if(Utils.isValidString(jobDetailObject.getJobContactProvinceOrState())){
						Utils.addStringBefore(addressBuff, ", ", jobDetailObject.getJobContactProvinceOrState().trim());
						showAddressToMap.append(jobDetailObject.getJobContactProvinceOrState().trim()+", ");
					}
					if(Utils.isValidString(jobDetailObject.getJobContactCountry())){
						Utils.addStringBefore(addressBuff, "\n", jobDetailObject.getJobContactCountry().trim());
						showAddressToMap.append(jobDetailObject.getJobContactCountry().trim()+", ");
					}
					if(Utils.isValidString(jobDetailObject.getJobContactPostalOrZipCode())){
						Utils.addStringBefore(addressBuff, ", ", jobDetailObject.getJobContactPostalOrZipCode().trim());
						showAddressToMap.append(jobDetailObject.getJobContactPostalOrZipCode().trim()+", ");
					}
				}
				// Trimmed before the emptiness test. In format 1 with every field empty, the
				// buffer holds only the newline appended above; trimming makes it empty, so the
				// view is hidden.
				if(addressBuff.toString().trim().equals("")){
					pagerItemHolder.mContactAdressTextview.setVisibility(View.GONE);
				}else{
					pagerItemHolder.mContactAdressTextview.setText(addressBuff.toString().trim());
				}
				
				// Email and phone need both their config flag and a valid value; otherwise they
				// are emptied and hidden, which also feeds the N/A check below.
				if(ConfigFileData.getInstance().isConfigJobContactEmail() && Utils.isValidString(jobDetailObject.getJobContactEmail())) {
					pagerItemHolder.mContactEmailTextview.setText(jobDetailObject.getJobContactEmail().trim());
				}else{
					pagerItemHolder.mContactEmailTextview.setText("");
					pagerItemHolder.mContactEmailTextview.setVisibility(View.GONE);
				}
				
				// A phone of ten zeros counts as absent, and dots are removed for display.
				if(ConfigFileData.getInstance().isConfigJobContactPhone() && Utils.isValidString(jobDetailObject.getJobContactPhone()) && !"0000000000".equals(jobDetailObject.getJobContactPhone())){
					String str1=jobDetailObject.getJobContactPhone().trim().replace(".", "");
					pagerItemHolder.mContactPhoneTextview.setText(str1);
				}else{
					pagerItemHolder.mContactPhoneTextview.setText("");
					pagerItemHolder.mContactPhoneTextview.setVisibility(View.GONE);
				}
				
				//If all contact details are hidden, show N/A in place of the contact address.
				if( pagerItemHolder.mContactAdressTextview.getVisibility()==View.GONE && pagerItemHolder.mContactEmailTextview.getVisibility()==View.GONE && pagerItemHolder.mContactPhoneTextview.getVisibility()==View.GONE ){
					// The placeholder is drawn as plain dark gray text at normal weight, whatever
					// the layout's styling of the address view.
					pagerItemHolder.mContactAdressTextview.setText(R.string.Global_NA);
					pagerItemHolder.mContactAdressTextview.setVisibility(View.VISIBLE);
					pagerItemHolder.mContactAdressTextview.setTextColor(activity.getResources().getColor(R.color.Dark_Gray));
					pagerItemHolder.mContactAdressTextview.setTypeface(null, Typeface.NORMAL);
				}
				try{
					// A null description throws on trim and lands in the catch, which shows N/A. A
					// description that formats to an empty string leaves the view's existing
					// content.
					temp = getFormattedHtml(jobDetailObject.getJobDescription().trim());
					if(Utils.isValidString(temp)){
						
						pagerItemHolder.mJobDescriptionTextview.setHtmlFromString(temp, true);
							
					}
				}catch (Exception e) {
					pagerItemHolder.mJobDescriptionTextview.setHtmlFromString(activity.getResources().getString(R.string.Global_NA) , true);
				}

				// Loaded state: content and description visible, spinner and no-result panel
				// hidden.
				pagerItemHolder.progressLayout.setVisibility(View.GONE);
				pagerItemHolder.mScrollView.setVisibility(View.VISIBLE);
			    pagerItemHolder.mDescriptionScrollView.setVisibility(View.VISIBLE);

				pagerItemHolder.noRecordFoundLayout.setVisibility(View.GONE);
			}else if(!pagerItem.isVacancyExist() && pagerItem.isFetchingDone()){
				pagerItemHolder.progressLayout.setVisibility(View.GONE);
				pagerItemHolder.mScrollView.setVisibility(View.GONE);
				pagerItemHolder.mDescriptionScrollView.setVisibility(View.GONE);
				pagerItemHolder.noRecordFoundLayout.setVisibility(View.VISIBLE);
			}else{
				pagerItemHolder.progressLayout.setVisibility(View.VISIBLE);
				pagerItemHolder.mScrollView.setVisibility(View.GONE);
				pagerItemHolder.mDescriptionScrollView.setVisibility(View.GONE);
				pagerItemHolder.noRecordFoundLayout.setVisibility(View.GONE);
			}
		
		}
	}
	
	/**
	 * @Purpose : This method helps to generate and return the job location string from job detail bean object.
	 */
	private String getJobLocationDetail(JobDetailBean jobDetailObject) {
		// Returns null for a null bean, else a one-line location. Address lines are appended, each
		// with a trailing ", ". The remaining parts follow the same format switch as the contact
		// address and are joined through Utils.addStringBefore with ", ".
		if(jobDetailObject != null){
			StringBuilder tempBuff = new StringBuilder();
			
			if(Utils.isValidString(jobDetailObject.getJobAddressLine1())){
				tempBuff.append((jobDetailObject.getJobAddressLine1().trim()+", "));
			}
			if(Utils.isValidString(jobDetailObject.getJobAddressLine2())){
				tempBuff.append((jobDetailObject.getJobAddressLine2().trim()+", "));
			}
			switch(ConfigFileData.getInstance().getConfigContactDetailFormat()){
			case 1:
				// In format 1 the country carries " - " so the postal code is appended right after
				// it.
				if(Utils.isValidString(jobDetailObject.getJobCountry())){
					tempBuff.append(jobDetailObject.getJobCountry().trim()+" - ");
				}else{
					tempBuff.append("");
				}
				if(Utils.isValidString(jobDetailObject.getJobPostalOrZipCode())){
					tempBuff.append(jobDetailObject.getJobPostalOrZipCode().trim());
				}
				if(Utils.isValidString(jobDetailObject.getJobCity())){
					Utils.addStringBefore(tempBuff, ", ", jobDetailObject.getJobCity().trim());
				}
				if(Utils.isValidString(jobDetailObject.getJobProvinceOrState())){
					Utils.addStringBefore(tempBuff, ", ", jobDetailObject.getJobProvinceOrState().trim());
				}
			 	break;
			case 2:
				// In format 2 the postal code is appended directly after whatever the address
				// lines left, including their trailing separator.
				if(Utils.isValidString(jobDetailObject.getJobPostalOrZipCode())){
					tempBuff.append(jobDetailObject.getJobPostalOrZipCode().trim());
				}
				if(Utils.isValidString(jobDetailObject.getJobCity())){
					Utils.addStringBefore(tempBuff, ", ", jobDetailObject.getJobCity().trim());
				}
				if(Utils.isValidString(jobDetailObject.getJobProvinceOrState())){
					Utils.addStringBefore(tempBuff, ", ", jobDetailObject.getJobProvinceOrState().trim());
				}
				if(Utils.isValidString(jobDetailObject.getJobCountry())){
					Utils.addStringBefore(tempBuff, ", ", jobDetailObject.getJobCountry().trim());
				}
				break;
			default:
				if(Utils.isValidString(jobDetailObject.getJobCity())){
					Utils.addStringBefore(tempBuff, ", ", jobDetailObject.getJobCity().trim());
				}
				if(Utils.isValidString(jobDetailObject.getJobProvinceOrState())){
					Utils.addStringBefore(tempBuff, ", ", jobDetailObject.getJobProvinceOrState().trim());
				}
				if(Utils.isValidString(jobDetailObject.getJobCountry())){
					Utils.addStringBefore(tempBuff, ", ", jobDetailObject.getJobCountry().trim());
				}
				if(Utils.isValidString(jobDetailObject.getJobPostalOrZipCode())){
					Utils.addStringBefore(tempBuff, ", ", jobDetailObject.getJobPostalOrZipCode().trim());
				}
			}
			
			return tempBuff.toString();
		}else{
			return null;
		}
	}
	
	/**
	 * @Purpose : This method populates the vacancy detail data in item to show on pager.
	 * @param Job item bean. 
	 */
	protected void populateUiWithVacancyDetail(JobDetailPagerItemBean pagerItem) {
		
		if(pagerItem != null){
			VacancyDetailBean vacancyDetailObject = pagerItem.getVacancyDetailBean();
			// Share slots are bound before the null check, so they are set up while the detail is
			// still loading; their listeners then find no detail bean and add no link extras.
			populateSocialShare(null, vacancyDetailObject,pagerItem.getVacancy());
			setFavorite(pagerItem.getVacancy());
			if(vacancyDetailObject != null){
				
				((JobDetailActivity)activity).setApplyButtonVisibility();

				// Same single store of the share link as the job path, cut after the last '=' of
				// the apply base URI.
				String temp = vacancyDetailObject.getApplyBaseURI();
				if(Utils.isValidString(temp) && Utils.getJobShareLinkFromPreference(activity) == null){
					temp = temp.substring(0, temp.lastIndexOf("=")+1);
					Utils.saveJobShareLinkToPreference(activity, temp);
				}
				if(Utils.isValidString(vacancyDetailObject.getTitle())){
					pagerItemHolder.mJobTitleTextview.setText(vacancyDetailObject.getTitle().trim());
				}else{
					pagerItemHolder.mJobTitleTextview.setText(R.string.Global_NA);
				}
				
				// Status and reference number are shown untrimmed, unlike the job path.
				if(Utils.isValidString(vacancyDetailObject.getVancancyStatus())){
					pagerItemHolder.mJobStatusTextview.setText(vacancyDetailObject.getVancancyStatus());
				}else{
					pagerItemHolder.jobStatusRow.setVisibility(View.GONE);
				}
				
				if(Utils.isValidString(vacancyDetailObject.getReferenceNumber())){
					pagerItemHolder.mJobReferenceIDTextview.setText(vacancyDetailObject.getReferenceNumber());
				}else{
					pagerItemHolder.jobReferenceRow.setVisibility(View.GONE);
				}
				
				// Salary text is the currency plus a space, then the base rate, with the top rate
				// added through Utils.addStringBefore using " - ". Without a base rate the row is
				// hidden even when a currency or top rate exists.
				StringBuilder salary = new StringBuilder(1);
				
				if(Utils.isValidString(vacancyDetailObject.getSalaryDetailCurrency())){
					salary.append(vacancyDetailObject.getSalaryDetailCurrency()+" ");
				}
				if(Utils.isValidString(vacancyDetailObject.getSalaryDetailBaseRate())){
					if(Utils.isValidString(vacancyDetailObject.getSalaryDetailTopRate())){
						salary.append(vacancyDetailObject.getSalaryDetailBaseRate());
						Utils.addStringBefore(salary, " - ", vacancyDetailObject.getSalaryDetailTopRate());
					}else{
						salary.append(vacancyDetailObject.getSalaryDetailBaseRate());
					}
					
					pagerItemHolder.mJobPayTextview.setText(salary.toString());
				}else{
					pagerItemHolder.jobPayRow.setVisibility(View.GONE);
				}
				
				if(Utils.isValidString(vacancyDetailObject.getYearsOfExperience())){
					pagerItemHolder.mJobExperienceTextview.setText(vacancyDetailObject.getYearsOfExperience());
				}else{
					pagerItemHolder.jobExperienceRow.setVisibility(View.GONE);
				}
				
				if(Utils.isValidString(vacancyDetailObject.getContractTypeName())){
					pagerItemHolder.mJobContractTypeTextview.setText(vacancyDetailObject.getContractTypeName());
				}else{
					pagerItemHolder.jobContractTypeRow.setVisibility(View.GONE);
				}
				
				if(Utils.isValidString(vacancyDetailObject.getShiftName())){
					pagerItemHolder.mJobShiftTextview.setText(vacancyDetailObject.getShiftName());
				}else{
					pagerItemHolder.jobShiftRow.setVisibility(View.GONE);
				}
				
				// An exception in the date row is logged and the remaining fields still fill.
				try{
					if(Utils.isValidString(vacancyDetailObject.getPostingStartDate())){
						pagerItemHolder.mJobDateTextview.setText(vacancyDetailObject.getPostingStartDate());
					}else{
						pagerItemHolder.jobDateRow.setVisibility(View.GONE);
					}
				}catch(Exception e){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
				}

				//Posting end date of the vacancy
				try{	
					// Both branches set the same end date text; a missing end date hides the row.
					if(Utils.isValidString(vacancyDetailObject.getPostingEndDate())){
						if(Utils.isValidString(vacancyDetailObject.getPostingEndDate())){
							pagerItemHolder.mJobdetailEndDateTextView.setText(vacancyDetailObject.getPostingEndDate());
						}else{
							pagerItemHolder.mJobdetailEndDateTextView.setText(vacancyDetailObject.getPostingEndDate());
						}
					}
					else{
					    pagerItemHolder.jobEndDateTableRow.setVisibility(View.GONE);
					}
				 }catch(Exception e){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
				 }

				// Category display values are joined with ", " and null entries are skipped. A
				// list holding only nulls still keeps the row visible with empty text.
				if(vacancyDetailObject.getCategoryList() != null && !vacancyDetailObject.getCategoryList().isEmpty()){
					StringBuilder categoryString = new StringBuilder();
					for(int index=0; index<vacancyDetailObject.getCategoryList().size(); index++){
						VacancyReferenceBean vancancyReference = vacancyDetailObject.getCategoryList().get(index);
						if(vancancyReference != null){
							Utils.addStringBefore(categoryString, ", ", vancancyReference.getVacancyReferenceDisplayValue());
						}
					}
					pagerItemHolder.mJobCategoryTextview.setText(categoryString.toString());
				}else{
					pagerItemHolder.jobCategoryRow.setVisibility(View.GONE);
				}
				
				if(Utils.isValidString(vacancyDetailObject.getIndustryName())){
					pagerItemHolder.mJobIndustryTextview.setText(vacancyDetailObject.getIndustryName());
				}else{
					pagerItemHolder.jobIndustryRow.setVisibility(View.GONE);
				}
				
				// Education levels are plain strings joined the same way.
				if(vacancyDetailObject.getEducationLevelList() != null && !vacancyDetailObject.getEducationLevelList().isEmpty()){
					StringBuilder educationString = new StringBuilder(1);
					for(int index=0; index<vacancyDetailObject.getEducationLevelList().size(); index++){
						Utils.addStringBefore(educationString, ", ", vacancyDetailObject.getEducationLevelList().get(index));
					}
					pagerItemHolder.mJobEducationLevelTextview.setText(educationString.toString());
				}else{
					pagerItemHolder.jobEducationLevelRow.setVisibility(View.GONE);
				}
				
				// The location row is only touched when an address object exists; otherwise its
				// configured visibility stays.
				if(vacancyDetailObject.getAddress() != null){
					temp = getVacancyLocationDetail(vacancyDetailObject);
					if(!Utils.isValidString(temp)){
						pagerItemHolder.jobLocationRow.setVisibility(View.GONE);
					}else if(temp.startsWith(", ")){
						pagerItemHolder.mJobLocationTextview.setText(temp.substring(2));
					}else if(temp.endsWith(", ")){
						pagerItemHolder.mJobLocationTextview.setText(temp.subSequence(0, temp.length()-2));
					}else{
						pagerItemHolder.mJobLocationTextview.setText(temp);
					}
				}
				
				// The whole contact block, including the email and phone views, is skipped without
				// a contact object; their configured visibility then stays.
				if(vacancyDetailObject.getContact() != null){
					StringBuilder addressBuff = new StringBuilder();
					
					showAddressToMap = new StringBuffer(1);
					
					// The first branch contact's name starts the address text, when present.
					if(vacancyDetailObject.getBranchContactList() != null && !vacancyDetailObject.getBranchContactList().isEmpty() && vacancyDetailObject.getBranchContactList().get(0) != null){
						if(Utils.isValidString(vacancyDetailObject.getBranchContactList().get(0).getFirstName())){
							addressBuff.append(vacancyDetailObject.getBranchContactList().get(0).getFirstName()+" ");
						}else{
							addressBuff.append("");
						}
						if(Utils.isValidString(vacancyDetailObject.getBranchContactList().get(0).getLastName())){
							addressBuff.append(vacancyDetailObject.getBranchContactList().get(0).getLastName());
						}
					}
					
					if(ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_BRANCH_NAME_ON_JOB_DETAIL_SCREEN()){
						if(Utils.isValidString(vacancyDetailObject.getBranchName())){
							Utils.addStringBefore(addressBuff, "\n", vacancyDetailObject.getBranchName());
						}
					}
					
					DisplayAddressBean branchAddress = vacancyDetailObject.getBranchAddress();
					
					// Without a branch address, the address view keeps whatever
					// initPagerItemLayout left.
					if(branchAddress != null){
						if(Utils.isValidString(branchAddress.getAddressLine1())){
							Utils.addStringBefore(addressBuff, "\n", branchAddress.getAddressLine1());
							showAddressToMap.append(branchAddress.getAddressLine1()+", ");
						}
						if(Utils.isValidString(branchAddress.getAddressLine2())){
							Utils.addStringBefore(addressBuff, ", ", branchAddress.getAddressLine2());
							showAddressToMap.append(branchAddress.getAddressLine2()+", ");
						}
						// Unlike the job path, a third address line is also included.
						if(Utils.isValidString(branchAddress.getAddressLine3())){
							Utils.addStringBefore(addressBuff, ", ", branchAddress.getAddressLine3());
							showAddressToMap.append(branchAddress.getAddressLine3()+", ");
						}
					
						switch(ConfigFileData.getInstance().getConfigContactDetailFormat()){
						case 1:
							if(Utils.isValidString(branchAddress.getCountry())){
								Utils.addStringBefore(addressBuff, "\n", branchAddress.getCountry());
								addressBuff.append(" - ");
								showAddressToMap.append(branchAddress.getCountry()+", ");
							}else{
								addressBuff.append("\n");
							}
							if(Utils.isValidString(branchAddress.getPostalOrZipCode())){
								addressBuff.append(branchAddress.getPostalOrZipCode());
								showAddressToMap.append(branchAddress.getPostalOrZipCode()+", ");
							}
							if(Utils.isValidString(branchAddress.getCity())){
								Utils.addStringBefore(addressBuff, ", ", branchAddress.getCity());
								showAddressToMap.append(branchAddress.getCity()+", ");
							}
							if(Utils.isValidString(branchAddress.getProvinceOrState())){
								Utils.addStringBefore(addressBuff, ", ", branchAddress.getProvinceOrState());
								showAddressToMap.append(branchAddress.getProvinceOrState()+", ");
							}
						 	break;
						case 2:
							if(Utils.isValidString(branchAddress.getPostalOrZipCode())){
								Utils.addStringBefore(addressBuff, "\n", branchAddress.getPostalOrZipCode());
								showAddressToMap.append(branchAddress.getPostalOrZipCode()+", ");
							}
							if(Utils.isValidString(branchAddress.getCity())){
								Utils.addStringBefore(addressBuff, "\n", branchAddress.getCity());
								showAddressToMap.append(branchAddress.getCity()+", ");
							}
							if(Utils.isValidString(branchAddress.getProvinceOrState())){
								Utils.addStringBefore(addressBuff, ", ", branchAddress.getProvinceOrState());
								showAddressToMap.append(branchAddress.getProvinceOrState()+", ");
							}
							if(Utils.isValidString(branchAddress.getCountry())){
								Utils.addStringBefore(addressBuff, "\n", branchAddress.getCountry());
								showAddressToMap.append(branchAddress.getCountry()+", ");
							}
							break;
						default:
							if(Utils.isValidString(branchAddress.getCity())){
								Utils.addStringBefore(addressBuff, "\n", branchAddress.getCity());
								showAddressToMap.append(branchAddress.getCity()+", ");
							}
							if(Utils.isValidString(branchAddress.getProvinceOrState())){
								Utils.addStringBefore(addressBuff, ", ", branchAddress.getProvinceOrState());
								showAddressToMap.append(branchAddress.getProvinceOrState()+", ");
							}
							if(Utils.isValidString(branchAddress.getCountry())){
								Utils.addStringBefore(addressBuff, "\n", branchAddress.getCountry());
								showAddressToMap.append(branchAddress.getCountry()+", ");
							}
							if(Utils.isValidString(branchAddress.getPostalOrZipCode())){
								Utils.addStringBefore(addressBuff, ", ", branchAddress.getPostalOrZipCode());
								showAddressToMap.append(branchAddress.getPostalOrZipCode()+", ");
							}
						}
					
						// Not trimmed here, unlike the job path: any non-empty text, such as a
						// lone newline from format 1, keeps the view visible.
						if(addressBuff.toString().equals("")){
							pagerItemHolder.mContactAdressTextview.setVisibility(View.GONE);
						}else{
							pagerItemHolder.mContactAdressTextview.setText(addressBuff.toString());
						}
					}
					// With a first branch contact, its email is used, then the vacancy contact
					// email. No config flag is checked on this path.
					if(vacancyDetailObject.getBranchContactList() != null && !vacancyDetailObject.getBranchContactList().isEmpty() && vacancyDetailObject.getBranchContactList().get(0) != null){
						if(Utils.isValidString(vacancyDetailObject.getBranchContactList().get(0).getEmail())){
							pagerItemHolder.mContactEmailTextview.setText(vacancyDetailObject.getBranchContactList().get(0).getEmail());
						}else if(vacancyDetailObject.getContact() != null) {
							if(Utils.isValidString(vacancyDetailObject.getContact().getEmail())){
								pagerItemHolder.mContactEmailTextview.setText(vacancyDetailObject.getContact().getEmail());
							}else{
								pagerItemHolder.mContactEmailTextview.setVisibility(View.GONE);
							}
						} else {
							pagerItemHolder.mContactEmailTextview.setVisibility(View.GONE);
						}

						// Branch phone first, then the contact phone as fallback, which also
						// rejects a value of "0". The fallback reads getContact() directly; the
						// enclosing check made it non-null.
						if(Utils.isValidString(vacancyDetailObject.getBranchContactList().get(0).getPhone()) && !"0000000000".equals(vacancyDetailObject.getBranchContactList().get(0).getPhone())){
							pagerItemHolder.mContactPhoneTextview.setText(vacancyDetailObject.getBranchContactList().get(0).getPhone().replace(".", ""));
						}else{
							if(Utils.isValidString(vacancyDetailObject.getContact().getPhone()) && !"0000000000".equals(vacancyDetailObject.getContact().getPhone()) && !vacancyDetailObject.getContact().getPhone().equals("0")){
								pagerItemHolder.mContactPhoneTextview.setText(vacancyDetailObject.getContact().getPhone().replace(".", ""));
								pagerItemHolder.mContactPhoneTextview.setVisibility(View.VISIBLE);
							}else{
								pagerItemHolder.mContactPhoneTextview.setVisibility(View.GONE);
							}
						}
					}else{
						// Without a branch contact, email and phone depend on their config flags
						// as well as on valid values.
						if(vacancyDetailObject.getContact() != null) {
							if(ConfigFileData.getInstance().isConfigJobContactEmail() && Utils.isValidString(vacancyDetailObject.getContact().getEmail())){
								pagerItemHolder.mContactEmailTextview.setText(vacancyDetailObject.getContact().getEmail());
							}else{
								pagerItemHolder.mContactEmailTextview.setVisibility(View.GONE);
							}

							if(ConfigFileData.getInstance().isConfigJobContactPhone() && Utils.isValidString(vacancyDetailObject.getContact().getPhone()) && !"0000000000".equals(vacancyDetailObject.getContact().getPhone())){
								pagerItemHolder.mContactPhoneTextview.setText(vacancyDetailObject.getContact().getPhone().replace(".", ""));
								pagerItemHolder.mContactPhoneTextview.setVisibility(View.VISIBLE);
							}else{
								pagerItemHolder.mContactPhoneTextview.setVisibility(View.GONE);
							}
						} else {
							pagerItemHolder.mContactEmailTextview.setVisibility(View.GONE);
							pagerItemHolder.mContactPhoneTextview.setVisibility(View.GONE);
						}
					}
				}
				//If all contact details are hidden, show N/A in place of the contact address.
				if( pagerItemHolder.mContactAdressTextview.getVisibility()==View.GONE && pagerItemHolder.mContactEmailTextview.getVisibility()==View.GONE && pagerItemHolder.mContactPhoneTextview.getVisibility()==View.GONE ){
					// Same placeholder as the job path, shown when address, email and phone are
					// all hidden.
					pagerItemHolder.mContactAdressTextview.setText(R.string.Global_NA);
					pagerItemHolder.mContactAdressTextview.setVisibility(View.VISIBLE);
					pagerItemHolder.mContactAdressTextview.setTextColor(activity.getResources().getColor(R.color.Dark_Gray));
					pagerItemHolder.mContactAdressTextview.setTypeface(null, Typeface.NORMAL);
				}
				try{
					// A null description throws on trim and shows N/A through the catch.
					temp = getFormattedHtml(vacancyDetailObject.getDescription().trim());
					if(Utils.isValidString(temp)){
						pagerItemHolder.mJobDescriptionTextview.setHtmlFromString(temp, true);
							
					}
				}catch (Exception e) {
					pagerItemHolder.mJobDescriptionTextview.setHtmlFromString(activity.getResources().getString(R.string.Global_NA) , true);
				}

				// Loaded state, with the same three page states as the job path below.
				pagerItemHolder.progressLayout.setVisibility(View.GONE);
				pagerItemHolder.mScrollView.setVisibility(View.VISIBLE);
			    pagerItemHolder.mDescriptionScrollView.setVisibility(View.VISIBLE);

				pagerItemHolder.noRecordFoundLayout.setVisibility(View.GONE);

			}else if(!pagerItem.isVacancyExist() && pagerItem.isFetchingDone()){
				pagerItemHolder.progressLayout.setVisibility(View.GONE);
				pagerItemHolder.mScrollView.setVisibility(View.GONE);
			    pagerItemHolder.mDescriptionScrollView.setVisibility(View.GONE);
				pagerItemHolder.noRecordFoundLayout.setVisibility(View.VISIBLE);
			}else{
				pagerItemHolder.progressLayout.setVisibility(View.VISIBLE);
				pagerItemHolder.mScrollView.setVisibility(View.GONE);
			    pagerItemHolder.mDescriptionScrollView.setVisibility(View.GONE);
				pagerItemHolder.noRecordFoundLayout.setVisibility(View.GONE);
			}
			try{
				// In vacancy apps, a status that parses to the integer 0 hides the activity's
				// title right button. A non-numeric status throws NumberFormatException, which is
				// logged.
				if(ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE && vacancyDetailObject != null
						&& Utils.isValidString(vacancyDetailObject.getVancancyStatus()) && Integer.parseInt(vacancyDetailObject.getVancancyStatus()) == 0){
					activity.getTitleRightButton().setVisibility(View.GONE);
				}
			}catch (Exception e) {
				Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
			}
		}
	}
	
	/**
	 * @Purpose : This method helps to generate and return the job location string from vacancy detail bean object.
	 */
	private String getVacancyLocationDetail(VacancyDetailBean vacancyDetailObject) {

		// Expects a non-null getAddress(); every field is read from it. Address lines are joined
		// with ", " through Utils.addStringBefore, then the configured format orders the remaining
		// parts.
		StringBuilder tempBuff = new StringBuilder();

		if(Utils.isValidString(vacancyDetailObject.getAddress().getAddressLine1())){
			tempBuff.append(vacancyDetailObject.getAddress().getAddressLine1());
		}
		if(Utils.isValidString(vacancyDetailObject.getAddress().getAddressLine2())){
			Utils.addStringBefore(tempBuff, ", ", vacancyDetailObject.getAddress().getAddressLine2());
		}
		if(Utils.isValidString(vacancyDetailObject.getAddress().getAddressLine3())){
			Utils.addStringBefore(tempBuff, ", ", vacancyDetailObject.getAddress().getAddressLine3());
		}
		
		switch(ConfigFileData.getInstance().getConfigContactDetailFormat()){
		case 1:
			if(Utils.isValidString(vacancyDetailObject.getAddress().getCountry())){
				// Format 1 adds the country with " - " attached, and the postal code is appended
				// straight after it with no separator.
				Utils.addStringBefore(tempBuff, ", ", vacancyDetailObject.getAddress().getCountry()+" - ");
			}else{
				tempBuff.append("");
			}
			if(Utils.isValidString(vacancyDetailObject.getAddress().getPostalOrZipCode())){
				tempBuff.append(vacancyDetailObject.getAddress().getPostalOrZipCode());
			}
			if(Utils.isValidString(vacancyDetailObject.getAddress().getCity())){
				Utils.addStringBefore(tempBuff, ", ", vacancyDetailObject.getAddress().getCity());
			}
			if(Utils.isValidString(vacancyDetailObject.getAddress().getProvinceOrState())){
				Utils.addStringBefore(tempBuff, ", ", vacancyDetailObject.getAddress().getProvinceOrState());
			}
		 	break;
		case 2:
			if(Utils.isValidString(vacancyDetailObject.getAddress().getPostalOrZipCode())){
				tempBuff.append(vacancyDetailObject.getAddress().getPostalOrZipCode());
			}
			if(Utils.isValidString(vacancyDetailObject.getAddress().getCity())){
				Utils.addStringBefore(tempBuff, ", ", vacancyDetailObject.getAddress().getCity());
			}
			if(Utils.isValidString(vacancyDetailObject.getAddress().getProvinceOrState())){
				Utils.addStringBefore(tempBuff, ", ", vacancyDetailObject.getAddress().getProvinceOrState());
			}
			if(Utils.isValidString(vacancyDetailObject.getAddress().getCountry())){
				Utils.addStringBefore(tempBuff, ", ", vacancyDetailObject.getAddress().getCountry());
			}
			break;
		default:
			if(Utils.isValidString(vacancyDetailObject.getAddress().getCity())){
				Utils.addStringBefore(tempBuff, ", ", vacancyDetailObject.getAddress().getCity());
			}
			if(Utils.isValidString(vacancyDetailObject.getAddress().getProvinceOrState())){
				Utils.addStringBefore(tempBuff, ", ", vacancyDetailObject.getAddress().getProvinceOrState());
			}
			if(Utils.isValidString(vacancyDetailObject.getAddress().getCountry())){
				Utils.addStringBefore(tempBuff, ", ", vacancyDetailObject.getAddress().getCountry());
			}
			if(Utils.isValidString(vacancyDetailObject.getAddress().getPostalOrZipCode())){
				Utils.addStringBefore(tempBuff, ", ", vacancyDetailObject.getAddress().getPostalOrZipCode());
			}
		}
		return tempBuff.toString();
	}

	
	 /**
	  * @Function::<pre> This method sends the address to show on map screen.
	  * @param Address 
	  * @param Marker Title
	  </pre>
	  * @return boolean true if address is valid. 
	  */
	public boolean sendAddresstoMap(String keyword,String title){
		
		// Both the location and the title must be valid; otherwise nothing launches and false is
		// returned. The map screen receives the calling class name, a screen title, the location
		// to mark and the marker title as extras.
		if(Utils.isValidString(keyword) && Utils.isValidString(title)){
			Intent mapIntent = new Intent(activity, VacancyDetailMapActivity.class);
			mapIntent.putExtra("callingActivity",JobDetailActivity.class.getName());
			mapIntent.putExtra("ScreenTitle", activity.getString(R.string.Job_Details_Map_View));
			mapIntent.putExtra("MarkerLocation", keyword);
			mapIntent.putExtra("MarkerTitle", title);
			activity.startActivity(mapIntent);
			return true;
		}else{
			return false;

		}
	}

	/**
	 * @Function::<pre> This method builds the contact address and sends it to the map screen.
	 * @param JobDetailPagerItemBean Bean 
	 </pre>
	 */
	private void setAddress(JobDetailPagerItemBean object) {
		JobDetailBean jobDetailBean = null;
		VacancyDetailBean vacancyDetailBean = null;
		
		if(object != null){
			// A vacancy detail takes priority over a job detail, so at most one of the two locals
			// is set.
			if(object.getVacancyDetailBean() != null )
			vacancyDetailBean = object.getVacancyDetailBean();
		  else if(object.getJobDetailBean() != null)
			jobDetailBean = object.getJobDetailBean();
		}
		if(jobDetailBean != null){
			StringBuilder addressBuilder = new StringBuilder();
			// The address here ignores the configured format: lines, city, state and country in
			// fixed order, without postal code.
			if(Utils.isValidString(jobDetailBean.getJobContactAddressLine1())){
				addressBuilder.append(jobDetailBean.getJobContactAddressLine1().trim());
			}
			if(Utils.isValidString(jobDetailBean.getJobContactAddressLine2())){
				Utils.addStringBefore(addressBuilder, ", ", jobDetailBean.getJobContactAddressLine2().trim());
			}
			if(Utils.isValidString(jobDetailBean.getJobContactCity())){
				Utils.addStringBefore(addressBuilder, ", ", jobDetailBean.getJobContactCity().trim());
			}
			if(Utils.isValidString(jobDetailBean.getJobContactProvinceOrState())){
				Utils.addStringBefore(addressBuilder, ", ", jobDetailBean.getJobContactProvinceOrState().trim());
			}
			if(Utils.isValidString(jobDetailBean.getJobContactCountry())){
				Utils.addStringBefore(addressBuilder, ", ", jobDetailBean.getJobContactCountry().trim());			
			}
			
			String tempAddress = addressBuilder.toString();
			// toString never returns null, so this check always passes; an empty address is
			// stopped by sendAddresstoMap instead.
			if(tempAddress != null){
				// Marker title priority: branch name, then contact first and last name, then
				// showAddressToMap, then the address itself. showAddressToMap holds whatever the
				// most recently populated page wrote into it.
				if(Utils.isValidString(jobDetailBean.getJobContactBranchName())){
					sendAddresstoMap(tempAddress, jobDetailBean.getJobContactBranchName().trim());
				}else{
					StringBuilder name = new StringBuilder(1);
					
					if(Utils.isValidString(jobDetailBean.getJobContactFirstName())){
						name.append(jobDetailBean.getJobContactFirstName());
					}
					if(Utils.isValidString(jobDetailBean.getJobContactLastName())){
						Utils.addStringBefore(name, " ", jobDetailBean.getJobContactLastName());
					}
					if(Utils.isValidString(name.toString())){
						sendAddresstoMap(tempAddress, name.toString());
					}else if(Utils.isValidString(showAddressToMap.toString())){
						sendAddresstoMap(tempAddress, showAddressToMap.toString());
					}else{
						sendAddresstoMap(tempAddress, tempAddress);
					}
				}
			}
		}else if(vacancyDetailBean != null && vacancyDetailBean.getBranchAddress() != null){
			StringBuilder addressBuilder = new StringBuilder();
			if(Utils.isValidString(vacancyDetailBean.getBranchAddress().getAddressLine1())){
				addressBuilder.append(vacancyDetailBean.getBranchAddress().getAddressLine1());
			}
			if(Utils.isValidString(vacancyDetailBean.getBranchAddress().getAddressLine2())){
				Utils.addStringBefore(addressBuilder, ", ", vacancyDetailBean.getBranchAddress().getAddressLine2());
			}
			if(Utils.isValidString(vacancyDetailBean.getBranchAddress().getCity())){
				Utils.addStringBefore(addressBuilder, ", ", vacancyDetailBean.getBranchAddress().getCity());
			}
			if(Utils.isValidString(vacancyDetailBean.getBranchAddress().getProvinceOrState())){
				Utils.addStringBefore(addressBuilder, ", ", vacancyDetailBean.getBranchAddress().getProvinceOrState());
			}
			if(Utils.isValidString(vacancyDetailBean.getBranchAddress().getCountry())){
				Utils.addStringBefore(addressBuilder, ", ", vacancyDetailBean.getBranchAddress().getCountry());			
			}
			
			String tempAddress = addressBuilder.toString();
			if(tempAddress != null){
				if(Utils.isValidString(vacancyDetailBean.getBranchName())){
					sendAddresstoMap(tempAddress, vacancyDetailBean.getBranchName());
				}else{
					StringBuilder name = new StringBuilder(1);
					
					// getContact() is read directly, so this path expects a non-null contact
					// whenever no branch name is set.
					if(Utils.isValidString(vacancyDetailBean.getContact().getFirstName())){
						name.append(vacancyDetailBean.getContact().getFirstName());
					}
					if(Utils.isValidString(vacancyDetailBean.getContact().getLastName())){
						Utils.addStringBefore(name, " ", vacancyDetailBean.getContact().getLastName());
					}
					if(Utils.isValidString(name.toString())){
						sendAddresstoMap(tempAddress, name.toString());
					}else if(Utils.isValidString(showAddressToMap.toString())){
						sendAddresstoMap(tempAddress, showAddressToMap.toString());
					}else{
						sendAddresstoMap(tempAddress, tempAddress);
					}
				}
			}
		}
	}

	/**
		 * @Purpose To get the Job location from the vacancy or job detail object 
		 * @param object of VacancyDetailBean/JobDetailBean
		 * @return The job location of the VacancyDetailBean/JobDetailBean 
		 */
	public String getEmailBodyJobLocation(Object object) {
	    
		// Returns null for null input and an empty string for any object that is neither bean
		// type. Parts go city, state, postal code, country, joined with ", ". The vacancy branch
		// expects a non-null address.
		String temp = null;
		
	    if(object != null ){
	    	StringBuilder jobLocation = new StringBuilder();
	    	
	    	if(object instanceof VacancyDetailBean){
	    		
	    		VacancyDetailBean vacancyDetailBean = (VacancyDetailBean)object;
	    		
	    		if(Utils.isValidString(vacancyDetailBean.getAddress().getCity())){
	    			jobLocation.append(vacancyDetailBean.getAddress().getCity());
	    		}
	    		
	    		if(Utils.isValidString(vacancyDetailBean.getAddress().getProvinceOrState())){
	    			Utils.addStringBefore(jobLocation, ", ", vacancyDetailBean.getAddress().getProvinceOrState());
	    		}
	    		
	    		if(Utils.isValidString(vacancyDetailBean.getAddress().getPostalOrZipCode())){
	    			Utils.addStringBefore(jobLocation, ", ", vacancyDetailBean.getAddress().getPostalOrZipCode());
	    		}
	    		
	    		if(Utils.isValidString(vacancyDetailBean.getAddress().getCountry())){
	    			Utils.addStringBefore(jobLocation, ", ", vacancyDetailBean.getAddress().getCountry());
	    		}
	    	
	    	}else if(object instanceof JobDetailBean){
	    		JobDetailBean jobDetailBean = (JobDetailBean)object;
	    		
	    		if(Utils.isValidString(jobDetailBean.getJobCity())){
	    			jobLocation.append(jobDetailBean.getJobCity());
	    		}
	    		
	    		if(Utils.isValidString(jobDetailBean.getJobProvinceOrState())){
	    			Utils.addStringBefore(jobLocation, ", ", jobDetailBean.getJobProvinceOrState());
	    		}
	    		
	    		if(Utils.isValidString(jobDetailBean.getJobPostalOrZipCode())){
	    			Utils.addStringBefore(jobLocation, ", ", jobDetailBean.getJobPostalOrZipCode());
	    		}
	    		
	    		if(Utils.isValidString(jobDetailBean.getJobCountry())){
	    			Utils.addStringBefore(jobLocation, ", ", jobDetailBean.getJobCountry());
	    		}
	    	}
	    	temp	= jobLocation.toString();
	    }
		return temp;
	 }
	/**
	 * @Purpose::To show the favorite state of the vacancy in UI
	 * @param VacancyBean
	 */
	public void setFavorite(VacancyBean vacancy){
		// Checks the favorite store, not the bean's flag, and updates the icon of the most
		// recently inflated page. A null vacancy leaves the icon as inflated.
		if(vacancy != null){
			if(MidevioContentProvider.isVacancyExistInFavourite(activity,vacancy)){
    			pagerItemHolder.mFavoriteImageView.setBackgroundResource(R.drawable.favicon_on);
    		}else{
    			pagerItemHolder.mFavoriteImageView.setBackgroundResource(R.drawable.favicon_off);
    		}
		}
	}
	/**
	 * @Purpose::To populate social share value in Application
	 * @param JobDetailBean/VacancyDetailBean
	 */
	protected void populateSocialShare(final JobDetailBean jobDetailObj,final VacancyDetailBean vacancyDetailObj,final VacancyBean vacancy) {
		
		// Needs both share slots in the layout and a non-empty configured network list; otherwise
		// every slot keeps its layout state.
		if(pagerItemHolder.mTablelayoutItemList != null && !pagerItemHolder.mTablelayoutItemList.isEmpty() && ConfigFileData.getInstance().getVacancyShareNetworkList() != null && !ConfigFileData.getInstance().getVacancyShareNetworkList().isEmpty()){
			// j is the next free slot while index walks the config list. Only non-null, named,
			// enabled entries take a slot: for an enabled, a disabled and an enabled entry, slots
			// 0 and 1 get the first and third. The loop stops when either list runs out, so extra
			// networks get no slot.
			int j = 0;
			for(int index=0;index<ConfigFileData.getInstance().getVacancyShareNetworkList().size() && j<pagerItemHolder.mTablelayoutItemList.size();index++){
				final VacancySocialNetworkBean vacancySocialNetworkBean = ConfigFileData.getInstance().getVacancyShareNetworkList().get(index);
				if(vacancySocialNetworkBean != null && vacancySocialNetworkBean.getSocialName() != null && vacancySocialNetworkBean.isEnable()){
					// The slot is shown before its name is matched, so an enabled entry whose name
					// matches none below still takes a visible slot but gets no icon or listener.
					pagerItemHolder.mTablelayoutItemList.get(j).setVisibility(View.VISIBLE);
					// Names are compared after trimming and case-sensitively.
					if(vacancySocialNetworkBean.getSocialName().trim().equals("Facebook")){
						pagerItemHolder.mTablelayoutItemList.get(j).setBackgroundResource(R.drawable.selector_share_facebook);
						pagerItemHolder.mTablelayoutItemList.get(j).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Each listener picks the vacancy detail in vacancy apps and the
								// job detail otherwise, both captured when the page was populated.
								analyticsTracker("FaceBook Sharing", vacancy);
								Intent facebookIntent=new Intent(activity,FacebookActivity.class);
								facebookIntent.putExtra("webHeader", activity.getString(R.string.Job_Details_Share_Facebook));
								if(ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE && vacancyDetailObj != null){
									facebookIntent.putExtra("urlTitle",vacancyDetailObj.getTitle());
									facebookIntent.putExtra("shareLink", vacancyDetailObj.getApplyBaseURI());
								}else if(jobDetailObj != null){
									facebookIntent.putExtra("urlTitle",jobDetailObj.getJobTitle());
									facebookIntent.putExtra("shareLink", jobDetailObj.getJobURI());
								}								
								activity.startActivity(facebookIntent);
							}
						});
					}
					else if (vacancySocialNetworkBean.getSocialName().trim().equals("Twitter"))
					{
						pagerItemHolder.mTablelayoutItemList.get(j).setBackgroundResource(R.drawable.selector_share_twitter);

						pagerItemHolder.mTablelayoutItemList.get(j).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								analyticsTracker("Twitter Sharing",vacancy);
								Intent twitterIntent = new Intent(activity, ShareWebViewActivity.class);
								twitterIntent.putExtra("webHeader", activity.getString(R.string.Job_Details_Share_Twitter));
								try{	
								if(ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE && vacancyDetailObj != null){
									// The link is URL-encoded and appended as the url query
									// parameter of a fixed share address.
									twitterIntent.putExtra("shareLink","https://www.twitter.com/share?url="+URLEncoder.encode(vacancyDetailObj.getApplyBaseURI(),"utf-8"));
									
								}else if(jobDetailObj != null){
									String strTwitterUrl=null;
									// A job URI that does not contain "http" gets the plain http
									// scheme prefixed before encoding.
									if(!jobDetailObj.getJobURI().contains("http"))
									 strTwitterUrl="http://".concat(jobDetailObj.getJobURI());
									else
									strTwitterUrl=jobDetailObj.getJobURI();
									twitterIntent.putExtra("shareLink","https://www.twitter.com/share?url="+URLEncoder.encode(strTwitterUrl,"utf-8"));

								}
								}catch(UnsupportedEncodingException e) {
									Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
								}
								// An encoding exception is logged and the screen still opens, then
								// without a shareLink extra.
								activity.startActivity(twitterIntent);
							}
						});
		
					}else if(vacancySocialNetworkBean.getSocialName().trim().equals("LinkedIn")){
						pagerItemHolder.mTablelayoutItemList.get(j).setBackgroundResource(R.drawable.selector_share_linkedin);

						pagerItemHolder.mTablelayoutItemList.get(j).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								analyticsTracker("LinkedIn Sharing",vacancy);
								Intent linkedInIntent=new Intent(activity,LinkedinActivity.class);
								linkedInIntent.putExtra("webHeader", activity.getString(R.string.Job_Details_Share_LinkedIn));
								try{
								  if(ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE && vacancyDetailObj != null){
										linkedInIntent.putExtra("urlTitle",vacancyDetailObj.getTitle());
										linkedInIntent.putExtra("shareLink",vacancyDetailObj.getApplyBaseURI());
									}
								  else if(jobDetailObj != null){
										linkedInIntent.putExtra("urlTitle",jobDetailObj.getJobTitle());
										linkedInIntent.putExtra("shareLink",jobDetailObj.getJobURI());
									}
								}catch(Exception e) {
									// Errors while adding extras are logged and the screen still
									// opens.
									Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
								}
								activity.startActivity(linkedInIntent);
							}
						});
						}else if(vacancySocialNetworkBean.getSocialName().trim().equals("Google+")){
						pagerItemHolder.mTablelayoutItemList.get(j).setBackgroundResource(R.drawable.selector_share_google_plus);

						pagerItemHolder.mTablelayoutItemList.get(j).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// The link is picked before the analytics event; it stays null
								// when neither detail exists.
								String link = null;
								if(ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE && vacancyDetailObj != null){
									link = vacancyDetailObj.getApplyBaseURI();
								}else if(jobDetailObj != null){
									link = jobDetailObj.getJobURI();
								}
								analyticsTracker("Google Plus Sharing",vacancy);
								
								try{
								// Targets one app's package directly with a plain text share. When
								// that app is not installed, startActivity throws
								// ActivityNotFoundException and the catch opens the web share page
								// instead.
								Intent shareIntent = ShareCompat.IntentBuilder.from(activity)
					                    .setType("text/plain")
					                    .setText(link) 
					                    .getIntent()
					                    .setPackage("com.google.android.apps.plus");
								activity.startActivity(shareIntent);
								}catch(Exception e){
								Intent googleIntent=new Intent(activity,ShareWebViewActivity.class);
								googleIntent.putExtra("webHeader", activity.getString(R.string.Job_Details_Share_Google_Plus));
								
								try
								{
									// The fallback passes both the encoded share address and the
									// raw link.
									googleIntent.putExtra("shareLink", "https://plus.google.com/share?url="+URLEncoder.encode(link,"utf-8"));
								}catch (UnsupportedEncodingException e1) {
									Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e1);
								}
								googleIntent.putExtra("job_share_link", link);
								activity.startActivity(googleIntent);
								}
							}
						});
					}else if(vacancySocialNetworkBean.getSocialName().trim().equals("Email")){
						pagerItemHolder.mTablelayoutItemList.get(j).setBackgroundResource(R.drawable.selector_share_email);

						pagerItemHolder.mTablelayoutItemList.get(j).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// The mail body template is filled by replacing each placeholder;
								// any missing value becomes the localized N/A text. Vacancy apps
								// use the vacancy detail's fields, others the job detail's, where
								// job status fills the employment type slot.
								String jobShareMessage = null;
								if(ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE && vacancyDetailObj != null){
									if(Utils.isValidString(vacancyDetailObj.getTitle())){
										jobShareMessage = activity.getResources().getString(R.string.Email_Job_Body_Template).replace("#keyTitle#", vacancyDetailObj.getTitle());
									}else{
										jobShareMessage = activity.getResources().getString(R.string.Email_Job_Body_Template).replace("#keyTitle#", "N/A");
									}
									
									if(Utils.isValidString(getEmailBodyJobLocation(vacancyDetailObj))){
										jobShareMessage = jobShareMessage.replace("#keyAddress#", getEmailBodyJobLocation(vacancyDetailObj));
									}else{
										jobShareMessage = jobShareMessage.replace("#keyAddress#", activity.getString(R.string.Global_NA));
									}
									
									if(Utils.isValidString(vacancyDetailObj.getContractTypeName())){
										jobShareMessage = jobShareMessage.replace("#keyEmploymentType#", vacancyDetailObj.getContractTypeName());
									}else{
										jobShareMessage = jobShareMessage.replace("#keyEmploymentType#", activity.getString(R.string.Global_NA));
									}
									
									if(Utils.isValidString(vacancyDetailObj.getSalaryDetailBaseRate())){
										jobShareMessage = jobShareMessage.replace("#keySalary#", vacancyDetailObj.getSalaryDetailBaseRate());
									}else{
										jobShareMessage = jobShareMessage.replace("#keySalary#", activity.getString(R.string.Global_NA));
									}
									
									if(Utils.isValidString(vacancyDetailObj.getPostingStartDate())){
										jobShareMessage = jobShareMessage.replace("#keyPostingDate#", vacancyDetailObj.getPostingStartDate());
									}else{
										jobShareMessage = jobShareMessage.replace("#keyPostingDate#", activity.getString(R.string.Global_NA));
									}
									
									// When bound from the vacancy path the job detail is null, so
									// getContactAddress falls through to the vacancy branch
									// address.
									String contact = getContactAddress(vacancyDetailObj, jobDetailObj);
									if(Utils.isValidString(contact)){
										jobShareMessage = jobShareMessage.replace("#keyContact#", contact);
									}else{
										jobShareMessage = jobShareMessage.replace("#keyContact#", activity.getString(R.string.Global_NA));
									}
									
									if(Utils.isValidString(vacancyDetailObj.getDescription())){
										jobShareMessage = jobShareMessage.replace("#keyDescription#", vacancyDetailObj.getDescription());
									}else{
										jobShareMessage = jobShareMessage.replace("#keyDescription#", activity.getString(R.string.Global_NA));
									}
									
									if(Utils.isValidString(vacancyDetailObj.getApplyBaseURI())){
										jobShareMessage = jobShareMessage.replace("#keyJobIDURI#", vacancyDetailObj.getApplyBaseURI());
									}else{
										jobShareMessage = jobShareMessage.replace("#keyJobIDURI#", activity.getString(R.string.Global_NA));
									}
									
								}else if(jobDetailObj != null){
									if(Utils.isValidString(jobDetailObj.getJobTitle())){
										jobShareMessage = activity.getResources().getString(R.string.Email_Job_Body_Template).replace("#keyTitle#",jobDetailObj.getJobTitle());
									}else{
										jobShareMessage = activity.getResources().getString(R.string.Email_Job_Body_Template).replace("#keyTitle#",activity.getString(R.string.Global_NA));
									}

									String address = getEmailBodyJobLocation(jobDetailObj);
									if(Utils.isValidString(address)){
										jobShareMessage = jobShareMessage.replace("#keyAddress#",address);
									}else{
										jobShareMessage = jobShareMessage.replace("#keyAddress#",activity.getString(R.string.Global_NA));
									}
									
									if(Utils.isValidString(jobDetailObj.getJobStatus())){
										jobShareMessage = jobShareMessage.replace("#keyEmploymentType#",jobDetailObj.getJobStatus());
									}else{
										jobShareMessage = jobShareMessage.replace("#keyEmploymentType#",activity.getString(R.string.Global_NA));
									}
									
									if(Utils.isValidString(jobDetailObj.getJobPay())){
										jobShareMessage = jobShareMessage.replace("#keySalary#",jobDetailObj.getJobPay());
									}else{
										jobShareMessage = jobShareMessage.replace("#keySalary#",activity.getString(R.string.Global_NA));
									}
									
									if(Utils.isValidString(jobDetailObj.getJobDate())){
										jobShareMessage = jobShareMessage.replace("#keyPostingDate#",jobDetailObj.getJobDate());
									}else{
										jobShareMessage = jobShareMessage.replace("#keyPostingDate#",activity.getString(R.string.Global_NA));
									}
									
									String contact = getContactAddress(vacancyDetailObj, jobDetailObj);
									if(Utils.isValidString(contact)){
										jobShareMessage = jobShareMessage.replace("#keyContact#", contact);
									}else{
										jobShareMessage = jobShareMessage.replace("#keyContact#", activity.getString(R.string.Global_NA));
									}
									
									if(Utils.isValidString(jobDetailObj.getJobDescription())){
										jobShareMessage = jobShareMessage.replace("#keyDescription#",jobDetailObj.getJobDescription());
									}else{
										jobShareMessage = jobShareMessage.replace("#keyDescription#",activity.getString(R.string.Global_NA));
									}
									
									if(Utils.isValidString(jobDetailObj.getJobURI())){
										jobShareMessage = jobShareMessage.replace("#keyJobIDURI#",jobDetailObj.getJobURI());
									}else{
										jobShareMessage = jobShareMessage.replace("#keyJobIDURI#",activity.getString(R.string.Global_NA));
									}
								}
								
								// The subject template's sender and title placeholders are filled
								// next.
								String jobShareSubject = activity.getResources().getString(R.string.Email_Job_Subject_Template);
								
								// The sender name is read from private shared preferences and
								// Base64-decoded as UTF-8. A missing or empty name falls back to a
								// fixed phrase chosen by comparing the configured application
								// name.
								SharedPreferences userProfile = activity.getSharedPreferences("user_profile", Context.MODE_PRIVATE);
								
								if(userProfile != null){
									String savedFirstName = null;
									if(userProfile.getString("user_first_name", null) != null){
										try {
											savedFirstName = new String(Base64.decode(userProfile.getString("user_first_name", null), Base64.DEFAULT),"utf-8");
										} catch (UnsupportedEncodingException e) {
											Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
										}
									}
									if(savedFirstName != null && !"".equals(savedFirstName)){
										jobShareSubject = jobShareSubject.replace("#keySender#", savedFirstName.trim());
									}else{
										if(ConfigFileData.getInstance().getApplicationName().equalsIgnoreCase("MidevioAjilon")){
											jobShareSubject = jobShareSubject.replace("#keySender#", "Een vriend");
										}else{
											jobShareSubject = jobShareSubject.replace("#keySender#", "A friend");
										}
									}
								}else{
									if(ConfigFileData.getInstance().getApplicationName().equalsIgnoreCase("MidevioAjilon")){
										jobShareSubject = jobShareSubject.replace("#keySender#", "Een vriend");
									}else{
										jobShareSubject = jobShareSubject.replace("#keySender#", "A friend");
									}
								}
								// The subject title comes from the list vacancy, not the detail
								// bean, and needs both id and title. The vacancy is read directly,
								// so it must be non-null for mail sharing.
								if(Utils.isValidString(vacancy.getId()) && Utils.isValidString(vacancy.getTitle())){
									jobShareSubject = jobShareSubject.replace("#keyTitle#", vacancy.getTitle());
								}else{
									jobShareSubject = jobShareSubject.replace("#keyTitle#","N/A");
								}
								
								analyticsTracker("Mail Sharing",vacancy);
								 // EXTRA_TITLE carries a separate localized string, while the
								 // chooser itself has an empty title.
								 Intent emailIntent = new Intent(Intent.ACTION_SEND);
								 emailIntent.setType("text/plain");
								 emailIntent.putExtra(Intent.EXTRA_SUBJECT,jobShareSubject);
								 emailIntent.putExtra(Intent.EXTRA_TEXT, jobShareMessage);
								 emailIntent.putExtra(Intent.EXTRA_TITLE, activity.getResources().getString(R.string.Email_Job_Apply_Subject));
						         activity.startActivity(Intent.createChooser(emailIntent, ""));
							}
						});
					}else if(vacancySocialNetworkBean.getSocialName().trim().equals("Hyves")){
						pagerItemHolder.mTablelayoutItemList.get(j).setBackgroundResource(R.drawable.selector_share_hyves);

						pagerItemHolder.mTablelayoutItemList.get(j).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								analyticsTracker("Hyves Sharing", vacancy);
								Intent hyvesIntent = new Intent(activity, ShareWebViewActivity.class);
								hyvesIntent.putExtra("webHeader", activity.getString(R.string.Job_Details_Share_Hyves));
								try {
									if(ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE && vacancyDetailObj != null){
										// This screen gets the encoded link under job_share_link
										// and a fixed share address under shareLink, unlike the
										// other web shares that embed the link in shareLink.
										hyvesIntent.putExtra("job_share_link",URLEncoder.encode(vacancyDetailObj.getApplyBaseURI(), "utf-8"));
									}else if(jobDetailObj != null){
										hyvesIntent.putExtra("job_share_link", URLEncoder.encode(jobDetailObj.getJobURI(), "utf-8"));
									}
								} catch (UnsupportedEncodingException e) {
									Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
								}
								hyvesIntent.putExtra("shareLink", "https://www.hyves.nl/mini");
								activity.startActivity(hyvesIntent);
							}
						});
					}else if(vacancySocialNetworkBean.getSocialName().trim().equals("Xing")){
						pagerItemHolder.mTablelayoutItemList.get(j).setBackgroundResource(R.drawable.selector_share_xing);

						pagerItemHolder.mTablelayoutItemList.get(j).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								analyticsTracker("Xing Sharing", vacancy);
								Intent xingIntent = new Intent(activity, ShareWebViewActivity.class);
								xingIntent.putExtra("webHeader", activity.getString(R.string.Job_Details_Share_Xing));
								try {
									if(ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE && vacancyDetailObj != null){
										// The encoded link is appended as the url parameter of a
										// fixed share address.
										xingIntent.putExtra("shareLink", "https://www.xing-share.com/app/user?op=share;sc_p=xing-share;url="+URLEncoder.encode(vacancyDetailObj.getApplyBaseURI(), "utf-8"));
									}else if(jobDetailObj != null){
										xingIntent.putExtra("shareLink", "https://www.xing-share.com/app/user?op=share;sc_p=xing-share;url="+URLEncoder.encode(jobDetailObj.getJobURI(), "utf-8"));
									}
								} catch (UnsupportedEncodingException e) {
									Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
								}
								activity.startActivity(xingIntent);
							}
						});
					}
					else if(vacancySocialNetworkBean.getSocialName().trim().equals("Viadeo")){
						pagerItemHolder.mTablelayoutItemList.get(j).setBackgroundResource(R.drawable.selector_share_viadeo);

						pagerItemHolder.mTablelayoutItemList.get(j).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent viadeoIntent = new Intent(activity, ShareWebViewActivity.class);
								viadeoIntent.putExtra("webHeader", activity.getString(R.string.Job_Details_Share_Viadeo));
								try {
									if(ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE && vacancyDetailObj != null){
										// Both link and title are encoded; unlike the other
										// listeners, the analytics event is sent after the intent
										// is built.
										viadeoIntent.putExtra("shareLink", "https://www.viadeo.com/shareit/share/?url="+URLEncoder.encode(vacancyDetailObj.getApplyBaseURI(), "utf-8")+"&title="+URLEncoder.encode(vacancyDetailObj.getTitle(), "utf-8"));
									}else if(jobDetailObj != null){
										viadeoIntent.putExtra("shareLink", "https://www.viadeo.com/shareit/share/?url="+URLEncoder.encode(jobDetailObj.getJobURI(), "utf-8")+"&title="+URLEncoder.encode(jobDetailObj.getJobTitle(), "utf-8"));
									}
								} catch (UnsupportedEncodingException e) {
									Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
								}
								analyticsTracker("Viadeo Sharing", vacancy);
								activity.startActivity(viadeoIntent);
							}
						});
					}
					else if(vacancySocialNetworkBean.getSocialName().trim().equals("Foursquare")){
						pagerItemHolder.mTablelayoutItemList.get(j).setBackgroundResource(R.drawable.selector_share_foresquare);

						pagerItemHolder.mTablelayoutItemList.get(j).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								analyticsTracker("Foursquare Sharing", vacancy);
								// Like the first share option, this screen receives the title and
								// the raw link rather than a prebuilt share address.
								Intent foursquareIntent = new Intent(activity, FoursquareActivity.class);
								foursquareIntent.putExtra("webHeader", activity.getString(R.string.Job_Details_Share_Foursquare));
								if(ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE && vacancyDetailObj != null){
									foursquareIntent.putExtra("urlTitle",vacancyDetailObj.getTitle());
									foursquareIntent.putExtra("shareLink", vacancyDetailObj.getApplyBaseURI());
								}else if(jobDetailObj != null){
									foursquareIntent.putExtra("urlTitle",jobDetailObj.getJobTitle());
									foursquareIntent.putExtra("shareLink", jobDetailObj.getJobURI());
								}	
								activity.startActivity(foursquareIntent);
							}
						});
					}
					// Advances to the next slot only for entries that passed the enable check.
					j++;
				}	
			}
		}
	}
	/**
	 * @Purpose To get the contact address of the job detail or vacancy detail object 
	 * @param vacancyDetailObject,jobDetailObject
	 * @return contact address
	 */
	private String getContactAddress(VacancyDetailBean vacancyDetailBean, JobDetailBean jobDetailBean) {
		StringBuilder tempBuff = new StringBuilder();
		if(jobDetailBean != null){
			if(Utils.isValidString(jobDetailBean.getJobContactBranchName())){
				tempBuff.append(jobDetailBean.getJobContactBranchName().trim());
			}
			if(Utils.isValidString(jobDetailBean.getJobContactAddressLine1())){
				Utils.addStringBefore(tempBuff, ", ", jobDetailBean.getJobContactAddressLine1().trim());
			}
			if(Utils.isValidString(jobDetailBean.getJobContactAddressLine2())){
				Utils.addStringBefore(tempBuff, ", ", jobDetailBean.getJobContactAddressLine2().trim());
			}
			if(Utils.isValidString(jobDetailBean.getJobContactCity())){
				Utils.addStringBefore(tempBuff, ", ", jobDetailBean.getJobContactCity().trim());
			}
			if(Utils.isValidString(jobDetailBean.getJobContactProvinceOrState())){
				Utils.addStringBefore(tempBuff, ", ", jobDetailBean.getJobContactProvinceOrState().trim());
			}
			if(Utils.isValidString(jobDetailBean.getJobContactCountry())){
				Utils.addStringBefore(tempBuff, ", ", jobDetailBean.getJobContactCountry().trim());
			}
			if(Utils.isValidString(jobDetailBean.getJobContactPhone())){
				Utils.addStringBefore(tempBuff, "\n", jobDetailBean.getJobContactPhone().trim());
			}
		}else if(vacancyDetailBean != null && vacancyDetailBean.getBranchAddress() != null) {
			if(Utils.isValidString(vacancyDetailBean.getBranchAddress().getAddressLine1())){
				tempBuff.append(vacancyDetailBean.getBranchAddress().getAddressLine1());
			}
			if(Utils.isValidString(vacancyDetailBean.getBranchAddress().getAddressLine2())){
				Utils.addStringBefore(tempBuff, ", ", vacancyDetailBean.getBranchAddress().getAddressLine2());
			}
			if(Utils.isValidString(vacancyDetailBean.getBranchAddress().getCity())){
				Utils.addStringBefore(tempBuff, ", ", vacancyDetailBean.getBranchAddress().getCity());
			}
			if(Utils.isValidString(vacancyDetailBean.getBranchAddress().getProvinceOrState())){
				Utils.addStringBefore(tempBuff, ", ", vacancyDetailBean.getBranchAddress().getProvinceOrState());
			}
			if(Utils.isValidString(vacancyDetailBean.getBranchAddress().getCountry())){
				Utils.addStringBefore(tempBuff, ", ", vacancyDetailBean.getBranchAddress().getCountry());
			}
			
		}
		
    	return tempBuff.toString();
	}
	/**
	 * @Purpose To set Google analytic tracker
	 * @param socialSharingName,VacancyBean
	 */
	private void analyticsTracker(String socialSharingName, VacancyBean vacancy)
    {
    		// Events are sent only with a vacancy, and the label carries the vacancy id.
    		if(vacancy != null){
    			Utils.sendGoogleAnalyticsTrackEvent(activity, "Job Detail", socialSharingName, "Shared Job: "+vacancy.getId(), null);
    		}
    }
	
	/**
	 * @Purpose To get Html from String
	 * @param description
	 * @return formatted html string
	 */
	private String getFormattedHtml(String description){

		// Newlines become <br>, then breaks are trimmed in a fixed way. With a "<br> <br>" pair
		// present, its first two occurrences are removed, else the first "<br> " or " <br>". The
		// first remaining "<br>" is then removed in every case. For "a\n\nb" the result is
		// "a<br>b": no spaced form matches, and only the first of the two breaks goes.
		String temp=null;
		temp = description.replaceAll("\n", "<br>");
		
		
		if(temp.contains("<br> <br>")){
			temp = temp.replaceFirst("<br> <br>", "").trim();
			temp = temp.replaceFirst("<br> <br>", "").trim();
		}else if(temp.contains("<br> ")){
			temp = temp.replaceFirst("<br> ", "").trim();
		}else if(temp.contains(" <br>")){
			temp = temp.replaceFirst(" <br>", "").trim();
		}
		
		temp = temp.replaceFirst("<br>", "").trim();
		// Double-escaped angle brackets become real ones, so markup encoded that way turns into
		// tags.
		temp = temp.replace("&amp;lt;", "<").trim();
		temp = temp.replace("&amp;gt;", ">").trim();

		// Strip image tags from the description
		while(temp.contains("<img")){
			// Each pass cuts from the first "<img" to the end of "/img>" if the rest holds one,
			// else to the end of the first "/>". For "x<img src=p/>y" the result is "xy". With
			// neither closing form, indexOf gives -1, so only the leading "<" is dropped, which
			// still removes that "<img" and lets the loop end.
			String subString1 =temp.substring(0, temp.indexOf("<img"));
			String subString2 =temp.substring(temp.indexOf("<img"), temp.length());
			
			if(subString2.contains("/img>")){
				
				temp = subString1+subString2.substring(subString2.indexOf("/img>") + "/img>".length() , subString2.length());
				
			}else{
				temp = subString1+subString2.substring(subString2.indexOf("/>") + "/>".length(), subString2.length());
			}
			
		}
		return temp;
	}
	
	/**
	 * Plain holder for the views of one inflated page. initPagerItemLayout fills every field;
	 * mTablelayoutItemList stays null when the share table has no rows.
	 */
	private class ItemHolder{
		TableRow jobLocationRow;
		TableRow jobStatusRow;
		TableRow jobPayRow;
		TableRow jobDateRow;
		TableRow jobReferenceRow;
		TableRow jobExperienceRow;
		TableRow jobContractTypeRow;
		TableRow jobShiftRow;
		TableRow jobCategoryRow;
		TableRow jobIndustryRow;
		TableRow jobEducationLevelRow;
		TableRow jobEndDateTableRow;

		TextView mJobTitleTextview;
		TextView mJobStatusTextview;
		TextView mJobReferenceIDTextview;
		TextView mJobPayTextview;
		TextView mJobDateTextview;
		TextView mJobdetailEndDateTextView;
		TextView mJobExperienceTextview;
		TextView mJobContractTypeTextview;
		TextView mJobShiftTextview;
		TextView mJobCategoryTextview;
		TextView mJobIndustryTextview;
		TextView mJobEducationLevelTextview;
		
		HtmlTextView mJobDescriptionTextview;
		
		RelativeLayout mJobDetailSharelayout;
		/**
		 * Share slots in table order, filled by populateSocialShare.
		 */
		ArrayList<ImageView> mTablelayoutItemList;
		ImageView mFavoriteImageView;
		TextView mJobLocationTextview;
		TextView mContactAdressTextview;
		TextView mContactEmailTextview;
		TextView mContactPhoneTextview;
		ScrollView  mScrollView;
		ScrollView mDescriptionScrollView;
		TableLayout mShareTableLayout;
		
		ImageView mHandicapMidevio;

		RelativeLayout noRecordFoundLayout;
		TextView noRecordFoundText;
		RelativeLayout progressLayout;

	}
	/**
	 * Html.TagHandler that renders list items as text: inside a ul it adds a newline and a bullet,
	 * inside any other list a newline and a running number. handleTag is called for both opening
	 * and closing tags. The code ignores the opening flag and relies on first flipping on each li
	 * call, so only every other li call writes a marker.
	 */
	public class MyTagHandler implements Html.TagHandler{

	    /**
	     * first is true when the next li call is an opening tag; index is the next number for
	     * ordered items, starting at 1.
	     */
	    boolean first= true;
	    String parent=null;
	    int index=1;

	    @Override
	    public void handleTag(boolean opening, String tag, 
	    Editable output, XMLReader xmlReader) {

	        // parent records the most recent list kind seen, from either its opening or closing
	        // tag.
	        if(tag.equals("ul")) {
	            parent="ul";
	        }else if(tag.equals("ol")) {
	            parent="ol";
	        }
	        if(tag.equals("li")) {
	            if(parent.equals("ul")){
	                if(first){              
	                    output.append("\n"+"\u2022 ");
	                    first= false;
	                }else{
	                    first = true;
	                }
	            }
	            else{
	                // For <ol><li>a</li><li>b</li></ol>, the output gets "\n1. " before a and
	                // "\n2. " before b.
	                if(first){ 
	                    output.append("\n"+index+". ");
	                    first= false;
	                    index++;
	                }else{
	                    first = true;
	                }
	            }
	        }
	  }
	}
	
	
}
