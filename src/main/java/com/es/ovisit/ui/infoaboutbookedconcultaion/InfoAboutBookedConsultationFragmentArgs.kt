/*
 * Carries the one required integer idConsultation to and from navigation. The to methods write it
 * under the key "idConsultation", and the from factories read it back. A missing key always throws
 * IllegalArgumentException, and so does a null value in a SavedStateHandle, so a valid argument
 * object always holds an id.
 */
package com.es.ovisit.ui.infoaboutbookedconcultaion

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class InfoAboutBookedConsultationFragmentArgs(
  val idConsultation: Int
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("idConsultation", this.idConsultation)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("idConsultation", this.idConsultation)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InfoAboutBookedConsultationFragmentArgs {
      bundle.setClassLoader(InfoAboutBookedConsultationFragmentArgs::class.java.classLoader)
      val __idConsultation : Int
      // The key check is needed because getInt returns 0 for an absent key, so without it a
      // missing argument would quietly become consultation 0.
      if (bundle.containsKey("idConsultation")) {
        __idConsultation = bundle.getInt("idConsultation")
      } else {
        throw IllegalArgumentException("Required argument \"idConsultation\" is missing and does not have an android:defaultValue")
      }
      return InfoAboutBookedConsultationFragmentArgs(__idConsultation)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        InfoAboutBookedConsultationFragmentArgs {
      val __idConsultation : Int?
      if (savedStateHandle.contains("idConsultation")) {
        __idConsultation = savedStateHandle["idConsultation"]
        if (__idConsultation == null) {
          throw IllegalArgumentException("Argument \"idConsultation\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"idConsultation\" is missing and does not have an android:defaultValue")
      }
      return InfoAboutBookedConsultationFragmentArgs(__idConsultation)
    }
  }
}
