/*
 * Presenter for MainActivity that fetches the identity info through UserApi. It hands the reply to
 * IdentityObserver, which saves the info and posts it on EventBus.
 */
package app.presenter;

import com.syvodor.quickstores.business.view.MainActivity;

import app.mvp.presenter.BasePresenter;
import app.net.RetrofitHolder;
import app.network.api.UserApi;
import app.network.api2.ToolsApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter extends BasePresenter<MainActivity> {

    public final UserApi mainModel;

    public MainPresenter(){

        ToolsApi toolsModel = RetrofitHolder.getInstance().retrofit.create(ToolsApi.class);
        mainModel = new UserApi();
    }

    /**
     * 获取客服信息
     */
    public void loadIdentity() {
        // The request runs on the io scheduler and IdentityObserver receives the reply on the main
        // thread. IdentityObserver only logs onSubscribe, so no Disposable is registered for this
        // call.
        mainModel.service.getIdentity("https://api.shop.example/api/mine/identity/info")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IdentityObserver(this));
    }
}
