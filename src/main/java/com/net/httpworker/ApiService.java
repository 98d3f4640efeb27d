/*
 * Declares the server's endpoints for Retrofit, which HttpClient turns into an implementation
 * against BuildConstant.BASE_URL. Every method except download answers an Observable of
 * BaseResponse wrapping the parsed body; download hands back the raw stream. @Query values go into
 * the URL, @Field values into a form-encoded body, and nothing is sent until the Observable is
 * subscribed, with HttpClient adding the session token header to each request.
 */
package com.net.httpworker;

import com.cb.pay.Pay;
import com.cb.rtm.im.entity.IMUser;
import com.google.gson.JsonObject;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.AdsBean;
import com.net.httpworker.entity.AdsData;
import com.net.httpworker.entity.AdsViewData;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.AnchorData;
import com.net.httpworker.entity.AnchorListData;
import com.net.httpworker.entity.Block;
import com.net.httpworker.entity.CallRecordData;
import com.net.httpworker.entity.ConfigData;
import com.net.httpworker.entity.CountryData;
import com.net.httpworker.entity.DayBoxConfig;
import com.net.httpworker.entity.DeductionData;
import com.net.httpworker.entity.DisturbEntity;
import com.net.httpworker.entity.FavLanguage;
import com.net.httpworker.entity.GiftsBean;
import com.net.httpworker.entity.LikeVisitorData;
import com.net.httpworker.entity.OnlineData;
import com.net.httpworker.entity.Payment;
import com.net.httpworker.entity.PlayHistoryEntity;
import com.net.httpworker.entity.Product;
import com.net.httpworker.entity.ProgramList;
import com.net.httpworker.entity.PwdData;
import com.net.httpworker.entity.RankBean;
import com.net.httpworker.entity.SayHiData;
import com.net.httpworker.entity.SignInConfig;
import com.net.httpworker.entity.SignInData;
import com.net.httpworker.entity.UPInfo;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.entity.VideoChatEvaluate;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The server's calls.
 */
public interface ApiService {

    /**
     * No parameters: like the other bare GETs, the server knows the user only from the token
     * header HttpClient adds.
     */
    @GET("user/favLanguage")
    Observable<BaseResponse<FavLanguage>> getFavLanguage();

    /**
     * The form body is written as code=value; Retrofit leaves a null code out of it.
     */
    @FormUrlEncoded
    @POST("user/setFavLanguage")
    Observable<BaseResponse<Object>> setFavLanguage(@Field("code") String code);

    @GET("user/account")
    Observable<BaseResponse<AccountData>> userAccount();

    /**
     * shelf becomes ?shelf=value on the URL; a null shelf is dropped from it.
     */
    @GET("product/list")
    Observable<BaseResponse<List<Product>>> getProducts(@Query("shelf") String shelf);

    @GET("product/payments")
    Observable<BaseResponse<List<Payment>>> getPayments();

    /**
     * Ints are written as decimal text in the body, for example product_id=12&settle_style=1.
     */
    @FormUrlEncoded
    @POST("product/createOrder")
    Observable<BaseResponse<Pay>> createOrder(@Field("product_id") int productId, @Field("settle_style") int settleStyle,
                                              @Field("source") String source);

    @FormUrlEncoded
    @POST("product/verifyOrder")
    Observable<BaseResponse<String>> verifyOrder(@Field("order_no") String orderNo, @Field("settle_style") int settleStyle,
                                                 @Field("product_type") int productType, @Field("pay_id") String payId);

    @GET("product/nextOffer")
    Observable<BaseResponse<String>> nextOffer();

    @FormUrlEncoded
    @POST("product/popupShow")
    Observable<BaseResponse<Object>> reportPopupShow(@Field("kind") String kind);

    @FormUrlEncoded
    @POST("report/callLocation")
    Observable<BaseResponse<Object>> reportCallLocation(@Field("location") String location);
    /**
     * loginType goes as a number beside the access_token; both login calls answer UserData.
     */
    @FormUrlEncoded
    @POST("user/socialLogin")
    Observable<BaseResponse<UserData>> socialLogin(@Field("access_token") String accessToken,
                                                   @Field("login_type") int loginType);

    /**
     * uid and pwd travel in the form body, not in the URL.
     */
    @FormUrlEncoded
    @POST("user/pwdLogin")
    Observable<BaseResponse<UserData>> pwdLogin(@Field("uid") String uid, @Field("pwd") String pwd);

