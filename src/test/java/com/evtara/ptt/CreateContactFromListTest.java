package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Contacts on input, from the program's start: in the contacts tab the user picks "add contact",
 * chooses manual input, types a name and a number and saves; the screen closes with RESULT_OK and
 * the contacts tab lists the new contact by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateContactFromListTest {
    @Test
    public void typedContactIsSavedAndListed() throws InterruptedException {
        FromStart.login();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.getTabHost().setCurrentTab(1);
        Intent tab = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("Contacts")).getContentAsIntent();
        ContactsListActivity list = Robolectric.buildActivity(ContactsListActivity.class, tab).setup().get();
        FromStart.idleUntil(() -> list.getExpandableListAdapter() != null, 10);

        shadowOf(list).clickMenuItem(R.id.item_id_add_contact);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // manual input
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(CreateContactActivity.class.getName(), started.intent.getComponent().getClassName());

        CreateContactActivity create = Robolectric.buildActivity(CreateContactActivity.class, started.intent).setup().get();
        ((EditText) create.findViewById(R.id.edit_text_contact_name)).setText("Cara Lind");
        ((EditText) create.findViewById(R.id.edit_text_mobile_number)).setText("2025550177");
        create.findViewById(R.id.save_button).performClick();
        FromStart.idleUntil(create::isFinishing, 15);
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        FromStart.idleUntil(() -> listedNames(list).contains("Cara Lind"), 10);
        assertTrue(listedNames(list), listedNames(list).contains("Cara Lind"));
    }

    /** The names the contacts list shows, row by row. */
    private static String listedNames(ContactsListActivity list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            TextView name = adapter.getGroupView(i, false, null, list.getExpandableListView()).findViewById(R.id.groupname);
            names.append(name.getText()).append('\n');
        }
        return names.toString();
    }
}
