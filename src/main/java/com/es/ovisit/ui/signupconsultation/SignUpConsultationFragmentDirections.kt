/*
 * Builds the navigation directions for the consultation sign-up screen. One local action carries
 * the chosen DTODoctorService to the date picker, and the rest forward to the shared global
 * actions. The returned NavDirections go to a NavController, which reads actionId and arguments.
 */
package com.es.ovisit.ui.signupconsultation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOCity
import com.es.ovisit.api.dto.DTODoctorService
import java.io.Serializable

class SignUpConsultationFragmentDirections private constructor() {
  /**
   * Private data class, so equal services give equal directions and callers only see
   * NavDirections.
   */
  private data class ActionSignUpConsultationToChooseDate(
    val service: DTODoctorService
  ) : NavDirections {
    override val actionId: Int = R.id.action_signUpConsultation_to_chooseDate

    /**
     * The Bundle is rebuilt on each read. Parcelable is preferred over Serializable, and an
     * unsupported DTODoctorService throws only when arguments is read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DTODoctorService::class.java)) {
          // The key "service" must match the argument name the date screen reads.
          result.putParcelable("service", this.service as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DTODoctorService::class.java)) {
          result.putSerializable("service", this.service as Serializable)
        } else {
          throw UnsupportedOperationException(DTODoctorService::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionSignUpConsultationToChooseDate(service: DTODoctorService): NavDirections =
        ActionSignUpConsultationToChooseDate(service)

    /**
     * These forward to MobileNavigationDirections so the global destinations stay reachable from
     * here.
     */
    fun actionGlobalProfile(): NavDirections = MobileNavigationDirections.actionGlobalProfile()

    fun actionGlobalSignIn(): NavDirections = MobileNavigationDirections.actionGlobalSignIn()

    fun actionGlobalOnboarding(): NavDirections =
        MobileNavigationDirections.actionGlobalOnboarding()

    fun actionGlobalChooseTimeZone(city: DTOCity?): NavDirections =
        MobileNavigationDirections.actionGlobalChooseTimeZone(city)

    fun actionGlobalDoctors(): NavDirections = MobileNavigationDirections.actionGlobalDoctors()
  }
}
