/*
 * Handles the check of whether a phone number is registered: it records the subscription under one
 * registry key and, on code 200, disables the view's button. Other codes show the server message.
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

public class RegisterPhoneObserver implements Observer {
    public final RegisterPresenter presenter;

    public RegisterPhoneObserver(RegisterPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager manager = DisposableManager.getInstance();
        // As in the other observers, only the first disposable for this key is stored.
        if (manager.disposables.get("REGISTER_ACTIVITY_IS_PHONE_REGIST") == null) {
            manager.disposables.put("REGISTER_ACTIVITY_IS_PHONE_REGIST", d);
        }
    }

    @Override
    public void onNext(Object o) {
        UserEntity entity = (UserEntity) o;
        // Only the 200 branch checks for a destroyed screen before calling setBtnAvailable(false).
        // -1 and other codes toast without touching the view, and 999 also calls reLogin.
        switch (entity.code){
            case 200:
                if (ActivityUtil.isDestroyed(presenter.view)) return;
                presenter.view.setBtnAvailable(false);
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
        // This path reads the view's string, so it checks the view first.
        if (ActivityUtil.isDestroyed(presenter.view)) return;
        ToastUtils.showLong(presenter.view.getString(R.string.network_error));
        // Prefixing with an empty string turns a null message into the text null, so the log call
        // still has a string.
        Log.e(getClass().toString(), "" + e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
