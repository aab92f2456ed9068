/*
 * Handles a login reply for LoginPresenter's LoginActivity. After the destroyed check it dismisses
 * the dialog, then passes a 200 reply's user body to handleLoginResult. Any other code shows the
 * message, and 999 also starts a re-login. A network error dismisses the dialog and shows the
 * network-error string. The Disposable is stored under LOGIN_ACTIVITY_LOGIN.
 */
package app.presenter;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.UserEntity;

import app.rx.DisposableManager;
import app.util.JsonUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

public class LoginActivityObserver implements Observer {

    public final LoginPresenter presenter;

    public LoginActivityObserver(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager manager = DisposableManager.getInstance();
        if (manager.disposables.get("LOGIN_ACTIVITY_LOGIN") == null) {
            manager.disposables.put("LOGIN_ACTIVITY_LOGIN", d);
        }
    }

    @Override
    public void onNext(Object o) {
        UserEntity entity = (UserEntity) o;
        if (ActivityUtil.isDestroyed(presenter.view)) {
            return;
        }
        presenter.view.dismissDialog();
        switch (entity.code) {
            case 200://请求成功
                // The body is passed as received, null included, and the activity decides what to
                // do with it.
                presenter.view.handleLoginResult(entity.body);
                break;
            case -1://错误提示
                ToastUtils.showShort(entity.message);
                break;
            case 999://登陆失效
                ToastUtils.showShort(entity.message);
                ActivityUtil.reLogin(presenter.view);
                break;
            default:
                ToastUtils.showLong(entity.message);
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        if(ActivityUtil.isDestroyed(presenter.view)){
            return;
        }
        // Every path past the destroyed check dismisses the dialog before doing anything else.
        presenter.view.dismissDialog();
        ToastUtils.showLong(presenter.view.getString(R.string.network_error));
        JsonUtils.logError(e, new StringBuilder(), "", getClass().toString());
    }

    @Override
    public void onComplete() {

    }
}
