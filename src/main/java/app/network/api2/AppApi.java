/*
 * Retrofit interface whose single call fetches app data as an RxJava Observable from a
 * caller-given URL.
 */
package app.network.api2;

import com.syvodor.quickstores.network.entity.AppEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface AppApi {

    @GET
    Observable<AppEntity> getApp(@Url String url);
}
