/*
 * Shows a dialog-styled screen that offers three ways to act on a vacancy passed in the launching
 * intent: apply with a stored profile, forward the job by email, or cancel. onCreate fills the
 * email subject and body by replacing placeholders in string resources with vacancy fields, using
 * "N/A" as the fallback, and then wires the three buttons. A profile apply either runs
 * ApplyJobAsyncTask or, without valid stored credentials, hands over to another screen.
 * ApplyJobAsyncTask sends the vacancy id and the credentials off the UI thread and swaps the
 * button layout for the progress layout. Returning from the email chooser records the vacancy as
 * applied and closes the screen.
 */
package com.midevio.android.MidevioCommon.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.VacancyBean;
import com.midevio.android.MidevioCommon.jsonparser.LegacyJsonParser;
import com.midevio.android.MidevioCommon.jsonparser.VacancyJsonParser;
import com.midevio.android.MidevioCommon.providers.MidevioContentProvider;
import com.midevio.android.MidevioCommon.utility.MidevioConstants;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import org.json.JSONObject;

public class ApplyThemeActivity extends BaseActivity {
    
    /**
     * Share link written into the email body; the second link is only passed to the web view
     * fallback when no credentials are stored.
     */
    private String mJobURI;
    private String mJobURI2;
    /**
     * Recipient for the email intent; it stays empty unless the prepopulated-email option is on.
     */
    private String mApplyEmail;
    private VacancyBean vacancy;
    private boolean isProfileLoginEnable;
    /**
     * Static and public, so it is shared across instances; it is false only while an apply request
     * is running, from onPreExecute to onPostExecute.
     */
    public static boolean isAuthenticationDone = true;
    private Button apply;
    private Button emailLink;
    private Button cancel;
    /**
     * Set when the user presses back or the activity pauses; it decides whether the apply result
     * appears as a dialog or as a notification.
     */
    private boolean backKeyPressed = false;
    
    private LinearLayout mButtonLayoutLayout;
    private LinearLayout mAuthLayoutLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        // Window features must be requested before any content is added, and the theme must be set
        // before super.onCreate so that the window is built with the dialog style; once content
        // exists, the feature request throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
        setTheme(android.R.style.Theme_Dialog);
        super.onCreate(savedInstanceState);
        
        setGoogleTrackerPageName("Job Apply Method Alert");
        
        setContentView(R.layout.job_apply_alert);
        
        // The vacancy extra is required, because later steps dereference it without a null check.
        vacancy = getIntent().getParcelableExtra("vacancy");
        mJobURI = getIntent().getStringExtra("vacancyShareUri");
        mJobURI2 = getIntent().getStringExtra("vacancyShareUri2");
        
        if (ConfigFileData.getInstance().isCONFIG_BOOL_PREPOPULATED_EMAIL()) {
            mApplyEmail = getIntent().getStringExtra("vacancy_apply_email");
        } else {
            mApplyEmail = "";
        }
        
        isProfileLoginEnable = getIntent().getBooleanExtra("vacancy_login", false);
        
        String subjectJobForward = getResources().getString(R.string.Email_Job_Apply_Subject);
        
        // The title placeholder in the subject is replaced only when the configured application
        // name matches this one value; for every other application the subject keeps the resource
        // text unchanged.
        if (ConfigFileData.getInstance().getApplicationName().equalsIgnoreCase("MidevioFrance")) {
            // Vacancy-type apps identify a job by reference number, and other types by id; the
            // title goes in only when both the identifier and the title are valid, so a valid
            // title with a missing reference number still yields "N/A".
            if (ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE) {
                if (Utils.isValidString(vacancy.getReferenceNumber()) && Utils.isValidString(vacancy.getTitle())) {
                    subjectJobForward = subjectJobForward.replace("#keyTitle#", vacancy.getTitle());
                } else {
                    subjectJobForward = subjectJobForward.replace("#keyTitle#", "N/A");
                }
            } else {
                if (Utils.isValidString(vacancy.getId()) && Utils.isValidString(vacancy.getTitle())) {
                    subjectJobForward = subjectJobForward.replace("#keyTitle#", vacancy.getTitle());
                } else {
                    subjectJobForward = subjectJobForward.replace("#keyTitle#", "N/A");
                }
            }
        }
        
        String bodyJobForward = getResources().getString(R.string.Email_Job_Apply_Body_Template);
        
