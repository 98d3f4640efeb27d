/*
 * Binds one row of the item_anchor_received_gift layout: a LinearLayoutCompat that holds one image
 * and two text views. The row can be inflated fresh, optionally added to a parent, or bound to an
 * existing tree. In every case bind checks giftIcon, tvAnchorName and tvGiftName in that order and
 * throws an error naming the first one not found.
 */
package com.cb.meeya.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.imkit.R;

public final class ItemAnchorReceivedGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvGiftName;

  private ItemAnchorReceivedGiftBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView giftIcon, @NonNull TextView tvAnchorName, @NonNull TextView tvGiftName) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.tvAnchorName = tvAnchorName;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorReceivedGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorReceivedGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the row layout params from that parent. Attachment is
    // left to the caller or to the branch below.
    View root = inflater.inflate(R.layout.item_anchor_received_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorReceivedGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.giftIcon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.tvAnchorName;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat without a check. A root of another type throws
      // ClassCastException even when all three children were found.
      return new ItemAnchorReceivedGiftBinding((LinearLayoutCompat) rootView, giftIcon,
          tvAnchorName, tvGiftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
