/*
 * A confirmation dialog for deleting the user's account. A check image must be toggled on before
 * the confirm button sends the destroy request through UserRepo. A successful response logs the
 * user out and closes the dialog. Cancel dismisses without any request, and taps outside the
 * dialog do not close it.
 */
package com.cb.meeya.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.mine.ui.R;
import com.cb.router.provider.AccountServiceProvider;
import com.library.common.base.BaseCenterDialog;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.view.CommonToast;
import com.net.httpworker.repository.UserRepo;

public class AccountCancelDialog extends BaseCenterDialog implements View.OnClickListener {
    /**
     * Keeps the agreement state in its selected flag. initView sets it to unselected, and it is
     * read when confirm is tapped.
     */
    private ImageView ivCheck;

    @Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_account_cancel, container, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(@Nullable View rootView) {
        setDialogCanceledOnTouchOutside(false);
        ivCheck = rootView.findViewById(R.id.iv_check);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);

        ivCheck.setSelected(false);
        ivCheck.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.iv_check) {
            // Each tap flips the selected flag, so two taps bring it back to unchecked.
            v.setSelected(!v.isSelected());
        } else if (viewID == R.id.tv_cancel) {
            dismissDialog();
        } else if (viewID == R.id.tv_confirm) {
            // Without the check the request is not sent, and a toast asks the user to tick the
            // rule first.
            if (ivCheck.isSelected()) {
                cancelAccount();
            } else {
                CommonToast.makeText().show(getString(R.string.str_please_check_rule));
            }
        }
    }

    private void cancelAccount() {
        UserRepo.INSTANCE.destroyAccount(requireActivity(), new BaseObserver() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A response that arrives but reports failure gets the same network error toast as
                // a transport failure, and the dialog stays open so the user can confirm again.
                if (response.isSuccess()) {
                    // Logout runs before dismissal, while the dialog still has its context.
                    AccountServiceProvider.INSTANCE.logout(getContext());
                    dismissDialog();
                } else {
                    CommonToast.makeText().show(R.string.net_error);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                CommonToast.makeText().show(R.string.net_error);
            }
        });
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }

    @Override
    public float setDialogWidthRate() {
        // The width ratio handed to the base dialog, the same 0.9 used by the other dialogs here.
        return 0.9f;
    }
}
