package com.evtara.ptt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's aapt step: R and the resource apk that Robolectric loads agree. */
@RunWith(RobolectricTestRunner.class)
public class BuildResourcesTest {
    @Test
    public void resourceApkFromAaptResolvesR() {
        assertEquals("com.evtara.ptt", RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                RuntimeEnvironment.getApplication().getResources().getString(
                        RuntimeEnvironment.getApplication().getResources()
                                .getIdentifier("app_name", "string", "com.evtara.ptt")));
    }
}
