/*
 * Lists onboarding pages as enum constants, each pairing a title and body string resource with an
 * image drawable.
 */
package com.es.ovisit.ui.onboarding.recycler

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.es.ovisit.R

enum class OnboardingDataHolder(
    @StringRes
    val title: Int,
    @StringRes
    val text: Int,
    @DrawableRes
    val image: Int
) {

    /**
     * Declaration order fixes each constant's ordinal and its place in values(), so reordering
     * them changes any iteration over the pages.
     */
    SECOND(
        R.string.second_onboarding_title,
        R.string.second_onboarding_text,
        R.drawable.image_onboarding_2
    ),
    FOURTH(
        R.string.fourth_onboarding_title,
        R.string.fourth_onboarding_text,
        R.drawable.image_onboarding_4
    ),
    FIFTH(
        R.string.fifth_onboarding_title,
        R.string.fifth_onboarding_text,
        R.drawable.image_onboarding_5
    ),
    EIGHTH(
        R.string.eighth_onboarding_title,
        R.string.eighth_onboarding_text,
        R.drawable.image_onboarding_8
    )
}
