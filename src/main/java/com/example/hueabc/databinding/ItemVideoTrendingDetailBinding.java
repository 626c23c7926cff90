/*
 * Binds the item_video_trending_detail layout, a ConstraintLayout root with fifteen required
 * children: five linear layouts, two AppCompat image views, an image view, a progress bar, an
 * ExoPlayer StyledPlayerView and five text views. Inflation and binding are separate steps. The
 * inflate overloads build the tree from the resource, then bind walks the IDs in a fixed order and
 * builds the instance only when all are present. Its fields are final and set once, so a caller
 * holds the same view objects for the life of the binding.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class ItemVideoTrendingDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LinearLayout layoutFavorite;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llTryNow;

  /**
   * Declared as ProgressBar, so the view with ID lottieLoading must be a ProgressBar or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final ProgressBar lottieLoading;

  /**
   * ExoPlayer's StyledPlayerView. Finding it here only binds the view; this class attaches no
   * player to it.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView tvDescriptionTrending;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvNameTrending;

  @NonNull
  public final TextView tvTryNow;

  /**
   * Private, so instances come only from bind, which passes only views it has found and checked
   * for null.
   */
  private ItemVideoTrendingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFavorite, @NonNull ImageView ivFilter,
      @NonNull AppCompatImageView ivPlay, @NonNull LinearLayout layoutFavorite,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llFavorite,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llTryNow,
      @NonNull ProgressBar lottieLoading, @NonNull StyledPlayerView playerView,
      @NonNull TextView tvDescriptionTrending, @NonNull TextView tvFavorite,
      @NonNull TextView tvFilter, @NonNull TextView tvNameTrending, @NonNull TextView tvTryNow) {
    this.rootView = rootView;
    this.ivFavorite = ivFavorite;
    this.ivFilter = ivFilter;
    this.ivPlay = ivPlay;
    this.layoutFavorite = layoutFavorite;
    this.llContent = llContent;
    this.llFavorite = llFavorite;
    this.llFilter = llFilter;
    this.llTryNow = llTryNow;
    this.lottieLoading = lottieLoading;
    this.playerView = playerView;
    this.tvDescriptionTrending = tvDescriptionTrending;
    this.tvFavorite = tvFavorite;
    this.tvFilter = tvFilter;
    this.tvNameTrending = tvNameTrending;
    this.tvTryNow = tvTryNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoTrendingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView gives the same attached result,
   * while still returning the layout root, not the parent, to bind.
   */
  @NonNull
  public static ItemVideoTrendingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_trending_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a root inflated elsewhere; that root must be a ConstraintLayout and contain all
   * fifteen IDs below it.
   */
  @NonNull
  public static ItemVideoTrendingDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivFavorite;
      AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // layoutFavorite and llFavorite are distinct IDs, both required, and each is looked up
      // separately.
      id = R.id.layoutFavorite;
      LinearLayout layoutFavorite = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavorite == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llFavorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.llTryNow;
      LinearLayout llTryNow = ViewBindings.findChildViewById(rootView, id);
      if (llTryNow == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      ProgressBar lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      // The player view is the tenth lookup. If it is absent, the nine views found before it are
      // discarded and the error names playerView.
      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTrending;
      TextView tvDescriptionTrending = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTrending == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvNameTrending;
      TextView tvNameTrending = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTrending == null) {
        break missingId;
      }

      id = R.id.tvTryNow;
      TextView tvTryNow = ViewBindings.findChildViewById(rootView, id);
      if (tvTryNow == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null. The argument order here must
      // match the constructor's parameter order, since several arguments share a type.
      return new ItemVideoTrendingDetailBinding((ConstraintLayout) rootView, ivFavorite, ivFilter,
          ivPlay, layoutFavorite, llContent, llFavorite, llFilter, llTryNow, lottieLoading,
          playerView, tvDescriptionTrending, tvFavorite, tvFilter, tvNameTrending, tvTryNow);
    }
    // Only a break from the labeled block reaches here, with id left at the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
