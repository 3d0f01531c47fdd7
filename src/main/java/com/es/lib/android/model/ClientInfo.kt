/*
 * Describes the running client as its platform, OS release and app version, and carries that data
 * between components as a Parcelable. create builds an instance from a Context, and toMap turns
 * the three fields into string key/value pairs. writeToParcel and CREATOR must read and write the
 * three strings in the same order.
 */
package com.es.lib.android.model

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

data class ClientInfo(
    var platform: String,
    var platformVersion: String,
    var appVersion: String
) : Parcelable {
    companion object {
        fun create(context: Context): ClientInfo {
            // If the package manager cannot find this app's own package, the version falls back to
            // an empty string and the error is only printed.
            val version: String = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()

                ""
            }

            return ClientInfo(PLATFORM, Build.VERSION.RELEASE, version)
        }

        const val PLATFORM = "android"

        @JvmField
        val CREATOR: Parcelable.Creator<ClientInfo> = object : Parcelable.Creator<ClientInfo> {
            // Reads the strings in the order writeToParcel writes them, and a null string fails
            // the non-null assertion.
            override fun createFromParcel(parcel: Parcel) =
                ClientInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<ClientInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun toMap(): Map<String, String> =
        mapOf(
            "es-app-platform" to this.platform,
            "es-app-platform-version" to this.platformVersion,
            "es-app-version" to this.appVersion
        )

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(platform)
        parcel.writeString(platformVersion)
        parcel.writeString(appVersion)
    }
}
