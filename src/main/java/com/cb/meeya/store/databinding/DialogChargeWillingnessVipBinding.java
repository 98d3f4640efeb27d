/*
 * Resolves ten child views of dialog_charge_willingness_vip, whose root is a FrameLayout:
 * anim_view, iv_close, btn_send, an ImageView, a ConstraintLayout and five text views. inflate
 * creates the layout and passes its root to bind. bind finds each id in declared order and stops
 * at the first missing one with a NullPointerException naming it. A returned binding therefore
 * holds every view, and getRoot gives back the FrameLayout.
 */
package com.cb.meeya.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.store.R;

/**
 * Binds dialog_charge_willingness_vip.
 */
public final class DialogChargeWillingnessVipBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View animView;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageView ivWholeBg;

  /**
   * bind assigns the found view to this ConstraintLayout type, so a csl_real_content id on another
   * view class throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cslRealContent;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final TextView tvNormalPrice;

  private DialogChargeWillingnessVipBinding(@NonNull FrameLayout rootView, @NonNull View animView, @NonNull TextView ivClose, @NonNull TextView btnSend, @NonNull ImageView ivWholeBg, @NonNull ConstraintLayout cslRealContent, @NonNull TextView tvPriceUnit, @NonNull TextView tvPrice, @NonNull TextView tvDiscount, @NonNull TextView tvVipTitle, @NonNull TextView tvNormalPrice) {
    this.rootView = rootView;
    this.animView = animView;
    this.ivClose = ivClose;
    this.btnSend = btnSend;
    this.ivWholeBg = ivWholeBg;
    this.cslRealContent = cslRealContent;
    this.tvPriceUnit = tvPriceUnit;
    this.tvPrice = tvPrice;
    this.tvDiscount = tvDiscount;
    this.tvVipTitle = tvVipTitle;
    this.tvNormalPrice = tvNormalPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeWillingnessVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeWillingnessVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return this layout's root, which bind
    // needs as its search root.
    View root = inflater.inflate(R.layout.dialog_charge_willingness_vip, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeWillingnessVipBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share this block; each sets id first, so a break leaves id at the view that
    // failed, e.g. tv_price when everything before it was found.
    missingId: {
      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_whole_bg;
      ImageView ivWholeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWholeBg == null) {
        break missingId;
      }

      id = R.id.csl_real_content;
      ConstraintLayout cslRealContent = ViewBindings.findChildViewById(rootView, id);
      if (cslRealContent == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_normal_price;
      TextView tvNormalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalPrice == null) {
        break missingId;
      }

      // Casting to FrameLayout means a root of another class throws ClassCastException instead of
      // binding.
      return new DialogChargeWillingnessVipBinding((FrameLayout) rootView, animView, ivClose, btnSend, ivWholeBg, cslRealContent, tvPriceUnit, tvPrice, tvDiscount, tvVipTitle, tvNormalPrice);
    }
    // Runs only after a break; getResourceName gives the full name of id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
