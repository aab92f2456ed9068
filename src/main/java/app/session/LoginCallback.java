/*
 * Handles the result of an IM login request. Every outcome logs under the "imlog" tag and
 * dismisses the loading indicator through ServiceChatLauncher. A failure or exception shows a
 * toast. On success, the account is stored in PrefStore's static field and in preferences along
 * with the token, registered with NimUIKit, and a service chat opens for the distribution entity's
 * service id. The constructor captures account, token, context and entity so the asynchronous
 * callbacks can use them later.
 */
package app.session;

import android.content.Context;

import app.common.util.PrefStore;
import app.util.JsonUtils;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.DistributeEntity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.RequestCallback;

public final class LoginCallback implements RequestCallback {
    public final String account;
    public final String token;
    public final Context context;
    public final DistributeEntity entity;

    public LoginCallback(String account, String token, Context context, DistributeEntity entity) {
        this.account = account;
        this.token = token;
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void onException(Throwable e) {
        AbsNimLog.i("imlog", JsonUtils.newBuilder("login exception：")
                .append(e.getMessage()).toString());
        ToastHelper.showToast(context, R.string.login_exception);
        ServiceChatLauncher.dismissLoading();

    }

    @Override
    public void onFailed(int code) {
        AbsNimLog.i("imlog", "login fail：" + code);
        ServiceChatLauncher.dismissLoading();

        // 失败或者出错
        if (code == 302 || code == 404) {
            // Codes 302 and 404 get the localized login_failed text. Any other code appears raw:
            // code 500 shows "登录失败: 500".
            ToastHelper.showToast(context, R.string.login_failed);
        } else {
            ToastHelper.showToast(context, "登录失败: " + code);
        }
    }

    @Override
    public void onSuccess(Object param) {
        AbsNimLog.i("imlog", "login success");
        ServiceChatLauncher.dismissLoading();

        // The account is set in memory and in NimUIKit before the chat starts, then persisted with
        // the token through PrefStore.putPref.
        PrefStore.account = account;
        NimUIKit.setAccount(account);

        PrefStore.putPref("account", account);
        PrefStore.putPref("token", token);

        // Requires entity and entity.data to be set; the chat opens with the service id carried by
        // the distribution response.
        ServiceChatLauncher.start(
                context,
                entity.data.serviceId);

    }
}
