/*
 * Tests the birthday picture grid and its full-screen view: a tap on a grid row starts the view
 * screen for a result with the picture's resource id, and the view screen applies the picture and
 * keeps CallService running only between resume and pause.
 */
package com.nordelor.birthday.callscreen

import android.app.Application
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.nordelor.birthday.callscreen.managers.CallService
import com.nordelor.birthday.callscreen.view.BirthdayListActivity
import com.nordelor.birthday.callscreen.view.BirthdayShowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BirthdayTest {

    @Test
    fun gridOpensTheTappedPicture() {
        val activity = Robolectric.buildActivity(BirthdayListActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.recy_birthday_list)
        assertEquals(12, grid.adapter!!.itemCount)
        // Row 4 of the twelve is tapped; the started intent carries request code 101 and the int
        // extra the grid puts for that row.
        grid.row(4).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(101, started.requestCode)
        assertEquals(BirthdayShowActivity::class.java.name, started.intent.component!!.className)
        assertEquals(2131623944, started.intent.getIntExtra("birthday_res", 0))
        activity.findViewById<ImageView>(R.id.img_back_birthday_list).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun showLoadsThePictureAppliesAndRunsTheRingtoneWhileShown() {
        val controller = Robolectric.buildActivity(BirthdayShowActivity::class.java,
            Intent(app(), BirthdayShowActivity::class.java).putExtra("birthday_res", 2131623944)).setup()
        val activity = controller.get()
        val picture = activity.findViewById<ImageView>(R.id.birthday_show_bg)
        // The picture may not be set when setup returns, so the test waits for a drawable before
        // applying it.
        waitUntil { picture.drawable != null }
        activity.findViewById<ImageView>(R.id.img_apply_birthday_show).performClick()
        assertEquals("Apply Success", ShadowToast.getTextOfLatestToast())
        // Applying also starts CallService; pausing stops it and resuming starts it again, so the
        // ringtone runs only while the screen is in front.
        val shadowApp = shadowOf(app() as Application)
        assertEquals(CallService::class.java.name, shadowApp.nextStartedService.component!!.className)
        controller.pause()
        assertEquals(CallService::class.java.name, shadowApp.nextStoppedService.component!!.className)
        controller.resume()
        assertEquals(CallService::class.java.name, shadowApp.nextStartedService.component!!.className)
    }
}
