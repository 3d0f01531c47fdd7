/*
 * Builds the navigation actions that lead away from the date-choosing screen. One local action
 * goes to the booked-consultation info screen and carries idConsultation. The global actions hand
 * off to MobileNavigationDirections unchanged.
 */
package com.es.ovisit.ui.choosedate

import android.os.Bundle
import androidx.navigation.NavDirections
import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOCity

class ChooseDateFragmentDirections private constructor() {
  companion object {
    public fun actionChooseDateToInfoAboutBookedConsultation(idConsultation: Int): NavDirections =
        ActionChooseDateToInfoAboutBookedConsultation(idConsultation)

    public fun actionGlobalProfile(): NavDirections = MobileNavigationDirections.actionGlobalProfile()

    public fun actionGlobalSignIn(): NavDirections = MobileNavigationDirections.actionGlobalSignIn()

    public fun actionGlobalOnboarding(): NavDirections = MobileNavigationDirections.actionGlobalOnboarding()

    public fun actionGlobalChooseTimeZone(city: DTOCity): NavDirections =
        MobileNavigationDirections.actionGlobalChooseTimeZone(city)

    public fun actionGlobalDoctors(): NavDirections = MobileNavigationDirections.actionGlobalDoctors()
  }

  /**
   * Because this is a data class, two actions holding the same idConsultation compare equal.
   */
  private data class ActionChooseDateToInfoAboutBookedConsultation(
    public val idConsultation: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_chooseDate_to_infoAboutBookedConsultation

    /**
     * Each read builds a new Bundle holding the Int under "idConsultation", and the receiving
     * destination must read that key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("idConsultation", this.idConsultation)
        return result
      }
  }
}
