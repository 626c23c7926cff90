/*
 * Wraps the views of layout_draw_with_finger in one object with a typed, non-null field per view,
 * so callers reach the brush, eraser, size and color controls without repeated lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up every child by id in a
 * fixed order and constructs the binding only once all of them are found. A missing view ends
 * construction with an exception naming that view's id, so a caller never holds a partly filled
 * binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;
import com.example.hueabc.ui.customView.DrawView;

public final class LayoutDrawWithFingerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is typed as ConstraintLayout because bind
   * casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor assigns every public view field once, and each is non-null, since bind returns
   * only after each lookup has found its view.
   */
  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final DrawView drawView;

  @NonNull
  public final FrameLayout frBrush;

  @NonNull
  public final FrameLayout frEraser;

  @NonNull
  public final FrameLayout frHide;

  @NonNull
  public final FrameLayout frSize;

  @NonNull
  public final FrameLayout frType;

  @NonNull
  public final ImageView ivBrush;

  @NonNull
  public final ImageView ivEraser;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final ImageView ivSize;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RecyclerView recyclerViewColors;

  @NonNull
  public final TextView tvSize;

  /**
   * Private, so instances come only from bind, which supplies every argument after checking it for
   * null.
   */
  private LayoutDrawWithFingerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClear, @NonNull DrawView drawView, @NonNull FrameLayout frBrush,
      @NonNull FrameLayout frEraser, @NonNull FrameLayout frHide, @NonNull FrameLayout frSize,
      @NonNull FrameLayout frType, @NonNull ImageView ivBrush, @NonNull ImageView ivEraser,
      @NonNull ImageView ivHide, @NonNull ImageView ivShape, @NonNull ImageView ivSize,
      @NonNull LinearLayout linear, @NonNull RecyclerView recyclerViewColors,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.drawView = drawView;
    this.frBrush = frBrush;
    this.frEraser = frEraser;
    this.frHide = frHide;
    this.frSize = frSize;
    this.frType = frType;
    this.ivBrush = ivBrush;
    this.ivEraser = ivEraser;
    this.ivHide = ivHide;
    this.ivShape = ivShape;
    this.ivSize = ivSize;
    this.linear = linear;
    this.recyclerViewColors = recyclerViewColors;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build layout
   * params from and are ignored; use the three-argument form when the result goes into a
   * container.
   */
  @NonNull
  public static LayoutDrawWithFingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawWithFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create the root's layout params from it, while
    // attachToRoot stays false so the root is added below only when asked.
    View root = inflater.inflate(R.layout.layout_draw_with_finger, parent, false);
    // Adding the root needs a parent, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException here if any required child id is absent from the freshly
    // inflated tree.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding a child for each of the fifteen ids checked below;
   * views found before a missing one are discarded.
   */
  @NonNull
  public static LayoutDrawWithFingerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed. For example, if btn_clear is found but draw_view is
    // not, id equals R.id.draw_view at the break and the message carries that resource's name.
    missingId: {
      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.draw_view;
      DrawView drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.frBrush;
      FrameLayout frBrush = ViewBindings.findChildViewById(rootView, id);
      if (frBrush == null) {
        break missingId;
      }

      id = R.id.frEraser;
      FrameLayout frEraser = ViewBindings.findChildViewById(rootView, id);
      if (frEraser == null) {
        break missingId;
      }

      id = R.id.frHide;
      FrameLayout frHide = ViewBindings.findChildViewById(rootView, id);
      if (frHide == null) {
        break missingId;
      }

      id = R.id.frSize;
      FrameLayout frSize = ViewBindings.findChildViewById(rootView, id);
      if (frSize == null) {
        break missingId;
      }

      id = R.id.frType;
      FrameLayout frType = ViewBindings.findChildViewById(rootView, id);
      if (frType == null) {
        break missingId;
      }

      id = R.id.ivBrush;
      ImageView ivBrush = ViewBindings.findChildViewById(rootView, id);
      if (ivBrush == null) {
        break missingId;
      }

      id = R.id.ivEraser;
      ImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.ivHide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.ivShape;
      ImageView ivShape = ViewBindings.findChildViewById(rootView, id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.ivSize;
      ImageView ivSize = ViewBindings.findChildViewById(rootView, id);
      if (ivSize == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.recyclerViewColors;
      RecyclerView recyclerViewColors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColors == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and it runs only
      // after all fifteen lookups have succeeded.
      return new LayoutDrawWithFingerBinding((ConstraintLayout) rootView, btnClear, drawView,
          frBrush, frEraser, frHide, frSize, frType, ivBrush, ivEraser, ivHide, ivShape, ivSize,
          linear, recyclerViewColors, tvSize);
    }
    // getResourceName turns the numeric id into its package:type/entry name; only the first
    // missing view in lookup order is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
