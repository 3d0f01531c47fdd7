/*
 * Holds the single required DTOPerson argument "consultation" and converts it to and from a Bundle
 * or a SavedStateHandle. toBundle and toSavedStateHandle write it, and fromBundle and
 * fromSavedStateHandle read it back. Both readers throw if the key is missing or holds null. All
 * four use the same literal key, so renaming it means changing every one.
 */
package com.es.ovisit.ui.signupconsultation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.es.ovisit.api.dto.DTOPerson
import java.io.Serializable

data class SignUpConsultationFragmentArgs(
  val consultation: DTOPerson
) : NavArgs {
  /**
   * Parcelable is checked first, so a type that implements both interfaces is stored as a
   * Parcelable.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(DTOPerson::class.java)) {
      result.putParcelable("consultation", this.consultation as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DTOPerson::class.java)) {
      result.putSerializable("consultation", this.consultation as Serializable)
    } else {
      throw UnsupportedOperationException(DTOPerson::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same branching as toBundle, but writes into a new SavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(DTOPerson::class.java)) {
      result.set("consultation", this.consultation as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DTOPerson::class.java)) {
      result.set("consultation", this.consultation as Serializable)
    } else {
      throw UnsupportedOperationException(DTOPerson::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SignUpConsultationFragmentArgs {
      // Sets the app's class loader on the Bundle so a Parcelable DTOPerson can be rebuilt from
      // the app's own classes.
      bundle.setClassLoader(SignUpConsultationFragmentArgs::class.java.classLoader)
      val __consultation : DTOPerson?
      if (bundle.containsKey("consultation")) {
        // This check only guards the type; the value itself is read untyped and cast, so a value
        // of another type under this key throws ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(DTOPerson::class.java) ||
            Serializable::class.java.isAssignableFrom(DTOPerson::class.java)) {
          __consultation = bundle.get("consultation") as DTOPerson?
        } else {
          throw UnsupportedOperationException(DTOPerson::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key can be present with a null value, so presence alone does not guarantee a usable
        // argument.
        if (__consultation == null) {
          throw IllegalArgumentException("Argument \"consultation\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a missing key is an error rather than a fallback.
        throw IllegalArgumentException("Required argument \"consultation\" is missing and does not have an android:defaultValue")
      }
      return SignUpConsultationFragmentArgs(__consultation)
    }

    /**
     * Mirrors fromBundle, with the same rules for a missing key and a null value.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SignUpConsultationFragmentArgs {
      val __consultation : DTOPerson?
      if (savedStateHandle.contains("consultation")) {
        if (Parcelable::class.java.isAssignableFrom(DTOPerson::class.java) ||
            Serializable::class.java.isAssignableFrom(DTOPerson::class.java)) {
          __consultation = savedStateHandle.get<Any>("consultation") as DTOPerson?
        } else {
          throw UnsupportedOperationException(DTOPerson::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__consultation == null) {
          throw IllegalArgumentException("Argument \"consultation\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"consultation\" is missing and does not have an android:defaultValue")
      }
      return SignUpConsultationFragmentArgs(__consultation)
    }
  }
}
