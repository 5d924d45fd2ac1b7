package obfuscated;

import android.app.ActivityManager;
import android.content.Context;
import java.util.List;

/** Watches the secondary process of the app. */
public class ProcessMonitor {
    private static ProcessMonitor instance;

    public static synchronized ProcessMonitor getInstance() {
        if (instance == null) {
            instance = new ProcessMonitor();
        }
        return instance;
    }

    public boolean isSecondaryProcessRunning() {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String prefix = context.getPackageName() + ":";
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName != null && info.processName.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
