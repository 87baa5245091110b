/*
 * Shows a form for refining a job search and returns the edited filter to the caller. The filter
 * is the inherited globalRefineFilterBean, taken from the "refineSearchFilters" extra or built
 * from the current selected location. initRefineSearchScreen inflates the layout, fills every
 * field from the bean and wires its listeners, then starts RefineSearchAsyncTask to load contract
 * types before the form is shown. Each picker dialog writes its choice into the bean and a
 * selected-index field, then calls disableReset, so the reset button is clickable only while some
 * filter is set. Done and back both end in onBackPressed, which returns the bean under the same
 * extra key with RESULT_OK.
 */
package com.midevio.android.MidevioCommon.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.adapters.ContractTypeAdapter;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceBean;
import com.midevio.android.MidevioCommon.jsonparser.VacancyJsonParser;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.rangeseekbar.RangeSeekBar;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are looked up again on every rebuild of the screen. The selected-index fields
 * outlive rebuilds and preselect rows in the picker dialogs.
 */
public class RefineSearchActivity extends BaseActivity {
	private TextView contractTypeTextView;
	private TextView postingDateTextView;
	private TextView sortingFieldTextView;
	private TextView educationFieldTextView;
	private TextView categoryTextView;
	private TextView experienceFieldTextview;
	private TextView salaryBandFieldTextView;
	private SeekBar distanceSeekBar;
	private TextView distanceFieldValue;
	private RelativeLayout distanceLayout;
	private RelativeLayout contractTypeLayout;
	private RelativeLayout postingDateLayout;
	private RelativeLayout sortingLayout;
	private RelativeLayout educationLayout;
	private RelativeLayout experienceLayout;
	private RelativeLayout salaryBandLayout;
	/**
	 * Built in code rather than inflated, over a range of 0 to 10, where 10 is shown as "10+" to
	 * mean ten or more years.
	 */
	private RangeSeekBar<Integer> rangeSeekBar;
	
	/**
	 * Index 0 is the first row of each picker, which the dialogs treat as "no filter" (except
	 * sorting, where row 0 is a real choice). The reset dialog sets all four back to 0.
	 */
	private int selectedContractTypeIndex = 0;
	private int selectedPostingDateIndex = 0;
	private int selectedSortingFieldIndex = 0;
	private int selectedEducationIndex= 0;
	
	private LinearLayout refineLayout;
	private LinearLayout selectedCriteriaLayout;
	
