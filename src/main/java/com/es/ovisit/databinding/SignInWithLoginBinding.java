/*
 * Binds the sign_in_with_login panel to typed fields: a sign-in button, two TextInputLayout fields
 * and a text view. The panel is either inflated here and passed to bind, or bound in place when a
 * screen's binding finds it as an included view. bind checks the four ids in order and fails on
 * the first that is missing, so a returned binding has all four.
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
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.sign_in_with_login, the login and password panel of the sign-in screen.
 * Both input layouts hold an EditText in the layout.
 */
public final class SignInWithLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSignInLogin;

  /**
   * Typed as the wrapper found under this id; bind does not look up the inner text field.
   */
  @NonNull
  public final TextInputLayout inputLogin;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final AppCompatTextView signInWithGosArea;

  /**
   * Only bind calls this, so each argument has passed a null check.
   */
  private SignInWithLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSignInLogin, @NonNull TextInputLayout inputLogin,
      @NonNull TextInputLayout inputPassword, @NonNull AppCompatTextView signInWithGosArea) {
    this.rootView = rootView;
    this.buttonSignInLogin = buttonSignInLogin;
    this.inputLogin = inputLogin;
    this.inputPassword = inputPassword;
    this.signInWithGosArea = signInWithGosArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInWithLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInWithLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the panel root comes back; a non-null parent still shapes its layout
    // params.
    View root = inflater.inflate(R.layout.sign_in_with_login, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInWithLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.buttonSignInLogin;
      AppCompatButton buttonSignInLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignInLogin == null) {
        break missingId;
      }

      id = R.id.inputLogin;
      // The result is cast to the declared type, so a view of another class under this id fails
      // here with ClassCastException.
      TextInputLayout inputLogin = ViewBindings.findChildViewById(rootView, id);
      if (inputLogin == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      TextInputLayout inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.signInWithGosArea;
      AppCompatTextView signInWithGosArea = ViewBindings.findChildViewById(rootView, id);
      if (signInWithGosArea == null) {
        break missingId;
      }

      return new SignInWithLoginBinding((ConstraintLayout) rootView, buttonSignInLogin, inputLogin,
          inputPassword, signInWithGosArea);
    }
    // id names the last lookup tried, such as R.id.inputPassword when the login field was found
    // but the password layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
