package com.nordelor.birthday.callscreen.view

import android.app.Application
import com.nordelor.birthday.callscreen.weight.Bean
import com.nordelor.birthday.callscreen.weight.Contact
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Holds what the screens share: the loaded contacts and the downloaded call videos. The downloads
 * are written to the app's files, so the Downloads screen still lists them after a restart.
 */
class CoolApplication : Application() {

    class ContactCache {
        private var contacts: ArrayList<Contact>? = null

        fun getContacts(): ArrayList<Contact>? {
            return contacts
        }

        fun setContacts(contacts: ArrayList<Contact>?) {
            this.contacts = contacts
        }
    }

    override fun onCreate() {
        super.onCreate()
        beansFile = File(filesDir, "downloaded_beans")
        beans.clear()
        if (beansFile.exists()) {
            ObjectInputStream(beansFile.inputStream()).use {
                @Suppress("UNCHECKED_CAST")
                beans.addAll(it.readObject() as ArrayList<Bean.DataBean.ListBean>)
            }
        }
    }

    companion object {
        val contactCache = ContactCache()
        private val beans = mutableListOf<Bean.DataBean.ListBean>()
        private lateinit var beansFile: File

        fun setContacts(contacts: ArrayList<Contact>?) {
            contactCache.setContacts(contacts)
        }

        fun getBeans(): MutableList<Bean.DataBean.ListBean> {
            return beans
        }

        /**
         * Keeps position, the entry's index in the fetched list, as the id of the entry added last
         * and writes the whole list to the app's files.
         */
        fun saveAt(position: Int) {
            beans.last().id = position
            ObjectOutputStream(beansFile.outputStream()).use { it.writeObject(ArrayList(beans)) }
        }
    }
}
