/*
 * Inflates or wraps the list_doctors_fragment layout and exposes its search controls, filter area,
 * progress bar, list and top bar as typed fields. bind looks up every child by id in a fixed order
 * and fails at the first one that is absent. The top bar is handled differently from the rest: its
 * view is found and then handed to TopBarBinding.bind, and that nested binding, not the view, is
 * stored. The finished binding therefore carries only non-null fields, one of them a binding of
 * its own.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ListDoctorsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeSearch;

  @NonNull
  public final LinearLayout filterArea;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout searchArea;

  @NonNull
  public final AppBarLayout searchBar;

  @NonNull
  public final AppCompatEditText searchDoctors;

  /**
   * Holds a nested binding object built from the view found under R.id.topBar, not that view
   * itself.
   */
  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final Barrier topBarrier;

  private ListDoctorsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeSearch, @NonNull LinearLayout filterArea,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler,
      @NonNull LinearLayout searchArea, @NonNull AppBarLayout searchBar,
      @NonNull AppCompatEditText searchDoctors, @NonNull TopBarBinding topBar,
      @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.closeSearch = closeSearch;
    this.filterArea = filterArea;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.searchArea = searchArea;
    this.searchBar = searchBar;
    this.searchDoctors = searchDoctors;
    this.topBar = topBar;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDoctorsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDoctorsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_doctors_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDoctorsFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.closeSearch;
      AppCompatImageView closeSearch = ViewBindings.findChildViewById(rootView, id);
      if (closeSearch == null) {
        break missingId;
      }

      id = R.id.filterArea;
      LinearLayout filterArea = ViewBindings.findChildViewById(rootView, id);
      if (filterArea == null) {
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

      id = R.id.searchArea;
      LinearLayout searchArea = ViewBindings.findChildViewById(rootView, id);
      if (searchArea == null) {
        break missingId;
      }

      // This id and the next are written with underscores (search_bar, search_doctors) while the
      // fields are camelCase, so a renamed id in the layout has to match these references, not the
      // field names.
      id = R.id.search_bar;
      AppBarLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_doctors;
      AppCompatEditText searchDoctors = ViewBindings.findChildViewById(rootView, id);
      if (searchDoctors == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Kept as a plain View because it is passed on to TopBarBinding.bind rather than stored.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind runs before topBarrier is checked, so if topBarrier is missing, the nested
      // binding already made is dropped and the exception reports topBarrier.
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the root of the layout; any other root type throws
      // ClassCastException.
      return new ListDoctorsFragmentBinding((ConstraintLayout) rootView, closeSearch, filterArea,
          progressBar, recycler, searchArea, searchBar, searchDoctors, binding_topBar, topBarrier);
    }
    // The failing id is turned into its full resource name, so a missing recycler yields a message
    // ending in package:id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
