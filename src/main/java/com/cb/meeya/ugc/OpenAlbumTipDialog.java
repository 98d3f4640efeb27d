/*
 * Consent prompt shown before the album opens: the user must tick a checkbox agreeing to the terms
 * before confirm does anything. initView builds the content text with the app name and a service
 * line with two tappable links. onClick then handles the checkbox, cancel and confirm taps.
 * Confirming while ticked records the agreement through UserManager, calls the optional
 * ConfirmListener and closes the dialog. Confirming while unticked only shows a toast and leaves
 * the dialog open.
 */
package com.cb.meeya.ugc;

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

import com.cb.router.RouteHelper;
import com.library.common.WebConstantKt;
import com.library.common.base.BaseCenterDialog;
import com.library.common.user.UserManager;
import com.library.common.utils.SpanUtils;
import com.library.common.utils.UIUtils;
import com.library.common.view.CommonToast;

public class OpenAlbumTipDialog extends BaseCenterDialog implements View.OnClickListener {
    /**
     * Its selected state is the checkbox value that confirm reads; no separate field mirrors it.
     */
    private ImageView ivCheck;
    private TextView tvContent;
    private TextView tvService;

    @Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_open_album_tip, container, false);
    }

    @Override
    public void initData() {

    }
    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }

    @Override
    public void initView(@Nullable View rootView) {
        // Outside taps cannot dismiss it, so the user has to choose cancel or confirm.
        this.setDialogCanceledOnTouchOutside(false);
        ivCheck = rootView.findViewById(R.id.iv_check);
        tvContent = rootView.findViewById(R.id.tvContent);
        tvService = rootView.findViewById(R.id.tvService);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);

        // Starts unticked each time the view is built, so agreement has to be given again on every
        // showing.
        ivCheck.setSelected(false);
        ivCheck.setOnClickListener(this);
        tvContent.setText(String.format(getString(R.string.ugc_specification_1), getString(R.string.app_name)));
        SpanUtils.with(tvService).append("I have read ")
                .setForegroundColor(UIUtils.getColor(getContext(), R.color.color_6))
                .append("《Terms of service》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        RouteHelper.INSTANCE.startWebActivity(WebConstantKt.userAndVipAgreement());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Both links use the accent colour and turn off the underline that
                        // ClickableSpan draws by default.
                        ds.setColor(UIUtils.getColor(getContext(), R.color.colorAccent));
                        ds.setUnderlineText(false);
                    }
                }).append("&").append("《Privacy Policy》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        RouteHelper.INSTANCE.startWebActivity(WebConstantKt.privacyPolicy());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(UIUtils.getColor(getContext(), R.color.colorAccent));
                        ds.setUnderlineText(false);
                    }
                })
                .create();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_check) {
            // Toggles the tick in place; the view's own selection is the only record of it.
            v.setSelected(!v.isSelected());
        } else if (id == R.id.tv_cancel) {
            dismissDialog();
        } else if (id == R.id.tv_confirm) {
            if (ivCheck.isSelected()) {
                // The agreement is saved before the listener runs, so anything the listener does
                // already finds it stored.
                UserManager.instance().saveOpenAlbumTip(true);
                if (confirmListener != null) {
                    confirmListener.onClickListener(v);
                }
                dismissDialog();
            } else {
                CommonToast.makeText().show(getString(R.string.str_please_check_rule));
            }
        }
    }

    @Override
    public float setDialogWidthRate() {
        return 0.9f;
    }

    /**
     * Optional; when unset, a ticked confirm still saves the flag and closes the dialog.
     */
    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface ConfirmListener {
        void onClickListener(View v);
    }
}
