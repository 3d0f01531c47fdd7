/*
 * Exposes the app's global navigation actions from the onboarding screen's directions class, each
 * one delegating to MobileNavigationDirections.
 */
package com.es.ovisit.ui.onboarding

import androidx.navigation.NavDirections
import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.api.dto.DTOCity

/**
 * With a private constructor, the class is only used through its companion functions.
 */
class OnboardingFragmentDirections private constructor() {
  companion object {
    fun actionGlobalProfile(): NavDirections = MobileNavigationDirections.actionGlobalProfile()

    fun actionGlobalSignIn(): NavDirections = MobileNavigationDirections.actionGlobalSignIn()

    fun actionGlobalOnboarding(): NavDirections = MobileNavigationDirections.actionGlobalOnboarding()

    /**
     * The chosen city is passed on as this action's argument.
     */
    fun actionGlobalChooseTimeZone(city: DTOCity): NavDirections =
        MobileNavigationDirections.actionGlobalChooseTimeZone(city)

    fun actionGlobalDoctors(): NavDirections = MobileNavigationDirections.actionGlobalDoctors()
  }
}
