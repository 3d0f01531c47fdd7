/*
 * Gives typed access to the fragment_login views: inflate builds the tree from the layout and
 * hands the root to bind, which finds the progress bar and the three included panels by id. Each
 * included panel is wrapped in its own binding class as soon as it is found, before the next id is
 * looked up. Lookups run in a fixed order (progressBar, signInWithGos, signInWithLogin, topBar),
 * and the first one that fails ends bind with a NullPointerException naming that id.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

/**
 * Binding for R.layout.fragment_login. The two sign-in panels and the top bar are included
 * layouts, exposed through their own bindings.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SignInWithGosBinding signInWithGos;

  @NonNull
  public final SignInWithLoginBinding signInWithLogin;

  @NonNull
  public final TopBarBinding topBar;

  /**
   * Only bind calls this, after all four views were found, so every field is non-null.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull SignInWithGosBinding signInWithGos,
      @NonNull SignInWithLoginBinding signInWithLogin, @NonNull TopBarBinding topBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.signInWithGos = signInWithGos;
    this.signInWithLogin = signInWithLogin;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of the parent, which bind
    // needs as its argument; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.signInWithGos;
      View signInWithGos = ViewBindings.findChildViewById(rootView, id);
      if (signInWithGos == null) {
        break missingId;
      }
      // SignInWithGosBinding.bind is given the included root, so its own ids are looked up inside
      // that panel only.
      SignInWithGosBinding binding_signInWithGos = SignInWithGosBinding.bind(signInWithGos);

      id = R.id.signInWithLogin;
      View signInWithLogin = ViewBindings.findChildViewById(rootView, id);
      if (signInWithLogin == null) {
        break missingId;
      }
      SignInWithLoginBinding binding_signInWithLogin = SignInWithLoginBinding.bind(signInWithLogin);

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      // The cast needs the layout root to be a ConstraintLayout.
      return new FragmentLoginBinding((ConstraintLayout) rootView, progressBar,
          binding_signInWithGos, binding_signInWithLogin, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
