/*
 * Holds direct references to the views of the anchor info layout, each looked up once by id. The
 * inflate methods create the layout and hand its root to bind. bind finds each required child and
 * fails with the resource name of the first one it cannot find; otherwise it builds the holder,
 * whose getRoot returns the top RelativeLayout.
 */
package com.cb.meeya.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.home.R;
import com.ui.view.ShimmerLayout;

public final class ActivityAnchorInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout anchorBottomLayout;

  @NonNull
  public final TextView btnStartMessage;

  @NonNull
  public final LinearLayout btnStartVideo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView tvFreeView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAnchorInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout anchorBottomLayout, @NonNull TextView btnStartMessage,
      @NonNull LinearLayout btnStartVideo, @NonNull ImageView ivBack,
      @NonNull ImageView ivOnlineStatus, @NonNull ImageView ivReport,
      @NonNull NestedScrollView nestedScrollView, @NonNull ShimmerLayout shimmerLayout,
      @NonNull TextView tvFreeView, @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit) {
    this.rootView = rootView;
    this.anchorBottomLayout = anchorBottomLayout;
    this.btnStartMessage = btnStartMessage;
    this.btnStartVideo = btnStartVideo;
    this.ivBack = ivBack;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivReport = ivReport;
    this.nestedScrollView = nestedScrollView;
    this.shimmerLayout = shimmerLayout;
    this.tvFreeView = tvFreeView;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityAnchorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate only so the root's layout params are resolved against it,
    // and attaching is done separately below. Passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_anchor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup, so when a lookup returns null and breaks out of
    // the block, id still names the missing view for the error below.
    missingId: {
      id = R.id.anchor_bottom_layout;
      // Searches the views under the root for this id; null means the layout has no such view.
      LinearLayout anchorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorBottomLayout == null) {
        break missingId;
      }

      id = R.id.btnStartMessage;
      TextView btnStartMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnStartMessage == null) {
        break missingId;
      }

      id = R.id.btnStartVideo;
      LinearLayout btnStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnStartVideo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_online_status;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tv_free_view;
      TextView tvFreeView = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeView == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though all
      // the children were found.
      return new ActivityAnchorInfoBinding((RelativeLayout) rootView, anchorBottomLayout,
          btnStartMessage, btnStartVideo, ivBack, ivOnlineStatus, ivReport, nestedScrollView,
          shimmerLayout, tvFreeView, tvPrice, tvPriceUnit);
    }
    // Reached only by a break. The full resource name makes the message say which view is missing;
    // for example, a layout without tv_price_unit reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
