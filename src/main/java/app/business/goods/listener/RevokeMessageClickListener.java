/*
 * Revokes a sent message when the user picks the revoke item in the message menu. It checks the
 * network first and shows a toast instead of calling the service when offline. The revoke request
 * carries an optional push payload from the registered custom push content provider. On success,
 * the callback replaces the message locally through ChatFragment.recallMessage and notifies
 * MessageHelper with the current account; failures show a toast.
 */
package app.business.goods.listener;

import com.syvodor.quickstores.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public class RevokeMessageClickListener implements CustomAlertDialog.onSeparateItemClickListener {
        public final ChatFragment.MessageActions actions;
        public final IMMessage message;

        public RevokeMessageClickListener(ChatFragment.MessageActions actions, IMMessage message) {
            this.actions = actions;
            this.message = message;
        }

        @Override
        public void onClick() {
            if (!NetworkUtil.isNetAvailable(actions.chatFragment.container.activity)) {
                ToastHelper.showToast(actions.chatFragment.container.activity, R.string.network_is_not_available);
                return;
            }
            // With no provider registered, the payload stays null and the revoke is sent without
            // custom push content.
            CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
            Map<String, Object> content = null;
            if (customConfig != null) {
                content = customConfig.getPushPayload(message);
            }
            // The fixed text is the revoke notice handed to the service; the outcome arrives only
            // in the callback below.
            NIMClient.getService(MsgService.class).revokeMessageEx(message, "撤回一条消息", content).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    ChatFragment.recallMessage(actions.chatFragment, message, false);
                    MessageHelper.getInstance().onRevokeMessage(message, NimUIKit.getAccount());
                }

                @Override
                public void onFailed(int code) {
                    // Code 508 gets the localized revoke_failed text, and any other code is shown
                    // raw, for example "revoke msg failed, code:500".
                    if (code == 508) {
                        ToastHelper.showToast(actions.chatFragment.container.activity, R.string.revoke_failed);
                    } else {
                        ToastHelper.showToast(actions.chatFragment.container.activity, "revoke msg failed, code:" + code);
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    ToastHelper.showToast(actions.chatFragment.container.activity, R.string.revoke_failed);
                }
            });
        }
    }
