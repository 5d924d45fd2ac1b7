/*
 * Lets the user pick address-book groups from an expandable list that has a search box, in one of
 * three modes chosen by intent extras: "NON_FAVORITES" picks several groups and saves them as
 * favorites, "poc.private.call" picks one group and starts a pre-arranged group call, and any
 * other case shows a plain list with a Next button. onCreate shows a loading dialog and builds the
 * GroupSearchAdapter on a worker thread. It then sets the buttons and header for the mode on the
 * UI thread. The adapter reports selection counts through handleEvent, which enables or disables
 * the main button. Dialogs asked for while the screen is paused are held in mActiveDlgId and shown
 * again in onResume.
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
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtara.ptt.adapter.GroupSearchAdapter;
import com.evtara.ptt.controller.DialogController;
import com.evtara.ptt.interfaces.EnumFavoriteType;
import com.evtara.ptt.interfaces.IAdapterListener;
import com.evtara.ptt.interfaces.IConstants;
import com.evtara.ptt.util.ActivityLauncher;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.NonFavoritesCache;
import com.evtara.ptt.widgets.CustomDialog;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAddressBookEntryType;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.interfaces.ICacheManager;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IFavoritesManager;
import com.fenmezo.api.interfaces.IPocEngineManager;
import com.fenmezo.api.interfaces.IPocGroup;

import java.util.Iterator;
import java.util.Vector;

public class GroupsWizardActivity extends ExpandableListActivity implements
		View.OnClickListener, IAdapterListener {

	private static final int ID_DLG_ADD_TO_FAVORITES = 1;

	private static final int ID_LOADING_PLS_WAIT = 2;

	private static final int ID_DLG_MAX_FAVORITE_REACHED = 3;

	private static final int ID_DLG_CANNOT_MOVE_FAVORITE = 4;

	private static final int ID_DLG_SYNC_IN_PROGRESS = 5;

	private Button mNextButton = null;

	private Button mBackButton = null;

	private Button mDiscardButton = null;

	private TextView mHeaderView = null;

	private GroupSearchAdapter mAdapter = null;

	private Bundle mBundle = null;

	private TextView mNoItems;

	private DisplayMetrics mDisplayMetrics = null;

	private View mSearchView = null;

	private EditText mSearchText = null;

	private ImageView mSearchImage = null;
	
	/**
	 * Caps the search text at 30 characters; it is applied together with mSearchTextFilter in
	 * onCreate.
	 */
	private InputFilter mSearchTextLengthFilter = new android.text.InputFilter.LengthFilter(30);

	/**
	 * Id of a dialog still waiting to be shown, or -1 for none; written by showUserDialog and the
	 * sync receiver, and read in onResume.
	 */
	private int mActiveDlgId = -1;

	/**
	 * Set between onPause and onResume so that showUserDialog only records the id and does not
	 * show the dialog while paused.
	 */
	private boolean mIsPaused = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without calling setResult, so the caller gets Android's default
		// RESULT_CANCELED. Every key returns false, so other keys fall through to default
		// handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return false;		
		default:
			return false;
		}
	}

	/**
	 * Records the id first, so a dialog asked for while paused is not lost; onResume shows it
	 * later. The posted runnable checks the id again because the sync-end broadcast may clear it
	 * before the runnable runs.
	 */
	private void showUserDialog(int dlgId) {
		try {
			mActiveDlgId = dlgId;
			if (!mIsPaused) {
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							if (mActiveDlgId != -1) {
								showDialog(mActiveDlgId);
								mActiveDlgId = -1;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_select_list);

		// Pushed onto the shared activity stack; the matching pop happens in onDestroy.
		ActivityStack.getSingletonInstance().push(this);
		mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		// Keeps the soft keyboard hidden on entry even though the screen has a search field.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		ExpandableListView li = getExpandableListView();
		// A null indicator removes the expand and collapse arrows from group rows.
		li.setGroupIndicator(null);

		// Look up the wizard's buttons and header:
		mNextButton = (Button) findViewById(R.id.saveButton);
		mBackButton = (Button) findViewById(R.id.backButton);
		mDiscardButton = (Button) findViewById(R.id.discardButton);
		mHeaderView = (TextView) findViewById(R.id.wizard_header_text);

		mBackButton.setText(getString(R.string.str_button_back));
		mDiscardButton.setText(getString(R.string.str_button_cancel));
		mHeaderView.setText(getString(R.string.str_select_group));
		
		mNoItems = (TextView) this.findViewById(android.R.id.empty);

		mBundle = getIntent().getExtras();


		// The field initializer has already run, so the receiver is non-null here and always gets
		// registered; onDestroy unregisters it.
		if (mForceSyncReceiver != null) {
			IntentFilter intfilter = new IntentFilter();
			intfilter.addAction("force_sync_begun");
			intfilter.addAction("force_sync_end");
			
			registerReceiver(mForceSyncReceiver, intfilter);
		}
		
		mBackButton.setOnClickListener(this);
		mNextButton.setOnClickListener(this);
		mDiscardButton.setOnClickListener(this);
		// Starts disabled; in the two modes that register a listener, handleEvent enables it once
		// something is selected.
		mNextButton.setEnabled(false);
		// Shown before the worker starts and removed on the UI thread once the adapter is
		// attached.
		showDialog(ID_LOADING_PLS_WAIT);
		/* Initialize the adapter in another thread: */
		Thread thread = new Thread() {
			@Override
			public void run() {

				// If both extras are true, the NON_FAVORITES branch wins, both here and in the UI
				// runnable and onClick, which test the extras in the same order.
				if (mBundle != null
						&& mBundle
								.getBoolean("NON_FAVORITES")) {
					// The adapter is built from the cached non-favorite groups, with multiple
					// selection turned on.
					ICollection nonFavorite = NonFavoritesCache
							.getSingletonInstance().getNonFavorites(
									EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP);
					mAdapter = new GroupSearchAdapter(
							GroupsWizardActivity.this, nonFavorite, false,
							mDisplayMetrics.density);
					mAdapter.setMultipleSelectionFlag(true);
				} else if(mBundle != null && mBundle.getBoolean("poc.private.call")){
					mAdapter = new GroupSearchAdapter(GroupsWizardActivity.this,
							"singlechoice", mDisplayMetrics.density);
				}
				else
				{
					mAdapter = new GroupSearchAdapter(
							GroupsWizardActivity.this, null, false,
							mDisplayMetrics.density);
				}

				// View changes and setListAdapter must run on the UI thread, so they are posted
				// from the worker thread.
				runOnUiThread(new Runnable() {
					public void run() {
						if (mBundle != null
								&& mBundle
										.getBoolean("NON_FAVORITES")) {
							ICacheManager cacheManager = (ICacheManager) AppInterfaceFactory
									.getSingletonFactory().getInterfaceObject(
											EnumAppInterface.ENUM_CACHE_INTERFACE);
							// If this cache holds groups but the adapter has none, the empty view
							// shows str_no_fav_grp_avail; if the cache is empty, it shows
							// str_no_groups_for_favs.
							ICollection groups = cacheManager
									.getCache(2);
							if(groups.size() > 0)
							{
								if(mAdapter.getGroupCount() == 0)
								{
									mNoItems.setText(R.string.str_no_fav_grp_avail);
								}
							}
							else
							{
								mNoItems.setText(R.string.str_no_groups_for_favs);
							}
							
							mAdapter.registerAdapterListener(GroupsWizardActivity.this);
							mNextButton.setText(getString(R.string.str_button_save));
							mDiscardButton.setVisibility(View.GONE);
							mBackButton.setVisibility(View.VISIBLE);
							mHeaderView
									.setText(getString(R.string.str_select_fav_groups));

						} else if(mBundle != null && mBundle.getBoolean("poc.private.call"))
						{
							// Register this class as the adapter listener:
							mAdapter.registerAdapterListener(GroupsWizardActivity.this);
							mNextButton.setText(getString(R.string.str_button_call));
							mNextButton.setEnabled(false);
							mDiscardButton.setVisibility(View.VISIBLE);
							mBackButton.setVisibility(View.GONE);
							
						}else
						{
							// No adapter listener is registered in this mode, so nothing here
							// calls setEnabled and the button keeps the disabled state set above.
							mNextButton.setText(getString(R.string.str_button_next));

							mBackButton.setVisibility(View.VISIBLE);
							mDiscardButton.setVisibility(View.GONE);
						}

						if (mAdapter != null) {
							setListAdapter(mAdapter);
							removeDialog(ID_LOADING_PLS_WAIT);
						}
					}
				});
			}
		};
		thread.start();

		// FOCUS_AFTER_DESCENDANTS gives the list focus only when none of its child views takes it.
		getExpandableListView().setDescendantFocusability(
				ViewGroup.FOCUS_AFTER_DESCENDANTS);

		// Initialize the views of the Search Header:
		mSearchView = findViewById(R.id.search_view);
		mSearchText = (EditText) mSearchView.findViewById(R.id.search_editview);
		mSearchText.addTextChangedListener(mSearchTextWatcher);
		mSearchText.setFilters(new InputFilter[] { mSearchTextFilter, mSearchTextLengthFilter });
		mSearchImage = (ImageView) mSearchView
				.findViewById(R.id.search_imageview);
		mSearchImage.setImageResource(R.drawable.btn_search);

	}
	
	/**
	 * A "force_sync_begun" broadcast queues the non-cancelable sync dialog. A "force_sync_end"
	 * broadcast clears that dialog if it is still pending, so a paused screen does not show it on
	 * resume, and removes it if it is showing.
	 */
	private BroadcastReceiver mForceSyncReceiver  = new BroadcastReceiver() {
		public void onReceive(Context ctx, Intent intent) {
			String action = intent.getAction();
			if(action != null){
				if( action.equals("force_sync_begun")){
					showUserDialog(ID_DLG_SYNC_IN_PROGRESS);
				}else if(action.equals("force_sync_end")){
					if(mActiveDlgId == ID_DLG_SYNC_IN_PROGRESS){
						mActiveDlgId = -1;
					}
					removeDialog(ID_DLG_SYNC_IN_PROGRESS);
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (mForceSyncReceiver != null) {
			unregisterReceiver(mForceSyncReceiver);
			mForceSyncReceiver = null;
		}
		
		ActivityStack.getSingletonInstance().pop();
		
		// When the static hard-PTT flag is set, the shared settings are told not to allow a call
		// activity launch, and the flag is reset.
		if (GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED) {
			GlobalSettingsAgent.getSingletonObject().setIsLaunchCallActivityAllowed(false);
			GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
		}
	}
	
	@Override
    protected void onPause() {
    	super.onPause();
    	mIsPaused = true;
    }
	
	@Override
    protected void onResume() {
    	super.onResume();
    	// Cleared before showing any pending dialog so that later showUserDialog calls post
    	// straight away again.
    	mIsPaused = false;
    	try {
    		if(mActiveDlgId != -1) {
    			showDialog(mActiveDlgId);
    			mActiveDlgId = -1;
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids without a matching case, or whose builder throws, return null.
		Dialog pDialog = null;
		ProgressDialog progress = null;
		switch (id) {
		case ID_DLG_ADD_TO_FAVORITES:
			progress = new ProgressDialog(this);
			String progressmsg = getResources().getString(
					R.string.str_add_to_favs);
			progress.setMessage(progressmsg);
			progress.setCancelable(false);
			pDialog = progress;
			break;

		case ID_LOADING_PLS_WAIT:
			try {
				pDialog = showProgressDialog(ID_LOADING_PLS_WAIT);
			} catch (Exception e) {
				
			}
			break;
		case ID_DLG_MAX_FAVORITE_REACHED:
			try {
				pDialog = showCustomOptionDialog(ID_DLG_MAX_FAVORITE_REACHED);
			} catch (Exception e) {
			}
			break;
		case ID_DLG_CANNOT_MOVE_FAVORITE:
			try {
				pDialog = showCustomOptionDialog(ID_DLG_CANNOT_MOVE_FAVORITE);
			} catch (Exception e) {
			}
			break;
		case ID_DLG_SYNC_IN_PROGRESS:
			try {
				pDialog = showProgressDialog(ID_DLG_SYNC_IN_PROGRESS);
			} catch (Exception e){
				e.printStackTrace();
			}
			break;
		}
		return pDialog;
	}

	/**
	 * Builds a non-cancelable CustomDialog carrying the loading or sync message; any other id
	 * gives null.
	 */
	private Dialog showProgressDialog(int _id) {
		String message;
		CustomDialog cDlg = new CustomDialog(this);
		cDlg.setCancelable(false);
		switch (_id) {
		case ID_LOADING_PLS_WAIT:
			message = getString(R.string.str_loading_pls_wait);
			cDlg.setDialogParameter(161912,
					null, message, null);
			break;
		case ID_DLG_SYNC_IN_PROGRESS:
			message = getString(R.string.str_sync_progress);
			cDlg.setDialogParameter(161912,
					null, message, null);
			break;
		default:
			cDlg = null;
			break;
		}
		return cDlg;
	}

	/**
	 * Only ID_DLG_MAX_FAVORITE_REACHED produces a dialog; every other id, or any exception while
	 * building it, returns null.
	 */
	private Dialog showCustomOptionDialog(final int _id) {
		try {
			String title = null;
			String dlgMsg = null;
			CustomDialog dlg = new CustomDialog(this);
			switch (_id) {
			case ID_DLG_MAX_FAVORITE_REACHED:
			{
				title = getString(R.string.str_information);
				dlgMsg = getString(R.string.str_max_group_favourite_reached);
				dlg.setDialogParameter(161929, title,
					dlgMsg, null);
				
				// OK removes the dialog and finishes with RESULT_OK, even though no favorites were
				// added on this path.
				dlg.setOptionButton(getString(R.string.str_ok), null,
					new CustomDialog.OptionButtonOnClickListner() {
						public void onClickOptionButton(CustomDialog dialog,
								Object object) {
							removeDialog(_id);
														
							setResult(RESULT_OK);
							GroupsWizardActivity.this.finish();
						}
					});
			return dlg;
			}
			default:
			break;
		}
		} catch (Exception e) {
		}
		return null;
	}

	public void onClick(View v) {
		try {
			if (v == mNextButton) {
				
				if (mBundle != null
						&& mBundle
								.getBoolean("NON_FAVORITES")) {
					// The progress dialog shows at once; the worker thread below removes it on
					// every path except an exception.
					showDialog(ID_DLG_ADD_TO_FAVORITES);
					Thread t = new Thread() {
						public void run() {
							try {
								// The selection is taken and then cleared on the adapter before
								// any favorite is added.
								final Vector selectedEntries = mAdapter
										.getSelectedEntries();
								mAdapter.clearSelections();
								Iterator itr = selectedEntries.iterator();
								// Starts as ENUM_FAILURE, so an empty selection never reaches the
								// success branch: the loop does not run and only the progress
								// dialog is removed.
								EnumErrorType errType = EnumErrorType.ENUM_FAILURE;
								boolean allAdded = true;
								int selectedCount = selectedEntries.size();
								IFavoritesManager favoritesManager = (IFavoritesManager) AppInterfaceFactory
										.getSingletonFactory()
										.getInterfaceObject(
												EnumAppInterface.ENUM_FAVORITES_INTERFACE);
								int existingFavrtCount = favoritesManager
										.getFavoritesGroups().size();
								
								IPocEngineManager pocEngineManager = 
									(IPocEngineManager) AppInterfaceFactory
									.getSingletonFactory().getInterfaceObject(
										EnumAppInterface.ENUM_CDE_INTERFACE);
								int maxAllwdFavrt = pocEngineManager.getMaxFavoriteCount(EnumFavoriteType.ENUM_FAVOURITE_GROUP);
								
								// Example: with a limit of 10, 8 existing favorite groups and 3
								// selected, 11 > 10, so nothing is added and the limit dialog
								// appears instead.
								if (selectedCount + existingFavrtCount > maxAllwdFavrt) {
									runOnUiThread(new Runnable() {
										public void run() {
											removeDialog(ID_DLG_ADD_TO_FAVORITES);
											showDialog(ID_DLG_MAX_FAVORITE_REACHED);
										}
									});

								} else {
									// Null entries are skipped, and a failed add does not stop the
									// rest from being tried.
									while (itr.hasNext()) {
										IPocGroup pocGroup = (IPocGroup) itr.next();
										if (pocGroup != null
												&& favoritesManager != null) {
											errType = favoritesManager
													.addFavorite(pocGroup.getId(),
															IFavoritesManager.EnumFavType.EnumFavIsGroup);
											if (errType != EnumErrorType.ENUM_SUCCESS) {
												allAdded = false;
											}
										}
									}
									// Every addFavorite result is checked. If any call fails the
									// progress dialog is removed and the screen stays open.
									if (allAdded && errType == EnumErrorType.ENUM_SUCCESS) {
										runOnUiThread(new Runnable() {
											public void run() {
												removeDialog(ID_DLG_ADD_TO_FAVORITES);
												// The success broadcast, RESULT_OK and the toast are
												// all sent from the UI thread before the screen
												// finishes.
												sendBroadcast(new Intent("poc.group.fav_added"));
												setResult(RESULT_OK);
												DialogController.getSingletonObject().displayToast(R.string.str_fav_successfully_saved);
												GroupsWizardActivity.this.finish();
											}
										});
									} else {
										runOnUiThread(new Runnable() {
											public void run() {
												removeDialog(ID_DLG_ADD_TO_FAVORITES);
											}
										});
									}

								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					};
					t.start();
				}else if(mBundle != null && mBundle.getBoolean("poc.private.call")){
					// Only the first selected entry is used. With an empty selection, elementAt(0)
					// throws and the generic catch below swallows it, so no call is launched.
					Vector selectedEntries = mAdapter.getSelectedEntries();
					mAdapter.clearSelections();
					IPocGroup pocGroup = (IPocGroup)selectedEntries.elementAt(0);
					// Entries that are not groups, or groups without an id, are ignored and the
					// screen stays open.
					if(pocGroup.getType() == EnumAddressBookEntryType.ENUM_ADDR_BOOK_GROUP){
						String grpId = pocGroup.getId();
						if(grpId != null)
						{
							String groupName = pocGroup.getName();
							ActivityLauncher.launchActivityForPreArrangedGroupCall(this,
									grpId,groupName,IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
						}
					}
					
				}else {
					Toast.makeText(this, "Not yet Implemented",
							Toast.LENGTH_LONG).show();
				}				
			} else if (v == mDiscardButton) {
				// Discard and Back both finish with RESULT_CANCELED.
				setResult(RESULT_CANCELED);
				this.finish();
			} else if (v == mBackButton) {
				setResult(RESULT_CANCELED);
				finish();
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void handleExpandOrCollapse(int groupPosition, boolean isExpand) {

	}
	
	/*
	 * Implementation of IAdapter's event handling method. If there are no items
	 * in the selected items collection we disable the "Save" button.
	 */
	public void handleEvent(int size) {
		// The adapter calls this with the current selection count; it runs only in the two modes
		// that register this activity as a listener.
		if (size == 0) {
			mNextButton.setEnabled(false);
		} else {
			mNextButton.setEnabled(true);
		}
	}

	/*
	 * Search text field functionality implementation.
	 */
	private InputFilter mSearchTextFilter = new InputFilter() {
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			// If any inserted character is a newline, the whole insertion is replaced by an empty
			// string. For example, pasting "ab\ncd" inserts nothing, while "abcd" passes through
			// unchanged.
			for (int i = start; i < end; i++) {
				if (source.charAt(i) == '\n') {
					source = "";
					break;
				}
			}
			return source;
		}
	};

	private TextWatcher mSearchTextWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				String filterStr = null;
				try {
					filterStr = mSearchText.getText().toString();
				} catch (NullPointerException ne) {
					ne.printStackTrace();
				}
				// applyFilter returns the number of matching entries; at 0 the empty view shows
				// str_no_match. Any exception here is printed and the text change still stands.
				if (mAdapter.applyFilter(filterStr) == 0) {
					mNoItems.setText(getString(R.string.str_no_match));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
		}
	};

}
