/*
 * Inflates or wraps the onboarding_fragment layout and exposes its sign-in button,
 * continue-without-registration text, cooperating text, a list and five numbered image views as
 * typed fields. The inflate overloads delegate to bind, which checks nine children in a fixed
 * order and builds the binding only when each is found. A missing child throws with its resource
 * name, so every field of a returned instance is non-null.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

/**
 * Fields are declared in alphabetical order of name, and bind checks the children in that same
 * order.
 */
public final class OnboardingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView continueWithoutRegistration;

  @NonNull
  public final AppCompatTextView cooperating;

  @NonNull
  public final AppCompatImageView eight;

  @NonNull
  public final AppCompatImageView five;

  @NonNull
  public final AppCompatImageView four;

  @NonNull
  public final AppCompatImageView one;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatButton signInButton;

  @NonNull
  public final AppCompatImageView two;

  /**
   * Private; bind is the only caller and supplies arguments it has already checked for null.
   */
  private OnboardingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView continueWithoutRegistration,
      @NonNull AppCompatTextView cooperating, @NonNull AppCompatImageView eight,
      @NonNull AppCompatImageView five, @NonNull AppCompatImageView four,
      @NonNull AppCompatImageView one, @NonNull RecyclerView recycler,
      @NonNull AppCompatButton signInButton, @NonNull AppCompatImageView two) {
    this.rootView = rootView;
    this.continueWithoutRegistration = continueWithoutRegistration;
    this.cooperating = cooperating;
    this.eight = eight;
    this.five = five;
    this.four = four;
    this.one = one;
    this.recycler = recycler;
    this.signInButton = signInButton;
    this.two = two;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported: if both one and eight are missing, eight is
   * reported, because eight is checked before five, four, one and two.
   */
  @NonNull
  public static OnboardingFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.continueWithoutRegistration;
      // The generic lookup is assigned straight to AppCompatTextView, so a view of another type
      // under this id throws ClassCastException here.
      AppCompatTextView continueWithoutRegistration = ViewBindings.findChildViewById(rootView, id);
      if (continueWithoutRegistration == null) {
        break missingId;
      }

      id = R.id.cooperating;
      AppCompatTextView cooperating = ViewBindings.findChildViewById(rootView, id);
      if (cooperating == null) {
        break missingId;
      }

      id = R.id.eight;
      AppCompatImageView eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.five;
      AppCompatImageView five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      AppCompatImageView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.one;
      AppCompatImageView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The RecyclerView is only found here; any layout manager or adapter has to be set by the
      // caller.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.signInButton;
      AppCompatButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.two;
      AppCompatImageView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the root of the layout; another root type throws
      // ClassCastException.
      return new OnboardingFragmentBinding((ConstraintLayout) rootView, continueWithoutRegistration,
          cooperating, eight, five, four, one, recycler, signInButton, two);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so bind's non-null result holds
    // for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
