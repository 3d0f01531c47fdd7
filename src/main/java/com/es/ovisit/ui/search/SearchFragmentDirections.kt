/*
 * Builds the navigation directions available from the search screen. One local action carries a
 * search tag to the doctor list, and the rest forward to the app-wide global actions in
 * MobileNavigationDirections. Callers get a NavDirections from a companion function and give it to
 * a NavController, which reads actionId and arguments.
 */
package com.es.ovisit.ui.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOCity
import com.es.ovisit.api.dto.DTOFindTag
import java.io.Serializable

class SearchFragmentDirections private constructor() {
    /**
     * Private data class, so callers only see NavDirections, and two instances with equal tags
     * compare equal.
     */
    private data class ActionDoctorsToListDoctors(
        val tag: DTOFindTag
    ) : NavDirections {
        override val actionId: Int = R.id.action_doctors_to_listDoctors

        /**
         * The Bundle is rebuilt on every read. The DTOFindTag type is checked at runtime, with
         * Parcelable tried before Serializable, so an unsupported type fails only when arguments
         * is read, not when the action is created.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DTOFindTag::class.java)) {
                    // The key "tag" must match the argument name the destination reads back.
                    result.putParcelable("tag", this.tag as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DTOFindTag::class.java)) {
                    result.putSerializable("tag", this.tag as Serializable)
                } else {
                    throw UnsupportedOperationException(DTOFindTag::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionDoctorsToListDoctors(tag: DTOFindTag): NavDirections =
                ActionDoctorsToListDoctors(tag)

        /**
         * These forward to the shared global actions, so the same destinations are reachable from
         * this screen.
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
