/*
 * Reads configuration values out of XML as a SAX handler, and rewrites XML configuration files in
 * place through DOM. During a parse, startElement sees a recognised element and sets its in-flag
 * and a fresh StringBuilder. characters appends text to every builder whose flag is on, and
 * endElement clears the flag, converts the collected text and passes it to a GlobalSettingsAgent
 * or CallStateManager setter. The traffic, device-model and roaming elements are routed by
 * deviceConfigId, which comes from the id attribute of an enclosing configuration element, so that
 * element must open before its children. The two file-editing methods each parse a file under the
 * agent session path, change DOM text and write the document back over the same file.
 */
package obfuscated;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

/**
 * One instance holds the state for one parse: each recognised element has an in-flag and a text
 * builder. Fields are public and are not reset between documents apart from the per-element
 * reassignment in startElement, so reusing an instance carries deviceConfigId and any flag left on
 * by an unclosed element into the next parse.
 */
public class CustomFileXmlHandler extends DefaultHandler
{
    /**
     * An in-flag is true only between the start and end tag of its element. characters uses it to
     * decide which builders receive text.
     */
    public boolean inMosScoreTesting;
    public boolean inEmailId;
    public boolean inEmailPasswd;
    public boolean inAutoLogPublishState;
    public boolean inPocEngPwd;
    /**
     * A builder stays null until its element opens. startElement replaces it with a new empty
     * builder each time, so only the text of the latest occurrence is kept.
     */
    public StringBuilder mosScoreText;
    public StringBuilder emailIdText;
    public StringBuilder emailPasswdText;
    public StringBuilder autoLogPublishStateText;
    public StringBuilder pocEngPwdText;
    /**
     * The GCM sender id is kept as a string rather than parsed to an int, unlike most values here.
     */
    public StringBuilder gcmSenderIdText;
    public boolean inGcmSenderId;
    /**
     * Location displacement values are parsed as ints in endElement, and only when the collected
     * text is non-empty.
     */
    public StringBuilder remoteNetworkLocDisplacementText;
    public boolean inRemoteNetworkLocDisplacement;
    public StringBuilder remoteGpsLocDisplacementText;
    public boolean inRemoteGpsLocDisplacement;
    public StringBuilder selfLocDisplacementText;
    public boolean inSelfLocDisplacement;
    // Only read in characters(); no element switches these on
    public StringBuilder ipv4StartRangeText;
    public boolean inIpv4StartRange;
    public StringBuilder ipv4EndRangeText;
    public boolean inIpv4EndRange;
    // Always false / null, never read
    public final boolean reservedFlagFirst;
    public final boolean reservedFlagSecond;
    public final boolean reservedFlagThird;
    public final boolean reservedFlagFourth;
    public final StringBuilder reservedTextFirst;
    public final StringBuilder reservedTextSecond;
    public final StringBuilder reservedTextThird;
    public final StringBuilder reservedTextFourth;
    /**
     * These traffic fields are filled only while deviceConfigId is 1. endElement nulls each
     * builder after use.
     */
    public StringBuilder pttTrafficText;
    public boolean inPttTraffic;
    public StringBuilder ptxTrafficText;
    public boolean inPtxTraffic;
    public StringBuilder mapTrafficText;
    public boolean inMapTraffic;
    public StringBuilder dedicatedTrafficTypeText;
    public boolean inDedicatedTrafficType;
    public StringBuilder deviceModelsText;
    public boolean inDeviceModels;
    /**
     * The Alt fields mirror the unsuffixed traffic fields but are filled only while deviceConfigId
     * is 2, and they feed the matching ...Alt setters.
     */
    public StringBuilder pttTrafficTextAlt;
    public boolean inPttTrafficAlt;
    public StringBuilder ptxTrafficTextAlt;
    public boolean inPtxTrafficAlt;
    public StringBuilder mapTrafficTextAlt;
    public boolean inMapTrafficAlt;
    public StringBuilder dedicatedTrafficTypeTextAlt;
    public boolean inDedicatedTrafficTypeAlt;
    public StringBuilder roamingApnConfigText;
    public boolean inRoamingApnConfig;
    public StringBuilder roamingApnConfigTextAlt;
    public boolean inRoamingApnConfigAlt;
    // "id" attribute of the enclosing Device_configuration / Generic_APN_configuration element
    public int deviceConfigId;
    public StringBuilder sdCapacityText;
    public boolean inSdCapacity;
    public boolean inVideoCallRingingTimer;
    public StringBuilder videoCallRingingTimerText;
    public boolean inDefaultWidth;
    public StringBuilder defaultWidthText;
    public boolean inDefaultHeight;
    public StringBuilder defaultHeightText;
    public boolean inFakeSecureTraffic;
    public StringBuilder fakeSecureTrafficText;
    public boolean inTrafficSegregation;
    public StringBuilder trafficSegregationText;
    
