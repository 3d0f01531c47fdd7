/*
 * Builds the navigation targets that lead away from the doctor list. The one local action wraps a
 * DTOPerson and turns it into a bundle argument "consultation" for the sign-up-consultation
 * action. The remaining factories forward to MobileNavigationDirections, so callers can reach the
 * global destinations through this class. The private constructor leaves the companion functions
 * as the only entry point.
 */
package com.es.ovisit.ui.listdoctors

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOCity
import com.es.ovisit.api.dto.DTOPerson
import java.io.Serializable

class ListDoctorsFragmentDirections private constructor() {
    /**
     * Kept private, so callers only see it as the NavDirections returned by
     * actionListDoctorsToSignUpConsultation.
     */
    private data class ActionListDoctorsToSignUpConsultation(
            val consultation: DTOPerson
    ) : NavDirections {
        override val actionId: Int = R.id.action_listDoctors_to_signUpConsultation

        /**
         * A computed getter builds a new Bundle on every access, so the Parcelable or Serializable
         * check runs when navigation reads the arguments. It throws UnsupportedOperationException
         * at that point if DTOPerson is neither.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DTOPerson::class.java)) {
                    result.putParcelable("consultation", this.consultation as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DTOPerson::class.java)) {
                    result.putSerializable("consultation", this.consultation as Serializable)
                } else {
                    throw UnsupportedOperationException(DTOPerson::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * The key "consultation" written by this action must match the name the destination uses
         * to read its arguments.
         */
        fun actionListDoctorsToSignUpConsultation(consultation: DTOPerson): NavDirections =
                ActionListDoctorsToSignUpConsultation(consultation)

        fun actionGlobalProfile() =
                MobileNavigationDirections.actionGlobalProfile()

        fun actionGlobalSignIn() =
                MobileNavigationDirections.actionGlobalSignIn()

        fun actionGlobalOnboarding() =
                MobileNavigationDirections.actionGlobalOnboarding()

        fun actionGlobalChooseTimeZone(city: DTOCity) =
                MobileNavigationDirections.actionGlobalChooseTimeZone(city)

        fun actionGlobalDoctors() =
                MobileNavigationDirections.actionGlobalDoctors()
    }
}
