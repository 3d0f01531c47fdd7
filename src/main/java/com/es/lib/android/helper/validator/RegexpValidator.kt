/*
 * The pattern is compiled on each call, so an invalid one throws PatternSyntaxException here.
 */
package com.es.lib.android.helper.validator

/**
 * The whole value must match the expression.
 */
class RegexpValidator {

    fun isValid(value: String, regexp: String) = value.matches(Regex(regexp))
}
