/*
 * Binds the registration screen to a user service model; the class is marked deprecated.
 */
package app.presenter;

import app.mvp.presenter.BasePresenter;
import app.network.api.UserApi;

import com.syvodor.quickstores.business.view.RegisterActivity;

@Deprecated
public class RegisterPresenter extends BasePresenter<RegisterActivity> {

    public final UserApi model = new UserApi();

}
