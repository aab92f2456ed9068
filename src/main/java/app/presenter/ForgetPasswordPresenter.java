/*
 * Binds ForgetPasswordActivity as the view and holds a UserApi; ForgetPasswordObserver reads this
 * view.
 */
package app.presenter;

import com.syvodor.quickstores.business.view.ForgetPasswordActivity;

import app.mvp.presenter.BasePresenter;
import app.network.api.UserApi;

/**
 * 情景描述：给ForgetPasswordActivity提供数据，及其它后台业务逻辑层面的功能处理
 */
public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordActivity> {
    public final UserApi model = new UserApi();
}
