/*
 * Loads the city list from the server and saves a chosen city for a dialog, publishing results
 * through LiveData. Both requests run on the IO scheduler, raise loading while in flight and pass
 * failures to errorHandler. Saving either patches the person on the server or, when not
 * authorized, stores the city only locally.
 */
package com.es.ovisit.ui.search

import androidx.lifecycle.MutableLiveData

import com.es.lib.android.extension.plusAssign
import com.es.ovisit.api.dto.DTOCity
import com.es.ovisit.api.dto.DTOPerson
import com.es.ovisit.base.BaseViewModel

import io.reactivex.rxjava3.schedulers.Schedulers

class ChooseCityDialogViewModel: BaseViewModel() {

    val items = MutableLiveData<List<DTOCity>>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Carries the city read back from sharedPrefs after a save, not the argument passed to save.
     */
    val success = MutableLiveData<DTOCity>()

    fun requestCities() {
        // Callbacks arrive off the main thread, so every update uses postValue; loading is cleared
        // on both success and error.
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

        if (authorized) {
            disposables += server.patchPerson(DTOPerson(city))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { loading.postValue(true) }
                    .doOnTerminate { loading.postValue(false) }
                    .subscribe({ response ->
                        sharedPrefs.person = response.data!!
                        // Reads the city from sharedPrefs after the returned person is stored
                        // there.
                        success.postValue(sharedPrefs.city)
                    }, { error ->
                        errorHandler(error, null)
                    })
        } else {
            // Without authorization the city is only stored locally
            sharedPrefs.city = city
            success.postValue(sharedPrefs.city)
        }
    }
}
