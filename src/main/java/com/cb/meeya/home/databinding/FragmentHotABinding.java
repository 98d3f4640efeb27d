/*
 * Binds the fragment_hot_a layout to typed fields covering fifteen child views. These include a
 * refresh layout, two recycler views, a title bar and several buttons and labels. inflate builds
 * the tree from the layout resource, adds it to a parent through addView if asked, and passes the
 * root to bind. bind looks up every child by ID in a fixed order and builds the holder only when
 * all are present. Otherwise it throws a NullPointerException naming the first ID not found. After
 * construction the holder keeps only final references and never changes them.
 */
package com.cb.meeya.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.meeya.baseres.MultipleView;
import com.cb.meeya.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.view.BroadcastView;
import com.ui.view.RecyclerViewAtViewPager2;

public final class FragmentHotABinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot as a LinearLayout. bind's cast requires the root to be
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final BroadcastView broadcastView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView countryRecyclerview;

  @NonNull
  public final ConstraintLayout cslToolTitle;

  @NonNull
  public final LottieAnimationView dayBoxBtn;

  @NonNull
  public final TextView dayBoxStatusTv;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final ImageView ivToTop;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final TextView noUserTv;

  @NonNull
  public final ImageButton rankBtn;

  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Declared as a plain View, so any view class under title_bar_view is accepted without a cast
   * failure.
   */
  @NonNull
  public final View titleBarView;

  private FragmentHotABinding(@NonNull LinearLayout rootView, @NonNull TextView appNameTv,
      @NonNull BroadcastView broadcastView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RecyclerView countryRecyclerview, @NonNull ConstraintLayout cslToolTitle,
      @NonNull LottieAnimationView dayBoxBtn, @NonNull TextView dayBoxStatusTv,
      @NonNull AppCompatImageView ivFilter, @NonNull ImageView ivToTop,
      @NonNull MultipleView multipleView, @NonNull TextView noUserTv,
      @NonNull ImageButton rankBtn, @NonNull RecyclerViewAtViewPager2 recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View titleBarView) {
    this.rootView = rootView;
    this.appNameTv = appNameTv;
    this.broadcastView = broadcastView;
    this.coordinatorLayout = coordinatorLayout;
    this.countryRecyclerview = countryRecyclerview;
    this.cslToolTitle = cslToolTitle;
    this.dayBoxBtn = dayBoxBtn;
    this.dayBoxStatusTv = dayBoxStatusTv;
    this.ivFilter = ivFilter;
    this.ivToTop = ivToTop;
    this.multipleView = multipleView;
    this.noUserTv = noUserTv;
    this.rankBtn = rankBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotABinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflate call yields the layout root and not the parent,
    // and attachment is left to addView. If attachToParent is true but parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_hot_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotABinding bind(@NonNull View rootView) {
    int id;
    // Before each search, the step writes its ID into id, so a break reports exactly the first
    // missing view. For example, if app_name_tv through iv_filter are found but iv_to_top is
    // absent, id is R.id.iv_to_top and the six lookups after it never run.
    missingId: {
      id = R.id.app_name_tv;
      // findChildViewById searches only the root's descendants. A view found under an ID but of
      // another class throws ClassCastException at its assignment, not through the break.
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.broadcast_view;
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.country_recyclerview;
      RecyclerView countryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (countryRecyclerview == null) {
        break missingId;
      }

      id = R.id.cslToolTitle;
      ConstraintLayout cslToolTitle = ViewBindings.findChildViewById(rootView, id);
      if (cslToolTitle == null) {
        break missingId;
      }

      id = R.id.day_box_btn;
      LottieAnimationView dayBoxBtn = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxBtn == null) {
        break missingId;
      }

      id = R.id.day_box_status_tv;
      TextView dayBoxStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxStatusTv == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_to_top;
      ImageView ivToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToTop == null) {
        break missingId;
      }

      id = R.id.multipleView;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.no_user_tv;
      TextView noUserTv = ViewBindings.findChildViewById(rootView, id);
      if (noUserTv == null) {
        break missingId;
      }

      id = R.id.rank_btn;
      ImageButton rankBtn = ViewBindings.findChildViewById(rootView, id);
      if (rankBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerViewAtViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentHotABinding((LinearLayout) rootView, appNameTv, broadcastView,
          coordinatorLayout, countryRecyclerview, cslToolTitle, dayBoxBtn, dayBoxStatusTv,
          ivFilter, ivToTop, multipleView, noUserTv, rankBtn, recyclerView, refreshLayout,
          titleBarView);
    }
    // Reached only through a break. getResourceName turns id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
