/*
 * Builds the NavDirections for the app's global navigation actions. Most carry only an action id
 * and no arguments. The time-zone action instead packs an optional city into its argument Bundle.
 */
package com.es.ovisit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.es.ovisit.api.dto.DTOCity
import java.io.Serializable

class MobileNavigationDirections private constructor() {
  companion object {
    fun actionGlobalProfile(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalProfile)

    fun actionGlobalSignIn(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_signIn)

    fun actionGlobalOnboarding(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_onboarding)

    fun actionGlobalChooseTimeZone(city: DTOCity?): NavDirections =
      ActionGlobalChooseTimeZone(city)

    fun actionGlobalDoctors(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalDoctors)
  }

  /**
   * Being a data class, two instances compare equal when their cities are equal.
   */
  private data class ActionGlobalChooseTimeZone(
    val city: DTOCity?
  ) : NavDirections {
    override val actionId: Int = R.id.actionGlobalChooseTimeZone

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the class, not the value, so a null city is still stored under "city" as
        // null. If DTOCity is neither Parcelable nor Serializable, the exception is thrown when
        // arguments is read, not when the action is created.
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
}
