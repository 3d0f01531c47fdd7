/*
 * Lists the fixed set of profile info entries, each pairing a title string resource with a
 * description string resource that ItemInfo shows in a row. As a sealed class of objects, every
 * entry is a single shared instance, so a when over TypeItemInfo can cover all cases without an
 * else branch.
 */
package com.es.ovisit.ui.profile.recycler

import androidx.annotation.StringRes
import com.es.ovisit.R

sealed class TypeItemInfo(
  @StringRes val header: Int,
  @StringRes val description: Int
) {

    object AboutService : TypeItemInfo(R.string.about_service, R.string.about_service_description)

    object ChatWithSupport : TypeItemInfo(R.string.chat_support, R.string.chat_support_description)

    object ChooseTimezone : TypeItemInfo(R.string.choose_timezone, R.string.choose_timezone_description)

    object ContactInfo : TypeItemInfo(R.string.contact_info, R.string.contact_info_description)

    object HowToUseSystem : TypeItemInfo(R.string.how_to_use_system, R.string.how_to_use_system_description)

    object Legislation : TypeItemInfo(R.string.legislation, R.string.legislation_description)

    object MyFiles : TypeItemInfo(R.string.my_files, R.string.my_files_description)

    object NewsSystem : TypeItemInfo(R.string.news_system, R.string.news_system_description)

    object Offer : TypeItemInfo(R.string.offer, R.string.offer_description)

    object Partners : TypeItemInfo(R.string.partners, R.string.partners_description)

    object TermsOfService : TypeItemInfo(R.string.terms_of_service, R.string.terms_of_service_description)

}
