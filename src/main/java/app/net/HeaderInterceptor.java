/*
 * OkHttp interceptor that copies each outgoing request with two added headers: the token stored
 * through ActivityUtil under TOKEN, defaulting to empty, and a fixed os value of 0. Only the copy
 * is sent on down the chain.
 */
package app.net;

import app.util.ActivityUtil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        assert request != null;
        Request authorised = request
                .newBuilder()
                .addHeader("token", ActivityUtil.getString("TOKEN", ""))
                .addHeader("os", "0")
                .build();

        return chain.proceed(authorised);
    }
}
