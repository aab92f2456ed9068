/*
 * Starts forwarding a chat message to one person. The message is parked on the chat fragment, then
 * a single-choice buddy selector is opened. Request code 1 separates this selection's result from
 * the group selector, which uses code 2.
 */
package app.business.goods.listener;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ForwardToUserClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    public final ChatFragment.MessageActions actions;
    public final IMMessage message;

    public ForwardToUserClickListener(ChatFragment.MessageActions actions, IMMessage imMessage) {
        this.actions = actions;
        this.message = imMessage;
    }

    @Override
    public void onClick() {
        // The message is stored before the selector opens, so it is still reachable when the
        // selection returns.
        actions.chatFragment.pendingForwardMessage = message;
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "选择转发的人";
        option.type = ContactSelectActivity.ContactSelectType.BUDDY;
        option.multi = false;
        option.maxSelectNum = 1;
        NimUIKit.startContactSelector(actions.chatFragment.container.activity, option, 1);
    }
}
