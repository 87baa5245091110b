/*
 * Lets the user build a new saved job search or edit an existing one, keeping every choice in the
 * shared globalRefineFilterBean. onCreate fills that bean first, either by copying the refine
 * filter of the SaveSearchBean passed with an ACTION_MODIFY intent or by seeding it with the
 * current selected location. Only then does it call initRefineSearchScreen, which binds every row,
 * seek bar and dialog to the bean and shows or hides rows by ConfigFileData flags. The setup ends
 * by starting SaveSearchAsyncTask, which fills the shared contract type list in the background and
 * then updates the contract type row. Done wraps the bean in a SaveSearchBean for the save or
 * update dialog, while back returns the bean as an OK result.
 */
package com.midevio.android.MidevioCommon.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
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
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.adapters.ContractTypeAdapter;
import com.midevio.android.MidevioCommon.beans.FilterBean;
import com.midevio.android.MidevioCommon.beans.LocationBean;
import com.midevio.android.MidevioCommon.beans.SaveSearchBean;
import com.midevio.android.MidevioCommon.beans.VacancyReferenceBean;
import com.midevio.android.MidevioCommon.jsonparser.VacancyJsonParser;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.rangeseekbar.RangeSeekBar;
import com.midevio.android.MidevioCommon.rangeseekbar.RangeSeekBar.OnRangeSeekBarChangeListener;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.Utils;
import com.midevio.android.MidevioCommon.utility.Utils.SortOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for creating/modifying Saved Searches
 */
public class AddSavedSearchActivity extends BaseActivity {

    /**
     * Checked rows for the single-choice dialogs, passed back in as the preselected item each time
     * a dialog opens so the last choice stays highlighted. For contract type, posting date and
     * education, index 0 is the row that clears the field, so the starting value 0 means nothing
     * is chosen.
     */
    private int selectedContractTypeIndex = 0, selectedPostingDateIndex = 0,
            selectedSortingFieldIndex = 0, selectedEducationIndex = 0;
    private LinearLayout refineLayout;
    private TextView contractTypeTextView, distanceFieldValue,
            postingDateTextView, categoryTextView, educationFieldTextView,
            sortingFieldTextView, experienceFieldTextview,salaryBandFieldTextView;
    private RelativeLayout distanceLayout, contractTypeLayout,
            postingDateLayout, sortingLayout, educationLayout,experienceLayout,salaryBandLayout;
    private RangeSeekBar<Integer> rangeSeekBar;
    private SeekBar distanceSeekBar;
    private LinearLayout selectedCriteriaLayout;
    /**
     * Last radius shown by the distance seek bar. onProgressChanged raises 0 to 1, so it is at
     * least 1 once the bar has moved. It reaches the filter only when the user lets go of the bar.
     */
    int progress = 0;
    /**
     * Text placed between base and top rate in the salary band label: " to " when both rates are
     * entered, empty when only one is, so a single rate shows without a dangling separator.
     */
    private String seprator = " to ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setGoogleTrackerPageName("Refine Search Screen");

        // The contract type list is shared with SaveSearchAsyncTask and is only created when
        // absent. A list filled earlier is therefore kept, and doInBackground skips the server
        // fetch while it still holds entries.
        if(contractTypeReferenceList == null) {
            // Initialise contractTypeReferenceList only once
            contractTypeReferenceList = new ArrayList<VacancyReferenceBean>(1);
        }

