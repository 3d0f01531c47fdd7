/*
 * Binds the item_onboarding_first layout: a logo image and a title text view under a
 * ConstraintLayout root. The inflate methods inflate it and hand the root to bind. bind finds both
 * children by id and returns an immutable holder, or throws naming the first missing one.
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

public final class ItemOnboardingFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; only bind calls it, after both lookups returned non-null views.
   */
  private ItemOnboardingFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView logo, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the item root is returned; parent, if non-null, only shapes
    // the root's layout params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_onboarding_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingFirstBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // logo is looked up before title, so when both are missing, id still holds logo's value at the
    // throw and the message names logo.
    missingId: {
      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if its type is not ConstraintLayout.
      return new ItemOnboardingFirstBinding((ConstraintLayout) rootView, logo, title);
    }
    // Resolves the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
