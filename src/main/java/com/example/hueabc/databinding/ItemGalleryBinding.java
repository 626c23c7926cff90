/*
 * Binds the item_gallery layout, storing its ConstraintLayout root and six children: a CardView, a
 * LinearLayout, a TextView and three image views of different classes. A caller may either inflate
 * item_gallery fresh or bind a view tree it already has; both paths end in the same id lookups in
 * bind. Lookups stop at the first missing id, and bind then throws a NullPointerException carrying
 * that id's resource name, so no instance ever holds a null field.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvPreview;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ShapeableImageView ivPreview;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final TextView tvFilter;

  /**
   * Private and only reached from bind after all six views were found.
   */
  private ItemGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvPreview,
      @NonNull ImageView ivFilter, @NonNull ShapeableImageView ivPreview,
      @NonNull AppCompatImageView ivSelect, @NonNull LinearLayout llFilter,
      @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.cvPreview = cvPreview;
    this.ivFilter = ivFilter;
    this.ivPreview = ivPreview;
    this.ivSelect = ivSelect;
    this.llFilter = llFilter;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    // Attaching here requires a non-null parent; with parent null and attachToParent true this
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // Order matters for the error only: with several views absent, the earliest in this
      // sequence, starting at cv_preview, is the one named.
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

      id = R.id.iv_preview;
      ShapeableImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, else ClassCastException is thrown.
      return new ItemGalleryBinding((ConstraintLayout) rootView, cvPreview, ivFilter, ivPreview,
          ivSelect, llFilter, tvFilter);
    }
    // Example: if llFilter is missing, cv_preview, ivFilter, iv_preview and iv_select pass, id
    // stays R.id.llFilter and tvFilter is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
