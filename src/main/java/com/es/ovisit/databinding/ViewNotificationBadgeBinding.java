/*
 * Binds a layout whose views are inflated straight into a parent that the caller supplies, so the
 * parent itself serves as the binding's root. inflate adds the layout's contents to parent and
 * then runs bind on parent, which finds the notificationsBadge text view or throws a
 * NullPointerException naming its id.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

public final class ViewNotificationBadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView notificationsBadge;

  private ViewNotificationBadgeBinding(@NonNull View rootView,
      @NonNull AppCompatTextView notificationsBadge) {
    this.rootView = rootView;
    this.notificationsBadge = notificationsBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists, because the inflated views are added to parent rather
   * than returned under a root of their own.
   */
  @NonNull
  public static ViewNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the @NonNull contract at runtime and fails early with the message "parent" instead of
    // failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated views to parent, which is why bind receives
    // parent rather than a separate root.
    inflater.inflate(R.layout.view_notification_badge, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNotificationBadgeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.notificationsBadge;
      AppCompatTextView notificationsBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBadge == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, since it is whatever container the badge
      // was inflated into.
      return new ViewNotificationBadgeBinding(rootView, notificationsBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
