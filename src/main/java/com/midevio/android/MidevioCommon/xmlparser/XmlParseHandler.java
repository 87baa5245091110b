/*
 * Reads an XML configuration document through SAX callbacks, copies each recognized value into the
 * object returned by ConfigFileData.getInstance(), and builds lists of home-screen buttons,
 * bottom-bar buttons, menu items, per-country social networks and share networks. startElement
 * raises a boolean flag named after the open element and creates any bean or list that element
 * begins. characters finds the first raised flag in a fixed chain and parses the text gathered so
 * far into the matching setter or bean field. endElement lowers the flag and appends finished
 * beans to their lists. endDocument sorts three of the lists by position, and the getters hand the
 * results back once parsing is done.
 */
package com.midevio.android.MidevioCommon.xmlparser;

import android.content.Context;
import android.graphics.Color;

import com.midevio.android.MidevioCommon.beans.HomeScreenBottomButtonBean;
import com.midevio.android.MidevioCommon.beans.HomeScreenButtonBean;
import com.midevio.android.MidevioCommon.beans.MenuItemBean;
import com.midevio.android.MidevioCommon.beans.SocialNetworkDetailBean;
import com.midevio.android.MidevioCommon.beans.VacancySocialNetworkBean;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Every match below compares localName, which SAX fills only when namespace processing is on;
 * otherwise it is the empty string and no element would be recognized.
 */
public class XmlParseHandler extends DefaultHandler {
	
	/**
	 * Checked at the top of characters together with configurationFlag: while this is true, no
	 * text is stored anywhere. It starts false.
	 */
	private boolean fileVersion = false;
	
	/**
	 * Text of the element being read, built up across characters calls. startElement and
	 * endElement both reset it to null, so text never joins across a tag; each chunk is trimmed
	 * before it is appended.
	 */
	private String fullString = null;
	
	/**
	 * Each flag from here on is true only between the start and end tag of the element it stands
	 * for; characters tests them in a fixed order to pick the setter that receives the text.
	 */
	private boolean actionHomeIncludesExtraButton = false;
	private boolean changeButtonTextColor = false;
	private boolean homeButtonTextColor = false;
	private boolean searchFieldTextColor = false;
	private boolean titleTextForgroundColor = false;
	private boolean titleTextBackgroundColor = false;
	private boolean addecoTitleBackgroundColor = false;
	private boolean dateFormat = false;
	private boolean applicationType = false;
	private boolean charsetFlag = false;
	private boolean termsAndConditionsCharSet = false;
	private boolean acceptLanguageFlag = false;
	private boolean clientKey = false;
	private boolean countryCodeForLocationSearch = false;
	private boolean defaultLocation = false;
	private boolean enableAnalytics = false;
	private boolean enableHandicapJobDetailImage = false;
	private boolean enableLoginButtonFlag = false;
	private boolean enableFormButtonFlag = false;
	private boolean showSettingProfileFlag = false;
	private boolean globalServiceDirectoryUrl = false;
	private boolean googleAnalyticsAccountID = false;
	private boolean googleApiKey = false;
	private boolean googleMapUriFlag = false;
	private boolean googleClientIdFlag = false;
	private boolean googleClientSignatureFlag = false;
	private boolean gpsLocationTimeout = false;
	private boolean numResultsPerPage = false;
	private boolean radiusFlag = false;
	private boolean applyJobCountFlg = false;
	private boolean savedSearchFlg = false;
	private boolean redoSearchFunctionAvailable = false;
	private boolean flurryEnablFlag = false;
	private boolean flurryKeyFlag = false;
	private boolean useRelevancyFlag = false;
	private boolean yahooPipeUrl = false;
	private boolean youTubeFeedUrl = false;
	private boolean contactDetailFormatFlag = false;
	private boolean maxJobCategoryLevelFlag = false;
	private boolean viewedJobBackgroundColor = false;
	private boolean jobDetailShareBarBackgroundColor = false;
	private boolean applyStringTextColor = false;
	private boolean enableContractTypeFilterFlag = false;
	private boolean enablePostingDateFilterFlag = false;
	private boolean enableSortingFilterFlag = false;
	private boolean locationSpecificRadiusFlag = false;
	private boolean maxRadiusFlag = false;
	private boolean ShowVisitUsUrl=false;
	private boolean ShowVisitUsUrlOnSettings=false;
	private boolean ShowSalaryBand=false;
	private boolean ShowSubCategories = false;
	private boolean JobShareUrl = false;
	private boolean showNotification=false;
	private boolean showPrepopulatedEmail = false;
	private boolean showTextInFollowUs = false;
	//	Flag to on off radius option
	private boolean ShowRadius = false;
	private boolean ShowBranchNameOnJobDetailPage = false;
	private boolean appNameFlag=false;
	//	Keyword Suggestion Url For AutoSuggestion
	private boolean keywordSuggestionUrl = false;
	
	// Flag to on off education level in the advance filter
	private boolean showEducationLevelFlag = false;

	// Flag to on off experience in the advance filter
	private boolean showExperienceFlag = false;

	// Flag to on off AutoSuggestion
	private boolean showAutoSuggestionFlag = false;
	
	/**
	 * Job-detail field switches (JobLocation, JobStatus and the rest); each holds a boolean that
	 * characters stores on ConfigFileData.
	 */
	private boolean jobLocationFlag = false;
	private boolean jobStatusFlag = false;
	private boolean JobEndDateFlag = false;

	private boolean jobPayFlag = false;
	private boolean jobDateFlag = false;
	private boolean jobReferenceFlag = false;
	private boolean jobContactEmailFlag = false;
	private boolean jobContactPhoneFlage = false;
	private boolean jobExperienceFlag = false;
	private boolean jobContractTypeFlag = false;
	private boolean jobShiftFlag = false;
	private boolean jobCategoryFlag = false;
	private boolean jobIndustryFlag = false;
	private boolean jobEducationLevelFlag = false;
	
	/**
	 * Flags for the advertisement timeout and the per-density advertisement image URL elements.
	 */
	private boolean dynamicAdvertisementTimeout = false;
	private boolean dynamicAdvertisementLdpiURL = false;
	private boolean dynamicAdvertisementMdpiURL = false;
	private boolean dynamicAdvertisementHdpiURL = false;

	private boolean dynamicAdvertisementXLargeURL = false;
	private boolean dynamicAdvertisementXLargeLandURL = false;
	
	/**
	 * Used only by getSocialDataList to turn description keys into string resources of this
	 * package; parsing itself never reads it.
	 */
	private Context context;
	
	public XmlParseHandler(Context context){
		this.context = context;
	}
	/**
	 * Replaces each stored description key with its localized text in place: getIdentifier looks
	 * the key up as a "string" resource of this package and getString reads it. An unknown key
	 * gives identifier 0, getString then throws, the exception is logged and the description keeps
	 * the raw key. Because the beans are changed in place, a second call looks up the
	 * already-localized text as a key; when no resource has that name the text is kept as it is.
	 */
	public List<List<SocialNetworkDetailBean>> getSocialDataList(){		
		// A null outer list, which is what remains when no SocialNetworks element was parsed, is
		// returned unchanged; null or empty inner lists and null beans are skipped.
		if(null != midevioGlobalSocialNetworkList && !midevioGlobalSocialNetworkList.isEmpty()){
			
			for (int i = 0; i < midevioGlobalSocialNetworkList.size(); i++) {
				if(null != midevioGlobalSocialNetworkList.get(i) && !midevioGlobalSocialNetworkList.get(i).isEmpty()){
					for (int j = 0; j < midevioGlobalSocialNetworkList.get(i).size(); j++) {
						if(null != midevioGlobalSocialNetworkList.get(i).get(j)){
							try{
								// Replace the description key with the localized string resource
								midevioGlobalSocialNetworkList.get(i).get(j).setDescription(
								context.getString(context.getResources().getIdentifier(midevioGlobalSocialNetworkList.get(i).get(j).getDescription(), "string", context.getPackageName())));
							}catch(Exception ex){
								Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
							}								
						}
					}
				}
			}
		}
		
		return midevioGlobalSocialNetworkList;
	}
	
	/**
	 * Already sorted by ButtonDisplayOrder in endDocument; null when no HomeScreen element was
	 * seen.
	 */
	public List<HomeScreenButtonBean> getHomeScreenDataList(){		
		return homeScreenButtonList;
	}
	/**
	 * Null until a HomeScreenBottomButton element is seen. endDocument does not sort this list, so
	 * it keeps document order.
	 */
	public List<HomeScreenBottomButtonBean> getHomeScreenBottomButtonList(){
		return homeScreenBottomButtonList;
	}
	/**
	 * Sorted by MenuDisplayOrder in endDocument; null without a Menu element.
	 */
	public List<MenuItemBean> getmenuItemDataList(){		
		return menuBeanListSet;
	}
	
