package com.es.lib.android.mvvm

import java.io.Serializable

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 * Like toast message, alert dialog etc...
 */
open class Event<out T : Any>(private val data: T? = null) : Serializable {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Passes the data to the callback once, skipping it when the data is null.
     */
    infix operator fun invoke(callback: (T) -> Unit) {
        // A null payload still marks the event handled, but the callback is not called.
        invoke(true) data@{ callback(it ?: return@data) }
    }

    operator fun invoke(nullable: Boolean, callback: (T?) -> Unit) {
        // Only true is accepted. False throws IllegalArgumentException.
        require(nullable) { "nullable must be true" }
        if (!hasBeenHandled) {
            // The flag is set before the callback runs, so a callback that throws or re-enters
            // never gets the data twice.
            hasBeenHandled = true
            callback(data)
        }
    }
}
