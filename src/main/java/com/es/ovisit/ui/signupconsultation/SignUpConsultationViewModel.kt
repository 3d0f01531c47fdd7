/*
 * Asks the server for a consultation with a doctor and reports progress and success through
 * LiveData that the view observes. Failures are passed to the inherited errorHandler.
 */
package com.es.ovisit.ui.signupconsultation

import androidx.lifecycle.MutableLiveData
import com.es.lib.android.extension.plusAssign
import com.es.ovisit.api.dto.DTODoctorService
import com.es.ovisit.base.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers

class SignUpConsultationViewModel : BaseViewModel() {

    var currentService: DTODoctorService? = null

    val currentServiceIndex = MutableLiveData(0)

    val loading = MutableLiveData<Boolean>()

    val dialogShow = MutableLiveData<Boolean>()

    fun requestDoctorConsultation(idDoctor: Long) {
        // Work runs on the io scheduler, so the callbacks use postValue instead of setValue. The
        // subscription is added to disposables.
        disposables += server
                .requestDoctorConsultation(idDoctor)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading.postValue(true) }
                .doOnTerminate { loading.postValue(false) }
                .subscribe({
                    // Posts true on each success, and nothing here resets it to false.
                    dialogShow.postValue(true)
                }, {
                    errorHandler(it, null)
                })
    }
}
