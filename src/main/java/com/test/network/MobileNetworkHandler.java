/*
 * Keeps a deduplicated cache of IP addresses and, while registered for connectivity-change
 * broadcasts, starts NetworkIpService with that cache when a mobile data connection comes up. The
 * shared instance comes from getInstance. init or setContext must supply a Context before
 * startUsingOnlyMobileNetwork registers the receiver, and stopUsingOnlyMobileNetwork unregisters
 * it. On each broadcast onReceive walks every network the system reports, tracking TYPE_MOBILE on
 * CDMA phones and TYPE_MOBILE_HIPRI otherwise. The mIsNetworkConnected flag limits this to one
 * service start per connection. addNewIpAddressesToRoutingTable sends the same cache to the
 * service on demand, marked as an update.
 */
package com.test.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evtara.ptt.NetworkIpService;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MobileNetworkHandler extends BroadcastReceiver {

	private static final String TAG = "com.test.network.MobileNetworkHandler";

	/**
	 * Created lazily by getInstance and never reassigned afterwards, so the IP cache and the
	 * registration flags live as long as the class does.
	 */
	private static MobileNetworkHandler self = null;

	/**
	 * ConnectivityManager instance
	 */ 
	ConnectivityManager connManager;

	/** The application <code>Context</code> */
	private Context context = null; 

	// Cached IP addresses passed to the routing service
	private String[] ipAddressArray = null;

	//contant for the hipri feature
	private static final String FEATURE_ENABLE_HIPRI = "enableHIPRI";

	//mobile network status check interval
	private static final int MOBILE_NETWORK_REFRESH_INTERVAL = 50;

	/**
	 * Set once a connected mobile network has started the routing service, and cleared on a
	 * DISCONNECTED report so that the next connection starts it again.
	 */
	private boolean mIsNetworkConnected = false;

	// Prev Action
	private static boolean mHasBroadcastActionCame = false;

	// Is startMobileNetwork called ?
	private boolean mStartUsingOnlyMobileNetworkCalled = false;

	// Is Network Connectivity Listen added ?
	private boolean mConnectivityActionListen = false;

	/**
	 * Same string as ConnectivityManager.CONNECTIVITY_ACTION; it is used both for the registered
	 * filter and to decide whether onReceive starts the service.
	 */
	private static final String NETWORK_CHANGED_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

	/**
	 * Singleton accessor
	 * 
	 * @return
	 * 		Instance of the MobileNetworkHandler
	 */
	public static MobileNetworkHandler getInstance() {
		if (self == null) {
			self = new MobileNetworkHandler();
		}
		return self;
	}

	/**
	 * Initialise the Handler with the Application <code>Context</code>
	 * and merge the given IP addresses into the cached set
	 * 
	 * @param context
	 * @param ipAddress 
	 */
	public void init(Context context,String[] ipAddress)	{
		Logger.d(TAG,"----- Entering init() -------");
		this.context = context;

		// A null ipAddress leaves the cache untouched and only updates the Context.
		if(null != ipAddress) {
			if(null == ipAddressArray) {
				ipAddressArray = ipAddress;
				Logger.d(TAG,"-------- Size of Cache IP Address is " + ipAddressArray.length + " and new IP is "  + ipAddress.length );
				List<String> list = Arrays.asList(ipAddressArray);
				// Passing the array through a HashSet drops duplicates but not the ordering
				// guarantee: the cache becomes a new array in unspecified order, not the caller's
				// array.
				Set<String> set = new HashSet<String>(list); 
				ipAddressArray = new String[set.size()];
				ipAddressArray = set.toArray(ipAddressArray);
			} else {
				Logger.d(TAG,"-------- Size of Cache IP Address is " + ipAddressArray.length + " and new IP is "  + ipAddress.length );
				// The old cache is copied first and the new addresses after it, then the result is
				// deduplicated. For example, a cache of {a, b} plus new {b, c} fills 4 slots,
				// which the set reduces to 3 entries.
				int totalLen = ipAddress.length + ipAddressArray.length;
				String[] array = new String[totalLen];
				int i = 0;
				for ( ;i < ipAddressArray.length ;i++) {
					array[i] = ipAddressArray[i];
				}
				for (int j = 0 ;j < ipAddress.length; j++ ,i++) {
					array[i] = ipAddress[j];
				}
				ipAddressArray = array;
				List<String> list = Arrays.asList(ipAddressArray);
				Set<String> set = new HashSet<String>(list); 
				ipAddressArray = new String[set.size()];
				ipAddressArray = set.toArray(ipAddressArray);
			}
			Logger.d(TAG,"----- After init() ipAddress Size is ------- " + ipAddressArray.length);
			Logger.d(TAG,"----- Exiting init() -------");
		}

	}
	
	public void startUsingOnlyMobileNetwork(boolean isBootUp) {

		// The flag stops the same receiver from being registered twice, and only a successful
		// stopUsingOnlyMobileNetwork clears it. The context must already be set by init or
		// setContext.
		if (!mStartUsingOnlyMobileNetworkCalled) {
			IntentFilter intentFilter = new IntentFilter(); 
			intentFilter.addAction(NETWORK_CHANGED_ACTION);
			context.registerReceiver(this, intentFilter);
			mStartUsingOnlyMobileNetworkCalled = true;
		}
	}

	public void stopUsingOnlyMobileNetwork() {

		try {
			Logger.d(TAG,"-------- Stopping Mobile Network Status Handler ------");
			if (context != null) {
				// unregisterReceiver throws if this receiver is not registered. The catch logs
				// that exception, and the flag then keeps its previous value.
				context.unregisterReceiver(this);
				mStartUsingOnlyMobileNetworkCalled = false;
			}
		}
		catch (Exception e) {
			Logger.d(TAG,e);
		}

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
	
			ConnectivityManager connManager;

			// The Context parameter shadows the field, so the context the system delivers is the
			// one used for the lookup and the service start.
			if ( action != null && context != null) {

				connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo[] netInfo = connManager.getAllNetworkInfo(); 
				// Every reported network is checked in turn, so several entries in one broadcast
				// can set and clear the shared flag, and the last matching entry decides its final
				// value.
				for(int loop_index=0;loop_index<netInfo.length;loop_index++) {
					/*Get the types of All the Network devices connected to*/
					if(GlobalSettingsAgent.getSingletonObject().isPhoneTypeCDMA() == true)
					{
						// On CDMA phones plain TYPE_MOBILE drives the service start. The else
						// branch only logs TYPE_MOBILE and uses TYPE_MOBILE_HIPRI instead.
						switch(netInfo[loop_index].getType())
						{
						case ConnectivityManager.TYPE_MOBILE:
							/*Mobile Network is available*/
							if(netInfo[loop_index].getState() == NetworkInfo.State.CONNECTED)
							{
								Logger.d(TAG,"---------- onReceive ---------TYPE_MOBILE CONNECTED " + mIsNetworkConnected);
								// Only the first CONNECTED report after a disconnect starts the
								// service. Later broadcasts find the flag set and do nothing until
								// a DISCONNECTED report clears it. Any other state leaves the flag
								// as it is.
								if (!mIsNetworkConnected) {
									Logger.d(TAG,"------- OnReceive Action  -------" + action + "Broadcast Action state =" + mHasBroadcastActionCame);
									if (NETWORK_CHANGED_ACTION.equals(action)) { 
										Intent intentService = new Intent(context,NetworkIpService.class);
										// This intent carries only the cached array and no
										// update-type extra, unlike
										// addNewIpAddressesToRoutingTable.
										intentService.putExtra("ip.address.array", ipAddressArray);
										context.startService(intentService);
									}
									mIsNetworkConnected = true;
								}
							}else if(netInfo[loop_index].getState() == NetworkInfo.State.DISCONNECTED) /*Mobile Not connected*/
							{
								Logger.d(TAG,"---------- onReceive ---------TYPE_MOBILE DISCONNECTED " + mIsNetworkConnected);
								mIsNetworkConnected = false;
							}
							break;
						case ConnectivityManager.TYPE_WIFI:
							/*WIFI Network is available*/
							if(netInfo[loop_index].getState() == NetworkInfo.State.CONNECTED)
							{
								Logger.d(TAG,"------ Connected to the WIFI network ------");
							}
							break;
						default:
							/*Connected to some Network*/
							if(netInfo[loop_index].getState() == NetworkInfo.State.CONNECTED)
							{
								Logger.d(TAG,"---- Connected to some other network other than the WIFI or Mobile ----");
							}
							break;
						}
					}
					else
					{
						switch(netInfo[loop_index].getType())
						{
						case ConnectivityManager.TYPE_MOBILE:
							/*Mobile Network is available*/
							if(netInfo[loop_index].getState() == NetworkInfo.State.CONNECTED)
							{
								Logger.d(TAG,"------ Connected to Mobile Network ---------");
							}
							break;
						case ConnectivityManager.TYPE_WIFI:
							/*WIFI Network is available*/
							if(netInfo[loop_index].getState() == NetworkInfo.State.CONNECTED)
							{
								Logger.d(TAG,"------ Connected to the WIFI network ------");
							}
							break;
						case ConnectivityManager.TYPE_MOBILE_HIPRI:
							/*Mobile Network is available*/
							if(netInfo[loop_index].getState() == NetworkInfo.State.CONNECTED)
							{
								Logger.d(TAG,"---------- onReceive ---------TYPE_MOBILE_HIPRI CONNECTED " + mIsNetworkConnected);
								if (!mIsNetworkConnected) {
									Logger.d(TAG,"------- OnReceive Action  -------" + action + "Broadcast Action state =" + mHasBroadcastActionCame);
									if (NETWORK_CHANGED_ACTION.equals(action)) { 
										Intent intentService = new Intent(context,NetworkIpService.class);
										intentService.putExtra("ip.address.array", ipAddressArray);
										context.startService(intentService);
									}

									mIsNetworkConnected = true;
								}
							}else if(netInfo[loop_index].getState() == NetworkInfo.State.DISCONNECTED) /*Mobile Not connected*/
							{
								Logger.d(TAG,"---------- onReceive ---------TYPE_MOBILE_HIPRI DISCONNECTED " + mIsNetworkConnected);
								mIsNetworkConnected = false;
							}
							break;
						default:
							/*Connected to some Network*/
							if(netInfo[loop_index].getState() == NetworkInfo.State.CONNECTED)
							{
								Logger.d(TAG,"---- Connected to some other network other than the WIFI or Mobile ----");		
							}
							break;
						}
					}
				}
			}

		} catch ( Exception e ) {
			// Any exception while scanning is printed, and the rest of this broadcast is skipped.
			e.printStackTrace();
		}
	}

	/**
	 * Get Address of a hostname
	 * 
	 * @param hostname
	 * 		As URL
	 */ 
	private static int lookupHost(String hostname) {
		InetAddress inetAddress;
		try {
			// An unresolvable name yields -1.
			inetAddress = InetAddress.getByName(hostname);
		} catch (UnknownHostException e) {
			return -1;
		}
		byte[] addrBytes;
		int addr;
		addrBytes = inetAddress.getAddress();
		addr = ((addrBytes[3] & 0xff) << 24)
		| ((addrBytes[2] & 0xff) << 16)
		| ((addrBytes[1] & 0xff) << 8)
		| (addrBytes[0] & 0xff);
		return addr;
	}	

	/**
	 * Asks the NetworkIpService to add the cached IP addresses
	 * to the routing table
	 */	
	public synchronized void addNewIpAddressesToRoutingTable() {
		Logger.d(TAG,"----- Entering addNewIpAddressesToRoutingTable --------- ");
		try {
			// This uses the current cache and adds an extra marking the request as an update. It
			// is synchronized on the shared instance, so concurrent callers build and send their
			// intents one at a time.
			Intent intentService = new Intent(context,NetworkIpService.class);
			intentService.putExtra("ip.address.array", ipAddressArray);
			intentService.putExtra("ip.address.type", "ip.addres.update");
			context.startService(intentService);
		} catch ( Exception e ) 
		{
			e.printStackTrace();
		}
		Logger.d(TAG,"----- Exiting addNewIpAddressesToRoutingTable --------- " );
	}

	/**
	 * Replaces only the Context and leaves the IP cache unchanged.
	 */
	public void setContext(Context context) {
		this.context = context;
	}
}
