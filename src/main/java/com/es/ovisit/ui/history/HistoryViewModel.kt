/*
 * Fetches the consultation history from the server on an IO thread and publishes the list through
 * the consultations LiveData. The loading flag goes true when the request is subscribed and false
 * when it ends, on success or error. Errors are handed to errorHandler.
 */
package com.es.ovisit.ui.history

import androidx.lifecycle.MutableLiveData
import com.es.lib.android.extension.plusAssign
import com.es.ovisit.api.dto.DTOConsultation
import com.es.ovisit.base.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody

class HistoryViewModel : BaseViewModel() {

    val consultations = MutableLiveData<List<DTOConsultation>>()

    val file = MutableLiveData<ResponseBody>()
    val loading = MutableLiveData<Boolean>()


    fun getConsultation() {
        disposables += server.getHistoryConsultation()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doOnTerminate { loading.postValue(false) }
            .subscribe({
                consultations.postValue(it.data!!)
            }, { errorHandler(it, null) })
    }

}
