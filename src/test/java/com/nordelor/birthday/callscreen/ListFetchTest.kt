/*
 * Tests how the call-video list is fetched and cached. HomeActivity requests it when nothing is
 * stored and keeps a good body in preferences; a failed or unusable answer is stored as the marker
 * error. CallListActivity then requests again and toasts No network if that fails too.
 */
package com.nordelor.birthday.callscreen

import com.nordelor.birthday.callscreen.view.CallListActivity
import com.nordelor.birthday.callscreen.view.HomeActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ListFetchTest {
    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start()
        // The okgo.server property points the app's request at this test's server.
        System.setProperty("okgo.server", server.url("/").toString())
    }

    @After
    fun stopServer() {
        // Cleared first so no later test sends requests to a stopped server.
        System.clearProperty("okgo.server")
        server.shutdown()
    }

    @Test
    fun homeFetchesStoresAndParsesTheList() {
        server.enqueue(MockResponse().setBody(LIST_JSON))
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitUntil { HomeActivity.datas.size == 2 }
        // The body is stored verbatim and parsed into two entries, with entry 1 holding the second
        // video.
        assertEquals("/xuancai.cc", server.takeRequest().path)
        assertEquals(LIST_JSON, prefs("ColorfulCallScreen_data").getString("call_datas", null))
        assertEquals("https://media.example/v/second.mp4", HomeActivity.datas[1].video)
    }

    @Test
    fun storedBodyIsParsedWithoutARequest() {
        prefs("ColorfulCallScreen_data").edit().putString("call_datas", LIST_JSON).commit()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertEquals(2, HomeActivity.datas.size)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun failedFetchStoresErrorAndTheCallListFetchesAgainAndToasts() {
        // Two failing answers, one for HomeActivity's request and one for CallListActivity's
        // retry, hence the request count of 2.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setResponseCode(500))
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitUntil { prefs("ColorfulCallScreen_data").getString("call_datas", "") == "error" }
        assertEquals(0, HomeActivity.datas.size)
        Robolectric.buildActivity(CallListActivity::class.java).setup()
        waitUntil { ShadowToast.getTextOfLatestToast() == "No network" }
        assertEquals(2, server.requestCount)
    }

    @Test
    fun fetchedBodyWithAnotherStatusIsNotKeptAndBothScreensFetchAgain() {
        // Replacing 200 with 500 changes the status inside a well-formed body, and such a body is
        // not kept; the retry's answer is not JSON at all, so error stays stored.
        server.enqueue(MockResponse().setBody(LIST_JSON.replace("200", "500")))
        server.enqueue(MockResponse().setBody("not json"))
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitUntil { prefs("ColorfulCallScreen_data").getString("call_datas", "") == "error" }
        Robolectric.buildActivity(CallListActivity::class.java).setup()
        waitUntil { server.requestCount == 2 && ShadowToast.getTextOfLatestToast() == "No network" }
        assertEquals("error", prefs("ColorfulCallScreen_data").getString("call_datas", ""))
    }

    @Test
    fun storedBodyWithAnotherStatusAddsNoRowsAndToasts() {
        prefs("ColorfulCallScreen_data").edit().putString("call_datas", LIST_JSON.replace("200", "500")).commit()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertEquals(0, HomeActivity.datas.size)
        Robolectric.buildActivity(CallListActivity::class.java).setup()
        assertEquals("No network", ShadowToast.getTextOfLatestToast())
        // Only the two built-in rows remain when the stored body's status is not 200.
        assertEquals(2, CallListActivity.mDatas.size)
    }
}
