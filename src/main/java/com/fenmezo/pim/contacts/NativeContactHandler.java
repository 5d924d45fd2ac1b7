/*
 * Mirrors the device's native address book into the app. A content observer on the contacts
 * provider reacts to each change by querying the Data rows updated and the contacts deleted since
 * the stored last-sync time, then hands their numbers and ids to AddressBookSyncHandler. The
 * static IS_UI_DATA_QUERY flag is raised around the app's own writes so that the observer ignores
 * the changes those writes cause. Native contact lists are converted to JSON and pushed to the UI,
 * or reported as a phone book failure when null. createNativeSyncAccount must run first: it
 * normalizes the account name, stores it in AccountNameHolder, adds the account and only then
 * registers the observer.
 */
package com.fenmezo.pim.contacts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.util.Pair;

import com.evtara.ptt.PocApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import obfuscated.AccountNameHolder;
import obfuscated.ActivityTracker;
import obfuscated.AppLogger;
import obfuscated.AppPreferences;
import obfuscated.CcfGenericDerivedApiDelegator;
import obfuscated.ChannelSender;
import obfuscated.Contact;
import obfuscated.ContactCollection;
import obfuscated.PhoneNumberHelper;
import obfuscated.GeneralUtilAccessor;
import obfuscated.JsCallbackBridge;
import obfuscated.NativeContactCallback;
import obfuscated.NativeContactProvider;
import obfuscated.PhoneNumber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NativeContactCallback. getSingletonObject hands out one instance, and every caller of
 * that instance shares its executor, observer, timing fields and removal flag.
 */
public class NativeContactHandler implements NativeContactCallback {
	/**
	 * While true, ContactChangeObserver.onChange only stamps lastTimeofUpdate and returns, so the
	 * app's own provider writes do not start a re-sync. stopNativeContactThreadExecutorService
	 * reads it to tell whether a sync task is running.
	 */
	public static boolean IS_UI_DATA_QUERY = false;

	/**
	 * Builds one object per contact, in collection order, holding "displayName", "id" and a
	 * "phoneNumbers" array of {"value": ...} objects. For example, a contact with two numbers
	 * yields one object whose phoneNumbers array has two entries. A null collection returns null,
	 * which updateNativeContactsInfoToUI turns into a failure; an empty collection returns an
	 * empty array.
	 */
	public static JSONArray getNativeContactsArray(
			ContactCollection nativeContactColl) {
		JSONArray nativeContactArray = null;
		if (null == nativeContactColl) {
			return nativeContactArray;
		}
		int contactCount = nativeContactColl.size();
		nativeContactArray = new JSONArray();
		for (int i = 0; i < contactCount; i++) {
			Contact contact = nativeContactColl.getContact(i);
			JSONObject jsonContact = new JSONObject();
			JSONArray phoneNumbersArray = new JSONArray();

			// A JSONException skips only the remaining fields of this contact. The partly filled
			// object is still appended below, so the array length always equals the collection
			// size.
			try {
				jsonContact.put("displayName", contact.getName());
				jsonContact.put("id", contact.getId());

				for (Iterator<PhoneNumber> iterator = contact.getPhoneNumbers()
						.iterator(); iterator.hasNext();) {
					JSONObject phoneNoObj = new JSONObject();
					phoneNoObj.put("value",
							iterator.next().getValue());
					phoneNumbersArray.put(phoneNoObj);
				}
				jsonContact.put("phoneNumbers", phoneNumbersArray);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}

			nativeContactArray.put(jsonContact);
		}

		return nativeContactArray;
	}

	private static final String TAG = "NativeContactHandler";

	/**
	 * Created on the first getSingletonObject call and returned by every later call.
	 */
	private static NativeContactHandler mSelf = null;

	/**
	 * Non-null once registerchangeINDB has created the observer, which keeps that method from
	 * registering a second one.
	 */
	ContentObserver mNativeContactsObserver = null;

	/**
	 * When true, createSyncAccount deletes all raw contacts after its account attempt.
	 * addNativeContactwithDelay also runs a second, removing pass 30 seconds after adding, then
	 * clears this flag.
	 */
	private boolean rawContactsRemovalRequired = false;

	public static NativeContactHandler getSingletonObject() {
		if (null == mSelf) {
			mSelf = new NativeContactHandler();
		}
		return mSelf;
	}

