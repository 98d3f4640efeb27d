/*
 * Holds references to the fifteen child views of the image preview layout, from the banner and
 * page indicator to the like, message, call and unlock controls, plus the root RelativeLayout.
 * inflate creates the layout and hands its root to bind. bind looks up each child by id in a fixed
 * order and either throws with the name of the first missing one or builds the holder.
 */
package com.cb.meeya.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.meeya.home.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityPreviewImgBinding implements ViewBinding {
  /**
   * This is the view that was inflated or passed to bind; unlike the child views it is private and
   * reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatImageView btnCall;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final LottieAnimationView lottieLike;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final AppCompatTextView tvContent1;

  @NonNull
  public final AppCompatTextView tvContent2;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final AppCompatTextView tvLike;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final Button tvUnlock;

  /**
   * Private, so the only way to get an instance is bind, after all sixteen views have been found;
   * the fields are final and never reassigned.
   */
  private ActivityPreviewImgBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout bottomCl, @NonNull ImageView btnBack,
      @NonNull AppCompatImageView btnCall, @NonNull ImageView btnMore,
      @NonNull RoundedImageView ivAvatar, @NonNull AppCompatImageView ivMessage,
      @NonNull LottieAnimationView lottieLike, @NonNull MagicIndicator magicIndicator,
      @NonNull AppCompatTextView tvContent1, @NonNull AppCompatTextView tvContent2,
      @NonNull TextView tvIndicator, @NonNull AppCompatTextView tvLike,
      @NonNull AppCompatTextView tvMessage, @NonNull Button tvUnlock) {
    this.rootView = rootView;
    this.banner = banner;
    this.bottomCl = bottomCl;
    this.btnBack = btnBack;
    this.btnCall = btnCall;
    this.btnMore = btnMore;
    this.ivAvatar = ivAvatar;
    this.ivMessage = ivMessage;
    this.lottieLike = lottieLike;
    this.magicIndicator = magicIndicator;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvIndicator = tvIndicator;
    this.tvLike = tvLike;
    this.tvMessage = tvMessage;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to resolve the root's layout params. Attaching happens
    // through addView so that bind gets the same root either way. With attachToParent true, the
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_preview_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its id first, so a break leaves id set to the view that was not found.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the whole subtree under the root, so these views need not be
      // its direct children.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The order of these checks decides the message when several views are missing: if both
      // btn_call and tv_unlock are absent, the btn_call lookup fails first and only it is
      // reported.
      id = R.id.btn_call;
      AppCompatImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_message;
      AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.lottie_like;
      LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, id);
      if (lottieLike == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      AppCompatTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      AppCompatTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_like;
      AppCompatTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      Button tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPreviewImgBinding((RelativeLayout) rootView, banner, bottomCl, btnBack,
          btnCall, btnMore, ivAvatar, ivMessage, lottieLike, magicIndicator, tvContent1, tvContent2,
          tvIndicator, tvLike, tvMessage, tvUnlock);
    }
    // Only a break reaches here. getResourceName turns the stored id into the full resource name
    // used in the message, and the NullPointerException carries that name to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
