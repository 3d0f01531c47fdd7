/*
 * Finishes the ESIA sign-in: it stores the token, fetches the person on the io scheduler and
 * reports through tokenSaved.
 */
package com.es.ovisit.viewmodel.web

import androidx.lifecycle.MutableLiveData
import com.es.lib.android.dto.DTOAuthToken
import com.es.lib.android.extension.plusAssign
import com.es.ovisit.base.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Keeps the token read from the ESIA result page as the password grant's is, then fetches the
 * person as the sign-in screen does.
 */
class EsiaFragmentViewModel : BaseViewModel() {

    val tokenSaved = MutableLiveData<Boolean>()

    /**
     * There is no loading flag here. tokenSaved only ever receives true; a failed request leaves
     * it unposted and sends the error to errorHandler.
     */
    fun saveToken(token: DTOAuthToken) {
        sharedPrefs.token = token
        disposables += server.person()
            .subscribeOn(Schedulers.io())
            .subscribe({
                sharedPrefs.person = it.data
                tokenSaved.postValue(true)
            }, { errorHandler(it, null) })
    }
}
