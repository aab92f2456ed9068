/*
 * Tests tab 2 of MainActivity, which lists conversations from the NIM SDK with their unread
 * counts. openTab builds MainActivity, selects tab 2, idles the main looper and returns the
 * fragment. The first test creates an unread message by logging into IM as the service account,
 * sending a text to user "1", then logging back in as user 1 with the stored token; the order
 * matters, as the message has to come from the other account. The second test logs out of both the
 * SDK and the UI kit and expects an empty list.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.syvodor.quickstores.R;

import app.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Tab 2 of the main screen: the IM's conversations with their unread counts; a tap opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenter1FragmentTest {

    static MessageCenter1Fragment openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        return main.messageFragment;
    }

    @Test
    public void conversationsShowWithUnreadCountAndATapOpensTheChat() throws Exception {
        ChatActivityTest.openChat().finish();
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo("kefu01", "kefu-token"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("1", SessionTypeEnum.P2P, "未读的消息"), false);
        shadowOf(Looper.getMainLooper()).idle();
        // Logging back in as user 1 makes the conversation appear as unread on that user's side.
        auth.login(new LoginInfo("1", ActivityUtil.getString("TOKEN", "")));

        MessageCenter1Fragment fragment = openTab();
        until(() -> !fragment.messages.isEmpty());
        RecyclerView list = fragment.swipeTarget;
        // Exact measure specs and a layout make the RecyclerView create its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // the newest conversation first
        View item = list.getChildAt(0);
        assertEquals("kefu01", ((TextView) item.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("未读的消息", ((TextView) item.findViewById(R.id.tv_msg_content)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.unread_number).getVisibility());
        // Only a lower bound of the unread count is checked.
        assertTrue(Integer.parseInt(((TextView) item.findViewById(R.id.unread_number)).getText().toString()) >= 1);

        item.performClick();
        Intent chat = shadowOf(fragment.activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kefu01", chat.getStringExtra(ChatActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void withoutIMLoginTheListIsEmpty() {
        NIMClient.getService(AuthService.class).logout();
        // Clearing the UI kit account as well as the SDK login leaves the fragment with no account
        // to load conversations for.
        com.netease.nim.uikit.api.NimUIKit.setAccount(null);
        MessageCenter1Fragment fragment = openTab();
        assertEquals(0, fragment.adapter.getItemCount());
    }
}
