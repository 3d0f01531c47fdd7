/*
 * A full match is required, so lowercase letters in the fifth and sixth places are rejected.
 */
package com.es.lib.android.helper.validator

/**
 * KPP: 9 characters - 4 digits, 2 digits or uppercase Latin letters, 3 digits.
 */
class KppValidator {

    fun isValid(value: String) = value.matches(Regex("\\d{4}[\\dA-Z]{2}\\d{3}"))
}
