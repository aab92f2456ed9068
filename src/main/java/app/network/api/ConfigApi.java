package app.network.api;

import app.mvp.model.BaseModel;
import app.net.RetrofitHolder;
import app.network.api2.GoodsApi;

public class ConfigApi extends BaseModel {
    /**
     * Each instance creates its own service proxy from the shared retrofit.
     */
    public final GoodsApi service = RetrofitHolder.getInstance().retrofit.create(GoodsApi.class);

}
