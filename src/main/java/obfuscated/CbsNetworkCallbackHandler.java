/*
 * Reacts to the platform's connectivity callbacks for a network and turns them into network-up and
 * network-down calls on APIAgent. Each availability, capability or link-property event first
 * records the network as APIAgent's bound network and may refresh the socket factory shared with
 * CallStateManager. It then reads NetworkInfo to decide what to report: a connected network is
 * reported up unless Wi-Fi is up with use-wifi enabled, and in the capability and link-property
 * callbacks a SUSPENDED one clears the shared socket factory and is reported down. Only
 * onAvailable may bind the whole process to the network, and onLost clears the shared state and
 * always reports the network down.
 */
package obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.List;

import javax.net.SocketFactory;

/**
 * socketFactory holds the factory last taken from a network when both the socket factory and
 * socket binding settings are on; CallStateManager receives the same instance. Disconnect handling
 * resets only CallStateManager's copy, so this field keeps the last factory.
 */
public class CbsNetworkCallbackHandler extends ConnectivityManager.NetworkCallback {    public SocketFactory socketFactory = null; 

    @Override
    public void onAvailable(Network network) {
    	
    	LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "---------------onAvailable ----------- " + network.getClass().getCanonicalName());
		super.onAvailable(network);
		
		APIAgent.getOrCreateInstance().setBoundNetwork(network);
		
