/*
 * Loads doctor data from the server for the doctor-list screen and publishes it through LiveData.
 * getDoctors sends the current filter tags, split by their concrete type, together with
 * doctorName. getDoctor fetches one doctor, and interfaceSettings fetches display settings. Each
 * request subscribes on the IO scheduler, sets loading around the call, sends failures to
 * errorHandler and adds its subscription to disposables. No observeOn is applied, so callbacks run
 * off the main thread, and every result is published with postValue.
 */
package com.es.ovisit.ui.listdoctors

import androidx.lifecycle.MutableLiveData
import com.es.lib.android.extension.plusAssign
import com.es.lib.android.mvvm.Event
import com.es.ovisit.api.dto.DTOClinic
import com.es.ovisit.api.dto.DTOFindTag
import com.es.ovisit.api.dto.DTOInterfaceSettings
import com.es.ovisit.api.dto.DTOPerson
import com.es.ovisit.api.dto.DTOService
import com.es.ovisit.api.dto.DTOSpeciality
import com.es.ovisit.api.dto.DTOTag
import com.es.ovisit.api.dto.DTOTypePayment
import com.es.ovisit.base.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers

class ListDoctorsViewModel : BaseViewModel() {
    var isUserEnabledBooking: Boolean = false

    /**
     * Sent as the name filter in getDoctors; a null value is passed through unchanged.
     */
    val doctorName: MutableLiveData<String?> = MutableLiveData()

    /**
     * A mixed list of filter tags that getDoctors partitions by subclass before sending.
     */
    val listTags: MutableLiveData<List<DTOFindTag>> = MutableLiveData()

    val listConsultation: MutableLiveData<List<DTOPerson>> = MutableLiveData()

    val currentDoctor: MutableLiveData<Event<DTOPerson>> = MutableLiveData()

    /**
     * All three requests share this flag, so it shows whichever request last subscribed or
     * terminated.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData()

    val interfaceSettings = MutableLiveData<DTOInterfaceSettings>()

    var isArgsTagPending = true

    fun getDoctors() {
        // Example: with listTags holding a clinic with id 3, a speciality with id 7 and a clinic
        // with id 5, the call sends clinic ids [3, 5], speciality ids [7] and empty arrays for
        // payment, service and tag. A null list sends five empty arrays. Tags of any other
        // DTOFindTag subclass match none of the five filters and are dropped.
        disposables +=
                server.getAllDoctor(
                        cityId,
                        listTags.value?.filterIsInstance<DTOClinic>()?.map { it.id }?.toTypedArray() ?: emptyArray(),
                        listTags.value?.filterIsInstance<DTOTypePayment>()?.map { it.id }?.toTypedArray() ?: emptyArray(),
                        listTags.value?.filterIsInstance<DTOService>()?.map { it.id }?.toTypedArray() ?: emptyArray(),
                        listTags.value?.filterIsInstance<DTOSpeciality>()?.map { it.id }?.toTypedArray() ?: emptyArray(),
                        listTags.value?.filterIsInstance<DTOTag>()?.map { it.id }?.toTypedArray() ?: emptyArray(),
                        doctorName.value
                )
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe { loading.postValue(true) }
                        .doOnTerminate { loading.postValue(false) }
                        .subscribe(
                                {
                                    // postValue is required here because this callback runs on an
                                    // IO thread, and it hands the list to the main thread.
                                    listConsultation.postValue(it.data!!)
                                },
                                {
                                    errorHandler(it, null)
                                }
                        )

    }

    fun getDoctor(idDoctor: Long) {
        disposables +=
                server.getDoctor(cityId, idDoctor)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe { loading.postValue(true) }
                        .doOnTerminate { loading.postValue(false) }
                        .subscribe(
                                {
                                    // The doctor is wrapped in an Event before being posted to
                                    // currentDoctor.
                                    currentDoctor.postValue(Event(it.data!!))
                                },
                                {
                                    errorHandler(it, null)
                                }
                        )

    }

    fun interfaceSettings() {
        disposables +=
                server.interfaceSettings()
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe { loading.postValue(true) }
                        .doOnTerminate { loading.postValue(false) }
                        .subscribe(
                                {
                                    // Unlike the other two calls, data is posted without a null
                                    // check, so observers may receive null.
                                    interfaceSettings.postValue(it.data)
                                },
                                {
                                    errorHandler(it, null)
                                }
                        )

    }
}
