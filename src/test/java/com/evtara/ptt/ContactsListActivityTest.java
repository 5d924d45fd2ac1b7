package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The contacts tab: ContactsListActivity loads its contacts in the background, binds them to its
 * list, and with no contacts stored shows the empty-list text.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsListActivityTest {
    @Test
    public void contactsTabBindsItsListAndShowsEmptyText() throws InterruptedException {
        ContactsListActivity activity = Robolectric.buildActivity(ContactsListActivity.class).setup().get();
        for (int i = 0; i < 50 && activity.getExpandableListAdapter() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();

        assertNotNull(activity.getExpandableListAdapter());
        TextView empty = activity.findViewById(android.R.id.empty);
        assertEquals(activity.getString(R.string.str_no_contacts), empty.getText().toString());
    }
}
