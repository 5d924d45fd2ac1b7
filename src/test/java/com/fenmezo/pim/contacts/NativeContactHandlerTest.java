package com.fenmezo.pim.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import obfuscated.Contact;
import obfuscated.ContactCollection;
import obfuscated.PhoneNumber;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The address book contacts as the web UI receives them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NativeContactHandlerTest {

    @Test
    public void nativeContactsBecomeNameIdAndNumbers() throws Exception {
        Contact alice = new Contact("7", "Alice");
        alice.getPhoneNumbers().add(new PhoneNumber("+15550001"));
        alice.getPhoneNumbers().add(new PhoneNumber("+15550002"));
        ContactCollection collection = new ContactCollection();
        collection.add(alice);

        JSONArray array = NativeContactHandler.getNativeContactsArray(collection);

        assertEquals(1, array.length());
        JSONObject contact = array.getJSONObject(0);
        assertEquals("Alice", contact.getString("displayName"));
        assertEquals("7", contact.getString("id"));
        JSONArray numbers = contact.getJSONArray("phoneNumbers");
        assertEquals(2, numbers.length());
        assertEquals("+15550002", numbers.getJSONObject(1).getString("value"));
    }

    @Test
    public void noCollectionGivesNoArray() {
        assertNull(NativeContactHandler.getNativeContactsArray(null));
    }
}
