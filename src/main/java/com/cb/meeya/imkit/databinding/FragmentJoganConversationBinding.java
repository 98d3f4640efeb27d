/*
 * Binds the fragment_jogan_conversation layout: a ConstraintLayout root with ten descendant views,
 * among them a Banner with a CircleIndicator, a MultipleView and a RecyclerView. inflate creates
 * the tree and passes it to bind. bind looks up the ten views by ID in field order and builds the
 * binding only after all are found. The first missing view stops the lookup and raises a
 * NullPointerException naming its resource, so a returned binding has every field non-null.
 */
package com.cb.meeya.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.baseres.MultipleView;
import com.cb.meeya.imkit.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class FragmentJoganConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnOpenNotification;

  /**
   * Its layout ID, R.id.circleIndicater, has the same spelling. A change to that ID in the layout
   * must be matched in bind.
   */
  @NonNull
  public final CircleIndicator circleIndicater;

  /**
   * A ConstraintLayout found by ID. It is a separate view from the root, even though both have the
   * same type.
   */
  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final RelativeLayout openNotificationLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final TextView tv1;

  private FragmentJoganConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull ImageView btnClose, @NonNull TextView btnOpenNotification,
      @NonNull CircleIndicator circleIndicater, @NonNull ConstraintLayout clBanner,
      @NonNull MultipleView multipleView, @NonNull RelativeLayout openNotificationLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBanner,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnClose = btnClose;
    this.btnOpenNotification = btnOpenNotification;
    this.circleIndicater = circleIndicater;
    this.clBanner = clBanner;
    this.multipleView = multipleView;
    this.openNotificationLayout = openNotificationLayout;
    this.recyclerView = recyclerView;
    this.rlBanner = rlBanner;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoganConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoganConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root, not parent, because attachToParent is passed as false here.
    // Passing true to this method requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_jogan_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoganConversationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Say R.id.cl_banner is absent: the four earlier lookups succeed, and id is left at cl_banner
    // when the break skips the return.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_open_notification;
      TextView btnOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNotification == null) {
        break missingId;
      }

      id = R.id.circleIndicater;
      CircleIndicator circleIndicater = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicater == null) {
        break missingId;
      }

      id = R.id.cl_banner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      // This layout uses the camelCase IDs multipleView and recyclerView, unlike the multiple_view
      // and recycler_view IDs in the friend conversation layout, so the two bindings are not
      // interchangeable.
      id = R.id.multipleView;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.open_notification_layout;
      RelativeLayout openNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (openNotificationLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root. Any other root type throws ClassCastException
      // after all ten lookups have succeeded.
      return new FragmentJoganConversationBinding((ConstraintLayout) rootView, banner, btnClose,
          btnOpenNotification, circleIndicater, clBanner, multipleView, openNotificationLayout,
          recyclerView, rlBanner, tv1);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
