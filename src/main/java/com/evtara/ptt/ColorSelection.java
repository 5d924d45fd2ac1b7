package com.evtara.ptt;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lets the user pick a contact or group colour. The result carries the "color" index that
 * CreateContactActivity, CreateGroupActivity and EditGroupActivity read: 0 black, 1 blue,
 * 2 brown, 3 green, 4 purple.
 */
public class ColorSelection extends ListActivity {

    private static final int[] COLOR_NAMES = { R.string.str_color_black, R.string.str_color_blue,
            R.string.str_color_brown, R.string.str_color_green, R.string.str_color_purple };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.str_color_select_title);
        String[] names = new String[COLOR_NAMES.length];
        for (int i = 0; i < COLOR_NAMES.length; i++) {
            names[i] = getString(COLOR_NAMES[i]);
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent result = new Intent();
        result.putExtra("color", position);
        setResult(RESULT_OK, result);
        finish();
    }
}
