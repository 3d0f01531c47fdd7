/*
 * Backs the profile screen by loading the person and fetching the TrueConf call link. Each request
 * runs on the io scheduler with the shared loading flag and sends its errors to errorHandler.
 */
package com.es.ovisit.viewmodel

import androidx.lifecycle.MutableLiveData

import com.es.lib.android.extension.plusAssign
import com.es.lib.android.mvvm.Event
import com.es.ovisit.api.dto.DTOLink
import com.es.ovisit.api.dto.DTOPerson
import com.es.ovisit.base.BaseViewModel

import io.reactivex.rxjava3.schedulers.Schedulers

class ProfileViewModel : BaseViewModel() {

    /**
     * Unlike LoginViewModel.requestPerson, the person is only posted here and is not written to
     * sharedPrefs.
     */
    val person = MutableLiveData<DTOPerson>()
    val link = MutableLiveData<Event<DTOLink>>()
    val loading = MutableLiveData<Boolean>()

    fun requestPerson() {
        disposables += server.person()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading.postValue(true) }
                .doOnTerminate { loading.postValue(false) }
                .subscribe({ response ->
                    person.postValue(response.data!!)
                }, { error ->
                    errorHandler(error, null)
                })
    }

    /**
     * The link is posted once, inside an Event, for the screen to open the call.
     */
    fun requestLink() {
        disposables += server.trueConf()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading.postValue(true) }
                .doOnTerminate { loading.postValue(false) }
                .subscribe({ response ->
                    link.postValue(Event(response.data!!))
                }, { error ->
                    errorHandler(error, null)
                })
    }
}
