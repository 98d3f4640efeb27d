/*
 * Holds typed references to the views of the fragment_message layout so callers can reach them
 * without repeated lookups. Either inflate overload turns the layout into a view tree and hands it
 * to bind. bind can also be called directly on a tree inflated elsewhere. It resolves each
 * required child by id and fails with a NullPointerException if any is absent. The instance only
 * stores the views, and getRoot returns the layout's top LinearLayout.
 */
package com.cb.meeya.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cb.meeya.imkit.R;
import com.ui.view.BroadcastView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BroadcastView broadcastView;

  @NonNull
  public final ImageButton clearHistoryBtn;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Same object as the root view: bind casts rootView itself instead of searching for a child, so
   * root and getRoot() always return one LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View titleBarView;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull BroadcastView broadcastView, @NonNull ImageButton clearHistoryBtn,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull LinearLayout root, @NonNull View titleBarView, @NonNull TextView tvMessageTitle,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.broadcastView = broadcastView;
    this.clearHistoryBtn = clearHistoryBtn;
    this.coordinatorLayout = coordinatorLayout;
    this.magicIndicator = magicIndicator;
    this.root = root;
    this.titleBarView = titleBarView;
    this.tvMessageTitle = tvMessageTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the caller
    // must supply them when it later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the view. Attaching is left
    // to the branch below, so the view is added at most once.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is set before each one. For example, if
      // broadcast_view is found but clear_history_btn is not, id holds clear_history_btn at the
      // break, and the ids after it are never checked.
      id = R.id.broadcast_view;
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      id = R.id.clear_history_btn;
      ImageButton clearHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryBtn == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // No lookup here because this binding is the root itself, cast directly. A root that is not
      // a LinearLayout throws ClassCastException at this line instead of the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title_bar_view;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tvMessageTitle;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragmentMessageBinding((LinearLayout) rootView, broadcastView, clearHistoryBtn,
          coordinatorLayout, magicIndicator, root, titleBarView, tvMessageTitle, viewPager2);
    }
    // Reached only through a break. It turns the numeric id into its resource name so the error
    // message names the layout's id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
