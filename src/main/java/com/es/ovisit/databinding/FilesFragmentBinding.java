/*
 * Exposes the files_fragment layout's root ConstraintLayout, a LinearLayout area, a progress bar,
 * a RecyclerView and a nested binding for the included top bar. Both inflate overloads end in
 * bind, which finds the four children by id in order. It builds the binding only when all of them
 * exist and otherwise throws with the name of the first missing one.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

public final class FilesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout loadFileArea;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Built by TopBarBinding.bind from the included view, so the top bar's own children are reached
   * through this object.
   */
  @NonNull
  public final TopBarBinding topBar;

  private FilesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout loadFileArea, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycler, @NonNull TopBarBinding topBar) {
    this.rootView = rootView;
    this.loadFileArea = loadFileArea;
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
  public static FilesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root, not the parent, keeps bind searching the right tree; attaching is left
    // to the next step.
    View root = inflater.inflate(R.layout.files_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.loadFileArea;
      LinearLayout loadFileArea = ViewBindings.findChildViewById(rootView, id);
      if (loadFileArea == null) {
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
      // Exceptions from TopBarBinding.bind propagate unchanged, after the three lookups above and
      // the topBar lookup have passed.
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      return new FilesFragmentBinding((ConstraintLayout) rootView, loadFileArea, progressBar,
          recycler, binding_topBar);
    }
    // If progressBar and recycler are both absent, the checks stop at progressBar, so id holds
    // R.id.progressBar and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
