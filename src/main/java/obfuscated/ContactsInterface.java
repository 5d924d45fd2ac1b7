package obfuscated;

import com.kn.jni.KN_UserCheckInfo;

import org.json.JSONArray;

import java.util.Vector;

/**
 * The contacts service as the client registers it (ServiceType.ENUM_CONTACTS_INTERFACE);
 * ContactsManager implements it: the engine's contact list, user check and discreet listening.
 */
public interface ContactsInterface {
    static ContactsInterface getInstance() {
        return (ContactsInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CONTACTS_INTERFACE);
    }

    int setUserServiceState(String contactUri, boolean onOrOff);

    int sendUserCheckAlert(String contactUri, KN_UserCheckInfo info);

    ResultCode addContacts(Vector cntacts);

    ResultCode updateContactInfo(String contactName, String contactId, boolean isDtmfEnabled, String dtmf);

    int setDiscreteListening2(String contactUri, boolean dlMode);

    ContactEntry newIdentity();

    ResultCode deleteContacts(String[] contacts);

    JSONArray getStoredContacts2();

    // The names the controller and the contacts API use for the members above.

    default ContactEntry createEntry() {
        return newIdentity();
    }

    default JSONArray getContacts() {
        return getStoredContacts2();
    }

    default ResultCode addContactsList(Vector contacts) {
        return addContacts(contacts);
    }

    default ResultCode deleteContactsList(String[] contacts) {
        return deleteContacts(contacts);
    }

    default ResultCode updateContact(String contactName, String contactId, boolean isDtmfEnabled, String dtmf) {
        return updateContactInfo(contactName, contactId, isDtmfEnabled, dtmf);
    }

    default int setDiscrete(String contactUri, boolean dlMode) {
        return setDiscreteListening2(contactUri, dlMode);
    }

    default int requestUserCheckInfo(String contactUri, KN_UserCheckInfo info) {
        return sendUserCheckAlert(contactUri, info);
    }
}
