/*
 * Holds references to the views of the top_bar layout, which SignUpConsultationFragmentBinding
 * binds as its nested topBar. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each child by id in turn and builds the binding only when all six are present;
 * otherwise it throws a NullPointerException naming the first missing id.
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

public final class TopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView exit;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatImageView profile;

  @NonNull
  public final AppCompatTextView title;

  private TopBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back,
      @NonNull View divider, @NonNull AppCompatTextView exit, @NonNull AppCompatImageView logo,
      @NonNull AppCompatImageView profile, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.divider = divider;
    this.exit = exit;
    this.logo = logo;
    this.profile = profile;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither given container layout params nor attached; the caller
    // adds getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params for the root, while false leaves attaching to the check
    // below; with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from SignUpConsultationFragmentBinding, rootView is the view found under
   * R.id.topBar, and it must be a ConstraintLayout or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    // Order matters only for the error: if back and divider exist but exit does not, id is
    // R.id.exit when the block is left, and logo, profile and title are not searched.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exit;
      AppCompatTextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.profile;
      AppCompatImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TopBarBinding((ConstraintLayout) rootView, back, divider, exit, logo, profile,
          title);
    }
    // Converts the id into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
