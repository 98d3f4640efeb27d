/*
 * A centered confirmation dialog for blocking one user, 90% wide. showBlockDialog puts the user id
 * into a bundle, and parseBundle reads it back. Confirm asks the dialog-scoped BlackListPresenter
 * to blacklist that id, shows a success toast and closes without waiting for a result. The message
 * text depends on whether a call is in progress.
 */
package com.cb.meeya.ugc;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cb.meeya.ugc.R;
import com.cb.meeya.ugc.databinding.DialogBlockTipBinding;
import com.cb.router.provider.CallingServiceProvider;
import com.cb.ugc.BlackListPresenter;
import com.library.common.App;
import com.library.common.base.BaseCenterDialog;
import com.library.common.view.CommonToast;

public class BlockTipDialog extends BaseCenterDialog {

    private DialogBlockTipBinding viewBinding;

    /**
     * Replaced in parseBundle with the "userId" value from showBlockDialog.
     */
    private String userId = "";

    private BlackListPresenter presenter;

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // The key must match the one showBlockDialog writes.
        userId =bundle.getString("userId");
    }

    @Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        viewBinding= DialogBlockTipBinding.inflate(layoutInflater);
        return viewBinding.getRoot();
    }

    @Override
    public void initView(@Nullable View view) {
        // ViewModelProvider(this) scopes the presenter to this dialog.
        presenter = new ViewModelProvider(this).get(BlackListPresenter.class);
    }

    @Override
    public void initData() {
        viewBinding.tvConfirm.setOnClickListener(v->{
            presenter.addBlackList(userId);
            // The toast appears right after the request is made, not after it completes.
            CommonToast.makeText().show(R.string.add_blacklist_success);
            dismissDialog();
        });
        viewBinding.tvCancel.setOnClickListener(v->{
            dismissDialog();
        });
        // An HTML font span that colors the word; it is passed as the format argument of
        // blacklist_tip_1.
        String block_tv1 = "<font color=#353BFD>SETTING</font>";
        // During a call, blacklist_tip_2 is used without the argument. Either string is parsed
        // with Html.fromHtml so the markup shows as styling.
        Spanned block_tip = Html.fromHtml(CallingServiceProvider.INSTANCE.isCalling()?App.getContext().getString(R.string.blacklist_tip_2):App.getContext().getString(R.string.blacklist_tip_1, block_tv1));
        viewBinding.contentTv.setText(block_tip);
    }

    public void showBlockDialog(Context context ,String userId){
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        showDialog(context,bundle);
    }

    @Override
    public float setDialogWidthRate() {
        // Rate of 0.9 passed to BaseCenterDialog for the dialog's width.
        return 0.9f;
    }
}
