/*
 * Binds the item_choice_srvice layout, a ConstraintLayout root holding one AppCompatTextView, to a
 * typed field. Both inflate overloads end in bind, which throws NullPointerException naming
 * titleItem if that child is absent.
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

public final class ItemChoiceSrviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleItem;

  private ItemChoiceSrviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleItem) {
    this.rootView = rootView;
    this.titleItem = titleItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceSrviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the view detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceSrviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added, so bind sees the item root. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_choice_srvice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceSrviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, a break can only mean titleItem was not found below the root, so the
    // message always names it.
    missingId: {
      id = R.id.titleItem;
      AppCompatTextView titleItem = ViewBindings.findChildViewById(rootView, id);
      if (titleItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ItemChoiceSrviceBinding((ConstraintLayout) rootView, titleItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
