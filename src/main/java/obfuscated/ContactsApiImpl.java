/*
 * Turns JSON contact payloads into ContactEntry objects and hands them, or plain requests, to the
 * AudioController singleton. Listener, refresh and fetch calls pass straight through. Update and
 * add read fields from the first inner array of the payload. The hot-mic setting decides whether
 * DTMF and PBX fields are read, and a color cache service, when registered, receives color and
 * avatar values. JSON errors are logged or printed and swallowed, not thrown.
 */
package obfuscated;

import android.util.Log;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsApiImpl {

    /**
     * Holds one shared instance, created when the holder class is first loaded; getInstance
     * returns that same object on every call.
     */
    public static abstract class InstanceHolder {
        public static final ContactsApiImpl instance = new ContactsApiImpl();

        public static ContactsApiImpl getInstance() {
            return instance;
        }
    }

    /**
     * Hands the listener to AudioController as its status handler; nothing is stored in this
     * class.
     */
    public void setContactListener(SessionManager listener) {
        AudioController.getInstance().setStatusHandler(listener);
    }

    public void refreshContacts() {
        AudioController.getInstance().requestContactsPermission();
    }

    /**
     * Only asks AudioController to fetch authorized users; nothing held by this class is cleared.
     */
    public void clearContacts() {
        AudioController.getInstance().fetchAuthorizedUsers();
    }

    /**
     * Passes the array unchanged to AudioController's conference-participant fetch.
     */
    public void notifyContacts(JSONArray contactsArray) {
        AudioController.getInstance().fetchConfParticipants(contactsArray);
    }

    /**
     * Expects contactsArray[0] to be an array of three objects: index 0 holds the contact fields,
     * index 1 the old teluri and index 2 the oldSubsName. A missing key or index throws
     * JSONException, which is logged and ends the update before AudioController is called.
     */
    public void updateContacts(JSONArray contactsArray) {
        Log.d("ContactsAPIImpls", "updateContacts: " + contactsArray);
        ContactEntry contact = ((ContactsInterface) ServiceRegistry.getServiceLocator().getService(ServiceType.ENUM_CONTACTS_INTERFACE)).createEntry();
        try {
            JSONArray updatedContact = contactsArray.getJSONArray(0);
            JSONObject contactPermanentIdentity = updatedContact.getJSONObject(0);
            String oldTelUri = updatedContact.getJSONObject(1).getString("teluri");
            int subscriptionType = contactPermanentIdentity.getInt("subscriptionType");
            contact.setName(contactPermanentIdentity.getString("name"));
            contact.setNumber(contactPermanentIdentity.getString("number"));
            contact.setTelUri(oldTelUri);
            // Color and avatar go to the cache helper only when the flag is set and the service is
            // registered; they are not set on the entry.
            if (FeatureFlags3.colorCacheEnabled) {
                AvatarColorSource mColorCacheHelper = (AvatarColorSource) ServiceRegistry.getServiceLocator().getService(ServiceType.ENUM_COLOR_CACHE_HELPER);
                if (mColorCacheHelper != null) {
                    mColorCacheHelper.setColor(contactPermanentIdentity.getInt("color"));
                    mColorCacheHelper.setAvatar(contactPermanentIdentity.getLong("avatar"));
                }
            }
            // Matches the numeric subscriptionType against each constant's value in turn; a number
            // matching none of the three becomes ENUM_INVALID.
            if (subscriptionType == SubscriptionType.ENUM_PUBLIC_SUBSCRIPTION.getValue()) {
                contact.setSubscriptionType(SubscriptionType.ENUM_PUBLIC_SUBSCRIPTION);
            } else if (subscriptionType == SubscriptionType.ENUM_CORPORATE_SUBSCRIPTION.getValue()) {
                contact.setSubscriptionType(SubscriptionType.ENUM_CORPORATE_SUBSCRIPTION);
            } else if (subscriptionType == SubscriptionType.ENUM_PUBLIC_CORPORATE_SUBSCRIPTION.getValue()) {
                contact.setSubscriptionType(SubscriptionType.ENUM_PUBLIC_CORPORATE_SUBSCRIPTION);
            } else {
                contact.setSubscriptionType(SubscriptionType.ENUM_INVALID);
            }
            // The dtmf and isPBXContact keys are read only when hot mic is enabled, so a payload
            // may omit them otherwise.
            if (GlobalSettingsAgent.getInstance().isHotMicEnabled()) {
                contact.setDtmf(contactPermanentIdentity.getString("dtmf"));
                contact.setPbxContact(contactPermanentIdentity.getBoolean("isPBXContact"));
            }
            contact.setFavorite(contactPermanentIdentity.getBoolean("favorite"));
            // The same oldTelUri is both set on the entry and passed as its own argument,
            // alongside the oldSubsName from the third object.
            AudioController.getInstance().updateContactDetails(contact, oldTelUri, updatedContact.getJSONObject(2).getString("oldSubsName"), false);
        } catch (JSONException ex) {
            LogHelper.log("ContactsAPIImpls", ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Builds one entry per object in contactsArray[0] and passes them all to addContacts. If a
     * JSONException occurs, the entries built before the failing item are still added, since the
     * catch only prints the trace and addContacts runs after it.
     */
    public void addPublicContacts(JSONArray contactsArray) {
        LogHelper.log("ContactsAPIImpls", "Entering addPublicContacts: " + JsonUtil.toJsonString(contactsArray));
        ContactsInterface contactsService = (ContactsInterface) ServiceRegistry.getServiceLocator().getService(ServiceType.ENUM_CONTACTS_INTERFACE);
        contactsService.createEntry();
        Vector<ContactEntry> publicEntries = new Vector<>();
        // Declared outside the loop so that afterwards it refers to the last item; only that
        // item's color and avatar reach the cache helper.
        JSONObject lastContactItem = null;
        try {
            JSONArray contactsList = contactsArray.getJSONArray(0);
            for (int i = 0; i < contactsList.length(); i++) {
                lastContactItem = contactsList.getJSONObject(i);
                ContactEntry contact = contactsService.createEntry();
                contact.setName(lastContactItem.getString("name"));
                contact.setNumber(lastContactItem.getString("number"));
                if (GlobalSettingsAgent.getInstance().isHotMicEnabled()) {
                    contact.setDtmf(lastContactItem.getString("dtmf"));
                    contact.setPbxContact(lastContactItem.getBoolean("isPBXContact"));
                }
                contact.setFavorite(lastContactItem.getBoolean("favorite"));
                publicEntries.add(contact);
            }
            LogHelper.log("ContactsAPIImpls", "Exiting addPublicContacts: " + JsonUtil.toJsonString(contactsArray));
            AvatarColorSource mColorCacheHelper = (AvatarColorSource) ServiceRegistry.getServiceLocator().getService(ServiceType.ENUM_COLOR_CACHE_HELPER);
            // lastContactItem stays null for an empty list, so the cache helper is skipped then.
            if (mColorCacheHelper != null && lastContactItem != null) {
                mColorCacheHelper.setColor(lastContactItem.getInt("color"));
                mColorCacheHelper.setAvatar(lastContactItem.getLong("avatar"));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        AudioController.getInstance().addContacts(publicEntries);
    }

    /**
     * Collects the teluri of each object in teluris[0], in order, and asks AudioController to
     * delete them; on any JSONException nothing is deleted.
     */
    public void setTelUris(JSONArray teluris) {
        try {
            JSONArray telUriItems = teluris.getJSONArray(0);
            String[] telUris = new String[telUriItems.length()];
            for (int i = 0; i < telUriItems.length(); i++) {
                telUris[i] = telUriItems.getJSONObject(i).getString("teluri");
            }
            AudioController.getInstance().deleteContacts(telUris);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
