package com.evtara.ptt;

import android.app.ExpandableListActivity;

/**
 * Base of the list screens (contacts, groups, call type selection, participants, native contact
 * picker). Their layouts hold an ExpandableListView with the id android:id/list and an
 * android:id/empty view; the list, its adapter and the click callbacks are those of
 * ExpandableListActivity.
 */
public class FixedExpandableListActivity extends ExpandableListActivity {
}
