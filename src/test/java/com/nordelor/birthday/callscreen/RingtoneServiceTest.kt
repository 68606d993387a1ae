/*
 * Starts CallService under a given ringer mode and reads its private ringtone field by reflection
 * to see whether it chose to play.
 */
package com.nordelor.birthday.callscreen

import android.content.Intent
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import com.nordelor.birthday.callscreen.managers.CallService
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class RingtoneServiceTest {

    private fun ringtoneAfterStart(ringerMode: Int): Ringtone? {
        app().getSystemService(AudioManager::class.java).ringerMode = ringerMode
        val service = Robolectric.buildService(CallService::class.java, Intent()).create().startCommand(0, 1).get()
        // The field name must match CallService's declaration, or the lookup throws
        // NoSuchFieldException.
        return CallService::class.java.getDeclaredField("ringtone").apply { isAccessible = true }.get(service) as Ringtone?
    }

    @Test
    fun playsTheDefaultRingtoneUnlessTheRingerIsSilent() {
        // Robolectric's MediaPlayer needs media info for each source; every source gets a 1000 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        RingtoneManager.setActualDefaultRingtoneUri(app(), RingtoneManager.TYPE_RINGTONE,
            Uri.parse("android.resource://${app().packageName}/${R.raw.ring_3}"))
        assertNotNull(ringtoneAfterStart(AudioManager.RINGER_MODE_VIBRATE))
        // Vibrate mode still gets a ringtone; only silent mode leaves it null.
        assertNull(ringtoneAfterStart(AudioManager.RINGER_MODE_SILENT))
    }
}
