/*
 * Binds the item_selection_all layout: a CheckBox and its title text view under a ConstraintLayout
 * root. The inflate methods inflate the layout and delegate to bind. bind finds both children by
 * id and returns a holder with final references, or throws naming the first id it could not find.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

public final class ItemSelectionAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A platform CheckBox rather than an AppCompat type; the view with this id in the layout must be
   * assignable to it, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatTextView titleCheckItem;

  /**
   * Private; instances come only from bind with both views already found.
   */
  private ItemSelectionAllBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull AppCompatTextView titleCheckItem) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.titleCheckItem = titleCheckItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind gets the item root. Attaching, if requested, is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_selection_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionAllBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // checkBox is searched first. If it is missing, the block exits with id still pointing at it,
    // and titleCheckItem is never looked up.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.titleCheckItem;
      AppCompatTextView titleCheckItem = ViewBindings.findChildViewById(rootView, id);
      if (titleCheckItem == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemSelectionAllBinding((ConstraintLayout) rootView, checkBox, titleCheckItem);
    }
    // Converts the failing id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
