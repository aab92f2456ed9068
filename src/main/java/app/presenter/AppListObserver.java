package app.presenter;

import android.util.Log;

import app.rx.DisposableManager;

import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.AppEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Handles the app list response: it records its subscription under one registry key and routes the
 * result by server code. On a network failure it shows a generic error toast and logs the
 * exception.
 */
public class AppListObserver implements Observer{
    public final AppListPresenter presenter;

    public AppListObserver(AppListPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager manager = DisposableManager.getInstance();
        // Only the first disposable under this key is kept while that entry stays in the map.
        if (manager.disposables.get("APP_LIST_ACTIVITY_GET") == null) {
            manager.disposables.put("APP_LIST_ACTIVITY_GET", d);
        }
    }

    @Override
    public void onNext(Object o) {
        AppEntity entity = (AppEntity) o;
        // Only the 200 branch checks whether the screen is destroyed. -1 shows a short toast, 999
        // shows it and calls reLogin with the view, and other codes show a long toast.
        switch (entity.code){
            case 200:
                if (ActivityUtil.isDestroyed(presenter.view)) return;
                presenter.view.setData(entity.getBody());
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
        ToastUtils.showLong(presenter.view.getString(R.string.network_error));
        Log.e(getClass().toString(), "" + e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