        // Same identifier split as the subject: with a reference number of "R12" in a vacancy-type
        // app, "#keyJobID#" becomes "R12", while other app types use the id instead.
        if (ConfigFileData.getInstance().getAppType() == MidevioConstants.VACANCY_APP_CODE) {
            if (Utils.isValidString(vacancy.getReferenceNumber())) {
                bodyJobForward = bodyJobForward.replace("#keyJobID#", vacancy.getReferenceNumber());
            } else {
                bodyJobForward = bodyJobForward.replace("#keyJobID#", "N/A");
            }
        } else {
            if (Utils.isValidString(vacancy.getId())) {
                bodyJobForward = bodyJobForward.replace("#keyJobID#", vacancy.getId());
            } else {
                bodyJobForward = bodyJobForward.replace("#keyJobID#", "N/A");
            }
        }
        
        // The title placeholder in the body is filled only for this one application name.
        if (ConfigFileData.getInstance().getApplicationName().equalsIgnoreCase("MidevioMedical")) {
            if (Utils.isValidString(vacancy.getTitle())) {
                bodyJobForward = bodyJobForward.replace("#keyTitle#", vacancy.getTitle());
            } else {
                bodyJobForward = bodyJobForward.replace("#keyTitle#", "N/A");
            }
        }
        
        if (Utils.isValidString(mJobURI)) {
            bodyJobForward = bodyJobForward.replace("#keyJobIDURI#", mJobURI);
        } else {
            bodyJobForward = bodyJobForward.replace("#keyJobIDURI#", "N/A");
        }
        