	/**
	 * Returns the URI to observe, which is the Contacts content URI with "#" appended as an
	 * encoded path segment. It pairs that URI with a Handler on a newly started HandlerThread, so
	 * onChange callbacks run on that thread's looper rather than on the caller's. Each call starts
	 * a new thread, and registerchangeINDB calls it only while no observer exists.
	 */
	public static Pair<Handler, Uri> registerChangeINDBFromWrapper() {
		Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI.buildUpon()
				.appendEncodedPath("#").build();
		AppLogger.log(TAG,
				"Register listening for native contacts changes. [" +
						CONTENT_URI + "]");

		HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
		handlerThread.start();

		Handler handler = new Handler(handlerThread.getLooper());

		return new Pair<Handler, Uri>(handler, CONTENT_URI);
	}

	/**
	 * An empty array first resets contact state through the delegator and is then still sent. A
	 * null array becomes an onPhoneBookFailure callback carrying an object whose "id" is 1009.
	 */
	private static void updateNativeContactsInfoToUI(JSONArray jsonArray) {
		AppLogger.log(TAG, "updateNativeContactsInfoToUI()");
		if (null != jsonArray) {
			AppLogger.log(TAG, "contact Sync JSONArray is Not NULL");
			if (jsonArray.length() == 0) {
				CcfGenericDerivedApiDelegator.getInstance()
						.resetContactState();
			}
			ChannelSender.getInstance().sendContacts(jsonArray);
		} else {
			AppLogger.log(TAG, "contact Sync JSONArray is NULL");
			JSONObject jsErrorObject = new JSONObject();
			try {
				jsErrorObject.put("id", 1009L);
			} catch (Exception e) {
				AppLogger.log(TAG, e.getMessage());
				e.printStackTrace();
			}
			JsCallbackBridge.getInstance().onPhoneBookFailure(jsErrorObject);
		}
	}

	/**
	 * A single daemon worker, so add, delete and delayed-sync tasks run one at a time in
	 * submission order and do not keep the process's JVM alive.
	 * stopNativeContactThreadExecutorService replaces it with an identical executor.
	 */
	ExecutorService executorService = Executors.newFixedThreadPool(1,
			new ThreadFactory() {
				@Override
				public Thread newThread(Runnable runnable) {
					Thread thread =
							Executors.defaultThreadFactory().newThread(runnable);
					thread.setDaemon(true);

					return thread;

				}
			});

	/**
	 * lastTimeofCall is when onChange last started processing. lastTimeofUpdate is the
	 * epoch-millisecond lower bound for both the changed-rows and deleted-contacts queries.
	 */
	long lastTimeofCall = 0;
	long lastTimeofUpdate = 0;
	/**
	 * Minimum gap, in milliseconds, between the stored sync time and the current call for a change
	 * to be handled.
	 */
	long threshold_time = 100; // 100 msec

	/**
	 * Registered by registerchangeINDB; its callbacks run on the Handler built in
	 * registerChangeINDBFromWrapper.
	 */
	public class ContactChangeObserver extends ContentObserver {
		public ContactChangeObserver(Handler handler) {
			super(handler);
		}

		@Override
		public boolean deliverSelfNotifications() {
			return false;
		}

