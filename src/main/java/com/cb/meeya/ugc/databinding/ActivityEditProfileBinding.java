/*
 * Inflates or wraps the profile-editing layout and keeps its LinearLayout root and twelve required
 * descendant views in final fields for the caller to wire up. inflate runs the layout through the
 * inflater and hands the result to bind, which resolves each ID in turn and constructs the holder
 * only after all twelve are found. A single absent view aborts the whole bind with a
 * NullPointerException, so no field of a returned binding is ever null.
 */
package com.cb.meeya.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.ugc.R;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AppCompatEditText etIntroduction;

  @NonNull
  public final AppCompatEditText etNick;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llBoy;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llGirl;

  /**
   * Declared as CardView, so the view carrying this ID must be a CardView; otherwise bind's typed
   * lookup fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CardView llIntroduction;

  @NonNull
  public final LinearLayout llNick;

  @NonNull
  public final AppCompatRadioButton rbBoy;

  @NonNull
  public final AppCompatRadioButton rbGirl;

  @NonNull
  public final TextView tvWordCount;

  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull AppCompatEditText etIntroduction, @NonNull AppCompatEditText etNick,
      @NonNull ImageView ivClear, @NonNull LinearLayout llBoy, @NonNull LinearLayout llGender,
      @NonNull LinearLayout llGirl, @NonNull CardView llIntroduction, @NonNull LinearLayout llNick,
      @NonNull AppCompatRadioButton rbBoy, @NonNull AppCompatRadioButton rbGirl,
      @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etIntroduction = etIntroduction;
    this.etNick = etNick;
    this.ivClear = ivClear;
    this.llBoy = llBoy;
    this.llGender = llGender;
    this.llGirl = llGirl;
    this.llIntroduction = llIntroduction;
    this.llNick = llNick;
    this.rbBoy = rbBoy;
    this.rbGirl = rbGirl;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrowed to LinearLayout because bind only builds a binding after casting the root to that
    // type.
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent still supplies layout params, and
    // because the add is an explicit addView below, a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // The labeled block turns every failed lookup into a jump to the error path, with id left at
    // its last assigned value: with btn_save, et_introduction and et_nick present but iv_clear
    // absent, the checks stop at the fourth and the message names R.id.iv_clear.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_introduction;
      AppCompatEditText etIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (etIntroduction == null) {
        break missingId;
      }

      id = R.id.et_nick;
      AppCompatEditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_boy;
      LinearLayout llBoy = ViewBindings.findChildViewById(rootView, id);
      if (llBoy == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_girl;
      LinearLayout llGirl = ViewBindings.findChildViewById(rootView, id);
      if (llGirl == null) {
        break missingId;
      }

      id = R.id.ll_introduction;
      CardView llIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduction == null) {
        break missingId;
      }

      id = R.id.ll_nick;
      LinearLayout llNick = ViewBindings.findChildViewById(rootView, id);
      if (llNick == null) {
        break missingId;
      }

      id = R.id.rb_boy;
      AppCompatRadioButton rbBoy = ViewBindings.findChildViewById(rootView, id);
      if (rbBoy == null) {
        break missingId;
      }

      id = R.id.rb_girl;
      AppCompatRadioButton rbGirl = ViewBindings.findChildViewById(rootView, id);
      if (rbGirl == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the arguments follow the constructor's
      // parameter order, and a root that is not a LinearLayout fails on this cast.
      return new ActivityEditProfileBinding((LinearLayout) rootView, btnSave, etIntroduction, etNick,
          ivClear, llBoy, llGender, llGirl, llIntroduction, llNick, rbBoy, rbGirl, tvWordCount);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which is
    // appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
