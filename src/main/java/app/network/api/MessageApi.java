/*
 * Holds a message service proxy built from the shared retrofit instance, for presenters to use.
 */
package app.network.api;

import app.mvp.model.BaseModel;
import app.net.RetrofitHolder;

public class MessageApi extends BaseModel {
    public final app.network.api2.MessageApi service = RetrofitHolder.getInstance().retrofit.create(app.network.api2.MessageApi.class);
}
