/*
 * Resolves the seven required children of dialog_vip_charge_willingness_coin into final fields
 * once the layout is inflated or handed in. Six are TextViews, and animView is held only as a
 * plain View, so callers must cast it to use anything beyond View's methods. inflate creates the
 * tree and can add it to a parent. bind does the lookups in declaration order and throws, naming
 * the first id it cannot find.
 */
package com.cb.meeya.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.store.R;

/**
 * Binds dialog_vip_charge_willingness_coin.
 */
public final class DialogVipChargeWillingnessCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView buyBtn;

  /**
   * Declared as View, so any view type at anim_view passes the lookup; this is the only child
   * whose type bind does not constrain.
   */
  @NonNull
  public final View animView;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView productTv;

  @NonNull
  public final TextView giveProductTv;

  @NonNull
  public final TextView discountTv;

  private DialogVipChargeWillingnessCoinBinding(@NonNull LinearLayout rootView, @NonNull TextView closeBtn, @NonNull TextView buyBtn, @NonNull View animView, @NonNull TextView priceTv, @NonNull TextView productTv, @NonNull TextView giveProductTv, @NonNull TextView discountTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.buyBtn = buyBtn;
    this.animView = animView;
    this.priceTv = priceTv;
    this.productTv = productTv;
    this.giveProductTv = giveProductTv;
    this.discountTv = discountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipChargeWillingnessCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and nothing attached, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipChargeWillingnessCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_charge_willingness_coin, parent, false);
    // The view is attached before bind runs, so if bind throws for a missing id, the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipChargeWillingnessCoinBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the constructor and falls through to the exception
    // below. The block ends normally only through the return at its end.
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

      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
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

      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      return new DialogVipChargeWillingnessCoinBinding((LinearLayout) rootView, closeBtn, buyBtn, animView, priceTv, productTv, giveProductTv, discountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
