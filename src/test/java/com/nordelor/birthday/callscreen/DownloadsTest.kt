/*
 * Checks that a saved download survives a simulated restart: saveAt writes the list to the app's
 * files, clearing it and calling onCreate again reads it back, and the Downloads screen shows it
 * after the two bundled rows.
 */
package com.nordelor.birthday.callscreen

import androidx.recyclerview.widget.RecyclerView
import com.nordelor.birthday.callscreen.view.CoolApplication
import com.nordelor.birthday.callscreen.view.DownListActivity
import com.nordelor.birthday.callscreen.view.VideoShowActivity
import com.nordelor.birthday.callscreen.weight.Bean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {

    @Test
    fun listsBundledAndDownloadedEntriesAfterARestart() {
        CoolApplication.getBeans().add(Bean.DataBean.ListBean().apply {
            video = "https://media.example/v/first.mp4"; preview = "https://img.example/v1.jpg"
        })
        CoolApplication.saveAt(4)
        CoolApplication.getBeans().clear()
        RuntimeEnvironment.getApplication().onCreate()

        val activity = Robolectric.buildActivity(DownListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recy_down_list)
        // Three rows: the two bundled clips and the one download.
        assertEquals(3, list.adapter!!.itemCount)

        list.row(1).performClick()
        // Row 1 is a bundled clip, passed as the string 4.
        assertEquals("4", shadowOf(activity).nextStartedActivity.getStringExtra("video"))
        list.row(2).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(VideoShowActivity::class.java.name, intent.component!!.className)
        assertEquals("https://media.example/v/first.mp4", intent.getStringExtra("video"))
        // The download keeps as its id the position 4 that saveAt stored.
        assertEquals(4, (intent.getSerializableExtra("listbean") as Bean.DataBean.ListBean).id)
    }
}