		// With Wi-Fi up and use-wifi enabled, the callback stops here. The bound network is
		// already recorded, but the process is not bound, no socket factory is taken and no
		// network-up call is made.
		if (APIAgent.getOrCreateInstance().isWifiUp() && GlobalSettingsAgent.getInstance().isUseWifiEnabled())
		{
			LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "---------------onAvailable() Retuning as Wifi is up & Use wifi enabled ----------- ");
			return;
		}
		
		// Binds the whole process, when a context exists, either when process binding is enabled,
		// or when roaming with network binding on and either network state equals 1.
		if (APIAgent.getOrCreateInstance().getContext() != null && (GlobalSettingsAgent.getInstance().bindProcessEnabled
				  || (CallStateManager.getInstance().isNwkRoaming()
    	    		    	  && GlobalSettingsAgent.getInstance().nwkBindingEnabled
    	    		    	  && (GlobalSettingsAgent.getInstance().primaryNetworkState == 1 || GlobalSettingsAgent.getInstance().secondaryNetworkState == 1)))) {
        	
			 // bindProcessToNetwork makes this network the process default for new connections.
			 // Its boolean result is only logged, so a failed bind does not stop the steps below.
			 ConnectivityManager cs = (ConnectivityManager) APIAgent.getOrCreateInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
              
				//set current process's network to the specified network
				boolean b  = cs.bindProcessToNetwork(network);
				LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "--------------setProcessDefaultNetwork Android M api used --"+b);
				LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "onAvailable NetworkHandle="+network.getNetworkHandle());
       }
       
       // Runs regardless of the binding above, whenever the feature flag is on and wifiSsid is not
       // empty.
       if(FeatureFlags3.cbsEnabled && !GlobalSettingsAgent.wifiSsid.equals("")) {
    	   APIAgent.getOrCreateInstance().bindProcessToDedicatedNwk();
       }
       
       // Network.getSocketFactory returns a factory whose sockets are bound to this network; it is
       // stored here and pushed to CallStateManager.
       if( GlobalSettingsAgent.getInstance().socketFactoryEnabled && GlobalSettingsAgent.getInstance().socketBindingEnabled )
       {
    	   LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "CBSNetworkCallBack network new: " + network);
    	   socketFactory = network.getSocketFactory();
    	   LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "socketFactory: " + socketFactory);
            CallStateManager.getInstance().setSocketFactory( socketFactory );
       }
       
       // Exceptions from the lookups below are logged with their stack trace and not rethrown, so
       // the callback returns normally.
       try
       {
	       	Context context = APIAgent.getOrCreateInstance().getContext();
	    	// A null context ends the callback without a network-up call; the binding step above
	    	// was already skipped in that case.
	    	if (context == null ) {
	    		LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "--------onAvailable Context is NULL! ---------");
	    		return;
	    	}
    	
	    	ConnectivityManager cs = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    	// Without NetworkInfo the connection state is unknown, so no up call is made.
	    	if ( cs.getNetworkInfo(network) == null ) {
	    		LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "onAvailable NetworkInfo Object is NULL");
	    		return;
	    	}
	    	
	    	NetworkInfo.State state = cs.getNetworkInfo(network).getState();
	    	int type = cs.getNetworkInfo(network).getType();
	    	cs.getNetworkInfo(network);
	    	LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "--------- onAvailable Network Type:" + type + " Network State:" + state);
	    	
	    	// Only the CONNECTED state can lead to callNetworkUp here; other states, such as
	    	// CONNECTING, go on to the capability check without any call.
	    	if (state == NetworkInfo.State.CONNECTED) {
	    		LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "------- onAvailable state is CONNECTED -------");
    			// True exactly when Wi-Fi is up and use-wifi is enabled, because the parenthesised
    			// clause always holds once the first two do. In that case the event is only
    			// logged.
    			if (APIAgent.getOrCreateInstance().isWifiUp() && GlobalSettingsAgent.getInstance().isUseWifiEnabled() &&
    				(!GlobalSettingsAgent.getInstance().isUseWifiEnabled() || APIAgent.getOrCreateInstance().isWifiUp() )) {
	       				LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "----------onAvailable: Device WIFI CONNECTED and Usewifi is enabled");
    			} else {
    				APIAgent.getOrCreateInstance().callNetworkUp();
    			}
    		}
       	   	
	    	NetworkCapabilities capabilities = cs.getNetworkCapabilities(network);
			// Only logs when the network has NET_CAPABILITY_CBS; the method ends here either way.
			if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CBS)) {
				LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "------ onAvailable NET_CAPABILITY_CBS exist in networkCapabilities ------");
				return;
			}
    	} catch (Exception e) {
    		LogHelper.logStackTrace("com.fenmezo.platform.CBSNetworkCallBack", e);
    	}
    }

    @Override
    public void onCapabilitiesChanged( Network network, NetworkCapabilities networkCapabilities )
    {
    	LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "--------------- onCapabilitiesChanged ----------- ");
		super.onCapabilitiesChanged(network, networkCapabilities);
		
		// The bound network is recorded before the null check below, so a null network is stored
		// as well.
		APIAgent.getOrCreateInstance().setBoundNetwork(network);
    	
        if( network == null )
        {
        	LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "onCapabilitiesChanged() network instance is null..." );
        	return;
        }
        
        if( GlobalSettingsAgent.getInstance().socketFactoryEnabled && GlobalSettingsAgent.getInstance().socketBindingEnabled )
        {
        	LogHelper.logFormatted( "com.fenmezo.platform.CBSNetworkCallBack", "CBSNetworkCallBack network new: " + network );
            socketFactory = network.getSocketFactory();
            LogHelper.logFormatted( "com.fenmezo.platform.CBSNetworkCallBack", "socketFactory: " + socketFactory );
            CallStateManager.getInstance().setSocketFactory( socketFactory );
        }
        
        // The context here comes from DroidApiManager, not from APIAgent as in onAvailable.
        Context context = DroidApiManager.getContext();
        ConnectivityManager cs = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cs.getNetworkInfo(network);
        if (netInfo == null ) {
        	LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "onCapabilitiesChanged NetworkInfo Object is NULL");
        	return;
        }
        
        // send DISCONNECT to CDE
		if (netInfo.getDetailedState() == NetworkInfo.DetailedState.SUSPENDED) {
			// The socket factory in CallStateManager is cleared before the network-down call is
			// made.
			CallStateManager.getInstance().setSocketFactory( null );
			LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "-------Send DISCONNECT to CDE--------");
			APIAgent.getOrCreateInstance().callNetworkDown();
			
		} else if (netInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
			
			// Same test as in onAvailable: with Wi-Fi up and use-wifi enabled the change is only
			// logged, and otherwise callNetworkUp runs. Detailed states other than SUSPENDED and
			// CONNECTED make no call at all.
			if (APIAgent.getOrCreateInstance().isWifiUp() && GlobalSettingsAgent.getInstance().isUseWifiEnabled() &&
					(!GlobalSettingsAgent.getInstance().isUseWifiEnabled() || APIAgent.getOrCreateInstance().isWifiUp() )) {
				LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "----------Device WIFI CONNECTED and Usewifi is enabled----------");
			} else {
				// send CONNECTED to CDE
				LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "-------Send CONNECT to CDE--------");
				APIAgent.getOrCreateInstance().callNetworkUp();
			}
		}
		
		LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "onCapabilitiesChanged NetworkHandle="+network.getNetworkHandle());
    }

    /**
     * Repeats the onCapabilitiesChanged handling (bound network, socket factory, suspended or
     * connected calls) and then logs each link address.
     */
    @Override
    public void onLinkPropertiesChanged( Network network, LinkProperties linkProperties )
    {
    	LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "---------------onLinkPropertiesChanged ----------- " + linkProperties.toString());
		super.onLinkPropertiesChanged(network, linkProperties);
		
		APIAgent.getOrCreateInstance().setBoundNetwork(network);
    	
        if( network == null )
        {
        	LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "onLinkPropertiesChanged() network instance is null..." );
        	return;
        }
        
        if( GlobalSettingsAgent.getInstance().socketFactoryEnabled && GlobalSettingsAgent.getInstance().socketBindingEnabled )
        {
        	LogHelper.logFormatted( "com.fenmezo.platform.CBSNetworkCallBack", "onLinkPropertiesChanged network new: " + network );
            socketFactory = network.getSocketFactory();
            LogHelper.logFormatted( "com.fenmezo.platform.CBSNetworkCallBack", "socketFactory: " + socketFactory );
            CallStateManager.getInstance().setSocketFactory( socketFactory );
        }
        
        Context context = DroidApiManager.getContext();
        ConnectivityManager cs = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cs.getNetworkInfo(network);
        if (netInfo == null ) {
        	LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "onLinkPropertiesChanged NetworkInfo Object is NULL");
        	return;
        }
        
        // send DISCONNECT to CDE
		if (netInfo.getDetailedState() == NetworkInfo.DetailedState.SUSPENDED) {
			CallStateManager.getInstance().setSocketFactory( null );
			LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "-------Send DISCONNECT to CDE--------");
			APIAgent.getOrCreateInstance().callNetworkDown();
			
		} else if (netInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
			
			if (APIAgent.getOrCreateInstance().isWifiUp() && GlobalSettingsAgent.getInstance().isUseWifiEnabled() &&
					(!GlobalSettingsAgent.getInstance().isUseWifiEnabled() || APIAgent.getOrCreateInstance().isWifiUp() )) {
				LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "----------Device WIFI CONNECTED and Usewifi is enabled----------");
			} else {
				// send CONNECTED to CDE
				LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "-------Send CONNECT to CDE--------");
				APIAgent.getOrCreateInstance().callNetworkUp();
			}
		}
		
		LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "onLinkPropertiesChanged NetworkHandle="+network.getNetworkHandle());
        
        // The loop only logs and stores nothing. A loopback address or any non-IPv4 address, such
        // as an IPv6 one, takes the first branch; only non-loopback IPv4 addresses have their host
        // address printed.
        List<LinkAddress> listAddr = linkProperties.getLinkAddresses();
        for (int i = 0; i < listAddr.size(); i++) {
	        InetAddress inetAddr = listAddr.get(i).getAddress();
	        boolean iIsIp4Addr = inetAddr instanceof Inet4Address;
	        // The non-short-circuit | evaluates both tests, and the first branch is taken if
	        // either is true.
	        if (inetAddr.isLoopbackAddress() | !iIsIp4Addr) {
	        	LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "--------onLinkPropertiesChanged Got LoopbackAddress / isIP6Address---");
	        } else {
	        	LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "--------onLinkPropertiesChanged Got Valid IP V4 -------" + inetAddr.getHostAddress());
	        }
        }
    }

    @Override
    public void onLosing( Network network, int maxMsToLive )
    {
    	// Only logs: the bound network, the socket factory and the up/down state are left
    	// unchanged while the network is still lingering.
    	LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "---------------onLosing ----------- ");
		if(null != network ) {
			LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "onLosing NetworkHandle="+network.getNetworkHandle());
		}
		super.onLosing(network, maxMsToLive);
    }

    @Override
    public void onLost( Network network )
    {
    	LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "--------------- onLost ----------- ");
		if(null != network ) {			
			LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "onLosing NetworkHandle="+network.getNetworkHandle());
		}
		super.onLost(network);
		// Clears without comparing the lost network with the recorded one, so losing any network
		// reported to this callback resets the socket factory and bound network and makes a
		// network-down call.
		CallStateManager.getInstance().setSocketFactory( null );
		APIAgent.getOrCreateInstance().setBoundNetwork(null);
		LogHelper.logFormatted("com.fenmezo.platform.CBSNetworkCallBack", "-------Send DISCONNECTED to CDE--------");
		APIAgent.getOrCreateInstance().callNetworkDown();
    }
}
