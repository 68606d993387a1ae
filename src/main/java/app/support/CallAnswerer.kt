package app.support

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.telecom.Call
import androidx.annotation.RequiresApi

@RequiresApi(api = Build.VERSION_CODES.M)
class CallAnswerer(@JvmField val context: Context) {
    @JvmField
    val audioManager: AudioManager

    init {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    fun answer() {
        val call = currentCall
        if (call != null) {
            call.answer(0)
            enableSpeakerphone()
        }
    }

    fun hangUp() {

        val call = currentCall
        if (call != null) {
            call.disconnect()
        }
    }

    fun enableSpeakerphone() {
        audioManager.mode = AudioManager.MODE_IN_CALL
        audioManager.isSpeakerphoneOn = true
    }

    companion object {
        @JvmField
        var currentCall: Call? = null

        fun setCurrentCall(call: Call?) {
            currentCall = call
        }
    }
}
