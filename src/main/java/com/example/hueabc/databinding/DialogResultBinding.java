/*
 * Binds the dialog_result layout to public final fields: a ConstraintLayout root holding eleven
 * required children, including a CardView, three FrameLayouts and a Material
 * CircularProgressIndicator. inflate creates the tree from the layout and hands the root to bind.
 * bind finds each child by id in declaration order and only then calls the private constructor. A
 * missing child stops the lookups and raises a NullPointerException naming it, so any binding that
 * exists has every field set.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DialogResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final FrameLayout frProgressBar;

  @NonNull
  public final FrameLayout frSave;

  @NonNull
  public final FrameLayout frVideo;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivDownloadSuccess;

  @NonNull
  public final LinearLayout llOk;

  @NonNull
  public final LinearLayout llSave;

  /**
   * Typed as the Material CircularProgressIndicator, so a view of any other class carrying this id
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the eleven children and the root exactly as bind found them; no view is modified or
   * given a listener here.
   */
  private DialogResultBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvVideo,
      @NonNull FrameLayout frProgressBar, @NonNull FrameLayout frSave, @NonNull FrameLayout frVideo,
      @NonNull ImageView iv, @NonNull ImageView ivDownloadSuccess, @NonNull LinearLayout llOk,
      @NonNull LinearLayout llSave, @NonNull CircularProgressIndicator progressBar,
      @NonNull TextView tvPercent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvVideo = cvVideo;
    this.frProgressBar = frProgressBar;
    this.frSave = frSave;
    this.frVideo = frVideo;
    this.iv = iv;
    this.ivDownloadSuccess = ivDownloadSuccess;
    this.llOk = llOk;
    this.llSave = llSave;
    this.progressBar = progressBar;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the dialog's root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind must
    // receive; when parent is non-null, its layout params still apply to that root.
    View root = inflater.inflate(R.layout.dialog_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups go from cvVideo through tvTitle; with ten found and tvTitle absent, every earlier
    // check passes, the eleventh breaks out, and id is R.id.tvTitle when the exception is built.
    missingId: {
      id = R.id.cvVideo;
      CardView cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.frProgressBar;
      FrameLayout frProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (frProgressBar == null) {
        break missingId;
      }

      id = R.id.frSave;
      FrameLayout frSave = ViewBindings.findChildViewById(rootView, id);
      if (frSave == null) {
        break missingId;
      }

      id = R.id.frVideo;
      FrameLayout frVideo = ViewBindings.findChildViewById(rootView, id);
      if (frVideo == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivDownloadSuccess;
      ImageView ivDownloadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadSuccess == null) {
        break missingId;
      }

      id = R.id.llOk;
      LinearLayout llOk = ViewBindings.findChildViewById(rootView, id);
      if (llOk == null) {
        break missingId;
      }

      id = R.id.llSave;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogResultBinding((ConstraintLayout) rootView, cvVideo, frProgressBar, frSave,
          frVideo, iv, ivDownloadSuccess, llOk, llSave, progressBar, tvPercent, tvTitle);
    }
    // Resolves the stored id to its resource name, so the exception text identifies the layout
    // child instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
