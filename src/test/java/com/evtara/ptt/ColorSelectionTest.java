package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * Picking a colour for a contact or group: the list offers the five colours the create/edit
 * screens map, and a tap returns its index in the "color" extra.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorSelectionTest {

    @Test
    public void tappingGreenReturnsIndexThree() {
        ColorSelection activity = Robolectric.buildActivity(ColorSelection.class).setup().get();
        ListView list = activity.getListView();
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Green", list.getAdapter().getItem(3));

        Shadows.shadowOf(list).performItemClick(3);

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(3, shadow.getResultIntent().getIntExtra("color", -1));
        assertTrue(activity.isFinishing());
    }
}
