/*
 * Gives typed access to the views of dialog_gender_layout: a confirm text, a close icon, two
 * LinearLayoutCompat rows and two RoundedImageView images. Both inflate overloads build the tree
 * and pass its root to bind. bind looks up each child by id in a fixed order and only then calls
 * the private constructor, so a binding exists only when all six views were found.
 */
package com.cb.meeya.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.ugc.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogGenderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llBoy;

  @NonNull
  public final LinearLayoutCompat llGirl;

  @NonNull
  public final RoundedImageView rivGenderBoy;

  @NonNull
  public final RoundedImageView rivGenderGirl;

  /**
   * Private, so instances come only from bind, and every view field therefore holds a view that
   * was found.
   */
  private DialogGenderLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ImageView ivClose, @NonNull LinearLayoutCompat llBoy,
      @NonNull LinearLayoutCompat llGirl, @NonNull RoundedImageView rivGenderBoy,
      @NonNull RoundedImageView rivGenderGirl) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.llBoy = llBoy;
    this.llGirl = llGirl;
    this.rivGenderBoy = rivGenderBoy;
    this.rivGenderGirl = rivGenderGirl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the returned root is detached until a caller adds it somewhere.
   */
  @NonNull
  public static DialogGenderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached, using parent only for layout params, then adds the root itself;
   * attachToParent true with a null parent therefore fails at addView with a NullPointerException.
   */
  @NonNull
  public static DialogGenderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gender_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_boy;
      LinearLayoutCompat llBoy = ViewBindings.findChildViewById(rootView, id);
      if (llBoy == null) {
        break missingId;
      }

      id = R.id.ll_girl;
      LinearLayoutCompat llGirl = ViewBindings.findChildViewById(rootView, id);
      if (llGirl == null) {
        break missingId;
      }

      id = R.id.riv_gender_boy;
      RoundedImageView rivGenderBoy = ViewBindings.findChildViewById(rootView, id);
      if (rivGenderBoy == null) {
        break missingId;
      }

      id = R.id.riv_gender_girl;
      RoundedImageView rivGenderGirl = ViewBindings.findChildViewById(rootView, id);
      if (rivGenderGirl == null) {
        break missingId;
      }

      // The layout root has to be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogGenderLayoutBinding((ConstraintLayout) rootView, btnConfirm, ivClose, llBoy,
          llGirl, rivGenderBoy, rivGenderGirl);
    }
    // id still holds the lookup that failed: if iv_close is absent, the message names iv_close and
    // the four later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
