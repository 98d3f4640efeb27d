/*
 * Inflates or wraps the birthday dialog layout and holds its RelativeLayout root, a DatePicker
 * from the ycuwq date picker library, the ivCancel ImageView, an inner rlMain RelativeLayout and
 * the tvConfirm TextView. bind looks them up in that order. It throws a NullPointerException with
 * the resource name of the first one missing, so callers receive either every view or an
 * exception.
 */
package com.cb.meeya.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.ugc.R;
import com.ycuwq.datepicker.date.DatePicker;

public final class DialogBirthdayLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DatePicker datePicker1;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvConfirm;

  private DialogBirthdayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull DatePicker datePicker1, @NonNull ImageView ivCancel, @NonNull RelativeLayout rlMain,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.datePicker1 = datePicker1;
    this.ivCancel = ivCancel;
    this.rlMain = rlMain;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthdayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthdayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only lends layout params, and a null parent combined with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_birthday_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthdayLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so a break leaves it naming the failed view; for
    // example, if datePicker1 is found but iv_cancel is not, the message names R.id.iv_cancel.
    int id;
    missingId: {
      id = R.id.datePicker1;
      DatePicker datePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (datePicker1 == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rl_main;
      // findChildViewById searches only below the root, so rl_main must sit on a descendant even
      // though the root is also a RelativeLayout.
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a RelativeLayout for this
      // cast.
      return new DialogBirthdayLayoutBinding((RelativeLayout) rootView, datePicker1, ivCancel,
          rlMain, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
