package obfuscated;

import com.kn.jni.KN_GenericString;
import com.kn.jni.KN_STATUSMESSAGE_TYPE;
import com.kn.jni.KN_StatusMessageText;
import com.kn.jni.KN_StatusMessageValue;

/**
 * The value of a status message as the web view sends it (EmrgCallsManager.sendStatusMessage's
 * "smValue"): order and message ids, its type, its texts and where it was sent from.
 */
public class StatusMessageValue {
    private int orderId;
    private int statusMsgId;
    private KN_STATUSMESSAGE_TYPE statusMsgType = KN_STATUSMESSAGE_TYPE.KN_STATUSMESSAGE_TYPE_INVALID;
    private String longDescText;
    private String shortDescText;
    private String formText;
    private GeoLocation location;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setStatusMsgId(int statusMsgId) {
        this.statusMsgId = statusMsgId;
    }

    public void setStatusMsgType(KN_STATUSMESSAGE_TYPE statusMsgType) {
        this.statusMsgType = statusMsgType;
    }

    public void setLongDescText(String longDescText) {
        this.longDescText = longDescText;
    }

    public void setShortDescText(String shortDescText) {
        this.shortDescText = shortDescText;
    }

    public void setFormText(String formText) {
        this.formText = formText;
    }

    public GeoLocation getLocation() {
        return location;
    }

    public void setLocation(GeoLocation location) {
        this.location = location;
    }

    public int getCode() {
        return statusMsgId;
    }

    public KN_STATUSMESSAGE_TYPE getType() {
        return statusMsgType;
    }

    /** The short text is the message's label; the long text its body. */
    public String getLabel() {
        return shortDescText;
    }

    public String getText() {
        return longDescText;
    }

    /** What the user filled in for a form message, else the message's code. */
    public String getValueString() {
        return statusMsgType == KN_STATUSMESSAGE_TYPE.KN_STATUSMESSAGE_TYPE_FORM && formText != null ? formText : String.valueOf(statusMsgId);
    }

    /** The engine's form of this value; texts that weren't given stay unset. */
    public KN_StatusMessageValue getSmValue() {
        KN_StatusMessageValue value = new KN_StatusMessageValue();
        value.setOrderID(orderId);
        value.setStatusMsgID(statusMsgId);
        value.setStatusMsgType(statusMsgType);
        KN_StatusMessageText text = new KN_StatusMessageText();
        if (longDescText != null) {
            text.setLongDescText(toGenericString(longDescText));
        }
        if (shortDescText != null) {
            text.setShortDescText(toGenericString(shortDescText));
        }
        if (formText != null) {
            text.setFormText(toGenericString(formText));
        }
        value.setStatusMsgText(text);
        return value;
    }

    private static KN_GenericString toGenericString(String s) {
        KN_GenericString str = new KN_GenericString();
        str.setPbuf(s);
        str.setBufLen(s.length());
        str.setBufSize(s.length());
        return str;
    }
}
