/*
 * Forwards Instance ID token refreshes to RegistrationIntentService by starting it with the value
 * that makes it fetch and deliver a new token.
 */
package com.evtara.ptt.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

import obfuscated.DebugLog;

public class FenmezoInstanceIDListenerService extends InstanceIDListenerService {
  @Override
  public void onTokenRefresh() {
    // Let RegistrationIntentService fetch and hand on the refreshed token.
	  DebugLog.log("FenmezoInstanceIDListenerService", "onTokenRefresh Entry", new Object[0]);
	  
    Intent i = new Intent(this, RegistrationIntentService.class);
    // Values other than "refresh" or "delete" make RegistrationIntentService do nothing.
    i.putExtra("value", "refresh");
    startService(i);
    DebugLog.log("FenmezoInstanceIDListenerService", "onTokenRefresh End", new Object[0]);
  }
}
