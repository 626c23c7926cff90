/*
 * Holds typed references to the views of the dialog_rating layout, whose root must be a
 * ConstraintLayout. Both inflate overloads inflate that layout and hand its root to bind. bind
 * looks up thirteen child ids in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. Callers use getRoot for the view to show and the public fields for
 * its children. Each field is set once in the constructor and is non-null, because bind checks
 * every lookup before construction.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;

public final class DialogRatingBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five rating image views are separate fields, each bound to its own id, btn_rate1 through
   * btn_rate5, and bind fills them in that order.
   */
  @NonNull
  public final AppCompatImageView btnRate1;

  @NonNull
  public final AppCompatImageView btnRate2;

  @NonNull
  public final AppCompatImageView btnRate3;

  @NonNull
  public final AppCompatImageView btnRate4;

  @NonNull
  public final AppCompatImageView btnRate5;

  @NonNull
  public final EditText comment;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutLater;

  @NonNull
  public final LinearLayout llDialogRating;

  @NonNull
  public final TextView starDes;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView tvRatingDescription;

  @NonNull
  public final TextView tvRatingTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already confirmed that
   * every argument came from a successful lookup.
   */
  private DialogRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnRate1, @NonNull AppCompatImageView btnRate2,
      @NonNull AppCompatImageView btnRate3, @NonNull AppCompatImageView btnRate4,
      @NonNull AppCompatImageView btnRate5, @NonNull EditText comment, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutLater, @NonNull LinearLayout llDialogRating,
      @NonNull TextView starDes, @NonNull AppCompatButton submit,
      @NonNull TextView tvRatingDescription, @NonNull TextView tvRatingTitle) {
    this.rootView = rootView;
    this.btnRate1 = btnRate1;
    this.btnRate2 = btnRate2;
    this.btnRate3 = btnRate3;
    this.btnRate4 = btnRate4;
    this.btnRate5 = btnRate5;
    this.comment = comment;
    this.ivClose = ivClose;
    this.layoutLater = layoutLater;
    this.llDialogRating = llDialogRating;
    this.starDes = starDes;
    this.submit = submit;
    this.tvRatingDescription = tvRatingDescription;
    this.tvRatingTitle = tvRatingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes get no container to resolve against
    // and the result is never attached; attach it yourself or use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is what bind needs to cast; a non-null parent still supplies layout params for
    // that root.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after the block runs only on failure; a full pass returns from inside.
    missingId: {
      id = R.id.btn_rate1;
      AppCompatImageView btnRate1 = ViewBindings.findChildViewById(rootView, id);
      if (btnRate1 == null) {
        break missingId;
      }

      id = R.id.btn_rate2;
      AppCompatImageView btnRate2 = ViewBindings.findChildViewById(rootView, id);
      if (btnRate2 == null) {
        break missingId;
      }

      id = R.id.btn_rate3;
      AppCompatImageView btnRate3 = ViewBindings.findChildViewById(rootView, id);
      if (btnRate3 == null) {
        break missingId;
      }

      id = R.id.btn_rate4;
      AppCompatImageView btnRate4 = ViewBindings.findChildViewById(rootView, id);
      if (btnRate4 == null) {
        break missingId;
      }

      id = R.id.btn_rate5;
      AppCompatImageView btnRate5 = ViewBindings.findChildViewById(rootView, id);
      if (btnRate5 == null) {
        break missingId;
      }

      id = R.id.comment;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_later;
      LinearLayout layoutLater = ViewBindings.findChildViewById(rootView, id);
      if (layoutLater == null) {
        break missingId;
      }

      id = R.id.ll_dialog_rating;
      LinearLayout llDialogRating = ViewBindings.findChildViewById(rootView, id);
      if (llDialogRating == null) {
        break missingId;
      }

      id = R.id.star_des;
      TextView starDes = ViewBindings.findChildViewById(rootView, id);
      if (starDes == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_rating_description;
      TextView tvRatingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingDescription == null) {
        break missingId;
      }

      id = R.id.tv_rating_title;
      TextView tvRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when all thirteen children were found.
      return new DialogRatingBinding((ConstraintLayout) rootView, btnRate1, btnRate2, btnRate3,
          btnRate4, btnRate5, comment, ivClose, layoutLater, llDialogRating, starDes, submit,
          tvRatingDescription, tvRatingTitle);
    }
    // getResourceName gives the id in package:type/entry form; for example, with btn_rate1 to
    // btn_rate4 present and btn_rate5 absent, the block stops at the fifth lookup and the message
    // ends in id/btn_rate5. Later ids are never checked, so only the first missing one is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
