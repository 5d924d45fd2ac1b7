/*
 * Connectivity callback that keeps a shared API agent in step with system network events by
 * recording the active network, setting a call-active flag and sending network-up or network-down
 * calls. onAvailable, onCapabilitiesChanged and onLinkPropertiesChanged return early when both the
 * agent and the global settings report wifi up, while onLosing and onLost never check wifi.
 * onAvailable binds the whole process to the new network and onLost removes that binding, so
 * process traffic follows the network last accepted here.
 */
package obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public class NetworkCallbackHandler extends ConnectivityManager.NetworkCallback {

    private static final String TAG = "com.fenmezo.platform.NetworkCallback";

    /**
     * Returns at once when FeatureFlags3.afterLaunchDisabled is set; otherwise sets the camera
     * view's state to 1 when a camera view exists, then logs. In this class it is called only from
     * onAvailable, and only for the ENUM_INTER_OP_DONOR_RADIO client type.
     */
    public final void afterLaunch() {

        if (FeatureFlags3.afterLaunchDisabled) {
            return;
        }

        if (LifecycleApiBridge.InstanceHolder.getInstance().getCameraView() != null) {
            LifecycleApiBridge.InstanceHolder.getInstance().getCameraView().setState(1);
        }

        LogHelper.log(TAG, "-- After Launch---------");

    }


    @Override
    public void onAvailable(Network network) {

        LogHelper.log(TAG, "---------------onAvailable ----------- "+network.getClass().getCanonicalName());

        // The early return below needs both wifi flags true; in that case the active network,
        // process binding and call flag are all left as they were.
        super.onAvailable(network);

        // Don't bind network if we have a wifi.
        if(APIAgent.getOrCreateInstance().isWifiUp() &&  GlobalSettingsAgent.getSettings().isWifiUp()){
            LogHelper.log(TAG, "---------------onAvailable() Retuning as Wifi is up & Use wifi enabled ----------- ");
            return;
        }

        // Update Active network.
        APIAgent.getOrCreateInstance().setActiveNetwork(network);

        ConnectivityManager cm = (ConnectivityManager) APIAgent.getOrCreateInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Bind the process to the network that became available.
        boolean connected = cm.bindProcessToNetwork(network);

        // bindProcessToNetwork makes sockets the process opens afterwards use this network; its
        // boolean result becomes the call-active flag, so a failed bind marks the call inactive.
        APIAgent.getOrCreateInstance().setCallActive(connected);
        LogHelper.log(TAG, "--------------bindProcessToNetwork Android M api used --" + connected);

        LogHelper.log(TAG, "onAvailable NetworkHandle="+network.getNetworkHandle());


        try{

            // The settings context is refreshed before mocClientSupported is read; both share one
            // try with callNetworkUp, so an exception in either skips the network-up call.
            GlobalSettingsAgent.getSettings().setContext(AppContext2.getContext());

            if(GlobalSettingsAgent.getSettings().mocClientSupported() == ClientType.ENUM_INTER_OP_DONOR_RADIO){
                afterLaunch();
            }

            LogHelper.log(TAG, "-------- Sending Network up in OnAvailable ---------");
            // Network-up is sent whether or not the bind above succeeded.
            APIAgent.getOrCreateInstance().callNetworkUp();
        }catch (Exception ex){
            LogHelper.log(TAG, ex.toString());
        }

        try {

            // This block only logs the legacy type of the active network and changes no state; a
            // null context or a disconnected network logs little or nothing.
            Context context = APIAgent.getOrCreateInstance().getApplicationContext();

            if(context == null){
                LogHelper.log(TAG,"--------onAvailable Context is NULL! ---------");
            }else {

                ConnectivityManager connMgr = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {

                    // A NetworkInfo has one type, so at most one of these three separate checks
                    // logs.
                    boolean isWifi = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                    boolean isMobile = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
                    boolean isMobileHIPRI = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_HIPRI;
                    if (isWifi) {
                        LogHelper.log(TAG,"------- ConnectivityManager.TYPE_WIFI TRUE -------");
                    }
                    if (isMobile) {

                        LogHelper.log(TAG,"------- ConnectivityManager.TYPE_MOBILE TRUE -------");
                    }
                    if (isMobileHIPRI) {
                        LogHelper.log(TAG,"------- ConnectivityManager.TYPE_MOBILE_HIPRI TRUE -------");
                    }
                }
            }
        }catch(Exception e){
            LogHelper.logStackTrace(TAG,e);
        }


    }

    /**
     * Decides up or down from capability flags and never changes the recorded active network.
     */
    @Override
    public void onCapabilitiesChanged (Network network, NetworkCapabilities networkCapabilities)
    {
        try {

        // The super call is inside the try, so anything it throws is logged too.
        super.onCapabilitiesChanged(network, networkCapabilities);


        LogHelper.log(TAG, "--------------- onCapabilitiesChanged ----------- ");

        // Nothing to do while wifi is up and in use.
        if(APIAgent.getOrCreateInstance().isWifiUp() &&  GlobalSettingsAgent.getSettings().isWifiUp()){
            LogHelper.log(TAG, "---------------onCapabilitiesChanged() Retuning as Wifi is up & Use wifi enabled ----------- ");
            return;
        }


            if (network == null) {
                LogHelper.log(TAG, "onCapabilitiesChanged network is NULL");
                return;
            }

            Context context = AppContext2.getContext();
            if (context == null) {
                LogHelper.log(TAG, "onCapabilitiesChanged ApplicationContext is NULL");
                return;
            }

            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // When the framework passes no capabilities they are fetched from ConnectivityManager;
            // if that also yields null, the callback leaves all state unchanged.
            if (networkCapabilities == null) {
                networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities == null) {
                    LogHelper.log(TAG, "networkCapabilities is null");
                    return;
                }
            }

            // VALIDATED means the system confirmed internet access, so a network with INTERNET but
            // no VALIDATED, such as one behind a captive portal, is not reported up.
            final boolean hasInternet =
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            final boolean isValidated =
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            final boolean isNotSuspended =
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED);

            LogHelper.log(TAG, "networkCapabilities: " + networkCapabilities +
                    "; hasInternet: " + hasInternet +
                    "; isValidated: " + isValidated +
                    "; isNotSuspended: " + isNotSuspended);



        // Three outcomes: validated internet with force-3G off sends up; otherwise a missing
        // NOT_SUSPENDED capability sends down; any other mix, for example INTERNET and VALIDATED
        // while force-3G is connected on a non-suspended network, changes nothing.
        if (hasInternet && isValidated && !APIAgent.getOrCreateInstance().isForce3gConnected()) {
            // internet connection is established
            APIAgent.getOrCreateInstance().setCallActive(true);
            LogHelper.log(TAG, "-------Network is Connected ");
            LogHelper.log(TAG, "-------Send CONNECTED to CDE--------");
            APIAgent.getOrCreateInstance().callNetworkUp();

        } else if (!isNotSuspended) {
                // internet connection suspended
                APIAgent.getOrCreateInstance().setCallActive(false);
                LogHelper.log(TAG, "-------Network is suspended ");
                LogHelper.log(TAG, "-------Send DISCONNECTED to CDE--------");
                APIAgent.getOrCreateInstance().callNetworkDown();
            }

        } catch (Exception ex){
            LogHelper.log(TAG, "Exception in onCapabilitiesChanged"+ ex.getMessage());
        }
    }


    /**
     * Decides from the legacy detailed state of this network: SUSPENDED sends down and CONNECTED
     * sends up, each also recording the network as active, and every other state only logs. There
     * is no try here, so an exception from these calls propagates to the caller.
     */
    @Override
    public void onLinkPropertiesChanged (Network network, LinkProperties linkProperties){
        super.onLinkPropertiesChanged(network, linkProperties);
        LogHelper.log(TAG, "---------------onLinkPropertiesChanged ----------- ");

        // Nothing to do while wifi is up and in use.
        if(APIAgent.getOrCreateInstance().isWifiUp() &&  GlobalSettingsAgent.getSettings().isWifiUp()){
            LogHelper.log(TAG, "---------------onLinkPropertiesChanged() Retuning as Wifi is up & Use wifi enabled ----------- ");
            return;
        }

        if(network == null){
            LogHelper.log(TAG, "onLinkPropertiesChanged network is NULL");
            return;
        }

        Context context = AppContext2.getContext();

        if(context == null){
            LogHelper.log(TAG, "onLinkPropertiesChanged ApplicationContext is NULL");
            return;
        }

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(network);

        // A null NetworkInfo ends the callback before any state change.
        if(networkInfo == null){
            LogHelper.log(TAG, "onLinkPropertiesChanged NetworkInfo Object is NULL");
            return;
        }

        LogHelper.log(TAG, "---------------State----------- "+networkInfo.getDetailedState());

        if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.SUSPENDED) {
            // internet connection suspended
            APIAgent.getOrCreateInstance().setActiveNetwork(network);
            APIAgent.getOrCreateInstance().setCallActive(false);
            LogHelper.log(TAG, "-------Network is suspended ");
            LogHelper.log(TAG, "-------Send DISCONNECTED to CDE-------- onLinkPropertiesChanged");
            APIAgent.getOrCreateInstance().callNetworkDown();


        } else if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
            // internet connection is established
            APIAgent.getOrCreateInstance().setActiveNetwork(network);
            APIAgent.getOrCreateInstance().setCallActive(true);
            LogHelper.log(TAG, "-------Network is Connected ");
            LogHelper.log(TAG, "-------Send CONNECTED to CDE-------- onLinkPropertiesChanged");
            APIAgent.getOrCreateInstance().callNetworkUp();
        }

        // Logged for every state that got past the null checks, including states that changed
        // nothing.
        LogHelper.log(TAG, "onLinkPropertiesChanged NetworkHandle="+network.getNetworkHandle());
    }


    /**
     * Only logs and calls the superclass, so the process binding and active network stay in place
     * until onLost or a later onAvailable replaces them.
     */
    @Override
    public  void onLosing (Network network, int maxMsToLive){
        LogHelper.log(TAG, "---------------onLosing ----------- ");

        if(network != null) {
            LogHelper.log(TAG, "onLosing NetworkHandle=" + network.getNetworkHandle());
        }

        super.onLosing(network, maxMsToLive);
    }

    /**
     * Tears down without checking the wifi flags or whether the lost network is the recorded
     * active one, so losing any network this callback hears about clears the call flag, sends
     * network-down and clears the active network.
     */
    @Override
    public void onLost(Network network) {

        LogHelper.log(TAG,"--------------- onLost ----------- ");
        try {

        if(network != null) {
            LogHelper.log(TAG, "onLost NetworkHandle=" + network.getNetworkHandle());
        }

        super.onLost(network);

        APIAgent.getOrCreateInstance().setCallActive(false);

        APIAgent.getOrCreateInstance().callNetworkDown();

        APIAgent.getOrCreateInstance().setActiveNetwork(null);

        if(APIAgent.getOrCreateInstance().getApplicationContext() != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) APIAgent.getOrCreateInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Binding to null removes the process binding so new sockets follow the system default
            // network again; this runs last, after the agent has been told the network is down.
            boolean connected = connectivityManager.bindProcessToNetwork(null);
            LogHelper.log(TAG, "bindProcessToNetwork to NULL : " + connected);
        }else{
            LogHelper.log(TAG, "onLost(): AppContext is NULL ");
        }

        } catch (Exception ex){
            LogHelper.log(TAG, "Exception in onLost()"+ ex.getMessage());
        }

    }
}
