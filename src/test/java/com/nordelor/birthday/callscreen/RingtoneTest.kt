/*
 * Tests the ringtone list: twelve rows, a tap that plays and a second tap that pauses, with a
 * marker on the playing row. A popup sets the default ringtone once the app may write system
 * settings, asking through a dialog and the settings screen first.
 */
package com.nordelor.birthday.callscreen

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Process
import android.media.RingtoneManager
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordelor.birthday.callscreen.view.RingtingActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class RingtoneTest {
    private lateinit var activity: RingtingActivity
    private lateinit var list: RecyclerView

    @Before
    fun open() {
        // Every media source reports 1000 ms and prepares without delay, so taps can start
        // playback.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        activity = Robolectric.buildActivity(RingtingActivity::class.java).setup().get()
        list = activity.findViewById(R.id.recy_ringting)
    }

    /**
     * Sets the WRITE_SETTINGS app-op for this app, which Settings.System.canWrite reads.
     */
    private fun allowWriteSettings(mode: Int) = shadowOf(app().getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app().packageName, mode)

    /**
     * Visibility of the marker shown on a row while its ringtone plays.
     */
    private fun spectrum(position: Int) =
        list.row(position).findViewById<View>(R.id.img_spectrum_item_ringting).visibility

    @Test
    fun listsTwelveRingtonesAndATapPlaysThenPauses() {
        val adapter = list.adapter!!
        assertEquals(12, adapter.itemCount)
        // Each position is bound into a fresh holder, so all twelve labels are checked even if
        // rows are off screen.
        for (position in 0 until 12) {
            val holder = adapter.createViewHolder(list, 0)
            adapter.bindViewHolder(holder, position)
            assertEquals("Ringtone${position + 1}", holder.itemView.findViewById<TextView>(R.id.tv_item_ringting).text)
        }
        list.row(2).performClick()
        assertEquals(View.VISIBLE, spectrum(2))
        // Playing row 2 shows its marker and leaves the other rows without one; a second tap
        // pauses it and hides the marker.
        assertEquals(View.GONE, spectrum(0))
        list.row(2).performClick()
        assertEquals(View.GONE, spectrum(2))
    }

    @Test
    fun popupSetsTheDefaultRingtoneOnceSettingsMayBeWritten() {
        list.row(1).findViewById<View>(R.id.setting_item_ringting).performClick()
        val popup = shadowOf(app() as Application).latestPopupWindow.contentView
        assertEquals("Ringtone2", popup.findViewById<TextView>(R.id.ringtone_name).text)

        // With the op errored, pressing set asks for permission, and the dialog's positive button
        // starts the settings screen for a result.
        allowWriteSettings(AppOpsManager.MODE_ERRORED)
        popup.findViewById<Button>(R.id.btn_set_ringtone).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val request = shadowOf(activity).nextStartedActivityForResult
        // The request has no FLAG_ACTIVITY_NEW_TASK, which would make the result come back at once
        // instead of after the user returns.
        assertEquals(0, request.intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(app(), RingtoneManager.TYPE_RINGTONE))

        allowWriteSettings(AppOpsManager.MODE_ALLOWED)
        // Once the op allows writing, the returned result sets the default ringtone to ring_1
        // without another press, and pressing set again keeps it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals("android.resource://${app().packageName}/${R.raw.ring_1}",
            RingtoneManager.getActualDefaultRingtoneUri(app(), RingtoneManager.TYPE_RINGTONE).toString())
        popup.findViewById<Button>(R.id.btn_set_ringtone).performClick()
        assertEquals("android.resource://${app().packageName}/${R.raw.ring_1}",
            RingtoneManager.getActualDefaultRingtoneUri(app(), RingtoneManager.TYPE_RINGTONE).toString())
        assertEquals(true, Settings.System.canWrite(app()))
    }
}
