package app.support

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import com.nordelor.birthday.callscreen.weight.Contact

object ContactLoader {
    fun loadContacts(context: Context): ArrayList<Contact>? {
        val contacts = ArrayList<Contact>()
        val rawContact = Uri.parse("content://com.android.contacts/raw_contacts")
        val dataUri = Uri.parse("content://com.android.contacts/data")

        val cursor = context.contentResolver.query(rawContact, arrayOf(ContactsContract.RawContacts._ID), null, null, null) ?: return null
        while (cursor.moveToNext()) {

            val rawContactId = cursor.getString(0) ?: continue
            val contact = Contact()
            contact.setId(rawContactId)

            val cursor2 = context.contentResolver.query(dataUri, arrayOf("data1", "mimetype"), "raw_contact_id=?", arrayOf(rawContactId), null)
            if (cursor2 != null) {
                while (cursor2.moveToNext()) {
                    val data = cursor2.getString(0)
                    val type = cursor2.getString(1)


                    if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE == type) {
                        contact.setEmail(data)
                    } else if (CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE == type) {
                        contact.setName(data)
                    } else if (CommonDataKinds.Phone.CONTENT_ITEM_TYPE == type) {
                        contact.setPhone(data.replace(" ", ""))
                    }
                }
                cursor2.close()
                contacts.add(contact)
            }
        }
        cursor.close()
        return contacts

    }
}
