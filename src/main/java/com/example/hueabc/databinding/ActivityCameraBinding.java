/*
 * Holds typed references to the views of the activity_camera layout so callers can reach them
 * without their own lookups. Both inflate overloads build the layout and pass the new root to
 * bind. bind looks up every required child by id in a fixed order and creates an instance only
 * when all of them are found; otherwise it throws, naming the first missing id. Every field is
 * final and set once by the private constructor, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.example.hueabc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.hueabc.R;
import com.iambedant.text.OutlineTextView;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root through
 * getRoot; the root's type is LinearLayout because bind casts the passed view to it.
 */
public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns this same object on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null once built, because bind throws before calling the
   * constructor if any lookup returns null, so callers need no null checks; field names such as
   * contrantShape follow the layout ids exactly as spelled.
   */
  @NonNull
  public final ConstraintLayout contrantShape;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final FrameLayout frFreeze;

  @NonNull
  public final FrameLayout frNext;

  @NonNull
  public final FrameLayout frProgressBar;

  @NonNull
  public final FrameLayout frQuestion;

  @NonNull
  public final FrameLayout frReturn;

  /**
   * Typed as LinearLayout, unlike the other fr fields, which are FrameLayout; code that casts it
   * to FrameLayout throws ClassCastException.
   */
  @NonNull
  public final LinearLayout frWinner;

  /**
   * The sixteen iv fields from iv00 to iv44 are separate fields with no array or list over them,
   * so code that handles them together must gather them itself.
   */
  @NonNull
  public final ImageView iv00;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView iv03;

  @NonNull
  public final ImageView iv04;

  @NonNull
  public final ImageView iv10;

  @NonNull
  public final ImageView iv14;

  @NonNull
  public final ImageView iv20;

  @NonNull
  public final ImageView iv24;

  @NonNull
  public final ImageView iv30;

  @NonNull
  public final ImageView iv34;

  @NonNull
  public final ImageView iv40;

  @NonNull
  public final ImageView iv41;

  @NonNull
  public final ImageView iv42;

  @NonNull
  public final ImageView iv43;

  @NonNull
  public final ImageView iv44;

  /**
   * ivBack and ivMute are AppCompatImageView, a subclass of ImageView, so they can also be passed
   * wherever a plain ImageView is expected.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivBlockClick;

  @NonNull
  public final ImageView ivFreeze;

  @NonNull
  public final AppCompatImageView ivMute;

  @NonNull
  public final ImageView ivNextLevel;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final LinearLayout llAction;

  /**
   * Eight numbered animation views plus lottieWinner and viewLoading are independent fields;
   * starting or stopping one has no effect on the others.
   */
  @NonNull
  public final LottieAnimationView lottie1;

  @NonNull
  public final LottieAnimationView lottie2;

  @NonNull
  public final LottieAnimationView lottie3;

  @NonNull
  public final LottieAnimationView lottie4;

  @NonNull
  public final LottieAnimationView lottie5;

  @NonNull
  public final LottieAnimationView lottie6;

  @NonNull
  public final LottieAnimationView lottie7;

  @NonNull
  public final LottieAnimationView lottie8;

  @NonNull
  public final LottieAnimationView lottieWinner;

  @NonNull
  public final RelativeLayout rlAnswer;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvLevel;

  /**
   * tvScore and tvTimeCount are OutlineTextView while tvLevel and tvSmart are plain TextView; if a
   * layout type changes without a matching change here, bind fails with ClassCastException.
   */
  @NonNull
  public final OutlineTextView tvScore;

  @NonNull
  public final TextView tvSmart;

  @NonNull
  public final OutlineTextView tvTimeCount;

  /**
   * Bound from the layout id view_loading, not viewLoading, so search the layout for the
   * snake-case id when tracing this view.
   */
  @NonNull
  public final LottieAnimationView viewLoading;

  /**
   * Private, so bind is the only way to build an instance and every argument has already been
   * checked for null; the parameter order must match the call at the end of bind.
   */
  private ActivityCameraBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contrantShape, @NonNull FrameLayout frAds,
      @NonNull FrameLayout frFreeze, @NonNull FrameLayout frNext,
      @NonNull FrameLayout frProgressBar, @NonNull FrameLayout frQuestion,
      @NonNull FrameLayout frReturn, @NonNull LinearLayout frWinner, @NonNull ImageView iv00,
      @NonNull ImageView iv01, @NonNull ImageView iv02, @NonNull ImageView iv03,
      @NonNull ImageView iv04, @NonNull ImageView iv10, @NonNull ImageView iv14,
      @NonNull ImageView iv20, @NonNull ImageView iv24, @NonNull ImageView iv30,
      @NonNull ImageView iv34, @NonNull ImageView iv40, @NonNull ImageView iv41,
      @NonNull ImageView iv42, @NonNull ImageView iv43, @NonNull ImageView iv44,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivBlockClick,
      @NonNull ImageView ivFreeze, @NonNull AppCompatImageView ivMute,
      @NonNull ImageView ivNextLevel, @NonNull ImageView ivQuestion, @NonNull ImageView ivReturn,
      @NonNull ImageView ivShape, @NonNull LinearLayout llAction,
      @NonNull LottieAnimationView lottie1, @NonNull LottieAnimationView lottie2,
      @NonNull LottieAnimationView lottie3, @NonNull LottieAnimationView lottie4,
      @NonNull LottieAnimationView lottie5, @NonNull LottieAnimationView lottie6,
      @NonNull LottieAnimationView lottie7, @NonNull LottieAnimationView lottie8,
      @NonNull LottieAnimationView lottieWinner, @NonNull RelativeLayout rlAnswer,
      @NonNull RelativeLayout rlImage, @NonNull TextView tvLevel, @NonNull OutlineTextView tvScore,
      @NonNull TextView tvSmart, @NonNull OutlineTextView tvTimeCount,
      @NonNull LottieAnimationView viewLoading) {
    this.rootView = rootView;
    this.contrantShape = contrantShape;
    this.frAds = frAds;
    this.frFreeze = frFreeze;
    this.frNext = frNext;
    this.frProgressBar = frProgressBar;
    this.frQuestion = frQuestion;
    this.frReturn = frReturn;
    this.frWinner = frWinner;
    this.iv00 = iv00;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.iv04 = iv04;
    this.iv10 = iv10;
    this.iv14 = iv14;
    this.iv20 = iv20;
    this.iv24 = iv24;
    this.iv30 = iv30;
    this.iv34 = iv34;
    this.iv40 = iv40;
    this.iv41 = iv41;
    this.iv42 = iv42;
    this.iv43 = iv43;
    this.iv44 = iv44;
    this.ivBack = ivBack;
    this.ivBlockClick = ivBlockClick;
    this.ivFreeze = ivFreeze;
    this.ivMute = ivMute;
    this.ivNextLevel = ivNextLevel;
    this.ivQuestion = ivQuestion;
    this.ivReturn = ivReturn;
    this.ivShape = ivShape;
    this.llAction = llAction;
    this.lottie1 = lottie1;
    this.lottie2 = lottie2;
    this.lottie3 = lottie3;
    this.lottie4 = lottie4;
    this.lottie5 = lottie5;
    this.lottie6 = lottie6;
    this.lottie7 = lottie7;
    this.lottie8 = lottie8;
    this.lottieWinner = lottieWinner;
    this.rlAnswer = rlAnswer;
    this.rlImage = rlImage;
    this.tvLevel = tvLevel;
    this.tvScore = tvScore;
    this.tvSmart = tvSmart;
    this.tvTimeCount = tvTimeCount;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout parameters from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the new root itself rather
    // than the parent, while a non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block gives failure a single exit: a break skips the constructor call and falls
    // through to the throw, while success returns from inside the block.
    missingId: {
      id = R.id.contrantShape;
      // findChildViewById searches below rootView for the id, and the result is cast to the
      // variable's type, so a view of another class with this id throws ClassCastException instead
      // of reaching the break.
      ConstraintLayout contrantShape = ViewBindings.findChildViewById(rootView, id);
      if (contrantShape == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing, only the earliest one in this sequence is reported.
      id = R.id.frAds;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.frFreeze;
      FrameLayout frFreeze = ViewBindings.findChildViewById(rootView, id);
      if (frFreeze == null) {
        break missingId;
      }

      id = R.id.frNext;
      FrameLayout frNext = ViewBindings.findChildViewById(rootView, id);
      if (frNext == null) {
        break missingId;
      }

      id = R.id.frProgressBar;
      FrameLayout frProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (frProgressBar == null) {
        break missingId;
      }

      id = R.id.frQuestion;
      FrameLayout frQuestion = ViewBindings.findChildViewById(rootView, id);
      if (frQuestion == null) {
        break missingId;
      }

      id = R.id.frReturn;
      FrameLayout frReturn = ViewBindings.findChildViewById(rootView, id);
      if (frReturn == null) {
        break missingId;
      }

      id = R.id.frWinner;
      LinearLayout frWinner = ViewBindings.findChildViewById(rootView, id);
      if (frWinner == null) {
        break missingId;
      }

      // Each iv id is looked up separately; removing any one of them from the layout makes bind
      // throw even if all the others are present.
      id = R.id.iv00;
      ImageView iv00 = ViewBindings.findChildViewById(rootView, id);
      if (iv00 == null) {
        break missingId;
      }

      id = R.id.iv01;
      ImageView iv01 = ViewBindings.findChildViewById(rootView, id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv02;
      ImageView iv02 = ViewBindings.findChildViewById(rootView, id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.iv03;
      ImageView iv03 = ViewBindings.findChildViewById(rootView, id);
      if (iv03 == null) {
        break missingId;
      }

      id = R.id.iv04;
      ImageView iv04 = ViewBindings.findChildViewById(rootView, id);
      if (iv04 == null) {
        break missingId;
      }

      id = R.id.iv10;
      ImageView iv10 = ViewBindings.findChildViewById(rootView, id);
      if (iv10 == null) {
        break missingId;
      }

      id = R.id.iv14;
      ImageView iv14 = ViewBindings.findChildViewById(rootView, id);
      if (iv14 == null) {
        break missingId;
      }

      id = R.id.iv20;
      ImageView iv20 = ViewBindings.findChildViewById(rootView, id);
      if (iv20 == null) {
        break missingId;
      }

      id = R.id.iv24;
      ImageView iv24 = ViewBindings.findChildViewById(rootView, id);
      if (iv24 == null) {
        break missingId;
      }

      id = R.id.iv30;
      ImageView iv30 = ViewBindings.findChildViewById(rootView, id);
      if (iv30 == null) {
        break missingId;
      }

      id = R.id.iv34;
      ImageView iv34 = ViewBindings.findChildViewById(rootView, id);
      if (iv34 == null) {
        break missingId;
      }

      id = R.id.iv40;
      ImageView iv40 = ViewBindings.findChildViewById(rootView, id);
      if (iv40 == null) {
        break missingId;
      }

      id = R.id.iv41;
      ImageView iv41 = ViewBindings.findChildViewById(rootView, id);
      if (iv41 == null) {
        break missingId;
      }

      id = R.id.iv42;
      ImageView iv42 = ViewBindings.findChildViewById(rootView, id);
      if (iv42 == null) {
        break missingId;
      }

      id = R.id.iv43;
      ImageView iv43 = ViewBindings.findChildViewById(rootView, id);
      if (iv43 == null) {
        break missingId;
      }

      id = R.id.iv44;
      ImageView iv44 = ViewBindings.findChildViewById(rootView, id);
      if (iv44 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBlockClick;
      ImageView ivBlockClick = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockClick == null) {
        break missingId;
      }

      id = R.id.ivFreeze;
      ImageView ivFreeze = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeze == null) {
        break missingId;
      }

      id = R.id.ivMute;
      AppCompatImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ivNextLevel;
      ImageView ivNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivNextLevel == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ivReturn;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ivShape;
      ImageView ivShape = ViewBindings.findChildViewById(rootView, id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.llAction;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.lottie1;
      LottieAnimationView lottie1 = ViewBindings.findChildViewById(rootView, id);
      if (lottie1 == null) {
        break missingId;
      }

      id = R.id.lottie2;
      LottieAnimationView lottie2 = ViewBindings.findChildViewById(rootView, id);
      if (lottie2 == null) {
        break missingId;
      }

      id = R.id.lottie3;
      LottieAnimationView lottie3 = ViewBindings.findChildViewById(rootView, id);
      if (lottie3 == null) {
        break missingId;
      }

      id = R.id.lottie4;
      LottieAnimationView lottie4 = ViewBindings.findChildViewById(rootView, id);
      if (lottie4 == null) {
        break missingId;
      }

      id = R.id.lottie5;
      LottieAnimationView lottie5 = ViewBindings.findChildViewById(rootView, id);
      if (lottie5 == null) {
        break missingId;
      }

      id = R.id.lottie6;
      LottieAnimationView lottie6 = ViewBindings.findChildViewById(rootView, id);
      if (lottie6 == null) {
        break missingId;
      }

      id = R.id.lottie7;
      LottieAnimationView lottie7 = ViewBindings.findChildViewById(rootView, id);
      if (lottie7 == null) {
        break missingId;
      }

      id = R.id.lottie8;
      LottieAnimationView lottie8 = ViewBindings.findChildViewById(rootView, id);
      if (lottie8 == null) {
        break missingId;
      }

      id = R.id.lottieWinner;
      LottieAnimationView lottieWinner = ViewBindings.findChildViewById(rootView, id);
      if (lottieWinner == null) {
        break missingId;
      }

      id = R.id.rlAnswer;
      RelativeLayout rlAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlAnswer == null) {
        break missingId;
      }

      id = R.id.rlImage;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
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

      id = R.id.tvTimeCount;
      OutlineTextView tvTimeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCount == null) {
        break missingId;
      }

      // The id is view_loading while the field and local are viewLoading; this is the last lookup,
      // so it is reported only when every earlier view was found.
      id = R.id.view_loading;
      LottieAnimationView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // Reached only when all forty-nine lookups succeeded; the cast requires the passed root to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityCameraBinding((LinearLayout) rootView, contrantShape, frAds, frFreeze,
          frNext, frProgressBar, frQuestion, frReturn, frWinner, iv00, iv01, iv02, iv03, iv04, iv10,
          iv14, iv20, iv24, iv30, iv34, iv40, iv41, iv42, iv43, iv44, ivBack, ivBlockClick,
          ivFreeze, ivMute, ivNextLevel, ivQuestion, ivReturn, ivShape, llAction, lottie1, lottie2,
          lottie3, lottie4, lottie5, lottie6, lottie7, lottie8, lottieWinner, rlAnswer, rlImage,
          tvLevel, tvScore, tvSmart, tvTimeCount, viewLoading);
    }
    // getResourceName gives the full package:type/entry form; for example, if frAds is absent, id
    // still holds R.id.frAds and the message reads "Missing required view with ID:
    // com.example.hueabc:id/frAds".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than a checked exception, so callers are not forced to
    // handle it and a layout mismatch surfaces as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
