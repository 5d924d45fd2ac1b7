package obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.net.Uri;
import java.util.List;
import java.util.ArrayList;
import java.util.HashMap;
import java.io.File;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.webkit.WebView;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import android.os.CountDownTimer;
import org.json.JSONArray;
import org.json.JSONObject;

public class MailSender {
    private String body;
    private String from;
    private String[] recipients;
    private String subject;

    /**
     * Sends the mail with the named file of the files folder attached, through the JavaMail sender
     * com.evtara.ptt.util.Mail, logged in with the sender account of the settings (AppSettings).
     * False when it was not sent.
     */
    public boolean send(String attachmentFileName) {
        com.evtara.ptt.util.Mail mail = new com.evtara.ptt.util.Mail(AppSettings.getInstance().getSenderEmail(),
                AppSettings.getInstance().getSenderPassword());
        mail.setTo(recipients);
        mail.setFrom(from);
        mail.setSubject(subject != null ? subject : "");
        mail.setBody(body != null ? body : "");
        try {
            return mail.send(attachmentFileName);
        } catch (Exception e) {
            LogHelper.error("MailSender", "mail not sent: " + e.getMessage());
            return false;
        }
    }
    public void setBody(String value) {
        this.body = value;
    }
    public void setFrom(String value) {
        this.from = value;
    }
    public void setRecipients(String[] value) {
        this.recipients = value;
    }
    public void setSubject(String value) {
        this.subject = value;
    }

}
