/*
 * Customizes single chat sessions. Sticker picks become StickerAttachment objects, and each
 * outgoing message goes through ServiceChatLauncher.canSendMessage. Activity results pass
 * unchanged to the base class.
 */
package app.session;

import android.app.Activity;
import android.content.Intent;

import app.session.attachment.StickerAttachment;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会话界面定制
 *
 */
public final class ChatCustomization extends SessionCustomization {

    @Override
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        // This only delegates, so any result handling comes from SessionCustomization itself.
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public MsgAttachment createStickerAttachment(String category, String item) {
        return new StickerAttachment(category, item);
    }

    @Override
    public boolean isAllowSendMessage(IMMessage message) {
        // TeamCreateCustomization uses the same check, so both session kinds share one sending
        // rule.
        return ServiceChatLauncher.canSendMessage(message);
    }
}
