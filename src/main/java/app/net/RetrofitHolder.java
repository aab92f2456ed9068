/*
 * Lazily built singleton holding one Retrofit instance that shares the OkHttp client from
 * ActivityUtil. It resolves endpoint paths against a fixed base URL, parses bodies with Gson, and
 * lets service methods return RxJava 2 types.
 */
package app.net;

import app.util.ActivityUtil;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHolder {
    /**
     * Obtained once, when the class is initialised, and shared by the Retrofit instance.
     */
    public static final OkHttpClient CLIENT = ActivityUtil.getOkHttpClient();
    public static RetrofitHolder instance;
    public Retrofit retrofit;

    public RetrofitHolder() {
        this.retrofit = new Retrofit.Builder()
                .client(CLIENT)
                .baseUrl("https://api.store.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * synchronized, so concurrent first calls through this method still create only one holder.
     */
    public static synchronized RetrofitHolder getInstance() {
        if (instance == null) {
            instance = new RetrofitHolder();
        }
        return instance;
    }
}
