/*
 * Fetches the soon consultations on the io scheduler and publishes them, with the loading flag,
 * through LiveData.
 */
package com.es.ovisit.ui.soon

import androidx.lifecycle.MutableLiveData
import com.es.lib.android.extension.plusAssign
import com.es.ovisit.api.dto.DTOConsultation
import com.es.ovisit.base.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds the active consultations and the loading flag for the soon screen.
 */
class SoonViewModel : BaseViewModel() {

    val consultations = MutableLiveData<List<DTOConsultation>>()
    val loading = MutableLiveData<Boolean>()

    fun getConsultation() {
        // postValue is used because the callbacks run off the main thread. loading turns true on
        // subscribe and false after either success or error.
        disposables += server.getSoonConsultation()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doOnTerminate { loading.postValue(false) }
            .subscribe({
                consultations.postValue(it.data!!)
            }, { errorHandler(it, null) })
    }
}
