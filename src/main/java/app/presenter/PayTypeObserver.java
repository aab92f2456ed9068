package app.presenter;

import android.util.Log;

import app.rx.DisposableManager;

import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.PayToolsEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Handles the payment tools response for the pay type screen: it keeps its subscription under one
 * registry key and drops results once the screen is destroyed. It then closes the loading dialog
 * and routes the server code.
 */
public class PayTypeObserver implements Observer {
    public final PayTypePresenter presenter;

    public PayTypeObserver(PayTypePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager manager = DisposableManager.getInstance();
        // The first disposable stored under this key stays until the entry is removed; later ones
        // are not recorded.
        if (manager.disposables.get("PAYTYPE_ACTIVITY_GET_PAYMENT") == null) {
            manager.disposables.put("PAYTYPE_ACTIVITY_GET_PAYMENT", d);
        }
    }

    @Override
    public void onNext(Object o) {
        PayToolsEntity entity = (PayToolsEntity) o;
        if (ActivityUtil.isDestroyed(presenter.view)) return;
        presenter.view.dismissDialog();
        // Code 200 hands the entity's Body field to setData. -1 and other codes toast the server
        // message, short and long, and 999 toasts it, then calls reLogin with the view.
        switch (entity.code){
            case 200:
                presenter.view.setData(entity.Body);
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
