/*
 * Handles a login reply for Login1Presenter's activity. On code 200 with a user body, it saves the
 * token, user id, phone and the whole user as JSON, opens MainActivity, shows a toast and finishes
 * the login screen. Other codes show the server message, and 999 also starts a re-login. A network
 * error dismisses the dialog and shows the network-error string. Its Disposable is kept under
 * LOGIN_ACTIVITY_LOGIN, the same key LoginActivityObserver uses, so whichever subscribes first
 * while the key is empty keeps the slot.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.view.MainActivity;
import com.syvodor.quickstores.network.entity.UserEntity;
import com.google.gson.Gson;

import app.rx.DisposableManager;
import app.util.JsonUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

public class Login1Observer implements Observer {

    public final Login1Presenter presenter;

    public Login1Observer(Login1Presenter presenter) {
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
        // Checked before dismissDialog and the other calls, all of which need a live activity.
        if (ActivityUtil.isDestroyed(presenter.view)) {
            return;
        }
        presenter.view.dismissDialog();
        switch (entity.code) {
            case 200://请求成功
                Activity activity = presenter.view;
                UserEntity.UserBean body = entity.body;
                // A 200 reply with no body is treated as a failed login. It shows a toast and
                // stays on the login screen.
                if (body != null) {
                    // The token, id, phone and full user JSON are written before MainActivity
                    // starts, so the new screen can read them.
                    ActivityUtil.putString("TOKEN", body.getToken());
                    ActivityUtil.putInt("USER_ID", body.getId());
                    ActivityUtil.putString("USER_PHONE", body.getTelephone());
                    ActivityUtil.putString("USER_INFO", new Gson().toJson(body));
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    ToastUtils.showShort("\u767b\u5f55\u6210\u529f\uff01");
                    // finish runs after startActivity, so the login screen is removed and Back
                    // from MainActivity does not return to it.
                    activity.finish();
                } else {
                    ToastUtils.showShort("\u767b\u5f55\u5931\u8d25\uff01");
                }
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
        presenter.view.dismissDialog();
        ToastUtils.showLong(presenter.view.getString(R.string.network_error));
        // The network error is both shown to the user and logged, tagged with this observer's
        // class.
        JsonUtils.logError(e, new StringBuilder(), "", getClass().toString());
    }

    @Override
    public void onComplete() {

    }
}
