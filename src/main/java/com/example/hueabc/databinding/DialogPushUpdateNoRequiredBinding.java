/*
 * Binds the dialog_push_update_no_required layout to an object with seven non-null child
 * references (two ImageViews, two LinearLayouts and three TextViews) plus the root
 * ConstraintLayout. Both inflate overloads end in bind, and bind can also be called on a view
 * inflated elsewhere. bind looks up the children one at a time in field order and throws a
 * NullPointerException naming the first absent ID. Compared with the require binding, this layout
 * additionally carries ivQuit and llUpdateContent.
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

public final class DialogPushUpdateNoRequiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIconApp;

  @NonNull
  public final ImageView ivQuit;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final LinearLayout llUpdateContent;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private; instances come only from bind, once all seven lookups have returned non-null views.
   */
  private DialogPushUpdateNoRequiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconApp, @NonNull ImageView ivQuit, @NonNull LinearLayout llUpdate,
      @NonNull LinearLayout llUpdateContent, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivIconApp = ivIconApp;
    this.ivQuit = ivQuit;
    this.llUpdate = llUpdate;
    this.llUpdateContent = llUpdateContent;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, which is the view to place in a dialog
    // or container.
    return rootView;
  }

  @NonNull
  public static DialogPushUpdateNoRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root uses only its XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushUpdateNoRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that a given parent can supply layout params. The addView below runs
    // only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_push_update_no_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushUpdateNoRequiredBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with the ID that was not found.
    int id;
    // Seven IDs are checked in sequence. For example, if tvMessage is absent, the four earlier
    // lookups succeed, the fifth returns null, and the block exits with id set to R.id.tvMessage.
    missingId: {
      id = R.id.ivIconApp;
      ImageView ivIconApp = ViewBindings.findChildViewById(rootView, id);
      if (ivIconApp == null) {
        break missingId;
      }

      id = R.id.ivQuit;
      ImageView ivQuit = ViewBindings.findChildViewById(rootView, id);
      if (ivQuit == null) {
        break missingId;
      }

      id = R.id.llUpdate;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      // llUpdateContent is looked up separately from llUpdate, so the layout must give the two
      // LinearLayouts distinct IDs.
      id = R.id.llUpdateContent;
      LinearLayout llUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateContent == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvVersion is the last lookup, so a missing tvVersion is reported only after every other
      // view has been found.
      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new DialogPushUpdateNoRequiredBinding((ConstraintLayout) rootView, ivIconApp, ivQuit,
          llUpdate, llUpdateContent, tvMessage, tvTitle, tvVersion);
    }
    // Resolves the failing ID to its resource name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
