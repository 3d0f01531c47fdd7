/*
 * Supplies OgrnValidator with each type's full length, check digit included, and its modulus.
 */
package com.es.lib.android.helper.validator

/**
 * OGRN of an organization (13 digits, check by mod 11) or OGRNIP of an individual entrepreneur
 * (15 digits, check by mod 13).
 */
enum class OgrnType(val length: Int, val divider: Long) {
    OGRN(13, 11),
    OGRNIP(15, 13)
}
