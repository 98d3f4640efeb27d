package com.net.httpworker;

import com.library.common.http.BaseResponse;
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
}
