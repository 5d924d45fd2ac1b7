package com.evtara.ptt;

import static com.evtara.ptt.FromStartStoredValuesTest.accelerometer;
import static com.evtara.ptt.FromStartStoredValuesTest.personDownOnAfterLogin;
import static com.evtara.ptt.FromStartStoredValuesTest.sendUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.hardware.SensorManager;

import com.kn.jni.EngineStandIn;
import com.kn.jni.KN_FEATURE_SET_BITS;

import obfuscated.EmrgCallsManager;
import obfuscated.FromStartPageListenersTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Person-down as FromStartStoredValuesTest drives it, on a server that does not grant the feature,
 * in a process of its own (the detection service keeps its switches for the process's life).
 */
@RunWith(RobolectricTestRunner.class)
public class FromStartPersonDownNotGrantedTest {

    @Test
    @Config(shadows = FromStartPageListenersTest.PageScripts.class)
    public void lyingStillRaisesNothingWithoutTheServersPersonDownFeature() throws Exception {
        StringBuilder features = new StringBuilder(EngineStandIn.GRANTED_FEATURES);
        features.setCharAt(features.length() - 1 - KN_FEATURE_SET_BITS.FEATURE_PERSON_DOWN.swigValue(), '0');
        EngineStandIn.provisionFeatureSet(features.toString());
        try {
            personDownOnAfterLogin();
            FromStart.idleUntil(() -> EmrgCallsManager.getState() == 1, 10);
            assertEquals(1, EmrgCallsManager.getState());
            SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
            long still = System.currentTimeMillis();
            sendUntil(sensors, accelerometer(sensors, 0f, 0.5f, 9.8f), () -> System.currentTimeMillis() - still > 5000);
            assertFalse(FromStartPageListenersTest.PageScripts.scripts.toString().contains("PocAlertCB.showPreAlarm("));
        } finally {
            EngineStandIn.provisionFeatureSet(EngineStandIn.GRANTED_FEATURES);
        }
    }
}
