package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import obfuscated.AppPreferences;
import obfuscated.FromStartPageListenersTest.PageScripts;
import obfuscated.StringResources;

/**
 * A call started from another app: a LAUNCH_CALL request of an allowed app is handed on as a
 * broadcast, a call from the contacts app while logged out only offers direct dial, and one on
 * the app's own contact row calls that row's number.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchCallActivityFromExternalTest {

    @Test
    public void launchCallOfAnAllowedAppIsHandedOnWithItsPttData() {
        Application app = RuntimeEnvironment.getApplication();
        PendingIntent secure = PendingIntent.getBroadcast(app, 0, new Intent("secure"), PendingIntent.FLAG_IMMUTABLE);
        Intent launch = new Intent("com.evtara.ptt.LAUNCH_CALL")
                .putExtra("PTTData", "ET=1;MDN=5550100")
                .putExtra("secureintent", secure);

        LaunchCallActivityFromExternal activity =
                Robolectric.buildActivity(LaunchCallActivityFromExternal.class, launch).create().get();

        assertTrue(activity.isFinishing());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent forwarded = sent.get(sent.size() - 1);
        assertEquals("com.evtara.ptt.LAUNCH_CALL", forwarded.getAction());
        assertEquals("ET=1;MDN=5550100", forwarded.getStringExtra("PTTData"));
    }

    @Test
    public void callFromContactsWhileLoggedOutOffersDirectDial() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:5550100"));

        Robolectric.buildActivity(LaunchCallActivityFromExternal.class, view).create();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(StringResources.str_usr_client_direct_dial),
                shadowOf(dialog).getMessage().toString());
    }

    /** The app's own rows in the device's contacts: a row's POC number (DATA2). */
    public static class ProfileRows extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "vnd.android.cursor.item/com.fenmezo.ptt.profile";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor row = new MatrixCursor(new String[] {ContactsContract.Data.DATA2});
            row.addRow(new Object[] {"+1 (555) 0188"});
            return row;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * From the start (the POC account is synced to the contacts), a call on the app's row in the
     * contacts app reads the row's number and hands it to the page as an address-book call.
     */
    @Test
    @Config(shadows = PageScripts.class)
    public void callOnTheAppsContactRowGoesToThePageAsAnAddressBookCall() throws Exception {
        FromStart.login();
        // The controller's login success, on its own thread, records the login the activity reads.
        FromStart.idleUntil(() -> AppPreferences.getInstance().isLoggedIn(), 10);
        Robolectric.setupContentProvider(ProfileRows.class, ContactsContract.AUTHORITY);

        Robolectric.buildActivity(LaunchCallActivityFromExternal.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.contacts/data/7"))).create();

        assertEquals("javascript:PdsCB.handleCallEvent([{\"telURI\":\"15550188\",\"isAddrBook\":true,\"accessoryType\":0}])",
                PageScripts.await("javascript:PdsCB.handleCallEvent"));
    }
}
