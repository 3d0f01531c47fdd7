/*
 * Fetches a schedule of months for an id and the inherited cityId on the io scheduler and
 * publishes the result through LiveData. Callbacks run on io threads because there is no
 * observeOn, which is why postValue is used. loading stays true from subscription until the
 * request terminates. Errors go to errorHandler.
 */
package com.es.ovisit.ui.choosedate

import androidx.lifecycle.MutableLiveData
import com.es.lib.android.extension.plusAssign
import com.es.ovisit.api.dto.DTOScheduleMonth
import com.es.ovisit.base.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers

class ChooseDateViewModel : BaseViewModel() {

  val currentMonth = MutableLiveData<DTOScheduleMonth>()

  val currentDay = MutableLiveData<ItemForChooseDate>()

  val schedule = MutableLiveData<List<DTOScheduleMonth>>()

  val loading = MutableLiveData<Boolean>()

  fun getSchedule(id: Long) {
    disposables += server.getSchedule(id, cityId)
      .subscribeOn(Schedulers.io())
      .doOnSubscribe { loading.postValue(true) }
      .doOnTerminate { loading.postValue(false) }
      .subscribe({
        schedule.postValue(it.data!!)
        // For an empty list, currentMonth keeps its previous value.
        if (!it.data.isNullOrEmpty()) {
          currentMonth.postValue(it.data!![0])
        }
      }, {
        errorHandler(it, null)
      })
  }

}
