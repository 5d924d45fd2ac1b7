package obfuscated;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON the page gets for contacts, groups and the address book. */
public final class ContactJsonBuilder {
    private ContactJsonBuilder() {
    }

    public static JSONObject buildContact(ContactModel contact) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("uri", contact.getUri());
        json.put("name", contact.getName());
        json.put("isFavorite", contact.isFavorite());
        return json;
    }

    public static JSONArray buildUpdatedContact(ContactModel contact) throws JSONException {
        return new JSONArray().put(buildContact(contact));
    }

    public static JSONArray buildGroup(GroupModel group) throws JSONException {
        return new JSONArray().put(group.toJson());
    }

    /** The camp info of the groups service, or the given list's group map when there is none. */
    public static JSONArray buildCampedGroups(int listIndex) {
        GroupsService groups = (GroupsService) ServiceRegistry.getInstance().getService(ServiceType.ENUM_GROUPS_INTERFACE);
        JSONArray camped = groups != null ? groups.getCampInfo() : null;
        return camped != null ? camped : JsonObjectData.getGroupMap(listIndex);
    }

    public static JSONArray buildAddressBook() {
        JSONArray book = new JSONArray();
        Context context = AppContext.getContext();
        if (context == null) {
            return book;
        }
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                book.put(new JSONObject().put("name", cursor.getString(0)).put("number", cursor.getString(1)));
            }
        } catch (JSONException | SecurityException e) {
            LogHelper.error("ContactJsonBuilder", e.getMessage());
        }
        return book;
    }
}
