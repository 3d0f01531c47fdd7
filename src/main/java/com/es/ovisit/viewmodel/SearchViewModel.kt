/*
 * Feeds the search screen with either specialities or situation tags, chosen by the type flag. It
 * also tells the base class when to ask for the city.
 */
package com.es.ovisit.viewmodel

import androidx.lifecycle.MutableLiveData
import com.es.lib.android.extension.plusAssign
import com.es.ovisit.api.dto.DTOFindTag
import com.es.ovisit.base.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers

class SearchViewModel : BaseViewModel() {

    enum class Type { BY_DOCTOR, BY_SITUATION }

    /**
     * Starts as BY_DOCTOR; set it before requestItems to switch the list.
     */
    val type = MutableLiveData(Type.BY_DOCTOR)
    val items = MutableLiveData<List<DTOFindTag>>()
    val loading = MutableLiveData<Boolean>()

    /** The doctors screen is built under the onboarding on the first start: it asks for the city once the onboarding is seen. */
    override val isNeedSelectCity get() = isShowOnboarding() && super.isNeedSelectCity

    /**
     * By doctor lists the specialities, by situation the tags.
     */
    fun requestItems() {
        // Any value other than BY_SITUATION, null included, asks for the specialities.
        val request = when (type.value) {
            Type.BY_SITUATION -> server.tags()
            else -> server.specialities()
        }
        disposables += request
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doOnTerminate { loading.postValue(false) }
            .subscribe({ response ->
                items.postValue(response.data!!)
            }, { error ->
                errorHandler(error, null)
            })
    }
}