        // A missing extra reads as 0. Only ACTION_MODIFY takes the edit path, and every other
        // value creates a new search.
        int actionType = getIntent().getIntExtra("actionType", 0);
        if (actionType == MidevioConstants.ACTION_MODIFY) {
            // Edit mode copies the passed filter field by field into a fresh FilterBean, so
            // on-screen changes touch only this bean. The intent's SaveSearchBean is read again on
            // Done, but only for its title. Fields not copied here, such as the salary band text,
            // keep whatever a new FilterBean() holds.
            globalRefineFilterBean = new FilterBean();
            SaveSearchBean oSaveSearchBean = getIntent().getParcelableExtra(
                    "refineSearchFilters");

            globalRefineFilterBean.setKeyword(oSaveSearchBean.getRefineFilter()
                    .getKeyword());
            globalRefineFilterBean.setSortingField(oSaveSearchBean
                    .getRefineFilter().getSortingField());
            globalRefineFilterBean.setLocation(oSaveSearchBean.getRefineFilter()
                    .getLocation());
            globalRefineFilterBean.setContractType(oSaveSearchBean
                    .getRefineFilter().getContractType());
            globalRefineFilterBean.setCategory(oSaveSearchBean.getRefineFilter()
                    .getCategory());
            globalRefineFilterBean.setPostingDate(oSaveSearchBean
                    .getRefineFilter().getPostingDate());
            globalRefineFilterBean.setSalaryBaseRate(oSaveSearchBean.getRefineFilter()
                    .getSalaryBaseRate());
            globalRefineFilterBean.setSalaryTopRate(oSaveSearchBean.getRefineFilter()
                    .getSalaryTopRate());
            globalRefineFilterBean.setRadius(oSaveSearchBean.getRefineFilter()
                    .getRadius());
            globalRefineFilterBean.setEducationLevel(oSaveSearchBean.getRefineFilter()
                    .getEducationLevel());
            globalRefineFilterBean.setMinExp(oSaveSearchBean.getRefineFilter()
                    .getMinExp());
            globalRefineFilterBean.setMaxExp(oSaveSearchBean.getRefineFilter()
                    .getMaxExp());
            
            
        } else {
            // Create new Save search
            globalRefineFilterBean = new FilterBean(
                    MidevioContentProvider.getCurrentSelectedLocation(this));
            resetFields(sortingFieldTextView, R.string.Sort_Via, 0);
        }
        // Must run after the bean is assigned, because the screen setup reads the bean on almost
        // every row.
        initRefineSearchScreen();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the whole screen on a configuration change. It re-inflates the layout and
        // rebinds every widget to the same filter bean, so choices already stored in the bean
        // carry over. It also starts the background fetch again.
        initRefineSearchScreen();
    }

    /**
     * @Method_Description : To Initialize screen contents here
     * @returns void
     */
    private void initRefineSearchScreen() {
        // Init UI Layout here
        int actionType = getIntent().getIntExtra("actionType", 0);
        if (actionType == MidevioConstants.ACTION_MODIFY) {
            setScreenWithTitle(R.layout.refine_search_screen, getString(R.string.Saved_Search_Modify_Title_Text));
        } else {
            setScreenWithTitle(R.layout.refine_search_screen,
                    getString(R.string.Saved_Search_Add_Title_Text));
        }

        // The left button goes through onBackPressed, which still hands the filter back as an OK
        // result. The right button saves the search.
        setScreenTopButtons(R.drawable.selector_reset_refine_button,
                R.drawable.selector_global_done_button, getResources().getString(
                        R.string.Alert_Cancel), getResources().getString(
                        R.string.Global_Done), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keyword is taken from the edit text at tap time and trimmed, because
                        // the editor action listener only updates the bean when the keyboard
                        // action fires.
                        globalRefineFilterBean.setKeyword(globalKeywordEditText
                                .getText().toString().trim());
                        // Picks a default sort when the user chose none. With an empty keyword and
                        // relevancy enabled, entry 1 of the relevancy list is used; otherwise
                        // entry 0. For example, keyword "" with relevancy on gives get(1), and
                        // keyword "nurse" gives get(0).
                        if (globalRefineFilterBean.getSortingField() == null) {
                            if ((!Utils.isValidString(globalRefineFilterBean
                                    .getKeyword().toString()))
                                    && ConfigFileData.getInstance()
                                            .isConfigUseRelevancy()) {
                                globalRefineFilterBean
                                        .setSortingField(Utils
                                                .getSortFieldList(
                                                        AddSavedSearchActivity.this,
                                                        true).get(1));
                            } else {
                                globalRefineFilterBean
                                        .setSortingField(Utils
                                                .getSortFieldList(
                                                        AddSavedSearchActivity.this,
                                                        true).get(0));
                            }
                        }
                        // The radius is cleared when there is no location, so a saved search
                        // without a location carries no radius.
                        SaveSearchBean oSaveSearchBean = new SaveSearchBean(
                                globalRefineFilterBean);
                        if (oSaveSearchBean.getRefineFilter().getLocation() == null) {
                            oSaveSearchBean.getRefineFilter().setRadius(null);
                        }
                        // Edit mode keeps the title of the search passed in the intent and goes
                        // through the update dialog. A new search goes through the save dialog
                        // instead.
                        if (getIntent()
                                .getIntExtra("actionType", 0) == MidevioConstants.ACTION_MODIFY) {
                            SaveSearchBean originalBean = getIntent()
                                    .getParcelableExtra(
                                            "refineSearchFilters");
                            oSaveSearchBean.setSearchTitle(originalBean
                                    .getSearchTitle());
                            Utils.startUpdateSaveSearchDialog(
                                    AddSavedSearchActivity.this,
                                    oSaveSearchBean);

                        } else {
                            Utils.startSaveSearchDialog(
                                    AddSavedSearchActivity.this, oSaveSearchBean);
                        }
                    }
                });

        experienceFieldTextview = (TextView) findViewById(R.id.experience_field_value);
        // The range bar is created in code on every setup with a fixed 0..10 range, where 10 is
        // shown as "10+". Notifying while dragging lets the label and the bean follow the thumb
        // live.
        rangeSeekBar = new RangeSeekBar<Integer>(this);
        rangeSeekBar.setRangeValues(0, 10);
        rangeSeekBar.setNotifyWhileDragging(true);

        // A stored minimum of -1 means no experience range is stored. In that case the full 0..10
        // range is shown and written into the bean, so a fresh search always carries an experience
        // range when this row is enabled.
        if (ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EXPERIENCE()) {
            if (globalRefineFilterBean != null && globalRefineFilterBean.getMinExp() != -1) {

                rangeSeekBar.setSelectedMinValue(globalRefineFilterBean.getMinExp());
                rangeSeekBar.setSelectedMaxValue(globalRefineFilterBean.getMaxExp());
                String maxExp = String.valueOf(globalRefineFilterBean.getMaxExp());
                // Label rule: an end at 10 shows as "10+", except when both ends are 10. For
                // example, 3 and 10 give "3 - 10+", while 10 and 10 give "10 - 10".
                if (maxExp.equals("10")) {
                    maxExp = "10+";
                }
                String minExp = String.valueOf(globalRefineFilterBean.getMinExp());
                if (minExp.equals("10")) {
                    minExp = "10+";
                }
                if (maxExp.equals("10+") && minExp.equals("10+")) {
                    maxExp = "10";
                    minExp = "10";
                }
                experienceFieldTextview.setText(getResources()
                        .getString(R.string.refine_search_experience)
                        + " : "
                        + minExp
                        + " - "
                        + maxExp);
            } else {
                rangeSeekBar.setSelectedMinValue(0);
                rangeSeekBar.setSelectedMaxValue(10);
                globalRefineFilterBean.setMinExp(0);
                globalRefineFilterBean.setMaxExp(10);
                experienceFieldTextview.setText(getResources()
                        .getString(R.string.refine_search_experience)
                        + " : 0 - 10+");

            }
            // The range bar is appended to its container here. Its listener applies the same label
            // rule as above and writes both ends back into the bean on every change.
            LinearLayout layout = (LinearLayout) findViewById(R.id.experience_field_seekbar_layout);
            rangeSeekBar
                    .setOnRangeSeekBarChangeListener(new OnRangeSeekBarChangeListener<Integer>() {

                        @Override
                        public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar,
                                Integer minValue, Integer maxValue) {
                            // Same 10 / "10+" formatting as the initial label, so dragging and the
                            // restored state read alike.
                            String maxExp = String.valueOf(maxValue);
                            if (maxExp.equals("10")) {
                                maxExp = "10+";
                            }
                            String minExp = String.valueOf(minValue);
                            if (minExp.equals("10")) {
                                minExp = "10+";
                            }
                            if (maxExp.equals("10+") && minExp.equals("10+")) {
                                maxExp = "10";
                                minExp = "10";
                            }

                            experienceFieldTextview.setText(getResources()
                                    .getString(R.string.refine_search_experience)
                                    + " : "
                                    + minExp
                                    + " - "
                                    + maxExp);
                            // Raw integers are stored, not the display strings, so 10 is saved as
                            // 10 even though it reads "10+".
                            globalRefineFilterBean.setMinExp(minValue);
                            globalRefineFilterBean.setMaxExp(maxValue);
                        }
                    });
            layout.addView(rangeSeekBar);
        }

        educationLayout = (RelativeLayout) findViewById(R.id.education_layout);
        experienceLayout = (RelativeLayout) findViewById(R.id.experience_layout);

        // progressbar
        globalProgressbar = (ProgressBar) findViewById(R.id.common_progress_bar);
        refineLayout = (LinearLayout) findViewById(R.id.refine_layout);
        globalProgressbar.setVisibility(View.GONE);
        sortingLayout = (RelativeLayout) findViewById(R.id.sort_layout);

        contractTypeLayout = (RelativeLayout) findViewById(R.id.refine_contract_type_layout);
        postingDateLayout = (RelativeLayout) findViewById(R.id.refine_posting_date_layout);

        selectedCriteriaLayout = (LinearLayout) findViewById(R.id.refine_search_selected_criteria_layout);

        distanceLayout = (RelativeLayout) findViewById(R.id.distance_layout);
        salaryBandLayout = (RelativeLayout) findViewById(R.id.refine_salary_band_layout);
        salaryBandFieldTextView = (TextView) findViewById(R.id.refine_salary_band_textview);

        distanceSeekBar = (SeekBar) findViewById(R.id.distance_field_seekbar);

        distanceFieldValue = (TextView) findViewById(R.id.distance_field_value);
        
        // The distance row starts from the radius kept in ConfigFileData, which is
        // application-wide state, and its maximum comes from the same config. In edit mode these
        // values are overwritten later by the stored radius.
        distanceFieldValue.setText(getResources().getString(
                R.string.refine_distance)
                + " "
                + ConfigFileData.getInstance()
                        .getLOCATION_SPECIFIC_RADIUS_COUNT_VAR());
        distanceSeekBar.setMax(ConfigFileData.getInstance()
                .getMAX_RADIUS_COUNT());
        distanceSeekBar.setProgress(ConfigFileData.getInstance()
                .getLOCATION_SPECIFIC_RADIUS_COUNT_VAR());
        // Seeds progress so that releasing the bar without moving it commits the config radius
        // rather than 0.
        progress = ConfigFileData.getInstance()
                .getLOCATION_SPECIFIC_RADIUS_COUNT_VAR();

        distanceSeekBar
                .setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // On release the radius is shown, written back to the config so later
                        // screens start from it, and stored in the filter as a string.
                        distanceFieldValue.setText(getResources().getString(
                                R.string.refine_distance)
                                + " "
                                + progress);
                        ConfigFileData.getInstance()
                                .setLOCATION_SPECIFIC_RADIUS_COUNT_VAR(progress);
                        globalRefineFilterBean.setRadius(String.valueOf(progress));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    // Position 0 is reported as 1. The label and the stored progress read 1, while
                    // the bar itself is left at 0.
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progresValue,
                            boolean fromUser) {
                        // The radius never goes below 1
                        if (progresValue == 0) {
                            progresValue += 1;
                        }
                        progress = progresValue;
                        distanceFieldValue.setText(getResources().getString(
                                R.string.refine_distance)
                                + " "
                                + progress);
                    }
                });
        // The salary row starts with a grey placeholder. A chosen band, or a stored one in edit
        // mode, turns it black.
        salaryBandFieldTextView.setText(getResources().getString(
                R.string.refine_search_salary_band_criteria));
        salaryBandFieldTextView.setTextColor(Color.GRAY);
        salaryBandFieldTextView.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                setSalaryBandtDialog();
            }
        });
        // Education, experience, contract type, posting date, sorting and salary band rows follow
        // their ConfigFileData flags. Contract type and posting date are only ever hidden here and
        // may be hidden later for other reasons.
        if (!ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EDUCATION_LEVEL()) {
            educationLayout.setVisibility(View.GONE);
        } else {
            educationLayout.setVisibility(View.VISIBLE);
        }

        if (!ConfigFileData.getInstance().isCONFIG_BOOL_SHOW_EXPERIENCE()) {
            experienceLayout.setVisibility(View.GONE);
        } else {
            experienceLayout.setVisibility(View.VISIBLE);
        }

        if (!ConfigFileData.getInstance().isConfigContractTypeFlag()) {
            contractTypeLayout.setVisibility(View.GONE);
        }
        if (!ConfigFileData.getInstance().isConfigPostingDateFlag()) {
            postingDateLayout.setVisibility(View.GONE);
        }

        if (!ConfigFileData.getInstance().isConfigSortingFlag()) {
            sortingLayout.setVisibility(View.GONE);

        } else {
            sortingLayout.setVisibility(View.VISIBLE);
        }
        if(ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_SALARY_BAND())
        {
            salaryBandLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            salaryBandLayout.setVisibility(View.GONE);
        }


        categoryTextView = (TextView) findViewById(R.id.refine_search_category);
        // The selected-criteria area is shown only when the filter carries a category with a valid
        // display value, which then becomes its text.
        if (globalRefineFilterBean != null
                && globalRefineFilterBean.getCategory() != null
                && Utils.isValidString(globalRefineFilterBean.getCategory()
                        .getVacancyReferenceDisplayValue())) {
            categoryTextView.setText(globalRefineFilterBean.getCategory()
                    .getVacancyReferenceDisplayValue());
            selectedCriteriaLayout.setVisibility(View.VISIBLE);
        } else {
            selectedCriteriaLayout.setVisibility(View.GONE);
        }

        // The keyword row is prefilled from the bean. Touching it shows the cursor. The editor
        // action stores the trimmed text and returns false so the keyboard's own handling still
        // runs.
        setScreenKeywordLayout(
                getResources().getString(R.string.Job_Search_Placeholder),
                globalRefineFilterBean.getKeyword(),
                Utils.getJobKeywordSuggestionAdapter(this),
                new android.view.View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Show the cursor when the field is touched
                        globalKeywordEditText.setCursorVisible(true);
                        return false;
                    }
                }, new OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        globalRefineFilterBean.setKeyword(v.getText().toString().trim());

                        return false;
                    }
                }, false);
        // The location row is bound to this filter bean and its current location. The same call is
        // repeated after the location screen returns.
        setGlobalLocationLayout("Refine Search",
                "Start location setting", "Refine Search location",
                findViewById(R.id.btn_title_two), globalRefineFilterBean,
                false, globalRefineFilterBean.getLocation());

        contractTypeTextView = (TextView) findViewById(R.id.refine_contract_type_textview);
        // The dialog reads the shared contract type list at tap time. Before the background fetch
        // has filled it, setContractTypeListDialog shows nothing.
        contractTypeTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setContractTypeListDialog(contractTypeReferenceList);
            }
        });

        // ////////POSTING DATE BEGIN //////////
        postingDateTextView = (TextView) findViewById(R.id.refine_posting_date_textview);
        // Posting date applies only to the vacancy app type. Elsewhere its row is hidden, though
        // the click listener is still attached below.
        if (ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE) {
            if (Utils.isValidString(globalRefineFilterBean.getPostingDate())) {
                postingDateTextView.setText(globalRefineFilterBean
                        .getPostingDate());

            } else {
                resetFields(postingDateTextView,
                        R.string.refine_search_posting_date, 0);

            }
        } else {
            postingDateLayout.setVisibility(View.GONE);
        }

        postingDateTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setPostingDateListDialog();
            }
        });
        // ////////POSTING DATE END //////////

        // ///////////EDUCATION//////////////////////
        educationFieldTextView = (TextView) findViewById(R.id.education_field_textview);
        if (ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE) {
            if (globalRefineFilterBean != null
                    && globalRefineFilterBean.getEducationLevel() != null
                    && Utils.isValidString(globalRefineFilterBean
                            .getEducationLevel()
                            .getVacancyReferenceDisplayValue())) {

                educationFieldTextView.setText(globalRefineFilterBean
                        .getEducationLevel().getVacancyReferenceDisplayValue());

                // Finds the stored education level in the list with VacancyReferenceBean.isEqual
                // so its dialog opens with it checked. With no match, the index keeps its earlier
                // value.
                for (int i = 0; i < Utils.getEducationFieldList(this).size(); i++) {
                    if (VacancyReferenceBean.isEqual(
                            Utils.getEducationFieldList(this).get(i),
                            globalRefineFilterBean.getEducationLevel())) {

                        selectedEducationIndex = i;
                        break;
                    }
                }
            } else {
                resetFields(educationFieldTextView,
                        R.string.refine_search_education_level, 0);
            }
        } else {
            educationFieldTextView.setVisibility(View.GONE);
        }
        educationFieldTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setEducationListDialog(Utils
                        .getEducationFieldList(AddSavedSearchActivity.this));
            }
        });
        // ///////////EDUCATION END//////////////////////

        // /////// SORTING FIELDS BEGIN //////////
        sortingFieldTextView = (TextView) findViewById(R.id.sorting_field_textview);
        if (ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE) {
            if (globalRefineFilterBean != null
                    && globalRefineFilterBean.getSortingField() != null
                    && Utils.isValidString(globalRefineFilterBean
                            .getSortingField().getVacancyReferenceDisplayValue())) {
                sortingFieldTextView.setText(globalRefineFilterBean
                        .getSortingField().getVacancyReferenceDisplayValue());
                // The stored sort field is looked up in the relevancy list whatever the keyword.
                // This index may be replaced when the sort dialog opens, because the dialog
                // derives the index from the stored ID instead.
                Boolean isRelevancy = true;
                for (int i = 0; i < Utils.getSortFieldList(this, isRelevancy)
                        .size(); i++) {
                    if (VacancyReferenceBean.isEqual(Utils.getSortFieldList(
                            this, isRelevancy).get(i), globalRefineFilterBean
                            .getSortingField())) {
                        selectedSortingFieldIndex = i;
                        break;
                    }
                }
            } else {
                resetFields(sortingFieldTextView, R.string.Sort_Via, 0);
            }

        } else {
            sortingLayout.setVisibility(View.GONE);
        }
        // The sort list offered depends on whether a keyword is typed at tap time: with text, the
        // relevancy list is used; without it, the plain list.
        sortingFieldTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean isRelevancy = false;
                if (Utils.isValidString(globalKeywordEditText.getText()
                        .toString())) {
                    isRelevancy = true;
                }

                setSortingFieldListDialog(Utils.getSortFieldList(
                        AddSavedSearchActivity.this, isRelevancy));
            }
        });
        // ///////SORTING FIELDS END //////////
        if (getIntent().getIntExtra("actionType", 0) == MidevioConstants.ACTION_MODIFY) {
            if (globalRefineFilterBean.getContractType() != null)
                contractTypeTextView.setText(globalRefineFilterBean
                        .getContractType().getVacancyReferenceDisplayValue());

            postingDateTextView.setText(globalRefineFilterBean.getPostingDate());
            if (globalRefineFilterBean.getSortingField() != null)
                sortingFieldTextView.setText(globalRefineFilterBean
                        .getSortingField().getVacancyReferenceDisplayValue());
            
            globalKeywordEditText.setText(globalRefineFilterBean.getKeyword());

            // The distance row is shown only for a stored location with radius enabled. The
            // location label prefers the formatted address, then the country name. With neither,
            // the label is reset to the unset text and the distance row is hidden again.
            if (globalRefineFilterBean.getLocation() != null
                    && ConfigFileData.getInstance()
                            .isCONFIG_BOOL_ENABLE_RADIUS()) {
                distanceLayout.setVisibility(View.VISIBLE);
                if (Utils.isValidString(globalRefineFilterBean.getLocation()
                        .getFormattedAddress())) {
                    if (Utils.isValidString(globalRefineFilterBean.getLocation()
                            .getFormattedAddress())) {
                        globalLocationTextView
                                .setText(globalRefineFilterBean.getLocation()
                                        .getFormattedAddress());
                    }
                } else if (Utils.isValidString(globalRefineFilterBean
                        .getLocation().getCountryName())) {
                    globalLocationTextView.setText(globalRefineFilterBean
                            .getLocation().getCountryName());
                } else {
                    resetFields(globalLocationTextView,
                            R.string.Settings_Location_Unset, 0);
                    distanceLayout.setVisibility(View.GONE);
                }
            }
            // The salary band label is built from the stored rates. With both rates it shows
            // "base-top"; with one, that rate alone. For example, base "20000" and an empty top
            // rate give "<label> : 20000".
            if(ConfigFileData.getInstance().isCONFIG_BOOL_ENABLE_SALARY_BAND() && (globalRefineFilterBean.getSalaryBaseRate() != null || globalRefineFilterBean.getSalaryTopRate() != null) && (Utils.isValidString(globalRefineFilterBean.getSalaryTopRate()) || (Utils.isValidString(globalRefineFilterBean.getSalaryBaseRate())))){
                String salaryText = getResources()
                        .getString(R.string.refine_search_salary_band_criteria)
                        + " : ";
                if (globalRefineFilterBean.getSalaryBaseRate() != null
                        && globalRefineFilterBean.getSalaryTopRate() != null
                        && Utils.isValidString(globalRefineFilterBean.getSalaryTopRate())
                        && Utils.isValidString(globalRefineFilterBean.getSalaryBaseRate())) {
                    salaryText = salaryText + globalRefineFilterBean.getSalaryBaseRate()
                            + "-" + globalRefineFilterBean.getSalaryTopRate();
                } else if (globalRefineFilterBean.getSalaryBaseRate() != null && Utils.isValidString(globalRefineFilterBean.getSalaryBaseRate())) {
                    salaryText = salaryText + globalRefineFilterBean.getSalaryBaseRate();

                } else if (globalRefineFilterBean.getSalaryTopRate() != null && Utils.isValidString(globalRefineFilterBean.getSalaryTopRate())) {
                    salaryText = salaryText + globalRefineFilterBean.getSalaryTopRate();
                }
                salaryBandFieldTextView.setText(salaryText);
                salaryBandFieldTextView.setTextColor(Color.BLACK);
            }
            // Restores a stored radius onto the label and the bar. The radius string must parse as
            // an integer for Integer.parseInt.
            if (globalRefineFilterBean.getLocation() != null
                    && globalRefineFilterBean.getRadius() != null
                    && (Utils.isValidString(globalRefineFilterBean.getRadius()))) {
                distanceFieldValue
                        .setText(getResources().getString(
                                R.string.refine_distance)
                                + " "
                                + globalRefineFilterBean.getRadius());
                distanceSeekBar.setMax(ConfigFileData.getInstance()
                        .getMAX_RADIUS_COUNT());
                distanceSeekBar.setProgress(Integer
                        .parseInt(globalRefineFilterBean.getRadius()));

            }

        } else {
            // A new search shows the distance row only when a current location exists and radius
            // is enabled, and seeds the filter radius from the config value.
            LocationBean currentSelectedLocatoin = MidevioContentProvider
                    .getCurrentSelectedLocation(this);
            if (currentSelectedLocatoin != null
                    && ConfigFileData.getInstance()
                            .isCONFIG_BOOL_ENABLE_RADIUS()) {
                distanceLayout.setVisibility(View.VISIBLE);
                globalRefineFilterBean.setRadius(String.valueOf(ConfigFileData
                        .getInstance().getLOCATION_SPECIFIC_RADIUS_COUNT_VAR()));
            } else {
                distanceLayout.setVisibility(View.GONE);
            }
        }
        // When the keyword is cleared while relevancy is enabled and the sort label still shows
        // the first relevancy entry, the sort field is dropped and its label reset. Done then
        // picks the default sort again. For example, typing "nurse", choosing relevancy entry 0,
        // then deleting the text clears the sort.
        globalKeywordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((globalKeywordEditText.getText().toString().length() == 0)
                        && ConfigFileData.getInstance().isConfigUseRelevancy()
                        && (sortingFieldTextView
                                .getText()
                                .toString()
                                .equals(Utils
                                        .getSortFieldList(
                                                AddSavedSearchActivity.this,
                                                true).get(0)
                                        .getVacancyReferenceDisplayValue()))) {

                    globalRefineFilterBean.setSortingField(null);
                    resetFields(sortingFieldTextView, R.string.Sort_Via, 0);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Starting the element fetching from the server
        startAsyncTask();
    }

    /**
     * @Method_Description : To perform Contract Type List dialog action
     * @param_Type 1: JSON Value
     */
    public void setContractTypeListDialog(final List<VacancyReferenceBean> list) {
        // A null or empty list shows no dialog. Row 0 holds the "all" entry the background task
        // inserts, so choosing it, or any null row, clears the contract type.
        if (list != null && !list.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(
                    R.string.refine_search_select_contract_type_title));

            final ContractTypeAdapter adapter = new ContractTypeAdapter(this,list);
            builder.setSingleChoiceItems(adapter, selectedContractTypeIndex,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            if (item > 0 && list.get(item) != null) {
                                selectedContractTypeIndex = item;
                                globalRefineFilterBean.setContractType(list
                                        .get(item));
                                contractTypeTextView
                                        .setText(globalRefineFilterBean
                                                .getContractType()
                                                .getVacancyReferenceDisplayValue());
                            } else {
                                selectedContractTypeIndex = 0;
                                globalRefineFilterBean.setContractType(null);
                                resetFields(contractTypeTextView,
                                        R.string.refine_search_contract_type_all, 0);
                            }

                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });

            builder.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * @Method_Description : To perform Sorting Field List dialog action
     * @param_Type 1: JSON Value
     */
    public void setSortingFieldListDialog(final ArrayList<VacancyReferenceBean> list) {
        // The sort dialog's checked row comes from the stored ID. Without a keyword the row is ID
        // minus 1; with one it is the ID itself. For example, stored "3" gives row 2 without a
        // keyword and row 3 with one. A negative result is raised to 0, and the ID must be numeric
        // text.
        Boolean isRelevancy = false;
        if (Utils
                .isValidString(globalKeywordEditText.getText().toString())) {
            isRelevancy = true;
        }
        final boolean showRelevancy = isRelevancy;
        if (globalRefineFilterBean != null
                && globalRefineFilterBean.getSortingField() != null
                && ConfigFileData.getInstance().isConfigUseRelevancy()
                && (!showRelevancy)) {
            selectedSortingFieldIndex = Integer
                    .valueOf(
                            globalRefineFilterBean.getSortingField()
                                    .getVacancyReferenceID()).intValue() - 1;

        } else if (globalRefineFilterBean != null
                && globalRefineFilterBean.getSortingField() != null
                && ConfigFileData.getInstance().isConfigUseRelevancy()
                && showRelevancy) {
            selectedSortingFieldIndex = Integer
                    .valueOf(globalRefineFilterBean.getSortingField()
                            .getVacancyReferenceID());

        }
        if (selectedSortingFieldIndex < 0) {
            selectedSortingFieldIndex = 0;
        }
        if (list != null && !list.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.refine_search_sorting_field));
            // Row labels come from getSortingFieldArrayList with the same keyword flag, while
            // clicks index into the passed list, so both must be in the same order.
            builder.setSingleChoiceItems(
                    Utils.getSortingFieldArrayList(this, (isRelevancy)),
                    selectedSortingFieldIndex, new DialogInterface.OnClickListener(
                            ) {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            // Unlike the other dialogs, row 0 is a real choice here. With
                            // relevancy enabled, a new bean copies the display value. Its ID is
                            // kept when a keyword is typed and raised by one otherwise, so the
                            // stored ID follows the numbering used when a keyword is present. For
                            // example, no keyword and row ID "2" stores "3".
                            if (item >= 0 && list.get(item) != null) {
                                selectedSortingFieldIndex = item;
                                if (ConfigFileData.getInstance()
                                        .isConfigUseRelevancy()) {
                                    VacancyReferenceBean oBean = new VacancyReferenceBean();
                                    oBean.setVacancyReferenceDisplayValue(list
                                            .get(item).getVacancyReferenceDisplayValue());
                                    if (showRelevancy) {
                                        oBean.setVacancyReferenceID(list
                                                .get(item).getVacancyReferenceID());
                                    } else {
                                        // Without a keyword the relevancy entry is missing, so shift the ID by one
                                        String id = list.get(item).getVacancyReferenceID();
                                        oBean.setVacancyReferenceID(String
                                                .valueOf(Integer.parseInt(id) + 1));

                                    }

                                    globalRefineFilterBean
                                            .setSortingField(oBean);

                                } else {
                                    globalRefineFilterBean
                                            .setSortingField(list.get(item));
                                }

                                sortingFieldTextView.setText(globalRefineFilterBean
                                        .getSortingField()
                                        .getVacancyReferenceDisplayValue());
                            } else {
                                // Fallback for a null row: the first entry of the list matching
                                // the current keyword state becomes the sort field.
                                Boolean isRelevancy = false;
                                if (Utils.isValidString(globalKeywordEditText
                                        .getText().toString())) {
                                    isRelevancy = true;
                                }
                                selectedSortingFieldIndex = 0;
                                globalRefineFilterBean
                                        .setSortingField(Utils.getSortFieldList(
                                                AddSavedSearchActivity.this, isRelevancy)
                                                .get(0));
                                sortingFieldTextView
                                        .setText(globalRefineFilterBean
                                                .getSortingField()
                                                .getVacancyReferenceDisplayValue());
                            }

                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }

                    });

            builder.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * @Method_Description : To perform Posting Date dialog action
     * @returns void
     */
    public void setPostingDateListDialog() {
        // Options come from a string array resource. The row whose text equals the stored posting
        // date is preselected; with no match the previous index stays.
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter
                .createFromResource(this, R.array.posting_date_array,
                        R.layout.alert_list_element);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null
                    && Utils.isValidWord(adapter.getItem(i).toString())
                    && globalRefineFilterBean != null
                    && adapter.getItem(i).toString()
                            .equals(globalRefineFilterBean.getPostingDate())) {
                selectedPostingDateIndex = i;
                break;

            }

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(
                R.string.refine_search_posting_date));

        builder.setSingleChoiceItems(adapter, selectedPostingDateIndex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Row 0 and null rows clear the posting date and restore the placeholder;
                        // any other row stores its text.
                        if (item > 0 && adapter.getItem(item) != null) {
                            selectedPostingDateIndex = item;
                            postingDateTextView.setText(adapter.getItem(item));
                            globalRefineFilterBean.setPostingDate(adapter
                                    .getItem(item).toString());
                        } else {
                            selectedPostingDateIndex = 0;
                            globalRefineFilterBean.setPostingDate(null);
                            resetFields(postingDateTextView,
                                    R.string.refine_search_posting_date, 0);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

        builder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Returns true on the first criterion found: keyword, then location, then, for the vacancy app
     * only, a sort other than entry 0 of the list chosen by the current keyword, a contract type,
     * a posting date or a salary band text. Returns false when none is set or the bean is null.
     */
    private boolean isAllFieldValid() {
        if (globalRefineFilterBean != null) {
            if (Utils.isValidWord(globalRefineFilterBean.getKeyword())) {
                return true;
            }
            if (globalRefineFilterBean.getLocation() != null) {
                return true;
            }
            if (ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE) {
                Boolean isRelevancy = false;
                if (Utils.isValidString(globalKeywordEditText.getText()
                        .toString())) {
                    isRelevancy = true;
                }
                if ((globalRefineFilterBean.getSortingField() != null)
                        && Utils.isValidString(globalRefineFilterBean
                                .getSortingField()
                                .getVacancyReferenceDisplayValue())
                        && (!globalRefineFilterBean
                                .getSortingField()
                                .getVacancyReferenceDisplayValue()
                                .equals(Utils
                                        .getSortFieldList(this, isRelevancy)
                                        .get(0)
                                        .getVacancyReferenceDisplayValue()))
                        ) {

                    return true;

                }
                if (globalRefineFilterBean.getContractType() != null
                        && Utils.isValidString(globalRefineFilterBean
                                .getContractType()
                                .getVacancyReferenceDisplayValue())) {
                    return true;
                }

                if (Utils.isValidWord(globalRefineFilterBean.getPostingDate())) {
                    return true;
                }
                if (globalRefineFilterBean.getSalaryBandField() != null && Utils.isValidString(globalRefineFilterBean.getSalaryBandField())) {
                    return true;
                }

            }


        }

        return false;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. A location result replaces the filter location, and a null
        // location also clears the radius and hides the distance row.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case MidevioConstants.LOCATION_SCREEN_REQUEST:
                // Location Activity
                if (globalRefineFilterBean != null) {
                    globalRefineFilterBean.setLocation((LocationBean) data
                            .getParcelableExtra("currentLocation"));
                    if ((LocationBean) data
                            .getParcelableExtra("currentLocation") == null) {
                        globalRefineFilterBean.setRadius(null);
                        distanceLayout.setVisibility(View.GONE);
                    } else {
                        // The radius is seeded from LOCATION_SPECIFIC_RADIUS_COUNT only when the
                        // distance row was hidden, so a radius already shown is kept when only the
                        // location changes.
                        if ((distanceLayout.getVisibility() == View.GONE)
                                && ConfigFileData.getInstance()
                                        .isCONFIG_BOOL_ENABLE_RADIUS()) {
                            distanceLayout.setVisibility(View.VISIBLE);
                            globalRefineFilterBean.setRadius(String
                                    .valueOf(ConfigFileData.getInstance()
                                            .getLOCATION_SPECIFIC_RADIUS_COUNT()));
                            distanceSeekBar.setProgress(Integer
                                    .parseInt(globalRefineFilterBean.getRadius()));

                        }
                    }

                    if (globalRefineFilterBean.getLocation() != null) {
                        globalLocationTextView.setText(globalRefineFilterBean
                                .getLocation().getFormattedAddress());
                    }
                    // Rebinds the location row so it reflects the new location from the bean.
                    setGlobalLocationLayout(
                            "Refine Search",
                            "Start location setting",
                            "Refine Search location",
                            findViewById(R.id.btn_title_two),
                            globalRefineFilterBean,
                            false, globalRefineFilterBean.getLocation());
                }

                break;
            default:
                break;
            }
        }
    }
    /**
     * @Method_Description : To perform Salary Band dialog action
     * @returns void
     */
    public void setSalaryBandtDialog() {

        // The dialog is not cancelable, so only its buttons close it. Each invalid OK press shows
        // a toast and opens a fresh copy of the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(
                R.string.refine_search_salary_band_criteria));
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_salary_band, null);
        final EditText salaryBaseRate = (EditText) view.findViewById(R.id.minSalry);
        final EditText salaryTopRate = (EditText) view.findViewById(R.id.maxSalry);

        builder.setView(view);
        builder.setCancelable(false);
        builder.setNeutralButton(R.string.Alert_OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                    int id) {
                // Both fields empty is rejected. When both are filled, they are compared as
                // doubles and a base above the top is rejected. For example, 30000 and 20000 fail;
                // 20000 and 30000 give "20000 to 30000"; 20000 alone gives "20000".
                if (TextUtils.isEmpty(salaryBaseRate.getText().toString().trim())
                        && TextUtils.isEmpty(salaryTopRate.getText().toString().trim())) {
                    Toast.makeText(AddSavedSearchActivity.this,
                            R.string.Salary_Message, Toast.LENGTH_LONG).show();
                    setSalaryBandtDialog();
                } else {
                    if (!TextUtils.isEmpty(salaryBaseRate.getText().toString().trim()) && !TextUtils.isEmpty(salaryTopRate.getText().toString().trim())) {
                        if (Double.parseDouble(salaryBaseRate.getText().toString()) > Double.parseDouble(salaryTopRate.getText().toString())) {

                            Toast.makeText(AddSavedSearchActivity.this,
                                    R.string.Salary_Limit_Message, Toast.LENGTH_LONG).show();
                            setSalaryBandtDialog();
                            return;
                        } else {
                            seprator = " to ";
                        }

                    } else
                        seprator = "";
                    // An empty field stores null, so the other screens can tell a missing rate
                    // from a set one. Non-empty rates are stored as typed, untrimmed.
                    if (salaryBaseRate.getText().toString().trim().equals("")) {
                        globalRefineFilterBean.setSalaryBaseRate(null);
                    } else {
                        globalRefineFilterBean.setSalaryBaseRate(salaryBaseRate.getText().toString());
                    }
                    if (salaryTopRate.getText().toString().trim().equals("")) {
                        globalRefineFilterBean.setSalaryTopRate(null);
                    } else {
                        globalRefineFilterBean.setSalaryTopRate(salaryTopRate.getText().toString());
                    }

                    globalRefineFilterBean.setSalaryBandField(salaryBaseRate.getText().toString() + seprator
                            + salaryTopRate.getText().toString());
                    salaryBandFieldTextView.setText(globalRefineFilterBean.getSalaryBandField());
                    salaryBandFieldTextView.setTextColor(Color.BLACK);
                    dialog.cancel();
                }
            }
        });
        builder.setNegativeButton(R.string.Alert_Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * @Method_Description : To perform Education Field List dialog action
     * @param_Type 1: JSON Value
     */
    public void setEducationListDialog(final ArrayList<VacancyReferenceBean> list) {
        // A null or empty list shows no dialog. Row 0 and null rows clear the education level and
        // restore its placeholder, and any other row stores that entry.
        if (list != null && !list.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.refine_search_education_level));

            builder.setSingleChoiceItems(
                    Utils.getEducationFieldArrayList(this),
                    selectedEducationIndex, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            if (item > 0 && list.get(item) != null) {
                                selectedEducationIndex = item;
                                globalRefineFilterBean.setEducationLevel((list.get(item)));
                                educationFieldTextView
                                        .setText(globalRefineFilterBean
                                                .getEducationLevel()
                                                .getVacancyReferenceDisplayValue());
                            } else {
                                selectedEducationIndex = 0;
                                globalRefineFilterBean.setEducationLevel(null);
                                resetFields(educationFieldTextView,
                                        R.string.refine_search_education_level, 0);
                            }

                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }

                    });

            builder.setOnCancelListener(new OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public void onBackPressed() {
        boolean isKeyWord = ConfigFileData.CONFIG_BOOL_KEYWORD_SEARCH;
        // The current keyword is kept as a suggestion before leaving.
        if (globalKeywordEditText != null && globalRefineFilterBean != null) {
            saveKeywordSuggestion(globalRefineFilterBean);
        }
        if (!isKeyWord) {
            ConfigFileData.CONFIG_BOOL_KEYWORD_SEARCH = false;
        }

        // Cancel and the system back key both end here, so the caller always gets the filter as an
        // OK result, even when nothing was saved.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("refineSearchFilters", globalRefineFilterBean);
        setResult(Activity.RESULT_OK, returnIntent);
        super.onBackPressed();
    }

    /**
     * To start the server hit once all other conditions have been checked
     * 
     * @returns void
     */
    private void startAsyncTask() {
        // Without connectivity an alert is shown and no task starts, so the contract type list
        // keeps whatever it already held.
        if (Utils.checkNetworkConnectivity(this)) {
            new SaveSearchAsyncTask().execute();
        } else {
            Utils.showAlertDialog(this, null,
                    getString(R.string.No_Connection_Error_Message), true);
        }
    }

    /**
     * @className : SaveSearchAsyncTask
     * @Description : Class to perform async task for Fetching all the element
     *              required for filter search
     */
    private class SaveSearchAsyncTask extends AsyncTask<Void, Integer, Void> {

        /**
         * The global task slot lets only one such task register. When the slot is already taken,
         * this instance cancels itself. onPostExecute clears the slot so a later task can
         * register.
         */
        public SaveSearchAsyncTask() {
            // Only one such task may run at a time
            if (getGlobalSingleAsyncTask() == null) {
                setGlobalSingleAsyncTask(this);
            } else {
                this.cancel(true);
            }
        }

        @Override
        protected void onPreExecute() {
            // The form is hidden and the progress bar shown until onPostExecute restores them.
            setGlobalDataFetchingDone(false);
            globalProgressbar.setVisibility(View.VISIBLE);
            refineLayout.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Fetches only for the vacancy app with contract types enabled, and only while the
            // shared list is empty, so an earlier result is reused.
            if (ConfigFileData.getInstance().isConfigContractTypeFlag()
                    && ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE) {
                if (contractTypeReferenceList != null
                        && contractTypeReferenceList.isEmpty()) {

                    contractTypeReferenceList
                            .addAll(VacancyJsonParser
                                    .getInstance()
                                    .getVacancyReferenceValuesList(
                                            8,
                                            null, SortOrder.ASCENDING.ordinal(),
                                            AddSavedSearchActivity.this));

                    // After a non-empty fetch, an entry with ID "0" and the "all" label is put at
                    // index 0. This is the row the contract type dialog treats as clearing the
                    // choice.
                    if (contractTypeReferenceList != null
                            && !contractTypeReferenceList.isEmpty()) {
                        contractTypeReferenceList.add(0, new VacancyReferenceBean("0",
                                getString(R.string.refine_search_contract_type_all)));
                    }

                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void results) {
            // Frees the task slot and shows the form again before the contract type row is
            // updated.
            setGlobalDataFetchingDone(true);
            setGlobalSingleAsyncTask(null);
            globalProgressbar.setVisibility(View.GONE);
            refineLayout.setVisibility(View.VISIBLE);
            if (ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE) {
                if (contractTypeReferenceList != null
                        && !contractTypeReferenceList.isEmpty()) {

                    // A stored contract type keeps its label and has its index found with isEqual
                    // for the dialog. Otherwise the filter's contract type is cleared and the
                    // "all" label shown.
                    if (globalRefineFilterBean != null
                            && globalRefineFilterBean.getContractType() != null
                            && Utils.isValidString(globalRefineFilterBean
                                    .getContractType()
                                    .getVacancyReferenceDisplayValue())) {
                        contractTypeTextView.setText(globalRefineFilterBean
                                .getContractType()
                                .getVacancyReferenceDisplayValue());

                        for (int i = 0; i < contractTypeReferenceList.size(); i++) {
                            if (VacancyReferenceBean.isEqual(
                                    contractTypeReferenceList.get(i),
                                    globalRefineFilterBean.getContractType())) {
                                selectedContractTypeIndex = i;
                                break;
                            }
                        }
                    } else {
                        selectedContractTypeIndex = 0;

                        globalRefineFilterBean.setContractType(null);
                        resetFields(contractTypeTextView,
                                R.string.refine_search_contract_type_all, 0);
                    }

                } else {
                    // An empty list, or any app type other than vacancy, hides the contract type
                    // row, since there is nothing to choose.
                    contractTypeLayout.setVisibility(View.GONE);
                }
            } else {
                contractTypeLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
