package com.net.httpworker;

import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.AnchorData;
import com.net.httpworker.entity.CallRecordData;
import com.net.httpworker.entity.FavLanguage;
import com.net.httpworker.entity.PwdData;
import com.net.httpworker.entity.UserData;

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

    @GET("user/info")
    Observable<BaseResponse<UserData>> userInfo();

    @GET("user/callLogs")
    Observable<BaseResponse<CallRecordData>> callLogs(@Query("page") int page);

    @GET("user/accountPwd")
    Observable<BaseResponse<PwdData>> accountPwd();

    @POST("user/destroyAccount")
    Observable<BaseResponse<Object>> destroyAccount();

    @GET("user/account")
    Observable<BaseResponse<AccountData>> userAccount();

    /** The anchor's page: profile, album with the user's unlock, comments and tags. */
    @GET("anchor/info")
    Observable<BaseResponse<AnchorData>> anchorInfo(@Query("anchor_id") int anchorId);

    /** Unlocks the anchor's album for the user, for the album price in coins. */
    @FormUrlEncoded
    @POST("user/unlockAlbums")
    Observable<BaseResponse<Object>> unlockAlbums(@Field("anchor_id") int anchorId);

    /** Likes the anchor, or takes the like back when the user likes the anchor already. */
    @FormUrlEncoded
    @POST("anchor/like")
    Observable<BaseResponse<Object>> likeAnchor(@Field("anchor_id") int anchorId, @Field("source") String source);
}
