/*
 * Binds the dialog_audio_manager layout, rooted at a ConstraintLayout, to typed fields for six
 * children: a voice background container, two Lottie animation views, a cancel label, a voice
 * container and a duration label. The inflate methods build the tree and pass its root to bind,
 * which any caller holding a root view can also use. bind finds each child in a fixed order and
 * constructs the binding only when all six are present. Otherwise it throws and reports the first
 * ID that was not found. A returned binding therefore holds six non-null fields.
 */
package com.cb.meeya.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.meeya.imkit.R;

public final class DialogAudioManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llVoiceBg;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LottieAnimationView lottieVoiceView;

  @NonNull
  public final TextView recorderCancel;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final TextView tvDuration;

  private DialogAudioManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llVoiceBg, @NonNull LottieAnimationView lottieView,
      @NonNull LottieAnimationView lottieVoiceView, @NonNull TextView recorderCancel,
      @NonNull RelativeLayout rlVoice, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.llVoiceBg = llVoiceBg;
    this.lottieView = lottieView;
    this.lottieVoiceView = lottieVoiceView;
    this.recorderCancel = recorderCancel;
    this.rlVoice = rlVoice;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container is used for layout params, and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent still serves for layout params. When
    // attachToParent is true, addView is called on parent directly, so parent must not be null.
    View root = inflater.inflate(R.layout.dialog_audio_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ll_voice_bg;
      // Each lookup searches beneath rootView. With six checks in sequence, a layout missing only
      // tv_duration passes five checks and breaks at the last, leaving id equal to
      // R.id.tv_duration.
      LinearLayout llVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceBg == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.lottie_voice_view;
      LottieAnimationView lottieVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (lottieVoiceView == null) {
        break missingId;
      }

      id = R.id.recorder_cancel;
      TextView recorderCancel = ViewBindings.findChildViewById(rootView, id);
      if (recorderCancel == null) {
        break missingId;
      }

      id = R.id.rl_voice;
      // If rl_voice is absent, the break comes here, and tv_duration is never looked up even when
      // it exists.
      RelativeLayout rlVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlVoice == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException after all six lookups have already passed.
      return new DialogAudioManagerBinding((ConstraintLayout) rootView, llVoiceBg, lottieView,
          lottieVoiceView, recorderCancel, rlVoice, tvDuration);
    }
    // Only the break paths reach this point, so id is the single failed lookup; getResourceName
    // turns it into a package:type/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
