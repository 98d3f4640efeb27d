/*
 * Drives the full-screen overlay shown while a voice message is recorded. showRecordingDialog
 * builds a new dialog and caches its views. recording, wantToCancel and tooShort then switch the
 * animation, background and hint text, setDuration shows elapsed time, and dimissDialog stops the
 * animation and drops the dialog. Every update method does nothing unless the dialog exists and is
 * showing, so calls before showing or after dismissal are ignored.
 */
package com.cb.meeya.imkit.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.meeya.imkit.R;
import com.cb.widget.audio.AudioDialogManager;
import com.library.common.utils.TimeUtil;

public class AudioDialogManagerImp extends AudioDialogManager {
    public TextView recorder_cancel;
    public Dialog mDialog;
    public LinearLayout voice_bg;
    public LottieAnimationView lottieView;
    public TextView mTvDuration;

    public AudioDialogManagerImp(@NonNull Context context) {
        super(context);
    }

    @Override
    public void showRecordingDialog() {
        mDialog = new Dialog(getMContext(), R.style.Theme_audioDialog);
        View view = LayoutInflater.from(getMContext()).inflate(R.layout.dialog_audio_manager, null);
        mDialog.setContentView(view);
        // Set after setContentView so the window covers the whole screen instead of wrapping the
        // inflated layout.
        mDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTvDuration = mDialog.findViewById(R.id.tv_duration);
        lottieView = mDialog.findViewById(R.id.lottieView);
        voice_bg = mDialog.findViewById(R.id.ll_voice_bg);
        recorder_cancel = mDialog.findViewById(R.id.recorder_cancel);
        mDialog.show();
    }

    @Override
    public void recording() {
        if (mDialog != null && mDialog.isShowing()) {
            // The animation shows only in this normal state; the cancel and too-short states hide
            // it.
            lottieView.setVisibility(View.VISIBLE);
            voice_bg.setBackgroundResource(R.drawable.shape_audio_dialog_bg);
            recorder_cancel.setText(R.string.str_release_send);
        }
    }

    @Override
    public void setDuration(long duration) {
        if (mDialog != null && mDialog.isShowing()) {
            mTvDuration.setVisibility(View.VISIBLE);
            // Shows the text view on first update, so it stays hidden until a duration arrives.
            mTvDuration.setText(TimeUtil.getHmsTime(duration));
        }
    }

    @Override
    public void wantToCancel() {
        if (mDialog != null && mDialog.isShowing()) {
            lottieView.setVisibility(View.GONE);
            // Only this state uses the cancel background. tooShort goes back to the normal one.
            voice_bg.setBackgroundResource(R.drawable.shape_audio_dialog_cancel_bg);
            recorder_cancel.setText(R.string.release_to_cancel);
        }
    }

    @Override
    public void tooShort() {
        if (mDialog != null && mDialog.isShowing()) {
            lottieView.setVisibility(View.GONE);
            voice_bg.setBackgroundResource(R.drawable.shape_audio_dialog_bg);
            recorder_cancel.setText(R.string.recording_too_short);
        }
    }

    @Override
    public void dimissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            // The animation is stopped before dismissal, so it doesn't keep running on a view that
            // is no longer shown.
            lottieView.cancelAnimation();
            lottieView.clearAnimation();
            mDialog.dismiss();
            // Clearing the reference makes later state calls fail the guard, and the next
            // showRecordingDialog builds a fresh dialog.
            mDialog = null;
        }
    }
}
