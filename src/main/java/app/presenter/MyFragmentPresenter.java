/*
 * Loads the profile screen's user info and tool menu as two independent requests, each run on the
 * io scheduler and observed on the main thread by an anonymous observer. Each one stores its
 * subscription under its own key in the shared disposable registry. Each stops the view's
 * pull-to-refresh when a result or an error arrives, then routes the server code to view data, a
 * toast or a re-login. The two share only the view and the service, and nothing in them orders one
 * before the other.
 */
package app.presenter;

import android.util.Log;

import app.mvp.presenter.BasePresenter;
import app.network.api.UserApi;
import app.rx.DisposableManager;

import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.view.MyFragment;
import com.syvodor.quickstores.network.entity.MyMenusEntity;
import com.syvodor.quickstores.network.entity.UserEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyFragmentPresenter extends BasePresenter<MyFragment> {

    public final UserApi api = new UserApi();

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        api.service.getUserInfo("https://api.shop.example/api/mine/user/info")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager manager = DisposableManager.getInstance();
                // Each load has its own key, so the user info and menu subscriptions do not
                // displace each other; a key already present keeps its first disposable.
                if (manager.disposables.get("MY_FRAGMENT_GET_USER_INFO") == null) {
                    manager.disposables.put("MY_FRAGMENT_GET_USER_INFO", d);
                }
            }

            @Override
            public void onNext(UserEntity entity) {
                // A destroyed view drops the response before finishRefresh, since the refresh
                // layout belongs to the view.
                if (ActivityUtil.isDestroyed(view)) return;
                view.refreshLayout.finishRefresh();
                // -1 gives a short toast and 200 hands the user body to setUserData. 999 toasts,
                // then re-logs in through the hosting activity from getActivity. Anything else
                // gives a long toast.
                switch (entity.code) {
                    case -1:
                        ToastUtils.showShort(entity.message);
                        break;
                    case 200:
                        view.setUserData(entity.body);
                        break;
                    case 999:
                        ToastUtils.showShort(entity.message);
                        ActivityUtil.reLogin(view.getActivity());
                        break;
                    default:
                        ToastUtils.showLong(entity.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // The same destroyed check guards the error path, which also reads a string
                // resource through the view.
                if (ActivityUtil.isDestroyed(view)) return;
                view.refreshLayout.finishRefresh();
                ToastUtils.showLong(view.getString(R.string.network_error));
                Log.e(getClass().toString(), "" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取我的工具列表
     */
    public void loadMenus() {
        // If both loads are started together, each result calls finishRefresh, and the first one
        // to land ends the refresh.
        api.service.getMyMenus("https://api.shop.example/api/mine/tool/list", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyMenusEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager manager = DisposableManager.getInstance();
                if (manager.disposables.get("MY_FRAGMENT_GET_MENUS") == null) {
                    manager.disposables.put("MY_FRAGMENT_GET_MENUS", d);
                }
            }

            @Override
            public void onNext(MyMenusEntity entity) {
                if (ActivityUtil.isDestroyed(view)) return;
                view.refreshLayout.finishRefresh();
                // Mirrors loadUserInfo's routing, except that code 200 passes the menu body to
                // setMenusList.
                switch (entity.code) {
                    case -1:
                        ToastUtils.showShort(entity.message);
                        break;
                    case 200:
                        if (!ActivityUtil.isDestroyed(view))
                            view.setMenusList(entity.body);
                        break;
                    case 999:
                        ToastUtils.showShort(entity.message);
                        ActivityUtil.reLogin(view.getActivity());
                        break;
                    default:
                        ToastUtils.showLong(entity.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures stop the refresh, show the generic network error toast and log
                // the message under the anonymous observer's class name.
                if (ActivityUtil.isDestroyed(view)) return;
                view.refreshLayout.finishRefresh();
                ToastUtils.showLong(view.getString(R.string.network_error));
                Log.e(getClass().toString(), "" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
