/*
 * Centered dialog for reporting a user. It lists six fixed reasons through ReportAdapter. On
 * confirm it sends the report type, the selected reason and the target user id through
 * CommonModel. showReportDialog packs the type and user id into a Bundle, and parseBundle reads
 * them back.
 */
package com.cb.meeya.ugc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.common.base.BaseCenterDialog;
import com.library.common.view.CommonToast;
import com.net.httpworker.model.CommonModel;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog extends BaseCenterDialog {

    private List<String> mList = null;
    private int type = 1;
    private String userId = "";
    private CommonModel commonModel;

    @Override
    public void parseBundle(@Nullable Bundle bundle) {

        // The reason texts are fixed English strings and do not come from resources.
        mList = new ArrayList<>();
        mList.add("Advertising");
        mList.add("Harass me");
        mList.add("Copycat");
        mList.add("Illegal or criminal");
        mList.add("Sexual hint");
        mList.add("Other");


        // The bundle is read without a null check; showReportDialog always supplies one. Type
        // defaults to 1 when absent.
        type = bundle.getInt("type",1);
        userId = bundle.getString("userId");
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_report_layout, container,
                false);
    }

    @Override
    public void initView(@NonNull View contentView) {
        RecyclerView mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ReportAdapter reportAdapter = new ReportAdapter(getContext());
        mRecyclerView.setAdapter(reportAdapter);

        // With no tap, ReportAdapter keeps its first entry selected, so "Advertising" is reported
        // by default.
        reportAdapter.addAll(mList);


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The success toast and dismissal follow the report call right away; they do not
                // wait for the result.
                commonModel.report(type,reportAdapter.getContent(),userId);
                CommonToast.makeText().show("Report success");
                dismissDialog();
            }
        });


    }

    @Override
    public void initData() {
        // The model gets the dialog's lifecycle; the confirm handler depends on it being created
        // here.
        commonModel = new CommonModel(getLifecycle());
    }


    /**
     * Entry point for callers; the values reach the dialog only through the Bundle handed to
     * showDialog.
     */
    public void showReportDialog(Context mContext,int type, String userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userId", userId);
        showDialog(mContext, bundle);
    }


    @Override
    public float setDialogWidthRate() {
        // Returns the layout constant WRAP_CONTENT as the width rate.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
