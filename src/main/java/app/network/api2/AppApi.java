package app.network.api2;

import com.syvodor.quickstores.network.entity.AppEntity;

import d.a.l_2;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface AppApi {

    @GET
    l_2<AppEntity> getApp(@Url String url);
}
