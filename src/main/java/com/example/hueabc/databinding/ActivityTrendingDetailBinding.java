/*
 * Binds the activity_trending_detail layout to typed fields for a root LinearLayout and seven
 * children: three FrameLayouts, two image views, a text view and a ViewPager2. inflate produces
 * the view tree and hands its root to bind, which looks up each child in a fixed order. The first
 * absent ID aborts with a NullPointerException naming it, so a returned instance never holds a
 * null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.hueabc.R;

public final class ActivityTrendingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frSwipeGuide;

  @NonNull
  public final FrameLayout frTopBar;

  @NonNull
  public final FrameLayout frameAds;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivBlurTop;

  @NonNull
  public final TextView tvSwipe;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so that only bind can build an instance, after its null checks.
   */
  private ActivityTrendingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frSwipeGuide, @NonNull FrameLayout frTopBar,
      @NonNull FrameLayout frameAds, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivBlurTop, @NonNull TextView tvSwipe, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.frSwipeGuide = frSwipeGuide;
    this.frTopBar = frTopBar;
    this.frameAds = frameAds;
    this.ivBack = ivBack;
    this.ivBlurTop = ivBlurTop;
    this.tvSwipe = tvSwipe;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrendingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrendingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The following lines add the root when asked, and parent only
    // supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_trending_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrendingDetailBinding bind(@NonNull View rootView) {
    // Records which ID was searched last, so the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.frSwipeGuide;
      FrameLayout frSwipeGuide = ViewBindings.findChildViewById(rootView, id);
      if (frSwipeGuide == null) {
        break missingId;
      }

      id = R.id.frTopBar;
      FrameLayout frTopBar = ViewBindings.findChildViewById(rootView, id);
      if (frTopBar == null) {
        break missingId;
      }

      id = R.id.frame_ads;
      FrameLayout frameAds = ViewBindings.findChildViewById(rootView, id);
      if (frameAds == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBlurTop;
      ImageView ivBlurTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurTop == null) {
        break missingId;
      }

      id = R.id.tvSwipe;
      TextView tvSwipe = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipe == null) {
        break missingId;
      }

      // The ViewPager2 is checked last, so it is reported only when all six earlier lookups
      // succeeded.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityTrendingDetailBinding((LinearLayout) rootView, frSwipeGuide, frTopBar,
          frameAds, ivBack, ivBlurTop, tvSwipe, viewPager);
    }
    // getResourceName gives the package-qualified name of the failed ID, for example the frame_ads
    // entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
