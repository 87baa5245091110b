/*
 * Holds the settings of one home-screen button: its position, name, int image resource, the Intent
 * it is tied to and whether it shows. Every field is read and written only through plain getters
 * and setters, with no checks, and the setter stores the Intent reference it is given.
 */
package com.midevio.android.MidevioCommon.beans;

import android.content.Intent;

public class HomeScreenButtonBean {
	private int buttonPosition;
	private String buttonName;
	private int buttonImageResource;
	private Intent buttonAssociatedActivity;
	/**
	 * Starts false, so a button stays hidden until setButtonVisibility(true) is called.
	 */
	private boolean buttonVisibility = false;


	public int getButtonPosition() {
		return buttonPosition;
	}

	public void setButtonPosition(int buttonPosition) {
		this.buttonPosition = buttonPosition;
	}

	public String getButtonName() {
		return buttonName;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	public int getButtonImageResource() {
		return buttonImageResource;
	}

	public void setButtonImageResource(int buttonImageResource) {
		this.buttonImageResource = buttonImageResource;
	}

	public Intent getButtonAssociatedActivity() {
		return buttonAssociatedActivity;
	}

	public void setButtonAssociatedActivity(
			Intent buttonAssociatedActivity) {
		this.buttonAssociatedActivity = buttonAssociatedActivity;
	}

	public boolean isButtonVisibility() {
		return buttonVisibility;
	}

	public void setButtonVisibility(boolean buttonVisibility) {
		this.buttonVisibility = buttonVisibility;
	}

}
