/*
 * Binds the item_choose_time layout, whose FrameLayout root holds a single text view exposed as
 * textItem. Either inflate overload creates the view tree and passes it to bind, which looks up
 * that child and constructs the binding; bind can also wrap a view inflated elsewhere. If the text
 * view is absent, the call fails with a NullPointerException naming the missing resource, and a
 * root of any other type fails the FrameLayout cast.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

public final class ItemChooseTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView textItem;

  private ItemChooseTimeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView textItem) {
    this.rootView = rootView;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for a detached item: with no parent and attach false, the root is
    // returned without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.textItem;
      AppCompatTextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      return new ItemChooseTimeBinding((FrameLayout) rootView, textItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
