package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evtara.ptt.controller.UIController;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.IContactsManager;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocGroup;
import com.fenmezo.api.interfaces.IPocGroupMember;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Groups on input, from the program's start: with one contact stored, the user picks "new group"
 * in the groups tab, types the group's name, adds the contact through the member picker and
 * saves; the group is made in the engine with that member and the groups tab lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupFromGroupsTest {
    @Test
    public void typedGroupWithPickedMemberIsSavedAndListed() throws InterruptedException {
        FromStart.login();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.getTabHost().setCurrentTab(2);
        IContactsManager contacts = (IContactsManager) AppInterfaceFactory.getSingletonFactory()
                .getInterfaceObject(EnumAppInterface.ENUM_CONTACTS_INTERFACE);
        IPoCContact noor = contacts.getNewPocContactInstance();
        noor.setName("Noor Haddad");
        noor.setNumber("15550188");
        Vector<IPoCContact> add = new Vector<>();
        add.add(noor);
        UIController.getSingletonObject().addContacts(add);
        ICacheManager cache = (ICacheManager) AppInterfaceFactory.getSingletonFactory()
                .getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
        FromStart.idleUntil(() -> cache.getCache(1).size() == 1, 10);
        assertEquals(1, cache.getCache(1).size());

        Intent tab = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("Groups")).getContentAsIntent();
        GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class, tab).setup().get();
        FromStart.idleUntil(() -> groups.getExpandableListAdapter() != null, 10);

        shadowOf(groups).clickMenuItem(R.id.item_id_new_group);
        Intent newGroup = shadowOf(groups).getNextStartedActivity();
        assertEquals(CreateGroupActivity.class.getName(), newGroup.getComponent().getClassName());
        ActivityController<CreateGroupActivity> createScreen = Robolectric.buildActivity(CreateGroupActivity.class, newGroup).setup();
        CreateGroupActivity create = createScreen.get();
        ExpandableListView form = create.getExpandableListView();
        ((EditText) form.findViewById(R.id.data)).setText("Yard crew");

        // "Add members" opens the member picker; the user ticks the contact and adds it.
        ((View) form.findViewById(R.id.text_add_group_members).getParent()).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(ContactsWizardActivity.class.getName(), pick.intent.getComponent().getClassName());
        createScreen.pause();
        ContactsWizardActivity wizard = Robolectric.buildActivity(ContactsWizardActivity.class, pick.intent).setup().get();
        FromStart.idleUntil(() -> wizard.getExpandableListAdapter() != null
                && wizard.getExpandableListAdapter().getGroupCount() == 1, 10);
        ExpandableListAdapter choices = wizard.getExpandableListAdapter();
        View row = choices.getGroupView(0, false, null, wizard.getExpandableListView());
        assertEquals("Noor Haddad", ((TextView) row.findViewById(R.id.groupname)).getText().toString());
        row.findViewById(R.id.group_check_box).performClick();
        Button addButton = wizard.findViewById(R.id.saveButton);
        assertTrue(addButton.isEnabled());
        addButton.performClick();
        assertTrue(wizard.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, null);
        createScreen.resume();

        Button save = create.findViewById(R.id.saveButton);
        assertTrue(save.isEnabled());
        save.performClick();
        FromStart.idleUntil(create::isFinishing, 15);
        assertTrue(create.isFinishing());

        FromStart.idleUntil(() -> listed(groups).contains("Yard crew"), 10);
        String shown = listed(groups);
        assertTrue(shown, shown.contains("Yard crew"));
        IPocGroup made = (IPocGroup) cache.getCache(2).getItemAt(0);
        assertEquals("Yard crew", made.getName());
        assertEquals("Noor Haddad", ((IPocGroupMember) made.getMembers().getItemAt(0)).getName());
    }

    /** The group names the groups list shows, row by row. */
    private static String listed(GroupsActivity groups) {
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            View row = adapter.getGroupView(i, false, null, groups.getExpandableListView());
            rows.append(((TextView) row.findViewById(R.id.groupname)).getText()).append('\n');
        }
        return rows.toString();
    }
}
