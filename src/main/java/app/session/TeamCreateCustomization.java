/*
 * Customizes team sessions and reacts to the result of team creation. When request 4 returns OK
 * with reason RESULT_EXTRA_REASON_CREATE and a non-empty team id, it opens that team's session
 * with a customization from ServiceChatLauncher. It then closes the current activity. Stickers and
 * the send check behave as in the single chat customization.
 */
package app.session;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.session.attachment.StickerAttachment;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 群聊界面定制
 *
 */
public final class TeamCreateCustomization extends SessionCustomization {

    @Override
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            String reason = data.getStringExtra("RESULT_EXTRA_REASON");
            // A missing reason, or later an empty team id, ends handling without a message and
            // leaves the current screen open.
            if (reason == null) {
                return;
            }

            if (reason.equals("RESULT_EXTRA_REASON_CREATE")) {
                final String teamId = data.getStringExtra("RESULET_EXTRA_DATA");
                if (TextUtils.isEmpty(teamId)) {
                    return;
                }
                // finish runs only after the team session has started, so the new team chat
                // replaces the creating screen.
                NimUIKit.startTeamSession(activity, teamId, ServiceChatLauncher.createCustomization(teamId), null);
                activity.finish();
            }
        }
    }

    @Override
    public MsgAttachment createStickerAttachment(String category, String item) {
        return new StickerAttachment(category, item);
    }

    @Override
    public boolean isAllowSendMessage(IMMessage message) {
        return ServiceChatLauncher.canSendMessage(message);
    }
}
