/*
 * Holds the thirteen required children of the activity_setting layout in final fields and keeps
 * the LinearLayout root private behind getRoot. The inflate overloads build the view tree and pass
 * it to bind, and bind also serves a tree that is already inflated, such as an activity's content
 * view. bind searches each id in field order. It then either returns a complete instance through
 * the private constructor or throws, naming the first absent id, so no instance ever has a null
 * field.
 */
package com.cb.mine.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.mine.ui.R;

/**
 * Binding for activity_setting.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView favLanguageTv;

  @NonNull
  public final ImageView ivTopSwitch;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView rlAccountCancel;

  @NonNull
  public final TextView rlBlacklist;

  /**
   * rlFavLanguage is the only RelativeLayout among the children; all the others are TextViews
   * except ivTopSwitch and topSwitch.
   */
  @NonNull
  public final RelativeLayout rlFavLanguage;

  @NonNull
  public final TextView rlLanguage;

  @NonNull
  public final TextView rlOptions;

  @NonNull
  public final TextView rlPrivacyPolicy;

  @NonNull
  public final TextView rlRateApp;

  @NonNull
  public final TextView rlTermsService;

  @NonNull
  public final TextView switchStatusTv;

  /**
   * An element of another view type at topSwitch makes bind fail with a ClassCastException rather
   * than the missing-id exception.
   */
  @NonNull
  public final SwitchCompat topSwitch;

  /**
   * Arguments follow the field order, and only bind calls this constructor.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView favLanguageTv,
      @NonNull ImageView ivTopSwitch, @NonNull TextView logout, @NonNull TextView rlAccountCancel,
      @NonNull TextView rlBlacklist, @NonNull RelativeLayout rlFavLanguage,
      @NonNull TextView rlLanguage, @NonNull TextView rlOptions, @NonNull TextView rlPrivacyPolicy,
      @NonNull TextView rlRateApp, @NonNull TextView rlTermsService,
      @NonNull TextView switchStatusTv, @NonNull SwitchCompat topSwitch) {
    this.rootView = rootView;
    this.favLanguageTv = favLanguageTv;
    this.ivTopSwitch = ivTopSwitch;
    this.logout = logout;
    this.rlAccountCancel = rlAccountCancel;
    this.rlBlacklist = rlBlacklist;
    this.rlFavLanguage = rlFavLanguage;
    this.rlLanguage = rlLanguage;
    this.rlOptions = rlOptions;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlRateApp = rlRateApp;
    this.rlTermsService = rlTermsService;
    this.switchStatusTv = switchStatusTv;
    this.topSwitch = topSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes have no parent params
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root itself rather than parent;
    // adding it to parent is done below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup goes through ViewBindings.findChildViewById, which searches the root's children
    // and their descendants but not the root view itself. A null from any lookup leaves the block
    // with id set to that child's id.
    missingId: {
      id = R.id.favLanguageTv;
      TextView favLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (favLanguageTv == null) {
        break missingId;
      }

      id = R.id.ivTopSwitch;
      ImageView ivTopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSwitch == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.rlAccountCancel;
      TextView rlAccountCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountCancel == null) {
        break missingId;
      }

      id = R.id.rlBlacklist;
      TextView rlBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (rlBlacklist == null) {
        break missingId;
      }

      id = R.id.rlFavLanguage;
      RelativeLayout rlFavLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlFavLanguage == null) {
        break missingId;
      }

      id = R.id.rlLanguage;
      TextView rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rlOptions;
      TextView rlOptions = ViewBindings.findChildViewById(rootView, id);
      if (rlOptions == null) {
        break missingId;
      }

      id = R.id.rlPrivacyPolicy;
      TextView rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rlRateApp;
      TextView rlRateApp = ViewBindings.findChildViewById(rootView, id);
      if (rlRateApp == null) {
        break missingId;
      }

      id = R.id.rlTermsService;
      TextView rlTermsService = ViewBindings.findChildViewById(rootView, id);
      if (rlTermsService == null) {
        break missingId;
      }

      id = R.id.switchStatusTv;
      TextView switchStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (switchStatusTv == null) {
        break missingId;
      }

      id = R.id.topSwitch;
      SwitchCompat topSwitch = ViewBindings.findChildViewById(rootView, id);
      if (topSwitch == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the cast needs the layout's root to
      // be a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, favLanguageTv, ivTopSwitch, logout,
          rlAccountCancel, rlBlacklist, rlFavLanguage, rlLanguage, rlOptions, rlPrivacyPolicy,
          rlRateApp, rlTermsService, switchStatusTv, topSwitch);
    }
    // getResourceName gives the full package:type/name of the absent id, so a layout without
    // topSwitch yields a message ending in id/topSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
