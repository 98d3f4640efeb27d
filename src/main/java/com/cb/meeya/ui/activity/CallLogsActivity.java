/*
 * Shows the user's call records as a paged list with pull-to-refresh and load-more. Refresh resets
 * page to 1 and load-more advances it; both call getCallLogs, whose callback goes to
 * setCallogsData on success or setOnNetError on failure, and these decide from page whether to
 * replace or append items and which indicator to finish. The page field is the only record of
 * which page is loaded, so it is stepped back when a later page fails. An overlay view shows
 * either an error with a retry button or an empty notice.
 */
package com.cb.meeya.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cb.base.BaseActivity;
import com.cb.meeya.ui.adapter.CallLogsAdapter;
import com.cb.mine.ui.R;
import com.cb.mine.ui.databinding.ActivityCallLogsBinding;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.CallRecord;
import com.net.httpworker.entity.CallRecordData;
import com.net.httpworker.repository.UserRepo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CallLogsActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * 1-based index of the page last requested; page 1 means the list is being replaced rather
     * than extended.
     */
    private int page = 1;

    private ActivityCallLogsBinding viewBinding;

    private CallLogsAdapter callLogsAdapter;

    /**
     * Codes passed to setNetErrorOrEmptyView to pick between the error look and the empty look of
     * the overlay.
     */
    private final int ERROR = 100;
    private final int EMPTY = 101;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_call_logs;
    }

    @Override
    public void initViewBinding(View view) {
        this.viewBinding = ActivityCallLogsBinding.bind(view);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        toolBarTitle.setText(R.string.mine_call_log);
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        this.callLogsAdapter = new CallLogsAdapter(this);
        viewBinding.recyclerView.setAdapter(callLogsAdapter);

        viewBinding.multipleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts a refresh again, which requests page 1, and the overlay is hidden
                // at once; it reappears if that load fails or comes back empty.
                initData();
                viewBinding.multipleView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        // autoRefresh plays the refresh animation and fires onRefresh through the listener set in
        // initView, so the first load also goes through page 1.
        viewBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        getCallLogs();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getCallLogs();
    }

    private void getCallLogs() {
        UserRepo.INSTANCE.callLogs(this, page, new BaseObserver<CallRecordData>() {
            @Override
            public void onSuccess(BaseResponse<CallRecordData> callRecordDataBaseResponse) {
                setCallogsData(callRecordDataBaseResponse.getData());
            }

            @Override
            public void onFailure(Throwable e) {
                setOnNetError();
            }
        });
    }

    private void setCallogsData(CallRecordData data) {
        // A successful response without a data body is handled the same way as a network failure.
        if (data  == null) {
            setOnNetError();
            return;
        }
        List<CallRecord> records = data.getRecords();
        if (page == 1) {
            // On page 1 the adapter is cleared in both branches, so no stale rows from an earlier
            // load stay behind the empty view.
            if (records != null && records.size() > 0) {
                callLogsAdapter.clear();
                callLogsAdapter.addAll(records);
            } else {
                callLogsAdapter.clear();
                setNetErrorOrEmptyView(EMPTY);
            }
            viewBinding.refreshLayout.finishRefresh();
        } else {
            if (records != null && records.size() > 0) {
                viewBinding.refreshLayout.finishLoadMore();
                callLogsAdapter.addAll(records);
            } else {
                // An empty later page adds nothing and puts the indicator in its no-more-data
                // state.
                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

    }

    private void setOnNetError() {
        // A failure on the first page clears the list and shows the error view with a retry
        // button. A failure on a later page keeps the items already loaded, steps back to the last
        // page loaded and stops the load-more indicator.
        if (page == 1) {
            viewBinding.refreshLayout.finishRefresh();
            callLogsAdapter.clear();
            setNetErrorOrEmptyView(ERROR);
        } else {
            page--;
            viewBinding.refreshLayout.finishLoadMore();
        }
        CommonToast.makeText().show(R.string.net_error);
    }

    private void setNetErrorOrEmptyView(int errType) {

        // ERROR shows the retry button; any other code, including EMPTY, shows the no-data notice
        // with the button hidden.
        if (errType == ERROR) {
            viewBinding.multipleView.setNoticeText(R.string.refresh_error);
            viewBinding.multipleView.setImageViewResource(R.drawable.icon_net_error);
            viewBinding.multipleView.hidenBtn(false);
        } else {
            viewBinding.multipleView.setNoticeText(R.string.text_no_data);
            viewBinding.multipleView.setImageViewResource(R.drawable.icon_no_content);
            viewBinding.multipleView.hidenBtn(true);
        }

        viewBinding.multipleView.setVisibility(View.VISIBLE);
    }
}
