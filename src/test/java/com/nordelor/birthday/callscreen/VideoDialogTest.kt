/*
 * Covers three paths of VideoDialogActivity. When the app is already the default dialer, applying
 * stores the clip's resource URI in the CoolDinahuaBg preferences with bendi set to true.
 * Otherwise, applying first asks for the role and saves only when the result arrives. A separate
 * test checks that the sound player keeps playing across a pause and resume.
 */
package com.nordelor.birthday.callscreen

import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.media.MediaPlayer
import android.telecom.TelecomManager
import android.widget.Button
import com.nordelor.birthday.callscreen.view.VideoDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class VideoDialogTest {
    /**
     * Index 1 is expected to select raw resource `two`, stored as an android.resource URI.
     */
    private val clip = "android.resource://${app().packageName}/${R.raw.two}"

    private fun open() = Robolectric.buildActivity(VideoDialogActivity::class.java,
        Intent(app(), VideoDialogActivity::class.java).putExtra("index", 1)).setup().get()

    /**
     * Makes Robolectric's TelecomManager report this package as the default dialer, which is what
     * lets applying save at once.
     */
    private fun setDefaultDialer() =
        shadowOf(app().getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app().packageName)

    @Test
    fun applySavesTheClipWhenTheAppIsTheDefaultDialer() {
        setDefaultDialer()
        open().findViewById<Button>(R.id.btn_dialog_ac).performClick()
        assertEquals(clip, prefs("CoolDinahuaBg").getString("CallBgVideoName", null))
        assertEquals(true, prefs("CoolDinahuaBg").getBoolean("bendi", false))
    }

    @Test
    fun startSoundPlaysAgainAfterAPause() {
        // Every data source reports a 1000 ms duration and no preparation delay, so the player can
        // prepare and start under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        val controller = Robolectric.buildActivity(VideoDialogActivity::class.java).setup()
        // Reads the activity's private `mediaPlayer` field by reflection, because the test needs
        // the exact player instance.
        val sound = ReflectionHelpers.getField<MediaPlayer>(controller.get(), "mediaPlayer")
        // EMULATE makes calls made in a wrong player state take the error path, as on a device, so
        // a failed restart after resume would show up.
        shadowOf(sound).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)
        assertTrue(sound.isPlaying)
        controller.pause().resume()
        assertTrue(sound.isPlaying)
    }

    @Test
    fun applyAsksForTheRoleAndSavesOnTheResult() {
        val activity = open()
        activity.findViewById<Button>(R.id.btn_dialog_ac).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // Request code 10 and the role action show that the click started a role request rather
        // than saving; the next assertion confirms nothing was stored yet.
        assertEquals(10, request.requestCode)
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.action)
        assertFalse(prefs("CoolDinahuaBg").contains("CallBgVideoName"))

        // The dialer switch comes before the result, so the handler for result code OK sees the
        // role as granted and saves the same clip URI.
        setDefaultDialer()
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals(clip, prefs("CoolDinahuaBg").getString("CallBgVideoName", null))
    }
}
