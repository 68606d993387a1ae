/*
 * Drives CoolCallService through the binder calls telecom makes, then checks the call screen it
 * opens: caller name, background video, incoming controls, answer and hang-up sent back through
 * the adapter, the elapsed-time label, and closing when the call is removed. JUnit builds a new
 * instance per test, so each test gets a fresh service and adapter log.
 */
package com.nordelor.birthday.callscreen

import android.app.Application
import android.media.AudioManager
import android.net.Uri
import android.telecom.Call
import android.content.Intent
import android.telecom.InCallService
import android.telecom.ParcelableCall
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import app.support.CallAnswerer
import com.android.internal.telecom.IInCallAdapter
import com.android.internal.telecom.IInCallService
import com.nordelor.birthday.callscreen.utils.CoolCallService
import com.nordelor.birthday.callscreen.utils.CoolDianhuaActivity
import com.nordelor.birthday.callscreen.view.CoolApplication
import com.nordelor.birthday.callscreen.weight.Contact
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CallScreenTest {
    /**
     * Adapter method names in the order the app invoked them.
     */
    private val adapterCalls = mutableListOf<String>()
    private val service = Robolectric.buildService(CoolCallService::class.java).create().get()

    /** Binds the service as telecom does and hands it a call; the test records what the app asks of telecom. */
    private fun addCall(state: Int, id: String = "call-1"): ActivityController<CoolDianhuaActivity> {
        // A proxy stands in for telecom's side: every method only records its name and returns
        // null.
        val telecom = Proxy.newProxyInstance(IInCallAdapter::class.java.classLoader, arrayOf(IInCallAdapter::class.java)) { _, method, _ ->
            adapterCalls.add(method.name); null
        } as IInCallAdapter
        // Binding with the InCallService action returns the service's binder; wrapping it lets the
        // test call it as telecom would.
        val binder = IInCallService.Stub.asInterface(service.onBind(Intent(InCallService.SERVICE_INTERFACE)))
        // The adapter is set before the call is added, since a Call's answer and disconnect go
        // through it.
        binder.setInCallAdapter(telecom)
        // The handle tel:5551234 becomes the number 5551234 through schemeSpecificPart in
        // onCallAdded, and the state picks incoming for RINGING and outgoing otherwise.
        binder.addCall(ParcelableCall.ParcelableCallBuilder().setId(id).setState(state)
            .setHandle(Uri.fromParts("tel", "5551234", null)).setChildCallIds(emptyList())
            .setConferenceableCallIds(emptyList()).setCannedSmsResponses(emptyList()).createParcelableCall())
        // The binder calls are handled on the main looper, so it is idled before the screen that
        // onCallAdded starts can be read back.
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(app() as Application).nextStartedActivity
        return Robolectric.buildActivity(CoolDianhuaActivity::class.java, intent)
    }

    private fun CoolDianhuaActivity.videoPath() = shadowOf(findViewById<VideoView>(R.id.videoView)).videoPath

    private fun CoolDianhuaActivity.status() = findViewById<TextView>(R.id.text_outgoing_status).text.toString()

    @Test
    fun incomingCallShowsTheCallerAnswersAndClosesWhenRemoved() {
        CoolApplication.setContacts(arrayListOf(Contact().apply { phone = "5551234"; name = "Alice" }))
        // With bendi false the screen plays the downloaded file named here from the app's
        // colorfulcallvideo folder.
        prefs("CoolDinahuaBg").edit().putString("CallBgVideoName", "second.mp4").putBoolean("bendi", false).commit()
        val screen = addCall(Call.STATE_RINGING).setup().get()
        assertEquals(app().filesDir.path + "/colorfulcallvideo/second.mp4", screen.videoPath())
        assertEquals("Alice", screen.findViewById<TextView>(R.id.text_name).text)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layout_incoming).visibility)

        screen.findViewById<View>(R.id.answerBtn).performClick()
        assertEquals(listOf("answerCall"), adapterCalls)
        assertTrue(app().getSystemService(AudioManager::class.java).isSpeakerphoneOn)
        // Answering starts the elapsed-time label, which reads 00:01 after a second.
        waitUntil { screen.status() == "Calling：00:01" }

        // Back does not close the screen during a call; only onCallRemoved, through ActivityStack,
        // finishes it.
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
        service.onCallRemoved(CallAnswerer.currentCall!!)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun outgoingCallStartsTheTimerAndHangUpDisconnects() {
        CoolApplication.setContacts(null)
        val screen = addCall(Call.STATE_DIALING).setup().get()
        // With no stored choice the bundled raw clip plays, and with no contacts the number stands
        // in for the name.
        assertEquals("android.resource://${app().packageName}/${R.raw.coolcallflashv93}", screen.videoPath())
        assertEquals("5551234", screen.findViewById<TextView>(R.id.text_name).text)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_incoming).visibility)
        waitUntil { screen.status() == "Calling：00:01" }

        screen.findViewById<View>(R.id.hangupBtn).performClick()
        assertEquals(listOf("disconnectCall"), adapterCalls)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun hangingUpAtOnceOrClosingTheScreenStopsTheTimer() {
        CoolApplication.setContacts(null)
        // The screen is only created, never resumed, and hangs up at once; idling 300 ms then runs
        // whatever that posted.
        addCall(Call.STATE_DIALING).create().get().findViewById<View>(R.id.hangupBtn).performClick()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)

        // A new id, since the first call was never removed from the service.
        val incoming = addCall(Call.STATE_RINGING, "call-2").setup()
        incoming.get().findViewById<View>(R.id.answerBtn).performClick()
        waitUntil { incoming.get().status() == "Calling：00:01" }
        service.onCallRemoved(CallAnswerer.currentCall!!)
        // After removal and destroy, more than a second of real time passes and the label still
        // reads 00:01, so the timer stopped.
        incoming.pause().stop().destroy()
        Thread.sleep(1200)
        ShadowLooper.idleMainLooper()
        assertEquals("Calling：00:01", incoming.get().status())
    }
}
