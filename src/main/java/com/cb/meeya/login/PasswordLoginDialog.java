/*
 * Collects an account ID and a password in a centred dialog and hands both, trimmed, to the
 * registered OnLoginClickListener; LoginActivity uses it to start a password login. The dialog
 * only checks that neither field is empty and does not dismiss itself after a login tap, so the
 * caller decides when to close it. An eye icon switches the password field between masked and
 * visible text.
 */
package com.cb.meeya.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.login.watcher.MultiEditTextWatcher;
import com.library.common.base.BaseCenterDialog;
import com.library.common.view.CommonToast;

import tech.cb.meeya.login.R;

/**
 * 密码登录的 dialog
 */
public class PasswordLoginDialog extends BaseCenterDialog {

    /**
     * Null until setOnLoginClickListener is called; while it is null, a login tap that passes
     * validation does nothing.
     */
    private OnLoginClickListener listener;

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_password_login, container, false);
    }

    @Override
    public void initView(@NonNull View rootView) {
        // The back key and outside taps cannot close the dialog, so only the close button or the
        // caller's dismissDialog can.
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);

        EditText userIdEditView = rootView.findViewById(R.id.et_user_id);
        EditText userPwdEditView = rootView.findViewById(R.id.et_password);
        Button loginButton = rootView.findViewById(R.id.btn_login);

        // 设置多个输入框输入时的按钮enable状态改变
        MultiEditTextWatcher.Companion.getInstance()
                .setWidgets(loginButton, userIdEditView, userPwdEditView);

        rootView.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dismissDialog();
        });

        loginButton.setOnClickListener(v -> {
            // Both values are trimmed before the empty check, so input made only of spaces counts
            // as empty: "  " becomes "" and shows the empty-field toast.
            String userId = userIdEditView.getText().toString().trim();
            String userPwd = userPwdEditView.getText().toString().trim();

            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userPwd)) {
                CommonToast.makeText().show(R.string.login_account_or_pwd_empty);
                return;
            }

            if (listener != null) {
                listener.onClickLogin(userId, userPwd);
            }
        });

        ImageView ivPwdEye = rootView.findViewById(R.id.iv_pwd_eye);
        ivPwdEye.setOnClickListener(v -> {
            // The icon's selected state is the only record of visibility: selected shows the
            // password as plain text, and unselected masks it.
            ivPwdEye.setSelected(!ivPwdEye.isSelected());

            if (ivPwdEye.isSelected()) {
                userPwdEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                userPwdEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

        });
    }

    @Override
    public void parseBundle(@Nullable Bundle args) {

    }


    @Override
    public void initData() {

    }


    @Override
    public float setDialogWidthRate() {
        // The base dialog reads this value as its width rate.
        return 0.85f;
    }

    public interface OnLoginClickListener {
        void onClickLogin(String userId, String userPwd);
    }

    public void setOnLoginClickListener(OnLoginClickListener listener) {
        this.listener = listener;
    }

}
