/*
 * Binds the views of the activity_sub_all layout to typed fields. inflate turns the layout into a
 * view tree and passes its root to bind, which looks up seventeen child views by ID and hands
 * them, with the root, to the private constructor. Because only bind calls that constructor, every
 * field of an instance refers to a view that was found, and callers reach the root through
 * getRoot. bind checks the views in a fixed order and stops at the first absent one, throwing a
 * NullPointerException named after that ID.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.hueabc.R;

public final class ActivitySubAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView animationRewardsDialog;

  @NonNull
  public final AppCompatImageView btClose;

  @NonNull
  public final AppCompatTextView btContinue;

  @NonNull
  public final LinearLayoutCompat btMonth;

  @NonNull
  public final AppCompatTextView btRestore;

  @NonNull
  public final AppCompatTextView btTerm;

  @NonNull
  public final LinearLayoutCompat btWeek;

  @NonNull
  public final LinearLayoutCompat btYearly;

  @NonNull
  public final AppCompatImageView content0;

  @NonNull
  public final AppCompatImageView content1;

  @NonNull
  public final AppCompatImageView content2;

  @NonNull
  public final AppCompatTextView tvFreeTrial;

  @NonNull
  public final AppCompatTextView tvPercent;

  @NonNull
  public final AppCompatTextView tvPriceMonth;

  @NonNull
  public final AppCompatTextView tvPriceWeek;

  @NonNull
  public final AppCompatTextView tvPriceYear;

  @NonNull
  public final FrameLayout tvSaleOff;

  /**
   * Only bind calls this, after each argument has passed its null check, so the final fields can
   * be marked non-null without further checks here.
   */
  private ActivitySubAllBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView animationRewardsDialog, @NonNull AppCompatImageView btClose,
      @NonNull AppCompatTextView btContinue, @NonNull LinearLayoutCompat btMonth,
      @NonNull AppCompatTextView btRestore, @NonNull AppCompatTextView btTerm,
      @NonNull LinearLayoutCompat btWeek, @NonNull LinearLayoutCompat btYearly,
      @NonNull AppCompatImageView content0, @NonNull AppCompatImageView content1,
      @NonNull AppCompatImageView content2, @NonNull AppCompatTextView tvFreeTrial,
      @NonNull AppCompatTextView tvPercent, @NonNull AppCompatTextView tvPriceMonth,
      @NonNull AppCompatTextView tvPriceWeek, @NonNull AppCompatTextView tvPriceYear,
      @NonNull FrameLayout tvSaleOff) {
    this.rootView = rootView;
    this.animationRewardsDialog = animationRewardsDialog;
    this.btClose = btClose;
    this.btContinue = btContinue;
    this.btMonth = btMonth;
    this.btRestore = btRestore;
    this.btTerm = btTerm;
    this.btWeek = btWeek;
    this.btYearly = btYearly;
    this.content0 = content0;
    this.content1 = content1;
    this.content2 = content2;
    this.tvFreeTrial = tvFreeTrial;
    this.tvPercent = tvPercent;
    this.tvPriceMonth = tvPriceMonth;
    this.tvPriceWeek = tvPriceWeek;
    this.tvPriceYear = tvPriceYear;
    this.tvSaleOff = tvSaleOff;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from the XML are not resolved
    // against any container, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches, and the root is added on the next lines only when asked, so
    // parent only supplies the root's layout parameters. When attachToParent is true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_sub_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the root goes through the same lookups as a view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ActivitySubAllBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step assigns it before searching, so after a
    // break it still names the view that was not found.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error path.
    // The block can't end normally, because its last statement is a return.
    missingId: {
      id = R.id.animation_rewards_dialog;
      // findChildViewById searches below the given root and returns null, rather than throwing,
      // when no view carries the ID. The null check that follows turns that case into a break.
      AppCompatImageView animationRewardsDialog = ViewBindings.findChildViewById(rootView, id);
      if (animationRewardsDialog == null) {
        break missingId;
      }

      id = R.id.bt_close;
      AppCompatImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_Continue;
      AppCompatTextView btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.bt_month;
      LinearLayoutCompat btMonth = ViewBindings.findChildViewById(rootView, id);
      if (btMonth == null) {
        break missingId;
      }

      id = R.id.bt_restore;
      AppCompatTextView btRestore = ViewBindings.findChildViewById(rootView, id);
      if (btRestore == null) {
        break missingId;
      }

      id = R.id.bt_term;
      AppCompatTextView btTerm = ViewBindings.findChildViewById(rootView, id);
      if (btTerm == null) {
        break missingId;
      }

      id = R.id.bt_week;
      LinearLayoutCompat btWeek = ViewBindings.findChildViewById(rootView, id);
      if (btWeek == null) {
        break missingId;
      }

      id = R.id.btYearly;
      LinearLayoutCompat btYearly = ViewBindings.findChildViewById(rootView, id);
      if (btYearly == null) {
        break missingId;
      }

      id = R.id.content0;
      AppCompatImageView content0 = ViewBindings.findChildViewById(rootView, id);
      if (content0 == null) {
        break missingId;
      }

      id = R.id.content1;
      AppCompatImageView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      AppCompatImageView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.tvFreeTrial;
      AppCompatTextView tvFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrial == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_price_month;
      AppCompatTextView tvPriceMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMonth == null) {
        break missingId;
      }

      id = R.id.tv_price_week;
      AppCompatTextView tvPriceWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWeek == null) {
        break missingId;
      }

      id = R.id.tv_price_year;
      AppCompatTextView tvPriceYear = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYear == null) {
        break missingId;
      }

      id = R.id.tvSaleOff;
      FrameLayout tvSaleOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleOff == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's root to be a
      // LinearLayoutCompat, otherwise it throws ClassCastException.
      return new ActivitySubAllBinding((LinearLayoutCompat) rootView, animationRewardsDialog,
          btClose, btContinue, btMonth, btRestore, btTerm, btWeek, btYearly, content0, content1,
          content2, tvFreeTrial, tvPercent, tvPriceMonth, tvPriceWeek, tvPriceYear, tvSaleOff);
    }
    // Turns the stored ID into its resource name for the message. For example, if bt_close and
    // tvSaleOff are both absent, the search stops at bt_close, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, the same type callers would see from a
    // failed dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
