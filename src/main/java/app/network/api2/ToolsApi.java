/*
 * Retrofit calls for the tools and pay-tools lists and for posting search keywords. Each takes its
 * full URL from the caller and returns an RxJava Observable.
 */
package app.network.api2;

import com.syvodor.quickstores.network.entity.KeywordsEntity;
import com.syvodor.quickstores.network.entity.PayToolsEntity;
import com.syvodor.quickstores.network.entity.ToolsEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ToolsApi {

    @GET
    Observable<ToolsEntity> getTools(@Url String url);

    @GET
    Observable<PayToolsEntity> getPayTools(@Url String url);

    /**
     * 我的搜索
     */
    @POST
    Observable<KeywordsEntity> postKeywords(@Url String url, @Body RequestBody json);

}
