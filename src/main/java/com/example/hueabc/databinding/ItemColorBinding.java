/*
 * Binds the item_color layout, a FrameLayout root holding two CircleImageView children that bind
 * finds by id and stores as final fields. The inflate overloads inflate item_color and delegate to
 * bind; a missing child makes bind throw a NullPointerException naming it, so an instance always
 * has both views.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivBackground;

  @NonNull
  public final CircleImageView ivColor;

  private ItemColorBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView ivBackground,
      @NonNull CircleImageView ivColor) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivColor = ivColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; with attachToParent true the root is added afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // ivBackground is checked before ivColor, so when both are missing ivBackground is reported.
      id = R.id.ivBackground;
      CircleImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivColor;
      CircleImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, throwing ClassCastException for any other root type.
      return new ItemColorBinding((FrameLayout) rootView, ivBackground, ivColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
