package app.presenter;

import com.syvodor.quickstores.business.view.MainActivity;

import app.mvp.presenter.BasePresenter;
import app.net.RetrofitHolder;
import app.network.api.UserApi;
import app.network.api2.ToolsApi;

/**
 * Presenter for MainActivity; only the UserApi is kept in a field.
 */
public class MainPresenter extends BasePresenter<MainActivity> {

    public final UserApi mainModel;

    public MainPresenter(){

        // This ToolsApi is created and then dropped when the constructor returns.
        ToolsApi toolsModel = RetrofitHolder.getInstance().retrofit.create(ToolsApi.class);
        mainModel = new UserApi();
    }
}
