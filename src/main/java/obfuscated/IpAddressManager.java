package obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

/**
 * IP addresses of the device's Wi-Fi and mobile networks for the engine: each lookup gives
 * {IPv4, IPv6} of the first network with that transport, an entry null when the network has no
 * such address. The mobile pair is kept from the last refreshMobileIpAddresses.
 */
public class IpAddressManager {

    private static IpAddressManager sInstance;

    private volatile String[] mobileAddresses = new String[2];
    private volatile int lastEvent;

    private IpAddressManager() {
    }

    public static synchronized IpAddressManager getInstance() {
        if (sInstance == null) {
            sInstance = new IpAddressManager();
        }
        return sInstance;
    }

    static String[] addressesOf(int transport) {
        String[] result = new String[2];
        Context context = ActivityTracker.getContext();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return result;
        }
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            LinkProperties props = cm.getLinkProperties(network);
            if (caps == null || props == null || !caps.hasTransport(transport)) {
                continue;
            }
            for (LinkAddress link : props.getLinkAddresses()) {
                InetAddress address = link.getAddress();
                if (address instanceof Inet4Address && result[0] == null) {
                    result[0] = address.getHostAddress();
                } else if (address instanceof Inet6Address && result[1] == null && !address.isLinkLocalAddress()) {
                    result[1] = address.getHostAddress();
                }
            }
            break;
        }
        return result;
    }

    public String[] getWifiIpAddresses() {
        return addressesOf(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public String getWifiIpAddress() {
        String[] addresses = getWifiIpAddresses();
        return addresses[0] != null ? addresses[0] : NetConstants.defaultIpAddress;
    }

    public void refreshMobileIpAddresses() {
        mobileAddresses = addressesOf(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public String[] getMobileIpAddresses() {
        return mobileAddresses.clone();
    }

    public String getMobileIpAddress() {
        String[] addresses = mobileAddresses;
        return addresses[0] != null ? addresses[0] : NetConstants.defaultIpAddress;
    }

    /** The last event id reported to this object (the camera view reports 101/102 here). */
    public void notifyEvent(int event) {
        lastEvent = event;
    }

    public int getLastEvent() {
        return lastEvent;
    }
}
