package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.util.ActivityLauncher;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The native screens from the program's start: a colour and a photo chosen for a contact and for a
 * group are shown again when their screens are opened anew, Home first shows its no-history text
 * and its history list refreshes with history in it.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeScreensFromStartTest {

    @Test
    public void coloursAndPhotosShowAgainAndHomeRefreshesWithHistory() throws InterruptedException {
        FromStart.login();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        contactColourAndPhoto(main);
        String groupId = groupColourAndPhoto(main);
        homeRefreshesWithHistory(main, groupId);
    }

    /** A colour and a photo chosen for a new contact show again when its screens open anew. */
    private static void contactColourAndPhoto(MainTabActivity main) throws InterruptedException {
        // A new contact with green and the first avatar, typed in the contacts tab.
        ContactsListActivity list = open(ContactsListActivity.class, tabIntent(main, "Contacts"));
        FromStart.idleUntil(() -> list.getExpandableListAdapter() != null, 10);
        shadowOf(list).clickMenuItem(R.id.item_id_add_contact);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // manual input
        ActivityController<CreateContactActivity> createScreen = Robolectric.buildActivity(
                CreateContactActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup();
        CreateContactActivity create = createScreen.get();
        ((EditText) create.findViewById(R.id.edit_text_contact_name)).setText("Cara Lind");
        EditText number = create.findViewById(R.id.edit_text_mobile_number);
        shadowOf(create).setCurrentFocus(number); // the user typed the number last
        number.setText("2025550177");
        choose(createScreen, create.findViewById(R.id.choose_color_view), create.findViewById(R.id.default_contact_icon_view));
        create.findViewById(R.id.save_button).performClick();
        FromStart.idleUntil(create::isFinishing, 15);

        // The contacts tab opened anew shows the contact green; its details show the photo.
        ContactsListActivity again = open(ContactsListActivity.class, tabIntent(main, "Contacts"));
        // The colour is stored when the engine's add response reaches the controller, which may
        // come after the contact first shows in the list; the list is refreshed with it.
        FromStart.idleUntil(() -> row(again.getExpandableListView(), "Cara Lind") >= 0
                && background(again.getExpandableListView(), row(again.getExpandableListView(), "Cara Lind"))
                == R.drawable.group_collapse_green, 10);
        int at = row(again.getExpandableListView(), "Cara Lind");
        assertEquals(R.drawable.group_collapse_green, background(again.getExpandableListView(), at));
        IPoCContact cara = (IPoCContact) again.getExpandableListAdapter().getGroup(at);
        ActivityLauncher.launchActivityForViewingContactDetails(again, cara, true, true);
        CreateContactActivity details = open(CreateContactActivity.class, next(again));
        assertTrue(((ImageView) details.findViewById(R.id.default_contact_icon_view)).getDrawable() instanceof BitmapDrawable);
    }

    /** A colour and a photo chosen for a group show again when its screens open anew; its id. */
    private static String groupColourAndPhoto(MainTabActivity main) throws InterruptedException {
        // A group edited in the groups tab: green and the first avatar.
        UIController.getSingletonObject().createGroup(FromStart.newGroup("Yard crew"));
        ICacheManager cache = (ICacheManager) AppInterfaceFactory.getSingletonFactory()
                .getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE);
        FromStart.idleUntil(() -> cache.getCache(2).size() == 1, 10);
        ActivityController<EditGroupActivity> editScreen = Robolectric.buildActivity(EditGroupActivity.class,
                editIntent(groupsTab(main))).setup();
        ExpandableListView form = editScreen.get().getExpandableListView();
        choose(editScreen, form.findViewById(R.id.selectColor), form.findViewById(R.id.groupimage));
        editScreen.get().findViewById(R.id.saveButton).performClick();
        FromStart.idleUntil(editScreen.get()::isFinishing, 15);
        assertTrue(editScreen.get().isFinishing());

        // The groups tab opened anew shows the group green; its edit screen shows the photo.
        GroupsActivity groups = groupsTab(main);
        assertEquals(R.drawable.group_collapse_green, background(groups.getExpandableListView(), 0));
        EditGroupActivity reopened = open(EditGroupActivity.class, editIntent(groups));
        ImageView photo = reopened.getExpandableListView().findViewById(R.id.groupimage);
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);
        return ((IPocGroup) cache.getCache(2).getItemAt(0)).getId();
    }

    /** Home shows its no-history text, then its history list refreshes, its rows reused, with a call in it. */
    private static void homeRefreshesWithHistory(MainTabActivity main, String groupId) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = open(HomeActivity.class, tabIntent(main, "Home"));
        // No history yet: Home's first display shows its no-history text.
        assertEquals(app.getString(R.string.str_no_history_home),
                ((TextView) home.findViewById(android.R.id.empty)).getText().toString());

        // A group call, made and ended as the call screen does: the engine keeps it in the history.
        ActivityLauncher.launchActivityForPreArrangedGroupCall(app, groupId, "Yard crew", 3002);
        CallActivity call = open(CallActivity.class, shadowOf(app).getNextStartedActivity());
        TextView talker = call.findViewById(R.id.call_talker_name);
        FromStart.idleUntil(() -> talker.getText().toString().equals(app.getString(R.string.str_floor_granted)), 10);
        app.sendBroadcast(new Intent("poc.event.ptt_end_call"));

        ListView history = home.getListView();
        FromStart.idleUntil(() -> history.getAdapter().getCount() > 0, 10);
        assertTrue(history.getAdapter().getCount() > 0);
        // The list is laid out, then refreshed and laid out again with its rows reused.
        layout(history);
        app.sendBroadcast(new Intent("poc.history.updated"));
        FromStart.idleUntil(() -> false, 1);
        layout(history);
        assertTrue(history.getChildCount() > 0);
        TextView title = history.getChildAt(0).findViewById(R.id.conv_title);
        assertTrue(title.getText().toString(), title.getText().toString().contains("Yard crew"));
    }

    /**
     * Taps the colour view and picks green in the colour list, then taps the photo view and saves
     * the first icon of the icon screen; each result goes back to the screen that asked for it.
     */
    private static void choose(ActivityController<? extends Activity> screen, View colourView, View photoView) {
        Activity activity = screen.get();
        colourView.performClick();
        ShadowActivity.IntentForResult pickColour = shadowOf(activity).getNextStartedActivityForResult();
        ColorSelection colours = Robolectric.buildActivity(ColorSelection.class, pickColour.intent).setup().get();
        shadowOf(colours.getListView()).performItemClick(3); // green
        shadowOf(activity).receiveResult(pickColour.intent, shadowOf(colours).getResultCode(), shadowOf(colours).getResultIntent());

        photoView.performClick();
        ShadowActivity.IntentForResult pickPhoto = shadowOf(activity).getNextStartedActivityForResult();
        IconOrPhoto icons = Robolectric.buildActivity(IconOrPhoto.class, pickPhoto.intent).setup().get();
        GridView grid = icons.findViewById(R.id.grid);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        icons.findViewById(R.id.doneButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(icons).getResultCode());
        shadowOf(activity).receiveResult(pickPhoto.intent, Activity.RESULT_OK, shadowOf(icons).getResultIntent());
    }

    /** The groups tab, opened when its only group is listed. */
    private static GroupsActivity groupsTab(MainTabActivity main) throws InterruptedException {
        main.getTabHost().setCurrentTab(2);
        GroupsActivity groups = open(GroupsActivity.class, tabIntent(main, "Groups"));
        FromStart.idleUntil(() -> groups.getExpandableListAdapter() != null
                && groups.getExpandableListAdapter().getGroupCount() == 1, 10);
        return groups;
    }

    /** The edit screen of the groups tab's only group, as its edit menu opens it. */
    private static Intent editIntent(GroupsActivity groups) {
        groups.getExpandableListAdapter().getGroupView(0, false, null, groups.getExpandableListView())
                .findViewById(R.id.group_check_box).performClick();
        shadowOf(groups).clickMenuItem(R.id.item_id_edit_group);
        return next(groups);
    }

    private static Intent tabIntent(MainTabActivity main, String tag) {
        return shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent next(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        return started;
    }

    /** The row of the list that shows the name, -1 when none does. */
    private static int row(ExpandableListView list, String name) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            TextView shown = adapter.getGroupView(i, false, null, list).findViewById(R.id.groupname);
            if (name.equals(shown.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /** The drawable resource the row's background was made from. */
    private static int background(ExpandableListView list, int at) {
        View row = list.getExpandableListAdapter().getGroupView(at, false, null, list);
        return shadowOf(row.findViewById(R.id.group_row).getBackground()).getCreatedFromResId();
    }

    private static void layout(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
