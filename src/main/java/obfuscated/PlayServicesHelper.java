package obfuscated;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/** Google Play services availability. */
public class PlayServicesHelper {
    private static PlayServicesHelper instance;

    public static synchronized PlayServicesHelper getInstance() {
        if (instance == null) {
            instance = new PlayServicesHelper();
        }
        return instance;
    }

    public boolean isPlayServiceEnabled() {
        Context context = AppContext.getContext();
        return context != null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS;
    }
}
