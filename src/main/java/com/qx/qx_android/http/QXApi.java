/*
 * Declares the service interface that NET.getApi turns into calls with Retrofit. Each method names
 * a path relative to the base URL and returns an RxJava Observable of a BaseModel wrapping its
 * payload. Most methods POST a caller-built RequestBody. getLocations and getBanner are GETs: the
 * first takes nothing, and the second sends clientId and version as query parameters. With the
 * RxJava 2 adapter, a request goes out only when the Observable is subscribed, and the Gson
 * converter parses the answer into the payload type given here.
 */
package com.qx.qx_android.http;

import com.qx.qx_android.http.bean.Account;
import com.qx.qx_android.http.bean.Banner;
import com.qx.qx_android.http.bean.Equity;
import com.qx.qx_android.http.bean.Location;
import com.qx.qx_android.http.bean.Message;
import com.qx.qx_android.http.bean.Navigation;
import com.qx.qx_android.http.bean.Notice;
import com.qx.qx_android.http.bean.PayInfo;
import com.qx.qx_android.http.bean.Phone;
import com.qx.qx_android.http.bean.ResourceBean;
import com.qx.qx_android.http.bean.Shop;
import com.qx.qx_android.http.bean.Shopkeeper;
import com.qx.qx_android.http.bean.TBAccessToken;
import com.qx.qx_android.http.bean.User;

import java.util.List;

import conger.com.base.net.model.BaseModel;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's endpoints. Bodies are JSON objects with clientId and version, and the token where a user is
 * needed; every answer is a BaseModel.
 */
public interface QXApi {
    @POST("api/resource")
    Observable<BaseModel<ResourceBean>> getResource(@Body RequestBody body);

    @POST("api/user/info")
    Observable<BaseModel<User>> getUser(@Body RequestBody body);

    /**
     * The payload comes back as a plain String, not a bean.
     */
    @POST("api/user/wxLogin")
    Observable<BaseModel<String>> wxLogin(@Body RequestBody body);

    @POST("api/user/bindPhone")
    Observable<BaseModel<Phone>> bindPhone(@Body RequestBody body);

    @POST("api/sms/code")
    Observable<BaseModel<Message>> getMessageCode(@Body RequestBody body);

    @GET("api/locations")
    Observable<BaseModel<List<Location>>> getLocations();

    @POST("api/user/region")
    Observable<BaseModel<String>> postRegion(@Body RequestBody body);

    @POST("api/user/invitationCode")
    Observable<BaseModel<String>> postInvitationCode(@Body RequestBody body);

    @POST("api/order/create")
    Observable<BaseModel<String>> createOrder(@Body RequestBody body);

    @POST("api/order/payInfo")
    Observable<BaseModel<PayInfo>> getPayInfo(@Body RequestBody body);

    @POST("api/account")
    Observable<BaseModel<Account>> getAccountInfo(@Body RequestBody body);

    @POST("api/store/info")
    Observable<BaseModel<Shopkeeper>> getStoreInformation(@Body RequestBody body);

    @POST("api/store/equity")
    Observable<BaseModel<List<Equity>>> getShopEquity(@Body RequestBody body);

    @POST("api/store/equity/more")
    Observable<BaseModel<List<Equity>>> getMoreShopEquity(@Body RequestBody body);

    /**
     * Unlike the other methods, this one puts the client id and version in the URL, e.g.
     * ?clientId=qx_android&version=12 for those values.
     */
    @GET("api/banner")
    Observable<BaseModel<Banner>> getBanner(@Query("clientId") String clientId, @Query("version") int version);

    @POST("api/navigation")
    Observable<BaseModel<List<Navigation>>> getNavigation(@Body RequestBody body);

    @POST("api/notices")
    Observable<BaseModel<List<Notice>>> getNoticeList(@Body RequestBody body);

    @POST("api/shops/recommend")
    Observable<BaseModel<List<Shop>>> getRecommendShopList(@Body RequestBody body);

    /**
     * Returns the user after settling in, and InterestActivity stores it as the current user.
     */
    @POST("api/shop/interest")
    Observable<BaseModel<User>> shopInterest(@Body RequestBody body);

    @POST("api/taobao/auth")
    Observable<BaseModel<TBAccessToken>> getTBCode(@Body RequestBody body);
}
