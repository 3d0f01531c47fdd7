/*
 * Runs the Files, Intents, Notifications and Numbers helpers under Robolectric and checks what
 * they hand to the platform. Files.save and Files.isExist talk to the Downloads provider below,
 * which is registered under the MediaStore authority. The written bytes land in output streams
 * registered on the shadow content resolver, keyed by the ids the provider hands out. The before
 * and after hooks clear FileProvider's root cache and the Koin context between tests.
 */
package com.es.lib.android.helper

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.es.ovisit.MainActivity
import com.es.ovisit.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    /**
     * Stops the global Koin context after every test, so none of it carries into the next.
     */
    @After
    fun tearDown() = stopKoin()

    /** FileProvider keeps the roots it read in a static map, which outlives each test's folders. */
    @Before
    fun forgetFileProviderRoots() = FileProvider::class.java.getDeclaredField("sCache")
        .apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric's setup runs the activity through create, start and resume, so it can start
     * other activities.
     */
    private fun activity() = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Failure callback for calls expected to succeed: any Throwable it receives becomes an
     * AssertionError.
     */
    private val fail: Throwable.() -> Unit = { throw AssertionError(this) }

    /** MediaStore's Downloads as far as Files uses it: insert a record, list the names in a relative path. */
    class Downloads : ContentProvider() {
        /**
         * names and paths grow together, so index i describes the i-th inserted record.
         */
        val names = mutableListOf<String>()
        val paths = mutableListOf<String>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            names += values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
            paths += values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
            // The new record's id is the count so far. The first insert gets 1 and the second gets
            // 2, matching the streams the test registers.
            return ContentUris.withAppendedId(uri, names.size.toLong())
        }
        /**
         * Lists the names whose path plus "/" equals the first selection argument, such as
         * "Download/reports/". The projection becomes the cursor's columns.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(p).apply { names.indices.filter { paths[it] + "/" == a!![0] }.forEach { addRow(arrayOf(names[it])) } }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun filesSaveIntoDownloadsAndFindThem() {
        // Registered under MediaStore.AUTHORITY, so the Downloads URIs that Files uses reach this
        // provider.
        val downloads = Robolectric.setupContentProvider(Downloads::class.java, MediaStore.AUTHORITY)
        // Nothing is saved yet, so the file is not found.
        assertFalse(Files.isExist(app, "reports", "a/b.txt"))
        // (written through a registered stream: closing a ParcelFileDescriptor needs java.io opened on JDK 17)
        val written = ByteArrayOutputStream()
        // Id 1 is the first record's URI, so the first save writes into this buffer.
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), written)
        var path: String? = null
        Files.save(app, "reports", "a/b.txt", "hello".toByteArray(), "text/plain", { path = this }, fail)

        // The success callback receives the relative path the record was filed under.
        assertEquals("Download/reports", path)
        // The slash in the name becomes an underscore, so "a/b.txt" is stored as "a_b.txt"
        // directly in the reports folder.
        assertEquals(listOf("a_b.txt"), downloads.names)
        assertEquals(listOf("Download/reports"), downloads.paths)
        assertEquals("hello", written.toString())
        assertTrue(Files.isExist(app, "reports", "a/b.txt"))
        assertFalse(Files.isExist(app, "reports", "c.txt"))
        // Only the whole name, and only in its own folder.
        assertFalse(Files.isExist(app, "reports", "b.txt"))
        assertFalse(Files.isExist(app, "other", "a/b.txt"))

        // A failed write closes the stream and reports the error.
        var closed = false
        // The second insert gets id 2, so the next save writes into this stream, which fails on
        // the first byte.
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 2), object : OutputStream() {
            override fun write(b: Int) = throw IOException("No space left")
            override fun close() { closed = true }
        })
        var error: Throwable? = null
        // Here the success callback must not be called; the error callback keeps what it receives.
        Files.save(app, "reports", "c.txt", "hello".toByteArray(), "text/plain", { throw AssertionError(this) }, { error = this })
        assertTrue(error is IOException && closed)
    }

    @Test
    fun filesShareThroughTheFileProviderAndReadBack() {
        val activity = activity()
        // The colon in the name is not kept: the shared file is named "report_1.pdf".
        Files.share(activity, "report:1.pdf", byteArrayOf(1, 2, 3), "application/pdf")

        // Sharing opens a chooser whose EXTRA_INTENT is the send intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream URI comes from the app's FileProvider authority rather than a raw file path.
        assertEquals("com.es.ovisit.provider", uri.authority)
        assertEquals("report_1.pdf", uri.lastPathSegment)
        // The shared copy sits in the root of the app's external files folder; readBytes reads it
        // back through a file URI.
        val shared = File(app.getExternalFilesDir(null), "report_1.pdf")
        assertArrayEquals(byteArrayOf(1, 2, 3), Files.readBytes(app, Uri.fromFile(shared)))

        // The suffix follows a tmp_file name with digits, and the file is created in the cache
        // folder before its URI is returned.
        val temp = Files.temporaryFileUri(app, ".jpg")
        assertEquals("com.es.ovisit.provider", temp.authority)
        assertTrue(temp.lastPathSegment!!.matches(Regex("tmp_file\\d+\\.jpg")))
        assertTrue(File(app.cacheDir, temp.lastPathSegment!!).exists())
    }

    @Test
    fun intentsStartTheirActivitiesOrReportNone() {
        val activity = activity()
        var done = 0
        // No handler for the market scheme is registered yet, so rating opens the store's web page
        // instead.
        Intents.rateTheApp(activity, { done++ }, fail)
        assertEquals("https://play.google.com/store/apps/details?id=com.es.ovisit", shadowOf(activity).nextStartedActivity.dataString)
        val market = "market://details?id=com.es.ovisit"
        // Registering a resolver for the market intent makes the next call choose the market URI.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(market)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } })
        Intents.rateTheApp(activity, { done++ }, fail)
        assertEquals(market, shadowOf(activity).nextStartedActivity.dataString)

        // Mail goes out as ACTION_SENDTO to "mailto:", with the recipients, subject and text as
        // extras.
        Intents.writeEmail(activity, arrayOf("a@b.ru"), "Subject", "Text", { done++ }, fail)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("a@b.ru"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Subject", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Text", mail.getStringExtra(Intent.EXTRA_TEXT))

        Intents.openUrlToBrowser(activity, "https://example.org", { done++ }, fail)
        assertEquals("https://example.org", shadowOf(activity).nextStartedActivity.dataString)
        // Four successful calls produce four success callbacks.
        assertEquals(4, done)

        // From here on, startActivity throws when nothing resolves the intent.
        shadowOf(app).checkActivities(true)
        var error: Throwable? = null
        Intents.openUrlToBrowser(activity, "https://example.org", { done++ }, { error = this })
        assertTrue(error is ActivityNotFoundException)
        // The failure went only to the error callback, so done is unchanged.
        assertEquals(4, done)
    }

    @Test
    fun notificationsMakeTheChannelAndTheNotification() {
        // Creates the channel with the given id and name at high importance and returns the
        // manager.
        val manager = Notifications.notificationManager(app, "chat", "Chat")
        val channel = manager.getNotificationChannel("chat")
        assertEquals("Chat", channel.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)

        val notification = Notifications.pendingNotification(app, Intent(app, MainActivity::class.java),
            "chat", "Doctor", "A new message", R.drawable.circle_green)
        assertEquals("chat", notification.channelId)
        assertEquals("Doctor", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        // The message is carried as big text, so a long one shows in full when expanded.
        assertEquals("A new message", notification.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString())
        // Auto cancel: tapping the notification removes it.
        assertTrue(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        // Tapping opens the intent passed in, which here is MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun numbersFormatSums() {
        // Sums are given in hundredths, so 12345 becomes 123,45, with a comma by default.
        assertEquals("123,45", Numbers.formatSum(12345))
        // 500 prints as 5, while 550 keeps both digits as 5,50; chopZeros = false keeps the ,00.
        assertEquals("5", Numbers.formatSum(500))
        assertEquals("5,50", Numbers.formatSum(550))
        assertEquals("5,00", Numbers.formatSum(500, chopZeros = false))
        // separator replaces the comma.
        assertEquals("1234.56", Numbers.formatSum(123456, separator = '.'))
        // formatMeasure divides by a thousand and prints two decimals with a dot; null gives null.
        assertEquals("1.50", Numbers.formatMeasure(1500))
        assertNull(Numbers.formatMeasure(null as Int?))
        // A letter before the digit still gives 7.
        assertEquals(7, Numbers.asInt("a7", 1))
    }
}
