/*
 * Binds the item_conclusion_document layout, exposing the ConstraintLayout root, the fileName text
 * view and the image view. The inflate overloads build the tree and hand it to bind, which looks
 * up fileName first and image second and builds the binding only when both exist. On the first
 * lookup that fails, control leaves the labeled block, and the ID still in id becomes the resource
 * name in the exception.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

public final class ItemConclusionDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView fileName;

  @NonNull
  public final ImageFilterView image;

  private ItemConclusionDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView fileName, @NonNull ImageFilterView image) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConclusionDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConclusionDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conclusion_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConclusionDocumentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fileName;
      AppCompatTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.image;
      ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
      // Worked case: if fileName is found but image is not, id equals R.id.image here, so the
      // break leads to an exception naming the image resource, not fileName.
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a ConstraintLayout.
      return new ItemConclusionDocumentBinding((ConstraintLayout) rootView, fileName, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
