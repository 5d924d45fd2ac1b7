/*
 * Reads settings from an XML document through SAX and stores them in the GlobalSettingsAgent
 * singleton, and can also rewrite one element's text in such a file. For each of ten recognised
 * element names, startElement raises a flag and creates a fresh buffer, and characters appends
 * text to every buffer whose flag is raised. endElement lowers the flag and hands the value to the
 * matching setter, parsed as an int for six names and passed as text for the other four.
 * writeToXmlFile does not use the handler state and edits a file through DOM instead.
 */
package com.evtara.ptt.util;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CustomFileXMLHandler extends DefaultHandler {


	private static final String TAG = CustomFileXMLHandler.class.getName();
	/**
	 * Each flag marks that the parser is inside the matching element. It is set in startElement
	 * and cleared in endElement, and while it is set, characters feeds the buffer of the same
	 * setting.
	 */
	private boolean mIsCurrentElement = false;
	private boolean mIsEmailId = false;
	private boolean mIsEmailPasswd = false;
	private boolean mIsAutoPublisherState = false;
	private boolean mIsPresenceRobustnessDefined = false;
	private boolean mIsAccessorySupport = false;
	private boolean mIsKAPToolAccessorySupport = false;
	private boolean mIsWiredAccessorySupport = false;

	private boolean mIsPagerMode = false;
	private boolean mIsMenuPassword = false;

	/**
	 * One text buffer per setting. Each is replaced by a new empty builder at every start tag, so
	 * a repeated element does not keep earlier text, and each stays null until its element is
	 * first seen.
	 */
	private StringBuilder mMosValue = null;
	private StringBuilder mEmailId = null;
	private StringBuilder mEmailPasswd = null;
	
	private StringBuilder mAutoPublisherState = null;
	private StringBuilder mPresenceRobustnessValue = null;
	private StringBuilder mFenmezoAccessoryValue = null;
	private StringBuilder mFenmezoKAPToolAccessoryValue = null;
	private StringBuilder mFenmezoWiredAccessoryValue = null;
	private StringBuilder mPagermode = null;
	private StringBuilder mMenuPassword = null;

	
	
	/**
	 * SAX may split one element's text over several calls, so text is appended rather than
	 * assigned. The flags are checked independently, so text inside a recognised element nested in
	 * another recognised one is appended to both buffers.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
	throws SAXException {
		super.characters(ch, start, length);
		try {
			if(mIsCurrentElement){
				if(mMosValue != null){
					mMosValue.append(ch, start, length);
				}
			}
			if(mIsEmailId){
				if(mEmailId != null){
					mEmailId.append(ch, start, length);
				}
			}
			if(mIsEmailPasswd){
				if(mEmailPasswd != null){
					mEmailPasswd.append(ch, start, length);
				}
			}
			if(mIsAutoPublisherState){
				if(mAutoPublisherState != null){
					mAutoPublisherState.append(ch, start, length);
				}
			}
			if(mIsPresenceRobustnessDefined){
				if(mPresenceRobustnessValue != null){
					mPresenceRobustnessValue.append(ch, start, length);
				}
			}
			if(mIsAccessorySupport){
				if(mFenmezoAccessoryValue != null){
					mFenmezoAccessoryValue.append(ch, start, length);
				}
			}
			if(mIsKAPToolAccessorySupport){
				if(mFenmezoKAPToolAccessoryValue != null){
					mFenmezoKAPToolAccessoryValue.append(ch, start, length);
				}
			}
			if(mIsWiredAccessorySupport){
				if(mFenmezoWiredAccessoryValue != null){
					mFenmezoWiredAccessoryValue.append(ch, start, length);
				}
			
			}
			if(mIsPagerMode){
				if(mPagermode != null){
					mPagermode.append(ch, start,length);
				}	
			}
			if(mIsMenuPassword){
				if(mMenuPassword != null){
					mMenuPassword.append(ch, start,length);
				}	
			}
		} catch (Exception e) {
			Logger.d(TAG,e);
		}
	}

	/**
	 * Matching uses localName compared ignoring case, and SAX fills localName only when the parser
	 * is namespace-aware. Numbers go through Integer.parseInt with no trimming:
	 * <page-mode-support>1</page-mode-support> calls setPagerMode(1), while a value with
	 * surrounding spaces, a newline or no text throws NumberFormatException. That exception is
	 * logged below and the setter is not called. Text values are stored exactly as read,
	 * whitespace included.
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
	throws SAXException {
		super.endElement(uri, localName, qName);
		try {
			if (localName
					.equalsIgnoreCase("mos-score-testing")) {
				mIsCurrentElement = false;
				int currentValue = Integer.parseInt(mMosValue.toString());
				Logger.d(TAG,"----------endElement()--Value: "+currentValue);
				Logger.d(TAG,"----------endElement()--Tag name is: "+ localName);
				
				GlobalSettingsAgent.getSingletonObject().setMetricoTestSupportState(currentValue);
			}
			/*
			 * Auto email logs publisher
			 */
			if (localName
					.equalsIgnoreCase("auto_log_publish_email_id")) {
				mIsEmailId = false;
				// CustomEmailIntentSender.send reads getEMAIL_ID and getEMAIL_PASSWD, and it uses
				// its own defaults when either is null.
				GlobalSettingsAgent.getSingletonObject().setEMAIL_ID(mEmailId.toString());
				Logger.d(TAG,"----------endElement()--Value: "+mEmailId.toString());
				Logger.d(TAG,"----------endElement()--Tag name is: "+ localName);
			}
			if (localName.equalsIgnoreCase("auto_log_publish_email_passwd")) {
				mIsEmailPasswd = false;
				GlobalSettingsAgent.getSingletonObject().setEMAIL_PASSWD(mEmailPasswd.toString());
				Logger.d(TAG,"----------endElement()--Tag name is: "+ localName);
			}
			if (localName.equalsIgnoreCase("auto-log-publish-state")) {
				mIsAutoPublisherState = false;
				// Stored as text. CustomEmailIntentSender.send skips mailing when
				// GlobalSettingsAgent's getAutoLogPublishState returns 0.
				GlobalSettingsAgent.getSingletonObject().setAutoLogPublisherState(mAutoPublisherState.toString());
				Logger.d(TAG,"----------endElement()--Value: "+mAutoPublisherState.toString());
				Logger.d(TAG,"----------endElement()--Tag name is: "+ localName);
			}
			if (localName.equalsIgnoreCase("presence-robustness-disable")) {
				mIsPresenceRobustnessDefined = false;
				// The default of 1 applies only when no buffer exists. An empty element still
				// reaches parseInt and throws.
				int presenceRobustness = 1;
				if(mPresenceRobustnessValue != null){
					presenceRobustness = Integer.parseInt(mPresenceRobustnessValue.toString());
				}
				GlobalSettingsAgent.getSingletonObject().setPresenceRobustness(presenceRobustness);
				
			}
			// Accessory
			if (localName
					.equalsIgnoreCase("fenmezo-accessory-support")) {
				mIsAccessorySupport = false;
				int currentValue = Integer.parseInt(mFenmezoAccessoryValue.toString());
				Logger.d(TAG,"----------endElement()--Value: "+currentValue);
				Logger.d(TAG,"----------endElement()--Tag name is: "+ localName);
				
				GlobalSettingsAgent.getSingletonObject()
				.setFenmezoAccessorySupportState(currentValue);
			}

			// KAPTool Accessory
			if (localName
					.equalsIgnoreCase("fenmezo-kaptool-accessory-support")) {
				mIsKAPToolAccessorySupport = false;
				int currentValue = Integer.parseInt(mFenmezoKAPToolAccessoryValue.toString());
				Logger.d(TAG,"----------endElement()--Value: "+currentValue);
				Logger.d(TAG,"----------endElement()--Tag name is: "+ localName);
				
				GlobalSettingsAgent.getSingletonObject()
				.setFenmezoKAPToolAccessorySupportState(currentValue);
			}

			// Wired Accessory
			if (localName
					.equalsIgnoreCase("fenmezo-wired-accessory-support")) {
				mIsWiredAccessorySupport = false;
				int currentValue = Integer.parseInt(mFenmezoWiredAccessoryValue.toString());
				Logger.d(TAG,"----------endElement()--Value: "+currentValue);
				Logger.d(TAG,"----------endElement()--Tag name is: "+ localName);
				
				GlobalSettingsAgent.getSingletonObject()
				.setFenmezoWiredAccessorySupportState(currentValue);
			}

			if (localName
					.equalsIgnoreCase("page-mode-support")) {
				mIsPagerMode = false;
				int currentValue = Integer.parseInt(mPagermode.toString());
				Logger.d(TAG,"----------endElement()--Value: "+currentValue);
				Logger.d(TAG,"----------endElement()--Tag name is: "+ localName);
				
				GlobalSettingsAgent.getSingletonObject().setPagerMode(currentValue);
			}

			if (localName
					.equalsIgnoreCase("poc-eng-pwd")) {
				mIsMenuPassword = false;
				String currentValue = mMenuPassword.toString();
				Logger.d(TAG,"----------endElement()--Tag name is: "+ localName);
				
				GlobalSettingsAgent.getSingletonObject().setMenuPassword(currentValue);
			}
			
			
		} catch (NumberFormatException e) {
			Logger.d(TAG,e);
		}

	}

	/**
	 * Each recognised name must match the one tested in endElement, apart from case. A start tag
	 * discards any text already buffered for that setting, and unrecognised elements change
	 * nothing.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		try {
			if (localName
					.equalsIgnoreCase("mos-score-testing")) {
				Logger.d(TAG,"----------startElement()--Tag name is: "+ localName);
				mIsCurrentElement = true;
				mMosValue = new StringBuilder();
			}
			/*
			 * Auto email logs publisher
			 */
			if (localName
					.equalsIgnoreCase("auto_log_publish_email_id")) {
				Logger.d(TAG,"----------startElement()--Tag name is: "+ localName);
				mIsEmailId = true;
				mEmailId = new StringBuilder();
			}
			if (localName.equalsIgnoreCase("auto_log_publish_email_passwd")) {
				Logger.d(TAG,"----------startElement()--Tag name is: "+ localName);
				mIsEmailPasswd = true;
				mEmailPasswd = new StringBuilder();
			}
			if (localName.equalsIgnoreCase("auto-log-publish-state")) {
				Logger.d(TAG,"----------startElement()--Tag name is: "+ localName);
				mIsAutoPublisherState = true;
				mAutoPublisherState = new StringBuilder();
			}
			if (localName.equalsIgnoreCase("presence-robustness-disable")) {
				mIsPresenceRobustnessDefined = true;
				mPresenceRobustnessValue = new StringBuilder();
			}
			// For Accessory
			if (localName
					.equalsIgnoreCase("fenmezo-accessory-support")) {
				Logger.d(TAG,"----------startElement()--Tag name is: "+ localName);
				mIsAccessorySupport = true;
				mFenmezoAccessoryValue = new StringBuilder();
			}

			// For KAPTool Accessory
			if (localName
					.equalsIgnoreCase("fenmezo-kaptool-accessory-support")) {
				Logger.d(TAG,"----------startElement()--Tag name is: "+ localName);
				mIsKAPToolAccessorySupport = true;
				mFenmezoKAPToolAccessoryValue = new StringBuilder();
			}

			// For Wired Accessory
			if (localName
					.equalsIgnoreCase("fenmezo-wired-accessory-support")) {
				Logger.d(TAG,"----------startElement()--Tag name is: "+ localName);
				mIsWiredAccessorySupport = true;
				mFenmezoWiredAccessoryValue = new StringBuilder();
			}

			if (localName
					.equalsIgnoreCase("page-mode-support")) {
				Logger.d(TAG,"----------startElement()--Tag name is: "+ localName);
				mIsPagerMode = true;
				mPagermode = new StringBuilder();
			}
			if (localName
					.equalsIgnoreCase("poc-eng-pwd")) {
				Logger.d(TAG,"----------startElement()--Tag name is: "+ localName);
				mIsMenuPassword = true;
				mMenuPassword = new StringBuilder();
			}
		} catch (Exception e) {
			Logger.d(TAG,e);
		}

	}

	/**
	 * Updates xml file.
	 */
	public static void writeToXmlFile(String xmlFileName,String filePath,String tagName,String newTagValue) {

		try{
			if(xmlFileName == null || filePath == null || tagName == null || newTagValue == null){
				Logger.d(TAG,"-------------Exiting writeToXmlFile() without editing xml file : Any of tag values is null -------------");

			}
			else{
				// The two parts are joined directly, so filePath must end with a separator, e.g.
				// /data/files/ plus settings.xml.
				String fullFilePath = filePath + xmlFileName;
				DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
				// keep external entities and DTDs out where the parser supports it
				try {
					docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				} catch (ParserConfigurationException unsupported) {
					// parser does not know these features
				}
				DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

				Document doc = docBuilder.parse(new File(fullFilePath));
				doc.getFirstChild();
				NodeList nl = doc.getElementsByTagName(tagName);
				// Only the first element with tagName in document order is changed. If there is
				// none, item(0) is null, the next line throws, the last catch logs it, and the
				// file is left as it was.
				Node element = nl.item(0);
				// setTextContent replaces every child of the element, nested elements included,
				// with one text node.
				element.setTextContent(newTagValue);

				// write the content into xml file
				TransformerFactory transformerFactory = TransformerFactory.newInstance();
				// A transformer with no stylesheet copies the DOM unchanged, and the result
				// overwrites the same file it was parsed from.
				Transformer transformer = transformerFactory.newTransformer();
				DOMSource source = new DOMSource(doc);
				StreamResult result = new StreamResult(new File(fullFilePath));
				transformer.transform(source, result);

				Logger.d(TAG,"------------"+xmlFileName+" XML File updated successfully-----------");
			}
		}
		catch(ParserConfigurationException pce){
			// Every failure is logged and printed and the method then returns normally, so callers
			// cannot tell a failed update from a successful one.
			Logger.e(TAG,"Error!", pce);
			pce.printStackTrace();
		}
		catch(TransformerException tfe){
			Logger.e(TAG,"Error!", tfe);
			tfe.printStackTrace();
		}
		catch(IOException ioe){
			Logger.e(TAG,"Error!", ioe);
			ioe.printStackTrace();
		}
		catch(SAXException sae){
			Logger.e(TAG,"Error!", sae);
			sae.printStackTrace();
		}
		catch(Exception e){
			Logger.e(TAG,"Error!", e);
			e.printStackTrace();
		}

	}
}
