/*
 * View binding for a toolbar layout with a merge root, so the binding's root is the parent it was
 * inflated into or included in, not a view of its own. inflate adds the layout's children to the
 * parent and then hands the parent to bind. bind looks up the four required views and the one
 * optional bar, and fails with the first missing id.
 */
package com.cb.meeya.baseres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.baseres.R;

/**
 * Binding for common_tool_bar_meeya, a merge layout: bind takes the view it was included in.
 */
public final class CommonToolBarMeeyaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarRight;

  /** The bar around the toolbar, in the screens whose layout has one (ll_toolbar). */
  @Nullable
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout titleBarView;

  @NonNull
  public final TextView tvToolbarTitle;

  private CommonToolBarMeeyaBinding(@NonNull View rootView, @NonNull ImageView ivToolbarBack,
      @NonNull ImageView ivToolbarRight, @Nullable LinearLayout llToolbar,
      @NonNull RelativeLayout titleBarView, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarRight = ivToolbarRight;
    this.llToolbar = llToolbar;
    this.titleBarView = titleBarView;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolBarMeeyaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a non-null root and no attach flag, LayoutInflater attaches the merged children
    // straight to parent; a merge layout cannot be inflated without one.
    inflater.inflate(R.layout.common_tool_bar_meeya, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonToolBarMeeyaBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves the id of the first missing view for the
    // message below.
    int id;
    missingId: {
      id = R.id.iv_toolbar_back;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_right;
      ImageView ivToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarRight == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      RelativeLayout titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Optional: there is no check here, so the binding is built with null when ll_toolbar is
      // absent.
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, R.id.ll_toolbar);

      return new CommonToolBarMeeyaBinding(rootView, ivToolbarBack, ivToolbarRight, llToolbar,
          titleBarView, tvToolbarTitle);
    }
    // Reached only through a break; lookups stop at the first missing view, so only one id is
    // named even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
