/*
 * Shows a centered notice with up to three tip lines and closes only through its confirm button.
 * The tips come from a list that setListTips must supply before the view is built, because
 * initView reads that list once when it fills the text views.
 */
package com.cb.meeya.imkit.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.meeya.imkit.R;
import com.library.common.base.BaseCenterDialog;

import java.util.List;

public class MessageEarnDialog extends BaseCenterDialog {
    /**
     * Read only in initView, so replacing it after the dialog is shown leaves the displayed texts
     * unchanged.
     */
    private List<String> listTips;

    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }


    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_message_earn, container, false);
    }

    @Override
    public void initView(@NonNull View rootView) {
        // Back presses and taps outside are both turned off, so the confirm button's dismissDialog
        // is the only way to close.
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);

        TextView tvTips1 = rootView.findViewById(R.id.tv_tips_1);
        TextView tvTips2 = rootView.findViewById(R.id.tv_tips_2);
        TextView tvTips3 = rootView.findViewById(R.id.tv_tips_3);
        // A null list skips the whole block. A shorter list fills only the first slots: a two-item
        // list sets tv_tips_1 and tv_tips_2 and leaves tv_tips_3 with its layout text. Items past
        // the third are ignored.
        if (listTips != null) {
            if (listTips.size() > 0) {
                tvTips1.setText(listTips.get(0));
            }

            if (listTips.size() > 1) {
                tvTips2.setText(listTips.get(1));
            }

            if (listTips.size() > 2) {
                tvTips3.setText(listTips.get(2));
            }
        }

        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public float setDialogWidthRate() {
        return 0.88f;
    }

    @Override
    public float setDialogHeightRate() {
        return 420;
    }

    public List<String> getListTips() {
        return listTips;
    }

    public void setListTips(List<String> listTips) {
        this.listTips = listTips;
    }
}
