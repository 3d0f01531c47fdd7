/*
 * Wraps an inflated item_choose_month layout and exposes its LinearLayout root plus the month and
 * year text views as final fields. Both inflate overloads lead into bind, and bind is the only
 * caller of the private constructor, so a returned binding always holds every view. If either
 * child is missing, or the root is not a LinearLayout, bind throws rather than return a partial
 * binding.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

public final class ItemChooseMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView month;

  @NonNull
  public final AppCompatTextView year;

  private ItemChooseMonthBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView month,
      @NonNull AppCompatTextView year) {
    this.rootView = rootView;
    this.month = month;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach off still lets the inflater derive layout params
    // for the root from it. Attaching happens separately below and needs a non-null parent, since
    // addView on a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_choose_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseMonthBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.month;
      AppCompatTextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.year;
      AppCompatTextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new ItemChooseMonthBinding((LinearLayout) rootView, month, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
