/*
 * Carries one required navigation argument, a DTOFindTag stored under the key "tag", between a
 * typed data class and either a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle
 * write the value, and fromBundle and fromSavedStateHandle read it back, rejecting a missing key
 * or a null value. Every path decides at runtime from the DTOFindTag class, not the instance,
 * whether to treat it as Parcelable or Serializable, and throws UnsupportedOperationException if
 * it is neither. All four methods must use the same "tag" key for a round trip to work.
 */
package com.es.ovisit.ui.listdoctors

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.es.ovisit.api.dto.DTOFindTag
import java.io.Serializable

data class ListDoctorsFragmentArgs(
        val tag: DTOFindTag
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored with
        // putParcelable; fromBundle reads with bundle.get, which accepts either form.
        if (Parcelable::class.java.isAssignableFrom(DTOFindTag::class.java)) {
            result.putParcelable("tag", this.tag as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DTOFindTag::class.java)) {
            result.putSerializable("tag", this.tag as Serializable)
        }
        else {
            throw UnsupportedOperationException(DTOFindTag::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DTOFindTag::class.java)) {
            result.set("tag", this.tag as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DTOFindTag::class.java)) {
            result.set("tag", this.tag as Serializable)
        }
        else {
            throw UnsupportedOperationException(DTOFindTag::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ListDoctorsFragmentArgs {
            // The Bundle needs the app's class loader to unparcel DTOFindTag; the default loader
            // may not find app classes.
            bundle.classLoader = ListDoctorsFragmentArgs::class.java.classLoader
            val __tag : DTOFindTag?
            if (bundle.containsKey("tag")) {
                if (Parcelable::class.java.isAssignableFrom(DTOFindTag::class.java) ||
                        Serializable::class.java.isAssignableFrom(DTOFindTag::class.java)) {
                    // The cast accepts null but throws ClassCastException if something other than
                    // a DTOFindTag sits under "tag".
                    __tag = bundle.get("tag") as DTOFindTag?
                } else {
                    throw UnsupportedOperationException(DTOFindTag::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected here, separately from a missing key,
                // which fails in the else branch below.
                if (__tag == null) {
                    throw IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue")
            }
            return ListDoctorsFragmentArgs(__tag)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ListDoctorsFragmentArgs {
            val __tag : DTOFindTag?
            if (savedStateHandle.contains("tag")) {
                if (Parcelable::class.java.isAssignableFrom(DTOFindTag::class.java) ||
                        Serializable::class.java.isAssignableFrom(DTOFindTag::class.java)) {
                    // Same rules as fromBundle: missing key, null value and an unsupported type
                    // each throw, and no class loader is set on this path.
                    __tag = savedStateHandle.get<DTOFindTag?>("tag")
                } else {
                    throw UnsupportedOperationException(DTOFindTag::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__tag == null) {
                    throw IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue")
            }
            return ListDoctorsFragmentArgs(__tag)
        }
    }
}
