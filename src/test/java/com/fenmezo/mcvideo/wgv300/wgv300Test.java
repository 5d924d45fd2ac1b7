package com.fenmezo.mcvideo.wgv300;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Size;

import com.fenmezo.mcvideo.ExternalCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import obfuscated.ActivityTracker;
import obfuscated.AppInitManager;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class wgv300Test {

    /** The camera's AAC arrives as ADTS frames: the listener gets the codec config once, then raw frames. */
    @Test
    public void adtsAudioReachesTheListenerAsConfigOnceThenRawFrames() {
        Application app = RuntimeEnvironment.getApplication();
        AppInitManager.appContext = app;
        ActivityTracker.getInstance().setContext(app);
        final List<String> heard = new ArrayList<>();
        final List<byte[]> data = new ArrayList<>();
        wgv300 camera = new wgv300();
        try {
            camera.start(new ExternalCamera.Listener() {
                public void onConnectionStateChanged(ExternalCamera.ConnectionState state) { }
                public void onNetworkStateChanged(ExternalCamera.ConnectionState state) { }
                public void onServiceStateChanged(ExternalCamera.ConnectionState state) { }
                public void onStreamStateChanged(ExternalCamera.ConnectionState state) { }
                public void onVideoMetadataReceived(Size size, String frameRate) { }
                public void onVideoFrameReceived(byte[] packet, boolean codecConfig) { }
                public void onSpsPpsReceived(ByteBuffer sps, ByteBuffer pps) { }
                public void onAudioMetadataReceived(String codec, int a, int b) {
                    heard.add("meta " + codec + " " + a + " " + b);
                }
                public void onAudioCsdReceived(byte[] csd) {
                    heard.add("csd");
                    data.add(csd);
                }
                public void onAudioFrameReceived(byte[] packet) {
                    heard.add("frame");
                    data.add(packet);
                }
            });
            // AAC LC, 48000 Hz, 2 channels, no CRC, two payload bytes.
            byte[] adts = {(byte) 0xFF, (byte) 0xF1, 0x4C, (byte) 0x80, 0x01, 0x3F, (byte) 0xFC, 0x21, 0x22};
            byte[] withCrc = {(byte) 0xFF, (byte) 0xF0, 0x4C, (byte) 0x80, 0x01, 0x3F, (byte) 0xFC, 0x21, 0x22};

            camera.nativeCallback.onAudioFrameReceived(adts);
            camera.nativeCallback.onAudioFrameReceived(withCrc);
            camera.nativeCallback.onAudioFrameReceived(adts);

            // wgv300 passes channels before the sample rate.
            assertEquals(List.of("meta AAC 2 48000", "csd", "frame", "frame"), heard);
            assertArrayEquals(new byte[] {0x11, (byte) 0x90}, data.get(0));
            assertArrayEquals(new byte[] {0x21, 0x22}, data.get(1));
        } finally {
            camera.release();
        }
    }
    /** With Wi-Fi off and the phone's camera as default, the call goes to the phone's camera without asking. */
    @Test
    public void wifiOffFallsBackToThePhoneCameraUnlessWifiIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        AppInitManager.appContext = app;
        ActivityTracker.getInstance().setContext(app);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        final List<Boolean> results = new ArrayList<>();
        Consumer<Boolean> callback = new Consumer<Boolean>() {
            public void accept(Boolean external) {
                results.add(external);
            }
        };
        wgv300 camera = new wgv300();
        try {
            camera.setDefaultCamera(ExternalCamera.DefaultCamera.INTERNAL);
            wifi.setWifiEnabled(false);
            camera.initiateVideoCallUsingExternalCamera(callback);
            wifi.setWifiEnabled(true);
            camera.initiateVideoCallUsingExternalCamera(callback);

            assertEquals(List.of(false, true), results);
            assertEquals(ExternalCamera.DefaultCamera.EXTERNAL, camera.getDefaultCamera());
        } finally {
            camera.release();
        }
    }
}
