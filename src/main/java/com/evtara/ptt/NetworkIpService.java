/*
 * Started service that asks Android's ConnectivityManager to route a list of hosts over the mobile
 * data network, then stops itself. onStart reads the host array and a type string from the intent
 * and hands the array to IpRoutingTask, which runs off the main thread. The type decides whether
 * addNewIpAddressesToRoutingTable or updateMobileNetworkConnectivity does the work. Both walk
 * every network the system reports and request host routes only on a connected mobile network:
 * TYPE_MOBILE on CDMA phones, TYPE_MOBILE_HIPRI on others. The task's onPostExecute calls
 * stopSelf, so a finished run ends the service even when routing threw an Exception.
 */
package com.evtara.ptt;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.fenmezo.platform.APIAgent;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkIpService extends Service {

	/**
	 * Application context captured in onStart; both routing methods do nothing while it is null,
	 * so they only act after onStart has run.
	 */
	private Context mContext = null;
	private boolean mIsNetworkConnected = false;
	private static final int MESSAGE_IP_ROUTING_COMPLETED = 1;
	/**
	 * Type string from the latest start intent, read by IpRoutingTask to pick the routing method;
	 * it is written on the main thread before the task is executed.
	 */
	private String ipAddressType = null;
	private static final String FEATURE_ENABLE_HIPRI = "enableHIPRI";
	/**
	 * Tag for the logs.
	 */
	private static final String LOG_TAG = "com.evtara.ptt.NetworkIpService";

	/**
	 * Stops the service when a MESSAGE_IP_ROUTING_COMPLETED message arrives; other message codes
	 * are logged and ignored. It is built with no Looper argument, so it binds to the looper of
	 * the thread that creates the service.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Logger.d(LOG_TAG, "---------handleMessage-------------" + msg.what);
			switch (msg.what) {
			case MESSAGE_IP_ROUTING_COMPLETED:
				stopSelf();
				break;
			}
		}

	};

	/**
	 * Returns null, so clients cannot bind; the service is driven only through start requests.
	 */
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();
		Logger.d(LOG_TAG, "---------onCreate--------------");
	}

	/**
	 * Handles each start request. Nothing happens when the intent is null or carries no addresses,
	 * and in that case this path does not call stopSelf, so the service keeps running until
	 * something else stops it.
	 */
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Logger.d(LOG_TAG, "---------onStart--------------");
		// Must be set before the task runs, since both routing methods check it and skip all work
		// when it is null.
		mContext = this.getApplicationContext();
		if (intent != null) {
			String mIpAddressArray[] = (String[]) intent
					.getStringArrayExtra("ip.address.array");
			ipAddressType = intent.getStringExtra("ip.address.type");
			if (mIpAddressArray != null && mIpAddressArray.length > 0) {
				Logger.d(
						LOG_TAG,
						"---------Executing IpRoutingTask()--------------mIpAddressArray Size is --"
								+ mIpAddressArray.length);
				// The array is wrapped in a String[][] so it arrives as params[0] in
				// doInBackground; each start with addresses launches its own task.
				new IpRoutingTask().execute(new String[][] { mIpAddressArray });
			}
		}
	}

	public void onDestroy() {
		super.onDestroy();
		Logger.d(LOG_TAG, "---------onDestroy--------------");
	}

	/**
	 * Runs the routing on a background thread because lookupHost can do a DNS lookup and
	 * requestRouteToHost can block, then stops the service from onPostExecute on the main thread.
	 */
	private class IpRoutingTask extends AsyncTask<String[], Void, Void> {
		@Override
		protected Void doInBackground(String[]... params) {
			try {
				Logger.d(LOG_TAG, "---------doInBackground--------------");
				String mAddressArray[] = params[0];
				Logger.d(LOG_TAG,
						"---------doInBackground ipArrayLength--------------"
								+ mAddressArray.length + ipAddressType);
				// Only the exact string "ip.addres.update" selects
				// addNewIpAddressesToRoutingTable; a null type, a missing extra or any other value
				// falls through to updateMobileNetworkConnectivity.
				if (ipAddressType != null && ipAddressType.equals("ip.addres.update")) {
					addNewIpAddressesToRoutingTable(mAddressArray);
				} else {
					updateMobileNetworkConnectivity(mAddressArray);
				}
			} catch (Exception e) {
				// Any Exception from either method is swallowed here, so doInBackground still
				// returns and onPostExecute still stops the service.
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			try {
				Logger.d(LOG_TAG, "---------onPostExecute--------------");
				// stopSelf with no start ID stops the service outright, so when several starts
				// launched several tasks, the first task to finish ends it.
				stopSelf();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static int lookupHost(String hostname) {
		InetAddress inetAddress;
		try {
			inetAddress = InetAddress.getByName(hostname);
		} catch (UnknownHostException e) {
			return -1;
		}
		byte[] addrBytes;
		int addr;
		addrBytes = inetAddress.getAddress();
		// The & 0xff masks stop sign extension of bytes above 127, so a byte of 192 contributes
		// 0xC0 and not 0xFFFFFFC0.
		addr = ((addrBytes[3] & 0xff) << 24) | ((addrBytes[2] & 0xff) << 16)
				| ((addrBytes[1] & 0xff) << 8) | (addrBytes[0] & 0xff);
		return addr;
	}

	/**
	 * Requests host routes for the given addresses on the connected mobile network: TYPE_MOBILE
	 * when GlobalSettingsAgent reports a CDMA phone, TYPE_MOBILE_HIPRI otherwise. Other network
	 * types and other states only write log lines.
	 */
	public void addNewIpAddressesToRoutingTable(String ipAddressArray[]) {
		Logger.d(LOG_TAG,
				"----- Entering addNewIpAddressesToRoutingTable --------- ");

		if (mContext != null) {
			ConnectivityManager connManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo[] netInfos = connManager.getAllNetworkInfo();
			Logger.d(LOG_TAG, "Going through all the networks available");
			for (int loop_index = 0; loop_index < netInfos.length; loop_index++) {
				// The CDMA check is made again for each network entry, and its answer picks which
				// switch handles that entry.
				if (GlobalSettingsAgent.getSingletonObject().isPhoneTypeCDMA()) {
					switch (netInfos[loop_index].getType()) {
					case ConnectivityManager.TYPE_MOBILE:
						if (netInfos[loop_index].getState() == NetworkInfo.State.CONNECTED) {
							Logger.d(LOG_TAG, "-----addNewIpAddressesToRoutingTable Connecting to MOBILE network --------- ");
								if (ipAddressArray != null) {
									Logger.d(
											LOG_TAG,
											"-----addNewIpAddressesToRoutingTable before getIPAddressArr Size "
													+ ipAddressArray.length);
									// The address list is replaced by whatever
									// APIAgent.getIPAddressArr returns before routing, and that
									// replaced array is what any later matching entry in netInfos
									// receives.
									ipAddressArray = APIAgent.getInstance()
											.getIPAddressArr(ipAddressArray);
									Logger.d(
											LOG_TAG,
											"-----addNewIpAddressesToRoutingTable After getIPAddressArr Size "
													+ ipAddressArray.length);
									// Each address is tried on its own: null entries are logged,
									// empty strings are skipped, and an exception for one address
									// is logged without stopping the loop.
									for (String ip : ipAddressArray) {
										boolean connectionSet = false;
										if (ip != null) {
											if (!ip.equals("")) {
												try {
													connectionSet = connManager
															.requestRouteToHost(
																	ConnectivityManager.TYPE_MOBILE,
																	lookupHost(ip));
													Logger.d(
															LOG_TAG,
															"---------- addNewIpAddressesToRoutingTable Requesting Route To Host ---------"
																	+ ip
																	+ "\t"
																	+ connectionSet);
												} catch (Exception e) {
													Logger.d(
															LOG_TAG,
															"--------- addNewIpAddressesToRoutingTable requestRouteToHost Exception --------"
																	+ ip
																	+ "\t"
																	+ connectionSet);
													Logger.d(LOG_TAG, e);

												}
											}
										} else {
											Logger.d(LOG_TAG,
													"----------- Ip is null ---------------------");
										}
									}
								}
						} else if (netInfos[loop_index].getState() == NetworkInfo.State.DISCONNECTED) {
							// A disconnected mobile network only produces these log lines; no
							// route request or reconnect is made.
							Logger.d(LOG_TAG, "-------addNewIpAddressesToRoutingTable Disconnecting to the Mobile hipri network ------------------");
							Logger.d(LOG_TAG, "-------addNewIpAddressesToRoutingTable Reconnecting to the Mobile hipri network ---------------------");
						}
						break;

					case ConnectivityManager.TYPE_WIFI:
						if (netInfos[loop_index].getState() == NetworkInfo.State.CONNECTED) {
							Logger.d(LOG_TAG,"------ Connected to the WIFI network ------");
						}
						break;

					default:
						if (netInfos[loop_index].getState() == NetworkInfo.State.CONNECTED) {
							Logger.d(LOG_TAG,"---- Connected to some other network other than the WIFI or Mobile ----");
						}
						break;

					}

				} else {
					switch (netInfos[loop_index].getType()) {
					case ConnectivityManager.TYPE_MOBILE:
						if (netInfos[loop_index].getState() == NetworkInfo.State.CONNECTED) {
							Logger.d(LOG_TAG,
									"------ addNewIpAddressesToRoutingTable Connected to Mobile Network ---------");
						}
						break;

					case ConnectivityManager.TYPE_WIFI:
						if (netInfos[loop_index].getState() == NetworkInfo.State.CONNECTED) {
							Logger.d(LOG_TAG,
									"------ Connected to the WIFI network ------");
						}
						break;

					// On non-CDMA phones routes go only over the high-priority mobile network
					// while it is connected; the plain TYPE_MOBILE case above only logs.
					case ConnectivityManager.TYPE_MOBILE_HIPRI:
						if (netInfos[loop_index].getState() == NetworkInfo.State.CONNECTED) {
							Logger.d(LOG_TAG,
									"-----addNewIpAddressesToRoutingTable Connecting to MOBILE_HIPRI network --------- ");
								if (ipAddressArray != null) {
									Logger.d(
											LOG_TAG,
											"-----addNewIpAddressesToRoutingTable before getIPAddressArr Size "
													+ ipAddressArray.length);
									ipAddressArray = APIAgent.getInstance()
											.getIPAddressArr(ipAddressArray);
									Logger.d(
											LOG_TAG,
											"-----addNewIpAddressesToRoutingTable After getIPAddressArr Size "
													+ ipAddressArray.length);
									for (String ip : ipAddressArray) {
										boolean connectionSet = false;
										if (ip != null) {
											if (!ip.equals("")) {
												try {
													connectionSet = connManager
															.requestRouteToHost(
																	ConnectivityManager.TYPE_MOBILE_HIPRI,
																	lookupHost(ip));
													Logger.d(
															LOG_TAG,
															"---------- addNewIpAddressesToRoutingTable Requesting Route To Host ---------"
																	+ ip
																	+ "\t"
																	+ connectionSet);
												} catch (Exception e) {
													Logger.d(
															LOG_TAG,
															"--------- addNewIpAddressesToRoutingTable requestRouteToHost Exception --------"
																	+ ip
																	+ "\t"
																	+ connectionSet);
													Logger.d(LOG_TAG, e);

												}
											}
										} else {
											Logger.d(LOG_TAG,
													"----------- Ip is null ---------------------");
										}
									}
								}
						} else if (netInfos[loop_index].getState() == NetworkInfo.State.DISCONNECTED) {
							Logger.d(LOG_TAG, "-------addNewIpAddressesToRoutingTable Disconnecting to the Mobile hipri network ------------------");
							Logger.d(LOG_TAG, "-------addNewIpAddressesToRoutingTable Reconnecting to the Mobile hipri network ---------------------");
						}
						break;

					default:
						if (netInfos[loop_index].getState() == NetworkInfo.State.CONNECTED) {
							Logger.d(LOG_TAG,"---- Connected to some other network other than the WIFI or Mobile ----");
						}
						break;

					}

				}
			}
		}
		Logger.d(LOG_TAG, "----- Exiting addNewIpAddressesToRoutingTable --------- ");
	}

	/**
	 * Runs the same routing steps as addNewIpAddressesToRoutingTable for any start type other than
	 * "ip.addres.update"; it differs only in log text, which here also prints mIsNetworkConnected
	 * and leaves the address out of the exception log.
	 */
	public void updateMobileNetworkConnectivity(String ipAddressArray[]) {
		if (mContext != null) {
			ConnectivityManager connManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo[] netInfos = connManager.getAllNetworkInfo();
			Logger.d(LOG_TAG,
					"---------- Going through all the networks available ---------");
			for (int loop_index = 0; loop_index < netInfos.length; loop_index++) {
				// As in the other method, the phone type decides whether TYPE_MOBILE or
				// TYPE_MOBILE_HIPRI carries the routes.
				if (GlobalSettingsAgent.getSingletonObject().isPhoneTypeCDMA()) {
					switch (netInfos[loop_index].getType()) {
					case ConnectivityManager.TYPE_MOBILE:
						if (netInfos[loop_index].getState() == NetworkInfo.State.CONNECTED) {
							Logger.d(LOG_TAG,"----- updateMobileNetworkConnectivity Connecting to MOBILE network --------- CONNECTIVITY_CHANGE_FLAG is "+ mIsNetworkConnected);
								if (ipAddressArray != null) {
									Logger.d(
											LOG_TAG,
											"-----updateMobileNetworkConnectivity before getIPAddressArr Size "
													+ ipAddressArray.length);
									ipAddressArray = APIAgent.getInstance()
											.getIPAddressArr(ipAddressArray);
									Logger.d(
											LOG_TAG,
											"-----updateMobileNetworkConnectivity After getIPAddressArr Size "
													+ ipAddressArray.length);
									// Empty strings are skipped without a log and null entries are
									// logged; an exception for one address is caught so the
									// remaining addresses are still tried.
									for (String ip : ipAddressArray) {
										if (ip != null) {
											if (!ip.equals("")) {
												boolean connectionSet = false;
												try {
													connectionSet = connManager
															.requestRouteToHost(
																	ConnectivityManager.TYPE_MOBILE,
																	lookupHost(ip));
													Logger.d(
															LOG_TAG,
															"---------- Requesting Route To Host ---------"
																	+ ip
																	+ "\t"
																	+ connectionSet);
												} catch (Exception e) {
													Logger.d(
															LOG_TAG,
															"--------- requestRouteToHost Exception --------");
													Logger.d(LOG_TAG, e);
												}
											}
										} else {
											Logger.d(LOG_TAG,
													"----------- Ip is null ---------------------");
										}
									}
								}
						} else if (netInfos[loop_index].getState() == NetworkInfo.State.DISCONNECTED) {
							// The disconnected state only writes log lines; nothing is reconnected
							// here.
							Logger.d(LOG_TAG, "---------- updateMobileNetworkConnectivity ---------TYPE_MOBILE_HIPRI DISCONNECTED " + mIsNetworkConnected);
								Logger.d(LOG_TAG,"------- Disconnecting to the Mobile hipri network ------------------");
								Logger.d(LOG_TAG, "------- Reconnecting to the Mobile hipri network ---------------------");

						}
						break;

					case ConnectivityManager.TYPE_WIFI:
						if (netInfos[loop_index].getState() == NetworkInfo.State.CONNECTED) {
							Logger.d(LOG_TAG,"------ Connected to the WIFI network ------");
						}
						break;

					default:
						if (netInfos[loop_index].getState() == NetworkInfo.State.CONNECTED) {
							Logger.d(LOG_TAG,"---- Connected to some other network other than the WIFI or Mobile ----");
						}
						break;

					}

				} else {
					switch (netInfos[loop_index].getType()) {
					case ConnectivityManager.TYPE_MOBILE:
						if (netInfos[loop_index].getState() == NetworkInfo.State.CONNECTED) {
							Logger.d(LOG_TAG,"------ Connected to Mobile Network ---------");
						}
						break;

					case ConnectivityManager.TYPE_WIFI:
						if (netInfos[loop_index].getState() == NetworkInfo.State.CONNECTED) {
							Logger.d(LOG_TAG,"------ Connected to the WIFI network ------");
						}
						break;

					// Non-CDMA path: routes are requested over TYPE_MOBILE_HIPRI only while that
					// network is connected.
					case ConnectivityManager.TYPE_MOBILE_HIPRI:
						if (netInfos[loop_index].getState() == NetworkInfo.State.CONNECTED) {
							Logger.d(LOG_TAG,"---------- updateMobileNetworkConnectivity ---------TYPE_MOBILE_HIPRI CONNECTED " + mIsNetworkConnected);
								Logger.d(LOG_TAG,"----- updateMobileNetworkConnectivity Connecting to MOBILE_HIPRI network --------- CONNECTIVITY_CHANGE_FLAG is "+ mIsNetworkConnected);
								if (ipAddressArray != null) {
									Logger.d(
											LOG_TAG,
											"-----updateMobileNetworkConnectivity before getIPAddressArr Size "
													+ ipAddressArray.length);
									ipAddressArray = APIAgent.getInstance()
											.getIPAddressArr(ipAddressArray);
									Logger.d(
											LOG_TAG,
											"-----updateMobileNetworkConnectivity After getIPAddressArr Size "
													+ ipAddressArray.length);
									for (String ip : ipAddressArray) {
										if (ip != null) {
											if (!ip.equals("")) {
												boolean connectionSet = false;
												try {
													connectionSet = connManager
															.requestRouteToHost(
																	ConnectivityManager.TYPE_MOBILE_HIPRI,
																	lookupHost(ip));
													Logger.d(
															LOG_TAG,
															"---------- Requesting Route To Host ---------"
																	+ ip
																	+ "\t"
																	+ connectionSet);
												} catch (Exception e) {
													Logger.d(
															LOG_TAG,
															"--------- requestRouteToHost Exception --------");
													Logger.d(LOG_TAG, e);
												}
											}
										} else {
											Logger.d(LOG_TAG,
													"----------- Ip is null ---------------------");
										}
									}
								}
						} else if (netInfos[loop_index].getState() == NetworkInfo.State.DISCONNECTED) {
							Logger.d(LOG_TAG, "---------- updateMobileNetworkConnectivity ---------TYPE_MOBILE_HIPRI DISCONNECTED " + mIsNetworkConnected);
								Logger.d(LOG_TAG,"------- Disconnecting to the Mobile hipri network ------------------");
								Logger.d(LOG_TAG, "------- Reconnecting to the Mobile hipri network ---------------------");

						}
						break;

					default:
						if (netInfos[loop_index].getState() == NetworkInfo.State.CONNECTED) {
							Logger.d(LOG_TAG,"---- Connected to some other network other than the WIFI or Mobile ----");
						}
						break;

					}

				}
			}
		}
	}

}
