/*
 * Gives typed access to the views of the dialog_choose_city layout: a button, a TextInputLayout, a
 * progress bar, a RecyclerView and a title, plus the root ConstraintLayout, which is exposed
 * twice, as the root and as timezoneArea. The inflate overloads inflate the layout unattached,
 * optionally add it to the parent, and hand the root to bind. bind looks up the children in order
 * and throws, naming the first missing id, so a returned binding is always complete.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogChooseCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonLaunch;

  /**
   * This is the Material TextInputLayout wrapper, not the edit field inside it; no separate field
   * holds the inner text field, so it is reached through this wrapper.
   */
  @NonNull
  public final TextInputLayout inputArea;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout timezoneArea;

  @NonNull
  public final AppCompatTextView titleChooseTimezone;

  private DialogChooseCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonLaunch, @NonNull TextInputLayout inputArea,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler,
      @NonNull ConstraintLayout timezoneArea, @NonNull AppCompatTextView titleChooseTimezone) {
    this.rootView = rootView;
    this.buttonLaunch = buttonLaunch;
    this.inputArea = inputArea;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.timezoneArea = timezoneArea;
    this.titleChooseTimezone = titleChooseTimezone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind needs to search and cast;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_choose_city, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseCityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.buttonLaunch;
      AppCompatButton buttonLaunch = ViewBindings.findChildViewById(rootView, id);
      if (buttonLaunch == null) {
        break missingId;
      }

      id = R.id.inputArea;
      TextInputLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root itself is this area, so it is taken by cast instead of a lookup and id is left
      // unchanged; a ClassCastException here surfaces before the remaining title check.
      ConstraintLayout timezoneArea = (ConstraintLayout) rootView;

      id = R.id.titleChooseTimezone;
      AppCompatTextView titleChooseTimezone = ViewBindings.findChildViewById(rootView, id);
      if (titleChooseTimezone == null) {
        break missingId;
      }

      return new DialogChooseCityBinding((ConstraintLayout) rootView, buttonLaunch, inputArea,
          progressBar, recycler, timezoneArea, titleChooseTimezone);
    }
    // Names the first id in check order that was not found, such as titleChooseTimezone when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
