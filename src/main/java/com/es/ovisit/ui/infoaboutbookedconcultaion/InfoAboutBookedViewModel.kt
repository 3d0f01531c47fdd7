/*
 * Loads one consultation by id, then books it or confirms its terms. Set id and call
 * getConsultation first, because signUp and confirmTerms act only once consultation holds a value
 * and otherwise do nothing. Each request runs on the io scheduler, its subscription goes into
 * disposables, and failures go to errorHandler. Results are posted to LiveData, and the one-shot
 * payment and confirmation results are wrapped in Event.
 */
package com.es.ovisit.ui.infoaboutbookedconcultaion

import androidx.lifecycle.MutableLiveData

import com.es.lib.android.extension.plusAssign
import com.es.lib.android.mvvm.Event
import com.es.ovisit.api.dto.DTOConsultation
import com.es.ovisit.api.dto.DTOLink
import com.es.ovisit.base.BaseViewModel

import io.reactivex.rxjava3.schedulers.Schedulers

class InfoAboutBookedViewModel : BaseViewModel() {

    //    data
    var id: Int = 0
    val consultation = MutableLiveData<DTOConsultation>()

    //    state
    val loading = MutableLiveData<Boolean>()
    val isAcceptService = MutableLiveData(false)

    //    event
    val paymentLink = MutableLiveData<Event<DTOLink>>()
    val confirmTerms = MutableLiveData<Event<DTOConsultation>>()

    /**
     * loading becomes true on subscribe and false on either success or error. postValue is used
     * because these callbacks run off the main thread.
     */
    fun getConsultation() {
        disposables += server.getConsultation(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading.postValue(true) }
                .doOnTerminate { loading.postValue(false) }
                .subscribe({
                    consultation.postValue(it.data!!)
                },
                { errorHandler(it, null) })
    }

    fun signUp() {
        consultation.value?.let {
            // Books with the id of the loaded consultation, not the id field.
            disposables += server.bookingConsultation(it.id)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { }
                    .doOnTerminate { }
                    .subscribe({
                        // Wrapping the link in Event lets an observer react to each booking result
                        // only once.
                        paymentLink.postValue(Event(it.data!!))
                    },
                    { errorHandler(it, null) })
        }
    }

    fun confirmTerms() {
        consultation.value?.let {
            disposables += server.confirmTerms(it.id)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { }
                    .doOnTerminate { }
                    .subscribe({
                        confirmTerms.postValue(Event(it.data!!))
                    },
                    { errorHandler(it, null) })
        }
    }
}
