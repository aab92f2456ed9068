/*
 * Handles the chat popup menu's two entries, told apart by item id, and always reports the click
 * as handled.
 */
package app.business.goods.listener;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.session.ServiceChatLauncher;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.syvodor.quickstores.business.view.MyMessageHistoryActivity;

/**
 * The chat's options menu: the history of this session, or clearing it after a confirmation.
 */
public class ChatOptionsItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public static final int ITEM_HISTORY = 1;
    public static final int ITEM_CLEAR = 2;

    public final Context context;
    public final String sessionId;
    public final SessionTypeEnum sessionType;

    public ChatOptionsItemClickListener(Context context, String sessionId, SessionTypeEnum sessionType) {
        this.context = context;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any id other than ITEM_HISTORY, ITEM_CLEAR included, falls to the clear branch.
        if (item.getItemId() == ITEM_HISTORY) {
            Intent intent = new Intent(context, MyMessageHistoryActivity.class);
            intent.putExtra(MyMessageHistoryActivity.EXTRA_ACCOUNT, sessionId);
            intent.putExtra(MyMessageHistoryActivity.EXTRA_TYPE, sessionType);
            // The history screen gets this session's id and type as extras.
            context.startActivity(intent);
        } else {
            // Clearing is left to ServiceChatLauncher.confirmClear; nothing is cleared in this
            // listener.
            ServiceChatLauncher.confirmClear(context);
        }
        return true;
    }
}
