/*
 * Holds direct references to the views of the activity_diamonds layout: the back and order-record
 * buttons, the broadcast view, the coin count text and the list. inflate creates the layout and
 * hands its root to bind. bind looks up each required id in turn and either builds the binding or
 * throws, naming the first id it could not find. The fields are final, so a binding always refers
 * to the views found at bind time.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.store.R;
import com.ui.view.BroadcastView;

/**
 * Binds activity_diamonds.
 */
public final class ActivityDiamondsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnOrderRecord;

  @NonNull
  public final BroadcastView broadcastView;

  @NonNull
  public final TextView tvDiamondsNum;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDiamondsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnOrderRecord, @NonNull BroadcastView broadcastView, @NonNull TextView tvDiamondsNum, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOrderRecord = btnOrderRecord;
    this.broadcastView = broadcastView;
    this.tvDiamondsNum = tvDiamondsNum;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiamondsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiamondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent only supplies layout parameters; attaching
    // is done below with addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_diamonds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiamondsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and breaks out of this block, so the code after it
    // can name exactly the first missing view.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_order_record;
      TextView btnOrderRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderRecord == null) {
        break missingId;
      }

      id = R.id.broadcast_view;
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_num;
      TextView tvDiamondsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsNum == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind throws ClassCastException if it is given a root
      // view of another type.
      return new ActivityDiamondsBinding((LinearLayout) rootView, btnBack, btnOrderRecord, broadcastView, tvDiamondsNum, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
