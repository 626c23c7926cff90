/*
 * Holds typed references to the views of the activity_gallery_detail layout, created through
 * either inflate overload or directly from an existing root. bind looks up eleven required
 * children by id in a fixed order and builds an immutable binding only when all are found;
 * otherwise it throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;

public final class ActivityGalleryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the layout id frame_ads, so the snake-case id, not the field name, identifies this
   * view in the layout.
   */
  @NonNull
  public final FrameLayout frameAds;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llTryAgain;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTryAgain;

  /**
   * Private, so instances come only from bind after every view has been found and none of these
   * fields can be null.
   */
  private ActivityGalleryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameAds, @NonNull ImageView ivBack, @NonNull ImageView ivFilter,
      @NonNull ImageView ivThumb, @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llTryAgain, @NonNull TextView tvFilter,
      @NonNull TextView tvShare, @NonNull TextView tvTryAgain) {
    this.rootView = rootView;
    this.frameAds = frameAds;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.ivThumb = ivThumb;
    this.llBottomBar = llBottomBar;
    this.llFilter = llFilter;
    this.llShare = llShare;
    this.llTryAgain = llTryAgain;
    this.tvFilter = tvFilter;
    this.tvShare = tvShare;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout parameters
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the call return the new root rather than the parent; attaching, if
    // asked for, happens on the next lines and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_gallery_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break jumps past the return to the throw while id still names the failed lookup; success
    // returns from inside the block.
    missingId: {
      id = R.id.frame_ads;
      FrameLayout frameAds = ViewBindings.findChildViewById(rootView, id);
      if (frameAds == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.llBottomBar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llTryAgain;
      LinearLayout llTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (llTryAgain == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTryAgain;
      TextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityGalleryDetailBinding((LinearLayout) rootView, frameAds, ivBack, ivFilter,
          ivThumb, llBottomBar, llFilter, llShare, llTryAgain, tvFilter, tvShare, tvTryAgain);
    }
    // For example, with frame_ads absent, id stays R.id.frame_ads and the message ends in
    // com.example.hueabc:id/frame_ads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
