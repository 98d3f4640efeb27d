/*
 * Full-screen pager over an anchor's album items, read from the launching intent, with an item
 * counter and a tab indicator kept in step with the pager, plus buttons to like, message, call or
 * report the anchor. When the album is locked, tapping the unlock tip fetches the account balance,
 * then either sends the unlock request or opens a charge dialog. A successful unlock switches the
 * adapter to unlocked and marks a result to return. Liking toggles the shared AnchorData and a
 * displayed count derived from the like state on entry. Closing stops video, returns the result if
 * needed and publishes a changed like state to a shared live value.
 */
package com.cb.meeya.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.base.BaseActivity;
import com.cb.base.DataReportUtil;
import com.cb.home.AnchorHomePresenter;
import com.cb.meeya.baseres.LoadingBarHelper;
import com.cb.meeya.home.R;
import com.cb.meeya.home.adapter.ImgPreviewAdapter;
import com.cb.meeya.home.adapter.ItemViewPager2Helper;
import com.cb.meeya.home.databinding.ActivityPreviewImgBinding;
import com.cb.report.Analytics;
import com.cb.router.RouteHelper;
import com.cb.router.provider.CallingServiceProvider;
import com.cb.router.provider.StoreServiceProvider;
import com.cb.router.provider.UGCServiceProvider;
import com.event.bus.ZEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.glide.ImageLoader;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.user.ConfigCenter;
import com.library.common.utils.AppUtil;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.AlbumVideoBean;
import com.net.httpworker.entity.AnchorData;
import com.net.httpworker.entity.Block;
import com.net.httpworker.model.UserModel;
import com.net.httpworker.repository.UserRepo;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 图片预览界面
 */
public class ImgPreviewActivity extends BaseActivity {

    private ActivityPreviewImgBinding viewBinding;

    private List<AlbumVideoBean> album;

    private ImgPreviewAdapter previewAdapter;
    /**
     * False means pages from position 2 on show the unlock tip; defaults to true when the intent
     * omits the extra.
     */
    private boolean isUnlock;

    /**
     * Copied from the anchor in initView and stays 0 if initView returns early; it is the id sent
     * by every request and analytics event.
     */
    private int anchorId;
    private int index;

    private AnchorData anchorData;

    /**
     * Set only once an unlock succeeds; closePage then returns result code 8989 to the caller.
     */
    private boolean shouldSetResult = false;
    private boolean isLike = false; // 进来喜欢状态
    private boolean isDoLike = false; // 点赞请求进行中

    @Override
    public int getLayoutResId() {
        return R.layout.activity_preview_img;
    }

    @Override
    public void initViewBinding(View rootView) {
        viewBinding = ActivityPreviewImgBinding.bind(rootView);
    }

    @Override
    public void setImmersionStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Flag owned by the base class; onRechargeEvent only receives events while this activity
        // is on the bus.
        isNeedEventBus = true;
        album = getIntent().getParcelableArrayListExtra("album");
        isUnlock = getIntent().getBooleanExtra("albums_unlock", true);
        anchorData = getIntent().getParcelableExtra("anchor");
        index = getIntent().getIntExtra("index", 0);
        // position drives the initial counter and unlock tip, while index picks the page the
        // banner opens on; the two extras are read independently.
        int position = getIntent().getIntExtra("position", 0);

        // Without items or an anchor no adapter, listeners or indicator are set up, so later code
        // must cope with a null previewAdapter.
        if (album == null || album.size() == 0 || anchorData == null || anchorData.getAnchor() == null) {
            return;
        }

        anchorId = anchorData.getAnchor().getId();
        // Like state on entry; refreshLikeImageAndCount and closePage compare the current state
        // against it.
        isLike = anchorData.getCheckLike() == 1;
        setUnlockView(position);

