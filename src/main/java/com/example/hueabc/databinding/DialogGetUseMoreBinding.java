/*
 * Wraps an inflated dialog_get_use_more layout in an object that holds non-null references to its
 * root ConstraintLayout, one ImageView and two LinearLayouts. Both inflate overloads end in bind,
 * and callers may also pass an already inflated view straight to bind. bind looks up each child by
 * ID and fails fast if one is absent, so a returned instance never holds a null view.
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

public final class DialogGetUseMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llUpgrade;

  @NonNull
  public final LinearLayout llWatchAds;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * reference.
   */
  private DialogGetUseMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCancel,
      @NonNull LinearLayout llUpgrade, @NonNull LinearLayout llWatchAds) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.llUpgrade = llUpgrade;
    this.llWatchAds = llWatchAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetUseMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetUseMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot still lets a non-null parent supply layout params, and the
    // attach is done by hand below, so root is always the layout's own root view. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_get_use_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetUseMoreBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with the ID that was not found.
    int id;
    // IDs are checked in field order, so the exception names the first missing one; for example,
    // if ivCancel is found but llUpgrade is not, id holds R.id.llUpgrade when the break happens.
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

      id = R.id.llWatchAds;
      LinearLayout llWatchAds = ViewBindings.findChildViewById(rootView, id);
      if (llWatchAds == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogGetUseMoreBinding((ConstraintLayout) rootView, ivCancel, llUpgrade,
          llWatchAds);
    }
    // getResourceName turns the int ID into its package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
