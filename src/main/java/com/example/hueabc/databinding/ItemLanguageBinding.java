/*
 * Binds the item_language layout: a CardView root with a ShapeableImageView, an AppCompatImageView
 * and an AppCompatTextView as bound children. inflate produces the tree and bind resolves the
 * three children by id, building the binding only if all exist and otherwise throwing a
 * NullPointerException with the first missing id's resource name.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView icFlag;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final AppCompatTextView tvNameFlag;

  private ItemLanguageBinding(@NonNull CardView rootView, @NonNull ShapeableImageView icFlag,
      @NonNull AppCompatImageView ivStatus, @NonNull AppCompatTextView tvNameFlag) {
    this.rootView = rootView;
    this.icFlag = icFlag;
    this.ivStatus = ivStatus;
    this.tvNameFlag = tvNameFlag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is passed only for layout params and receives the root
    // below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // Checked in the order ic_flag, iv_status, tv_name_flag; the first absent id is the one
      // reported.
      id = R.id.ic_flag;
      ShapeableImageView icFlag = ViewBindings.findChildViewById(rootView, id);
      if (icFlag == null) {
        break missingId;
      }

      id = R.id.iv_status;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_name_flag;
      AppCompatTextView tvNameFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFlag == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new ItemLanguageBinding((CardView) rootView, icFlag, ivStatus, tvNameFlag);
    }
    // Only reached via break; for example, with tv_name_flag missing, the message ends in
    // id/tv_name_flag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
