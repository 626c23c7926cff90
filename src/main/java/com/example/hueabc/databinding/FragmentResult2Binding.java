/*
 * Binds the fragment_result2 layout to typed final fields, so callers reach its eighteen required
 * views without ID lookups of their own. The path runs from inflate to bind to the private
 * constructor. inflate builds the tree from the layout. bind looks up every child and stops at the
 * first absent one with a NullPointerException naming it, and the constructor stores what bind
 * found. getRoot gives back the LinearLayout top view that bind casts, and the child views come
 * from the platform, Material, the ExoPlayer UI and the BlurView library.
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
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import eightbitlab.com.blurview.BlurView;

public final class FragmentResult2Binding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.blur_view, not an ID spelled like the field, so search the layout for
   * blur_view when renaming either.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final FrameLayout frWatermark;

  @NonNull
  public final PlayerView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseWatermark;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llRemoveWatermark;

  @NonNull
  public final LinearLayout llRetake;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llShare;

  /**
   * A CircularProgressIndicator here, while FragmentGenerating2Binding binds a linear indicator
   * under the same progressBar ID; the ID alone does not tell the type.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView tvRemoveWatermark;

  @NonNull
  public final TextView tvRetake;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSaving;

  @NonNull
  public final TextView tvShare;

  /**
   * Receives only views that bind has already checked for null and copies the references, so each
   * field is the very view inside the root's tree.
   */
  private FragmentResult2Binding(@NonNull LinearLayout rootView, @NonNull BlurView blurView,
      @NonNull FrameLayout frWatermark, @NonNull PlayerView iv, @NonNull ImageView ivBack,
      @NonNull ImageView ivCloseWatermark, @NonNull ImageView ivPlay, @NonNull ImageView ivWatermark,
      @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llRemoveWatermark,
      @NonNull LinearLayout llRetake, @NonNull LinearLayout llSave, @NonNull LinearLayout llShare,
      @NonNull CircularProgressIndicator progressBar, @NonNull TextView tvRemoveWatermark,
      @NonNull TextView tvRetake, @NonNull TextView tvSave, @NonNull TextView tvSaving,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.frWatermark = frWatermark;
    this.iv = iv;
    this.ivBack = ivBack;
    this.ivCloseWatermark = ivCloseWatermark;
    this.ivPlay = ivPlay;
    this.ivWatermark = ivWatermark;
    this.llBottomBar = llBottomBar;
    this.llRemoveWatermark = llRemoveWatermark;
    this.llRetake = llRetake;
    this.llSave = llSave;
    this.llShare = llShare;
    this.progressBar = progressBar;
    this.tvRemoveWatermark = tvRemoveWatermark;
    this.tvRetake = tvRetake;
    this.tvSave = tvSave;
    this.tvSaving = tvSaving;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object bind cast, so its class is fixed by the layout's top element.
    return rootView;
  }

  @NonNull
  public static FragmentResult2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's top view instead of the parent; the parent, when given,
    // only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_result2, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup leaves root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentResult2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // id lives outside the labeled block so the ID of the failed lookup survives the break.
    missingId: {
      // blur_view is checked first; when several views are missing, the one reported is the
      // earliest in this order, not in the layout file.
      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.frWatermark;
      FrameLayout frWatermark = ViewBindings.findChildViewById(rootView, id);
      if (frWatermark == null) {
        break missingId;
      }

      id = R.id.iv;
      PlayerView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCloseWatermark;
      ImageView ivCloseWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseWatermark == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivWatermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.llBottomBar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.llRemoveWatermark;
      LinearLayout llRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.llRetake;
      LinearLayout llRetake = ViewBindings.findChildViewById(rootView, id);
      if (llRetake == null) {
        break missingId;
      }

      id = R.id.llSave;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvRemoveWatermark;
      TextView tvRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.tvRetake;
      TextView tvRetake = ViewBindings.findChildViewById(rootView, id);
      if (tvRetake == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSaving;
      TextView tvSaving = ViewBindings.findChildViewById(rootView, id);
      if (tvSaving == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only after all eighteen checks pass; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentResult2Binding((LinearLayout) rootView, blurView, frWatermark, iv, ivBack,
          ivCloseWatermark, ivPlay, ivWatermark, llBottomBar, llRemoveWatermark, llRetake, llSave,
          llShare, progressBar, tvRemoveWatermark, tvRetake, tvSave, tvSaving, tvShare);
    }
    // Example: if the first sixteen lookups succeed but tvSaving is absent, id equals
    // R.id.tvSaving, and the thrown message is the fixed prefix plus a name of the form
    // package:id/tvSaving.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
