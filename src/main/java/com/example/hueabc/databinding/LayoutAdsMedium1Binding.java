/*
 * Binds layout_ads_medium_1, a ConstraintLayout holding the views of a native ad: an image view, a
 * Google Mobile Ads MediaView, two card views, three text views, an AppCompat button and a frame
 * layout. This class does not fill them; it only finds and stores them. bind resolves the nine IDs
 * in order and throws naming the first missing one, so a built instance has every field non-null.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;
import com.google.android.gms.ads.nativead.MediaView;

public final class LayoutAdsMedium1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  /**
   * Declared as AppCompatButton, so the ad_call_to_action view must be that class or a subclass.
   */
  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * MediaView comes from the Google Mobile Ads native-ad API; bind requires the view with ID
   * ad_media to be of that class.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final FrameLayout adOptionsView;

  @NonNull
  public final CardView cvAdAppIcon;

  @NonNull
  public final CardView cvAdMedia;

  @NonNull
  public final TextView icAd;

  private LayoutAdsMedium1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull FrameLayout adOptionsView,
      @NonNull CardView cvAdAppIcon, @NonNull CardView cvAdMedia, @NonNull TextView icAd) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adOptionsView = adOptionsView;
    this.cvAdAppIcon = cvAdAppIcon;
    this.cvAdMedia = cvAdMedia;
    this.icAd = icAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdsMedium1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so the returned view is the ad layout's own root, which bind
   * needs. Adding it to parent afterwards needs a non-null parent.
   */
  @NonNull
  public static LayoutAdsMedium1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ads_medium_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdsMedium1Binding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_options_view;
      FrameLayout adOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (adOptionsView == null) {
        break missingId;
      }

      // The card views are looked up after ad_app_icon and ad_media. So if ad_app_icon is missing,
      // the error names it before cv_ad_app_icon is ever checked.
      id = R.id.cv_ad_app_icon;
      CardView cvAdAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvAdAppIcon == null) {
        break missingId;
      }

      id = R.id.cv_ad_media;
      CardView cvAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (cvAdMedia == null) {
        break missingId;
      }

      id = R.id.ic_ad;
      TextView icAd = ViewBindings.findChildViewById(rootView, id);
      if (icAd == null) {
        break missingId;
      }

      // Nine found views plus the root cast to ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new LayoutAdsMedium1Binding((ConstraintLayout) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adMedia, adOptionsView, cvAdAppIcon, cvAdMedia, icAd);
    }
    // Builds the message from the failing ID's full resource name; the exception thrown is a
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
