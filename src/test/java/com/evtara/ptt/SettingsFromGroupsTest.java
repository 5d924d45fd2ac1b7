package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.interfaces.ICacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings on input, from the program's start: from the groups tab's menu the user opens the
 * settings screen and taps "group icon"; the choice is stored, the app's settings agent reads it
 * back, and the groups list drops the group's icon; tapping it again brings the icon back.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFromGroupsTest {
    @Test
    public void groupIconSettingIsStoredAndFollowedByTheGroupsList() throws InterruptedException {
        FromStart.login();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.getTabHost().setCurrentTab(2);
        UIController.getSingletonObject().createGroup(FromStart.newGroup("Yard crew"));
        ICacheManager cache = (ICacheManager) AppInterfaceFactory.getSingletonFactory()
                .getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
        FromStart.idleUntil(() -> cache.getCache(2).size() == 1, 10);

        Intent tab = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("Groups")).getContentAsIntent();
        GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class, tab).setup().get();
        FromStart.idleUntil(() -> groups.getExpandableListAdapter() != null
                && groups.getExpandableListAdapter().getGroupCount() == 1, 10);

        shadowOf(groups).clickMenuItem(R.id.item_id_settings);
        Intent open = shadowOf(groups).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        CheckBoxPreference icon = (CheckBoxPreference) settings.findPreference(settings.getString(R.string.str_group_icon_settings_key));
        assertTrue(icon.isChecked());

        tap(settings, icon);
        assertFalse(icon.isChecked());
        assertFalse(GlobalSettingsAgent.getSingletonObject().isGroupIconEnabled());
        assertEquals(View.GONE, groupPhoto(groups).getVisibility());

        tap(settings, icon);
        assertTrue(icon.isChecked());
        assertTrue(GlobalSettingsAgent.getSingletonObject().isGroupIconEnabled());
        assertEquals(View.VISIBLE, groupPhoto(groups).getVisibility());
    }

    /** Taps the preference's row in the settings list, as the user does. */
    private static void tap(SettingsActivity settings, Object preference) throws InterruptedException {
        ListView list = settings.getListView();
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == preference) {
                list.performItemClick(rows.getView(i, null, list), i, rows.getItemId(i));
            }
        }
        FromStart.idleUntil(() -> false, 1);
    }

    /** The icon view of the group's row as the groups list draws it. */
    private static View groupPhoto(GroupsActivity groups) {
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        return adapter.getGroupView(0, false, null, groups.getExpandableListView()).findViewById(R.id.photo);
    }
}
