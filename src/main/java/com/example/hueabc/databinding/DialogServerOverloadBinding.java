/*
 * Binds the dialog_server_overload layout's ConstraintLayout root and its three children,
 * ivCancel, llReload and tvOK, to typed fields. inflate produces the view tree and passes its root
 * to bind. bind fetches the children in that order and builds the binding only when all are
 * present. Otherwise it throws with the resource name of the first missing id.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;

public final class DialogServerOverloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llReload;

  @NonNull
  public final TextView tvOK;

  /**
   * Private, so instances come only from bind, after each child has been confirmed non-null.
   */
  private DialogServerOverloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull LinearLayout llReload, @NonNull TextView tvOK) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.llReload = llReload;
    this.tvOK = tvOK;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServerOverloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServerOverloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the layout root; a given parent still supplies
    // layout params, and the optional attach follows.
    View root = inflater.inflate(R.layout.dialog_server_overload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServerOverloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // With ivCancel present and llReload missing, the second check breaks out, tvOK is never
    // looked up, and the error names llReload.
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.llReload;
      LinearLayout llReload = ViewBindings.findChildViewById(rootView, id);
      if (llReload == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      return new DialogServerOverloadBinding((ConstraintLayout) rootView, ivCancel, llReload, tvOK);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
