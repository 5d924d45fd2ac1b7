/*
 * Mirrors phone numbers as raw contacts of the app's own account in the Android contacts database,
 * and removes those raw contacts again. To add a number, the native contact is found by phone
 * lookup, retrying with the country code stripped and then with a leading zero. The code then
 * checks whether an app raw contact already covers it, and otherwise inserts one tagged with
 * SYNC1, SYNC2 and SYNC3 plus name and profile data rows. Deletion finds the contact the same way
 * and removes the app's raw contacts either by contact id or, for SIM contacts, by SYNC3. All work
 * goes through one shared instance whose `context` must be set first, and every method except
 * `setContext` is synchronized on it, so nested calls reenter the same lock.
 */
package com.fenmezo.pim.contacts;

import android.accounts.Account;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import obfuscated.AppLogger;
import obfuscated.AppPreferences;
import obfuscated.CcfGenericDerivedApiDelegator;
import obfuscated.ContactCollection;
import obfuscated.ContactGroup;
import obfuscated.ContactNumber;
import obfuscated.ContactsProvider;
import obfuscated.PhoneNumberHelper;
import obfuscated.StringResources;
import obfuscated.AccountNameHolder;

public class AddressBookSyncHandler {
    /**
     * Source of the ContentResolver used by every query and batch below; it stays null until
     * `setContext` is called.
     */
    public Context context = null;

    /**
     * Private, so the only instance is the one created by `InstanceHolder`.
     */
    private AddressBookSyncHandler() {

    }

    /**
     * The holder pattern creates the instance when `InstanceHolder` is first loaded, and
     * `getInstance` always returns that same object.
     */
    public abstract static class InstanceHolder {
        public static final AddressBookSyncHandler instance = new AddressBookSyncHandler();

        public static AddressBookSyncHandler getInstance() {
            return InstanceHolder.instance;
        }
    }

