/*
 * Receives the message list response for a presenter's screen and registers its subscription under
 * one fixed key in the shared disposable registry. On a result or a failure it stops both the
 * refresh and the load-more indicators, then shows data or a toast.
 */
package app.presenter;

import android.util.Log;

import app.rx.DisposableManager;

import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.MessageEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AllMessageObserver implements Observer {
    public final AllMessagePresenter presenter;

    public AllMessageObserver(AllMessagePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager manager = DisposableManager.getInstance();
        // Only the first disposable for this key is stored; while an entry remains, later
        // subscriptions under the key are not recorded.
        if (manager.disposables.get("ALL_MESSAGE_ACTIVITY_GET") == null) {
            manager.disposables.put("ALL_MESSAGE_ACTIVITY_GET", d);
        }
    }

    @Override
    public void onNext(Object o) {
        MessageEntity entity = (MessageEntity) o;
        // Responses arriving after the screen is destroyed are dropped before the refresh layout
        // is touched.
        if (ActivityUtil.isDestroyed(presenter.view)) return;
        presenter.view.refreshLayout.finishRefresh();
        presenter.view.refreshLayout.finishLoadMore();
        // Code 200 passes the data list to the view; 500 and any other code show the server
        // message as a short toast.
        switch (entity.getCode()){
            case 200:
                presenter.view.setData(entity.getData());
                break;
            case 500:
                ToastUtils.showShort(entity.getMessage());

                break;
            default:
                ToastUtils.showShort(entity.getMessage());
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        if (ActivityUtil.isDestroyed(presenter.view)) return;
        presenter.view.refreshLayout.finishRefresh();
        presenter.view.refreshLayout.finishLoadMore();
        ToastUtils.showLong(presenter.view.getString(R.string.network_error));
        Log.e(getClass().toString(), "" + e.getMessage());
    }

    @Override
    public void onComplete() {

    }



}
