/*
 * Binds the dialog_new_filter layout to typed fields: a ShapeableImageView and two TextViews under
 * a root ConstraintLayout. Both inflate overloads route through bind. bind resolves ivThumb,
 * llTryIt and tvNoThanks by ID and throws a NullPointerException naming the first one it cannot
 * find. Note that llTryIt is typed as a TextView, so callers get TextView methods on it.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogNewFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivThumb;

  @NonNull
  public final TextView llTryIt;

  @NonNull
  public final TextView tvNoThanks;

  /**
   * Private; bind is the single path that creates an instance, after all three lookups succeed.
   */
  private DialogNewFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivThumb, @NonNull TextView llTryIt,
      @NonNull TextView tvNoThanks) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.llTryIt = llTryIt;
    this.tvNoThanks = tvNoThanks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so no container contributes layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate detached so the parent, if given, only supplies layout params; addView then runs
    // only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewFilterBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with the ID that was not found.
    int id;
    // Order matters for the error only: ivThumb, then llTryIt, then tvNoThanks, and the first null
    // stops the checks with id set to that view.
    missingId: {
      id = R.id.ivThumb;
      ShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.llTryIt;
      TextView llTryIt = ViewBindings.findChildViewById(rootView, id);
      if (llTryIt == null) {
        break missingId;
      }

      id = R.id.tvNoThanks;
      TextView tvNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThanks == null) {
        break missingId;
      }

      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException.
      return new DialogNewFilterBinding((ConstraintLayout) rootView, ivThumb, llTryIt, tvNoThanks);
    }
    // The int ID is resolved to its name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
