/*
 * Holds one video's link, posting date, title and thumbnail; each field is set separately through
 * its setter and stays null until set.
 */
package com.midevio.android.MidevioCommon.beans;

import android.graphics.Bitmap;

/**
 * A video of the videos screen, read from the video feed.
 */
public class YouTubeVideoBean {
	private String videoLink;
	/**
	 * The date is kept as text, and nothing here parses it or checks its format.
	 */
	private String postingDate;
	private String videoTitle;
	private String videoThumbLink;
	/**
	 * The decoded image is stored apart from videoThumbLink, and setting one does not set the
	 * other, so readers must allow for a null image.
	 */
	private Bitmap thumbImage;

	public String getVideoLink() {
		return videoLink;
	}

	public void setVideoLink(String videoLink) {
		this.videoLink = videoLink;
	}

	public String getPostingDate() {
		return postingDate;
	}

	public void setPostingDate(String postingDate) {
		this.postingDate = postingDate;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public String getVideoThumbLink() {
		return videoThumbLink;
	}

	public void setVideoThumbLink(String videoThumbLink) {
		this.videoThumbLink = videoThumbLink;
	}

	public Bitmap getThumbImage() {
		return thumbImage;
	}

	public void setThumbImage(Bitmap thumbImage) {
		this.thumbImage = thumbImage;
	}
}
