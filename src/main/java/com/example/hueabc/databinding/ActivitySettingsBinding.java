/*
 * Gives typed access to the views of the activity_settings layout. The inflate overloads create
 * the view tree and call bind. bind looks up each child by id, in declaration order, and stops at
 * the first one that is missing. When all are found, it builds the binding through the private
 * constructor; otherwise it throws a NullPointerException naming the absent id. getRoot returns
 * the LinearLayout that bind was given.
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

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view with id ivBack in this layout must be that class or a
   * subclass of it.
   */
  @NonNull
  public final AppCompatImageView ivBack;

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
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvShare;

  /**
   * Only bind calls this, so every public field of an instance refers to a view that was found
   * under the same root.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llLanguage,
      @NonNull LinearLayout llPolicy, @NonNull LinearLayout llPremium,
      @NonNull LinearLayout llRateApp, @NonNull LinearLayout llShareApp,
      @NonNull TextView tvGetPremium, @NonNull TextView tvLanguage, @NonNull TextView tvPolicy,
      @NonNull TextView tvRate, @NonNull TextView tvSetting, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llLanguage = llLanguage;
    this.llPolicy = llPolicy;
    this.llPremium = llPremium;
    this.llRateApp = llRateApp;
    this.llShareApp = llShareApp;
    this.tvGetPremium = tvGetPremium;
    this.tvLanguage = tvLanguage;
    this.tvPolicy = tvPolicy;
    this.tvRate = tvRate;
    this.tvSetting = tvSetting;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller is left to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the call returns the inflated root itself; parent, if
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with a NullPointerException before bind is
      // reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message below.
    int id;
    missingId: {
      // id is updated before each lookup so that, on a break, it still holds the id of the view
      // that was not found. If llPolicy and tvShare were both missing, the error would name
      // llPolicy, because it is checked first.
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Casting to LinearLayout means bind only accepts a root of that type; passing a root of
      // another class throws ClassCastException.
      return new ActivitySettingsBinding((LinearLayout) rootView, ivBack, llLanguage, llPolicy,
          llPremium, llRateApp, llShareApp, tvGetPremium, tvLanguage, tvPolicy, tvRate, tvSetting,
          tvShare);
    }
    // The fallthrough after the labelled block runs only on a break; getResourceName resolves the
    // saved id to a name like package:id/llPolicy for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
