/*
 * Loads one category of filter options from the server and publishes it to a bottom-sheet
 * selector. requestItems is the entry point: it stores the caller's current selection, then uses
 * the ItemFilterType to pick one of five nearly identical private loaders. Each loader runs its
 * request on the io scheduler and sets loading to true while it runs. On success it posts the
 * returned list into items, on failure it passes the error to errorHandler, and in both cases it
 * registers the subscription in disposables. Every loader writes to the same items and loading, so
 * if requests overlap, the last response to arrive replaces the list.
 */
package com.es.ovisit.ui.dialog.bottomsheetfilterselectorfragment

import androidx.lifecycle.MutableLiveData

import com.es.lib.android.extension.plusAssign
import com.es.ovisit.api.dto.DTOFindTag
import com.es.ovisit.base.BaseViewModel
import com.es.ovisit.ui.dialog.filterdialog.recycler.ItemFilterType

import io.reactivex.rxjava3.schedulers.Schedulers

class FilterSelectorViewModel : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    /**
     * Holds the list from whichever category was loaded most recently, because every loader posts
     * into this one LiveData.
     */
    val items = MutableLiveData<List<DTOFindTag>>()
    var selected: List<DTOFindTag> = listOf()

    private fun requestSpecialities() {
        // No observeOn is applied, so the callbacks run on an io thread; that is why every update
        // uses postValue, since setValue must be called on the main thread. doOnTerminate fires
        // after both success and error, so loading is reset in either case.
        disposables += server.specialities()
            .subscribeOn(Schedulers.io())

            .doOnSubscribe { loading.postValue(true) }
            .doOnTerminate { loading.postValue(false) }

            .subscribe({ response ->
                items.postValue(response.data!!)

            }, { error ->
                errorHandler(error, null)
            })
    }

    private fun requestTags() {
        disposables += server.tags()
            .subscribeOn(Schedulers.io())

            .doOnSubscribe { loading.postValue(true) }
            .doOnTerminate { loading.postValue(false) }

            .subscribe({ response ->
                items.postValue(response.data!!)

            }, { error ->
                errorHandler(error, null)
            })
    }

    private fun requestServices() {
        disposables += server.services()
            .subscribeOn(Schedulers.io())

            .doOnSubscribe { loading.postValue(true) }
            .doOnTerminate { loading.postValue(false) }

            .subscribe({ response ->
                items.postValue(response.data!!)

            }, { error ->
                errorHandler(error, null)
            })
    }

    private fun requestClinics() {
        disposables += server.clinics()
            .subscribeOn(Schedulers.io())

            .doOnSubscribe { loading.postValue(true) }
            .doOnTerminate { loading.postValue(false) }

            .subscribe({ response ->
                items.postValue(response.data!!)

            }, { error ->
                errorHandler(error, null)
            })
    }

    private fun requestPayTypes() {
        disposables += server.payTypes()
            .subscribeOn(Schedulers.io())

            .doOnSubscribe { loading.postValue(true) }
            .doOnTerminate { loading.postValue(false) }

            .subscribe({ response ->
                items.postValue(response.data!!)

            }, { error ->
                errorHandler(error, null)
            })
    }

    fun requestItems(type: ItemFilterType, selected: List<DTOFindTag>) {
        // Stored exactly as passed, before the request starts; this class only assigns it.
        this.selected = selected
        // Any ItemFilterType value not listed below starts no request, so items and loading keep
        // their previous values.
        when (type) {
            ItemFilterType.SPECIALTY -> requestSpecialities()
            ItemFilterType.SERVICE -> requestServices()
            ItemFilterType.SITUATION -> requestTags()
            ItemFilterType.CLINIC -> requestClinics()
            ItemFilterType.TYPE_PAYMENT -> requestPayTypes()
            else -> {}
        }
    }

}
