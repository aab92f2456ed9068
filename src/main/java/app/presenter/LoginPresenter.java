/*
 * Presenter for LoginActivity that holds one UserApi. The login observers reach the activity
 * through its view.
 */
package app.presenter;

import com.syvodor.quickstores.business.view.LoginActivity;

import app.mvp.presenter.BasePresenter;
import app.network.api.UserApi;

public class LoginPresenter extends BasePresenter<LoginActivity> {

    public final UserApi userApi = new UserApi();

}
