/*
 * Clears the composite in onDestroyView before the superclass call; clear, unlike dispose, keeps
 * it usable when the fragment creates a new view.
 */
package com.es.lib.android.base.ui

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Subscriptions made while the view lives go into disposables and are disposed with the view.
 */
open class BaseFragment : Fragment() {
    val disposables = CompositeDisposable()

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