		@Override
		public void onChange(boolean selfChange) {
			try {
				// read last sync time from sharedPreference and read the
				// recently
				// changed

				if (IS_UI_DATA_QUERY) {
					lastTimeofUpdate = System.currentTimeMillis();
					return;
				}
				// Example: with a stored sync time of 10000, a call at 10050 gives a gap of 50,
				// which is not above 100, so nothing is queried and the stored time stays 10000. A
				// call at 10200 gives 200 and proceeds.
				lastTimeofCall = System.currentTimeMillis();
				lastTimeofUpdate = AppPreferences.getInstance()
						.getLastSyncTime();

				// Only handle the change when it is newer than the last sync
				// by more than threshold_time and an account name is set.
				if (lastTimeofCall - lastTimeofUpdate > threshold_time
						&& AccountNameHolder.accountName != null
						&& !"".equals(AccountNameHolder.accountName)) {

					Account pocAccount = new Account(
							AccountNameHolder.accountName,
							"com.fenmezo.ptt.auth_example");
					AppLogger.log(TAG,
							"onChange!?" + " account: " +
									AccountNameHolder.accountName +
									"selfChange :" + selfChange);

					// Each Data row carries its contact's last-updated timestamp and, for phone
					// rows, the number. A contact with several data rows therefore appears once
					// per row, newest contact first.
					String[] projection = new String[] {
							ContactsContract.Data._ID,
							ContactsContract.Data.CONTACT_ID,
							ContactsContract.Data.DISPLAY_NAME,
							ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP,
							ContactsContract.CommonDataKinds.Phone.NUMBER
					};

					// The stored sync time is bound to the "> ?" placeholder, so only rows whose
					// contact was updated strictly after it are returned.
					String[] selectionArgs =
							new String[] { lastTimeofUpdate + "" };
					Cursor cursor =
							PocApplication.appContext.getContentResolver()
									.query(ContactsContract.Data.CONTENT_URI,
											projection,
											ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP
													+ " > ?",
											selectionArgs,
											ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP +
													" desc, " +
													ContactsContract.Data.CONTACT_ID +
													" desc");

					if (cursor != null && cursor.getCount() > 0) {
						while (cursor.moveToNext()) {
							int columnIndex = cursor.getColumnIndex(
									ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP);
							String timeStamp = cursor.getString(columnIndex);

							int nameIndex = cursor.getColumnIndex(
									ContactsContract.Data.DISPLAY_NAME);
							String displayName = cursor.getString(nameIndex);

							int contactIdIndex =
									cursor.getColumnIndex(
											ContactsContract.Data.CONTACT_ID);
							String contactId = cursor
									.getString(contactIdIndex);
							String phoneNumber;
							int numberIndex =
									cursor.getColumnIndex(
											ContactsContract.CommonDataKinds.Phone.NUMBER);

							String number = cursor
									.getString(numberIndex);
							// A row whose own NUMBER value, after getLocalizedString, is a global
							// phone number longer than seven characters is synced directly. For
							// any other row, such as "12345" with length 5, every data row of the
							// same contact is fetched, and each number passing the same two checks
							// is synced.
							if (null != number && number.length() > 7 &&
									PhoneNumberUtils.isGlobalPhoneNumber(
											GeneralUtilAccessor
													.getLocalizedString(
															number))) {
								phoneNumber = GeneralUtilAccessor
										.getLocalizedString(number);

								// The same contact can reach onNativeDBChange several times when
								// several of its rows match.
								onNativeDBChange(phoneNumber, contactId);
							} else {
								Cursor phoneNumberCursor =
										PocApplication.appContext
												.getContentResolver()
												.query(ContactsContract.Data.CONTENT_URI,
														new String[] {
																ContactsContract.Data._ID,
																ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
																ContactsContract.CommonDataKinds.Phone.NUMBER,
																ContactsContract.Data.CONTACT_ID,
																ContactsContract.Data.RAW_CONTACT_ID,
																ContactsContract.CommonDataKinds.Phone.TYPE,
																ContactsContract.CommonDataKinds.Phone.LABEL },
														ContactsContract.Data.CONTACT_ID +
																"=?"
														,
														new String[] { String
																.valueOf(contactId) },
														null);

								if (phoneNumberCursor != null &&
										phoneNumberCursor.getCount() > 0) {
									AppLogger.log(TAG,
											"phoneNumberCursor: not null Entry");
									while (phoneNumberCursor.moveToNext()) {
										String phnNumber = phoneNumberCursor
												.getString(phoneNumberCursor
														.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
										if (null != phnNumber) {
											phoneNumber =
													GeneralUtilAccessor.getLocalizedString(
															phnNumber);
											if (PhoneNumberUtils
													.isGlobalPhoneNumber(phoneNumber) &&
													phoneNumber.length() > 7) {
												onNativeDBChange(phoneNumber,
														contactId);
											}
										}
									}

									phoneNumberCursor.close();
								}
							}
						}

						cursor.close();

					}
					// The deleted-contacts pass runs whenever the main query returned a cursor,
					// even one with zero rows, and uses the same lower bound.
					if (cursor != null) {
						String DeletedsyncId = "";
						String[] projectionDelete = new String[] {
								ContactsContract.DeletedContacts.CONTACT_ID };
						Cursor deletedCursor;
						String[] selectionArgsDelete = new String[] { lastTimeofUpdate +
								"" };
						deletedCursor =
								PocApplication.appContext.getContentResolver()
										.query(ContactsContract.DeletedContacts.CONTENT_URI,
												projectionDelete,
												ContactsContract.DeletedContacts.CONTACT_DELETED_TIMESTAMP + " > ?",
												selectionArgsDelete, null);

						if (deletedCursor != null && deletedCursor.getCount() > 0) {
							ArrayList<String> deletedList = new ArrayList<>();

							while (deletedCursor.moveToNext()) {
								int Indexid =
										deletedCursor.getColumnIndex(
												ContactsContract.DeletedContacts.CONTACT_ID);
								DeletedsyncId = deletedCursor.getString(Indexid);
								deletedList.add(DeletedsyncId);
							}
							deletedCursor.close();
							if (deletedList.size() > 0) {

								// Duplicate contact ids collapse into the set, so
								// deleteRawContactBySyncId runs once per id. Null and empty ids
								// are skipped.
								HashSet<String> uniqueDeletedIds =
										new HashSet<String>(deletedList);
								for (String syncId : uniqueDeletedIds) {
									if (null != syncId &&
											!syncId.equals("")) {
										AddressBookSyncHandler.InstanceHolder
												.getInstance()
										.deleteRawContactBySyncId(syncId);
									}
								}
							}
						}
						// deletedCursor is closed a second time when rows were found. Calling close on a
						// cursor that is already closed is harmless.
						if (deletedCursor != null)
							deletedCursor.close();

						cursor.close();
					}
					// The stored sync time moves forward only after the queries above have run. A
					// change skipped by the threshold keeps the older time, so the next query still
					// picks it up.
					lastTimeofUpdate = System.currentTimeMillis();
					AppPreferences.getInstance().setLastSyncTime(lastTimeofUpdate);
				}
			} catch (Exception e) {
				// An exception thrown anywhere above is logged, and setLastSyncTime is not
				// reached, so the next change queries the same time window again.
				AppLogger.log(TAG, "Error!", e);
			}
		}

	}

