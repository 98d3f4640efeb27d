package com.net.httpworker;

import com.cb.pay.Pay;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.AdsViewData;
import com.net.httpworker.entity.CallRecordData;
import com.net.httpworker.entity.FavLanguage;
import com.net.httpworker.entity.Payment;
import com.net.httpworker.entity.Product;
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

    @GET("user/account")
    Observable<BaseResponse<AccountData>> userAccount();

    @GET("user/adShow")
    Observable<BaseResponse<AdsViewData>> getAdShow(@Query("key") String key);

    @GET("product/list")
    Observable<BaseResponse<List<Product>>> getProducts(@Query("shelf") String shelf);

    @GET("product/payments")
    Observable<BaseResponse<List<Payment>>> getPayments();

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
    @GET("user/info")
    Observable<BaseResponse<UserData>> userInfo();

    @GET("user/callLogs")
    Observable<BaseResponse<CallRecordData>> callLogs(@Query("page") int page);

    @GET("user/accountPwd")
    Observable<BaseResponse<PwdData>> accountPwd();

    @POST("user/destroyAccount")
    Observable<BaseResponse<Object>> destroyAccount();
}
