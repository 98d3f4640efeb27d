/*
 * Holds references to the views of the main activity layout: the root ConstraintLayout, two image
 * views and a ViewPager2. inflate creates the layout and passes its root to bind, which looks up
 * the children by id and throws with the missing view's resource name if any lookup fails.
 */
package com.cb.meeya.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cb.meeya.home.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainRoot;

  @NonNull
  public final AppCompatImageView memoryImg;

  @NonNull
  public final AppCompatImageView netImg;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainRoot, @NonNull AppCompatImageView memoryImg,
      @NonNull AppCompatImageView netImg, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.mainRoot = mainRoot;
    this.memoryImg = memoryImg;
    this.netImg = netImg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by inflate; attachToParent true with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // mainRoot is the root view itself rather than a looked-up child, so it can never be
      // missing, and mainRoot and getRoot return the same object. The cast throws if the layout's
      // root is not a ConstraintLayout.
      ConstraintLayout mainRoot = (ConstraintLayout) rootView;

      // The lookups run in order, and the first one that returns null decides which id is reported
      // below.
      id = R.id.memory_img;
      AppCompatImageView memoryImg = ViewBindings.findChildViewById(rootView, id);
      if (memoryImg == null) {
        break missingId;
      }

      id = R.id.net_img;
      AppCompatImageView netImg = ViewBindings.findChildViewById(rootView, id);
      if (netImg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, mainRoot, memoryImg, netImg,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
