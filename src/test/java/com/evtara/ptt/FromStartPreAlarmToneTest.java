package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.fenmezo.persondownloneworker.DownloadWorker;

import org.apache.cordova.CordovaWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.nio.ByteBuffer;

/**
 * The lone-worker pre-alarm from the program's start: the page asks the alert plugin of the running
 * StartupActivity to start the pre-alarm dialog's tone, and the pre-alarm worker hands the tone
 * asset pre_alarm_tone.wav to its player.
 */
@RunWith(RobolectricTestRunner.class)
public class FromStartPreAlarmToneTest {
    /** The first 44 bytes (the WAV header) at the descriptor's offset, as text. */
    private static String header(FileDescriptor fd, long offset) {
        try {
            ByteBuffer head = ByteBuffer.allocate(44);
            new FileInputStream(fd).getChannel().read(head, offset);
            return new String(head.array(), 0, head.position(), "ISO-8859-1");
        } catch (Exception e) {
            return "unreadable " + e;
        }
    }

    @Test
    public void pageStartsThePreAlarmToneFromItsAsset() throws Exception {
        // A player's data source is named by the bytes its descriptor points at.
        DataSource.setFileDescriptorTransform((fd, offset) -> header(fd, offset));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
        StartupActivity activity = FromStart.login();

        CordovaWebView appView = ReflectionHelpers.getField(activity, "appView");
        appView.getPluginManager().exec("PoCAlertPlugin", "startPreAlarmDialog", "cb-prealarm",
                "[{\"detectionEvent\":71}]");
        DownloadWorker worker = DownloadWorker.PreAlarmWorkerHolder.getInstance();
        FromStart.idleUntil(() -> worker.sireanPlayer != null
                && shadowOf(worker.sireanPlayer).getDataSource() != null, 10);

        MediaPlayer player = worker.sireanPlayer;
        assertNotNull(player);
        AssetFileDescriptor asset = activity.getAssets().openFd("pre_alarm_tone.wav");
        assertEquals(DataSource.toDataSource(header(asset.getFileDescriptor(), asset.getStartOffset())),
                shadowOf(player).getDataSource());
        assertEquals("RIFF", header(asset.getFileDescriptor(), asset.getStartOffset()).substring(0, 4));

        // The page cancels the dialog, starts the tone again and cancels it at once: no siren
        // plays after the cancel.
        appView.getPluginManager().exec("PoCAlertPlugin", "cancelOnPreAlarmDialog", "cb-cancel1",
                "[{\"isResetAlarm\":false,\"detectionEvent\":71}]");
        assertFalse(worker.isActive());
        appView.getPluginManager().exec("PoCAlertPlugin", "startPreAlarmDialog", "cb-prealarm2",
                "[{\"detectionEvent\":71}]");
        appView.getPluginManager().exec("PoCAlertPlugin", "cancelOnPreAlarmDialog", "cb-cancel2",
                "[{\"isResetAlarm\":false,\"detectionEvent\":71}]");
        FromStart.idleUntil(worker::isActive, 3);
        assertFalse(worker.isActive());
    }
}
