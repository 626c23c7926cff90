/*
 * Binds splash_layout, a ConstraintLayout holding a LottieAnimationView and an OutlineTextView.
 * The inflate overloads build the tree and pass it to bind. bind looks up both children by id and
 * either returns a ready binding or throws naming the first id it could not find.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.hueabc.R;
import com.iambedant.text.OutlineTextView;

public final class SplashLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library; the layout must declare that class at
   * lottieBackground for this field to be filled.
   */
  @NonNull
  public final LottieAnimationView lottieBackground;

  @NonNull
  public final OutlineTextView tvLoading;

  private SplashLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieBackground, @NonNull OutlineTextView tvLoading) {
    this.rootView = rootView;
    this.lottieBackground = lottieBackground;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent when given; it is attached only if
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing lottieBackground and tvLoading; anything else
   * ends in an exception.
   */
  @NonNull
  public static SplashLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id fixed on it: if only tvLoading is missing,
    // lottieBackground is found first and the message names R.id.tvLoading.
    missingId: {
      id = R.id.lottieBackground;
      LottieAnimationView lottieBackground = ViewBindings.findChildViewById(rootView, id);
      if (lottieBackground == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      OutlineTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the root has a different type.
      return new SplashLayoutBinding((ConstraintLayout) rootView, lottieBackground, tvLoading);
    }
    // Only reachable after a break, so id always holds the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
