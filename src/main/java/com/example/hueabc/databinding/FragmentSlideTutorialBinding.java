/*
 * Binds the fragment_slide_tutorial layout, whose top view is a LinearLayoutCompat, to six typed
 * final fields: four LinearLayoutCompat containers, a ConstraintLayout and a Lottie animation
 * view. inflate leads to bind, bind checks each child in a fixed order and throws a
 * NullPointerException naming the first one absent, and the private constructor stores the
 * results.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.hueabc.R;

public final class FragmentSlideTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat content1;

  @NonNull
  public final LinearLayoutCompat content2;

  @NonNull
  public final LinearLayoutCompat content3;

  @NonNull
  public final LinearLayoutCompat content4;

  @NonNull
  public final ConstraintLayout image;

  /**
   * Bound from R.id.iv_thumb, not an ID spelled like the field; the binding only holds the view
   * and starts no animation.
   */
  @NonNull
  public final LottieAnimationView ivThumb;

  /**
   * Only bind calls this, with every argument already checked non-null.
   */
  private FragmentSlideTutorialBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat content1, @NonNull LinearLayoutCompat content2,
      @NonNull LinearLayoutCompat content3, @NonNull LinearLayoutCompat content4,
      @NonNull ConstraintLayout image, @NonNull LottieAnimationView ivThumb) {
    this.rootView = rootView;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.content4 = content4;
    this.image = image;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlideTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlideTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's top view; attaching, when asked, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_slide_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlideTutorialBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // id is declared before the block so the failing ID is still set after the break.
    missingId: {
      id = R.id.content1;
      LinearLayoutCompat content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      LinearLayoutCompat content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content3;
      LinearLayoutCompat content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.content4;
      LinearLayoutCompat content4 = ViewBindings.findChildViewById(rootView, id);
      if (content4 == null) {
        break missingId;
      }

      id = R.id.image;
      ConstraintLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Last check: if content1 through image exist but iv_thumb does not, the exception names
      // iv_thumb, the layout ID.
      id = R.id.iv_thumb;
      LottieAnimationView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentSlideTutorialBinding((LinearLayoutCompat) rootView, content1, content2,
          content3, content4, image, ivThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
