/*
 * Email is checked on the raw value; only the phone path strips separators, e.g. "+7 (912)
 * 345-67-89" becomes "+79123456789" and matches.
 */
package com.es.lib.android.helper.validator

/**
 * An e-mail or a Russian mobile phone number: +7 / 7 / 8, then 9 and nine more digits.
 * Spaces, dashes and brackets in the number are ignored.
 */
class EmailAndPhoneValidator {

    private val email = EmailValidator()
    private val phone = Regex("(\\+?7|8)9\\d{9}")

    fun isValid(value: String) = email.isValid(value) || value.replace(Regex("[\\s()-]"), "").matches(phone)
}
