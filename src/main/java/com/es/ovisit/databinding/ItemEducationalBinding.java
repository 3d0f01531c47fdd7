/*
 * Provides typed access to the item_educational layout: a ConstraintLayout root, the hospitalName
 * text view and the schieldIcon image view. Each inflate overload produces the view tree and calls
 * bind, which looks up hospitalName and then schieldIcon and constructs the binding only after
 * both are found. The first absent child stops the search and is reported by resource name in a
 * NullPointerException, so supplying one missing view can reveal the next on the following run.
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

public final class ItemEducationalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView hospitalName;

  @NonNull
  public final AppCompatImageView schieldIcon;

  /**
   * The constructor is private, so the lookups in bind are the only way to obtain an instance.
   */
  private ItemEducationalBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemEducationalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEducationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_educational, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEducationalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.hospitalName;
      AppCompatTextView hospitalName = ViewBindings.findChildViewById(rootView, id);
      if (hospitalName == null) {
        break missingId;
      }

      id = R.id.schieldIcon;
      // id now holds R.id.schieldIcon, so if this lookup returns null the exception below names
      // schieldIcon even though hospitalName was found.
      AppCompatImageView schieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (schieldIcon == null) {
        break missingId;
      }

      return new ItemEducationalBinding((ConstraintLayout) rootView, hospitalName, schieldIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
