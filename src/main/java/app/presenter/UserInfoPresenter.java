/*
 * Presenter bound to UserInfoActivity that holds two service objects; the constructor does nothing
 * beyond field setup.
 */
package app.presenter;

import com.syvodor.quickstores.business.view.UserInfoActivity;

import app.mvp.presenter.BasePresenter;
import app.net.RetrofitHolder;
import app.network.api.UserApi;
import app.network.api2.ToolsApi;

/**
 * 情景描述：给UserInfoActivity提供数据，及其它后台业务逻辑层面的功能处理
 */
public class UserInfoPresenter extends BasePresenter<UserInfoActivity> {
    public final UserApi userService = new UserApi();

    /**
     * Created from the shared Retrofit instance that RetrofitHolder holds.
     */
    private final ToolsApi model = RetrofitHolder.getInstance().retrofit.create(ToolsApi.class);



    public UserInfoPresenter(){

    };
}
