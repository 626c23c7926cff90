/*
 * Holds typed references into the dialog_max_use layout: its root ConstraintLayout, an ImageView
 * and one LinearLayout. Callers inflate the layout through either inflate overload or pass an
 * existing view to bind. Either way, bind must find both children by ID before it returns an
 * instance.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;

public final class DialogMaxUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llUpgrade;

  /**
   * Private, so construction goes through bind, which guarantees that both child references are
   * non-null.
   */
  private DialogMaxUseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCancel,
      @NonNull LinearLayout llUpgrade) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.llUpgrade = llUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaxUseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root keeps only the layout params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaxUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens separately, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_max_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaxUseBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with the ID that was not found.
    int id;
    // Only two IDs are checked; if ivCancel is found and llUpgrade is not, id is R.id.llUpgrade
    // when control reaches the throw.
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.llUpgrade;
      LinearLayout llUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llUpgrade == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new DialogMaxUseBinding((ConstraintLayout) rootView, ivCancel, llUpgrade);
    }
    // Converts the failing ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
