package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.res.Resources;

import java.lang.reflect.Field;

import obfuscated.DimenIds;
import obfuscated.DrawableIds;
import obfuscated.IdResources;
import obfuscated.ResourceIds;
import obfuscated.StringResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numeric ids of the obfuscated id classes name the same resources as R (res/values/public.xml). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {
    @Test
    public void idClassValuesNameTheirResources() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> idClass : new Class<?>[] {StringResources.class, DrawableIds.class, IdResources.class,
                DimenIds.class, ResourceIds.class}) {
            for (Field field : idClass.getDeclaredFields()) {
                if (field.getType() != int.class) continue;
                assertEquals(idClass.getSimpleName(), field.getName(), res.getResourceEntryName(field.getInt(null)));
            }
        }
        assertEquals(R.string.str_noti_incomingcall, StringResources.str_noti_incomingcall);
        // the presence icons that PTTApplicationService looks up by name
        assertNotEquals(0, res.getIdentifier("self_presence_available", "drawable", "com.evtara.ptt"));
    }
}
