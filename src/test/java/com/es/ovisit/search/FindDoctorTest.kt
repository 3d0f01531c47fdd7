/*
 * Robolectric tests of finding a doctor: choosing a city, browsing specialities and situations,
 * narrowing a doctor list by name and by filters, the doctor page and its services, and the
 * sign-up paths for guests and signed-in users. Rows are reached by measuring and laying out a
 * RecyclerView at 1080×5000 pixels, so every holder exists without scrolling. Several tests
 * recreate the activity midway to check that dialogs, sheets and the chosen tags survive, and one
 * restarts the stub on an edited copy of its data file. The last two tests drive
 * ListDoctorsViewModel and TagUtils directly, without any screen.
 */
package com.es.ovisit.search

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.AppTestSupport
import com.es.ovisit.MainActivity
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOClinic
import com.es.ovisit.api.dto.DTODoctorService
import com.es.ovisit.api.dto.DTOFindTag
import com.es.ovisit.api.dto.DTOService
import com.es.ovisit.api.dto.DTOSpeciality
import com.es.ovisit.api.dto.DTOTag
import com.es.ovisit.stub.StubServer
import com.es.ovisit.ui.dialog.filterdialog.recycler.ItemFilterType
import com.es.ovisit.ui.listdoctors.ListDoctorsViewModel
import com.es.ovisit.ui.listdoctors.recycler.RecyclerItemAppointmentWithDoctor
import com.es.ovisit.utils.TagUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FindDoctorTest : AppTestSupport() {

    /**
     * The 600 ms idle first runs delayed work left by the previous step; the idle after the click
     * runs the work the click posted.
     */
    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        idle()
    }

    /** The laid-out rows of [recycler], once at least [count] are there. */
    private fun rows(recycler: RecyclerView, count: Int = 1): List<View> {
        // count 0 lets callers accept an empty list; the wait then only needs the adapter to
        // exist.
        waitUntil { (recycler.adapter?.itemCount ?: 0) >= count }
        // A fixed tall layout creates holders for every position; rows beyond 5000 pixels would
        // have none and the !! below would fail.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 5000)
        return (0 until recycler.adapter!!.itemCount).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Depth-first search for the first RecyclerView under a view, for dialogs whose list is not
     * reachable by id; null when there is none.
     */
    private fun recyclerIn(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recyclerIn(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Looks up a dialog by tag in the nav host's child fragments; null while it is not shown.
     */
    private fun MainActivity.dialog(tag: String) =
        navHost().childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun guestPicksACityAndListsTagsBothWays() {
        // No setShowOnboarding call, so the first start is the onboarding screen.
        val activity = launch().get()
        // The first start shows the onboarding alone; the city picker comes with the doctors screen.
        assertEquals(null, activity.dialog("CHOOSE_CITY"))
        assertFalse(texts(activity.window.decorView).contains(activity.getString(R.string.timezone_need_choose)))
        click(activity.currentFragment()!!.requireView().findViewById(R.id.continueWithoutRegistration))
        // Leaving the onboarding adds exactly one dialog, the city picker.
        assertEquals(1, activity.navHost().childFragmentManager.fragments.count { it is DialogFragment })

        val dialog = activity.dialog("CHOOSE_CITY")!!
        val cities = dialog.requireView().findViewById<RecyclerView>(R.id.recycler)
        // The row is found by its text, not by position, because the order of the three cities is
        // not assumed.
        val moscow = rows(cities, 3).first { texts(it).contains("Москва") }
        click(dialog.requireView().findViewById(R.id.buttonLaunch))
        // Launch with no city checked keeps the picker open.
        assertTrue(dialog.isAdded)
        click(moscow.findViewById(R.id.radio))
        click(dialog.requireView().findViewById(R.id.buttonLaunch))
        waitUntil { !dialog.isAdded }
        // Moscow is city 1 in the stub's list.
        assertEquals(1, prefs.city!!.id)

        val search = activity.currentFragment()!!.requireView()
        val recycler = search.findViewById<RecyclerView>(R.id.recycler)
        // The same plural resource the screen uses, so the text matches in any plural form.
        val doctors = activity.resources.getQuantityString(R.plurals.doctor_count, 3, 3)
        // A speciality row shows its name and its doctor count; six rows means the search list has
        // loaded.
        assertTrue(rows(recycler, 6).any { texts(it) == listOf("Терапевт", doctors) })

        click(search.findViewById(R.id.buttonBySituation))
        waitUntil { rows(recycler).any { texts(it).firstOrNull() == "Болит голова" } }
        // The situation mode's button is disabled while that mode is shown.
        assertFalse(search.findViewById<View>(R.id.buttonBySituation).isEnabled)
        click(rows(recycler).first { texts(it).firstOrNull() == "Болит голова" })

        assertEquals(R.id.listDoctors, activity.destination())
        // The situation lists its two doctors in the stub's order.
        waitUntil { names(activity.doctorRows()) == listOf("Петрова", "Лебедева") }
    }

    /** A guest in Moscow on the doctors list of the speciality "Терапевт", opened from the search. */
    private fun openTherapists(): ActivityController<MainActivity> {
        prefs.setShowOnboarding(true)
        // The city comes from the stub's own list, so its id and name match what the server
        // expects.
        prefs.city = server.cities().blockingGet()!!.data!!.first { it.id == 1 }
        val controller = launch()
        val activity = controller.get()
        val recycler = activity.currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler)
        click(rows(recycler, 6).first { texts(it).firstOrNull() == "Терапевт" })
        assertEquals(R.id.listDoctors, activity.destination())
        return controller
    }

    /**
     * Waits for the adapter and for the progress bar to hide, so a finished load that returns no
     * doctors counts as an empty list.
     */
    private fun MainActivity.doctorRows(): List<View> {
        val recycler = currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler)
        waitUntil { recycler.adapter != null && currentFragment()!!.requireView().findViewById<View>(R.id.progressBar).visibility != View.VISIBLE }
        return rows(recycler, 0)
    }

    /**
     * The surname is taken as the text before the first space of the name.
     */
    private fun names(rows: List<View>) = rows.map { it.findViewById<TextView>(R.id.name).text.toString().substringBefore(" ") }

    @Test
    fun doctorsListNarrowsByNameAndByAFilterAndOpensADoctor() {
        val controller = openTherapists()
        var activity = controller.get()
        val screen = activity.currentFragment()!!.requireView()
        assertEquals(listOf("Петрова", "Смирнов", "Лебедева"), names(activity.doctorRows()))
        // With booking enabled every row shows its booking button; the disabled-booking test
        // checks the opposite.
        assertTrue(activity.doctorRows().all { it.findViewById<View>(R.id.buttonStart).visibility == View.VISIBLE })

        // Lowercase input matches the capitalised surname, so the search ignores case.
        screen.findViewById<EditText>(R.id.search_doctors).setText("лебед")
        waitUntil { names(activity.doctorRows()) == listOf("Лебедева") }
        screen.findViewById<EditText>(R.id.search_doctors).setText("")
        waitUntil { activity.doctorRows().size == 3 }

        click(screen.findViewById(R.id.filterArea))
        // A function, not a value, because after recreate the filter is a new fragment instance.
        fun filter() = activity.currentFragment()!!.childFragmentManager.findFragmentByTag("dialog_fragment") as DialogFragment
        val types = rows(filter().requireView().findViewById(R.id.recyclerFilter), 5)
        // After the type's title, the first type row shows 1, the speciality the list was opened
        // with.
        assertEquals(listOf("1"), texts(types[0]).drop(1))
        click(types.first { texts(it).first() == activity.getString(R.string.service) })
        // The service sheet is a dialog nested in the filter's own child fragment manager.
        waitUntil { filter().childFragmentManager.findFragmentByTag("dialog_fragment") != null }
        // The filter and its sheet outlive the activity's recreation, as on rotation.
        controller.recreate()
        activity = controller.get()
        idle()
        val filter = filter()
        val sheet = filter.childFragmentManager.findFragmentByTag("dialog_fragment") as DialogFragment
        click(rows(sheet.requireView().findViewById(R.id.recycler), 5).first { texts(it).contains("Расшифровка анализов") })
        click(sheet.requireView().findViewById(R.id.button))
        // The sheet's button applies the choice and closes the sheet; the filter's button then
        // closes the filter too.
        waitUntil { !sheet.isAdded }
        click(filter.requireView().findViewById(R.id.buttonFindDoctor))
        assertFalse(filter.isAdded)
        // Only one therapist offers the chosen service.
        waitUntil { names(activity.doctorRows()) == listOf("Петрова") }

        click(activity.doctorRows()[0].findViewById(R.id.buttonStart))
        waitUntil { activity.destination() == R.id.signUpConsultation }
        // The chosen tags, kept in the list's saved state, can be written to a parcel.
        Parcel.obtain().writeBundle(Bundle().also { controller.saveInstanceState(it) })
    }

    /** Opens the page of the doctor [id] (the way there is covered by the test above). */
    private fun MainActivity.openDoctor(id: Long): View {
        // The doctor is fetched straight from the server and passed under "consultation", the
        // argument the doctor page reads.
        val doctor = server.getDoctor(null, id).blockingGet()!!.data!!
        navHost().navController.navigate(R.id.signUpConsultation, bundleOf("consultation" to doctor))
        idle()
        return currentFragment()!!.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun guestSwitchesServiceOnTheDoctorPageAndSignUpLeadsToSignIn() {
        prefs.setShowOnboarding(true)
        prefs.city = server.cities().blockingGet()!!.data!!.first { it.id == 1 }
        val controller = launch()
        var activity = controller.get()
        var page = activity.openDoctor(1)

        // The page opens on the online service, paid at 1500 ₽.
        assertEquals("Онлайн-консультация", page.text(R.id.service))
        assertEquals("1500 ₽", page.text(R.id.typePayment))
        assertTrue(page.findViewById<View>(R.id.nearestLayout).isShown)
        assertTrue(texts(rows(page.findViewById(R.id.recyclerEducationals))[0]).single().startsWith("Первый МГМУ"))
        // The doctor's two workplaces are both shown.
        assertEquals(2, rows(page.findViewById(R.id.recyclerWorkPlaces), 2).size)

        click(page.findViewById(R.id.service))
        // The choice outlives the activity's recreation, as on rotation.
        controller.recreate()
        activity = controller.get()
        idle()
        page = activity.currentFragment()!!.requireView()
        val choice = activity.dialog("dialog_fragment")!!
        // The choice's list lives in its dialog window, not in a view found by id, so it is
        // searched for.
        val recycler = recyclerIn(choice.dialog!!.window!!.decorView)!!
        // The second service is paid by OMS, and choosing it closes the choice and updates both
        // fields.
        click(rows(recycler, 2)[1])
        assertFalse(choice.isAdded)
        assertEquals("Расшифровка анализов", page.text(R.id.service))
        assertEquals("ОМС", page.text(R.id.typePayment))

        click(page.findViewById(R.id.buttonSignUp))
        // A guest who signs up is sent to login.
        assertEquals(R.id.login, activity.destination())
    }

    @Test
    fun signedInSignUpGoesToDateChoiceWithTheService() {
        signIn()
        val activity = launch().get()
        // A signed-in start shows no city picker.
        assertEquals(null, activity.dialog("CHOOSE_CITY"))
        val page = activity.openDoctor(1)

        click(page.findViewById(R.id.buttonSignUp))

        assertEquals(R.id.chooseDate, activity.destination())
        // The chosen service reaches the date screen as a parcelable argument; 101 is its
        // consultation group.
        val service = activity.navHost().navController.currentBackStackEntry!!.arguments!!.getParcelable<DTODoctorService>("service")!!
        assertEquals(101L, service.idConsultationGroup)
    }

    @Test
    fun doctorWithoutScheduleOffersARequestConsultation() {
        signIn()
        val activity = launch().get()
        // Doctor 7 has no schedule, so only the request button is offered.
        val page = activity.openDoctor(7)
        assertEquals(View.GONE, page.findViewById<View>(R.id.buttonSignUp).visibility)

        click(page.findViewById(R.id.buttonRequest))

        // The request dialog opens asynchronously, so the test waits for it to show.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(activity.getString(R.string.request_doctor_dialog)))
    }

    @Test
    fun disabledBookingByClientHidesTheBookingButtons() {
        stub.stop()
        val data = File.createTempFile("stub-data", ".json").apply {
            deleteOnExit()
            // The replace needs the exact text with its spacing; otherwise the copy is unchanged
            // and the assertion below fails.
            writeText(File("stubs/stub-data.json").readText().replace("\"DISABLE_BOOKING_BY_CLIENT\": false", "\"DISABLE_BOOKING_BY_CLIENT\": true"))
        }
        // Port 0 takes any free port, so the base domain is read from the new server.
        stub = StubServer(0, data.toPath()).apply { start() }
        // The app reads its base domain from this property, so it must follow the restart.
        System.setProperty("ovisit.baseDomain", stub.baseDomain())

        val rows = openTherapists().get().doctorRows()

        assertEquals(3, rows.size)
        assertTrue(rows.all { it.findViewById<View>(R.id.buttonStart).visibility == View.GONE })
    }

    @Test
    fun eachFilterKindReachesItsOwnRequestParameter() {
        // A fresh view model with one tag, so its request carries only that tag's parameter.
        fun doctors(tag: DTOFindTag): List<String> {
            val viewModel = ListDoctorsViewModel()
            viewModel.listTags.value = listOf(tag)
            viewModel.getDoctors()
            waitUntil { viewModel.listConsultation.value != null }
            return viewModel.listConsultation.value!!.map { it.lastName }
        }

        // Each tag kind comes from its own endpoint and gives a different list of doctors, so a
        // tag sent as the wrong parameter would give other names.
        assertEquals(listOf("Кузнецова", "Морозов"), doctors(server.clinics().blockingGet()!!.data!!.first { it.id == 2 }))
        assertEquals(listOf("Кузнецова"), doctors(server.payTypes().blockingGet()!!.data!!.first { it.id == 3 }))
        assertEquals(listOf("Петрова"), doctors(server.services().blockingGet()!!.data!!.first { it.id == 3 }))
        assertEquals(listOf("Волков"), doctors(server.specialities().blockingGet()!!.data!!.first { it.id == 4 }))
        assertEquals(listOf("Кузнецова", "Лебедева"), doctors(server.tags().blockingGet()!!.data!!.first { it.id == 5 }))
    }

    @Test
    fun tagsOfDifferentKindsWithOneIdStayApart() {
        // The speciality and the tag share id 1 to check that their kinds keep them apart.
        val therapist = DTOSpeciality(1, "Терапевт", null, 3)
        val headache = DTOTag(1, "Болит голова", null, 3)
        val fever = DTOTag(2, "Высокая температура", null, 4)
        val online = DTOService(1, "Онлайн-консультация", null, 6)
        // Equal by id, so alike in hashed sets: a clinic whose count changed, a doctor whose row is refreshed.
        assertEquals(1, setOf(DTOClinic(2, "Клиника", null, 2), DTOClinic(2, "Клиника", null, 3)).size)
        val doctor = server.getDoctor(null, 1).blockingGet()!!.data!!
        // Two rows of one doctor are equal even when the doctor's data differs.
        assertEquals(1, setOf(RecyclerItemAppointmentWithDoctor(doctor, null, true),
            RecyclerItemAppointmentWithDoctor(doctor.copy(experience = 20), null, true)).size)

        // Pairs marked false are removed and those marked true are added: headache goes, therapist
        // stays once, online is appended.
        assertEquals(
            listOf(therapist, online),
            TagUtils.changeListTags(listOf(therapist, headache), listOf(headache to false, therapist to true, online to true))
        )
        // Counts per filter type: one speciality and two situations; types with no tags are
        // dropped.
        assertEquals(
            listOf(ItemFilterType.SPECIALTY to 1, ItemFilterType.SITUATION to 2),
            TagUtils.listTagsToRecyclerItem(listOf(therapist, headache, fever)).map { it.item to it.count }.filter { it.second > 0 }
        )
        // Headache is not selected even though the selected therapist has the same id 1, while
        // fever is selected.
        assertEquals(
            listOf(false, true),
            TagUtils.listTagsToRecyclerSelectionItems(listOf(headache, fever), listOf(therapist, fever)).map { it.isSelection }
        )
    }
}
