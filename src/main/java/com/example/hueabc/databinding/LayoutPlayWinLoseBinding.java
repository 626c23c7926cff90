/*
 * Holds the four views of layout_play_win_lose under their ConstraintLayout root, including an
 * OutlineTextView from an outside text library. Inflation and binding follow the same two steps:
 * inflate builds the tree, then bind finds each required child by id and either returns a complete
 * binding or throws naming the absent id.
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
import com.iambedant.text.OutlineTextView;

public final class LayoutPlayWinLoseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout llIq;

  /**
   * An OutlineTextView from com.iambedant.text, so the layout must declare this exact class for
   * the lookup to yield the expected type.
   */
  @NonNull
  public final OutlineTextView tvScore;

  @NonNull
  public final TextView tvSmart;

  /**
   * Called only from bind, after each of the four views has been found.
   */
  private LayoutPlayWinLoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull LinearLayout llIq, @NonNull OutlineTextView tvScore,
      @NonNull TextView tvSmart) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.llIq = llIq;
    this.tvScore = tvScore;
    this.tvSmart = tvSmart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayWinLoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayWinLoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_play_win_lose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing ivBackground, llIq, tvScore and tvSmart, or
   * binding fails.
   */
  @NonNull
  public static LayoutPlayWinLoseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // On the first null lookup the break jumps past the return, so id still names that view. For
    // example, a layout lacking tvScore stops at the third lookup and reports R.id.tvScore.
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.llIq;
      LinearLayout llIq = ViewBindings.findChildViewById(rootView, id);
      if (llIq == null) {
        break missingId;
      }

      id = R.id.tvScore;
      OutlineTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvSmart;
      TextView tvSmart = ViewBindings.findChildViewById(rootView, id);
      if (tvSmart == null) {
        break missingId;
      }

      // The root cast is unchecked here and throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new LayoutPlayWinLoseBinding((ConstraintLayout) rootView, ivBackground, llIq, tvScore,
          tvSmart);
    }
    // Only the first missing id in lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
