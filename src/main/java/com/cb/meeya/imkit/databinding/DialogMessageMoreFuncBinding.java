/*
 * Holds the views of the dialog_message_more_func layout: the cancel and delete-history texts, the
 * switch image and the layout around it, under a LinearLayout root. inflate builds the layout and
 * hands it to bind. bind finds each child by id in a fixed order and fails on the first one that
 * is missing. Callers then reach the views through the public fields and the root through getRoot.
 */
package com.cb.meeya.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.imkit.R;

/**
 * Binds dialog_message_more_func.
 */
public final class DialogMessageMoreFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView deleteHistoryBtn;

  @NonNull
  public final ImageView imageSwitch;

  @NonNull
  public final RelativeLayout ivTopSwitch;

  private DialogMessageMoreFuncBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView deleteHistoryBtn, @NonNull ImageView imageSwitch,
      @NonNull RelativeLayout ivTopSwitch) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.deleteHistoryBtn = deleteHistoryBtn;
    this.imageSwitch = imageSwitch;
    this.ivTopSwitch = ivTopSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageMoreFuncBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageMoreFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for, so the parent is used
    // only for layout params. The root is added by hand below. With attachToParent true, parent
    // must not be null, or addView is called on null.
    View root = inflater.inflate(R.layout.dialog_message_more_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageMoreFuncBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order cancel, delete history, switch image, top switch. id always
    // holds the one being searched, so a break leaves id naming the first missing view.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.delete_history_btn;
      TextView deleteHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteHistoryBtn == null) {
        break missingId;
      }

      id = R.id.image_switch;
      ImageView imageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitch == null) {
        break missingId;
      }

      id = R.id.iv_top_switch;
      RelativeLayout ivTopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSwitch == null) {
        break missingId;
      }

      // Only reached when all four children exist. The root must really be a LinearLayout, or the
      // cast throws ClassCastException.
      return new DialogMessageMoreFuncBinding((LinearLayout) rootView, cancelBtn, deleteHistoryBtn,
          imageSwitch, ivTopSwitch);
    }
    // The id's resource name goes into the message, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
