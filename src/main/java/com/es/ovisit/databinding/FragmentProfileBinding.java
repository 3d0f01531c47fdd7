/*
 * Provides the fragment_profile views as fields: a progress bar, a recycler and the included top
 * bar. inflate creates the view tree from the layout without attaching it, optionally adds it to a
 * parent by hand, and passes the root to bind. bind finds progressBar, recycler and topBar in that
 * order and stops at the first that is missing, so the returned binding always holds all three.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

/**
 * Binding for R.layout.fragment_profile. All three views are required, and the top bar is wrapped
 * in its own binding.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TopBarBinding topBar;

  /**
   * Private, so instances come only from bind.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler,
      @NonNull TopBarBinding topBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind expects; a
    // non-null parent still lends its layout params to that root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so the thrown message names whichever view was missing.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // This runs last, so a problem inside the top bar surfaces only after progressBar and
      // recycler were found.
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      // Fails with ClassCastException if bind is handed a root that is not a ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, progressBar, recycler,
          binding_topBar);
    }
    // Worked case: a layout whose recycler lacks its id passes the progressBar check, then breaks
    // out with id equal to R.id.recycler, and the message names recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
