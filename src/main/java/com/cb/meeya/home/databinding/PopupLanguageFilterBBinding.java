/*
 * Binds the views of the popup_language_filter_b layout. inflate builds the view tree without
 * attaching it, then bind looks up the one required child and wraps it, with the root, in a holder
 * whose fields never change. Inflating and binding an existing tree both end in the same lookup
 * and fail the same way when the child is absent.
 */
package com.cb.meeya.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.home.R;

public final class PopupLanguageFilterBBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat linearLayout;

    /**
     * bind passes the same ConstraintLayout for both root parameters, so getRoot() and the public
     * rootView field return one object.
     */
    private PopupLanguageFilterBBinding(@NonNull ConstraintLayout rootView_,
            @NonNull LinearLayoutCompat linearLayout, @NonNull ConstraintLayout rootView) {
        this.rootView_ = rootView_;
        this.linearLayout = linearLayout;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PopupLanguageFilterBBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupLanguageFilterBBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false and added by hand below, so parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.popup_language_filter_b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupLanguageFilterBBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so breaking out of this block leaves id naming the
        // missing view for the exception below.
        missingId: {
            id = R.id.linear_layout;
            LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; binding any other view
            // throws ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new PopupLanguageFilterBBinding((ConstraintLayout) rootView, linearLayout,
                    rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
