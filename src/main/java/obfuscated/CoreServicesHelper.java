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

/**
 * The handler of the physical user input (PUI) events that the device's core services send
 * (MotoLexPTTDevices proxies their listener interface to it): a key event among a callback's
 * arguments goes to the PTT key handling, as PttControlListener does for control states.
 */
public class CoreServicesHelper implements java.lang.reflect.InvocationHandler {
    private static CoreServicesHelper sInstance;

    public static synchronized CoreServicesHelper getInstance() {
        if (sInstance == null) {
            sInstance = new CoreServicesHelper();
        }
        return sInstance;
    }


    public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) {
        boolean handled = false;
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof android.view.KeyEvent) {
                    LogHelper.log("CoreServicesHelper", "PUI event " + method.getName() + ": " + arg);
                    handled = AppManager.getInstance().handlePttKeyEvent((android.view.KeyEvent) arg, true);
                }
            }
        }
        Class<?> type = method.getReturnType();
        if ("hashCode".equals(method.getName()) && (args == null || args.length == 0)) {
            return Integer.valueOf(System.identityHashCode(proxy));
        }
        if (type == Boolean.TYPE) return Boolean.valueOf(handled);
        if (type == Integer.TYPE) return Integer.valueOf(0);
        if (type == Long.TYPE) return Long.valueOf(0L);
        if (type == Short.TYPE) return Short.valueOf((short) 0);
        if (type == Byte.TYPE) return Byte.valueOf((byte) 0);
        if (type == Float.TYPE) return Float.valueOf(0f);
        if (type == Double.TYPE) return Double.valueOf(0d);
        if (type == Character.TYPE) return Character.valueOf((char) 0);
        return null;
    }
}
