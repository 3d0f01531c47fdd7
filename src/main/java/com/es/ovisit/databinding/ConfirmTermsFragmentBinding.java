/*
 * Holds typed references to the views of the confirm_terms_fragment layout, whose root is a
 * LinearLayout, plus a nested binding for the included top bar. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or call bind directly on a root
 * that is already inflated. bind looks up each required child by id in a fixed order and builds
 * the binding only when all eight are found; otherwise it throws, naming the first missing id. The
 * fields are final and set once in the private constructor, so a binding always reflects one view
 * tree.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

public final class ConfirmTermsFragmentBinding implements ViewBinding {
  /**
   * The root view of the layout, returned by getRoot; bind casts the passed view to LinearLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonConfirm;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final NestedScrollView contentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerDocs;

  @NonNull
  public final AppCompatTextView titleAgreement;

  @NonNull
  public final AppCompatTextView titleDocs;

  /**
   * Nested binding for the included top bar, built from the view found under R.id.topBar rather
   * than holding that view itself.
   */
  @NonNull
  public final TopBarBinding topBar;

  private ConfirmTermsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonConfirm, @NonNull AppCompatCheckBox checkBox,
      @NonNull NestedScrollView contentContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerDocs, @NonNull AppCompatTextView titleAgreement,
      @NonNull AppCompatTextView titleDocs, @NonNull TopBarBinding topBar) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.checkBox = checkBox;
    this.contentContainer = contentContainer;
    this.progressBar = progressBar;
    this.recyclerDocs = recyclerDocs;
    this.titleAgreement = titleAgreement;
    this.titleDocs = titleDocs;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmTermsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root then gets no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmTermsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the layout root itself; with true it would
    // return the parent, and bind would search and cast the wrong view. Passing parent still lets
    // the root take layout params from it.
    View root = inflater.inflate(R.layout.confirm_terms_fragment, parent, false);
    if (attachToParent) {
      // Attaching is done here instead, so attachToParent true requires a non-null parent, or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmTermsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.buttonConfirm;
      AppCompatButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      NestedScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerDocs;
      RecyclerView recyclerDocs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDocs == null) {
        break missingId;
      }

      id = R.id.titleAgreement;
      AppCompatTextView titleAgreement = ViewBindings.findChildViewById(rootView, id);
      if (titleAgreement == null) {
        break missingId;
      }

      id = R.id.titleDocs;
      AppCompatTextView titleDocs = ViewBindings.findChildViewById(rootView, id);
      if (titleDocs == null) {
        break missingId;
      }

      id = R.id.topBar;
      // The included top bar is fetched as a plain View because its own binding class, not this
      // one, maps its children.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      // Reached only when every lookup succeeded; the root cast fails if the layout's root is not
      // a LinearLayout.
      return new ConfirmTermsFragmentBinding((LinearLayout) rootView, buttonConfirm, checkBox,
          contentContainer, progressBar, recyclerDocs, titleAgreement, titleDocs, binding_topBar);
    }
    // Example: if both checkBox and titleDocs are absent, id still holds R.id.checkBox because the
    // checks stop at the first miss, so the message names checkBox, in the package:type/entry form
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
