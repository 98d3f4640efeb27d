/*
 * Shows the account's user ID and password, with buttons that copy either one to the clipboard.
 * initData reuses a PwdData the dialog already holds, or else fetches one through UserRepo. The
 * result is cached in pwdData and written into the two text views once the dialog has a context.
 * The copy buttons do nothing until that data has arrived.
 */
package com.cb.meeya.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.mine.ui.R;
import com.library.common.base.BaseCenterDialog;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.PwdData;
import com.net.httpworker.repository.UserRepo;

public class AccountDialog extends BaseCenterDialog {
    private TextView tv_user_id,tv_user_pwd;
    /**
     * Null until a fetch succeeds. The copy handlers and initData check it to decide whether to
     * act or to fetch.
     */
    private PwdData pwdData;

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_account_info, container, false);
    }

    @Override
    public void initView(@NonNull View rootView) {
        tv_user_id = rootView.findViewById(R.id.tv_user_id);
        tv_user_pwd = rootView.findViewById(R.id.tv_user_pwd);
        rootView.findViewById(R.id.btn_close).setOnClickListener(v -> dismissDialog());
        rootView.findViewById(R.id.tv_copy_uid).setOnClickListener(v -> {
            // Taps before the data loads are ignored rather than copying nothing.
            if (pwdData == null) return;
            copyAccountInfo(String.valueOf(pwdData.getId()));
        });

        rootView.findViewById(R.id.tv_copy_pwd).setOnClickListener(v -> {
            if (pwdData == null) return;
            copyAccountInfo(pwdData.getPwd());
        });
    }

    @Override
    public void initData() {
        if (pwdData == null) {
            getAccountPwd();
        } else {
            setPwdData(pwdData);
        }
    }

    private void copyAccountInfo(String text) {
        // The clip label is empty, and only the text is used when pasting.
        ClipData clip = ClipData.newPlainText("", text);
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(clip);
        CommonToast.makeText().show(R.string.copied);
    }

    private void getAccountPwd() {
        UserRepo.INSTANCE.accountPwd(requireActivity(), new BaseObserver<PwdData>() {
            @Override
            public void onSuccess(BaseResponse<PwdData> response) {
                // A non-success response leaves pwdData null, so a later initData call fetches
                // again. A transport failure says so in a toast.
                if (response.isSuccess()) {
                    pwdData = response.getData();
                    setPwdData(pwdData);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                CommonToast.makeText().show(R.string.net_error);
            }
        });
    }

    private void setPwdData(PwdData pwdData) {
        // The network callback can arrive after the dialog has lost its context. In that case the
        // views are left untouched.
        if (getContext() == null) return;

        if (pwdData == null) return;

        // The numeric id is turned into text with + "" to fill the string resource's placeholder,
        // so id 1024 becomes "1024".
        tv_user_id.setText(getContext().getString(R.string.user_id, pwdData.getId() + ""));
        tv_user_pwd.setText(getContext().getString(R.string.password, pwdData.getPwd()));
    }

    @Override
    public float setDialogWidthRate() {
        return 0.9f;
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }

    public void doShow(Context context) {
        // A convenience entry point that passes null as the second argument of showDialog. The
        // dialog needs no arguments, since parseBundle is empty.
        showDialog(context, null);
    }


}
