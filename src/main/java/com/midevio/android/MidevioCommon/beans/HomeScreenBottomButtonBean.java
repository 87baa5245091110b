package com.midevio.android.MidevioCommon.beans;

/**
 * A text button of the home screen bottom bar (HomeScreenBottomButton/BottomButton of the app configuration).
 */
public class HomeScreenBottomButtonBean {
	private String gravity;
	private String name;
	private boolean visibility = false;

	public String getGravity() {
		return gravity;
	}

	public void setGravity(String gravity) {
		this.gravity = gravity;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isVisibility() {
		return visibility;
	}

	public void setVisibility(boolean visibility) {
		this.visibility = visibility;
	}
}