	/**
	 * Sorted by Position in endDocument; null without a ShareNetworks element.
	 */
	public List<VacancySocialNetworkBean> getVacancySocialNetworkBeanList(){
		return vacancySocialNetworkBeanList;
	}

	/**
	 * The parser calls this before any element callback, so the feed urls are blanked before
	 * characters can store new ones; a document without those tags leaves them empty.
	 */
	@Override
	public void startDocument() throws SAXException {
		//	Blank the feed urls; they are set only when the config provides the url tags
		ConfigFileData.getInstance().setCareerNewsFeedUrl("");
		ConfigFileData.getInstance().setYoutubeFeedUrl("");
		super.startDocument();
	}
	
	/**
	 * True inside the configuration element; characters stores nothing while it is false, so every
	 * value must sit within configuration.
	 */
	private boolean configurationFlag = false;

	/**
	 * True inside one HomeScreenButton. While it is up, characters sends ButtonName,
	 * ButtonDisplayOrder and ButtonVisibility text to mHomeScreenButtonBean and tries no branch
	 * further down its chain.
	 */
	private boolean homeScreenButtonFlag = false;
	/**
	 * ButtonName is shared by home-screen buttons and bottom buttons; characters tells them apart
	 * by whether homeScreenButtonFlag or bottomButtonFlag is raised.
	 */
	private boolean buttonNameFlag = false;
	private boolean buttonDisplayOrderFlag = false;
	private boolean buttonVisibilityFlag = false;
	/**
	 * True inside one BottomButton; its ButtonName and Visibility text go to
	 * mHomeScreenBottomButtonBean.
	 */
	private boolean bottomButtonFlag = false;
	private boolean homeScreenBottomButtonFlag = false;
	private boolean visibilityFlag = false;
	/**
	 * Position belongs to a share Network; characters parses it as an int onto
	 * vacancySocialNetworkBean.
	 */
	private boolean positionFlag = false;
	
	/**
	 * Bottom-bar visibility and the external url are stored on ConfigFileData, not on any bean.
	 */
	private boolean homeScreenBottomBarVisibiltyFlag = false;
	private boolean homeScreenExternalUrlFlag = false;
	
	/**
	 * Five alignment strings, two rows for landscape and three for portrait, passed to
	 * ConfigFileData unchanged.
	 */
	private boolean homeScreenLandscapeFirstRowAlignmentFlag = false;
	private boolean homeScreenLandscapeSecondRowAlignmentFlag = false;
	private boolean homeScreenPortraitFirstRowAlignmentFlag = false;
	private boolean homeScreenPortraitSecondRowAlignmentFlag = false;
	private boolean homeScreenPortraitThirdRowAlignmentFlag = false;
	

	/**
	 * characters writes these menu fields into menuItemBean, which exists only between MenuOption
	 * start and end tags.
	 */
	private boolean menuOptionNameFlag = false;
	private boolean menuDisplayOrderFlag = false;
	private boolean menuLogoFlag = false;
	private boolean menuVisibilityFlag = false;

	/**
	 * True for the whole SocialNetworks block; inName through inLogo take effect only under it,
	 * because characters checks them inside that branch.
	 */
	private boolean inRootSocialNetworks = false;
	private boolean inName = false;
	private boolean inEnable = false;
	private boolean inDescription = false;
	private boolean inUrl = false;
	private boolean inLogo = false;
	private boolean zoomLevelForDetailPage = false;
	
	// Dynamic advertisement screen related Parameters
	private boolean enableDynamicAdvertisementScreen = false;
	private boolean visitUsURL = false;
	
		
	/**
	 * country attribute of the latest Midevio element, stamped on every SocialNetworkDetail that
	 * follows it until the next Midevio.
	 */
	private String countryName;
	/**
	 * One inner list per Midevio element, in document order. Each SocialNetworks start tag creates
	 * a fresh outer list, so a second SocialNetworks block drops the groups of the first.
	 */
	private List<List<SocialNetworkDetailBean>> midevioGlobalSocialNetworkList = null;
	/**
	 * Enabled networks of the current Midevio group; added to the outer list at the Midevio end
	 * tag, even when empty.
	 */
	private List<SocialNetworkDetailBean> midevioCountyDependentList = null;
	/**
	 * SocialNetworkDetail being filled; endElement keeps it only if its Enabled text was true.
	 */
	private SocialNetworkDetailBean dataSet = null;
	private MenuItemBean menuItemBean = null;
	/**
	 * Bean under construction between HomeScreenButton tags; set to null after its end tag adds it
	 * to homeScreenButtonList.
	 */
	private HomeScreenButtonBean mHomeScreenButtonBean = null;
	private HomeScreenBottomButtonBean mHomeScreenBottomButtonBean = null;
	/**
	 * Created by the HomeScreen start tag and appended to at each HomeScreenButton end tag, so a
	 * HomeScreenButton outside HomeScreen finds it null and the add throws NullPointerException.
	 */
	private List<HomeScreenButtonBean> homeScreenButtonList = null;
	/**
	 * Created again at every HomeScreenBottomButton start tag, so only the buttons of the last
	 * such block survive.
	 */
	private List<HomeScreenBottomButtonBean> homeScreenBottomButtonList = null;
	/**
	 * Created by the Menu start tag; each MenuOption end tag appends its bean.
	 */
	private List<MenuItemBean> menuBeanListSet = null;
	
	// Vacancy Social Network
	private VacancySocialNetworkBean vacancySocialNetworkBean = null;
	/**
	 * Created by the ShareNetworks start tag; each Network end tag appends its bean.
	 */
	private List<VacancySocialNetworkBean> vacancySocialNetworkBeanList = null;
	
	
	/**
	 * Title and Enable belong to a share Network and are distinct from the Enabled element used
	 * for social network details.
	 */
	private boolean titleFlag = false;
	private boolean enableFlag = false;
	
	
	
