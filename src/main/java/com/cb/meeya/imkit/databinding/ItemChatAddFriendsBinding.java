/*
 * Wraps the item_chat_add_friends layout, whose whole content is a single TextView. bind does no
 * child lookup, so it never reports a missing id. It only rejects null and casts the root.
 */
package com.cb.meeya.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cb.meeya.imkit.R;

import java.util.Objects;

public final class ItemChatAddFriendsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAddFriendTips;

  private ItemChatAddFriendsBinding(@NonNull TextView rootView,
      @NonNull TextView tvAddFriendTips) {
    this.rootView = rootView;
    this.tvAddFriendTips = tvAddFriendTips;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAddFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAddFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_add_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAddFriendsBinding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException whose message is rootView, before the
    // cast is attempted.
    Objects.requireNonNull(rootView, "rootView");

    // The tips view is the root itself, so tvAddFriendTips and getRoot() return the same object. A
    // root that is not a TextView throws ClassCastException.
    TextView tvAddFriendTips = (TextView) rootView;

    return new ItemChatAddFriendsBinding((TextView) rootView, tvAddFriendTips);
  }
}
