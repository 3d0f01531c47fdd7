/*
 * Loads the list of cities and saves the user's choice. Both calls run on the io scheduler, share
 * one loading flag and hand failures to errorHandler. save also writes the returned person into
 * sharedPrefs before the screen hears of it through success.
 */
package com.es.ovisit.viewmodel

import androidx.lifecycle.MutableLiveData

import com.es.lib.android.extension.plusAssign
import com.es.ovisit.api.dto.DTOCity
import com.es.ovisit.api.dto.DTOPerson
import com.es.ovisit.base.BaseViewModel

import io.reactivex.rxjava3.schedulers.Schedulers

class CityViewModel : BaseViewModel() {

    /**
     * Filled by requestCities; stays unset until the first answer arrives.
     */
    val items = MutableLiveData<List<DTOCity>>()
    val loading = MutableLiveData<Boolean>()
    val success = MutableLiveData<DTOPerson>()

    fun requestCities() {
        disposables += server.cities()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading.postValue(true) }
                .doOnTerminate { loading.postValue(false) }
                .subscribe({ response ->
                    items.postValue(response.data!!)
                }, { error ->
                    errorHandler(error, null)
                })
    }

    fun save(city: DTOCity) {
        // Only the city of the blank person is taken by the server; the stored person (and with it
        // the city and time zone) is replaced by the answer.
        disposables += server.patchPerson(DTOPerson(city))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading.postValue(true) }
                .doOnTerminate { loading.postValue(false) }
                .subscribe({ response ->
                    sharedPrefs.person = response.data!!
                    // Posted after the stored person is replaced, so an observer reading
                    // sharedPrefs sees the new city.
                    success.postValue(response.data!!)
                }, { error ->
                    errorHandler(error, null)
                })
    }
}
