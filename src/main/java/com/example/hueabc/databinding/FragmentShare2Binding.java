/*
 * Gives typed access to the views of the fragment_share2 layout. Under its ConstraintLayout root
 * sit a CardView, a FrameLayout, three ImageViews, seven LinearLayouts including six llShare*
 * containers, a PlayerView and two TextViews. Both inflate overloads create the tree and end in
 * bind. bind resolves the fifteen required children by ID in a fixed order and throws on the first
 * absent one, and only then does the private constructor store them. All fields are final, so a
 * binding keeps pointing at the same views; a new tree needs a new inflate or bind call.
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
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentShare2Binding implements ViewBinding {
  /**
   * ConstraintLayout because bind casts the root to it; read through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final FrameLayout frTopBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llLimit;

  /**
   * This and the next five LinearLayout fields are bound under IDs spelled like the fields; the
   * binding attaches no click handling, so callers must add listeners.
   */
  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llShareFacebook;

  @NonNull
  public final LinearLayout llShareInstagram;

  @NonNull
  public final LinearLayout llShareMessenger;

  @NonNull
  public final LinearLayout llShareOther;

  @NonNull
  public final LinearLayout llShareTikTok;

  /**
   * ExoPlayer UI surface; binding stores the view only, with no player set.
   */
  @NonNull
  public final PlayerView pvVideo;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called solely from bind once every lookup returned a view, so it just stores the fifteen
   * non-null references and the root.
   */
  private FragmentShare2Binding(@NonNull ConstraintLayout rootView, @NonNull CardView cvVideo,
      @NonNull FrameLayout frTopBar, @NonNull ImageView ivBack, @NonNull ImageView ivHome,
      @NonNull ImageView ivPlay, @NonNull LinearLayout llLimit, @NonNull LinearLayout llShareApp,
      @NonNull LinearLayout llShareFacebook, @NonNull LinearLayout llShareInstagram,
      @NonNull LinearLayout llShareMessenger, @NonNull LinearLayout llShareOther,
      @NonNull LinearLayout llShareTikTok, @NonNull PlayerView pvVideo, @NonNull TextView tvLimit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvVideo = cvVideo;
    this.frTopBar = frTopBar;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.ivPlay = ivPlay;
    this.llLimit = llLimit;
    this.llShareApp = llShareApp;
    this.llShareFacebook = llShareFacebook;
    this.llShareInstagram = llShareInstagram;
    this.llShareMessenger = llShareMessenger;
    this.llShareOther = llShareOther;
    this.llShareTikTok = llShareTikTok;
    this.pvVideo = pvVideo;
    this.tvLimit = tvLimit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShare2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and XML layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShare2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view; the parent, if any, only provides layout
    // params.
    View root = inflater.inflate(R.layout.fragment_share2, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentShare2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // id sits outside the labeled block, so the ID of the failed lookup is still set after the
    // break.
    missingId: {
      id = R.id.cvVideo;
      CardView cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.frTopBar;
      FrameLayout frTopBar = ViewBindings.findChildViewById(rootView, id);
      if (frTopBar == null) {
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

      // The six share containers are checked in this order; the first one missing is the only one
      // reported.
      id = R.id.llShareApp;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.llShareFacebook;
      LinearLayout llShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (llShareFacebook == null) {
        break missingId;
      }

      id = R.id.llShareInstagram;
      LinearLayout llShareInstagram = ViewBindings.findChildViewById(rootView, id);
      if (llShareInstagram == null) {
        break missingId;
      }

      id = R.id.llShareMessenger;
      LinearLayout llShareMessenger = ViewBindings.findChildViewById(rootView, id);
      if (llShareMessenger == null) {
        break missingId;
      }

      id = R.id.llShareOther;
      LinearLayout llShareOther = ViewBindings.findChildViewById(rootView, id);
      if (llShareOther == null) {
        break missingId;
      }

      id = R.id.llShareTikTok;
      LinearLayout llShareTikTok = ViewBindings.findChildViewById(rootView, id);
      if (llShareTikTok == null) {
        break missingId;
      }

      id = R.id.pvVideo;
      PlayerView pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentShare2Binding((ConstraintLayout) rootView, cvVideo, frTopBar, ivBack,
          ivHome, ivPlay, llLimit, llShareApp, llShareFacebook, llShareInstagram, llShareMessenger,
          llShareOther, llShareTikTok, pvVideo, tvLimit, tvTitle);
    }
    // Example: with cvVideo found but frTopBar missing, id holds R.id.frTopBar and the message
    // ends in a name of the form package:id/frTopBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
