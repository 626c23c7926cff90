/*
 * Wraps the item_tab_effect layout, a LinearLayout root holding an image view and a text view, in
 * a typed holder. Both inflate overloads end in bind. bind looks up the two children in a fixed
 * order and either builds the holder or throws, naming the first ID not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;

public final class ItemTabEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBling;

  @NonNull
  public final TextView tvEffect;

  private ItemTabEffectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBling,
      @NonNull TextView tvEffect) {
    this.rootView = rootView;
    this.ivBling = ivBling;
    this.tvEffect = tvEffect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling with attachToParent true and a null parent throws on addView. With false, the caller
   * must add getRoot to a container itself.
   */
  @NonNull
  public static ItemTabEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabEffectBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_bling;
      ImageView ivBling = ViewBindings.findChildViewById(rootView, id);
      if (ivBling == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup, so on failure id names exactly the view that
      // returned null.
      id = R.id.tv_effect;
      TextView tvEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvEffect == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type in the layout makes this throw
      // ClassCastException.
      return new ItemTabEffectBinding((LinearLayout) rootView, ivBling, tvEffect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
