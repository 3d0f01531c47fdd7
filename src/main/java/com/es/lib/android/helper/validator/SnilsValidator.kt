/*
 * Strips separators, requires eleven digits and compares the computed check number with the last
 * two digits read as an integer.
 */
package com.es.lib.android.helper.validator

/**
 * SNILS: 11 digits (spaces and dashes ignored); the last two are the check number: the sum of
 * the first nine digits weighted 9..1, mod 101, with 100 counted as 00.
 */
class SnilsValidator {

    fun isValid(value: String): Boolean {
        val snils = value.replace(Regex("[\\s-]"), "")
        if (!snils.matches(Regex("\\d{11}"))) return false
        val sum = (0 until 9).sumOf { (snils[it] - '0') * (9 - it) }
        // E.g. "112-233-445 95": the weighted sum is 95, and 95 % 101 % 100 = 95 matches.
        return sum % 101 % 100 == snils.substring(9).toInt()
    }
}
