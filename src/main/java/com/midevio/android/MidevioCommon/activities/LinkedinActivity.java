package com.midevio.android.MidevioCommon.activities;

import android.os.Bundle;

import com.midevio.android.MidevioCommon.utility.MidevioConstants;

/**
 * Shares a job on LinkedIn: shows the LinkedIn share page of the job link ("shareLink") and title
 * ("urlTitle").
 */
public class LinkedinActivity extends ShareWebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setSharePageLink(MidevioConstants.LINKED_IN_SHARE_URL, MidevioConstants.LINKED_IN_SHARE_TITLE);
		super.onCreate(savedInstanceState);
	}
}
