/*
 * Forwards each broadcast it receives to AlertController's tone-repeat handling, and logs any
 * failure together with its exception instead of letting it escape onReceive.
 */
package com.evtara.ptt.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.DebugLog;
import obfuscated.AlertController;

public class ToneAlertRepeateReceiver extends BroadcastReceiver
{
    private static final String LOG_TAG = ToneAlertRepeateReceiver.class.getName();

    private AlarmManager alarmManager=null;
    private PendingIntent pendingIntent =null;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            DebugLog.log(LOG_TAG, "-------onReceive()-------");
            // The intent's action and extras are not read, so any broadcast routed here triggers
            // the same call.
            AlertController.getInstance().handleToneRepeat();

        }
        catch(Exception e)
        {
            DebugLog.logError(LOG_TAG, "Error!", e);
        }
    }
}
