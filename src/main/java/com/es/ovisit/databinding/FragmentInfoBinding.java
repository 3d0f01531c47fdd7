/*
 * Gives typed access to the fragment_info views: inflate builds the tree and passes its root to
 * bind, which finds the recycler and the top bar by id, wraps the top bar in TopBarBinding and
 * keeps both with the root. bind also works on a view inflated elsewhere, as long as it holds both
 * ids. A failed lookup throws a NullPointerException naming the id, so a returned binding holds no
 * null view.
 */
package com.es.ovisit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.es.ovisit.R;

/**
 * Binding for R.layout.fragment_info. Both views are required, and the top bar is wrapped in its
 * own binding.
 */
public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TopBarBinding topBar;

  private FragmentInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler,
      @NonNull TopBarBinding topBar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent,
    // while a non-null parent still supplies that root's layout params.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      return new FragmentInfoBinding((ConstraintLayout) rootView, recycler, binding_topBar);
    }
    // id still holds the lookup that failed, so a layout without topBar gives a message ending in
    // its full resource name, id/topBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
