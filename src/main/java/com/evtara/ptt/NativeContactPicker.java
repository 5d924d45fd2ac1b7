/*
 * Shows the phone's stored contacts in an expandable list, loaded on a background thread, with a
 * search field that filters the adapter as its text changes. Tapping a contact opens
 * CreateContactActivity prefilled with its name, number and avatar under request code 2. An OK
 * reply from that screen finishes this one with RESULT_OK, while a cancel leaves it open. The
 * bottom button, relabelled as back, asks for confirmation before finishing with RESULT_CANCELED.
 * Dialogs are built on demand by onCreateDialog from their ids and discarded with removeDialog;
 * the activity stack entry and a static reference to this activity are set in onCreate and cleared
 * in onDestroy.
 */
package com.evtara.ptt;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtara.ptt.adapter.NativeContactAdapter;
import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.controller.DialogEventDispatcher;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.db.NativeContactsReader;
import com.evtara.ptt.interfaces.IDialogWatcher;
import com.evtara.ptt.interfaces.INativeContact;
import com.evtara.ptt.util.ActivityReference;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.widgets.CustomDialog;
import com.fenmezo.api.interfaces.ICollection;

import java.util.Vector;

/**
 * Class NativeContactPicker.
 * This class displays all 
 * the contacts 
 * that are stored in the OS DB.
 * User can select contacts from 
 * this list to create 
 * new contacts in the Quickphone Database.
 * also user can create new contact from scratch
 */

