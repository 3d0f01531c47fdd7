/*
 * Robolectric tests of the sign-in paths (the login form, the onboarding button and the ESIA web
 * page) and of how server errors sign the user out or show a message. Each test launches
 * MainActivity and drives it through the extension helpers below. It then checks the destination,
 * the token and person kept in prefs, and the bottom menu, whose items differ between signedInMenu
 * and guestMenu. Tests that call prefs.setShowOnboarding(true) before launching reach sign-in from
 * the bottom navigation. The first test starts without it and goes through the onboarding screen's
 * button. Results that arrive later are awaited with waitUntil on something visible rather than a
 * fixed pause.
 */
package com.es.ovisit.signin

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.es.lib.android.mvvm.Error
import com.es.ovisit.AppTestSupport
import com.es.ovisit.Const
import com.es.ovisit.MainActivity
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOCity
import com.es.ovisit.base.BaseViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignInTest : AppTestSupport() {

    private val signedInMenu = listOf(R.id.doctors, R.id.soon, R.id.history, R.id.info)
    private val guestMenu = listOf(R.id.doctors, R.id.login, R.id.info)

    /**
     * Reads the item ids in menu order, so comparing with signedInMenu or guestMenu checks both
     * which tabs exist and their order.
     */
    private fun MainActivity.menu(): List<Int> =
        findViewById<BottomNavigationView>(R.id.navView).menu.let { m -> (0 until m.size()).map { m.getItem(it).itemId } }

    private fun MainActivity.view(id: Int): View = currentFragment()!!.requireView().findViewById(id)

    /**
     * Advancing the main looper clock by 600 ms also runs tasks the click posted with a delay up
     * to that long, not only those due now, before the caller asserts.
     */
    private fun MainActivity.click(id: Int) {
        view(id).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** A guest (onboarding seen) opens the sign-in tab and sends [login] and [password]. */
    private fun signInAs(login: String, password: String): MainActivity {
        prefs.setShowOnboarding(true)
        val activity = launch().get()
        // Setting selectedItemId selects the tab as a tap would. idle() lets that navigation
        // finish before view() looks up the fields in the current fragment.
        activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.login
        idle()
        activity.send(login, password)
        return activity
    }

    private fun MainActivity.send(login: String, password: String) {
        (view(R.id.inputLogin) as TextInputLayout).editText!!.setText(login)
        (view(R.id.inputPassword) as TextInputLayout).editText!!.setText(password)
        click(R.id.buttonSignInLogin)
    }

    private fun MainActivity.shows(text: String) = texts(window.decorView).contains(text)

    @Test
    fun signInFromOnboardingReachesTheSignedInMenuAndStoresThePerson() {
        val activity = launch().get()
        activity.click(R.id.signInButton)
        assertEquals(R.id.login, activity.destination())

        activity.send("user", "password")
        // Waiting only for the destination to leave R.id.login, not for doctors, means a wrong
        // destination fails on the assertion below with its actual id instead of timing out.
        waitUntil { activity.destination() != R.id.login }

        assertEquals(R.id.doctors, activity.destination())
        assertEquals("Иванов", prefs.person!!.lastName)
        assertEquals(signedInMenu, activity.menu())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.navView).visibility)
    }

    @Test
    fun wrongPasswordShowsItsMessage() {
        val activity = signInAs("user", "wrong")
        val message = activity.getString(R.string.login_invalid)
        waitUntil { activity.shows(message) }

        assertEquals(R.id.login, activity.destination())
        assertEquals(null, prefs.token)
        assertEquals(guestMenu, activity.menu())
    }

    @Test
    fun esiaLinkOpensTheWebScreenAndTheTokenPageSignsIn() {
        prefs.setShowOnboarding(true)
        val activity = launch().get()
        activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.login
        idle()
        activity.click(R.id.signInWithGosArea)
        activity.click(R.id.buttonSignInGos)
        waitUntil { activity.destination() == R.id.esia }

        val webView = activity.view(R.id.webView) as WebView
        val web = shadowOf(webView)
        val url = web.lastLoadedUrl
        assertTrue(url, url.startsWith(Const.esiaResultUrl))
        // The page as the web view gets it; the script reads the inner HTML of its <pre>.
        val pre = URL(url).readText().substringAfter("<pre>").substringBefore("</pre>")
        // No page script runs in Robolectric, so the test calls the client's onPageFinished
        // itself. It then answers the evaluateJavascript call recorded by the shadow, passing the
        // <pre> text encoded as a JSON string, which is the form WebView hands script results back
        // in.
        web.webViewClient.onPageFinished(webView, url)
        web.lastEvaluatedJavascriptCallback.onReceiveValue(Gson().toJson(pre))
        waitUntil { activity.destination() == R.id.doctors }

        assertEquals("Иванов", prefs.person!!.lastName)
        assertEquals(signedInMenu, activity.menu())
        // Back from the doctors screen passes through neither the sign-in nor the ESIA screen.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
    }

    // ---- rules: BaseViewModel.errorHandler through onUnAuthorize / showSnackbar, initTopBar

    @Test
    fun unauthorizedRequestSignsOutToSignInWithTheGuestMenu() {
        signIn()
        // Both the access and the refresh token are replaced by values the server never issued.
        // The first authorized request on launch therefore cannot be renewed, and the test expects
        // that to end in sign-out.
        prefs.token = prefs.token!!.copy(access_token = "unknown", refresh_token = "unknown")
        prefs.setShowOnboarding(true)
        val activity = launch().get()
        waitUntil { activity.destination() == R.id.login }
        idle()

        assertEquals("Ошибка авторизации", ShadowToast.getTextOfLatestToast())
        assertEquals(guestMenu, activity.menu())
        assertEquals(View.GONE, activity.view(R.id.profile).visibility)
        assertEquals(null, prefs.person)
    }

    @Test
    fun accountErrorSignsOut() {
        val activity = signInAs("newuser", "password")
        // Waits for any toast rather than a destination, because on this error the screen is
        // expected to stay on R.id.login.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        idle()

        assertEquals("Пользователь не зарегистрирован", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.login, activity.destination())
        assertEquals(null, prefs.token)
        assertEquals(guestMenu, activity.menu())
    }

    @Test
    fun badRequestOtherThanBadCredentialsIsAnUnknownError() {
        val model = BaseViewModel()
        model.errorHandler(HttpException(Response.error<Any>(400, """{"error":"Bad Request"}""".toResponseBody())), null)
        idle()
        var shown: Error? = null
        // The error value is invoked with a handler that captures the Error it hands over.
        model.error.value!!.invoke { shown = it }
        assertEquals(R.string.unknown_error, (shown as Error.Res).message)
    }

    @Test
    fun otherServerErrorShowsItsMessage() {
        prefs.setShowOnboarding(true)
        prefs.city = DTOCity(999, "Нигде", "Europe/Moscow")
        val activity = launch().get()
        val list = activity.view(R.id.recycler) as RecyclerView
        // Elvis binds tighter than the comparison, so a missing adapter counts as zero items and
        // the wait goes on until the list is filled.
        waitUntil { list.adapter?.itemCount ?: 0 > 0 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { activity.destination() == R.id.listDoctors && activity.shows("Город не найден") }
    }

    @Test
    fun noServerShowsTheInternetMessage() {
        // Port 1 on the loopback address normally has no listener, so connections are refused. The
        // property is set before launch() so it is already in place when the activity starts.
        System.setProperty("ovisit.baseDomain", "http://127.0.0.1:1/")
        prefs.setShowOnboarding(true)
        val activity = launch().get()
        val message = activity.getString(R.string.login_internet)
        waitUntil { activity.shows(message) }
    }

    @Test
    fun topBarShowsBackProfileAndExitAsItsFlagsSay() {
        signIn()
        prefs.setShowOnboarding(true)
        val activity = launch().get()
        // A local function, so each call reads the top bar of whichever fragment is current at
        // that moment, because view() looks up the current fragment.
        fun bar() = listOf(R.id.back, R.id.profile, R.id.exit).map { activity.view(it).visibility }
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), bar())

        activity.click(R.id.profile)
        assertEquals(R.id.profile, activity.destination())
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), bar())

        activity.click(R.id.back)
        assertEquals(R.id.doctors, activity.destination())
    }
}
