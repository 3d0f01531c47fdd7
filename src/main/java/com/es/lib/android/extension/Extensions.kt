/*
 * Extensions used across the UI for collecting Rx subscriptions, throttling clicks, converting dp
 * sizes and wiping web data; none holds state.
 */
package com.es.lib.android.extension

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Enables disposables += subscription; a composite that is already disposed disposes the added
 * subscription at once.
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

/**
 * Clicks closer than [millis] to the last one taken are dropped.
 */
fun View.throttledClicks(millis: Long = 500, action: () -> Unit): Disposable =
    clicks().throttleFirst(millis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .subscribe { action() }

val ViewBinding.context: Context get() = root.context

/**
 * Uses the system density, not a context's: 16.dp at density 2.75 is 44 px after rounding.
 */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

fun getPx(dp: Int): Int = dp.dp

/**
 * Beyond this view's cache and history, it clears web storage and cookies through the process-wide
 * WebStorage and CookieManager, so other WebViews lose them too.
 */
fun WebView.clearCookies(context: Context) {
    clearCache(true)
    clearHistory()
    WebStorage.getInstance().deleteAllData()
    CookieManager.getInstance().removeAllCookies(null)
    CookieManager.getInstance().flush()
}

/**
 * A field whose input type is a phone number is shown masked, with separators between digits.
 */
val EditText.isMasked: Boolean
    get() = inputType and android.text.InputType.TYPE_MASK_CLASS == android.text.InputType.TYPE_CLASS_PHONE
