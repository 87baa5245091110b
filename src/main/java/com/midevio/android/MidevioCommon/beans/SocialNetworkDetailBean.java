package com.midevio.android.MidevioCommon.beans;

import com.midevio.android.MidevioCommon.R;

/**
 * A follow-us link of the app configuration (SocialNetworks/Midevio/SocialNetworkDetail): the network,
 * its page and the logo shown for it.
 */
public class SocialNetworkDetailBean {
	private String country;
	private String name;
	private boolean enabledFlag = false;
	private String description;
	private String url;
	private String logoName;

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isEnabledFlag() {
		return enabledFlag;
	}

	public void setEnabledFlag(boolean enabledFlag) {
		this.enabledFlag = enabledFlag;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setLogoName(String logoName) {
		this.logoName = logoName;
	}

	/**
	 * @return the drawable resource named by the configured logo, 0 when there is none
	 */
	public int getLogoImage() {
		try {
			return R.drawable.class.getField(logoName.trim()).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}
}
