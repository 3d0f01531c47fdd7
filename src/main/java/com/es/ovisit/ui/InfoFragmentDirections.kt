/*
 * Builds the NavDirections used to leave the info screen: actionInfoToViewInfo wraps a page
 * address for the view-info action, while each global action forwards to
 * MobileNavigationDirections.
 */
package com.es.ovisit.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOCity

/**
 * The private constructor means the class is used only through its companion functions.
 */
class InfoFragmentDirections private constructor() {
  /**
   * Kept private so callers see only NavDirections; as a data class, two instances with the same
   * url are equal.
   */
  private data class ActionInfoToViewInfo(
    public val url: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_info_to_view_info

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Stored under the key url; a new Bundle is built each time arguments is read.
        result.putString("url", this.url)
        return result
      }
  }

  public companion object {
    public fun actionInfoToViewInfo(url: String): NavDirections =
        ActionInfoToViewInfo(url)

    public fun actionGlobalProfile(): NavDirections =
        MobileNavigationDirections.actionGlobalProfile()

    public fun actionGlobalSignIn(): NavDirections =
        MobileNavigationDirections.actionGlobalSignIn()

    public fun actionGlobalOnboarding(): NavDirections =
        MobileNavigationDirections.actionGlobalOnboarding()

    public fun actionGlobalChooseTimeZone(city: DTOCity): NavDirections =
        MobileNavigationDirections.actionGlobalChooseTimeZone(city)

    public fun actionGlobalDoctors(): NavDirections =
        MobileNavigationDirections.actionGlobalDoctors()
  }
}
