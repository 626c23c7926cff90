/*
 * Binds the activity_tutorial layout to typed fields: an ad frame, four indicator images, an
 * indicator LinearLayout, next and skip text views and a ViewPager2. The root RelativeLayout is
 * exposed twice, as getRoot and as rlTutotial. inflate builds the tree and passes the root to
 * bind, which looks up nine children in a fixed order and throws a NullPointerException naming the
 * first absent ID, so no field of a returned instance is null.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.hueabc.R;

public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frAd;

  @NonNull
  public final AppCompatImageView ivIndicator1;

  @NonNull
  public final AppCompatImageView ivIndicator2;

  @NonNull
  public final AppCompatImageView ivIndicator3;

  @NonNull
  public final AppCompatImageView ivIndicator4;

  @NonNull
  public final LinearLayout llIndicator;

  /**
   * Refers to the same object as rootView, because bind fills it from the root instead of a
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlTutotial;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind. rlTutotial and rootView arrive as the same
   * reference.
   */
  private ActivityTutorialBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frAd,
      @NonNull AppCompatImageView ivIndicator1, @NonNull AppCompatImageView ivIndicator2,
      @NonNull AppCompatImageView ivIndicator3, @NonNull AppCompatImageView ivIndicator4,
      @NonNull LinearLayout llIndicator, @NonNull RelativeLayout rlTutotial,
      @NonNull TextView tvNext, @NonNull TextView tvSkip, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.frAd = frAd;
    this.ivIndicator1 = ivIndicator1;
    this.ivIndicator2 = ivIndicator2;
    this.ivIndicator3 = ivIndicator3;
    this.ivIndicator4 = ivIndicator4;
    this.llIndicator = llIndicator;
    this.rlTutotial = rlTutotial;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The root is added below only when attachToParent is true, and that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so that a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.fr_ad;
      FrameLayout frAd = ViewBindings.findChildViewById(rootView, id);
      if (frAd == null) {
        break missingId;
      }

      // The four indicators are looked up one by one, so when several are absent the message names
      // whichever comes first in this order.
      id = R.id.ivIndicator1;
      AppCompatImageView ivIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator1 == null) {
        break missingId;
      }

      id = R.id.ivIndicator2;
      AppCompatImageView ivIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator2 == null) {
        break missingId;
      }

      id = R.id.ivIndicator3;
      AppCompatImageView ivIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator3 == null) {
        break missingId;
      }

      id = R.id.ivIndicator4;
      AppCompatImageView ivIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator4 == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, so it can never be the missing view. A
      // root that is not a RelativeLayout throws ClassCastException here, before tv_next is
      // checked.
      RelativeLayout rlTutotial = (RelativeLayout) rootView;

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, giving both fields the same reference.
      return new ActivityTutorialBinding((RelativeLayout) rootView, frAd, ivIndicator1, ivIndicator2,
          ivIndicator3, ivIndicator4, llIndicator, rlTutotial, tvNext, tvSkip, viewPager);
    }
    // For example, with tv_next and view_pager both absent, the search breaks at tv_next, and only
    // its resource name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