public class NativeContactPicker extends
        FixedExpandableListActivity implements ExpandableListView.OnGroupClickListener
{

    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog.
     */
    private static final int ID_DLG_ADD_CONTACT = 1;
    private static final int ID_DLG_LOADING_CONTACTS = 2;
    private static final int ID_DLG_CANCEL_OPERATION = 3;

    private EditText mSearchText = null;
    private ImageView mSearchImage = null;
    private View mSearchView = null;
    /**
     * When true, back clears the search instead of closing the screen.
     */
    private boolean mSearchMode = false;

    private TextView mNoItems = null;
    /**
     * Number of contacts read by the loader thread, and written on that thread.
     */
    private int mTotalNativeContactCount = 0;

    private TextWatcher mSearchTextWatcher = new TextWatcher()
	{
	public void afterTextChanged(Editable s)
	{
	}

	public void beforeTextChanged(CharSequence s, int start,
	        int count, int after)
	{
	}

	// Re-filters the adapter on every change, using the field's whole text rather than the changed
	// range. When nothing matches, the empty view shows the no-match message. Until the loader
	// thread assigns the adapter it is null, so typing before then filters nothing.
	public void onTextChanged(CharSequence s, int start, int before,
	        int count)
	{

	    try
	    {
		String filterStr = null;
		try
		{
		    filterStr = mSearchText.getText().toString();
		} catch (NullPointerException npe)
		{
		    npe.printStackTrace();
		}
		if (mNativeContactsAdpater != null)
		{
		    mNativeContactsAdpater.applyFilter(filterStr);
		    if (mNativeContactsAdpater.getGroupCount() == 0)
		    {
			mNoItems.setText(R.string.str_no_match);
		    }
		}
	    } catch (Exception e)
	    {
		e.printStackTrace();
	    }
	}
    };

    /**
     * Receives cancel notices from DialogEventDispatcher and removes the dialog, so a later
     * showDialog builds it again.
     */
    private IDialogWatcher mDlgWatcher = new IDialogWatcher()
	{
	public void dialogCancelled(int dlgId)
	{
	    try
	    {
		removeDialog(dlgId);
	    } catch (Exception e)
	    {
		e.printStackTrace();
	    }
	}
    };

    private NativeContactAdapter mNativeContactsAdpater = null;

    /**
     * Opens a blank CreateContactActivity under request code 2, the same code onActivityResult
     * checks, so an OK reply from it also closes this picker.
     */
    private View.OnClickListener mNewContactAddViewListener =
            new View.OnClickListener()
            {
	public void onClick(View v)
	{
	    Context cxt = getApplicationContext();
	    Intent intent = new Intent(cxt,
		    CreateContactActivity.class);
	    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    startActivityForResult(intent, 2);
	}
    };

    /**
     * Registers the watcher with the dispatcher before showing the adding-contact progress dialog,
     * then hands the selected entries to UIController. Any exception is only printed.
     */
    private View.OnClickListener mSaveButtonListener = new View.OnClickListener()
	{
	public void onClick(View v)
	{

	    try
	    {

		Vector contactsList = mNativeContactsAdpater
		        .getSelectedEntries();

		DialogEventDispatcher.getSingletonObject()
		        .dispatchToMe(mDlgWatcher, ID_DLG_ADD_CONTACT);
		showDialog(ID_DLG_ADD_CONTACT);

		UIController controller = UIController.getSingletonObject();
		controller.addContacts(contactsList);
	    } catch (Exception e)
	    {
		e.printStackTrace();
	    }
	}
    };

    private View.OnClickListener mCancelButtonListener = new View.OnClickListener()
	{
	public void onClick(View v)
	{
	    showDialog(ID_DLG_CANCEL_OPERATION);
	}
    };

    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.contact_picker);

	ActivityStack.getSingletonInstance().push(this);

	getWindow().setSoftInputMode(
	        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	// Static reference that onGroupClick uses as the intent context; onDestroy clears it.
	ActivityReference.NATIVE_CONTACT_PICKER_ACTIVITY = this;

	initSearchWidgets();

	final Context cxt = getApplicationContext();

	getExpandableListView().setFastScrollEnabled(true);
	getExpandableListView().setGroupIndicator(null);
	getExpandableListView().setOnGroupClickListener(this);

	registerForContextMenu(getExpandableListView());

	// The save button is reused as a back button that opens the cancel confirmation. The cancel
	// button is hidden with INVISIBLE rather than GONE, so it keeps its space in the layout.
	final Button saveButton = (Button) findViewById(R.id.save_contact_button);
	saveButton.setText(R.string.str_button_back);
	saveButton.setOnClickListener(mCancelButtonListener);

	final Button cancelButton = (Button) findViewById(R.id.cancel_button);
	cancelButton.setVisibility(View.INVISIBLE);
	// The loading dialog is shown before the thread starts and removed by the UI-thread runnable
	// once the adapter is set.
	showDialog(ID_DLG_LOADING_CONTACTS);

	/* Reading contacts in a separate thread */
	final Thread t = new Thread()
	{
	// Loads contacts off the UI thread. If the reader returns null, no adapter is created and the
	// list receives a null adapter, but the loading dialog is still removed.
	public void run()
	{
	    NativeContactsReader reader = NativeContactsReader
		    .getSingletonObject(cxt);

	    ICollection allNativeEntries = reader.loadAllContacts();

	    if (allNativeEntries != null)
	    {
		mTotalNativeContactCount = allNativeEntries.size();
		mNativeContactsAdpater = new NativeContactAdapter(cxt,
		        allNativeEntries);
	    }
	    /*
	     * Now that we have the list, populate the list view on the
	     * UI thread
	     */
	    runOnUiThread(new Runnable()
	    {
		// setListAdapter and removeDialog touch views, so they run on the UI thread, after the
		// adapter field has been assigned.
		public void run()
		{
		    setListAdapter(mNativeContactsAdpater);
		    removeDialog(ID_DLG_LOADING_CONTACTS);
		}
	    });

	}
	};

	t.start();

	if (mTotalNativeContactCount == 0)
	{
	    mNoItems.setText(R.string.str_no_native_contact);
	}
    }

    private void initSearchWidgets()
    {
	mNoItems = (TextView) findViewById(android.R.id.empty);

	mSearchView = findViewById(R.id.search_contact_layout_id);
	mSearchText = (EditText) mSearchView
	        .findViewById(R.id.search_editview);
	mSearchText.addTextChangedListener(mSearchTextWatcher);

	mSearchImage = (ImageView) mSearchView
	        .findViewById(R.id.search_imageview);
	mSearchImage.setImageResource(R.drawable.btn_search);
    }

    public void onResume()
    {
	super.onResume();
    }

    @Override
    public void onPause()
    {
	super.onPause();
    }

    /**
     * In search mode, back empties the field, hides the search bar, clears the filter and consumes
     * the key. Otherwise back finishes the activity and returns false, as every other key does.
     */
    public boolean onKeyDown(int keyCode, KeyEvent msg)
    {

	boolean ret;
	if (keyCode == KeyEvent.KEYCODE_BACK)
	{
	    if (mSearchMode)
	    {
		mSearchMode = false;
		mSearchText.setText("");
		mSearchView.setVisibility(View.GONE);
		mNativeContactsAdpater.applyFilter("");
		ret = true;

	    } else
	    {
		ret = false;
		finish();

	    }
	} else
	    ret = false;

	return ret;
    }

    /**
     * Create option menu.
     * 
     * @param menu Menu to be displayed
     * @return if menu is created properly.
     */
    public boolean onCreateOptionsMenu(Menu menu)
    {

	return true;
    }

    public void onDestroy()
    {
	Logger.d(getClass().getName(),
	        "NativeContactPicker: onDestroy()");

	super.onDestroy();
	ActivityReference.NATIVE_CONTACT_PICKER_ACTIVITY = null;
	// Cancels the dialog the dispatcher currently tracks, before this activity is popped from the
	// stack.
	DialogEventDispatcher.getSingletonObject().cancelCurrentDlg();
	ActivityStack.getSingletonInstance().pop();
    }

    /**
     * Builds the dialog for an id the first time showDialog asks for it. All three are
     * non-cancelable CustomDialogs: the first two show a progress message and the third asks for
     * confirmation. An unknown id or an exception returns null.
     */
    protected Dialog onCreateDialog(int id)
    {

	Dialog dlg = null;
	CustomDialog customDlg = null;
	String progressDlgMsg = null;
	try
	{
	    switch (id)
	    {
		case ID_DLG_ADD_CONTACT:
		    customDlg = new CustomDialog(NativeContactPicker.this);
		    customDlg.setCancelable(false);

		    // Progress dialog
		    progressDlgMsg = NativeContactPicker.this
			    .getResources().getString(
			            R.string.str_adding_contact);
		    customDlg.setDialogParameter(161912,
		            null, progressDlgMsg, null);

		    dlg = customDlg;
		    break;

		case ID_DLG_LOADING_CONTACTS:
		    customDlg = new CustomDialog(NativeContactPicker.this);
		    customDlg.setCancelable(false);

		    // Progress dialog
		    progressDlgMsg = NativeContactPicker.this
			    .getResources().getString(
			            R.string.str_loading_pls_wait);
		    customDlg.setDialogParameter(161912,
		            null, progressDlgMsg, null);

		    dlg = customDlg;
		    break;

		case ID_DLG_CANCEL_OPERATION:
		    customDlg = new CustomDialog(NativeContactPicker.this);
		    customDlg.setCancelable(false);

		    // Confirmation dialog
		    String title = NativeContactPicker.this.getResources()
			    .getString(R.string.str_confirm);
		    String msg = NativeContactPicker.this.getResources()
			    .getString(R.string.str_cancel_add_contact);
		    customDlg.setDialogParameter(161929,
		            title, msg, null);
		    customDlg.setOptionButton(NativeContactPicker.this
			    .getResources()
			    .getString(R.string.str_ok), null,
			    new CustomDialog.OptionButtonOnClickListner()
			    {
			// Confirming closes the picker with RESULT_CANCELED and no data.
			public void onClickOptionButton(
			        CustomDialog dlg, Object param)
			{

			    NativeContactPicker.this.setResult(RESULT_CANCELED, null);
			    NativeContactPicker.this.finish();
			}
			    });

		    customDlg
			    .setDismissButton(
			            new CustomDialog.DismissButtonOnClickListner()
			            {
			                // Declining removes the dialog, so the next press of the back button
			                // builds a fresh one.
			                public void onClickDismissButton(
				CustomDialog dlg, Object param)
			                {
				removeDialog(ID_DLG_CANCEL_OPERATION);
			                }
			            }, null);

		    dlg = customDlg;
		    break;

	    }

	} catch (Exception e)
	{
	    e.printStackTrace();
	}

	return dlg;
    }

    /**
     * Only request code 2 with RESULT_OK finishes the picker, passing RESULT_OK on with no data. A
     * cancelled create screen keeps the list open for another choice.
     */
    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent)
    {
	switch (resultCode)
	{
	    case RESULT_OK:
	    {
		if (requestCode == 2)
		{
		    Logger.d(getClass().getName(),
		            "onActivityResult: ID_CREATE_CONTACT_ACTIVITY");
		    setResult(RESULT_OK);
		    NativeContactPicker.this.finish();
		}
		break;
	    }
	    case RESULT_CANCELED:
	    {
		/*
		 * Do not finish this activity, and let the user continue
		 */
		break;
	    }
	}
    }

    /**
     * Returning true consumes the click, so the group never expands. A null view skips opening the
     * create screen.
     */
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id)
    {

	if (v != null)
	{
	    String name = null;
	    INativeContact nativeContact = (INativeContact) mNativeContactsAdpater
		    .getGroup(groupPosition);

	    // A name longer than 30 characters triggers a toast and is cut to its first 30; a
	    // 35-character name keeps characters 0 to 29.
	    if (nativeContact.getName().length() > 30)
	    {
		DialogController.getSingletonObject().displayToast(
		        R.string.str_contact_name_30_plus);
		name = nativeContact.getName().substring(0, 30);
	    } else
		name = nativeContact.getName();

	    // CreateContactActivity receives the name, number and avatar as extras. SINGLE_TOP stops a
	    // second copy from being launched when one is already on top.
	    Intent intent = new Intent(
		    ActivityReference.NATIVE_CONTACT_PICKER_ACTIVITY,
		    CreateContactActivity.class);

	    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    intent.putExtra("CONTACT_NAME",
		    name);
	    intent.putExtra("CONTACT_NUMBER",
		    nativeContact.getNumber());
	    intent.putExtra("AVATAR",
		    nativeContact.getAvatar());
	    startActivityForResult(intent, 2);
	}

	return true;
    }

}
