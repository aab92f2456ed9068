/*
 * Adds an options-menu button that opens the all-messages activity from any session; the clicked
 * view and session id are not used.
 */
package app.session;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syvodor.quickstores.business.view.AllMessageActivity;
import com.netease.nim.uikit.api.model.session.SessionCustomization;

/**
 * 查看所有消息
 */
public final class AllMessagesButton extends SessionCustomization.OptionsButton {

    @Override
    public void onClick(Context context, View view, String sessionId) {
        context.startActivity(new Intent(context, AllMessageActivity.class));
    }
}
