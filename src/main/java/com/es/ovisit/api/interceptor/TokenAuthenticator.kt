/*
 * Runs on OkHttp's thread after a 401, so the refresh call is made synchronously through a newly
 * built API client.
 */
package com.es.ovisit.api.interceptor

import com.es.ovisit.Const
import com.es.ovisit.api.RetrofitServerApi
import com.es.ovisit.base.SharedPrefs
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * On a 401 refreshes the stored token once and retries with the new one. Without a token, or when
 * the refresh fails, it gives up and the 401 reaches the caller.
 */
class TokenAuthenticator(private val sharedPrefs: SharedPrefs) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val token = sharedPrefs.token ?: return null
        // priorResponse is set once a request has been retried or redirected, so a repeat 401 ends
        // here; a 401 from an oauth/token path is also passed on.
        if (response.priorResponse != null || response.request.url.encodedPath.endsWith("oauth/token")) return null
        val refreshed = try {
            RetrofitServerApi.create(sharedPrefs)
                .refreshToken(Const.API_CREDENTIALS.basic, token.refresh_token).execute().body()
        } catch (e: Exception) {
            null
        } ?: return null
        sharedPrefs.token = refreshed
        return response.request.newBuilder()
            .header(ClientInterceptor.AUTHORIZATION, refreshed.credentials.bearer).build()
    }
}
