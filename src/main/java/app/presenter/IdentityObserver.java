/*
 * Handles the reply to MainPresenter.loadIdentity. On code 200 it saves the returned DataInfo as
 * JSON under CONFIG_INFO_KEFU, and if EventBus has a subscriber for that type, it posts the
 * object. Any other code shows the message, and 999 also sends the main activity to re-login.
 * Subscribe, error and completion are only logged under the tag dbg, so no Disposable is kept.
 */
package app.presenter;

import android.util.Log;

import com.syvodor.quickstores.network.entity.IdentityEntity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

public class IdentityObserver implements Observer {
    public final MainPresenter presenter;

    public IdentityObserver(MainPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Log.d("dbg","onSubscribe: ");
    }

    @Override
    public void onNext(Object o) {
        IdentityEntity entity= (IdentityEntity) o;
        Log.d("dbg","onNext() called with: s = [" + entity + "]");
        if (entity.code == 200) {
            //保存客服信息
            IdentityEntity.DataInfo data = entity.data;
            // Saved before posting, so a screen that subscribes later can still read the info from
            // storage.
            ActivityUtil.putString("CONFIG_INFO_KEFU", new Gson().toJson(data));
            //有订阅者时发送客服信息
            EventBus eventBus = EventBus.getDefault();
            // Posting only when a subscriber exists avoids EventBus's no-subscriber event. The
            // saved copy covers readers that are not registered yet.
            if (eventBus.hasSubscriberForEvent(IdentityEntity.DataInfo.class)) {
                eventBus.post(data);
            }

        }else {
            ToastUtils.showShort(entity.message);
            if (entity.code == 999){
                ActivityUtil.reLogin(presenter.view);
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        // A network failure shows no toast here. It only writes a log entry.
        Log.e("dbg","onError: ",e);
    }

    @Override
    public void onComplete() {
        Log.d("dbg","onComplete: ");
    }
}
