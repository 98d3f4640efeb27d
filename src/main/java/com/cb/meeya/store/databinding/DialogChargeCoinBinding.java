/*
 * Exposes the iv_close and tv_recharge views, the coin text and the coin list of
 * dialog_charge_coin as non-null final fields. inflate creates the view tree and bind resolves the
 * four ids in turn. The first missing id stops the search and is named in a NullPointerException,
 * so a returned binding holds every view.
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
 * Binds dialog_charge_coin.
 */
public final class DialogChargeCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView: the view with id iv_close must be a TextView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final RecyclerView coinRecycler;

  private DialogChargeCoinBinding(@NonNull LinearLayout rootView, @NonNull TextView ivClose, @NonNull TextView tvRecharge, @NonNull TextView tvCoins, @NonNull RecyclerView coinRecycler) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvRecharge = tvRecharge;
    this.tvCoins = tvCoins;
    this.coinRecycler = coinRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_charge_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeCoinBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so after a break id holds the one that failed, e.g.
    // tv_coins if the first two were found.
    missingId: {
      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.coin_recycler;
      RecyclerView coinRecycler = ViewBindings.findChildViewById(rootView, id);
      if (coinRecycler == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout for the cast.
      return new DialogChargeCoinBinding((LinearLayout) rootView, ivClose, tvRecharge, tvCoins, coinRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
