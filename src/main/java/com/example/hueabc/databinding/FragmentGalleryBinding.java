/*
 * Binds the fragment_gallery layout's ConstraintLayout root and seven required children to public
 * final fields; among the children are a RecyclerView, a CardView and three TextViews. inflate
 * turns the layout into views and passes the root to bind. bind fetches each child by id in
 * declaration order and calls the private constructor only after all seven are found. The first
 * absent id stops the lookups and is reported in a NullPointerException.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCreate;

  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Only the RecyclerView reference is held; this code attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvGallery;

  /**
   * Filled from the snake_case id tv_create, unlike the camelCase ids above; the same holds for
   * the two fields below.
   */
  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvNothingHereYet;

  @NonNull
  public final TextView tvYourGalleryEmpty;

  private FragmentGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvCreate,
      @NonNull LinearLayout llCreate, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView rvGallery, @NonNull TextView tvCreate,
      @NonNull TextView tvNothingHereYet, @NonNull TextView tvYourGalleryEmpty) {
    this.rootView = rootView;
    this.cvCreate = cvCreate;
    this.llCreate = llCreate;
    this.llEmpty = llEmpty;
    this.rvGallery = rvGallery;
    this.tvCreate = tvCreate;
    this.tvNothingHereYet = tvNothingHereYet;
    this.tvYourGalleryEmpty = tvYourGalleryEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    // Must only be true with a non-null parent; the root is appended after parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // For example, if cvCreate, llCreate and llEmpty exist but rvGallery does not, the fourth
    // check breaks out with id equal to R.id.rvGallery, and the three TextView lookups never run.
    missingId: {
      id = R.id.cvCreate;
      CardView cvCreate = ViewBindings.findChildViewById(rootView, id);
      if (cvCreate == null) {
        break missingId;
      }

      id = R.id.llCreate;
      LinearLayout llCreate = ViewBindings.findChildViewById(rootView, id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rvGallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_nothing_here_yet;
      TextView tvNothingHereYet = ViewBindings.findChildViewById(rootView, id);
      if (tvNothingHereYet == null) {
        break missingId;
      }

      id = R.id.tv_your_gallery_empty;
      TextView tvYourGalleryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvYourGalleryEmpty == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout with another root class throws
      // ClassCastException at this point.
      return new FragmentGalleryBinding((ConstraintLayout) rootView, cvCreate, llCreate, llEmpty,
          rvGallery, tvCreate, tvNothingHereYet, tvYourGalleryEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
