package com.midevio.android.MidevioCommon.htmltextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView showing an HTML text with working links.
 */
public class HtmlTextView extends TextView {

	public HtmlTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the HTML text.
	 * 
	 * @param html - the HTML text
	 * @param useLocalDrawables - true: an image {@code <img src="name">} shows the app's drawable of that name, so
	 *            nothing is fetched; false: images are not loaded
	 */
	@SuppressWarnings("deprecation")
	public void setHtmlFromString(String html, boolean useLocalDrawables) {
		Html.ImageGetter imageGetter = null;
		if (useLocalDrawables) {
			imageGetter = new Html.ImageGetter() {
				public Drawable getDrawable(String source) {
					int drawableId = getResources().getIdentifier(source, "drawable", getContext().getPackageName());
					if (drawableId == 0) {
						return null;
					}
					Drawable drawable = getResources().getDrawable(drawableId);
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					return drawable;
				}
			};
		}
		setText(Html.fromHtml(html, imageGetter, null));
		setMovementMethod(LinkMovementMethod.getInstance());
	}
}
