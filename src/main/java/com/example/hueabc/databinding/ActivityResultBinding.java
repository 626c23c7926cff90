/*
 * Gives typed access to the views of the activity_result layout, so callers need no lookups of
 * their own. Both inflate overloads build the layout and pass its root to bind. bind finds each
 * required child by id in a fixed order and binds the included dialog_result layout through
 * DialogResultBinding. It then hands every result to the private constructor. If any view is
 * missing, bind throws a NullPointerException that names the id, so an instance only exists once
 * every lookup has succeeded.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;

public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvVideo;

  /**
   * Holds a nested binding for the included layout rather than a plain View, so that layout's own
   * views are reached through this object.
   */
  @NonNull
  public final DialogResultBinding dialogResult;

  @NonNull
  public final FrameLayout flAds;

  @NonNull
  public final FrameLayout frAction;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final FrameLayout frDialogResult;

  @NonNull
  public final FrameLayout frNextLevel;

  @NonNull
  public final FrameLayout frRetry;

  @NonNull
  public final FrameLayout frVideo;

  @NonNull
  public final FrameLayout frWatermark;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseWatermark;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvRetry;

  /**
   * Private, so the only way to get an instance is through bind, after every child has passed its
   * null check; each field is set once here and never reassigned.
   */
  private ActivityResultBinding(@NonNull LinearLayout rootView, @NonNull CardView cvVideo,
      @NonNull DialogResultBinding dialogResult, @NonNull FrameLayout flAds,
      @NonNull FrameLayout frAction, @NonNull FrameLayout frAds,
      @NonNull FrameLayout frDialogResult, @NonNull FrameLayout frNextLevel,
      @NonNull FrameLayout frRetry, @NonNull FrameLayout frVideo, @NonNull FrameLayout frWatermark,
      @NonNull ImageView iv, @NonNull ImageView ivBack, @NonNull ImageView ivCloseWatermark,
      @NonNull ImageView ivWatermark, @NonNull TextView tvLevel, @NonNull TextView tvNextLevel,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.cvVideo = cvVideo;
    this.dialogResult = dialogResult;
    this.flAds = flAds;
    this.frAction = frAction;
    this.frAds = frAds;
    this.frDialogResult = frDialogResult;
    this.frNextLevel = frNextLevel;
    this.frRetry = frRetry;
    this.frVideo = frVideo;
    this.frWatermark = frWatermark;
    this.iv = iv;
    this.ivBack = ivBack;
    this.ivCloseWatermark = ivCloseWatermark;
    this.ivWatermark = ivWatermark;
    this.tvLevel = tvLevel;
    this.tvNextLevel = tvNextLevel;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent. LayoutInflater then has no container to build layout params from, so the
    // root's layout_ attributes take effect only once something adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller wants attaching, so inflate
    // returns the layout's own top view and not the parent; the parent is still used to build
    // matching layout params.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Runs after any attaching, so if a view is missing the exception comes when the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      // Every step sets id before its lookup, so after a break id names exactly the view that
      // failed. Checks run top to bottom and only the first gap is reported; for example, a layout
      // lacking both flAds and tvRetry reports flAds.
      id = R.id.cvVideo;
      CardView cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.dialog_result;
      View dialogResult = ViewBindings.findChildViewById(rootView, id);
      if (dialogResult == null) {
        break missingId;
      }
      // Binding of the included layout runs here, before the later lookups, so any failure inside
      // it comes up before frames such as flAds are checked.
      DialogResultBinding binding_dialogResult = DialogResultBinding.bind(dialogResult);

      id = R.id.flAds;
      FrameLayout flAds = ViewBindings.findChildViewById(rootView, id);
      if (flAds == null) {
        break missingId;
      }

      id = R.id.frAction;
      FrameLayout frAction = ViewBindings.findChildViewById(rootView, id);
      if (frAction == null) {
        break missingId;
      }

      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.frDialogResult;
      FrameLayout frDialogResult = ViewBindings.findChildViewById(rootView, id);
      if (frDialogResult == null) {
        break missingId;
      }

      id = R.id.frNextLevel;
      FrameLayout frNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (frNextLevel == null) {
        break missingId;
      }

      id = R.id.frRetry;
      FrameLayout frRetry = ViewBindings.findChildViewById(rootView, id);
      if (frRetry == null) {
        break missingId;
      }

      id = R.id.frVideo;
      FrameLayout frVideo = ViewBindings.findChildViewById(rootView, id);
      if (frVideo == null) {
        break missingId;
      }

      id = R.id.frWatermark;
      FrameLayout frWatermark = ViewBindings.findChildViewById(rootView, id);
      if (frWatermark == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCloseWatermark;
      ImageView ivCloseWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseWatermark == null) {
        break missingId;
      }

      id = R.id.ivWatermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvNextLevel;
      TextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new ActivityResultBinding((LinearLayout) rootView, cvVideo, binding_dialogResult,
          flAds, frAction, frAds, frDialogResult, frNextLevel, frRetry, frVideo, frWatermark, iv,
          ivBack, ivCloseWatermark, ivWatermark, tvLevel, tvNextLevel, tvRetry);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form, such as one ending in id/flAds, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
