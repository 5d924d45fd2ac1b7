package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The main screen after login: MainTabActivity builds its four tabs (home, contacts, groups,
 * favourites), each holding its own activity, and opens on the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {
    @Test
    public void mainScreenOpensWithItsFourTabs() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        TabHost tabs = activity.getTabHost();
        ShadowTabHost shadow = shadowOf(tabs);
        assertEquals(HomeActivity.class.getName(), shadowOf(shadow.getSpecByTag("Home")).getContentAsIntent().getComponent().getClassName());
        assertEquals(ContactsListActivity.class.getName(), shadowOf(shadow.getSpecByTag("Contacts")).getContentAsIntent().getComponent().getClassName());
        assertEquals(GroupsActivity.class.getName(), shadowOf(shadow.getSpecByTag("Groups")).getContentAsIntent().getComponent().getClassName());
        assertEquals(FavoritesActivity.class.getName(), shadowOf(shadow.getSpecByTag("Favourites")).getContentAsIntent().getComponent().getClassName());
        assertEquals("Home", tabs.getCurrentTabTag());

        activity.setCurrentTab(1);
        assertEquals("Contacts", tabs.getCurrentTabTag());
    }
}
