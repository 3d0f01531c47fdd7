/*
 * Gives typed access to five required views of filter_selector_bottom_sheet_fragment under a
 * ConstraintLayout root. inflate always defers to bind, which checks the ids in field order. bind
 * stops at the first missing id with a NullPointerException naming it, so a returned binding never
 * holds a null view.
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
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from inflate or bind, since the constructor is private, and the fields are
 * final.
 */
public final class FilterSelectorBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TextInputLayout inputArea;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout resetArea;

  private FilterSelectorBottomSheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull AppCompatImageView closeIcon,
      @NonNull TextInputLayout inputArea, @NonNull RecyclerView recycler,
      @NonNull LinearLayout resetArea) {
    this.rootView = rootView;
    this.button = button;
    this.closeIcon = closeIcon;
    this.inputArea = inputArea;
    this.recycler = recycler;
    this.resetArea = resetArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSelectorBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, leaving the caller to attach it; the root's layout_
    // attributes are not resolved in that case.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSelectorBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching, so the returned view is the layout root handed
    // to bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_selector_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSelectorBottomSheetFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id pointing at the view that was not found, which the lines after the block
    // turn into the error message.
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.inputArea;
      // Only the TextInputLayout container is bound, not the text field inside it.
      TextInputLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.resetArea;
      LinearLayout resetArea = ViewBindings.findChildViewById(rootView, id);
      if (resetArea == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type throws ClassCastException.
      return new FilterSelectorBottomSheetFragmentBinding((ConstraintLayout) rootView, button,
          closeIcon, inputArea, recycler, resetArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
