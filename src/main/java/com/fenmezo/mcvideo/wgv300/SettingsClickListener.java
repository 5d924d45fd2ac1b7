/*
 * Opens the system internet connectivity panel from the current activity when the view is clicked,
 * and does nothing if no activity is available or the activity is finishing.
 */
package com.fenmezo.mcvideo.wgv300;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import obfuscated.APIAgent;

public class SettingsClickListener implements View.OnClickListener {
    private final ShowListener listener;

    public SettingsClickListener(ShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        Activity activity = APIAgent.getOrCreateInstance().getActivity();
        if (activity != null && !activity.isFinishing()) {
            Intent intent =
                    new Intent(android.provider.Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
            activity.startActivityForResult(intent, 0);
        }
    }
}
