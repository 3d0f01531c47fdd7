/*
 * Robolectric tests of the consultation history tab. The setup signs in, opens the tab and waits
 * until the stub's three past consultations are loaded; each test then acts on one row. A row
 * helper scrolls a position into view and idles 600 ms before fetching its holder, and fails the
 * test if the holder is not there. The tests cover opening the chat from a row, dates and times
 * shown in the user's city, and the conclusion button, which opens a file, a choice dialog or
 * nothing, depending on how many conclusions the consultation has.
 */
package com.es.ovisit.history

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.AppTestSupport
import com.es.ovisit.MainActivity
import com.es.ovisit.R
import com.es.ovisit.ui.consultation.ConsultationFragment
import com.es.ovisit.ui.dialog.conclusions.ConclusionsDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class HistoryTest : AppTestSupport() {

    /**
     * Kept so a test can recreate the activity, as on rotation.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    /** Signed in, from the app's start to the history tab of the bottom menu, rows loaded. */
    @Before
    fun openHistory() {
        prefs.setShowOnboarding(true)
        signIn()
        controller = launch()
        activity = controller.get()
        activity.findViewById<BottomNavigationView>(R.id.navView).findViewById<View>(R.id.history).performClick()
        // The count 3 ties every test to the stub's three past consultations and to their order.
        waitUntil { activity.destination() == R.id.history && recycler().adapter?.itemCount == 3 }
    }

    private fun recycler(): RecyclerView = activity.currentFragment()!!.requireView().findViewById(R.id.recycler)

    /** The row of [position] in [list], scrolled into view. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Searches the nav host's child fragments; null means no choice dialog is shown.
     */
    private fun conclusionsDialog() =
        activity.navHost().childFragmentManager.fragments.filterIsInstance<ConclusionsDialogFragment>().firstOrNull()

    /**
     * Builds the same link the tests expect the app to open with ACTION_VIEW.
     */
    private fun fileUrl(id: Long) = stub.baseDomain() + "files?id=$id"

    @Test
    fun historyListsPastConsultationsAndOpensTheChat() {
        // The stub's ended/cancelled consultations, newest first: 4 (12 days ago), 6 (20), 5 (45).
        val first = row(recycler(), 0)
        assertTrue(texts(first).toString(), "Петрова Анна Сергеевна" in texts(first))

        // The row's dialog button opens the chat; idling lets the navigation finish.
        first.findViewById<View>(R.id.dialogHistory).performClick()
        idle()

        assertEquals(R.id.consultation, activity.destination())
        // The chat loads its messages asynchronously, so the test waits for the stub's message to
        // appear.
        waitUntil { "Всё в пределах нормы, заключение пришлю после консультации." in texts(activity.window.decorView) }
        assertTrue(activity.currentFragment() is ConsultationFragment)
    }

    @Test
    fun rowsShowTheTimeInTheUsersCityAndThePriceOnlyWhenPaid() {
        // Dates are formatted in Moscow time because that is the signed-in user's zone
        // (ProfileTest checks the view model's Europe/Moscow).
        val moscow = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("Europe/Moscow") }
        // Consultation 4: 10:00 Moscow, OMS; consultation 5: 10:00 in Yekaterinburg (08:00 Moscow), paid 1200 rub.
        assertTrue(texts(row(recycler(), 0)).containsAll(listOf(moscow.format(stub.consultation(4).dateStart), "10:00 — 10:20", "ОМС")))
        // Row 2 is consultation 5, the oldest, whose Yekaterinburg start is shown shifted to
        // Moscow time.
        assertTrue(texts(row(recycler(), 2)).containsAll(listOf(moscow.format(stub.consultation(5).dateStart), "08:00 — 08:30", "1200 ₽")))
    }

    @Test
    fun oneConclusionOpensItsFile() {
        // Consultation 4 has a single conclusion, so the click opens its file directly.
        row(recycler(), 0).findViewById<View>(R.id.expertOpinion).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(fileUrl(3), intent.dataString)
        // With one conclusion no choice dialog is added.
        assertNull(conclusionsDialog())
    }

    @Test
    fun severalConclusionsOpenAChoiceWhoseChoiceOpensThatFile() {
        // Consultation 5 has two conclusions, so the click shows a choice instead of opening a
        // file.
        row(recycler(), 2).findViewById<View>(R.id.expertOpinion).performClick()
        idle()
        // The choice outlives the activity's recreation, as on rotation.
        controller.recreate()
        // recreate builds a new activity instance, so the reference is taken again.
        activity = controller.get()
        idle()

        val dialog = conclusionsDialog()!!
        // Nothing opens until an entry is chosen.
        assertNull(shadowOf(activity).nextStartedActivity)
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler)
        assertEquals(listOf("Заключение невролога.pdf", "Рекомендации по лечению.pdf"), texts(list))

        // The second entry is the treatment recommendations file, whose id is 5.
        row(list, 1).performClick()
        idle()

        assertEquals(fileUrl(5), shadowOf(activity).nextStartedActivity.dataString)
        assertNull(conclusionsDialog())
        // Choosing closes the dialog and leaves the user on the history tab.
        assertEquals(R.id.history, activity.destination())
    }

    @Test
    fun aConsultationWithoutConclusionsOpensNothing() {
        // Consultation 4 has no conclusions, so the click must start no activity and show no
        // dialog.
        row(recycler(), 1).findViewById<View>(R.id.expertOpinion).performClick()
        idle()

        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(conclusionsDialog())
    }
}
