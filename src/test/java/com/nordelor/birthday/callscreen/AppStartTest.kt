/*
 * The test asserts that the launcher activity starts HomeActivity and finishes itself within 1.3 s
 * of looper time, then prints HomeActivity's views and the size of its shared fetched list.
 */
package com.nordelor.birthday.callscreen

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.nordelor.birthday.callscreen.view.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * The start command: opens the launcher activity as the launcher does, lets the splash run and
 * prints the screen that then shows. Run with -Dokgo.server=http://127.0.0.1:PORT for a local list.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherShowsSplashThenHome() {
        val app = RuntimeEnvironment.getApplication()
        // Reads the launcher intent from the manifest, so the test follows whichever activity the
        // manifest marks rather than a fixed class.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcherClass = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcherClass, launch).setup().get()
        printScreen(splash)

        // Advances the main looper's clock by 1300 ms so delayed messages due by then run,
        // including whatever starts the next screen.
        ShadowLooper.idleMainLooper(1300, java.util.concurrent.TimeUnit.MILLISECONDS)
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // Gives a network answer real time to arrive; idling the looper next runs whatever was
        // posted to the main thread.
        Thread.sleep(Duration.ofMillis(500).toMillis())
        ShadowLooper.idleMainLooper()
        printScreen(home)
        println("fetched call videos: " + HomeActivity.datas.size)
    }

    private fun printScreen(activity: Activity) {
        println("== " + activity.javaClass.simpleName)
        printView(activity.window.decorView, 1)
    }

    private fun printView(view: View, depth: Int) {
        // A hidden or gone view is skipped together with all its children.
        if (view.visibility != View.VISIBLE) return
        // Only app resource ids, whose top byte is the 0x7f package id, are printed, so framework
        // frames show up only through their children.
        if (view.id != View.NO_ID && view.id ushr 24 == 0x7f) {
            val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
            println("  ".repeat(depth) + view.resources.getResourceEntryName(view.id) + " (" + view.javaClass.simpleName + ")" + text)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printView(view.getChildAt(i), depth + 1)
        }
    }
}
