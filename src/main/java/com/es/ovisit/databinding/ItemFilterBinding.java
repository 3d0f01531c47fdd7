/*
 * Holds the views of one item_filter entry: the ConstraintLayout root and two text views,
 * filterCount and filterName. The inflate overloads create and optionally attach the tree, then
 * hand it to bind, which finds filterCount and filterName in that order and passes them to the
 * private constructor. If either is missing, bind throws a NullPointerException naming the first
 * one not found instead of returning a binding.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView filterCount;

  @NonNull
  public final AppCompatTextView filterName;

  private ItemFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView filterCount, @NonNull AppCompatTextView filterName) {
    this.rootView = rootView;
    this.filterCount = filterCount;
    this.filterName = filterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to inflating with a null parent and no attachment, so the caller must add
    // the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.filterCount;
      AppCompatTextView filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
        // Breaking here leaves filterName unchecked, so the message reports filterCount even if
        // both are missing.
        break missingId;
      }

      id = R.id.filterName;
      AppCompatTextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      return new ItemFilterBinding((ConstraintLayout) rootView, filterCount, filterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
