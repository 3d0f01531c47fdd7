/*
 * Runs the consultation screens from the app start against the stub. It covers the Soon list and
 * its badge, terms confirmation, the chat with its polling, sending text and files, the documents
 * tab, the start and end countdowns, and links that open a file or the call screen. The chat's 5 s
 * polling runs on a TestScheduler installed before each test and removed after, so a poll happens
 * only when poll() advances it. The chat list is read as labelled rows, so assertions compare
 * plain strings.
 */
package com.es.ovisit.consultation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.AppTestSupport
import com.es.ovisit.MainActivity
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOSendMessage
import com.es.ovisit.ui.consultation.ConsultationFragment
import com.es.ovisit.ui.consultation.recycler.files.FileItemView
import com.es.ovisit.ui.consultation.recycler.messages.MessageDoctorItemView
import com.es.ovisit.ui.consultation.recycler.messages.MessageMyItemView
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Date
import java.util.concurrent.TimeUnit

/** Soon list, confirm terms, the consultation chat and the call screen, from the app's start on the stub. */
@RunWith(RobolectricTestRunner::class)
class ConsultationTest : AppTestSupport() {

    /** The chat polls on RxJava's computation scheduler: a test clock makes the 5 s polls explicit. */
    private val pollClock = TestScheduler()

    @Before
    fun pollOnTestClock() {
        // Installed before the app starts, so every computation scheduler the chat asks for is the
        // test clock; reset in @After brings back the real one.
        RxJavaPlugins.setComputationSchedulerHandler { pollClock }
    }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    private fun openSoon(): MainActivity {
        signIn()
        prefs.setShowOnboarding(true)
        val activity = launch().get()
        // The tap goes to the bottom bar's item view, as a user's would, rather than through the
        // NavController.
        activity.findViewById<View>(R.id.navView).findViewById<View>(R.id.soon).performClick()
        // The list loads in the background; Soon counts as open once it is shown and its list has
        // an adapter.
        waitUntil { activity.destination() == R.id.soon && activity.soonList().adapter != null }
        return activity
    }

    private fun MainActivity.soonList() = findViewById<RecyclerView>(R.id.recycler)

