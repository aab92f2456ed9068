/*
 * Retrofit declarations for goods data: order types, goods lists, details, comments, categories
 * and colors. Each call takes its full URL from the caller through @Url. The POST calls send a
 * prepared RequestBody as is, so the caller chooses its content. Results come back as RxJava
 * Observables, and Retrofit makes each request when the Observable is subscribed.
 */
package app.network.api2;

import com.syvodor.quickstores.network.entity.CategoryEntity;
import com.syvodor.quickstores.network.entity.ColorEntity;
import com.syvodor.quickstores.network.entity.GoodsCommentEntity;
import com.syvodor.quickstores.network.entity.GoodsEntity;
import com.syvodor.quickstores.network.entity.GoodsListEntity;
import com.syvodor.quickstores.network.entity.OrderTypeEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GoodsApi {

    /**
     * orderType goes into the query string, so orderType 1 gives ?orderType=1.
     */
    @GET
    Observable<OrderTypeEntity> getOrderTypes(@Url String url, @Query("orderType") int orderType);

    /**
     * 商品列表
     *
     */
    @POST
    Observable<GoodsListEntity> postGoodsListBody(@Url String url, @Body RequestBody json);

    /**
     * 商品详情
     *
     */
    @GET
    Observable<GoodsEntity> getGoodsDetail(@Url String url, @Query("id") int id);

    /**
     *  商品评论列表
     *
     */
    @POST
    Observable<GoodsCommentEntity> postGoodsComments(@Url String url, @Body RequestBody json);

    /**
     * 商品分类
     *
     */
    @GET
    Observable<CategoryEntity> getCategories(@Url String url, @Query("parentId") int parentId);

    /**
     * 商品颜色
     */
    @GET
    Observable<ColorEntity> getColors(@Url String url, @Query("id") int id);

}
