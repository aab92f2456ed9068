/*
 * Handles the copy entry of a chat message's long-press menu by placing the message's text content
 * on the clipboard, using the chat fragment's host activity as the context.
 */
package app.business.goods.listener;

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class CopyMessageClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    public final ChatFragment.MessageActions actions;
    public final IMMessage message;

    public CopyMessageClickListener(ChatFragment.MessageActions actions, IMMessage imMessage) {
        this.actions = actions;
        this.message = imMessage;
    }

    @Override
    public void onClick() {
        ClipboardUtil.clipboardCopyText(actions.chatFragment.container.activity, message.getContent());
    }
}
