/*
 * Shows an update prompt with the tips text from a UPInfo passed in the arguments under "info",
 * and forwards its cancel and update buttons to a listener set by the caller. Back presses and
 * outside touches cannot close it, so the user has to press one of the buttons.
 */
package com.cb.meeya.home.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.meeya.home.R;
import com.library.common.base.BaseCenterDialog;
import com.net.httpworker.entity.UPInfo;

public class UpdateDialog extends BaseCenterDialog implements View.OnClickListener {

    private View btn_cancel, btn_update;

    private TextView tv_update_tip;

    private UpdateDialog.OnBtnClickListener listener;
    private UPInfo data;

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // The bundle is read without a null check, and the key must match the "info" key that
        // UpdateManager writes.
        data = bundle.getParcelable("info");
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_update_layout, container, false);
    }

    @Override
    public void initView(@NonNull View rootView) {
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        btn_cancel = rootView.findViewById(R.id.btn_cancel);
        btn_update = rootView.findViewById(R.id.btn_update);
        tv_update_tip = rootView.findViewById(R.id.tv_update_tip);

        btn_cancel.setOnClickListener(this);
        btn_update.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // With no data the tip view keeps the layout's default text.
        if (data != null) tv_update_tip.setText(data.getTips());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            // With no listener set, clicks do nothing, because the dialog never dismisses itself.
            if (listener != null) listener.onCancelClick();
        } else if (id == R.id.btn_update) {
            if (listener != null) listener.onUpdateClick();
        }
    }

    public void setOnBtnClickListener(UpdateDialog.OnBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnBtnClickListener {

        void onCancelClick();

        void onUpdateClick();
    }

}