	/**
	 * Add a raw contact for the phone number to the device's contact database, unless
	 * a matching raw contact already exists.
	 *
	 * @param nativeId Phone number looked up in the native contacts.
	 * @param syncId Value stored as sync1 of the new raw contact.
	 */
    public synchronized void addOrUpdateContact(final Account account, final String number, String
    nativeId, final String syncId) {
    	Cursor dataCursor = null, cursor = null;
    	try {
    		AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler", "Entering addOrDeleteContact()");
    		// Starts as the looked-up number and is replaced by the zero-prefixed form when the
    		// third lookup runs. Whatever it ends as is compared against existing raw contacts and
    		// stored as SYNC2.
    		String generatedNumber = nativeId;
	    	ContentResolver cr = context.getContentResolver();
	        Uri lookup = ContactsContract.PhoneLookup.CONTENT_FILTER_URI;
	        // PhoneLookup matches by phone number, so this returns aggregated native contacts; the
	        // "deleted = 0" selection is passed along with the URI.
	        Uri phoneLookup = Uri.withAppendedPath(lookup, Uri.encode(nativeId));
	        String[] projection = {ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.Contacts._ID};

            String contactId = null, displayName = null;
            dataCursor = cr.query(phoneLookup, projection, "deleted = 0",null, null);
            if (dataCursor != null) {
                if (dataCursor.getCount() == 0) {
                    //Try looking up number after removing the country code
                    dataCursor.close();
                    // Drops the country code plus one more leading character. For example, with
                    // country code "49" and nativeId "+4915123456", substring(3) gives "15123456".
                    // An input shorter than that throws and ends in the outer catch, which logs
                    // it.
                    phoneLookup = Uri.withAppendedPath(lookup, Uri.encode(nativeId.substring(PhoneNumberHelper.getInstance().getCountryCode().length() + 1)));
                    dataCursor = cr.query(phoneLookup, projection, "deleted = 0", null, null);
                }

                if (dataCursor.getCount() == 0) {
                    //Try looking up number after adding zero before the number
                    dataCursor.close();
                    // Same cut with a leading zero added: "+4915123456" becomes "015123456". This
                    // value is kept in generatedNumber even if this last lookup also finds
                    // nothing.
                    generatedNumber = "0" + nativeId.substring(PhoneNumberHelper.getInstance().getCountryCode().length() + 1);
                    phoneLookup = Uri.withAppendedPath(lookup, Uri.encode(generatedNumber));
                    dataCursor = cr.query(phoneLookup, projection, "deleted = 0", null, null);
                }

                // Stops at the first row whose id is non-empty, so with several matching contacts
                // only that first one is synced.
                while (dataCursor.moveToNext()) {
                    displayName = dataCursor.getString(dataCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    contactId = dataCursor.getString(dataCursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    if (contactId != null && !contactId.equals("")) {
                        break;
                    }
                }
                dataCursor.close();

	            if (contactId == null || contactId.equals(""))
                {
                    //No native contact, nothing to sync
                	return;
                }
                String accName = "";
                Cursor accaunt = null;
                Uri test = ContactsContract.Data.CONTENT_URI;
                // Reads ACCOUNT_TYPE for every data row of the contact. The loop overwrites
                // accName, so the last row decides whether the contact counts as a SIM contact.
                accaunt = cr.query(test, new String[]{ContactsContract.RawContacts.ACCOUNT_TYPE},
                    ContactsContract.Data.CONTACT_ID + "=?", new
	    			      String[]{contactId}, null);
                if (accaunt != null) {
                    if (accaunt.getCount() > 0) {
                        while (accaunt.moveToNext()) {
                            accName = accaunt.getString(accaunt.getColumnIndex(ContactsContract
                                .RawContacts.ACCOUNT_TYPE));

                        }
                    }
                    accaunt.close();
                }
                // Data URI that carries the app's account name and type as query parameters for
                // the lookups that follow.
                Uri nativeLookupUri = ContactsContract.Data.CONTENT_URI.buildUpon()
                    .appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_NAME, AccountNameHolder
                        .accountName)
                    .appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_TYPE,
                        "com.fenmezo.ptt.auth_example")
                    .build();


                // SIM contacts are matched by the stored SYNC2 number, while other contacts are
                // matched by their contact id.
                if (accName != null && accName.equals("SIM")) {
                    cursor = cr.query(nativeLookupUri, new String[]{ContactsContract
                            .Data.DATA2, ContactsContract.CommonDataKinds
                            .Phone.NORMALIZED_NUMBER, ContactsContract.CommonDataKinds.Phone
                            .RAW_CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID}, ContactsContract
                        .RawContacts.SYNC2 + "=?",
                        new String[]{String.valueOf(generatedNumber)}, null);
                } else {
                    cursor = cr.query(nativeLookupUri, new String[]{ContactsContract
                            .Data.DATA2, ContactsContract.CommonDataKinds
                            .Phone.NORMALIZED_NUMBER, ContactsContract.CommonDataKinds.Phone
                            .RAW_CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID}, ContactsContract
                        .Data.CONTACT_ID +
                            "=?",
                        new String[]{contactId}, null);
                }
                // For a SIM contact, any row already stored under this SYNC2 number means nothing
                // is added.
                if (cursor != null && cursor.getCount() > 0) {
                    //A record is found for the same contact number. Check whether it is a SIM contact.
                    if (accName != null && accName.equals("SIM")) {
                        //SIM contact already has a raw contact, nothing more to do
                        cursor.close();
                        //A check is added to ensure dataCursor is closed
                        if (dataCursor != null && !dataCursor.isClosed()) {
                            dataCursor.close();
                        }
                        //A check is added to ensure cursor is closed
                        if (cursor != null && !cursor.isClosed())
                        {
                            cursor.close();
                        }
                        return;
                    }
                }
                // A non-SIM contact with rows for its contact id is checked number by number.
                // Without rows, the code falls back to a SYNC2 search.
                if (cursor != null && !(accName != null && accName.equals("SIM"))) {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            String testNumber = cursor.getString(cursor.getColumnIndex
                                (ContactsContract.Data.DATA2));
                            // DATA2 is formatted and normalized before comparing, so different
                            // spellings of the same number still match generatedNumber.
                            String normalizedNumber = AppPreferences.getInstance().normalizeNumber
                                (PhoneNumberHelper.getInstance().formatNumber(testNumber));

                            if(generatedNumber.equals(normalizedNumber) )
                            {
                                //Sync2 and sync1 are already updated
                                cursor.close();
                                //A check is added to ensure dataCursor is closed
                                if (dataCursor != null && !dataCursor.isClosed()) {
                                    dataCursor.close();
                                }
                                //A check is added to ensure cursor is closed
                                if (cursor != null && !cursor.isClosed()) {
                                    cursor.close();
                                }

                                return;
                            }
                        }
                        //No raw contact matches the number: delete the existing one, then create it again
                        cursor.close();
                        // No row carries the number, so the app's raw contacts for this contact id
                        // are removed first. Execution then continues to the insert below, which
                        // recreates the raw contact with current values.
                        deleteRawContact(generatedNumber, contactId);
                    } else {
                        //No rawcontact found for the contact id, check whether rawcontact already exists for the number
                        cursor = cr.query(nativeLookupUri, new String[]{ContactsContract
                                .Data.DATA2, ContactsContract.CommonDataKinds
                                .Phone.NORMALIZED_NUMBER, ContactsContract.CommonDataKinds.Phone
                                .RAW_CONTACT_ID,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID},
                            ContactsContract.RawContacts.SYNC2 + "=?",
                            new String[]{String.valueOf(generatedNumber)}, null);

                        if (cursor.getCount() > 0) {
                            //Sync2 and sync1 already updated
                            cursor.close();
                            return;
                        }
                    }
                }
                //No matching rawcontact found, create rawcontact along with sync2 and sync1
                if (cursor != null) {
                    cursor.close();
                }
                // The raw contact is inserted in its own batch because the data rows below need
                // its id.
                ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
                ContentProviderOperation.Builder builder = ContentProviderOperation
                    .newInsert(ContactsContract
                        .RawContacts.CONTENT_URI);
                builder.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, account
                    .name);
                builder.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, account
                    .type);
                // SYNC3 stores the native contact id; `deleteRawContactBySyncId` later matches on
                // that value when deleting SIM contacts.
                builder.withValue(ContactsContract.RawContacts.SYNC1, syncId);
                builder.withValue(ContactsContract.RawContacts.SYNC2, generatedNumber);
                builder.withValue(ContactsContract.RawContacts.SYNC3, contactId);
                operations.add(builder.build());
                long rawId = 0;
                try {
                    ContentProviderResult[] result = cr.applyBatch(ContactsContract
                            .AUTHORITY,
                        operations);
                    // The first result's URI ends in the new row id, which parseId extracts. If
                    // either exception is caught, rawId stays 0 and the second batch still runs
                    // with it.
                    rawId = ContentUris.parseId(result[0].uri);
                    // Clearing only happens on success. It keeps the raw-contact insert out of the
                    // second batch.
                    operations.clear();
                } catch (RemoteException e) {
                    AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler",
                        "addOrDeleteContact 1:" + e.getMessage());
                } catch (OperationApplicationException e) {
                    AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler",
                        "addOrDeleteContact 2:" + e.getMessage());
                }

                // Marks ungrouped contacts of this account as visible in the contacts settings.
                operations.add(ContentProviderOperation
                    .newInsert(ContactsContract.Settings.CONTENT_URI)
                    .withValue(ContactsContract.Settings.ACCOUNT_NAME,
                        account.name)
                    .withValue(ContactsContract.Settings.ACCOUNT_TYPE,
                        account.type)
                    .withValue(ContactsContract.Settings.UNGROUPED_VISIBLE,
                        Boolean.TRUE)
                    .build());

                // The name row uses the display name found by the native lookup and is attached
                // through the narrowed rawId.
                operations.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValue(ContactsContract.Data
                        .RAW_CONTACT_ID, (int) rawId)
                    .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName
                            .CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds
                            .StructuredName.DISPLAY_NAME,
                        displayName)
                    .build());
                // App-specific profile row. DATA1 holds the sync id, DATA2 the number, DATA3 the
                // app name and DATA4 the display name.
                operations.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValue(ContactsContract.Data
                        .RAW_CONTACT_ID, (int) rawId)
                    .withValue(ContactsContract.Data.MIMETYPE,
                        "vnd.android.cursor.item/com.fenmezo.ptt.profile")
                    .withValue(ContactsContract.Data.DATA1, syncId)
                    .withValue(ContactsContract.Data.DATA4, displayName)
                    .withValue(ContactsContract.Data.DATA2, generatedNumber)
                    .withValue(ContactsContract.Data.DATA3, context.getString(StringResources
                        .str_app_name))
                    .build());
                try {
                    @SuppressWarnings("unused")
                    ContentProviderResult[] result = cr.applyBatch
                        (ContactsContract.AUTHORITY, operations);
                } catch (Exception e) {
                    AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler",
                        "Something went wrong during creation! " + e);
                    e.printStackTrace();
                }
	        }
        }  catch (Exception e) {
            AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler",
                e.getMessage());
        }
        finally {
    		if(dataCursor!=null && !dataCursor.isClosed())
    		{
    			dataCursor.close();
    		}
    		//A check is added to ensure cursor is closed
    		if(cursor!=null && !cursor.isClosed())
    		{
    			cursor.close();
    		}
    	}
    }
    
    /**
	 * Add raw contacts for all numbers of the contact map, removing stale ones first when requested.
	 * @param map Phone numbers mapped to the numbers looked up in the native contacts
	 * @param isSync - Keep this variable to differentiate whether sync to be initiated or not
	 */
	public synchronized void syncContactMap(ConcurrentHashMap<String, String> map, boolean isSync)
	{
		// Nothing is synced unless the session id equals the default id.
		if(AppPreferences.getInstance().getSessionId() != AppPreferences.getInstance()
            .getDefaultId())
        {
            return;
        }
		AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler", "Entering addOrDeleteContact");
		Account account = new Account(AccountNameHolder.accountName, "com.fenmezo.ptt.auth_example");
		if(isSync)
		{
			AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler", "Calling syncPOCContacts");
			// Stale raw contacts are deleted before the map entries are added, so a number removed
			// from the map does not survive this pass.
			syncAllPocContacts(map);
		}

		for(Iterator<String> it=map.keySet().iterator(); it.hasNext(); ) {
			String rawNumber = it.next();
			//Add or delete contact
			AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler",
                "Native Contact number is: "+rawNumber);
			// Each key is sent as the number, its mapped value as the lookup number and the
			// account name as the sync id.
			addOrUpdateContact(account, rawNumber, map.get(rawNumber), AccountNameHolder.accountName);
		}
	}
	
	/**
	 * Delete all raw contacts of the app's account from the native contacts database
	 */
	public synchronized void deleteAllRawContacts()
	{
		// The flag is set before the delete and reset only after the batch succeeds; if an
		// exception is thrown it stays true.
		NativeContactHandler.IS_UI_DATA_QUERY = true;
        try
        {
        	AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler",
                "------Entering deleteAllRawContacts()-------");
        	ContentResolver cr = context.getContentResolver ();  
        	ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
         	// With CALLER_IS_SYNCADAPTER set to true, the provider removes the rows outright
         	// instead of only marking them deleted. Only raw contacts of the app's account name
         	// and type match.
         	operations.add(ContentProviderOperation.newDelete(
         			ContactsContract.RawContacts.CONTENT_URI.buildUpon()
                    .appendQueryParameter(
                            ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                    .build())
         		.withSelection(ContactsContract.RawContacts.ACCOUNT_NAME+" = ? AND "+ 
         				ContactsContract.RawContacts.ACCOUNT_TYPE+" = ?", new String [] { AccountNameHolder.accountName, "com.fenmezo.ptt.auth_example" } )
         		.build());
         	cr.applyBatch(ContactsContract.AUTHORITY, operations);
         	AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler",
                "------Exiting deleteAllRawContacts() -------" + AccountNameHolder.accountName);
         	NativeContactHandler.IS_UI_DATA_QUERY = false;
        }
        catch(Exception e)
        {
        	AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler", e.getMessage());
        }
	}

	/**
	 * Remove the entries of the POC Contacts for the provided phone number.
	 * @param contactNumber A phone number, optionally as a tel: URI.
	 */
	public synchronized void removeContact(String contactNumber) {
    	try
    	{
            // For example, "tel:+4915123456" becomes "4915123456". A "tel:" value without a plus
            // sign is passed on unchanged.
            if (contactNumber.contains("tel:")) {
                contactNumber = contactNumber.replace("tel:+", "");
            }

            deleteContactByNumber(contactNumber);
    	}
    	catch(Exception e)
    	{
    		AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler", e.getMessage());
    	}
    }

    //This API is deleting a contact from Native
    public final synchronized void deleteContactByNumber(String number) {
        Cursor cursor = null;
        String contactId = null;
        try {
            ContentResolver cr = context.getContentResolver();
            Uri lookup = ContactsContract.PhoneLookup.CONTENT_FILTER_URI;
            Uri phoneLookup = Uri.withAppendedPath(lookup, Uri.encode(number));
            String[] projection = {ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.Contacts._ID};

            // Uses the same three-step lookup as addOrUpdateContact: the number as given, then
            // without the country code, then with a leading zero.
            cursor = cr.query(phoneLookup, projection, "deleted = 0", null, null);
            if (cursor.getCount() == 0) {
                //Try looking up number after removing the country code
                cursor.close();
                AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler",
                    "Native DB cursor count is 0");
                phoneLookup = Uri.withAppendedPath(lookup, Uri.encode(number.substring
                    (PhoneNumberHelper
                        .getInstance().getCountryCode().length() + 1)));
                cursor = cr.query(phoneLookup, projection, "deleted = 0", null, null);
            }

            if (cursor.getCount() == 0) {
                //Try looking up number after adding zero before the number
                cursor.close();
                AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler",
                        "Native DB cursor count is 0 ,adding zero before number and query");
                // The variable is overwritten here, so the zero-prefixed form is what reaches
                // deleteRawContact.
                number = "0" + number.substring(PhoneNumberHelper.getInstance().getCountryCode()
                    .length() + 1);
                phoneLookup = Uri.withAppendedPath(lookup, Uri.encode(number));
                cursor = cr.query(phoneLookup, projection, "deleted = 0", null, null);
            }

            // Only the first contact with a non-empty id is used, and nothing is deleted when none
            // is found.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow
                        (ContactsContract.PhoneLookup.DISPLAY_NAME));
                    contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract
                        .Contacts._ID));
                    if (contactId != null && !contactId.equals("")) {
                        break;
                    }
                }

                cursor.close();

                //Only delete when there is such a native contact
                if (contactId != null && !contactId.equals("")) {
                    deleteRawContact(number, contactId);
                }
            }
        } catch (Exception e) {
            AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler",
                "Exception deleteFromRawContact: " + e.getMessage());
        }
        finally
        {
            if(cursor!=null)
            {
                cursor.close();
            }
        }
    }

	/**
	 * If the contact belongs to SIM, delete the raw contacts whose sync3 is the contact id,
	 * else delete the raw contacts of the app's account for the contact id
	 */
	public final synchronized void deleteRawContact(String number, String contactId) {
		ContentResolver cr = context.getContentResolver();
		try {
			ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
			
			// A null contact id skips all work, so nothing is deleted.
			if (contactId != null) {
				String accName = "";
				Cursor accaunt = null;
				Uri test = ContactsContract.Data.CONTENT_URI;
				// As in addOrUpdateContact, the last data row's account type decides the SIM case.
				accaunt = cr.query(test, new String[] { ContactsContract.RawContacts.ACCOUNT_TYPE }, ContactsContract.Data.CONTACT_ID + "=?", new String[] { contactId }, null);
				if (accaunt != null) {
					if (accaunt.getCount() > 0) {
						while (accaunt.moveToNext()) {
							accName = accaunt.getString(accaunt.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_TYPE));
						}
					}
					accaunt.close();
				}
				// SIM contacts are removed by SYNC3, which addOrUpdateContact set to this same
				// contact id.
				if (accName.equals("SIM")) {
					deleteRawContactBySyncId(contactId);
					return;
				}
					
				// The selection combines contact id, account name and account type, so raw
				// contacts of other accounts under the same contact are left alone.
				operations.add(ContentProviderOperation
					.newDelete(ContactsContract.RawContacts.CONTENT_URI.buildUpon()
					.appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
					.build())
					.withSelection(ContactsContract.RawContacts.CONTACT_ID+" = ? AND "+
					ContactsContract.RawContacts.ACCOUNT_NAME+" = ? AND "+ 
					ContactsContract.RawContacts.ACCOUNT_TYPE+" = ?", new String [] { contactId, AccountNameHolder.accountName, "com.fenmezo.ptt.auth_example" } )
					.build());
			
				cr.applyBatch(ContactsContract.AUTHORITY, operations);
			}
		} catch (Exception e) {
			AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler",
                "Execption deleteFromRawContact 1:" + e.getMessage());
		} 		
	}
	
	/**
	 * Delete the raw contacts of the app's account whose sync3 matches the given value
	 */
	public synchronized void deleteRawContactBySyncId(String sync3Value)
	{
    	try
    	{
			ContentResolver cr = context.getContentResolver ();
    		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		 	// The raw column name "sync3" matches RawContacts.SYNC3, written at creation. The
		 	// account filter limits the delete to the app's rows.
		 	operations.add(ContentProviderOperation.newDelete(
                ContactsContract.RawContacts.CONTENT_URI.buildUpon()
				.appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
				.build())
				.withSelection("sync3 = ? AND " +ContactsContract.RawContacts.ACCOUNT_NAME + " = ? " + "AND "+
						ContactsContract.RawContacts.ACCOUNT_TYPE+" = ?", new String [] { sync3Value, AccountNameHolder.accountName, "com.fenmezo.ptt.auth_example"})
				.build());
			cr.applyBatch(ContactsContract.AUTHORITY, operations);
    	}
    	catch(Exception e)
    	{
			AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler", e.getMessage());
    	}
	}
	
	/**
	 * Must be called before any other method, because they all obtain their ContentResolver from
	 * this context.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Add or delete contact, depending on whether contact is present in control center contacts list
	 * @param cnum Phone number of the contact
	 * @param sync2possible Contact id used when the raw contact is deleted
	 */
	public synchronized void syncPocContact(final String cnum, final String sync2possible) {
		
		AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler",
            "Entering syncPOCContacts");
		// Same session guard as syncContactMap: it returns before any lookup unless the session id
		// is the default id.
		if(AppPreferences.getInstance().getSessionId() != AppPreferences.getInstance()
            .getDefaultId())
        {
            return;
        }
		// The number is formatted and normalized so it matches the keys of the delegator's contact
		// map.
		String contactNumber = AppPreferences.getInstance().normalizeNumber(PhoneNumberHelper
            .getInstance().formatNumber(cnum));
		// A number present in the map is added, using the normalized form both as number and as
		// lookup value; otherwise its raw contacts are deleted.
		if (CcfGenericDerivedApiDelegator.getInstance().getContactMap().containsKey
            (contactNumber)) {
			addOrUpdateContact(new Account(AccountNameHolder.accountName, "com.fenmezo.ptt.auth_example"), contactNumber, contactNumber, AccountNameHolder.accountName);
		} else {
			// The second argument is used as the native contact id for the delete.
			deleteRawContact(cnum, sync2possible);
		}
		AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler",
            "Exit syncPOCContacts");
	}

	/**
	 * Delete the native entries of POC contact numbers that are missing from the map
	 */
	public synchronized void syncAllPocContacts(ConcurrentHashMap<String, String> map)
	{
		try {
            AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler",
                "------Entering syncPOCContacts----------");
            ContactCollection contactsCollection = ContactsProvider.getInstance().getContacts();
            AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler",
                "---contactsCollection.Size()" + contactsCollection.size());

            // An empty collection or a null map skips the scan, so nothing is deleted.
            if (contactsCollection.size() > 0 && map != null) {
                for (int i = 0; i < contactsCollection.size(); i++) {
                    ContactGroup group =  (ContactGroup) contactsCollection.get(i);
                    // Each pass takes a number from the group, normalizes it and deletes its
                    // native entries when the map lacks it.
                    while (group.getNumbers().iterator().hasNext()) {
                        String number = ((ContactNumber) group.getNumbers().iterator().getNext()).getNumber();
                        String testNumber = AppPreferences.getInstance().normalizeNumber
                            (PhoneNumberHelper.getInstance().formatNumber(number));
                        // Map keys are expected in the same normalized form that syncPocContact
                        // produces, or the lookup would miss them.
                        if (!map.containsKey(testNumber)) {
                            deleteContactByNumber(testNumber);
                        }
                    }
                }
            }
            AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler",
                "------Exiting syncPOCContacts----------");
        } catch (Exception e)
        {
            AppLogger.log(" com.fenmezo.pim.contacts.AddressBookSyncHandler", e.getMessage());
        }
	}

}
