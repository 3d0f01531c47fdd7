/*
 * Exposes the app-wide navigation actions under this fragment's name, with each function
 * delegating to MobileNavigationDirections; the private constructor leaves only the companion
 * functions usable.
 */
package com.es.ovisit.ui.web

import androidx.navigation.NavDirections
import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.api.dto.DTOCity

class EsiaFragmentDirections private constructor() {
  companion object {
    fun actionGlobalProfile(): NavDirections = MobileNavigationDirections.actionGlobalProfile()

    fun actionGlobalSignIn(): NavDirections = MobileNavigationDirections.actionGlobalSignIn()

    fun actionGlobalOnboarding(): NavDirections = MobileNavigationDirections.actionGlobalOnboarding()

    /**
     * The city may be null and is passed unchanged to the time-zone destination.
     */
    fun actionGlobalChooseTimeZone(city: DTOCity?): NavDirections =
        MobileNavigationDirections.actionGlobalChooseTimeZone(city)

    fun actionGlobalDoctors(): NavDirections = MobileNavigationDirections.actionGlobalDoctors()
  }
}
