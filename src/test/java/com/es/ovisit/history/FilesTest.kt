/*
 * Robolectric tests of the signed-in user's file list, reached from the bottom menu's history tab
 * through the profile screen's second row. Each test compares what the list shows with the stub
 * server's documents, read back as one text per row. Rows are read by scrolling each adapter
 * position into view and idling the main looper, so every row is checked even when not all are
 * laid out at once. The upload test builds a picked-content flow: a test content provider serves
 * the type, the shadow resolver serves the bytes, and the stub's stored copy is checked
 * afterwards.
 */
package com.es.ovisit.history

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.AppTestSupport
import com.es.ovisit.MainActivity
import com.es.ovisit.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FilterInputStream
import java.time.Duration
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/** The provider of a picked file's content Uri: it tells its type (the content itself is registered with the resolver). */
class PickedFileProvider : ContentProvider() {
    override fun onCreate() = true
    /**
     * Only the type is served; the bytes come from the stream registered with the shadow resolver
     * in the upload test, which is why query, insert, delete and update do nothing.
     */
    override fun getType(uri: Uri) = "application/pdf"
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class FilesTest : AppTestSupport() {

    /**
     * Set by openFiles before every test and used by all the helpers below.
     */
    private lateinit var activity: MainActivity

    /** Signed in, from the app's start: history tab, the profile button, then "my files". */
    @Before
    fun openFiles() {
        // The guest test in FindDoctorTest leaves this unset and gets the onboarding screen first,
        // so it is set here before launch to reach the bottom menu directly.
        prefs.setShowOnboarding(true)
        signIn()
        activity = launch().get()
        activity.findViewById<BottomNavigationView>(R.id.navView).findViewById<View>(R.id.history).performClick()
        idle()
        activity.currentFragment()!!.requireView().findViewById<View>(R.id.profile).performClick()
        // Row 1 clicked next must be the "Мои файлы" row; ProfileTest reaches the files screen
        // through the same position.
        waitUntil { activity.destination() == R.id.profile && "Мои файлы" in texts(recycler()) }
        recycler().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // A non-empty adapter means the documents have loaded, so the tests can compare the list
        // right away.
        waitUntil { activity.destination() == R.id.files && (recycler().adapter?.itemCount ?: 0) > 0 }
    }

    /**
     * Looked up on every call because navigation replaces the current fragment and its views.
     */
    private fun recycler(): RecyclerView = activity.currentFragment()!!.requireView().findViewById(R.id.recycler)

    /** The row of [position] of the list, scrolled into view (null while the list is changing). */
    private fun row(position: Int): View? {
        recycler().scrollToPosition(position)
        // Idling lets the scroll lay out the row; until then findViewHolderForAdapterPosition
        // returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return recycler().findViewHolderForAdapterPosition(position)?.itemView
    }

    /** The texts of every row of the list. */
    private fun rows(): List<String> = (0 until recycler().adapter!!.itemCount).flatMap { row(it)?.let(::texts) ?: listOf("?") }

    /** The stub's documents of the user, newest first, each month (of the user's city) headed by its name. */
    private fun expectedRows(): List<String> {
        // LLLL is the standalone month name, which is lower case in Russian and is capitalised
        // below, e.g. "март" becomes "Март" followed by the year.
        val month = DateTimeFormatter.ofPattern("LLLL yyyy", Locale("ru")).withZone(ZoneId.of("Europe/Moscow"))
        // Sorting before groupBy matters: groupBy keeps the order in which keys first appear and
        // the order within each group, so months come newest first and so do their files.
        return stub.documents("user").sortedByDescending { it.dateAdd }
            .groupBy { month.format(it.dateAdd.toInstant()).replaceFirstChar(Char::titlecase) }
            .flatMap { (name, docs) -> listOf(name) + docs.map { it.fileName } }
    }

    @Test
    fun filesAreListedByMonthAndOneOpens() {
        assertEquals(expectedRows(), rows())

        // Row 0 is the first month header, so row 1 is the newest document, which the assertion
        // below expects to have id 10.
        row(1)!!.performClick()

        // nextStartedActivity takes the intent off the shadow's queue, so it is null if the click
        // started nothing.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(stub.baseDomain() + "files?id=10", intent.dataString)
    }

    @Test
    fun anUploadedFileIsListed() {
        // The content starts with a PDF header so it looks like the type the provider reports.
        val file = File.createTempFile("analysis", ".pdf").apply { writeBytes("%PDF-1.4 test".toByteArray()) }
        val uri = Uri.parse("content://com.es.ovisit.test.picked/analysis.pdf")
        // The authority must match the Uri's, or the resolver cannot find the provider's type.
        Robolectric.setupContentProvider(PickedFileProvider::class.java, "com.es.ovisit.test.picked")
        // The picked file is read while its request is written, away from the main thread.
        val readers = ConcurrentHashMap.newKeySet<Thread>()
        shadowOf(activity.contentResolver).registerInputStream(uri, object : FilterInputStream(file.inputStream()) {
            // Only the three-argument read records its thread; single-byte reads are not tracked.
            override fun read(b: ByteArray, off: Int, len: Int) = super.read(b, off, len).also { readers += Thread.currentThread() }
        })

        val upload = activity.currentFragment()!!.requireView().findViewById<View>(R.id.loadFileArea)
        // A cancelled pick uploads nothing; the next pick uploads the file.
        upload.performClick()
        // A cancelled result carries no data, so there is nothing to upload.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        // Lets posted and delayed work from the cancelled pick run before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        upload.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(uri))

        // Waits for the stub to hold seven documents and for the list to regroup them exactly as
        // expectedRows does.
        waitUntil { stub.documents("user").size == 7 && rows() == expectedRows() }
        // The highest id is the document just uploaded.
        val uploaded = stub.documents("user").maxByOrNull { it.id }!!
        assertArrayEquals(file.readBytes(), uploaded.bytes)
        // The reads must have happened, and none of them on the main thread.
        assertTrue(readers.isNotEmpty() && Looper.getMainLooper().thread !in readers)
        assertTrue(uploaded.fileName, uploaded.fileName.endsWith(".pdf"))
        // The upload was added last, so it sorts first and sits right under the newest month
        // header.
        assertEquals(uploaded.fileName, rows()[1])
    }
}
