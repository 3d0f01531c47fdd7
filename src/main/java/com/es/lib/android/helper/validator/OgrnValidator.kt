/*
 * Checks the length for the given type, then compares; e.g. "0000000000121" as OGRN gives 12 % 11
 * % 10 = 1, equal to the last digit.
 */
package com.es.lib.android.helper.validator

/**
 * The last digit equals the number of the other digits mod the type's divider, mod 10.
 */
class OgrnValidator {

    fun isValid(value: String, type: OgrnType): Boolean {
        if (!value.matches(Regex("\\d{${type.length}}"))) return false
        return value.dropLast(1).toLong() % type.divider % 10 == (value.last() - '0').toLong()
    }
}
