/*
 * Binds the dialog_remove_watermark layout, a ConstraintLayout root with three required children,
 * to typed fields. inflate builds the view tree and passes its root to bind. bind looks up
 * ivCancel, llUpgrade and llWatchAds in that order and constructs the binding only when all three
 * exist. Otherwise it throws with the name of the first missing id.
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

public final class DialogRemoveWatermarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llUpgrade;

  @NonNull
  public final LinearLayout llWatchAds;

  private DialogRemoveWatermarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull LinearLayout llUpgrade,
      @NonNull LinearLayout llWatchAds) {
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
  public static DialogRemoveWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching happens below, so the returned view is the
    // layout root, not parent.
    View root = inflater.inflate(R.layout.dialog_remove_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveWatermarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // If ivCancel and llUpgrade are found but llWatchAds is not, control leaves the block with id
    // equal to R.id.llWatchAds and reaches the throw below.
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

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogRemoveWatermarkBinding((ConstraintLayout) rootView, ivCancel, llUpgrade,
          llWatchAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
