/*
 * Checks the server for a newer app version and prompts the user. checkUpdate requests UPInfo
 * through UserRepo, a successful response goes to parseUpdateInfo, which compares versions with
 * AppUtil, and showUpdateDialog runs only when the comparison is negative. Cancel dismisses the
 * dialog and finishes the activity, and update opens the Play Store listing unless
 * BuildConstant.APP_ID is 12, in which case it calls startDownload.
 */
package com.cb.meeya.home.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.library.common.BuildConstant;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.rx.RxLifecycleActivity;
import com.library.common.utils.AppUtil;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.UPInfo;
import com.net.httpworker.repository.UserRepo;

import java.lang.ref.WeakReference;

public class UpdateManager {
    /**
     * The activity scopes the request and is used to show the dialog and launch the store.
     */
    public final RxLifecycleActivity activity;
    public UpdateDialog updateDialog;

    public UpdateManager(RxLifecycleActivity mContext) {
        WeakReference<RxLifecycleActivity> wk = new WeakReference<>(mContext);
        activity = wk.get();
    }

    public void checkUpdate() {
        if (activity == null) return;
        // Failures are ignored, so a network error means no prompt.
        UserRepo.INSTANCE.checkUpdate(activity, new BaseObserver<UPInfo>() {
            @Override
            public void onSuccess(BaseResponse<UPInfo> response) {
                if (response == null) return;
                if (response.isSuccess()) {
                    parseUpdateInfo(response.getData());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    public final void parseUpdateInfo(UPInfo data) {
        if (activity == null || data == null) return;
        String fileVersion = data.getVersion();
        // A missing or empty server version ends the check without a prompt.
        if (TextUtils.isEmpty(fileVersion)) return;
        String currentVersion = AppUtil.getAppVersion();
        int compareResult = AppUtil.compareVersion(currentVersion, fileVersion);
        // Only a negative result shows the dialog; zero or a positive result ends here.
        if (compareResult < 0) showUpdateDialog(data);
    }

    /**
     * 显示更新窗口
     */
    public final void showUpdateDialog(UPInfo data) {
        if (activity == null) return;
        // Each call creates a new dialog and replaces the field, and the listeners use that field.
        updateDialog = new UpdateDialog();
        updateDialog.setOnBtnClickListener(new UpdateDialog.OnBtnClickListener() {
            @Override
            public void onCancelClick() {
                updateDialog.dismissDialog();
                // Closing the activity after cancel keeps the user from going on without updating.
                activity.finish();
            }

            @Override
            public void onUpdateClick() {
                if (BuildConstant.APP_ID != 12) {
                    // goto google play store
                    goToGooglePlay();
                } else {
                    startDownload(data);
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", data);
        updateDialog.showDialog(activity, bundle);
    }

    public final void goToGooglePlay() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The market URI carries this app's own package name, and setPackage limits the intent
            // to the Play Store app, so resolveActivity returns null when that app is absent.
            intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                // Exceptions while launching are swallowed, and the dialog stays open.
                CommonToast.makeText().show("Please install Google Play");
            }
        } catch (Exception ex) {

        }
    }

    public final void startDownload(UPInfo data) {
    }
}
