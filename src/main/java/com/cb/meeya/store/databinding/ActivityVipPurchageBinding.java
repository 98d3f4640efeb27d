/*
 * Wraps the activity_vip_purchage layout with fields for its list, its continue button and
 * anim_view, all found once at bind time. inflate builds the view tree and passes its root to
 * bind. bind returns the binding only when all three ids are present under that root and throws
 * NullPointerException otherwise.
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
 * Binds activity_vip_purchage.
 */
public final class ActivityVipPurchageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView vipRecycler;

  @NonNull
  public final TextView continueBtn;

  /**
   * Typed as plain View, so whatever view class carries anim_view in the layout is accepted
   * without a cast failure.
   */
  @NonNull
  public final View animView;

  private ActivityVipPurchageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView vipRecycler, @NonNull TextView continueBtn, @NonNull View animView) {
    this.rootView = rootView;
    this.vipRecycler = vipRecycler;
    this.continueBtn = continueBtn;
    this.animView = animView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPurchageBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPurchageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_purchage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPurchageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code with id still set.
    missingId: {
      id = R.id.vip_recycler;
      RecyclerView vipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vipRecycler == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; a root of another type
      // throws ClassCastException.
      return new ActivityVipPurchageBinding((LinearLayout) rootView, vipRecycler, continueBtn, animView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
