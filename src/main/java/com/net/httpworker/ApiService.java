package com.net.httpworker;

import com.cb.rtm.im.entity.IMUser;
import com.google.gson.JsonObject;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.AdsData;
import com.net.httpworker.entity.AdsViewData;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.CallRecordData;
import com.net.httpworker.entity.DayBoxConfig;
import com.net.httpworker.entity.DisturbEntity;
import com.net.httpworker.entity.FavLanguage;
import com.net.httpworker.entity.GiftsBean;
import com.net.httpworker.entity.LikeVisitorData;
import com.net.httpworker.entity.PlayHistoryEntity;
import com.net.httpworker.entity.PwdData;
import com.net.httpworker.entity.SignInConfig;
import com.net.httpworker.entity.SignInData;
import com.net.httpworker.entity.UserData;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's calls.
 */
public interface ApiService {

    @GET("user/favLanguage")
    Observable<BaseResponse<FavLanguage>> getFavLanguage();

    @FormUrlEncoded
    @POST("user/setFavLanguage")
    Observable<BaseResponse<Object>> setFavLanguage(@Field("code") String code);

    @FormUrlEncoded
    @POST("user/socialLogin")
    Observable<BaseResponse<UserData>> socialLogin(@Field("access_token") String accessToken,
                                                   @Field("login_type") int loginType);

    @FormUrlEncoded
    @POST("user/pwdLogin")
    Observable<BaseResponse<UserData>> pwdLogin(@Field("uid") String uid, @Field("pwd") String pwd);

    @GET("user/info")
    Observable<BaseResponse<UserData>> userInfo();

    @GET("user/callLogs")
    Observable<BaseResponse<CallRecordData>> callLogs(@Query("page") int page);

    @GET("user/accountPwd")
    Observable<BaseResponse<PwdData>> accountPwd();

    @POST("user/destroyAccount")
    Observable<BaseResponse<Object>> destroyAccount();

    /** Relays a message; answers with the receiver as the IM service shows them. */
    @FormUrlEncoded
    @POST("im/send")
    Observable<BaseResponse<IMUser>> imSend(@Field("to") String to, @Field("msg_id") String msgId,
                                            @Field("type") String type, @Field("content") String content);

    /** What came for the user since the message [since]: messages, their senders and the server's news. */
    @GET("im/sync")
    Observable<BaseResponse<JsonObject>> imSync(@Query("since") long since);

    @GET("im/intimacy")
    Observable<BaseResponse<List<AnchorBean>>> intimacy(@Query("type") String type);

    @GET("user/disturbStatus")
    Observable<BaseResponse<DisturbEntity>> disturbStatus();

    @POST("user/setDisturbStatus")
    Observable<BaseResponse<DisturbEntity>> setDisturbStatus();

    @GET("common/ads")
    Observable<BaseResponse<AdsData>> ads(@Query("type") int type);

    @GET("user/adShow")
    Observable<BaseResponse<AdsViewData>> adShow(@Query("key") String key);

    @GET("user/likeList")
    Observable<BaseResponse<LikeVisitorData>> likeList(@Query("page") int page);

    @GET("user/likedMeList")
    Observable<BaseResponse<LikeVisitorData>> likedMeList(@Query("page") int page);

    @POST("user/blurPay")
    Observable<BaseResponse<Object>> blurPay();

    @GET("video/history")
    Observable<BaseResponse<PlayHistoryEntity>> videoHistory(@Query("page") int page);

    @GET("gift/list")
    Observable<BaseResponse<List<GiftsBean>>> getGiftList();

    @FormUrlEncoded
    @POST("gift/send")
    Observable<BaseResponse<AccountData>> sendGift(@Field("peer_id") int peerId, @Field("extra") String extra,
                                                   @Field("channel") String channel, @Field("trade_type") int tradeType,
                                                   @Field("amount") int amount, @Field("gift_id") int giftId,
                                                   @Field("send_type") int sendType);

    @GET("sign/config")
    Observable<BaseResponse<SignInConfig>> getSignInConfig();

    @GET("sign/list")
    Observable<BaseResponse<SignInData>> getSignInList();

    @POST("sign/in")
    Observable<BaseResponse<SignInData>> signIn();

    @GET("box/config")
    Observable<BaseResponse<DayBoxConfig>> getDayBoxConfig();

    @POST("box/open")
    Observable<BaseResponse<DayBoxConfig>> openDayBox();
}
