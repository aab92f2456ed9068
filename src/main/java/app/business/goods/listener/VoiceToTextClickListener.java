/*
 * Converts a voice message to text from a chat message menu, creating the fragment's VoiceTrans
 * helper on first use and reusing it afterwards. For a received message not yet read, it marks the
 * message read locally, saves that status through the messaging SDK, and redraws the message list.
 */
package app.business.goods.listener;

import com.netease.nim.uikit.business.session.activity.VoiceTrans;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class VoiceToTextClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    public final ChatFragment.MessageActions actions;
    public final IMMessage message;

    public VoiceToTextClickListener(ChatFragment.MessageActions actions, IMMessage imMessage) {
        this.actions = actions;
        this.message = imMessage;
    }

    @Override
    public void onClick() {
        ChatFragment chat = actions.chatFragment;
        // The helper is created once and cached on the fragment, so later conversions reuse the
        // same instance.
        if (chat.voiceTrans == null) {
            chat.voiceTrans = new VoiceTrans(chat.container.activity);
        }
        actions.chatFragment.voiceTrans.voiceToText(message);
        // Only received messages have their status changed; sent messages are left as they are.
        if (message.getDirect() == MsgDirectionEnum.In) {
            if (message.getStatus() != MsgStatusEnum.read) {
                message.setStatus(MsgStatusEnum.read);
                // The status is saved through the SDK so it persists beyond this in-memory object,
                // and the adapter is refreshed so the list shows it.
                NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                actions.chatFragment.messageAdapter.notifyDataSetChanged();
            }

        }
    }
}
