/*
 * Holds typed references to the root LinearLayout and the three required children of the
 * dialog_insufficient_balance layout. Both inflate overloads end in bind, which looks up each
 * child by id and either builds the holder or throws. The constructor is private, so every
 * instance has passed that check, and its fields stay fixed once bind returns.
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
 * Binds dialog_insufficient_balance.
 */
public final class DialogInsufficientBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGetMoreCards;

  @NonNull
  public final LinearLayout llTopUp;

  @NonNull
  public final TextView ivClose;

  private DialogInsufficientBalanceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGetMoreCards, @NonNull LinearLayout llTopUp, @NonNull TextView ivClose) {
    this.rootView = rootView;
    this.llGetMoreCards = llGetMoreCards;
    this.llTopUp = llTopUp;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsufficientBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root have no container params to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsufficientBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and the view is added by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_insufficient_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsufficientBalanceBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this labelled block with id still holding the id
    // that failed, and the code after the block turns that id into the exception message.
    missingId: {
      id = R.id.ll_get_more_cards;
      LinearLayout llGetMoreCards = ViewBindings.findChildViewById(rootView, id);
      if (llGetMoreCards == null) {
        break missingId;
      }

      id = R.id.ll_top_up;
      LinearLayout llTopUp = ViewBindings.findChildViewById(rootView, id);
      if (llTopUp == null) {
        break missingId;
      }

      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, the type that getRoot
      // returns.
      return new DialogInsufficientBalanceBinding((LinearLayout) rootView, llGetMoreCards, llTopUp, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
