/*
 * Binds the item_preview_onboarding layout. The inflate overloads build the tree from the layout
 * resource, and bind checks that its two required children, an image view and a Lottie animation
 * view, exist below the root. The private constructor then stores them with the root for direct
 * field access.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.hueabc.R;

public final class ItemPreviewOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LottieAnimationView lottie;

  private ItemPreviewOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPreview, @NonNull LottieAnimationView lottie) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.lottie = lottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The no-parent overload passes null and false here, so the XML root's layout parameters are not
   * resolved against any parent and the view stays detached until the caller adds it.
   */
  @NonNull
  public static ItemPreviewOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preview_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewOnboardingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The image is checked first, so if both views are missing the error names iv_preview, not
      // lottie.
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      return new ItemPreviewOnboardingBinding((ConstraintLayout) rootView, ivPreview, lottie);
    }
    // Reached only by a break; id still holds the lookup that returned null, and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
