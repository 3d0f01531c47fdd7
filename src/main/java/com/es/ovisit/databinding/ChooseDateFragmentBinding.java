/*
 * Inflates or binds choose_date_fragment and exposes its views as final typed fields, set once in
 * the private constructor. Both inflate overloads go through bind, so both entry points check the
 * same ids in the same order. bind stops at the first id it cannot find and throws with that id's
 * resource name. The included top bar is first found as a plain View and then bound by its own
 * binding class.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

/**
 * Binding for R.layout.choose_date_fragment. All views are required, and the top bar is wrapped
 * in its own binding.
 */
public final class ChooseDateFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout calendarArea;

  @NonNull
  public final LinearLayout chooseMonthArea;

  @NonNull
  public final AppCompatTextView currentMonth;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerDate;

  @NonNull
  public final RecyclerView recyclerTime;

  @NonNull
  public final LinearLayout timeArea;

  @NonNull
  public final TopBarBinding topBar;

  private ChooseDateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout calendarArea, @NonNull LinearLayout chooseMonthArea,
      @NonNull AppCompatTextView currentMonth, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerDate, @NonNull RecyclerView recyclerTime,
      @NonNull LinearLayout timeArea, @NonNull TopBarBinding topBar) {
    this.rootView = rootView;
    this.calendarArea = calendarArea;
    this.chooseMonthArea = chooseMonthArea;
    this.currentMonth = currentMonth;
    this.progressBar = progressBar;
    this.recyclerDate = recyclerDate;
    this.recyclerTime = recyclerTime;
    this.timeArea = timeArea;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseDateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have nothing to be resolved against and
    // the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseDateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; with attachToParent true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.choose_date_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseDateFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id before searching, so when a break leaves the block, id still holds the
    // missing view's id and the message below can name it.
    missingId: {
      id = R.id.calendarArea;
      // findChildViewById looks among rootView's descendants, not at rootView itself, and returns
      // null on a miss.
      LinearLayout calendarArea = ViewBindings.findChildViewById(rootView, id);
      if (calendarArea == null) {
        break missingId;
      }

      id = R.id.chooseMonthArea;
      LinearLayout chooseMonthArea = ViewBindings.findChildViewById(rootView, id);
      if (chooseMonthArea == null) {
        break missingId;
      }

      id = R.id.currentMonth;
      AppCompatTextView currentMonth = ViewBindings.findChildViewById(rootView, id);
      if (currentMonth == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerDate;
      RecyclerView recyclerDate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDate == null) {
        break missingId;
      }

      id = R.id.recyclerTime;
      RecyclerView recyclerTime = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTime == null) {
        break missingId;
      }

      id = R.id.timeArea;
      LinearLayout timeArea = ViewBindings.findChildViewById(rootView, id);
      if (timeArea == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Kept as a plain View because it is the root of an included layout; TopBarBinding.bind then
      // resolves that layout's own views.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      // The cast requires the layout's root to be a ConstraintLayout; any other root makes it
      // throw ClassCastException.
      return new ChooseDateFragmentBinding((ConstraintLayout) rootView, calendarArea,
          chooseMonthArea, currentMonth, progressBar, recyclerDate, recyclerTime, timeArea,
          binding_topBar);
    }
    // Reached only through a break; e.g. without recyclerTime, the message ends in
    // id/recyclerTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
