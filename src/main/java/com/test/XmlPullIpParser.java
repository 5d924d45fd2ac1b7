/*
 * Reads the subscriber-config file at dirPath/fileName with Android's pull parser and collects
 * host addresses from route and URI elements. The addresses go into a HashSet, so duplicates
 * appear once and order is not kept. Parsing ends at the root end tag or at end of document. Any
 * parse or I/O error is rethrown wrapped in a RuntimeException.
 */
package com.test;

import android.util.Xml;

import com.evtara.ptt.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

public class XmlPullIpParser implements BaseParser {

	private static final String TAG = "com.test.XmlPullIpParser";
	private String dirPath;
	private String fileName;

	public XmlPullIpParser(String dirPath, String fileName) {
		this.dirPath = dirPath;
		this.fileName = fileName;
	}

	@Override
	public String[] parse() {
		Set<String> ips = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(getInputStream(), null);
			int eventType = parser.getEventType();
			boolean finished = false;
			while (eventType != XmlPullParser.END_DOCUMENT && finished != true) {
				String name = null;
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// The set is created on START_DOCUMENT, the parser's first event, before any
					// element is handled.
					ips = new HashSet<String>();
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equalsIgnoreCase(ROOT_TAG))
						finished = true;
					break;
				case XmlPullParser.START_TAG:
					name = parser.getName();
					if (name.equalsIgnoreCase(PRIMARY_REGISTRAR_ROUTE)
							|| name.equalsIgnoreCase(PRIMARY_SESSION_ROUTE)
							|| name.equalsIgnoreCase(PRIMARY_POC_SETTINGS_ROUTE)
							|| name.equalsIgnoreCase(PRIMARY_IPA_ROUTE)
							|| name.equalsIgnoreCase(PRIMARY_PRESENCE_ROUTE)
							|| name.equalsIgnoreCase(PRIMARY_RLS_ROUTE)
							|| name.equalsIgnoreCase(PRIMARY_XDMS_ROUTE)) {
						String text;
						int startIndex;
						int endIndex;
						// nextText moves the parser to the element's end tag, so the next() at the
						// bottom of the loop continues past it.
						text = parser.nextText();
						startIndex = text.indexOf(':');
						endIndex = text.indexOf(';');
						if (endIndex < 0)
							endIndex = text.length();
						String ipIndex = text.substring(startIndex + 1,
								endIndex);
						Logger.d(TAG,
								name + "\t" + text + "\t" + ipIndex);
						ips.add(ipIndex);
					} else if (name.equalsIgnoreCase(XCAP_ROOT_URI)) {
						String text = parser.nextText();
						Logger.d("com.test.XmlPullIpParser", "Name: " + name + "\t Value: " + text);
						// Keeps everything before the first ':'. With
						// no ':' in the text, substring throws.
						String ipIndex = text.substring(0, text.indexOf(':'));
						Logger.d("com.test.XmlPullIpParser", "IP address: "+ipIndex);
						ips.add(ipIndex);
					} else if (name.equalsIgnoreCase(CONFERENCE_FACTORY_URI)) {
						String text = parser.nextText();
						Logger.d("com.test.XmlPullIpParser", "Name: " + name + "\t Value: " + text);
						int idx = text.indexOf('@');
						String ipIndex = text.substring(idx + 1);
						Logger.d("com.test.XmlPullIpParser", "IP address: "+ipIndex);
						ips.add(ipIndex);
					} else if (name.equalsIgnoreCase(PRIMARY_SUBSCRIPTION_PROXY_URI)) {
						String text = parser.nextText();
						Logger.d("com.test.XmlPullIpParser", "Name: " + name + "\t Value: " + text);
						// The proxy URI text is stored unchanged.
						ips.add(text);
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return ips.toArray(new String[ips.size()]);
	}

	@Override
	public InputStream getInputStream() {
		InputStream is = null;
		File file = new File(dirPath, fileName);
		try {
			is = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return is;
	}
}
