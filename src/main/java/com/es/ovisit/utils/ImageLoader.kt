/*
 * Wraps Glide so screens load an image by url into an ImageView, with one placeholder for both
 * loading and failure.
 */
package com.es.ovisit.utils

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

object ImageLoader {
    /**
     * Loads the file at [url] into [view]; the placeholder shows while it loads, and stays when
     * the url is null or the load fails.
     */
    fun loadImage(context: Context, url: String?, view: ImageView, @DrawableRes placeholder: Int) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view)
    }
}