        previewAdapter = new ImgPreviewAdapter(album);
        previewAdapter.setIsUnlock(isUnlock);
        viewBinding.banner.addBannerLifecycleObserver(this).setAdapter(previewAdapter)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Hands the new position to the adapter first, then refreshes the counter
                        // and unlock tip, then moves the tab indicator to match.
                        previewAdapter.stopVideo(position);
                        setUnlockView(position);
                        viewBinding.magicIndicator.onPageSelected(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                }).setCurrentItem(index, false);

        // One tab per album item, tied to the banner's inner ViewPager2 so the tabs follow swipes.
        CommonNavigator commonNavigator = ItemViewPager2Helper.getPopularItemNavigator(this,
                viewBinding.banner.getViewPager2(), album.size());
        viewBinding.magicIndicator.setNavigator(commonNavigator);

        ItemViewPager2Helper.bind(viewBinding.magicIndicator,
                viewBinding.banner.getViewPager2());

        if (anchorData == null || anchorData.getAnchor() == null) {
            return;
        }
        viewBinding.tvContent1.setText(anchorData.getAnchor().getNickname());
        // An empty introduction falls back to a default description string.
        String introduction = anchorData.getAnchor().getIntroduction().isEmpty()
                ? getString(R.string.str_girl_desc) : anchorData.getAnchor().getIntroduction();
        viewBinding.tvContent2.setText(introduction);
        ImageLoader.INSTANCE.loadImg(this, anchorData.getAnchor().getAvatar(),
                viewBinding.ivAvatar, R.drawable.icon_default_avatar);

        viewBinding.lottieLike.setOnClickListener(v -> likeAnchor());
        viewBinding.ivMessage.setOnClickListener(v -> {
            DataReportUtil.onAnchorPageMessageClick("preview");
            RouteHelper.INSTANCE.startChattingActivity("" + anchorId);
        });
        viewBinding.btnCall.setOnClickListener(v ->
                CallingServiceProvider.INSTANCE.call("anchor_profile_page", "" + anchorId));
        viewBinding.btnMore.setOnClickListener(v ->
                UGCServiceProvider.INSTANCE.showPreReportDia(this, 1, "" + anchorId));
    }

    /**
     * Example: a locked album of 5 items at position 2 shows the tip and "3/5", while positions 0
     * and 1 never show it. The price read here is the only place albumPrice is set, and
     * pareUserAccountData compares the balance against it.
     */
    private void setUnlockView(int position) {
        if (!isUnlock) {
            albumPrice = ConfigCenter.Companion.get().getLockAlbumPrice();
            viewBinding.tvUnlock.setText(getString(R.string.unlock_photos_tip, "" + albumPrice));
            if (position < 2) {
                viewBinding.tvUnlock.setVisibility(View.GONE);
            } else {
                viewBinding.tvUnlock.setVisibility(View.VISIBLE);
            }
        } else {
            viewBinding.tvUnlock.setVisibility(View.GONE);
        }
        viewBinding.tvIndicator.setText(String.format("%s/%s", (position + 1), album.size()));
    }

    /**
     * The loading bar is hidden on every outcome; only a successful payload reaches
     * pareUserAccountData.
     */
    private void getUserAccount() {
        LoadingBarHelper.show(this);
        UserRepo.INSTANCE.userAccount(this, new BaseObserver<AccountData>() {

            @Override
            public void onSuccess(BaseResponse<AccountData> response) {
                // Hidden first, so the bar that an unlock request shows stays up for it.
                LoadingBarHelper.hide();
                if (response.isSuccess()) {
                    pareUserAccountData(response.getData());
                } else {
                    CommonToast.makeText().show(response.getErrorMsg());
                }
            }

            @Override
            public void onFailure(@Nullable Throwable e) {
                LoadingBarHelper.hide();
                CommonToast.makeText().show(R.string.net_error);
            }
        });
    }

    private int mBalanceDiamonds;
    private int albumPrice;

    /**
     * Null data changes nothing. A balance of 50 against a price of 30 goes straight to
     * unlockAlbums, while 20 opens the coin charge dialog instead.
     */
    private void pareUserAccountData(AccountData data) {
        if (data == null) {
            return;
        }

        mBalanceDiamonds = data.getDiamonds();
        if (mBalanceDiamonds >= albumPrice) {
            unlockAlbums();
        } else {
            StoreServiceProvider.INSTANCE.showCoinChargeDialog(this, 8, null);
        }
    }

    private void unlockAlbums() {
        LoadingBarHelper.show(this);
        // On success the adapter is switched to unlocked and fully redrawn so every page shows its
        // content; a failure only hides the loading bar.
        UserRepo.INSTANCE.unlockAlbums(this, anchorId, new BaseObserver<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                LoadingBarHelper.hide();
                if (response.isSuccess()) {
                    shouldSetResult = true;
                    isUnlock = true;
                    viewBinding.tvUnlock.setVisibility(View.GONE);
                    previewAdapter.setIsUnlock(true);
                    previewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(@Nullable Throwable e) {
                LoadingBarHelper.hide();
            }
        });
    }

    /**
     * isDoLike is cleared in both callbacks, so at most one like request runs at a time.
     */
    private void likeAnchor() {
        if (isDoLike) { // 防止重复请求
            return;
        }
        isDoLike = true;

        new UserModel().likeAnchor("" + anchorId, "anchor_profile_page"
                , new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        if (response.isSuccess()) {
                            // Local state flips only after the server confirms: 1 becomes 2, and
                            // any other value becomes 1.
                            int likeStatus = anchorData.getCheckLike() == 1 ? 2 : 1;
                            anchorData.setCheckLike(likeStatus);
                            refreshLikeImageAndCount(anchorData);
                        }
                        isDoLike = false;
                    }

                    @Override
                    public void onFailure(@Nullable Throwable e) {
                        isDoLike = false;
                    }
                });
    }


    @Override
    public void initData() {
        viewBinding.btnBack.setOnClickListener(v -> closePage());
        viewBinding.tvUnlock.setOnClickListener(v -> {
            getUserAccount();
            DataReportUtil.onUnlockAlbumsClick();
        });

        // Returns at once when no anchor was passed in.
        refreshLikeImageAndCount(anchorData);
    }

    /**
     * Picks the heart icon from checkLike, then derives the count from the profile value and the
     * entry state. With a profile like of 10: entered liked and now unliked shows 9; entered not
     * liked and now liked shows 11; an unchanged state shows 10. Without a profile the count text
     * is left untouched.
     */
    private void refreshLikeImageAndCount(AnchorData anchorData) {
        if (anchorData == null) return;

        if (anchorData.getCheckLike() == 1) {
            viewBinding.lottieLike.setImageResource(R.drawable.ic_like_red);
        } else {
            viewBinding.lottieLike.setImageResource(R.drawable.ic_like_def);
        }

        if (anchorData.getProfile() == null) return;

        if (isLike && anchorData.getCheckLike() == 1) {
            viewBinding.tvLike.setText(AppUtil.toKString(anchorData.getProfile().getLike()));
        }

        if (isLike && anchorData.getCheckLike() != 1) {
            viewBinding.tvLike.setText(
                    AppUtil.toKString(anchorData.getProfile().getLike() - 1));
        }

        if (!isLike && anchorData.getCheckLike() == 1) {
            viewBinding.tvLike.setText(
                    AppUtil.toKString(anchorData.getProfile().getLike() + 1));
        }

        if (!isLike && anchorData.getCheckLike() != 1) {
            viewBinding.tvLike.setText(AppUtil.toKString(anchorData.getProfile().getLike()));
        }
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    /**
     * Shared exit path for the back button and the back view.
     */
    private void closePage() {
        if (shouldSetResult) {
            setResult(8989, new Intent());
        }
        if (previewAdapter != null) {
            previewAdapter.stopVideo();
        }

        // The live value is set only when the like state differs from the one on entry, so
        // listeners hear only of real changes.
        if (anchorData == null || (isLike && anchorData.getCheckLike() == 1) || (!isLike && anchorData.getCheckLike() != 1)) {
        } else {
            AnchorHomePresenter.Companion.getLikeLiveData().setValue(anchorData.getCheckLike());
        }

        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(ZEvent event) {
        if (event == null) return;

        if (event.getEventId() == 9001 && !isUnlock) {
            getUserAccount();
        }

        if (event.getEventId() == 9015) {
            Block block = (Block) event.getParams()[0];
            if (block.block && block.uid.equals("" + anchorId)) {
                finish();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each visit reports the anchor id under album_page.
        Map params = new HashMap<>();
        params.put("anchor_id", "" + anchorId);
        Analytics.INSTANCE.track("album_page", params);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the page leaves the foreground.
        if (previewAdapter != null) {
            previewAdapter.stopVideo();
        }
        Map params = new HashMap<>();
        params.put("anchor_id", "" + anchorId);
        // The leave event adds the stay duration from the base class to the anchor id.
        params.put("stay_duration", getStayDuration());
        Analytics.INSTANCE.track("left_album_page", params);
    }
}
