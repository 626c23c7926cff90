/*
 * Gives typed access to the views of the activity_share layout, whose root is a ConstraintLayout.
 * inflate creates the tree and bind fills the binding. bind searches for each child by id in a set
 * order, and the first id with no match ends the search with a NullPointerException carrying that
 * id's resource name. Only when all lookups succeed does the private constructor receive the
 * views, so a returned instance never holds a null child reference.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final FrameLayout flPlaceHolder;

  @NonNull
  public final FrameLayout frTopBar;

  /**
   * Backed by the id frame_ads rather than frameAds, so search the layout XML for frame_ads when
   * changing this view.
   */
  @NonNull
  public final FrameLayout frameAds;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llShareFacebook;

  @NonNull
  public final LinearLayout llShareInstagram;

  @NonNull
  public final LinearLayout llShareMessenger;

  @NonNull
  public final LinearLayout llShareOther;

  @NonNull
  public final LinearLayout llShareTikTok;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind; each argument has already been checked non-null, and each field
   * keeps that reference for the life of the binding.
   */
  private ActivityShareBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvVideo,
      @NonNull FrameLayout flPlaceHolder, @NonNull FrameLayout frTopBar,
      @NonNull FrameLayout frameAds, @NonNull ImageView iv, @NonNull ImageView ivBack,
      @NonNull ImageView ivHome, @NonNull LinearLayout llShareApp,
      @NonNull LinearLayout llShareFacebook, @NonNull LinearLayout llShareInstagram,
      @NonNull LinearLayout llShareMessenger, @NonNull LinearLayout llShareOther,
      @NonNull LinearLayout llShareTikTok, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvVideo = cvVideo;
    this.flPlaceHolder = flPlaceHolder;
    this.frTopBar = frTopBar;
    this.frameAds = frameAds;
    this.iv = iv;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.llShareApp = llShareApp;
    this.llShareFacebook = llShareFacebook;
    this.llShareInstagram = llShareInstagram;
    this.llShareMessenger = llShareMessenger;
    this.llShareOther = llShareOther;
    this.llShareTikTok = llShareTikTok;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and false, matching the three-argument form with no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root rather than the
    // parent; when a parent is given, it still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      // Attaching happens here by hand, and it needs a non-null parent whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      // Before each lookup, id is overwritten with the id being sought, so the value left after a
      // break identifies the missing view. Order matters for diagnosis: if both ivHome and tvTitle
      // are absent, ivHome is the one reported.
      id = R.id.cvVideo;
      CardView cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.flPlaceHolder;
      FrameLayout flPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (flPlaceHolder == null) {
        break missingId;
      }

      id = R.id.frTopBar;
      FrameLayout frTopBar = ViewBindings.findChildViewById(rootView, id);
      if (frTopBar == null) {
        break missingId;
      }

      // Note the id here is frame_ads, unlike the camel-case ids around it; it fills the frameAds
      // field.
      id = R.id.frame_ads;
      FrameLayout frameAds = ViewBindings.findChildViewById(rootView, id);
      if (frameAds == null) {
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

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.llShareApp;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.llShareFacebook;
      LinearLayout llShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (llShareFacebook == null) {
        break missingId;
      }

      id = R.id.llShareInstagram;
      LinearLayout llShareInstagram = ViewBindings.findChildViewById(rootView, id);
      if (llShareInstagram == null) {
        break missingId;
      }

      id = R.id.llShareMessenger;
      LinearLayout llShareMessenger = ViewBindings.findChildViewById(rootView, id);
      if (llShareMessenger == null) {
        break missingId;
      }

      id = R.id.llShareOther;
      LinearLayout llShareOther = ViewBindings.findChildViewById(rootView, id);
      if (llShareOther == null) {
        break missingId;
      }

      id = R.id.llShareTikTok;
      LinearLayout llShareTikTok = ViewBindings.findChildViewById(rootView, id);
      if (llShareTikTok == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout. A root of any other class throws ClassCastException
      // at this point, after all fourteen children have been found.
      return new ActivityShareBinding((ConstraintLayout) rootView, cvVideo, flPlaceHolder, frTopBar,
          frameAds, iv, ivBack, ivHome, llShareApp, llShareFacebook, llShareInstagram,
          llShareMessenger, llShareOther, llShareTikTok, tvTitle);
    }
    // Only a break reaches this line. The saved int id is turned into a package:id/name string
    // such as one ending in id/ivHome, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
