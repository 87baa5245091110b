/*
 * Reads the app's raw XML configuration resource with a SAX reader and copies what the handler
 * collected into the ConfigFileData singleton. The constructor builds the parser and reader once.
 * Each startAppConfigParsing call then installs a new XmlParseHandler, parses, and on success
 * hands the handler's lists to storeAppConfigData. If the reader could not be built, parsing is
 * skipped.
 */
package com.midevio.android.MidevioCommon.xmlparser;

import android.content.Context;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ConfigFileParser {

	private SAXParser saxParser;
	private XMLReader xmlReader;
	private XmlParseHandler mXmlHandler;

	public ConfigFileParser() {

		try {
			saxParser = getSAXParser();
			if (saxParser != null) {
				// xmlReader stays null when the factory fails, which later makes
				// startAppConfigParsing do nothing.
				xmlReader = saxParser.getXMLReader();

			}

		} catch (SAXException ex) {

		}
	}

	public void startAppConfigParsing(Context context) {
		try {
			if (xmlReader != null) {
				mXmlHandler = new XmlParseHandler(context);
				// The handler must be installed before parse, because parse pushes every element
				// event into it.
				xmlReader.setContentHandler(mXmlHandler);
				InputStreamReader inputStreamReader = getInputStreamReader(context.getResources()
						.openRawResource(R.raw.app_configuration));
				xmlReader.parse(new InputSource(inputStreamReader));

				// Reached only when parse returns without an exception, so a failed parse leaves
				// ConfigFileData unchanged.
				storeAppConfigData();
			}
		} catch (SAXException | IOException ex) {

		}
	}

	private SAXParser getSAXParser() {
		SAXParser parser = null;

		try {
			SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
			saxParserFactory.setNamespaceAware(true);
			parser = saxParserFactory.newSAXParser();
		} catch (ParserConfigurationException | SAXException ex) {

			parser = null;
		}
		return parser;
	}

	private InputStreamReader getInputStreamReader(InputStream inputStream) {
		// The reader decodes with the platform default charset.
		return inputStream != null ? new InputStreamReader(inputStream) : null;
	}

	private void storeAppConfigData() {

		ConfigFileData.getInstance().setHomePageButtonsList(mXmlHandler.getHomeScreenDataList());
		ConfigFileData.getInstance().setHomePageBottomButtonsList(
				mXmlHandler.getHomeScreenBottomButtonList());
		ConfigFileData.getInstance().setmGlobalCountryData(mXmlHandler.getSocialDataList());
		ConfigFileData.getInstance().setMenuItemList(mXmlHandler.getmenuItemDataList());
		ConfigFileData.getInstance().setVacancyShareNetworkList(
				mXmlHandler.getVacancySocialNetworkBeanList());
	}

}
