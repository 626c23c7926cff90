/*
 * Gives typed access to the thirteen child views of the activity_generating layout and to its
 * ConstraintLayout root, so callers use fields such as pvVideo or progressBar without calling
 * findViewById. Control flows from either inflate overload, which builds the tree, into bind,
 * which looks each child up once in a fixed order and passes them all to the private constructor.
 * Once built, the object only holds final references and nothing in it changes. A missing child
 * stops binding with an exception naming that child's resource id.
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
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityGeneratingBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final FrameLayout frameAds;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llLimit;

  @NonNull
  public final LinearLayout llTopNavigation;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final PlayerView pvVideo;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so every field is non-null as its
   * annotation states.
   */
  private ActivityGeneratingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvVideo,
      @NonNull FrameLayout frameAds, @NonNull ImageView ivBack, @NonNull ImageView ivHome,
      @NonNull ImageView ivPlay, @NonNull LinearLayout llLimit,
      @NonNull LinearLayout llTopNavigation, @NonNull LinearProgressIndicator progressBar,
      @NonNull PlayerView pvVideo, @NonNull TextView tvBody, @NonNull TextView tvLimit,
      @NonNull TextView tvPercent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvVideo = cvVideo;
    this.frameAds = frameAds;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.ivPlay = ivPlay;
    this.llLimit = llLimit;
    this.llTopNavigation = llTopNavigation;
    this.progressBar = progressBar;
    this.pvVideo = pvVideo;
    this.tvBody = tvBody;
    this.tvLimit = tvLimit;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneratingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only so the inflater can build layout params for the root;
    // attaching is done separately below, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_generating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneratingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in the order listed, so when several are absent only the earliest is
    // reported: if ivBack and tvTitle were both missing, the message would name ivBack because
    // cvVideo and frameAds were found first.
    missingId: {
      id = R.id.cvVideo;
      // findChildViewById searches the views below rootView and returns null rather than throwing
      // when nothing matches, which the null check turns into a break.
      CardView cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
        break missingId;
      }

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

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.llLimit;
      LinearLayout llLimit = ViewBindings.findChildViewById(rootView, id);
      if (llLimit == null) {
        break missingId;
      }

      id = R.id.llTopNavigation;
      LinearLayout llTopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llTopNavigation == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pvVideo;
      PlayerView pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityGeneratingBinding((ConstraintLayout) rootView, cvVideo, frameAds, ivBack,
          ivHome, ivPlay, llLimit, llTopNavigation, progressBar, pvVideo, tvBody, tvLimit,
          tvPercent, tvTitle);
    }
    // Turns the numeric id into its full resource name for the message, so a missing tvPercent is
    // reported by its package-qualified name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
