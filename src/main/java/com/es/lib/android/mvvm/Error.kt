/*
 * A closed set of failure kinds: text or authorization messages with optional codes, a string
 * resource id, or an unknown host.
 */
package com.es.lib.android.mvvm

import androidx.annotation.StringRes

sealed class Error {
    class Text(val message: String, val code: String? = null) : Error()
    class Res(@StringRes val message: Int) : Error()
    object UnknownHost : Error()
    class UnAuthorize(val message: String, val code: String? = null) : Error()
}
