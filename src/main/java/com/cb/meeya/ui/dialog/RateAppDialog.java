/*
 * Asks the user for a star rating and acts on the score. Every confirm first logs the rating as an
 * analytics event. Five stars then opens the app's Play Store page, and any lower score opens a
 * configured link in WhatsApp and shows a success toast. Confirm, cancel and the close button all
 * dismiss the dialog, but outside taps do not.
 */
package com.cb.meeya.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.cb.mine.ui.R;
import com.cb.report.Analytics;
import com.library.common.base.BaseCenterDialog;
import com.library.common.user.ConfigCenter;
import com.library.common.view.CommonToast;

import java.util.HashMap;
import java.util.Map;

public class RateAppDialog extends BaseCenterDialog implements View.OnClickListener {
    private AppCompatRatingBar ratingBar;

    @Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_rate_app, container, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(@Nullable View rootView) {
        setDialogCanceledOnTouchOutside(false);
        ratingBar = rootView.findViewById(R.id.ratingBar);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.btn_close).setOnClickListener(this);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);

        // Starts at one star, so confirm always has a rating to report and act on.
        ratingBar.setRating(1.0f);
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.tv_cancel || viewID == R.id.btn_close) {
            dismissDialog();
        } else if (viewID == R.id.tv_confirm) {
            track();

            // An exact comparison with 5, so only a full five-star rating goes to the store; 4 or
            // 4.5 goes to WhatsApp.
            if (ratingBar.getRating() == 5) {
                goToGooglePage();
            } else {
                // The success toast shows whether or not WhatsApp opened, because toWhatsApp
                // catches its own errors.
                toWhatsApp(ConfigCenter.Companion.get().getToWhatsAppUrl());
                CommonToast.makeText().show(R.string.success);
            }
            // Dismisses after either branch, including when launching the store failed.
            dismissDialog();
        }
    }

    private void goToGooglePage() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The market URI plus setPackage limits the intent to the Play Store app. If that app
            // is missing, startActivity throws and the catch shows the install hint.
            intent.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
            intent.setPackage("com.android.vending");
            getContext().startActivity(intent);
        } catch (Exception e) {
            CommonToast.makeText().show(R.string.install_gp_tip);
        }
    }

    private void toWhatsApp(String url){
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Restricting the intent to the WhatsApp package means no other app handles the link.
            // A missing app or an unusable URL only prints the stack trace.
            browserIntent.setPackage("com.whatsapp");
            getContext().startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void track(){
        Map<String, Object> map = new HashMap<>();
        // The rating is stored as a float under star_rating, so three stars is sent as 3.0.
        map.put("star_rating", ratingBar.getRating());
        Analytics.INSTANCE.track("app_rating", map);
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }

    @Override
    public float setDialogWidthRate() {
        return 0.9f;
    }
}
