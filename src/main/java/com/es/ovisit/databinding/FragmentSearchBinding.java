/*
 * Exposes the search screen's views as fields: two buttons, a progress bar, a recycler and the
 * included top bar. inflate builds the tree from fragment_search and hands the root to bind, which
 * looks each view up by id and wraps the top bar in TopBarBinding. The lookups run in declaration
 * order, so when several views are missing the exception names the first of them.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

/**
 * Holds the layout root plus five required views, all final and set once through bind.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonByDoctor;

  @NonNull
  public final AppCompatButton buttonBySituation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TopBarBinding topBar;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonByDoctor, @NonNull AppCompatButton buttonBySituation,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler,
      @NonNull TopBarBinding topBar) {
    this.rootView = rootView;
    this.buttonByDoctor = buttonByDoctor;
    this.buttonBySituation = buttonBySituation;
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
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than the parent, so bind gets the
    // view it expects.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // Attaching by hand requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the code after the block knows which view was
    // absent.
    int id;
    missingId: {
      id = R.id.buttonByDoctor;
      AppCompatButton buttonByDoctor = ViewBindings.findChildViewById(rootView, id);
      if (buttonByDoctor == null) {
        break missingId;
      }

      id = R.id.buttonBySituation;
      AppCompatButton buttonBySituation = ViewBindings.findChildViewById(rootView, id);
      if (buttonBySituation == null) {
        break missingId;
      }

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
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      // Reached only after all five lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentSearchBinding((ConstraintLayout) rootView, buttonByDoctor,
          buttonBySituation, progressBar, recycler, binding_topBar);
    }
    // getResourceName gives the full name, so a missing recycler yields a message ending in
    // id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
