/*
 * Carries one required integer, idConsultation, between screens by writing it to and reading it
 * from a Bundle or a SavedStateHandle under the key "idConsultation". The instance methods write
 * that key. The companion factories read it back and throw IllegalArgumentException when it is
 * absent, so writer and reader must use the same key string.
 */
package com.es.ovisit.ui.confirm_terms

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ConfirmTermsFragmentArgs(
    val idConsultation: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("idConsultation", this.idConsultation)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("idConsultation", this.idConsultation)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmTermsFragmentArgs {
            // The class loader is set before any read so that stored values can be rebuilt with
            // this app's classes.
            bundle.classLoader = ConfirmTermsFragmentArgs::class.java.classLoader
            val __idConsultation : Int
            // An absent key throws here instead of reaching getInt, which would return its default
            // of 0, a value that could be taken for a real id.
            if (bundle.containsKey("idConsultation")) {
                __idConsultation = bundle.getInt("idConsultation")
            } else {
                throw IllegalArgumentException("Required argument \"idConsultation\" is missing and does not have an android:defaultValue")
            }
            return ConfirmTermsFragmentArgs(__idConsultation)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ConfirmTermsFragmentArgs {
            val __idConsultation : Int?
            if (savedStateHandle.contains("idConsultation")) {
                __idConsultation = savedStateHandle["idConsultation"]
                // A SavedStateHandle can hold null under a key that exists, for example after
                // set("idConsultation", null). The Int field cannot take null, so that case is
                // rejected.
                if (__idConsultation == null) {
                    throw IllegalArgumentException("Argument \"idConsultation\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"idConsultation\" is missing and does not have an android:defaultValue")
            }
            return ConfirmTermsFragmentArgs(__idConsultation)
        }
    }
}
