/*
 * Inflates or wraps the photo preview layout and exposes its RelativeLayout root with four
 * required descendants: a Banner, an ImageView, a TextView and a Button. bind resolves them in
 * field order and returns a binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.cb.meeya.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.ugc.R;
import com.youth.banner.Banner;

public final class ActivityPreviewPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final Button tvUnlock;

  private ActivityPreviewPhotoBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull ImageView btnBack, @NonNull TextView tvIndicator, @NonNull Button tvUnlock) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBack = btnBack;
    this.tvIndicator = tvIndicator;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only contributes layout params, and attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_preview_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress: with banner and btn_back present but tv_indicator absent,
    // the break leaves id at R.id.tv_indicator, and tv_unlock is never searched.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      // Typed as Button, so the view with this ID must be a Button or the typed lookup throws
      // ClassCastException.
      Button tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // Only reached after all four lookups pass; the root must really be a RelativeLayout for
      // this cast.
      return new ActivityPreviewPhotoBinding((RelativeLayout) rootView, banner, btnBack,
          tvIndicator, tvUnlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
