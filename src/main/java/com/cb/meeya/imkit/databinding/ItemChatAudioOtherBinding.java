/*
 * Binds the item_chat_audio_other layout, a RelativeLayout with an avatar, a voice-animation
 * image, the audio container and its duration and time text. It uses the same ids as
 * ItemChatAudioMeBinding but without iv_send_fail and pb_sending. The two classes share no type
 * beyond ViewBinding, so each is bound and read on its own. inflate hands the tree to bind, which
 * checks the ids in order and throws an error naming the first one missing.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemChatAudioOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivVoiceAnim;

  @NonNull
  public final LinearLayout llAudioRoot;

  @NonNull
  public final TextView tvAudioDuration;

  @NonNull
  public final TextView tvMessageTime;

  private ItemChatAudioOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivVoiceAnim,
      @NonNull LinearLayout llAudioRoot, @NonNull TextView tvAudioDuration,
      @NonNull TextView tvMessageTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivVoiceAnim = ivVoiceAnim;
    this.llAudioRoot = llAudioRoot;
    this.tvAudioDuration = tvAudioDuration;
    this.tvMessageTime = tvMessageTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAudioOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent params. Use the three-argument overload when the
    // row's container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAudioOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false means the inflater never attaches the view itself;
    // only the branch below can.
    View root = inflater.inflate(R.layout.item_chat_audio_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAudioOtherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // There are five lookups, in the order iv_avatar, iv_voice_anim, ll_audio_root,
      // tv_audio_duration, tv_message_time. Each sets id first, so a break leaves the failing id
      // for the message below.
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_voice_anim;
      ImageView ivVoiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceAnim == null) {
        break missingId;
      }

      id = R.id.ll_audio_root;
      LinearLayout llAudioRoot = ViewBindings.findChildViewById(rootView, id);
      if (llAudioRoot == null) {
        break missingId;
      }

      id = R.id.tv_audio_duration;
      TextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The cast happens only after all five children have been
      // found.
      return new ItemChatAudioOtherBinding((RelativeLayout) rootView, ivAvatar, ivVoiceAnim,
          llAudioRoot, tvAudioDuration, tvMessageTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
