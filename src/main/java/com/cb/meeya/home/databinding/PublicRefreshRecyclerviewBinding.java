/*
 * Binds the views of the public_refresh_recyclerview layout: a SmartRefreshLayout root holding a
 * back-to-top image, a MultipleView and a RecyclerViewAtViewPager2. inflate creates the tree
 * without attaching it and hands it to bind. bind resolves the three children in a fixed order and
 * stops at the first one missing. The result holds the views in fields that never change, and
 * callers reach them directly.
 */
package com.cb.meeya.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.meeya.baseres.MultipleView;
import com.cb.meeya.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.view.RecyclerViewAtViewPager2;

public final class PublicRefreshRecyclerviewBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final ImageView ivToTop;

    @NonNull
    public final MultipleView multipleView;

    @NonNull
    public final RecyclerViewAtViewPager2 recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * bind passes the same SmartRefreshLayout as both rootView and refreshLayout, so getRoot() and
     * refreshLayout are one object.
     */
    private PublicRefreshRecyclerviewBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull ImageView ivToTop, @NonNull MultipleView multipleView,
            @NonNull RecyclerViewAtViewPager2 recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.ivToTop = ivToTop;
        this.multipleView = multipleView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.public_refresh_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicRefreshRecyclerviewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and each sets id first, so the first null names the missing
        // view. For example, if iv_to_top is found but multipleView is not, the exception reports
        // multipleView's resource name and recyclerView is never searched.
        missingId: {
            id = R.id.iv_to_top;
            ImageView ivToTop = ViewBindings.findChildViewById(rootView, id);
            if (ivToTop == null) {
                break missingId;
            }

            id = R.id.multipleView;
            MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
            if (multipleView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerViewAtViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root itself serves as the refresh layout, so bind must be given a
            // SmartRefreshLayout, or this cast throws ClassCastException.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            return new PublicRefreshRecyclerviewBinding((SmartRefreshLayout) rootView, ivToTop,
                    multipleView, recyclerView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
