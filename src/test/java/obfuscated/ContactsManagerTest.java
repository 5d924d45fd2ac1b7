package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kn.jni.CdeApi;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;

import java.util.Vector;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The contacts job: a contact the app adds through ContactsManager reaches the engine, gets the
 * URI the engine gives it, and comes back in the app's stored contact list; adding it again is
 * refused as an existing entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ContactsManagerTest {

    @Test
    public void addedContactComesBackFromTheEngine() throws Exception {
        SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
        CdeApi.KN_InitEngine(err);
        CdeApi.KN_ActivateService(err);
        CdeApi.KN_Login(err);

        ContactEntry contact = new ContactEntry();
        contact.setName("Cara");
        contact.setNumber("15550177");
        Vector<ContactEntry> add = new Vector<ContactEntry>();
        add.add(contact);

        ContactsManager manager = ContactsManager.getInstance();
        assertEquals(ResultCode.ENUM_SUCCESS, manager.addContacts(add));
        assertEquals("tel:+15550177", contact.getUri());
        assertEquals(ResultCode.ENUM_ENTRY_ALREADY_EXISTS, manager.addContacts(add));

        JSONArray stored = manager.getStoredContacts2();
        boolean found = false;
        for (int i = 0; i < stored.length(); i++) {
            if ("tel:+15550177".equals(stored.getJSONObject(i).getString("teluri"))) {
                assertEquals("Cara", stored.getJSONObject(i).getString("subsName"));
                found = true;
            }
        }
        assertTrue(found);
    }
}
