/*
 * Repeats an alert tone by chaining one-shot alarms. Each broadcast may play a tone and then
 * either cancels the chain or schedules the next broadcast through reScheduleAlarm. A broadcast
 * whose PID is not this process's is ignored. The repeat mode picks the stop rule: 0 stops after
 * one round, 1 after 30, and other values keep going while the network and call status allow.
 */
package com.fenmezo.ui.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import obfuscated.CallStatus;
import obfuscated.CallStateManager;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.DroidApiManager;
import obfuscated.GlobalSettingsAgent;
import obfuscated.LogHelper;

public class AlertRepeateReceiver extends BroadcastReceiver {

	public AlarmManager alarmManager = null;
	public PendingIntent pendingIntent = null;


	/**
	 * Static, so the count carries across broadcasts; it is reset only when mode 0 or mode 1 ends
	 * the chain.
	 */
	public static int repeatCounter = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			int intentPid = intent.getIntExtra("PID",0);
			int currentPid = android.os.Process.myPid();
			// reScheduleAlarm stamps the current PID, so an alarm from an earlier process, or one
			// with no PID (read as 0), stops here.
			if(intentPid != currentPid) {
				LogHelper.logMessage(this.getClass().getName(), "Looks to be alarm set in the previous session, ignore: intentPid: " + intentPid + " Current PID: " + currentPid);
				return;
			}

			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// Keeps the CPU running while the tone plays and the next alarm is set; each branch
			// below releases it.
			PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "kodiakptt:" + this.getClass().getName());
			if ( wakeLock != null ) {
				wakeLock.acquire();
			}

			int repeatMode = GlobalSettingsAgent.getInstance().getRepeatMode();
			alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			if( intent.getPackage() == null && intent.getComponent() == null) {
				intent.setPackage( context.getPackageName() );
			} else {
				LogHelper.logMessage(this.getClass().getName(), "Either packageName or component is not null");
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				// Request code 0 with an intent equal to the scheduled one makes getBroadcast
				// return the existing PendingIntent, which lets alarmManager.cancel stop the
				// pending alarm.
				pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE);
			} else{
				pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
			}

			if (DroidApiManager.getInstance().isNetworkUp() && CallStatus.getInstance().getState() == 2) {
				repeatCounter++;
				//play tone only if no GSM call, video call or non-ambient active call is in progress and nothing is ringing.
				if (DeviceSpecificConfiguration.isTablet() && CallStateManager.getInstance().isTransmitEnabled() &&
						!CallStateManager.getInstance().isDeviceOnGsmCall() && (!CallStateManager.getInstance().isActiveCall() ||
						(CallStateManager.getInstance().isActiveCall() && CallStateManager.getInstance().isAmbientCallActive2())) &&
						!CallStateManager.getInstance().isVideoCallActive() && !GlobalSettingsAgent.isRinging()) {
					DroidApiManager.getInstance().playIncomingTone(1L);
					LogHelper.logMessage(this.getClass().getName(), "-------------Tone played >> mRepeatCounter:" + repeatCounter + " ------------");
				} else if (!DeviceSpecificConfiguration.isTablet() && !CallStateManager.getInstance().isDeviceOnGsmCall() && (!CallStateManager.getInstance().isActiveCall() ||
						(CallStateManager.getInstance().isActiveCall() && CallStateManager.getInstance().isAmbientCallActive2())) && !CallStateManager.getInstance().isVideoCallActive() && !GlobalSettingsAgent.isRinging()) {
					DroidApiManager.getInstance().playIncomingTone(1L);
					LogHelper.logMessage(this.getClass().getName(), "-------------Tone played >> mRepeatCounter:" + repeatCounter + " ------------");
				} else {
					LogHelper.logMessage(this.getClass().getName(), "----------OnReceive: tone not played >> mRepeatCounter:" + repeatCounter + "----------");
				}

				if(repeatMode == 0) {
					alarmManager.cancel(pendingIntent);
					LogHelper.logMessage(this.getClass().getName(), "-------------MODE_ONCE: Cancel repeat alert ------------");
					repeatCounter = 0;
					if(wakeLock != null) {
						wakeLock.release();
					}
				} else if (repeatMode == 1) {
					// repeat mode stops after 30 alerts
					if (repeatCounter >= 30) {
						alarmManager.cancel(pendingIntent);
						LogHelper.logMessage(this.getClass().getName(), "-------------MODE_REPEAT: Cancel repeat alert  mRepeatCounter:" + repeatCounter + "------------");
						repeatCounter = 0;
						if (wakeLock != null) {
							wakeLock.release();
						}
					}
					else
					{
						LogHelper.logMessage(this.getClass().getName(), "-------------KITKAT or higher: reSheduleAlarm()  ------------");
						reScheduleAlarm(context);
						if(wakeLock != null) {
							wakeLock.release();
						}
					}
				} else {
					LogHelper.logMessage(this.getClass().getName(), "-------------KITKAT or higher: reSheduleAlarm()  ------------");
					reScheduleAlarm(context);
					if(wakeLock != null) {
						wakeLock.release();
					}
				}
			} else {
				// Network down or call status not 2: the chain is cancelled, yet one tone still
				// plays and the counter grows without reset.
				alarmManager.cancel(pendingIntent);
				if(wakeLock != null) {
					wakeLock.release();
				}
				repeatCounter++;
				DroidApiManager.getInstance().playIncomingTone(1L);
				LogHelper.logMessage(this.getClass().getName(), "-------------Cancel repeat alert: n/w down or Device is in airplane mode or not logged in ;Count :" + repeatCounter + "------------");
			}
		} catch (Exception e) {
			LogHelper.logError(this.getClass().getName(), "Error!", e);
		}
	}

	public final void reScheduleAlarm(Context context) {
		try {
			LogHelper.logMessage(this.getClass().getName(), "-------------reSheduleAlarm() KITKAT or higher start  ------------");
			PendingIntent pendingIntent;
			Intent intentAlarm = new Intent(context, AlertRepeateReceiver.class);
			intentAlarm.putExtra("PID", android.os.Process.myPid());
			// create the object
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				pendingIntent = PendingIntent.getBroadcast(context, 0, intentAlarm, PendingIntent.FLAG_MUTABLE);
			} else {
				pendingIntent = PendingIntent.getBroadcast(context, 0, intentAlarm, 0);
			}
			// set the alarm 20 seconds from now
			LogHelper.logMessage(this.getClass().getName(), "-------------reSheduleAlarm() calling with setExactAndAllowWhileIdle  ------------");
			int ALARM_TOGGLE_TYPE = AlarmManager.ELAPSED_REALTIME_WAKEUP;
			// elapsedRealtime counts through deep sleep: at 100000 ms the alarm fires at 120000
			// ms, once, even in Doze.
			long ALARM_TIMEOUT = SystemClock.elapsedRealtime()+20000L;
			alarmManager.setExactAndAllowWhileIdle(ALARM_TOGGLE_TYPE,
					ALARM_TIMEOUT, pendingIntent);

		} catch (Exception e) {
			LogHelper.logError(this.getClass().getName(), "reSheduleAlarm() Error!", e);
		}
	}
}
