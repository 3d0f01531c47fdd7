/*
 * Subclasses supply the SharedPreferences. One shared Gson encodes and decodes every value, and
 * token is only get and save on the TOKEN key.
 */
package com.es.lib.android.base

import android.content.SharedPreferences
import com.es.lib.android.dto.DTOAuthToken
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Preferences of a signed-in app: values are stored as JSON under their keys, and the OAuth token
 * under TOKEN; the user counts as authorized while a token is stored.
 */
abstract class AuthSharedPrefs {
    abstract val prefs: SharedPreferences

    var token: DTOAuthToken?
        get() = get(TOKEN, object : TypeToken<DTOAuthToken>() {}) as DTOAuthToken?
        set(value) = save(TOKEN, value)

    val authorized: Boolean get() = token != null

    fun get(key: String, type: TypeToken<*>): Any? =
        prefs.getString(key, null)?.let { gson.fromJson(it, type.type) }

    fun save(key: String, value: Any?) {
        // Saving null removes the key rather than storing JSON null, so get then returns null and
        // authorized turns false; Editor.apply writes in the background.
        prefs.edit().apply { if (value == null) remove(key) else putString(key, gson.toJson(value)) }.apply()
    }

    fun logout() {
        token = null
    }

    companion object {
        const val TOKEN = "TOKEN"
        private val gson = Gson()
    }
}
