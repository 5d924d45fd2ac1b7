package com.evtara.ptt;

import android.app.ExpandableListActivity;
import android.widget.ExpandableListAdapter;

/**
 * Base of the list screens (contacts, groups, call type selection, participants, native contact
 * picker). Their layouts hold an ExpandableListView with the id android:id/list and an
 * android:id/empty view; the list and the click callbacks are those of ExpandableListActivity.
 * Unlike there, the adapter set last is open to the subclasses as mAdapter.
 */
public class FixedExpandableListActivity extends ExpandableListActivity {

    /** The adapter given to setListAdapter, or null before the first call. */
    protected ExpandableListAdapter mAdapter = null;

    @Override
    public void setListAdapter(ExpandableListAdapter adapter) {
        mAdapter = adapter;
        super.setListAdapter(adapter);
    }
}
