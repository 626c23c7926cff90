/*
 * Binds the premium-subscription screen's layout to typed fields. inflate inflates the layout and
 * hands its root to bind. bind looks up each of the twenty-three child views by id and passes
 * them, with the root, to the private constructor, so every field is set once and is never null. A
 * layout missing one of those ids makes bind throw with that id's resource name instead of
 * returning a partial binding.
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

/**
 * Holds the views of R.layout.activity_iap_sub_premium: the premium and normal plan items with
 * their checkboxes and feature lines, the prices, the sale countdown, the terms and the
 * continue and close controls.
 */
public final class ActivityIapSubPremiumBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is typed LinearLayout because bind casts the inflated root to one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * These are plain ImageViews, not CheckBox widgets, so the binding keeps no checked state for
   * them.
   */
  @NonNull
  public final ImageView ivNormalCheckbox;

  @NonNull
  public final ImageView ivPremiumCheckbox;

  /**
   * These three ids must be LinearLayouts in the XML, because bind assigns each lookup to a
   * LinearLayout local.
   */
  @NonNull
  public final LinearLayout llContinue;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final LinearLayout llPremium;

  @NonNull
  public final TextView tvCompletelyAdFreeNormal;

  @NonNull
  public final TextView tvCompletelyAdFreePremium;

  /**
   * tvEndsIn, tvHour, tvMinute and tvSecond are four separate TextViews, so each part of the
   * countdown is set on its own view.
   */
  @NonNull
  public final TextView tvEndsIn;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvNoWatermarkNormal;

  @NonNull
  public final TextView tvNoWatermarkPremium;

  @NonNull
  public final TextView tvPremium1;

  @NonNull
  public final TextView tvPremium2;

  /**
   * tvPrice and tvPriceSale are separate views, and the binding sets no text on either.
   */
  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceSale;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTerm1;

  @NonNull
  public final TextView tvTerm2;

  @NonNull
  public final TextView tvUnlimitedUsesNormal;

  @NonNull
  public final TextView tvUnlimitedUsesPremium;

  /**
   * Private, so instances come only from bind, after every view has been found; the arguments
   * follow the field order, as the call in bind passes them.
   */
  private ActivityIapSubPremiumBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivNormalCheckbox, @NonNull ImageView ivPremiumCheckbox,
      @NonNull LinearLayout llContinue, @NonNull LinearLayout llNormal,
      @NonNull LinearLayout llPremium, @NonNull TextView tvCompletelyAdFreeNormal,
      @NonNull TextView tvCompletelyAdFreePremium, @NonNull TextView tvEndsIn,
      @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvNormal,
      @NonNull TextView tvNoWatermarkNormal, @NonNull TextView tvNoWatermarkPremium,
      @NonNull TextView tvPremium1, @NonNull TextView tvPremium2, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceSale, @NonNull TextView tvSecond, @NonNull TextView tvTerm1,
      @NonNull TextView tvTerm2, @NonNull TextView tvUnlimitedUsesNormal,
      @NonNull TextView tvUnlimitedUsesPremium) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivNormalCheckbox = ivNormalCheckbox;
    this.ivPremiumCheckbox = ivPremiumCheckbox;
    this.llContinue = llContinue;
    this.llNormal = llNormal;
    this.llPremium = llPremium;
    this.tvCompletelyAdFreeNormal = tvCompletelyAdFreeNormal;
    this.tvCompletelyAdFreePremium = tvCompletelyAdFreePremium;
    this.tvEndsIn = tvEndsIn;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvNormal = tvNormal;
    this.tvNoWatermarkNormal = tvNoWatermarkNormal;
    this.tvNoWatermarkPremium = tvNoWatermarkPremium;
    this.tvPremium1 = tvPremium1;
    this.tvPremium2 = tvPremium2;
    this.tvPrice = tvPrice;
    this.tvPriceSale = tvPriceSale;
    this.tvSecond = tvSecond;
    this.tvTerm1 = tvTerm1;
    this.tvTerm2 = tvTerm2;
    this.tvUnlimitedUsesNormal = tvUnlimitedUsesNormal;
    this.tvUnlimitedUsesPremium = tvUnlimitedUsesPremium;
  }

  /**
   * The view to hand to setContentView or to add to a parent; it is the same LinearLayout that
   * bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes have no parent to turn them into
   * layout params.
   */
  @NonNull
  public static ActivityIapSubPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the root gets that parent's layout params even when it is not
   * attached.
   */
  @NonNull
  public static ActivityIapSubPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always receives the layout root; attaching is done by hand.
    View root = inflater.inflate(R.layout.activity_iap_sub_premium, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a LinearLayout, with the ids searched among the
   * root's descendants.
   */
  @NonNull
  public static ActivityIapSubPremiumBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a miss can name it below.
    int id;
    // Lookups run in field order; the first view not found breaks out of the block.
    missingId: {
      id = R.id.ivClose;
      // The local's declared type sets the generic type, so a view of another class under this id
      // fails with ClassCastException here, not with the missing-view error.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNormalCheckbox;
      ImageView ivNormalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalCheckbox == null) {
        break missingId;
      }

      id = R.id.ivPremiumCheckbox;
      ImageView ivPremiumCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumCheckbox == null) {
        break missingId;
      }

      id = R.id.llContinue;
      LinearLayout llContinue = ViewBindings.findChildViewById(rootView, id);
      if (llContinue == null) {
        break missingId;
      }

      id = R.id.llNormal;
      LinearLayout llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.llPremium;
      LinearLayout llPremium = ViewBindings.findChildViewById(rootView, id);
      if (llPremium == null) {
        break missingId;
      }

      id = R.id.tvCompletelyAdFreeNormal;
      TextView tvCompletelyAdFreeNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletelyAdFreeNormal == null) {
        break missingId;
      }

      id = R.id.tvCompletelyAdFreePremium;
      TextView tvCompletelyAdFreePremium = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletelyAdFreePremium == null) {
        break missingId;
      }

      id = R.id.tvEndsIn;
      TextView tvEndsIn = ViewBindings.findChildViewById(rootView, id);
      if (tvEndsIn == null) {
        break missingId;
      }

      // The countdown views are looked up one after another, as tvHour, tvMinute and then, further
      // down, tvSecond.
      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvNormal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tvNoWatermarkNormal;
      TextView tvNoWatermarkNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWatermarkNormal == null) {
        break missingId;
      }

      id = R.id.tvNoWatermarkPremium;
      TextView tvNoWatermarkPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWatermarkPremium == null) {
        break missingId;
      }

      id = R.id.tvPremium1;
      TextView tvPremium1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium1 == null) {
        break missingId;
      }

      id = R.id.tvPremium2;
      TextView tvPremium2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium2 == null) {
        break missingId;
      }

      // Example: a layout without tvPrice passes the first sixteen lookups and breaks here with id
      // set to R.id.tvPrice, so the exception names that resource.
      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceSale;
      TextView tvPriceSale = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSale == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvTerm1;
      TextView tvTerm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm1 == null) {
        break missingId;
      }

      id = R.id.tvTerm2;
      TextView tvTerm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm2 == null) {
        break missingId;
      }

      id = R.id.tvUnlimitedUsesNormal;
      TextView tvUnlimitedUsesNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimitedUsesNormal == null) {
        break missingId;
      }

      // This is the last lookup, so getting past it means every view was found.
      id = R.id.tvUnlimitedUsesPremium;
      TextView tvUnlimitedUsesPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimitedUsesPremium == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityIapSubPremiumBinding((LinearLayout) rootView, ivClose, ivNormalCheckbox,
          ivPremiumCheckbox, llContinue, llNormal, llPremium, tvCompletelyAdFreeNormal,
          tvCompletelyAdFreePremium, tvEndsIn, tvHour, tvMinute, tvNormal, tvNoWatermarkNormal,
          tvNoWatermarkPremium, tvPremium1, tvPremium2, tvPrice, tvPriceSale, tvSecond, tvTerm1,
          tvTerm2, tvUnlimitedUsesNormal, tvUnlimitedUsesPremium);
    }
    // Reached only through a break, with id still holding the id that was not found;
    // getResourceName returns its full package:type/entry name and throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this see the missing view's resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
