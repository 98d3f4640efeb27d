/*
 * Ties dialog_charge_vip to its close button view and its list. bind looks up close_btn and then
 * vip_recycler under the given root and returns a binding only when both exist. Otherwise it
 * throws NullPointerException naming the one not found, close_btn first if both are absent.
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
 * Binds dialog_charge_vip.
 */
public final class DialogChargeVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final RecyclerView vipRecycler;

  private DialogChargeVipBinding(@NonNull LinearLayout rootView, @NonNull TextView closeBtn, @NonNull RecyclerView vipRecycler) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.vipRecycler = vipRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, with no new lookup.
    return rootView;
  }

  @NonNull
  public static DialogChargeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root for bind; attaching is
    // a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_charge_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.vip_recycler;
      RecyclerView vipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vipRecycler == null) {
        break missingId;
      }

      return new DialogChargeVipBinding((LinearLayout) rootView, closeBtn, vipRecycler);
    }
    // The message carries the full resource name of the failed id, so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
