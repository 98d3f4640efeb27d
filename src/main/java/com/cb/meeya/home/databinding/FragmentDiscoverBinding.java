/*
 * Binds the fragment_discover layout to typed fields. inflate builds the tree, attaches it to a
 * parent if asked, and passes the root to bind. bind looks up the card stack and the
 * multiple-state view by ID, and throws with the resource name of the first one it cannot find.
 */
package com.cb.meeya.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.baseres.MultipleView;
import com.cb.meeya.home.R;
import com.ui.view.cardstack.CardStackView;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardStackView cardstackview;

  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final RelativeLayout rlRootView;

  private FragmentDiscoverBinding(@NonNull RelativeLayout rootView,
      @NonNull CardStackView cardstackview, @NonNull MultipleView multipleView,
      @NonNull RelativeLayout rlRootView) {
    this.rootView = rootView;
    this.cardstackview = cardstackview;
    this.multipleView = multipleView;
    this.rlRootView = rlRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // Only cardstackview and multipleView are looked up, in that order, and the first absent one
    // leaves its ID in id for the error message.
    missingId: {
      id = R.id.cardstackview;
      CardStackView cardstackview = ViewBindings.findChildViewById(rootView, id);
      if (cardstackview == null) {
        break missingId;
      }

      id = R.id.multipleView;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, because findChildViewById does not match
      // the root view itself. rlRootView and rootView are therefore the same object.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      return new FragmentDiscoverBinding((RelativeLayout) rootView, cardstackview, multipleView,
          rlRootView);
    }
    // Reached only through a break, so id always holds the ID that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
