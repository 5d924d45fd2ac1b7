/*
 * Handles each firing of a repeating alert alarm and holds a partial wake lock for the length of
 * the call. repeatCounter is static, so it is shared across broadcasts. Repeating stops when the
 * edge link is down or the state is not 2, after one firing in mode 0, or after 30 firings in mode
 * 1. Otherwise, on KitKat and later, each firing schedules the next one 20 seconds ahead through
 * reScheduleAlarm.
 */
package com.evtara.ptt.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import obfuscated.AppSettings;
import obfuscated.DebugLog;
import obfuscated.AppForegroundState;
import obfuscated.AppStateManager;
import obfuscated.Capabilities;
import obfuscated.BluetoothHeadsetManager;

/**
 * Receives the repeating alert timer events.
 * 
 */
public class AlertRepeateReceiver extends BroadcastReceiver{

	/**
	 * To maintain the count of number of Times TONE is being played
	 * 
	 * */
	public static int repeatCounter = 0;
	/**
	 * Both fields are overwritten on every onReceive and used only within that call.
	 */
	private AlarmManager alarmManager = null;
	private PendingIntent pendingIntent = null;
	@Override
	public void onReceive(Context context, Intent intent) {
		try{

			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// keep the CPU awake while the alert is handled
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.evtara.ptt.receivers.AlertRepeateReceiver");
			if(wakeLock != null){
				wakeLock.acquire();
			}
			/**
			 * The repeat mode: 0 plays the tone once, 1 repeats it.
			 * 
			 * */
			int iRepeatMode = AppSettings.getInstance().getAlertRepeatMode();
			alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// Request code 0 with an intent equal to the received one yields a PendingIntent
			// matching an alarm set the same way, such as reScheduleAlarm's, so cancel stops it;
			// extras are not part of that match.
			pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

			boolean bEdgeStatus = BluetoothHeadsetManager.getInstance().isEdgeConnected();
			/*
			 * Cancel the repeat when the edge is down or the state is not 2.
			 * */
			if(!(bEdgeStatus && AppStateManager.getInstance().getState() == 2)){
				
				// On this path the wake lock is released first, the tone plays once without the
				// gating below, and repeatCounter grows without a reset, so a later run starts
				// from the leftover count.
				alarmManager.cancel(pendingIntent);
				if(wakeLock != null){
					wakeLock.release();
				}
				repeatCounter++;
				BluetoothHeadsetManager.getInstance()
				.playTone(
						1L);
				DebugLog.log("com.evtara.ptt.receivers.AlertRepeateReceiver", "-------------Cancel repeat alert: n/w down or Device is in airplane mode or not logged in ;Count :"+repeatCounter+"------------",new Object[0]);
				return;
			}

			// Counted whether or not the tone is played below.
			repeatCounter++;

			/*
			 * Play the tone only if nothing else blocks it.
			 * */
			if ((Capabilities.requiresForegroundForTone() && AppForegroundState
					.getInstance().isForeground()
					&& !BluetoothHeadsetManager
					.getInstance()
					.isMuted() && !AppForegroundState
					.getInstance().isCallActive())
					|| (!Capabilities.requiresForegroundForTone() && !BluetoothHeadsetManager.getInstance()
							.isMuted() && !AppForegroundState.getInstance().isCallActive())){

				// The condition reduces to: not muted, no active call, and, only when
				// requiresForegroundForTone is true, the app in the foreground.
				BluetoothHeadsetManager.getInstance()
				.playTone(
						1L);
				DebugLog.log("com.evtara.ptt.receivers.AlertRepeateReceiver", "-------------Tone played >> mRepeatCounter:"+repeatCounter+" ------------",new Object[0]);
			} else {
				DebugLog.log("com.evtara.ptt.receivers.AlertRepeateReceiver", "----------OnReceive: tone not played >> mRepeatCounter:"+repeatCounter+"----------",new Object[0]);
			}

			// Mode 0 stops after the first firing; in mode 1 the 30th firing stops it, which is 29
			// gaps of 20 s, about 580 s from first to last tone.
			if(iRepeatMode == 0) {
				alarmManager.cancel(pendingIntent);
				DebugLog.log("com.evtara.ptt.receivers.AlertRepeateReceiver", "-------------MODE_ONCE: Cancel repeat alert ------------",new Object[0]);
				repeatCounter = 0;
				if(wakeLock != null){
					wakeLock.release();
				}
				return;
			}else  if(iRepeatMode == 1 && repeatCounter >= 30){
				alarmManager.cancel(pendingIntent);
				DebugLog.log("com.evtara.ptt.receivers.AlertRepeateReceiver", "-------------MODE_REPEAT: Cancel repeat alert  mRepeatCounter:"+repeatCounter+"------------",new Object[0]);
				repeatCounter = 0;
				if(wakeLock != null){
					wakeLock.release();
				}
				return;
			}
			// Below KitKat nothing is rescheduled here.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				DebugLog.log("com.evtara.ptt.receivers.AlertRepeateReceiver", "-------------KITKAT or higher: reSheduleAlarm()  ------------",new Object[0]);
				reScheduleAlarm(context);
			}
			if(wakeLock != null){
				wakeLock.release();
			}
		}catch(Exception e){
			DebugLog.logError("com.evtara.ptt.receivers.AlertRepeateReceiver", "Error!", e);
		}

	}
	
	/*
	 * This is to reschedule the alarm if SDK is equal to or above 19
	 * */
	private void reScheduleAlarm(Context context) {
		try{
			DebugLog.log("com.evtara.ptt.receivers.AlertRepeateReceiver", "-------------reSheduleAlarm() KITKAT or higher start  ------------",new Object[0]);
			
			// An explicit intent with no action or extras, which the next onReceive rebuilds its
			// PendingIntent from.
			Intent ttsIntent = new Intent(context, AlertRepeateReceiver.class);
			AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			
			PendingIntent ttsPendingIntent = PendingIntent.getBroadcast(context, 0, ttsIntent, 0);
			
			// setExactAndAllowWhileIdle lets the alarm fire in Doze on API 23 and later;
			// ELAPSED_REALTIME_WAKEUP counts time since boot including sleep and wakes the device
			// after 20000 ms.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
				DebugLog.log("com.evtara.ptt.receivers.AlertRepeateReceiver", "-------------reSheduleAlarm() calling with setExactAndAllowWhileIdle  ------------",new Object[0]);
				alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime()+20000,ttsPendingIntent);
			}else{
				alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime()+20000,ttsPendingIntent);
			}
		}
		catch(Exception ex){
			DebugLog.logError("com.evtara.ptt.receivers.AlertRepeateReceiver", "reSheduleAlarm() Error!", ex);
		}
	}
}
