/*
 * Gives typed access to the nine child views of the unlock screen's layout plus its root. The
 * inflate overloads inflate the layout and hand its root to bind, which can also be called alone
 * on a view already inflated from this layout. bind looks each child up by id and builds the
 * binding only when every one is found; the first miss ends in a NullPointerException naming that
 * id. getRoot returns the root for setContentView or for adding to a container.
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

/**
 * Holds the views of R.layout.activity_iap_unlock_feature: the close and sale images, the
 * watch-ad and upgrade buttons with their labels, and the native ad frame.
 */
public final class ActivityIapUnlockFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is set once in the constructor and is non-null, since bind reaches the
   * constructor only after all nine lookups succeed.
   */
  @NonNull
  public final FrameLayout frameAds;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSale;

  @NonNull
  public final LinearLayout llUpgrade;

  @NonNull
  public final LinearLayout llWatchAds;

  @NonNull
  public final TextView tvUnlockFeature;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvWatchAds;

  @NonNull
  public final TextView tvWatchVideo;

  /**
   * Private, so instances come only from bind, directly or through inflate.
   */
  private ActivityIapUnlockFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameAds, @NonNull ImageView ivClose, @NonNull ImageView ivSale,
      @NonNull LinearLayout llUpgrade, @NonNull LinearLayout llWatchAds,
      @NonNull TextView tvUnlockFeature, @NonNull TextView tvUpgrade, @NonNull TextView tvWatchAds,
      @NonNull TextView tvWatchVideo) {
    this.rootView = rootView;
    this.frameAds = frameAds;
    this.ivClose = ivClose;
    this.ivSale = ivSale;
    this.llUpgrade = llUpgrade;
    this.llWatchAds = llWatchAds;
    this.tvUnlockFeature = tvUnlockFeature;
    this.tvUpgrade = tvUpgrade;
    this.tvWatchAds = tvWatchAds;
    this.tvWatchVideo = tvWatchVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIapUnlockFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build LayoutParams for the root, so the root's
    // layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIapUnlockFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always receives the layout root; attaching is done by hand.
    View root = inflater.inflate(R.layout.activity_iap_unlock_feature, parent, false);
    // Passing parent to inflate above lets the root get LayoutParams from it even when not
    // attached; addView then adds the root as the parent's last child.
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIapUnlockFeatureBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a miss can name it below.
    int id;
    // Lookups run in field order; the first view not found breaks out of the block.
    missingId: {
      // findChildViewById searches the views inside rootView, so an id placed only on the root
      // itself would count as missing.
      id = R.id.frame_ads;
      FrameLayout frameAds = ViewBindings.findChildViewById(rootView, id);
      if (frameAds == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSale;
      ImageView ivSale = ViewBindings.findChildViewById(rootView, id);
      if (ivSale == null) {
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

      id = R.id.tvUnlockFeature;
      TextView tvUnlockFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockFeature == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tvWatchAds;
      TextView tvWatchAds = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAds == null) {
        break missingId;
      }

      id = R.id.tvWatchVideo;
      TextView tvWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityIapUnlockFeatureBinding((LinearLayout) rootView, frameAds, ivClose, ivSale,
          llUpgrade, llWatchAds, tvUnlockFeature, tvUpgrade, tvWatchAds, tvWatchVideo);
    }
    // getResourceName gives the full name, for example com.example.hueabc:id/ivSale, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a missing child reaches here; a root of the wrong type fails earlier, at the cast.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
