/*
 * Binds the item_filter layout: a CardView root with a FrameLayout, a ShapeableImageView, an
 * AppCompatImageView and an AppCompatTextView as its four bound children. Inflation goes through
 * bind, which looks the children up by id in declaration order and either builds the binding with
 * all four or throws a NullPointerException naming the first one not found.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout frPreview;

  @NonNull
  public final ShapeableImageView ivPreview;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final AppCompatTextView tvNameFilter;

  private ItemFilterBinding(@NonNull CardView rootView, @NonNull FrameLayout frPreview,
      @NonNull ShapeableImageView ivPreview, @NonNull AppCompatImageView ivStatus,
      @NonNull AppCompatTextView tvNameFilter) {
    this.rootView = rootView;
    this.frPreview = frPreview;
    this.ivPreview = ivPreview;
    this.ivStatus = ivStatus;
    this.tvNameFilter = tvNameFilter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use it for the root's layout params without
    // adding the root; adding is done below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.frPreview;
      FrameLayout frPreview = ViewBindings.findChildViewById(rootView, id);
      if (frPreview == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ShapeableImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // Typed AppCompatImageView; a view with id iv_status of an unrelated type makes this
      // assignment throw ClassCastException.
      id = R.id.iv_status;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_name_filter;
      AppCompatTextView tvNameFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFilter == null) {
        break missingId;
      }

      // The root must be a CardView or the cast throws ClassCastException.
      return new ItemFilterBinding((CardView) rootView, frPreview, ivPreview, ivStatus,
          tvNameFilter);
    }
    // Example: if tv_name_filter is the only missing view, three lookups pass, id stays
    // R.id.tv_name_filter and the message ends in id/tv_name_filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
