package com.evtara.ptt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evtara.ptt.adapter.ContactSearchAdapter;
import com.evtara.ptt.adapter.GroupSearchAdapter;
import com.evtara.ptt.interfaces.IConstants;
import com.evtara.ptt.util.ActivityLauncher;
import com.evtara.ptt.util.Logger;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocGroup;

/**
 * The Favourites tab of MainTabActivity. Shows the favourite contacts or the favourite groups
 * (from the favorites manager, through the adapters' favourites mode); a tap calls the contact
 * or group, and Add opens the contacts or groups wizard in its NON_FAVORITES mode, which saves
 * the chosen entries as favourites.
 */
public class FavoritesActivity extends FixedExpandableListActivity {

    private static String TAG = "com.evtara.ptt.FavoritesActivity";

    private boolean mShowGroups = false;
    private ContactSearchAdapter mContactsAdapter = null;
    private GroupSearchAdapter mGroupsAdapter = null;
    private TextView mNoItems = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_list);
        mNoItems = (TextView) findViewById(android.R.id.empty);

        ((Button) findViewById(R.id.fav_contacts_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowGroups = false;
                loadFavorites();
            }
        });
        ((Button) findViewById(R.id.fav_groups_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowGroups = true;
                loadFavorites();
            }
        });
        ((Button) findViewById(R.id.fav_add_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FavoritesActivity.this,
                        mShowGroups ? GroupsWizardActivity.class : ContactsWizardActivity.class);
                intent.putExtra("NON_FAVORITES", true);
                startActivity(intent);
            }
        });

        getExpandableListView().setGroupIndicator(null);
        getExpandableListView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (mShowGroups) {
                    IPocGroup group = mGroupsAdapter.getGroup(groupPosition);
                    if (group != null) {
                        ActivityLauncher.launchActivityForPreArrangedGroupCall(getApplicationContext(),
                                group.getId(), group.getName(), IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
                    }
                } else {
                    IPoCContact contact = mContactsAdapter.getGroup(groupPosition);
                    if (contact != null) {
                        String name = contact.getName() != null ? contact.getName() : contact.getId();
                        ActivityLauncher.launchActivityForPrivateCall(FavoritesActivity.this,
                                contact.getTelUri(), name, IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The favourites may have changed in a wizard, so the list is rebuilt on every resume.
        loadFavorites();
    }

    private void loadFavorites() {
        Logger.d(TAG, "loadFavorites groups = " + mShowGroups);
        if (mShowGroups) {
            mGroupsAdapter = new GroupSearchAdapter(this, true,
                    getResources().getDisplayMetrics().density);
            mGroupsAdapter.setCheckboxVisibility(false);
            setListAdapter(mGroupsAdapter);
            mNoItems.setText(R.string.str_no_fav_groups);
        } else {
            mContactsAdapter = new ContactSearchAdapter(this, true, false);
            mContactsAdapter.setCheckboxVisibility(false);
            setListAdapter(mContactsAdapter);
            mNoItems.setText(R.string.str_no_fav_contacts);
        }
    }
}
