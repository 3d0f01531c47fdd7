/*
 * Provides the navigation actions offered by the consultation screen. Five of them forward to
 * MobileNavigationDirections. One has its own action id and packs a URL string and a Long dateEnd
 * into the Bundle under "url" and "dateEnd".
 */
package com.es.ovisit.ui.consultation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.es.ovisit.MobileNavigationDirections
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOCity

class ConsultationFragmentDirections private constructor() {
    private data class ActionConsultationToTrueConf(
        val url: String,
        val dateEnd: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_consultation_to_true_conf

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                // Both keys are always written, and url is non-null because of its String type.
                // The receiving side must read dateEnd with getLong to match putLong.
                result.putLong("dateEnd", this.dateEnd)
                return result
            }
    }

    companion object {
        fun actionGlobalProfile(): NavDirections = MobileNavigationDirections.actionGlobalProfile()

        /**
         * Returns NavDirections so the private data class stays hidden from callers.
         */
        fun actionConsultationToTrueConf(url: String, dateEnd: Long): NavDirections =
                ActionConsultationToTrueConf(url, dateEnd)

        fun actionGlobalSignIn(): NavDirections = MobileNavigationDirections.actionGlobalSignIn()

        fun actionGlobalOnboarding(): NavDirections =
                MobileNavigationDirections.actionGlobalOnboarding()

        fun actionGlobalChooseTimeZone(city: DTOCity): NavDirections =
                MobileNavigationDirections.actionGlobalChooseTimeZone(city)

        fun actionGlobalDoctors(): NavDirections = MobileNavigationDirections.actionGlobalDoctors()
    }
}
