/*
 * Binds the sign_in_with_gos panel, a sign-in button and a text view, to typed fields. inflate
 * builds the panel from its layout and hands the root to bind; when the panel is included in a
 * screen, the screen's binding calls bind directly on the included root instead. bind finds both
 * views by id, throwing a NullPointerException with the missing id's name if either is absent.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

/**
 * Binding for R.layout.sign_in_with_gos, the ESIA panel of the sign-in screen.
 */
public final class SignInWithGosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSignInGos;

  @NonNull
  public final AppCompatTextView signInWithLoginArea;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private SignInWithGosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSignInGos, @NonNull AppCompatTextView signInWithLoginArea) {
    this.rootView = rootView;
    this.buttonSignInGos = buttonSignInGos;
    this.signInWithLoginArea = signInWithLoginArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInWithGosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInWithGosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the inflater always returns the panel root.
    View root = inflater.inflate(R.layout.sign_in_with_gos, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInWithGosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // buttonSignInGos is looked up first, so if both views are missing the message names it.
      id = R.id.buttonSignInGos;
      AppCompatButton buttonSignInGos = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignInGos == null) {
        break missingId;
      }

      id = R.id.signInWithLoginArea;
      AppCompatTextView signInWithLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (signInWithLoginArea == null) {
        break missingId;
      }

      // The panel root must be a ConstraintLayout for this cast to succeed.
      return new SignInWithGosBinding((ConstraintLayout) rootView, buttonSignInGos,
          signInWithLoginArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
