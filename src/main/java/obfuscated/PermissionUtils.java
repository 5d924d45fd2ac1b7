package obfuscated;

import android.content.Context;

/**
 * Runtime permission check: PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
 */
public class PermissionUtils {

    private PermissionUtils() {
    }

    public static int checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
