/*
 * Accepts a value only if it wholly matches Android's Patterns.EMAIL_ADDRESS expression.
 */
package com.es.lib.android.helper.validator

import android.util.Patterns

class EmailValidator {

    fun isValid(value: String) = Patterns.EMAIL_ADDRESS.matcher(value).matches()
}
