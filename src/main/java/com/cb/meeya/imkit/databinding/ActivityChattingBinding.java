/*
 * A view binding for the activity_chatting layout holds typed references to ten required child
 * views and the LinearLayout root. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each child by id and then either builds the binding or throws, naming the
 * first missing id.
 */
package com.cb.meeya.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.widget.audio.AudioRecorderButton;

import com.cb.meeya.imkit.R;

/**
 * Views of the chat screen, activity_chatting, with a LinearLayout root.
 */
public final class ActivityChattingBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it to LinearLayout, so a layout with another root type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIntimacy;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final LottieAnimationView ivLittleFinger;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final AudioRecorderButton btnRecord;

  @NonNull
  public final ImageView ivGift;

  /**
   * Private, so bindings come only from bind, after every view has been found.
   */
  private ActivityChattingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIntimacy, @NonNull ImageView ivTips, @NonNull RecyclerView rvChat, @NonNull LottieAnimationView ivLittleFinger, @NonNull ImageView ivVoice, @NonNull LinearLayout llText, @NonNull EditText etMessage, @NonNull TextView tvSend, @NonNull AudioRecorderButton btnRecord, @NonNull ImageView ivGift) {
    this.rootView = rootView;
    this.ivIntimacy = ivIntimacy;
    this.ivTips = ivTips;
    this.rvChat = rvChat;
    this.ivLittleFinger = ivLittleFinger;
    this.ivVoice = ivVoice;
    this.llText = llText;
    this.etMessage = etMessage;
    this.tvSend = tvSend;
    this.btnRecord = btnRecord;
    this.ivGift = ivGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so bind always gets the layout's
    // root rather than the parent that attaching would return.
    View root = inflater.inflate(R.layout.activity_chatting, parent, false);
    // attachToParent needs a non-null parent, since addView on null throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChattingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // The labeled block lets any missing view jump to the single throw below instead of repeating
    // it for each view.
    missingId: {
      id = R.id.iv_intimacy;
      ImageView ivIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (ivIntimacy == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      // Unlike the other ids this one is camel case, and it must match the layout's ivLittleFinger
      // exactly.
      id = R.id.ivLittleFinger;
      LottieAnimationView ivLittleFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivLittleFinger == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.btn_record;
      AudioRecorderButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      // Reached only when all ten views were found.
      return new ActivityChattingBinding((LinearLayout) rootView, ivIntimacy, ivTips, rvChat, ivLittleFinger, ivVoice, llText, etMessage, tvSend, btnRecord, ivGift);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
