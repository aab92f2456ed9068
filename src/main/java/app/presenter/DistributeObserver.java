/*
 * RxJava observer for the distribution registration request. It stores its subscription under a
 * fixed key in DisposableManager and turns the server's code into the next step. Code 200 starts
 * the IM login; every other code and any network error close the loading dialog and show a toast.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.rx.DisposableManager;
import app.session.LoginCallback;
import app.session.ServiceChatLauncher;

import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.DistributeEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Handles the distribution registration: on success logs in to the IM with the account it gives,
 * and LoginCallback opens the service chat.
 */
public class DistributeObserver implements Observer<DistributeEntity> {
    public final Context context;

    public DistributeObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager manager = DisposableManager.getInstance();
        // Only the first subscription is kept under the key; a later one is not stored while that
        // entry remains.
        if (manager.disposables.get("SERVICE_CHAT_REGISTER_DISTRIBUTE") == null) {
            manager.disposables.put("SERVICE_CHAT_REGISTER_DISTRIBUTE", d);
        }
    }

    @Override
    public void onNext(DistributeEntity entity) {
        switch (entity.code) {
            case 200:
                // The loading dialog stays up until LoginCallback has the IM's answer.
                NIMClient.getService(AuthService.class).login(new LoginInfo(entity.data.account, entity.data.token))
                        .setCallback(new LoginCallback(entity.data.account, entity.data.token, context, entity));
                break;
            // -1 shows the server's message in a short toast.
            case -1:
                ServiceChatLauncher.dismissLoading();
                ToastUtils.showShort(entity.message);
                break;
            // 999 also sends the user to log in again, but only when the context is an Activity.
            case 999:
                ServiceChatLauncher.dismissLoading();
                ToastUtils.showShort(entity.message);
                if (context instanceof Activity) {
                    ActivityUtil.reLogin((Activity) context);
                }
                break;
            // Any other code shows the server's message in a long toast.
            default:
                ServiceChatLauncher.dismissLoading();
                ToastUtils.showLong(entity.message);
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        ServiceChatLauncher.dismissLoading();
        // Network errors show a fixed string; the exception message goes to the log, where "" +
        // turns a null message into the text null.
        ToastUtils.showLong(context.getString(R.string.network_error));
        Log.e(getClass().toString(), "" + e.getMessage());
    }

    /**
     * Nothing happens on completion; the DisposableManager entry is not removed here.
     */
    @Override
    public void onComplete() {

    }
}
