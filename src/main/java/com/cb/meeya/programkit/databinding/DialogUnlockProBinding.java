/*
 * View binding for the layout dialog_unlock_pro, holding the root LinearLayout and three required
 * TextViews looked up by id. inflate creates the layout without attaching it, adds it to the
 * parent itself if asked, and then hands the root to bind. bind checks each id in turn and throws
 * a NullPointerException naming the first view it cannot find. A binding object therefore only
 * exists with all three views present.
 */
package com.cb.meeya.programkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.programkit.R;

/**
 * Binding for dialog_unlock_pro.
 */
public final class DialogUnlockProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView tvNewSubtitleNum;

  @NonNull
  public final TextView tvOk;

  private DialogUnlockProBinding(@NonNull LinearLayout rootView, @NonNull TextView ivClose,
      @NonNull TextView tvNewSubtitleNum, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvNewSubtitleNum = tvNewSubtitleNum;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockProBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind receives the layout's own root; attaching here would
    // return the parent instead.
    View root = inflater.inflate(R.layout.dialog_unlock_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockProBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup stores its id before searching, so a break leaves id at the
    // missing view and the code after the block can name it.
    missingId: {
      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_new_subtitle_num;
      TextView tvNewSubtitleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSubtitleNum == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout.
      return new DialogUnlockProBinding((LinearLayout) rootView, ivClose, tvNewSubtitleNum, tvOk);
    }
    // For example, if tv_new_subtitle_num is absent, id still holds that id and the message names
    // its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
