/*
 * Bottom sheet of chat actions for one peer: delete the conversation, block or unblock, report, or
 * cancel. The peer id goes in through showDialog(context, peerId) as a bundle and is read back in
 * parseBundle. initData asks UserModel whether the peer is blocked, caches the answer and relabels
 * the block button. pullBlack then branches on that cached flag. Each action notifies the optional
 * MoreChatListener only when one is set.
 */
package com.cb.meeya.imkit.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.meeya.imkit.R;
import com.cb.router.provider.UGCServiceProvider;
import com.library.common.base.BaseBottomDialog;
import com.net.httpworker.entity.Block;
import com.net.httpworker.model.UserModel;

public class MoreChatDialog extends BaseBottomDialog implements View.OnClickListener {

    public interface MoreChatListener {
        void deleteConversation(String peerId);

        void reportUser(String userId);

        void pullBlack(String userId, boolean isBlock);
    }

    /**
     * Starts empty, but parseBundle replaces it with bundle.getString, which gives null when the
     * "peerId" key is absent.
     */
    private String peerId = "";
    private TextView addBlackTv;
    private MoreChatListener listener;
    private UserModel userModel = new UserModel();

    /**
     * Stays false until the userIsBlock callback returns, so a tap on the block button before then
     * takes the not-blocked branch.
     */
    private boolean block = false;

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            peerId = bundle.getString("peerId");
        }
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_chat_more_layout, container, false);
    }

    @Override
    public void initView(@NonNull View rootView) {
        rootView.findViewById(R.id.tv_delete).setOnClickListener(this);
        addBlackTv = rootView.findViewById(R.id.add_black);
        addBlackTv.setOnClickListener(this);
        rootView.findViewById(R.id.tv_report).setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void initData() {
        userModel.userIsBlock(peerId, new UserModel.BlockCallback() {
            @Override
            public void onResult(@Nullable Block result) {
                // A null result keeps the previous flag, false on first load, and the label is
                // still set from it.
                if (result != null) {
                    block = result.block;
                }
                int resId = block ? R.string.remove_blacklist : R.string.add_to_blacklist;
                addBlackTv.setText(resId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_black) {
            pullBlack();
        } else if (id == R.id.tv_delete) {
            if (listener != null) {
                listener.deleteConversation(peerId);
            }
            // The conversation is dismissed even with no listener, so a delete tap without one
            // only closes the sheet.
            dismiss();
        } else if (id == R.id.tv_report) {
            if (listener != null) {
                listener.reportUser(peerId);
            }

            // The listener hears about the report first, then the shared report dialog opens for
            // the same peer.
            UGCServiceProvider.INSTANCE.showReportDialog(getContext(),
                    2, peerId);
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }


    private void pullBlack() {
        // When the peer is already blocked, blockUser is called and its returned block flag goes
        // to the listener. When not blocked, the separate block dialog from UGCServiceProvider
        // handles the choice instead.
        if (block) {
            userModel.blockUser(peerId, result -> {
                if (result != null && listener != null) {
                    listener.pullBlack(peerId, result.block);
                }

                // Dismisses whether or not a result came back, so a null reply closes the sheet
                // without telling the listener.
                dismissDialog();
            });
        } else {
            UGCServiceProvider.INSTANCE.showBlockDialog(getContext(), peerId);
            dismissDialog();
        }
    }

    public void setListener(MoreChatListener listener) {
        this.listener = listener;
    }

    /**
     * Packs peerId under the key that parseBundle reads.
     */
    public void showDialog(Context context, String peerId) {
        Bundle bundle = new Bundle();
        bundle.putString("peerId", peerId);
        showDialog(context, bundle);
    }
}
