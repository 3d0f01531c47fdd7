/*
 * Holds subscriptions in one CompositeDisposable and disposes them all when the view model is
 * cleared.
 */
package com.es.lib.android.base

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class BaseViewModel : ViewModel() {
    protected val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
