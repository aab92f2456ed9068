/*
 * Retrofit call that posts a prepared request body to a caller-given URL and returns the parsed
 * reply as an RxJava Observable.
 */
package app.network.api2;

import com.syvodor.quickstores.network.entity.MessageEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MessageApi {

    @POST
    Observable<MessageEntity> postMessage(@Url String url, @Body RequestBody json);
}
