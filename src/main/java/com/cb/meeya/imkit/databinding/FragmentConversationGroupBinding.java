/*
 * Binds the fragment_conversation_group layout, whose only bound view is its root
 * ConstraintLayout. bind casts the root once and stores it twice: privately for getRoot(), and
 * publicly as the rootView field. Both therefore refer to the same object.
 */
package com.cb.meeya.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cb.meeya.imkit.R;

import java.util.Objects;

public final class FragmentConversationGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  private FragmentConversationGroupBinding(@NonNull ConstraintLayout rootView1,
      @NonNull ConstraintLayout rootView2) {
    this.rootView_ = rootView1;
    this.rootView = rootView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentConversationGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_conversation_group, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationGroupBinding bind(@NonNull View rootView) {
    // There are no children to look up, so a null root is the only check. It fails here with a
    // NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    return new FragmentConversationGroupBinding((ConstraintLayout) rootView, rootView_);
  }
}
