/*
 * Loads the month-grouped document list from the server and uploads files, running both calls on
 * the RxJava IO scheduler. Results and the loading flag are published through LiveData, and every
 * subscription is added to disposables.
 */
package com.es.ovisit.ui.files

import androidx.lifecycle.MutableLiveData
import com.es.lib.android.extension.plusAssign
import com.es.ovisit.api.dto.DTODocumentsByMonth
import com.es.ovisit.base.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MultipartBody

class DocumentsViewModel : BaseViewModel() {
    val documents = MutableLiveData<List<DTODocumentsByMonth>>()
    val loading = MutableLiveData<Boolean>()

    fun loadDocuments() {
        disposables += server.getDocuments()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doOnTerminate { loading.postValue(false) }
            .subscribe({ dto -> documents.postValue(dto.data!!)
            }, { errorHandler(it, null) })
    }

    /**
     * A successful upload calls loadDocuments so the list is refetched; a failed upload goes to
     * errorHandler and nothing is reloaded.
     */
    fun sendFile(file: MultipartBody) {
        disposables += server.sendFile(file)
            .subscribeOn(Schedulers.io())
            .subscribe({ loadDocuments()
            }, { errorHandler(it, null) })
    }
}
