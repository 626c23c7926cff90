/*
 * Holds typed references to the activity_home layout's root ConstraintLayout and nineteen of its
 * child views, so callers reach them through fields instead of id lookups. Either inflate overload
 * builds the view tree and passes it to bind, and bind looks up each child once in a fixed order
 * and, if all are present, passes them to the private constructor. The first child not found ends
 * binding with a NullPointerException carrying that child's resource name. After construction the
 * object holds only final references and keeps no other state.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final FrameLayout frameAds;

  @NonNull
  public final FrameLayout frameLayoutHome;

  /**
   * Declared as AppCompatImageView rather than ImageView, so its AppCompat methods are available
   * without a cast; the same holds for ivBottomHome and ivSetting.
   */
  @NonNull
  public final AppCompatImageView ivBottomGallery;

  @NonNull
  public final AppCompatImageView ivBottomHome;

  @NonNull
  public final ImageView ivCreateVideo;

  @NonNull
  public final ImageView ivInstruction;

  @NonNull
  public final ImageView ivMore;

  /**
   * Declared as FrameLayout, not an image view, so it offers container methods such as addView but
   * no setImageResource.
   */
  @NonNull
  public final FrameLayout ivPremium;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llPremium;

  /**
   * Declared as a ConstraintLayout, the same type as the root, but it is found by a lookup below
   * rootView, so it is a separate view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llToolbar;

  @NonNull
  public final TextView tvBottomGallery;

  @NonNull
  public final TextView tvBottomHome;

  @NonNull
  public final TextView tvSale;

  @NonNull
  public final TextView tvTitle;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDelete,
      @NonNull FrameLayout frameAds, @NonNull FrameLayout frameLayoutHome,
      @NonNull AppCompatImageView ivBottomGallery, @NonNull AppCompatImageView ivBottomHome,
      @NonNull ImageView ivCreateVideo, @NonNull ImageView ivInstruction, @NonNull ImageView ivMore,
      @NonNull FrameLayout ivPremium, @NonNull AppCompatImageView ivSetting,
      @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llGallery,
      @NonNull LinearLayout llHome, @NonNull LinearLayout llPremium,
      @NonNull ConstraintLayout llToolbar, @NonNull TextView tvBottomGallery,
      @NonNull TextView tvBottomHome, @NonNull TextView tvSale, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.frameAds = frameAds;
    this.frameLayoutHome = frameLayoutHome;
    this.ivBottomGallery = ivBottomGallery;
    this.ivBottomHome = ivBottomHome;
    this.ivCreateVideo = ivCreateVideo;
    this.ivInstruction = ivInstruction;
    this.ivMore = ivMore;
    this.ivPremium = ivPremium;
    this.ivSetting = ivSetting;
    this.llBottomBar = llBottomBar;
    this.llGallery = llGallery;
    this.llHome = llHome;
    this.llPremium = llPremium;
    this.llToolbar = llToolbar;
    this.tvBottomGallery = tvBottomGallery;
    this.tvBottomHome = tvBottomHome;
    this.tvSale = tvSale;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent: the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater derive the root's layout params while false keeps it
    // detached; attachment happens only through addView below, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because the lookups run in this fixed order, only the earliest absent view is reported: if
    // both llPremium and tvSale were missing, the error would name llPremium since it is checked
    // first.
    missingId: {
      id = R.id.btn_delete;
      // findChildViewById returns null instead of throwing when no view below rootView has this
      // id, and the null check turns that into a break.
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.frame_ads;
      FrameLayout frameAds = ViewBindings.findChildViewById(rootView, id);
      if (frameAds == null) {
        break missingId;
      }

      id = R.id.frameLayoutHome;
      FrameLayout frameLayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutHome == null) {
        break missingId;
      }

      id = R.id.ivBottomGallery;
      AppCompatImageView ivBottomGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomGallery == null) {
        break missingId;
      }

      id = R.id.ivBottomHome;
      AppCompatImageView ivBottomHome = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomHome == null) {
        break missingId;
      }

      // Ids here mix underscore and camel-case names, so each R.id constant must match the layout
      // id exactly as spelled, such as iv_create_video for the ivCreateVideo field.
      id = R.id.iv_create_video;
      ImageView ivCreateVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateVideo == null) {
        break missingId;
      }

      id = R.id.ivInstruction;
      ImageView ivInstruction = ViewBindings.findChildViewById(rootView, id);
      if (ivInstruction == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      FrameLayout ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llBottomBar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.llGallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.llHome;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.llPremium;
      LinearLayout llPremium = ViewBindings.findChildViewById(rootView, id);
      if (llPremium == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      ConstraintLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.tvBottomGallery;
      TextView tvBottomGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomGallery == null) {
        break missingId;
      }

      id = R.id.tvBottomHome;
      TextView tvBottomHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHome == null) {
        break missingId;
      }

      id = R.id.tvSale;
      TextView tvSale = ViewBindings.findChildViewById(rootView, id);
      if (tvSale == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ActivityHomeBinding((ConstraintLayout) rootView, btnDelete, frameAds,
          frameLayoutHome, ivBottomGallery, ivBottomHome, ivCreateVideo, ivInstruction, ivMore,
          ivPremium, ivSetting, llBottomBar, llGallery, llHome, llPremium, llToolbar, tvBottomGallery,
          tvBottomHome, tvSale, tvTitle);
    }
    // getResourceName converts the int id into its package:type/name string so the message
    // identifies the view by name, and the exception then ends bind without returning a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
