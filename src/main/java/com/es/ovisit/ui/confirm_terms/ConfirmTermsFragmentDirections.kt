/*
 * Builds the navigation actions offered by the confirm-terms screen. Five of them delegate to
 * MobileNavigationDirections, and one leads to the consultation screen carrying a DTOConsultation.
 * Each action is a NavDirections whose actionId picks the destination and whose arguments Bundle
 * holds the parameters. The private constructor leaves the companion as the only way in.
 */
package com.es.ovisit.ui.confirm_terms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOCity
import com.es.ovisit.api.dto.DTOConsultation
import java.io.Serializable

class ConfirmTermsFragmentDirections private constructor() {
    private data class ActionConfirmTermsToConsultation(
        val consultation: DTOConsultation
    ) : NavDirections {
        override val actionId: Int = R.id.action_confirmTerms_to_consultation

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The storage is chosen by the declared class of DTOConsultation, not by the
                // runtime instance. Parcelable is tried first and Serializable second. A type that
                // is neither fails only when arguments is read, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(DTOConsultation::class.java)) {
                    // The key "consultation" must match the one that
                    // ConsultationFragmentArgs.fromBundle reads.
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

    companion object {
        fun actionGlobalProfile(): NavDirections = MobileNavigationDirections.actionGlobalProfile()

        fun actionGlobalSignIn(): NavDirections = MobileNavigationDirections.actionGlobalSignIn()

        fun actionGlobalOnboarding(): NavDirections =
                MobileNavigationDirections.actionGlobalOnboarding()

        fun actionGlobalChooseTimeZone(city: DTOCity): NavDirections =
                MobileNavigationDirections.actionGlobalChooseTimeZone(city)

        fun actionGlobalDoctors(): NavDirections = MobileNavigationDirections.actionGlobalDoctors()

        /**
         * Returns the NavDirections interface, so callers never see the private data class.
         */
        fun actionConfirmTermsToConsultation(consultation: DTOConsultation): NavDirections =
                ActionConfirmTermsToConsultation(consultation)
    }
}
