/*
 * Wraps the views of the item_history_consultation layout so callers reach each child through a
 * typed final field instead of looking it up again. A caller either inflates the layout through
 * one of the inflate methods, which always end in bind, or passes an already inflated view to bind
 * directly. bind looks up every one of the twenty expected children by id in a fixed order and
 * builds the instance only when all are found. Otherwise it throws, naming the first id it could
 * not find. The fields are set once in the private constructor, so a binding stays tied to the one
 * root it was built from.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.lib.android.customviews.RoundImageView;
import com.es.ovisit.R;

public final class ItemHistoryConsultationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that positions other views rather than drawing anything,
   * yet bind still requires it to be present like the content views.
   */
  @NonNull
  public final Barrier barrierDate;

  @NonNull
  public final AppCompatTextView clinicName;

  @NonNull
  public final AppCompatTextView consultationTime;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView dialogHistory;

  @NonNull
  public final AppCompatTextView expertOpinion;

  @NonNull
  public final AppCompatImageView iconGrading;

  @NonNull
  public final AppCompatImageView iconHistory;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final RoundImageView photo;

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
  public final AppCompatTextView titleConsultationWasEnd;

  @NonNull
  public final AppCompatTextView titleDate;

  @NonNull
  public final AppCompatTextView titleTime;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final AppCompatTextView typePayment;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null; the constructor itself only stores them.
   */
  private ItemHistoryConsultationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierDate, @NonNull AppCompatTextView clinicName,
      @NonNull AppCompatTextView consultationTime, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView dialogHistory, @NonNull AppCompatTextView expertOpinion,
      @NonNull AppCompatImageView iconGrading, @NonNull AppCompatImageView iconHistory,
      @NonNull AppCompatTextView name, @NonNull RoundImageView photo,
      @NonNull AppCompatImageView schieldIcon, @NonNull AppCompatTextView specialization,
      @NonNull AppCompatTextView time, @NonNull AppCompatImageView timerIcon,
      @NonNull AppCompatTextView timezone, @NonNull AppCompatTextView titleConsultationWasEnd,
      @NonNull AppCompatTextView titleDate, @NonNull AppCompatTextView titleTime,
      @NonNull Barrier topBarrier, @NonNull AppCompatTextView typePayment) {
    this.rootView = rootView;
    this.barrierDate = barrierDate;
    this.clinicName = clinicName;
    this.consultationTime = consultationTime;
    this.date = date;
    this.dialogHistory = dialogHistory;
    this.expertOpinion = expertOpinion;
    this.iconGrading = iconGrading;
    this.iconHistory = iconHistory;
    this.name = name;
    this.photo = photo;
    this.schieldIcon = schieldIcon;
    this.specialization = specialization;
    this.time = time;
    this.timerIcon = timerIcon;
    this.timezone = timezone;
    this.titleConsultationWasEnd = titleConsultationWasEnd;
    this.titleDate = titleDate;
    this.titleTime = titleTime;
    this.topBarrier = topBarrier;
    this.typePayment = typePayment;
  }

  /**
   * Returns the same root that bind cast to ConstraintLayout; this is the view to add to a
   * container when inflate was called with attachToParent false.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout attributes against,
   * and nothing is attached.
   */
  @NonNull
  public static ItemHistoryConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemHistoryConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the item's own root rather than parent; a
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_history_consultation, parent, false);
    // Attaching is done by hand afterwards so that bind below always receives the item root, not
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the root must itself be a ConstraintLayout, or the cast in the final
   * constructor call throws ClassCastException even after every lookup succeeds.
   */
  @NonNull
  public static ItemHistoryConsultationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error code, with id
    // still holding the id just tried. Example: if clinicName and consultationTime are found but
    // date is missing, control leaves at date, and the message names date even if later views are
    // missing too.
    missingId: {
      id = R.id.barrierDate;
      // The lookup is generic, so a view with this id but of another type fails with
      // ClassCastException at the assignment instead of returning null.
      Barrier barrierDate = ViewBindings.findChildViewById(rootView, id);
      if (barrierDate == null) {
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

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dialogHistory;
      AppCompatTextView dialogHistory = ViewBindings.findChildViewById(rootView, id);
      if (dialogHistory == null) {
        break missingId;
      }

      id = R.id.expertOpinion;
      AppCompatTextView expertOpinion = ViewBindings.findChildViewById(rootView, id);
      if (expertOpinion == null) {
        break missingId;
      }

      id = R.id.iconGrading;
      AppCompatImageView iconGrading = ViewBindings.findChildViewById(rootView, id);
      if (iconGrading == null) {
        break missingId;
      }

      id = R.id.iconHistory;
      AppCompatImageView iconHistory = ViewBindings.findChildViewById(rootView, id);
      if (iconHistory == null) {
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

      id = R.id.titleConsultationWasEnd;
      AppCompatTextView titleConsultationWasEnd = ViewBindings.findChildViewById(rootView, id);
      if (titleConsultationWasEnd == null) {
        break missingId;
      }

      id = R.id.titleDate;
      AppCompatTextView titleDate = ViewBindings.findChildViewById(rootView, id);
      if (titleDate == null) {
        break missingId;
      }

      id = R.id.titleTime;
      AppCompatTextView titleTime = ViewBindings.findChildViewById(rootView, id);
      if (titleTime == null) {
        break missingId;
      }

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

      // Reached only when all twenty lookups returned non-null views, so the instance never holds
      // a missing child.
      return new ItemHistoryConsultationBinding((ConstraintLayout) rootView, barrierDate,
          clinicName, consultationTime, date, dialogHistory, expertOpinion, iconGrading,
          iconHistory, name, photo, schieldIcon, specialization, time, timerIcon, timezone,
          titleConsultationWasEnd, titleDate, titleTime, topBarrier, typePayment);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
