/*
 * Ties the pay type screen to a payment tools model, made once per presenter.
 */
package app.presenter;

import app.mvp.presenter.BasePresenter;
import app.network.api.PayToolsApi;

import com.syvodor.quickstores.business.view.PayTypeActivity;

public class PayTypePresenter extends BasePresenter<PayTypeActivity> {

    public final PayToolsApi model = new PayToolsApi();


}