	/**
	 * Clears fullString, then raises the flag, or creates the bean or list, for the element's
	 * localName. The chain stops at the first matching name; an unrecognized name only clears
	 * fullString and its text is ignored.
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		super.startElement(uri, localName, qName, atts);
		// Clearing here keeps parent and child text apart: for <A>x<B>y</B></A>, the y chunk
		// starts a fresh string instead of becoming "xy".
		fullString = null;


		// Names are compared case-sensitively with equals, so "radius" would not match "Radius".
		if (localName.equals("configuration")) {
			configurationFlag = true;
		} else if (localName.equals("ActionHomeIncludesExtraButton")) {
			actionHomeIncludesExtraButton = true;
		} else if (localName.equals("ChangeButtonTextColor")) {
			changeButtonTextColor = true;
		} else if (localName.equals("HomeButtonTextColor")) {
			homeButtonTextColor = true;
		} else if (localName.equals("SearchFieldTextColor")) {
			searchFieldTextColor = true;
		} else if (localName.equals("TitleTextForgroundColor")) {
		titleTextForgroundColor = true;
		} else if (localName.equals("TitleTextBackgroundColor")) {
			titleTextBackgroundColor = true;
		} else if (localName.equals("AddecoTitleBackgroundColor")) {
			addecoTitleBackgroundColor = true;
		} else if (localName.equals("ViewedJobBackgroundColor")) {
			viewedJobBackgroundColor = true;
		} else if (localName.equals("JobDetailShareBarBackgroundColor")) {
			jobDetailShareBarBackgroundColor = true;
		} else if (localName.equals("ApplyStringTextColor")) {
			applyStringTextColor = true;
		} else if (localName.equals("DateFormat")) {
			dateFormat = true;
		} else if (localName.equals("CountryCodeForLocationSearch")) {
			countryCodeForLocationSearch = true;
		} else if (localName.equals("DefaultLocation")) {
			defaultLocation = true;
		} else if (localName.equals("EnableAnalytics")) {
			enableAnalytics = true;
		} else if ( localName.equals("ShowVisitUsUrl")){
			ShowVisitUsUrl=true;
		} 
		else if ( localName.equals("ShowRadius")){
			ShowRadius=true;
		}
		else if ( localName.equals("ShowBranchNameOnJobDetailPage")){
			ShowBranchNameOnJobDetailPage=true;
		}
		
		else if ( localName.equals("ShowVisitUsUrlOnSettings")){
			ShowVisitUsUrlOnSettings=true;
		} 
		else if ( localName.equals("ShowSalaryBand")){
			ShowSalaryBand=true;
		} else if ( localName.equals("ShowSubCategories")){
			ShowSubCategories=true;
		}else if( localName.equals("ShowPrepopulatedEmail")){
			showPrepopulatedEmail = true;
		} 
		else if (localName.equals("ShowTextInFollowUs")){
			showTextInFollowUs=true;
		} else if (localName.equals("ShowAutoSuggestion")){
			showAutoSuggestionFlag=true;
		} 
		else if (localName.equals("ShowNotification")){
			showNotification=true;
		} 
		else if (localName.equals("EnableHandicapJobDetailImage")) {
			enableHandicapJobDetailImage = true;
		} else if (localName.equals("EnableGSDLoginEnable")) {
			enableLoginButtonFlag = true;
		} else if (localName.equals("EnableGSDFormEnable")) {
			enableFormButtonFlag = true;
		} else if (localName.equals("EnableContractTypeFilter")) {
			enableContractTypeFilterFlag = true;
		} else if (localName.equals("EnablePostingDateFilter")) {
			enablePostingDateFilterFlag = true;
		} else if (localName.equals("ShowEducationLevel")) {
			showEducationLevelFlag = true;
		} else if (localName.equals("ShowExperiance")) {
			showExperienceFlag = true;
		} else if (localName.equals("EnableSortingField")) {
			enableSortingFilterFlag = true;
		} else if (localName.equals("ShowUserProfileOnSetting")) {
			showSettingProfileFlag = true;
		} else if (localName.equals("GpsLocationTimeout")) {
			gpsLocationTimeout = true;
		} else if (localName.equals("NumResultsPerPage")) {
			numResultsPerPage = true;
		} else if (localName.equals("Radius")) {
			radiusFlag = true;
		}else if(localName.equals("LocationSpecificRadius")) {
			locationSpecificRadiusFlag = true;
		}else if(localName.equals("MaxRadius")) {
			maxRadiusFlag = true;
		}
		else if(localName.equals("AppName")){
			appNameFlag=true;
		}else if (localName.equals("ApplyJobSavedLimit")) {
			applyJobCountFlg = true;
		} else if (localName.equals("SavedSearchLimit")) {
			savedSearchFlg = true;
		} else if (localName.equals("RedoSearchFunctionAvailable")) {
			redoSearchFunctionAvailable = true;
		} else if (localName.equals("FlurryEnable")) {
			flurryEnablFlag = true;
		} else if (localName.equals("FlurryKey")) {
			flurryKeyFlag = true;
		} else if (localName.equals("UseRelevancy")) {
			useRelevancyFlag = true;
		} else if (localName.equals("ShowVisitUsUrl")){
			ShowVisitUsUrl=true;
		} 
		else if ( localName.equals("ShowRadius")){
			ShowRadius=true;
		}
		else if ( localName.equals("ShowBranchNameOnJobDetailPage")){
			ShowBranchNameOnJobDetailPage=true;
		}
		
		else if ( localName.equals("ShowVisitUsUrlOnSettings")){
			ShowVisitUsUrlOnSettings=true;
		} 
		else if ( localName.equals("ShowSalaryBand")){
			ShowSalaryBand=true;
		} else if ( localName.equals("ShowSubCategories")){
			ShowSubCategories=true;
		}else if( localName.equals("ShowPrepopulatedEmail")){
			showPrepopulatedEmail = true;
		} 
		else if (localName.equals("ShowTextInFollowUs")){
			showTextInFollowUs=true;
		} else if (localName.equals("ShowAutoSuggestion")){
			showAutoSuggestionFlag=true;
		} 
		else if (localName.equals("ShowNotification")){
			showNotification=true;
		} else if (localName.equals("ApplicationType")) {
			applicationType = true;
		} else if (localName.equals("JobShareUrl")){
			JobShareUrl=true;
		} 
		
		else if (localName.equals("ApplicationType")) {
			applicationType = true;
		} else if (localName.equals("charset")) {
			charsetFlag = true;
		}else if (localName.equals("TermsAndConditionsCharSet")) {
			termsAndConditionsCharSet = true;
		} 
		else if (localName.equals("AcceptLanguage")) {
			acceptLanguageFlag = true;
		} else if (localName.equals("ClientKey")) {
			clientKey = true;
		}else if (localName.equals("GlobalServiceDirectoryUrl")) {
			globalServiceDirectoryUrl = true;
		} else if (localName.equals("GoogleAnalyticsAccountID")) {
			googleAnalyticsAccountID = true;
		} else if (localName.equals("GoogleApiKey")) {
			googleApiKey = true;
		} else if (localName.equals("GoogleMapUri")) {
			googleMapUriFlag = true;
		} else if (localName.equals("GoogleClientId")) {
			googleClientIdFlag = true;
		} else if (localName.equals("GoogleClientSignature")) {
			googleClientSignatureFlag = true;
		} else if (localName.equals("YahooPipeUrl")) {
			yahooPipeUrl = true;
		} else if (localName.equals("KeywordSuggestionUrl")) {
			keywordSuggestionUrl = true;
		} else if (localName.equals("YouTubeFeedUrl")) {
			youTubeFeedUrl = true;
		}else if (localName.equals("VisitUsUrl")) {
			visitUsURL = true;
		} 
		//Added for Home Screen alignment.
		else if (localName.equals("HomeScreenLandscapeFirstRowAlignment")) {
			homeScreenLandscapeFirstRowAlignmentFlag = true;
		} else if (localName.equals("HomeScreenLandscapeSecondRowAlignment")){
			homeScreenLandscapeSecondRowAlignmentFlag = true;
		} else if (localName.equals("HomeScreenPortraitFirstRowAlignment")){
			homeScreenPortraitFirstRowAlignmentFlag = true;
		} else if (localName.equals("HomeScreenPortraitSecondRowAlignment")){
			homeScreenPortraitSecondRowAlignmentFlag = true;
		} else if (localName.equals("HomeScreenPortraitThirdRowAlignment")){
			homeScreenPortraitThirdRowAlignmentFlag = true;
		}//Ended for Home Screen alignment.
		 // HomeScreen buttons
		else if (localName.equals("HomeScreen")) {
			// A new list here discards buttons from any earlier HomeScreen block.
			homeScreenButtonList = new ArrayList<HomeScreenButtonBean>();
		} else if (localName.equals("HomeScreenButton")) {
			homeScreenButtonFlag = true;
			// Each button gets a fresh bean, filled by the ButtonName, ButtonDisplayOrder and
			// ButtonVisibility text that follows.
			mHomeScreenButtonBean = new HomeScreenButtonBean();
		} else if (localName.equals("ButtonName")) {
			buttonNameFlag = true;
		} else if (localName.equals("ButtonDisplayOrder")) {
			buttonDisplayOrderFlag = true;
		} else if (localName.equals("ButtonVisibility")) {
			buttonVisibilityFlag = true;
		} 
		
		
		else if (localName.equals("SocialNetworks")) {
			// Raising inRootSocialNetworks is what lets Name, Enabled, DescriptionKey, URL and
			// Logo text reach dataSet.
			midevioGlobalSocialNetworkList = new ArrayList<List<SocialNetworkDetailBean>>();
			inRootSocialNetworks = true;
		} else if (localName.equals("Midevio")) {
			// Each Midevio element starts a new country group; its list joins the outer list at
			// the Midevio end tag.
			midevioCountyDependentList = new ArrayList<SocialNetworkDetailBean>();
			// getValue returns null when the country attribute is absent, and that null is then
			// set on each detail bean of the group.
			countryName = atts.getValue("country");
		} else if (localName.equals("SocialNetworkDetail")) {
			// The country is copied in at creation, so a SocialNetworkDetail takes the country of
			// the last Midevio start tag before it.
			dataSet = new SocialNetworkDetailBean();
			dataSet.setCountry(countryName);
		} else if (localName.equals("Name")) {
			inName = true;
		} else if (localName.equals("Enabled")) {
			inEnable = true;
		} else if (localName.equals("DescriptionKey")) {
			inDescription = true;
		} else if (localName.equals("URL")) {
			inUrl = true;
		} else if (localName.equals("Logo")) {
			inLogo = true;
		} else if (localName.equals("Menu")) {
			// A new list per Menu element; a later Menu block replaces the earlier one.
			menuBeanListSet = new ArrayList<MenuItemBean>();
		}else if (localName.equals("MenuOption")) {
			// The new bean receives MenuName, MenuDisplayOrder, MenuLogo and MenuVisibility text
			// until the MenuOption end tag.
			menuItemBean = new MenuItemBean();
		}else if (localName.equals("MenuName")) {
			menuOptionNameFlag = true;
		} else if (localName.equals("MenuDisplayOrder")) {
			menuDisplayOrderFlag = true;
		} else if (localName.equals("MenuLogo")) {
			menuLogoFlag = true;
		} else if (localName.equals("MenuVisibility")) {
			menuVisibilityFlag = true;
		}	else if (localName.equals("ContactDetailFormat")) {// GSD Contact or Application Format
			contactDetailFormatFlag = true;
		}else if (localName.equals("MaxJobCategoryLevel")){
			maxJobCategoryLevelFlag = true; 
		}
		else if (localName.equals("JobLocation")) {
			jobLocationFlag = true;
		} else if (localName.equals("JobStatus")) {
			jobStatusFlag = true;
		}else if (localName.equals("JobPay")) {
			jobPayFlag = true;
		}else if (localName.equals("JobStartDate")) {
			jobDateFlag = true;
		}else if(localName.equals("JobEndDate")){
			JobEndDateFlag = true;
		}
		else if (localName.equals("JobReference")) {
			jobReferenceFlag = true;
		} else if (localName.equals("JobContactEmail")) {
			jobContactEmailFlag = true;
		}else if (localName.equals("JobContactPhone")) {
			jobContactPhoneFlage = true;
		}else if (localName.equals("JobExperience")) {
			jobExperienceFlag = true;
		}else if (localName.equals("JobContractType")) {
			jobContractTypeFlag = true;
		}else if (localName.equals("JobShift")) {
			jobShiftFlag = true;
		}else if (localName.equals("JobCategory")) {
			jobCategoryFlag = true;
		}else if (localName.equals("JobIndustry")) {
			jobIndustryFlag = true;
		}else if (localName.equals("JobEducationLevel")) {
			jobEducationLevelFlag = true;
		}
		
		
		else if (localName.equals("ShareNetworks")) {
			// A new list per ShareNetworks element; a later block replaces the earlier one.
			vacancySocialNetworkBeanList = new ArrayList<VacancySocialNetworkBean>();
		}else if (localName.equals("Network")) {
			// Each Network gets a fresh bean, filled by the Title, Enable and Position text that
			// follows.
			vacancySocialNetworkBean = new VacancySocialNetworkBean();
		} else if (localName.equals("Title")) {
			titleFlag = true;
		} else if (localName.equals("Enable")) {
			enableFlag = true;
		} else if (localName.equals("Position")) {
			positionFlag = true;
		}
		else if (localName.equals("HomeScreenBottomButton")) {
			homeScreenBottomButtonFlag = true;
			homeScreenBottomButtonList = new ArrayList<HomeScreenBottomButtonBean>();
		} else if (localName.equals("BottomButton")) {
			bottomButtonFlag = true;
			// A fresh bean per BottomButton; when the element carries attributes, its gravity is
			// taken from the gravity attribute.
			mHomeScreenBottomButtonBean = new HomeScreenBottomButtonBean();
			for (int index = 0; index < atts.getLength(); index++) {
				mHomeScreenBottomButtonBean.setGravity(atts.getValue("gravity"));
			}
		}
		else if (localName.equals("ButtonName")) {
			buttonNameFlag = true;
		}
		else if (localName.equals("Visibility")) {
			visibilityFlag = true;
		}
		else if (localName.equals("HomeScreenBottomBarVisibilty")) {
			homeScreenBottomBarVisibiltyFlag = true;
		}
		else if (localName.equals("HomeScreenExternalUrl")) {
			homeScreenExternalUrlFlag = true;
		}
		else if (localName.equals("ZoomLevelForDetailPage")) {
			zoomLevelForDetailPage = true;
		} 
		else if (localName.equals("EnableAdvertisementScreen")) {
			enableDynamicAdvertisementScreen = true;
		} 
		else if (localName.equals("AdvertisementTimeout")) {
			dynamicAdvertisementTimeout = true;
		} 
		else if (localName.equals("AdvertisementLdpiURL")) {
			dynamicAdvertisementLdpiURL = true;
		}
		else if (localName.equals("AdvertisementMdpiURL")) {
			dynamicAdvertisementMdpiURL = true;
		}
		else if (localName.equals("AdvertisementHdpiURL")) {
			dynamicAdvertisementHdpiURL = true;
		}
		else if (localName.equals("AdvertisementXLargeURL")) {
			dynamicAdvertisementXLargeURL = true;
		}
		else if (localName.equals("AdvertisementXLargeLandURL")) {
			dynamicAdvertisementXLargeLandURL = true;
		}
	
	}
	
	/**
	 * Clears fullString, lowers the flag of the closing element, and at the end tag of a bean
	 * element (HomeScreenButton, SocialNetworkDetail, MenuOption, Network, BottomButton) or of a
	 * Midevio group hands the finished object to its list. That list must already exist from its
	 * container's start tag, or the add throws NullPointerException.
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		
			// Resetting here makes whitespace between this end tag and the next start tag begin a
			// fresh, empty string instead of extending the closed element's value.
			fullString = null;
			if (localName.equals("configuration")) {
				configurationFlag = false;
			} else if (localName.equals("ActionHomeIncludesExtraButton")) {
				actionHomeIncludesExtraButton = false;
			} else if (localName.equals("ChangeButtonTextColor")) {
				changeButtonTextColor = false;
			} else if (localName.equals("HomeButtonTextColor")) {
				homeButtonTextColor = false;
			} else if (localName.equals("SearchFieldTextColor")) {
				searchFieldTextColor = false;
			} else if (localName.equals("TitleTextForgroundColor")) {
				titleTextForgroundColor = false;
			} else if (localName.equals("TitleTextBackgroundColor")) {
				titleTextBackgroundColor = false;
			} else if (localName.equals("AddecoTitleBackgroundColor")) {
				addecoTitleBackgroundColor = false;
			} else if (localName.equals("ViewedJobBackgroundColor")) {
				viewedJobBackgroundColor = false;
			} else if (localName.equals("JobDetailShareBarBackgroundColor")) {
				jobDetailShareBarBackgroundColor = false;
			} else if (localName.equals("ApplyStringTextColor")) {
				applyStringTextColor = false;
			} else if (localName.equals("DateFormat")) {
				dateFormat = false;
			} else if (localName.equals("CountryCodeForLocationSearch")) {
				countryCodeForLocationSearch = false;
			} else if (localName.equals("DefaultLocation")) {
				defaultLocation = false;
			} else if (localName.equals("EnableAnalytics")) {
				enableAnalytics = false;
			} else if (localName.equals("ShowSalaryBand")) {
				ShowSalaryBand = false;
			} else if (localName.equals("ShowSubCategories")) {
				ShowSubCategories = false;
			} else if (localName.equals("ShowPrepopulatedEmail")) {
				showPrepopulatedEmail = false;
			} else if (localName.equals("ShowTextInFollowUs")) {
				showTextInFollowUs = false;
			} else if (localName.equals("ShowAutoSuggestion")) {
				showAutoSuggestionFlag = false;
			} else if (localName.equals("ShowNotification")) {
				showNotification = false;
			} else if (localName.equals("ShowVisitUsUrl")) {
				ShowVisitUsUrl = false;
			}else if (localName.equals("ShowRadius")) {
			ShowRadius = false;
			}else if (localName.equals("ShowBranchNameOnJobDetailPage")) {
				ShowBranchNameOnJobDetailPage = false;
			}
			
			
			else if (localName.equals("ShowVisitUsUrlOnSettings")) {
				ShowVisitUsUrlOnSettings = false;
			} else if (localName.equals("EnableHandicapJobDetailImage")) {
				enableHandicapJobDetailImage = false;
			} else if (localName.equals("EnableGSDLoginEnable")) {
				enableLoginButtonFlag = false;
			} else if (localName.equals("EnableGSDFormEnable")) {
				enableFormButtonFlag = false;
			} else if (localName.equals("EnableContractTypeFilter")) {
				enableContractTypeFilterFlag = false;
			} else if (localName.equals("EnablePostingDateFilter")) {
				enablePostingDateFilterFlag = false;
			} else if (localName.equals("ShowEducationLevel")) {
				showEducationLevelFlag = false;
			} else if (localName.equals("ShowExperiance")) {
				showExperienceFlag = false;
			} else if (localName.equals("EnableSortingField")) {
				enableSortingFilterFlag = false;
			} else if (localName.equals("ShowUserProfileOnSetting")) {
				showSettingProfileFlag = false;
			} else if (localName.equals("GpsLocationTimeout")) {
				gpsLocationTimeout = false;
			} else if (localName.equals("NumResultsPerPage")) {
				numResultsPerPage = false;
			} else if (localName.equals("Radius")) {
				radiusFlag = false;
			}else if(localName.equals("LocationSpecificRadius")) {
				locationSpecificRadiusFlag = false;
			}else if(localName.equals("MaxRadius")) {
				maxRadiusFlag = false;
			}else if(localName.equals("AppName")){
				appNameFlag=false;
			} else if (localName.equals("JobShareUrl")){
				JobShareUrl=false;
			} 
			else if (localName.equals("JobEndDate")) {
				JobEndDateFlag = false;
			} else if (localName.equals("ApplyJobSavedLimit")) {
				applyJobCountFlg = false;
			} else if (localName.equals("SavedSearchLimit")) {
				savedSearchFlg = false;
			} else if (localName.equals("RedoSearchFunctionAvailable")) {
				redoSearchFunctionAvailable = false;
			} else if (localName.equals("FlurryEnable")) {
				flurryEnablFlag = false;
			} else if (localName.equals("FlurryKey")) {
				flurryKeyFlag = false;
			} else if (localName.equals("UseRelevancy")) {
				useRelevancyFlag = false;
			} else if (localName.equals("ApplicationType")) {
				applicationType = false;
			} 
			 
			
			else if (localName.equals("charset")) {
				charsetFlag = false;
			} else if (localName.equals("TermsAndConditionsCharSet")) {
				termsAndConditionsCharSet = false;
			} else if (localName.equals("AcceptLanguage")) {
				acceptLanguageFlag = false;
			} else if (localName.equals("ClientKey")) {
				clientKey = false;
			} else if (localName.equals("GlobalServiceDirectoryUrl")) {
				globalServiceDirectoryUrl = false;
			} else if (localName.equals("GoogleAnalyticsAccountID")) {
				googleAnalyticsAccountID = false;
			} else if (localName.equals("GoogleApiKey")) {
				googleApiKey = false;
			} else if (localName.equals("GoogleMapUri")) {
				googleMapUriFlag = false;
			} else if (localName.equals("GoogleClientId")) {
				googleClientIdFlag = false;
			} else if (localName.equals("GoogleClientSignature")) {
				googleClientSignatureFlag = false;
			} else if (localName.equals("YahooPipeUrl")) {
				yahooPipeUrl = false;
			}else if (localName.equals("KeywordSuggestionUrl")) {
				keywordSuggestionUrl = false;
			} else if (localName.equals("YouTubeFeedUrl")) {
				youTubeFeedUrl = false;
			}else if (localName.equals("VisitUsUrl")) {
				visitUsURL = false;
			} 
			// Added for Home Screen Button alignment.
			else if (localName.equals("HomeScreenLandscapeFirstRowAlignment")) {
				homeScreenLandscapeFirstRowAlignmentFlag = false;
			} else if (localName.equals("HomeScreenLandscapeSecondRowAlignment")){
				homeScreenLandscapeSecondRowAlignmentFlag = false;
			} else if (localName.equals("HomeScreenPortraitFirstRowAlignment")){
				homeScreenPortraitFirstRowAlignmentFlag = false;
			} else if (localName.equals("HomeScreenPortraitSecondRowAlignment")){
				homeScreenPortraitSecondRowAlignmentFlag = false;
			} else if (localName.equals("HomeScreenPortraitThirdRowAlignment")){
				homeScreenPortraitThirdRowAlignmentFlag = false;
			}
			else if (localName.equals("HomeScreenButton")) {
				// Lowering the flag and adding the bean happen together, so the bean enters the
				// list only after all its child text has been read; endDocument sorts the list
				// later.
				homeScreenButtonFlag = false;
				homeScreenButtonList.add(mHomeScreenButtonBean);
				mHomeScreenButtonBean = null;
			} else if (localName.equals("ButtonName")) {
				buttonNameFlag = false;
			} else if (localName.equals("ButtonDisplayOrder")) {
				buttonDisplayOrderFlag = false;
			} else if (localName.equals("ButtonVisibility")) {
				buttonVisibilityFlag = false;
			}
			
			else if (localName.equals("SocialNetworks")) {
				// After this, Name, Enabled, DescriptionKey, URL or Logo text no longer reaches
				// dataSet.
				inRootSocialNetworks = false;
			} else if (localName.equals("Midevio")) {
				// The group is added whether or not any of its details were enabled, so a country
				// with no enabled networks still has an empty inner list.
				midevioGlobalSocialNetworkList.add(midevioCountyDependentList);
			} else if (localName.equals("SocialNetworkDetail")) {
				// Only details whose Enabled text was true are kept; the others are dropped here.
				if(dataSet.isEnabledFlag())
				midevioCountyDependentList.add(dataSet);
			} else if (localName.equals("Name")) {
				inName = false;
			} else if (localName.equals("Enabled")) {
				inEnable = false;
			} else if (localName.equals("DescriptionKey")) {
				inDescription = false;
			} else if (localName.equals("URL")) {
				inUrl = false;
			} else if (localName.equals("Logo")) {
				inLogo = false;
			} else if (localName.equals("MenuOption")) {
				// Menu fields must sit inside MenuOption: from here on menuItemBean is null until
				// the next MenuOption start tag.
				menuBeanListSet.add(menuItemBean);
				menuItemBean = null;
			} else if (localName.equals("MenuName")) {
				menuOptionNameFlag = false;
			} else if (localName.equals("MenuDisplayOrder")) {
				menuDisplayOrderFlag = false;
			} else if (localName.equals("MenuLogo")) {
				menuLogoFlag = false;
			} else if (localName.equals("MenuVisibility")) {
				menuVisibilityFlag = false;
			}
			else if (localName.equals("ContactDetailFormat")) {// GSD Contact or Application Format
				contactDetailFormatFlag = false;
			}
			else if(localName.equals("MaxJobCategoryLevel")){
				maxJobCategoryLevelFlag = false;
			}
			else if (localName.equals("JobLocation")) {
				jobLocationFlag = false;
			} else if (localName.equals("JobStatus")) {
				jobStatusFlag = false;
			}else if (localName.equals("JobPay")) {
				jobPayFlag = false;
			}else if (localName.equals("JobStartDate")) {
				jobDateFlag = false;
			}
			else if (localName.equals("JobReference")) {
				jobReferenceFlag = false;
			} else if (localName.equals("JobContactEmail")) {
				jobContactEmailFlag = false;
			}else if (localName.equals("JobContactPhone")) {
				jobContactPhoneFlage = false;
			}else if (localName.equals("JobExperience")) {
				jobExperienceFlag = false;
			}else if (localName.equals("JobContractType")) {
				jobContractTypeFlag = false;
			}else if (localName.equals("JobShift")) {
				jobShiftFlag = false;
			}else if (localName.equals("JobCategory")) {
				jobCategoryFlag = false;
			}else if (localName.equals("JobIndustry")) {
				jobIndustryFlag = false;
			}else if (localName.equals("JobEducationLevel")) {
				jobEducationLevelFlag = false;
			}else if (localName.equals("Network")) {
				// Share network fields must sit inside Network: from here on
				// vacancySocialNetworkBean is null until the next Network start tag.
				vacancySocialNetworkBeanList.add(vacancySocialNetworkBean);
				vacancySocialNetworkBean = null;
			}else if (localName.equals("Title")) {
				titleFlag = false;
			} else if (localName.equals("Enable")) {
				enableFlag = false;
			}else if (localName.equals("Position")) {
				positionFlag = false;
			}else if (localName.equals("HomeScreenBottomButton")) {
				homeScreenBottomButtonFlag = false;
			}else if (localName.equals("BottomButton")) {
				bottomButtonFlag = false;
				// Each BottomButton is kept whatever its Visibility text was.
				homeScreenBottomButtonList.add(mHomeScreenBottomButtonBean);
				mHomeScreenBottomButtonBean = null;
			}else if (localName.equals("ButtonName")) {
				buttonNameFlag = false;
			}else if (localName.equals("Visibility")) {
				visibilityFlag = false;
			}else if (localName.equals("HomeScreenBottomBarVisibilty")) {
				homeScreenBottomBarVisibiltyFlag = false;
			}else if (localName.equals("HomeScreenExternalUrl")) {
				homeScreenExternalUrlFlag = false;
			}else if (localName.equals("ZoomLevelForDetailPage")) {
				zoomLevelForDetailPage = false;
			} else if (localName.equals("EnableAdvertisementScreen")) {
				enableDynamicAdvertisementScreen = false;
			} else if (localName.equals("AdvertisementTimeout")) {
				dynamicAdvertisementTimeout = false;
			} else if (localName.equals("AdvertisementLdpiURL")) {
				dynamicAdvertisementLdpiURL = false;
			}else if (localName.equals("AdvertisementMdpiURL")) {
				dynamicAdvertisementMdpiURL = false;
			}else if (localName.equals("AdvertisementHdpiURL")) {
				dynamicAdvertisementHdpiURL = false;
			}else if (localName.equals("AdvertisementXLargeURL")) {
				dynamicAdvertisementXLargeURL = false;
			}else if (localName.equals("AdvertisementXLargeLandURL")) {
				dynamicAdvertisementXLargeLandURL = false;
			}
									
	}
	
	/**
	 * SAX may deliver one element's text in several chunks. Each chunk is trimmed and appended to
	 * fullString, and the whole dispatch below runs on every chunk, so a setter may be called more
	 * than once for one element and the last call, holding the complete text, wins. The else-if
	 * chain stops at the first raised flag, so branch order decides which setter gets the text.
	 */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// Only this chunk is copied out of ch, since the parser may reuse that array after the
		// call returns.
		String data = new String(ch, start, length).trim();
		// A null or blank fullString is replaced rather than extended. Example: chunks "#FF" and
		// "0000" give "#FF" on the first call and "#FF0000" on the second.
		if(fullString != null && !fullString.trim().equalsIgnoreCase("")){
			fullString += data;
		}else{
			fullString = data;
		}
		
