/*
 * Runs a contact picker on an expandable list, used to add favorites, to choose group members, to
 * send one contact a personal alert or to start a private call with one contact. onCreate reads
 * intent extras to pick a mode, builds the list adapter on a background thread and then sets
 * labels, buttons and the empty-list text on the UI thread. The adapter calls handleEvent as the
 * selection changes, which enables the Next button, and onClick then acts on the selection for the
 * same mode. Dialogs go through mActiveDlgId and mIsPaused, so a request made while paused is
 * shown on resume. Force-sync broadcasts show a progress dialog and later remove it.
 */
package com.evtara.ptt;

import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtara.ptt.adapter.ContactSearchAdapter;
import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.interfaces.EnumFavoriteType;
import com.evtara.ptt.interfaces.IAdapterListener;
import com.evtara.ptt.interfaces.IConstants;
import com.evtara.ptt.interfaces.IContactsObserver;
import com.evtara.ptt.util.ActivityLauncher;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.evtara.ptt.util.NonFavoritesCache;
import com.evtara.ptt.util.SharedContactsCache;
import com.evtara.ptt.widgets.CustomDialog;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAddressBookEntryType;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumEntrySubscription;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICallsManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IFavoritesManager;
import com.fenmezo.api.interfaces.IGroupsManager;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.fenmezo.platform.DroidApiManager;

import java.util.Iterator;
import java.util.Vector;

/**
 * Class name: ContactsWizardActivity 
 * Description: Presents contacts for selection. 
 * It handles adding contacts to favorites or groups, sending a personal alert and starting a private call.
 */

public class ContactsWizardActivity extends ExpandableListActivity implements View.OnClickListener, IAdapterListener 
{
	/**
	 * Ids for managed dialogs. Each id goes to showDialog or showUserDialog and is built in
	 * onCreateDialog, which returns null for an id it does not handle.
	 */
	private static final int 			ID_DLG_ADD_TO_FAVORITES 					= 1;
	private static final int 			ID_DLG_CANT_MAKE_ADHOC_CALL_ALERT 		= 2;
	private static final int 			ID_DLG_CANT_MAKE_CALL_ALERT				= 3;
	private static final int 			ID_DLG_CANT_MAKE_PERSONAL_ALERT				= 4;
	private static final int 			ID_CALL_ALERT_FOR_DND						= 5;
	private static final int 			ID_CALL_ALERT_FOR_NON_POC					= 6;
	private static final int 			ID_CALL_CORPORATE_ALERT						= 7;
	private static final int 			ID_LOADING_PLS_WAIT							= 8;
	private static final int 			ID_DLG_ALERT_SELF_PRESENCE_DND				= 9;
	private static final int 			ID_DLG_IPA_SENT_STATUS						= 16;
	private static final int 			ID_DLG_MAX_FAVORITE_REACHED					= 17;	
	private static final int            ID_DLG_CANNOT_MOVE_FAVORITE                = 18;
	private static final int            ID_DLG_SYNC_IN_PROGRESS                    = 19;


	public static final int 			NOT_A_TAB 									= 4;
	
	/**
	 * Checked in onActivityResult: only a RESULT_OK reply that carries this request code makes
	 * this activity finish with RESULT_OK as well.
	 */
	private static final int 			REQUEST_CODE_CREATE_NEW_GROUP				= 23759864;
	
	private static final String         TAG                                         = "com.evtara.ptt.ContactsWizardActivity";
	
	// Save button
	private Button 						mNextButton 								= null;
	/**
	 * Back and discard both end the activity with RESULT_CANCELED. Each setup branch in onCreate
	 * makes one of them visible and sets the other to GONE.
	 */
	private Button 						mBackButton 								= null;
	private Button 						mDiscardButton 								= null;
	private TextView 					mHeaderView 								= null;
	
	/**
	 * Assigned by the loader thread in onCreate and read on the UI thread. It stays null until
	 * that thread finishes, so callers wrap their use in try/catch or test for null.
	 */
	private ContactSearchAdapter 		mAdapter 									= null;
	/**
	 * Intent extras that select the mode. Extras can be absent, so most mode checks test for null
	 * before calling getBoolean.
	 */
	private Bundle 						mBundle 									= null;
	/**
	 * Name of the contact picked in onClick. It is set just before an error dialog is shown and
	 * used as that dialog's title. The dialog's buttons reset it to null.
	 */
	private String 						mName 										= null;
	
	private View 						mSearchView 								= null;
	private EditText 					mSearchText 								= null;
	private ImageView 					mSearchImage 								= null;
	/**
	 * The list's empty view. Its text is set per mode in onCreate and changed to a no-match
	 * message when a search leaves nothing in the list.
	 */
	private TextView 					mNoItems;
	/**
	 * Id of a dialog that is waiting to be shown, or -1 for none. showUserDialog sets it. It is
	 * reset either by the posted runnable or by onResume, whichever shows the dialog first.
	 */
	private int 						mActiveDlgId 								= -1;
	/**
	 * True from onPause until onResume. While it is true, showUserDialog only records the id and
	 * posts nothing.
	 */
	private boolean 					mIsPaused 									= false;
	
	/**
	 * Caps the search field at 30 characters. It runs after the newline filter, in the order given
	 * to setFilters.
	 */
	private InputFilter 				mSearchTextLengthFilter 					= new InputFilter.LengthFilter(30); 	
	        
