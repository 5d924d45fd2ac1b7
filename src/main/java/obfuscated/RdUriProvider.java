package obfuscated;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

/**
 * The RD URI that the device itself provides (CallManager.sendMcdFilesForDecrypt reads it when
 * the settings say useDeviceRdUri): the "rdUri" entry of the app's managed configuration, empty
 * when the device sets none.
 */
public class RdUriProvider {
    private static RdUriProvider instance;

    public static synchronized RdUriProvider getInstance() {
        if (instance == null) {
            instance = new RdUriProvider();
        }
        return instance;
    }

    public String getRdUri(Context context) {
        RestrictionsManager manager = (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
        Bundle restrictions = manager != null ? manager.getApplicationRestrictions() : null;
        String uri = restrictions != null ? restrictions.getString("rdUri") : null;
        return uri != null ? uri : "";
    }
}
