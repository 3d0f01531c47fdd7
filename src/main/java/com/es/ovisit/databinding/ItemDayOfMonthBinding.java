/*
 * Wraps the item_day_of_month layout, whose root is itself the text view, so the binding exposes
 * nothing but getRoot. inflate creates that view and bind casts it; no child lookup happens.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.es.ovisit.R;

public final class ItemDayOfMonthBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ItemDayOfMonthBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayOfMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayOfMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_day_of_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayOfMonthBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only failure path for a null view. A
    // view that is not an AppCompatTextView fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDayOfMonthBinding((AppCompatTextView) rootView);
  }
}
