package com.midevio.android.MidevioCommon.beans;

/**
 * A share network of the job detail share bar (ShareNetworks/Network of the app configuration).
 */
public class VacancySocialNetworkBean {
	private String socialName;
	private boolean enable = false;
	private int position;

	public String getSocialName() {
		return socialName;
	}

	public void setSocialName(String socialName) {
		this.socialName = socialName;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
