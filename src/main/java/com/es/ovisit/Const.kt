/*
 * Keeps the app's API client credentials, server URLs, input length limits and string keys in one
 * object. Every URL getter is built on baseDomain, and file links add an id query.
 */
package com.es.ovisit

import com.es.lib.android.model.Credentials

object Const {

    val API_CREDENTIALS = Credentials("<API_CLIENT_ID>", "<API_CLIENT_SECRET>")
    private const val BASE_DOMAIN: String = "https://portal.example/"
    private const val BASE_DOMAIN_TEST: String = "https://test-portal.example/"

    const val MIN_LENGTH_FIO: Int = 6
    const val MIN_LENGTH_PASSWORD: Int = 6

    const val MAX_LENGTH_FIO: Int = 2000
    const val MAX_LENGTH_EMAIL: Int = 254
    const val MAX_LENGTH_PASSWORD: Int = 32

    /**
     * Getters recompute on every access, so every derived URL follows baseDomain. The system
     * property ovisit.baseDomain points the app at another server (the stub on this machine).
     */
    val baseDomain: String get() = System.getProperty("ovisit.baseDomain") ?: BASE_DOMAIN
    /**
     * Parts are joined by plain concatenation, so each derived URL relies on baseDomain ending in
     * a slash, as the default value does.
     */
    val baseApiUrl: String get() = baseDomain + "api/"
    val esiaResultUrl: String get() = baseApiUrl + "esia"
    val paymentResultSuccessUrl: String get() = baseDomain + "auth/payment/success.xhtml"
    val paymentResultFailUrl: String get() = baseDomain + "auth/payment/fail.xhtml"

    /**
     * A null id gives null rather than a URL. The Long overload converts to the same string form,
     * so id 42 gives baseDomain + "files?id=42".
     */
    fun getFileUrl(id: String?): String? = id?.let { "${baseDomain}files?id=$it" }
    fun getFileUrl(id: Long?): String? = id?.let { getFileUrl(id.toString()) }

    fun pdfUrl(url: String): String =
        "https://drive.google.com/viewerng/viewer?embedded=true&url=$url"

    val publicUrl: String get() = baseDomain + "public/"

    const val FILTER = "FILTER"

    const val SOON_CONSULTATION = "ACTIVE"
    const val HISTORY_CONSULTATION = "HISTORY"

    const val REQUEST_STORAGE_PERMISSION_SHARE: Int = 28312

    const val CONCLUSION = "CONCLUSION"

    const val DISABLE_BOOKING_BY_CLIENT = "DISABLE_BOOKING_BY_CLIENT"
}
