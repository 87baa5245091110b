package com.midevio.android.MidevioCommon.xmlparser;

import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler of the former YouTube RSS video feed. VideoActivity creates it but reads the JSON feed itself
 * (VideoActivity.parseYouTubeFeeds), so it handles nothing.
 */
public class YouTubeXMLParseHandler extends DefaultHandler {
}
