package app.network.api;

import app.mvp.model.BaseModel;
import app.net.RetrofitHolder;
import app.network.api2.ToolsApi;

public class PayToolsApi extends BaseModel {
    /**
     * Each instance creates its own service proxy from the shared retrofit.
     */
    public final ToolsApi service = RetrofitHolder.getInstance().retrofit.create(ToolsApi.class);

}
