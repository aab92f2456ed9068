/*
 * Handles the response to a change-password request for ForgetPasswordActivity, which it reaches
 * through the presenter passed at construction. Each response or error first dismisses the
 * activity's dialog, unless the activity is destroyed. Code 200 shows a fixed success toast and
 * finishes the activity; -1 and unknown codes show the server message; 999 also calls
 * ActivityUtil.reLogin with the activity.
 */
package app.presenter;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.view.ForgetPasswordActivity;
import com.syvodor.quickstores.network.entity.BaseEntity;

import app.util.JsonUtils;
import app.rx.DisposableManager;
import app.util.ActivityUtil;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ForgetPasswordObserver implements Observer<BaseEntity> {
    public final ForgetPasswordPresenter presenter;

    public ForgetPasswordObserver(ForgetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager manager = DisposableManager.getInstance();
        // The disposable is kept under this fixed key only when the key has no entry yet.
        if (manager.disposables.get("FORGET_PASSWORD_ACTIVITY_CHANGE_PASSWORD") == null) {
            manager.disposables.put("FORGET_PASSWORD_ACTIVITY_CHANGE_PASSWORD", d);
        }
    }

    @Override
    public void onNext(BaseEntity baseEntity) {
        if (ActivityUtil.isDestroyed(presenter.view)) {
            return;
        }
        presenter.view.dismissDialog();
        switch (baseEntity.code) {
            case 200:
                ForgetPasswordActivity activity = presenter.view;
                com.blankj.utilcode.util.ToastUtils.showShort("密码修改成功");
                // Only the success path finishes the activity; -1, 999 and unknown codes leave it
                // open after their toast.
                activity.finish();
                break;
            case -1:
                com.blankj.utilcode.util.ToastUtils.showShort(baseEntity.message);
                break;
            case 999:
                com.blankj.utilcode.util.ToastUtils.showShort(baseEntity.message);
                ActivityUtil.reLogin(presenter.view);
                break;
            default:
                com.blankj.utilcode.util.ToastUtils.showLong(baseEntity.message);
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        if (ActivityUtil.isDestroyed(presenter.view)) {
            return;
        }
        presenter.view.dismissDialog();
        // Network failures show a fixed string resource rather than any server message, and the
        // throwable is logged with this observer's class name.
        com.blankj.utilcode.util.ToastUtils.showLong(presenter.view.getString(R.string.network_error));
        JsonUtils.logError(e, new StringBuilder(), "", getClass().toString());
    }

    @Override
    public void onComplete() {

    }
}
