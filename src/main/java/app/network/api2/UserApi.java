/*
 * Retrofit declarations for user accounts: login, profile reads and updates, menu lookup,
 * distribution registration and identity. The calls mix three body styles: prepared RequestBody
 * objects, form-encoded single fields and form-encoded maps. Every call takes its full URL from
 * the caller and returns an RxJava Observable.
 */
package app.network.api2;

import com.syvodor.quickstores.network.entity.BaseEntity;
import com.syvodor.quickstores.network.entity.DistributeEntity;
import com.syvodor.quickstores.network.entity.IdentityEntity;
import com.syvodor.quickstores.network.entity.MyMenusEntity;
import com.syvodor.quickstores.network.entity.UserEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserApi {

    /**
     * @return UserEntity
     */
    @POST
    Observable<UserEntity> postUser(@Url String url, @Body RequestBody json);

    /**
     * FormUrlEncoded turns the field into an application/x-www-form-urlencoded body, for example
     * userName=test.
     */
    @FormUrlEncoded
    @POST
    Observable<UserEntity> loginByUserName(@Url String url, @Field("userName") String userName);

    @FormUrlEncoded
    @POST
    Observable<UserEntity> loginByTelephone(@Url String url, @Field("telephone") String telephone );

    /**
     * A plain GET with no parameters beyond the caller's URL.
     */
    @GET
    Observable<UserEntity> getUserInfo(@Url String url);

    /**
     * Each map entry becomes one form field, so the caller picks which fields are sent.
     */
    @FormUrlEncoded
    @POST
    Observable<UserEntity> updateFormFields(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Unlike updateFormFields, this sends the RequestBody as given rather than as form fields.
     */
    @POST
    Observable<UserEntity> updateUser(@Url String url, @Body RequestBody json);

    /**
     * 获取我的页面
     *
     */
    @GET
    Observable<MyMenusEntity> getMyMenus(@Url String url,@Query("type") int type);

    /**
     * 分销注册
     */
    @FormUrlEncoded
    @POST
    Observable<DistributeEntity> registerDistributeDetailed(@Url String url, @Field("appUserId") String appUserId,
                                                     @Field("name") String name, @Field("mobile") String mobile,
                                                     @Field("isDeal") int isDeal, @Field("manufacturer") String manufacturer,
                                                     @Field("model") String model, @Field("androidVersion") String androidVersion,
                                                     @Field("ip") String ip, @Field("registerTime") long registerTime,
                                                     @Field("cid") String cid, @Field("userSource") String userSource,
                                                     @Field("address") String address);

    /**
     * 分销注册
     */
    @FormUrlEncoded
    @POST
    Observable<DistributeEntity> registerDistribute(@Url String url, @Field("appUserId") String appUserId, @Field("name") String name,
                                             @Field("mobile") String mobile, @Field("isDeal") int isDeal);

    /**
     * 获取身份
     */
    @POST
    Observable<IdentityEntity> getIdentity(@Url String url);

    /**
     * Uses the same form-map body as updateFormFields, but the reply is parsed as BaseEntity
     * rather than UserEntity.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity> postFormFields(@Url String url, @FieldMap Map<String, String> params);
}
