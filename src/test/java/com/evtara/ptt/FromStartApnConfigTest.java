package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * The start parses the APN framework file of the assets (kn_up_apn_framework.xml): the main
 * service's create hands it to CallManager's XML reader, whose values of the device
 * configuration (id 1) and the generic one (id 2) land in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class FromStartApnConfigTest {
    /**
     * The device's SAXParserFactory.newInstance() reports local names (its Expat reader processes
     * namespaces unless told not to), which CustomFileXmlHandler matches on; the JVM's default
     * factory does not. This one gives the JVM's parser with the device's default.
     */
    public static class DeviceSaxParserFactory extends SAXParserFactory {
        private final SAXParserFactory jvm = SAXParserFactory.newDefaultInstance();

        public DeviceSaxParserFactory() {
            setNamespaceAware(true);
        }

        @Override
        public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
            jvm.setNamespaceAware(isNamespaceAware());
            return jvm.newSAXParser();
        }

        @Override
        public void setFeature(String name, boolean value)
                throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
            jvm.setFeature(name, value);
        }

        @Override
        public boolean getFeature(String name)
                throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
            return jvm.getFeature(name);
        }
    }

    @After
    public void tearDown() {
        System.clearProperty(SAXParserFactory.class.getName());
    }

    @Test
    public void startStoresTheApnFrameworkFilesTrafficClasses() throws Exception {
        System.setProperty(SAXParserFactory.class.getName(), DeviceSaxParserFactory.class.getName());
        FromStart.login();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences settings = app.getSharedPreferences(app.getPackageName() + "_preferences_new", 0);

        List<String> fromTheFile = Arrays.asList("pttTraffic", "ptxTraffic", "mapTraffic", "dedicatedTrafficType",
                "roamingApnConfiguration", "pttTrafficAlt", "ptxTrafficAlt", "mapTrafficAlt",
                "dedicatedTrafficTypeAlt", "roamingApnConfigurationAlt");
        for (String key : fromTheFile) {
            assertTrue(key, settings.contains(key));
            assertEquals(key, 0, settings.getInt(key, -1));
        }
    }
}
