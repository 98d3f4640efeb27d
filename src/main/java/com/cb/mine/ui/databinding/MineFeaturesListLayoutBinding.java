/*
 * Binds the ten views of a merge layout whose children land directly in another container, so the
 * binding's root is that container. inflate adds the children to parent and binds parent. bind
 * looks up each id below the view it gets, in field order, and returns a binding only when all ten
 * were found. The first id not found ends the lookups and becomes the message of a
 * NullPointerException. Nothing is cached: each bind call searches the tree again and returns a
 * new binding.
 */
package com.cb.mine.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.mine.ui.R;

/**
 * Binding for mine_features_list_layout, a merge layout: bind takes the view it was included in.
 */
public final class MineFeaturesListLayoutBinding implements ViewBinding {
  /**
   * The container the merged children were put in, not a view declared by this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * The view with id rlAbout has to be a TextView or a subclass, because the assignment in bind
   * casts to the declared type and throws ClassCastException otherwise.
   */
  @NonNull
  public final TextView rlAbout;

  @NonNull
  public final TextView rlAccountInfo;

  @NonNull
  public final TextView rlCallLogs;

  /**
   * rlCardsInfo is the only RelativeLayout among these fields, so its lookup in bind casts to
   * RelativeLayout while the others cast to TextView.
   */
  @NonNull
  public final RelativeLayout rlCardsInfo;

  @NonNull
  public final TextView rlCustomerService;

  @NonNull
  public final TextView rlLanguage;

  @NonNull
  public final TextView rlSecurityCentre;

  @NonNull
  public final TextView rlSetting;

  @NonNull
  public final TextView rlShare;

  @NonNull
  public final TextView tvCardNum;

  private MineFeaturesListLayoutBinding(@NonNull View rootView, @NonNull TextView rlAbout,
      @NonNull TextView rlAccountInfo, @NonNull TextView rlCallLogs,
      @NonNull RelativeLayout rlCardsInfo, @NonNull TextView rlCustomerService,
      @NonNull TextView rlLanguage, @NonNull TextView rlSecurityCentre, @NonNull TextView rlSetting,
      @NonNull TextView rlShare, @NonNull TextView tvCardNum) {
    this.rootView = rootView;
    this.rlAbout = rlAbout;
    this.rlAccountInfo = rlAccountInfo;
    this.rlCallLogs = rlCallLogs;
    this.rlCardsInfo = rlCardsInfo;
    this.rlCustomerService = rlCustomerService;
    this.rlLanguage = rlLanguage;
    this.rlSecurityCentre = rlSecurityCentre;
    this.rlSetting = rlSetting;
    this.rlShare = rlShare;
    this.tvCardNum = tvCardNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFeaturesListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A non-null parent makes inflate attach the merged children to it; the returned view is
    // parent and is dropped.
    inflater.inflate(R.layout.mine_features_list_layout, parent);
    // Binds the whole parent, so a same-id view that parent already held can be found as well.
    return bind(parent);
  }

  @NonNull
  public static MineFeaturesListLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the exception names exactly the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.rlAbout;
      TextView rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rlAccountInfo;
      TextView rlAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountInfo == null) {
        break missingId;
      }

      id = R.id.rlCallLogs;
      TextView rlCallLogs = ViewBindings.findChildViewById(rootView, id);
      if (rlCallLogs == null) {
        break missingId;
      }

      id = R.id.rlCardsInfo;
      RelativeLayout rlCardsInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlCardsInfo == null) {
        break missingId;
      }

      id = R.id.rlCustomerService;
      TextView rlCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomerService == null) {
        break missingId;
      }

      id = R.id.rlLanguage;
      TextView rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rlSecurityCentre;
      TextView rlSecurityCentre = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurityCentre == null) {
        break missingId;
      }

      id = R.id.rlSetting;
      TextView rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rlShare;
      TextView rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.tvCardNum;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      // All ten lookups succeeded, and rootView is stored as passed, whatever its type.
      return new MineFeaturesListLayoutBinding(rootView, rlAbout, rlAccountInfo, rlCallLogs,
          rlCardsInfo, rlCustomerService, rlLanguage, rlSecurityCentre, rlSetting, rlShare,
          tvCardNum);
    }
    // Only reached through break missingId. For example, a layout without tvCardNum gets through
    // the first nine lookups and fails here, naming tvCardNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
