/*
 * Builds the navigation actions that lead away from the login screen. actionLoginToEsia makes a
 * local action that carries a URL. Every other method hands off to MobileNavigationDirections
 * unchanged. Each result is a NavDirections that supplies an action id and an argument Bundle.
 */
package com.es.ovisit.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOCity

class LoginFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalProfile(): NavDirections = MobileNavigationDirections.actionGlobalProfile()

    public fun actionLoginToEsia(url: String): NavDirections = ActionLoginToEsia(url)

    public fun actionGlobalSignIn(): NavDirections = MobileNavigationDirections.actionGlobalSignIn()

    public fun actionGlobalOnboarding(): NavDirections = MobileNavigationDirections.actionGlobalOnboarding()

    public fun actionGlobalChooseTimeZone(city: DTOCity): NavDirections =
        MobileNavigationDirections.actionGlobalChooseTimeZone(city)

    public fun actionGlobalDoctors(): NavDirections = MobileNavigationDirections.actionGlobalDoctors()
  }

  private data class ActionLoginToEsia(
    public val url: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_login_to_esia

    override val arguments: Bundle
      get() {
      // A new Bundle is built on every read. The URL is stored under "url", and the destination
      // must read the same key.
      val result = Bundle()
      result.putString("url", this.url)
      return result
    }
  }
}
