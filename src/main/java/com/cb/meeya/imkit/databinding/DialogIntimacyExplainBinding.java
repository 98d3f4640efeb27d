/*
 * Binds the dialog_intimacy_explain layout, rooted at a ConstraintLayout, to a RecyclerView and
 * two RoundedImageView avatars. The inflate methods create the tree and pass it to bind, and bind
 * can also accept a root inflated elsewhere. The three children are resolved in a fixed order
 * before the private constructor runs, so a returned binding has every field non-null. A lookup
 * that finds nothing ends in an exception naming that ID.
 */
package com.cb.meeya.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.imkit.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogIntimacyExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundedImageView selfAvatarImg;

  @NonNull
  public final RoundedImageView userAvatarImg;

  private DialogIntimacyExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RoundedImageView selfAvatarImg,
      @NonNull RoundedImageView userAvatarImg) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.selfAvatarImg = selfAvatarImg;
    this.userAvatarImg = userAvatarImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntimacyExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root is built with no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntimacyExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params only. Attaching happens through addView below, so a null
    // parent combined with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_intimacy_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntimacyExplainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // Searches beneath rootView. If recycler_view is found but self_avatar_img is not, the break
      // leaves id at R.id.self_avatar_img and user_avatar_img is never looked up.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.self_avatar_img;
      RoundedImageView selfAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarImg == null) {
        break missingId;
      }

      id = R.id.user_avatar_img;
      RoundedImageView userAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogIntimacyExplainBinding((ConstraintLayout) rootView, recyclerView,
          selfAvatarImg, userAvatarImg);
    }
    // id is the last ID tried, which is the one that failed; getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
