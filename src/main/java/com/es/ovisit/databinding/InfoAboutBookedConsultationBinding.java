/*
 * Binds the info_about_booked_consultation layout, whose root is a LinearLayout, to twenty-one
 * typed public fields. These cover buttons, a check box, text views, images, a scroll container, a
 * RecyclerView, a Barrier and an included top bar. Both inflate overloads inflate the layout
 * detached, add it to the parent on request, and hand the root to bind. bind looks up each id in
 * alphabetical field order, stops at the first one absent and throws NullPointerException with its
 * resource name. As a result, the private constructor only ever receives a full set of non-null
 * views.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.lib.android.customviews.RoundImageView;
import com.es.ovisit.R;

public final class InfoAboutBookedConsultationBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonConfirm;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * Typed as LinearLayout, so the layout must declare this id on a LinearLayout or a subclass. Any
   * other view type fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout chooseAnotherDateArea;

  @NonNull
  public final AppCompatTextView clinicName;

  @NonNull
  public final AppCompatTextView consultationTime;

  /**
   * Found by id below the root; the root itself is not searched.
   */
  @NonNull
  public final NestedScrollView contentContainer;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView name;

  /**
   * RoundImageView comes from com.es.lib.android.customviews, so the layout must use that class at
   * this id.
   */
  @NonNull
  public final RoundImageView photo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerDocs;

  @NonNull
  public final AppCompatImageView schieldIcon;

  @NonNull
  public final AppCompatTextView specialization;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatImageView timerIcon;

  @NonNull
  public final AppCompatTextView timezone;

  @NonNull
  public final AppCompatTextView titleAgreement;

  @NonNull
  public final AppCompatTextView titleDocs;

  /**
   * A nested binding rather than a view: bind finds the topBar child and passes it to
   * TopBarBinding.bind.
   */
  @NonNull
  public final TopBarBinding topBar;

  /**
   * The Barrier is a ConstraintLayout helper, yet it is looked up and null-checked like every
   * other child, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final AppCompatTextView typePayment;

  /**
   * Private, so bind is the only way to build an instance. The parameter order must match the call
   * in bind, which passes the views in the same alphabetical order.
   */
  private InfoAboutBookedConsultationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonConfirm, @NonNull AppCompatCheckBox checkBox,
      @NonNull LinearLayout chooseAnotherDateArea, @NonNull AppCompatTextView clinicName,
      @NonNull AppCompatTextView consultationTime, @NonNull NestedScrollView contentContainer,
      @NonNull AppCompatTextView date, @NonNull AppCompatTextView name, @NonNull RoundImageView photo,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerDocs,
      @NonNull AppCompatImageView schieldIcon, @NonNull AppCompatTextView specialization,
      @NonNull AppCompatTextView time, @NonNull AppCompatImageView timerIcon,
      @NonNull AppCompatTextView timezone, @NonNull AppCompatTextView titleAgreement,
      @NonNull AppCompatTextView titleDocs, @NonNull TopBarBinding topBar,
      @NonNull Barrier topBarrier, @NonNull AppCompatTextView typePayment) {
    // Each assignment copies only the reference; the views stay part of the hierarchy returned by
    // getRoot.
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.checkBox = checkBox;
    this.chooseAnotherDateArea = chooseAnotherDateArea;
    this.clinicName = clinicName;
    this.consultationTime = consultationTime;
    this.contentContainer = contentContainer;
    this.date = date;
    this.name = name;
    this.photo = photo;
    this.progressBar = progressBar;
    this.recyclerDocs = recyclerDocs;
    this.schieldIcon = schieldIcon;
    this.specialization = specialization;
    this.time = time;
    this.timerIcon = timerIcon;
    this.timezone = timezone;
    this.titleAgreement = titleAgreement;
    this.titleDocs = titleDocs;
    this.topBar = topBar;
    this.topBarrier = topBarrier;
    this.typePayment = typePayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoAboutBookedConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false yields a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoAboutBookedConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView means bind always gets the
    // layout root. When parent is null and attachToParent is true, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.info_about_booked_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoAboutBookedConsultationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup below sets id before searching, so when a break lands after this block, id
    // names exactly the view that was absent.
    missingId: {
      // For example, if buttonConfirm and typePayment are both missing, the first check breaks and
      // the message names buttonConfirm.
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

      id = R.id.chooseAnotherDateArea;
      LinearLayout chooseAnotherDateArea = ViewBindings.findChildViewById(rootView, id);
      if (chooseAnotherDateArea == null) {
        break missingId;
      }

      id = R.id.clinicName;
      AppCompatTextView clinicName = ViewBindings.findChildViewById(rootView, id);
      if (clinicName == null) {
        break missingId;
      }

      id = R.id.consultationTime;
      AppCompatTextView consultationTime = ViewBindings.findChildViewById(rootView, id);
      if (consultationTime == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      NestedScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      RoundImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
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

      id = R.id.schieldIcon;
      AppCompatImageView schieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (schieldIcon == null) {
        break missingId;
      }

      id = R.id.specialization;
      AppCompatTextView specialization = ViewBindings.findChildViewById(rootView, id);
      if (specialization == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timerIcon;
      AppCompatImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
        break missingId;
      }

      id = R.id.timezone;
      AppCompatTextView timezone = ViewBindings.findChildViewById(rootView, id);
      if (timezone == null) {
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
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The top bar is turned into its own binding right after its null check, before topBarrier
      // is looked up.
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

      // The cast to LinearLayout throws ClassCastException when bind is called on a view of
      // another type.
      return new InfoAboutBookedConsultationBinding((LinearLayout) rootView, buttonConfirm,
          checkBox, chooseAnotherDateArea, clinicName, consultationTime, contentContainer, date,
          name, photo, progressBar, recyclerDocs, schieldIcon, specialization, time, timerIcon,
          timezone, titleAgreement, titleDocs, binding_topBar, topBarrier, typePayment);
    }
    // Reached only through a break; getResourceName gives the full name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
