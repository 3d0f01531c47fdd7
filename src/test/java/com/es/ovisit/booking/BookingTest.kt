/*
 * Drives the booking flow in MainActivity against the stub. It covers the date screen's month
 * dialog, day grid and time slots, then the booked-consultation screen, where ticking the terms
 * unlocks confirm and the result leads to payment, to Soon or to a server error. Helpers find
 * views in the fragment the nav host shows and navigate with a Bundle, skipping the screens before
 * the one under test. Every click is followed by idle, so navigation and list updates have run
 * before the next check.
 */
package com.es.ovisit.booking

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.AppTestSupport
import com.es.ovisit.MainActivity
import com.es.ovisit.R
import com.es.ovisit.ui.choosedate.recycler.ItemDayOfMonth
import com.es.ovisit.ui.dialog.choosemonthdialog.ChooseMonthDialogFragment
import com.es.ovisit.utils.Utils
import eu.davidea.flexibleadapter.FlexibleAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class BookingTest : AppTestSupport() {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    /**
     * Searches the current fragment's view only, not the whole activity with its bottom bar.
     */
    private fun <T : View> view(id: Int): T = activity.currentFragment()!!.requireView().findViewById(id)

    private fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /**
     * The row must already be laid out: an off-screen position has no view holder, and !! then
     * fails.
     */
    private fun RecyclerView.clickAt(position: Int) {
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * currentItems is what the adapter shows now, after any pending update has been applied.
     */
    private fun RecyclerView.items() = (adapter as FlexibleAdapter<*>).currentItems

    /**
     * A day whose value is null has no slots, so the first non-null one is the first bookable day;
     * -1 when there is none.
     */
    private fun RecyclerView.firstBookableDay() =
        items().indexOfFirst { it is ItemDayOfMonth && it.item.value != null }

    private fun go(destination: Int, args: Bundle) {
        activity.navHost().navController.navigate(destination, args)
        idle()
    }

    /** Signed in, the doctor's page (reached through the search in its own tests), "sign up" → date choice. */
    private fun openChooseDate() {
        signIn()
        prefs.setShowOnboarding(true)
        controller = launch()
        activity = controller.get()
        go(R.id.signUpConsultation, bundleOf("consultation" to server.getDoctor(null, 1).blockingGet()!!.data))
        click(R.id.buttonSignUp)
        assertEquals(R.id.chooseDate, activity.destination())
        // The calendar loads in the background; the screen is ready once its area shows and the
        // day grid has an adapter.
        waitUntil { view<View>(R.id.calendarArea).visibility == View.VISIBLE && view<RecyclerView>(R.id.recyclerDate).adapter != null }
    }

    /** The booked-consultation screen of the first free slot of [group] (the way there: chooseMonthDayAndTime). */
    private fun openBookedInfo(group: Long): Long {
        signIn()
        prefs.setShowOnboarding(true)
        activity = launch().get()
        // The first slot of the first day of the first month. The screen takes the id as an Int;
        // the Long returned is for stub lookups.
        val id = server.getSchedule(group, null).blockingGet()!!.data!![0].days[0].consultations[0].id
        go(R.id.infoAboutBookedConsultation, bundleOf("idConsultation" to id))
        waitUntil { view<View>(R.id.contentContainer).visibility == View.VISIBLE }
        return id.toLong()
    }

    private fun acceptAndBook() {
        // Both states are asserted, so a box that left confirm unchanged would fail.
        assertFalse(view<View>(R.id.buttonConfirm).isEnabled)
        click(R.id.checkBox)
        assertTrue(view<View>(R.id.buttonConfirm).isEnabled)
        click(R.id.buttonConfirm)
    }

    @Test
    fun chooseMonthDayAndTime() {
        openChooseDate()
        val schedule = server.getSchedule(101, null).blockingGet()!!.data!!
        // Month values are 1-based while the name array starts at 0, hence value - 1 below.
        val months = activity.resources.getStringArray(R.array.month)

        click(R.id.chooseMonthArea)
        // The month choice outlives the activity's recreation, as on rotation.
        controller.recreate()
        activity = controller.get()
        idle()
        // The dialog is looked up by tag after recreate, so this is the restored instance, not the
        // one the click opened.
        val dialog = activity.navHost().childFragmentManager.findFragmentByTag("dialog_fragment") as ChooseMonthDialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler)
        // The dialog lists one row per month in the stub's schedule.
        assertEquals(schedule.size, list.adapter!!.itemCount)
        list.clickAt(schedule.size - 1)
        val last = schedule.last()
        assertEquals("${months[last.value - 1]} ${last.year}", view<android.widget.TextView>(R.id.currentMonth).text.toString())

        val days = view<RecyclerView>(R.id.recyclerDate)
        // The grid swaps its data in the background (animated update).
        waitUntil { days.items().any { it is ItemDayOfMonth && it.item.value == last.days[0] } }
        val day = days.firstBookableDay()
        days.clickAt(day)
        // A day cell's name is its number as text, which is how the tapped cell is matched back to
        // a schedule day and its slots.
        val slots = last.days.first { it.value.toString() == (days.items()[day] as ItemDayOfMonth).item.name }.consultations
        val times = view<RecyclerView>(R.id.recyclerTime)
        assertEquals(View.VISIBLE, view<View>(R.id.timeArea).visibility)
        // Slots at 09:00, 11:00 and 15:30 in the clinic's city, which is the user's city too.
        assertEquals(listOf("09:00", "11:00", "15:30"), texts(times))

        times.clickAt(1)
        assertEquals(R.id.infoAboutBookedConsultation, activity.destination())
        // The second time row opens the booked screen with that slot's id as its argument.
        assertEquals(slots[1].id, activity.currentFragment()!!.requireArguments().getInt("idConsultation"))
    }

    @Test
    fun bookPaidConsultationAndComeBackUnpaid() {
        val id = openBookedInfo(101)
        acceptAndBook()
        // Booking is asynchronous. Group 101's slots are paid, so the stub holds the slot for this
        // user until payment.
        waitUntil { activity.destination() == R.id.payment }
        assertEquals("PAYMENT_AWAITING", stub.consultation(id).state)
        assertEquals("user", stub.consultation(id).user)

        val web = view<WebView>(R.id.webView)
        val link = shadowOf(web).lastLoadedUrl
        assertEquals(stub.baseDomain() + "payment?consultation=$id", link)
        // The page the WebView would show: unpaid, with its way back to the app.
        val page = URL(link).readText()
        assertTrue(page.contains("не оплачена"))
        val next = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1]
        // Calling onPageFinished with that address stands for the WebView following the link; the
        // client then checks the payment and acts on the answer.
        web.webViewClient.onPageFinished(web, next)
        idle()

        assertEquals("Оплата не прошла", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.infoAboutBookedConsultation, activity.destination())
    }

    @Test
    fun paidConsultationGoesToSoon() {
        val id = openBookedInfo(101)
        acceptAndBook()
        waitUntil { activity.destination() == R.id.payment }
        assertTrue(stub.markPaid(id))
        val web = view<WebView>(R.id.webView)
        val page = URL(shadowOf(web).lastLoadedUrl).readText()
        // The same return link, now with the slot paid, sends the client on to Soon.
        web.webViewClient.onPageFinished(web, Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1])
        idle()
        assertEquals(R.id.soon, activity.destination())
    }

    @Test
    fun freeConsultationWithoutLinkGoesToSoon() {
        // Group 102's slots need no payment link, and the stub leaves the booked slot RESERVED.
        val id = openBookedInfo(102)
        acceptAndBook()
        waitUntil { activity.destination() == R.id.soon }
        assertEquals("RESERVED", stub.consultation(id).state)
    }

    @Test
    fun takenTimeShowsTheServerMessage() {
        val id = openBookedInfo(101)
        // Another user books the same time while this one reads the terms.
        stub.consultation(id).apply { user = "other"; state = "RESERVED" }
        acceptAndBook()
        // The refusal shows as visible text rather than a toast, and the screen stays put.
        waitUntil { texts(activity.window.decorView).contains("Это время уже занято") }
        assertEquals(R.id.infoAboutBookedConsultation, activity.destination())
    }

    @Test
    fun calendarRules() {
        openChooseDate()
        val days = view<RecyclerView>(R.id.recyclerDate)
        // A weekend day has no slots: tapping it shows no times.
        val weekend = days.items().indexOfFirst { it is ItemDayOfMonth && it.item.value == null }
        days.clickAt(weekend)
        assertEquals(View.GONE, view<View>(R.id.timeArea).visibility)

        days.clickAt(days.firstBookableDay())
        assertEquals(View.VISIBLE, view<View>(R.id.timeArea).visibility)
        // Another month clears the chosen day and its times.
        click(R.id.chooseMonthArea)
        val dialog = activity.navHost().childFragmentManager.findFragmentByTag("dialog_fragment") as ChooseMonthDialogFragment
        // Any month chosen in the dialog resets the day and hides the times.
        dialog.requireView().findViewById<RecyclerView>(R.id.recycler).clickAt(1)
        assertEquals(View.GONE, view<View>(R.id.timeArea).visibility)
    }

    @Test
    fun monthGridAndNames() {
        // Weeks start on Monday: September 2025 starts on a Monday, June 2025 on a Sunday.
        assertEquals((1..30).toList(), Utils.getAllDayOfMonth(9, 2025))
        // The six -1 entries are the blank cells before day 1 in a week starting on Monday; a
        // leap-year February ends on 29.
        assertEquals(List(6) { -1 } + (1..30), Utils.getAllDayOfMonth(6, 2025))
        assertEquals(29, Utils.getAllDayOfMonth(2, 2024).last())
        val months = org.robolectric.RuntimeEnvironment.getApplication().resources.getStringArray(R.array.month)
        // getNameOfMonth takes a 1-based month: 1 gives the first array entry and 12 the last.
        assertEquals(listOf("Январь", "Декабрь"), listOf(Utils.getNameOfMonth(1, months), Utils.getNameOfMonth(12, months)))
    }
}
