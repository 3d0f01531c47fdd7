/*
 * Maps fragment_city's views to typed fields, two of them as nested bindings of included layouts.
 * inflate defers to bind, which finds each id below the root in field order and throws, naming the
 * first one missing.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

/**
 * Binding for R.layout.fragment_city. topBar and timezoneArea are included layouts, exposed through
 * their own bindings (timezoneArea includes R.layout.dialog_choose_city).
 */
public final class FragmentCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DialogChooseCityBinding timezoneArea;

  @NonNull
  public final TopBarBinding topBar;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null.
   */
  private FragmentCityBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull DialogChooseCityBinding timezoneArea, @NonNull TopBarBinding topBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.timezoneArea = timezoneArea;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved and the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; when attachToParent is true the view is added to parent
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The fragment's own progressBar comes before the included panel in the layout, so this
    // lookup finds it rather than the panel's.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timezoneArea;
      // Found as a plain View, then handed to DialogChooseCityBinding.bind, which resolves the
      // included layout's own views.
      View timezoneArea = ViewBindings.findChildViewById(rootView, id);
      if (timezoneArea == null) {
        break missingId;
      }
      DialogChooseCityBinding binding_timezoneArea = DialogChooseCityBinding.bind(timezoneArea);

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      // The root must be a ConstraintLayout, or the cast throws.
      return new FragmentCityBinding((ConstraintLayout) rootView, progressBar,
          binding_timezoneArea, binding_topBar);
    }
    // Reached only by a break, with id naming the missing view, e.g. a message ending in
    // id/timezoneArea.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
