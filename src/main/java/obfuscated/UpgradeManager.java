package obfuscated;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Downloads a client upgrade. */
public class UpgradeManager {
    private static UpgradeManager instance;

    public static synchronized UpgradeManager getInstance() {
        if (instance == null) {
            instance = new UpgradeManager();
        }
        return instance;
    }

    private volatile boolean downloading;

    public void startDownload() {
        if (downloading) {
            return;
        }
        downloading = true;
        Context context = AppContext.getContext();
        if (context == null) {
            downloading = false;
            return;
        }
        // The update comes from the app's store page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            downloading = false;
        } catch (ActivityNotFoundException e) {
            downloading = false;
        }
    }
}
