/*
 * Supplies shared session state and error reporting to the app's view models. Koin injects the
 * stored preferences and the server repository. Properties and helpers derive login, city and
 * onboarding state from the preferences. errorHandler turns any request failure into a one-shot
 * Error event on the error LiveData, which the UI observes. Some server errors also clear the
 * session first.
 */
package com.es.ovisit.base

import androidx.lifecycle.MutableLiveData
import com.es.lib.android.mvvm.Error
import com.es.lib.android.mvvm.Event
import com.es.ovisit.R
import com.es.ovisit.api.server.ServerRepository
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.TimeZone

/**
 * Implementing KoinComponent is what lets the inject() delegates below resolve without constructor
 * parameters.
 */
open class BaseViewModel : com.es.lib.android.base.BaseViewModel(), KoinComponent {

    protected val sharedPrefs: SharedPrefs by inject()
    protected val server: ServerRepository by inject()
    /**
     * Errors are posted with postValue, so handlers may run on any thread. Each value is wrapped
     * in Event so a single failure is delivered as one event.
     */
    val error = MutableLiveData<Event<Error>>()

    val timeZone: TimeZone?
        get() = sharedPrefs.timeZone

    /**
     * A city choice is needed only by a guest who has none stored; a signed-in user never needs
     * one.
     */
    open val isNeedSelectCity get() = !sharedPrefs.authorized && sharedPrefs.city == null

    /**
     * A signed-in user yields null, so requests carry no city. A guest yields the stored city's
     * id, or null if none is set.
     */
    val cityId get() = if (sharedPrefs.authorized) null else sharedPrefs.city?.id

    fun isShowOnboarding() = sharedPrefs.isShowOnboarding()

    val authorized get() = sharedPrefs.authorized

    fun setShowOnboarding(value: Boolean) {
        sharedPrefs.setShowOnboarding(value)
    }

    /**
     * The session is cleared before the cached person is dropped, so both the login state and the
     * profile are reset.
     */
    fun logout() {
        sharedPrefs.logout()
        sharedPrefs.person = null
    }

    fun <R> errorHandler(e: Throwable, request: R) = errorHandler(error, e, request)

    /**
     * Outcomes by failure: 401/403 become UnAuthorize, 500 carries a server error code, 400 may be
     * bad credentials, network failures become UnknownHost, and anything else becomes the generic
     * message.
     */
    private fun <R> errorHandler(liveData: MutableLiveData<Event<Error>>, e: Throwable, request: R) {
        when (e) {
            is HttpException -> {
                when (e.code()) {
                    401, 403 -> {
                        // A 401 the token refresh could not cure signs the user out, as the
                        // account errors below do.
                        logout()
                        liveData.postValue(Event(Error.UnAuthorize("Ошибка авторизации")))
                    }
                    500 -> {
                        try {
                            // The body is parsed in two steps. For
                            // {"result":{"errorCode":"user.not-found","msg":"..."}}, the "result"
                            // value is turned into a string and then parsed again. A null body,
                            // bad JSON or a missing key throws and falls to the catch.
                            val json = JSONObject(e.response()!!.errorBody()!!.string())
                                .get("result").toString()
                            val errorJson = JSONObject(json)
                            // Only "user.not-registered" and "user.not-found" sign the user out
                            // and post UnAuthorize; any other code shows the server's message as
                            // Error.Text.
                            when (errorJson.getString("errorCode")) {
                                "user.not-registered" -> {
                                    logout()
                                    liveData.postValue(
                                        Event(
                                            Error.UnAuthorize(
                                                errorJson.getString("msg"),
                                                errorJson.getString("errorCode")
                                            )
                                        )
                                    )
                                }
                                "user.not-found" -> {
                                    logout()
                                    liveData.postValue(
                                        Event(
                                            Error.UnAuthorize(
                                                errorJson.getString("msg"),
                                                errorJson.getString("errorCode")
                                            )
                                        )
                                    )
                                }
                                else -> {
                                    liveData.postValue(
                                        Event(
                                            Error.Text(
                                                errorJson.getString("msg"),
                                                errorJson.getString("errorCode")
                                            )
                                        )
                                    )
                                }
                            }
                        } catch (e: Throwable) {
                            unknownError(request, e, liveData)
                        }
                    }
                    // Only a body containing "Bad credentials" maps to the invalid-login message;
                    // any other 400 is an unknown error.
                    400 -> {
                        // The error body can be read once, so it is read here only for this text
                        // check.
                        if (e.response()!!.errorBody()!!.string()
                                .contains("Bad credentials")
                        ) {
                            liveData.postValue(Event(Error.Res(com.es.ovisit.R.string.login_invalid)))
                        } else {
                            unknownError(request, e, liveData)
                        }
                    }
                    else -> unknownError(request, e, liveData)
                }
            }
            is UnknownHostException, is ConnectException -> liveData.postValue(Event(Error.UnknownHost))
            else -> unknownError(request, e, liveData)
        }
    }

    /**
     * Prints the stack trace and always posts the same generic unknown_error string; the request
     * argument does not change the message.
     */
    private fun <R> unknownError(request: R?, e: Throwable, liveData: MutableLiveData<Event<Error>>) {
        e.printStackTrace()
        liveData.postValue(
            Event(Error.Res(com.es.ovisit.R.string.unknown_error))
        )
    }

}
