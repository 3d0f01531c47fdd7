/*
 * Opens other apps for three actions: the app's store page, an email draft and a URL in a browser.
 * Each method wraps startActivity in a try that calls onSuccess once the call returns and reports
 * ActivityNotFoundException through onError after printing it. Other exception types are not
 * caught here and reach the caller. rateTheApp first asks getGooglePlayStoreUrl which kind of
 * store link the device can open.
 */
package com.es.lib.android.helper

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

class Intents {

    companion object {
        fun rateTheApp(activity: Activity,
                       onSuccess: () -> Unit,
                       onError: Throwable.() -> Unit) {
            try {
                val url = getGooglePlayStoreUrl(activity)
                activity.startActivity(Intent(Intent.ACTION_VIEW,  Uri.parse(url)))
                onSuccess()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                onError(e)
            }
        }

        /**
         * ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps, and recipients
         * travel in EXTRA_EMAIL as an array.
         */
        fun writeEmail(activity: Activity, address: Array<String>, subject: String, text: String = "", onSuccess: () -> Unit, onError: Throwable.() -> Unit) {
            try {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, address)
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_TEXT, text)
                }
                activity.startActivity(intent)
                onSuccess()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                onError(e)
            }
        }

        fun openUrlToBrowser(activity: Activity, url: String, onSuccess: () -> Unit, onError: Throwable.() -> Unit) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                onSuccess()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                onError(e)
            }
        }

        private fun getGooglePlayStoreUrl(activity: Activity): String {
            val appPackageName: String = activity.applicationInfo.packageName
            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appPackageName))
            val packageManager = activity.applicationContext.packageManager
            return if (marketIntent.resolveActivity(packageManager) != null) {
                "market://details?id=$appPackageName"
            } else {
                "https://play.google.com/store/apps/details?id=$appPackageName"
            }
        }

    }
}
