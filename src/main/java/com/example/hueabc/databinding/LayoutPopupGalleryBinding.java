/*
 * Exposes the two clickable rows of layout_popup_gallery, both LinearLayoutCompat, under a
 * FrameLayout root. inflate creates the views and bind checks both ids in order, returning a
 * binding only when both are present. Otherwise bind throws with the missing id's resource name.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;

public final class LayoutPopupGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both row fields are assigned once by the private constructor and are non-null, because bind
   * verifies them first.
   */
  @NonNull
  public final LinearLayoutCompat llClearGallery;

  @NonNull
  public final LinearLayoutCompat llSelect;

  private LayoutPopupGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat llClearGallery, @NonNull LinearLayoutCompat llSelect) {
    this.rootView = rootView;
    this.llClearGallery = llClearGallery;
    this.llSelect = llSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater give the root matching layout params; with attachToParent
    // true the root is then added, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_popup_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout containing llClearGallery and llSelect.
   */
  @NonNull
  public static LayoutPopupGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If llClearGallery is absent, the break fires before llSelect is searched, so id is
    // R.id.llClearGallery and only that name is reported.
    missingId: {
      id = R.id.llClearGallery;
      LinearLayoutCompat llClearGallery = ViewBindings.findChildViewById(rootView, id);
      if (llClearGallery == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayoutCompat llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException when the root is of another type.
      return new LayoutPopupGalleryBinding((FrameLayout) rootView, llClearGallery, llSelect);
    }
    // getResourceName expands the failing id into its full package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
