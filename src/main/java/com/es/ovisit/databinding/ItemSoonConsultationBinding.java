/*
 * Inflates or wraps the item_soon_consultation layout and exposes fifteen child views as typed
 * fields: text views, two icons, a round photo, a start button and a barrier. The inflate
 * overloads funnel into bind, which looks the children up one at a time and builds the binding
 * only when all are present. A missing child aborts with an exception naming its id, so an
 * instance never carries a null field. Callers read and set content through the public fields and
 * reach the container through getRoot.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.lib.android.customviews.RoundImageView;
import com.es.ovisit.R;

public final class ItemSoonConsultationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonStart;

  @NonNull
  public final AppCompatTextView clinicName;

  @NonNull
  public final AppCompatTextView consultationTime;

  @NonNull
  public final AppCompatTextView date;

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
  public final AppCompatTextView titleDate;

  @NonNull
  public final AppCompatTextView titleTime;

  /**
   * A ConstraintLayout helper, not a visible widget, yet it still has to be present under its id
   * for bind to succeed.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final AppCompatTextView typePayment;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ItemSoonConsultationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonStart, @NonNull AppCompatTextView clinicName,
      @NonNull AppCompatTextView consultationTime, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView name, @NonNull RoundImageView photo,
      @NonNull AppCompatImageView schieldIcon, @NonNull AppCompatTextView specialization,
      @NonNull AppCompatTextView time, @NonNull AppCompatImageView timerIcon,
      @NonNull AppCompatTextView timezone, @NonNull AppCompatTextView titleDate,
      @NonNull AppCompatTextView titleTime, @NonNull Barrier topBarrier,
      @NonNull AppCompatTextView typePayment) {
    this.rootView = rootView;
    this.buttonStart = buttonStart;
    this.clinicName = clinicName;
    this.consultationTime = consultationTime;
    this.date = date;
    this.name = name;
    this.photo = photo;
    this.schieldIcon = schieldIcon;
    this.specialization = specialization;
    this.time = time;
    this.timerIcon = timerIcon;
    this.timezone = timezone;
    this.titleDate = titleDate;
    this.titleTime = titleTime;
    this.topBarrier = topBarrier;
    this.typePayment = typePayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoonConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoonConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater derive layout params from it;
    // attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.item_soon_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, from buttonStart to typePayment, and stop at the first child that
   * is absent.
   */
  @NonNull
  public static ItemSoonConsultationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, when a break leaves the block, it names
      // exactly the view that failed; if only typePayment is missing, the fourteen earlier lookups
      // succeed and typePayment is reported.
      id = R.id.buttonStart;
      AppCompatButton buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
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

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      // findChildViewById is generic and the result is assigned with no explicit cast, so a view
      // of another type under this id fails with ClassCastException at this assignment rather than
      // in bind's exception path.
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
      // Found like any child; a Barrier must sit under the root with this id or binding fails,
      // even though it draws nothing.
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.typePayment;
      AppCompatTextView typePayment = ViewBindings.findChildViewById(rootView, id);
      if (typePayment == null) {
        break missingId;
      }

      // The root cast requires the layout to have a ConstraintLayout at its top; any other root
      // type throws ClassCastException.
      return new ItemSoonConsultationBinding((ConstraintLayout) rootView, buttonStart, clinicName,
          consultationTime, date, name, photo, schieldIcon, specialization, time, timerIcon,
          timezone, titleDate, titleTime, topBarrier, typePayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, which keeps the non-null
    // contract declared on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
