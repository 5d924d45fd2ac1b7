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

public enum OperationType {
    ENUM_CALLBACK_ROAMING_DISABLED, ENUM_OPERATION_ADD_CONTACTS, ENUM_OPERATION_ADD_GROUP, ENUM_OPERATION_ALL_REG_SUCCESS, ENUM_OPERATION_APP_INIT, ENUM_OPERATION_APP_SERVICE_ACTIVATE, ENUM_OPERATION_APP_SERVICE_DEACTIVATED, ENUM_OPERATION_APP_SERVICE_DEPROVISIONED, ENUM_OPERATION_APP_STOP, ENUM_OPERATION_DELETE_CONTACTS, ENUM_OPERATION_DELETE_GROUP, ENUM_OPERATION_DEVICE_TIME_CHANGED, ENUM_OPERATION_EDIT_CONTACT, ENUM_OPERATION_FORCE_SYNC_FAILURE, ENUM_OPERATION_LOGIN_FAILED, ENUM_OPERATION_LOGIN_IN_PROGRESS, ENUM_OPERATION_PARTIAL_SERVICE, ENUM_OPERATION_RESTART_APPLICATION, ENUM_OPERATION_SELF_NAME_UPDATED, ENUM_OPERATION_SUBSCRIPTION_CLIENT_TYPE_CHANGED, ENUM_OPERATION_SUBSCRIPTION_CRED_CHANGED, ENUM_OPERATION_SYSTEM_DATE_CHANGED, ENUM_OPERATION_TIME_ZONE_CHANGED, ENUM_OPERATION_UPDATE_GROUP, ENUM_OPERATION_VOICECALL_FLAG;
    /** Calls of the actions below, last arguments per action name. */
    private static final Map<String, Object[]> CALLS = new java.util.concurrent.ConcurrentHashMap<>();

}
