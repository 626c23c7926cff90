package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;

/**
 * Holds the views of R.layout.activity_language: the language list, the save check and the
 * native ad frame.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  /**
   * The root LinearLayout that getRoot returns; bind casts its argument to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameAds;

  @NonNull
  public final ImageView icCheckLanguage;

  @NonNull
  public final RecyclerView rvLanguage;

  /**
   * Reached only from bind once all three views are found, so every field is set.
   */
  private ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameAds,
      @NonNull ImageView icCheckLanguage, @NonNull RecyclerView rvLanguage) {
    this.rootView = rootView;
    this.frameAds = frameAds;
    this.icCheckLanguage = icCheckLanguage;
    this.rvLanguage = rvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always receives the layout root; attaching is done by hand.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a miss can name it below.
    int id;
    // Lookups run in field order; the first view not found breaks out of the block.
    missingId: {
      id = R.id.frame_ads;
      FrameLayout frameAds = ViewBindings.findChildViewById(rootView, id);
      if (frameAds == null) {
        break missingId;
      }

      id = R.id.icCheckLanguage;
      // findChildViewById looks only among the descendants of rootView, never at the root view
      // itself.
      ImageView icCheckLanguage = ViewBindings.findChildViewById(rootView, id);
      if (icCheckLanguage == null) {
        break missingId;
      }

      id = R.id.rvLanguage;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityLanguageBinding((LinearLayout) rootView, frameAds, icCheckLanguage,
          rvLanguage);
    }
    // Gives "package:id/name", e.g. "com.example.hueabc:id/rvLanguage", for the first id not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
