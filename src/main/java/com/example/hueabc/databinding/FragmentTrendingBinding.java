/*
 * Binds the fragment_trending layout: it inflates a view tree or takes one already inflated, looks
 * up seventeen child views by id and keeps them as final fields beside the RelativeLayout root.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor, so
 * an instance exists only when every listed view was found. A missing view stops binding with a
 * NullPointerException naming that view's resource. No field changes after construction.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.hueabc.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTrendingBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnTryNow;

  @NonNull
  public final CoordinatorLayout clHasInternet;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivNoInternet;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rlNoInternet;

  @NonNull
  public final TabLayout tabLayoutEffect;

  @NonNull
  public final TextView tvConnectInternet;

  @NonNull
  public final TextView tvHaveFun;

  @NonNull
  public final TextView tvNoInternet;

  @NonNull
  public final TextView tvOurFilterNow;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTryNow;

  @NonNull
  public final TextView tvWith;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind once every lookup has returned a non-null view.
   */
  private FragmentTrendingBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnTryNow,
      @NonNull CoordinatorLayout clHasInternet, @NonNull CardView cvBanner,
      @NonNull ImageView ivBanner, @NonNull ImageView ivNoInternet,
      @NonNull LinearLayout llRefresh, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rlNoInternet, @NonNull TabLayout tabLayoutEffect,
      @NonNull TextView tvConnectInternet, @NonNull TextView tvHaveFun,
      @NonNull TextView tvNoInternet, @NonNull TextView tvOurFilterNow,
      @NonNull TextView tvRefresh, @NonNull TextView tvTryNow, @NonNull TextView tvWith,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnTryNow = btnTryNow;
    this.clHasInternet = clHasInternet;
    this.cvBanner = cvBanner;
    this.ivBanner = ivBanner;
    this.ivNoInternet = ivNoInternet;
    this.llRefresh = llRefresh;
    this.progressBar = progressBar;
    this.rlNoInternet = rlNoInternet;
    this.tabLayoutEffect = tabLayoutEffect;
    this.tvConnectInternet = tvConnectInternet;
    this.tvHaveFun = tvHaveFun;
    this.tvNoInternet = tvNoInternet;
    this.tvOurFilterNow = tvOurFilterNow;
    this.tvRefresh = tvRefresh;
    this.tvTryNow = tvTryNow;
    this.tvWith = tvWith;
    this.viewPager = viewPager;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout; it returns the same object that was
   * passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the result is unattached and the inflater has no parent to
    // derive the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so the inflater never attaches; parent is still passed so the root's
    // layout params can be derived from it, and attaching happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_trending, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.btn_try_now;
      // findChildViewById searches below rootView; a view found with this id but of a type other
      // than the variable's fails with ClassCastException at this assignment.
      LinearLayout btnTryNow = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow == null) {
        break missingId;
      }

      id = R.id.clHasInternet;
      CoordinatorLayout clHasInternet = ViewBindings.findChildViewById(rootView, id);
      if (clHasInternet == null) {
        break missingId;
      }

      id = R.id.cv_banner;
      CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivNoInternet;
      ImageView ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.llRefresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlNoInternet;
      LinearLayout rlNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (rlNoInternet == null) {
        break missingId;
      }

      id = R.id.tab_layout_effect;
      TabLayout tabLayoutEffect = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutEffect == null) {
        break missingId;
      }

      id = R.id.tvConnectInternet;
      TextView tvConnectInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectInternet == null) {
        break missingId;
      }

      id = R.id.tvHaveFun;
      TextView tvHaveFun = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveFun == null) {
        break missingId;
      }

      id = R.id.tvNoInternet;
      TextView tvNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternet == null) {
        break missingId;
      }

      id = R.id.tvOurFilterNow;
      TextView tvOurFilterNow = ViewBindings.findChildViewById(rootView, id);
      if (tvOurFilterNow == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tvTryNow;
      TextView tvTryNow = ViewBindings.findChildViewById(rootView, id);
      if (tvTryNow == null) {
        break missingId;
      }

      id = R.id.tvWith;
      TextView tvWith = ViewBindings.findChildViewById(rootView, id);
      if (tvWith == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout, otherwise
      // ClassCastException is thrown.
      return new FragmentTrendingBinding((RelativeLayout) rootView, btnTryNow, clHasInternet,
          cvBanner, ivBanner, ivNoInternet, llRefresh, progressBar, rlNoInternet, tabLayoutEffect,
          tvConnectInternet, tvHaveFun, tvNoInternet, tvOurFilterNow, tvRefresh, tvTryNow, tvWith,
          viewPager);
    }
    // Reached only through a break, with id holding the first missing view; getResourceName turns
    // that integer into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if cv_banner is absent, btn_try_now and clHasInternet pass, id becomes
    // R.id.cv_banner, the break jumps here and the message ends in id/cv_banner; the later views
    // are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
