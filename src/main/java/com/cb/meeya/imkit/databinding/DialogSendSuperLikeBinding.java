/*
 * Holds typed references to the views of the dialog_send_super_like layout, so callers don't need
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * eight descendants by ID in a fixed order, casts the root to ConstraintLayout and stores every
 * reference in final fields. A missing view stops binding with a NullPointerException naming its
 * resource, so a returned instance always has every field set. The binding keeps no other state.
 */
package com.cb.meeya.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.imkit.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogSendSuperLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View animView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMainBg;

  @NonNull
  public final ImageView ivSuperLikeIcon;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvSuperLikeDesc;

  @NonNull
  public final TextView tvSuperLikeTitle;

  private DialogSendSuperLikeBinding(@NonNull ConstraintLayout rootView, @NonNull View animView,
      @NonNull TextView btnSend, @NonNull ImageView ivClose, @NonNull ImageView ivMainBg,
      @NonNull ImageView ivSuperLikeIcon, @NonNull RoundedImageView rivAvatar,
      @NonNull TextView tvSuperLikeDesc, @NonNull TextView tvSuperLikeTitle) {
    this.rootView = rootView;
    this.animView = animView;
    this.btnSend = btnSend;
    this.ivClose = ivClose;
    this.ivMainBg = ivMainBg;
    this.ivSuperLikeIcon = ivSuperLikeIcon;
    this.rivAvatar = rivAvatar;
    this.tvSuperLikeDesc = tvSuperLikeDesc;
    this.tvSuperLikeTitle = tvSuperLikeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendSuperLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendSuperLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the call returns the layout's own
    // root rather than parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.dialog_send_super_like, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent, because addView is called on it directly. The
      // one-argument overload passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendSuperLikeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id always holds the ID being looked up, so after a break it names exactly the view that was
    // missing.
    missingId: {
      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMainBg;
      ImageView ivMainBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBg == null) {
        break missingId;
      }

      id = R.id.ivSuperLikeIcon;
      ImageView ivSuperLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperLikeIcon == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tvSuperLikeDesc;
      TextView tvSuperLikeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperLikeDesc == null) {
        break missingId;
      }

      id = R.id.tvSuperLikeTitle;
      TextView tvSuperLikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperLikeTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every child was already found.
      return new DialogSendSuperLikeBinding((ConstraintLayout) rootView, animView, btnSend, ivClose,
          ivMainBg, ivSuperLikeIcon, rivAvatar, tvSuperLikeDesc, tvSuperLikeTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
