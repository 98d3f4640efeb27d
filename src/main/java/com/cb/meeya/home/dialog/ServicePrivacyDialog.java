/*
 * Asks the user to accept the terms of service and privacy policy. Three text views are filled
 * from format strings with the app name, and a fourth builds a sentence with two clickable titles
 * that open the agreement and privacy pages in a web activity. The check image toggles its
 * selected state. Confirm succeeds only while it is selected: it then saves the acceptance through
 * UserManager and notifies the ConfirmListener. Cancel calls the listener's exit callback instead.
 * One onClick handles all three controls by view id.
 */
package com.cb.meeya.home.dialog;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.meeya.home.R;
import com.cb.router.RouteHelper;
import com.library.common.WebConstantKt;
import com.library.common.base.BaseCenterDialog;
import com.library.common.user.UserManager;
import com.library.common.utils.SpanUtils;
import com.library.common.utils.UIUtils;
import com.library.common.view.CommonToast;

public class ServicePrivacyDialog extends BaseCenterDialog implements View.OnClickListener {
    private TextView tvContent1,tvContent2,tvContent3,tvService,tvContent5,tvContent4;
    private ImageView ivCheck;

    /**
     * Optional. When it is null, confirm and cancel still dismiss the dialog and simply notify no
     * one.
     */
    private ConfirmListener confirmListener;

    @Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_service_privacy, container, false);
    }

    @Override
    public void initView(@Nullable View rootView) {
        setDialogCanceledOnTouchOutside(false);
        ivCheck = rootView.findViewById(R.id.iv_check);
        tvContent1 = rootView.findViewById(R.id.tvContent1);
        tvContent2 = rootView.findViewById(R.id.tvContent2);
        tvContent3 = rootView.findViewById(R.id.tvContent3);
        tvService = rootView.findViewById(R.id.tvService);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // The check starts unselected, so confirm shows only a hint until the user taps the check.
        ivCheck.setSelected(false);
        ivCheck.setOnClickListener(this);
        String appName = getString(R.string.app_name);
        tvContent1.setText(String.format(getString(R.string.service_agreement_and_privacy_policy_1),appName,appName,appName));
        tvContent2.setText(String.format(getString(R.string.service_terms_of_service),appName));
        tvContent3.setText(String.format(getString(R.string.service_regrading_privacy_policy),appName));
        SpanUtils.with(tvService)
                .append("I have read ")
                .setForegroundColor(UIUtils.getColor(getContext(),R.color.color_6))
                .append("《Terms of service》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        RouteHelper.INSTANCE.startWebActivity(WebConstantKt.userAndVipAgreement());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Draws the link in the main colour without an underline, replacing the
                        // default look of a ClickableSpan.
                        ds.setColor(UIUtils.getColor(getContext(), R.color.main_color));
                        ds.setUnderlineText(false);
                    }
                })
                .append("&")
                .append("《Privacy Policy》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        RouteHelper.INSTANCE.startWebActivity(WebConstantKt.privacyPolicy());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(UIUtils.getColor(getContext(), R.color.main_color));
                        ds.setUnderlineText(false);
                    }
                })
                .create();
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }

    @Override
    public void initData() {

    }

    @Override
    public float setDialogWidthRate() {
        // A fraction of the width, not the MATCH_PARENT constant that AdDialog and NewUserDialog
        // return.
        return 0.95f;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if(vid == R.id.iv_check){
            // The acceptance state exists only as this view's selected flag; confirm reads it back
            // from ivCheck.
            v.setSelected(!v.isSelected());
        }else if(vid == R.id.tv_cancel){
            // onClickExit runs before dismissDialog, so the listener acts while the dialog is
            // still showing.
            if (confirmListener != null){
                confirmListener.onClickExit();
            }
            dismissDialog();
        }else if(vid == R.id.tv_confirm){
            // Without the check, confirm shows a toast and the dialog stays open. With it, the
            // acceptance is saved first, then the listener receives the confirm view, and then the
            // dialog closes.
            if(ivCheck.isSelected()){
                UserManager.instance().saveShowServicePrivacy(true);
                if(confirmListener != null){
                    confirmListener.onClickListener(v);
                }
                dismissDialog();
            }else {
                CommonToast.makeText().show(getString(R.string.str_please_check_rule));
            }
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener{
        void onClickListener(View v);

        void onClickExit();
    }
}
