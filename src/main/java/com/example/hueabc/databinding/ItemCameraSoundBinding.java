/*
 * Binds the item_camera_sound layout: a ConstraintLayout root with seven children, a FrameLayout,
 * two image views (one a ShapeableImageView), a ProgressBar and three TextViews, each kept in a
 * final field. Both inflate overloads inflate item_camera_sound and hand the tree to bind, which
 * performs every lookup before the private constructor runs, so a built instance never holds a
 * missing view.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCameraSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frPreview;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ShapeableImageView ivPreview;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, once all seven lookups have returned non-null views.
   */
  private ItemCameraSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frPreview, @NonNull ImageView ivPlayPause,
      @NonNull ShapeableImageView ivPreview, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvArtist, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frPreview = frPreview;
    this.ivPlayPause = ivPlayPause;
    this.ivPreview = ivPreview;
    this.pbLoading = pbLoading;
    this.tvArtist = tvArtist;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the result is unattached and the inflater has no parent for the
    // root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_camera_sound, parent, false);
    // attachToParent true requires a non-null parent, or this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraSoundBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // Lookups go in a fixed order, frPreview first and tvTitle last; the first absent id ends
      // the search and is the one reported.
      id = R.id.frPreview;
      FrameLayout frPreview = ViewBindings.findChildViewById(rootView, id);
      if (frPreview == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      // Declared as ShapeableImageView, so a plain ImageView with id iv_preview would make this
      // assignment throw ClassCastException.
      ShapeableImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; any other root type throws ClassCastException.
      return new ItemCameraSoundBinding((ConstraintLayout) rootView, frPreview, ivPlayPause,
          ivPreview, pbLoading, tvArtist, tvTime, tvTitle);
    }
    // Example: with only tvTime missing, five lookups succeed, id is left as R.id.tvTime and the
    // message ends in id/tvTime; tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
