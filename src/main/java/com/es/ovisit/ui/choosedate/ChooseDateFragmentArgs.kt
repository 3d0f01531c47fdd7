/*
 * Carries the single required service argument for the date-choosing screen. It converts that
 * argument to and from a Bundle or a SavedStateHandle under the key "service". When writing, it
 * checks at run time whether DTODoctorService is Parcelable or Serializable and stores it in that
 * form. When reading, it accepts either form and casts back. Reading throws
 * IllegalArgumentException when the key is absent or maps to null.
 */
package com.es.ovisit.ui.choosedate

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.es.ovisit.api.dto.DTODoctorService
import java.io.Serializable

data class ChooseDateFragmentArgs(
  val service: DTODoctorService
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    // If it implements neither, UnsupportedOperationException is thrown before anything is
    // written.
    if (Parcelable::class.java.isAssignableFrom(DTODoctorService::class.java)) {
      result.putParcelable("service", this.service as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DTODoctorService::class.java)) {
      result.putSerializable("service", this.service as Serializable)
    } else {
      throw UnsupportedOperationException(DTODoctorService::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same type dispatch and key as toBundle, but stores the value in a fresh
   * SavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(DTODoctorService::class.java)) {
      result.set("service", this.service as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DTODoctorService::class.java)) {
      result.set("service", this.service as Serializable)
    } else {
      throw UnsupportedOperationException(DTODoctorService::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChooseDateFragmentArgs {
      // Gives the bundle this class's loader so that it can rebuild the app's DTODoctorService
      // when the value is read.
      bundle.setClassLoader(ChooseDateFragmentArgs::class.java.classLoader)
      val __service : DTODoctorService?
      if (bundle.containsKey("service")) {
        if (Parcelable::class.java.isAssignableFrom(DTODoctorService::class.java) ||
            Serializable::class.java.isAssignableFrom(DTODoctorService::class.java)) {
          // A stored null casts to null here and is rejected just below.
          __service = bundle.get("service") as DTODoctorService?
        } else {
          throw UnsupportedOperationException(DTODoctorService::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null fails the same way as a missing key, with
        // IllegalArgumentException.
        if (__service == null) {
          throw IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"service\" is missing and does not have an android:defaultValue")
      }
      return ChooseDateFragmentArgs(__service)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChooseDateFragmentArgs {
      val __service : DTODoctorService?
      if (savedStateHandle.contains("service")) {
        if (Parcelable::class.java.isAssignableFrom(DTODoctorService::class.java) ||
            Serializable::class.java.isAssignableFrom(DTODoctorService::class.java)) {
          // The value is fetched untyped and then cast, so a stored value of another type fails at
          // this cast.
          __service = savedStateHandle.get<Any>("service") as DTODoctorService?
        } else {
          throw UnsupportedOperationException(DTODoctorService::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__service == null) {
          throw IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"service\" is missing and does not have an android:defaultValue")
      }
      return ChooseDateFragmentArgs(__service)
    }
  }
}
