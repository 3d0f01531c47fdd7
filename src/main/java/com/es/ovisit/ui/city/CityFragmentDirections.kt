/*
 * Gives the city screen the app-wide navigation actions by forwarding each call to
 * MobileNavigationDirections. The private constructor leaves only the companion functions usable.
 */
package com.es.ovisit.ui.city

import androidx.navigation.NavDirections
import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.api.dto.DTOCity

class CityFragmentDirections private constructor() {
  companion object {
    fun actionGlobalProfile(): NavDirections = MobileNavigationDirections.actionGlobalProfile()

    fun actionGlobalSignIn(): NavDirections = MobileNavigationDirections.actionGlobalSignIn()

    fun actionGlobalOnboarding(): NavDirections = MobileNavigationDirections.actionGlobalOnboarding()

    /**
     * The nullable city is passed on unchanged, so null reaches the target destination as-is.
     */
    fun actionGlobalChooseTimeZone(city: DTOCity?): NavDirections =
        MobileNavigationDirections.actionGlobalChooseTimeZone(city)

    fun actionGlobalDoctors(): NavDirections = MobileNavigationDirections.actionGlobalDoctors()
  }
}
