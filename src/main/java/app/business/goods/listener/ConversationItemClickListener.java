/*
 * Opens the conversation tapped in MessageCenter1Fragment, read from the fragment's contacts list
 * by adapter position, with a different launcher per session type.
 */
package app.business.goods.listener;

import android.view.View;

import app.session.ServiceChatLauncher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.syvodor.quickstores.business.view.MessageCenter1Fragment;

/**
 * A tap on a conversation opens its chat: a person's in the chat screen, a team's in the team
 * session.
 */
public class ConversationItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MessageCenter1Fragment fragment;

    public ConversationItemClickListener(MessageCenter1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes fragment.contacts directly, so that list has to be in the adapter's
        // order.
        RecentContact contact = fragment.contacts.get(position);
        if (contact.getSessionType() == SessionTypeEnum.Team) {
            // Team chats open in the UI kit's team session with the customization
            // ServiceChatLauncher builds for that team id; the last argument is null.
            NimUIKit.startTeamSession(fragment.activity, contact.getContactId(), ServiceChatLauncher.createCustomization(contact.getContactId()), null);
        } else {
            // Every other session type opens through ServiceChatLauncher.start with the contact
            // id.
            ServiceChatLauncher.start(fragment.activity, contact.getContactId());
        }
    }
}
