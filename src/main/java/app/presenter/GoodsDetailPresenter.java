/*
 * Binds to GoodsDetailActivity through BasePresenter; the detail, color and comment observers read
 * its view field.
 */
package app.presenter;

import com.syvodor.quickstores.business.view.GoodsDetailActivity;

import app.mvp.presenter.BasePresenter;
import app.network.api.ConfigApi;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailActivity> {

    public final ConfigApi model;

    public GoodsDetailPresenter() {
        this.model = new ConfigApi();
    }
}
