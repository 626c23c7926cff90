package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.hueabc.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of R.layout.activity_onboarding: the page pager, the tab strip that serves as
 * its page indicator, the next/begin label and the native ad frame.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  /**
   * The root LinearLayout that getRoot returns; bind fails with ClassCastException for any other
   * root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameAds;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private: bind builds it only after the ad frame, tabs, label and pager are all found.
   */
  private ActivityOnboardingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameAds,
      @NonNull TabLayout tabLayout, @NonNull TextView tvNext, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.frameAds = frameAds;
    this.tabLayout = tabLayout;
    this.tvNext = tvNext;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes give no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always receives the layout root; attaching is done by hand.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a miss can name it below.
    int id;
    // Lookups run in field order; the first view not found breaks out of the block.
    missingId: {
      id = R.id.frame_ads;
      FrameLayout frameAds = ViewBindings.findChildViewById(rootView, id);
      if (frameAds == null) {
        break missingId;
      }

      // The views must also be of the declared types (TabLayout, ViewPager2); the lookup's result
      // is assigned to that type.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Lookups search only below rootView; a root carrying this id would still count as missing.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityOnboardingBinding((LinearLayout) rootView, frameAds, tabLayout, tvNext,
          viewpager);
    }
    // Full resource name of the first lookup that failed, e.g. "com.example.hueabc:id/viewpager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
