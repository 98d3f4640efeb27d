/*
 * Binds the dialog_chat_more_layout layout, rooted at a LinearLayout, to four TextView fields.
 * Both inflate methods go through bind, and bind can also wrap a root inflated by other code. Each
 * child is looked up in turn, and the constructor runs only after all four lookups succeed, so no
 * field of a returned binding is null. The first failed lookup stops the sequence and raises an
 * exception carrying that view's resource name.
 */
package com.cb.meeya.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.imkit.R;

public final class DialogChatMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addBlack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvReport;

  private DialogChatMoreLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView addBlack,
      @NonNull TextView tvCancel, @NonNull TextView tvDelete, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.addBlack = addBlack;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the layout's root gets no parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView below attaches only on request and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_chat_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMoreLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.add_black;
      // Lookups follow field order, starting with add_black. If add_black and tv_cancel exist but
      // tv_delete does not, the block exits at that check with id set to R.id.tv_delete, and
      // tv_report is skipped.
      TextView addBlack = ViewBindings.findChildViewById(rootView, id);
      if (addBlack == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed; any other root type raises a
      // ClassCastException.
      return new DialogChatMoreLayoutBinding((LinearLayout) rootView, addBlack, tvCancel, tvDelete,
          tvReport);
    }
    // id still holds the ID whose lookup returned null, so getResourceName reports that view by
    // its full package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
