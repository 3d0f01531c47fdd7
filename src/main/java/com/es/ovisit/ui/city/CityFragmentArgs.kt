/*
 * Carries a possibly-null city between navigation destinations by converting it to and from a
 * Bundle or a SavedStateHandle under the key "city". The write methods choose a Parcelable or
 * Serializable store by checking at runtime which interface DTOCity implements. The read methods
 * require the key to be present even when its value is null.
 */
package com.es.ovisit.ui.city

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.es.ovisit.api.dto.DTOCity
import java.io.Serializable

data class CityFragmentArgs(
  val city: DTOCity?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the class, not on the value, so a null city still takes this branch and is
    // stored as a null entry.
    if (Parcelable::class.java.isAssignableFrom(DTOCity::class.java)) {
      result.putParcelable("city", this.city as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DTOCity::class.java)) {
      result.putSerializable("city", this.city as Serializable?)
    } else {
      // Reached only if DTOCity implements neither interface; the same rule guards every
      // conversion in this class.
      throw UnsupportedOperationException(DTOCity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(DTOCity::class.java)) {
      result.set("city", this.city as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DTOCity::class.java)) {
      result.set("city", this.city as Serializable?)
    } else {
      throw UnsupportedOperationException(DTOCity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CityFragmentArgs {
      // Set before reading so the bundle can resolve DTOCity's class when it unparcels the value.
      bundle.setClassLoader(CityFragmentArgs::class.java.classLoader)
      val __city : DTOCity?
      if (bundle.containsKey("city")) {
        if (Parcelable::class.java.isAssignableFrom(DTOCity::class.java) ||
            Serializable::class.java.isAssignableFrom(DTOCity::class.java)) {
          __city = bundle.get("city") as DTOCity?
        } else {
          throw UnsupportedOperationException(DTOCity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"city\" is missing and does not have an android:defaultValue")
      }
      return CityFragmentArgs(__city)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CityFragmentArgs {
      val __city : DTOCity?
      if (savedStateHandle.contains("city")) {
        if (Parcelable::class.java.isAssignableFrom(DTOCity::class.java) ||
            Serializable::class.java.isAssignableFrom(DTOCity::class.java)) {
          __city = savedStateHandle.get<DTOCity?>("city")
        } else {
          throw UnsupportedOperationException(DTOCity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"city\" is missing and does not have an android:defaultValue")
      }
      return CityFragmentArgs(__city)
    }
  }
}
