/*
 * Retrofit calls for the home screen: banners, categories and a goods list. Each takes a
 * caller-supplied URL and returns an RxJava Observable.
 */
package app.network.api2;

import com.syvodor.quickstores.network.entity.BannerEntity;
import com.syvodor.quickstores.network.entity.GoodsListEntity;
import com.syvodor.quickstores.network.entity.HomeCategoryEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * getHomeCategories passes top as a query parameter, and postGoodsList sends its RequestBody
 * unchanged as the POST body.
 */
public interface HomeApi {

    /**
     * 首页轮播图
     */
    @GET
    Observable<BannerEntity> getBanners(@Url String url);

    /**
     * 首页分类
     *
     */
    @GET
    Observable<HomeCategoryEntity> getHomeCategories(@Url String url, @Query("top") int top);

    /**
     * 商品列表
     */
    @POST
    Observable<GoodsListEntity> postGoodsList(@Url String url, @Body RequestBody json);

}
