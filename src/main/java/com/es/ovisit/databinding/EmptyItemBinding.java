/*
 * Wraps the empty_item layout, whose only mapped view is its root ConstraintLayout; either inflate
 * overload or bind on an existing root returns it.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.es.ovisit.R;

public final class EmptyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private EmptyItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyItemBinding bind(@NonNull View rootView) {
    // Explicit check, so a null root fails with a NullPointerException carrying the message
    // rootView instead of yielding a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so the only other failure is a ClassCastException when the root
    // is not a ConstraintLayout.
    return new EmptyItemBinding((ConstraintLayout) rootView);
  }
}
