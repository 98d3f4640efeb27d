/*
 * Bottom sheet offering block/unblock and report actions for one peer. showDialog packs the peer
 * id and scene into the bundle that parseBundle reads, and initView builds the presenter and wires
 * the three buttons. initData asks the presenter whether the peer is blocked, then sets both the
 * block flag and the button label. The block button either removes the peer from the blacklist or
 * hands off to BlockTipDialog. Report hands off to ReportDialog with the same scene and peer.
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
import androidx.lifecycle.ViewModelProvider;

import com.cb.ugc.BlackListPresenter;
import com.library.common.base.BaseBottomDialog;
import com.library.common.view.CommonToast;

//預舉報彈窗
public class PreReportDialog extends BaseBottomDialog implements View.OnClickListener {
    private TextView addBlackTv;

    private BlackListPresenter presenter;
    private String peerId = "";
    /**
     * Stays false until the blacklist lookup answers, so a tap before then takes the
     * add-to-blacklist path.
     */
    private boolean block = false;
    private int scenes = 1;

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            peerId = bundle.getString("peerId");
            // Without the key, scenes falls back to 1.
            scenes = bundle.getInt("scenes", 1);
        }
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_prereport_layout, container, false);
    }

    @Override
    public void initView(@NonNull View view) {
        // Created here because initData uses it, so initView must run before initData.
        presenter = new ViewModelProvider(this).get(BlackListPresenter.class);
        addBlackTv = view.findViewById(R.id.add_black);
        addBlackTv.setOnClickListener(this);
        view.findViewById(R.id.tv_report).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter.userIsBlack(peerId, blackList -> {
            // A null answer keeps the previous block value and still sets the label from it.
            if (blackList!=null){
                block = blackList.block;
            }
            int textId = block?R.string.remove_blacklist:R.string.add_to_blacklist;
            addBlackTv.setText(textId);
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.add_black){
            pullBlack();
        }else if (viewId == R.id.tv_report){
            new ReportDialog().showReportDialog(getContext(),scenes,peerId);
            dismiss();
        }else if (viewId == R.id.tv_cancel){
            dismiss();
        }
    }

    private void pullBlack(){
        if (block){
            // The success toast shows as soon as the request is issued, without waiting for its
            // result.
            presenter.removeBlackList(peerId);
            CommonToast.makeText().show(R.string.remove_blacklist_success);
        }else {
            // Adding a peer goes through BlockTipDialog rather than calling the presenter
            // directly.
            new BlockTipDialog().showBlockDialog(getContext(),peerId);
        }
        dismissDialog();
    }

    public void showDialog(Context context,int scenes,String peerId){
        Bundle bundle = new Bundle();
        bundle.putInt("scenes",scenes);
        bundle.putString("peerId",peerId);
        showDialog(context,bundle);
    }
}
