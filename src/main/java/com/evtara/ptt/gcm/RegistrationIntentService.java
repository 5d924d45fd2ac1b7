/*
 * Fetches or deletes the Instance ID token on IntentService's worker thread, chosen by the
 * intent's "value" extra. On "refresh", the token for the stored account name goes to the
 * CbLiteInterface, or to the page as JavaScript in web view mode, and registration is marked done.
 * On "delete", the instance ID is removed. A failure restarts this same service with "refresh"
 * while online, limited by the shared AppSettings.gcmRetryCount.
 */
package com.evtara.ptt.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.evtara.ptt.PocApplication;

import obfuscated.AppSettings;
import obfuscated.DebugLog;
import obfuscated.AppForegroundState;
import com.google.android.gms.iid.InstanceID;
import obfuscated.WebViewBridge;
import obfuscated.ServiceLocator;
import obfuscated.InterfaceId;
import obfuscated.CbLiteInterface;
import obfuscated.AlertController;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegistrationIntentService extends IntentService {
  public RegistrationIntentService() {
        super("RegistrationIntentService");
    }
  
  private final String TAG = "RegistrationIntentService";
  @Override
  protected void onHandleIntent(Intent intent) {

	  try {
		  String value ;

		  DebugLog.log(TAG, " onHandleIntent GCM enter", new Object[0]);
			  
		  if (intent == null) {
			  DebugLog.log(TAG, "onHandleIntent GCM intent null", new Object[0]);
			  return;
		  } 

		value = intent.getStringExtra("value");

		if (value != null && value.equals("refresh")) {
			// fetch the GCM token for the account name
			String name = AppSettings.getInstance().getAccountName();
			final String MY_REG_ID = "GCM";

			// getToken blocks on the network, which the worker thread allows, and throws on
			// failure; that failure goes to the retry path below.
			String regId = InstanceID.getInstance(PocApplication.appContext).getToken(name, MY_REG_ID, null);


			DebugLog.log(TAG, "Entering GCM Registration Token present:" + (regId != null), new Object[0]);

			// A null token returns without a retry and leaves the registered flag unchanged.
			if (regId == null ) {

				DebugLog.log(TAG, "GCM Registration failed Token null", new Object[0]);
				return;
			}

			DebugLog.log(TAG, "GCM Registration sending to UI", new Object[0]);

			if(!AppSettings.getInstance().isWebViewMode()) {

				CbLiteInterface cblInterface = (CbLiteInterface)
						ServiceLocator.getInstance().getInterface(InterfaceId.ENUM_CBLITE_INTERFACE);

				cblInterface.setGcmToken(regId);
			}
			else {
				JSONObject jsonObject;

				// The page receives a one-element array, e.g.
				// [{"deviceToken":token,"imei":imei,"deviceType":"android"}].
				JSONArray jArray = new  JSONArray();

				jsonObject = new JSONObject();
				jsonObject.put("deviceToken", regId );
				jsonObject.put("imei", AlertController.getInstance().getImei());
				jsonObject.put("deviceType", "android");
				jArray.put(jsonObject);

				String js = "javascript:AppSettingsCB.setGCMInfo(" + jArray + ")";

				WebViewBridge.getInstance().executeJavascript(js);
			}

			AppSettings.getInstance().setGcmRegistered(true);
			// Resetting the count gives later failures the full set of retries again.
			AppSettings.gcmRetryCount= 0;
			DebugLog.log(TAG, "Exiting GCM registration", new Object[0]);

		} else if (value != null && value.equals("delete")) {
			DebugLog.log(TAG, "Entering GCM registration delete", new Object[0]);
			// A failure here also reaches the catch below, which retries with "refresh", not
			// "delete".
			InstanceID.getInstance(PocApplication.appContext).deleteInstanceID();
			DebugLog.log(TAG, "Exiting GCM registration delete", new Object[0]);
		}

	} catch (Exception e) {

		DebugLog.log(TAG, "GCM registration Exception" + e.getMessage(), new Object[0]);

		// Counts 0 to 3 rise to 1 to 4 and retry, so at most four further attempts follow the
		// first failure; at 4 the method returns with the registered flag unchanged.
		if (AppSettings.gcmRetryCount < 4) {
			AppSettings.gcmRetryCount++;
		} else {
			return ;
		}

		// When offline, no retry starts, but the count has still been raised and the flag is
		// cleared.
		if ( AppForegroundState.getInstance().isOnline() ) {

			Intent i = new Intent(PocApplication.appContext, RegistrationIntentService.class);
			i.putExtra("value", "refresh");
			PocApplication.appContext.startService(i);
		}

		AppSettings.getInstance().setGcmRegistered(false);
	}
}
  }
