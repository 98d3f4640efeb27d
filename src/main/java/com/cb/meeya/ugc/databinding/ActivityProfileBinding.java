/*
 * Inflates or wraps the profile layout and exposes its LinearLayout root with fifteen required
 * descendants: an ImageView, a RoundedImageView, a RecyclerView, six RelativeLayout rows and six
 * TextViews. Both inflate overloads delegate to bind, which performs the fifteen ID lookups in a
 * fixed order inside one labeled block. Only if all succeed is the holder constructed. The first
 * miss jumps out and throws a NullPointerException carrying that view's resource name, so a
 * returned binding never has a null field.
 */
package com.cb.meeya.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.ugc.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlIntroduction;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RelativeLayout rlPortrait;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvText4;

  /**
   * Private, so bind is the only way to obtain an instance, and every instance has passed all
   * fifteen lookups.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull RoundedImageView ivUserAvatar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlAge, @NonNull RelativeLayout rlGender,
      @NonNull RelativeLayout rlIntroduction, @NonNull RelativeLayout rlLocation,
      @NonNull RelativeLayout rlNickName, @NonNull RelativeLayout rlPortrait,
      @NonNull TextView tvAge, @NonNull TextView tvGender, @NonNull TextView tvIntroduction,
      @NonNull TextView tvLocation, @NonNull TextView tvNickName, @NonNull TextView tvText4) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.ivUserAvatar = ivUserAvatar;
    this.recyclerView = recyclerView;
    this.rlAge = rlAge;
    this.rlGender = rlGender;
    this.rlIntroduction = rlIntroduction;
    this.rlLocation = rlLocation;
    this.rlNickName = rlNickName;
    this.rlPortrait = rlPortrait;
    this.tvAge = tvAge;
    this.tvGender = tvGender;
    this.tvIntroduction = tvIntroduction;
    this.tvLocation = tvLocation;
    this.tvNickName = tvNickName;
    this.tvText4 = tvText4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrowed to LinearLayout because bind casts the root to that type before construction.
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only shapes layout params, and the optional add
    // is done manually, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // id always holds the ID being searched, so the error path knows what failed: with arrow and
    // iv_user_avatar found but recyclerView absent, id stays at R.id.recyclerView and the thirteen
    // later lookups are skipped.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      // The lookup result is cast to RoundedImageView, so a view of another type under this ID
      // throws ClassCastException instead of taking the missing-view path.
      RoundedImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The view under this ID must be a RecyclerView or a subclass of it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_age;
      RelativeLayout rlAge = ViewBindings.findChildViewById(rootView, id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      RelativeLayout rlGender = ViewBindings.findChildViewById(rootView, id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.rl_introduction;
      RelativeLayout rlIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (rlIntroduction == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rl_nick_name;
      RelativeLayout rlNickName = ViewBindings.findChildViewById(rootView, id);
      if (rlNickName == null) {
        break missingId;
      }

      id = R.id.rl_portrait;
      RelativeLayout rlPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlPortrait == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // Last check: passing it means all fifteen views exist.
      id = R.id.tv_text4;
      TextView tvText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvText4 == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order, since several share a type and a
      // swap would still compile; a non-LinearLayout root fails on the cast.
      return new ActivityProfileBinding((LinearLayout) rootView, arrow, ivUserAvatar, recyclerView,
          rlAge, rlGender, rlIntroduction, rlLocation, rlNickName, rlPortrait, tvAge, tvGender,
          tvIntroduction, tvLocation, tvNickName, tvText4);
    }
    // Runs only after a break; getResourceName maps the numeric ID back to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
