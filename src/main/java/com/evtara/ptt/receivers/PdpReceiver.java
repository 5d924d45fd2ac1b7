/*
 * Watches broadcast traffic counters to spot a stalled mobile data link. Each broadcast compares
 * the device's packet totals with those saved on the previous broadcast. It adds up packets sent
 * while nothing came back, and when that sum reaches a threshold read from secure settings it
 * reacts. For one customer it fetches a tutorial URL on a background task, and in every case it
 * asks MobileNetworkHandler to add IP addresses to the routing table. The counters live in
 * instance fields, so they carry over only while the same receiver instance keeps getting
 * broadcasts.
 */
package com.evtara.ptt.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.TrafficStats;
import android.os.AsyncTask;
import android.provider.Settings;

import com.evtara.ptt.R;
import com.evtara.ptt.util.GetCustomValues;
import com.evtara.ptt.util.Logger;
import com.test.network.MobileNetworkHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class PdpReceiver extends BroadcastReceiver {
	
	private final static String PDP_WATCHDOG_TRIGGER_PACKET_COUNT = "pdp_watchdog_trigger_packet_count";
	private final static int NUMBER_SENT_PACKETS_OF_HANG = 10;
	
	/**
	 * Past counts and TxKeeper start at zero. TxKeeper is the running count of packets sent since
	 * data was last received.
	 */
	long packetsRxCurr = TrafficStats.getMobileRxPackets(), packetsTxCurr = TrafficStats.getMobileTxPackets(), packetsTxPast, packetsRxPast, diffTx, diffRx, TxKeeper;
	String status = "", currentDateandTime;
	SimpleDateFormat sdf;
	int action;
	private String TAG = "com.evtara.ptt.receivers.PdpReceiver";
	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		// These are total device counters, read fresh on each broadcast and compared against the
		// values saved at the end of the previous call.
		packetsRxCurr = TrafficStats.getTotalRxPackets();
		packetsTxCurr = TrafficStats.getTotalTxPackets();
		
		Logger.d(TAG, "------------com.android.internal.telephony.gprs-data-stall Received------------");
				
			Logger.d(TAG, "------------packetsRxCurr is -------"+ packetsRxCurr);
			Logger.d(TAG, "------------packetsTxCurr is -------"+ packetsTxCurr);
			Logger.d(TAG, "------------packetsTxPast is -------"+ packetsTxPast);
			Logger.d(TAG, "------------packetsRxPast is -------"+ packetsRxPast);
			// On the first broadcast the past fields are still zero, so each difference equals the
			// full counter value.
			diffTx = packetsTxCurr - packetsTxPast;
			diffRx = packetsRxCurr - packetsRxPast;
			Logger.d(TAG, "------------diffRx is -------"+ (diffRx));
			Logger.d(TAG, "------------diffTx is -------"+ (diffTx));
			
			// Accumulate sent packets while nothing is received; reset once data comes in
			if(diffRx==0){
				TxKeeper += diffTx;
			}
			else
				TxKeeper=0;
			
			// Missing setting falls back to NUMBER_SENT_PACKETS_OF_HANG, i.e. 10.
			int hangWatchdogTrigger = Settings.Secure.getInt(
										context.getContentResolver(), 
										PDP_WATCHDOG_TRIGGER_PACKET_COUNT, 
										NUMBER_SENT_PACKETS_OF_HANG
								);
			
			Logger.d(TAG, "------------hangWatchdogTrigger is -------"+ hangWatchdogTrigger + "-----TxKeeper is---" + TxKeeper);
			
			// Doubling TxKeeper halves the effective threshold: with the default 10, five sent
			// packets with no receive in between trigger the reset path. Each later broadcast with
			// still no receive adds more to TxKeeper, so the reaction can repeat.
			if (TxKeeper*2 >= hangWatchdogTrigger)
			{
				try
				{
					Logger.d(TAG, "------------PDP RESET Detected---------------");
					// A null customer name would throw at equals(); the catch below would then
					// skip the routing update as well.
					String customerName = GetCustomValues.getInstance().getStrDefaultValue(5, context);
					Resources res = context.getResources();
					String urlToHit = null;				
					// Only this exact customer name produces a URL; for any other name no request
					// is made, but the routing update still runs.
					if (customerName.equals("BELL")) {
						urlToHit = res.getString(R.string.pdp_tutorial_url);
					}
					
					if (urlToHit!= null)
					{
						Logger.d(TAG, "------------Hitting Bell Tutorial Link---------------"+ urlToHit);
						// The request runs off the main thread and its result is not used here.
						new PacketRequestTask().execute(urlToHit);
					}
					
					Logger.d(TAG, "-----------Calling Route IP's on PDP Reset-----------");
					MobileNetworkHandler netHndlr = MobileNetworkHandler.getInstance();
					netHndlr.addNewIpAddressesToRoutingTable(); 
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}	
				
			// Read from system settings with default 15 and, in this class, only stored and
			// logged.
			action = Settings.System.getInt(context.getContentResolver(), "radio.data.stall.recovery.action", 15);
			
			Logger.d(TAG, "------------Action is -------"+ action);

		// Saving the current totals last makes them the baseline for the next broadcast's
		// differences.
		packetsTxPast = packetsTxCurr;
		packetsRxPast = packetsRxCurr;
	}
	
	/**
	 * Fetches a single URL, uri[0], with a GET and returns the body as a string, or null on any
	 * failure.
	 */
	class PacketRequestTask extends AsyncTask <String, String, String> {
        @Override
        protected String doInBackground(String... uri) {
            HttpClient httpclient = new DefaultHttpClient();
            HttpResponse response;
            String responseString = null;
            try {
                response = httpclient.execute(new HttpGet(uri[0]));
                StatusLine statusLine = response.getStatusLine();
                if(statusLine.getStatusCode() == 200){
                	Logger.d(TAG, "------------HTTP Bell Tutorial 200 OK -------");	            	
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    response.getEntity().writeTo(out);
                    out.close();
                    responseString = out.toString();
                }
                else
                {
                    //Closes the connection.
                    response.getEntity().getContent().close();
                    Logger.d(TAG, "------------HTTP Falied -------"+statusLine.getReasonPhrase().toString());
                    // Thrown into this method's own IOException handler, so non-200 responses end
                    // as a null result rather than propagating.
                    throw new IOException(statusLine.getReasonPhrase());
                }
            } catch (ClientProtocolException e) {
            	Logger.d(TAG, "------------HTTP ClientProtocolException Falied -------");
                e.printStackTrace();
            } catch (IOException e) {
            	Logger.d(TAG, "------------HTTP IOException Falied -------");
                e.printStackTrace();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            // The result is discarded.
            super.onPostExecute(result);
        }
    }
}
