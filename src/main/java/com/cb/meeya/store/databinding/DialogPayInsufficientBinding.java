/*
 * Wraps an inflated dialog_pay_insufficient view tree that has five required children: two
 * ImageViews, two LinearLayouts and a TextView. bind checks each of them before an instance
 * exists. Callers either inflate through one of the overloads or call bind on a tree they already
 * have. They then use getRoot as the dialog's content and reach the children through the public
 * fields.
 */
package com.cb.meeya.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.store.R;

/**
 * Binds dialog_pay_insufficient.
 */
public final class DialogPayInsufficientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopImg;

  @NonNull
  public final ImageView ivTopUp;

  @NonNull
  public final LinearLayout llTopUp;

  @NonNull
  public final LinearLayout llNoThanks;

  @NonNull
  public final TextView ivClose;

  private DialogPayInsufficientBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTopImg, @NonNull ImageView ivTopUp, @NonNull LinearLayout llTopUp, @NonNull LinearLayout llNoThanks, @NonNull TextView ivClose) {
    this.rootView = rootView;
    this.ivTopImg = ivTopImg;
    this.ivTopUp = ivTopUp;
    this.llTopUp = llTopUp;
    this.llNoThanks = llNoThanks;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayInsufficientBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayInsufficientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, because the view is added by hand below.
    // This keeps the value returned here the inflated root rather than parent.
    View root = inflater.inflate(R.layout.dialog_pay_insufficient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayInsufficientBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in a fixed order: iv_top_img, iv_top_up, ll_top_up, ll_no_thanks,
    // iv_close. If several are missing, the exception names the first of them in this order.
    missingId: {
      id = R.id.iv_top_img;
      ImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.iv_top_up;
      ImageView ivTopUp = ViewBindings.findChildViewById(rootView, id);
      if (ivTopUp == null) {
        break missingId;
      }

      id = R.id.ll_top_up;
      LinearLayout llTopUp = ViewBindings.findChildViewById(rootView, id);
      if (llTopUp == null) {
        break missingId;
      }

      id = R.id.ll_no_thanks;
      LinearLayout llNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (llNoThanks == null) {
        break missingId;
      }

      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogPayInsufficientBinding((LinearLayout) rootView, ivTopImg, ivTopUp, llTopUp, llNoThanks, ivClose);
    }
    // getResourceName turns the numeric id into its package:type/name form, so an absent iv_close
    // is reported by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
