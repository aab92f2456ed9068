/*
 * Deprecated presenter for Login1Activity that only holds a UserApi. Login1Observer reaches the
 * activity through its view.
 */
package app.presenter;

import com.syvodor.quickstores.business.view.Login1Activity;

import app.mvp.presenter.BasePresenter;
import app.network.api.UserApi;

@Deprecated
public class Login1Presenter extends BasePresenter<Login1Activity> {

    public final UserApi loginModel;

    public Login1Presenter(){
        loginModel = new UserApi();
    }
}
