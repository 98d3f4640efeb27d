/*
 * Gives typed access to a RelativeLayout root, the ll_banner layout inside it and the topPic
 * image. inflate builds the tree and passes its root to bind. bind can also take a view inflated
 * elsewhere from the same layout; it checks both children and throws, naming the first one
 * missing.
 */
package com.cb.meeya.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.home.R;

/**
 * View binding for banner_vip_menu_pop, also bound onto the ad banner's pages.
 */
public final class BannerVipMenuPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llBanner;

  @NonNull
  public final ImageView topPic;

  private BannerVipMenuPopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llBanner, @NonNull ImageView topPic) {
    this.rootView = rootView;
    this.llBanner = llBanner;
    this.topPic = topPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerVipMenuPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached, and the layout attributes on its XML root are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerVipMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root, not the parent; attaching happens by
    // hand below.
    View root = inflater.inflate(R.layout.banner_vip_menu_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerVipMenuPopBinding bind(@NonNull View rootView) {
    int id;
    // ll_banner is checked before topPic. When both are missing, the message names ll_banner,
    // because the block is left at the first miss.
    missingId: {
      id = R.id.ll_banner;
      RelativeLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.topPic;
      ImageView topPic = ViewBindings.findChildViewById(rootView, id);
      if (topPic == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a RelativeLayout, which matters when bind is
      // called on a view inflated elsewhere.
      return new BannerVipMenuPopBinding((RelativeLayout) rootView, llBanner, topPic);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
