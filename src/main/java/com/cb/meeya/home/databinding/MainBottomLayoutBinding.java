/*
 * Binds an already inflated bar. bind takes its root, finds rl_home, rl_message and rl_mine, their
 * three image views and the new-message count text, and returns a binding that holds the seven
 * views. There is no inflate method, so a caller must pass a view that already contains all seven;
 * the first one not found ends the lookups and is named in the exception.
 */
package com.cb.meeya.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.home.R;

/**
 * View binding for main_bottom_layout, bound on the screen that includes the bar.
 */
public final class MainBottomLayoutBinding implements ViewBinding {
  /**
   * Typed as View, so the root is never cast, and the bar may have any view class at its top.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View rlHome;

  @NonNull
  public final View rlMessage;

  @NonNull
  public final View rlMine;

  /**
   * Typed as ImageView, as are the other two image fields, so the view under each id may be any
   * ImageView subclass, and callers see only ImageView methods.
   */
  @NonNull
  public final ImageView lottieViewHome;

  @NonNull
  public final ImageView lottieViewMessage;

  @NonNull
  public final ImageView lottieViewMine;

  @NonNull
  public final TextView tvNewMessageCount;

  private MainBottomLayoutBinding(@NonNull View rootView, @NonNull View rlHome,
      @NonNull View rlMessage, @NonNull View rlMine, @NonNull ImageView lottieViewHome,
      @NonNull ImageView lottieViewMessage, @NonNull ImageView lottieViewMine,
      @NonNull TextView tvNewMessageCount) {
    this.rootView = rootView;
    this.rlHome = rlHome;
    this.rlMessage = rlMessage;
    this.rlMine = rlMine;
    this.lottieViewHome = lottieViewHome;
    this.lottieViewMessage = lottieViewMessage;
    this.lottieViewMine = lottieViewMine;
    this.tvNewMessageCount = tvNewMessageCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. If lottie_view_message is absent, lottie_view_mine and
    // tv_new_message_count are skipped, and id still holds R.id.lottie_view_message when the
    // message is built.
    missingId: {
      id = R.id.rl_home;
      View rlHome = ViewBindings.findChildViewById(rootView, id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_message;
      View rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.rl_mine;
      View rlMine = ViewBindings.findChildViewById(rootView, id);
      if (rlMine == null) {
        break missingId;
      }

      id = R.id.lottie_view_home;
      ImageView lottieViewHome = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewHome == null) {
        break missingId;
      }

      id = R.id.lottie_view_message;
      ImageView lottieViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewMessage == null) {
        break missingId;
      }

      id = R.id.lottie_view_mine;
      ImageView lottieViewMine = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewMine == null) {
        break missingId;
      }

      id = R.id.tv_new_message_count;
      TextView tvNewMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessageCount == null) {
        break missingId;
      }

      // The root goes in uncast, so no root class can make this step fail.
      return new MainBottomLayoutBinding(rootView, rlHome, rlMessage, rlMine, lottieViewHome,
          lottieViewMessage, lottieViewMine, tvNewMessageCount);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

