/*
 * Binds the eight views of a merge layout, which has no root of its own, so the binding's root is
 * whatever view holds its children. inflate adds the layout's children straight into parent and
 * then binds parent. bind on its own serves a layout included elsewhere, and it looks up each id
 * in field order below the view it is given. A missing id stops the lookups and throws, naming
 * that id; otherwise the binding is built and does not change.
 */
package com.cb.mine.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.mine.ui.R;
import com.ui.view.ShimmerLayout;

/**
 * Binding for mine_charge_layout, a merge layout: bind takes the view it was included in.
 */
public final class MineChargeLayoutBinding implements ViewBinding {
  /**
   * Not a view of this layout but the container passed to bind or inflate, which may hold views of
   * other layouts too.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llDiamondLayout;

  @NonNull
  public final RelativeLayout rlCoin;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final ShimmerLayout shimmerVipLayout;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDiamondsVip;

  @NonNull
  public final TextView tvVip;

  private MineChargeLayoutBinding(@NonNull View rootView, @NonNull LinearLayout llDiamondLayout,
      @NonNull RelativeLayout rlCoin, @NonNull RelativeLayout rlVip,
      @NonNull ShimmerLayout shimmerVipLayout, @NonNull TextView tvCoins, @NonNull TextView tvDate,
      @NonNull TextView tvDiamondsVip, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.llDiamondLayout = llDiamondLayout;
    this.rlCoin = rlCoin;
    this.rlVip = rlVip;
    this.shimmerVipLayout = shimmerVipLayout;
    this.tvCoins = tvCoins;
    this.tvDate = tvDate;
    this.tvDiamondsVip = tvDiamondsVip;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineChargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a non-null parent this call attaches the inflated children to parent, which a merge
    // layout requires. Its return value is parent itself, so it is not kept.
    inflater.inflate(R.layout.mine_charge_layout, parent);
    // The lookups in bind run over all of parent's children, not only the ones just added.
    return bind(parent);
  }

  @NonNull
  public static MineChargeLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception below names the first missing one.
    int id;
    missingId: {
      id = R.id.llDiamondLayout;
      LinearLayout llDiamondLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDiamondLayout == null) {
        break missingId;
      }

      id = R.id.rlCoin;
      RelativeLayout rlCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlCoin == null) {
        break missingId;
      }

      id = R.id.rlVip;
      RelativeLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.shimmerVipLayout;
      ShimmerLayout shimmerVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVipLayout == null) {
        break missingId;
      }

      id = R.id.tvCoins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDiamondsVip;
      TextView tvDiamondsVip = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsVip == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // rootView is kept as given, with no cast, so any view type that holds these ids can be
      // bound.
      return new MineChargeLayoutBinding(rootView, llDiamondLayout, rlCoin, rlVip, shimmerVipLayout,
          tvCoins, tvDate, tvDiamondsVip, tvVip);
    }
    // getResourceName gives the missing id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
