/*
 * Requests the user info once, in initData. On a successful response it fills the badge, level
 * text, progress bar and experience text from the response's level part. A response flagged as
 * unsuccessful shows its error message, and a failed request shows the network error string;
 * neither case updates the views.
 */
package com.cb.meeya.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cb.base.BaseActivity;
import com.cb.mine.ui.R;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.entity.UserLevel;
import com.net.httpworker.repository.UserRepo;

/**
 * The user's level from the server: its badge and number, and the experience gathered towards
 * the next level.
 */
public class LevelActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_level;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        toolBarTitle.setText(R.string.mine_level);
    }

    @Override
    public void initData() {
        UserRepo.INSTANCE.userInfo(this, new BaseObserver<UserData>() {
            @Override
            public void onSuccess(BaseResponse<UserData> response) {
                if (response.isSuccess()) {
                    showLevel(response.getData().getUser_levels_info());
                } else {
                    CommonToast.makeText().show(response.getErrorMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                CommonToast.makeText().show(R.string.net_error);
            }
        });
    }

    private void showLevel(UserLevel level) {
        ImageView badge = findViewById(R.id.iv_level);
        // The badge drawable is looked up by name, ic_level_ followed by the level; getIdentifier
        // returns 0 when no drawable has that name.
        badge.setImageResource(getResources().getIdentifier("ic_level_" + level.getUser_levels(),
                "drawable", getPackageName()));
        ((TextView) findViewById(R.id.tv_level)).setText(getString(R.string.mine_level_num, level.getUser_levels()));
        // Experience arrives as text, is parsed as a float and then truncated, so "120.7" gives
        // 120; non-numeric text throws NumberFormatException.
        int current = (int) Float.parseFloat(level.getEmpirical_cur());
        int next = (int) Float.parseFloat(level.getEmpirical_value());
        ProgressBar progress = findViewById(R.id.pb_level);
        // Max is set before progress because setProgress clamps to the current max. With the
        // default max of 100, a progress of 120 would show as 100.
        progress.setMax(next);
        progress.setProgress(current);
        ((TextView) findViewById(R.id.tv_level_exp)).setText(current + "/" + next);
    }
}
