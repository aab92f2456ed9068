package app.network.api;

import app.mvp.model.BaseModel;
import app.net.RetrofitHolder;
import app.network.api2.AppApi;

public class AppListApi extends BaseModel {
    /**
     * Each instance creates its own service proxy from the shared retrofit, so every model
     * built here uses one client setup.
     */
    public final AppApi service = RetrofitHolder.getInstance().retrofit.create(AppApi.class);
}
