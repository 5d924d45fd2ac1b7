package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evtara.ptt.util.GlobalSettingsAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The nickname setting on input, from the program's start: from the contacts tab's menu the user
 * opens the settings screen, taps "nickname", types a new name and presses OK; the engine takes
 * the name, the app reads it back from the engine and the settings screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsNicknameTest {
    @Test
    public void typedNicknameReachesTheEngineAndIsShown() throws InterruptedException {
        FromStart.login();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        Intent tab = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("Contacts")).getContentAsIntent();
        ContactsListActivity contacts = Robolectric.buildActivity(ContactsListActivity.class, tab).setup().get();

        shadowOf(contacts).clickMenuItem(R.id.item_id_settings);
        Intent open = shadowOf(contacts).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        EditTextPreference nickname = (EditTextPreference) settings.findPreference(settings.getString(R.string.str_nickname_settings_key));

        ListView list = settings.getListView();
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == nickname) {
                list.performItemClick(rows.getView(i, null, list), i, rows.getItemId(i));
            }
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        nickname.getEditText().setText("Dispatch 7");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String expected = settings.getString(R.string.str_your_username_txt) + " Dispatch 7";
        FromStart.idleUntil(() -> expected.equals(String.valueOf(nickname.getSummary())), 10);
        assertEquals(expected, String.valueOf(nickname.getSummary()));
        assertEquals("Dispatch 7", nickname.getText());
        assertEquals("Dispatch 7", GlobalSettingsAgent.getSingletonObject().getNickName());
    }
}
