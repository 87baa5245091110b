/*
 * Describes one menu entry and the Intent it launches; storing that Intent also sets its launch
 * flags.
 */
package com.midevio.android.MidevioCommon.beans;

import android.content.Intent;

public class MenuItemBean {

	/**
	 * Stays -1 until setMenuPosition is called, which keeps an unset item apart from a real
	 * position 0.
	 */
	private int menuPosition = -1;
	private String menuName;
	private int menuImage;
	private String menuLogoName = "";
	private Intent menuItemAssociatedActivityIntent;
	private boolean menuVisibility = false;

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public int getMenuImage() {
		return menuImage;
	}

	public void setMenuImage(int menuImage) {
		this.menuImage = menuImage;
	}

	public void setMenuPosition(int menuPosition) {
		this.menuPosition = menuPosition;
	}

	public int getMenuPosition() {
		return menuPosition;
	}

	public Intent getMenuItemAssociatedActivityIntent() {
		return menuItemAssociatedActivityIntent;
	}

	public String getMenuLogoName() {
		return menuLogoName;
	}

	public void setMenuLogoName(String menuLogoName) {
		this.menuLogoName = menuLogoName;
	}

	public void setMenuVisibility(boolean menuVisibility) {
		this.menuVisibility = menuVisibility;
	}

	public boolean isMenuVisibility() {
		return menuVisibility;
	}
	
	/**
	 * Keeps the Intent reference passed in and calls setFlags on it, which replaces any flags the
	 * caller had already put on that same object. With SINGLE_TOP and REORDER_TO_FRONT, an
	 * activity already running in the task is brought forward rather than started again. A null
	 * Intent is stored and left unflagged.
	 */
	public void setMenuItemAssociatedActivity(Intent menuItemAssociatedActivityIntent) {
		this.menuItemAssociatedActivityIntent = menuItemAssociatedActivityIntent;
		if(this.menuItemAssociatedActivityIntent != null){
			this.menuItemAssociatedActivityIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		}
	}
}
