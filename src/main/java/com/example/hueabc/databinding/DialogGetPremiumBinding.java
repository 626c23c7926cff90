/*
 * Binds the dialog_get_premium layout, whose one required child is the LinearLayout with ID
 * llGetPremium: inflate builds the tree and bind looks that view up. bind returns it with the root
 * cast to ConstraintLayout, or throws a NullPointerException that names the ID.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;

public final class DialogGetPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llGetPremium;

  private DialogGetPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llGetPremium) {
    this.rootView = rootView;
    this.llGetPremium = llGetPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to resolve its layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_get_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetPremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llGetPremium;
      // A null result means no view under the root has this ID, which sends control to the error
      // path.
      LinearLayout llGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (llGetPremium == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view error.
      return new DialogGetPremiumBinding((ConstraintLayout) rootView, llGetPremium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
