/*
 * When the user picks the separate dialog item, this asks the IM SDK's message service to cancel
 * the attachment upload of the message captured at construction.
 */
package app.business.goods.listener;

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class CancelUploadClickListener implements CustomAlertDialog.onSeparateItemClickListener {
        public final IMMessage message;

        public CancelUploadClickListener(ChatFragment.MessageActions actions, IMMessage message) {
            this.message = message;
        }

        @Override
        public void onClick() {
            NIMClient.getService(MsgService.class).cancelUploadAttachment(message);
        }
    }
