/*
 * Binds the item_hospital layout. bind finds its two expected children by id under a given root
 * and stores them, with that root, in final fields. The inflate methods create the layout first
 * and then delegate to bind. If either child is absent, bind throws instead of returning a partly
 * filled holder.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

public final class ItemHospitalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView hospitalName;

  @NonNull
  public final AppCompatImageView schieldIcon;

  /**
   * Private, so instances come only from bind after both lookups have succeeded.
   */
  private ItemHospitalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView hospitalName, @NonNull AppCompatImageView schieldIcon) {
    this.rootView = rootView;
    this.hospitalName = hospitalName;
    this.schieldIcon = schieldIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the returned view is the item root, and parent only
    // supplies layout params. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_hospital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHospitalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run hospitalName first, then schieldIcon. If hospitalName is missing, id still holds
    // its value when control leaves the block, so the message names hospitalName even if
    // schieldIcon is also absent.
    missingId: {
      id = R.id.hospitalName;
      AppCompatTextView hospitalName = ViewBindings.findChildViewById(rootView, id);
      if (hospitalName == null) {
        break missingId;
      }

      id = R.id.schieldIcon;
      AppCompatImageView schieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (schieldIcon == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemHospitalBinding((ConstraintLayout) rootView, hospitalName, schieldIcon);
    }
    // Converts the last id tried into its resource name so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
