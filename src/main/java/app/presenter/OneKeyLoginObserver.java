/*
 * Handles the reply to a one-key login for LoginPresenter's activity. Like LoginActivityObserver,
 * it passes a 200 body to handleLoginResult, shows the message for other codes and starts a
 * re-login on 999. Instead of dismissing a dialog, it hides authHelper's login loading. Its
 * Disposable uses its own key, LOGIN_ACTIVITY_ONE_KEY_LOGIN, so it does not compete for
 * LOGIN_ACTIVITY_LOGIN.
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

public class OneKeyLoginObserver implements Observer {
    public final LoginPresenter presenter;

    public OneKeyLoginObserver(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager manager = DisposableManager.getInstance();
        if (manager.disposables.get("LOGIN_ACTIVITY_ONE_KEY_LOGIN") == null) {
            manager.disposables.put("LOGIN_ACTIVITY_ONE_KEY_LOGIN", d);
        }
    }

    @Override
    public void onNext(Object o) {
        UserEntity entity = (UserEntity) o;
        if (ActivityUtil.isDestroyed(presenter.view)) {
            return;
        }
        // The loading is hidden before the switch, so it stops for every code, including errors.
        presenter.view.authHelper.hideLoginLoading();
        switch (entity.code) {
            case 200://请求成功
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
        if (ActivityUtil.isDestroyed(presenter.view)) {
            return;
        }
        // A network failure also hides the one-key loading before showing the network-error toast.
        presenter.view.authHelper.hideLoginLoading();
        ToastUtils.showLong(presenter.view.getString(R.string.network_error));
        JsonUtils.logError(e, new StringBuilder(), "", getClass().toString());
    }

    @Override
    public void onComplete() {

    }
}
