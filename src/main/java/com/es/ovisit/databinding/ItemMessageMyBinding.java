/*
 * Binds the item_message_my layout, mirroring ItemMessageDoctorBinding field for field but
 * inflating a different layout resource. Callers either inflate through inflate, which always ends
 * in bind, or pass an existing root to bind. bind searches for the five children in a fixed order
 * and either returns a holder of final references or throws with the first absent id.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

public final class ItemMessageMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fileIcon;

  /**
   * A nested ConstraintLayout held apart from the root; a view with this id of any other type
   * makes the lookup in bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout messageArea;

  @NonNull
  public final AppCompatTextView textMessage;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatImageView triangle;

  /**
   * Private; bind is the only caller and passes it views already checked for null.
   */
  private ItemMessageMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fileIcon, @NonNull ConstraintLayout messageArea,
      @NonNull AppCompatTextView textMessage, @NonNull AppCompatTextView time,
      @NonNull AppCompatImageView triangle) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.messageArea = messageArea;
    this.textMessage = textMessage;
    this.time = time;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, since addView is called on it
   * directly.
   */
  @NonNull
  public static ItemMessageMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the inflater returns the item root; attaching, if
    // requested, happens right after.
    View root = inflater.inflate(R.layout.item_message_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageMyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labelled block acts as an early exit. Example: if fileIcon and messageArea are found but
    // textMessage is not, control jumps to the throw with id still equal to textMessage's id, and
    // the remaining lookups are skipped.
    missingId: {
      id = R.id.fileIcon;
      AppCompatImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.messageArea;
      ConstraintLayout messageArea = ViewBindings.findChildViewById(rootView, id);
      if (messageArea == null) {
        break missingId;
      }

      id = R.id.textMessage;
      AppCompatTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.triangle;
      AppCompatImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException here,
      // after all lookups have passed.
      return new ItemMessageMyBinding((ConstraintLayout) rootView, fileIcon, messageArea,
          textMessage, time, triangle);
    }
    // Turns the stored id into a readable resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
