/*
 * Gives typed access to the filter layout: a root ConstraintLayout holding a button, a close icon,
 * a RecyclerView and a LinearLayout area, with no nested bindings. inflate creates the tree
 * unattached and optionally adds it to a parent before calling bind, while bind can also wrap a
 * tree inflated elsewhere. bind resolves the four children in order and throws, naming the first
 * id it cannot find.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

public final class FilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonFindDoctor;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RecyclerView recyclerFilter;

  @NonNull
  public final LinearLayout resetArea;

  private FilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonFindDoctor, @NonNull AppCompatImageView closeIcon,
      @NonNull RecyclerView recyclerFilter, @NonNull LinearLayout resetArea) {
    this.rootView = rootView;
    this.buttonFindDoctor = buttonFindDoctor;
    this.closeIcon = closeIcon;
    this.recyclerFilter = recyclerFilter;
    this.resetArea = resetArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from one; the caller sets them when adding getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the filter root, the view bind must search and cast.
    View root = inflater.inflate(R.layout.filter, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.buttonFindDoctor;
      // The generic lookup assigns straight to the declared type, so a view of another class under
      // this id throws ClassCastException rather than failing the null check.
      AppCompatButton buttonFindDoctor = ViewBindings.findChildViewById(rootView, id);
      if (buttonFindDoctor == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.recyclerFilter;
      RecyclerView recyclerFilter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFilter == null) {
        break missingId;
      }

      id = R.id.resetArea;
      LinearLayout resetArea = ViewBindings.findChildViewById(rootView, id);
      if (resetArea == null) {
        break missingId;
      }

      // The root cast can still fail here with ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new FilterBinding((ConstraintLayout) rootView, buttonFindDoctor, closeIcon,
          recyclerFilter, resetArea);
    }
    // For example, a layout lacking only resetArea passes the first three checks and reports
    // resetArea.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