	/**
	 * Numbers belonging to the user's own account are skipped: if the stored account name contains
	 * the number or equals it ignoring case, nothing is synced. Otherwise the flag is raised
	 * around syncPocContact so that the observer ignores the provider writes it causes.
	 */
	public void onNativeDBChange(String phoneNumber, String contactId) {
		try {
			String userName = AppPreferences.getInstance()
					.getAccountName();
			if (userName.contains(phoneNumber) ||
					userName.equalsIgnoreCase(phoneNumber)) { return; }
			IS_UI_DATA_QUERY = true;
			AddressBookSyncHandler.InstanceHolder.getInstance()
					.syncPocContact(phoneNumber, contactId);
			IS_UI_DATA_QUERY = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers the observer once, non-descendant (notifyForDescendants is false), on the URI from
	 * registerChangeINDBFromWrapper. Exceptions are only logged.
	 */
	public void registerchangeINDB() {
		try {
			if (mNativeContactsObserver == null) {
				Pair<Handler, Uri> registerChangeINDBFromWrapperData =
						NativeContactHandler
								.registerChangeINDBFromWrapper();
				mNativeContactsObserver = new ContactChangeObserver(
						registerChangeINDBFromWrapperData.first);
				PocApplication.appContext.getContentResolver()
						.registerContentObserver(
								registerChangeINDBFromWrapperData.second, false,
								mNativeContactsObserver);
			}

		} catch (Exception e) {
			AppLogger.log(TAG,
					"registerchangeINDB Exception:" + e.getMessage());
		}
	}

	@Override
	public void fetchNativeContacts() {
		// Each call creates a new single-thread executor for one task. Within that task, release
		// runs after the collection has been converted to JSON, and nothing after it reads the
		// collection.
		Executor executor = Executors.newSingleThreadExecutor();
		executor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					ContactCollection collection =
							NativeContactProvider.getInstance()
									.getContacts();
					JSONArray jsonArray = getNativeContactsArray(collection);
					NativeContactProvider.getInstance().release();
					updateNativeContactsInfoToUI(jsonArray);
				} catch (Exception e) {
					AppLogger.log(TAG,
							"PimContactsTask Exception = " + e.getMessage());
				}

			}
		});

	}

	@Override
	public void setApplicationContext(Context context) {
		AddressBookSyncHandler.InstanceHolder.getInstance().setContext(context);
	}

	@Override
	public void setRawContactsRemovalRequired(boolean rawContactsRemovalRequired) {
		AppLogger.log(TAG,
				"setRawContactsRemovalRequired:" + rawContactsRemovalRequired);
		this.rawContactsRemovalRequired = rawContactsRemovalRequired;
	}

	@Override
	public void createNativeSyncAccount() {

		try {
			AppLogger.log(TAG, "--------Enter createNativeSyncAccount()-------");
			String accountname = AppPreferences.getInstance()
					.getAccountName();
			AppLogger.log(TAG, "---- createSyncAccount with Account Name : --------" +
					accountname);
			// A null or empty stored name creates no account and registers no observer. Otherwise
			// a leading "+" is dropped, then a leading country code: "+15551234567" with code "1"
			// becomes "15551234567" and then "5551234567".
			if (accountname != null && !accountname.equals("")) {
				if (accountname.indexOf("+") == 0) {
					accountname = accountname.substring(1);
				}

				String countryCode = PhoneNumberHelper.getInstance()
						.getCountryCode();
				if (accountname.indexOf(countryCode) == 0) {
					accountname =
							accountname.substring(countryCode.toString()
									.length());
				}
				AccountNameHolder.accountName = accountname;
				AppLogger.log(TAG,
						"-------Removed CC from accountName--- " +
								AccountNameHolder.accountName);
				// The observer is registered after AccountNameHolder.accountName is set, which
				// onChange requires to be non-empty before it queries anything.
				createSyncAccount(accountname);
				registerchangeINDB();
			}
			AppLogger.log(TAG, "--------Exiting createNativeSyncAccount()-------");
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * The account type matches the one onChange and deletePOCAccount use. The result of
	 * addAccountExplicitly is only logged, so an account that already exists does not abort the
	 * method. The finally block clears raw contacts, when required, even if adding the account
	 * threw.
	 */
	public void createSyncAccount(String accountname) {

		try {

			AppLogger.log(TAG, "--------Entering createSyncAccount() for -------" +
					accountname);
			AccountNameHolder.accountName = accountname;
			Account account =
					new Account(AccountNameHolder.accountName,
							"com.fenmezo.ptt.auth_example");
			AccountManager accountManager =
					AccountManager.get(PocApplication.appContext);
			// Note: May throw exception if this fails but to be caught by the
			// exception handler.
			boolean addSuccess =
					accountManager.addAccountExplicitly(account,
							"abc", null);
			AppLogger.log(TAG, "--------Added account Success?-------" +
					addSuccess);
			accountManager.setAuthToken(account,
					"Full access", "");
		} catch (Exception e) {
			AppLogger.log(TAG,
					"---Exception createSyncAccount()---" + e.getMessage());
		} finally {
			if (rawContactsRemovalRequired) {
				AddressBookSyncHandler.InstanceHolder.getInstance()
						.deleteAllRawContacts();
			}
		}
		AppLogger.log(TAG, "--------Exiting createSyncAccount()-------");
	}

	@Override
	public void addOrDeleteContact(
			final ConcurrentHashMap<String, String> contactMap,
			final boolean add) {
		// Queued on the shared single worker, so it is serialized with the other sync tasks. The
		// flag around syncContactMap keeps the observer from reacting to the resulting writes.
		executorService.execute(new Runnable() {

			@Override
			public void run() {

				Thread.currentThread().setName("Thread addContactSuccess");
				AppLogger.log(TAG,
						"------executorService.execute called from addContactSuccessCB------");
				IS_UI_DATA_QUERY = true;
				AddressBookSyncHandler.InstanceHolder.getInstance()
						.syncContactMap(contactMap, add);
				IS_UI_DATA_QUERY = false;

			}
		});
	}

	@Override
	public void addNativeContactwithDelay(
			final ConcurrentHashMap<String, String> contactMap,
			final boolean delay) {

		// When removal is required, the task sleeps 30 seconds on the only worker thread, so
		// queued tasks wait behind it. An interrupt, such as from shutdownNow, skips the removal
		// pass and leaves rawContactsRemovalRequired set. The delay argument is not read.
		executorService.execute(new Runnable() {

			@Override
			public void run() {
				IS_UI_DATA_QUERY = true;
				AppLogger.log(TAG, "Calling addOrDeleteContact of Poc Account");
				AddressBookSyncHandler.InstanceHolder.getInstance()
						.syncContactMap(contactMap, true);

				if (rawContactsRemovalRequired) {
					try {
						Thread.sleep(30000);
						AddressBookSyncHandler.InstanceHolder.getInstance()
								.syncContactMap(contactMap, false);
						rawContactsRemovalRequired = false;
					} catch (InterruptedException e) {
					}
				}
				IS_UI_DATA_QUERY = false;
				AppLogger.log(TAG, "IS_UI_DATA_QUERY = false");

			}
		});
	}

	@Override
	public void stopNativeContactThreadExecutorService() {
		// Acts only while a write is flagged as in progress. shutdownNow interrupts the running
		// task and discards queued ones, and a fresh single daemon-thread executor then takes its
		// place so that later submissions still run. The flag is cleared here rather than left to
		// the interrupted task.
		if (IS_UI_DATA_QUERY) {
			AppLogger.log(TAG, "Stop contact sync");
			executorService.shutdownNow();
			executorService = null;
			executorService =
					Executors.newFixedThreadPool(1, new ThreadFactory() {
						@Override
						public Thread newThread(Runnable runnable) {
							Thread thread =
									Executors.defaultThreadFactory().newThread(
											runnable);
							thread.setDaemon(true);
							return thread;
						}
					});
			IS_UI_DATA_QUERY = false;
		}
	}

	public void deleteFrmNativeContact(final String syncId) {

		// Runs on the same worker as the add tasks, so deletions and additions keep their
		// submission order.
		executorService.execute(new Runnable() {

			@Override
			public void run() {

				Thread.currentThread().setName("Thread deleteContactSuccess");
				AppLogger.log(TAG,
						"------executorService.execute called from deleteContactSuccessCB------");
				IS_UI_DATA_QUERY = true;
				AddressBookSyncHandler.InstanceHolder.getInstance()
						.removeContact(syncId);
				IS_UI_DATA_QUERY = false;

			}
		});
	}

	@Override
	public void unRegisterContentObserver(Context context) {
		try {
			AppLogger.log(TAG, "---- unRegisterContentObserver()--- ");
			// Uses the resolver of the given context. The field keeps its reference afterwards, so
			// registerchangeINDB will not register again.
			if (mNativeContactsObserver != null) {
				context.getContentResolver().unregisterContentObserver(
						mNativeContactsObserver);
			}
		} catch (Exception e) {
			AppLogger.log(TAG,
					"unRegisterContentObserver Exception:" + e.getMessage());
		}
	}

	@Override
	public void deleteAddressBook(
			final ConcurrentHashMap<String, String> contactMap) {
		AppLogger.log(TAG, "-----Entering ADDRESSBOOK_DELETE-----");
		// Runs on the caller's thread, not on the worker. For each key, the entry is removed from
		// the delegator and from the native address book, with the flag raised so that the
		// observer ignores these deletions. Map values are not used.
		IS_UI_DATA_QUERY = true;
		Set<String> keys = contactMap.keySet();
		for (String contactId : keys) {
			CcfGenericDerivedApiDelegator.getInstance().removeContactEntry(
					contactId);
			AddressBookSyncHandler.InstanceHolder.getInstance().removeContact(
					contactId);
		}
		IS_UI_DATA_QUERY = false;
		AppLogger.log(TAG, "-----Exiting ADDRESSBOOK_DELETE-----");
	}

	/*
	 * Removes the POC sync account from the device on the UI thread.
	 */

	@Override
	public void deletePOCAccount() {
		AppLogger.log(TAG, "---Entering deletePOCAccount");
		Activity activity =
				ActivityTracker.getCurrentActivity();
		// If no activity is tracked, the account is not removed. Any tracked activity is used to
		// reach the UI thread.
		if (null == activity) return;
		// Any tracked activity is enough, because it is only used to post the removal onto the UI
		// thread.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					AccountManager accountManager = AccountManager
							.get(PocApplication.appContext);
					Account[] accounts = accountManager.getAccountsByType(
							"com.fenmezo.ptt.auth_example");
					boolean isDeleted = false;
					// Only the first account of the app's type is removed; when several exist, the
					// rest remain, and when none exist, nothing happens.
					if (accounts.length > 0) {
						isDeleted = accountManager
								.removeAccountExplicitly(accounts[0]);

						AppLogger.log(TAG,
								"---Exiting deletePOCAccount() deleted ? ---" +
										isDeleted +
										accounts.toString() +
										" called for api > 22");
					}
				} catch (Exception e) {
					AppLogger.log(TAG,
							"---Exception in deletePOCAccount" +
									e.getMessage());
					e.printStackTrace();
				}
			}
		});
	}
}
