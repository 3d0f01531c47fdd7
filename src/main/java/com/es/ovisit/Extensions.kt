package com.es.ovisit

import android.app.Activity
import android.content.ContentResolver
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import java.io.FileNotFoundException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

fun RecyclerView.getFlexibleAdapter(): FlexibleAdapter<AbstractFlexibleItem<*>>? {
    val adapter = adapter
    // Any other adapter type gives null rather than a cast failure.
    if (adapter !is FlexibleAdapter<*>) {
        return null
    }
    // Unchecked cast. The item type parameter is not verified at runtime.
    return adapter as FlexibleAdapter<AbstractFlexibleItem<*>>
}

/**
 * This does nothing for activities other than MainActivity.
 */
fun Activity.visibilityNavMenu(isVisibility: Boolean) {
    when (this) {
        is MainActivity -> {
            this.visibilityNavMenu(isVisibility)
        }
    }
}

fun Activity.changeAuthorize() {
    when (this) {
        is MainActivity -> {
            this.checkAuthorize()
        }
    }
}

/**
 * [uri]'s content as a request body that reads it only while the request is written, on the
 * request's thread, so a large file is neither read on the main thread nor held in memory.
 */
fun ContentResolver.requestBody(uri: Uri, contentType: MediaType?): RequestBody = object : RequestBody() {
    override fun contentType() = contentType

    override fun writeTo(sink: BufferedSink) {
        (openInputStream(uri) ?: throw FileNotFoundException(uri.toString())).source().use { sink.writeAll(it) }
    }
}
