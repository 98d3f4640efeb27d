/*
 * Full-screen swipe viewer for an anchor's album photos, with a paid unlock for every photo past
 * the first two. initView reads the photo list, lock state, anchor id and start page from the
 * intent. Each page change re-runs setUnlockView to update the page counter and the unlock button.
 * Tapping unlock fetches the diamond balance: if it covers the configured price, the album is
 * unlocked on the server; otherwise a recharge dialog opens, and a later recharge event repeats
 * the balance check. A successful unlock refreshes the adapter in place and makes closing the page
 * return result code 8989.
 */
package com.cb.meeya.ugc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.base.BaseActivity;
import com.cb.base.DataReportUtil;
import com.cb.meeya.baseres.LoadingBarHelper;
import com.cb.meeya.ugc.databinding.ActivityPreviewPhotoBinding;
import com.cb.router.provider.StoreServiceProvider;
import com.event.bus.ZEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.user.ConfigCenter;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.AlbumBean;
import com.net.httpworker.repository.UserRepo;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe: 相冊預覽頁面
 */
public class PhotoPreviewActivity extends BaseActivity {
    private int albumPrice;
    private int mBalanceDiamonds;
    private ActivityPreviewPhotoBinding viewBinding;
    private List<AlbumBean> album;
    private boolean isUnlock;
    private PhotoPreviewAdapter previewAdapter;
    private int anchorId;
    /**
     * Set only after a successful unlock, so the caller receives a result only when the lock state
     * actually changed.
     */
    private boolean shouldSetResult = false;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_preview_photo;
    }

    @Override
    public void initViewBinding(View rootView) {  viewBinding = ActivityPreviewPhotoBinding.bind(rootView); }

    @Override
    public void setImmersionStatusBar() {  ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init(); }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // onRechargeEvent below is an event-bus subscriber and relies on this flag being set.
        isNeedEventBus = true;
        album = getIntent().getParcelableArrayListExtra("album");
        isUnlock = getIntent().getBooleanExtra("albums_unlock", false);
        anchorId=getIntent().getIntExtra("anchorId", 0);
        int position = getIntent().getIntExtra("position", 0);
        // With no photos, the banner never gets an adapter and the page counter is never filled
        // in.
        if (album == null || album.size() == 0) return;
        setUnlockView(position);

        previewAdapter = new PhotoPreviewAdapter(album);
        previewAdapter.setIsUnlock(isUnlock);
        viewBinding.banner.addBannerLifecycleObserver(this)
                .setAdapter(previewAdapter).addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setUnlockView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }).setCurrentItem(position, false);
    }

    private void setUnlockView(int position) {
        if (!isUnlock) {
            // The price is re-read from ConfigCenter on every page change; pareUserAccountData
            // later compares the balance against this value.
            albumPrice = ConfigCenter.Companion.get().getLockAlbumPrice();
            viewBinding.tvUnlock.setText(getString(R.string.unlock_photos_tip, "" + albumPrice));

            // Mirrors the adapter, which blurs from index 2 onward, so the button appears only on
            // blurred pages.
            if (position < 2) {
                viewBinding.tvUnlock.setVisibility(View.GONE);
            } else {
                viewBinding.tvUnlock.setVisibility(View.VISIBLE);
            }
        } else {
            viewBinding.tvUnlock.setVisibility(View.GONE);
        }

        // One-based counter: for example, position 2 in a five-photo album shows "3/5".
        viewBinding.tvIndicator.setText(String.format("%s/%s", position+1, album.size()));
    }


    /**
     * 获取用户账户中的dimaond账户余额,用作解锁相册
     */
    private void getUserAccount() {
        LoadingBarHelper.show(PhotoPreviewActivity.this);
        UserRepo.INSTANCE.userAccount(this,new BaseObserver<AccountData>() {
            @Override
            public void onSuccess(BaseResponse<AccountData> baseResponse) {
                // Hidden first, so the bar that an unlock request shows stays up for it.
                LoadingBarHelper.hide();
                if (baseResponse.isSuccess()) {
                    pareUserAccountData(baseResponse.getData());
                } else {
                    CommonToast.makeText().show(baseResponse.getErrorMsg());
                }
            }

            @Override
            public void onFailure(@Nullable Throwable e) {
                LoadingBarHelper.hide();
                CommonToast.makeText().show(R.string.net_error);
            }
        });
    }


    private void pareUserAccountData(AccountData data) {
        if (null != data) {

            mBalanceDiamonds = data.getDiamonds();
            // An equal balance is enough: 30 diamonds against a price of 30 unlocks, while 20
            // against 30 opens the recharge dialog instead.
            if (mBalanceDiamonds >= albumPrice) {
                unlockAlbums();
            } else {

                StoreServiceProvider.INSTANCE.showCoinChargeDialog(this,8,null);
            }
        }
    }

    /**
     * unlock albums by diamond
     */
    private void unlockAlbums() {
        LoadingBarHelper.show(PhotoPreviewActivity.this);
        UserRepo.INSTANCE.unlockAlbums(this, anchorId, new BaseObserver<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> result) {
                LoadingBarHelper.hide();
                if (result.isSuccess()) {
                    //refresh view
                    shouldSetResult = true;
                    // Changing the adapter flag alone does not redraw pages; notifyDataSetChanged
                    // rebinds them so the blurred photos reload sharp.
                    isUnlock = true;
                    viewBinding.tvUnlock.setVisibility(View.GONE);
                    previewAdapter.setIsUnlock(isUnlock);
                    previewAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(@Nullable Throwable e) {
                // A failed request leaves the lock state and the button unchanged, so the user can
                // tap again.
                LoadingBarHelper.hide();
            }
        });
    }

    @Override
    public void initData() {
        viewBinding.btnBack.setOnClickListener(view -> closePage());
        viewBinding.tvUnlock.setOnClickListener(view -> {
            getUserAccount();
            DataReportUtil.onUnlockAlbumsClick();
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through closePage so the unlock result is not lost.
        closePage();
    }

    private void closePage(){
        if (shouldSetResult){
            setResult(8989,new Intent());
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(ZEvent event) {
        if (event == null) return;
        // 订单通知
        if (event.getEventId() == 9001 && !isUnlock) {
            // After a recharge notification the balance check runs again by itself and goes
            // straight into unlockAlbums if the top-up now covers the price; once unlocked,
            // further notifications are ignored.
            getUserAccount();
        }
    }

}
