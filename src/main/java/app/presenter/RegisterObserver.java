/*
 * Handles the registration response: it records the subscription under one registry key, drops
 * results after the screen is destroyed and closes the loading dialog. On success it moves on to
 * the main screen with the returned user.
 */
package app.presenter;

import android.util.Log;

import app.rx.DisposableManager;

import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.UserEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RegisterObserver implements Observer {
    public final RegisterPresenter presenter;

    public RegisterObserver(RegisterPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager manager = DisposableManager.getInstance();
        // Put happens only when the key is absent, so an existing entry under this key is kept.
        if (manager.disposables.get("REGISTER_ACTIVITY_REGISTER") == null) {
            manager.disposables.put("REGISTER_ACTIVITY_REGISTER", d);
        }
    }

    @Override
    public void onNext(Object o) {
        UserEntity entity = (UserEntity) o;
        if (ActivityUtil.isDestroyed(presenter.view)) return;
        presenter.view.dismissDialog();
        // Code 200 passes body to startMainActivity. -1 shows a short toast, 999 a short toast
        // plus reLogin, and any other code a long toast of the server message.
        switch (entity.code) {
            case 200:
                presenter.view.startMainActivity(entity.body);
                break;
            case -1:
                ToastUtils.showShort(entity.message);
                break;
            case 999:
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
        if (ActivityUtil.isDestroyed(presenter.view)) return;
        presenter.view.dismissDialog();
        ToastUtils.showLong(presenter.view.getString(R.string.network_error));
        Log.e(getClass().toString(), "" + e.getMessage());
    }

    @Override
    public void onComplete() {

    }


}
