/*
 * Binds the item_chat_audio_me layout, a RelativeLayout with seven required children. These are an
 * avatar, a voice-animation image, the audio row container, its duration and time text, a
 * pbSending ProgressBar and an ivSendFail image. The inflate overloads build the tree and pass it
 * to bind, which fetches the children in order and throws an error naming the first id it cannot
 * find. Callers keep the returned object to reach the views without further lookups.
 */
package com.cb.meeya.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.imkit.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemChatAudioMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * Found only in this layout and not in the audio_other binding; the same is true of pbSending.
   */
  @NonNull
  public final ImageView ivSendFail;

  @NonNull
  public final ImageView ivVoiceAnim;

  @NonNull
  public final LinearLayout llAudioRoot;

  @NonNull
  public final ProgressBar pbSending;

  @NonNull
  public final TextView tvAudioDuration;

  @NonNull
  public final TextView tvMessageTime;

  private ItemChatAudioMeBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivSendFail,
      @NonNull ImageView ivVoiceAnim, @NonNull LinearLayout llAudioRoot,
      @NonNull ProgressBar pbSending, @NonNull TextView tvAudioDuration,
      @NonNull TextView tvMessageTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSendFail = ivSendFail;
    this.ivVoiceAnim = ivVoiceAnim;
    this.llAudioRoot = llAudioRoot;
    this.pbSending = pbSending;
    this.tvAudioDuration = tvAudioDuration;
    this.tvMessageTime = tvMessageTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAudioMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAudioMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout params. Whether the view is attached depends
    // solely on attachToParent.
    View root = inflater.inflate(R.layout.item_chat_audio_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAudioMeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Checked first: if iv_avatar is absent the error names it, even when pb_sending is also
      // missing, because later lookups never run.
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_send_fail;
      ImageView ivSendFail = ViewBindings.findChildViewById(rootView, id);
      if (ivSendFail == null) {
        break missingId;
      }

      id = R.id.iv_voice_anim;
      ImageView ivVoiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceAnim == null) {
        break missingId;
      }

      id = R.id.ll_audio_root;
      // Typed as LinearLayout. A view of another class under ll_audio_root throws
      // ClassCastException at this assignment, not the missing-view error.
      LinearLayout llAudioRoot = ViewBindings.findChildViewById(rootView, id);
      if (llAudioRoot == null) {
        break missingId;
      }

      id = R.id.pb_sending;
      ProgressBar pbSending = ViewBindings.findChildViewById(rootView, id);
      if (pbSending == null) {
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

      return new ItemChatAudioMeBinding((RelativeLayout) rootView, ivAvatar, ivSendFail,
          ivVoiceAnim, llAudioRoot, pbSending, tvAudioDuration, tvMessageTime);
    }
    // Runs only after a break, with id still holding the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
