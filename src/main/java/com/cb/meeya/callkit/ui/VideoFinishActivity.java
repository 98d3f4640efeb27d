/*
 * Shows the end-of-call summary, with duration, coins consumed, remaining balance, the other
 * party's profile, and a like/dislike rating with selectable reasons. start() packs channel, uid,
 * type, duration and the caller flag into the intent, and initData() reads them back. initData()
 * then launches three independent requests: call income after a three-second delay, the user
 * profile, and the reason lists. Each request's callback fills its own views. The like and dislike
 * buttons toggle as a pair and swap the adapter between the praise and bad lists. Confirming
 * submits the chosen reason and closes the page, and the back arrow and confirm both leave through
 * finish(), which posts an event first.
 */
package com.cb.meeya.callkit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cb.base.BaseActivity;
import com.cb.meeya.baseres.LoadingBarHelper;
import com.cb.meeya.baseres.databinding.CommonToolBarMeeyaBinding;
import com.cb.meeya.callkit.R;
import com.cb.meeya.callkit.adapter.VideoChatScoreAdapter;
import com.cb.meeya.callkit.databinding.ActivityVideoFinishBinding;
import com.cb.report.Analytics;
import com.event.bus.ZEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.glide.ImageLoader;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.rx.RxSchedulers;
import com.library.common.user.UserManager;
import com.library.common.utils.TimeUtil;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.AnchorData;
import com.net.httpworker.entity.DeductionData;
import com.net.httpworker.entity.VideoChatEvaluate;
import com.net.httpworker.repository.CallRepo;
import com.net.httpworker.repository.UserRepo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFinishActivity extends BaseActivity {

  /**
   * Values for the type extra; initData falls back to TYPE_NORMAL when the extra is absent.
   */
  public static final int TYPE_NORMAL = 0;

  public static final int TYPE_FAKE = 1;

  public static final int TYPE_FAKE_CANCEL = 2;

  private ActivityVideoFinishBinding viewBinding;
  private CommonToolBarMeeyaBinding toolbarBinding;
  /**
   * Starts empty, but initData overwrites uid and channel with getStringExtra, which yields null
   * for a missing extra, so later checks use TextUtils.isEmpty to cover both null and empty.
   */
  private String uid = "";
  private String channel = "";
  /**
   * Call length in seconds; it is multiplied by 1000 before formatting.
   */
  private long duration = 0;
  /**
   * Decides which side is reported as from_id and which as to_id in analyticsFinishReason.
   */
  private boolean isCaller = false;
  private int type = TYPE_NORMAL;

  /**
   * Both lists stay null until getCallEvaluateList succeeds; the rating buttons hand whichever
   * list is current to the adapter.
   */
  private List<VideoChatEvaluate.Evaluate> bad;
  private List<VideoChatEvaluate.Evaluate> praise;
  private VideoChatScoreAdapter scoreAdapter;

  /**
   * Extras are keyed by plain strings that initData reads back with matching keys and defaults.
   */
  public static void start(Context context, String channel, String uid, int type, long duration,
      boolean isCaller) {
    Intent intent = new Intent(context, VideoFinishActivity.class);
    intent.putExtra("channel", channel);
    intent.putExtra("uid", uid);
    intent.putExtra("type", type);
    intent.putExtra("duration", duration);
    intent.putExtra("isCaller", isCaller);
    context.startActivity(intent);
    // Passing 0, 0 right after startActivity suppresses the opening animation, which only an
    // Activity context can do.
    if (context instanceof Activity) {
      ((Activity) context).overridePendingTransition(0, 0);
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_video_finish;
  }

  @Override
  public void initViewBinding(View view) {
    viewBinding = ActivityVideoFinishBinding.bind(view);
    toolbarBinding = CommonToolBarMeeyaBinding.bind(view);
  }

  @Override
  public void setImmersionStatusBar() {
    // Pads the toolbar below the status bar and uses light status-bar icons.
    ImmersionBar.with(this)
        .titleBar(toolbarBinding.titleBarView)
        .statusBarDarkFont(false)
        .keyboardEnable(true)
        .init();
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    toolbarBinding.ivToolbarBack.setOnClickListener(v -> finish());
    viewBinding.tvFinishConfirm.setOnClickListener(v -> reportAnchorMark());
    // Like and dislike act as a radio pair: activating one clears the other, and reportAnchorMark
    // later reads scoreLikeBtn's activated state as the rating.
    viewBinding.scoreLikeBtn.setOnClickListener(v -> {
      v.setActivated(true);
      viewBinding.scoreDislikeBtn.setActivated(false);
      // Each list goes to the adapter with its own code: 0 with praise here and -1 with bad below.
      // getCallEvaluateList uses the same 0/praise pair for the first fill.
      scoreAdapter.setEvaluateList(0,praise);
    });
    viewBinding.scoreDislikeBtn.setOnClickListener(v -> {
      v.setActivated(true);
      viewBinding.scoreLikeBtn.setActivated(false);
      scoreAdapter.setEvaluateList(-1,bad);
    });
    // Like starts selected so the buttons match the praise list loaded first.
    viewBinding.scoreLikeBtn.setActivated(true);
    viewBinding.scoreDislikeBtn.setActivated(false);

    // Reasons are laid out two per row.
    GridLayoutManager layoutManager = new GridLayoutManager(this,2);
    viewBinding.scoreTextRecycler.setLayoutManager(layoutManager);
    scoreAdapter = new VideoChatScoreAdapter(this);
    viewBinding.scoreTextRecycler.setAdapter(scoreAdapter);
  }

  @Override
  public void initData() {
    // The extras must be read before setFinishUIData and getUserDetail run, because both return
    // early when channel or uid is empty.
    uid = getIntent().getStringExtra("uid");
    type = getIntent().getIntExtra("type",TYPE_NORMAL);
    channel = getIntent().getStringExtra("channel");
    duration = getIntent().getLongExtra("duration",0);
    isCaller = getIntent().getBooleanExtra("isCaller",false);
    setFinishUIData();
    // Example: duration 75 becomes 75000 ms before TimeUtil.getHmsTime formats it.
    viewBinding.tvVideoDuration.setText(TimeUtil.getHmsTime(duration * 1000));
    getUserDetail();
    getCallEvaluateList();

    // A double-brace initializer builds the HashMap as an anonymous subclass holding a single
    // entry.
    Analytics.INSTANCE.track("call_settle_page", new HashMap<String, Object>() {{
      put("anchor_id", uid);
    }});
  }

  /**
   * Fills consumed with a literal "0" and balance with the account's diamond count; the failure
   * callback leaves both views unchanged.
   */
  private void setAccountUIData() {
    UserRepo.INSTANCE.userAccount(this, new BaseObserver<AccountData>() {
      @Override
      public void onSuccess(BaseResponse<AccountData> t) {
        if (t != null && t.getData() != null) {
          viewBinding.tvVideoConsumed.setText("0");
          viewBinding.tvVideoBalance.setText(t.getData().getDiamonds()+"");
        }
      }

      @Override
      public void onFailure(@Nullable Throwable tr) {
      }
    });
  }

  /**
   * Shows the loading bar and waits three seconds on the main thread before asking for the call's
   * income. bindToLifecycle ties the timer to the page's lifecycle. Both callbacks hide the bar,
   * so it never stays up after the request ends.
   */
  private void setFinishUIData() {
    if (TextUtils.isEmpty(channel)) {
      return;
    }
    LoadingBarHelper.setText(R.string.smart_loading);
    LoadingBarHelper.show(this);
    Observable.timer(3L,TimeUnit.SECONDS).compose(RxSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(t -> {
          CallRepo.INSTANCE.getCallIncome(this,channel,new BaseObserver<DeductionData>() {
            @Override
            public void onSuccess(@Nullable BaseResponse<DeductionData> response) {
              LoadingBarHelper.hide();
              if (response != null && response.getData() != null) {
                viewBinding.tvVideoConsumed.setText(String.valueOf(response.getData().getConsumed()));
                viewBinding.tvVideoBalance.setText(String.valueOf(response.getData().getBalance()));

                // Logs the finish reason only when the balance is used up and something was
                // charged. Example: balance 0 with consumed 120 logs it, while balance 0 with
                // consumed 0 does not.
                if(response.getData().getBalance()<=0 && response.getData().getConsumed()!=0){
                  analyticsFinishReason("金币不足");
                }
              }
            }
            @Override
            public void onFailure(@Nullable Throwable tr) {
              LoadingBarHelper.hide();
            }
          });
        });
  }

  private void getUserDetail() {
    if (TextUtils.isEmpty(uid)) {
      return;
    }
    // uid must be a decimal integer string, because Integer.parseInt throws on anything else.
    UserRepo.INSTANCE.getUserInfoByNetWork(this, Integer.parseInt(uid), new BaseObserver<AnchorData>() {
      @Override
      public void onSuccess(BaseResponse<AnchorData> t) {
        AnchorData baseData = t.getData();
        if (baseData == null || baseData.getAnchor() == null) {
          return;
        }
        // Finds the level badge by name. For example, levels 3 becomes "ic_level_3". getIdentifier
        // returns 0 when no such drawable exists.
        int resId = getResources().getIdentifier("ic_level_"+baseData.getAnchor().getLevels(),
            "drawable", getPackageName());
        viewBinding.ivLevel.setImageResource(resId);
        viewBinding.userNameTv.setText(baseData.getAnchor().getNickname());
        ImageLoader.INSTANCE.loadImg(VideoFinishActivity.this, baseData.getAnchor().getAvatar(), viewBinding.ivAvatarFinish);
      }

      @Override
      public void onFailure(Throwable tr) {

      }

    });
  }

  private void getCallEvaluateList() {
    // Caches both lists for the rating buttons and shows praise first, to match the preselected
    // like button.
    CallRepo.INSTANCE.getCallEvaluate(this, new BaseObserver<VideoChatEvaluate>() {
      @Override
      public void onSuccess(@Nullable BaseResponse<VideoChatEvaluate> response) {
        if (response!=null && response.getData()!=null) {
          bad = response.getData().getBad_comments();
          praise = response.getData().getPraise();
          scoreAdapter.setEvaluateList(0,praise);
        }
      }

      @Override
      public void onFailure(@Nullable Throwable tr) {
      }
    });
  }

  /**
   * Confirming needs a selected reason; without one, a toast is shown and the page stays open.
   * callEvaluate gets no observer, so the page finishes without waiting for the submit result.
   */
  private void reportAnchorMark() {
    VideoChatEvaluate.Evaluate evaluate = scoreAdapter.getSelectEvaluate();
    if (evaluate != null) {
      CallRepo.INSTANCE.callEvaluate(uid,channel,scoreAdapter.getSelectIdStr(),evaluate.getType());
      List<String> content = new ArrayList<>();
      content.add(evaluate.getContent());
      analyticsMark(viewBinding.scoreLikeBtn.isActivated(),content);
      finish();
    } else {
      CommonToast.makeText().show(R.string.str_please_select_reason);
    }
  }

  @Override
  public void finish() {
    // Every call to finish posts event 9018 before closing.
    EventBus.getDefault().post(new ZEvent(9018));
    super.finish();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // getPageExistTime supplies the time spent on the page for the stay_duration field.
    Analytics.INSTANCE.track("left_call_settle_page", new HashMap<String, Object>() {{
      // 页面停留时长
      put("anchor_id", uid);
      put("stay_duration", getPageExistTime());

    }});
  }

  /**
   * Builds the caller/callee pair by direction. As caller, the current user is from_id and uid is
   * to_id; as callee, the roles are swapped. The JSON only goes to Log.e, and a JSONException is
   * printed and dropped.
   */
  public void analyticsFinishReason(String reason){
    try{
      JSONObject jsonObject=new JSONObject();
      jsonObject.put("channel_id",channel);
      if(isCaller){
        jsonObject.put("from_id",UserManager.instance().getUid());
        jsonObject.put("to_id",uid);
      }else{
        jsonObject.put("from_id",uid);
        jsonObject.put("to_id",UserManager.instance().getUid());
      }
      jsonObject.put("reason",reason);
      Log.e("analyticsFinishReason",jsonObject.toString());
    }catch (JSONException e){
      e.printStackTrace();
    }

  }

  /**
   * Sends the channel, uid, like/dislike rating and the chosen reason texts as one call_rating
   * event.
   */
  public void analyticsMark(boolean isLike,List<String> content){
    Map<String,Object> map = new HashMap<>();
    map.put("call_channel_id",channel);
    if (isLike) map.put("rating","like");
    else map.put("rating","dislike");
    map.put("anchor_id",uid);
    map.put("rating_tag",content);
    Analytics.INSTANCE.track("call_rating", map);
  }



}
