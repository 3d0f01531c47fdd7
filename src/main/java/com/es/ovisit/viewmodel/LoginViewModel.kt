/*
 * Drives the sign-in screen. login trades a login and password for a token kept in sharedPrefs,
 * esia fetches a link for the ESIA web flow, and requestPerson loads the signed-in person. All
 * three run on the io scheduler, toggle the same loading flag and route errors to errorHandler.
 * One-shot results are wrapped in Event.
 */
package com.es.ovisit.viewmodel

import androidx.lifecycle.MutableLiveData
import com.es.lib.android.extension.plusAssign
import com.es.lib.android.mvvm.Event
import com.es.ovisit.Const
import com.es.ovisit.api.dto.DTOLink
import com.es.ovisit.api.dto.DTOPerson
import com.es.ovisit.base.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Sign-in screen: login and password through the OAuth password grant, or a link to ESIA.
 */
class LoginViewModel : BaseViewModel() {

    //    state
    // true shows the login/password panel, false the ESIA one.
    val simpleMode = MutableLiveData(true)
    /**
     * Shared by the three requests: it turns true on each subscribe and false when that request
     * ends.
     */
    val loading = MutableLiveData<Boolean>()

    //    data
    val person = MutableLiveData<DTOPerson>()

    //    event
    val link = MutableLiveData<Event<DTOLink>>()
    /**
     * Only ever carries true; a failed login leaves it unposted and goes to errorHandler.
     */
    val success = MutableLiveData<Event<Boolean>>()

    /**
     * The fields go to the server as given, empty ones too. The token is stored before success is
     * posted, so the screen already sees the user as authorized.
     */
    fun login(login: String, password: String) {
        disposables += server.login(Const.API_CREDENTIALS.basic, login, password)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doOnTerminate { loading.postValue(false) }
            .subscribe({
                sharedPrefs.token = it
                success.postValue(Event(true))
            }, { errorHandler(it, null) })
    }

    fun esia() {
        disposables += server.esia()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doOnTerminate { loading.postValue(false) }
            .subscribe({
                link.postValue(Event(it.data))
            }, { errorHandler(it, null) })
    }

    /**
     * Stores the signed-in person (and with it the person's city) before posting it.
     */
    fun requestPerson() {
        disposables += server.person()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doOnTerminate { loading.postValue(false) }
            .subscribe({
                sharedPrefs.person = it.data
                person.postValue(it.data)
            }, { errorHandler(it, null) })
    }
}
