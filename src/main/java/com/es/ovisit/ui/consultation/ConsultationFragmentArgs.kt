/*
 * Holds the consultation screen's one required argument, a DTOConsultation, and moves it in and
 * out of a Bundle or SavedStateHandle under the key "consultation". Writing uses Parcelable
 * storage when the DTO class implements Parcelable, falls back to Serializable, and throws
 * UnsupportedOperationException when the class implements neither. Reading applies the same class
 * check. It then rejects a missing key or a null value with IllegalArgumentException.
 * ConfirmTermsFragmentDirections writes the same key, so fromBundle can read the arguments of its
 * action.
 */
package com.es.ovisit.ui.consultation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.es.ovisit.api.dto.DTOConsultation
import java.io.Serializable

data class ConsultationFragmentArgs(
    val consultation: DTOConsultation
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the class, so every instance gets the same answer, and once the
        // check passes the cast below cannot fail.
        if (Parcelable::class.java.isAssignableFrom(DTOConsultation::class.java)) {
            result.putParcelable("consultation", this.consultation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DTOConsultation::class.java)) {
            result.putSerializable("consultation", this.consultation as Serializable)
        } else {
            throw UnsupportedOperationException(DTOConsultation::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This keeps toBundle's branch order, so both containers store the value under the same
        // key by the same rule.
        if (Parcelable::class.java.isAssignableFrom(DTOConsultation::class.java)) {
            result.set("consultation", this.consultation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DTOConsultation::class.java)) {
            result.set("consultation", this.consultation as Serializable)
        } else {
            throw UnsupportedOperationException(DTOConsultation::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConsultationFragmentArgs {
            // The loader must be set before bundle.get so that a Parcelable DTO can be unparcelled
            // with this app's classes.
            bundle.classLoader = ConsultationFragmentArgs::class.java.classLoader
            val __consultation : DTOConsultation?
            if (bundle.containsKey("consultation")) {
                if (Parcelable::class.java.isAssignableFrom(DTOConsultation::class.java) ||
                        Serializable::class.java.isAssignableFrom(DTOConsultation::class.java)) {
                    // bundle.get returns an untyped object. The nullable cast lets a stored null
                    // pass through to the explicit null check below, while a non-null value of
                    // another type throws ClassCastException.
                    __consultation = bundle.get("consultation") as DTOConsultation?
                } else {
                    throw UnsupportedOperationException(DTOConsultation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__consultation == null) {
                    throw IllegalArgumentException("Argument \"consultation\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"consultation\" is missing and does not have an android:defaultValue")
            }
            // Every branch that leaves __consultation null throws first, so it is smart-cast to
            // non-null here.
            return ConsultationFragmentArgs(__consultation)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConsultationFragmentArgs {
            val __consultation : DTOConsultation?
            if (savedStateHandle.contains("consultation")) {
                if (Parcelable::class.java.isAssignableFrom(DTOConsultation::class.java) ||
                        Serializable::class.java.isAssignableFrom(DTOConsultation::class.java)) {
                    // contains() being true does not mean a value is present, because the handle
                    // may map this key to null. The check below covers that case.
                    __consultation = savedStateHandle["consultation"]
                } else {
                    throw UnsupportedOperationException(DTOConsultation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__consultation == null) {
                    throw IllegalArgumentException("Argument \"consultation\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"consultation\" is missing and does not have an android:defaultValue")
            }
            return ConsultationFragmentArgs(__consultation)
        }
    }
}
