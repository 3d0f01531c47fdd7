/*
 * Robolectric tests of the profile screen and the screens it leads to: the test call, the files,
 * the time-zone city chooser, sign-out and the public information pages. openProfile signs in,
 * launches and waits for the profile's three rows. The MainActivity extension helpers look up the
 * current fragment's view and RecyclerView again on every call, because navigation replaces them.
 * City tests read each RadioButton's text and checked state into a map, pick one, save with the
 * launch button, then compare the stub's person, the stored preferences and the activity's view
 * model.
 */
package com.es.ovisit.profile

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.AppTestSupport
import com.es.ovisit.Const
import com.es.ovisit.MainActivity
import com.es.ovisit.R
import com.es.ovisit.ui.profile.ProfileFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTestSupport() {

    /** Signed-in start on the doctors screen, then the top bar's profile button. */
    private fun openProfile(): MainActivity {
        prefs.setShowOnboarding(true)
        signIn()
        val activity = launch().get()
        activity.screen().findViewById<View>(R.id.profile).performClick()
        // The three rows are, by position, the test call, my files and the time zone, which
        // clickRow relies on below.
        waitUntil { activity.destination() == R.id.profile && activity.recycler().childCount == 3 }
        return activity
    }

    private fun MainActivity.screen(): View = currentFragment()!!.requireView()
    private fun MainActivity.profile(): ProfileFragment = currentFragment() as ProfileFragment
    private fun MainActivity.recycler(): RecyclerView = screen().findViewById(R.id.recycler)
    /**
     * Scrolls and idles so the holder exists, clicks, then idles so the click's navigation runs
     * before the caller goes on.
     */
    private fun MainActivity.clickRow(position: Int) {
        recycler().scrollToPosition(position)
        idle()
        recycler().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }
    /**
     * Reads only laid-out children, which with three cities is all of them; two rows with the same
     * name would merge into one map entry.
     */
    private fun MainActivity.cityRows(): Map<String, Boolean> =
        (0 until recycler().childCount).map { recycler().getChildAt(it).findViewById<RadioButton>(R.id.radio) }
            .associate { it.text.toString() to it.isChecked }

    /**
     * The child index equals the adapter position only while the list has not scrolled.
     */
    private fun MainActivity.radio(position: Int): RadioButton =
        recycler().getChildAt(position).findViewById(R.id.radio)

    private fun openCities(activity: MainActivity) {
        // Position 2 is the time-zone row.
        activity.clickRow(2)
        // Three laid-out rows means all the stub's cities are shown.
        waitUntil { activity.destination() == R.id.chooseTimezoneFragment && activity.recycler().childCount == 3 }
    }

    @Test
    fun profileShowsTheNameAndTheTestCallOpensTheCallScreenWithTheLink() {
        val activity = openProfile()
        assertTrue(texts(activity.screen()).contains("Иванов Иван Иванович"))

        activity.clickRow(0)
        waitUntil { activity.destination() == R.id.true_conf }

        // The call screen gets its link as the "url" argument; the test checks that it points at
        // the stub's room link and that the WebView loaded it unchanged.
        val url = activity.currentFragment()!!.requireArguments().getString("url")!!
        assertTrue(url, url.startsWith(stub.baseDomain() + "trueconf?room="))
        assertEquals(url, shadowOf(activity.screen().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun myFilesOpensTheDocuments() {
        val activity = openProfile()
        activity.clickRow(1)
        assertEquals(R.id.files, activity.destination())
    }

    @Test
    fun timeZoneOpensTheCitiesWithTheCurrentOneCheckedAndKeepsOneChecked() {
        val activity = openProfile()
        openCities(activity)
        assertEquals(mapOf("Москва" to true, "Екатеринбург" to false, "Новосибирск" to false), activity.cityRows())

        // Picking Novosibirsk must uncheck Moscow, so exactly one city stays checked.
        activity.radio(2).performClick()
        waitUntil { activity.cityRows() == mapOf("Москва" to false, "Екатеринбург" to false, "Новосибирск" to true) }
    }

    @Test
    fun typedTextFiltersTheCitiesAndTheCityPickedThereIsSaved() {
        val activity = openProfile()
        openCities(activity)
        val input = activity.screen().findViewById<TextInputEditText>(R.id.inputCity)
        // Of the three names only Екатеринбург contains "бург", so one row remains.
        input.setText("бург")
        waitUntil { activity.recycler().childCount == 1 }
        assertEquals(setOf("Екатеринбург"), activity.cityRows().keys)

        // In the filtered list the only row, position 0, is Екатеринбург; clearing the filter must
        // keep it checked.
        activity.radio(0).performClick()
        input.setText("")
        waitUntil { activity.cityRows() == mapOf("Москва" to false, "Екатеринбург" to true, "Новосибирск" to false) }
        activity.screen().findViewById<View>(R.id.buttonLaunch).performClick()
        waitUntil { activity.destination() == R.id.profile }
        // The save sends the city id to the stub, and Екатеринбург is id 2 there.
        assertEquals(2, stub.person("user").city)
    }

    @Test
    fun savingACityPatchesThePersonAndShiftsTheTimes() {
        val activity = openProfile()
        // The activity's view model starts in the Moscow zone, so the change below is visible.
        assertEquals("Europe/Moscow", activity.viewModel.timeZone!!.id)
        openCities(activity)

        activity.radio(2).performClick()
        idle()
        activity.screen().findViewById<View>(R.id.buttonLaunch).performClick()
        // Back on the profile, the rows first show the person held before the save, until it is
        // loaded again.
        waitUntil { activity.destination() == R.id.profile && activity.profile().viewModel.person.value?.city?.id == 3 }

        // After the save, the stub, the stored preferences and the activity's view model must all
        // switch to Novosibirsk, id 3.
        assertEquals(3, stub.person("user").city)
        assertEquals("Asia/Novosibirsk", prefs.timeZone!!.id)
        assertEquals("Asia/Novosibirsk", activity.viewModel.timeZone!!.id)
        openCities(activity)
        // Reopening the chooser shows the saved city checked.
        assertEquals(true, activity.cityRows()["Новосибирск"])
    }

    @Test
    fun aFailedSaveShowsTheConnectionMessageAndKeepsTheCity() {
        val activity = openProfile()
        openCities(activity)
        activity.radio(2).performClick()
        // The stub is stopped after the pick, so only the save request fails.
        stub.stop()
        activity.screen().findViewById<View>(R.id.buttonLaunch).performClick()

        waitUntil { texts(activity.window.decorView).contains(activity.getString(R.string.login_internet)) }
        // On failure the chooser stays open and the stored zone is still Moscow.
        assertEquals(R.id.chooseTimezoneFragment, activity.destination())
        assertEquals("Europe/Moscow", prefs.timeZone!!.id)
    }

    /**
     * Clicks exit, then answers the latest alert dialog with the given button and lets the result
     * run.
     */
    private fun MainActivity.exitAnswering(button: Int) {
        screen().findViewById<View>(R.id.exit).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(button).performClick()
        idle()
    }

    @Test
    fun signOutAsksThenReturnsToDoctorsWithTheGuestMenu() {
        val activity = openProfile()
        // The negative answer keeps the user signed in and on the profile.
        activity.exitAnswering(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(prefs.authorized)
        assertEquals(R.id.profile, activity.destination())

        // Lets delayed work from the first answer run before exit is clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        activity.exitAnswering(DialogInterface.BUTTON_POSITIVE)

        assertFalse(prefs.authorized)
        assertEquals(R.id.doctors, activity.destination())
        val menu = activity.findViewById<BottomNavigationView>(R.id.navView).menu
        // The guest menu holds only doctors, login and info.
        assertEquals(listOf(R.id.doctors, R.id.login, R.id.info), (0 until menu.size()).map { menu.getItem(it).itemId })
    }

    @Test
    fun everyInformationPageOpensInTheWebInfoScreen() {
        // No signIn here: the information pages are reached as a guest.
        prefs.setShowOnboarding(true)
        val activity = launch().get()
        activity.findViewById<View>(R.id.info).performClick()
        idle()

        // Each of the eight rows opens the web screen; back returns to the list before the next
        // row is clicked.
        val opened = (0 until 8).map { position ->
            activity.clickRow(position)
            assertEquals(R.id.view_info, activity.destination())
            val url = shadowOf(activity.screen().findViewById<WebView>(R.id.webView)).lastLoadedUrl
            activity.screen().findViewById<View>(R.id.back).performClick()
            idle()
            url
        }

        // Every page gets mobile=true; the custom page also takes id=CONTACT, and the eighth row's
        // URL is Const.pdfUrl applied to the offer page.
        val pages = listOf("partner", "about", "instruction", "news", "custom", "legislation", "terms")
            .map { Const.publicUrl + (if (it == "custom") "custom.xhtml?id=CONTACT&" else "$it.xhtml?") + "mobile=true" }
        assertEquals(
            pages + Const.pdfUrl("${Const.publicUrl}offer.xhtml?mobile=true"),
            opened
        )
    }
}
