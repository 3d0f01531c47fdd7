/*
 * Gives typed access to the item_find_doctor layout: a ConstraintLayout root with the countExpert
 * and header text views and the icon image view. Inflation through either overload ends in bind,
 * which looks up countExpert, header and icon in that order and builds the binding only after all
 * three succeed. The first lookup to fail breaks out of the labeled block with its ID still in id,
 * which becomes the resource name in the thrown NullPointerException.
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

public final class ItemFindDoctorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countExpert;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Only bind reaches this, after all three children are found.
   */
  private ItemFindDoctorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countExpert, @NonNull AppCompatTextView header,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.countExpert = countExpert;
    this.header = header;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_find_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindDoctorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.countExpert;
      AppCompatTextView countExpert = ViewBindings.findChildViewById(rootView, id);
      if (countExpert == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      // Example: with countExpert and header present but icon absent, id is R.id.icon at the
      // break, so the exception names the icon resource.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemFindDoctorBinding((ConstraintLayout) rootView, countExpert, header, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
