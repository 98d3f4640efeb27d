/*
 * Binds the fragment_hot_b layout's nine views, from top_layout to day_box_status_tv, to typed
 * fields. inflate builds the tree and hands its root to bind. bind looks the views up one by one
 * in declaration order and returns a binding only when all nine are present. The first missing
 * view ends the search and is named in the exception, so a returned binding never holds a null
 * field.
 */
package com.cb.meeya.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.meeya.baseres.MultipleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cb.meeya.home.R;

/**
 * View binding for fragment_hot_b.
 */
public final class FragmentHotBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * topLayout, rankBtn and filterBtn are typed as plain View, so any widget class with these ids
   * satisfies bind, and callers see only View methods.
   */
  @NonNull
  public final View topLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view under this id must be a MultipleView; a view of another class fails at the assignment
   * in bind with a ClassCastException.
   */
  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final View rankBtn;

  @NonNull
  public final View filterBtn;

  @NonNull
  public final TextView filterTv;

  /**
   * Typed as LottieAnimationView, so callers reach its animation methods through this field
   * without a cast.
   */
  @NonNull
  public final LottieAnimationView dayBoxBtn;

  @NonNull
  public final TextView dayBoxStatusTv;

  private FragmentHotBBinding(@NonNull ConstraintLayout rootView, @NonNull View topLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull MultipleView multipleView, @NonNull View rankBtn, @NonNull View filterBtn,
      @NonNull TextView filterTv, @NonNull LottieAnimationView dayBoxBtn,
      @NonNull TextView dayBoxStatusTv) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.multipleView = multipleView;
    this.rankBtn = rankBtn;
    this.filterBtn = filterBtn;
    this.filterTv = filterTv;
    this.dayBoxBtn = dayBoxBtn;
    this.dayBoxStatusTv = dayBoxStatusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotBBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached, and the layout attributes on its XML root are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the layout's root rather than the parent; adding it
    // to the parent follows by hand.
    View root = inflater.inflate(R.layout.fragment_hot_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotBBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id searched. If filter_tv is absent, day_box_btn and
    // day_box_status_tv are never looked up, and the message names filter_tv. A view that is found
    // but has the wrong class fails at its assignment with a ClassCastException and never reaches
    // the message below.
    missingId: {
      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.multipleView;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.rank_btn;
      View rankBtn = ViewBindings.findChildViewById(rootView, id);
      if (rankBtn == null) {
        break missingId;
      }

      id = R.id.filter_btn;
      View filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.filter_tv;
      TextView filterTv = ViewBindings.findChildViewById(rootView, id);
      if (filterTv == null) {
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

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentHotBBinding((ConstraintLayout) rootView, topLayout, refreshLayout,
          recyclerView, multipleView, rankBtn, filterBtn, filterTv, dayBoxBtn, dayBoxStatusTv);
    }
    // getResourceName turns the numeric id back into its resource name, so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

