/*
 * Tests how VideoShowActivity applies a clip as the call background. A built-in clip is saved as
 * soon as the activity opens. A remote video is fetched through the OkGo stub, which the
 * okgo.server property points at a MockWebServer. A successful download is recorded in the
 * call_isDown preferences and in CoolApplication's beans. After that, or when there is nothing to
 * download, the button asks for the dialer role instead.
 */
package com.nordelor.birthday.callscreen

import android.Manifest
import android.app.Application
import android.app.role.RoleManager
import android.content.Intent
import android.widget.Button
import com.nordelor.birthday.callscreen.view.CoolApplication
import com.nordelor.birthday.callscreen.view.VideoShowActivity
import com.nordelor.birthday.callscreen.weight.Bean
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoShowTest {
    /**
     * A new server comes with each test instance and is shut down after each test.
     */
    private val server = MockWebServer()

    @After
    fun stopServer() {
        // Clearing the property keeps later tests from sending requests to this stopped server.
        System.clearProperty("okgo.server")
        server.shutdown()
    }

    private fun open(video: String, preview: String, bean: Bean.DataBean.ListBean? = null) =
        Robolectric.buildActivity(VideoShowActivity::class.java, Intent(app(), VideoShowActivity::class.java)
            .putExtra("video", video).putExtra("preview", preview).putExtra("listbean", bean).putExtra("position", 1))
            .setup().get()

    @Test
    fun builtInClipIsSavedAsCallBackground() {
        // The video value "1" is expected to name raw resource `one`. It is saved as an
        // android.resource URI with bendi set to true.
        open("1", "")
        val bg = prefs("CoolDinahuaBg")
        assertEquals("android.resource://${app().packageName}/${R.raw.one}", bg.getString("CallBgVideoName", null))
        assertTrue(bg.getBoolean("bendi", false))
    }

    @Test
    fun withoutVideoOrPreviewTheButtonAppliesInsteadOfDownloading() {
        shadowOf(app() as Application).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Opened without extras, so there is no video or preview and the button goes straight to
        // the role request.
        val activity = Robolectric.buildActivity(VideoShowActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.btn_download_videoshow).performClick()
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun downloadWritesTheFileAndSavesItAsCallBackground() {
        // 20 000 bytes is more than the stub's 8192-byte buffer, so the body is written in three
        // chunks and progress is posted more than once.
        val bytes = ByteArray(20_000) { it.toByte() }
        // Responses are served in order: the first click gets the 404 and fails, and the second
        // click gets the bytes.
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setBody(Buffer().write(bytes)))
        server.start()
        // The stub keeps each request's path and swaps in this server's scheme, host and port.
        System.setProperty("okgo.server", server.url("/").toString())
        shadowOf(app() as Application).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val bean = Bean.DataBean.ListBean().apply { video = "https://media.example/v/second.mp4"; title = "Cake" }
        val activity = open(bean.video!!, "https://img.example/v2.jpg", bean)
        val button = activity.findViewById<Button>(R.id.btn_download_videoshow)

        button.performClick()
        // The toast is shown from a callback that OkHttp's thread posts to the main looper, so the
        // test polls instead of asserting at once.
        waitUntil { ShadowToast.getTextOfLatestToast() == "download failed, please check the network" }
        button.performClick()
        // The download is marked finished under its file name in call_isDown.
        waitUntil { prefs("call_isDown").getBoolean("second.mp4", false) }

        // takeRequest returns the first request, the failed one, and both requests used the same
        // path.
        assertEquals("/v/second.mp4", server.takeRequest().path)
        assertEquals(2, server.requestCount)
        assertArrayEquals(bytes, File(app().filesDir, "colorfulcallvideo/second.mp4").readBytes())
        // A downloaded clip is saved by bare file name with bendi set to false, unlike the
        // resource URIs used for built-in clips.
        assertEquals("second.mp4", prefs("CoolDinahuaBg").getString("CallBgVideoName", null))
        assertEquals(false, prefs("CoolDinahuaBg").getBoolean("bendi", true))
        // Two clicks still leave only one bean, titled Cake and with id 1.
        assertEquals(listOf("Cake"), CoolApplication.getBeans().map { it.title })
        assertEquals(1, CoolApplication.getBeans()[0].id)

        // With the file already marked as downloaded, a third click applies the clip instead of
        // downloading again, which here means asking for the role.
        button.performClick()
        val roleRequest = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, roleRequest.intent.action)
    }
}