    /**
     * Answers the same UserData as both login calls, so one Gson mapping serves all three.
     */
    @GET("user/info")
    Observable<BaseResponse<UserData>> userInfo();

    /**
     * Each paged list here (callLogs, anchorList, discover, likeList, likedMeList, videoHistory,
     * blackList) takes its page as an int query parameter.
     */
    @GET("user/callLogs")
    Observable<BaseResponse<CallRecordData>> callLogs(@Query("page") int page);

    @GET("user/accountPwd")
    Observable<BaseResponse<PwdData>> accountPwd();

    @POST("user/destroyAccount")
    Observable<BaseResponse<Object>> destroyAccount();

    /** A page of anchors of the country [countryCode] ("ALL" or "" for every country). */
    @GET("home/anchors")
    Observable<BaseResponse<AnchorListData>> anchorList(@Query("page") int page, @Query("country_code") String countryCode,
                                                        @Query("auth_status") int authStatus);

    @GET("home/countries")
    Observable<BaseResponse<CountryData>> countries();

    /** The user's list layout: "a" two columns, "b" one card. */
    @GET("home/listMode")
    Observable<BaseResponse<String>> listMode();

    @GET("home/sayHiList")
    Observable<BaseResponse<SayHiData>> sayHiList();

    /** [ids]: the anchors greeted, comma-separated. */
    @FormUrlEncoded
    @POST("home/sayHi")
    Observable<BaseResponse<Object>> sayHi(@Field("ids") String ids);

    /** The ads of the home page's [position]: "float" or "popup". */
    @GET("home/ads")
    Observable<BaseResponse<List<AdsBean>>> homeAds(@Query("position") String position);

    /** Anchors to call instead of the busy anchor [uid]. */
    @GET("home/recommend")
    Observable<BaseResponse<List<AnchorBean>>> recommendAnchors(@Query("uid") String uid);

    @GET("home/discover")
    Observable<BaseResponse<AnchorListData>> discover(@Query("page") int page, @Query("type") int type);

    /** Likes the anchor, or takes the like back when the user likes the anchor already. */
    @FormUrlEncoded
    @POST("anchor/like")
    Observable<BaseResponse<Object>> likeAnchor(@Field("anchor_id") int anchorId, @Field("source") String source);

    /** [type] 1 the anchors by charm, 2 the users by fortune. */
    @GET("rank/list")
    Observable<BaseResponse<List<RankBean>>> rankList(@Query("type") int type);

    @GET("common/config")
    Observable<BaseResponse<ConfigData>> config();

    @POST("user/agreePrivacy")
    Observable<BaseResponse<Object>> agreePrivacy();

    @GET("user/checkUpdate")
    Observable<BaseResponse<UPInfo>> checkUpdate();

    /**
     * uid is an int here, while most other calls take uid as a String; both end up as the same
     * text in the query.
     */
    @GET("user/status")
    Observable<BaseResponse<OnlineData>> userStatus(@Query("uid") int uid);

    @FormUrlEncoded
    @POST("user/stayTime")
    Observable<BaseResponse<Object>> reportStayTime(@Field("minutes") int minutes);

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

    /**
     * Answers a DisturbEntity, the same type disturbStatus reads.
     */
    @POST("user/setDisturbStatus")
    Observable<BaseResponse<DisturbEntity>> setDisturbStatus();

    @GET("common/ads")
    Observable<BaseResponse<AdsData>> ads(@Query("type") int type);

    /**
     * key is sent as a query value; the answer's view flag says whether an ad may be shown.
     */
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

    /**
     * Seven form fields; peer_id is an int here while the call endpoints take peer_id as a String.
     * Answers AccountData, whose only field is diamonds.
     */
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

    /**
     * Answers SignInData, the same type getSignInList returns.
     */
    @POST("sign/in")
    Observable<BaseResponse<SignInData>> signIn();

    @GET("box/config")
    Observable<BaseResponse<DayBoxConfig>> getDayBoxConfig();

    /**
     * Answers DayBoxConfig, the same type getDayBoxConfig returns.
     */
    @POST("box/open")
    Observable<BaseResponse<DayBoxConfig>> openDayBox();

    /** type: 1 nickname, 2 gender, 3 introduction, 4 birthday, 5 avatar (Base64 of the picture). */
    @FormUrlEncoded
    @POST("user/update")
    Observable<BaseResponse<Object>> userUpdate(@Field("type") int type, @Field("param") String param);

