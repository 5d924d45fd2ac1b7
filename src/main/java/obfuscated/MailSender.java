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
    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private String body;
    private String from;
    private String[] recipients;
    private boolean send;
    private String subject;

    public boolean send(String arg0) {
        CALLS.put("send", new Object[]{arg0});
        return send;
    }
    public void setBody(String arg0) {
        this.body = arg0;
    }
    public void setFrom(String arg0) {
        this.from = arg0;
    }
    public void setRecipients(String[] arg0) {
        this.recipients = arg0;
    }
    public void setSubject(String arg0) {
        this.subject = arg0;
    }

}
