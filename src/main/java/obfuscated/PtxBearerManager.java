package obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Bearer of the network that PTX (multimedia) traffic uses when only PTT traffic is dedicated:
 * the default network CallManager keeps for PTX (getDefaultNetwork), classified by its transport.
 */
public class PtxBearerManager {
    private static PtxBearerManager instance = null;

    public static synchronized PtxBearerManager getInstance() {
        if (instance == null) {
            instance = new PtxBearerManager();
        }
        return instance;
    }

    public BearerType getBearerType() {
        Context context = DroidApiManager.getContext();
        Network network = CallManager.getInstance().getDefaultNetwork();
        if (context == null || network == null) {
            return BearerType.ENUM_NETWORK_BEARER_INVALID;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(network);
        if (caps == null) {
            return BearerType.ENUM_NETWORK_BEARER_INVALID;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return BearerType.ENUM_NETWORK_BEARER_WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return BearerType.ENUM_NETWORK_BEARER_3G;
        }
        return BearerType.ENUM_NETWORK_BEARER_OTHERS;
    }
}
