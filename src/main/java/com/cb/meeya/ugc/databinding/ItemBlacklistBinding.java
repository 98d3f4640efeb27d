/*
 * Gives typed access to the views of one item_blacklist row inside a RelativeLayout root. The row
 * holds a country image, a RoundedImageView avatar, a remove TextView, and TextViews for age,
 * country name and name. The three-argument inflate can take a parent for layout params without
 * attaching. bind then resolves all six ids in order and builds the binding only when every one is
 * present.
 */
package com.cb.meeya.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.ugc.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemBlacklistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView countryImg;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView removeBtn;

  @NonNull
  public final TextView tvAnchorAge;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvName;

  /**
   * Called only from bind, so all six view fields hold views that were found.
   */
  private ItemBlacklistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView countryImg,
      @NonNull RoundedImageView ivAvatar, @NonNull TextView removeBtn,
      @NonNull TextView tvAnchorAge, @NonNull TextView tvCountryName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.countryImg = countryImg;
    this.ivAvatar = ivAvatar;
    this.removeBtn = removeBtn;
    this.tvAnchorAge = tvAnchorAge;
    this.tvCountryName = tvCountryName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form passes no parent, leaving the root detached and its own layout params
   * unresolved against a container.
   */
  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching is a separate step, so a null parent works
    // as long as attachToParent is false.
    View root = inflater.inflate(R.layout.item_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlacklistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.country_img;
      ImageView countryImg = ViewBindings.findChildViewById(rootView, id);
      if (countryImg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      TextView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.tv_anchor_age;
      TextView tvAnchorAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorAge == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException.
      return new ItemBlacklistBinding((RelativeLayout) rootView, countryImg, ivAvatar, removeBtn,
          tvAnchorAge, tvCountryName, tvName);
    }
    // Example: with country_img and iv_avatar present but remove_btn absent, id is remove_btn, the
    // message names it, and the three later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
