/*
 * Gives the app tests a shared frame. Each test starts a StubServer and publishes its address in a
 * system property before anything is launched. At the end it closes launched screens, drains the
 * main looper, stops Koin and then the stub. Helpers resolve SharedPrefs and ServerRepository from
 * the live Koin context, sign in, launch MainActivity, run the main looper and poll for results of
 * background requests.
 */
package com.es.ovisit

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.es.lib.android.dto.DTOAuthToken
import com.es.ovisit.api.server.ServerRepository
import com.es.ovisit.base.SharedPrefs
import com.es.ovisit.stub.StubServer
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs each test against a fresh server stand-in on this machine: Const.baseDomain points at it
 * before the app makes its first request (Koin builds ServerRepository lazily).
 */
abstract class AppTestSupport {
    lateinit var stub: StubServer
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun startStub() {
        stub = StubServer(0)
        stub.start()
        // The property must be set before anything builds the repository, or requests would go
        // elsewhere.
        System.setProperty("ovisit.baseDomain", stub.baseDomain())
    }

    /** Closes the launched screens first, so no view model or request of this test outlives its Koin. */
    @After
    fun stopStub() {
        launched.forEach { it.close() }
        // Idling runs the work the closing screens posted to the main looper while Koin is still
        // up.
        idle()
        stopKoin()
        stub.stop()
        // Clearing the property keeps the next test from aiming at this test's stopped stub.
        System.clearProperty("ovisit.baseDomain")
    }

    /**
     * Getters rather than fields: each access asks the Koin context in use, which is rebuilt for
     * every test.
     */
    val prefs: SharedPrefs get() = GlobalContext.get().get()
    val server: ServerRepository get() = GlobalContext.get().get()

    /** Signs in as the stub's user the way LoginViewModel does: token, then person. */
    fun signIn() {
        val token: DTOAuthToken = server.login(Const.API_CREDENTIALS.basic, "user", "password").blockingGet()!!
        // The token goes to prefs first, because person() is sent with the bearer token read from
        // there.
        prefs.token = token
        prefs.person = server.person().blockingGet()!!.data
    }

    fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it; idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets background requests finish and the main looper run until [condition] holds. */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle()
            if (condition()) return
            // Past the deadline the test fails with an IllegalStateException. The 20 ms sleep
            // gives background threads time between passes.
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
            Thread.sleep(20)
        }
    }

    fun MainActivity.navHost(): NavHostFragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * primaryNavigationFragment is the fragment the nav host is showing now.
     */
    fun MainActivity.currentFragment(): Fragment? = navHost().childFragmentManager.primaryNavigationFragment

    fun MainActivity.destination(): Int? = navHost().navController.currentDestination?.id

    /** The texts of the shown TextViews under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        // Hidden subtrees add nothing, and blank texts are dropped, so empty labels never appear.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
