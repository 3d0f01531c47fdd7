/*
 * String.matches needs the whole value to fit, so spaces or separators fail.
 */
package com.es.lib.android.helper.validator

/**
 * BIK: 9 digits, starting with "04".
 */
class BikValidator {

    fun isValid(value: String) = value.matches(Regex("04\\d{7}"))
}
