/*
 * Gives a screen typed access to twenty-three views of the consultation_fragment layout, whose
 * root is a ConstraintLayout, plus a nested binding for the included top bar. The two inflate
 * overloads inflate the layout without attaching it, optionally add it to the parent themselves,
 * and pass the root to bind. bind resolves each view by id in a fixed order and either returns a
 * fully populated binding or throws on the first id it cannot find. The private constructor is
 * only called from bind with found views, so no field is ever left null.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.lib.android.customviews.RoundImageView;
import com.es.ovisit.R;

public final class ConsultationFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the view the inflater returned, cast to
   * ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that draws nothing itself, yet it is looked up and must exist like
   * any visible view.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatButton buttonSend;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView descriptionAddedFile;

  @NonNull
  public final FrameLayout dialogArea;

  @NonNull
  public final AppCompatButton dialogButton;

  @NonNull
  public final ConstraintLayout doctorArea;

  @NonNull
  public final AppCompatImageView iconAttachFile;

  @NonNull
  public final LinearLayoutCompat inputArea;

  @NonNull
  public final LinearLayoutCompat linearTimer;

  @NonNull
  public final AppCompatTextView loadDocument;

  @NonNull
  public final AppCompatEditText message;

  @NonNull
  public final AppCompatButton myDocumentsButton;

  @NonNull
  public final AppCompatTextView name;

  /**
   * RoundImageView comes from the shared custom views library; the lookup only checks that a view
   * is present and relies on the generic return type for the assignment.
   */
  @NonNull
  public final RoundImageView photo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerMessages;

  @NonNull
  public final AppCompatImageView sendFileToDoctor;

  @NonNull
  public final ConstraintLayout sendFilesArea;

  @NonNull
  public final AppCompatImageView sendMessage;

  @NonNull
  public final AppCompatTextView specialization;

  @NonNull
  public final AppCompatImageView timerIcon;

  @NonNull
  public final AppCompatTextView timerText;

  @NonNull
  public final TopBarBinding topBar;

  /**
   * Takes the root plus each child in the same order bind resolves them; being private, it leaves
   * bind as the only way to create an instance.
   */
  private ConsultationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatButton buttonSend,
      @NonNull AppCompatImageView close, @NonNull AppCompatTextView descriptionAddedFile,
      @NonNull FrameLayout dialogArea, @NonNull AppCompatButton dialogButton,
      @NonNull ConstraintLayout doctorArea, @NonNull AppCompatImageView iconAttachFile,
      @NonNull LinearLayoutCompat inputArea, @NonNull LinearLayoutCompat linearTimer,
      @NonNull AppCompatTextView loadDocument, @NonNull AppCompatEditText message,
      @NonNull AppCompatButton myDocumentsButton, @NonNull AppCompatTextView name,
      @NonNull RoundImageView photo, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerMessages, @NonNull AppCompatImageView sendFileToDoctor,
      @NonNull ConstraintLayout sendFilesArea, @NonNull AppCompatImageView sendMessage,
      @NonNull AppCompatTextView specialization, @NonNull AppCompatImageView timerIcon,
      @NonNull AppCompatTextView timerText, @NonNull TopBarBinding topBar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonSend = buttonSend;
    this.close = close;
    this.descriptionAddedFile = descriptionAddedFile;
    this.dialogArea = dialogArea;
    this.dialogButton = dialogButton;
    this.doctorArea = doctorArea;
    this.iconAttachFile = iconAttachFile;
    this.inputArea = inputArea;
    this.linearTimer = linearTimer;
    this.loadDocument = loadDocument;
    this.message = message;
    this.myDocumentsButton = myDocumentsButton;
    this.name = name;
    this.photo = photo;
    this.progressBar = progressBar;
    this.recyclerMessages = recyclerMessages;
    this.sendFileToDoctor = sendFileToDoctor;
    this.sendFilesArea = sendFilesArea;
    this.sendMessage = sendMessage;
    this.specialization = specialization;
    this.timerIcon = timerIcon;
    this.timerText = timerText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the ConstraintLayout root rather than the parent, which
    // is the view bind expects to search from and cast.
    View root = inflater.inflate(R.layout.consultation_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent here throws
      // NullPointerException after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultationFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.barrier;
      // findChildViewById is generic, so its result is assigned straight to the declared type; a
      // view of a different class under this id throws ClassCastException here instead of taking
      // the null branch.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      AppCompatButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.descriptionAddedFile;
      AppCompatTextView descriptionAddedFile = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAddedFile == null) {
        break missingId;
      }

      id = R.id.dialogArea;
      // A missing dialogArea aborts binding even if every later view exists, since the checks run
      // one after another and stop at the first miss.
      FrameLayout dialogArea = ViewBindings.findChildViewById(rootView, id);
      if (dialogArea == null) {
        break missingId;
      }

      id = R.id.dialogButton;
      AppCompatButton dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.doctorArea;
      ConstraintLayout doctorArea = ViewBindings.findChildViewById(rootView, id);
      if (doctorArea == null) {
        break missingId;
      }

      id = R.id.iconAttachFile;
      AppCompatImageView iconAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (iconAttachFile == null) {
        break missingId;
      }

      id = R.id.inputArea;
      LinearLayoutCompat inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.id.linearTimer;
      LinearLayoutCompat linearTimer = ViewBindings.findChildViewById(rootView, id);
      if (linearTimer == null) {
        break missingId;
      }

      id = R.id.loadDocument;
      AppCompatTextView loadDocument = ViewBindings.findChildViewById(rootView, id);
      if (loadDocument == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatEditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.myDocumentsButton;
      AppCompatButton myDocumentsButton = ViewBindings.findChildViewById(rootView, id);
      if (myDocumentsButton == null) {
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
      // The lookup only searches the views below this root, so a view with the same id name in
      // another screen's layout is never picked up.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerMessages;
      RecyclerView recyclerMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMessages == null) {
        break missingId;
      }

      id = R.id.sendFileToDoctor;
      AppCompatImageView sendFileToDoctor = ViewBindings.findChildViewById(rootView, id);
      if (sendFileToDoctor == null) {
        break missingId;
      }

      id = R.id.sendFilesArea;
      ConstraintLayout sendFilesArea = ViewBindings.findChildViewById(rootView, id);
      if (sendFilesArea == null) {
        break missingId;
      }

      id = R.id.sendMessage;
      AppCompatImageView sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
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

      id = R.id.timerText;
      AppCompatTextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Fetched as a plain View, since TopBarBinding.bind maps the included layout's own children.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Any exception thrown by TopBarBinding.bind propagates from here, after all of this
      // method's own checks have passed.
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      // The arguments follow the constructor's parameter order, so adding a view means updating
      // the fields, the constructor and this call together.
      return new ConsultationFragmentBinding((ConstraintLayout) rootView, barrier, buttonSend,
          close, descriptionAddedFile, dialogArea, dialogButton, doctorArea, iconAttachFile,
          inputArea, linearTimer, loadDocument, message, myDocumentsButton, name, photo,
          progressBar, recyclerMessages, sendFileToDoctor, sendFilesArea, sendMessage, specialization,
          timerIcon, timerText, binding_topBar);
    }
    // id holds the first unresolved id in check order; for example, if message and timerText are
    // both absent, the checks stop at message, so the error names message in getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
