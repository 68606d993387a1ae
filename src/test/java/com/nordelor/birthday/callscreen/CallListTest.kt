/*
 * Tests the call-video list screen: two built-in rows come first and the fetched entries follow,
 * each row opens VideoShowActivity for a result, and contacts are loaded into CoolApplication's
 * cache once READ_CONTACTS is granted.
 */
package com.nordelor.birthday.callscreen

import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import com.nordelor.birthday.callscreen.view.CallListActivity
import com.nordelor.birthday.callscreen.view.CoolApplication
import com.nordelor.birthday.callscreen.view.HomeActivity
import com.nordelor.birthday.callscreen.view.RingtingActivity
import com.nordelor.birthday.callscreen.view.VideoShowActivity
import com.nordelor.birthday.callscreen.weight.Bean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CallListTest {

    @Before
    fun fetchedList() {
        // HomeActivity parses the body stored under this key during setup, so HomeActivity.datas
        // holds the two fetched entries before the list screen opens, with no network request.
        prefs("ColorfulCallScreen_data").edit().putString("call_datas", LIST_JSON).commit()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Answers contacts queries with a single contact named Alice.
        Robolectric.setupContentProvider(FakeContactsProvider::class.java, "com.android.contacts")
    }

    @Test
    fun showsBuiltInAndFetchedRowsAndOpensThem() {
        shadowOf(app() as android.app.Application).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = Robolectric.buildActivity(CallListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recy_call_list)
        // Four rows: the two built-in rows at 0 and 1 and the two fetched entries at 2 and 3.
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals("Alice", CoolApplication.contactCache.getContacts()!![0].name)

        val shadow = shadowOf(activity)
        list.row(0).performClick()
        val builtIn = shadow.nextStartedActivityForResult
        assertEquals(10, builtIn.requestCode)
        assertEquals(VideoShowActivity::class.java.name, builtIn.intent.component!!.className)
        // A built-in row passes its clip as a short string and an empty preview, under request
        // code 10.
        assertEquals("1", builtIn.intent.getStringExtra("video"))
        assertEquals("", builtIn.intent.getStringExtra("preview"))

        list.row(2).performClick()
        val fetched = shadow.nextStartedActivityForResult.intent
        assertEquals("https://media.example/v/first.mp4", fetched.getStringExtra("video"))
        assertEquals("https://img.example/v1.jpg", fetched.getStringExtra("preview"))
        assertEquals("Rose", (fetched.getSerializableExtra("listbean") as Bean.DataBean.ListBean).title)
        // Row 2 is the first fetched entry, so the position extra is the row index minus the two
        // built-in rows: 2 - 2 = 0.
        assertEquals(0, fetched.getIntExtra("position", -1))

        activity.findViewById<android.view.View>(R.id.img_ringting).performClick()
        assertEquals(RingtingActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        activity.findViewById<android.view.View>(R.id.img_back_call_list).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun asksForContactsAndToastsOnDenial() {
        // The cache is a companion-object field, so it is emptied here to show that a denial loads
        // nothing.
        CoolApplication.setContacts(null)
        val activity = Robolectric.buildActivity(CallListActivity::class.java).setup().get()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(CallListActivity.REQUEST_CODE_CONTACTS, request.requestCode)
        // -1 is PERMISSION_DENIED: a denial toasts and loads nothing, and an empty result, as from
        // a cancelled request, also leaves the cache empty.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        assertEquals("Please allow to get contact permission and try again", ShadowToast.getTextOfLatestToast())
        assertEquals(null, CoolApplication.contactCache.getContacts())
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(), intArrayOf())
        assertEquals(null, CoolApplication.contactCache.getContacts())
    }
}
