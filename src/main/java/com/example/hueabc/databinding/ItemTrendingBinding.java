/*
 * Binds the item_trending layout. Its FrameLayout root holds a card view, two image views, a
 * shapeable image view, a linear layout, a progress bar and four text views. The inflate overloads
 * create the tree and pass its root to bind, which resolves all ten children one by one in a fixed
 * order. The instance is built only when every lookup succeeds, so each public field is non-null
 * from then on; the first absent view stops the chain and its ID is reported.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemTrendingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvPreview;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivPremium;

  /**
   * Typed as ShapeableImageView, so the view under iv_preview must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivPreview;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvTitle;

  private ItemTrendingBinding(@NonNull FrameLayout rootView, @NonNull CardView cvPreview,
      @NonNull ImageView ivFilter, @NonNull ImageView ivPremium,
      @NonNull ShapeableImageView ivPreview, @NonNull LinearLayout llFilter,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvAuthor, @NonNull TextView tvFavorite,
      @NonNull TextView tvFilter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvPreview = cvPreview;
    this.ivFilter = ivFilter;
    this.ivPremium = ivPremium;
    this.ivPreview = ivPreview;
    this.llFilter = llFilter;
    this.pbLoading = pbLoading;
    this.tvAuthor = tvAuthor;
    this.tvFavorite = tvFavorite;
    this.tvFilter = tvFilter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout parameters during inflation. With attachToParent true the root is
   * added to it afterwards, so parent must then be non-null.
   */
  @NonNull
  public static ItemTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in declaration order. If, say, both tv_author and tv_title are missing, the
   * chain stops at tv_author and the message names only that ID.
   */
  @NonNull
  public static ItemTrendingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.cv_preview;
      CardView cvPreview = ViewBindings.findChildViewById(rootView, id);
      if (cvPreview == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ShapeableImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten views have been found at this point; the root itself must be a FrameLayout or the
      // cast throws.
      return new ItemTrendingBinding((FrameLayout) rootView, cvPreview, ivFilter, ivPremium,
          ivPreview, llFilter, pbLoading, tvAuthor, tvFavorite, tvFilter, tvTitle);
    }
    // id holds the lookup that failed, and its resource name is the readable form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
