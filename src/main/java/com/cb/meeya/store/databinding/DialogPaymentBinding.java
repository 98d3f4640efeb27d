/*
 * Gives typed access to the dialog_payment layout: two RecyclerViews, three TextViews and a
 * LinearLayout under a LinearLayout root. bind is the single place that resolves these views; the
 * inflate overloads only create the view tree and hand it to bind. Because the constructor is
 * private and bind throws on any missing child, every field of a returned instance is non-null.
 */
package com.cb.meeya.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.store.R;

/**
 * Binds dialog_payment.
 */
public final class DialogPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPaymentList;

  @NonNull
  public final RecyclerView rvProductList;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final LinearLayout ivBanner;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvMyCardsNum;

  private DialogPaymentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPaymentList, @NonNull RecyclerView rvProductList, @NonNull TextView btnPay, @NonNull LinearLayout ivBanner, @NonNull TextView tvTime, @NonNull TextView tvMyCardsNum) {
    this.rootView = rootView;
    this.rvPaymentList = rvPaymentList;
    this.rvProductList = rvProductList;
    this.btnPay = btnPay;
    this.ivBanner = ivBanner;
    this.tvTime = tvTime;
    this.tvMyCardsNum = tvMyCardsNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes be resolved
    // against parent's layout params without adding the view yet.
    View root = inflater.inflate(R.layout.dialog_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break always leaves id set to the child that
    // was not found.
    missingId: {
      id = R.id.rv_payment_list;
      RecyclerView rvPaymentList = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentList == null) {
        break missingId;
      }

      id = R.id.rv_product_list;
      RecyclerView rvProductList = ViewBindings.findChildViewById(rootView, id);
      if (rvProductList == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      // btnPay is bound as a TextView. The element at btn_pay must be a TextView or a subclass of
      // it, or the assignment from the generic lookup fails with a ClassCastException.
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      LinearLayout ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_my_cards_num;
      TextView tvMyCardsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCardsNum == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView must be a LinearLayout for the cast
      // to pass.
      return new DialogPaymentBinding((LinearLayout) rootView, rvPaymentList, rvProductList, btnPay, ivBanner, tvTime, tvMyCardsNum);
    }
    // Every missing id ends here with the same exception type, a NullPointerException, and only
    // the resource name in the message tells the cases apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
