package obfuscated;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;

/** The prompt for permissions the app still lacks. */
public class PermissionPrompt {
    private static PermissionPrompt instance;

    /** Kotlin-style companion: the controller reaches the single instance through it. */
    public static final class Companion {
        public static synchronized PermissionPrompt getInstance() {
            if (instance == null) {
                instance = new PermissionPrompt();
            }
            return instance;
        }
    }

    private static final String[] PERMISSIONS = {
        Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS
    };

    private static String[] missing(Context context) {
        List<String> list = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list.toArray(new String[0]);
    }

    public boolean isRequired() {
        Context context = AppContext.getContext();
        return context != null && missing(context).length > 0;
    }

    public void show() {
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity == null) {
            return;
        }
        String[] permissions = missing(activity);
        if (permissions.length > 0) {
            ActivityCompat.requestPermissions(activity, permissions, 1);
            SettingsManager.getInstance().setPromptShown(true);
        }
    }
}
