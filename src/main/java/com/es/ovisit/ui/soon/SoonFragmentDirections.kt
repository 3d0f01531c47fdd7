/*
 * Builds the navigation actions available from the soon screen. The companion's factory functions
 * return NavDirections: two actions are local and carry their own arguments, and the rest delegate
 * to the global MobileNavigationDirections. Each local action is a private data class that pairs a
 * fixed action id with a Bundle. That Bundle is built fresh every time arguments is read.
 */
package com.es.ovisit.ui.soon

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOCity
import com.es.ovisit.api.dto.DTOConsultation

import java.io.Serializable

/**
 * The constructor is private, so callers only use the companion functions and never create an
 * instance.
 */
class SoonFragmentDirections private constructor() {
  public companion object {
    public fun actionSoonToConsultation(consultation: DTOConsultation): NavDirections =
        ActionSoonToConsultation(consultation)

    public fun actionSoonToConfirmTerms(idConsultation: Int): NavDirections =
        ActionSoonToConfirmTerms(idConsultation)

    public fun actionGlobalProfile(): NavDirections = MobileNavigationDirections.actionGlobalProfile(
                )

    public fun actionGlobalSignIn(): NavDirections = MobileNavigationDirections.actionGlobalSignIn(
                )

    public fun actionGlobalOnboarding(): NavDirections =
        MobileNavigationDirections.actionGlobalOnboarding()

    public fun actionGlobalChooseTimeZone(city: DTOCity?): NavDirections =
        MobileNavigationDirections.actionGlobalChooseTimeZone(city)

    public fun actionGlobalDoctors(): NavDirections = MobileNavigationDirections.actionGlobalDoctors()
  }

  /**
   * Being a data class, two actions holding equal consultations compare equal.
   */
  private data class ActionSoonToConsultation(
    public val consultation: DTOConsultation,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_soon_to_consultation

    /**
     * The consultation goes under the key "consultation", and the storage method is chosen by
     * checking at runtime whether DTOConsultation is Parcelable or Serializable.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both is stored as a Parcelable. If
        // it implements neither, constructing the action still succeeds, and the exception is
        // thrown only when arguments is read.
        if (Parcelable::class.java.isAssignableFrom(DTOConsultation::class.java)) {
          result.putParcelable("consultation", this.consultation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DTOConsultation::class.java)) {
          result.putSerializable("consultation", this.consultation as Serializable)
        } else {
          throw UnsupportedOperationException(DTOConsultation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The only argument is the consultation id, stored as an Int under "idConsultation".
   */
  private data class ActionSoonToConfirmTerms(
    public val idConsultation: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_soon_to_confirmTerms

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("idConsultation", this.idConsultation)
        return result
      }
  }
}