	/**
	 * Registered in onCreate for the two force-sync actions, and unregistered and set to null in
	 * onDestroy.
	 */
	private BroadcastReceiver           mForceSyncReceiver                          = new BroadcastReceiver()
	{

        @Override
        public void onReceive(Context ctx, Intent intent)
        {
            String action = intent.getAction();
            if(action != null)
            {
                // Goes through showUserDialog rather than showDialog, so a sync that starts while
                // the activity is paused still shows its dialog once the activity resumes.
                if(action.equals("force_sync_begun"))
                {
                    showUserDialog(ID_DLG_SYNC_IN_PROGRESS);
                }
                
                else if(action.equals("force_sync_end"))
                {
                    // Drops a pending sync dialog that has not yet been shown, so a later onResume
                    // does not open a progress dialog for a sync that has already ended.
                    if(mActiveDlgId == ID_DLG_SYNC_IN_PROGRESS)
                        mActiveDlgId = -1;
                    removeDialog(ID_DLG_SYNC_IN_PROGRESS);
                }
            }
        }
	    
	};
	
	
	/**
	 * Of these callbacks, only ipaSentCallBack does any work. onCreate registers the observer with
	 * UIController only in single-choice mode, and onDestroy unregisters it.
	 */
	private IContactsObserver mContactsObserver = new IContactsObserver()
	{
        @Override
        public void contactRenamedResponse(IPoCContact poCContact, String errDesc,
                EnumErrorType errType) {

        }

        @Override
        public void contactDeleteResponse(Vector contacts, EnumErrorType errType) {

		}

		@Override
		public void contactAddResponse(Vector contacts, EnumErrorType errType) {

		}
		
		@Override
		public void TempMethodForPresenceRelatedRefresh() 
		{
			
		}

        @Override
        public void ipaSentCallBack(EnumErrorType errType) {    
            // The result of a personal alert started in onClick. Both outcomes remove the sending
            // dialog. Only success also clears the list selection and disables Next, so a new
            // alert needs a new pick.
            Logger.d(TAG, "--------------------- ipaSentCallBack ------------- " + errType.toString());
            if(errType == EnumErrorType.ENUM_SUCCESS)
            {
                removeDialog(ID_DLG_IPA_SENT_STATUS);
                Logger.d(TAG, "--------------------- ipaSentCallBack removeDialog ------------- " + errType.toString());
                // The adapter and the button are changed inside runOnUiThread, because views may
                // only be touched on the UI thread.
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        if(mAdapter != null)
                        {
                            mAdapter.clearSelections();
                            mAdapter.redraw();
                        }
                        mNextButton.setEnabled(false);
                    }
                });
            }
            
            else
            {
                removeDialog(ID_DLG_IPA_SENT_STATUS);
                Logger.d(TAG, "--------------------- ipaSentCallBack removeDialog ------------- " + errType.toString());
            }
        }
	};

	/*
	 * Rejects any input that contains a newline
	 */
    private InputFilter mSearchTextFilter =
                        new InputFilter()
                        {
                            // If the inserted text holds a newline anywhere, the whole insertion
                            // is replaced by an empty string, not just the newline. For example,
                            // pasting "ab\ncd" inserts nothing, while typing "ab" is kept as it
                            // is.
                            public CharSequence filter(CharSequence source, int start, int end,
                                    Spanned dest, int dstart, int dend)
                                    {
                                        for(int i=start; i<end; i++)
                                        {
                                            if(source.charAt(i) == '\n')
                                            {
                                                source = "";
                                                break;
                                            }
                                        }
                                        return source;
                                    }
                        };
                            
    /*
     * Filters the contact list by the search text
     */
    private TextWatcher mSearchTextWatcher = new TextWatcher()
    {
        // Reads the whole field rather than the changed range s, so the filter always matches the
        // full search text.
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            try
            {
                String filterStr = null;
                try
                {
                    filterStr = mSearchText.getText().toString();
                }
                
                catch (NullPointerException ne)
                {
                    // If the field is missing, filterStr stays null and is still handed to
                    // applyFilter.
                    ne.printStackTrace();
                }
                
                // applyFilter returns the number of matching entries. Zero sets the no-match text,
                // which shows because the list is then empty. If the loader has not finished,
                // mAdapter is null and the outer catch takes the exception.
                if(mAdapter.applyFilter(filterStr)==0)
                {
                    mNoItems.setText(getString(R.string.str_no_match));
                }
            }
            
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        public void afterTextChanged(Editable s)
        {
        }
    };
	
	/**
	 * Requests to Show a Dialog to the user 
	 */
	private void showUserDialog(int dlgId)
	{
	    try
	    {
            // The id is stored before the paused check, so if the activity is paused, onResume can
            // still show the dialog.
            mActiveDlgId = dlgId;
            if(!mIsPaused)
            {
                // The runnable reads mActiveDlgId when it runs, not when it is posted. If
                // force_sync_end has reset the field to -1 in the meantime, nothing is shown, and
                // if two ids are requested first, only the later one is shown. For example, a sync
                // that starts while paused leaves 19 stored, which onResume then shows and resets.
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            if(mActiveDlgId != -1)
                            {
                                showDialog(mActiveDlgId);
                                mActiveDlgId = -1;
                                Logger.d(TAG, "------Showed Dialog ---");
                            }
                        }
                        
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
	    }
	    
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the screen opens, even though the search field can
		// take focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.contact_select_list);

		// Pushed here and popped in onDestroy, so the stack follows this activity's lifetime.
		ActivityStack.getSingletonInstance().push(this);
		getExpandableListView().setGroupIndicator(null);
		mNextButton = (Button)findViewById(R.id.saveButton);
		mBackButton = (Button)findViewById(R.id.backButton);
		mDiscardButton = (Button)findViewById(R.id.discardButton);
		mHeaderView = (TextView) findViewById(R.id.wizard_header_text);
		mBackButton.setText(getString(R.string.str_button_back));
		mDiscardButton.setText(getString(R.string.str_button_cancel));
		mNoItems = (TextView)findViewById(android.R.id.empty);
		Intent myIntent = getIntent();
		// May be null when the intent has no extras. Mode checks below treat null as "flag not
		// set".
		mBundle = myIntent.getExtras();
		mBackButton.setOnClickListener(this);
		mNextButton.setOnClickListener(this);
		mDiscardButton.setOnClickListener(this);
		mSearchView = findViewById(R.id.search_view);
		mSearchText = (EditText) mSearchView.findViewById(R.id.search_editview);
		mSearchText.addTextChangedListener(mSearchTextWatcher);
		// The newline filter runs before the length filter, so text containing a newline is
		// dropped before its length is checked.
		mSearchText.setFilters(new InputFilter[]{mSearchTextFilter,mSearchTextLengthFilter});
		mSearchImage = (ImageView) mSearchView.findViewById(R.id.search_imageview);
		mSearchImage.setImageResource(R.drawable.btn_search);
		
		// The receiver is set to null only in onDestroy, so this check passes when the activity is
		// created.
		if(mForceSyncReceiver != null)
		{
		    IntentFilter filter = new IntentFilter();
		    filter.addAction("force_sync_begun");
		    filter.addAction("force_sync_end");
			registerReceiver(mForceSyncReceiver, filter);
		}
		
		// Only whether this extra is present matters. Its value is never read.
		final String sharedCollectionExtra=myIntent.getStringExtra("SHARED_COLLECTION");
		// Shown before the loader thread starts and removed by that thread's UI runnable once the
		// adapter is set, so the user sees a wait dialog while contacts load.
		showDialog(ID_LOADING_PLS_WAIT);
		
		// Builds the adapter off the UI thread. The order of the checks matters: NON_FAVORITES
		// wins over SHARED_COLLECTION, which wins over the single-choice and private-call flags.
		// Both of those flags use the same "singlechoice" adapter.
		Thread thread = new Thread()
		{
		    public void run()
		    {
		        if(mBundle != null && mBundle.getBoolean("NON_FAVORITES"))
		        {
		            // Non-favorite address-book contacts from NonFavoritesCache become the list
		            // for adding favorites.
		            ICollection collection = NonFavoritesCache.getSingletonInstance().getNonFavorites(EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT);
		            mAdapter = new ContactSearchAdapter(ContactsWizardActivity.this, false, collection);
		        }

		        else if (sharedCollectionExtra != null)
                {
                    // Contacts held in SharedContactsCache fill the list for picking group
                    // members.
                    ICollection collection = SharedContactsCache.getSingletonInstance().getContacts(false);
                    mAdapter = new ContactSearchAdapter(ContactsWizardActivity.this, false, collection);
                }
		        
		        else
		        if(mBundle != null && mBundle.getBoolean("singlechoice"))
		        {
		            mAdapter = new ContactSearchAdapter(ContactsWizardActivity.this, "singlechoice");
		        }
		        
		        else if(mBundle != null && mBundle.getBoolean("poc.private.call"))
		        {
		            mAdapter = new ContactSearchAdapter(ContactsWizardActivity.this, "singlechoice");
		        }

		        else
		        {
		            mAdapter = new ContactSearchAdapter(ContactsWizardActivity.this, false, false);
		        }

		        
		        
		        // Views may only be changed on the UI thread, so the mode-specific setup runs here
		        // once the adapter exists.
		        runOnUiThread(new Runnable()
		        {
		            public void run()
		            {
		                if(mAdapter != null)
		                {
		                    // Same order of checks as the loader, except that there is no
		                    // private-call branch. A private-call launch therefore gets the final
		                    // else branch: the Add label, Back shown and the select-contact
		                    // header.
		                    if(mBundle != null && mBundle.getBoolean("NON_FAVORITES"))
		                    {
		                        if(mAdapter != null)
		                        {
		                            ICacheManager cacheMgr = ((ICacheManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CACHE_INTERFACE));
		                            
		                            // Chooses the empty-list text. If cache 1 has entries but the
		                            // adapter shows none, one message is used; if cache 1 is
		                            // empty, another is used.
		                            ICollection contats = cacheMgr.getCache(1);

		                            if(contats.size() > 0)
		                            {
										if(mAdapter.getCount() == 0)
										{
									        mNoItems.setText(R.string.str_no_fav_contact_avail);
									
										}
									}
		                            else
		                            {
		                                mNoItems.setText(R.string.str_no_contact_for_favs);
		                            }
		                            // Registering as the adapter listener makes selection changes
		                            // call handleEvent. Next starts disabled until something is
		                            // selected.
		                            mAdapter.registerAdapterListener(ContactsWizardActivity.this);
		                            mNextButton.setText(getString(R.string.str_button_save));
		                            mNextButton.setEnabled(false);
		                            mDiscardButton.setVisibility(View.GONE);
		                            mBackButton.setVisibility(View.VISIBLE);
		                            mHeaderView.setText(getString(R.string.str_select_fav_contact));
		                        }
		                    }
		                    
		                    else if (sharedCollectionExtra != null)
                            {
		                        // Both branches set the Add label and disable Next. Only a
		                        // non-empty list shows the search view; an empty one sets the
		                        // no-contact text instead.
		                        if(mAdapter != null && mAdapter.getCount()>0)
		                        {
		                            mNextButton.setEnabled(false);
		                            mAdapter.registerAdapterListener(ContactsWizardActivity.this);
                                    mNextButton.setText(getString(R.string.str_button_add));
                                    mBackButton.setVisibility(View.VISIBLE);
                                    mDiscardButton.setVisibility(View.GONE);
                                    mSearchView.setVisibility(View.VISIBLE);
                                    mHeaderView.setText(getString( R.string.str_select_group_members));
		                        }
		                        else
		                        {
		                            mDiscardButton.setVisibility(View.GONE);
		                            mAdapter.registerAdapterListener(ContactsWizardActivity.this);
		                            mNextButton.setText(getString(R.string.str_button_add));
		                            mNextButton.setEnabled(false);
		                            mBackButton.setVisibility(View.VISIBLE);
		                            mHeaderView.setText(getString( R.string.str_select_group_members));
		                            mNoItems.setText(R.string.str_no_contact_add);
		                        }
                            } 
		             
		                    else if(mBundle != null && mBundle.getBoolean("singlechoice"))
	                        {
	                            if(mAdapter != null)
	                            {
	                                mAdapter.registerAdapterListener(ContactsWizardActivity.this);                           
	                                mNextButton.setText(getString(R.string.str_button_send));
	                                mNextButton.setEnabled(false);
	                                mDiscardButton.setVisibility(View.VISIBLE);
	                                mHeaderView.setText(getString(R.string.str_select_contact));
	                                mBackButton.setVisibility(View.GONE);
	                                mNoItems.setText(R.string.str_no_contacts_available);
	                                // The observer is needed here because ipaSentCallBack is how a
	                                // personal alert sent from this mode removes its sending
	                                // dialog.
	                                UIController.getSingletonObject().registerObserver(mContactsObserver);
	                            }
	                        }

		                    else
		                    {
		                        // This branch never calls setEnabled, so Next keeps its state from
		                        // the layout until handleEvent first runs.
		                        if(mAdapter != null)
		                        {
		                            mAdapter.registerAdapterListener(ContactsWizardActivity.this);
		                            mNextButton.setText(getString(R.string.str_button_add));
		                            mBackButton.setVisibility(View.VISIBLE);
		                            mDiscardButton.setVisibility(View.GONE);
		                            mHeaderView.setText(getString(R.string.str_select_contact));
		                        }
		                    }
		                }
		                setListAdapter(mAdapter);
		                // Removed only after setListAdapter, so the wait dialog covers the whole
		                // load.
		                removeDialog(ID_LOADING_PLS_WAIT);
		            }
		        });
		    }
		};
		thread.start();
		// Lets views inside list rows take focus before the list itself does.
		getExpandableListView().setDescendantFocusability(android.view.ViewGroup.FOCUS_AFTER_DESCENDANTS);
	}
	
	/**
	 * Override Android app's onCreateDialog
	 */
	@Override
	protected Dialog onCreateDialog(final int id)
	{
	    // Android keeps the dialog built for each id until removeDialog is called. That is why
	    // dismissal uses removeDialog, so the next showDialog rebuilds the dialog with the current
	    // mName.
	    Dialog pDialog = null;
		switch (id)
		{
		    case ID_DLG_ADD_TO_FAVORITES:
		        // A plain ProgressDialog that cannot be cancelled. onClick's worker removes it
		        // when the favorites have been added or the limit check fails.
		        pDialog = new ProgressDialog(this);
		        ((ProgressDialog)pDialog).setMessage(getResources().getString(R.string.str_add_to_favs));
		        pDialog.setCancelable(false);
		        return pDialog;

		    case ID_DLG_CANT_MAKE_ADHOC_CALL_ALERT:
				try
				{
				    pDialog = showCustomOptionDialog(ID_DLG_CANT_MAKE_ADHOC_CALL_ALERT);
				}
				catch(Exception e)
				{
					Logger.d(TAG,e);
				}
				return pDialog;

		    case ID_DLG_CANT_MAKE_CALL_ALERT:
				// showCustomOptionDialog also calls playTone(3L) for this id, so building this
				// dialog makes both calls.
				DroidApiManager.getInstance().playTone(3L);
				try
				{
				    pDialog = showCustomOptionDialog(ID_DLG_CANT_MAKE_CALL_ALERT);
				}
				catch(Exception e)
				{
					Logger.d(TAG,e);
				}
	            return pDialog;

		    case ID_DLG_CANT_MAKE_PERSONAL_ALERT:
		        pDialog = null;
                try
                {
                    pDialog = showCustomOptionDialog(ID_DLG_CANT_MAKE_PERSONAL_ALERT);
                }
                catch(Exception e)
                {
                    Logger.d(TAG,e);
                }
                return pDialog;
                
		    case ID_CALL_ALERT_FOR_DND:
				// As with the call-failure dialog, showCustomOptionDialog calls playTone(3L) again
				// for this id.
				DroidApiManager.getInstance().playTone(3L);
				try
				{
				    pDialog = showCustomOptionDialog(ID_CALL_ALERT_FOR_DND);
				}
				catch(Exception e)
				{
					Logger.d(TAG,e);
				}
	            return pDialog;

		    case ID_CALL_ALERT_FOR_NON_POC:
				try
				{
				    pDialog = showCustomOptionDialog(ID_CALL_ALERT_FOR_NON_POC);
				}
				catch(Exception e)
				{
					Logger.d(TAG,e);
				}
				return pDialog;

		    case ID_CALL_CORPORATE_ALERT:
				try
				{
				    pDialog = showCustomOptionDialog(ID_CALL_CORPORATE_ALERT);
				}
				catch(Exception e)
				{
					Logger.d(TAG,e);
				}
				return pDialog;
				
		    case ID_LOADING_PLS_WAIT:
		        pDialog = null;
		        try
		        {
		            // Any exception here is ignored and pDialog stays null.
		            pDialog = showProgressDialog(ID_LOADING_PLS_WAIT);
		        }
		        catch (Exception e)
		        {
		        }
		        return pDialog;
		        
		    case ID_DLG_ALERT_SELF_PRESENCE_DND:
                try
                {
                    pDialog = showCustomOptionDialog(ID_DLG_ALERT_SELF_PRESENCE_DND);
                }
                catch(Exception e)
                {
                    Logger.d(TAG,e);
                }
                return pDialog;
            
		    case ID_DLG_IPA_SENT_STATUS:
		        pDialog = null;
                try
                {
                    pDialog = showProgressDialog(ID_DLG_IPA_SENT_STATUS);
                }
                catch (Exception e)
                {
                }
                return pDialog;
                
		    case ID_DLG_MAX_FAVORITE_REACHED:
		        pDialog = null;
                try
                {
                    pDialog = showCustomOptionDialog(ID_DLG_MAX_FAVORITE_REACHED);
                }
                catch(Exception e)
                {
                    Logger.d(TAG,e);
                }
                return pDialog;
                
    		case ID_DLG_CANNOT_MOVE_FAVORITE:
              try 
    			{
                 pDialog = showCustomOptionDialog(ID_DLG_CANNOT_MOVE_FAVORITE);
    			}
    			catch(Exception e)
    			{
    				Logger.d(TAG,e);
    			}
                return pDialog;
    			
			case ID_DLG_SYNC_IN_PROGRESS :
			    
			    pDialog = null;
                try
                {
                    pDialog = showProgressDialog(ID_DLG_SYNC_IN_PROGRESS);
                }
                
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                
                return pDialog;

		    default:
		        return null;
		}

	}
	
    
    /**
     * Show Progress Dialog 
     * @param _id
     * @return the dialog, or null for an unknown id
     */
    private Dialog showProgressDialog(int _id)
    {
        // The three progress kinds share one non-cancelable CustomDialog and the same first
        // argument to setDialogParameter. Only the title and message differ, and only the
        // alert-sending one has a title.
        CustomDialog cDlg = new CustomDialog(this);
        cDlg.setCancelable(false);
        String title = null;
        String message = null;
        switch(_id)
        {
            case ID_LOADING_PLS_WAIT :
                message = getString(R.string.str_loading_pls_wait);
                cDlg.setDialogParameter(161912, null, message, null);
                break;
                
            case ID_DLG_IPA_SENT_STATUS :
                message = getString(R.string.str_ipa_sending);
                title = getString(R.string.str_notification_ipa_title);
                cDlg.setDialogParameter(161912, title, message, null);
                break;
                
            case ID_DLG_SYNC_IN_PROGRESS :
                
                message = getString(R.string.str_sync_progress);
                cDlg.setDialogParameter(161912, null, message, null);
                break;
                
            default:
                // An unknown id returns null, and onCreateDialog passes that null straight
                // through.
                cDlg = null;
                break;
        }
        return cDlg;
    }
    
    
	
	
    /**
     * Show Custom Multi Button Dialog
     * @param _id
     * @return the dialog, or null for an unknown id
     */
	private Dialog showCustomOptionDialog(final int _id)
	{
	    // Each case sets a title and message, then an OK option button and a dismiss button that
	    // call removeDialog for the same id, so each showing is rebuilt fresh. _id is final
	    // because the listeners capture it. Any exception is logged and null is returned.
	    CustomDialog dlg = null;
	    try
	    {
	        dlg = new CustomDialog(this);
	        String title = null;
	        String dlgMsg = null;
	        switch(_id)
	        {
	            case ID_DLG_CANT_MAKE_ADHOC_CALL_ALERT:
                {
                    DroidApiManager.getInstance().playTone(3L);
                    title = getString(R.string.str_error);
                    // The title is a fixed error string rather than mName, so these listeners
                    // leave mName as it is.
                    dlgMsg = getString(R.string.str_adhoc_call_err_msg);
                    dlg.setDialogParameter(161929, title, dlgMsg, null);
                    dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
                    {
                        @Override
                        public void onClickOptionButton(CustomDialog dialog, Object object)
                        {
                            removeDialog(_id);
                        }
                    });
                    
                    dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
                    {
                        @Override
                        public void  onClickDismissButton(CustomDialog dialog, Object object)
                        {
                            removeDialog(_id);
                        }
                    }, null);
                }
                return dlg;
	            
	            
	            case ID_DLG_CANT_MAKE_CALL_ALERT:
    	            {
                        DroidApiManager.getInstance().playTone(3L);
                        // mName was set in onClick just before showDialog. The listeners reset it
                        // once the user closes the dialog.
                        title = mName;
                        dlgMsg = getString(R.string.str_call_unavailable_user);
    	                dlg.setDialogParameter(161929, title, dlgMsg, null);
    	                dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
    	                {
    	                    @Override
    	                    public void onClickOptionButton(CustomDialog dialog, Object object)
    	                    {
    	                        removeDialog(_id);
    	                        mName = null;
    	                    }
    	                });
    	                
    	                dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
                        {
                            @Override
                            public void  onClickDismissButton(CustomDialog dialog, Object object)
                            {
                                removeDialog(_id);
                                mName = null;
                            }
                        }, null);
    	            }
    	                return dlg;
                    
	            
                case ID_DLG_CANT_MAKE_PERSONAL_ALERT:
                    {
                        DroidApiManager.getInstance().playTone(3L);
                        // The same title and cleanup pattern as the call-failure case. Only the
                        // message differs, telling the user that an offline contact cannot be
                        // alerted.
                        title = mName;
                        dlgMsg = getString(R.string.str_send_alert_for_offline_user);
                        dlg.setDialogParameter(161929, title, dlgMsg, null);
                        dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
                        {
                            @Override
                            public void onClickOptionButton(CustomDialog dialog, Object object)
                            {
                                removeDialog(_id);
                                mName = null;
                            }
                        });
                        
                        dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
                        {
                                @Override
                            public void  onClickDismissButton(CustomDialog dialog, Object object)
                            {
                                removeDialog(_id);
                                mName = null;
                            }
                        }, null);
                    }
                        return dlg;
                        
                
	            case ID_CALL_ALERT_FOR_DND:
	            {
                    DroidApiManager.getInstance().playTone(3L);
                    title = mName;
                    dlgMsg = getString(R.string.str_call_for_DND_user);
                    dlg.setDialogParameter(161929, title, dlgMsg, null);
                    dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
                    {
                        @Override
                        public void onClickOptionButton(CustomDialog dialog, Object object)
                        {
                            removeDialog(_id);
                            mName = null;
                        }
                    });
                    
                    dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
    	            {
                                @Override
                            public void  onClickDismissButton(CustomDialog dialog, Object object)
                            {
                                removeDialog(_id);
                                mName = null;
                            }
                        }, null);
                }
	            return dlg;

	            case ID_CALL_ALERT_FOR_NON_POC:
	            {
                    DroidApiManager.getInstance().playTone(3L);
                    title = mName;
                    dlgMsg = getString(R.string.str_call_non_poc_subscriber);
                    dlg.setDialogParameter(161929, title, dlgMsg, null);
                    dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
                    {
                        @Override
                        public void onClickOptionButton(CustomDialog dialog, Object object)
                        {
                            removeDialog(_id);
                            mName = null;
                        }
                    });
                    
                    dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
                                {
                                    @Override
                        public void  onClickDismissButton(CustomDialog dialog, Object object)
                        {
                            removeDialog(_id);
                            mName = null;
                        }
                    }, null);
	        }
	                return dlg;

	            case ID_CALL_CORPORATE_ALERT:
	            {
                    DroidApiManager.getInstance().playTone(3L);
                    title = mName;
                    dlgMsg = getString(R.string.str_public_user_call_corporate);
                    dlg.setDialogParameter(161929, title, dlgMsg, null);
                    dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
                    {
                        @Override
                        public void onClickOptionButton(CustomDialog dialog, Object object)
                        {
                            removeDialog(_id);
                            mName = null;
                        }
                    });
                    
                    dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
                                    {
                        @Override
                            public void  onClickDismissButton(CustomDialog dialog, Object object)
                            {
                                removeDialog(_id);
                                mName = null;
                            }
                        }, null);
                }
	            return dlg;

	            case ID_DLG_ALERT_SELF_PRESENCE_DND:
                {
                    DroidApiManager.getInstance().playTone(3L);
                    // A fixed error title, because this case is about the user's own DND state,
                    // not about the chosen contact.
                    title = getString(R.string.str_error);
                    dlgMsg = getString(R.string.str_send_alert_from_DND_user);
                    dlg.setDialogParameter(161929, title, dlgMsg, null);
                    dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
                    {
                        @Override
                        public void onClickOptionButton(CustomDialog dialog, Object object)
                        {
                            removeDialog(_id);
                        }
                    });
                    
                    dlg.setDismissButton(new CustomDialog.DismissButtonOnClickListner()
                    {
                            @Override
                        public void  onClickDismissButton(CustomDialog dialog, Object object)
                        {
                            removeDialog(_id);
                        }
                    }, null);
                }
                return dlg;
                
                case ID_DLG_MAX_FAVORITE_REACHED:
                {
                    // No tone and no dismiss button are set here. Pressing OK also ends the
                    // activity with RESULT_OK even though no favorite was added.
                    title = getString(R.string.str_information);
                    dlgMsg = getString(R.string.str_max_contact_favourite_reached);
                    dlg.setDialogParameter(161929, title, dlgMsg, null);
                    dlg.setOptionButton(getString(R.string.str_ok), null, new CustomDialog.OptionButtonOnClickListner()
                    {
                        @Override
                        public void onClickOptionButton(CustomDialog dialog, Object object)
                        {
                            removeDialog(_id);
                            ContactsWizardActivity.this.setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
                return dlg;

	            default:
	                return null;
	                
	        }
	    }
	    catch (Exception e)
	    {
	        Logger.d(TAG,e);
	    }
        // Reached only when an exception was thrown while building the dialog.
        return null;
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Switches on the result code first. A RESULT_OK reply with any other request code, and
		// every cancelled reply, leave this activity open.
		switch (resultCode)
		{
			case RESULT_OK:
				if(requestCode == REQUEST_CODE_CREATE_NEW_GROUP)
				{
					setResult(RESULT_OK);
					finish();
				}
				return;

			case RESULT_CANCELED:
				Logger.d(getClass().getName(), "onActivityResult: RESULT_CANCELED");
				return;

			default:
				return;
		}
	}
	
	@Override
	protected void onPause()
	{
	    super.onPause();
	    // From now on, showUserDialog only records the requested dialog id instead of posting it.
	    mIsPaused = true;
	}
	
	@Override
	protected void onResume()
	{
	    super.onResume();
	    mIsPaused = false;
	    
	    /**
	     * Show Dialog If Active Dialog Present 
	     */
	    try
	    {
            // Shows a dialog requested while the activity was paused and resets the id, so the
            // dialog is not shown a second time.
            if(mActiveDlgId != -1)
            {
                showDialog(mActiveDlgId);
                mActiveDlgId = -1;
            }
	    }
	    catch (Exception e)
        {
            e.printStackTrace();
        }
	}

	@Override
	protected void onDestroy() 
	{		
		super.onDestroy();
		// Matches the push in onCreate.
		ActivityStack.getSingletonInstance().pop();
		if(mForceSyncReceiver != null)
		{
		    unregisterReceiver(mForceSyncReceiver);
		    // Set to null after unregistering, so the receiver is unregistered only once.
		    mForceSyncReceiver = null;
		}

		if(mContactsObserver != null)
		{
			UIController.getSingletonObject().unregisterObserver(mContactsObserver);
		}

		 // A static flag shared through GlobalSettingsAgent. When it is set, call-activity
		 // launches are turned off and the flag is reset.
		 if(GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED)
	     {
		    GlobalSettingsAgent.getSingletonObject().setIsLaunchCallActivityAllowed(false);
		    GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
	     }

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		// Nothing extra is saved, so mActiveDlgId and mName do not survive the activity being
		// recreated.
		super.onSaveInstanceState(outState);
	}

	public void onClick(View v) 
	{
		try
		{
            // Next acts according to the mode, checked in this order: NON_FAVORITES, singlechoice,
            // poc.private.call, then the group flags. SHARED_COLLECTION is not tested, so that
            // mode reaches the group branch.
            if(v == mNextButton)
            {
                if(mBundle != null && mBundle.getBoolean("NON_FAVORITES"))
                {
                    // The progress dialog goes up on the UI thread before the worker starts. Every
                    // path through the worker removes it.
                    showDialog(ID_DLG_ADD_TO_FAVORITES);
                    new Thread()
                    {
                        public void run()
                        {
                            // The selection is read first and then cleared on the adapter.
                            Vector tempCallDetails = mAdapter.getSelectedEntries();
                            mAdapter.clearSelections();
                            Iterator itr = tempCallDetails.iterator();
                            EnumErrorType errType = EnumErrorType.ENUM_FAILURE;
                            
                            int selectedCount = tempCallDetails.size();
                            
                            IFavoritesManager favoritesManager = ((IFavoritesManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_FAVORITES_INTERFACE));
                            int existingFavrtCount = favoritesManager.getFavoritesContacts().size();
                            
                            IPocEngineManager pocEngineManager = ((IPocEngineManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE));
                            
                            int maxAllwdFavrt = pocEngineManager.getMaxFavoriteCount(EnumFavoriteType.ENUM_FAVOURITE_CONTACT);
                            
                            // A limit equal to the total is allowed. For example, 8 existing plus
                            // 3 selected against a limit of 10 gives 11, which shows the max
                            // dialog and adds nothing, while 2 selected gives 10 and goes ahead.
                            if(selectedCount + existingFavrtCount > maxAllwdFavrt)
                            {
                            	runOnUiThread(new Runnable()
                                {
                                    public void run()
                                    {
                                    	removeDialog(ID_DLG_ADD_TO_FAVORITES);
                                    	showDialog(ID_DLG_MAX_FAVORITE_REACHED);
                                    }
                                });
                            }
                            
                            else
                            {
                            	// Each contact is added in turn; an earlier failure does not stop
                            	// the loop, but it is kept so the save is judged failed.
                            	EnumErrorType failedType = null;
                            	while(itr.hasNext())
                                {
                                    IPoCContact poCContact = (IPoCContact) itr.next();
                                    if(poCContact != null && favoritesManager != null)
                                    {
                                        // Each contact is stored by its tel URI as a contact-type
                                        // favorite.
                                        errType = favoritesManager.addFavorite(poCContact.getTelUri(), IFavoritesManager.EnumFavType.EnumFavIsContact);
                                        if(errType != EnumErrorType.ENUM_SUCCESS)
                                            failedType = errType;
                                    }
                                }
                                if(failedType != null)
                                    errType = failedType;

                                // On a non-success result the progress dialog is removed and the
                                // activity stays open.
                                if(errType == EnumErrorType.ENUM_SUCCESS)
                                {
                                    // Success broadcasts "poc.contact.fav_added", sets RESULT_OK,
                                    // shows a toast and finishes. If nothing was selected, errType
                                    // stays ENUM_FAILURE, so only the dialog is removed.
                                    runOnUiThread(new Runnable()
                                    {
                                        public void run()
                                        {
                                            removeDialog(ID_DLG_ADD_TO_FAVORITES);
                                            sendBroadcast(new Intent("poc.contact.fav_added"));
                                            ContactsWizardActivity.this.setResult(RESULT_OK);
                                            DialogController.getSingletonObject().displayToast(R.string.str_fav_successfully_saved);
                                            finish();
                                        }
                                    });
                                }
                                else
                                {
                                    runOnUiThread(new Runnable()
                                    {
                                        public void run()
                                        {
                                            removeDialog(ID_DLG_ADD_TO_FAVORITES);
                                        }
                                    });
                                }
                            }                    
                        }
                    }.start();
                }
                
                // single contact selection: send a personal alert
                else if(mBundle != null && mBundle.getBoolean("singlechoice"))
                {
                    Vector tempEntries = mAdapter.getSelectedEntries();

                    IPocEngineManager pocEngineManager = ((IPocEngineManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE));
                    if(pocEngineManager != null)
                    {
                        // The user's own DND presence blocks the alert before the selection is
                        // even looked at.
                        EnumPresence presence = pocEngineManager.getSelfPresence();
                        if(presence == EnumPresence.ENUM_PRESENCE_DND)                         
                        {
                            showDialog(ID_DLG_ALERT_SELF_PRESENCE_DND);
                            return;
                        }
                    }
                    
                    // handleEvent enables Next only while a selection exists, so element 0 is the
                    // chosen contact. Its presence is checked again here, at click time.
                    IPoCContact poCContact = (IPoCContact) (tempEntries.elementAt(0));
                    mName = poCContact.getName();
                    if (poCContact.getPresence() == EnumPresence.ENUM_PRESENCE_OFFLINE) 
                    {
                        showDialog(ID_DLG_CANT_MAKE_PERSONAL_ALERT);
                    }
                    
                    else
                    {
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                showDialog(ID_DLG_IPA_SENT_STATUS);
                            }
                        });
                        
                        // The alert is sent on a worker thread. Failure removes the dialog and
                        // shows a toast. Success leaves the dialog for ipaSentCallBack to remove
                        // through the observer registered in onCreate.
                        new Thread()
                        {
                            public void run()
                            {
                                try
                                {
                                    EnumErrorType errType = EnumErrorType.ENUM_FAILURE;
                                    String telUri = poCContact.getTelUri();
                                    
                                    ICallsManager callsMgr = (ICallsManager)AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);
                                    if(callsMgr != null)
                                    {
                                    	errType = callsMgr.sendInstantPersonalAlert(telUri);
                                    }
                                    
                                    if(errType != EnumErrorType.ENUM_SUCCESS)
                                    {
                                        runOnUiThread(new Runnable()
                                        {
                                            public void run()
                                            {
                                                removeDialog(ID_DLG_IPA_SENT_STATUS);
                                                Logger.d(TAG, "--------------------- sendAlert:removeDialog ------------- ENUM_FAILURE");
                                               
                                                DialogController.getSingletonObject().displayToast(R.string.str_ipa_fail);
                                            }
                                        });
                                    }
                                }
                                
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                }
                
                else if(mBundle != null && mBundle.getBoolean("poc.private.call"))
                {
                    Vector tempCallDetails = mAdapter.getSelectedEntries();
                    IPoCContact poCContact = (IPoCContact) (tempCallDetails.elementAt(0));
                    mName = poCContact.getName();
			       	// Only address-book contacts are checked and called. Any other entry type
			       	// skips to the RESULT_OK finish below without a call.
			       	if(poCContact.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_CONTACT)
					{
			            // For a contact that is not available, the checks run in order: invalid
			            // subscription, then DND, then offline. A DND contact with an invalid
			            // subscription therefore gets the non-PoC dialog. A contact matching none
			            // of them goes on to the call.
			            if (poCContact.getPresence() != EnumPresence.ENUM_PRESENCE_AVAILABLE)
                        {
                            if(poCContact.getSubscriptionType() == EnumEntrySubscription.ENUM_INVALID)
                            {
                                showDialog(ID_CALL_ALERT_FOR_NON_POC);
                                return;
                            }
                            
                            else if (poCContact.getPresence() == EnumPresence.ENUM_PRESENCE_DND)
                            {
                                showDialog(ID_CALL_ALERT_FOR_DND);
                                return;
                            }
                            
                            else if (poCContact.getPresence() == EnumPresence.ENUM_PRESENCE_OFFLINE)
                            {
                                showDialog(ID_DLG_CANT_MAKE_CALL_ALERT);
                                return;
                            }
                        }
				                
                        EnumEntrySubscription ss = poCContact.getSubscriptionType();
				                
                        // A corporate-subscribed contact cannot be called while the user's own
                        // subscription is public. The activity stays open with the dialog showing.
                        if((ss == EnumEntrySubscription.ENUM_CORPORATE_SUBSCRIPTION)&&(GlobalSettingsAgent.getSingletonObject().getSelfSubscription() == EnumEntrySubscription.ENUM_PUBLIC_SUBSCRIPTION))
                        {
                            showDialog(ID_CALL_CORPORATE_ALERT);
                            return;
                        }

                        String contactId = poCContact.getTelUri();
                        String contactName = poCContact.getName();
                        // The call is launched only when a tel URI exists. The activity finishes
                        // with RESULT_OK either way.
                        if(contactId != null)
                        {
                            ActivityLauncher.launchActivityForPrivateCall(this, contactId, contactName, IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
                        }
					}
					
			       	this.setResult(RESULT_OK);
			        finish();
                }

				else
				{
                    try
                    {
                        if (mBundle.getBoolean("FROM_CREATEGROUPACTIVITY") || mBundle.getBoolean("IS_FROM_GROUPS_ACTIVITY"))
                        {
                            SharedContactsCache sharedCache = SharedContactsCache.getSingletonInstance();
                            
                            int maxLimit = ((IGroupsManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_GROUPS_INTERFACE)).getMaxMembersLimit();

                            // Bundle.getInt returns 0 when the extra is absent. For example, 5
                            // current members plus 3 selected against a limit of 7 gives 8 > 7, so
                            // a toast is shown and the activity stays open.
                            int present_grp_memebers_size = mBundle.getInt("group.member.size");
                            int selected_size = mAdapter.getSelectedEntries().size() + present_grp_memebers_size;

                            if(mAdapter != null)
                            {
                                //when we are trying to selected more than limit display msg
                                if (selected_size > maxLimit)
                                {
                                    String errStr = getString(R.string.str_grp_members_max_limit_reached);
                                    // The limit is put in by replacing the literal "%d" token in
                                    // the string resource, not by formatting it.
                                    errStr = errStr.replace("%d", "" + maxLimit);
                                    DialogController.getSingletonObject().displayToast(errStr);
                                    return;
                                    
                                }
                                // The chosen entries are marked in the shared cache before
                                // finishing with RESULT_OK.
                                sharedCache.markEntriesAsSelected(mAdapter.getSelectedEntries());
                            }
                            
                            setResult(RESULT_OK);
                            finish();
                            
                        }
                        
                        else if (mBundle.getBoolean("FROM_EDITGROUPACTIVITY"))
                        {
                            SharedContactsCache sharedCache = SharedContactsCache.getSingletonInstance();
                            
                            int maxLimit = ((IGroupsManager) AppInterfaceFactory.getSingletonFactory().getInterfaceObject(EnumAppInterface.ENUM_GROUPS_INTERFACE)).getMaxMembersLimit();

                            int present_grp_memebers_size = mBundle.getInt("group.member.size");
                            // Same total as the create-group branch. Here the else branch, rather
                            // than a return, keeps the activity open when the limit is exceeded.
                            int total_grp_members = present_grp_memebers_size + mAdapter.getSelectedEntries().size();

                            if (total_grp_members > maxLimit)
                            {
                                String errStr = getString(R.string.str_grp_members_max_limit_reached);
                                errStr = errStr.replace("%d", "" + maxLimit);
                                DialogController.getSingletonObject().displayToast(errStr);
                            }
                            
                            else
                            {
                                if(mAdapter != null)
                                {
                                    // The cache's current contacts are set as its unified list
                                    // before the new selections are marked in it.
                                    ICollection selectedContacts = sharedCache.getContacts(false);
                                    sharedCache.setUnifiedContactList(selectedContacts);
                                    sharedCache.markEntriesAsSelected(mAdapter.getSelectedEntries());
                                }
                                
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }
                    
                    catch (Exception e)
                    {
                        Logger.d(TAG,e);
                    }
				}
		    } 

            else if(v == mDiscardButton)
		    {
                this.setResult(RESULT_CANCELED);
                finish();
			}
	    	else if(v == mBackButton)
	        {
	    	    
                // All four branches set RESULT_CANCELED and finish, so the flags make no
                // difference to the outcome.
                if(mBundle.getBoolean("FROM_CREATEGROUPACTIVITY"))
                {
        	    	setResult(RESULT_CANCELED);
        	    	finish();
                }
                else if(mBundle.getBoolean("FROM_EDITGROUPACTIVITY"))
	        	{
        	    	setResult(RESULT_CANCELED);
        	    	finish();
	        	}
                
                else if(mBundle.getBoolean("FROM_EXPANDABLELIST"))
                {
        	    	setResult(RESULT_CANCELED);
        	    	finish();                    
                }
                else
                {
        	    	setResult(RESULT_CANCELED);
        	    	finish();
                }
	        }
		}
		
		catch (NullPointerException npe)
		{
		    Logger.d(TAG,npe);
		}
		catch(Exception exception)
		{
		    Logger.d(TAG,exception);
		}
		
	}

	
	private void clearContactSelections()
	{
		try
		{
			if(mAdapter != null)
			{
				// Clears the selections and invalidates the data so the list rebinds its rows.
				mAdapter.clearSelections();
				mAdapter.notifyDataSetInvalidated();
			}
		}
		catch(Exception exception)
		{
			Logger.d(TAG,exception);
		}

	}

	/**
	 * This method enables Next button if item selected else disabled button.
	 */
	public void handleEvent(int size) 
	{	
		// Called by the adapter through IAdapterListener. In single-choice mode, size is ignored:
		// Next is enabled only when a contact is selected and is not offline. Private-call mode is
		// not tested here and uses the size rule below.
		if(mBundle != null && mBundle.getBoolean("singlechoice"))
		{
		    if(mAdapter != null && mAdapter.getNumberOfSelectedEntries() != 0)
		    {
		        IPoCContact poCContact = (IPoCContact) (mAdapter.getSelectedEntries().elementAt(0));
		        if(poCContact.getPresence()!= EnumPresence.ENUM_PRESENCE_OFFLINE)
		        {
		            mNextButton.setEnabled(true);
		        }
		        
                // offline contacts cannot be alerted
		        else
		        {
		            mNextButton.setEnabled(false);
		        }
		    }
		    
		    else
		    {
		        mNextButton.setEnabled(false);
		    }
		}
		else
		{
			// For example, size 0 disables Next and size 2 enables it.
			if(size == 0)
			{				
				mNextButton.setEnabled(false);
			}
			else
			{
				mNextButton.setEnabled(true);
			}
		}
	}

	/**
	 * Required by IAdapterListener. Expanding or collapsing needs no action here.
	 */
	@Override
    public void handleExpandOrCollapse(int groupPosition, boolean isExpand) 
    {
	    
	}

    /*
     * back key pressed, closes the activity.
     */
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back finishes without calling setResult. Every path returns false, reporting the key
		// event as not handled.
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:		
				{					
					finish();
				}								
				break;
			default:
				{
					return false;
				}
		}
		return false;
	}
}
