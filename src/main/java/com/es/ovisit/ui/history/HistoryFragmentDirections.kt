/*
 * Builds navigation actions for the history screen. actionHistoryToConsultation wraps a
 * DTOConsultation in a NavDirections whose argument bundle stores it under the key "consultation".
 * The other factory methods forward to MobileNavigationDirections.
 */
package com.es.ovisit.ui.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOCity
import com.es.ovisit.api.dto.DTOConsultation
import java.io.Serializable

/**
 * The private constructor leaves the companion's factory methods as the only way to get actions.
 */
class HistoryFragmentDirections private constructor() {
  private data class ActionHistoryToConsultation(
    val consultation: DTOConsultation
  ) : NavDirections {
    override val actionId: Int = R.id.action_history_to_consultation

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(DTOConsultation::class.java)) {
          result.putParcelable("consultation", this.consultation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DTOConsultation::class.java)) {
          result.putSerializable("consultation", this.consultation as Serializable)
        } else {
          // The exception is raised when arguments is read, not when the action object is created.
          throw UnsupportedOperationException(DTOConsultation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * The global actions are forwarded so the history screen can offer them from this class as
     * well.
     */
    fun actionGlobalProfile(): NavDirections = MobileNavigationDirections.actionGlobalProfile()

    fun actionGlobalSignIn(): NavDirections = MobileNavigationDirections.actionGlobalSignIn()

    fun actionGlobalDoctors(): NavDirections = MobileNavigationDirections.actionGlobalDoctors()

    fun actionGlobalOnboarding(): NavDirections =
        MobileNavigationDirections.actionGlobalOnboarding()

    fun actionGlobalChooseTimeZone(city: DTOCity): NavDirections =
        MobileNavigationDirections.actionGlobalChooseTimeZone(city)

    fun actionHistoryToConsultation(consultation: DTOConsultation): NavDirections =
        ActionHistoryToConsultation(consultation)
  }
}
