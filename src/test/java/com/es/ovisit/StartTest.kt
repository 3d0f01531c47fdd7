/*
 * Checks the menu and destination MainActivity shows at launch. A first start lands on onboarding
 * with the guest bottom menu and activates the analytics library. A start with a stored token and
 * person puts the signed-in item second in the menu.
 */
package com.es.ovisit

import com.yandex.metrica.YandexMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTestSupport() {

    @Test
    fun firstStartShowsOnboardingWithTheGuestMenu() {
        val activity = launch().get()

        assertTrue(YandexMetrica.isActivated())
        assertEquals(R.id.onboarding, activity.destination())
        val menu = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navView).menu
        assertEquals(listOf(R.id.doctors, R.id.login, R.id.info), (0 until menu.size()).map { menu.getItem(it).itemId })
    }

    @Test
    fun signedInStartShowsTheSignedInMenu() {
        signIn()
        val activity = launch().get()

        val menu = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navView).menu
        // Only the second item is checked: in the guest menu it is login, so soon there shows the
        // signed-in menu replaced it.
        assertEquals(R.id.soon, menu.getItem(1).itemId)
    }
}