	/**
	 * Joins the base and top salary in the bean's salary band text. setSalaryBandtDialog sets it
	 * to "" when only one bound is given and to " to " when both are.
	 */
	private String seprator = " to ";
	/**
	 * Last distance value seen while dragging, kept so onStopTrackingTouch can store the final
	 * value.
	 */
	int progress = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tracker page name is set before the screen is built.
		super.onCreate(savedInstanceState);
		setGoogleTrackerPageName("Refine Search Screen");
		// Instantiate contract type list if it is null.
		if (contractTypeReferenceList == null) {
			// The inherited list must exist before the async task runs, because doInBackground
			// only fills it when it is non-null and empty.
			contractTypeReferenceList = new ArrayList<VacancyReferenceBean>(1);
		}
		// Uses the same extra key that onBackPressed writes, so a caller can pass a filter in and
		// receive the edited one back.
		globalRefineFilterBean = (FilterBean) getIntent().getParcelableExtra("refineSearchFilters");
		if (globalRefineFilterBean == null) {
			// With no filter passed in, the search starts from a fresh bean seeded with the user's
			// current selected location.
			globalRefineFilterBean = new FilterBean(MidevioContentProvider.getCurrentSelectedLocation(RefineSearchActivity.this));
		}
		if (globalRefineFilterBean != null && globalRefineFilterBean.getSortingField() == null) {
        }
		// Everything after this point reads globalRefineFilterBean, so the bean must be settled
		// first.
		initRefineSearchScreen();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The layout is rebuilt from the bean on a configuration change, so values already stored
		// in the bean are kept and another fetch task is started.
		super.onConfigurationChanged(newConfig);
		initRefineSearchScreen();
	}
	
	/**
	 * Runs the fetch only with network connectivity; otherwise it shows an alert and no contract
	 * types are loaded.
	 */
	private void startAsyncTask(){
		if (Utils.checkNetworkConnectivity(this)) {
			new RefineSearchAsyncTask().execute();
		} else {
			Utils.showAlertDialog(RefineSearchActivity.this, null, getString(R.string.No_Connection_Error_Message), true);
		}
	}
	
	/**
	 * The order matters here. The content view must be set before any findViewById call, and
	 * setScreenKeywordLayout must run before globalKeywordEditText is used by the listeners below.
	 * The fetch task starts last, so its onPreExecute finds globalProgressbar and refineLayout
	 * already assigned.
	 */
	private void initRefineSearchScreen(){
        setScreenWithTitle(R.layout.refine_search_screen, getString(R.string.refine_search_text));
        // Set the header
        setScreenTopButtons(R.drawable.selector_reset_refine_button, R.drawable.selector_global_done_button, getResources().getString(R.string.refine_search_reset_title), getResources().getString(R.string.Global_Done), new View.OnClickListener() {
            public void onClick(View view) {
                // Reset is ignored while the fetch task is running. disableReset runs before the
                // dialog opens so the soft keyboard is hidden first.
                if (isGlobalDataFetchingDone()) {
                    disableReset();
                    resetAlertDialog();
                }
            }
        }, new View.OnClickListener() {
            public void onClick(View view) {
                // On Done, the radius is copied from the config variable that the distance seek
                // bar updates, but only when a location is set; otherwise it is cleared. The
                // result is then sent through onBackPressed.
                if (globalRefineFilterBean != null) {
                	if (globalRefineFilterBean.getLocation() != null) {
                		globalRefineFilterBean.setRadius(String.valueOf(ConfigFileData.getInstance().getLOCATION_SPECIFIC_RADIUS_COUNT_VAR()));
                	}else {
                		globalRefineFilterBean.setRadius(null);
                	}
                	Utils.sendGoogleAnalyticsTrackEvent(RefineSearchActivity.this, "Refine Search", "Refining Search",Utils.extractFilterCriteriaString(globalRefineFilterBean), null);
                }
                onBackPressed();
            }
        });
        
        experienceFieldTextview = (TextView) findViewById(R.id.experience_field_value);
		rangeSeekBar = new RangeSeekBar<Integer>(this);
		rangeSeekBar.setRangeValues(0, 10);
		rangeSeekBar.setNotifyWhileDragging(true);
		// With experience turned off, the seek bar is never attached and the bean's experience
		// values are left untouched.
		if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EXPERIENCE()) {
				// A minimum of -1 means no experience range is stored. Example: min 3 and max 10
				// shows "3 - 10+". Min 10 and max 10 shows "10 - 10" rather than "10+ - 10+".
				if (globalRefineFilterBean != null && globalRefineFilterBean.getMinExp() != -1) {
				rangeSeekBar.setSelectedMinValue(globalRefineFilterBean.getMinExp());
				rangeSeekBar.setSelectedMaxValue(globalRefineFilterBean.getMaxExp());
				String max = String.valueOf(globalRefineFilterBean.getMaxExp());
				if (max.equals(String.valueOf(10)))
					max = "10+";
				String min = String.valueOf(globalRefineFilterBean.getMinExp());
				if (min.equals(String.valueOf(10)))
					min = "10+";
				if (max.equals("10+") && min.equals("10+")) {
					max = "10";
					min = "10";
				}			
				experienceFieldTextview.setText(getResources().getString(R.string.refine_search_experience) + " : " + min + " - " + max);
			}else {
				rangeSeekBar.setSelectedMinValue(0);
				rangeSeekBar.setSelectedMaxValue(10);
				// Writing 0 and 10 into the bean marks the full range, which isAllFieldValid
				// counts as no experience filter.
				globalRefineFilterBean.setMinExp(0);
				globalRefineFilterBean.setMaxExp(10);
				experienceFieldTextview.setText(getResources().getString(R.string.refine_search_experience) + " : 0 - 10+");
			}
			LinearLayout layout = (LinearLayout) findViewById(R.id.experience_field_seekbar_layout);
			// Updates the label with the same "10+" rule and stores each value in the bean while
			// dragging, because notify-while-dragging is on. The reset button state is refreshed
			// on every change.
			rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
				@Override
				public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
					String max = String.valueOf(maxValue);
					if (max.equals(String.valueOf(10)))
						max = "10+";
					String min = String.valueOf(minValue);
					if (min.equals(String.valueOf(10)))
						min = "10+";
					if (max.equals("10+") && min.equals("10+")) {
						max = "10";
						min = "10";
					}
					experienceFieldTextview.setText(getResources().getString(R.string.refine_search_experience) + " : " + min + " - " + max);
					globalRefineFilterBean.setMinExp(minValue);
					globalRefineFilterBean.setMaxExp(maxValue);
					disableReset();
				}
			});
			// The code-built seek bar is placed into the placeholder layout from the XML.
			layout.addView(rangeSeekBar);
		}

        // add Distance field
		distanceLayout = (RelativeLayout)findViewById(R.id.distance_layout);
		distanceSeekBar  = (SeekBar)findViewById(R.id.distance_field_seekbar);
		distanceFieldValue = (TextView)findViewById(R.id.distance_field_value);
		LocationBean location = MidevioContentProvider.getCurrentSelectedLocation(RefineSearchActivity.this);	
		// The distance row is hidden when there is no current location or radius search is
		// disabled in the config. It is checked again against the bean's location further down.
		if (location == null || !ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_RADIUS()) {
			distanceLayout.setVisibility(View.GONE);
		}else {
			distanceLayout.setVisibility(View.VISIBLE);
		}

        // Label, maximum and starting position all come from the config singleton, not from the
        // bean's radius.
        distanceFieldValue.setText(getResources().getString(R.string.refine_distance) + " " + ConfigFileData.getInstance().getLOCATION_SPECIFIC_RADIUS_COUNT_VAR());
        distanceSeekBar.setMax(ConfigFileData.getInstance().getMAX_RADIUS_COUNT());
        distanceSeekBar.setProgress(ConfigFileData.getInstance().getLOCATION_SPECIFIC_RADIUS_COUNT_VAR());
        progress = ConfigFileData.getInstance().getLOCATION_SPECIFIC_RADIUS_COUNT_VAR();
        distanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// The chosen distance is stored in the config singleton's radius variable. The Done
			// button later copies that variable into the bean.
			public void onStopTrackingTouch(SeekBar seekBar) {
				distanceFieldValue.setText(getResources().getString(R.string.refine_distance) + " " + progress);
				ConfigFileData.getInstance().setLOCATION_SPECIFIC_RADIUS_COUNT_VAR(progress);
			}
			
			public void onStartTrackingTouch(SeekBar seekBar) {

			}
			
			public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				progress = progresValue;
				// A value of 0 is raised to 1, so the stored radius is never zero. Example:
				// dragging to 0 shows and stores 1 while the bar itself rests at 0.
				if (progress == 0) {
					progress = progresValue + 1;
				}
				distanceFieldValue.setText(getResources().getString(R.string.refine_distance) + " " + progress);
			}
		});

        globalProgressbar = (ProgressBar) findViewById(R.id.common_progress_bar);
        refineLayout = (LinearLayout)findViewById(R.id.refine_layout);
        sortingLayout = (RelativeLayout)findViewById(R.id.sort_layout);
        contractTypeLayout = (RelativeLayout)findViewById(R.id.refine_contract_type_layout);
        postingDateLayout = (RelativeLayout)findViewById(R.id.refine_posting_date_layout);
        educationLayout = (RelativeLayout)findViewById(R.id.education_layout);
        experienceLayout= (RelativeLayout)findViewById(R.id.experience_layout);
        
        salaryBandLayout= (RelativeLayout)findViewById(R.id.refine_salary_band_layout);
        
        selectedCriteriaLayout = (LinearLayout)findViewById(R.id.refine_search_selected_criteria_layout);
        
        // Each optional section is shown or hidden from its config flag. Some are hidden again
        // below when the app type is not the vacancy app.
        if (!ConfigFileData.getInstance().isConfigContractTypeFlag()) {
            contractTypeLayout.setVisibility(View.GONE);
        }

        if (!ConfigFileData.getInstance().isConfigPostingDateFlag()) {
            postingDateLayout.setVisibility(View.GONE);
        }
        
        if (!ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EDUCATION_LEVEL()){
        	educationLayout.setVisibility(View.GONE);
        }else{
        	educationLayout.setVisibility(View.VISIBLE);
        }

        if (!ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EXPERIENCE()){
        	experienceLayout.setVisibility(View.GONE);
        }else{
        	experienceLayout.setVisibility(View.VISIBLE);
        }
        
        if (!ConfigFileData.getInstance().isConfigSortingFlag()) {
            sortingLayout.setVisibility(View.GONE);
        }else {
            sortingLayout.setVisibility(View.VISIBLE);
        }
        
        if(ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_SALARY_BAND()) {
        	salaryBandLayout.setVisibility(View.VISIBLE);
        } else {
        	salaryBandLayout.setVisibility(View.GONE);
        }

        categoryTextView = (TextView) findViewById(R.id.refine_search_category);
        // The category is shown read-only, and the selected-criteria strip is visible only when
        // the bean has a category with display text.
        if (globalRefineFilterBean != null && globalRefineFilterBean.getCategory() != null && Utils.isValidString(globalRefineFilterBean.getCategory().getVacancyReferenceDisplayValue())) {
        	categoryTextView.setText(globalRefineFilterBean.getCategory().getVacancyReferenceDisplayValue());
        	selectedCriteriaLayout.setVisibility(View.VISIBLE);
        } else {
        	selectedCriteriaLayout.setVisibility(View.GONE); 
        }
        
        // Set the Keyword layout,
        // Location layout and set their text fields after reset/edit operation, if any.
        setScreenKeywordLayout(getResources().getString(R.string.Job_Search_Placeholder), globalRefineFilterBean.getKeyword(), Utils.getJobKeywordSuggestionAdapter(RefineSearchActivity.this), new View.OnTouchListener() {
            // Returning false lets the default touch handling still place the cursor.
            public boolean onTouch(View v, MotionEvent event) {
            	globalKeywordEditText.setCursorVisible(true);
                return false;
            }
        }, new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // In this class the bean's keyword changes only on an editor action or a reset,
                // not on each keystroke. Returning false lets the default action run as well.
                globalRefineFilterBean.setKeyword(v.getText().toString().trim());
                disableReset();
                return false;
            }
        }, false);

		// The extra defaults to true. When it is false, the bean's own location is passed on as
		// the saved-search location.
		Boolean isSaveSearch = getIntent().getBooleanExtra("isSaveSearch", true);
        LocationBean savedSearchLocation = null;
        if(!isSaveSearch)
        	savedSearchLocation = globalRefineFilterBean.getLocation();
		setGlobalLocationLayout("Refine Search", "Start location setting", "Refine Search location", findViewById(R.id.btn_title_two), globalRefineFilterBean, isSaveSearch, savedSearchLocation);

        contractTypeTextView = (TextView) findViewById(R.id.refine_contract_type_textview);
        contractTypeTextView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The shared list is filled by the fetch task; while it is null or empty, tapping
                // does nothing.
                setContractTypeListDialog(contractTypeReferenceList);
            }
        });
        
        postingDateTextView = (TextView) findViewById(R.id.refine_posting_date_textview);
        // Posting date applies only to the vacancy app type, and an empty bean value shows the
        // placeholder text.
        if (ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE){
	        if(Utils.isValidString(globalRefineFilterBean.getPostingDate())) {
	        	postingDateTextView.setText(globalRefineFilterBean.getPostingDate());
	        }else {
	            resetFields(postingDateTextView, R.string.refine_search_posting_date, 0);
	        }
        }else postingDateLayout.setVisibility(View.GONE);
        
        postingDateTextView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                 setPostingDateListDialog();
            }
        });
        
        
        educationFieldTextView = (TextView) findViewById(R.id.education_field_textview);
        
        if (ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE){
	        if (globalRefineFilterBean != null && globalRefineFilterBean.getEducationLevel() != null && Utils.isValidString(globalRefineFilterBean.getEducationLevel().getVacancyReferenceDisplayValue())) {
	        	educationFieldTextView.setText(globalRefineFilterBean.getEducationLevel().getVacancyReferenceDisplayValue());
		        // Finds the bean's education level in the list with VacancyReferenceBean.isEqual,
		        // so the dialog opens on that row. The index stays at its old value if there is no
		        // match.
		        for(int i = 0; i<Utils.getEducationFieldList(RefineSearchActivity.this).size(); i++)
		        	if(VacancyReferenceBean.isEqual(Utils.getEducationFieldList(RefineSearchActivity.this).get(i),globalRefineFilterBean.getEducationLevel())){
		        		selectedEducationIndex = i;
		        		break;
		        	}
	        }else {
	            resetFields(educationFieldTextView, R.string.refine_search_education_level, 0);
	        }
        }else educationFieldTextView.setVisibility(View.GONE);
        
        educationFieldTextView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	setEducationListDialog(Utils.getEducationFieldList(RefineSearchActivity.this));
            }
        });
        
        sortingFieldTextView = (TextView) findViewById(R.id.sorting_field_textview);
        if(ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE){
	        // The preselected index is looked up in the list that includes the relevancy row.
	        // setSortingFieldListDialog recomputes it from the stored ID before opening.
	        if (globalRefineFilterBean != null && globalRefineFilterBean.getSortingField() != null && Utils.isValidString(globalRefineFilterBean.getSortingField().getVacancyReferenceDisplayValue())) {
	        	sortingFieldTextView.setText(globalRefineFilterBean.getSortingField().getVacancyReferenceDisplayValue());
	        	Boolean isRelevancy = true;
		
		        for(int i=0; i<Utils.getSortFieldList(RefineSearchActivity.this, isRelevancy).size(); i++)
		        	if(VacancyReferenceBean.isEqual(Utils.getSortFieldList(RefineSearchActivity.this, isRelevancy).get(i),globalRefineFilterBean.getSortingField())){
		        		selectedSortingFieldIndex = i;
		        		break;
		        	}
	        }else {
	        	resetFields(sortingFieldTextView, R.string.Sort_Via, 0);
	        }
        }else sortingLayout.setVisibility(View.GONE);
        
        sortingFieldTextView.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
            	// The relevancy row is offered only while the keyword box holds valid text,
            	// because relevancy sorting needs a keyword.
            	Boolean isRelevancy = false;
        		String keyword = globalKeywordEditText.getText().toString();
        		if (Utils.isValidString(keyword))
        			isRelevancy = true;        		
                setSortingFieldListDialog(Utils.getSortFieldList(RefineSearchActivity.this, isRelevancy));
            }
        });
        
        // For the location label, the formatted address is preferred, then the country name. If
        // neither is present, the unset text is shown and the distance row is hidden.
        if(globalRefineFilterBean.getLocation() != null && ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_RADIUS()) {
        	distanceLayout.setVisibility(View.VISIBLE);
        	if (Utils.isValidString(globalRefineFilterBean.getLocation().getFormattedAddress())){
        		if (Utils.isValidString(globalRefineFilterBean.getLocation().getFormattedAddress())) 
        			globalLocationTextView.setText(globalRefineFilterBean.getLocation().getFormattedAddress());
        	}else if (Utils.isValidString(globalRefineFilterBean.getLocation().getCountryName())) 
        		globalLocationTextView.setText(globalRefineFilterBean.getLocation().getCountryName());
        	else {
        		resetFields(globalLocationTextView, R.string.Settings_Location_Unset, 0);
        		distanceLayout.setVisibility(View.GONE);
        	}
        }

		salaryBandFieldTextView = (TextView) findViewById(R.id.refine_salary_band_textview);
		// The grey placeholder is kept unless a stored salary bound is found below.
		salaryBandFieldTextView.setText(getResources().getString(R.string.refine_search_salary_band_criteria));
		salaryBandFieldTextView.setTextColor(Color.GRAY);

		salaryBandFieldTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setSalaryBandtDialog();
			}
		});
		
		if (ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_SALARY_BAND()) {
			// Example: base "20000" and top "30000" shows "...: 20000-30000"; only top "30000"
			// shows "...: 30000". For the vacancy app, onPostExecute may later replace this with
			// the bean's stored band text.
			if ((globalRefineFilterBean.getSalaryBaseRate() != null || globalRefineFilterBean.getSalaryTopRate() != null) &&
				(Utils.isValidString(globalRefineFilterBean.getSalaryTopRate()) || Utils.isValidString(globalRefineFilterBean.getSalaryBaseRate()))) {
				
				String salaryText = getResources().getString(R.string.refine_search_salary_band_criteria) + " : ";
				if (globalRefineFilterBean.getSalaryBaseRate() != null && globalRefineFilterBean.getSalaryTopRate() != null 
					&& Utils.isValidString(globalRefineFilterBean.getSalaryTopRate()) && Utils.isValidString(globalRefineFilterBean.getSalaryBaseRate())) {
					
					salaryText += globalRefineFilterBean.getSalaryBaseRate() + "-" + globalRefineFilterBean.getSalaryTopRate();
				} else {
					if (globalRefineFilterBean.getSalaryBaseRate() != null && Utils.isValidString(globalRefineFilterBean.getSalaryBaseRate())) 
						salaryText += globalRefineFilterBean.getSalaryBaseRate();
					else if (globalRefineFilterBean.getSalaryTopRate() != null && Utils.isValidString(globalRefineFilterBean.getSalaryTopRate()))
						salaryText += globalRefineFilterBean.getSalaryTopRate();
				}
				
				salaryBandFieldTextView.setText(salaryText);
				salaryBandFieldTextView.setTextColor(Color.BLACK);
			}
		} 

        globalKeywordEditText.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	// Clear the relevancy sorting when the keyword field is emptied.
            	if(globalKeywordEditText.getText().toString().length() == 0) {
            		if (ConfigFileData.getInstance().isConfigUseRelevancy()) {
	            		// The sort choice is matched by display text against the first entry of
	            		// the relevancy list. The sort is cleared only when that relevancy option
	            		// is the one selected.
	            		if(sortingFieldTextView.getText().toString().equals((Utils.getSortFieldList(RefineSearchActivity.this, true).get(0)).getVacancyReferenceDisplayValue())) {
	                		globalRefineFilterBean.setSortingField(null);
	                		resetFields(sortingFieldTextView, R.string.Sort_Via, 0);
	                	}
            		}
            	}            	
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                
            }
        });
        // Hides the form and loads contract types. Field values that depend on the list are
        // applied in onPostExecute.
        startAsyncTask();
    }
	
    /**
     * OK clears every field back to its placeholder and restores the radius variable from the
     * config default. It also resets the bean, reapplies the current selected location, recomputes
     * the distance row, zeroes the picker indexes and restores the full experience range. The
     * final disableReset then leaves the reset button unclickable, since nothing is set.
     */
    public void resetAlertDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(RefineSearchActivity.this).create();
        alertDialog.setMessage(getString(R.string.refine_search_reset_alert_text));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.Alert_OK), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                resetFields(globalKeywordEditText, R.string.Job_Search_Placeholder, 0);
                resetFields(contractTypeTextView, R.string.refine_search_contract_type_all, 0);
                resetFields(salaryBandFieldTextView, R.string.refine_SalaryBandOption, 0);
                resetFields(sortingFieldTextView, R.string.Sort_Via, 0);
                // The radius variable must be restored before the seek bar and label read it.
                ConfigFileData.getInstance().setLOCATION_SPECIFIC_RADIUS_COUNT_VAR(ConfigFileData.getInstance().getLOCATION_SPECIFIC_RADIUS_COUNT());
                distanceSeekBar.setProgress(ConfigFileData.getInstance().getLOCATION_SPECIFIC_RADIUS_COUNT_VAR());
                distanceFieldValue.setText(getResources().getString(R.string.refine_distance) + " " + ConfigFileData.getInstance().getLOCATION_SPECIFIC_RADIUS_COUNT_VAR());
                
                // Runs after the view resets and before the location is written, so the current
                // selected location ends up in the bean.
                globalRefineFilterBean.resetFields();
                resetFields(postingDateTextView, R.string.refine_search_posting_date, 0);
                resetFields(educationFieldTextView, R.string.refine_search_education_level, 0);
                setGlobalCurrentLocation(RefineSearchActivity.this, globalLocationTextView, R.string.Settings_Location_Unset, 0);
                globalRefineFilterBean.setLocation(MidevioContentProvider.getCurrentSelectedLocation(RefineSearchActivity.this));
                
                // Unlike the initial build, this check also hides the distance row when the
                // location has no formatted address.
                if (globalRefineFilterBean.getLocation() == null || !Utils.isValidString(globalRefineFilterBean.getLocation().getFormattedAddress()) || !ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_RADIUS()) {
                    distanceLayout.setVisibility(View.GONE);
                }else {
                	distanceLayout.setVisibility(View.VISIBLE);
                }
                 
                selectedContractTypeIndex = 0;
               	selectedPostingDateIndex = 0;
                selectedSortingFieldIndex = 0;
                selectedEducationIndex = 0;
                
                // The seek bar object always exists, even when experience is hidden, so it can be
                // reset unconditionally.
                rangeSeekBar.setSelectedMinValue(0);
				rangeSeekBar.setSelectedMaxValue(10);
				globalRefineFilterBean.setMinExp(0);
				globalRefineFilterBean.setMaxExp(10);
				experienceFieldTextview.setText(getResources().getString(R.string.refine_search_experience) + " : 0 - 10+");
                
                disableReset();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.Alert_Cancel), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key closes the alert without resetting anything. Returning false keeps
                // default key handling.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    alertDialog.dismiss();
                return false;
            }
        });
        alertDialog.setIcon(android.R.drawable.ic_delete);
        alertDialog.show();
    }
    
    /**
     * Row 0 is the "all" entry that the fetch task inserts. Choosing it, or a null row, clears the
     * bean's contract type. Example: picking row 2 stores list.get(2) and index 2, so the next
     * opening preselects row 2.
     */
    public void setContractTypeListDialog(final List<VacancyReferenceBean> list){
        if(list != null && !list.isEmpty()){
            AlertDialog.Builder builder = new AlertDialog.Builder(RefineSearchActivity.this);
            builder.setTitle(getResources().getString(R.string.refine_search_select_contract_type_title));
            builder.setSingleChoiceItems(new ContractTypeAdapter(RefineSearchActivity.this, list), selectedContractTypeIndex, new DialogInterface.OnClickListener() 
            {
                public void onClick(DialogInterface dialog, int item) 
                {
                    if(item > 0 && list.get(item) != null){
                    	selectedContractTypeIndex = item;
                        globalRefineFilterBean.setContractType(list.get(item));
                        contractTypeTextView.setText(globalRefineFilterBean.getContractType().getVacancyReferenceDisplayValue());
                    }else {
                    	selectedContractTypeIndex = 0;
                        globalRefineFilterBean.setContractType(null);
                        resetFields(contractTypeTextView, R.string.refine_search_contract_type_all, 0);
                    }
                    disableReset();
                    if(dialog != null)
                        dialog.dismiss();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener(){

                public void onCancel(DialogInterface dialog) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }
    
    /**
     * The relevancy list has an extra first row, so the stored sort ID maps to different indexes.
     * Without a keyword the index is ID minus 1; with a keyword it is the ID. Example: stored ID
     * "3" preselects row 2 without a keyword and row 3 with one. A result below 0, such as ID "0"
     * without a keyword, is clamped to 0.
     */
    public void setSortingFieldListDialog(final ArrayList<VacancyReferenceBean> list){
    	
    	Boolean isRelevancy = false;
		String keyword = globalKeywordEditText.getText().toString();
		if (Utils.isValidString(keyword))
			isRelevancy = true;

		final boolean showRelevancy = isRelevancy;		
		if (globalRefineFilterBean != null && globalRefineFilterBean.getSortingField() != null && ConfigFileData.getInstance().isConfigUseRelevancy() && !showRelevancy)
			selectedSortingFieldIndex = Integer.valueOf(globalRefineFilterBean.getSortingField().getVacancyReferenceID()) - 1;
    	else if (globalRefineFilterBean != null && globalRefineFilterBean.getSortingField() != null && ConfigFileData.getInstance().isConfigUseRelevancy() && showRelevancy)
        		selectedSortingFieldIndex = Integer.valueOf(globalRefineFilterBean.getSortingField().getVacancyReferenceID());
    	
    	if (selectedSortingFieldIndex < 0)
    		selectedSortingFieldIndex = 0;
    	
        if(list != null && !list.isEmpty()){
            AlertDialog.Builder builder = new AlertDialog.Builder(RefineSearchActivity.this);
            builder.setTitle(getString(R.string.refine_search_sorting_field));
            // Labels come from getSortingFieldArrayList while the chosen row is read from list, so
            // both must list the same entries in the same order.
            builder.setSingleChoiceItems(Utils.getSortingFieldArrayList(RefineSearchActivity.this, isRelevancy), selectedSortingFieldIndex, new DialogInterface.OnClickListener() {
                
                public void onClick(DialogInterface dialog, int item) {
                    // Unlike the other pickers, row 0 is a real choice here.
                    if(item >= 0 && list.get(item) != null){
                    	selectedSortingFieldIndex = item;
                    	
                    	// With relevancy configured, stored IDs always use the relevancy list's
                    	// numbering. A row from the list without relevancy gets its ID increased
                    	// by 1 (example: "2" is stored as "3"), which is what the index mapping
                    	// above reverses.
                    	if (ConfigFileData.getInstance().isConfigUseRelevancy()) { 
                    		VacancyReferenceBean oBean = new VacancyReferenceBean();
                    		oBean.setVacancyReferenceDisplayValue(list.get(item).getVacancyReferenceDisplayValue());
                    		
                			if (showRelevancy) 
                				oBean.setVacancyReferenceID(list.get(item).getVacancyReferenceID()); 
                			else 
                				oBean.setVacancyReferenceID(String.valueOf(Integer.parseInt(list.get(item).getVacancyReferenceID()) + 1));
        					globalRefineFilterBean.setSortingField(oBean);	
            			}else 
                			globalRefineFilterBean.setSortingField(list.get(item));

                    	sortingFieldTextView.setText(globalRefineFilterBean.getSortingField().getVacancyReferenceDisplayValue());
                    }else{
                       resetFields(sortingFieldTextView, R.string.Sort_Via, 0);
                    }
                    disableReset();
                    if(dialog != null)
                        dialog.dismiss();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener(){
                public void onCancel(DialogInterface dialog) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    public void setPostingDateListDialog(){
    	// Options come from a string array resource, and the stored posting date is this option's
    	// text.
    	final ArrayAdapter<CharSequence> postingDateAdapter = ArrayAdapter.createFromResource(RefineSearchActivity.this, R.array.posting_date_array, R.layout.alert_list_element);
        for (int i = 0; i < postingDateAdapter.getCount(); i++) {
            // The dialog preselects the row whose text equals the bean's posting date. With no
            // match, the previous index is kept.
            if (postingDateAdapter.getItem(i) != null && Utils.isValidWord(postingDateAdapter.getItem(i).toString()) && globalRefineFilterBean != null && postingDateAdapter.getItem(i).toString().equals(globalRefineFilterBean.getPostingDate())) {
            	selectedPostingDateIndex = i;
                break;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(RefineSearchActivity.this);
        builder.setTitle(getResources().getString(R.string.refine_search_posting_date));
        builder.setSingleChoiceItems(postingDateAdapter, selectedPostingDateIndex, new DialogInterface.OnClickListener() {
            
            public void onClick(DialogInterface dialog, int item) {
                // Row 0 or a null item clears the posting date filter and restores the placeholder
                // label.
                if(item > 0 && postingDateAdapter.getItem(item) != null){
                    selectedPostingDateIndex = item;
                    postingDateTextView.setText(postingDateAdapter.getItem(item));
                    globalRefineFilterBean.setPostingDate(postingDateAdapter.getItem(item).toString());
                }else{
                	selectedPostingDateIndex = 0;
                    globalRefineFilterBean.setPostingDate(null);
                    resetFields(postingDateTextView, R.string.refine_search_posting_date, 0);
                }
                disableReset();
                if(dialog != null)
                    dialog.dismiss();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener(){
            public void onCancel(DialogInterface dialog) {
                if (dialog != null)
                    dialog.cancel();
            }
        });
        builder.create().show();
    }
    
    /**
     * Labels come from getEducationFieldArrayList while the stored value is list.get(item). Row 0
     * clears the filter.
     */
    public void setEducationListDialog(final ArrayList<VacancyReferenceBean> list){
        if(list != null && !list.isEmpty()){
            AlertDialog.Builder builder = new AlertDialog.Builder(RefineSearchActivity.this);
            builder.setTitle(getString(R.string.refine_search_education_level));
            builder.setSingleChoiceItems(Utils.getEducationFieldArrayList(RefineSearchActivity.this), selectedEducationIndex, new DialogInterface.OnClickListener() {
                
                public void onClick(DialogInterface dialog, int item) {
                    if(item > 0 && list.get(item) != null){
                    	selectedEducationIndex = item;
                        globalRefineFilterBean.setEducationLevel(list.get(item));
                        educationFieldTextView.setText(globalRefineFilterBean.getEducationLevel().getVacancyReferenceDisplayValue());
                    }else{
                    	selectedEducationIndex = 0;
                    	globalRefineFilterBean.setEducationLevel(null);
                        resetFields(educationFieldTextView, R.string.refine_search_education_level, 0);
                    }
                    disableReset();
                    if(dialog != null)
                        dialog.dismiss();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener(){
                public void onCancel(DialogInterface dialog) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

	/**
	 * The dialog cannot be cancelled, so it closes only through its buttons. When both boxes are
	 * empty, or the base exceeds the top, a toast is shown and a new dialog is opened in place of
	 * the old one. Otherwise each non-empty box is stored and an empty one becomes null.
	 */
	public void setSalaryBandtDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(RefineSearchActivity.this);
		builder.setTitle(getResources().getString(R.string.refine_search_salary_band_criteria));
		
		LayoutInflater inflater = getLayoutInflater();
		final View alertDialogView = inflater.inflate(R.layout.layout_salary_band, null);
		final EditText salaryBaseRate = (EditText) alertDialogView.findViewById(R.id.minSalry);
		final EditText salaryTopRate = (EditText) alertDialogView.findViewById(R.id.maxSalry);
		
		builder.setView(alertDialogView);
		builder.setCancelable(false);
		builder.setNeutralButton(R.string.Alert_OK, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				
				if(TextUtils.isEmpty(salaryBaseRate.getText().toString().trim()) && TextUtils.isEmpty(salaryTopRate.getText().toString().trim())) {
					Toast.makeText(RefineSearchActivity.this, R.string.Salary_Message, Toast.LENGTH_LONG).show();
					setSalaryBandtDialog();
				} else {
					if(TextUtils.isEmpty(salaryBaseRate.getText().toString().trim()) || TextUtils.isEmpty(salaryTopRate.getText().toString().trim())) {
						seprator = "";
					} else {
						// Example: base "50000" and top "30000" shows the limit message and asks
						// again; "20000" and "30000" is accepted.
						if(Double.parseDouble(salaryBaseRate.getText().toString()) > Double.parseDouble(salaryTopRate.getText().toString())) {
							Toast.makeText(RefineSearchActivity.this,R.string.Salary_Limit_Message, Toast.LENGTH_LONG).show();
							setSalaryBandtDialog();
							return;
						} else {
							seprator = " to ";
						}
					}
					
					if(salaryBaseRate.getText().toString().trim().equals("")) {
						globalRefineFilterBean.setSalaryBaseRate(null);
					} else {
						globalRefineFilterBean.setSalaryBaseRate(salaryBaseRate.getText().toString()); 
					}
					if(salaryTopRate.getText().toString().trim().equals("")) {
						globalRefineFilterBean.setSalaryTopRate(null);
					} else {
						globalRefineFilterBean.setSalaryTopRate(salaryTopRate.getText().toString());
					}
					
					// Example: "20000" and "30000" gives "20000 to 30000"; only a base of "20000"
					// gives "20000".
					globalRefineFilterBean.setSalaryBandField(salaryBaseRate.getText().toString() + seprator + salaryTopRate.getText().toString());
					salaryBandFieldTextView.setText(globalRefineFilterBean.getSalaryBandField());
					salaryBandFieldTextView.setTextColor(Color.BLACK);
					
					dialog.cancel();
				}

			}
		});
		builder.setNegativeButton(R.string.Alert_Cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (dialog != null)
					dialog.cancel();
			}
		});
		// Runs as the dialog opens, hiding the keyboard and updating the reset button from the
		// bean as it stands at that moment.
		disableReset();
		builder.create().show();
	}

	/**
	 * True when the bean holds any filter beyond the defaults: a valid keyword or, for the vacancy
	 * app only, a sort, contract type, posting date, salary band, education level, or a narrowed
	 * experience range. Example: experience 2 to 10 counts as set, while 0 to 10 or -1 does not.
	 */
	private boolean isAllFieldValid() {
		return globalRefineFilterBean != null
				&& (Utils.isValidWord(globalRefineFilterBean.getKeyword())
				|| (ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE
				&& ((globalRefineFilterBean.getSortingField() != null && Utils.isValidString(globalRefineFilterBean.getSortingField().getVacancyReferenceDisplayValue()))
						|| (globalRefineFilterBean.getContractType() != null && Utils.isValidString(globalRefineFilterBean.getContractType().getVacancyReferenceDisplayValue()))
						|| Utils.isValidWord(globalRefineFilterBean.getPostingDate())
						|| (globalRefineFilterBean.getSalaryBandField() != null && Utils.isValidString(globalRefineFilterBean.getSalaryBandField()))
						|| (globalRefineFilterBean.getEducationLevel() != null && Utils.isValidString(globalRefineFilterBean.getEducationLevel().getVacancyReferenceDisplayValue()))
						|| (globalRefineFilterBean.getMaxExp() != 10 && globalRefineFilterBean.getMaxExp() != -1)
						|| (globalRefineFilterBean.getMinExp() != 0 && globalRefineFilterBean.getMinExp() != -1))));
    }

    /**
     * The header button may not exist yet, hence the null check. The keyboard is hidden whether or
     * not the button exists.
     */
    private void disableReset() {
        if (titleLeftButton != null) {
            if (isAllFieldValid()) {
                titleLeftButton.setClickable(true);
            } else {
                titleLeftButton.setClickable(false);
            }
        }
        hideSoftKeyboard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful location-screen result changes the filter.
        if(resultCode == RESULT_OK){
            switch(requestCode){
                case MidevioConstants.LOCATION_SCREEN_REQUEST:
                    if(globalRefineFilterBean != null) {
                    	if(data == null){
                            // With no data returned, the location falls back to the current
                            // selected location without refreshing the label.
                            globalRefineFilterBean.setLocation(MidevioContentProvider.getCurrentSelectedLocation(RefineSearchActivity.this.getApplicationContext()));
                    	}else{
	                    	LocationBean locationBean = data.getParcelableExtra("currentLocation");
	                    	globalRefineFilterBean.setLocation(locationBean);
	                    	if(globalRefineFilterBean.getLocation() != null){
								globalLocationTextView.setText(globalRefineFilterBean.getLocation().getFormattedAddress());
	                    	}
							// Rebuilds the location header with the new location, using the same
							// saved-search rule as initRefineSearchScreen.
							Boolean isSaveSearch = getIntent().getBooleanExtra("isSaveSearch", true);
				            LocationBean savedSearchLocation = null;
				            if(!isSaveSearch)
				            	savedSearchLocation = globalRefineFilterBean.getLocation();
				            setGlobalLocationLayout("Refine Search", "Start location setting", "Refine Search location", findViewById(R.id.btn_title_two), globalRefineFilterBean, isSaveSearch, savedSearchLocation);
                    	}
                        // With no location, the row is hidden and the radius cleared. When the row
                        // was hidden, a location is set and radius is enabled, the row is shown
                        // and the radius is seeded from the config default. Example: a default of
                        // 25 stores "25" and moves the bar to 25. Done later replaces the radius
                        // with the config radius variable.
                        if(globalRefineFilterBean.getLocation() == null) {
                        	distanceLayout.setVisibility(View.GONE);
                        	globalRefineFilterBean.setRadius(null);
                        }else if(distanceLayout.getVisibility() == View.GONE && ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_RADIUS()) {
                        	distanceLayout.setVisibility(View.VISIBLE);
                        	globalRefineFilterBean.setRadius(String.valueOf(ConfigFileData.getInstance().getLOCATION_SPECIFIC_RADIUS_COUNT()));
                        	distanceSeekBar.setProgress(Integer.parseInt(globalRefineFilterBean.getRadius()));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

	@Override
    public void onBackPressed() {
		// Both Done and the system back key end here, so the edited filter is returned either way.
		boolean isKeyWord = ConfigFileData.CONFIG_BOOL_KEYWORD_SEARCH;
		
		if (globalKeywordEditText != null && globalRefineFilterBean != null)
			saveKeywordSuggestion(globalRefineFilterBean);
		
		if (!isKeyWord) 
			ConfigFileData.CONFIG_BOOL_KEYWORD_SEARCH = false;
		
		// An empty sort label means no sort is chosen, so any stale sort field is dropped before
		// returning.
		if (!Utils.isValidString(sortingFieldTextView.getText().toString())) 
			globalRefineFilterBean.setSortingField(null);
		
		Intent returnIntent = new Intent();
		// Returned under the same key onCreate reads, with RESULT_OK.
		returnIntent.putExtra("refineSearchFilters", globalRefineFilterBean);
		setResult(RESULT_OK, returnIntent);
        super.onBackPressed();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    /**
     * Loads contract types off the UI thread while the form is hidden.
     */
    private class RefineSearchAsyncTask extends AsyncTask<Void, Integer, Void>{
        /**
         * Only one instance registers itself as the shared single task; a second instance cancels
         * itself instead. onPostExecute frees the slot again.
         */
        public RefineSearchAsyncTask(){
            if(getGlobalSingleAsyncTask() == null)
                setGlobalSingleAsyncTask(this);
            else this.cancel(true);
        }
         
        protected void onPreExecute(){
            // Marking fetching as not done makes the reset button ignore taps until onPostExecute.
            setGlobalDataFetchingDone(false);
            globalProgressbar.setVisibility(View.VISIBLE);
            refineLayout.setVisibility(View.GONE);
        }
         
        protected Void doInBackground(Void...params)
        {
            // Fetch contracte type list if Config is set for it.
            if(ConfigFileData.getInstance().isConfigContractTypeFlag() && ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE){
                // Populate contract type list if it is empty.
                if(contractTypeReferenceList != null && contractTypeReferenceList.isEmpty()) {
                    // Only the list's contents are added to, never the list reference, so the rest
                    // of the screen keeps working with the same shared list.
                    contractTypeReferenceList.addAll(VacancyJsonParser.getInstance().getVacancyReferenceValuesList(8, null, Utils.SortOrder.ASCENDING.ordinal(), RefineSearchActivity.this));
                    if(contractTypeReferenceList != null && !contractTypeReferenceList.isEmpty()) {
                    	// The "all" entry with ID "0" goes at index 0, only when something was
                    	// loaded, and the pickers treat that row as clearing the filter.
                    	contractTypeReferenceList.add(0, new VacancyReferenceBean("0", getString(R.string.refine_search_contract_type_all)));
                    }
                }
            }
            return null;
        }
         
        protected void onPostExecute(Void result){
            // Clears the busy flag and the single-task slot first, so reset works again and
            // another fetch can start.
            setGlobalDataFetchingDone(true);
            setGlobalSingleAsyncTask(null);
            globalProgressbar.setVisibility(View.GONE);
            refineLayout.setVisibility(View.VISIBLE);
			if (ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE){
				// The stored band text, such as "20000 to 30000", replaces the label that was
				// built during initRefineSearchScreen.
				if (globalRefineFilterBean.getSalaryBandField() != null) {
					salaryBandFieldTextView.setText(globalRefineFilterBean.getSalaryBandField());
					salaryBandFieldTextView.setTextColor(Color.BLACK);
				}
				
				if(contractTypeReferenceList != null && !contractTypeReferenceList.isEmpty()) {
					// Restores the label and finds the index of the bean's contract type by
					// isEqual, so the dialog opens on it. A missing or blank contract type resets
					// to row 0 and clears the bean's value.
					if (globalRefineFilterBean != null && globalRefineFilterBean.getContractType() != null && Utils.isValidString(globalRefineFilterBean.getContractType().getVacancyReferenceDisplayValue())){
						contractTypeTextView.setText(globalRefineFilterBean.getContractType().getVacancyReferenceDisplayValue());
			        	for(int i = 0; i<contractTypeReferenceList.size(); i++)
			        		if(VacancyReferenceBean.isEqual(contractTypeReferenceList.get(i),globalRefineFilterBean.getContractType())){
			        			selectedContractTypeIndex = i;
			        			break;
			        		}
					}else { 
				        selectedContractTypeIndex = 0;
			        	globalRefineFilterBean.setContractType(null);
				        resetFields(contractTypeTextView, R.string.refine_search_contract_type_all, 0);
					}
			    }else {
				    // With no contract types loaded, or outside the vacancy app, the contract type
				    // section is hidden.
				    contractTypeLayout.setVisibility(View.GONE);
			    }
			}else {
				contractTypeLayout.setVisibility(View.GONE);
			}
        }
    }
}