    /**
     * Sets every flag false and every builder null. The reserved fields are final, so this is
     * their only assignment. Because builders start null, characters must test for null before
     * appending.
     */
    public CustomFileXmlHandler() {
        this.inMosScoreTesting = false;
        this.inEmailId = false;
        this.inEmailPasswd = false;
        this.inAutoLogPublishState = false;
        this.reservedFlagFirst = false;
        this.reservedFlagSecond = false;
        this.reservedFlagThird = false;
        this.reservedFlagFourth = false;
        this.inPocEngPwd = false;
        this.mosScoreText = null;
        this.emailIdText = null;
        this.emailPasswdText = null;
        this.autoLogPublishStateText = null;
        this.reservedTextFirst = null;
        this.reservedTextSecond = null;
        this.reservedTextThird = null;
        this.reservedTextFourth = null;
        this.pocEngPwdText = null;
        this.gcmSenderIdText = null;
        this.inGcmSenderId = false;
        this.remoteNetworkLocDisplacementText = null;
        this.inRemoteNetworkLocDisplacement = false;
        this.remoteGpsLocDisplacementText = null;
        this.inRemoteGpsLocDisplacement = false;
        this.selfLocDisplacementText = null;
        this.inSelfLocDisplacement = false;
        this.ipv4StartRangeText = null;
        this.inIpv4StartRange = false;
        this.ipv4EndRangeText = null;
        this.inIpv4EndRange = false;
        this.pttTrafficText = null;
        this.inPttTraffic = false;
        this.ptxTrafficText = null;
        this.inPtxTraffic = false;
        this.mapTrafficText = null;
        this.inMapTraffic = false;
        this.dedicatedTrafficTypeText = null;
        this.inDedicatedTrafficType = false;
        this.deviceModelsText = null;
        this.inDeviceModels = false;
        this.pttTrafficTextAlt = null;
        this.inPttTrafficAlt = false;
        this.ptxTrafficTextAlt = null;
        this.inPtxTrafficAlt = false;
        this.mapTrafficTextAlt = null;
        this.inMapTrafficAlt = false;
        this.dedicatedTrafficTypeTextAlt = null;
        this.inDedicatedTrafficTypeAlt = false;
        this.roamingApnConfigText = null;
        this.inRoamingApnConfig = false;
        this.roamingApnConfigTextAlt = null;
        this.inRoamingApnConfigAlt = false;
        this.deviceConfigId = 0;
        this.sdCapacityText = null;
        this.inSdCapacity = false;
        this.inVideoCallRingingTimer = false;
        this.videoCallRingingTimerText = null;
        this.inDefaultWidth = false;
        this.defaultWidthText = null;
        this.inDefaultHeight = false;
        this.defaultHeightText = null;
        this.inFakeSecureTraffic = false;
        this.fakeSecureTrafficText = null;
        this.inTrafficSegregation = false;
        this.trafficSegregationText = null;
    }
    
