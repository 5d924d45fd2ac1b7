package obfuscated;

/** Writes one value into the app's custom configuration XML (see CustomFileXmlHandler). */
public class XmlConfigWriter {
    public static void writeValue(String fileName, String tag, String value) {
        CustomFileXmlHandler.writeXmlValue(fileName, tag, value);
    }
}
