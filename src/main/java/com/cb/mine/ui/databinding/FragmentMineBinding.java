/*
 * Holds the four views of the layout that code reaches by id, plus its ScrollView root. Both
 * inflate overloads end in bind. bind looks up each id below the given root, in field order, and
 * either builds the binding or throws, naming the first id it could not find. The binding keeps no
 * other state, and its fields are fixed at construction.
 */
package com.cb.mine.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.mine.ui.R;

/**
 * Binding for fragment_mine; the three included sections have bindings of their own, bound on its root.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnSocialLogin;

  @NonNull
  public final LinearLayout llChargeTop;

  @NonNull
  public final TextView tvExDate;

  @NonNull
  public final TextView tvExDes;

  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull TextView btnSocialLogin,
      @NonNull LinearLayout llChargeTop, @NonNull TextView tvExDate, @NonNull TextView tvExDes) {
    this.rootView = rootView;
    this.btnSocialLogin = btnSocialLogin;
    this.llChargeTop = llChargeTop;
    this.tvExDate = tvExDate;
    this.tvExDes = tvExDes;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent, and adding it by hand gives the same tree. With attachToParent true and a null
    // parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btnSocialLogin;
      TextView btnSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialLogin == null) {
        break missingId;
      }

      id = R.id.llChargeTop;
      LinearLayout llChargeTop = ViewBindings.findChildViewById(rootView, id);
      if (llChargeTop == null) {
        break missingId;
      }

      id = R.id.tvExDate;
      TextView tvExDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExDate == null) {
        break missingId;
      }

      id = R.id.tvExDes;
      TextView tvExDes = ViewBindings.findChildViewById(rootView, id);
      if (tvExDes == null) {
        break missingId;
      }

      // The cast needs rootView to be a ScrollView; any other root throws ClassCastException even
      // when all four ids were found.
      return new FragmentMineBinding((ScrollView) rootView, btnSocialLogin, llChargeTop, tvExDate,
          tvExDes);
    }
    // Reached only through a break. For example, a root with no tvExDate below it stops the
    // lookups at that step, and the message names tvExDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
