// Stand-in for the NIM UIKit's SessionCustomization (with the app's AutoReply hook): what a chat screen adds to a
// session: title-bar buttons, "more" actions, the send check and the results of the screens it starts.
package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
    public ArrayList<OptionsButton> buttons;
    // Called when a P2P chat screen opens, with the peer's and the user's accounts.
    public AutoReply autoReply;

    public static abstract class OptionsButton implements Serializable {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }

    public interface AutoReply extends Serializable {
        void autoReply(String serviceAccount, String userAccount);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }

    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }
}