    @FormUrlEncoded
    @POST("user/unlockAlbums")
    Observable<BaseResponse<Object>> unlockAlbums(@Field("anchor_id") int anchorId);

    /**
     * Answers a plain List of AnchorBean, unlike likeList whose page comes wrapped in
     * LikeVisitorData.
     */
    @GET("user/blackList")
    Observable<BaseResponse<List<AnchorBean>>> blackList(@Query("page") int page);

    /**
     * One call for both directions, chosen by block, which is sent as the text "true" or "false".
     */
    @FormUrlEncoded
    @POST("user/block")
    Observable<BaseResponse<Object>> block(@Field("uid") String uid, @Field("block") boolean block);

    @GET("user/isBlock")
    Observable<BaseResponse<Block>> isBlock(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("user/report")
    Observable<BaseResponse<Object>> report(@Field("type") int type, @Field("content") String content,
                                            @Field("uid") String uid);

    /** Anyone the user can chat with (an anchor, another user, the official account) as a card. */
    @GET("im/peer")
    Observable<BaseResponse<AnchorBean>> imPeer(@Query("uid") String uid);

    /** Keeps a chat file ([file] in Base64) with the IM service; answers its URL. */
    @FormUrlEncoded
    @POST("im/upload")
    Observable<BaseResponse<String>> imUpload(@Field("file") String file, @Field("ext") String ext);

    /** Unblurs a blurred message for the user, at a price; answers its content. */
    @FormUrlEncoded
    @POST("im/unlock")
    Observable<BaseResponse<JsonObject>> imUnlock(@Field("msg_id") String msgId);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
    /** The anchor's page: profile, album with the user's unlock, comments and tags. */
    @GET("anchor/info")
    Observable<BaseResponse<AnchorData>> anchorInfo(@Query("anchor_id") int anchorId);

    /**
     * Answers a bare Integer payload inside BaseResponse; type is sent as text.
     */
    @FormUrlEncoded
    @POST("ad/reward")
    Observable<BaseResponse<Integer>> adReward(@Field("type") String type);

    /**
     * anchor_id is a String here but an int in anchorInfo, likeAnchor and unlockAlbums.
     */
    @GET("program/list")
    Observable<BaseResponse<List<ProgramList>>> getProgramList(@Query("anchor_id") String anchorId);

    /**
     * Answers one ProgramList, the element type getProgramList returns in a list.
     */
    @FormUrlEncoded
    @POST("program/order")
    Observable<BaseResponse<ProgramList>> placeProgram(@Field("anchor_id") String anchorId, @Field("source") String source,
                                                       @Field("project") String project, @Field("program_id") int programId);

    /** A video call to the peer: the server checks what the user may pay and rings the peer. */
    @FormUrlEncoded
    @POST("call/create")
    Observable<BaseResponse<JsonObject>> createCall(@Field("peer_id") String peerId, @Field("source") String source);

    /** The call the peer is ringing the user with. */
    @GET("call/info")
    Observable<BaseResponse<JsonObject>> callInfo(@Query("peer_id") String peerId);

    /** action: accept, refuse (the peer's ringing call) or cancel (the user's own). */
    @FormUrlEncoded
    @POST("call/answer")
    Observable<BaseResponse<Object>> answerCall(@Field("peer_id") String peerId, @Field("action") String action);

    /** The next minute of a call, charged to its caller. */
    @FormUrlEncoded
    @POST("call/charge")
    Observable<BaseResponse<Object>> chargeCall(@Field("channel") String channel);

    /**
     * endCall, chargeCall and getCallIncome all name the call by its channel string, not by the
     * peer.
     */
    @FormUrlEncoded
    @POST("call/end")
    Observable<BaseResponse<Object>> endCall(@Field("channel") String channel);

    /**
     * A GET with a query, so channel shows in the URL, unlike the POST call endpoints.
     */
    @GET("call/income")
    Observable<BaseResponse<DeductionData>> getCallIncome(@Query("channel") String channel);

    @GET("call/evaluateTags")
    Observable<BaseResponse<VideoChatEvaluate>> getCallEvaluate();

    /**
     * ids is a single string, so several ids must be joined by the caller.
     */
    @FormUrlEncoded
    @POST("call/evaluate")
    Observable<BaseResponse<Object>> callEvaluate(@Field("uid") String uid, @Field("channel") String channel,
                                                  @Field("ids") String ids, @Field("type") int type);
}
