/*
 * Drives one first launch through the onboarding pager with Robolectric. It checks the page count
 * and that the page indicator follows a scroll. It checks that the guest button opens the doctors
 * screen with no onboarding entry behind it, and that a fresh launch then skips onboarding.
 */
package com.es.ovisit.signin

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.AppTestSupport
import com.es.ovisit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest : AppTestSupport() {

    /**
     * Indicator ids in on-screen order. The check below compares them by list position, not by id
     * value.
     */
    private val dots = listOf(R.id.one, R.id.two, R.id.four, R.id.five, R.id.eight)

    @Test
    fun onboardingShowsOnceItsDotsFollowThePageAndItLeadsToTheDoctors() {
        val first = launch()
        val activity = first.get()
        assertEquals(R.id.onboarding, activity.destination())
        val view = activity.currentFragment()!!.requireView()
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
        assertEquals(5, recycler.adapter!!.itemCount)

        // Scrolling two page widths from page 0 lands on page 2, so only the third entry,
        // R.id.four, should use the green circle.
        recycler.scrollBy(recycler.width * 2, 0)
        idle()

        val green = dots.map { shadowOf((view.findViewById<ImageView>(it)).drawable).createdFromResId == R.drawable.circle_green }
        assertEquals(listOf(false, false, true, false, false), green)

        view.findViewById<View>(R.id.continueWithoutRegistration).performClick()
        idle()
        assertEquals(R.id.doctors, activity.destination())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.navView).visibility)
        assertNotEquals(R.id.onboarding, activity.navHost().navController.previousBackStackEntry?.destination?.id)
        first.pause().stop().destroy()

        assertEquals(R.id.doctors, launch().get().destination())
    }
}
