/*
 * Queries the contacts provider's phone rows once and folds them into a name-to-number map, so
 * cursor order decides which number keeps the plain name.
 */
package com.velmevan.todo.friend;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the phone's contacts (READ_CONTACTS): display name to phone number; a name already read with
 * another number is listed again with that number after it.
 */
class ContactLoader {

    static Map<String, String> loadContacts(Context context) {
        Map<String, String> contacts = new HashMap<String, String>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor gives an empty map rather than an error.
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (name != null && name.length() > 0 && number != null) {
                    // Spaces and dashes are stripped before comparing, so "12 3-4" and "1234"
                    // count as the same number.
                    number = number.replace(" ", "").replace("-", "");
                    // Example: Ann/1234 then Ann/5678 gives the keys "Ann" and "Ann 5678"; a
                    // repeated Ann/1234 only rewrites "Ann" with the same number.
                    contacts.put(contacts.containsKey(name) && !number.equals(contacts.get(name)) ? name + " " + number : name, number);
                }
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
