/*
 * Shows the count passed in the intent's card_num extra and offers two exits. Back only finishes,
 * while the send button switches the main screen to tab 0 before finishing.
 */
package com.cb.meeya.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.base.BaseActivity;
import com.cb.mine.ui.R;
import com.cb.mine.ui.databinding.ActivityChatCardBinding;
import com.cb.router.provider.MainServiceProvider;

/**
 * The user's chat cards: how many are left; the button goes back to the home page to pick a host.
 */
public class ChatCardActivity extends BaseActivity {

    private ActivityChatCardBinding viewBinding;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_chat_card;
    }

    @Override
    public void initViewBinding(View view) {
        // viewBinding is assigned only here and is used by initView and initData, so this must run
        // before them.
        viewBinding = ActivityChatCardBinding.bind(view);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        viewBinding.ivBack.setOnClickListener(v -> finish());
        viewBinding.btnSend.setOnClickListener(v -> {
            // The tab is switched before finish so the screen underneath already shows tab 0 when
            // this one closes.
            MainServiceProvider.INSTANCE.switchTab(0);
            finish();
        });
    }

    @Override
    public void initData() {
        viewBinding.tvChatCardNum.setText(getIntent().getStringExtra("card_num"));
    }
}
