/*
 * Offers the app-wide navigation actions under this fragment's name, and each one just returns the
 * matching MobileNavigationDirections action. The private constructor means callers use the
 * companion functions.
 */
package com.es.ovisit.ui.files

import androidx.navigation.NavDirections
import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.api.dto.DTOCity

class DocumentsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalProfile(): NavDirections = MobileNavigationDirections.actionGlobalProfile()

        fun actionGlobalSignIn(): NavDirections = MobileNavigationDirections.actionGlobalSignIn()

        fun actionGlobalOnboarding(): NavDirections = MobileNavigationDirections.actionGlobalOnboarding()

        /**
         * The city is passed on unchanged.
         */
        fun actionGlobalChooseTimeZone(city: DTOCity): NavDirections = MobileNavigationDirections.actionGlobalChooseTimeZone(city)

        fun actionGlobalDoctors(): NavDirections = MobileNavigationDirections.actionGlobalDoctors()
    }
}
