/*
 * Adds an options-menu button that passes the click, its anchor view and the session id to
 * ServiceChatLauncher.showOptionsMenu, marking the session as point-to-point.
 */
package app.session;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public final class P2POptionsButton extends SessionCustomization.OptionsButton {

    @Override
    public void onClick(Context context, View view, String sessionId) {
        ServiceChatLauncher.showOptionsMenu(context, view, sessionId, SessionTypeEnum.P2P);
    }
}
