/*
 * Creates a typed view holder for conclusion_dialog_fragment; both inflate overloads end in bind,
 * which succeeds only if the recycler id is found below the root.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

/**
 * Binding for conclusion_dialog_fragment: a LinearLayout root with the required recycler of
 * conclusion documents.
 */
public final class ConclusionDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  private ConclusionDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConclusionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConclusionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind receives the layout root; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.conclusion_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConclusionDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block carries id, still naming the view that was not found, to the error
    // lines after it.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ConclusionDialogFragmentBinding((LinearLayout) rootView, recycler);
    }
    // getResourceName yields a package:id/name string, e.g. one ending in id/recycler, so the
    // failure shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
