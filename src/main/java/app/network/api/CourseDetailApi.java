package app.network.api;

import app.mvp.model.BaseModel;
import app.net.RetrofitHolder;
import app.network.api2.CourseApi;

public class CourseDetailApi extends BaseModel {
    /**
     * Each instance creates its own service proxy from the shared retrofit, so every model
     * built here uses one client setup.
     */
    public final CourseApi service = RetrofitHolder.getInstance().retrofit.create(CourseApi.class);
}
