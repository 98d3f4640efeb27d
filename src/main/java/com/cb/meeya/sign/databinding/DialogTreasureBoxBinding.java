/*
 * View binding for dialog_treasure_box: the root FrameLayout and its one DayBoxDialog child with
 * id day_box. inflate creates the layout without attaching it, adds the root to the parent when
 * asked, and binds it. bind throws a NullPointerException naming day_box when that child is
 * absent, so a binding always carries the day box.
 */
package com.cb.meeya.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.sign.DayBoxDialog;
import com.cb.meeya.sign.R;

/**
 * Binding for dialog_treasure_box.
 */
public final class DialogTreasureBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DayBoxDialog dayBox;

  private DialogTreasureBoxBinding(@NonNull FrameLayout rootView, @NonNull DayBoxDialog dayBox) {
    this.rootView = rootView;
    this.dayBox = dayBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTreasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTreasureBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_treasure_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTreasureBoxBinding bind(@NonNull View rootView) {
    int id = R.id.day_box;
    // Searched among the root's descendants by id and returned as a DayBoxDialog.
    DayBoxDialog dayBox = ViewBindings.findChildViewById(rootView, id);
    if (dayBox == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast relies on the layout's root being a FrameLayout.
    return new DialogTreasureBoxBinding((FrameLayout) rootView, dayBox);
  }
}
