/*
 * Plays the device's default ringtone, looped on the ring stream, while this unbound service runs.
 * onStartCommand starts playback only when the ringer isn't silent. playRingtone keeps the
 * Ringtone in a field so that onDestroy can stop the same instance.
 */
package com.nordelor.birthday.callscreen.managers

import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.IBinder
import android.provider.Settings

class CallService : Service() {

    private var ringtone: Ringtone? = null

    /**
     * Uses reflection to reach the Ringtone's private mLocalPlayer and make its MediaPlayer loop.
     * Any failure, such as a missing field, is only printed, and playback then goes on without
     * looping.
     */
    private fun enableLooping(ring: Ringtone) {
        try {
            val field = Ringtone::class.java.getDeclaredField("mLocalPlayer")
            field.isAccessible = true
            val mediaPlayer = field.get(ring) as MediaPlayer
            mediaPlayer.isLooping = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun playRingtone() {
        var ring: Ringtone? = null
        try {
            ring = RingtoneManager.getRingtone(
                this,
                Settings.System.DEFAULT_RINGTONE_URI
            )
            this.ringtone = ring
            ring!!.streamType = AudioManager.STREAM_RING

            enableLooping(ring)

            ring.play()
        } catch (ignored: Exception) {
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        if (this.ringtone != null) {
            this.ringtone!!.stop()
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val ringerMode = audioManager.ringerMode
        // Vibrate mode is not silent, so the ringtone also plays when the phone is set to vibrate.
        if (ringerMode != AudioManager.RINGER_MODE_SILENT) playRingtone()
        return Service.START_NOT_STICKY
    }
}
