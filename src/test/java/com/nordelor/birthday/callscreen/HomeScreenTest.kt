/*
 * Tests the home screen with a stored list body, so no request is made: on start it asks for the
 * dialer role, each icon opens its screen, both cards open bundled clips, and the banner opens a
 * fetched entry.
 */
package com.nordelor.birthday.callscreen

import android.app.role.RoleManager
import com.nordelor.birthday.callscreen.view.BirthdayListActivity
import com.nordelor.birthday.callscreen.view.CallListActivity
import com.nordelor.birthday.callscreen.view.DownListActivity
import com.nordelor.birthday.callscreen.view.HomeActivity
import com.nordelor.birthday.callscreen.view.VideoShowActivity
import com.nordelor.birthday.callscreen.weight.Bean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    @Test
    fun asksForTheDialerRoleAndEachTargetOpensItsScreen() {
        prefs("ColorfulCallScreen_data").edit().putString("call_datas", LIST_JSON).commit()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val shadow = shadowOf(home)
        val roleRequest = shadow.nextStartedActivityForResult
        assertEquals(1, roleRequest.requestCode)
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, roleRequest.intent.action)

        // Each click's started intent is taken from the shadow's queue, so a click that starts
        // nothing returns null and fails the check.
        fun open(id: Int) = home.findViewById<android.view.View>(id).performClick().let { shadow.nextStartedActivity }
        assertEquals(CallListActivity::class.java.name, open(R.id.img_call).component!!.className)
        assertEquals(BirthdayListActivity::class.java.name, open(R.id.img_birthday).component!!.className)
        assertEquals(DownListActivity::class.java.name, open(R.id.img_download).component!!.className)
        // The two cards open bundled clips named by the strings 3 and 4, with no preview.
        for ((card, video) in listOf(R.id.card1view to "3", R.id.card2view to "4")) {
            val intent = open(card)
            assertEquals(VideoShowActivity::class.java.name, intent.component!!.className)
            assertEquals(video, intent.getStringExtra("video"))
            assertEquals("", intent.getStringExtra("preview"))
        }
        val banner = open(R.id.video_banner_home)
        val entry = banner.getSerializableExtra("listbean") as Bean.DataBean.ListBean
        // The banner's position extra indexes HomeActivity.datas, and its video and preview are
        // copied from that entry.
        assertEquals(HomeActivity.datas[banner.getIntExtra("position", -1)].video, entry.video)
        assertEquals(entry.video, banner.getStringExtra("video"))
        assertEquals(entry.preview, banner.getStringExtra("preview"))

        HomeActivity.datas.clear()
        // With no fetched entries, the banner falls back to bundled clip 3.
        assertEquals("3", open(R.id.video_banner_home).getStringExtra("video"))
    }
}
