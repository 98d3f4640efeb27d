/*
 * Binds seven views of a merge layout to the container its children were put in. inflate places
 * the children in parent and binds parent, while bind alone works on any view already holding
 * them. In both cases each id is looked up below that view in field order. One missing id stops
 * the lookups and throws with that id's resource name, so a binding that is returned has every
 * field set.
 */
package com.cb.mine.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.mine.ui.R;

/**
 * Binding for mine_user_info_layout, a merge layout: bind takes the view it was included in.
 */
public final class MineUserInfoLayoutBinding implements ViewBinding {
  /**
   * The container given to bind or inflate; the merged views are its descendants.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as a TextView, so bind's assignment throws ClassCastException if the view with this
   * id is some other type.
   */
  @NonNull
  public final TextView ivEditUser;

  @NonNull
  public final ImageView ivImageLevel;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llLevel;

  /**
   * Found below rootView like the other fields, so it is a separate view from rootView, not the
   * container itself.
   */
  @NonNull
  public final LinearLayout mineUserInfoLayout;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  private MineUserInfoLayoutBinding(@NonNull View rootView, @NonNull TextView ivEditUser,
      @NonNull ImageView ivImageLevel, @NonNull ImageView ivUserAvatar,
      @NonNull LinearLayout llLevel, @NonNull LinearLayout mineUserInfoLayout,
      @NonNull TextView tvUserId, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivEditUser = ivEditUser;
    this.ivImageLevel = ivImageLevel;
    this.ivUserAvatar = ivUserAvatar;
    this.llLevel = llLevel;
    this.mineUserInfoLayout = mineUserInfoLayout;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Passing parent attaches the merged children to it; the returned view is parent and is not
    // needed.
    inflater.inflate(R.layout.mine_user_info_layout, parent);
    // The binding's root becomes parent, the view the children were just added to.
    return bind(parent);
  }

  @NonNull
  public static MineUserInfoLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.ivEditUser;
      TextView ivEditUser = ViewBindings.findChildViewById(rootView, id);
      if (ivEditUser == null) {
        break missingId;
      }

      id = R.id.ivImageLevel;
      ImageView ivImageLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLevel == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.llLevel;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.mineUserInfoLayout;
      LinearLayout mineUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Every lookup returned a view; rootView is kept uncast.
      return new MineUserInfoLayoutBinding(rootView, ivEditUser, ivImageLevel, ivUserAvatar,
          llLevel, mineUserInfoLayout, tvUserId, tvUserName);
    }
    // Turns the failed id into its resource name, e.g. a missing tvUserId is reported by name
    // instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
