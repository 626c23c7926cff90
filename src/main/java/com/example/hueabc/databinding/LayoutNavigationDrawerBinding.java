/*
 * Binds the twelve child views of layout_navigation_drawer, a menu of image, row and text views
 * under a LinearLayout root, into final fields. The inflate overloads create the tree and delegate
 * to bind. bind resolves each id in turn and builds the object only when every view exists.
 * Otherwise it throws with the name of the first id it could not find.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;

public final class LayoutNavigationDrawerBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the root to that type; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public view fields are set once in the constructor and never null, because bind constructs the
   * object only after all twelve lookups succeed.
   */
  @NonNull
  public final AppCompatImageView ivMenuLeft;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final LinearLayout llPremium;

  @NonNull
  public final LinearLayout llRateApp;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final TextView tvGetPremium;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvShare;

  /**
   * Only bind calls this constructor, and only with arguments it has already checked.
   */
  private LayoutNavigationDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMenuLeft, @NonNull LinearLayout llLanguage,
      @NonNull LinearLayout llPolicy, @NonNull LinearLayout llPremium,
      @NonNull LinearLayout llRateApp, @NonNull LinearLayout llShareApp,
      @NonNull TextView tvGetPremium, @NonNull TextView tvLanguage, @NonNull TextView tvMenu,
      @NonNull TextView tvPolicy, @NonNull TextView tvRate, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivMenuLeft = ivMenuLeft;
    this.llLanguage = llLanguage;
    this.llPolicy = llPolicy;
    this.llPremium = llPremium;
    this.llRateApp = llRateApp;
    this.llShareApp = llShareApp;
    this.tvGetPremium = tvGetPremium;
    this.tvLanguage = tvLanguage;
    this.tvMenu = tvMenu;
    this.tvPolicy = tvPolicy;
    this.tvRate = tvRate;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not turned into layout params; prefer
   * the parent overload when the view will sit inside a container.
   */
  @NonNull
  public static LayoutNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params matching parent without
    // adding it yet; the explicit addView below does that only on request.
    View root = inflater.inflate(R.layout.layout_navigation_drawer, parent, false);
    // parent must be non-null when attachToParent is true, since it receives the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose subtree contains every id looked up below; the lookup
   * order decides which id is named on failure.
   */
  @NonNull
  public static LayoutNavigationDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this block early and reaches the throw with id set to the lookup that
    // returned null. If llPolicy is missing, the two earlier lookups succeed, id is R.id.llPolicy,
    // and the message names it.
    missingId: {
      id = R.id.ivMenuLeft;
      AppCompatImageView ivMenuLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuLeft == null) {
        break missingId;
      }

      id = R.id.llLanguage;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.llPolicy;
      LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.llPremium;
      LinearLayout llPremium = ViewBindings.findChildViewById(rootView, id);
      if (llPremium == null) {
        break missingId;
      }

      id = R.id.llRateApp;
      LinearLayout llRateApp = ViewBindings.findChildViewById(rootView, id);
      if (llRateApp == null) {
        break missingId;
      }

      id = R.id.llShareApp;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.tvGetPremium;
      TextView tvGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPremium == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // This lookup uses the id tv_menu while the field is tvMenu; renaming either one means
      // keeping the layout id and this line in step.
      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the root is another kind of view,
      // even though every child was found.
      return new LayoutNavigationDrawerBinding((LinearLayout) rootView, ivMenuLeft, llLanguage,
          llPolicy, llPremium, llRateApp, llShareApp, tvGetPremium, tvLanguage, tvMenu, tvPolicy,
          tvRate, tvShare);
    }
    // Reached only through a break; the resource name of the failing id is built only here, on the
    // error path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
