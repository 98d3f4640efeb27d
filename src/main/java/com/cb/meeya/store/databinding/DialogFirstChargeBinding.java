/*
 * Looks up and holds the eight required views of the FrameLayout-rooted dialog_first_charge
 * layout: close and buy buttons, an ImageView, a ConstraintLayout and four text views
 * (origin_price_tv, discount_price_tv, product_tv, give_product_tv). inflate builds the tree and
 * forwards its root to bind. bind resolves the ids one by one in declared order and throws
 * NullPointerException for the first that is absent, so a returned binding has no null field.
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
 * Binds dialog_first_charge.
 */
public final class DialogFirstChargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView buyBtn;

  @NonNull
  public final ImageView ivWholeBg;

  /**
   * Typed ConstraintLayout: bind's assignment throws ClassCastException if csl_real_content is
   * some other view class.
   */
  @NonNull
  public final ConstraintLayout cslRealContent;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final TextView discountPriceTv;

  @NonNull
  public final TextView productTv;

  @NonNull
  public final TextView giveProductTv;

  private DialogFirstChargeBinding(@NonNull FrameLayout rootView, @NonNull TextView closeBtn, @NonNull TextView buyBtn, @NonNull ImageView ivWholeBg, @NonNull ConstraintLayout cslRealContent, @NonNull TextView originPriceTv, @NonNull TextView discountPriceTv, @NonNull TextView productTv, @NonNull TextView giveProductTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.buyBtn = buyBtn;
    this.ivWholeBg = ivWholeBg;
    this.cslRealContent = cslRealContent;
    this.originPriceTv = originPriceTv;
    this.discountPriceTv = discountPriceTv;
    this.productTv = productTv;
    this.giveProductTv = giveProductTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to bind, the view to place in a window or container.
    return rootView;
  }

  @NonNull
  public static DialogFirstChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's own root, which is what bind
    // must search.
    View root = inflater.inflate(R.layout.dialog_first_charge, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstChargeBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups in sequence; the first null result breaks out with id set to that view, so
    // later views are not searched.
    missingId: {
      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      TextView buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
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

      id = R.id.origin_price_tv;
      TextView originPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (originPriceTv == null) {
        break missingId;
      }

      id = R.id.discount_price_tv;
      TextView discountPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceTv == null) {
        break missingId;
      }

      id = R.id.product_tv;
      TextView productTv = ViewBindings.findChildViewById(rootView, id);
      if (productTv == null) {
        break missingId;
      }

      id = R.id.give_product_tv;
      TextView giveProductTv = ViewBindings.findChildViewById(rootView, id);
      if (giveProductTv == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException when bind is given a root of another
      // class.
      return new DialogFirstChargeBinding((FrameLayout) rootView, closeBtn, buyBtn, ivWholeBg, cslRealContent, originPriceTv, discountPriceTv, productTv, giveProductTv);
    }
    // The resource name of the failed id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
