/*
 * Wraps a possibly null value so that its absence can be checked through empty.
 */
package com.es.lib.android.model

/**
 * holder class
 *
 */
data class CacheItem<T>(val item: T?) {
    val empty: Boolean
        get() = item == null
}
