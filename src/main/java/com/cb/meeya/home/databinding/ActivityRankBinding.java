/*
 * Binds the activity_rank layout's title bar, back button, pager, top image and indicator to typed
 * fields. inflate builds the tree and hands its root to bind. bind looks the five views up in a
 * fixed order and either returns a binding that holds all of them or throws, naming the first one
 * it did not find.
 */
package com.cb.meeya.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.cb.meeya.home.R;

/**
 * View binding for activity_rank.
 */
public final class ActivityRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, like backBtn, so any view class with this id satisfies bind, and
   * callers get only View methods.
   */
  @NonNull
  public final View titleBarLayout;

  @NonNull
  public final View backBtn;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView bgTopImg;

  /**
   * bind only finds the indicator; nothing here links it to viewPager.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  private ActivityRankBinding(@NonNull ConstraintLayout rootView, @NonNull View titleBarLayout,
      @NonNull View backBtn, @NonNull ViewPager2 viewPager, @NonNull ImageView bgTopImg,
      @NonNull MagicIndicator magicIndicator) {
    this.rootView = rootView;
    this.titleBarLayout = titleBarLayout;
    this.backBtn = backBtn;
    this.viewPager = viewPager;
    this.bgTopImg = bgTopImg;
    this.magicIndicator = magicIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached, and the layout attributes on its XML root are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the layout's root rather than the parent; the root
    // is added to the parent by hand afterwards.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. If view_pager is absent,
    // bg_top_img and magic_indicator are never searched, and id still holds R.id.view_pager for
    // the message.
    missingId: {
      id = R.id.title_bar_layout;
      View titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      View backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.bg_top_img;
      ImageView bgTopImg = ViewBindings.findChildViewById(rootView, id);
      if (bgTopImg == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityRankBinding((ConstraintLayout) rootView, titleBarLayout, backBtn,
          viewPager, bgTopImg, magicIndicator);
    }
    // getResourceName turns the numeric id back into its resource name, so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

