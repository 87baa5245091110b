package com.midevio.android.MidevioCommon.activities;

import android.os.Bundle;

import com.midevio.android.MidevioCommon.utility.MidevioConstants;

/**
 * Shares a job on Facebook: shows the Facebook share page of the job link ("shareLink") and title
 * ("urlTitle").
 */
public class FacebookActivity extends ShareWebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setSharePageLink(MidevioConstants.FACEBOOK_SHARE_URL, MidevioConstants.FACEBOOK_SHARE_TITLE);
		super.onCreate(savedInstanceState);
	}
}
