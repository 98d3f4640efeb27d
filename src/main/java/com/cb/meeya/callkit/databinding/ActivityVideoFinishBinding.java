/*
 * View binding for activity_video_finish with only a bind method, so it wraps a view tree already
 * inflated from that layout. bind looks up ten required children in field order. It either builds
 * the binding from all of them or throws naming the first one missing, so none of its fields is
 * null.
 */
package com.cb.meeya.callkit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.callkit.R;

/**
 * Binds activity_video_finish.
 */
public final class ActivityVideoFinishBinding implements ViewBinding {
  /**
   * The layout's root view; bind casts whatever root it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFinishConfirm;

  @NonNull
  public final TextView scoreLikeBtn;

  @NonNull
  public final TextView scoreDislikeBtn;

  @NonNull
  public final RecyclerView scoreTextRecycler;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoConsumed;

  @NonNull
  public final TextView tvVideoBalance;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ImageView ivAvatarFinish;

  private ActivityVideoFinishBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFinishConfirm,
      @NonNull TextView scoreLikeBtn,
      @NonNull TextView scoreDislikeBtn,
      @NonNull RecyclerView scoreTextRecycler,
      @NonNull TextView tvVideoDuration,
      @NonNull TextView tvVideoConsumed,
      @NonNull TextView tvVideoBalance,
      @NonNull ImageView ivLevel,
      @NonNull TextView userNameTv,
      @NonNull ImageView ivAvatarFinish) {
    this.rootView = rootView;
    this.tvFinishConfirm = tvFinishConfirm;
    this.scoreLikeBtn = scoreLikeBtn;
    this.scoreDislikeBtn = scoreDislikeBtn;
    this.scoreTextRecycler = scoreTextRecycler;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoConsumed = tvVideoConsumed;
    this.tvVideoBalance = tvVideoBalance;
    this.ivLevel = ivLevel;
    this.userNameTv = userNameTv;
    this.ivAvatarFinish = ivAvatarFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
   * returns null for every id when rootView is not a ViewGroup, so such a root fails at the first
   * id, tv_finish_confirm.
   */
  @NonNull
  public static ActivityVideoFinishBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error below names the view that was not found: if
    // tv_video_balance is absent, the seventh lookup breaks with id set to it, and the six views
    // found before it are dropped.
    int id;
    missingId: {
      id = R.id.tv_finish_confirm;
      TextView tvFinishConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishConfirm == null) {
        break missingId;
      }

      id = R.id.score_like_btn;
      TextView scoreLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (scoreLikeBtn == null) {
        break missingId;
      }

      id = R.id.score_dislike_btn;
      TextView scoreDislikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (scoreDislikeBtn == null) {
        break missingId;
      }

      id = R.id.score_text_recycler;
      RecyclerView scoreTextRecycler = ViewBindings.findChildViewById(rootView, id);
      if (scoreTextRecycler == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tv_video_consumed;
      TextView tvVideoConsumed = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoConsumed == null) {
        break missingId;
      }

      id = R.id.tv_video_balance;
      TextView tvVideoBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoBalance == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.iv_avatar_finish;
      ImageView ivAvatarFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFinish == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException instead of the missing-id error.
      return new ActivityVideoFinishBinding((LinearLayout) rootView, tvFinishConfirm, scoreLikeBtn, scoreDislikeBtn, scoreTextRecycler, tvVideoDuration, tvVideoConsumed, tvVideoBalance, ivLevel, userNameTv, ivAvatarFinish);
    }
    // getResourceName turns the id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the missing view's name, so callers see the problem at bind
    // time and not as a later null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