        // Built once here and captured by the email button's listener, so its text reflects the
        // vacancy as it was when the screen opened; EXTRA_EMAIL takes an array of addresses, here
        // with a single entry.
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { mApplyEmail });
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subjectJobForward);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, bodyJobForward);
        emailIntent.putExtra(android.content.Intent.EXTRA_TITLE, getResources().getString(R.string.Email_Job_Apply_Subject));
        
        apply = (Button) findViewById(R.id.btn_job_apply_alert);
        apply.setText(getResources().getString(R.string.Job_Details_Apply_With_Profile));
        
        if (isProfileLoginEnable && !vacancy.isProfileApplyFlag()) {
            apply.setVisibility(View.VISIBLE);
        } else {
            apply.setVisibility(View.GONE);
        }
        
        if (isProfileLoginEnable) {
            apply.setVisibility(View.VISIBLE);
        }
        
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Both the stored credentials and the account setting must pass before a network
                // apply starts; otherwise the user is sent to another screen and this one closes.
                if (Utils.isValidLoginCredentails() && Utils.isAccountCredentialEnable(getApplicationContext())) {
                    startAsyncTask();
                } else {
                    
                    // For this one application name, the fallback is a web view opened on the
                    // second share link; all other applications go to the login screen and carry
                    // the vacancy so the apply can continue there.
                    if (ConfigFileData.getInstance().getApplicationName().equalsIgnoreCase("MidevioCH")) {
                        Intent externalUrlIntent = new Intent(getApplicationContext(), MidevioWebViewActivity.class);
                        externalUrlIntent.putExtra("shareLink", mJobURI2);
                        externalUrlIntent.putExtra("vacancy", vacancy);
                        startActivity(externalUrlIntent);
                        finish();
                    } else {
                        
                        Intent intent = new Intent(getApplicationContext(), UserAccountLoginActvity.class);
                        intent.putExtra("vacancy", vacancy);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
        
        emailLink = (Button) findViewById(R.id.btn_job_sendlink_alert);
        emailLink.setText(getResources().getString(R.string.Job_Details_Apply_Email_Link));
        
        if (vacancy.isEmailApplyFlag()) {
            emailLink.setVisibility(View.GONE);
        } else {
            emailLink.setVisibility(View.VISIBLE);
        }
        emailLink.setVisibility(View.VISIBLE);
        emailLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.sendGoogleAnalyticsTrackEvent(ApplyThemeActivity.this, "Job Apply", "Email Forwarding","Applied Job ID : " +vacancy.getId() , null);
                // The request code ties the chooser's return to onActivityResult, which records
                // the email apply.
                startActivityForResult(Intent.createChooser(emailIntent, ""), MidevioConstants.EMAIL_SCREEN_REQUEST);
            }
        });
        
        cancel = (Button) findViewById(R.id.btn_job_cancel_alert);
        cancel.setText(getResources().getString(R.string.Job_Details_Apply_Cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.sendGoogleAnalyticsTrackEvent(ApplyThemeActivity.this, "Job Apply", "Apply cancel","Applied Job ID : " +vacancy.getId() , null);
                finish();
            }
        });
        
        mButtonLayoutLayout = (LinearLayout) findViewById(R.id.job_apply_button_layout);
        mAuthLayoutLayout = (LinearLayout) findViewById(R.id.job_apply_auth_layout);
    }
    
    @Override
    protected void onStart() {
        
        super.onStart();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    private void startAsyncTask() {
        // Without connectivity the task is never created, so the shared task slot is left
        // untouched.
        if (Utils.checkNetworkConnectivity(this)) {
            new ApplyJobAsyncTask(this).execute(new Void[0]);
        } else {
            Utils.showAlertDialog(this, null, getString(R.string.No_Connection_Error_Message), true);
        }
    }
    
    private class ApplyJobAsyncTask extends AsyncTask<Void, Integer, Void> {
        private JSONObject jobApplyResponse;
        
        /**
         * Claims the single task slot shared through BaseActivity; if another task already holds
         * it, this one cancels itself, so doInBackground skips the request and, as AsyncTask does,
         * onCancelled runs instead of onPostExecute.
         */
        public ApplyJobAsyncTask(Context context) {
            if (getGlobalSingleAsyncTask() == null) {
                setGlobalSingleAsyncTask(this);
            } else {
                cancel(true);
            }
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resetting backKeyPressed here means only a back press or a pause during this request
            // switches the result to a notification.
            isAuthenticationDone = false;
            backKeyPressed = false;
            setLoginFailed(false);
            mButtonLayoutLayout.setVisibility(View.GONE);
            mAuthLayoutLayout.setVisibility(View.VISIBLE);
            Utils.sendGoogleAnalyticsTrackEvent(ApplyThemeActivity.this, "Job Apply", "Midevio Profile Apply","Applied Job ID : " +vacancy.getId() , null);
        }
        
        @Override
        protected Void doInBackground(Void... arg0) {
            if (!isCancelled()) {
                // Runs off the UI thread; a null response is treated as a failure in
                // onPostExecute.
                jobApplyResponse = VacancyJsonParser.getInstance().getApplyResponse(vacancy.getId(), Utils.getInstance().getEmailUsername(), Utils.getInstance().getEmailPassword(), ApplyThemeActivity.this);
            }
            return null;
        }
        
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            
            isAuthenticationDone = true;
            
            if (jobApplyResponse != null) {
                mButtonLayoutLayout.setVisibility(View.GONE);
                mAuthLayoutLayout.setVisibility(View.GONE);
                
                // If the user left while the request ran, a notification replaces the dialog,
                // since this screen may no longer be in front.
                if (backKeyPressed) {
                    Utils.showApplyNotification(jobApplyResponse, ApplyThemeActivity.this, vacancy, null);
                } else {
                    Utils.showApplyAlertDialog(ApplyThemeActivity.this, jobApplyResponse, vacancy, null);
                }
            } else {
                // The parser's static timeout flag separates a network timeout from a service
                // error; on either failure the auth layout stays visible and the buttons stay
                // hidden.
                if (LegacyJsonParser.networkTimeOutFlag) {
                    Utils.showNoConnectionAlertDialog(ApplyThemeActivity.this);
                } else {
                    Utils.showAlertDialog(ApplyThemeActivity.this, getString(R.string.Service_Error), getString(R.string.Service_Unavilable), true);
                }
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        super.onActivityResult(requestCode, resultCode, data);
        
        switch (requestCode) {
        case MidevioConstants.EMAIL_SCREEN_REQUEST:
            // resultCode is not examined, so any return from the chooser with this request code
            // marks the vacancy as applied by email, stamps the current time through the shared
            // formatter, stores it and closes the screen.
            vacancy.setEmailApplyFlag(true);
            vacancy.setAppliedDate(MidevioConstants.DATE_FORMATTER.format(Long.valueOf(System.currentTimeMillis())));
            MidevioContentProvider.insertAppliedVacancy(this, vacancy);
            finish();
            break;
        
        default:
            break;
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed, which finishes the activity; a request still running
        // completes and then shows its result as a notification.
        backKeyPressed = true;
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Covers leaving without pressing back, such as switching apps, with the same effect on
        // how the apply result is shown.
        backKeyPressed = true;
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
