/*
 * Holds typed references to the views of the fragment_generating2 layout, so callers reach them as
 * fields instead of looking each one up by ID. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds the twelve required children, and the first absent one causes a
 * NullPointerException. When all are present, bind hands them with the root to the private
 * constructor, which is the only way an instance is made. Every field is final and set once, and
 * getRoot returns the ConstraintLayout that the layout's top element must be.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentGenerating2Binding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; callers reach it only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llLimit;

  @NonNull
  public final LinearLayout llTopNavigation;

  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * Player surface from the ExoPlayer UI library; the binding only stores the reference and
   * attaches no player to it.
   */
  @NonNull
  public final PlayerView pvVideo;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has returned a view, so each argument is non-null;
   * the constructor performs no checks of its own.
   */
  private FragmentGenerating2Binding(@NonNull ConstraintLayout rootView, @NonNull CardView cvVideo,
      @NonNull ImageView ivBack, @NonNull ImageView ivHome, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llLimit, @NonNull LinearLayout llTopNavigation,
      @NonNull LinearProgressIndicator progressBar, @NonNull PlayerView pvVideo,
      @NonNull TextView tvBody, @NonNull TextView tvLimit, @NonNull TextView tvPercent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvVideo = cvVideo;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.ivPlay = ivPlay;
    this.llLimit = llLimit;
    this.llTopNavigation = llTopNavigation;
    this.progressBar = progressBar;
    this.pvVideo = pvVideo;
    this.tvBody = tvBody;
    this.tvLimit = tvLimit;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerating2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root's XML layout params are not resolved against any
    // container, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerating2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own top element rather than the
    // parent; attaching is done separately by addView, and the parent here only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_generating2, parent, false);
    // A true flag needs a non-null parent, or addView throws; the one-argument overload never
    // takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only once root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGenerating2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // id is declared outside the labeled block so the value set just before the failing lookup is
    // still readable after the break.
    missingId: {
      id = R.id.cvVideo;
      CardView cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.llLimit;
      LinearLayout llLimit = ViewBindings.findChildViewById(rootView, id);
      if (llLimit == null) {
        break missingId;
      }

      id = R.id.llTopNavigation;
      LinearLayout llTopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llTopNavigation == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pvVideo;
      PlayerView pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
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

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentGenerating2Binding((ConstraintLayout) rootView, cvVideo, ivBack, ivHome,
          ivPlay, llLimit, llTopNavigation, progressBar, pvVideo, tvBody, tvLimit, tvPercent,
          tvTitle);
    }
    // Example: if cvVideo and ivBack are found but ivHome is not, id still holds R.id.ivHome, and
    // the message ends with its resource name in the package:id/ivHome form; the later checks
    // never run, so other missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
