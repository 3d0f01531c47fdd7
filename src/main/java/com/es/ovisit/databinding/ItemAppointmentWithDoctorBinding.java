/*
 * Binds the item_appointment_with_doctor layout, a ConstraintLayout root, to fifteen typed fields.
 * These cover a start button, text views, image views, a RoundImageView, a plain View, a Flow and
 * a Barrier. Both inflate overloads inflate detached, add to the parent on request and call bind.
 * bind searches below the root for each id in alphabetical order and throws NullPointerException
 * naming the first one absent; otherwise it passes all fifteen views to the private constructor.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.lib.android.customviews.RoundImageView;
import com.es.ovisit.R;

public final class ItemAppointmentWithDoctorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonStart;

  @NonNull
  public final AppCompatTextView clinicName;

  @NonNull
  public final AppCompatTextView consultationTime;

  /**
   * Flow is a ConstraintLayout virtual helper, but bind still requires a view with this id to be
   * present.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Typed only as View, so any view class in the layout satisfies this lookup, and callers get
   * only View methods.
   */
  @NonNull
  public final View nearestCircleIcon;

  @NonNull
  public final AppCompatTextView nearestDate;

  /**
   * RoundImageView from com.es.lib.android.customviews; if the layout uses another class at this
   * id, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundImageView photo;

  @NonNull
  public final AppCompatImageView pointerIcon;

  @NonNull
  public final AppCompatTextView qualification;

  @NonNull
  public final AppCompatImageView schieldIcon;

  @NonNull
  public final AppCompatTextView service;

  @NonNull
  public final AppCompatImageView timerIcon;

  /**
   * The Barrier is checked like every other child, so dropping it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final AppCompatTextView typePayment;

  /**
   * Private, so instances come only from bind, and the parameter order must match the constructor
   * call there.
   */
  private ItemAppointmentWithDoctorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonStart, @NonNull AppCompatTextView clinicName,
      @NonNull AppCompatTextView consultationTime, @NonNull Flow flow, @NonNull AppCompatTextView name,
      @NonNull View nearestCircleIcon, @NonNull AppCompatTextView nearestDate,
      @NonNull RoundImageView photo, @NonNull AppCompatImageView pointerIcon,
      @NonNull AppCompatTextView qualification, @NonNull AppCompatImageView schieldIcon,
      @NonNull AppCompatTextView service, @NonNull AppCompatImageView timerIcon,
      @NonNull Barrier topBarrier, @NonNull AppCompatTextView typePayment) {
    // Each assignment copies only the reference; the views stay part of the hierarchy returned by
    // getRoot.
    this.rootView = rootView;
    this.buttonStart = buttonStart;
    this.clinicName = clinicName;
    this.consultationTime = consultationTime;
    this.flow = flow;
    this.name = name;
    this.nearestCircleIcon = nearestCircleIcon;
    this.nearestDate = nearestDate;
    this.photo = photo;
    this.pointerIcon = pointerIcon;
    this.qualification = qualification;
    this.schieldIcon = schieldIcon;
    this.service = service;
    this.timerIcon = timerIcon;
    this.topBarrier = topBarrier;
    this.typePayment = typePayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointmentWithDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentWithDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached and then added, so bind gets the item root rather than parent.
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_appointment_with_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentWithDoctorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each check sets id first, so after a break id is the view that failed. With flow and photo
    // both absent, flow is reported because it is checked earlier.
    missingId: {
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

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nearestCircleIcon;
      // Found as a plain View, so no cast can fail at this step.
      View nearestCircleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nearestCircleIcon == null) {
        break missingId;
      }

      id = R.id.nearestDate;
      AppCompatTextView nearestDate = ViewBindings.findChildViewById(rootView, id);
      if (nearestDate == null) {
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

      id = R.id.qualification;
      AppCompatTextView qualification = ViewBindings.findChildViewById(rootView, id);
      if (qualification == null) {
        break missingId;
      }

      id = R.id.schieldIcon;
      AppCompatImageView schieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (schieldIcon == null) {
        break missingId;
      }

      id = R.id.service;
      AppCompatTextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.timerIcon;
      AppCompatImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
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

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ItemAppointmentWithDoctorBinding((ConstraintLayout) rootView, buttonStart,
          clinicName, consultationTime, flow, name, nearestCircleIcon, nearestDate, photo,
          pointerIcon, qualification, schieldIcon, service, timerIcon, topBarrier, typePayment);
    }
    // Reached only through a break; getResourceName supplies the full resource name of the missing
    // id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
