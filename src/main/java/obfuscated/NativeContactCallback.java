package obfuscated;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The native contact interface (ConfigKeys.ENUM_NATIVE_CONTACT_INTERFACE): syncs the push-to-talk
 * contacts with the device's address book and reads the address book for the UI
 * (com.fenmezo.pim.contacts.NativeContactHandler).
 */
public interface NativeContactCallback {
    void fetchNativeContacts();

    void setApplicationContext(Context context);

    void setRawContactsRemovalRequired(boolean rawContactsRemovalRequired);

    void createNativeSyncAccount();

    void addOrDeleteContact(ConcurrentHashMap<String, String> contactMap, boolean add);

    void addNativeContactwithDelay(ConcurrentHashMap<String, String> contactMap, boolean delay);

    void stopNativeContactThreadExecutorService();

    void unRegisterContentObserver(Context context);

    void deleteAddressBook(ConcurrentHashMap<String, String> contactMap);

    void deletePOCAccount();
}
