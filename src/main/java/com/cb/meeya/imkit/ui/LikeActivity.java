/*
 * Shows a paged two-column grid of liked anchors. A ListStatePresenter from ViewModelProvider runs
 * each load: it asks this activity for the request through getRequest, which builds it from the
 * current page, then reports back through onDataLoadSuccess, onEmptyView, onNetError and
 * onRequestFinish. Pull-to-refresh resets page to 1 and load-more advances it. setLikeListData
 * replaces the list on page 1 and appends on later pages. The MultipleView's retry and every
 * onResume start a refresh through autoRefresh.
 */
package com.cb.meeya.imkit.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cb.base.BaseActivity;
import com.cb.meeya.baseres.MultipleView;
import com.cb.meeya.imkit.R;
import com.cb.meeya.imkit.adapter.LikeAdapter;
import com.cb.meeya.imkit.databinding.ActivityLikeBinding;
import com.cb.report.Analytics;
import com.library.common.http.BaseResponse;
import com.library.common.structure.ListStatePresenter;
import com.library.common.structure.ListStateView;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.LikeVisitorData;
import com.net.httpworker.repository.UserRepo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LikeActivity extends BaseActivity<ListStatePresenter<LikeVisitorData>, ListStateView<LikeVisitorData>> implements OnRefreshLoadMoreListener, ListStatePresenter.ListStateRequest<LikeVisitorData>, ListStateView<LikeVisitorData> {

    private ActivityLikeBinding viewBinding;
    private LikeAdapter likeAdapter;

    /**
     * One-based page number. getRequest reads it and setLikeListData reads it again, so it must
     * not change between starting a load and handling its result.
     */
    private int page = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_like;
    }

    @Override
    public void initViewBinding(View rootView) {
        viewBinding = ActivityLikeBinding.bind(rootView);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        toolBarTitle.setText(R.string.text_like);
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        viewBinding.recyclerView.setLayoutManager(gridLayoutManager);
        likeAdapter = new LikeAdapter(this);
        viewBinding.recyclerView.setAdapter(likeAdapter);
        viewBinding.multipleView.setListener(new MultipleView.ReFreshListener() {
            @Override
            public void doRefresh() {
                viewBinding.refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void initData() {
        // The request source is set before start, so the presenter's first load can call
        // getRequest.
        getPresenter().setRequest(this);
        getPresenter().start();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getPresenter().start();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request is built, so getRequest asks for the next page. Loading page
        // 2 then appends to page 1.
        page++;
        getPresenter().start();
    }

    @Override
    public void onLoadFailed() {
        // A later page that failed is asked for again on the next load-more.
        if (page > 1) {
            page--;
        }
    }

    @Nullable
    @Override
    public ListStatePresenter<LikeVisitorData> createPresenter() {
        // Taken from ViewModelProvider, so the presenter is scoped to this activity's
        // ViewModelStore and survives configuration changes.
        return new ViewModelProvider(this).get(ListStatePresenter.class);
    }

    @NotNull
    @Override
    public Observable<BaseResponse<LikeVisitorData>> getRequest() {
        return UserRepo.INSTANCE.buildLikeRequest(page);
    }

    @Override
    public int getDataCount() {
        return likeAdapter.getItemCount();
    }

    @Override
    public void onDataLoadSuccess(@Nullable LikeVisitorData result) {
        setLikeListData(result);
    }

    @Override
    public void onEmptyView() {
        viewBinding.multipleView.setNoticeText(R.string.no_content);
        viewBinding.multipleView.setImageViewResource(R.drawable.icon_no_content);
        // The empty state hides the action button, while onNetError shows it so the user can retry
        // through doRefresh.
        viewBinding.multipleView.hidenBtn(true);
        viewBinding.multipleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetError() {
        viewBinding.multipleView.setNoticeText(R.string.like_page_lost_connection);
        viewBinding.multipleView.setImageViewResource(R.drawable.icon_net_error);
        viewBinding.multipleView.hidenBtn(false);
        viewBinding.multipleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestFinish() {
        // Both are finished, because the same callback ends either a refresh or a load-more.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so page goes back to 1 and the list reloads from the
        // start.
        viewBinding.refreshLayout.autoRefresh();
        Analytics.INSTANCE.track("i_like_page");
    }

    private void setLikeListData(LikeVisitorData data) {
        // A null result leaves the adapter as it was.
        if (data == null) {
            return;
        }

        List<AnchorBean> likeList = data.getLikelist();
        // On page 1 the old items are always cleared. If the new list is empty, the grid stays
        // empty and the notice view is not hidden here.
        if (page == 1) {
            likeAdapter.clear();
            if (likeList != null && likeList.size() > 0) {
                likeAdapter.addAll(likeList);
                viewBinding.multipleView.setVisibility(View.GONE);
            }
        } else {
            if (likeList != null && likeList.size() > 0) {
                likeAdapter.addAll(likeList);
            }
        }
    }


}
