/*
 * Shows a full-width advertisement popup that cannot be cancelled. The AdsBean passed under "ads"
 * supplies the wide image that initView loads into the layout's image view, with a refresh
 * placeholder while it loads. The close button dismisses the dialog. parseBundle must run before
 * initView, because initView reads adsBean without a null check.
 */
package com.cb.meeya.home.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.meeya.home.R;
import com.library.common.base.BaseCenterDialog;
import com.library.common.glide.ImageLoader;
import com.net.httpworker.entity.AdsBean;

public class AdDialog extends BaseCenterDialog {
    private ImageView adImg;
    private AdsBean adsBean;
    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // bundle must be non-null and hold an AdsBean under "ads"; otherwise a
        // NullPointerException follows, here or in initView.
        adsBean = bundle.getParcelable("ads");
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_ad_home, container, false);

    }

    @Override
    public void initView(@NonNull View rootView) {
        // With cancel and outside-touch cancel both turned off, the close button is the way out of
        // the dialog.
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        adImg = rootView.findViewById(R.id.iv_ad_home);
        // getWide_pic() supplies the URL. The drawable argument is the placeholder shown in adImg
        // until the image loads.
        ImageLoader.INSTANCE.loadImg(getContext(),adsBean.getWide_pic(),adImg,R.drawable.icon_refresh_placeholder);
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        rootView.findViewById(R.id.iv_ad_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public float setDialogWidthRate() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
}
