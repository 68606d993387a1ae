/*
 * Unit checks for four helpers: DES-CBC decryption of Base64 text, file names cut from paths,
 * finishing activities by class, and reading the phone's contacts.
 */
package com.nordelor.birthday.callscreen

import android.util.Base64
import app.download.DownloadFileUtils
import app.support.ActivityStack
import app.support.ContactLoader
import app.support.DesDecryptor
import com.nordelor.birthday.callscreen.view.BirthdayListActivity
import com.nordelor.birthday.callscreen.view.RingtingActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    @Test
    fun desDecryptorReversesDesCbcWithBase64AndGivesEmptyOnBadInput() {
        // DES takes an 8-byte key and CBC an 8-byte IV, so both test strings are eight characters.
        val key = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec("k3y-8chr".toByteArray()))
        val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec("iv-8char".toByteArray()))
        // Base64.DEFAULT adds a trailing newline, which the decryptor accepts.
        val sealed = Base64.encode(cipher.doFinal("call list".toByteArray()), Base64.DEFAULT)

        assertEquals("call list", String(DesDecryptor.decodeAndDecrypt(sealed, "k3y-8chr", "iv-8char")))
        // A wrong key, or input that is not Base64, gives an empty array instead of an exception.
        assertArrayEquals(ByteArray(0), DesDecryptor.decodeAndDecrypt(sealed, "wrongkey", "iv-8char"))
        assertArrayEquals(ByteArray(0), DesDecryptor.decodeAndDecrypt("not base64!".toByteArray(), "k3y-8chr", "iv-8char"))
    }

    @Test
    fun extractFileNameKeepsTheTextAfterTheLastSlash() {
        val utils = DownloadFileUtils.pathHelper.getOrCreateInstance()
        // The name is the text after the last slash: a bare name comes back whole, and a path
        // ending in a slash gives an empty string.
        assertEquals("c.mp4", utils.extractFileName("https://media.example/a/b/c.mp4"))
        assertEquals("c.mp4", utils.extractFileName("c.mp4"))
        assertEquals("", utils.extractFileName("a/b/"))
    }

    @Test
    fun activityStackFinishesOnlyTheGivenClass() {
        val birthday = Robolectric.buildActivity(BirthdayListActivity::class.java).setup().get()
        val ringtones = Robolectric.buildActivity(RingtingActivity::class.java).setup().get()
        ActivityStack.instance.addActivity(birthday)
        ActivityStack.instance.addActivity(ringtones)
        // Finishing by class closes only the added activities of that class; the other stays open
        // until its own class is passed.
        ActivityStack.instance.finishActivitiesByClass(RingtingActivity::class.java)
        assertTrue(ringtones.isFinishing)
        assertFalse(birthday.isFinishing)
        ActivityStack.instance.finishActivitiesByClass(BirthdayListActivity::class.java)
        assertTrue(birthday.isFinishing)
    }

    @Test
    fun contactLoaderReadsNamePhoneAndEmail() {
        Robolectric.setupContentProvider(FakeContactsProvider::class.java, "com.android.contacts")
        val contact = ContactLoader.loadContacts(app())!!.single()
        assertEquals("Alice", contact.name)
        assertEquals("5551234", contact.phone)
        assertEquals("alice@mail.example", contact.email)
        // Every cursor the fake provider handed out is closed once loading returns.
        assertTrue(FakeContactsProvider.cursors.all { it.isClosed })
    }
}
