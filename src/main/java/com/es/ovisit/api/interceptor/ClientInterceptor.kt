/*
 * Reads client info and token from SharedPrefs on every request, so changes apply to the next
 * call; header() replaces same-named headers already present.
 */
package com.es.ovisit.api.interceptor

import com.es.ovisit.base.SharedPrefs
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the client's headers to every request and, once signed in, its bearer token.
 */
class ClientInterceptor(private val sharedPrefs: SharedPrefs) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        sharedPrefs.clientInfo.toMap().forEach { (name, value) -> builder.header(name, value) }
        val token = sharedPrefs.token
        // An Authorization header set by the caller is kept, so a request with its own credentials
        // is not overridden.
        if (token != null && chain.request().header(AUTHORIZATION) == null) {
            builder.header(AUTHORIZATION, token.credentials.bearer)
        }
        return chain.proceed(builder.build())
    }

    companion object {
        const val AUTHORIZATION = "Authorization"
    }
}
