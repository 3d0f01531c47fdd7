/*
 * Lists the navigation actions from the booked-consultation screen. The only local one goes to
 * payment and carries a url. The rest delegate to the shared global actions in
 * MobileNavigationDirections, so each returned NavDirections pairs an action id with its argument
 * Bundle.
 */
package com.es.ovisit.ui.infoaboutbookedconcultaion

import android.os.Bundle

import androidx.navigation.NavDirections

import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOCity

class InfoAboutBookedConsultationFragmentDirections private constructor() {
  companion object {
    fun actionInfoAboutBookedConsultationToPayment(url: String): NavDirections =
        ActionInfoAboutBookedConsultationToPayment(url)

    fun actionGlobalProfile(): NavDirections = MobileNavigationDirections.actionGlobalProfile()

    fun actionGlobalSignIn(): NavDirections = MobileNavigationDirections.actionGlobalSignIn()

    fun actionGlobalOnboarding(): NavDirections =
        MobileNavigationDirections.actionGlobalOnboarding()

    fun actionGlobalChooseTimeZone(city: DTOCity): NavDirections =
        MobileNavigationDirections.actionGlobalChooseTimeZone(city)

    fun actionGlobalDoctors(): NavDirections = MobileNavigationDirections.actionGlobalDoctors()
  }

  /**
   * The action id is fixed, and url is the only argument it carries.
   */
  private data class ActionInfoAboutBookedConsultationToPayment(
    val url: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_infoAboutBookedConsultation_to_payment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }
  }
}
