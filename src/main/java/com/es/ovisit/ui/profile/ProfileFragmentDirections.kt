/*
 * Produces NavDirections values for navigation actions that start from the profile screen. Each
 * companion function returns an object that holds a destination action id and, when the action
 * takes arguments, a Bundle built from them. Actions with arguments use private data classes whose
 * arguments getter builds a fresh Bundle on every read. Argument-free actions return a library
 * object, and global actions are taken from MobileNavigationDirections.
 */
package com.es.ovisit.ui.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOCity
import java.io.Serializable

class ProfileFragmentDirections private constructor() {
  /**
   * Because this is a data class, two instances with the same city compare equal.
   */
  private data class ActionProfileToChooseTimezoneFragment(
    val city: DTOCity?
  ) : NavDirections {
    override val actionId: Int = R.id.action_profile_to_chooseTimezoneFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // The Parcelable check comes first, so a type that implements both interfaces is stored as a
      // Parcelable. A null city is stored as null under the same key, and a type that is neither
      // makes reading arguments throw.
      if (Parcelable::class.java.isAssignableFrom(DTOCity::class.java)) {
        result.putParcelable("city", this.city as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(DTOCity::class.java)) {
        result.putSerializable("city", this.city as Serializable?)
      } else {
        throw UnsupportedOperationException(DTOCity::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionProfileToTrueConf(
    val url: String,
    val dateEnd: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_profile_to_true_conf

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("url", this.url)
      result.putLong("dateEnd", this.dateEnd)
      return result
    }
  }

  companion object {
    /**
     * ActionOnlyNavDirections carries just the action id, with an empty argument bundle.
     */
    fun actionProfileToFiles(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_to_files)

    fun actionProfileToTrueConf(
      url: String,
      dateEnd: Long
    ): NavDirections = ActionProfileToTrueConf(url, dateEnd)

    fun actionProfileToChooseTimezoneFragment(city: DTOCity?): NavDirections =
        ActionProfileToChooseTimezoneFragment(city)

    fun actionGlobalProfile(): NavDirections = MobileNavigationDirections.actionGlobalProfile()

    fun actionGlobalSignIn(): NavDirections = MobileNavigationDirections.actionGlobalSignIn()

    fun actionGlobalOnboarding(): NavDirections =
        MobileNavigationDirections.actionGlobalOnboarding()

    fun actionGlobalChooseTimeZone(city: DTOCity?): NavDirections =
        MobileNavigationDirections.actionGlobalChooseTimeZone(city)

    fun actionGlobalDoctors(): NavDirections = MobileNavigationDirections.actionGlobalDoctors()
  }
}
