/*
 * Wraps the dialog_premission_gotosetting layout with typed, non-null references to a FrameLayout,
 * an ImageView and an OutlineTextView from the com.iambedant.text library, under a root
 * ConstraintLayout. Callers either inflate the layout through the overloads, which end in bind, or
 * call bind on a view they already have. bind finds every child by ID before it builds the object,
 * and it throws on the first one it cannot find.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;
import com.iambedant.text.OutlineTextView;

public final class DialogPremissionGotosettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frGoToSetting;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final OutlineTextView tvTitle;

  /**
   * Private; bind is the only caller, and it has checked all three references first.
   */
  private DialogPremissionGotosettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frGoToSetting, @NonNull ImageView ivBackground,
      @NonNull OutlineTextView tvTitle) {
    this.rootView = rootView;
    this.frGoToSetting = frGoToSetting;
    this.ivBackground = ivBackground;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremissionGotosettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so only XML layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremissionGotosettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at inflate time. Adding it to the parent is done by
    // hand below, and that step throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_premission_gotosetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremissionGotosettingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with the ID that was not found.
    int id;
    // Checked in the order frGoToSetting, ivBackground, tvTitle; if frGoToSetting alone is
    // missing, the block exits at once with id equal to R.id.frGoToSetting.
    missingId: {
      id = R.id.frGoToSetting;
      FrameLayout frGoToSetting = ViewBindings.findChildViewById(rootView, id);
      if (frGoToSetting == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // Typed as OutlineTextView, so the layout must use that view class under this ID.
      OutlineTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new DialogPremissionGotosettingBinding((ConstraintLayout) rootView, frGoToSetting,
          ivBackground, tvTitle);
    }
    // The numeric ID is converted to its name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