		if (configurationFlag && !fileVersion) {
			// Boolean.valueOf yields true only for the text true, ignoring case; anything else,
			// "yes" or "1" included, stores false. The same rule holds for every boolean branch
			// below.
			if (actionHomeIncludesExtraButton) {
				try {
					ConfigFileData.getInstance().setConfigBoolHomeExtraButton(
							Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
				}
				
			} else if (changeButtonTextColor) {
				// Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of color names, so
				// "#FF0000" gives opaque red; anything else throws IllegalArgumentException and
				// black is stored. A color split as "#FF" then "0000" first stores black, then red
				// once the second chunk arrives.
				try {
					ConfigFileData.getInstance().setConfigButtonColor(Color.parseColor(fullString));
				} catch (Exception e) {
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);					
					ConfigFileData.getInstance().setConfigButtonColor(Color.BLACK);
				}
			} else if (homeButtonTextColor) {
				try {
					ConfigFileData.getInstance().setConfigHomeButtonColor(Color.parseColor(fullString));
				} catch (Exception e) {
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);					
					ConfigFileData.getInstance().setConfigHomeButtonColor(Color.WHITE);
				}
			} else if (searchFieldTextColor) {
				try {
					ConfigFileData.getInstance().setConfigSearchFieldTextColor(Color.parseColor(fullString));
				} catch (Exception e) {
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);					
					ConfigFileData.getInstance().setConfigSearchFieldTextColor(Color.BLACK);
				}
			} else if (titleTextForgroundColor) {
				try {
					ConfigFileData.getInstance().setConfigTitleTextForgroundColor(Color.parseColor(fullString));
				} catch (Exception e) {
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);					
					ConfigFileData.getInstance().setConfigTitleTextForgroundColor(Color.WHITE);
				}
			} else if (titleTextBackgroundColor) {
				try {
					ConfigFileData.getInstance().setConfigTitleTextBackgroundColor(Color.parseColor(fullString));
				} catch (Exception e) {
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);					
					ConfigFileData.getInstance().setConfigTitleTextBackgroundColor(Color.GRAY);
				}
			} else if (addecoTitleBackgroundColor) {
				try {
					ConfigFileData.getInstance().setConfigAddecoTitleBackgroundColor(Color.parseColor(fullString));
				} catch (Exception e) {
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);					
					ConfigFileData.getInstance().setConfigAddecoTitleBackgroundColor(Color.WHITE);
				}
			} else if (viewedJobBackgroundColor) {
				try {
					ConfigFileData.getInstance().setConfigViewedJobBackgroundColor(
							Color.parseColor(fullString));
				} catch (Exception e) {
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);					
					ConfigFileData.getInstance().setConfigViewedJobBackgroundColor(Color.LTGRAY);
				}
			} else if (jobDetailShareBarBackgroundColor) {
				try {
					ConfigFileData.getInstance().setConfigJobDetailShareBarBackgroundColor(
							Color.parseColor(fullString));
				} catch (Exception e) {
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);					
					ConfigFileData.getInstance().setConfigJobDetailShareBarBackgroundColor(Color.LTGRAY);
				}
			} else if (applyStringTextColor) {
				try {
					ConfigFileData.getInstance().setConfigApplyStringTextColor(Color.parseColor(fullString));
				} catch (Exception e) {
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);					
					ConfigFileData.getInstance().setConfigApplyStringTextColor(Color.LTGRAY);
				}
			} else if (dateFormat) {
				// Date format, location-search country code and default location are stored as
				// read, with no checks.
				ConfigFileData.getInstance().setConfigDateFormat(fullString);
			} else if (countryCodeForLocationSearch) {
				ConfigFileData.getInstance().setConfigCountryCodeForLocationSearch(fullString);
			} else if (defaultLocation) {
				// DefaultLocation text is stored as the configured country name.
				ConfigFileData.getInstance().setConfigCountryName(fullString);
			} else if (enableAnalytics) {
				try {
					ConfigFileData.getInstance().setConfigBoolEnableAnalytics(
							Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigBoolEnableAnalytics(false);
				}
			} else if (enableHandicapJobDetailImage) {
				try {
					ConfigFileData.getInstance().setConfigBoolHandicapImage(
							Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
				}
				
			} else if (enableLoginButtonFlag) {
				try {
					ConfigFileData.getInstance().setConfigEnableApply(
							Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
				}
				
			} else if (enableFormButtonFlag) {
				try {
					ConfigFileData.getInstance().setConfigEnableForm(
							Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
				}
				
			} else if (enableContractTypeFilterFlag) {
				try {
					ConfigFileData.getInstance().setConfigContractTypeFlag(
							Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
				}				
			} else if (enablePostingDateFilterFlag) {
				try {
					ConfigFileData.getInstance().setConfigPostingDateFlag(
							Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
				}
				
			} else if (showEducationLevelFlag) {
				try {
					ConfigFileData.getInstance().setCONFIG_BOOL_SHOW_EDUCATION_LEVEL(
							Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
				}
				
			} else if (showExperienceFlag) {
				try {
					ConfigFileData.getInstance().setCONFIG_BOOL_SHOW_EXPERIENCE(
							Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
				}
				
			} else if (enableSortingFilterFlag) {
				try {
					ConfigFileData.getInstance().setConfigSortingFlag(
							Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
				}				
			} else if (showSettingProfileFlag) {
				try {
					ConfigFileData.getInstance().setConfigShowSettingUserProfile(
							Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigShowSettingUserProfile(false);
				}
			} else if (gpsLocationTimeout) {
				// The stored value is the text times 1000, so "20" becomes 20000; text that is not
				// an integer, empty text included, stores 30000.
				try {
					// Config value is in seconds
					ConfigFileData.getInstance().setConfigGpsLocTimeOut(
							Integer.parseInt(fullString.trim()) * 1000);
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigGpsLocTimeOut(30000L);
				}
			} else if (numResultsPerPage) {
				// These four int values have no try block: non-integer or empty text throws
				// NumberFormatException out of characters and out of the parser's parse call.
				ConfigFileData.getInstance().setPageSizeVal(Integer.parseInt(fullString));
			} else if (radiusFlag) {
				ConfigFileData.getInstance().setRadiusCount(Integer.parseInt(fullString));
			} else if (applyJobCountFlg) {
				ConfigFileData.getInstance().setAppliedJobLimit(Integer.parseInt(fullString));
			} else if (savedSearchFlg) {
				ConfigFileData.getInstance().setSavedSearchLimit(Integer.parseInt(fullString));
			} else if (redoSearchFunctionAvailable) {
				try {
					ConfigFileData.getInstance().setConfigBoolRedoSearch(
							Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigBoolRedoSearch(false);
				}
			} else if (flurryEnablFlag) {
				try {
					ConfigFileData.getInstance().setConfigFlurryEnable(
							Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigFlurryEnable(false);
				}
			} else if (flurryKeyFlag) {
				ConfigFileData.getInstance().setConfigFlurryKey(fullString);
			} else if (useRelevancyFlag) {
				try {
					ConfigFileData.getInstance().setConfigUseRelevancy(
							Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigUseRelevancy(false);
				}
			} else if (applicationType) {
				// ApplicationType is parsed as an int with no fallback, like NumResultsPerPage
				// above.
				ConfigFileData.getInstance().setAppType(Integer.parseInt(fullString));
			} else if (charsetFlag) {
				// The charset and terms-and-conditions charset are stored as raw strings.
				ConfigFileData.getInstance().setConfigCharset(fullString);
			} 
			else if (termsAndConditionsCharSet) {
				ConfigFileData.getInstance().setConfigTermsAndConditionsCharset(fullString);
			} else if (acceptLanguageFlag) {
				ConfigFileData.getInstance().setConfigAcceptLanguage(fullString);
			} else if (clientKey) {
				ConfigFileData.getInstance().setConfigClientKey(fullString);
			} else if (globalServiceDirectoryUrl) {
				ConfigFileData.getInstance().setConfigGlobalServiceDirectoryUrl(fullString);
			} else if (googleAnalyticsAccountID) {
				ConfigFileData.getInstance().setGoogleAnalyticsAccountId(fullString);
			} else if (googleApiKey) {
				ConfigFileData.getInstance().setGoogleApiKey(fullString);
			} else if (googleMapUriFlag) {
				ConfigFileData.getInstance().setGoogleMapUrl(fullString);
			} else if (googleClientIdFlag) {
				ConfigFileData.getInstance().setGoogleClientId(fullString);
			} else if (googleClientSignatureFlag) {
				ConfigFileData.getInstance().setGoogleClientSignature(fullString);
			} else if (yahooPipeUrl) {
				// YahooPipeUrl sets the career news feed url; with the reset in startDocument, a
				// document without this tag leaves it empty.
				ConfigFileData.getInstance().setCareerNewsFeedUrl(fullString);
			}else if (keywordSuggestionUrl) {
				ConfigFileData.getInstance().setKeywordSuggestionURL(fullString);
			} else if (youTubeFeedUrl) {
				// Same for YouTubeFeedUrl and the video feed url.
				ConfigFileData.getInstance().setYoutubeFeedUrl(fullString);
			}else if (visitUsURL){
				ConfigFileData.getInstance().setVisitUsUrl(fullString);
			} 
			else if (homeScreenLandscapeFirstRowAlignmentFlag) {
				ConfigFileData.getInstance().setmHomeScreenLandscapeFirstRowAlignment(fullString);
			} else if (homeScreenLandscapeSecondRowAlignmentFlag) {
				ConfigFileData.getInstance().setmHomeScreenLandscapeSecondRowAlignment(fullString);
			} else if (homeScreenPortraitFirstRowAlignmentFlag) {
				ConfigFileData.getInstance().setmHomeScreenPortraitFirstRowAlignment(fullString);
			} else if (homeScreenPortraitSecondRowAlignmentFlag) {
				ConfigFileData.getInstance().setmHomeScreenPortraitSecondRowAlignment(fullString);
			} else if (homeScreenPortraitThirdRowAlignmentFlag) {
				ConfigFileData.getInstance().setmHomeScreenPortraitThirdRowAlignment(fullString);
			}
			else if (homeScreenButtonFlag) {
				if (buttonNameFlag) {
					mHomeScreenButtonBean.setButtonName(fullString);
				} else if (buttonDisplayOrderFlag) {
					mHomeScreenButtonBean.setButtonPosition(Integer.parseInt(fullString));
				} else if (buttonVisibilityFlag) {
					try{
						mHomeScreenButtonBean.setButtonVisibility(Boolean.valueOf(fullString.trim().toLowerCase()));
					}catch(Exception ex){
						Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
						mHomeScreenButtonBean.setButtonVisibility(false);
					}
				}
			}
			
			else if (inRootSocialNetworks) {
				if (inName) {
					dataSet.setName(fullString);
				} else if (inEnable) {
					try{
						// The Enabled value decides at the SocialNetworkDetail end tag whether
						// this detail is kept.
						dataSet.setEnabledFlag(Boolean.valueOf(fullString.trim().toLowerCase()));
					}catch(Exception ex){
						Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					}					
				} else if (inDescription) {
					dataSet.setDescription(fullString);
				} else if (inUrl) {
					dataSet.setUrl(fullString);
				} else if (inLogo) {
					dataSet.setLogoName(fullString);
				}
			} 
			else if (menuOptionNameFlag) {
				menuItemBean.setMenuName(fullString);
			} else if (menuDisplayOrderFlag) {
				// MenuDisplayOrder must be an integer; endDocument sorts menu items by it.
				menuItemBean.setMenuPosition(Integer.parseInt(fullString));
			} else if (menuLogoFlag) {
				menuItemBean.setMenuLogoName(fullString);
			} else if (menuVisibilityFlag) {
				try{
					menuItemBean.setMenuVisibility(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
				}				
			}
			else if(contactDetailFormatFlag){
				// Contact detail format is an int; text that is not an integer stores 1.
				try {
					ConfigFileData.getInstance().setConfigContactDetailFormat(Integer.parseInt(fullString));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigContactDetailFormat(1);
				}
			}
			else if(maxJobCategoryLevelFlag){
				try{
					// Non-integer text stores 0.
					ConfigFileData.getInstance().setMaxSubCategoryLevel(Integer.parseInt(fullString));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setMaxSubCategoryLevel(0);
				}
			}
			else if (jobLocationFlag) {
				try{
					ConfigFileData.getInstance().setConfigJobLocation(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigJobLocation(true);
				}				
			}
			else if (jobStatusFlag) {
				try{
					ConfigFileData.getInstance().setConfigJobStatus(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);		
					ConfigFileData.getInstance().setConfigJobStatus(true);
				}				
			}
			else if (jobPayFlag) {
				try{
					ConfigFileData.getInstance().setConfigJobPay(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigJobPay(true);
				}				
			}
			else if (jobDateFlag) {
				try{
					ConfigFileData.getInstance().setConfigJobDate(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigJobDate(true);
				}				
			}
			else if (jobReferenceFlag) {
				try{
					ConfigFileData.getInstance().setConfigJobReference(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigJobReference(true);
				}				
			}
			else if (jobContactEmailFlag) {
				try{
					ConfigFileData.getInstance().setConfigJobContactEmail(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigJobContactEmail(true);
				}				
			}
			else if (jobContactPhoneFlage) {
				try{
					ConfigFileData.getInstance().setConfigJobContactPhone(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigJobContactPhone(true);
				}				
			}
			else if (jobExperienceFlag) {
				try{
					ConfigFileData.getInstance().setConfigJobExperience(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigJobExperience(true);
				}				
			}
			else if (jobContractTypeFlag) {
				try{
					ConfigFileData.getInstance().setConfigJobContractType(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigJobContractType(true);
				}				
			}
			else if (jobShiftFlag) {
				try{
					ConfigFileData.getInstance().setConfigJobShift(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigJobShift(true);
				}				
			}
			else if (jobCategoryFlag) {
				try{
					ConfigFileData.getInstance().setConfigjobCategory(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigjobCategory(true);
				}				
			}
			else if (jobIndustryFlag) {
				try{
					ConfigFileData.getInstance().setConfigJobIndustry(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigJobIndustry(true);
				}				
			}
			else if (jobEducationLevelFlag) {
				try{
					ConfigFileData.getInstance().setConfigJobEducationLevel(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					ConfigFileData.getInstance().setConfigJobIndustry(true);
				}				
			}
			
			
			else if (titleFlag) {
				vacancySocialNetworkBean.setSocialName(fullString);
			} else if (enableFlag) {
				try{
					vacancySocialNetworkBean.setEnable(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception ex){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
				}				
			} else if (positionFlag) {
				vacancySocialNetworkBean.setPosition(Integer.parseInt(fullString));
			}
			else if (bottomButtonFlag) {
				if (buttonNameFlag) {
					mHomeScreenBottomButtonBean.setName(fullString);
				} else if (visibilityFlag) {
					try{
						mHomeScreenBottomButtonBean.setVisibility(Boolean.valueOf(fullString.trim().toLowerCase()));
					}catch(Exception ex){
						Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), ex);
					}					
				}
			}
			else if(homeScreenBottomBarVisibiltyFlag){
				try {
					ConfigFileData.getInstance().setConfigBoolHomeBottomBarVisibility(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception e){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
				}
				
			}
			else if(homeScreenExternalUrlFlag){
				try{
					ConfigFileData.getInstance().setConfigHomeScreenExternalUrl(fullString);
				}catch(Exception e){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
				}
				
			}
			else if(zoomLevelForDetailPage){
				// Zoom level is a float such as "14" or "12.5"; non-numeric text stores 10.0.
				try {
					ConfigFileData.getInstance().setConfigZoomLevelForDetailPage(Float.parseFloat(fullString));
				}catch(Exception e){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
					ConfigFileData.getInstance().setConfigZoomLevelForDetailPage(10.0F);
				}
				
			}
			else if (enableDynamicAdvertisementScreen) {
				try {
					ConfigFileData.getInstance().setConfigBoolEnableAdvertisementScreen(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception e){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
					ConfigFileData.getInstance().setConfigBoolEnableAdvertisementScreen(false);
				}
				
			}
			else if (dynamicAdvertisementTimeout) {
				// Timeout is read as a long; text that does not parse stores 10000.
				try{
					ConfigFileData.getInstance().setConfigDynamicAdvertisementTimeout(Long.parseLong(fullString.trim()));
				}catch(Exception e){
					Utils.printExceptionStack(ConfigFileData.getInstance().getApplicationName(), e);
					ConfigFileData.getInstance().setConfigDynamicAdvertisementTimeout(10000L);
				}
				
			}
			else if (dynamicAdvertisementLdpiURL) {
				// The ldpi, mdpi and hdpi urls go to size slots 1, 2 and 3 in that order.
				ConfigFileData.getInstance().setConfigDynamicAdvertisementSize1(fullString);
			}
			else if (dynamicAdvertisementMdpiURL) {
				ConfigFileData.getInstance().setConfigDynamicAdvertisementSize2(fullString);
			}
			else if (dynamicAdvertisementHdpiURL) {
				ConfigFileData.getInstance().setConfigDynamicAdvertisementSize3(fullString);
			}
			else if (dynamicAdvertisementXLargeURL) {
				ConfigFileData.getInstance().setConfigDynamicAdvertisementXlargeUrl(fullString);
			}
			else if (dynamicAdvertisementXLargeLandURL) {
				ConfigFileData.getInstance().setConfigDynamicAdvertisementXlargeLandUrl(fullString);
			}
			else if(this.ShowSalaryBand){
				try{
				ConfigFileData.getInstance().setCONFIG_BOOL_ENABLE_SALARY_BAND(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception e){
					ConfigFileData.getInstance().setCONFIG_BOOL_ENABLE_SALARY_BAND(false);
				}
						}
			else if(this.ShowSubCategories){
				try{
				ConfigFileData.getInstance().setCONFIG_BOOL_ENABLE_SUBCATEGORIES(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception e){
					ConfigFileData.getInstance().setCONFIG_BOOL_ENABLE_SUBCATEGORIES(false);
				}
			}
			else if(this.showPrepopulatedEmail){
				try{
					ConfigFileData.getInstance().setCONFIG_BOOL_PREPOPULATED_EMAIL(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception e){
					ConfigFileData.getInstance().setCONFIG_BOOL_PREPOPULATED_EMAIL(false);
				}
			}
			else if(this.showTextInFollowUs){
				try{
					ConfigFileData.getInstance().setCONFIG_BOOL_SHOW_TEXT_IN_FOLLOW_US_SCREEN(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception e){
					ConfigFileData.getInstance().setCONFIG_BOOL_SHOW_TEXT_IN_FOLLOW_US_SCREEN(false);
				}
			}
			else if(this.showAutoSuggestionFlag){
				try{
					ConfigFileData.getInstance().setCONFIG_BOOL_SHOW_AUTO_SUGGESTION(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception e){
					ConfigFileData.getInstance().setCONFIG_BOOL_SHOW_AUTO_SUGGESTION(false);
				}
			}
			else if(this.ShowVisitUsUrl){
				try{
				ConfigFileData.getInstance().setCONFIG_BOOL_ENABLE_VISIT_US_URL(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception e){
					ConfigFileData.getInstance().setCONFIG_BOOL_ENABLE_VISIT_US_URL(false);
				}
			}else if(this.ShowRadius){
				try{
				ConfigFileData.getInstance().setCONFIG_BOOL_ENABLE_RADIUS(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception e){
					ConfigFileData.getInstance().setCONFIG_BOOL_ENABLE_RADIUS(true);
				}
			}
			else if(this.ShowBranchNameOnJobDetailPage){
				try{
				ConfigFileData.getInstance().setCONFIG_BOOL_SHOW_BRANCH_NAME_ON_JOB_DETAIL_SCREEN(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception e){
					ConfigFileData.getInstance().setCONFIG_BOOL_SHOW_BRANCH_NAME_ON_JOB_DETAIL_SCREEN(true);
				}
			}
			else if(this.ShowVisitUsUrlOnSettings){
				try{
				ConfigFileData.getInstance().setCONFIG_BOOL_ENABLE_VISIT_US_URL_ON_SETTINGS(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception e){
					ConfigFileData.getInstance().setCONFIG_BOOL_ENABLE_VISIT_US_URL_ON_SETTINGS(false);
				}
			}
			
			
			else if(maxRadiusFlag) {
				// MaxRadius has no fallback; non-integer text throws out of characters.
				ConfigFileData.getInstance().setMAX_RADIUS_COUNT(Integer.parseInt(fullString));
			}else if(locationSpecificRadiusFlag) {
				// The value is stored twice, as the configured count and, read back through the
				// getter, as the _VAR copy, so both start equal: "25" sets both to 25.
				ConfigFileData.getInstance().setLOCATION_SPECIFIC_RADIUS_COUNT(Integer.parseInt(fullString));
				ConfigFileData.getInstance().setLOCATION_SPECIFIC_RADIUS_COUNT_VAR(ConfigFileData.getInstance().getLOCATION_SPECIFIC_RADIUS_COUNT());
			}else if (appNameFlag) {
				// Every catch block above passes the application name to
				// Utils.printExceptionStack, so errors logged after this point carry the name read
				// here.
				ConfigFileData.getInstance().setApplicationName(fullString);
			}
			else if (JobShareUrl) {
				// JobShareUrl text is parsed as an int with no try block, so non-integer text
				// throws out of characters.
				ConfigFileData.getInstance().setJOB_SHARE_URL(Integer.parseInt(fullString));
				
			}
			else if(JobEndDateFlag){
				try {
					ConfigFileData.getInstance().setCONFIG_END_JOB_DATE(Boolean.valueOf(fullString.trim().toLowerCase()));
				}catch(Exception e){
					ConfigFileData.getInstance().setCONFIG_END_JOB_DATE(true);
				}
			}

		}
	}
	
	/**
	 * Runs once the whole document is read: sorts home-screen buttons, menu items and share
	 * networks in ascending position, skipping null or empty lists; bottom buttons and social
	 * networks keep document order. Collections.sort is stable, so items with equal positions keep
	 * their document order: positions 3, 1, 3 sort to 1, 3, 3 with the two 3s in the order they
	 * were read.
	 */
	@Override
	public void endDocument() throws SAXException {			
		super.endDocument();
		
		//	Sorting of Button
		if(null != homeScreenButtonList && !homeScreenButtonList.isEmpty()){
			Collections.sort(homeScreenButtonList, new Comparator<HomeScreenButtonBean>() {
				@Override
				public int compare(HomeScreenButtonBean object1,HomeScreenButtonBean object2) {
					// The difference of positions gives the sign: 2 against 5 gives -3, so
					// position 2 sorts first.
					return (object1.getButtonPosition() -  object2.getButtonPosition());
				}
			});
		}
		//	Sorting of Menu
		if(null != menuBeanListSet && !menuBeanListSet.isEmpty()){
			Collections.sort(menuBeanListSet, new Comparator<MenuItemBean>() {
				@Override
				public int compare(MenuItemBean object1,MenuItemBean object2) {
					// Same ascending order by MenuDisplayOrder.
					return (object1.getMenuPosition() -  object2.getMenuPosition());
				}
			});
		}
		//	Sorting of Social Network
		if(null != vacancySocialNetworkBeanList && !vacancySocialNetworkBeanList.isEmpty()){
			Collections.sort(vacancySocialNetworkBeanList, new Comparator<VacancySocialNetworkBean>() {
				@Override
				public int compare(VacancySocialNetworkBean object1,	VacancySocialNetworkBean object2) {
					// Same ascending order by the share network's Position.
					return (object1.getPosition() -  object2.getPosition());
				}
			});
		}
	}
}
