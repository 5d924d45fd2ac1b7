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

public class HttpRequestConfig {
    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();
    private HashMap authHeaders;
    private String body;
    private String boundaryFilePath;
    private String boundaryName;
    private String boundaryXml;
    private ArrayList<Object> fileInfoList;
    private String fileName;
    private String filePath;
    private HashMap requestHeaders;
    private int requestType;
    private String url;

    public void setAuthHeaders(HashMap arg0) {
        this.authHeaders = arg0;
    }
    public void setBody(String arg0) {
        this.body = arg0;
    }
    public void setBoundaryFilePath(String arg0) {
        this.boundaryFilePath = arg0;
    }
    public void setBoundaryName(String arg0) {
        this.boundaryName = arg0;
    }
    public void setBoundaryXml(String arg0) {
        this.boundaryXml = arg0;
    }
    public Object setFileInfoList(ArrayList<Object> arg0) {
        this.fileInfoList = arg0;
        return null;
    }
    public void setFileName(String arg0) {
        this.fileName = arg0;
    }
    public void setFilePath(String arg0) {
        this.filePath = arg0;
    }
    public void setRequestHeaders(HashMap arg0) {
        this.requestHeaders = arg0;
    }
    public void setRequestType(int arg0) {
        this.requestType = arg0;
    }
    public void setUrl(String arg0) {
        this.url = arg0;
    }

}
