package com.net.httpworker;

import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.Block;
import com.net.httpworker.entity.CallRecordData;
import com.net.httpworker.entity.FavLanguage;
import com.net.httpworker.entity.PwdData;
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

    @GET("user/info")
    Observable<BaseResponse<UserData>> userInfo();

    @GET("user/callLogs")
    Observable<BaseResponse<CallRecordData>> callLogs(@Query("page") int page);

    @GET("user/accountPwd")
    Observable<BaseResponse<PwdData>> accountPwd();

    @POST("user/destroyAccount")
    Observable<BaseResponse<Object>> destroyAccount();

    /** type: 1 nickname, 2 gender, 3 introduction, 4 birthday, 5 avatar (Base64 of the picture). */
    @FormUrlEncoded
    @POST("user/update")
    Observable<BaseResponse<Object>> userUpdate(@Field("type") int type, @Field("param") String param);

    @GET("user/account")
    Observable<BaseResponse<AccountData>> userAccount();

    @FormUrlEncoded
    @POST("user/unlockAlbums")
    Observable<BaseResponse<Object>> unlockAlbums(@Field("anchor_id") int anchorId);

    @GET("user/blackList")
    Observable<BaseResponse<List<AnchorBean>>> blackList(@Query("page") int page);

    @FormUrlEncoded
    @POST("user/block")
    Observable<BaseResponse<Object>> block(@Field("uid") String uid, @Field("block") boolean block);

    @GET("user/isBlock")
    Observable<BaseResponse<Block>> isBlock(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("user/report")
    Observable<BaseResponse<Object>> report(@Field("type") int type, @Field("content") String content,
                                            @Field("uid") String uid);
}
