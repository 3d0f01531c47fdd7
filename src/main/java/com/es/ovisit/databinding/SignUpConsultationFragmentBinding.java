/*
 * Holds direct references to the views of the sign_up_consultation_fragment layout, so callers
 * need not look views up by id again. Both inflate overloads inflate the layout and pass its root
 * to bind. bind finds every required view by id, binds the included top bar through
 * TopBarBinding.bind, and hands all of them to the private constructor. A binding is therefore
 * built only after every view has been found; the first missing id ends binding with a
 * NullPointerException that names it. All fields are final and set once, so a binding stays tied
 * to the view tree it was built from.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.lib.android.customviews.RoundImageView;
import com.es.ovisit.R;

/**
 * Each public field points at one view under the root, and callers read the fields directly
 * instead of calling findViewById.
 */
public final class SignUpConsultationFragmentBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonRequest;

  @NonNull
  public final AppCompatButton buttonSignUp;

  @NonNull
  public final ConstraintLayout consultationInfoLayout;

  @NonNull
  public final AppCompatTextView consultationTime;

  @NonNull
  public final AppCompatTextView degree;

  @NonNull
  public final AppCompatTextView experience;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Typed as plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View nearestCircleIcon;

  @NonNull
  public final AppCompatTextView nearestDate;

  @NonNull
  public final ConstraintLayout nearestLayout;

  @NonNull
  public final RoundImageView photo;

  @NonNull
  public final AppCompatImageView pointerIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerEducationals;

  @NonNull
  public final RecyclerView recyclerWorkPlaces;

  @NonNull
  public final AppCompatTextView service;

  @NonNull
  public final AppCompatTextView specialization;

  @NonNull
  public final AppCompatImageView timerIcon;

  @NonNull
  public final AppCompatTextView titleEducation;

  @NonNull
  public final AppCompatTextView titleWorkPlace;

  /**
   * A nested binding rather than a view: its fields reach the back, divider, exit, logo, profile
   * and title views of the included top bar, and its getRoot is the view found under R.id.topBar.
   */
  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final AppCompatTextView typePayment;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private SignUpConsultationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonRequest, @NonNull AppCompatButton buttonSignUp,
      @NonNull ConstraintLayout consultationInfoLayout,
      @NonNull AppCompatTextView consultationTime, @NonNull AppCompatTextView degree,
      @NonNull AppCompatTextView experience, @NonNull AppCompatTextView name,
      @NonNull View nearestCircleIcon, @NonNull AppCompatTextView nearestDate,
      @NonNull ConstraintLayout nearestLayout, @NonNull RoundImageView photo,
      @NonNull AppCompatImageView pointerIcon, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerEducationals, @NonNull RecyclerView recyclerWorkPlaces,
      @NonNull AppCompatTextView service, @NonNull AppCompatTextView specialization,
      @NonNull AppCompatImageView timerIcon, @NonNull AppCompatTextView titleEducation,
      @NonNull AppCompatTextView titleWorkPlace, @NonNull TopBarBinding topBar,
      @NonNull Barrier topBarrier, @NonNull AppCompatTextView typePayment) {
    this.rootView = rootView;
    this.buttonRequest = buttonRequest;
    this.buttonSignUp = buttonSignUp;
    this.consultationInfoLayout = consultationInfoLayout;
    this.consultationTime = consultationTime;
    this.degree = degree;
    this.experience = experience;
    this.name = name;
    this.nearestCircleIcon = nearestCircleIcon;
    this.nearestDate = nearestDate;
    this.nearestLayout = nearestLayout;
    this.photo = photo;
    this.pointerIcon = pointerIcon;
    this.progressBar = progressBar;
    this.recyclerEducationals = recyclerEducationals;
    this.recyclerWorkPlaces = recyclerWorkPlaces;
    this.service = service;
    this.specialization = specialization;
    this.timerIcon = timerIcon;
    this.titleEducation = titleEducation;
    this.titleWorkPlace = titleWorkPlace;
    this.topBar = topBar;
    this.topBarrier = topBarrier;
    this.typePayment = typePayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static SignUpConsultationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpConsultationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false stops
    // the inflater from attaching; attaching is done below, and only on request.
    View root = inflater.inflate(R.layout.sign_up_consultation_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a view still throws here even though the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Binds to a view that is already inflated; rootView must be this layout's ConstraintLayout
   * root, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static SignUpConsultationFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    // Lookups run in a fixed order and stop at the first failure: if buttonRequest is found but
    // buttonSignUp is not, id still holds R.id.buttonSignUp when the block is left, and no later
    // view is searched.
    missingId: {
      id = R.id.buttonRequest;
      // findChildViewById searches the views under rootView, and its result is assigned to the
      // declared type without a check, so a view with this id but another type fails with a
      // ClassCastException rather than being reported as missing.
      AppCompatButton buttonRequest = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequest == null) {
        break missingId;
      }

      id = R.id.buttonSignUp;
      AppCompatButton buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.consultationInfoLayout;
      // Found under rootView, so this layout is a descendant of the root, not the root itself.
      ConstraintLayout consultationInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (consultationInfoLayout == null) {
        break missingId;
      }

      id = R.id.consultationTime;
      AppCompatTextView consultationTime = ViewBindings.findChildViewById(rootView, id);
      if (consultationTime == null) {
        break missingId;
      }

      id = R.id.degree;
      AppCompatTextView degree = ViewBindings.findChildViewById(rootView, id);
      if (degree == null) {
        break missingId;
      }

      id = R.id.experience;
      AppCompatTextView experience = ViewBindings.findChildViewById(rootView, id);
      if (experience == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nearestCircleIcon;
      View nearestCircleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nearestCircleIcon == null) {
        break missingId;
      }

      id = R.id.nearestDate;
      AppCompatTextView nearestDate = ViewBindings.findChildViewById(rootView, id);
      if (nearestDate == null) {
        break missingId;
      }

      id = R.id.nearestLayout;
      ConstraintLayout nearestLayout = ViewBindings.findChildViewById(rootView, id);
      if (nearestLayout == null) {
        break missingId;
      }

      id = R.id.photo;
      RoundImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.pointerIcon;
      AppCompatImageView pointerIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointerIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerEducationals;
      RecyclerView recyclerEducationals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEducationals == null) {
        break missingId;
      }

      id = R.id.recyclerWorkPlaces;
      RecyclerView recyclerWorkPlaces = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWorkPlaces == null) {
        break missingId;
      }

      id = R.id.service;
      AppCompatTextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.specialization;
      AppCompatTextView specialization = ViewBindings.findChildViewById(rootView, id);
      if (specialization == null) {
        break missingId;
      }

      id = R.id.timerIcon;
      AppCompatImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
        break missingId;
      }

      id = R.id.titleEducation;
      AppCompatTextView titleEducation = ViewBindings.findChildViewById(rootView, id);
      if (titleEducation == null) {
        break missingId;
      }

      id = R.id.titleWorkPlace;
      AppCompatTextView titleWorkPlace = ViewBindings.findChildViewById(rootView, id);
      if (titleWorkPlace == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Looked up as plain View because it is only passed on to TopBarBinding.bind, which checks
      // its children.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // If the included top bar lacks one of its own views, TopBarBinding.bind throws its own
      // NullPointerException, so the message names that child's id, not R.id.topBar.
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.typePayment;
      AppCompatTextView typePayment = ViewBindings.findChildViewById(rootView, id);
      if (typePayment == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's top-level element
      // is a ConstraintLayout.
      return new SignUpConsultationFragmentBinding((ConstraintLayout) rootView, buttonRequest,
          buttonSignUp, consultationInfoLayout, consultationTime, degree, experience, name,
          nearestCircleIcon, nearestDate, nearestLayout, photo, pointerIcon, progressBar,
          recyclerEducationals, recyclerWorkPlaces, service, specialization, timerIcon,
          titleEducation, titleWorkPlace, binding_topBar, topBarrier, typePayment);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example one ending in id/typePayment when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