    /** Taps the start button of the soon row at [position] (rows are ordered by start: 2, 1, 3). */
    private fun MainActivity.start(position: Int) {
        // Scrolling and idling first lays the row out, since an off-screen row has no view holder.
        soonList().scrollToPosition(position)
        idle()
        soonList().findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.buttonStart).performClick()
        idle()
    }

    private fun openChat(): MainActivity = openSoon().apply {
        // Row 0 is consultation 2, whose terms are already confirmed, so it opens the chat
        // directly.
        start(0)
        waitUntil { destination() == R.id.consultation && rows().isNotEmpty() }
    }

    private fun MainActivity.chat() = (currentFragment() as ConsultationFragment).binding

    /** The chat's rows, top to bottom. */
    private fun MainActivity.rows(): List<String> =
        ((chat().recyclerMessages.adapter as? FlexibleAdapter<*>)?.currentItems ?: emptyList()).map {
            // Anything that is neither a message nor a file, such as a section header, reads
            // "header".
            when (it) {
                is MessageMyItemView -> "me: " + it.message.content
                is MessageDoctorItemView -> "doctor: " + it.message.content
                is FileItemView -> "file: " + it.file.fileName
                else -> "header"
            }
        }

    private fun MainActivity.chatRow(position: Int): View {
        chat().recyclerMessages.scrollToPosition(position)
        idle()
        return chat().recyclerMessages.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Answers the file picker the screen started with a content Uri of the app's FileProvider for a
     * new file in the cache dir (name and type come from the provider; the bytes are registered with
     * the resolver, as Robolectric cannot close a provider's file descriptor on this JDK without
     * --add-opens java.base/java.io).
     */
    private fun MainActivity.pick(name: String, text: String) {
        val file = File(cacheDir, name).apply { writeText(text) }
        // This takes the picker that the preceding click started; the result goes back with that
        // same intent, so it matches the request.
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        val uri = Uri.parse("content://com.es.ovisit.provider/cache/$name")
        shadowOf(contentResolver).registerInputStream(uri, file.inputStream())
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun poll() {
        // Five seconds is one poll period, so each call lets exactly one poll run.
        pollClock.advanceTimeBy(5, TimeUnit.SECONDS)
    }

    @Test
    fun soonListsActiveConsultationsWithBadge() {
        val activity = openSoon()

        // The stub has three active consultations, and an active one puts the badge on the bottom
        // bar.
        assertEquals(3, activity.soonList().adapter!!.itemCount)
        assertTrue(texts(activity.soonList()).contains("Смирнов Олег Викторович"))
        assertNotNull(activity.findViewById<View>(R.id.navView).findViewById<View>(R.id.notificationsBadge))
    }

    @Test
    fun soonWithoutActiveConsultationsShowsNoBadge() {
        // With all three ended, the list is empty and the badge view is gone, not just hidden.
        listOf(1L, 2L, 3L).forEach { stub.consultation(it).state = "ENDED" }
        val activity = openSoon()

        assertEquals(0, activity.soonList().adapter!!.itemCount)
        assertNull(activity.findViewById<View>(R.id.navView).findViewById<View>(R.id.notificationsBadge))
    }

    @Test
    fun unconfirmedConsultationAsksForTermsThenOpensTheConsultation() {
        val activity = openSoon()
        // Row 1 is consultation 1, whose terms are not confirmed yet.
        activity.start(1)
        // isShown also needs every parent visible, so the terms have loaded and are on screen.
        waitUntil { activity.destination() == R.id.confirmTerms && activity.findViewById<View>(R.id.contentContainer).isShown }
        val confirm = activity.findViewById<View>(R.id.buttonConfirm)
        assertFalse(confirm.isEnabled)

        activity.findViewById<View>(R.id.checkBox).performClick()
        idle()
        assertTrue(confirm.isEnabled)
        confirm.performClick()

        waitUntil { activity.destination() == R.id.consultation }
        assertTrue(stub.consultation(1).termsConfirmed)
        // The confirmed terms left the back stack: the top bar's back returns to Soon.
        activity.chat().topBar.back.performClick()
        idle()
        assertEquals(R.id.soon, activity.destination())
    }

    @Test
    fun chatShowsTheConversationOldestFirstAndPollsNewMessages() {
        val activity = openChat()
        assertEquals(listOf(
            "doctor: Здравствуйте! Я Олег Викторович, кардиолог. Расскажите, что вас беспокоит?",
            "me: Здравствуйте! Всю неделю бывают боли в груди при нагрузке.",
            "me: Результаты ЭКГ.pdf",
            "doctor: Подключиться к видеоконсультации TrueConf",
            "doctor: Направление на анализы.pdf"), activity.rows())
        assertEquals("Смирнов Олег Викторович", activity.chat().name.text.toString())

        // A message sent outside the screen: idling alone leaves five rows, and only the next poll
        // brings the sixth.
        server.sendMessage(2, DTOSendMessage("С другого устройства")).blockingGet()
        idle()
        assertEquals(5, activity.rows().size)
        poll()
        waitUntil { activity.rows().size == 6 }
        assertEquals("me: С другого устройства", activity.rows().last())
    }

    @Test
    fun sendMessageGoesToTheDoctorAndClearsTheField() {
        val activity = openChat()
        activity.chat().message.setText("Боль усилилась")
        activity.chat().sendMessage.performClick()

        // The field clears once the stub has taken the message; the chat shows it only after the
        // following poll.
        waitUntil { activity.chat().message.text.isNullOrEmpty() }
        assertEquals("Боль усилилась", stub.messages(2).last().content)
        poll()
        waitUntil { activity.rows().last() == "me: Боль усилилась" }
    }

    @Test
    fun emptyMessageShowsTheServerError() {
        val activity = openChat()
        // The empty send still reaches the server, whose refusal is shown; the stub's five
        // messages stay five.
        activity.chat().sendMessage.performClick()

        waitUntil { texts(activity.window.decorView).contains("Пустое сообщение") }
        assertEquals(5, stub.messages(2).size)
    }

    @Test
    fun sendFileToDoctor() {
        val activity = openChat()
        activity.chat().sendFileToDoctor.performClick()
        activity.pick("pressure.txt", "120/80")

        // The stub held five messages, so the file becomes the sixth, sent as the user's own with
        // its file name as content.
        waitUntil { stub.messages(2).size == 6 }
        val sent = stub.messages(2).last()
        assertTrue(sent.own)
        assertEquals("pressure.txt", sent.content)
        // The stub serves the upload back by its fileId, so the bytes are compared end to end.
        assertEquals("120/80", String(URL(stub.baseDomain() + "files?id=" + sent.fileId).readBytes()))
    }

    @Test
    fun myDocumentsTabSendsTheChosenDocuments() {
        val activity = openChat()
        activity.chat().myDocumentsButton.performClick()
        waitUntil { activity.rows().contains("file: Анализ крови.pdf") }
        // The documents tab fills the same list with file rows and shows the send area.
        assertEquals(View.VISIBLE, activity.chat().sendFilesArea.visibility)

        val rows = activity.rows()
        // A row is matched by its document's id, in hashed sets too, when the document is renamed.
        val file = (activity.chat().recyclerMessages.adapter as FlexibleAdapter<*>).currentItems.filterIsInstance<FileItemView>()[0].file
        assertEquals(1, setOf(FileItemView(file), FileItemView(file.copy(fileName = "new.pdf"))).size)
        // A row shows the document's name; its check box has no text of its own.
        assertEquals(listOf("Анализ крови.pdf"), texts(activity.chatRow(rows.indexOf("file: Анализ крови.pdf"))))
        listOf("file: Анализ крови.pdf", "file: Снимок МРТ.jpg").forEach {
            activity.chatRow(rows.indexOf(it)).findViewById<View>(R.id.checkBox).performClick()
        }
        activity.chat().buttonSend.performClick()

        // Two ticked documents add two messages to the five; sorting lets either sending order
        // pass.
        waitUntil { stub.messages(2).size == 7 }
        assertEquals(listOf("Анализ крови.pdf", "Снимок МРТ.jpg"), stub.messages(2).takeLast(2).map { it.content }.sorted())
        // After sending, the screen returns to the message input.
        waitUntil { activity.chat().inputArea.visibility == View.VISIBLE }
    }

    @Test
    fun uploadIntoMyDocuments() {
        val activity = openChat()
        activity.chat().myDocumentsButton.performClick()
        waitUntil { activity.rows().contains("file: Анализ крови.pdf") }
        // In the documents tab the send area starts a picker whose file is uploaded to the
        // documents, not sent in the chat.
        activity.chat().sendFilesArea.performClick()
        activity.pick("ecg.txt", "ECG")

        // The user had six documents, so the upload is the seventh, listed last; the chat still
        // holds five messages.
        waitUntil { stub.documents("user").size == 7 }
        val name = stub.documents("user").last().fileName
        assertEquals("ecg.txt", name)
        waitUntil { activity.rows().contains("file: $name") }
        assertEquals(5, stub.messages(2).size)
    }

    @Test
    fun countdownsOpenTheChatAtTheStartAndLockItAtTheEnd() {
        val now = System.currentTimeMillis()
        // Start in five minutes (300 000 ms) and end in ten, set on the stub before the screen
        // loads. The terms are confirmed, so start leads straight to the chat.
        val consultation = stub.consultation(1).apply { termsConfirmed = true; dateStart = Date(now + 300_000); dateEnd = Date(now + 600_000) }
        val activity = openSoon()
        activity.start(1)
        waitUntil { activity.destination() == R.id.consultation }
        val chat = activity.chat()
        assertEquals(View.VISIBLE, chat.linearTimer.visibility)
        // Read moments after launch, the countdown to the start shows 4 or 5 minutes, hence 0[45].
        assertTrue(chat.timerText.text.toString(), chat.timerText.text.matches(Regex("До начала: 0[45]:\\d\\d")))
        assertFalse(chat.sendMessage.isEnabled)

        // The countdowns are taken from the wall clock and run on Robolectric's clock.
        idleUntil(consultation.dateStart)
        assertEquals(View.GONE, chat.linearTimer.visibility)
        assertTrue(chat.sendMessage.isEnabled)
        // Once started, the dialog button carries the time left as two digits, a colon and two
        // digits.
        assertTrue(chat.dialogButton.text.toString(), chat.dialogButton.text.matches(Regex("Диалог \\(\\d\\d:\\d\\d\\)")))

        idleUntil(consultation.dateEnd)
        // Past the end, both the input field and the send button are disabled.
        assertFalse(chat.sendMessage.isEnabled)
        assertFalse(chat.message.isEnabled)
    }

    private fun idleUntil(date: Date) =
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(date.time - System.currentTimeMillis() + 2000))

    @Test
    fun documentsShownBeforeTheConversationLeaveItsMessagesOpenable() {
        val activity = openSoon()
        // The first conversation request fails, so the documents tab fills the list first.
        stub.consultation(2).user = "newuser"
        activity.start(0)
        waitUntil { texts(activity.window.decorView).contains("Консультация не найдена") }
        // Restored before the dialog tab reloads, so the second conversation request succeeds.
        stub.consultation(2).user = "user"
        activity.chat().myDocumentsButton.performClick()
        waitUntil { activity.rows().contains("file: Анализ крови.pdf") }

        activity.chat().dialogButton.performClick()
        // The list holds the conversation again, doctor's greeting first, and no longer the tab's
        // file rows.
        waitUntil { activity.rows().size == 5 && activity.rows()[0].startsWith("doctor: ") }
        assertEquals("Смирнов Олег Викторович", activity.chat().name.text.toString())
        // Row 4 is the doctor's file message; opening its file shows its data survived the switch
        // from the documents tab.
        activity.chatRow(4).findViewById<View>(R.id.messageArea).performClick()
        assertEquals(stub.baseDomain() + "files?id=6", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun linkMessageOpensTheCallScreenAndFileMessageOpensTheFile() {
        val activity = openChat()
        // Row 4, a file message, starts an ACTION_VIEW on the stub's file URL with the file's id.
        activity.chatRow(4).findViewById<View>(R.id.messageArea).performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(stub.baseDomain() + "files?id=6", view.dataString)

        // Row 3, the call link, opens the call screen inside the app, and its WebView loads a room
        // named after consultation 2.
        activity.chatRow(3).findViewById<View>(R.id.messageArea).performClick()
        waitUntil { activity.destination() == R.id.true_conf }
        val web = activity.currentFragment()!!.requireView().findViewById<WebView>(R.id.webView)
        assertEquals(stub.baseDomain() + "trueconf?room=consultation-2", shadowOf(web).lastLoadedUrl)
    }
}
