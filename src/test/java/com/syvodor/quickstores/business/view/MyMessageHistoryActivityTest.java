/*
 * Drives the chat screen into its history screen and checks the rows it renders. One message is
 * sent through ChatActivityTest's helpers, and an incoming reply is saved locally through the NIM
 * message service. The history item is then picked from the options popup, and the history
 * activity is built from the intent the chat started. Once the history holds at least two
 * messages, the list is laid out and its last two rows are read, the sent one before the received
 * one. The static text helper pulls a TextView's string out of a row for these checks.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.business.goods.listener.ChatOptionsItemClickListener;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvodor.quickstores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The chat's history, opened from its options menu: own lines on the right as "我", the other's on
 * the left under the sender, times as the app formats them; back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMessageHistoryActivityTest {

    @Test
    public void optionsMenuOpensTheHistoryWithBothSidesAndBackCloses() throws Exception {
        ChatActivity chat = ChatActivityTest.openChat();
        ChatActivityTest.send(chat, "我的一句话");
        // The reply is given the other account as sender and the incoming direction, so the
        // history treats it as the other side's line rather than an own one.
        IMMessage reply = MessageBuilder.createTextMessage("kefu01", SessionTypeEnum.P2P, "客服的回答");
        reply.setFromAccount("kefu01");
        reply.setDirect(MsgDirectionEnum.In);
        NIMClient.getService(MsgService.class).saveMessageToLocal(reply, false);

        // The options button is the third child of the button row, and clicking it shows the popup
        // that ShadowPopupMenu then returns as the latest one.
        chat.llButtons.getChildAt(2).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the history item, as a tap on that entry
        // would be, so the chat starts the history screen.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(ChatOptionsItemClickListener.ITEM_HISTORY));
        Intent intent = shadowOf(chat).getNextStartedActivity();
        MyMessageHistoryActivity history = Robolectric.buildActivity(MyMessageHistoryActivity.class, intent).setup().get();
        // The history loads its messages asynchronously, so until runs the main looper until both
        // the sent and the received message are in.
        until(() -> history.messages.size() >= 2);

        RecyclerView list = history.swipeTarget;
        // Without a measure and layout pass the RecyclerView creates no child views; the exact 720
        // by 20000 pixel size leaves room for every row, so the last two children are the last two
        // messages.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        View mine = list.getChildAt(list.getChildCount() - 2);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.llRightContent).getVisibility());
        assertEquals("我", text(mine, R.id.tvRightName));
        assertEquals("我的一句话", text(mine, R.id.tvRightContent));
        // The time is relative to now, so it reads either as the just-now text or as a count of
        // seconds, depending on how long the test took.
        assertTrue(text(mine, R.id.tvRightTime).matches("刚刚|\\d+秒前"));
        View theirs = list.getChildAt(list.getChildCount() - 1);
        assertEquals(View.GONE, theirs.findViewById(R.id.llRightContent).getVisibility());
        assertEquals("kefu01", text(theirs, R.id.tvLeftName));
        assertEquals("客服的回答", text(theirs, R.id.tvLeftContent));

        // The left icon of the title bar acts as back.
        history.ivLeft.performClick();
        assertTrue(history.isFinishing());
    }

    /**
     * Finds the view by id inside the row and reads its text; a missing id gives a
     * NullPointerException, and a view that is not a TextView gives a ClassCastException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
