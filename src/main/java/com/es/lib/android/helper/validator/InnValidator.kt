/*
 * Checks the format first, then recomputes each check digit from the digits before it with fixed
 * weights and compares.
 */
package com.es.lib.android.helper.validator

/**
 * INN: 10 digits (organization, one check digit) or 12 digits (person, two check digits).
 */
class InnValidator {

    fun isValid(value: String): Boolean {
        if (!value.matches(Regex("\\d{10}|\\d{12}"))) return false
        val digits = value.map { it - '0' }
        return if (digits.size == 10) {
            // E.g. 123456789 weighted by N10 sums to 279, and 279 % 11 = 4, so "1234567894"
            // passes.
            check(digits, N10) == digits[9]
        } else {
            // The twelfth-digit check includes the eleventh digit, since N12 has eleven weights.
            check(digits, N11) == digits[10] && check(digits, N12) == digits[11]
        }
    }

    // Weighted sum of the first weights.size digits, mod 11, mod 10
    private fun check(digits: List<Int>, weights: IntArray) =
        weights.indices.sumOf { weights[it] * digits[it] } % 11 % 10

    companion object {
        private val N10 = intArrayOf(2, 4, 10, 3, 5, 9, 4, 6, 8)
        private val N11 = intArrayOf(7, 2, 4, 10, 3, 5, 9, 4, 6, 8)
        private val N12 = intArrayOf(3, 7, 2, 4, 10, 3, 5, 9, 4, 6, 8)
    }
}
