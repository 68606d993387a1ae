/*
 * Helpers shared by the Robolectric tests in this package. `app` and `prefs` give the test
 * application and its named preference files. `waitUntil` pumps the main looper until work
 * finished on other threads has been delivered. `row` reads a laid-out RecyclerView item.
 * `FakeContactsProvider` answers contact queries with one fixed person.
 */
package com.nordelor.birthday.callscreen

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * A canned list response with status_code 200 and two entries whose fields match; only the titles,
 * callers and the file names at the end of the video URLs tell them apart.
 */
const val LIST_JSON = """{"status_code":200,"data":{"count":2,"list":[
{"title":"Rose","caller":"Ann","portrait":"https://img.example/p1.png","refuse":"r1","answer":"a1","preview":"https://img.example/v1.jpg","video":"https://media.example/v/first.mp4"},
{"title":"Cake","caller":"Bob","portrait":"https://img.example/p2.png","refuse":"r2","answer":"a2","preview":"https://img.example/v2.jpg","video":"https://media.example/v/second.mp4"}]}}"""

fun app(): Context = RuntimeEnvironment.getApplication()

fun prefs(name: String): SharedPreferences = app().getSharedPreferences(name, Context.MODE_PRIVATE)

/** Runs the main looper until the condition holds, for work that other threads hand back to it. */
fun waitUntil(condition: () -> Boolean) {
    // The deadline is wall-clock time, so after 10 seconds the check throws IllegalStateException
    // rather than letting a test hang.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        // Sleeping 20 ms gives background threads time to run; idling the main looper afterwards
        // executes whatever they posted to it.
        Thread.sleep(20)
        ShadowLooper.idleMainLooper()
    }
}

fun RecyclerView.row(position: Int): View {
    // Idling first lets pending layout bind the rows. The `!!` throws if the row at that position
    // still has no holder, for example because it was never laid out.
    ShadowLooper.idleMainLooper()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * A contacts provider with one raw contact (id 3, of contact 7): name, phone with spaces, email.
 * It keeps the cursors it hands out.
 */
class FakeContactsProvider : ContentProvider() {
    /**
     * Kept in the companion so a test can inspect every cursor the provider handed out once the
     * code under test is done with them.
     */
    companion object { val cursors = mutableListOf<Cursor>() }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // Only a path of exactly /raw_contacts gets the contact row; every other URI is answered
        // as a data query.
        if (uri.path == "/raw_contacts") {
            val row = mapOf("_id" to "3", "contact_id" to "7")
            // Columns follow the caller's projection, which must not be null. A requested column
            // other than _id or contact_id is filled with null.
            return MatrixCursor(projection).apply { addRow(projection!!.map { row[it] }) }.also { cursors.add(it) }
        }
        return MatrixCursor(arrayOf("data1", "mimetype")).also { cursors.add(it) }.apply {
            // Data rows come back only when the first selection argument is the raw contact id 3;
            // null args or another id give an empty cursor with the same two columns.
            if (args?.get(0) == "3") {
                addRow(arrayOf("Alice", CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE))
                // The number keeps its spaces, so reading code sees "555 123 4" exactly as stored.
                addRow(arrayOf("555 123 4", CommonDataKinds.Phone.CONTENT_ITEM_TYPE))
                addRow(arrayOf("alice@mail.example", CommonDataKinds.Email.CONTENT_ITEM_TYPE))
            }
        }
    }

    /**
     * Writes have no effect: insert returns null, and delete and update report zero rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
