/*
 * Binds the fragment_home layout to typed fields. inflate builds the tree with its parent used
 * only for layout params, adds it through addView if asked, and passes the root to bind. bind
 * looks up seven child views in a fixed order, including the countdown, the fragment container and
 * two image-and-layout pairs. It builds the holder only if all seven are present, and otherwise
 * throws, naming the first missing ID.
 */
package com.cb.meeya.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.home.R;
import com.ui.view.BorderTextView;
import com.ui.view.CountDownView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that class and bind's cast requires the layout
   * root to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView ivAdSet;

  @NonNull
  public final ImageView ivNewPack;

  @NonNull
  public final RelativeLayout llAdSet;

  @NonNull
  public final RelativeLayout llNewPack;

  @NonNull
  public final BorderTextView tvNewPackOff;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountDownView countDownView,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView ivAdSet,
      @NonNull ImageView ivNewPack, @NonNull RelativeLayout llAdSet,
      @NonNull RelativeLayout llNewPack, @NonNull BorderTextView tvNewPackOff) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.fragmentContainerView = fragmentContainerView;
    this.ivAdSet = ivAdSet;
    this.ivNewPack = ivNewPack;
    this.llAdSet = llAdSet;
    this.llNewPack = llNewPack;
    this.tvNewPackOff = tvNewPackOff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attachment happens through addView only when
    // attachToParent is true. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in order, and each first writes its ID into id. If count_down_view and
    // fragmentContainerView are found but iv_ad_set is absent, the break leaves id as
    // R.id.iv_ad_set and the remaining four are skipped.
    missingId: {
      id = R.id.count_down_view;
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.iv_ad_set;
      ImageView ivAdSet = ViewBindings.findChildViewById(rootView, id);
      if (ivAdSet == null) {
        break missingId;
      }

      id = R.id.iv_new_pack;
      ImageView ivNewPack = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPack == null) {
        break missingId;
      }

      id = R.id.ll_ad_set;
      RelativeLayout llAdSet = ViewBindings.findChildViewById(rootView, id);
      if (llAdSet == null) {
        break missingId;
      }

      id = R.id.ll_new_pack;
      RelativeLayout llNewPack = ViewBindings.findChildViewById(rootView, id);
      if (llNewPack == null) {
        break missingId;
      }

      id = R.id.tv_new_pack_off;
      BorderTextView tvNewPackOff = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPackOff == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have succeeded.
      return new FragmentHomeBinding((ConstraintLayout) rootView, countDownView,
          fragmentContainerView, ivAdSet, ivNewPack, llAdSet, llNewPack, tvNewPackOff);
    }
    // getResourceName gives the package:type/entry form of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