    /**
     * Replaces the text of the first element named toBeUpdateTagInFile in one of two accepted
     * configuration files, then rewrites the file. Every exception, including a runtime one, is
     * logged and swallowed, so the caller cannot tell success from failure. Example: tag
     * "gcm-sender-id" and value "123" turn the first <gcm-sender-id> element's whole content into
     * the single text "123", whatever children it had before.
     */
    public static void writeXmlValue(
        final String xmlFileName,
        final String toBeUpdateTagInFile,
        final String toBeUpdateNewValueOfReplaceString)
    {
        try {
            // All three arguments must be non-null; otherwise a message is logged and the file is
            // left untouched.
            if (xmlFileName != null && toBeUpdateTagInFile != null && toBeUpdateNewValueOfReplaceString != null) {
                // The name must equal one of the two literals exactly. A different case, or a
                // directory part, takes the abort branch.
                if (xmlFileName.equals("kn_up_custom_fenmezo.xml") || xmlFileName.equals("kn_up_custom.xml")) {
                    LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "writeToXmlFile() >> File " + xmlFileName + "would be modified with new value for tag " + toBeUpdateTagInFile);
                    // The session value and the file name are joined with no separator, so the
                    // session string must already end with the path separator for the file to be
                    // found.
                    final String xmlPath = DroidApiManager.getInstance().getAgentSession() + xmlFileName;
                    final DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder documentBuilder;
                    Document document;
                    documentBuilder = documentFactory.newDocumentBuilder();
                    document = documentBuilder.parse(new File(xmlPath));
                    // item(0) is the first matching element in document order. When no element has
                    // that name it returns null, and the next line throws a NullPointerException,
                    // which the final catch logs.
                    final Node node = document.getElementsByTagName(toBeUpdateTagInFile).item(0);
                    // setTextContent removes all of the node's children and puts one text node in
                    // their place, so nested elements under the tag are lost.
                    node.setTextContent(toBeUpdateNewValueOfReplaceString);
                    final Transformer transformer = TransformerFactory.newInstance().newTransformer();
                    // Setting indent to yes asks the transformer to line-break and indent the
                    // output. The exact spacing is left to the transformer implementation.
                    transformer.setOutputProperty("indent", "yes");
                    final DOMSource source = new DOMSource(document);
                    // The output goes to the same path that was parsed. The whole document is
                    // already in memory, so overwriting the source does not disturb the data being
                    // written.
                    final StreamResult result = new StreamResult(new File(xmlPath));
                    transformer.transform(source, result);
                    LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "writeToXmlFile() >> XML File " + xmlFileName + " updated successfully");
                    LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "writeToXmlFile() >> Full path " + xmlPath + " updated successfully");
                }
                else {
                    LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "writeToXmlFile() >>Aborting! File name does not match with known config files name to this function.\n Add new file name in this function if required.\n Or Check file name extention if present remove file extention");
                }
            }
            else {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "writeToXmlFile() >> Aborting without editing xml file; Any of tag values is null");
            }
        }
        catch (ParserConfigurationException e) {
            LogHelper.logFormattedP3("com.fenmezo.ui.util.CustomFileXMLHandler", "Error!", e);
            e.printStackTrace();
        }
        catch (TransformerException e) {
            LogHelper.logFormattedP3("com.fenmezo.ui.util.CustomFileXMLHandler", "Error!", e);
            e.printStackTrace();
        }
        catch (IOException e) {
            LogHelper.logFormattedP3("com.fenmezo.ui.util.CustomFileXMLHandler", "Error!", e);
            e.printStackTrace();
        }
        catch (SAXException e) {
            LogHelper.logFormattedP3("com.fenmezo.ui.util.CustomFileXMLHandler", "Error!", e);
            e.printStackTrace();
        }
        catch (Exception e) {
            LogHelper.logFormattedP3("com.fenmezo.ui.util.CustomFileXMLHandler", "Error!", e);
            e.printStackTrace();
        }
    }
    
    /**
     * Replaces every literal "domainName" in element text of one specific configuration file with
     * toBeReplacedValue, and writes the file back. It returns true only when the transformer
     * finished writing; any abort or caught checked exception returns false. Runtime exceptions
     * are not caught and reach the caller. Example: first-child text "sip.domainName.host" with
     * value "abc" becomes "sip.abc.host".
     */
    public boolean replaceDomainName(final String xmlFileName, final String toBeReplacedValue) {
        boolean successfullyEdit = false;
        LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "changeCustomXml() >> Entered to change Kn_up_custom xml ");
        try {
            // A null file name or replacement value aborts with only a log line, so the method
            // returns false.
            if (xmlFileName != null && toBeReplacedValue != null) {
                // Only one exact file name is accepted, a narrower check than in writeXmlValue.
                if (xmlFileName.equals("kn_up_custom.xml")) {
                    LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "changeCustomXml() >> File " + xmlFileName + " would be modified toBeReplacedValue with new Domain value " + toBeReplacedValue);
                    final String xmlPath = DroidApiManager.getInstance().getAgentSession() + xmlFileName;
                    final DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
                    final DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
                    final Document document = documentBuilder.parse(new File(xmlPath));
                    // The "*" wildcard matches every element in document order, root included.
                    // Editing text nodes does not add or remove elements, so the live list's
                    // length stays fixed during the loop.
                    final NodeList nodeList = document.getElementsByTagName("*");
                    if (nodeList != null) {
                        LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", " changeCustomXml() nodeList length ->  " + nodeList.getLength());
                        for (int i = 0; i < nodeList.getLength(); ++i) {
                            final Node node = nodeList.item(i);
                            // getTextContent here concatenates all descendant text, so this log
                            // can show more than the part that is edited below.
                            LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", " changeCustomXml()  before replace  value -> Node name: " + node.getNodeName() + " -> Node value: " + node.getTextContent());
                            // Only the first child is examined, so text
                            // after a child element, or in a second text node, is left unchanged.
                            // When the first child is itself an element, it is skipped here and
                            // its own text is handled when the loop reaches that element.
                            if (node.getNodeType() == Node.ELEMENT_NODE && node.getFirstChild() != null && node.getFirstChild().getNodeType() != Node.ELEMENT_NODE && node.getFirstChild().getTextContent() != null && !node.getFirstChild().getTextContent().equals("")) {
                                // String.replace is literal, not a regex, and replaces every
                                // occurrence. Text with no match is written back unchanged. Any
                                // non-element first child qualifies, so a leading comment or CDATA
                                // section is rewritten too.
                                final String replacedNodeValue = node.getFirstChild().getTextContent().replace("domainName", toBeReplacedValue);
                                node.getFirstChild().setTextContent(replacedNodeValue);
                            }
                            // getNodeValue gives the data of a text, comment or CDATA node but
                            // null for an element, so the after-value shows null when the first
                            // child is an element.
                            LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", " changeCustomXml() After replace value ->   Node name: " + node.getNodeName() + " -> Node value: " + (node.getFirstChild() != null ? node.getFirstChild().getNodeValue() : null));
                        }
                    }
                    // The document is written back even when no node contained the placeholder, so
                    // the file may be reformatted by the indenting transformer without any text
                    // change.
                    final Transformer transformer = TransformerFactory.newInstance().newTransformer();
                    transformer.setOutputProperty("indent", "yes");
                    final DOMSource source = new DOMSource(document);
                    final StreamResult result = new StreamResult(new File(xmlPath));
                    transformer.transform(source, result);
                    // Set only after transform returns normally. Any exception before this line
                    // leaves the result false.
                    successfullyEdit = true;
                    LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "changeCustomXml() >> XML File " + xmlFileName + " updated successfully");
                    LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "changeCustomXml() >> Exit to change Kn_up_custom xml ");
                }
                else {
                    LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "changeCustomXml() >>Aborting! File name does not match with known config files name to this function.\n Add new file name in this function if required.\n Or Check file name extention if present remove file extention");
                }
            }
            else {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "changeCustomXml() >> Aborting without editing xml file; Any of tag values is null");
            }
        }
        catch (TransformerException e) {
            e.printStackTrace();
        }
        catch (ParserConfigurationException parserConfigurationException) {
            parserConfigurationException.printStackTrace();
        }
        catch (SAXException saxException) {
            saxException.printStackTrace();
        }
        catch (IOException ioException) {
            ioException.printStackTrace();
        }
        // False on the null, wrong-name and exception paths; true only after a completed write.
        return successfullyEdit;
    }
    
    /**
     * A SAX parser may split one element's text across several calls, so text is appended rather
     * than assigned, and endElement reads the whole value once the closing tag arrives. Every flag
     * is tested on its own, so when recognised elements nest, text inside the inner one goes to
     * both builders.
     */
    @Override
    public void characters(final char[] ch, final int start, final int length) throws SAXException {
        // DefaultHandler's own characters does nothing, so this call has no effect on the
        // collected text.
        super.characters(ch, start, length);
        try {
            // The null check means a flag set without a builder is skipped instead of throwing.
            // Any failure still reaches the catch below, which logs it without stopping the parse.
            if (this.inMosScoreTesting && this.mosScoreText != null) {
                this.mosScoreText.append(ch, start, length);
            }
            // The email id, password and publish-state text is collected here, but endElement has
            // no branch that reads these builders.
            if (this.inEmailId && this.emailIdText != null) {
                this.emailIdText.append(ch, start, length);
            }
            if (this.inEmailPasswd && this.emailPasswdText != null) {
                this.emailPasswdText.append(ch, start, length);
            }
            if (this.inAutoLogPublishState && this.autoLogPublishStateText != null) {
                this.autoLogPublishStateText.append(ch, start, length);
            }
            if (this.inGcmSenderId && this.gcmSenderIdText != null) {
                this.gcmSenderIdText.append(ch, start, length);
            }
            if (this.inRemoteNetworkLocDisplacement && this.remoteNetworkLocDisplacementText != null) {
                this.remoteNetworkLocDisplacementText.append(ch, start, length);
            }
            if (this.inRemoteGpsLocDisplacement && this.remoteGpsLocDisplacementText != null) {
                this.remoteGpsLocDisplacementText.append(ch, start, length);
            }
            if (this.inSelfLocDisplacement && this.selfLocDisplacementText != null) {
                this.selfLocDisplacementText.append(ch, start, length);
            }
            if (this.inPocEngPwd && this.pocEngPwdText != null) {
                this.pocEngPwdText.append(ch, start, length);
            }
            if (this.inIpv4StartRange && this.ipv4StartRangeText != null) {
                this.ipv4StartRangeText.append(ch, start, length);
            }
            if (this.inIpv4EndRange && this.ipv4EndRangeText != null) {
                this.ipv4EndRangeText.append(ch, start, length);
            }
            if (this.inSdCapacity && this.sdCapacityText != null) {
                this.sdCapacityText.append(ch, start, length);
            }
            if (this.inVideoCallRingingTimer && this.videoCallRingingTimerText != null) {
                this.videoCallRingingTimerText.append(ch, start, length);
            }
            if (this.inDefaultWidth && this.defaultWidthText != null) {
                this.defaultWidthText.append(ch, start, length);
            }
            if (this.inDefaultHeight && this.defaultHeightText != null) {
                this.defaultHeightText.append(ch, start, length);
            }
            // The id-1 and id-2 traffic builders are never both active for one element, because
            // startElement chooses between them by the deviceConfigId current when the element
            // opened.
            if (this.inPttTraffic && this.pttTrafficText != null) {
                this.pttTrafficText.append(ch, start, length);
            }
            if (this.inPtxTraffic && this.ptxTrafficText != null) {
                this.ptxTrafficText.append(ch, start, length);
            }
            if (this.inMapTraffic && this.mapTrafficText != null) {
                this.mapTrafficText.append(ch, start, length);
            }
            if (this.inDedicatedTrafficType && this.dedicatedTrafficTypeText != null) {
                this.dedicatedTrafficTypeText.append(ch, start, length);
            }
            if (this.inDeviceModels && this.deviceModelsText != null) {
                this.deviceModelsText.append(ch, start, length);
            }
            // These Alt appends run only while the matching id-2 element is open. The text goes to
            // a different builder than the same element name under id 1.
            if (this.inPttTrafficAlt && this.pttTrafficTextAlt != null) {
                this.pttTrafficTextAlt.append(ch, start, length);
            }
            if (this.inPtxTrafficAlt && this.ptxTrafficTextAlt != null) {
                this.ptxTrafficTextAlt.append(ch, start, length);
            }
            if (this.inMapTrafficAlt && this.mapTrafficTextAlt != null) {
                this.mapTrafficTextAlt.append(ch, start, length);
            }
            if (this.inDedicatedTrafficTypeAlt && this.dedicatedTrafficTypeTextAlt != null) {
                this.dedicatedTrafficTypeTextAlt.append(ch, start, length);
            }
            if (this.inRoamingApnConfig && this.roamingApnConfigText != null) {
                this.roamingApnConfigText.append(ch, start, length);
            }
            if (this.inRoamingApnConfigAlt && this.roamingApnConfigTextAlt != null) {
                this.roamingApnConfigTextAlt.append(ch, start, length);
            }
            // Text for fake-secure-traffic and traffic-segregation is collected for every
            // configuration id, since their start branches do not test deviceConfigId.
            if (this.inFakeSecureTraffic && this.fakeSecureTrafficText != null) {
                this.fakeSecureTrafficText.append(ch, start, length);
            }
            if (this.inTrafficSegregation && this.trafficSegregationText != null) {
                this.trafficSegregationText.append(ch, start, length);
            }
        }
        catch (Exception e) {
            LogHelper.logStackTrace("com.fenmezo.ui.util.CustomFileXMLHandler", e);
        }
    }
    
    /**
     * Each branch matches the closing element case-insensitively on localName, which SAX fills
     * only when the parser is namespace-aware. Each branch clears the flag, converts the builder's
     * text and hands it to a setter. Integer.parseInt does not trim, so text such as " 5 " or a
     * value on its own indented line throws NumberFormatException. The catch at the end then skips
     * the rest of this call, and the setting keeps its previous value.
     */
    @Override
    public void endElement(final String uri, final String localName, final String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        try {
            // This value is parsed with no empty check, so <mos-score-testing/> throws
            // NumberFormatException and the setter is not called.
            if (localName.equalsIgnoreCase("mos-score-testing")) {
                this.inMosScoreTesting = false;
                final int val = Integer.parseInt(this.mosScoreText.toString());
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + val);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                GlobalSettingsAgent.getInstance().setMosScoreTesting(val);
            }
            // The value is masked as *** in the log, unlike the other values here. It is still
            // parsed as an int before being stored.
            if (localName.equalsIgnoreCase("poc-eng-pwd")) {
                this.inPocEngPwd = false;
                final int val = Integer.parseInt(this.pocEngPwdText.toString());
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = ***");
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                GlobalSettingsAgent.getInstance().setPocEngPwd(val);
            }
            // The text is stored as is, with no parsing, and only when the GCM feature flag is on.
            // The flag was already cleared above, so text is not collected after this point either
            // way.
            if (localName.equalsIgnoreCase("gcm-sender-id")) {
                this.inGcmSenderId = false;
                final String value = this.gcmSenderIdText.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + value);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (FeatureFlags3.isGcmSupported) {
                    GlobalSettingsAgent.getInstance().setGcmSenderId(value);
                }
            }
            localName.equalsIgnoreCase("ipv4-start-range");
            localName.equalsIgnoreCase("ipv4-end-range");
            // Empty text is skipped, so
            // <remote-network-loc-displacement></remote-network-loc-displacement> leaves the
            // stored value unchanged rather than failing. Non-numeric text still throws and is
            // caught below.
            if (localName.equalsIgnoreCase("remote-network-loc-displacement")) {
                this.inRemoteNetworkLocDisplacement = false;
                final String displacement = this.remoteNetworkLocDisplacementText.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + displacement);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (displacement != null && displacement.length() > 0) {
                    GlobalSettingsAgent.getInstance().setRemoteNetworkLocDisplacement(Integer.parseInt(displacement));
                }
            }
            if (localName.equalsIgnoreCase("remote-gps-loc-displacement")) {
                this.inRemoteGpsLocDisplacement = false;
                final String displacement = this.remoteGpsLocDisplacementText.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + displacement);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (displacement != null && displacement.length() > 0) {
                    GlobalSettingsAgent.getInstance().setRemoteGpsLocDisplacement(Integer.parseInt(displacement));
                }
            }
            // Same empty-text rule as the two remote displacement elements above, feeding the self
            // displacement setter.
            if (localName.equalsIgnoreCase("self-loc-displacement")) {
                this.inSelfLocDisplacement = false;
                final String displacement = this.selfLocDisplacementText.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + displacement);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (displacement != null && displacement.length() > 0) {
                    GlobalSettingsAgent.getInstance().setSelfLocDisplacement(Integer.parseInt(displacement));
                }
            }
            // The feature flag is checked here as well as in startElement. With the flag off, the
            // builder was never created and the element is ignored at both ends.
            if (localName.equalsIgnoreCase("sd-capacity") && FeatureFlags3.isSdCapacitySupported) {
                this.inSdCapacity = false;
                final String displacement = this.sdCapacityText.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + displacement);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (displacement != null && displacement.length() > 0) {
                    GlobalSettingsAgent.getInstance().setSdCapacity(Integer.parseInt(displacement));
                }
            }
            // Matches only while the enclosing configuration had id 1. The builder is set to null
            // after use, so a later PTT_Traffic element must be reopened by startElement before
            // its text is collected again.
            if (this.deviceConfigId == 1 && localName.equalsIgnoreCase("PTT_Traffic")) {
                this.inPttTraffic = false;
                final String pttTrafficValue = this.pttTrafficText.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + pttTrafficValue);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (pttTrafficValue != null && pttTrafficValue.length() > 0) {
                    GlobalSettingsAgent.getInstance().setPttTraffic(Integer.parseInt(pttTrafficValue));
                }
                this.pttTrafficText = null;
            }
            // Same pattern as PTT_Traffic: id 1 only, empty text skipped, builder released
            // afterwards.
            if (this.deviceConfigId == 1 && localName.equalsIgnoreCase("PTX_Traffic")) {
                this.inPtxTraffic = false;
                final String ptxTrafficValue = this.ptxTrafficText.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + ptxTrafficValue);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (ptxTrafficValue != null && ptxTrafficValue.length() > 0) {
                    GlobalSettingsAgent.getInstance().setPtxTraffic(Integer.parseInt(ptxTrafficValue));
                }
                this.ptxTrafficText = null;
            }
            if (this.deviceConfigId == 1 && localName.equalsIgnoreCase("Map_Traffic")) {
                this.inMapTraffic = false;
                final String mapTrafficValue = this.mapTrafficText.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + mapTrafficValue);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (mapTrafficValue != null && mapTrafficValue.length() > 0) {
                    GlobalSettingsAgent.getInstance().setMapTraffic(Integer.parseInt(mapTrafficValue));
                }
                this.mapTrafficText = null;
            }
            // Feeds the id-1 dedicated traffic type setter, skipping empty text, then releases the
            // builder.
            if (this.deviceConfigId == 1 && localName.equalsIgnoreCase("Dedicated_Traffic_type")) {
                this.inDedicatedTrafficType = false;
                final String dedicatedTrafficTypeValue = this.dedicatedTrafficTypeText.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + dedicatedTrafficTypeValue);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (dedicatedTrafficTypeValue != null && dedicatedTrafficTypeValue.length() > 0) {
                    GlobalSettingsAgent.getInstance().setDedicatedTrafficType(Integer.parseInt(dedicatedTrafficTypeValue));
                }
                this.dedicatedTrafficTypeText = null;
            }
            // Splits the text on commas into a model list. For example, "A,B" gives [A, B], and
            // "A, B" keeps " B" with its leading space. "A,,B" keeps an empty middle entry, while
            // "A,B," drops the trailing empty entry because split removes trailing empties. Text
            // with no comma becomes a one-item list.
            if (this.deviceConfigId == 1 && localName.equalsIgnoreCase("Device_Models")) {
                this.inDeviceModels = false;
                final String deviceModelsValue = this.deviceModelsText.toString();
                final List<String> listDeviceModels = new ArrayList<String>();
                if (deviceModelsValue.length() > 0) {
                    if (deviceModelsValue.contains(",")) {
                        final String[] tempModels = deviceModelsValue.split(",");
                        listDeviceModels.addAll(Arrays.asList(tempModels));
                    }
                    else {
                        final String[] tempModels = { deviceModelsValue };
                        listDeviceModels.addAll(Arrays.asList(tempModels));
                    }
                }
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + deviceModelsValue);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                // Empty text leaves the list empty, so the setter is not called and any earlier
                // model list stays in place.
                if (!listDeviceModels.isEmpty() && listDeviceModels.size() > 0) {
                    GlobalSettingsAgent.getInstance().setDeviceModels(listDeviceModels);
                }
                this.deviceModelsText = null;
            }
            // Roaming APN configuration for id 1 is parsed as an int, like the traffic values.
            if (this.deviceConfigId == 1 && localName.equalsIgnoreCase("Roaming_APN_Configuration")) {
                this.inRoamingApnConfig = false;
                final String roamingApnConfigurationValue = this.roamingApnConfigText.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + roamingApnConfigurationValue);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (roamingApnConfigurationValue != null && roamingApnConfigurationValue.length() > 0) {
                    GlobalSettingsAgent.getInstance().setRoamingApnConfiguration(Integer.parseInt(roamingApnConfigurationValue));
                }
                this.roamingApnConfigText = null;
            }
            // Runs under a configuration element with id="2". For example, PTT_Traffic containing
            // "7" there calls setPttTrafficAlt(7) instead of setPttTraffic.
            if (this.deviceConfigId == 2 && localName.equalsIgnoreCase("PTT_Traffic")) {
                this.inPttTrafficAlt = false;
                final String pttTrafficValueAlt = this.pttTrafficTextAlt.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + pttTrafficValueAlt);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (pttTrafficValueAlt != null && pttTrafficValueAlt.length() > 0) {
                    GlobalSettingsAgent.getInstance().setPttTrafficAlt(Integer.parseInt(pttTrafficValueAlt));
                }
                this.pttTrafficTextAlt = null;
            }
            if (this.deviceConfigId == 2 && localName.equalsIgnoreCase("PTX_Traffic")) {
                this.inPtxTrafficAlt = false;
                final String ptxTrafficValueAlt = this.ptxTrafficTextAlt.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + ptxTrafficValueAlt);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (ptxTrafficValueAlt != null && ptxTrafficValueAlt.length() > 0) {
                    GlobalSettingsAgent.getInstance().setPtxTrafficAlt(Integer.parseInt(ptxTrafficValueAlt));
                }
                this.ptxTrafficTextAlt = null;
            }
            if (this.deviceConfigId == 2 && localName.equalsIgnoreCase("Map_Traffic")) {
                this.inMapTrafficAlt = false;
                final String mapTrafficValueAlt = this.mapTrafficTextAlt.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + mapTrafficValueAlt);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (mapTrafficValueAlt != null && mapTrafficValueAlt.length() > 0) {
                    GlobalSettingsAgent.getInstance().setMapTrafficAlt(Integer.parseInt(mapTrafficValueAlt));
                }
                this.mapTrafficTextAlt = null;
            }
            // Feeds the id-2 dedicated traffic type through the Alt setter, with the same
            // empty-text skip and builder release.
            if (this.deviceConfigId == 2 && localName.equalsIgnoreCase("Dedicated_Traffic_type")) {
                this.inDedicatedTrafficTypeAlt = false;
                final String dedicatedTrafficTypeValueAlt = this.dedicatedTrafficTypeTextAlt.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + dedicatedTrafficTypeValueAlt);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (dedicatedTrafficTypeValueAlt != null && dedicatedTrafficTypeValueAlt.length() > 0) {
                    GlobalSettingsAgent.getInstance().setDedicatedTrafficTypeAlt(Integer.parseInt(dedicatedTrafficTypeValueAlt));
                }
                this.dedicatedTrafficTypeTextAlt = null;
            }
            // Roaming APN configuration for id 2 goes to the Alt setter.
            if (this.deviceConfigId == 2 && localName.equalsIgnoreCase("Roaming_APN_Configuration")) {
                this.inRoamingApnConfigAlt = false;
                final String roamingApnConfigurationValueAlt = this.roamingApnConfigTextAlt.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + roamingApnConfigurationValueAlt);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (roamingApnConfigurationValueAlt != null && roamingApnConfigurationValueAlt.length() > 0) {
                    GlobalSettingsAgent.getInstance().setRoamingApnConfigurationAlt(Integer.parseInt(roamingApnConfigurationValueAlt));
                }
                this.roamingApnConfigTextAlt = null;
            }
            // Like sd-capacity, this is handled only when the video call feature flag is on, which
            // matches the guard in startElement.
            if (localName.equalsIgnoreCase("video-call-ringing-timer") && FeatureFlags3.isVideoCallSupported) {
                this.inVideoCallRingingTimer = false;
                final String displacement = this.videoCallRingingTimerText.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + displacement);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (displacement != null && displacement.length() > 0) {
                    GlobalSettingsAgent.getInstance().setVideoCallRingingTimer(Integer.parseInt(displacement));
                }
            }
            // These two dimension values go to CallStateManager rather than GlobalSettingsAgent.
            // Each is guarded by the video call flag at both ends.
            if (localName.equalsIgnoreCase("defaultWidth") && FeatureFlags3.isVideoCallSupported) {
                this.inDefaultWidth = false;
                final String displacement = this.defaultWidthText.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + displacement);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (displacement != null && displacement.length() > 0) {
                    CallStateManager.getInstance().setMaxHeight(Integer.parseInt(displacement));
                }
            }
            if (localName.equalsIgnoreCase("defaultHeight") && FeatureFlags3.isVideoCallSupported) {
                this.inDefaultHeight = false;
                final String displacement = this.defaultHeightText.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + displacement);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (displacement != null && displacement.length() > 0) {
                    CallStateManager.getInstance().setMaxWidth(Integer.parseInt(displacement));
                }
            }
            // Parsed with no empty check, so an empty element throws NumberFormatException before
            // the setter runs and before the builder is cleared.
            if (localName.equalsIgnoreCase("fake-secure-traffic")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------endElement()--Tag name is: " + localName);
                this.inFakeSecureTraffic = false;
                this.inMosScoreTesting = false;
                final int val = Integer.parseInt(this.fakeSecureTrafficText.toString());
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + val);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                GlobalSettingsAgent.getInstance().setFakeSecureTraffic(val);
                this.fakeSecureTrafficText = null;
            }
            // The empty-text guard applies here, and the builder is released after use.
            if (localName.equalsIgnoreCase("traffic-segregation")) {
                this.inTrafficSegregation = false;
                final String displacement2 = this.trafficSegregationText.toString();
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Value = " + displacement2);
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "endElement() >> Tag name = " + localName);
                if (displacement2 != null && displacement2.length() > 0) {
                    GlobalSettingsAgent.getInstance().setTrafficSegregation(Integer.parseInt(displacement2));
                }
                this.trafficSegregationText = null;
            }
        }
        catch (NumberFormatException e) {
            LogHelper.logStackTrace("com.fenmezo.ui.util.CustomFileXMLHandler", e);
        }
    }
    
    /**
     * Opens collection for recognised elements by setting the flag and creating a new builder. It
     * records the configuration id first, so children of a configuration element are routed by the
     * id just read. Example: <Device_configuration id="1"> followed by <Map_Traffic> fills
     * mapTrafficText, while under id="2" it fills mapTrafficTextAlt.
     */
    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
        // DefaultHandler's own startElement does nothing, so this call has no effect on the state
        // below.
        super.startElement(uri, localName, qName, attributes);
        try {
            if (localName.equalsIgnoreCase("Device_configuration") || localName.equalsIgnoreCase("Generic_APN_configuration")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                // A missing id makes getValue return null, and parseInt then throws
                // NumberFormatException. The catch below logs it, and deviceConfigId keeps its
                // earlier value.
                this.deviceConfigId = Integer.parseInt(attributes.getValue("id"));
            }
            // Creating a new builder here drops text left from an earlier element of the same
            // name, so a repeated element contributes only its last occurrence.
            if (localName.equalsIgnoreCase("mos-score-testing")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inMosScoreTesting = true;
                this.mosScoreText = new StringBuilder();
            }
            if (localName.equalsIgnoreCase("auto_log_publish_email_id")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inEmailId = true;
                this.emailIdText = new StringBuilder();
            }
            if (localName.equalsIgnoreCase("auto_log_publish_email_passwd")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inEmailPasswd = true;
                this.emailPasswdText = new StringBuilder();
            }
            if (localName.equalsIgnoreCase("auto-log-publish-state")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inAutoLogPublishState = true;
                this.autoLogPublishStateText = new StringBuilder();
            }
            if (localName.equalsIgnoreCase("poc-eng-pwd")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inPocEngPwd = true;
                this.pocEngPwdText = new StringBuilder();
            }
            if (localName.equalsIgnoreCase("gcm-sender-id")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inGcmSenderId = true;
                this.gcmSenderIdText = new StringBuilder();
            }
            if (localName.equalsIgnoreCase("remote-network-loc-displacement")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inRemoteNetworkLocDisplacement = true;
                this.remoteNetworkLocDisplacementText = new StringBuilder();
            }
            if (localName.equalsIgnoreCase("remote-gps-loc-displacement")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inRemoteGpsLocDisplacement = true;
                this.remoteGpsLocDisplacementText = new StringBuilder();
            }
            if (localName.equalsIgnoreCase("self-loc-displacement")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inSelfLocDisplacement = true;
                this.selfLocDisplacementText = new StringBuilder();
            }
            localName.equalsIgnoreCase("ipv4-start-range");
            localName.equalsIgnoreCase("ipv4-end-range");
            // This branch and the video-call branches below open collection without the tag-name
            // log line that other branches write.
            if (localName.equalsIgnoreCase("sd-capacity") && FeatureFlags3.isSdCapacitySupported) {
                this.inSdCapacity = true;
                this.sdCapacityText = new StringBuilder();
            }
            // With deviceConfigId at 0 or any value other than 1 or 2, none of the traffic
            // branches match, and their text is ignored.
            if (this.deviceConfigId == 1 && localName.equalsIgnoreCase("PTT_Traffic")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inPttTraffic = true;
                this.pttTrafficText = new StringBuilder();
            }
            if (this.deviceConfigId == 1 && localName.equalsIgnoreCase("PTX_Traffic")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inPtxTraffic = true;
                this.ptxTrafficText = new StringBuilder();
            }
            if (this.deviceConfigId == 1 && localName.equalsIgnoreCase("Map_Traffic")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inMapTraffic = true;
                this.mapTrafficText = new StringBuilder();
            }
            if (this.deviceConfigId == 1 && localName.equalsIgnoreCase("Dedicated_Traffic_type")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inDedicatedTrafficType = true;
                this.dedicatedTrafficTypeText = new StringBuilder();
            }
            // Device models are collected only under id 1; no id-2 branch exists for this element.
            if (this.deviceConfigId == 1 && localName.equalsIgnoreCase("Device_Models")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inDeviceModels = true;
                this.deviceModelsText = new StringBuilder();
            }
            if (this.deviceConfigId == 1 && localName.equalsIgnoreCase("Roaming_APN_Configuration")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inRoamingApnConfig = true;
                this.roamingApnConfigText = new StringBuilder();
            }
            if (this.deviceConfigId == 2 && localName.equalsIgnoreCase("PTT_Traffic")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inPttTrafficAlt = true;
                this.pttTrafficTextAlt = new StringBuilder();
            }
            if (this.deviceConfigId == 2 && localName.equalsIgnoreCase("PTX_Traffic")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inPtxTrafficAlt = true;
                this.ptxTrafficTextAlt = new StringBuilder();
            }
            if (this.deviceConfigId == 2 && localName.equalsIgnoreCase("Map_Traffic")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inMapTrafficAlt = true;
                this.mapTrafficTextAlt = new StringBuilder();
            }
            if (this.deviceConfigId == 2 && localName.equalsIgnoreCase("Dedicated_Traffic_type")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inDedicatedTrafficTypeAlt = true;
                this.dedicatedTrafficTypeTextAlt = new StringBuilder();
            }
            if (this.deviceConfigId == 2 && localName.equalsIgnoreCase("Roaming_APN_Configuration")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inRoamingApnConfigAlt = true;
                this.roamingApnConfigTextAlt = new StringBuilder();
            }
            // All three video-call elements depend on the same feature flag, so turning it off
            // skips collection of all three.
            if (localName.equalsIgnoreCase("video-call-ringing-timer") && FeatureFlags3.isVideoCallSupported) {
                this.inVideoCallRingingTimer = true;
                this.videoCallRingingTimerText = new StringBuilder();
            }
            if (localName.equalsIgnoreCase("defaultWidth") && FeatureFlags3.isVideoCallSupported) {
                this.inDefaultWidth = true;
                this.defaultWidthText = new StringBuilder();
            }
            if (localName.equalsIgnoreCase("defaultHeight") && FeatureFlags3.isVideoCallSupported) {
                this.inDefaultHeight = true;
                this.defaultHeightText = new StringBuilder();
            }
            // Opens regardless of deviceConfigId, so this element is read wherever it appears in
            // the document.
            if (localName.equalsIgnoreCase("fake-secure-traffic")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inFakeSecureTraffic = true;
                this.fakeSecureTrafficText = new StringBuilder();
            }
            if (localName.equalsIgnoreCase("traffic-segregation")) {
                LogHelper.logFormatted("com.fenmezo.ui.util.CustomFileXMLHandler", "----------startElement()--Tag name is: " + localName);
                this.inTrafficSegregation = true;
                this.trafficSegregationText = new StringBuilder();
            }
        }
        catch (Exception e) {
            LogHelper.logStackTrace("com.fenmezo.ui.util.CustomFileXMLHandler", e);
        }
    }
}
