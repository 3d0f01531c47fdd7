/*
 * Backs a consultation screen. It runs server requests on the io scheduler and posts their
 * results, the loading flag and errors to LiveData that the UI observes. It loads the conversation
 * and document list, and it sends messages, uploaded files and saved documents. Requests that use
 * idConsultation need it set first. Two countdown timers share one CountDownTimer field, so
 * stopTimer only cancels whichever timer started last.
 */
package com.es.ovisit.ui.consultation

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.es.lib.android.extension.plusAssign
import com.es.lib.android.helper.Dates
import com.es.lib.android.mvvm.Event
import com.es.ovisit.api.dto.DTODialogConsultation
import com.es.ovisit.api.dto.DTODocumentsByMonth
import com.es.ovisit.api.dto.DTOSendMessage
import com.es.ovisit.base.BaseViewModel
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import okhttp3.MultipartBody

class ConsultationViewModel: BaseViewModel() {

    /**
     * Sent with every conversation, message and file request. It stays 0 until a caller sets it.
     */
    var idConsultation = 0L

    val dialogView = MutableLiveData<Boolean>(true)

    val dialogConsultation = MutableLiveData<DTODialogConsultation>()

    val documents = MutableLiveData<List<DTODocumentsByMonth>>()

    val loading = MutableLiveData<Boolean>()

    val successSendMessage = MutableLiveData<Event<Boolean>>()
    val tickTac = MutableLiveData<String>()
    val tickTacOff = MutableLiveData(false)
    val tickTacExit = MutableLiveData(false)
    val consultationTime = MutableLiveData<String>(null)
    /**
     * Each call to timer overwrites this field. stopTimer throws if no timer has been created yet,
     * because the field is lateinit.
     */
    private lateinit var countDownTimer: CountDownTimer


    /**
     * This is kept apart from the shared disposables so each new conversation request disposes the
     * previous one. That leaves at most one in flight.
     */
    var disposable: Disposable? = null
    fun requestConversation() {
        disposable?.dispose()
        disposable = null
        disposable = server
            .conversation(idConsultation)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // show the progress only on the first load
                if (dialogConsultation.value == null) {
                    loading.postValue(true)
                }
            }
            .doOnTerminate {
                loading.postValue(false)
            }
            .subscribe({
                // If data is null, the !! throws inside the success callback. RxJava then passes
                // that to the error callback, so it reaches errorHandler.
                dialogConsultation.postValue(it.data!!)
            }, {
                errorHandler(it, null)
            })
    }

    fun getDocuments() {
        disposables += server
            .getDocuments()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                loading.postValue(true)
            }
            .doOnTerminate {
                loading.postValue(false)
            }
            .subscribe({
                documents.postValue(it.data!!)
            }, {
                errorHandler(it, null)
            })
    }

    fun sendMessage(message: String){
        disposables += server
            .sendMessage(idConsultation, DTOSendMessage(message))
            .subscribeOn(Schedulers.io())
            .subscribe({
                successSendMessage.postValue(Event(true))
            }, { errorHandler(it, null) })
    }

    fun sendFileToConsultation(file:  MultipartBody){
        disposables += server
            .sendFileConsultation(idConsultation, file)
            .doOnSubscribe {
                loading.postValue(true)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                loading.postValue(false)
            }, {
                loading.postValue(false)
                errorHandler(it, null)
            })
    }

    fun sendMyFileToConsultation(fileIdList: List<Long>){
        disposables += server
            .sendMyFileConsultation(idConsultation, fileIdList)
            .doOnSubscribe {
                loading.postValue(true)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                loading.postValue(false)
                // Setting dialogView back to true happens only after the selected files are
                // attached successfully.
                dialogView.postValue(true)
            }, {
                loading.postValue(false)
                errorHandler(it, null)
            })
    }

    fun addMyDocuments(file: MultipartBody){
        disposables += server
            .sendFile(file)
            .doOnSubscribe {
                loading.postValue(true)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                loading.postValue(false)
                // Reloads the document list so the new upload shows. That reload sets loading
                // again on its own.
                getDocuments()
            }, {
                loading.postValue(false)
                errorHandler(it, null)
            })
    }

    ////TIMER
    fun timer(
        dateEnd: Long,
        tick: (Long) -> Unit,
        finish: () -> Unit
    ) {
        // Remaining milliseconds until dateEnd. For example, an end 60000 ms away gives roughly
        // one tick per second before finish. An end already past gives a non-positive value, so
        // the timer finishes at once without ticking.
        val millis = dateEnd - Calendar.getInstance().time.time
        countDownTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tick(millisUntilFinished)
            }

            override fun onFinish() {
                finish()
            }

        }
        // Any timer started earlier is not cancelled here, so it keeps running.
        countDownTimer.start()
    }

    fun stopTimer() {
        countDownTimer.cancel()
    }

    /**
     * Each tick posts the formatted remaining time to tickTac. tickTacOff turns true at the end.
     */
    fun startDialogTimer(dateEnd: Long) {
        timer(dateEnd,
            tick = { tickTac.postValue(Dates.formatInterval(it)) },
            finish = { tickTacOff.postValue(true) }
        )
    }

    /**
     * Works like startDialogTimer but feeds consultationTime and tickTacExit. It shares the same
     * timer field.
     */
    fun endDialogTimer(dateEnd: Long) {
        timer(dateEnd,
            tick = { consultationTime.postValue(Dates.formatInterval(it)) },
            finish = { tickTacExit.postValue(true) }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Only the conversation request is disposed here, since it is not in disposables.
        disposable?.dispose()
    }


}
