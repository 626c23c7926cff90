/*
 * Wraps the activity_generating2 layout so code can reach its root LinearLayout and its frame_ads
 * FrameLayout through typed fields instead of repeated id lookups. Either inflate overload builds
 * the view tree and hands it to bind, which resolves the child once and fails fast with the
 * missing view's resource name. bind can also be called directly on a tree built elsewhere.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;

public final class ActivityGenerating2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameAds;

  private ActivityGenerating2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameAds) {
    this.rootView = rootView;
    this.frameAds = frameAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerating2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerating2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false keeps
    // the root detached so the flag below decides; addView is called on parent, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_generating2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerating2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.frame_ads;
      FrameLayout frameAds = ViewBindings.findChildViewById(rootView, id);
      if (frameAds == null) {
        break missingId;
      }

      // Reached only when frame_ads was found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityGenerating2Binding((LinearLayout) rootView, frameAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
